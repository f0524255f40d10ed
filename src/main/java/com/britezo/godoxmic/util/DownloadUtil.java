/*
 * Fetches a URL on OkHttp's background thread and streams the body to disk. It reports percent
 * progress, then the finished file or the failure, to one listener. A single lazily created client
 * is shared by all downloads. Each call ends in onDownloadSuccess or onDownloadFailed, and the
 * response is closed in every case.
 */
package com.britezo.godoxmic.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp. The bytes go to "fileName.tmp" first, which is renamed to fileName
 * only once the whole body has arrived, so a file under the final name is always complete.
 * Callbacks run on OkHttp's worker thread.
 */
public class DownloadUtil {

    /**
     * volatile, so the double-checked lock in get() never hands out an instance that is only
     * partly built.
     */
    private static volatile DownloadUtil instance;

    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadUtil get() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-HTTP URL.
            // That failure is reported at once on the caller's thread, unlike every other outcome.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation arrive here, before any file is
                // touched.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File tempFile = null;
                try {
                    ResponseBody body = response.body();
                    // Non-2xx answers such as 404 fail here, so an error page is never saved under
                    // fileName.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    File dir = new File(saveDir);
                    // mkdirs returns false when the directory already exists, so isDirectory is
                    // checked first. mkdirs also creates any missing parents.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    File file = new File(dir, fileName);
                    tempFile = new File(dir, fileName + ".tmp");
                    // contentLength is -1 when the server sends no length, as with chunked bodies.
                    // That switches off both the progress reports and the size check below.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(tempFile)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // sum * 100 is computed as a long, so large files cannot overflow
                                // it: 512 KB of 2 MB gives 25. A percent is reported only when it
                                // changes, so there are at most 101 calls.
                                int progress = (int) (sum * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    listener.onDownloading(progress);
                                }
                            }
                        }
                        os.flush();
                    }
                    // A connection cut short can still end the stream normally; comparing the
                    // bytes read with the announced length catches that.
                    if (total > 0 && sum != total) {
                        throw new IOException("incomplete download: " + sum + " of " + total + " bytes");
                    }
                    // File.renameTo does not replace an existing target on every platform, so the
                    // old file is deleted first. Between the delete and the rename, no file exists
                    // under the final name.
                    if (file.exists() && !file.delete()) {
                        throw new IOException("cannot replace " + file);
                    }
                    if (!tempFile.renameTo(file)) {
                        throw new IOException("cannot rename " + tempFile + " to " + file);
                    }
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                    listener.onDownloadFailed(e);
                } finally {
                    // Closing the response releases the connection even when the body was never
                    // read.
                    response.close();
                }
            }
        });
    }

    /**
     * Implementations that touch views must switch to the main thread themselves.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress percent done, 0 to 100; only reported when the size is known
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
