/*
 * Fetches the RX and TX firmware versions from the network service on an IO thread and delivers
 * the result on the main thread. A successful response with data is saved through FirmwareManger
 * before the optional callback gets true and an empty message. Any other response, or an error,
 * gives the callback false and a reason. Subscriptions are collected so that onCleared can dispose
 * of them when the ViewModel is destroyed.
 */
package com.britezo.godoxmic.activity.wes

import androidx.lifecycle.ViewModel
import com.britezo.godoxmic.activity.wes.firmware.FirmwareManger
import com.britezo.godoxmic.bean.FirmwareBean
import com.britezo.godoxmic.net.RetrofitManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UsbMicViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * 获取RX、TX固件版本
     * @param func 回调
     */
    fun getFirmware(func: ((Boolean, String) -> Unit)? = null) {
        RetrofitManager.service.getFirmware("RX,TX")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FirmwareBean?> {
                override fun onSubscribe(d: Disposable) {
                    // Collected so that a request still running when the ViewModel is cleared is
                    // disposed, and its callback no longer runs.
                    disposables.add(d)
                }
                override fun onNext(firmwareBean: FirmwareBean) {
                    if (firmwareBean.isStatus && firmwareBean.data != null) {
                        FirmwareManger.instance.saveLastReqFirmwareVersion(firmwareBean)
                        func?.invoke(true, "")
                    } else {
                        func?.invoke(false, "onNext data==null")
                    }
                }

                override fun onError(e: Throwable) {
                    func?.invoke(false, "onError:$e")
                }

                override fun onComplete() {}
            })
    }

    override fun onCleared() {
        disposables.clear()
    }
}
