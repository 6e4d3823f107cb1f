/*
 * Wraps a check box whose view the constructor builds through initCheckBox, so a subclass override
 * decides which widget getView returns. By default it builds a plain Android CheckBox, and the
 * three setters do nothing unless overridden.
 */
package com.torviria.widget.privacycompliance;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * 自定义CheckBox
 */
public class CustomCheckBox {
    public Context mContext;
    public View mView;

    public CustomCheckBox(Context context) {
        mContext = context;
        // initCheckBox runs inside this constructor, before any subclass field initializers, so an
        // override cannot rely on subclass state set there.
        mView = initCheckBox(context);
    }

    /**
     * Returns the dialog package's VCustomCheckBox, not an instance of this class.
     */
    public static com.torviria.widget.dialog.CustomCheckBox createCheckBox(Context context) {
        return new com.torviria.widget.dialog.VCustomCheckBox(context);
    }

    public View initCheckBox(Context context) {
        CheckBox checkBox = new CheckBox(context);
        return checkBox;
    }

    public View getView() {
        return mView;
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
