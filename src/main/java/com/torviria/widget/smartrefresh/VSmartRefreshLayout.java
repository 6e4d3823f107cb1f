/*
 * Turns a downward pull on the content into a refresh. onInterceptTouchEvent and onTouchEvent both
 * pass finger moves to startDragIfPulledDown, which starts a drag only from state None while the
 * content is at its top. From then on, onTouchEvent turns the finger distance into an offset in
 * mSpinner, and moveSpinner shifts the content and header by that offset and reports progress to
 * the header. On release, the layout either animates open to the header height and enters
 * Refreshing, or animates closed back to None. Every state change goes through setState, which
 * forwards it to the header, so a header must be in place (setUpParts) before any touch or
 * animation.
 */
package com.torviria.widget.smartrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torviria.widget.smartrefresh.api.RefreshComponent;
import com.torviria.widget.smartrefresh.api.RefreshHeader;
import com.torviria.widget.smartrefresh.api.RefreshKernel;
import com.torviria.widget.smartrefresh.api.RefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.torviria.widget.smartrefresh.constant.SpinnerStyle;
import com.torviria.widget.smartrefresh.header.VClassicsHeader;
import com.torviria.widget.smartrefresh.listener.OnRefreshListener;

/**
 * Pull to refresh around one content view. Pulling the content down while it is at its top moves
 * it down and shows the header above it (a VClassicsHeader unless the layout holds another
 * RefreshHeader); letting go past the header's height keeps the header open, enters Refreshing and
 * calls the refresh listener. finishRefresh lets the header show its finish text and then closes
 * it. Letting go earlier closes the header at once.
 */
public class VSmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    /**
     * Length in milliseconds of every opening and closing animation of the offset.
     */
    private static final int ANIMATION_DURATION = 300;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Distance the finger must move downward before a pull counts, so taps and small jitters still
     * reach the content.
     */
    private final int mTouchSlop;
    /**
     * The first RefreshHeader child, or the VClassicsHeader that setUpParts adds; it hears every
     * move, release, state change and finish.
     */
    private RefreshHeader mRefreshHeader;
    /**
     * The first child that is not a RefreshComponent; it may stay null, and then a pull treats the
     * content as being at its top.
     */
    private View mContentView;
    private OnRefreshListener mRefreshListener;
    /**
     * Starts at None; a pull may only begin in None, and a closing animation leaves the old state
     * in place until it ends, so no new pull starts while the header is still closing.
     */
    private RefreshState mState = RefreshState.None;
    /**
     * Measured header height, 0 until the first measure; it is the threshold for ReleaseToRefresh
     * and the offset held while refreshing, and twice it is passed as the maximum drag height.
     */
    private int mHeaderHeight;
    /**
     * Current downward offset of the content in pixels; every animation starts from it.
     */
    private int mSpinner;
    /**
     * Y of the down event, reset to the finger's y when a drag starts so that offsets are counted
     * from there.
     */
    private float mTouchY;
    private boolean mIsBeingDragged;
    /**
     * The running offset animation or null; starting a new one cancels it.
     */
    private ValueAnimator mAnimator;

    public VSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public VSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends the refresh after the given delay in milliseconds. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // The outer runnable checks the state only when it runs, so a call while not refreshing
        // does nothing, and of two calls only the first acts, because the second finds
        // RefreshFinish. With a classic header (500 ms finish), finishRefresh(1000) keeps
        // Refreshing for 1 s, shows RefreshFinish for 500 ms, then closes over 300 ms. Negative
        // delays count as 0.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                int finishDuration = mRefreshHeader.onFinish(VSmartRefreshLayout.this, true, false);
                setState(RefreshState.RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(0, RefreshState.None);
                    }
                }, Math.max(finishDuration, 0));
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for layouts inflated from XML; onAttachedToWindow covers layouts built in
        // code, and the null checks in setUpParts make the second call fill in only what is still
        // missing.
        setUpParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpParts();
    }

    /** Takes the header and content from the children, and adds the classic header if none is there. */
    private void setUpParts() {
        // Only the first header and the first other non-component child are taken; any later ones
        // stay children but get no role.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mRefreshHeader == null) {
                    mRefreshHeader = (RefreshHeader) child;
                }
            } else if (!(child instanceof RefreshComponent) && mContentView == null) {
                mContentView = child;
            }
        }
        // The classic header goes in at index 0. Before the first measure mHeaderHeight is still
        // 0, so onInitialized gets 0 here, and onMeasure calls it again once the real height is
        // known.
        if (mRefreshHeader == null) {
            VClassicsHeader header = new VClassicsHeader(getContext());
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mRefreshHeader = header;
            mRefreshHeader.onInitialized(this, mHeaderHeight, mHeaderHeight * 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(width - getPaddingLeft() - getPaddingRight(), 0);
        int innerHeight = Math.max(height - getPaddingTop() - getPaddingBottom(), 0);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshHeader) {
                // The header is measured with an unspecified height so it takes its natural
                // height; every other child fills the inner width.
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // onInitialized runs only when the height changes; for example, a header measuring
                // 180 px after 0 gets onInitialized(this, 180, 360).
                if (mHeaderHeight != child.getMeasuredHeight()) {
                    mHeaderHeight = child.getMeasuredHeight();
                    mRefreshHeader.onInitialized(this, mHeaderHeight, mHeaderHeight * 2);
                }
            } else {
                // When the parent leaves the height open, children pick their own height and the
                // layout takes the content's height plus padding; otherwise they fill the inner
                // height exactly.
                int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
                if (child == mContentView) {
                    contentHeight = child.getMeasuredHeight();
                }
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    /** The header sits just above the top (or, FixedBehind, at the top behind the content). */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = top;
            // A Translate header is laid out its own height above the top padding, off screen, and
            // the offset brings it into view; a FixedBehind header stays at the top under the
            // content; any other child goes below the content.
            if (child == mRefreshHeader && mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
                childTop = top - child.getMeasuredHeight();
            } else if (child != mContentView && child != mRefreshHeader && mContentView != null) {
                childTop = top + mContentView.getMeasuredHeight();
            }
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        if (mContentView != null) {
            // Moves the content last in drawing order so it covers the header, which a FixedBehind
            // header relies on.
            bringChildToFront(mContentView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulledDown(ev.getY());
                break;
            default:
                break;
        }
        // Once a drag has started this returns true, so the children lose the gesture and the rest
        // of it comes to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulledDown(ev.getY());
                if (mIsBeingDragged) {
                    // Half the finger distance, never below 0. For example, with a 120 px header,
                    // a finger 300 px below the drag start gives an offset of 150 and
                    // ReleaseToRefresh; moving back up to 200 px below gives 100 and
                    // PullDownToRefresh.
                    int spinner = (int) Math.max((ev.getY() - mTouchY) * DRAG_RATE, 0);
                    moveSpinner(spinner, true);
                    setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A pull starts when the finger has moved down past the slop while the content is at its top. */
    private void startDragIfPulledDown(float y) {
        // No pull while the header is missing or the state is not None, which covers refreshing,
        // finishing and closing.
        if (mIsBeingDragged || mRefreshHeader == null || mState != RefreshState.None) {
            return;
        }
        // canScrollVertically(-1) being false means the content cannot scroll further up, so it is
        // at its top.
        boolean contentAtTop = mContentView == null || !mContentView.canScrollVertically(-1);
        // Only a downward move past the slop starts a pull; with a slop of 24 px, a 20 px move
        // does not, and upward moves never do.
        if (y - mTouchY > mTouchSlop && contentAtTop) {
            mIsBeingDragged = true;
            // Counting from here makes the offset start at 0 rather than jumping by the slop.
            mTouchY = y;
            if (getParent() != null) {
                // Keeps enclosing scrolling parents from taking over the gesture once the pull has
                // begun.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void release() {
        // Past the threshold the header is told it was released and the offset settles at the
        // header height, for example 150 down to 120; Refreshing and the listener come only when
        // that animation ends. Otherwise the header closes to 0 and the state returns to None.
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            mRefreshHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
            animateSpinner(mHeaderHeight, RefreshState.Refreshing);
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContentView != null) {
            // Content and a Translate header move by the same offset; since the header starts one
            // height above the top, an offset equal to its height shows it fully.
            mContentView.setTranslationY(spinner);
        }
        View header = mRefreshHeader.getView();
        if (mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
            header.setTranslationY(spinner);
        }
        // Share of the header height pulled, for example 60 / 120 = 0.5; a height of 0 gives 0
        // rather than dividing by zero.
        float percent = mHeaderHeight == 0 ? 0f : spinner / (float) mHeaderHeight;
        mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, mHeaderHeight * 2);
    }

    /** Moves the content to the given offset, then enters the given state. */
    private void animateSpinner(int target, final RefreshState endState) {
        if (mAnimator != null) {
            // Only one animation may drive mSpinner; cancelling the old one leaves its end state
            // unapplied through mCanceled below.
            mAnimator.cancel();
        }
        // Starts from the current offset, so an interrupted movement goes on smoothly from
        // wherever it stopped.
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so this flag keeps a
                // cancelled animation from setting its end state.
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                mAnimator = null;
                // The state is set before the listener runs, so isRefreshing() is already true
                // inside onRefresh and finishRefresh called there takes effect.
                setState(endState);
                if (endState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(VSmartRefreshLayout.this);
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        // Repeated states are ignored, so the header hears only real changes, such as crossing the
        // threshold while dragging.
        if (mState == state) {
            return;
        }
        RefreshState oldState = mState;
        mState = state;
        mRefreshHeader.onStateChanged(this, oldState, state);
    }
}
