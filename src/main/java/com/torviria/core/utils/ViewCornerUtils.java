/*
 * Passes the radius unchanged to ViewCompatUtils.setOutlineRadius, so a radius of 0 or below
 * leaves clipping off.
 */
package com.torviria.core.utils;

import android.view.View;

/** Rounded corners under this name; ViewCompatUtils does the work. */
public final class ViewCornerUtils {
    private ViewCornerUtils() {
    }

    public static void setCornerRadius(View view, float radius) {
        ViewCompatUtils.setOutlineRadius(view, radius);
    }
}
