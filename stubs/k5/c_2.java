/*
 * Stand-in for the log of the phone system's hover-effect SDK (k5.c_2): e(String) writes an
 * error line under the SDK's tag.
 */
package k5;

import android.util.Log;

public final class c_2 {
    private static final String TAG = "HoverEffect";

    private c_2() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
