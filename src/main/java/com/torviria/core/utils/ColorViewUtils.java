/*
 * Stateless forwarders to DrawableUtils and ViewUtils, adding only the opacity-to-alpha
 * conversion.
 */
package com.torviria.core.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Colour alpha and view backgrounds for the popup's highlight. */
public final class ColorViewUtils {
    private ColorViewUtils() {
    }

    /** The colour at the given opacity (0..1). */
    public static int applyAlpha(int color, float opacity) {
        // An opacity of 0.5 gives 127.5, which Math.round makes 128 before DrawableUtils applies
        // it.
        return DrawableUtils.withAlpha(color, Math.round(opacity * 255));
    }

    public static void setBackground(View view, Drawable background) {
        ViewUtils.setViewBackground(view, background);
    }
}
