/*
 * Both directions delegate to DensityUtils: dp2Px returns whole pixels, while px2Dp keeps the
 * fractional dp value.
 */
package com.torviria.core.utils;

/** dp to px under this name; DensityUtils does the work. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dp2Px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static float px2Dp(float px) {
        return DensityUtils.px2dp(px);
    }
}
