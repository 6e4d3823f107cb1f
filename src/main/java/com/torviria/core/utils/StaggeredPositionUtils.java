/*
 * Hands the per-span position array, the span index and the fallback value unchanged to
 * IntArrayUtils.getOrDefault, adding no checks of its own.
 */
package com.torviria.core.utils;

/** Picks one span's position from a staggered grid's per-span positions. */
public final class StaggeredPositionUtils {
    private StaggeredPositionUtils() {
    }

    public static int pickPosition(int[] positions, int span, int def) {
        return IntArrayUtils.getOrDefault(positions, span, def);
    }
}
