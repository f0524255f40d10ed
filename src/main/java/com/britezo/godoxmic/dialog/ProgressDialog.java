/*
 * Shows a centred progress dialog from the dialog_progress layout as a DialogFragment that sets no
 * text. show marks the fragment as shown and adds it with a state-loss-tolerant commit. dismiss
 * likewise removes it while allowing state loss.
 */
package com.britezo.godoxmic.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.britezo.godoxmic.R;

import java.lang.reflect.Field;

public class ProgressDialog extends DialogFragment {
    private String mTextHint;
    private boolean flag = false;
    public ProgressDialog() {

    }

    public ProgressDialog(String mTextHint) {
        this.mTextHint = mTextHint;
    }

    public ProgressDialog(String hint, boolean flag) {
        this.mTextHint = hint;
        this.flag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() is used directly, so this must run while the fragment is attached to an
        // activity.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Reflectively sets DialogFragment's own shown and dismissed bookkeeping, as the
            // standard show() would, before adding the fragment itself. A failed lookup is only
            // printed.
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
        // Allowing state loss lets show run after the host has saved its state without throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Always dismisses allowing state loss, so it does not throw when called after state has
        // been saved.
        super.dismissAllowingStateLoss();
    }
}
