/*
 * Gives one access point to the app's own settings, including the session token that
 * RetrofitManager reads and writes. Every call goes through MyApp's application context, so any
 * class can use it once that context is available. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.britezo.godoxmic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.britezo.godoxmic.MyApp;

/**
 * The app's settings and sign-in state (keys as in constant/Key), kept in one SharedPreferences
 * file.
 */
public class Prefs {
    private static final String FILE_NAME = "godoxmic_prefs";

    /**
     * Created eagerly; it holds no state of its own, so one shared instance is enough.
     */
    private static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    public static Prefs getInstance() {
        return INSTANCE;
    }

    // Looked up on each call (the framework caches it), so nothing outlives the application.
    private SharedPreferences preferences() {
        // Each call resolves the same file name, so every method sees the values written by the
        // others.
        return MyApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so getString then returns "".
     */
    public void saveString(String key, String value) {
        if (value == null) {
            preferences().edit().remove(key).apply();
        } else {
            preferences().edit().putString(key, value).apply();
        }
    }

    public void saveBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Never null: "" when the key is absent.
     */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
