/*
 * Shows the month title with a rotating arrow drawable at its end. animateArrow returns an
 * animator on the drawable's level for the caller to start. setTextAndArrowColor keeps the text
 * and the arrow in one colour.
 */
package com.torviria.widget.datepicker;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The month title of the picker: the month and year with a down arrow after it, which turns to
 * point up while the year grid is open.
 */
public class VDropButton extends TextView {

    /** Drawable level of the arrow turned up (its rotate drawable turns 180 degrees over 0-10000). */
    private static final int LEVEL_UP = 10000;
    private final Drawable arrow;

    public VDropButton(Context context) {
        this(context, null);
    }

    public VDropButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate gives this button its own drawable state, so changing the level and tint here
        // leaves other users of the same resource untouched.
        arrow = context.getResources().getDrawable(R.drawable.torviria_vdatepicker_arrow_down_rotation_vos6_0).mutate();
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.torviria_vtimepicker_monthDropSelect_gap_vos6_0));
    }

    /** Turns the arrow up (year grid open) or back down, over 350 ms; the caller starts it. */
    public ObjectAnimator animateArrow(boolean up) {
        // The animation starts from the opposite end's level, so the arrow always turns through
        // the full half-turn whatever it showed before.
        ObjectAnimator animator = ObjectAnimator.ofInt(arrow, "level", up ? 0 : LEVEL_UP, up ? LEVEL_UP : 0);
        animator.setDuration(350);
        return animator;
    }

    public void setTextAndArrowColor(int color) {
        setTextColor(color);
        arrow.setTint(color);
    }
}
