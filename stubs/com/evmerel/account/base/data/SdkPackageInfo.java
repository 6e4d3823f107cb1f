// Stand-in for the account SDK's record of the host app and SDK versions (filled by AccountSdkInitHelper).
package com.evmerel.account.base.data;

import android.content.Context;

public class SdkPackageInfo {
    private static final SdkPackageInfo INSTANCE = new SdkPackageInfo();

    public Context context;
    public String packageName;
    public int versionCode;
    public String versionName;
    public boolean isDebug;
    public String sdkVersionName;
    public int sdkVersionCode;
    public boolean isSystemApp;
    public int passportSdkVersion;

    public static SdkPackageInfo getInstance() {
        return INSTANCE;
    }

    public boolean isImportPassportSdk() {
        return passportSdkVersion > 0;
    }
}
