/*
 * Wraps Resources and ContextCompat lookups behind many alias names, each alias forwarding to one
 * base method, and adds colour-alpha arithmetic. Only getDrawable checks the id first and returns
 * null for an invalid one. The colour, dimension, integer and string readers pass any id straight
 * to the framework. It keeps no state.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads the kit's resources (colours, dimensions, drawables, strings) from a context, with the id
 * checks the widgets use. The other resource helpers of the kit call these.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** A resource id names a package (its top byte), so 0 and -1 name nothing. */
    public static boolean isValidResId(int resId) {
        // The package byte is the top 8 bits, so ids below 0x01000000 fail. -1 is checked on its
        // own because its top byte is 0xff. Example: 0x7f010001 >>> 24 is 0x7f, so it passes.
        return resId != 0 && resId != -1 && (resId >>> 24) != 0;
    }

    public static boolean isInvalidResId(int resId) {
        return !isValidResId(resId);
    }

    public static boolean isColorResValid(int resId) {
        return isValidResId(resId);
    }

    /** Whether a colour id read from a theme or a name lookup can be used. */
    public static boolean isValidColor(int colorResId) {
        return isValidResId(colorResId);
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getColorByResId(Context context, int colorResId) {
        return getColor(context, colorResId);
    }

    public static ColorStateList getColorStateList(Context context, int colorResId) {
        return ContextCompat.getColorStateList(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        // An invalid id gives null here instead of reaching the framework lookup, so callers must
        // handle null.
        if (!isValidResId(drawableResId)) {
            return null;
        }
        return ContextCompat.getDrawable(context, drawableResId);
    }

    /** The drawable, as a copy of its own when mutate is set, so tinting it changes no other user. */
    public static Drawable getDrawable(Context context, int drawableResId, boolean mutate) {
        Drawable drawable = getDrawable(context, drawableResId);
        // mutate() is skipped on null, so a missing drawable still yields null.
        return drawable != null && mutate ? drawable.mutate() : drawable;
    }

    /** A dimension as a float; a unitless float resource gives its value. */
    public static float getDimension(Context context, int dimenResId) {
        Resources res = context.getResources();
        TypedValue value = new TypedValue();
        // With resolveRefs set, references are followed, so an alias to a float resource is seen
        // as TYPE_FLOAT.
        res.getValue(dimenResId, value, true);
        // Floats are read directly because Resources.getDimension accepts only dimension types.
        // For example, a float resource of 0.5 returns 0.5.
        if (value.type == TypedValue.TYPE_FLOAT) {
            return value.getFloat();
        }
        // Dimensions come back in pixels for the current display, unrounded.
        return res.getDimension(dimenResId);
    }

    public static int getDimensionPixelSize(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getDimensionPx(Context context, int dimenResId) {
        return getDimensionPixelSize(context, dimenResId);
    }

    public static int getInteger(Context context, int integerResId) {
        return context.getResources().getInteger(integerResId);
    }

    public static String getString(Context context, int stringResId) {
        return context.getString(stringResId);
    }

    public static String getStringById(Context context, int stringResId) {
        return getString(context, stringResId);
    }

    public static String getFormattedString(Context context, int stringResId, Object... args) {
        return context.getString(stringResId, args);
    }

    /** The id of a named resource of a package; 0 where the package has no such resource. */
    public static int getIdentifier(Context context, String name, String type, String packageName) {
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public static int getResourceId(Context context, String name, String type, String packageName) {
        return getIdentifier(context, name, type, packageName);
    }

    public static int dp2Px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int px2dp(float px) {
        // Rounds to the nearest whole dp, so 2.6 becomes 3.
        return Math.round(DensityUtils.px2dp(px));
    }

    /** The colour with its alpha replaced (0..255). */
    public static int withAlpha(int color, int alpha) {
        // Keeps the RGB bits and puts alpha in the top byte. Alpha is masked to 8 bits, so 256
        // wraps to 0 rather than clamping. Example: 0xFF3366CC with 0x80 gives 0x803366CC.
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    public static int adjustAlpha(int color, int alpha) {
        return withAlpha(color, alpha);
    }

    public static int getColorWithAlpha(int color, int alpha) {
        return withAlpha(color, alpha);
    }

    /** The colour with its alpha scaled by the fraction. */
    public static int withAlpha(int color, float fraction) {
        // Scales the colour's existing alpha, not 255. Example: 0x80FF0000 at 0.5 gives 128 * 0.5
        // = 64. A fraction above 1 can exceed 255, which then wraps in the int overload.
        return withAlpha(color, Math.round(Color.alpha(color) * fraction));
    }
}
