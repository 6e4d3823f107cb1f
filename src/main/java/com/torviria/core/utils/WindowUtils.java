/*
 * Reports whether an activity is in multi-window mode, treating a null activity as not in it.
 */
package com.torviria.core.utils;

import android.app.Activity;

/** Window state of an activity. */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static boolean isInMultiWindow(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }
}
