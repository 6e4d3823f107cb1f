/*
 * Gives FontUtils weight handling two more names for setting a weight, which passes through
 * unchanged, and one name for resetting it.
 */
package com.torviria.core.utils;

import android.widget.TextView;

/** Font weight under these names; FontUtils does the work. */
public final class TextWeightUtils {
    private TextWeightUtils() {
    }

    public static void setTextWeight(TextView view, int weight) {
        FontUtils.setFontWeight(view, weight);
    }

    public static void setWeight(TextView view, int weight) {
        FontUtils.setFontWeight(view, weight);
    }

    public static void resetWeight(TextView view) {
        FontUtils.resetFontWeight(view);
    }
}
