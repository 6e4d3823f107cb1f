/*
 * Reads the system-wide configuration through RtlUtils.isRtl(), so it needs no context.
 */
package com.torviria.core.utils;

/** Right-to-left of the system configuration; RtlUtils does the work. */
public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static boolean isRtl() {
        return RtlUtils.isRtl();
    }
}
