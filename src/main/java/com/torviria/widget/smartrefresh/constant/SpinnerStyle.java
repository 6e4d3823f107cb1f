/*
 * A fixed set of instances compared by identity, each with an ordinal equal to its index in
 * values, so an attribute index leads back to its style.
 */
package com.torviria.widget.smartrefresh.constant;

/**
 * How a header or footer moves while the content is pulled: Translate moves it in with the
 * content, FixedBehind keeps it in place behind the content. The attribute
 * vsrlClassicsSpinnerStyle holds the index into values.
 */
public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(1);
    public static final SpinnerStyle[] values = new SpinnerStyle[]{Translate, FixedBehind};

    public final int ordinal;

    /**
     * Private, so Translate and FixedBehind are the only instances.
     */
    private SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
