// Stand-in for the account SDK's passport check: there is no system passport service here.
package com.evmerel.account.base.manager;

import android.content.Context;

public class PassportSupportChecker {
    public static boolean isSupported(Context context) {
        return false;
    }
}
