/*
 * Reads and writes strings in the "shared_data" file. That file is separate from the ones Prefs
 * and SpUtils use, so a key here never clashes with a key of the same name there.
 */
package com.britezo.godoxmic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string values in their own SharedPreferences file, e.g. the recent Bluetooth devices.
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "shared_data";

    private static SharedPreferences getPreferences(Context context) {
        // Whatever context is passed, activity or service, resolves to the same file through the
        // application context.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null: "" when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // A null value removes the key, and getString then reads it as "".
        getPreferences(context).edit().putString(key, value).apply();
    }
}
