/*
 * Wraps TextUtils.isEmpty, so both null and zero-length text count as empty.
 */
package com.torviria.core.utils;

import android.text.TextUtils;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
