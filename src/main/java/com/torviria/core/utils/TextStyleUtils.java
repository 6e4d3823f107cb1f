/*
 * Maps text roles to weights: the title methods set FontUtils.WEIGHT_MEDIUM, and the content, text
 * and summary methods all reach applyContentStyle for FontUtils.WEIGHT_REGULAR.
 */
package com.torviria.core.utils;

import android.widget.TextView;

/** The kit's text styles: titles medium, other text regular. */
public final class TextStyleUtils {
    private TextStyleUtils() {
    }

    public static void applyTitleStyle(TextView view) {
        FontUtils.setFontWeight(view, FontUtils.WEIGHT_MEDIUM);
    }

    public static void setTitleTextStyle(TextView view) {
        applyTitleStyle(view);
    }

    public static void applyContentStyle(TextView view) {
        FontUtils.setFontWeight(view, FontUtils.WEIGHT_REGULAR);
    }

    public static void applyTextStyle(TextView view) {
        applyContentStyle(view);
    }

    /**
     * Summaries share the content weight, so changing applyContentStyle changes all three regular
     * styles at once.
     */
    public static void setSummaryTextStyle(TextView view) {
        applyContentStyle(view);
    }
}
