/*
 * Opens this app's details page in the system settings and falls back to the main settings screen
 * when no activity handles that page. It works from both Activity and non-Activity contexts.
 */
package com.britezo.godoxmic.activity.wes.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Stateless holder of static-style helpers; it needs no setup.
 */
object SystemUtil {

    /**
     * Opens this app's page in the system settings, where the user can grant a permission that
     * was denied for good; falls back to the settings home where that page is missing.
     */
    fun dumpSettingDetailPage(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val fallback = Intent(Settings.ACTION_SETTINGS)
            if (context !is Activity) {
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(fallback)
        }
    }
}
