/*
 * Null-aware helpers: isEqual treats two nulls as equal, and getOrDefault swaps in the fallback
 * only for null, never for empty values.
 */
package com.torviria.core.utils;

import java.util.Objects;

/** Boxed values: equality and defaults for null. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <T> T getOrDefault(T value, T def) {
        return value != null ? value : def;
    }
}
