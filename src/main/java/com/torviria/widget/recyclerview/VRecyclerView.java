/*
 * A RecyclerView subclass that adds four services: a timed highlight flash on one adapter
 * position, position and layout-direction queries that work for both linear and staggered layout
 * managers, a running scroll-offset total used to scroll back to the top, and forwarding of
 * translation calls to registered listeners. A highlight request is posted with a delay and lands
 * in hidlightBackgroundInternal. That method asks getChildIndexOfLightItemPos whether the item is
 * completely visible; if it is not, that method may scroll to it and re-run the highlight once
 * scrolling goes idle. The fields mChildView, mPreHightlightBackground, mColorDrawale,
 * hidlightInOut and mHighlightRestore hold the state of the current highlight, shared between one
 * run and the next.
 */
package com.torviria.widget.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LayoutManagerUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.StaggeredPositionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewBackgroundUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.ViewVersionMarker;

import java.util.HashSet;
import java.util.Set;

public class VRecyclerView extends RecyclerView {
    private static final String TAG = "VRecyclerView";

    /**
     * Wait before the highlight starts. Only the one-argument highlightBackground uses this 600 ms
     * value; the other overloads take their own delay.
     */
    private long mHighlightDelay;
    private long mHighlightInDuration;
    private long mHighlightOutDuration;

    /**
     * The two ends of the highlight color ramp: the same RGB at alpha 0 and at alpha 0.15. Each
     * highlight run recomputes both.
     */
    private int mHighlightColorStart;
    private int mHighlightColorEnd;

    /**变换背景时的动画-开始*/
    private Drawable mPreHightlightBackground;
    /**
     * One overlay drawable is reused across highlight runs. Animation frames recolor it in place
     * rather than allocating a new one per frame.
     */
    private ColorDrawable mColorDrawale;
    /**
     * The in/out animation of the most recent highlight. A new highlight cancels it first, and its
     * cancel listeners restore the previous child's background.
     */
    private AnimatorSet hidlightInOut;
    /** With animations off, the pending restore of the highlighted item's background. */
    private Runnable mHighlightRestore;
    /**
     * The view being highlighted. Cancel and restore callbacks read this field when they run, not
     * when they were created, so it must still hold the old view while a previous highlight is
     * being torn down.
     */
    private View mChildView;
    /**变换背景时的动画-结束*/

    /** 记录区域已滑动的X距离 */
    private int mScrolledDx;
    /** 记录区域已滑动的Y距离 */
    private int mScrolledDy;

    /**
     * 默认支持回弹和不回弹滑动到顶部 true:回弹 false:不回弹,直接滑动到顶部
     */
    private boolean mIsSpringEffect;
    /** 持续时长 1000ms */
    private static final int SCROLL_DURATION = 1000;

    /**
     * Filled in by the theme-color callbacks in getDefaultHightColor, which then returns it.
     */
    private int defaultHightColor;

    /**
     * Index, and also layer id, of the original background (0) and of the color overlay (1) inside
     * the highlight LayerDrawable.
     */
    private static final int SRC_DRAWABLE = 0;
    private static final int HIGHLIGHT_DRAWABLE = 1;

    /**
     * Receivers of every setTranslationX/Y/Z value. They are notified even when the matching
     * enable flag stops this view from moving.
     */
    private Set<VViewTranslationListener> mVViewTranslationListeners;
    private boolean translationXEnable;
    private boolean translationYEnable;
    private boolean translationZEnable;

    /**
     * Tags passed to invokeTranslationListener to pick which listener method to call. Any other
     * value is ignored.
     */
    private static final int TRANSLATION_TYPE_X = 1;
    private static final int TRANSLATION_TYPE_Y = 2;
    private static final int TRANSLATION_TYPE_Z = 3;

    /**
     * Compared with the system animator duration scale setting. Only an exact "0" counts as
     * animations off.
     */
    private static final String ANIMATION_OFF_VALUE = "0";
    private static final String ANIMATION_ON_VALUE = "1";

    /**
     * Gates highlight work that is already posted. Each highlightBackground overload sets it and
     * cancelHighlightBackground clears it, so a queued or scroll-deferred highlight that runs
     * after a cancel does nothing.
     */
    private boolean highlightBackground;
    /**
     * When false, an item that is not fully visible is simply skipped instead of being scrolled
     * into view and highlighted afterwards.
     */
    private boolean mNeedScroll;

    /**
     * Easing shared by the offset smooth scroller and by the springy scroll-to-top.
     */
    private Interpolator bezierinterpolator;

    /**
     * Read once at construction. It decides whether getDefaultHightColor first tries a
     * theme-provided highlight color.
     */
    private final boolean isApplyGlobalTheme;

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every other constructor ends here. It sets the highlight timing defaults (600 ms delay, 350
     * ms in, 350 ms out), turns all three translation axes and scroll-before-highlight on, and
     * creates the listener set.
     */
    public VRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHighlightDelay = 600L;
        mHighlightInDuration = 350;
        mHighlightOutDuration = 350;

        mPreHightlightBackground = null;
        mHighlightColorStart = 0;
        mHighlightColorEnd = 0;
        mColorDrawale = null;
        mChildView = null;
        mScrolledDx = 0;
        mScrolledDy = 0;
        mIsSpringEffect = false;

        mVViewTranslationListeners = new HashSet<>();

        translationXEnable = true;
        translationYEnable = true;
        translationZEnable = true;

        highlightBackground = true;
        mNeedScroll = true;

        bezierinterpolator = new PathInterpolator(0.2f, 0.9f, 0.1f, 1f);
        ViewVersionMarker.markVersion(this, "5.0.2.0");
        isApplyGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(context);
    }

    /**
     * 高亮背景底色
     *
     * @param itemPosition 待高亮item position
     */
    public void highlightBackground(final int itemPosition) {
        this.highlightBackground = true;
        // The position is captured now, but visibility and the cancel flag are checked only when
        // the runnable fires, mHighlightDelay later.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hidlightBackgroundInternal(itemPosition, 0);
            }
        }, mHighlightDelay);
    }

    /**
     * 高亮背景底色
     *
     * @param itemPosition 待高亮item position
     * @param delay        延迟时长
     */
    public void highlightBackground(final int itemPosition, long delay) {
        this.highlightBackground = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hidlightBackgroundInternal(itemPosition, 0);
            }
        }, delay);
    }

    /**
     * 高亮背景底色
     *
     * @param itemPosition   待高亮item position
     * @param delay          延迟时长
     * @param highLightColor 高亮色，为0时使用默认高亮色
     */
    public void highlightBackground(final int itemPosition, long delay, final int highLightColor) {
        // A highLightColor of 0 is resolved later to getDefaultHightColor, so fully transparent
        // black cannot be chosen as a highlight color.
        this.highlightBackground = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hidlightBackgroundInternal(itemPosition, highLightColor);
            }
        }, delay);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public void addCustomTransLationListener(VViewTranslationListener translationListener) {
        mVViewTranslationListeners.add(translationListener);
    }

    /**
     * 取消高亮背景底色
     */
    public void cancelHighlightBackground() {
        LogUtil2.info(TAG, "cancelHighlightBackground: highlightBackground : " + this.highlightBackground);
        // Only the flag is cleared. An animation already running is not stopped here; only
        // highlights that have not yet started are suppressed.
        this.highlightBackground = false;
    }

    /**
     * 清除所有的透传监听器
     */
    public void clearCustomTranslationListener() {
        mVViewTranslationListeners.clear();
    }

    /**
     * For a LinearLayoutManager (and its subclasses) the call is delegated. For a staggered grid,
     * the per-span results are reduced by StaggeredPositionUtils.pickPosition with -1 as the
     * fallback. Any other layout manager gives -1. The three methods below follow the same
     * pattern.
     */
    public int findFirstCompletelyVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the layout manager allocate one slot per span.
            int param[] = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            return StaggeredPositionUtils.pickPosition(param, 0, -1);
        }
        return -1;
    }

    public int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int param[] = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            return StaggeredPositionUtils.pickPosition(param, 0, -1);
        }
        return -1;
    }

    public int findLastCompletelyVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int param[] = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
            return StaggeredPositionUtils.pickPosition(param, 0, -1);
        }
        return -1;
    }

    public int findLastVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int param[] = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            return StaggeredPositionUtils.pickPosition(param, 0, -1);
        }
        return -1;
    }

    /**
     * Replaces the alpha byte of baseColor and keeps its RGB. Alpha is scaled to 0..255, truncated
     * and clamped. Example: alpha 0.15 gives (int) 38.25 = 38 = 0x26, so 0xFF3366FF becomes
     * 0x263366FF.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        // The RGB was masked to 24 bits, so adding the shifted alpha gives the same result as
        // OR-ing it in.
        return (a << 24) + (baseColor & 0x00ffffff);
    }

    /**
     * 获取默认高亮色
     */
    public int getDefaultHightColor() {
        // On the newer ROM path the color comes from the system palette through callbacks. The
        // other path resolves a color resource.
        if (ViewHelper.isRom14Plus()) {
            VThemeIconUtils.applySystemColor(getContext(), true, new VThemeIconUtils.ISystemColorRom14() {
                @Override
                public void setMyDynamicColor() {
                    int color = VThemeIconUtils.getSystemColor(
                            getContext(), VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.DAY_COLOR_INDEX);
                    // Day mode scales the palette color's alpha by 0.15, so an opaque color gets
                    // alpha 38. The night branch below uses 0.2, giving 51.
                    // hidlightBackgroundInternal later passes the result through
                    // getColorWithAlpha, which replaces this alpha, so only the RGB decides the
                    // highlight.
                    defaultHightColor = Double.valueOf(Color.alpha(color) * 0.15f)
                            .intValue() << 24 | 0x00ffffff & color;
                }

                @Override
                public void setMyDynamicColorNightMode() {
                    int color = VThemeIconUtils.getSystemColor(
                            getContext(), VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.NIGHT_COLOR_INDEX);
                    defaultHightColor = Double.valueOf(Color.alpha(color) * 0.2f)
                            .intValue() << 24 | 0x00ffffff & color;
                }

                @Override
                public void setViewDefaultColor() {
                    defaultHightColor = DrawableUtils.getColor(getContext(),
                            R.color.torviria_vrecyclerview_item_high_light_background_rom13_5);
                }
            });
            // Returns whatever the callbacks last stored in the field.
            return defaultHightColor;
        }
        int hightColorResId = 0;
        // The theme lookup is tried only when a global theme was applied at construction. A lookup
        // that yields no valid id falls through to the bundled colors.
        if (isApplyGlobalTheme) {
            hightColorResId = DrawableUtils.getIdentifier(getContext(), "color_list_item_background_highlight", "color", "vivo");
        }
        if (!DrawableUtils.isValidResId(hightColorResId)) {
            // Without a theme color, ROM version 15 and above uses the rom15_0 color and anything
            // older uses rom13_5.
            if (RomVersionUtils.getRomVersion(getContext()) >= 15) {
                hightColorResId = R.color.torviria_vrecyclerview_item_high_light_background_rom15_0;
            } else {
                hightColorResId = R.color.torviria_vrecyclerview_item_high_light_background_rom13_5;
            }
        }
        return DrawableUtils.getColor(getContext(), hightColorResId);
    }

    /**
     * Layout managers other than linear or staggered grid report false.
     * smoothScrollToPositionWithOffset passes this value to its scroller.
     */
    public boolean getReverseLayout() {
        LayoutManager layoutManager = getLayoutManager();
        boolean reverseLayout = false;
        if (layoutManager instanceof LinearLayoutManager) {
            reverseLayout = ((LinearLayoutManager) layoutManager).getReverseLayout();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            reverseLayout = ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
        }
        return reverseLayout;
    }

    /**
     * 获取已滑动距离
     */
    public int getScrolledDx() {
        return mScrolledDx;
    }

    /**
     * 获取已滑动距离
     */
    public int getScrolledDy() {
        return mScrolledDy;
    }

    /**
     * 实现高亮背景底色
     */
    public void hidlightBackgroundInternal(final int itemPosition,int highLightColor) {
        // Re-checked on every entry, including the re-entry after a deferred scroll, so a cancel
        // that arrives mid-scroll still stops the highlight.
        if(!highlightBackground){
            LogUtil2.info(TAG,"hidlightBackgroundInternal: itemPosition : " + itemPosition+" , highlightBackground : "+highlightBackground);
            return;
        }

        // Cancelling before mChildView is reassigned lets the old animators' cancel listeners put
        // back the previous view's own background.
        if (hidlightInOut != null) {
            hidlightInOut.cancel();
        }
        // With animations off, a pending restore is run at once, as a cancel does above.
        if (mHighlightRestore != null) {
            mChildView.removeCallbacks(mHighlightRestore);
            mHighlightRestore.run();
        }

        // A negative index means the item is invalid, the layout manager has no fully visible
        // items, or the item is not fully visible. In the last case a scroll may already be
        // scheduled to call this method again.
        int childIndex = getChildIndexOfLightItemPos(itemPosition,highLightColor);
        if (childIndex < 0) {
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: cur posItemView is not  visiable，" +
                    " and scroll To  this position;");
            return;
        }

        // Linear layouts look the view up by adapter position. Other layouts use the index
        // computed from the first visible position.
        if(getLayoutManager() instanceof LinearLayoutManager){
            LogUtil2.debug(TAG,"hidlightBackgroundInternal: firstVisibleItemPosition : "+ ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition());
            mChildView = getLayoutManager().findViewByPosition(itemPosition);
        }else{
            mChildView = getChildAt(childIndex);
        }

        LogUtil2.info(TAG,"hidlightBackgroundInternal: childIndex : "+childIndex +" , mChildView : "+mChildView);
        if (mChildView == null) {
            /**有些情况下，调用该方法，getChildAt为null，导致报错、崩溃*/
            LogUtil2.debug(TAG, "hidlightBackgroundInternal can't get child, pls check childIndex.");
            return;
        }

        if(highLightColor == 0){
            highLightColor = getDefaultHightColor();
        }
        // Example: a default color with RGB 0x3366FF yields start 0x003366FF and end 0x263366FF.
        mHighlightColorStart = getColorWithAlpha(0, highLightColor);
        mHighlightColorEnd = getColorWithAlpha(0.15f, highLightColor);
        // The original background is saved so that every end, cancel and restore path can put it
        // back.
        mPreHightlightBackground = mChildView.getBackground();
        if(mPreHightlightBackground != null){
            // A background recognised by VListItemSelectorBase may perform the highlight itself.
            // When its handler returns true, no overlay or animator is created.
            if(VListItemSelectorBase.getIListItemSelector(mPreHightlightBackground)
                    .highlightBackgroundInternal(mPreHightlightBackground)){
                return;
            }
        }

        // If the setting is missing, the string is null and does not equal "0", so the animated
        // path is used.
        boolean animatorDurationScaleDisable = isAnimatorDurationScaleDisable();

        LogUtil2.info(TAG, "hidlightBackgroundInternal: animatorDurationScaleDisable = "+animatorDurationScaleDisable+
                ";mHighlightColorStart = "+mHighlightColorStart+
                ";mHighlightColorEnd = "+mHighlightColorEnd+
                ";mPreHightlightBackground = "+ mPreHightlightBackground);
        // With animations off, the end color is shown steadily for the combined in and out
        // durations (700 ms by default), and then the saved background is restored.
        if(animatorDurationScaleDisable){
            mColorDrawale = new ColorDrawable(mHighlightColorEnd);
            ViewBackgroundUtils.setBackground(mChildView,mColorDrawale);
            // The runnable clears its own field, so a non-null mHighlightRestore always means a
            // restore is still pending on mChildView.
            mHighlightRestore = new Runnable() {
                @Override
                public void run() {
                    ViewBackgroundUtils.setBackground(mChildView, mPreHightlightBackground);
                    mHighlightRestore = null;
                }
            };
            mChildView.postDelayed(mHighlightRestore, mHighlightInDuration + mHighlightOutDuration);
            return;
        }

        // The overlay is stacked on top of the original background, so the item's own background
        // stays visible under the tint.
        Drawable[] drawables = new Drawable[2];
        drawables[SRC_DRAWABLE] = mPreHightlightBackground;
        drawables[HIGHLIGHT_DRAWABLE] = new ColorDrawable(mHighlightColorStart);
        final LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // The layer ids equal the indexes, so setDrawableByLayerId(HIGHLIGHT_DRAWABLE, …) replaces
        // the overlay layer and nothing else.
        layerDrawable.setId(SRC_DRAWABLE, SRC_DRAWABLE);
        layerDrawable.setId(HIGHLIGHT_DRAWABLE, HIGHLIGHT_DRAWABLE);

        PathInterpolator inInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 0.1f);
        // Fade-in from alpha 0 to alpha 0.15 of the highlight color, interpolated as ARGB over
        // mHighlightInDuration.
        ValueAnimator animatorIn = ValueAnimator.ofArgb(mHighlightColorStart, mHighlightColorEnd);
        animatorIn.setInterpolator(inInterpolator);
        animatorIn.setDuration(mHighlightInDuration);
        // Each frame recolors the shared overlay, reinserts it into the layer, and reapplies the
        // layer as the child's background.
        animatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // mColorDrawale may already exist from an earlier highlight, including the
                // animations-off path; in that case it is recolored rather than replaced.
                if (mColorDrawale == null) {
                    mColorDrawale = new ColorDrawable(((Integer) animation.getAnimatedValue()).intValue());
                } else {
                    mColorDrawale.setColor(((Integer) animation.getAnimatedValue()).intValue());
                }
                layerDrawable.setDrawableByLayerId(HIGHLIGHT_DRAWABLE, mColorDrawale);
                mChildView.setBackground(layerDrawable);
            }
        });

        animatorIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            // Only a cancel restores here. On normal completion animatorOut takes over and does
            // the restore itself.
            @Override
            public void onAnimationCancel(Animator animation) {
                mChildView.setBackground(mPreHightlightBackground);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        PathInterpolator outInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
        // Fade-out runs the same ramp in reverse, from the end color back to alpha 0.
        ValueAnimator animatorOut = ValueAnimator.ofArgb(mHighlightColorEnd, mHighlightColorStart);
        animatorOut.setInterpolator(outInterpolator);
        animatorOut.setDuration(mHighlightOutDuration);
        animatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mColorDrawale == null) {
                    mColorDrawale = new ColorDrawable(((Integer) animation.getAnimatedValue()).intValue());
                } else {
                    mColorDrawale.setColor(((Integer) animation.getAnimatedValue()).intValue());
                }
                layerDrawable.setDrawableByLayerId(HIGHLIGHT_DRAWABLE, mColorDrawale);
                mChildView.setBackground(layerDrawable);
            }
        });
        animatorOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Restoring on both end and cancel makes sure the LayerDrawable never stays on the
            // view after the out phase.
            @Override
            public void onAnimationEnd(Animator animation) {
                mChildView.setBackground(mPreHightlightBackground);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mChildView.setBackground(mPreHightlightBackground);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        hidlightInOut = new AnimatorSet();
        // The out phase starts only after the in phase finishes, so a full flash lasts
        // mHighlightInDuration + mHighlightOutDuration.
        hidlightInOut.playSequentially(animatorIn, animatorOut);
        hidlightInOut.start();

    }

    /**
     * 改变高亮位置时，需要滑动到当前位置可见，否则一直滑动要设置的高亮项<br>
     * 该方法判断当前位置不可见，可见的条件和以下两个方法是一样的:<br>
     * {@link #findFirstCompletelyVisibleItemPosition()}
     * <p/>
     * {@link #findLastCompletelyVisibleItemPosition()}<br>
     * 如果该类的这两个方法返回的不是最大、小值，可复写这两个方法来对应。
     *
     * @param itemPosition
     * @return 待高亮的item, 在VRecyclerView中的childIndex
     */
    private int getChildIndexOfLightItemPos(final int itemPosition,int highLightColor) {
        // A null adapter or an empty adapter cannot be highlighted.
        if (getAdapter() == null || getAdapter().getItemCount() <= 0) {
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: your adapter itemCount is zero; or your adapter is null");
            return -1;
        }
        // Valid positions are 0..itemCount-1. Example: with 10 items, position 10 is rejected.
        if (itemPosition < 0 || getAdapter().getItemCount() <= itemPosition) {
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: itemPosition is not avaliable; itemPosition = "+itemPosition);
            return -1;
        }
        int firstCompletelyVisiableItemPosition = findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisiableItemPosition = findLastCompletelyVisibleItemPosition();
        // -1 from either query means the layout manager is unsupported or no item is completely
        // visible.
        if (firstCompletelyVisiableItemPosition < 0 || lastCompletelyVisiableItemPosition < 0) {
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: your layoutMananger【"
                    + LayoutManagerUtils.getClassName(getLayoutManager())
                    + "】 is not support;please Rewrite " +
                    "Method 【VRecyclerView#getFirstVisiblePosition】");
            return -1;
        }

        // Only items that are completely visible count. An item that is partly on screen also
        // triggers the scroll.
        if (itemPosition < firstCompletelyVisiableItemPosition
                || itemPosition > lastCompletelyVisiableItemPosition) {
            if (mNeedScroll) {
                // Scrolls so the target sits at offset 0. The listener added below waits for the
                // scroll to finish.
                smoothScrollToPositionWithOffset(itemPosition, 0);
                // A new listener is registered on each out-of-range call. Each one removes itself
                // at its first idle state and then retries the highlight with the same position
                // and color.
                this.addOnScrollListener(new OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        LogUtil2.info(TAG, "onScrollStateChanged: newState = "+newState);
                        switch (newState) {
                            // Only SCROLL_STATE_IDLE falls through to the retry. Dragging,
                            // settling and any other state return and keep the listener
                            // registered.
                            case SCROLL_STATE_IDLE:
                                break;
                            case SCROLL_STATE_DRAGGING:
                            case SCROLL_STATE_SETTLING:
                            default:
                                return;
                        }
                        /**这里保证一下当一个recyclerView多次调用highlight的时候，onScrollStateChanged会被调用多次，可能会调用多次hidlightBackgroundInternal*/
                        removeOnScrollListener(this);
                        /**滑动完毕以后，开始高亮*/
                        hidlightBackgroundInternal(itemPosition,highLightColor);
                    }
                });
            }
            return -1;
        }

        // The child index is measured from the first visible item, which may be only partly
        // visible. Example: first visible position 3 and target 5 give child index 2.
        int firstVisiableItemPosition = findFirstVisibleItemPosition();
        LogUtil2.debug(TAG, "getChildIndexOfLightItemPos: itemPosition : " + itemPosition + " , firstVisiableItemPosition : " + firstVisiableItemPosition);
        return itemPosition - firstVisiableItemPosition;
    }

    /**
     * 将偏移量透传给已注册的监听器，transType 不是 X、Y、Z 时不处理
     *
     * @param translation 偏移量
     * @param transType   transition类型
     */
    private void invokeTranslationListener(float translation, int transType) {
        // Returns early for any type other than X, Y or Z, and also when there are no listeners. A
        // call made before the constructor body has created the set would see null here.
        if (isAvaliableTransType(transType) || mVViewTranslationListeners == null || mVViewTranslationListeners.isEmpty()) {
            return;
        }
        // Every registered listener receives the same value. The set gives no guaranteed order.
        for (VViewTranslationListener mTraslationListener : mVViewTranslationListeners) {
            if(transType == TRANSLATION_TYPE_X){
                mTraslationListener.setTranslationX(translation);
            }else if(transType == TRANSLATION_TYPE_Y){
                mTraslationListener.setTranslationY(translation);
            }else if(transType == TRANSLATION_TYPE_Z){
                mTraslationListener.setTranslationZ(translation);
            }
        }
    }

    /**
     * True for an unknown type, which is the case where the caller stops.
     */
    private static boolean isAvaliableTransType(int transType) {
        return transType != TRANSLATION_TYPE_X && transType != TRANSLATION_TYPE_Y && transType != TRANSLATION_TYPE_Z;
    }

    private boolean isAnimatorDurationScaleDisable(){
        String animatorDurationScale = Settings.Global.getString(getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE);
        // TextUtils.equals accepts null, so a missing setting is not treated as animations off.
        if (TextUtils.equals(ANIMATION_OFF_VALUE,animatorDurationScale)) {
            return true;
        }
        return false;
    }

    /**
     * Affects only later highlight requests. A scroll listener that is already registered still
     * fires.
     */
    public void needScroll(boolean needScroll) {
        this.mNeedScroll = needScroll;
        LogUtil2.info(TAG,"cancelScroll: needScroll : "+mNeedScroll);
    }

    /**
     * Uses whichever spring mode was last set, either through setIsSpringEffect or through any
     * scrollTopBack call.
     */
    public boolean onKeyScrollTopBack() {
        scrollTopBack(mIsSpringEffect);
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Running totals of every scroll delta, in pixels.
        mScrolledDx += dx;
        mScrolledDy += dy;
        // After each step, a total between -1 and 1 is forced to 0. Example: totals of 1 or -1
        // become 0, while 2 is kept.
        mScrolledDx = (mScrolledDx >= -1 && mScrolledDx <= 1) ? 0 : mScrolledDx;
        mScrolledDy = (mScrolledDy >= -1 && mScrolledDy <= 1) ? 0 : mScrolledDy;
    }

    public void removeCustomTranslationListener(VViewTranslationListener translationListener) {
        mVViewTranslationListeners.remove(translationListener);
    }

    /**
     * 是否实现滑动回到顶部时回弹效果
     *
     * @param isSpringEffect 默认false 不回弹
     */
    public void setIsSpringEffect(boolean isSpringEffect) {
        // Only the mode is stored here; nothing scrolls until scrollTopBack or onKeyScrollTopBack
        // runs.
        this.mIsSpringEffect = isSpringEffect;
    }

    @Override
    public void setTranslationX(float translationX) {
        // The enable flag only blocks this view from moving. The listeners below are notified in
        // either case.
        if(translationXEnable){
            super.setTranslationX(translationX);
        }
        invokeTranslationListener(translationX, TRANSLATION_TYPE_X);
    }

    public void setTranslationXEnable(boolean translationXEnable) {
        this.translationXEnable = translationXEnable;
    }

    @Override
    public void setTranslationY(float translationY) {
        if(translationYEnable){
            super.setTranslationY(translationY);
        }
        invokeTranslationListener(translationY, TRANSLATION_TYPE_Y);
    }

    public void setTranslationYEnable(boolean translationYEnable) {
        this.translationYEnable = translationYEnable;
    }

    @Override
    public void setTranslationZ(float translationZ) {
        if(translationZEnable){
            super.setTranslationZ(translationZ);
        }
        invokeTranslationListener(translationZ, TRANSLATION_TYPE_Z);
    }

    public void setTranslationZEnable(boolean translationZEnable) {
        this.translationZEnable = translationZEnable;
    }

    /**
     * 回滚到顶部
     *
     * @param isSpring 是否回弹
     */
    public void scrollTopBack(boolean isSpring) {
        scrollTopBack(isSpring, SCROLL_DURATION);
    }

    /**
     * 回滚到顶部
     *
     * @param duration 持续时常
     */
    public void scrollTopBack(boolean isSpring, int duration) {
        // Nothing happens when the accumulated Y offset plus the top padding is exactly 0.
        if ((getScrolledDy() + getPaddingTop()) == 0) {
            return;
        }
        // The horizontal distance includes the start padding, and the vertical distance includes
        // the top padding.
        scrollTopBack(isSpring, mScrolledDx + getPaddingStart(), getScrolledDy() + getPaddingTop(), duration);
    }

    /**
     * 回滚到顶部
     *
     * @param scrolledDX 已滑动的X距离
     * @param scrolledDY 已滑动的Y距离
     */
    public void scrollTopBack(boolean isSpring, int scrolledDX, int scrolledDY) {
        scrollTopBack(isSpring, scrolledDX, scrolledDY, SCROLL_DURATION);
    }

    /**
     * 回滚到顶部
     *
     * @param scrollDX 已滑动的X距离
     * @param scrollDY 已滑动的Y距离
     * @param duration 持续时常
     */
    public void scrollTopBack(boolean isSpring, int scrollDX, int scrollDY, int duration) {
        // Stores the chosen mode, so it becomes the default for later onKeyScrollTopBack calls.
        mIsSpringEffect = isSpring;
        if (mIsSpringEffect) {
            // Spring mode scrolls back by the given distances with the bezier easing and the given
            // duration.
            smoothScrollBy(-scrollDX, -scrollDY, bezierinterpolator, duration);
        } else {
            // Non-spring mode jumps to position 50 first when the list is far down, so the
            // animated part never covers more than 50 items. Example: first visible position 200
            // jumps to 50 and then animates to 0. The duration is not used in this branch.
            if (findFirstVisibleItemPosition() > 50) {
                scrollToPosition(50);
            }
            smoothScrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Builds a one-shot smooth scroller that carries the offset, the target position and the
     * current reverse-layout flag, and hands it to the layout manager. That layout manager must be
     * set, because the call on it would throw if it were null.
     */
    public void smoothScrollToPositionWithOffset(int position, int offset) {
        LinearSmoothScrollerOffset linearSmoothScroller = new LinearSmoothScrollerOffset(getContext(), bezierinterpolator);
        linearSmoothScroller.setOffset(offset);
        linearSmoothScroller.setReverseLayout(getReverseLayout());
        linearSmoothScroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(linearSmoothScroller);
    }

    public interface VViewTranslationListener{
        default void setTranslationX(float translationX){
        }

        default void setTranslationY(float translationY){
        }

        default void setTranslationZ(float translationZ){
        }
    }

}
