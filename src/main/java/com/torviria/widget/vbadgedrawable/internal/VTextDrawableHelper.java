/*
 * Owns one anti-aliased, centre-aligned TextPaint that a badge both measures and draws with. An
 * applied text appearance changes its size and typeface, and measurement always uses whatever is
 * set at the time of the call.
 */
package com.torviria.widget.vbadgedrawable.internal;

import android.text.TextPaint;

import com.torviria.widget.vbadgedrawable.resources.VTextAppearance;

/** The paint a drawable draws its text with, and the text's measured width. */
public class VTextDrawableHelper {
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public VTextDrawableHelper() {
        textPaint.density = 1f;
        textPaint.setTextAlign(TextPaint.Align.CENTER);
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public float getTextWidth(String text) {
        // Null text measures as 0 rather than throwing.
        return text == null ? 0f : textPaint.measureText(text);
    }

    public void setTextAppearance(VTextAppearance appearance) {
        if (appearance != null) {
            appearance.updateMeasureState(textPaint);
        }
    }
}
