/*
 * Writes a debug log line made of the view's simple class name, a space and the given version
 * text; a null view logs nothing, and mark is an alias of markVersion.
 */
package com.torviria.core.utils;

import android.view.View;

/** Logs which version of the kit a view is, for debugging layouts. */
public final class ViewVersionMarker {
    private ViewVersionMarker() {
    }

    public static void markVersion(View view, String version) {
        if (view != null) {
            LogUtil2.debug("ViewVersionMarker", view.getClass().getSimpleName() + " " + version);
        }
    }

    public static void mark(View view, String version) {
        markVersion(view, version);
    }
}
