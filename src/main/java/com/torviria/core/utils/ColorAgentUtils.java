/*
 * Keeps no state: each call goes straight to VThemeIconUtils or ViewHelper, so their rules decide
 * every answer and every effect.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.view.View;

/**
 * The phone system's night-mode drawing of views: isEnabled tells whether the context is in night
 * mode, applyToView sets the view's system night mode (ViewHelper).
 */
public final class ColorAgentUtils {
    private ColorAgentUtils() {
    }

    public static boolean isEnabled(Context context, int mode) {
        return VThemeIconUtils.isNightMode(context);
    }

    public static void applyToView(Context context, View view, int mode) {
        ViewHelper.setNightMode(view, mode);
    }
}
