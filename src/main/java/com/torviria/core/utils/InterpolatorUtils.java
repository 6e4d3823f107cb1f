/*
 * All three factories return a new PathInterpolator for the curve from (0,0) to (1,1) with control
 * points (x1,y1) and (x2,y2). The two extra names only forward to createPathInterpolator.
 */
package com.torviria.core.utils;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Cubic Bezier interpolators from their two control points. */
public final class InterpolatorUtils {
    private InterpolatorUtils() {
    }

    public static Interpolator createPathInterpolator(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

    public static Interpolator create(float x1, float y1, float x2, float y2) {
        return createPathInterpolator(x1, y1, x2, y2);
    }

    public static Interpolator createCubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        return createPathInterpolator(x1, y1, x2, y2);
    }
}
