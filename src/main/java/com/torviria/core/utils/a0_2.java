package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Null-safe view setters and getters under short names. */
public final class a0_2 {
    private a0_2() {
    }

    /** isEnabled; false for no view. */
    public static boolean A(View view) {
        return view != null && view.isEnabled();
    }

    /** Whether the view is shown (visible); false for no view. */
    public static boolean D(View view) {
        return ViewUtils.isViewShown(view);
    }

    /** The view's alpha; 1 for no view. */
    public static float k(View view) {
        return view != null ? view.getAlpha() : 1f;
    }

    public static void P(View view, boolean enabled) {
        ViewUtils.setEnabled(view, enabled);
    }

    public static void M(View view, CharSequence contentDescription) {
        if (view != null) {
            view.setContentDescription(contentDescription);
        }
    }

    public static void g0(View view, View.OnClickListener listener) {
        ViewUtils.setOnClickListener(view, listener);
    }

    public static void l0(View view, int key, Object value) {
        ViewUtils.setTag(view, key, value);
    }

    public static void t0(View view, float alpha) {
        ViewUtils.setAlphaValue(view, alpha);
    }

    public static void w0(View view, int visibility) {
        ViewUtils.setViewVisibility(view, visibility);
    }

    public static void A0(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        ViewUtils.setDrawableTintList(drawable, tint, mode);
    }
}
