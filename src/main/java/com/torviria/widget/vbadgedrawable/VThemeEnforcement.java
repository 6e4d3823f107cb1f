/*
 * Validates that a component's attributes carry a text appearance before they are read, but only
 * when the resolved style turns on venforceTextAppearance. obtainStyledAttributes is the only
 * public entry point: it runs the check, which throws IllegalArgumentException on failure, and
 * then returns a fresh TypedArray that the caller must recycle.
 */
package com.torviria.widget.vbadgedrawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Utility functions for enforcing Material VTheme requirements.
 */
@SuppressLint({"RestrictedApi"})
public final class VThemeEnforcement {

    private VThemeEnforcement() {
    }

    // With explicit ids, every one of them must resolve in attrSet; with none,
    // android:textAppearance must be set. The enforcement array is recycled before the exception
    // is thrown.
    private static void checkTextAppearance(Context context, AttributeSet attrs, int[] attrSet, int defStyleAttr, int defStyleRes, int... textAppearanceResIds) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VThemeEnforcement, defStyleAttr, defStyleRes);
        boolean enforceTextAppearance = array.getBoolean(R.styleable.VThemeEnforcement_venforceTextAppearance, false);
        if (!enforceTextAppearance) {
            array.recycle();
            return;
        }
        boolean insist = true;
        if (textAppearanceResIds != null && textAppearanceResIds.length != 0) {
            insist = isCustomTextAppearanceValid(context, attrs, attrSet, defStyleAttr, defStyleRes, textAppearanceResIds);
        } else {
            int ap = array.getResourceId(R.styleable.VThemeEnforcement_android_textAppearance, -1);
            if (ap == -1) {
                insist = false;
            }
        }
        array.recycle();
        if (!insist) {
            throw new IllegalArgumentException("This component requires that you specify a valid VTextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }

    }

    // Each entry is an index into attrSet, not a resource id. The first unset entry, read as -1,
    // returns false; an empty list returns true.
    private static boolean isCustomTextAppearanceValid(Context context, AttributeSet attrs, int[] attrSet, int defStyleAttr, int defStyleRes, int... textAppearanceResIds) {
        TypedArray array = context.obtainStyledAttributes(attrs, attrSet, defStyleAttr, defStyleRes);
        int[] ids = textAppearanceResIds;
        int count = textAppearanceResIds.length;

        for (int index = 0; index < count; ++index) {
            int id = ids[index];
            int resourceId = array.getResourceId(id, -1);
            if (resourceId == -1) {
                array.recycle();
                return false;
            }
        }

        array.recycle();
        return true;
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] attrSet, int defStyleAttr, int defStyleRes, int... textAppearanceResIds) {
        checkTextAppearance(context, attrs, attrSet, defStyleAttr, defStyleRes, textAppearanceResIds);
        return context.obtainStyledAttributes(attrs, attrSet, defStyleAttr, defStyleRes);
    }
}
