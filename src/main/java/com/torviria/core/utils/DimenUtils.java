/*
 * Stateless holder with one static method; the private constructor blocks instances.
 */
package com.torviria.core.utils;

/** dp to px under its short name; DensityUtils does the work. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int a(int dp) {
        return DensityUtils.dp2px(dp);
    }
}
