/*
 * Adds nothing to VDatePicker2: the three constructors pass context, attributes and style straight
 * to the superclass, so every wheel and all behaviour come from there.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;

/** The Gregorian-calendar date picker of year, month and day wheels. */
public class VGeliDatePicker extends VDatePicker2 {

    public VGeliDatePicker(Context context) {
        super(context);
    }

    public VGeliDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VGeliDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
