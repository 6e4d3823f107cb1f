/*
 * Resolves the badge background and text colours from colour resources through
 * DrawableUtils.getColor. They are returned as a two-element array, background first.
 */
package com.torviria.widget.vbadgedrawable;

import android.content.Context;

import com.torviria.core.utils.DrawableUtils;

/** The badge colours of the ROM styles. */
public final class VBadgeDrawableUtils {
    private VBadgeDrawableUtils() {
    }

    /** {background, text} of the ROM 13.5 and later badge: red with white text. */
    public static int[] romMergeColor_BgTextColor(Context context, float romVersion, int badgeResId) {
        // A new array is built on every call, so one caller changing it does not affect another.
        return new int[]{
                DrawableUtils.getColor(context, R.color.torviria_badgedrawable_colortype_red_rom13_5),
                DrawableUtils.getColor(context, R.color.torviria_badgedrawable_textcolor_rom13_5)};
    }
}
