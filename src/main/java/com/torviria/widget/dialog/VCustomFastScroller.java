/*
 * Adapts the CustomFastScroller interface to a VFastScroller attached to a scroll container.
 * initScroller builds the scroller with a ScrollViewHelper that reads offsets, ranges and extents
 * from a VCustomScrollView. The constructor then casts the base class's fastScroller into
 * vFastScroller. Every other method forwards to that instance and does nothing, or returns 0 or
 * false, when it is null, so a failed build leaves an inert but usable object.
 */
package com.torviria.widget.dialog;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.torviria.widget.scrollbar.Predicate;
import com.torviria.widget.scrollbar.VFastScroller;
import com.torviria.widget.scrollbar.VFastScrollerBuilder;

public class VCustomFastScroller extends CustomFastScroller {

    public VCustomFastScroller(ViewGroup mView) {
        super(mView);
        try {
            // Runs after field initializers, so the null initializer below does not reset it. A
            // failed cast is swallowed and leaves vFastScroller null, while a null fastScroller
            // casts to null without error.
            vFastScroller = (VFastScroller) fastScroller;
        }catch (Throwable e){

        }
    }

    private VFastScroller vFastScroller = null;

    @Override
    public int getFastThumbHeight() {
        if(vFastScroller != null) {
            return vFastScroller.getFastThumbHeight();
        }else {
            return 0;
        }
    }

    @Override
    public Object initScroller(ViewGroup mView) {
        Object fastScroller = null;
        try {
            // Uses zero padding, turns off thumb dragging and the text popup, and turns on the
            // plain scroll bar. Any error while building or configuring returns null rather than a
            // partly configured scroller.
            fastScroller = new VFastScrollerBuilder(mView)
                    .setPadding(0, 0, 0, 0)
                    .setViewHelper(new ScrollViewHelper(mView))
                    .build();
            ((VFastScroller)fastScroller).setFastScrollBarEnabled(false);
            ((VFastScroller)fastScroller).setScrollBarEnabled(true);
            ((VFastScroller)fastScroller).setTextPopupViewEnabled(false);
        } catch (Throwable e) {
            fastScroller = null;
        }
        return fastScroller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(vFastScroller != null) {
            return vFastScroller.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void onScrollChanged() {
        if(vFastScroller != null) {
            vFastScroller.onScrollChanged();
        }
    }

    @Override
    public void onScrollChanged(float offsetPercent) {
        if(vFastScroller != null) {
            vFastScroller.onScrollChanged(offsetPercent);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if(vFastScroller != null) {
            // Only top and bottom are passed on; horizontal padding is ignored.
            vFastScroller.setScrollbarPadding(top, bottom);
        }
    }

    @Override
    public Object getFastScroller() {
        return vFastScroller;
    }

    @Override
    public void setScrollBarEnabled(boolean enable) {
        if(vFastScroller != null) {
            vFastScroller.setScrollBarEnabled(enable);
        }
    }

    @Override
    public void refreshColors() {
        if(vFastScroller != null) {
            vFastScroller.refreshColors();
        }
    }

    public static class ScrollViewHelper implements VFastScroller.ViewHelper {

        private final ViewGroup mView;

        public ScrollViewHelper(ViewGroup view) {
            mView = view;
        }

        @Override
        public int getItemCount() {
            // Returns -1 because a scroll container has no items; the popup text below is null and
            // the popup is disabled anyway.
            return -1;
        }

        @Override
        public CharSequence getPopupText() {
            return null;
        }

        @Override
        public int getHorizontalScrollOffset() {
            // Views other than VCustomScrollView report 0 for every offset, range and extent in
            // this helper.
            if(mView instanceof VCustomScrollView) {
                return ((VCustomScrollView)mView).getHorizontalScrollOffset();
            }
            return 0;
        }

        @Override
        public int getVerticalScrollOffset() {
            if(mView instanceof VCustomScrollView) {
                return ((VCustomScrollView)mView).getVerticalScrollOffset();
            }
            return 0;
        }

        @Override
        public int getHorizontalScrollRange() {
            if(mView instanceof VCustomScrollView) {
                return ((VCustomScrollView)mView).getHorizontalScrollRange();
            }
            return 0;
        }

        @Override
        public int getVerticalScrollRange() {
            if(mView instanceof VCustomScrollView) {
                return ((VCustomScrollView)mView).getVerticalScrollRange();
            }
            return 0;
        }

        @Override
        public int getHorizontScrollExtent() {
            if(mView instanceof VCustomScrollView) {
                return ((VCustomScrollView)mView).getHorizontalScrollOExtent();
            }
            return 0;
        }

        @Override
        public int getVerticalScrollExtent() {
            if(mView instanceof VCustomScrollView) {
                return ((VCustomScrollView)mView).getVerticalScrollExtent();
            }
            return 0;
        }

        @Override
        public ViewGroupOverlay getOverlay() {
            return mView.getOverlay();
        }

        /**
         * Registration is a no-op, so scroll and touch updates reach the scroller only through
         * onScrollChanged and onTouchEvent above, which the owning view must call.
         */
        @Override
        public void addOnScrollChangedListener(Runnable listener) {
        }

        @Override
        public void addOnTouchEventListener(Predicate<MotionEvent> listener) {
        }

        @Override
        public void scrollBy(int xOffset, int yOffset) {
            // Lets the scroller move the container directly, for example when the thumb is
            // dragged.
            mView.scrollBy(xOffset, yOffset);
        }
    }
}
