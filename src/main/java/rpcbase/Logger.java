/*
 * A thin android.util.Log wrapper with five levels that passes messages through unchanged.
 */
package rpcbase;

import android.util.Log;

/**
 * Log helper of the RPC channel.
 */
public class Logger {
    /**
     * One fixed tag serves every level, so a single logcat filter shows the whole channel.
     */
    private static final String TAG = "IxreTro";

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
