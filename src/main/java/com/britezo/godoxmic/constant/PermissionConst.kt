/*
 * Picks, on every read, the permission to request before reading a gallery image, because Android
 * 13 moved image reads out of the storage permission.
 */
package com.britezo.godoxmic.constant

import android.Manifest
import android.os.Build

object PermissionConst {

    /**
     * Reading pictures from the gallery: READ_MEDIA_IMAGES from Android 13 (TIRAMISU) on,
     * READ_EXTERNAL_STORAGE before.
     */
    val readImagePermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
}
