/*
 * Shows a full-screen dialog with a message, cancel and confirm buttons, and an optional text
 * field. The message and whether the field is shown are fixed at construction and applied in
 * onCreate. Button taps are forwarded to the ClickListener registered through setOnListener, and
 * the caller reads the typed text through getInputName. The dialog does not dismiss itself on
 * either button.
 */
package com.britezo.godoxmic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.britezo.godoxmic.R;

public class HintDialog extends Dialog implements View.OnClickListener {
    private ClickListener clicklistenser;
    private TextView tv_hint;
    String hint;
    private EditText et_input;
    boolean isShowInput;

    public HintDialog(Context context,String hint,boolean isShowInput) {
        super(context);
        this.hint=hint;
        this.isShowInput = isShowInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Content is set after the window attributes, so the layout fills the whole window over a
        // transparent background.
        window.setContentView(R.layout.dialog_hint);
        tv_hint=findViewById(R.id.tv_hint);
        et_input=findViewById(R.id.et_input);
        TextView tv_cancle=findViewById(R.id.tv_cancle);
        TextView tv_confirm=findViewById(R.id.tv_confirm);
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_hint.setText(hint);
        // The field is only ever made visible here; when isShowInput is false it keeps whatever
        // visibility the layout gives it.
        if(isShowInput){
            et_input.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Valid only after onCreate has found et_input. Returns the text with leading and trailing
     * whitespace removed, so " Mic 1 " gives "Mic 1".
     */
    public String getInputName(){
        return et_input.getText().toString().trim();
    }
    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnListener must be called before the
        // buttons can be tapped.
        switch (v.getId()) {
            case R.id.tv_cancle:
                clicklistenser.cancle();
                break;
            case R.id.tv_confirm:
                clicklistenser.confirm();
                break;
        }
    }

    public void setOnListener(ClickListener clicklistenser) {
        this.clicklistenser = clicklistenser;
    }

    public interface ClickListener {
        void confirm();

        void cancle();
    }



}
