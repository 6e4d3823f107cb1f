/*
 * Two stateless static helpers: one unwraps a context to its activity, and the other sets a view's
 * layout height.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

/** The activity behind a context, and view sizes. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activity that the context is or wraps; null if there is none. */
    public static Activity getActivity(Context context) {
        // Each step peels off one ContextWrapper layer: a theme wrapper around an activity reaches
        // the activity on the second pass. A non-wrapper, or a wrapper that is its own base, ends
        // with null instead of looping forever.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // With no params yet, the width defaults to MATCH_PARENT.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else if (params.height == height) {
            return;
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
