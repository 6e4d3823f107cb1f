/*
 * At a system scale of 1.3, level 4 (1.3) counts as reached but level 5 (1.5) does not.
 * Out-of-range levels clamp through FontUtils.getFontScale.
 */
package com.torviria.core.utils;

import android.content.Context;

/** Compares the system font scale with the font-size levels. */
public final class FontSizeUtils {
    private FontSizeUtils() {
    }

    /** Whether the system font scale is at least that of the level. */
    public static boolean isFontSizeLevelAtLeast(Context context, int level) {
        return context.getResources().getConfiguration().fontScale >= FontUtils.getFontScale(level);
    }
}
