/*
 * Requests a verification code for the registration screen. It first checks connectivity, then
 * calls the captcha endpoint on an IO thread and handles the results on the main thread, showing
 * loading on the attached view meanwhile. Being offline and any request failure both end in the
 * view's no-network signal. The subscription handle is kept so that detachView can cancel a
 * pending request.
 */
package com.britezo.godoxmic.mvp.presenter

import android.util.Log
import com.britezo.godoxmic.BasePresenter
import com.britezo.godoxmic.MyApp
import com.britezo.godoxmic.bean.CaptchaBean
import com.britezo.godoxmic.mvp.contract.RegisterContract
import com.britezo.godoxmic.net.RetrofitManager
import com.britezo.godoxmic.util.NetworkUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RegisterPresenter : BasePresenter<RegisterContract.View>(),RegisterContract.Presenter{

    val TAG = "RegisterPresenter"

    /**
     * Holds only the latest subscription, so a second getCaptcha call replaces the handle of the
     * first.
     */
    private var disposable: Disposable? = null

    override fun detachView() {
        super.detachView()
        disposable?.dispose()
    }

    override fun getCaptcha(phone: String) {
        NetworkUtil.isNetworkAvailable(MyApp.getAppContext()).let {isAvailable->
            if (isAvailable){
                checkViewAttached()
                // The loading shown here is dismissed in onComplete, or in onError.
                mRootView?.showLoading()

                RetrofitManager.service.getCaptcha(phone).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<CaptchaBean> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        // The received bean is only logged and is not passed to the view.
                        override fun onNext(t: CaptchaBean) {
                            // the verification code itself is not written to the log
                            Log.i(TAG,"data: captcha received")
                        }

                        // Any error, including server or parse failures, is reported to the view
                        // as no network.
                        override fun onError(e: Throwable) {
                            mRootView?.dismissLoading()
                            mRootView?.noNetWork()
                        }

                        override fun onComplete() {
                            mRootView?.dismissLoading()
                        }
                    }
                    )

            }else{
                checkViewAttached()
                mRootView?.noNetWork()
            }
        }
    }
}
