/*
 * Every support check answers from VBlurUtils.isSystemBlurEnabled, whatever context is given, and
 * both applyBlur overloads only report an outcome to their callback.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.view.View;

import com.torviria.core.blur.VBlurParams;

import blur.BlurCallback;
import blur.BlurSuccessCallback;

/**
 * Background blur of the navigation bar and popups. The blur is drawn by the phone system's
 * blur service, which this device lacks, so a blur is never applied: the callback hears "no" and
 * the widget keeps its plain background.
 */
public final class BlurUtils {
    private BlurUtils() {
    }

    public static boolean isSupportBlur() {
        return VBlurUtils.isSystemBlurEnabled();
    }

    public static boolean isAdapterBlurSupported() {
        return isSupportBlur();
    }

    public static boolean isBlurSupported(Context context) {
        return isSupportBlur();
    }

    public static boolean isBlurEnabled(Context context) {
        return isSupportBlur();
    }

    public static void applyBlur(View view, int type, VBlurParams params, boolean rounded, boolean enabled,
            boolean globalTheme, boolean customBackground, BlurCallback callback) {
        // True only when the caller asked for blur and the system check agrees; a null callback
        // hears nothing.
        boolean success = enabled && isSupportBlur();
        if (callback != null) {
            callback.isBlurSuccess(success);
        }
    }

    public static void applyBlur(View view, int type, VBlurParams params, boolean rounded, boolean enabled,
            boolean globalTheme, boolean customBackground, int materialMode, BlurSuccessCallback callback) {
        // Same rule as the other overload, reported through the popup's callback type.
        boolean success = enabled && isSupportBlur();
        if (callback != null) {
            callback.isBlurSuccess(success);
        }
    }
}
