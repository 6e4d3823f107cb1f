/*
 * Each method forwards its input unchanged, so Y's margin handling comes from ViewUtils, and j's
 * null result for a context with no activity comes from ActivityUtils.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** View and context helpers under short names. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Sets the view's start margin; ViewUtils does the work. */
    public static void Y(View view, int marginStart) {
        ViewUtils.setMarginStart(view, marginStart);
    }

    /** The activity behind the context; ActivityUtils does the work. */
    public static Activity j(Context context) {
        return ActivityUtils.getActivity(context);
    }
}
