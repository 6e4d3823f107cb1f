/*
 * Reads motion values from the context's theme: each method resolves an attribute, following
 * references, and returns the theme's value only when it has the expected kind, otherwise the
 * caller's default. Neither method throws for a missing attribute.
 */
package com.torviria.widget.navigation.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

/** Motion durations and easings from theme attributes, with defaults where the theme has none. */
public final class VMotionUtils {
    private VMotionUtils() {
    }

    public static int resolveThemeDuration(Context context, int attrResId, int defaultDuration) {
        TypedValue value = new TypedValue();
        // Only integer-typed values pass; value.data then holds the integer itself, e.g. 300 for a
        // duration of 300.
        if (context.getTheme().resolveAttribute(attrResId, value, true) && value.type >= TypedValue.TYPE_FIRST_INT
                && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return defaultDuration;
    }

    /** The theme's interpolator resource for the attribute; the default where it has none. */
    public static TimeInterpolator resolveThemeInterpolator(Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrResId, value, true) && value.type == TypedValue.TYPE_REFERENCE
                && value.resourceId != 0) {
            // A reference that fails to load falls back to the default instead of failing the
            // caller.
            try {
                return AnimationUtils.loadInterpolator(context, value.resourceId);
            } catch (RuntimeException e) {
                return defaultInterpolator;
            }
        }
        return defaultInterpolator;
    }
}
