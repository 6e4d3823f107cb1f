// Stand-in for the upgrade library's query answer; stat 210 means a new version is there.
package com.vivo.upgradelibrary.upmode.appdialog;

public class AppUpdateInfo {
    public static final int STAT_NEW_VERSION = 210;
    public static final int STAT_NO_NEW_VERSION = 200;

    public int stat;
    public int vercode;

    @Override
    public String toString() {
        return "AppUpdateInfo{stat=" + stat + ", vercode=" + vercode + "}";
    }
}
