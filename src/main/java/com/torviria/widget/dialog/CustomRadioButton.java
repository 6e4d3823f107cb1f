/*
 * Wraps a framework RadioButton built at construction, and checks whether a given button is
 * exactly that framework class.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

/** The radio button of a single-choice dialog row: here the system RadioButton. */
public class CustomRadioButton {

    private final View mView;

    public static CustomRadioButton createRadioButton(Context context) {
        return new CustomRadioButton(context);
    }

    public CustomRadioButton(Context context) {
        mView = new RadioButton(context);
    }

    public View getView() {
        return mView;
    }

    /** True when the button is the plain system RadioButton, whose container then wraps it. */
    public boolean isShowSysRadioBtn(RadioButton radioButton) {
        // The class must match exactly, so any RadioButton subclass gives false, and so does null.
        return radioButton != null && radioButton.getClass() == RadioButton.class;
    }
}
