/*
 * Static text, colour, background and padding helpers that mostly forward to ViewUtils,
 * DrawableUtils, TextViewUtils and FontUtils; only the padding check does work of its own.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/** Text and background styling of the toolbar's menu items. */
public final class ViewStyleUtils {
    private ViewStyleUtils() {
    }

    public static ColorStateList getColorStateList(Context context, int colorResId) {
        return DrawableUtils.getColorStateList(context, colorResId);
    }

    /**
     * Wraps one colour into a list that gives that colour in every state, so pressed or disabled
     * states show no change.
     */
    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /**
     * ViewUtils ignores a null colour list, so the current text colour stays in place.
     */
    public static void setTextColor(TextView view, ColorStateList colors) {
        ViewUtils.setTextColorList(view, colors);
    }

    /** The text size of a dimension resource. */
    public static void setTextSize(TextView view, int dimenResId) {
        TextViewUtils.setTextSizeByResId(view, dimenResId);
    }

    public static void setBackground(View view, Drawable background) {
        ViewUtils.setViewBackground(view, background);
    }

    /** Sets the padding where it differs; whether it did. */
    public static boolean setPaddingIfChanged(View view, int left, int top, int right, int bottom) {
        // Unlike the ViewUtils setters, this has no null check, so the view must not be null, and
        // the padding is absolute left and right, not start and end. Example: with padding
        // 8,4,8,4, a call with 8,4,8,6 sets all four and returns true; repeating that call returns
        // false and leaves the view untouched.
        if (view.getPaddingLeft() == left && view.getPaddingTop() == top && view.getPaddingRight() == right
                && view.getPaddingBottom() == bottom) {
            return false;
        }
        view.setPadding(left, top, right, bottom);
        return true;
    }

    public static void tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        ViewUtils.setDrawableTintList(drawable, tint, mode);
    }

    /** The refresh header's button text: medium weight. */
    public static void applyButtonStyle(TextView view) {
        FontUtils.setFontWeight(view, FontUtils.WEIGHT_MEDIUM);
    }
}
