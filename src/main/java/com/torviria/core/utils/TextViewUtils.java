/*
 * Sets up TextView text: a five-state colour list, default weights through TextStyleUtils, a
 * font-level cap through FontUtils, and a pixel text size taken from a dimension resource.
 */
package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.widget.TextView;

/** Text view styles, sizes and colour state lists. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** A colour per state: pressed, selected, focused, disabled, else normal. */
    public static ColorStateList createStateList(int normal, int pressed, int selected, int focused, int disabled) {
        // ColorStateList uses the first row whose states all match, so a pressed and selected view
        // gets the pressed colour. The disabled row needs only the not-enabled state, and the
        // empty last row matches anything.
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_selected, android.R.attr.state_enabled},
                {android.R.attr.state_focused, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                {}
        };
        // The colours follow the row order, so normal goes last even though it is the first
        // parameter.
        return new ColorStateList(states, new int[]{pressed, selected, focused, disabled, normal});
    }

    public static void applyTextStyle(TextView view) {
        TextStyleUtils.applyTextStyle(view);
    }

    public static void setDefaultFontStyle(TextView view) {
        TextStyleUtils.applyContentStyle(view);
    }

    public static void setDefaultStyle(TextView view) {
        TextStyleUtils.applyContentStyle(view);
    }

    /** The text keeps to the font-size level of the tens of the value (70 is level 7). */
    public static void setMaxFontSize(TextView view, int maxLevelTimesTen) {
        if (view != null) {
            // Integer division truncates: 75 gives level 7, and any value below 10 gives level 0.
            FontUtils.limitFontLevel(view.getContext(), view, maxLevelTimesTen / 10);
        }
    }

    public static void setTextColorStateList(TextView view, ColorStateList colors) {
        ViewUtils.setTextColorList(view, colors);
    }

    public static void setTextSizeByResId(TextView view, int dimenResId) {
        if (view != null && DrawableUtils.isValidResId(dimenResId)) {
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to keep
            // it from being scaled twice; a null view or an id that DrawableUtils.isValidResId
            // rejects changes nothing.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(dimenResId));
        }
    }
}
