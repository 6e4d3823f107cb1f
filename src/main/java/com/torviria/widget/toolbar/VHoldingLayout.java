/*
 * Subclass of the imported HoldingLayout that keeps the parent's behaviour and only adds log
 * output through LogUtil2 when inflation finishes and when a child is added; child removal is
 * passed straight to the superclass with no logging.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.LogUtil2;
import com.vivo.common.animation.HoldingLayout;

@Deprecated
public class VHoldingLayout extends HoldingLayout {

    private static final String TAG = "VHoldingLayout";

    public VHoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LogUtil2.log(TAG, "onFinishInflate: ");
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LogUtil2.log(TAG, "onViewAdded: child = " + child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }
}
