/*
 * Turns what a picker returns into a path the upload code can read, and turns an edited bitmap
 * into an upload-sized JPEG. A content URI is first asked for its media-store path. Only when that
 * path is missing or unreadable is the content copied into a "picked" folder under the cache
 * directory. Both results live in the app cache, which the system may clear when storage runs low.
 */
package com.britezo.godoxmic.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    private static final String PICKED_DIR = "picked";
    private static final String AVATAR_FILE = "avatar_upload.jpg";

    /**
     * A readable file path for uri: the path of a file:// uri; for a content:// uri the media
     * store's path when this app can read that file, otherwise a copy of the content in the cache
     * directory. Null when the content cannot be read.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // URIs with other schemes, such as http, are never read.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        // A path from the DATA column is used only if this app can actually read that file; under
        // scoped storage it often cannot, which leads to the copy.
        String dataPath = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (!TextUtils.isEmpty(dataPath)) {
            File file = new File(dataPath);
            if (file.isFile() && file.canRead()) {
                return dataPath;
            }
        }
        try {
            return copyToCache(context, uri).getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Writes bitmap as a JPEG in the cache directory, lowering the quality step by step until the
     * file passes FileSizeUtil.isSatisfyUpload (or the lowest quality is reached).
     */
    public static File getFileFromBitmap(Context context, Bitmap bitmap) throws IOException {
        // The file name is fixed, so each call overwrites the file the previous call returned.
        File file = new File(context.getCacheDir(), AVATAR_FILE);
        // Quality steps through 90, 80 and so on down to 10, which is at most nine compressions.
        // At 10 the file is returned even if it is still over the limit, so the limit is not
        // guaranteed.
        int quality = 90;
        while (true) {
            try (OutputStream os = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                    throw new IOException("cannot compress the picture");
                }
            }
            if (FileSizeUtil.isSatisfyUpload(file) || quality <= 10) {
                return file;
            }
            quality -= 10;
        }
    }

    private static String queryString(Context context, Uri uri, String column) {
        // Any failure here yields null instead of an exception.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // Providers that do not know the column throw; the caller falls back to a copy.
        }
        return null;
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        // Only the last path segment, so a provider-given name cannot leave the directory.
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        // new File(name).getName() keeps only the part after the last slash, so "a/../b.jpg"
        // becomes "b.jpg".
        name = name == null ? "" : new File(name).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            // The timestamp name replaces an empty or directory-like name. Two picks with the same
            // display name overwrite each other.
            name = "picked_" + System.currentTimeMillis();
        }
        File dir = new File(context.getCacheDir(), PICKED_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        // The output file is created before the null check, so a null stream leaves an empty file
        // behind, and the catch below deletes it.
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(file)) {
            if (is == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            // After cleanup, IO and security errors make getFileAbsolutePath return null, while
            // other runtime errors reach its caller.
            throw e;
        }
        return file;
    }
}
