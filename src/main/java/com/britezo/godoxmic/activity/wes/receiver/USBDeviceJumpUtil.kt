/*
 * Opens the USB microphone screen when an attached USB device is supported. It reads the device
 * map from the USB system service, keeps one device and checks its product name against the
 * SupportPool prefixes. On a match it starts UsbMicActivity with the matched prefix as inputType
 * and the full product name as deviceName. A missing or unsupported device only gets a log line.
 */
package com.britezo.godoxmic.activity.wes.receiver

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import com.britezo.godoxmic.activity.wes.UsbMicActivity
import com.britezo.godoxmic.activity.wes.util.SupportPool

object USBDeviceJumpUtil {

    //检查第一个USB设备，受支持时跳转到USB页面
    fun onCheckUsbDevice2Page(context: Context){
        val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = manager.deviceList
        var usbDevice: UsbDevice? = null
        // The loop breaks after the first entry, so only the device the map yields first is
        // checked and the others are ignored.
        for (usb in deviceList.values) {
            usbDevice = usb
            Log.i("usbSendMessage", "USB遍历拿:" + usb.productName)
            break
        }
        if (usbDevice == null || usbDevice.productName == null) return
        if (SupportPool.findSupCheck(usbDevice.productName!!)){
            val intent = Intent(context, UsbMicActivity::class.java)
            var inputType = ""
            // findSupCheck has just passed on the same five prefixes, so one branch always
            // matches; for example "WEC2" gives inputType "WEC".
            if (usbDevice.productName!!.startsWith(SupportPool.cubeType)) {
                inputType = SupportPool.cubeType
            } else if (usbDevice.productName!!.startsWith(SupportPool.WESType)) {
                inputType = SupportPool.WESType
            } else if (usbDevice.productName!!.startsWith(SupportPool.WECType)) {
                inputType = SupportPool.WECType
            } else if (usbDevice.productName!!.startsWith(SupportPool.alinkType)) {
                inputType = SupportPool.alinkType
            }else if (usbDevice.productName!!.startsWith(SupportPool.c01Type)) {
                inputType = SupportPool.c01Type
            }
            intent.putExtra("inputType", inputType)
            intent.putExtra("deviceName", usbDevice.productName)
            Log.i("usbSendMessage", "跳转进usb页面的USB设备名称：" + usbDevice.productName + ",inputType:" + inputType)
            // Starting an activity from a Context that is not an Activity requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }else{
            Log.i("usbSendMessage", "插入不支持的USB设备")
            return
        }
    }

}
