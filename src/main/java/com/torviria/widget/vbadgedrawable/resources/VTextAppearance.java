/*
 * Reads textSize and textStyle from a style once, in the constructor, into final fields. It then
 * copies them onto any TextPaint on request and leaves colour untouched.
 */
package com.torviria.widget.vbadgedrawable.resources;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

/** A text appearance style read once (size and style), to apply to a paint. */
public class VTextAppearance {
    /**
     * The order here fixes indices 0 and 1, which the constructor reads.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textStyle};

    public final float textSize;
    public final int textStyle;

    public VTextAppearance(Context context, int styleResId) {
        TypedArray a = context.obtainStyledAttributes(styleResId, ATTRS);
        // A missing size reads as 0, and updateMeasureState then leaves the paint's size
        // unchanged.
        textSize = a.getDimension(0, 0f);
        textStyle = a.getInt(1, Typeface.NORMAL);
        // Recycling returns the TypedArray for reuse; both values are already copied out.
        a.recycle();
    }

    /** Sets the paint's size and style (the badge sets the colour). */
    public void updateMeasureState(TextPaint paint) {
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
        Typeface base = paint.getTypeface() != null ? paint.getTypeface() : Typeface.DEFAULT;
        // Typeface.create keeps the current family and applies textStyle's bold or italic. With no
        // typeface set, the default family is used.
        paint.setTypeface(Typeface.create(base, textStyle));
    }
}
