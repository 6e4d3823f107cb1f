/*
 * Stand-in for the HTTP DNS SDK's logger (com.vivo.httpdns.log.Logger), which the first commit
 * lacks: writes to android.util.Log under an "HttpDns." tag.
 */
package com.vivo.httpdns.log;

import android.util.Log;

public final class Logger {
    private static final String PREFIX = "HttpDns.";

    public static volatile boolean enabled = true;

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }
}
