/*
 * A full-screen dialog that serves as a test panel for firmware updates. Its buttons forward
 * requests to a registered ActionListener, and the host calls back the select and result methods
 * to highlight a target and log text. The four target buttons (version, TX2, TX1, RX) are kept
 * mutually exclusive through isSelected, and the two start buttons form a separate pair. The views
 * are lateinit, so the public UI methods must only run after onCreate.
 */
package com.britezo.godoxmic.activity.wes.firmware

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.britezo.godoxmic.R
import com.ruffian.library.widget.RTextView
import java.text.SimpleDateFormat
import java.util.Date

class TestUpdateDialog(context: Context) : Dialog(context) {
    private var mActionListener: ActionListener? = null
    private lateinit var ivClose: ImageView
    private lateinit var rt_version: RTextView
    private lateinit var rt_tx2_ota: RTextView
    private lateinit var rt_tx1_ota: RTextView
    private lateinit var rt_rx_ota: RTextView
    private lateinit var tv_cur_send_result: RTextView
    private lateinit var tv_cur_result: RTextView
    private lateinit var rt_start_ota: RTextView
    private lateinit var rt_start_ota_tx: RTextView

    /**
     * Holds every received line since the dialog was created. It is never cleared, so each
     * setResultShow call re-renders the whole history.
     */
    private val stringBuilder = StringBuilder("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The attributes object is changed and then reassigned, so the full-screen size and
        // centring take effect.
        window!!.apply {
            val attributes = attributes
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            setGravity(Gravity.CENTER)
            this.attributes = attributes
            setContentView(R.layout.dialog_firmware_usb_test_ota)
            ivClose = findViewById(R.id.iv_close)
            rt_version = findViewById(R.id.rt_version)
            rt_tx2_ota = findViewById(R.id.rt_tx2_ota)
            rt_tx1_ota = findViewById(R.id.rt_tx1_ota)
            rt_rx_ota = findViewById(R.id.rt_rx_ota)
            tv_cur_send_result = findViewById(R.id.tv_cur_send_result)
            tv_cur_result = findViewById(R.id.tv_cur_result)
            rt_start_ota = findViewById(R.id.rt_start_ota)
            rt_start_ota_tx = findViewById(R.id.rt_start_ota_tx)

            ivClose.setOnClickListener {
                dismiss()
            }
            rt_version.setOnClickListener {
                // An empty result still appends a line holding only the timestamp and a colon,
                // which marks where the version request started.
                setResultShow("")
                rt_version.isSelected = true
                rt_tx2_ota.isSelected = false
                rt_tx1_ota.isSelected = false
                rt_rx_ota.isSelected = false
                mActionListener?.getVersion()
            }
            // Unlike the version button, these only notify the listener. Highlighting changes only
            // when onTX2SelectUI, onTX1SelectUI or onRXSelectUI is called.
            rt_tx2_ota.setOnClickListener {
                mActionListener?.openTX2OTA()
            }
            rt_tx1_ota.setOnClickListener {
                mActionListener?.openTX1OTA()
            }
            rt_rx_ota.setOnClickListener {
                mActionListener?.openRXOTA()
            }
            // This selection is independent of the four target buttons above.
            rt_start_ota.setOnClickListener {
                rt_start_ota.isSelected = true
                rt_start_ota_tx.isSelected = false
                mActionListener?.onChooseOTARX()
            }
            rt_start_ota_tx.setOnClickListener {
                rt_start_ota.isSelected = false
                rt_start_ota_tx.isSelected = true
                mActionListener?.onChooseOTATX()
            }

        }

    }

    /**
     * Each select method logs a timestamp-only separator, then leaves exactly one of the four
     * target buttons selected.
     */
    fun onRXSelectUI() {
        setResultShow("")
        rt_version.isSelected = false
        rt_tx2_ota.isSelected = false
        rt_tx1_ota.isSelected = false
        rt_rx_ota.isSelected = true
    }
    fun onTX1SelectUI() {
        setResultShow("")
        rt_version.isSelected = false
        rt_tx2_ota.isSelected = false
        rt_tx1_ota.isSelected = true
        rt_rx_ota.isSelected = false
    }
    fun onTX2SelectUI() {
        setResultShow("")
        rt_version.isSelected = false
        rt_tx2_ota.isSelected = true
        rt_tx1_ota.isSelected = false
        rt_rx_ota.isSelected = false
    }

    /**
     * Replaces the previous text rather than adding to it.
     */
    fun setSendResult(sendResult:String){
        tv_cur_send_result.text = "当前发出：$sendResult"
    }

    fun setResultShow(result:String) {
        // Appends first and then sets the full accumulated text, so earlier lines stay visible
        // below the prefix.
        stringBuilder.append("${getCurTime()}:$result")
        stringBuilder.append("\n")
        tv_cur_result.setText("收到：$stringBuilder")
    }

    fun getCurTime():String {
        val date = Date()
        // A new formatter is built on each call. The pattern gives month-day and then time down to
        // milliseconds, with a colon before the milliseconds.
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm:ss:SSS")
        return simpleDateFormat.format(date)
    }

    /**
     * Replaces any earlier listener. Until this is called, every button click except close is
     * ignored.
     */
    fun setOnListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {

        fun onChooseOTATX()
        fun onChooseOTARX()

        fun openTX2OTA()

        fun openTX1OTA()

        fun openRXOTA()

        fun getVersion()
    }
}
