/*
 * Routes all logging through a few base methods: debug and verbose check the isDebug flag, while
 * info, warn and error always write. The short and alias names only forward, and the tagless forms
 * use the kit's tag. Every message passes through String.valueOf, so a null message is written as
 * the text null.
 */
package com.torviria.core.utils;

import android.util.Log;

/**
 * The kit's log: android.util.Log under the names the widgets call. Debug messages are written when
 * the "torviria" tag is loggable at DEBUG (adb shell setprop log.tag.torviria DEBUG).
 */
public final class LogUtil2 {
    private static final String TAG = "torviria";

    /** Whether the debug messages are written; one switch under the names the callers read. */
    public static final boolean isDebug = Log.isLoggable(TAG, Log.DEBUG);
    public static final boolean DEBUG = isDebug;
    public static final boolean sDebug = isDebug;
    public static final boolean debugEnabled = isDebug;
    public static final boolean isDebugEnabled = isDebug;

    private LogUtil2() {
    }

    public static void debug(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void verbose(String msg) {
        // Verbose shares the debug gate and always uses the kit's tag.
        if (isDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void trace(String msg) {
        debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logTrace(String msg) {
        trace(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * Routed to debug like d, so it writes nothing unless isDebug is set.
     */
    public static void b(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    /**
     * Logs at error level with the kit's tag, the same as e(String).
     */
    public static void c(String msg) {
        error(msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
