/*
 * All enabled checks funnel into isSystemBlurEnabled, and blurBackground reports its outcome
 * through the BlurCallback instead of a return value.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.view.View;

import blur.BlurCallback;

/**
 * Background blur of the blur layouts, drawn by the phone system's blur service. This device lacks
 * it: blur is off, a blur request answers "no", and the material settings have nothing to act on.
 */
public final class VBlurUtils {
    private VBlurUtils() {
    }

    public static boolean isSystemBlurEnabled() {
        return false;
    }

    /**
     * The context is not consulted; the answer is the same as isSystemBlurEnabled.
     */
    public static boolean isGlobalBlurEnabled(Context context) {
        return isSystemBlurEnabled();
    }

    public static boolean isViewBlurEnabled() {
        return isSystemBlurEnabled();
    }

    /** The blur style of the system setting; 0, the plain one, without the service. */
    public static int getBlurStyle(Context context) {
        return 0;
    }

    public static void blurBackground(View view, int material, Object params, boolean rounded, boolean enabled,
            boolean nightMode, boolean customBackground, int materialNightMode, BlurCallback callback) {
        // Success needs the caller's enabled flag and the system check together, so with
        // isSystemBlurEnabled false the callback hears false even for enabled=true.
        boolean success = enabled && isSystemBlurEnabled();
        // A null callback is allowed; the outcome then goes unreported.
        if (callback != null) {
            callback.isBlurSuccess(success);
        }
    }

    public static void setMaterialAlpha(View view, float alpha) {
    }

    public static void clearMaterial(View view) {
    }

    public static void setNeedTakeScreenshot(View view, boolean need) {
    }

    public static void setShareGroupId(View view, int groupId) {
    }
}
