/*
 * Shows a full-screen notice dialog whose body text contains two tappable spans, plus cancel and
 * confirm buttons; each span opens WebManagerActivity on an agreement page. onCreate sizes the
 * window, loads the layout, builds the spanned text from a string resource and wires the buttons.
 * Button taps go to the ClickListener set through setOnListener, while span taps start the
 * activity directly through the stored context. The dialog never dismisses itself.
 */
package com.britezo.godoxmic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.user.WebManagerActivity;

public class UserNoticeDialog extends Dialog implements View.OnClickListener {
    ClickListener clicklistenser;
    Context mContext;

    public UserNoticeDialog(Context context) {
        super(context);
        mContext = context;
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
        window.setContentView(R.layout.dialog_notice);
        TextView tv_cancle = findViewById(R.id.tv_cancle);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_cancle.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // The spans below attach to fixed character positions in this resource string. Its text in
        // any localized version must therefore be at least 52 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.user_notice_content));
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            // Overriding the draw state colours the link text with colorAccent2 and removes the
            // default underline; the privacy span repeats the same styling.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                // The target activity receives the page under the "url" extra plus an "isuser"
                // flag; the privacy span sends "isprivacy" instead.
                Intent intent = new Intent(mContext, WebManagerActivity.class);
                intent.putExtra("url", "http://203.0.113.10:1080/agreement/user-agreement.html");
                intent.putExtra("isuser", true);
                mContext.startActivity(intent);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, WebManagerActivity.class);
                intent.putExtra("url", "http://203.0.113.10:1080/agreement/privacy-agreement.html");
                intent.putExtra("isprivacy", true);
                mContext.startActivity(intent);
            }

        };
        // Ends are exclusive, so this span covers characters 39 to 44 and the next covers 46 to
        // 51, leaving character 45 between them unlinked.
        spannableString.setSpan(userAgreementSpan, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_hint.setText(spannableString);
        tv_hint.setMovementMethod(LinkMovementMethod.getInstance());//实现跳转
        tv_hint.setHighlightColor(Color.TRANSPARENT);//防止背景出现高亮

    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnListener must run before the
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
