/*
 * Passes the boxed flag to BooleanUtils.toBoolean and returns that result unchanged.
 */
package com.torviria.core.utils;

/** Boxed flags, null being false; BooleanUtils does the work. */
public final class FlagUtils {
    private FlagUtils() {
    }

    public static boolean isTrue(Boolean flag) {
        return BooleanUtils.toBoolean(flag);
    }
}
