/*
 * Shared base of the classic header and footer, driven by the refresh layout in order:
 * onInitialized on setup, onMoving on each offset change, onReleased when let go past the
 * threshold, onFinish when done. mClassicsStyle picks between the arrow, progress view and title
 * (any value but 0) and the circular progress alone (0). The view fields are filled by the
 * subclass and must be set before the layout calls in. The type parameter T lets the setters
 * return the subclass for chaining.
 */
package com.torviria.widget.smartrefresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.DensityUtils;
import com.torviria.widget.smartrefresh.R;
import com.torviria.widget.smartrefresh.api.RefreshComponent;
import com.torviria.widget.smartrefresh.api.RefreshKernel;
import com.torviria.widget.smartrefresh.api.RefreshLayout;
import com.torviria.widget.smartrefresh.circularprogress.VCircularProgress;
import com.torviria.widget.smartrefresh.constant.SpinnerStyle;

/**
 * What the classic header and footer share: an arrow, a spinning progress view and a title,
 * or, in the simple style 0, a circular progress alone that fills as the content is pulled. The
 * subclass inflates its layout and sets the texts for each state.
 */
@SuppressWarnings("unchecked")
public abstract class ClassicsAbstract<T extends ClassicsAbstract> extends FrameLayout implements RefreshComponent {

    public static final int ID_TEXT_TITLE = R.id.srl_classics_title;
    public static final int ID_TEXT_BUTTON = R.id.srl_classics_button;
    public static final int ID_IMAGE_ARROW = R.id.srl_classics_arrow;
    public static final int ID_IMAGE_PROGRESS = R.id.srl_classics_progress;
    public static final int ID_CIRCULAR_PROGRESS = R.id.srl_classics_circular_progress;

    protected TextView mTitleText;
    protected TextView mButtonText;
    protected ImageView mArrowView;
    protected View mProgressView;
    protected VCircularProgress vCircularProgress;
    protected ArrowDrawable mArrowDrawable;
    protected RefreshKernel mRefreshKernel;
    /**
     * Read by the layout on every move and layout pass to decide whether this view moves with the
     * content; Translate by default.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    /**
     * 0 is the simple style; any other value gives the classic style.
     */
    protected int mClassicsStyle = 1;
    /**
     * Milliseconds returned by onFinish, for which the layout holds RefreshFinish before closing.
     */
    protected int mFinishDuration = 500;

    public ClassicsAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout measures the header with an open height, so this minimum is the least header
        // height, and so the least pull distance needed to refresh.
        setMinimumHeight(DensityUtils.dp2px(60));
    }

    public int getClassicsStyle() {
        return mClassicsStyle;
    }

    @Override
    public void setClassicsStyle(int classicsStyle) {
        // Only stores the style; visibilities change the next time the visibility helpers or
        // onStartAnimator run.
        mClassicsStyle = classicsStyle;
    }

    /** The background behind the header or footer. */
    public T setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        // The unchecked cast returns the subclass, which holds as long as the subclass names
        // itself as T.
        return (T) this;
    }

    /** The colour of the title, the button text and the arrow. */
    public T setAccentColor(int accentColor) {
        // The title and button texts must already be set; the arrow drawable may be missing.
        mTitleText.setTextColor(accentColor);
        mButtonText.setTextColor(accentColor);
        if (mArrowDrawable != null) {
            mArrowDrawable.setColor(accentColor);
        }
        return (T) this;
    }

    /** The first colour is the background, the second the accent. */
    @Override
    public void setPrimaryColors(int... colors) {
        // Missing colours leave the current ones unchanged; an empty array does nothing.
        if (colors.length > 0) {
            setPrimaryColor(colors[0]);
        }
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    /** The arrow shows only in the classic style; the simple style keeps it hidden. */
    protected void setArrowViewVisibility(int visibility) {
        mArrowView.setVisibility(mClassicsStyle == 0 ? View.GONE : visibility);
    }

    protected void setArrowViewRotation(float rotation) {
        // Animates from the current rotation; 180 turns the downward-drawn arrow to point up.
        mArrowView.animate().rotation(rotation);
    }

    /** The title shows only in the classic style. */
    protected void checkTitleTextVisibility() {
        mTitleText.setVisibility(mClassicsStyle == 0 ? View.GONE : View.VISIBLE);
    }

    protected void vibrate() {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // Only the kernel is kept; the sizes are not used here.
        mRefreshKernel = kernel;
    }

    /** In the simple style the circular progress fills with the share of the height pulled. */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only while dragging, so the closing animation does not empty the circle. With a max of
        // 100, half the height pulled gives 50, and pulls past the full height stay at 100.
        if (mClassicsStyle == 0 && isDragging) {
            vCircularProgress.setProgress((int) (Math.min(percent, 1f) * vCircularProgress.getMax()));
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Letting go past the threshold counts as the start of the refresh.
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    /** The refresh or load has started: the arrow gives way to the spinning progress view. */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The classic style swaps the arrow for the spinning view; the simple style fills the
        // circle completely.
        if (mClassicsStyle != 0) {
            mArrowView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            vCircularProgress.setProgress(vCircularProgress.getMax());
        }
    }

    /** Stops the progress view; the layout waits the returned time before closing. */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success, boolean noMoreData) {
        // Hidden in both styles; the returned time lets the finished state show before closing.
        mProgressView.setVisibility(View.GONE);
        return mFinishDuration;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // With false the layout need not report horizontal drags, and onHorizontalDrag does
        // nothing.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int extendedHeight) {
    }

    /** Opening without a pull is not offered by the classic components. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
