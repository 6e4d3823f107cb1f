/*
 * Supplies a VCheckBox as the check box view and forwards color-following, type and color changes
 * to it. initCheckBox creates the VCheckBox and keeps it in a field, and each later override
 * passes its arguments straight through, doing nothing while that field is still null.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.view.View;

import com.torviria.widget.selection.VCheckBox;

/**
 * The dialog check box drawn as a VCheckBox.
 */
public class VCustomCheckBox extends CustomCheckBox {
    /**
     * Set only by initCheckBox and null until it runs, which is why every forwarding method checks
     * it first.
     */
    private VCheckBox mVCheckBox;

    public VCustomCheckBox(Context context) {
        super(context);
    }

    public VCustomCheckBox(Context context, int checkBoxType) {
        super(context, checkBoxType);
    }

    @Override
    public View initCheckBox(Context context) {
        mVCheckBox = new VCheckBox(context,6);
        return mVCheckBox;
    }

    @Override
    public void setFollowSystemColor(boolean b1) {
        if (mVCheckBox != null) {
            mVCheckBox.setFollowSystemColor(b1);
        }
    }

    @Override
    public void changeCheckBoxType(int type) {
        if (mVCheckBox != null) {
            mVCheckBox.changeCheckBoxType(type);
        }
    }

    @Override
    public void changeCheckBoxColor(Context context, int color, int color1) {
        if (mVCheckBox != null) {
            mVCheckBox.changeCheckBoxColor(context, color, color1);
        }
    }
}
