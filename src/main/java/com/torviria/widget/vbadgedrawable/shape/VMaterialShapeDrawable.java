/*
 * A GradientDrawable set to the rectangle shape when built. Colour, stroke and corners keep
 * GradientDrawable's defaults until they are set.
 */
package com.torviria.widget.vbadgedrawable.shape;

import android.graphics.drawable.GradientDrawable;

/** The navigation bar's background shape: a plain rectangle. */
public class VMaterialShapeDrawable extends GradientDrawable {
    public VMaterialShapeDrawable() {
        setShape(RECTANGLE);
    }
}
