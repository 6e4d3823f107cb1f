/*
 * Gives the simple class name, or the text null for a missing manager, and never throws.
 */
package com.torviria.core.utils;

/** Names a layout manager for the logs. */
public final class LayoutManagerUtils {
    private LayoutManagerUtils() {
    }

    public static String getClassName(Object layoutManager) {
        return layoutManager == null ? "null" : layoutManager.getClass().getSimpleName();
    }
}
