/*
 * Opens the home screen directly once the first-start flag in Prefs is false. Otherwise it shows a
 * notice dialog that cannot be cancelled. Confirming clears the flag and continues to
 * MainActivity. Declining closes the start screen and leaves the flag set, so the notice comes
 * back on the next start.
 */
package com.britezo.godoxmic.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.constant.Key;
import com.britezo.godoxmic.databinding.ActivityStartBinding;
import com.britezo.godoxmic.dialog.UserNoticeDialog;
import com.britezo.godoxmic.util.Prefs;

/**
 * Start screen: on the first start the user notice must be confirmed before the home screen opens.
 */
public class StartActivity extends BaseActivity<ActivityStartBinding> {
    @Override
    protected ActivityStartBinding inflateBinding(LayoutInflater inflater) {
        return ActivityStartBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEventAndData() {
        // The default is true, so a flag that was never saved counts as a first start.
        if (!Prefs.getInstance().getBoolean(Key.ISFIRSTSTART, true)) {
            gotoMain();
            return;
        }
        UserNoticeDialog dialog = new UserNoticeDialog(this);
        // Back and outside taps cannot dismiss it, so the user must choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.setOnListener(new UserNoticeDialog.ClickListener() {
            @Override
            public void confirm() {
                // Saved before navigating, so a later start skips the notice even if this one is
                // interrupted after the choice.
                Prefs.getInstance().saveBoolean(Key.ISFIRSTSTART, false);
                dialog.dismiss();
                gotoMain();
            }

            @Override
            public void cancle() {
                dialog.dismiss();
                // The flag stays true, so the notice appears again on the next start.
                finish();
            }
        });
        dialog.show();
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Removes the start screen from the back stack, so Back on the home screen does not return
        // here.
        finish();
    }
}
