/*
 * isPad and isPadDevice differ only in where the configuration comes from: the system's, or the
 * given context's, and the two can differ. Because isFold always answers false, the large-screen,
 * fold and cover-screen checks reduce to isPad or to false.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The kind of device the widgets lay out for, told from the screen: a pad has a smallest width of
 * 600dp or more. This build knows no foldable screens (the phone system's fold flag is absent), so
 * the fold checks answer no.
 */
public final class DeviceUtils {
    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    private DeviceUtils() {
    }

    public static boolean isPad() {
        return isPad(Resources.getSystem().getConfiguration());
    }

    public static boolean isPadDevice(Context context) {
        return isPad(context.getResources().getConfiguration());
    }

    private static boolean isPad(Configuration config) {
        // For example, a smallest width of 411dp is not a pad, and 800dp is.
        return config.smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    public static boolean isFold() {
        return false;
    }

    /** A large screen: a pad, or the open inner screen of a foldable. */
    public static boolean isLargeScreen() {
        return isPad() || isFold();
    }

    public static boolean isLargeScreenLandscape(Activity activity) {
        // A null activity, or a screen that isn't large, gives false before the orientation is
        // read.
        if (activity == null || !isLargeScreen()) {
            return false;
        }
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether the ROM is one the widgets' own styles are made for (ROM 13 and later). */
    public static boolean isSupportedRom() {
        // RomVersionUtils supplies the version as a float, so 12.5 fails and 13.0 passes.
        return RomVersionUtils.getRomVersion() >= 13.0f;
    }

    /** isPad under its short name. */
    public static boolean l() {
        return isPad();
    }

    /** isFold under its short name. */
    public static boolean j() {
        return isFold();
    }

    /** Whether the device is a flip phone with a cover screen; none here. */
    public static boolean h() {
        return isFold();
    }

    /** Whether the context shows on the flip phone's small cover screen. */
    public static boolean i(Context context) {
        // h() is false here, so this returns false without reading the configuration.
        return h() && context.getResources().getConfiguration().smallestScreenWidthDp < 320;
    }

    /** Whether the activity is in multi-window mode; WindowUtils does the work. */
    public static boolean k(Activity activity) {
        return WindowUtils.isInMultiWindow(activity);
    }
}
