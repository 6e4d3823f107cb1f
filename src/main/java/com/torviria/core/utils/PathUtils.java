/*
 * Builds a new clockwise Path on each call.
 */
package com.torviria.core.utils;

import android.graphics.Path;

/** A rounded rectangle whose corners are each rounded or square. */
public final class PathUtils {
    private PathUtils() {
    }

    public static Path getRoundRectPath(float left, float top, float right, float bottom, float radius,
            boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        Path path = new Path();
        // The radius is capped at half the shorter side and floored at 0. For example, 100x40 with
        // radius 30 uses 20, and inverted bounds give 0.
        float r = Math.max(0, Math.min(radius, Math.min(right - left, bottom - top) / 2));
        float tl = topLeft ? r : 0;
        float tr = topRight ? r : 0;
        float br = bottomRight ? r : 0;
        float bl = bottomLeft ? r : 0;
        // The eight radii run top-left, top-right, bottom-right, bottom-left, each as an x,y pair.
        path.addRoundRect(left, top, right, bottom, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }
}
