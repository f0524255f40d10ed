/*
 * Shows a full-screen progress dialog for a firmware update of one device: RX, TX1 or TX2. The
 * caller sets a ClickListener and calls onStartOTA with the device name. That call records the
 * name, resets the hint and progress to zero, and asks the listener to open the update. The caller
 * then passes percentages to updateProcess and ends with onOTASuccess or onOTAFail, which report
 * the recorded name through onOTAOneFinish and reveal the close button. Views are looked up in
 * onCreate, so view updates made before the dialog is created are silently skipped.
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

class FirmwareUpdatingDialog(context: Context) : Dialog(context) {


    private var tv_hint: TextView? = null
    private var tv_tip: TextView? = null
    private var ly_process: LinearLayout? = null
    private var sb_process: SeekBar? = null
    private var tv_progress: TextView? = null
    private var tv_close: RTextView? = null
    private var clicklistenser: ClickListener? = null

    /**
     * Set only by the onStart*OTA methods and sent back in onOTAOneFinish, so a finish reported
     * before any start passes an empty name.
     */
    private var updateTypeCurName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window must exist by onCreate. Its attributes are edited in place and assigned back
        // so the full-screen size takes effect over a transparent background.
        val window = window!!
        window.attributes.apply {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window.setGravity(Gravity.CENTER)
            window.attributes = this
        }
        window.setContentView(R.layout.dialog_upgrade_hint)

        // Neither outside touches nor the back key close the dialog, so the close button is the
        // user's only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        tv_hint = findViewById(R.id.tv_hint)
        tv_tip = findViewById(R.id.tv_tip)
        ly_process = findViewById(R.id.ly_process)
        sb_process = findViewById(R.id.sb_process)
        tv_progress = findViewById(R.id.tv_progress)


        tv_hint?.text = context.getString(R.string.fireware_word2)

        tv_close = findViewById(R.id.tv_close)
            // Stays hidden while the update runs and is shown only by onOTASuccess or onOTAFail.
            tv_close?.visibility = View.GONE
            tv_close?.setOnClickListener {
                onDismiss()
            }
    }

    /**
     * A name outside these three matches no branch, so nothing changes and the listener is not
     * called.
     */
    fun onStartOTA(typeName: String){
        when(typeName){
            "RX" -> onStartRXOTA()
            "TX1" -> onStartTX1OTA()
            "TX2" -> onStartTX2OTA()
        }
    }

    /**
     * For TX1, the hint becomes "TX1" followed by the fireware_word2 text, and the bar and label
     * reset to 0 and "0%".
     */
    private fun changeProgressAndHint(){
        tv_hint?.text = updateTypeCurName + context.getString(R.string.fireware_word2)
        updateProcess(0)
    }

    /**
     * The name is stored before the listener is told, so a finish reported from inside
     * onTX1OpenOTA still carries TX1.
     */
    private fun onStartTX1OTA() {
        updateTypeCurName = "TX1"
        changeProgressAndHint()
        clicklistenser?.onTX1OpenOTA()

    }

    private fun onStartTX2OTA() {
        updateTypeCurName = "TX2"
        changeProgressAndHint()
        clicklistenser?.onTX2OpenOTA()

    }

    private fun onStartRXOTA() {
        updateTypeCurName = "RX"
        changeProgressAndHint()
        clicklistenser?.onRXOpenOTA()

    }

    /**
     * The listener hears the result before the view switches to the finished state and the
     * progress row is hidden.
     */
    fun onOTASuccess() {
        clicklistenser?.onOTAOneFinish(updateTypeCurName , true)

        hideProcess()
        tv_close?.visibility = View.VISIBLE
        tv_hint?.text = context.getString(R.string.fireware_word15)
        setTip(context.getString(R.string.fireware_word16), ContextCompat.getColor(context, R.color.text_color))
    }

    fun onOTAFail() {
        clicklistenser?.onOTAOneFinish(updateTypeCurName , false)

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

    /**
     * The label shows the raw number, so 150 gives "150%", while the SeekBar keeps its own
     * progress within its range.
     */
    fun updateProcess(process: Int) {
        sb_process?.progress = process
        tv_progress?.text = "${process}%"
    }

    fun hideProcess() {
        ly_process?.visibility = View.GONE
    }


    fun onDismiss() {
        this.dismiss()
    }

    /**
     * The three open callbacks ask the host to start one device's update, and onOTAOneFinish
     * returns that device's name with the result.
     */
    interface ClickListener {
        fun onTX1OpenOTA()
        fun onTX2OpenOTA()
        fun onRXOpenOTA()
        fun onOTAOneFinish(updateTypeCurName:String ,isSuccess : Boolean)
    }

    /**
     * Passing null removes the listener, after which the callbacks are skipped.
     */
    fun setOnListener(listener: ClickListener?) {
        clicklistenser = listener
    }
}
