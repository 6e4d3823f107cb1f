/*
 * Base for the blank page's buttons: it holds a context and the View built by initButton, and
 * getView hands that View to the layout. Its setters are empty, so styling takes effect only in a
 * subclass; createOperateButton always returns the VOperateButton subclass.
 */
package com.torviria.widget.blank;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class OperateButton {
    public Context mContext;
    public View mView;

    public OperateButton(Context context, int styleResId) {
        this.mContext = context;
        // initButton is overridable and runs inside this constructor, so a subclass override runs
        // before that subclass's own field initializers.
        this.mView = initButton(context, styleResId);
    }

    public static OperateButton createOperateButton(Context context, int styleResId) {
        return new VOperateButton(context, styleResId);
    }

    /**
     * Size-style codes 0 to 4, passed as int values.
     */
    public static final int Button_Style_S = 0;
    public static final int Button_Style_M = 1;
    public static final int Button_Style_L = 2;
    public static final int Button_Style_XL = 3;
    public static final int Button_Style_PAD = 4;
    /**
     * The base class only holds this flag; its setter below is empty.
     */
    protected boolean mUseDefaultButtonColor = true;

    public View getView(){
        return mView;
    }

    public void setUseDefaultButtonColor(boolean isUseDefaultBtnColor) {
    }

    public void setText(CharSequence text) {
    }

    public void setMinWidth(int value) {
    }

    public void setMaxWidth(int value) {
    }

    public void setMaxHeight(int value) {
    }

    public void setMinHeight(int value) {
    }

    public View initButton(Context context, int styleResId) {
        return new Button(context);
    }

    public void setCommonStyle(int styleResId,float textSize,boolean grey) {
        //子类实现
    }

    public void setMaxLines(int line) {
    }
}
