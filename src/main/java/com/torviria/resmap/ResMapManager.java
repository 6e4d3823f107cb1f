/*
 * Static entry points that wrap a context in a ContextBridge and read styled attributes from a
 * context. Since ContextBridge maps each id to itself, both act as plain pass-throughs to the
 * context.
 */
package com.torviria.resmap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torviria.resmap.bridge.ContextBridge;

/**
 * Gives the kit's widgets the context and typed arrays they read their resources through. Resources
 * here have one version, so a resource id maps to itself.
 */
public final class ResMapManager {
    private static boolean sFitClassLoad = true;

    private ResMapManager() {
    }

    public static ContextBridge byRomVer(Context context) {
        // An existing bridge is returned as it is, so wrapping never nests; any other context gets
        // a new wrapper on each call.
        return context instanceof ContextBridge ? (ContextBridge) context : new ContextBridge(context);
    }

    public static TypedArray obtainTypedArray(Context context, AttributeSet attrs, int[] styleable,
            int defStyleAttr, int defStyleRes) {
        // Plain obtainStyledAttributes; the caller owns the returned TypedArray and must recycle
        // it after reading.
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }

    public static void setFitClassLoad(boolean fitClassLoad) {
        sFitClassLoad = fitClassLoad;
    }
}
