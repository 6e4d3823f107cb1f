/*
 * Wraps a check box view behind a small API: the static factories return VCustomCheckBox
 * instances, and the base constructors build the view through initCheckBox and keep it for
 * getView. The color and type setters do nothing here, so only subclasses that override them
 * react.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public class CustomCheckBox {

    public Context mContext;
    public static final int TYPE_ALL_NONE = 0;

    public static CustomCheckBox createCheckBox(Context context) {
        return new VCustomCheckBox(context);
    }

    public static CustomCheckBox createCheckBox(Context context, int checkBoxType) {
        return new VCustomCheckBox(context, checkBoxType);
    }

    public View mView;

    public CustomCheckBox(Context context) {
        mContext = context;
        // initCheckBox runs from the constructor, so an override executes before the subclass's
        // own field initializers have run.
        mView = initCheckBox(context);
    }

    public CustomCheckBox(Context context, int type) {
        mContext = context;
        mView = initCheckBox(context, type);

    }

    public View initCheckBox(Context context) {
        return new CheckBox(context);
    }

    /**
     * The type is ignored here and the call falls back to a plain CheckBox.
     */
    public View initCheckBox(Context context, int checkBoxType) {
        return initCheckBox(context);
    }

    public View getView() {
        return mView;
    }

    public boolean isShowSysCheckBox(CheckBox checkBox) {
        // A null or any other CheckBox fails the instanceof test and reports false.
        if (checkBox instanceof VDialogCustomCheckBox) {
            return ((VDialogCustomCheckBox) checkBox).isShowSysCheckBox();
        }
        return false;
    }

    public void setFollowSystemColor(boolean b1) {
        // 默认不支持，子类可以不重写
    }

    public void changeCheckBoxType(int type) {
        // 默认不支持，子类可以不重写
    }

    public void changeCheckBoxColor(Context context, int color, int color1) {
        // 默认不支持，子类可以不重写
    }
}
