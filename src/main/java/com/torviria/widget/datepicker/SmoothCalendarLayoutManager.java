/*
 * Lays the month pages out in a line and replaces smooth scrolling with a scroller whose speed
 * depends only on screen density. A jump across many pages therefore takes time in proportion to
 * its distance.
 */
package com.torviria.widget.datepicker;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** The month pages' layout: a smooth scroll to a far page runs at a steady, slower pace. */
class SmoothCalendarLayoutManager extends LinearLayoutManager {

    /** Milliseconds a smooth scroll takes per inch. */
    private static final float MILLISECONDS_PER_INCH = 100f;

    SmoothCalendarLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. At 420 dpi it is 100 / 420, about 0.24 ms, so
                // 1000 pixels take about 240 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
