/*
 * Flashes one row of a popup's list. highlightBackground posts a delayed task on the ListView,
 * which converts the adapter position into a visible child index. If the row is off screen, the
 * list smooth-scrolls there and the lookup runs again once scrolling goes idle. The flash fades
 * the row background from the color at alpha 0 to alpha 0.2 and back, then restores the saved
 * background. When the global animator scale is "0", it shows the end color without animation for
 * the same total time. The colors, saved background and ColorDrawable are fields, so flashes that
 * overlap share them.
 */
package com.torviria.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.torviria.core.utils.ColorViewUtils;
import com.torviria.core.utils.LogUtil2;

public class VListPopupWindowItemHighLightMananger {
    private static final String TAG = "VListPopupWindowItemHighLightMananger";
    /**
     * Defaults in milliseconds: a 600 ms wait before the flash, then 350 ms in and 350 ms out, 700
     * ms in all.
     */
    private long mHighlightDelay = 600;
    private long mHighlightInDuration = 350;
    private long mHighlightOutDuration = 350;

    private VListPopupWindow mVListPopupWindow;
    private Context mContext;
    /**
     * Used whenever a flash is requested with color 0.
     */
    private int mDefaultHightColor;


    public void highlightBackground(int itemPosition){
        highlightBackground(itemPosition,mHighlightDelay);
    }

    /**
     * 让 菜单条目，闪动一下
     * @param itemPosition
     */
    public void highlightBackground(int itemPosition,long delay) {
        // Color 0 selects the default highlight color later.
        highlightBackground(itemPosition,delay,0);
    }

    /**
     * 让 菜单条目，闪动一下
     * @param itemPosition
     * @param delay          闪动周期从哪里开始延迟执行
     * @param highLightColor 指定闪动颜色
     */
    public void highlightBackground(final int itemPosition, long delay, final int highLightColor) {
        // Without a list view nothing is posted, and the request is dropped rather than retried.
        if(getListView() == null){
            return;
        }
        // The delay counts from this call; the task runs on the list view's thread.
        getListView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hidlightBackgroundInternal(itemPosition,highLightColor);
            }
        },delay);
    }

    public VListPopupWindowItemHighLightMananger(VListPopupWindow listPopupWindow,Context context, int defaultHightColor) {
        this.mVListPopupWindow = listPopupWindow;
        this.mContext = context;
        this.mDefaultHightColor = defaultHightColor;
    }

    private Adapter getAdapter() {
        return mVListPopupWindow.getAdapter();
    }

    /**
     * 将 条目position换算成 childView的顺序
     * @param itemPosition 条目的位置
     * @param highLightColor 指定闪动颜色
     * @return
     */
    private int getChildIndexOfLightItemPos(final int itemPosition,final int highLightColor) {
        // A result of -1 means no flash now, either because the input is invalid or because a
        // scroll will retry it.
        if (getAdapter() == null || getAdapter().getCount() <= 0) {
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: your adapter itemCount is zero; or your adapter is null");
            return -1;
        }
        // With 5 items, only positions 0 to 4 pass.
        if(itemPosition < 0 || getAdapter().getCount() <= itemPosition) {
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: itemPosition is not avaliable; itemPosition = " + itemPosition);
            return -1;
        }
        if(getListView() == null){
            return -1;
        }
        int firstPosition = getListView().getFirstVisiblePosition();
        int lastPosition = getListView().getLastVisiblePosition();
        // Negative visible positions mean the list has no laid-out rows yet.
        if(firstPosition < 0 || lastPosition < 0) {
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: your layoutMananger");
            return -1;
        }
        // 如果当前条目不处于 可显示的位置，需要先移动到可显示位置，之后再执行闪动
        if(itemPosition < firstPosition || itemPosition > lastPosition){
            // Scrolls the target row to the top. The listener installed next replaces whatever
            // scroll listener the list view had.
            getListView().smoothScrollToPositionFromTop(itemPosition,0);
            getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    LogUtil2.info(TAG, "onScrollStateChanged: newState = " + scrollState);
                    // Touch and fling states are ignored; only the final idle state triggers the
                    // retry.
                    if(scrollState != SCROLL_STATE_IDLE){
                        //过滤掉 触摸 和 惯性滑动的 场景
                        return;
                    }
                    //只处理一次
                    getListView().setOnScrollListener(null);
                    // Runs the whole lookup again; the row is visible now, so this time it returns
                    // a real index.
                    hidlightBackgroundInternal(itemPosition,highLightColor);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            // The flash is left to the listener above.
            return -1;
        }

        // Converts to a child index: with first visible position 3, item 5 is child 2.
        return itemPosition - getListView().getFirstVisiblePosition();
    }

    private ListView getListView() {
        // This cast requires the popup to be a ListPopupWindow, or a ClassCastException is thrown.
        return ((ListPopupWindow)mVListPopupWindow).getListView();
    }

    private static final String ANIMATION_OFF_VALUE = "0";
    /**
     * 当前的动画状态是否是关闭的
     * @return
     */
    private boolean isAnimatorDurationScaleDisable(){
        final String animation_value = Settings.Global.getString(mContext.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE);
        // Only the exact string "0" counts as disabled; a missing setting (null) or any other
        // value keeps animations on.
        final boolean animatorDurationScaleDisable = TextUtils.equals(ANIMATION_OFF_VALUE,animation_value);
        return animatorDurationScaleDisable;
    }

    public int getDefaultHightColor(){
        return mDefaultHightColor;
    }

    private int mHighlightColorStart = 0;
    private int mHighlightColorEnd = 0;

    private Drawable mPreHightlightBackground = null;
    private ColorDrawable mColorDrawale = null;

    public void hidlightBackgroundInternal(int itemPosition,int highLightColor) {
        int childPos = getChildIndexOfLightItemPos(itemPosition, highLightColor);
        if(childPos < 0){
            LogUtil2.warn(TAG, "hidlightBackgroundInternal: cur posItemView is not  visiable，" +
                    " and scroll To  this position;" );
            return;
        }
        // The child must be fetched after the visibility check, because getChildAt indexes only
        // attached rows.
        final View childViewPosition = getListView().getChildAt(childPos);
        if (childViewPosition == null) {
            LogUtil2.error(TAG, "hidlightBackgroundInternal can't get child, pls check childIndex.");
            return;
        }
        if(highLightColor == 0){
           // As a result, fully transparent color 0 can't be requested and always means the
           // default.
           highLightColor = getDefaultHightColor();
        }

        mHighlightColorStart = ColorViewUtils.applyAlpha(highLightColor,0);
        mHighlightColorEnd = ColorViewUtils.applyAlpha(highLightColor,0.2f);
        // Saved before any change so it can be put back after the flash; a second flash starting
        // mid-way would save the highlight color instead.
        mPreHightlightBackground = childViewPosition.getBackground();


        boolean animatorDurationScaleDisable = isAnimatorDurationScaleDisable();
        LogUtil2.info(TAG,"hidlightBackgroundInternal: " +
                "animatorDurationScaleDisable = " + animatorDurationScaleDisable +
                ";mHighlightColorStart = " + mHighlightColorStart + ";mHighlightColorEnd = " + mHighlightColorEnd);
        if(animatorDurationScaleDisable) {
            // Static path: a new drawable at the 0.2 alpha end color stays for 700 ms, then the
            // saved background returns.
            mColorDrawale = new ColorDrawable(mHighlightColorEnd);
            ColorViewUtils.setBackground(childViewPosition,mColorDrawale);
            childViewPosition.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ColorViewUtils.setBackground(childViewPosition,mPreHightlightBackground);
                }
            }, mHighlightInDuration + mHighlightOutDuration);
            return;
        }
        TimeInterpolator highLightInInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 0.1f);
        ValueAnimator highLightAnimatorIn = ValueAnimator.ofArgb(mHighlightColorStart, mHighlightColorEnd);
        highLightAnimatorIn.setInterpolator(highLightInInterpolator);
        highLightAnimatorIn.setDuration(mHighlightInDuration);
        highLightAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The drawable is created on the first frame and reused afterwards, so each frame
                // only changes its color.
                if(mColorDrawale == null){
                    mColorDrawale = new ColorDrawable((Integer) valueAnimator.getAnimatedValue());
                }else{
                    mColorDrawale.setColor((Integer) valueAnimator.getAnimatedValue());
                }
                childViewPosition.setBackground(mColorDrawale);
            }
        });

        // The out fade uses its own easing curve and returns from the end color to the transparent
        // start color.
        TimeInterpolator highLightOutInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
        ValueAnimator highLightAnimatorOut = ValueAnimator.ofArgb(mHighlightColorEnd, mHighlightColorStart);
        highLightAnimatorOut.setInterpolator(highLightOutInterpolator);
        highLightAnimatorOut.setDuration(mHighlightOutDuration);
        highLightAnimatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if(mColorDrawale == null){
                    mColorDrawale = new ColorDrawable((Integer) valueAnimator.getAnimatedValue());
                }else{
                    mColorDrawale.setColor((Integer) valueAnimator.getAnimatedValue());
                }

                childViewPosition.setBackground(mColorDrawale);
            }
        });


        highLightAnimatorOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The saved background comes back only when the out animation ends; the cancel
                // callback does nothing.
                childViewPosition.setBackground(mPreHightlightBackground);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // Sequential order makes the fade-out begin only after the 350 ms fade-in, so the full
        // flash lasts 700 ms.
        animatorSet.playSequentially(highLightAnimatorIn,highLightAnimatorOut);
        animatorSet.start();
    }


    public void setDefaultHightColor(int color){
        // Affects only flashes requested with color 0 after this call.
        mDefaultHightColor = color;
    }
}
