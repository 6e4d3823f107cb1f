/*
 * Uses the system display density, not the density of any particular context.
 */
package com.torviria.core.utils;

import android.content.res.Resources;

/** dp and px at the screen's density. The kit's other dp helpers call this one. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds the result: 1dp at density 2.75 gives 3.25, so 3px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
