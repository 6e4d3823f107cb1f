// Stand-in for the tracker SDK's logger.
package com.vivo.vcodecommon.logcat;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
