/*
 * Creates the progress view once in the constructor through initProgressBar and hands it out
 * through getView. The colour and repeat calls are hooks that a subclass may fill.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The progress bar of a progress dialog, in the style given (0 circular, 1 the theme's horizontal
 * style, 2 the fixed horizontal style). This base builds a system ProgressBar; its colour calls do
 * nothing.
 */
public class CustomProgressBar {

    protected Context mContext;
    protected View mView;

    public CustomProgressBar(Context context, int style) {
        mContext = context;
        // mContext is set first, so an initProgressBar override can read it.
        mView = initProgressBar(context, style);
    }

    public View initProgressBar(Context context, int style) {
        if (style == 0) {
            return new ProgressBar(context);
        }
        // Any style other than 0 gets the framework horizontal style here.
        return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public View getView() {
        return mView;
    }

    public void setIndeterminate(boolean indeterminate) {
        // A subclass may return a view that is not a ProgressBar; then this call does nothing.
        if (mView instanceof ProgressBar) {
            ((ProgressBar) mView).setIndeterminate(indeterminate);
        }
    }

    public void openRepeat(Context context, int colorRes) {
    }

    public void closeRepeat() {
    }

    public void setLoaingColor(int color, int color2) {
    }

    public void setProgressDrawableAlternative() {
    }

    public void enableFollowSystemColor(boolean enableFollow) {
    }
}
