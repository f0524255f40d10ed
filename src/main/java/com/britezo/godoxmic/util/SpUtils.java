/*
 * A third string store, in the file "sp_utils". Like Prefs, it is reached through MyApp's context,
 * but an absent key reads as null here instead of "".
 */
package com.britezo.godoxmic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.britezo.godoxmic.MyApp;

/**
 * Key-value store over SharedPreferences that needs no Context from the caller.
 */
public class SpUtils {
    private static final String FILE_NAME = "sp_utils";

    private static SharedPreferences getPreferences() {
        return MyApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void encode(String key, String value) {
        // apply saves in the background, and a decodeString right after it still sees the new
        // value.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Null when the key is absent.
     */
    public static String decodeString(String key) {
        return getPreferences().getString(key, null);
    }
}
