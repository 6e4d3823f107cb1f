/*
 * Turns the kit's weight numbers into Typeface weights and applies them to text views, keeping
 * each view's family and italic style; the one-letter helpers fix weights for particular widgets.
 * Font-size levels index a fixed scale table. limitFontLevel compares that table with the
 * configuration's fontScale to shrink a view's text size. Nothing is cached: each call asks
 * Typeface.create afresh.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Font weight and font-size level of text views; the kit's other font helpers call these.
 *
 * Weights come on the kit's scale, where 40 is regular, 50/55 medium-regular, 60 semi-bold, 70 bold
 * and 75 heavy (tens of the CSS weight); single digits are hundreds (5 = 500). Font-size levels are
 * the system settings' font-size steps, 1 to 7 (see {@link #getFontScales()}).
 */
public final class FontUtils {
    public static final int WEIGHT_REGULAR = 400;
    public static final int WEIGHT_MEDIUM = 500;
    public static final int WEIGHT_SEMI_BOLD = 600;

    /** The font scales of the system's font-size steps, level 1 first. */
    private static final float[] FONT_SCALES = {0.85f, 1.0f, 1.15f, 1.3f, 1.5f, 1.8f, 2.0f};

    private FontUtils() {
    }

    /** A weight on the kit's scale as a CSS weight (100..1000). */
    public static int getWeightValue(int weight) {
        // Example: 5 gives 500, 60 gives 600, 100 gives 1000, and 400 passes through unchanged. 0
        // gives 0, which the clamp raises to 1.
        int value = weight < 10 ? weight * 100 : weight <= 100 ? weight * 10 : weight;
        return Math.max(1, Math.min(1000, value));
    }

    public static Typeface getTypeface(int weight) {
        return Typeface.create(Typeface.DEFAULT, getWeightValue(weight), false);
    }

    public static void setFontWeight(TextView view, int weight) {
        if (view == null) {
            return;
        }
        // A view with no typeface falls back to DEFAULT so Typeface.create has a base; the base's
        // italic flag is carried over.
        Typeface base = view.getTypeface() != null ? view.getTypeface() : Typeface.DEFAULT;
        view.setTypeface(Typeface.create(base, getWeightValue(weight), base.isItalic()));
    }

    public static void setFontWeight(Context context, TextView view, int weight) {
        setFontWeight(view, weight);
    }

    /** Back to the regular weight. */
    public static void resetFontWeight(TextView view) {
        setFontWeight(view, WEIGHT_REGULAR);
    }

    /** The typeface of the badges' numbers: medium. */
    public static Typeface j() {
        return getTypeface(WEIGHT_MEDIUM);
    }

    /** The navigation label of a pad: medium. */
    public static void q(TextView view) {
        setFontWeight(view, WEIGHT_MEDIUM);
    }

    /** The navigation label of a phone: semi-bold. */
    public static void r(TextView view) {
        setFontWeight(view, WEIGHT_SEMI_BOLD);
    }

    public static float[] getFontScales() {
        // Returns a copy, so callers cannot alter the shared table.
        return FONT_SCALES.clone();
    }

    /** The font scale of a level (1..7); levels out of range are clamped. */
    public static float getFontScale(int level) {
        // Example: level 0 clamps to 1 and gives 0.85; level 9 clamps to 7 and gives 2.0.
        return FONT_SCALES[Math.max(1, Math.min(FONT_SCALES.length, level)) - 1];
    }

    /**
     * Keeps the view's text from growing past the given font-size level: where the system font
     * scale is larger than the level's, the text size is brought down to the level's scale.
     */
    public static void limitFontLevel(Context context, TextView view, int maxLevel) {
        // A maxLevel below 1 turns the limit off rather than clamping to level 1.
        if (context == null || view == null || maxLevel < 1) {
            return;
        }
        float fontScale = context.getResources().getConfiguration().fontScale;
        float maxScale = getFontScale(maxLevel);
        if (fontScale > maxScale) {
            // Treats the current pixel size as already scaled by fontScale: it divides that scale
            // out and applies the level's. Example: 46px at scale 2.0 with level 4 (1.3) becomes
            // 46 / 2.0 * 1.3 = 29.9px. Passing PX keeps setTextSize from scaling it again.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() / fontScale * maxScale);
        }
    }

    public static void setMaxFontLevel(Context context, TextView view, int maxLevel) {
        limitFontLevel(context, view, maxLevel);
    }
}
