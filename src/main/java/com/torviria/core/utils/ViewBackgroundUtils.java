/*
 * Hands the view and drawable unchanged to ViewUtils.setViewBackground, so null handling is left
 * to that method.
 */
package com.torviria.core.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A view's background under this name; ViewUtils does the work. */
public final class ViewBackgroundUtils {
    private ViewBackgroundUtils() {
    }

    public static void setBackground(View view, Drawable background) {
        ViewUtils.setViewBackground(view, background);
    }
}
