/*
 * Tints drawables through DrawableCompat. tintDrawable is the shared core, called by tint here and
 * by VColorUtils, and tint narrows a colour map to one whole-drawable tint.
 */
package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Map;

/** Tints drawables; the kit's other tint helpers call tintDrawable. */
public final class TintUtils {
    private TintUtils() {
    }

    /** A tinted copy of the drawable (null stays null). */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        // mutate() comes first so the tint does not spread to other drawables sharing the same
        // state. The wrapper may be a new object, so callers must use the returned drawable.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, tint);
        // A null mode keeps the drawable's current tint mode.
        if (mode != null) {
            DrawableCompat.setTintMode(wrapped, mode);
        }
        return wrapped;
    }

    /**
     * Tints the drawable's named vector paths (name to colour). The kit's arrows are each one path,
     * so the drawable is tinted whole with the colour given.
     */
    public static Drawable tint(Drawable drawable, Map<String, Integer> pathColors) {
        if (drawable == null || pathColors == null || pathColors.isEmpty()) {
            return drawable;
        }
        // Only the first value in the map's iteration order is used, and the path names are not
        // read. A null first value returns the drawable untinted.
        Integer color = pathColors.values().iterator().next();
        return color == null ? drawable : tintDrawable(drawable, ColorStateList.valueOf(color), PorterDuff.Mode.SRC_IN);
    }

    /** The image view tints its drawable with its own tint list, in source-in mode. */
    public static void setupImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageTintMode(PorterDuff.Mode.SRC_IN);
        }
    }
}
