/*
 * Both methods forward unchanged to FontUtils, so scales come back as a fresh copy and levels
 * below 1 leave the view alone.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.widget.TextView;

/** Font-size levels; FontUtils does the work. */
public final class FontSizeLimitUtils {
    private FontSizeLimitUtils() {
    }

    public static float[] getFontScales() {
        return FontUtils.getFontScales();
    }

    public static void limitFontSize(Context context, TextView view, int maxLevel) {
        FontUtils.limitFontLevel(context, view, maxLevel);
    }
}
