// Stand-in for the account SDK's package helpers; there is no system account app here (version 0).
package com.evmerel.account.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AccountUtils {
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static boolean isAppDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isSystemSign(Context context, String packageName) {
        return context.getPackageManager().checkSignatures("android", packageName) == PackageManager.SIGNATURE_MATCH;
    }

    public static String getAccountVersionName() {
        return "";
    }

    public static int getAccountVersion() {
        return 0;
    }

    public static boolean isAccountSupportAIDLVerifyPassword() {
        return false;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
