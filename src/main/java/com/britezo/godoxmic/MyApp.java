/*
 * Application class that stores itself in a static field during onCreate, so static helpers can
 * reach the application context. It also reads the device's preferred locale to tell whether the
 * language is Chinese.
 */
package com.britezo.godoxmic;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * The application. Keeps the one instance so that helpers without a Context of their own can reach
 * the application context.
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Needs onCreate to have run: before that instance is null and this call throws a
     * NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any component of the app is created, because onCreate runs before them.
        instance = this;
    }

    /**
     * True when the device language is Chinese (any "zh" locale, Simplified or Traditional).
     */
    public boolean isChineseLanguage() {
        Configuration configuration = getResources().getConfiguration();
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the preferred
        // one; older releases have only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        // getLanguage gives only the language part, so both zh-CN and zh-TW match here.
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
