/*
 * Keeps the scroller object chosen by initScroller for the life of the instance. Every other call
 * defaults to nothing, false or 0, so a scroll view can call them whether or not a subclass
 * supplies a scroller.
 */
package com.torviria.widget.dialog;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * The scroll bar of a dialog's scroll view. initScroller builds the scroller the subclass drives;
 * this base builds none, and its calls do nothing.
 */
public class CustomFastScroller {

    protected Object fastScroller;

    public CustomFastScroller(ViewGroup view) {
        // initScroller runs from this constructor, before a subclass's own field initializers, so
        // an override can use only the view passed in.
        fastScroller = initScroller(view);
    }

    public Object initScroller(ViewGroup view) {
        return null;
    }

    public Object getFastScroller() {
        return fastScroller;
    }

    public int getFastThumbHeight() {
        return 0;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public void onScrollChanged() {
    }

    public void onScrollChanged(float offsetPercent) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setScrollBarEnabled(boolean enable) {
    }

    public void refreshColors() {
    }
}
