/*
 * Collects padding and a view helper, after which build creates the scroller; padding defaults to
 * zero on every side.
 */
package com.torviria.widget.scrollbar;

import android.graphics.Rect;
import android.view.ViewGroup;

/** Sets up a VFastScroller for a scrolling view: the track's padding and the view's helper. */
public class VFastScrollerBuilder {
    private final ViewGroup mView;
    private final Rect mPadding = new Rect();
    private VFastScroller.ViewHelper mViewHelper;

    public VFastScrollerBuilder(ViewGroup view) {
        mView = view;
    }

    public VFastScrollerBuilder setPadding(int left, int top, int right, int bottom) {
        mPadding.set(left, top, right, bottom);
        return this;
    }

    /**
     * Must be set before build, because the scroller's constructor calls the helper at once.
     */
    public VFastScrollerBuilder setViewHelper(VFastScroller.ViewHelper viewHelper) {
        mViewHelper = viewHelper;
        return this;
    }

    public VFastScroller build() {
        // The scroller copies the padding, so the builder can be changed and reused afterwards.
        return new VFastScroller(mView, mViewHelper, mPadding);
    }
}
