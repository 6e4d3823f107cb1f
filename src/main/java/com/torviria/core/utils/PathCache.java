/*
 * Remembers the last path and the nine inputs that built it. It returns the same Path object until
 * any input changes, so callers must not modify it.
 */
package com.torviria.core.utils;

import android.graphics.Path;

import java.util.Arrays;

/** Keeps the last rounded-rectangle path and makes a new one only when its shape changes. */
public class PathCache {
    private Path mPath;
    private Object[] mKey;

    public Path getRoundRectPath(float radius, float left, float top, float right, float bottom,
            boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        Object[] key = {radius, left, top, right, bottom, topLeft, topRight, bottomLeft, bottomRight};
        // Boxed values compare by equals, so 0f and -0f count as different keys.
        if (mPath == null || !Arrays.equals(key, mKey)) {
            mPath = PathUtils.getRoundRectPath(left, top, right, bottom, radius, topLeft, topRight, bottomRight, bottomLeft);
            mKey = key;
        }
        return mPath;
    }
}
