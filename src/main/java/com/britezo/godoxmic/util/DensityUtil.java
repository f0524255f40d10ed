/*
 * Converts dp to pixels using the screen density. At density 2.75, 10 dp becomes Math.round(27.5),
 * which is 28 pixels.
 */
package com.britezo.godoxmic.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels for this screen, rounded to the nearest pixel (negative values too).
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }
}
