/*
 * Reads the top and bottom insets of a calendar cell from a style resource once and keeps them as
 * pixel offsets. create is the only way to build one, and the getters hand the values back
 * unchanged.
 */
package com.torviria.widget.datepicker;

import android.content.Context;
import android.content.res.TypedArray;

/** The insets of a calendar cell, as its VAnimatorTextView style gives them. */
final class CalendarItemStyle {

    private final int topInset;
    private final int bottomInset;

    private CalendarItemStyle(int topInset, int bottomInset) {
        this.topInset = topInset;
        this.bottomInset = bottomInset;
    }

    static CalendarItemStyle create(Context context, int styleResId) {
        // An inset that the style leaves out reads as 0.
        TypedArray a = context.obtainStyledAttributes(styleResId, R.styleable.VAnimatorTextView);
        CalendarItemStyle style = new CalendarItemStyle(
                a.getDimensionPixelOffset(R.styleable.VAnimatorTextView_android_insetTop, 0),
                a.getDimensionPixelOffset(R.styleable.VAnimatorTextView_android_insetBottom, 0));
        // Recycled only after both insets are copied into the new object, so the TypedArray is
        // needed only inside this method.
        a.recycle();
        return style;
    }

    int getTopInset() {
        return topInset;
    }

    int getBottomInset() {
        return bottomInset;
    }
}
