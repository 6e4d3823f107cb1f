// Stand-in for the account SDK's logger.
package com.evmerel.account.base.utils;

import android.util.Log;

public class AccountLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
