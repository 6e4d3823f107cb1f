/*
 * Fills the caller's two-slot array with the view's window coordinates; a null view or array
 * leaves it untouched.
 */
package com.torviria.core.utils;

import android.view.View;

/** A view's place in its window. */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static void getLocationInWindow(View view, int[] location) {
        if (view != null && location != null) {
            view.getLocationInWindow(location);
        }
    }
}
