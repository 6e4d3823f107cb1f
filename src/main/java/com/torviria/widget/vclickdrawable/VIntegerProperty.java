/*
 * Abstract IntProperty base. Subclasses supply get and setValue, so an ObjectAnimator can animate
 * an int field without boxing.
 */
package com.torviria.widget.vclickdrawable;

import android.util.IntProperty;

/** An int property of an object, for animators (android.util.IntProperty). */
public abstract class VIntegerProperty<T> extends IntProperty<T> {
    public VIntegerProperty(String name) {
        super(name);
    }
}
