/*
 * Reads the navigation-bar insets of the activity's root window and treats any nonzero bottom,
 * left or right inset as a bar being shown.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/** Whether the activity's window shows a navigation bar. */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // Root insets are null until the decor view is attached, so early calls report no bar.
        if (insets == null) {
            return false;
        }
        Insets bars = insets.getInsets(WindowInsets.Type.navigationBars());
        // Side insets count because the bar can sit on the left or right in landscape.
        return bars.bottom > 0 || bars.left > 0 || bars.right > 0;
    }
}
