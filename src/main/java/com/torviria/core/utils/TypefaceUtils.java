/*
 * Routes typeface and weight calls to FontUtils with their arguments unchanged, except
 * getTypeface(Context), which answers Typeface.DEFAULT without reading its context.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** Typefaces by weight; FontUtils does the work. */
public final class TypefaceUtils {
    private TypefaceUtils() {
    }

    public static Typeface getDefaultTypeface() {
        return FontUtils.j();
    }

    /**
     * The int overload goes to FontUtils; the Context overload below does not.
     */
    public static Typeface getTypeface(int weight) {
        return FontUtils.getTypeface(weight);
    }

    /** The typeface of the context's text appearance: the default one. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static int getWeightValue(int weight) {
        return FontUtils.getWeightValue(weight);
    }

    /**
     * setFontWeight and setTextWeight below make the same call to FontUtils.setFontWeight.
     */
    public static void setFontWeight(TextView view, int weight) {
        FontUtils.setFontWeight(view, weight);
    }

    public static void setTextWeight(TextView view, int weight) {
        FontUtils.setFontWeight(view, weight);
    }
}
