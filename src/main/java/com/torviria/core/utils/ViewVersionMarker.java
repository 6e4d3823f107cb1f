package com.torviria.core.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Notes which version of the kit drew a view, for debugging layouts. */
public final class ViewVersionMarker {
    private static final Map<View, String> VERSIONS = new WeakHashMap<>();

    private ViewVersionMarker() {
    }

    public static void markVersion(View view, String version) {
        if (view == null) {
            return;
        }
        synchronized (VERSIONS) {
            VERSIONS.put(view, version);
        }
        LogUtil2.debug("ViewVersionMarker", view.getClass().getSimpleName() + " " + version);
    }

    public static void mark(View view, String version) {
        markVersion(view, version);
    }

    public static String getVersion(View view) {
        synchronized (VERSIONS) {
            return VERSIONS.get(view);
        }
    }
}
