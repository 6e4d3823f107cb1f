/*
 * A ProgressBar subclass with no behaviour of its own, so its look and mode come from ProgressBar
 * and the style passed to the four-argument constructor.
 */
package com.torviria.widget.components.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The kit's progress bar: a ProgressBar (spinning by default, horizontal with a horizontal
 * style) that takes the VBaseProgressBar calls.
 */
public class VProgressBar extends ProgressBar implements VBaseProgressBar {

    public VProgressBar(Context context) {
        super(context);
    }

    public VProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The style attribute and style resource reach ProgressBar unchanged.
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
