// Stand-in for the banner library's BannerUtils: the dp-to-pixel conversion MainActivity uses.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public final class BannerUtils {

    private BannerUtils() {
    }

    /** Converts density-independent pixels to whole pixels with the screen's display density. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
