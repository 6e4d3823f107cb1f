/*
 * Adds Compat-named setters over GradientDrawable. Only the ColorStateList forms guard against
 * null; the int, radius and size forms call the base setters directly.
 */
package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/** A GradientDrawable whose setters skip null colours. */
public class VGradientDrawable extends GradientDrawable {
    public void setColorCompat(ColorStateList colors) {
        // A null list leaves the previous fill in place instead of reaching setColor.
        if (colors != null) {
            setColor(colors);
        }
    }

    public void setColorCompat(int color) {
        setColor(color);
    }

    public void setStrokeCompat(int width, ColorStateList colors) {
        if (colors != null) {
            setStroke(width, colors);
        }
    }

    public void setStrokeCompat(int width, int color) {
        setStroke(width, color);
    }

    public void setCornerRadiusCompat(float radius) {
        setCornerRadius(radius);
    }

    public void setSizeCompat(int width, int height) {
        setSize(width, height);
    }
}
