/*
 * Forwards the view and weight unchanged to FontUtils.setFontWeight, so its null check and weight
 * scale apply.
 */
package com.torviria.core.utils;

import android.widget.TextView;

/** Font weight under this name; FontUtils does the work. */
public final class FontWeightUtils {
    private FontWeightUtils() {
    }

    public static void setFontWeight(TextView view, int weight) {
        FontUtils.setFontWeight(view, weight);
    }
}
