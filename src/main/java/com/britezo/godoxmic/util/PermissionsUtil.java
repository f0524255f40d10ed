/*
 * Checks and requests runtime permissions the same way for every activity. hasPermissions requires
 * every permission it is given. requestPermissions first checks whether any of them needs a
 * rationale, and if so routes the request through a dialog. Below Android 6, permissions are
 * granted at install, so the check always passes there.
 */
package com.britezo.godoxmic.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions. The result of a request arrives in the activity's
 * onRequestPermissionsResult with the given request code.
 */
public class PermissionsUtil {

    /**
     * With no perms given, the loop never runs and the answer is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms. When the system says a reason should be shown first (the user refused
     * before), the rationale is shown in a dialog and the request is made only on OK.
     */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // shouldShowRequestPermissionRationale is false both on the first request and after
            // the user chose not to be asked again. So only an earlier plain refusal shows the
            // dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                showRationale = true;
                break;
            }
        }
        if (showRationale) {
            // The dialog cannot be dismissed, so the user must press OK or Cancel. Cancel sends no
            // request, so onRequestPermissionsResult never fires for that request code.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            // After "don't ask again" the system denies at once without showing a dialog, and the
            // result still arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }
}
