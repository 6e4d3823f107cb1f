/*
 * Adds to VCheckBox one setter that turns a colour resource into a ColorStateList for the text.
 */
package com.torviria.widget.dialog;

import android.content.Context;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.widget.selection.VCheckBox;

/** A dialog's check box whose text colour is given as a colour resource. */
public class VDialogCustomCheckBox extends VCheckBox {
    public VDialogCustomCheckBox(Context context) {
        super(context);
    }

    public void setTextColorResId(int colorResId) {
        // An id that DrawableUtils rejects leaves the current colour in place.
        if (DrawableUtils.isValidResId(colorResId)) {
            setTextColor(DrawableUtils.getColorStateList(getContext(), colorResId));
        }
    }
}
