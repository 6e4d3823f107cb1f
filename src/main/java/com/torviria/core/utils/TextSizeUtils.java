/*
 * Forwards a font-level cap unchanged to FontUtils.limitFontLevel; maxLevel is the level itself,
 * not the tenfold value that TextViewUtils.setMaxFontSize takes.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.widget.TextView;

/** The font-size level limit under its short name; FontUtils does the work. */
public final class TextSizeUtils {
    private TextSizeUtils() {
    }

    public static void h(Context context, TextView view, int maxLevel) {
        FontUtils.limitFontLevel(context, view, maxLevel);
    }
}
