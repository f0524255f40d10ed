/*
 * Updates up to three devices in a fixed order, TX2 then TX1 then RX, skipping any whose flag in
 * the FirmwareUpdatingModel is false. Each time the dialog starts, firstOpenOTA picks the first
 * flagged device, asks the listener to open it, and shows its name with zero progress, or
 * dismisses at once if none is flagged. The host reports progress through updateProcess and calls
 * nextOpenOTA after each device completes. That call either opens the next flagged device or shows
 * the finished state and calls onOTAFinish. The model's flags are read at each step, not copied.
 */
package com.britezo.godoxmic.activity.wes.firmware

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.britezo.godoxmic.R
import com.ruffian.library.widget.RTextView

/**
 * 这个是顺序升级的 tx2 tx1 rx 但新需求不再这里实现了，主要是老是走不通，刚升级完tx2 它自动升级tx1时打开通道就会失败。很频繁，所以不用了
 */
@Deprecated(message = "这个是顺序升级的 tx2 tx1 rx 但新需求不再这里实现了，主要是老是走不通，刚升级完tx2 它自动升级tx1时打开通道就会失败。很频繁，所以不用了")
class FirmwareUpdatingDialogOld(context: Context,private val model: FirmwareUpdatingModel) : Dialog(context) {


    private var tv_hint: TextView? = null
    private var tv_tip: TextView? = null
    private var ly_process: LinearLayout? = null
    private var sb_process: SeekBar? = null
    private var tv_progress: TextView? = null
    private var tv_close: RTextView? = null
    private var clicklistenser: ClickListener? = null

    private var updateTypeCurName: String = ""

    /**
     * Set true by firstOpenOTA and never cleared here, so a nextOpenOTA before the first start
     * only dismisses.
     */
    private var isConfirmUpdate: Boolean = false

    enum class DeviceType{TX2,TX1,RX}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window!!
        window.attributes.apply {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window.setGravity(Gravity.CENTER)
            window.attributes = this
        }
        window.setContentView(R.layout.dialog_upgrade_hint)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        tv_hint = findViewById(R.id.tv_hint)
        tv_tip = findViewById(R.id.tv_tip)
        ly_process = findViewById(R.id.ly_process)
        sb_process = findViewById(R.id.sb_process)
        tv_progress = findViewById(R.id.tv_progress)


        tv_hint?.text = context.getString(R.string.fireware_word2)

        tv_close = findViewById(R.id.tv_close)
        tv_close?.visibility = View.GONE
        tv_close?.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * The listener must be set before show(), since onStart opens the first update immediately. A
     * later show() runs onStart again and restarts from the first flagged device.
     */
    override fun onStart() {
        super.onStart()
            firstOpenOTA()
    }

    private fun firstOpenOTA(){
        isConfirmUpdate = true
        // The branch order sets the priority: TX2 is chosen over TX1, and TX1 over RX.
        when{
            model.isTX2NeedOTA -> {
                updateTypeCurName = "TX2"
                clicklistenser?.onTX2OpenOTA()
            }
            model.isTX1NeedOTA -> {
                updateTypeCurName = "TX1"
                clicklistenser?.onTX1OpenOTA()
            }
            model.isRXNeedOTA -> {
                updateTypeCurName = "RX"
                clicklistenser?.onRXOpenOTA()
            }
            else -> {// nothing needs an update
                dismiss()
                return
            }
        }
        tv_hint?.text = updateTypeCurName + context.getString(R.string.fireware_word2)
        updateProcess(0)

    }

    /**
     * With only TX1 and RX flagged, firstOpenOTA opens TX1, the next call opens RX, and the call
     * after that finishes. A name that matches no branch, such as the empty one left when nothing
     * was flagged, skips the listener but still resets the hint and progress below.
     */
    fun nextOpenOTA() {

        if (!isConfirmUpdate) {
            dismiss()
            return
        }
        // TX2 is never a successor, because the order only moves forward.
        when (updateTypeCurName) {
            "TX1" -> {
                if (model.isRXNeedOTA){
                    updateTypeCurName = "RX"
                    clicklistenser?.onRXOpenOTA()
                } else {
                    onOTAFinish()
                    return
                }
            }
            "TX2" ->{
                if (model.isTX1NeedOTA){
                    updateTypeCurName = "TX1"
                    clicklistenser?.onTX1OpenOTA()
                }else if (model.isRXNeedOTA){
                    updateTypeCurName = "RX"
                    clicklistenser?.onRXOpenOTA()
                }else{
                    onOTAFinish()
                    return
                }
            }
            "RX" -> {
                onOTAFinish()
                return
            }
        }
        // Reached only when a new device was opened or no branch matched; finishing paths return
        // before this.
        tv_hint?.text = updateTypeCurName + context.getString(R.string.fireware_word2)
        updateProcess(0)
    }

    /**
     * Calls the listener before hiding progress and showing the close button with the success
     * text.
     */
    private fun onOTAFinish(){
        clicklistenser?.onOTAFinish()
        hideProcess()
        tv_close?.visibility = View.VISIBLE
        tv_hint?.text = context.getString(R.string.fireware_word15)
        setTip(context.getString(R.string.fireware_word16), ContextCompat.getColor(context, R.color.text_color))
    }

    /**
     * Unlike finishing, this does not call the listener and leaves updateTypeCurName unchanged, so
     * the host learns of the failure only through its own call.
     */
    fun onOTAFail() {
        hideProcess()
        tv_close?.visibility = View.VISIBLE
        tv_hint?.text = context.getString(R.string.fireware_word18)
        setTip(context.getString(R.string.fireware_word19),ContextCompat.getColor(context, R.color.text_color))
    }

    fun setHint(hint: String?) {
        tv_hint?.text = hint
    }

    fun setTip(
        tip: String?,
        @ColorInt
        color: Int
    ) {
        tv_tip?.text = tip
        tv_tip?.setTextColor(color)

    }

    fun updateProcess(process: Int) {
        sb_process?.progress = process
        tv_progress?.text = "${process}%"
    }

    fun hideProcess() {
        ly_process?.visibility = View.GONE
    }




    /**
     * The open callbacks start one device each, and onOTAFinish fires once after the last flagged
     * device is done.
     */
    interface ClickListener {
        fun onTX1OpenOTA()
        fun onTX2OpenOTA()
        fun onRXOpenOTA()
        fun onOTAFinish()
    }

    fun setOnListener(listener: ClickListener?) {
        clicklistenser = listener
    }
}
