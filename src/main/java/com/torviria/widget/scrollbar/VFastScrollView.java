/*
 * A ScrollView with two thin wrappers over the platform's vertical scroll bar: one switches it on
 * or off, the other makes it appear briefly.
 */
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView whose scroll bar can be switched on and shown on demand. */
public class VFastScrollView extends ScrollView {
    public VFastScrollView(Context context) {
        super(context);
    }

    public VFastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VFastScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollBarEnabled(boolean enabled) {
        setVerticalScrollBarEnabled(enabled);
    }

    /** Shows the scroll bar now (it fades again after a while); nothing while it is switched off. */
    public void setScrollBarShow(boolean show) {
        // Passing false does nothing, so hiding waits for the bar's normal fade.
        if (show && isVerticalScrollBarEnabled()) {
            awakenScrollBars();
        }
    }
}
