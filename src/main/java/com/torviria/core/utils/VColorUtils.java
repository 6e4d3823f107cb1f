/*
 * Three pass-throughs with identical arguments: alpha scaling goes to DrawableUtils.withAlpha,
 * tinting to TintUtils.tintDrawable, and five-state lists to TextViewUtils.createStateList.
 */
package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Colour helpers of the edit text; the bodies are DrawableUtils', TintUtils' and TextViewUtils'. */
public final class VColorUtils {
    private VColorUtils() {
    }

    public static int withAlpha(int color, float fraction) {
        return DrawableUtils.withAlpha(color, fraction);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        return TintUtils.tintDrawable(drawable, tint, mode);
    }

    /**
     * The parameter order is kept, so normal comes first here even though its colour is matched
     * last.
     */
    public static ColorStateList createStateList(int normal, int pressed, int selected, int focused, int disabled) {
        return TextViewUtils.createStateList(normal, pressed, selected, focused, disabled);
    }
}
