/*
 * Shows a permission-request explanation in a dialog pinned full-width to the top of the screen.
 * The text is held until show(), which writes it into the view that onCreate finds, so
 * setExplainContent must come before show for the text to be seen.
 */
package com.britezo.godoxmic.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.britezo.godoxmic.R

class PermissionReqExplainTopDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_req_explain)
        val window = window!!
        val params = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.horizontalMargin = 0f
        window.setGravity(Gravity.TOP)
        window.attributes = params

        tvExplain = findViewById(R.id.tv_explain)
    }

    private var tvExplain:TextView?= null

    private var explain:String = ""

    fun setExplainContent(explain:String){
        this.explain = explain
    }


    /**
     * Dialog.show() runs onCreate on its first call, so the TextView is bound before the text is
     * set here.
     */
    override fun show() {
        super.show()
        tvExplain?.let {
            tvExplain?.text = explain
        }

    }


}
