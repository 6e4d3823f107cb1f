/*
 * Looks up the framework's navigation_bar_height dimension by name and returns it in pixels. Where
 * the lookup finds no id (0), the height is 0.
 */
package com.torviria.core.utils;

import android.content.Context;

/** The navigation bar's height, from the framework's dimension. */
public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
