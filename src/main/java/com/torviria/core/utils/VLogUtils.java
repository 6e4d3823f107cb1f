/*
 * Sends d to LogUtil2.debug and i to LogUtil2.info with the tag and message unchanged.
 */
package com.torviria.core.utils;

/** The list item's log names; they write through LogUtil2. */
public final class VLogUtils {
    private VLogUtils() {
    }

    public static void d(String tag, String msg) {
        LogUtil2.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil2.info(tag, msg);
    }
}
