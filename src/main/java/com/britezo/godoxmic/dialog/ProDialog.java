/*
 * Shows a small centred message dialog as a DialogFragment, with its text and dismissability taken
 * from the constructor. onCreateDialog builds the Dialog from the dialog_pro layout and fills in
 * the text. show and dismiss are overridden to add and remove the fragment while allowing state
 * loss. flag controls both touch-outside cancelling and whether key events reach the dialog.
 */
package com.britezo.godoxmic.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.britezo.godoxmic.R;

import java.lang.reflect.Field;

public class ProDialog extends DialogFragment {
    private String mTextHint;
    private boolean flag = false;
    public ProDialog() {

    }

    public ProDialog(String mTextHint) {
        this.mTextHint = mTextHint;
    }

    public ProDialog(String hint, boolean flag) {
        this.mTextHint = hint;
        this.flag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pro);
        dialog.setCanceledOnTouchOutside(flag);
        // The listener sees every key, not just back, so with flag false all key input to the
        // dialog is swallowed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // flag 为 false 时拦截按键，回退键不会使其消失
                return !flag;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        TextView textView = dialog.findViewById(R.id.tv_show);
        textView.setText(mTextHint);
        // Only an exactly empty hint hides the view. A null hint, as left by the no-argument
        // constructor, keeps it visible with no text.
        if ("".equals(mTextHint)) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The fields are read from the direct superclass, DialogFragment, and set as the
            // standard show() would set them. If either lookup or write fails, the error is
            // printed and the fragment is still added.
            Field dismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss allowed means show does not throw when called after the
        // host's state has been saved.
        ft.commitAllowingStateLoss();
    }
    @Override
    public void dismiss() {
        // When the fragment is not associated with a manager, the call does nothing.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }
}
