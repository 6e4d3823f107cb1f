/*
 * The weights sum to 1, so white gives 255, black gives 0, and pure green gives about 149.7.
 */
package com.torviria.core.utils;

import android.graphics.Color;

/** The grey level (0..255 luminance) of a colour. */
public final class ColorGrayUtils {
    private ColorGrayUtils() {
    }

    public static float getGrayLevel(int color) {
        return 0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color);
    }
}
