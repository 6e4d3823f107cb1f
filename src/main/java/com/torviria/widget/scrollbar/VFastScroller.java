/*
 * Draws and drives a scroll thumb without a view of its own: the constructor adds a
 * GradientDrawable to the helper's overlay and registers a scroll listener and a touch listener
 * with the helper. Each scroll change recomputes the thumb's height and bounds from range, extent
 * and offset; the touch listener claims a gesture that starts on the thumb and turns its vertical
 * movement into scrollBy calls. The computed thumb height is shared state: zero means hidden and
 * also lets touches pass through.
 */
package com.torviria.widget.scrollbar;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.torviria.core.utils.DensityUtils;

/**
 * A scroll bar drawn in a view's overlay along its end edge: a thumb whose height and place follow
 * the view's extent, range and offset (read through its ViewHelper). With the fast scroll bar
 * enabled the thumb can be dragged, which scrolls the view.
 */
public class VFastScroller {

    /** What the scroller reads from, and asks of, the view it scrolls. */
    public interface ViewHelper {
        int getItemCount();

        CharSequence getPopupText();

        int getHorizontalScrollOffset();

        int getVerticalScrollOffset();

        int getHorizontalScrollRange();

        int getVerticalScrollRange();

        int getHorizontScrollExtent();

        int getVerticalScrollExtent();

        ViewGroupOverlay getOverlay();

        void addOnScrollChangedListener(Runnable listener);

        void addOnTouchEventListener(Predicate<MotionEvent> listener);

        void scrollBy(int xOffset, int yOffset);
    }

    private final ViewGroup mView;
    private final ViewHelper mViewHelper;
    /**
     * A copy of the caller's padding, so later changes to the caller's Rect do not move the track;
     * only top, bottom and right are read.
     */
    private final Rect mPadding;
    private final GradientDrawable mThumb = new GradientDrawable();
    private final int mThumbWidth;
    private final int mMinThumbHeight;
    private boolean mScrollBarEnabled = true;
    private boolean mFastScrollBarEnabled = true;
    /**
     * Set on a down that hits the thumb and cleared on up or cancel; while set, every event of the
     * gesture is claimed.
     */
    private boolean mDragging;
    /**
     * The last y seen, in view coordinates, so each move scrolls by the distance since the
     * previous event.
     */
    private float mLastY;
    private int mThumbHeight;

    public VFastScroller(ViewGroup view, ViewHelper viewHelper, Rect padding) {
        mView = view;
        mViewHelper = viewHelper;
        mPadding = new Rect(padding);
        mThumbWidth = DensityUtils.dp2px(3);
        mMinThumbHeight = DensityUtils.dp2px(24);
        mThumb.setCornerRadius(mThumbWidth / 2f);
        refreshColors();
        // The thumb's bounds stay empty, so nothing shows, until the first onScrollChanged sizes
        // it.
        mViewHelper.getOverlay().add(mThumb);
        mViewHelper.addOnScrollChangedListener(new Runnable() {
            @Override
            public void run() {
                onScrollChanged();
            }
        });
        mViewHelper.addOnTouchEventListener(new Predicate<MotionEvent>() {
            @Override
            public boolean test(MotionEvent event) {
                return onTouchEvent(event);
            }
        });
    }

    public void setScrollBarEnabled(boolean enabled) {
        mScrollBarEnabled = enabled;
        // Recomputes at once, so disabling hides the thumb immediately by giving it zero height.
        onScrollChanged();
    }

    /** Whether the thumb can be dragged. */
    public void setFastScrollBarEnabled(boolean enabled) {
        mFastScrollBarEnabled = enabled;
    }

    /** Whether the helper's popup text may show beside a dragged thumb: this scroller shows none either way. */
    public void setTextPopupViewEnabled(boolean enabled) {
    }

    public void setScrollbarPadding(int top, int bottom) {
        mPadding.top = top;
        mPadding.bottom = bottom;
        onScrollChanged();
    }

    public int getFastThumbHeight() {
        return mThumbHeight;
    }

    /** A dark thumb on light screens, a light one in night mode. */
    public void refreshColors() {
        int nightMode = mView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        mThumb.setColor(nightMode == Configuration.UI_MODE_NIGHT_YES ? 0x4DFFFFFF : 0x33000000);
        mView.invalidate();
    }

    /** Places the thumb from the view's own offset. */
    public void onScrollChanged() {
        // Offset over scrollable distance, e.g. offset 2000 with range 5000 and extent 1000 gives
        // 2000 / 4000 = 0.5; with no scrollable distance the share is 0.
        int range = mViewHelper.getVerticalScrollRange() - mViewHelper.getVerticalScrollExtent();
        onScrollChanged(range <= 0 ? 0f : mViewHelper.getVerticalScrollOffset() / (float) range);
    }

    /**
     * Places the thumb at the given share, 0 to 1, of the way down. The overlay scrolls with the
     * view's content, so the thumb's bounds are offset by the view's scroll.
     */
    public void onScrollChanged(float offsetPercent) {
        int range = mViewHelper.getVerticalScrollRange();
        int extent = mViewHelper.getVerticalScrollExtent();
        int trackHeight = mView.getHeight() - mPadding.top - mPadding.bottom;
        // Hidden when switched off, when the content fits, or before the view has a size.
        if (!mScrollBarEnabled || range <= extent || extent <= 0 || trackHeight <= 0) {
            mThumbHeight = 0;
            mThumb.setBounds(0, 0, 0, 0);
            return;
        }
        // The thumb takes the visible share of the track, at least 24 dp and at most the whole
        // track, e.g. track 1000, extent 1000 and range 5000 give 1000 * 1000 / 5000 = 200.
        mThumbHeight = Math.min(trackHeight, Math.max(mMinThumbHeight, trackHeight * extent / range));
        float percent = Math.max(0f, Math.min(offsetPercent, 1f));
        // Continuing the example, share 0.5 puts the top (1000 - 200) * 0.5 = 400 below the top
        // padding.
        int top = mView.getScrollY() + mPadding.top + Math.round((trackHeight - mThumbHeight) * percent);
        int right = mView.getWidth() - mPadding.right;
        mThumb.setBounds(right - mThumbWidth, top, right, top + mThumbHeight);
        mView.invalidate();
    }

    /** Takes a touch that starts on the thumb and scrolls the view as it is dragged. */
    public boolean onTouchEvent(MotionEvent ev) {
        // A hidden thumb or disabled dragging lets every event through.
        if (!mFastScrollBarEnabled || mThumbHeight == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Rect bounds = mThumb.getBounds();
                // The touch area reaches a thumb's height to the side of the thin thumb.
                float y = ev.getY() + mView.getScrollY();
                mDragging = y >= bounds.top && y <= bounds.bottom && ev.getX() >= bounds.left - mMinThumbHeight;
                // mLastY stays in view coordinates, unlike the hit test, because moves only use
                // differences.
                mLastY = ev.getY();
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    int trackSpace = mView.getHeight() - mPadding.top - mPadding.bottom - mThumbHeight;
                    int scrollSpace = mViewHelper.getVerticalScrollRange() - mViewHelper.getVerticalScrollExtent();
                    if (trackSpace > 0) {
                        // Finger movement is scaled from free track to scrollable distance, e.g.
                        // 10 px with 800 px of free track and 4000 px to scroll scrolls 50 px.
                        mViewHelper.scrollBy(0, Math.round((ev.getY() - mLastY) * scrollSpace / trackSpace));
                    }
                    mLastY = ev.getY();
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel reports whether this gesture belonged to the scroller, then resets
                // for the next one.
                boolean wasDragging = mDragging;
                mDragging = false;
                return wasDragging;
            default:
                return mDragging;
        }
    }
}
