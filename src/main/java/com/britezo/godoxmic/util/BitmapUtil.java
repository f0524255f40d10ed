/*
 * Loads a picked image at a size fit for the avatar flow without decoding the full image into
 * memory. The content is read twice: first only the dimensions, then the pixels at the sample size
 * worked out from them. Each pass opens its own stream from the content resolver, because the
 * first stream has already been consumed.
 */
package com.britezo.godoxmic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * Longest side, in pixels, that getBitmapFormUri aims for.
     */
    private static final int MAX_SIDE = 1080;

    /**
     * Decodes the picture at uri, sampled down by a power of two until its longer side is at most
     * MAX_SIDE.
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only pass: BitmapFactory fills outWidth and outHeight and returns no pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                throw new IOException("cannot open " + uri);
            }
            BitmapFactory.decodeStream(input, null, bounds);
        }
        // Zero or negative sizes mean the decoder did not recognise the data as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + uri);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        // Example: a 4000-pixel side tries 1, then 2 (2000 is still over 1080), then 4 (1000), so
        // sampleSize is 4. A side of 1080 or less keeps 1.
        while (longer / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds inSampleSize down to a power of two, and the loop above only produces
        // powers of two.
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                throw new IOException("cannot open " + uri);
            }
            bitmap = BitmapFactory.decodeStream(input, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }
}
