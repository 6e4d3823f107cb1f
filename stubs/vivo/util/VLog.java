/*
 * Stand-in for the phone system's log class vivo.util.VLog (not served anywhere): the members the
 * app calls, written to android.util.Log.
 */
package vivo.util;

import android.util.Log;

public final class VLog {
    private VLog() {
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
