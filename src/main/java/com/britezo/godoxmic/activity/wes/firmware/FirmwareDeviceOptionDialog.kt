/*
 * Shows a full-screen, non-cancelable dialog where the user picks one device (TX2, TX1 or RX) to
 * update; each option is enabled only when the model says that device needs an update. The chosen
 * device is held as its enum name in one string, which drives the three options' selected states,
 * the title text and both listener callbacks. Confirm passes that name to the listener to start an
 * update, unless onOneDeviceOTASuccess already marked that device done, in which case a toast is
 * shown instead. Cancel dismisses the dialog and reports the current name; nothing is reported
 * until setOnListener has been called.
 */
package com.britezo.godoxmic.activity.wes.firmware

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.britezo.godoxmic.R
import com.britezo.godoxmic.util.ToolUtil
import com.ruffian.library.widget.RTextView

class FirmwareDeviceOptionDialog(context: Context, private val model: FirmwareUpdatingModel) :
    Dialog(context) {
    private lateinit var tv_title: TextView
    private lateinit var tv_confirm: RTextView
    private lateinit var tvCancel: RTextView
    private lateinit var rt_tx2_ota: RTextView
    private lateinit var rt_tx1_ota: RTextView
    private lateinit var rt_rx_ota: RTextView
    /**
     * Enum name of the selected device; it stays empty until a selectable device is chosen, and
     * while it is blank, confirm does nothing.
     */
    private var updateTypeCurName: String =""
    /**
     * Set only by onOneDeviceOTASuccess; once a flag is true, confirming that device shows a toast
     * instead of starting its update again.
     */
    private var isTX2Success: Boolean = false
    private var isTX1Success: Boolean = false
    private var isRXSuccess: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window!!
        val lp = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置宽度为填充所在屏幕
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置高度方式为填充所在屏幕
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置显示的位置
        window.setGravity(Gravity.CENTER)
        window.setAttributes(lp)
        window.setContentView(R.layout.dialog_firmware_device_option)
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close the dialog, so the cancel button's
        // onDismiss is its own way to close and notify the listener.
        setCancelable(false)
        tv_title = findViewById(R.id.tv_title)
        tvCancel = findViewById(R.id.tv_cancel)
        tv_confirm = findViewById(R.id.tv_confirm)
        rt_tx2_ota = findViewById(R.id.rt_tx2_ota)
        rt_tx1_ota = findViewById(R.id.rt_tx1_ota)
        rt_rx_ota = findViewById(R.id.rt_rx_ota)

        // Options for devices that need no update are disabled, and the select handlers below
        // ignore them too, so such a device can never become the selection.
        rt_rx_ota.isEnabled =model.isRXNeedOTA
        rt_tx1_ota.isEnabled =model.isTX1NeedOTA
        rt_tx2_ota.isEnabled =model.isTX2NeedOTA

        tvCancel.setOnClickListener { onDismiss() }
        rt_tx2_ota.setOnClickListener { onTX2SelectUI() }
        rt_tx1_ota.setOnClickListener { onTX1SelectUI() }
        rt_rx_ota.setOnClickListener { onRXSelectUI() }

        // If the model reports that no device needs an update, nothing gets selected and this
        // button stays inert.
        tv_confirm.setOnClickListener {
            if(updateTypeCurName.isBlank()) return@setOnClickListener
            onStartOTA()
        }
        // Selects a device before the user acts, so the title and confirm are ready as soon as the
        // dialog appears.
        onDefaultSelect()
    }

    private fun onStartOTA() {
        // The success flags are checked only for the selected name; after TX2 succeeds its option
        // is disabled but can stay selected, so confirming again shows the fireware_word32 toast
        // with "TX2".
        if ((updateTypeCurName == DeviceType.TX2.name && isTX2Success) || (updateTypeCurName == DeviceType.TX1.name && isTX1Success) || (updateTypeCurName == DeviceType.RX.name && isRXSuccess)) {
            ToolUtil.showToast(String.format(context.getString(R.string.fireware_word32), updateTypeCurName))
        } else {
            // Only the name is passed on, and the listener decides how to update; with no listener
            // set, nothing happens.
            mActionListener?.onStartOTA(updateTypeCurName)
        }

    }

    private fun onDefaultSelect() {
        // Priority is TX2, then TX1, then RX; for example, if only TX1 and RX need updates, TX1 is
        // selected.
        if(model.isTX2NeedOTA) {
            onTX2SelectUI()
        }else if(model.isTX1NeedOTA) {
            onTX1SelectUI()
        }
        else if(model.isRXNeedOTA){
            onRXSelectUI()
        }
    }

    private fun onRXSelectUI() {
        // Each select handler ignores devices that need no update and re-selection of the current
        // device, so the title is rewritten only on a real change.
        if(model.isRXNeedOTA==false) return
        if(updateTypeCurName == DeviceType.RX.name) return
        updateTypeCurName = DeviceType.RX.name
        // Each handler sets all three views, so at most one option is ever marked selected.
        rt_tx2_ota.isSelected =false
        rt_tx1_ota.isSelected =false
        rt_rx_ota.isSelected =true
        changeTitle()
    }

    private fun onTX1SelectUI() {
        if(model.isTX1NeedOTA==false) return
        if(updateTypeCurName == DeviceType.TX1.name) return
        updateTypeCurName = DeviceType.TX1.name
        rt_tx2_ota.isSelected =false
        rt_tx1_ota.isSelected =true
        rt_rx_ota.isSelected =false
        changeTitle()
    }

    private fun onTX2SelectUI() {
        if(model.isTX2NeedOTA==false) return
        if(updateTypeCurName == DeviceType.TX2.name) return
        updateTypeCurName = DeviceType.TX2.name
        rt_tx2_ota.isSelected =true
        rt_tx1_ota.isSelected =false
        rt_rx_ota.isSelected =false
        changeTitle()
    }

    private fun changeTitle() {
        // Formats the selected enum name into the fireware_word29 resource, e.g. "RX" when RX is
        // chosen.
        tv_title.text = String.format(context.getString(R.string.fireware_word29), updateTypeCurName)
    }

    //单个设备升级完成
    fun onOneDeviceOTASuccess(typeName:String){
        // Marks the named device finished and disables its option without changing the current
        // selection; any other name is ignored. It touches views, so it must only be called after
        // onCreate has run.
        when(typeName){
            DeviceType.TX1.name->{
                isTX1Success =true
                rt_tx1_ota.isEnabled =!isTX1Success
            }
            DeviceType.TX2.name->{
                isTX2Success =true
                rt_tx2_ota.isEnabled =!isTX2Success
            }
            DeviceType.RX.name->{
                isRXSuccess =true
                rt_rx_ota.isEnabled =!isRXSuccess
            }
        }
    }

    fun onDismiss() {
        // Dismisses first, then reports the selected name, which may be empty if nothing was ever
        // selected.
        dismiss()
        mActionListener?.onDismiss(updateTypeCurName)
    }

    /**
     * Both callbacks receive a DeviceType name as a string; onDismiss may instead get an empty
     * string.
     */
    interface ActionListener {
        fun onDismiss(typeName:String)
        fun onStartOTA(typeName:String)
    }

    /**
     * Only one listener is held, and a later setOnListener call replaces it.
     */
    private var mActionListener: ActionListener? = null
    fun setOnListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }
}
