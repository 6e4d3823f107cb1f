/*
 * Answers night mode from the context's configuration through VThemeIconUtils.isNightMode, with
 * isDarkMode as a second name, and hands a view's mode to ViewHelper.setNightMode.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.view.View;

/** Night mode of the user's current configuration, and of views (ViewHelper). */
public final class UserSession {
    private UserSession() {
    }

    public static boolean isNightMode(Context context) {
        return VThemeIconUtils.isNightMode(context);
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static void apply(View view, int mode) {
        ViewHelper.setNightMode(view, mode);
    }
}
