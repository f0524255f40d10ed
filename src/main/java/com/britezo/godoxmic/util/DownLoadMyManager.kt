/*
 * Resolves a "download" folder under the app's external cache directory and fetches a named file
 * into it through DownloadUtil, unless a file of that name is already there. Success, progress and
 * failure callbacks are all posted to the main looper. getDownDirPath is shared by the existence
 * check and the download target, so both always agree on the location.
 */
package com.britezo.godoxmic.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import java.io.File

object DownLoadMyManager {

    fun getDownDirPath(context: Context): String {

        return context.externalCacheDir?.absolutePath + "/download"
    }

    fun down(
        context: Context, name: String, downUrl: String,
        onDownSuccess: (File) -> Unit,
        onDownloading: ((Int) -> Unit)? = null,
        onDownloadFailed: ((String) -> Unit)? = null
    ) {
        // An empty name returns at once, and none of the callbacks ever fire.
        if (TextUtils.isEmpty(name)) {
            return
        }
        // Posting every callback to the main looper lets callers update views no matter which
        // thread the listener is invoked on.
        val handler = Handler(Looper.getMainLooper())
        val downDirPath = getDownDirPath(context)
        val file = File(downDirPath, name)
        // Any existing file with this name counts as complete and is returned without contacting
        // downUrl.
        if (!file.exists()) {
            DownloadUtil.get()
                .download(downUrl, downDirPath, name, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(file: File) {
                        handler.post {
                            onDownSuccess(file)
                        }
                    }

                    override fun onDownloading(progress: Int) {
                        handler.post {
                            onDownloading?.invoke(progress)
                        }
                    }

                    override fun onDownloadFailed(e: Exception) {
                        handler.post {
                            // A null exception message becomes the text "null".
                            onDownloadFailed?.invoke(e.message.toString())
                        }

                    }
                })
        } else {
            // Posting even the cached result keeps delivery asynchronous, so onDownSuccess never
            // runs before down returns.
            handler.post {
                onDownSuccess(file)
            }

        }

    }
}
