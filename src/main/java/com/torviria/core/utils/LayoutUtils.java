/*
 * Passes the context to RtlUtils.isRtl, which reads that context's own configuration, not the
 * system's.
 */
package com.torviria.core.utils;

import android.content.Context;

/** Right-to-left under this name; RtlUtils does the work. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static boolean isRtl(Context context) {
        return RtlUtils.isRtl(context);
    }
}
