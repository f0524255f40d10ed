/*
 * Checks a file against the 2 MiB avatar limit. FileUtil.getFileFromBitmap uses it to decide when
 * its JPEG is small enough.
 */
package com.britezo.godoxmic.util;

import java.io.File;

public class FileSizeUtil {

    /**
     * Largest file accepted for an avatar upload.
     */
    public static final long MAX_UPLOAD_SIZE = 2L * 1024 * 1024;

    /**
     * True when file exists and is no larger than MAX_UPLOAD_SIZE.
     */
    public static boolean isSatisfyUpload(File file) {
        // A directory or a missing file fails isFile. A file of exactly 2,097,152 bytes still
        // passes.
        return file != null && file.isFile() && file.length() <= MAX_UPLOAD_SIZE;
    }
}
