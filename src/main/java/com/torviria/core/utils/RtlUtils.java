/*
 * Compares a Configuration's layout direction with RTL. The context form reads that context's
 * resources. The no-argument form reads Resources.getSystem(), which reflects the system locale
 * rather than any app-level override.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

/** Right-to-left layout direction; LayoutUtils and LayoutDirectionUtils call it. */
public final class RtlUtils {
    private RtlUtils() {
    }

    public static boolean isRtl(Context context) {
        return isRtl(context.getResources().getConfiguration());
    }

    public static boolean isRtl() {
        return isRtl(Resources.getSystem().getConfiguration());
    }

    private static boolean isRtl(Configuration config) {
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
