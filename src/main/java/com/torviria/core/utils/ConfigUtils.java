/*
 * c reads the context's current configuration on each call; portrait, square and undefined
 * orientations all give false.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;

/** Configuration checks under short names. */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    /** Whether the context's screen is in landscape. */
    public static boolean c(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
