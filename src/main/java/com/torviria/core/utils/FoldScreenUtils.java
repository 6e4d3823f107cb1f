/*
 * Answers by passing the context straight to DeviceUtils.i and returning its result unchanged.
 */
package com.torviria.core.utils;

import android.content.Context;

/** Whether the context shows on a flip phone's cover screen; DeviceUtils does the work. */
public final class FoldScreenUtils {
    private FoldScreenUtils() {
    }

    public static boolean isXFlipFold(Context context) {
        return DeviceUtils.i(context);
    }
}
