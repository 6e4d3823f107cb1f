/*
 * A null Boolean counts as false instead of throwing on unboxing.
 */
package com.torviria.core.utils;

/** Boxed booleans, null being false. */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static boolean toBoolean(Boolean value) {
        return value != null && value;
    }
}
