/*
 * Stand-in for the HTTP DNS SDK's common report fields (com.vivo.httpdns.common.CommonParams), which
 * the first commit lacks: the caller's package, the app's version name, the SDK version and the
 * device model.
 */
package com.vivo.httpdns.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vivo.httpdns.BuildConfig;

public class CommonParams {
    private final String packageName;
    private final String appVersion;
    private final String deviceModel;

    public CommonParams(Context context, String packageName) {
        this.packageName = packageName;
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always known; an empty version is reported otherwise.
        }
        this.appVersion = version;
        this.deviceModel = Build.MODEL;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
