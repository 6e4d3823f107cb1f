/*
 * Button subclass with extra setTextColor overloads that take a boolean. Both overloads pass the
 * colour straight to Button's one-argument setTextColor, so ButtonHelper's two-argument call
 * colours the text like a plain call.
 */
package com.torviria.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that serves as its own button title. ButtonHelper sets its colour through the
 * two-argument setTextColor (the helper passes false: the colour is its own, not the app's).
 */
public class VBaseButton extends Button {

    public VBaseButton(Context context) {
        super(context);
    }

    public VBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int color, boolean fromApp) {
        super.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors, boolean fromApp) {
        super.setTextColor(colors);
    }
}
