/*
 * Shows a full-screen dialog that compares the current firmware versions of TX1, TX2 and RX with
 * the latest TX and RX versions, and lets the user confirm an update. onCreate inflates the layout
 * and binds the views. Until setUIDifference runs, the dialog shows a single confirm button.
 * setUIDifference reads the FirmwareUpdatingModel flags and switches between an update prompt and
 * a plain information view. The confirm button always closes the dialog, but it calls the
 * registered ClickListener only when an update was flagged. The setters write into lateinit views,
 * so they must run after onCreate, usually after show().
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
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.britezo.godoxmic.R
import com.ruffian.library.widget.RTextView

class FirmwareVersionInfoDialog(context: Context) : Dialog(context) {

    private lateinit var tv_title: TextView
    private lateinit var tv_tx1_cur_version: TextView
    private lateinit var tv_tx2_cur_version: TextView
    private lateinit var tv_rx_cur_version: TextView
    private lateinit var tv_tx_last_version: TextView
    private lateinit var tv_rx_last_version: TextView
    private lateinit var ll_cur_version: LinearLayoutCompat
    private lateinit var tv_cancel: RTextView
    private lateinit var tv_confirm: RTextView

    /**
     * Optional callback; it stays null until setOnListener is called, and then confirm presses
     * never reach it.
     */
    private var clicklistenser: ClickListener? = null


    /**
     * Only setUIDifference sets this, and only from false to true, so once any device needs an
     * update the flag stays set for the life of this dialog.
     */
    private var isNeedOTA = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent background plus MATCH_PARENT size lets the layout draw its own dimmed
        // backdrop and centred card.
        window!!.let {
            val params = it.attributes
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.setGravity(Gravity.CENTER)
            it.attributes = params
            it.setContentView(R.layout.dialog_firmware_usb_mic)

            tv_title=findViewById(R.id.tv_title)
            tv_tx1_cur_version=findViewById(R.id.tv_tx1_cur_version)
            tv_tx2_cur_version=findViewById(R.id.tv_tx2_cur_version)
            tv_rx_cur_version=findViewById(R.id.tv_rx_cur_version)
            tv_tx_last_version=findViewById(R.id.tv_tx_last_version)
            tv_rx_last_version=findViewById(R.id.tv_rx_last_version)
            ll_cur_version=findViewById(R.id.ll_cur_version)
            tv_cancel=findViewById(R.id.tv_cancel)
            tv_confirm=findViewById(R.id.tv_confirm)

            // Default state before setUIDifference: only the confirm button, labelled with
            // fireware_word17.
            tv_cancel.visibility=View.GONE
            tv_confirm.visibility=View.VISIBLE
            tv_confirm.text=context.getString(R.string.fireware_word17)


            tv_cancel.setOnClickListener {
                dismiss()
            }
            // Dismisses first. When no update is flagged, the button only closes the dialog.
            tv_confirm.setOnClickListener {
                dismiss()
                if(clicklistenser!=null&&isNeedOTA){
                    clicklistenser!!.confirm()
                }
            }

        }

    }

    fun setUIDifference(mUpdatingModel: FirmwareUpdatingModel) {
        // True if any one of the three devices needs OTA. For example, TX1 false, TX2 false and RX
        // true still takes the update branch below.
        if(mUpdatingModel.isTX1NeedOTA||mUpdatingModel.isTX2NeedOTA||mUpdatingModel.isRXNeedOTA){
            isNeedOTA=true
        }

        // The update branch highlights the latest-version labels, shows the current-version block
        // and both buttons. The other branch hides them and restores the default single button.
        if(isNeedOTA){
            tv_tx_last_version.setTextColor(ContextCompat.getColor(context,R.color.color_icon_pressed))
            tv_rx_last_version.setTextColor(ContextCompat.getColor(context,R.color.color_icon_pressed))
            ll_cur_version.visibility=View.VISIBLE
            tv_title.text=context.getString(R.string.fireware_word25)
            tv_cancel.visibility=View.VISIBLE
            tv_confirm.visibility=View.VISIBLE
            tv_confirm.text=context.getString(R.string.dialog_ok)
        }else{
            tv_tx_last_version.setTextColor(ContextCompat.getColor(context,R.color.text_normal))
            tv_rx_last_version.setTextColor(ContextCompat.getColor(context,R.color.text_normal))
            ll_cur_version.visibility=View.GONE
            tv_title.text=context.getString(R.string.fireware_word14)
            tv_cancel.visibility=View.GONE
            tv_confirm.visibility=View.VISIBLE
            tv_confirm.text=context.getString(R.string.fireware_word17)
        }

    }

    /**
     * Builds "TX1" + the fireware_word23 label + ":" + version. Version "1.2" becomes
     * "TX1<label>:1.2".
     */
    fun setTx1Version(tx1Version: String) {
        tv_tx1_cur_version.text="TX1"+context.getString(R.string.fireware_word23)+":"+tx1Version
    }


    fun setTx2Version(tx2Version: String) {
        tv_tx2_cur_version.text="TX2"+context.getString(R.string.fireware_word23)+":"+tx2Version
    }
    fun setRXVersion(rxVersion: String) {
        tv_rx_cur_version.text="RX"+context.getString(R.string.fireware_word23)+":"+rxVersion
    }

    /**
     * Same format as above but uses the fireware_word24 label, giving one TX line that covers both
     * transmitters.
     */
    fun setLastTXVersion(txVersion: String) {
        tv_tx_last_version.text="TX"+context.getString(R.string.fireware_word24)+":"+txVersion
    }
    fun setLastRXVersion(rxVersion: String) {
        tv_rx_last_version.text="RX"+context.getString(R.string.fireware_word24)+":"+rxVersion
    }


    /**
     * Replaces any earlier listener. It can be set before or after show(), because it is only read
     * on click.
     */
    fun setOnListener(listener: ClickListener) {
        this.clicklistenser = listener
    }

    /**
     * Invoked on confirm only when an update was flagged, after the dialog has already been
     * dismissed.
     */
    interface ClickListener {
        fun confirm()
    }

}
