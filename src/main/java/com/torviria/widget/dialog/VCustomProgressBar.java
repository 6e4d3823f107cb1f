/*
 * Wraps a VProgressBar behind the CustomProgressBar interface. initProgressBar creates the bar for
 * a style code, and each override forwards to it, skipping the call when no bar exists.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.torviria.widget.components.progress.VProgressBar;

class VCustomProgressBar extends CustomProgressBar {

    public VCustomProgressBar(Context context, int mStyle) {
        super(context, mStyle);
        // Field initializers run after super returns, so any bar stored in mVProgressBar during
        // the super call is reset to null by the initializer below. This line restores it from
        // mView.
        mVProgressBar = (VProgressBar) mView;
    }

    private VProgressBar mVProgressBar = null;

    @Override
    public void openRepeat(Context context, int colorRes) {
        if(mVProgressBar != null) {
            mVProgressBar.openRepeat(context, colorRes);
        }
    }

    @Override
    public void closeRepeat() {
        if(mVProgressBar != null) {
            mVProgressBar.closeRepeat();
        }
    }

    @Override
    public void setLoaingColor(int color, int color2) {
        if(mVProgressBar != null) {
            mVProgressBar.setLoaingColor(color, color2);
        }
    }

    @Override
    public void setProgressDrawableAlternative() {
        if(mVProgressBar != null) {
            mVProgressBar.setProgressDrawableAlternative();
        }
    }

    @Override
    public void enableFollowSystemColor(boolean enableFollow) {
        if(mVProgressBar != null) {
            mVProgressBar.enableFollowSystemColor(enableFollow);
        }
    }

    @Override
    public View initProgressBar(Context context, int mStyle) {
        // Style codes: 2 is the fixed horizontal style starting at progress 0, 1 is the theme's
        // horizontal style, and 0 is the default circular bar. Any other code creates nothing and
        // returns the field's current value.
        switch (mStyle) {
            case 2: { // 水平
                mVProgressBar = new VProgressBar(context, null, 0, com.torviria.widget.components.R.style.TorviRia_VProgressBar_Horizontal_Rom13_5);
                mVProgressBar.setIndeterminate(false);
                // 动态调用setProgress触发重绘
                mVProgressBar.setProgress(0);
                break;
            }
            case 1: { // 水平（主题样式）
                TypedValue prehensileDrawable = new TypedValue();
                mContext.getTheme().resolveAttribute(android.R.attr.progressBarStyleHorizontal, prehensileDrawable, true);
                // A resourceId of 0 means the theme attribute resolved to no style, so no bar is
                // created here and the field's current value is returned.
                if (prehensileDrawable.resourceId != 0) {
                    mVProgressBar = new VProgressBar(context, null, 0, prehensileDrawable.resourceId);
                    mVProgressBar.setIndeterminate(false);
                    mVProgressBar.setProgress(0);
                }
                break;
            }
            case 0: // 圆形
                mVProgressBar = new VProgressBar(context);
                break;
        }
        return mVProgressBar;
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        if(mVProgressBar != null) {
            mVProgressBar.setIndeterminate(indeterminate);
        }
    }
}
