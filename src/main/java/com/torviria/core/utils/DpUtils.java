/*
 * Stateless, non-instantiable holder whose one method returns DensityUtils.dp2px unchanged.
 */
package com.torviria.core.utils;

/** dp to px under this name; DensityUtils does the work. */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dp2Px(float dp) {
        return DensityUtils.dp2px(dp);
    }
}
