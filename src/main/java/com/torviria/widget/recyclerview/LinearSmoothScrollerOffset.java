/*
 * A RecyclerView smooth scroller that stops a fixed pixel offset away from the usual snap position
 * and animates the final approach with a supplied interpolator. When the target view is found,
 * onTargetFound asks for horizontal and vertical snap preferences and measures dx and dy through
 * calculateDtToFit, where the offset is subtracted. It turns the combined distance into a
 * deceleration time. Offset and reverse layout are plain fields, so set them before the scroll
 * runs.
 */
package com.torviria.widget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.LayoutDirectionUtils;

public class LinearSmoothScrollerOffset extends LinearSmoothScroller {

  /**
   * Divided by densityDpi this gives milliseconds per pixel, e.g. 100 / 480 dpi ≈ 0.21 ms per
   * pixel.
   */
  private static final float MILLISECONDS_PER_INCH = 100f;


  private Interpolator bezierinterpolator;

  private boolean isReverseLayout;
  private int offset;

  public LinearSmoothScrollerOffset(Context context,Interpolator bezierinterpolator) {
    super(context);
      this.bezierinterpolator = bezierinterpolator;
  }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Every dx and dy computed for the target passes through here, so the offset shifts both
        // axes; e.g. a fit distance of 50 with offset 20 becomes 30.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)-offset;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @Override
    public int getHorizontalSnapPreference() {
        PointF mTargetVector = this.mTargetVector;
        // With no vector or a zero y component, the choice falls back to the layout direction:
        // start for left-to-right, end for right-to-left.
        if (mTargetVector == null || mTargetVector.y == 0) {
            if(!LayoutDirectionUtils.isRtl()){
                return SNAP_TO_START;
            }else{
                return SNAP_TO_END;
            }
        }
        return mTargetVector.y > 0 ? SNAP_TO_END : SNAP_TO_START;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public int getVerticalSnapPreference() {
        PointF mTargetVector = this.mTargetVector;
        // With no vector or a zero x component, the reverse layout flag decides between start and
        // end.
        if (mTargetVector == null || mTargetVector.x == 0) {
            if(!isReverseLayout){
                return SNAP_TO_START;
            }else{
                return SNAP_TO_END;
            }
        }
        return mTargetVector.x > 0 ? SNAP_TO_END : SNAP_TO_START;

    }

    public boolean isReverseLayout() {
        return isReverseLayout;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        // Straight-line distance, truncated, e.g. dx 30 and dy 40 give 50.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final int time = calculateTimeForDeceleration(distance);
        // The action is only updated when the time is positive and an interpolator was supplied;
        // otherwise it stays untouched.
        if (time > 0) {
            Interpolator bezierinterpolator = this.bezierinterpolator;
            if (bezierinterpolator != null) {
                // dx and dy are negated before being passed to the action as the scroll amounts.
                action.update(-dx, -dy, time, bezierinterpolator);
            }
        }
    }
  /**
   * Read on each later calculateDtToFit call, so it affects any scroll still in progress.
   */
  public void setOffset(int offset) {
    this.offset = offset;
  }

  public void setReverseLayout(boolean reverseLayout) {
    this.isReverseLayout = reverseLayout;
  }
}
