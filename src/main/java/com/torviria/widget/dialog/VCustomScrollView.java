/*
 * Replaces ScrollView's own scroll bar with a separate fast scroller that it keeps informed. Every
 * scroll-position or size change calls the scroller's onScrollChanged, and each touch goes to the
 * scroller first. The public getters only expose the protected compute* measures, so code outside
 * the view can read offset, range and extent.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The dialog's scroll view, which hands its scroll measures to the pickers and to its scroll bar
 * (a VCustomFastScroller, told of each scroll and touch).
 */
public class VCustomScrollView extends ScrollView {

    private final CustomFastScroller mFastScroller;

    public VCustomScrollView(Context context) {
        super(context);
        // Turned off so the only bar drawn is the fast scroller's.
        setVerticalScrollBarEnabled(false);
        mFastScroller = new VCustomFastScroller(this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mFastScroller.onScrollChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize changes the extent without moving the scroll position, so the scroller must be
        // refreshed here too.
        mFastScroller.onScrollChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the scroller consumes the event, ScrollView's own scrolling does not also run for
        // it.
        return mFastScroller.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    public int getVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    public int getVerticalScrollExtent() {
        return computeVerticalScrollExtent();
    }

    public int getHorizontalScrollOffset() {
        return computeHorizontalScrollOffset();
    }

    public int getHorizontalScrollRange() {
        return computeHorizontalScrollRange();
    }

    public int getHorizontalScrollOExtent() {
        return computeHorizontalScrollExtent();
    }

    /** Whether the content is taller than the space inside the padding. */
    public boolean isScrollable() {
        if (getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        // Only the first child is checked. With height 400 and padding 20 and 20, a child 361 tall
        // makes the view scrollable and one 360 tall does not.
        return child.getHeight() > getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
