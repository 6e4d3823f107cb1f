// Stand-in for the account SDK's library context holder (used by AccountSdkInitHelper).
package com.evmerel.account.base.common;

import android.content.Context;

public class AccountBaseLib {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
