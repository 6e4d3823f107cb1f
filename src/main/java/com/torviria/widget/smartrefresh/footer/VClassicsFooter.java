/*
 * Shows the load-more footer of a pull-to-refresh layout: an arrow, a title and a progress image,
 * or in style 0 only a circular progress, plus a button that can appear in the no-more-data case.
 * The constructor inflates the layout and looks up the child views before it reads XML attributes,
 * because setClassicsStyle, which it calls first, changes those views. The refresh layout then
 * drives the footer through onStateChanged and onFinish, which swap the title text and the arrow.
 * setNoMoreData sets the shared mNoMoreData flag, and while that flag is true neither of the other
 * two changes the title, so the no-more-data message stays.
 */
package com.torviria.widget.smartrefresh.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ViewStyleUtils;
import com.torviria.widget.smartrefresh.R;
import com.torviria.widget.smartrefresh.api.RefreshFooter;
import com.torviria.widget.smartrefresh.api.RefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.torviria.widget.smartrefresh.constant.SpinnerStyle;
import com.torviria.widget.smartrefresh.internal.ArrowDrawable;
import com.torviria.widget.smartrefresh.internal.ClassicsAbstract;

/**
 * 经典底部刷新控件
 * Classic bottom refresh control
 */
@SuppressWarnings({"unused"})
public class VClassicsFooter extends ClassicsAbstract<VClassicsFooter> implements RefreshFooter {
    // Default captions, copied by the constructor into any caption the XML leaves unset; being
    // static and not final, a change reaches only footers built afterwards, and a null default
    // leaves that field null.
    public static String REFRESH_FOOTER_PULLING = "上拉加载";        //"Pull up to load"
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";    //"Release to load"
    public static String REFRESH_FOOTER_LOADING = "正在加载";        //"Loading"
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新";     //"Refreshing"
    public static String REFRESH_FOOTER_FINISH = "加载完成";         //"Load finished"
    public static String REFRESH_FOOTER_FAILED = "加载失败";         //"Load failed"
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";  //"No more data"

    //<editor-fold desc="Field">
    protected boolean mNoMoreData = false;
    // Per-state captions filled in the constructor; mTextNothing and mTextButton are read only in
    // setNoMoreData, so changing them through the setters shows on screen only at the next
    // setNoMoreData call.
    protected String mTextPulling;
    protected String mTextRelease;
    protected String mTextLoading;
    protected String mTextRefreshing;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextNothing;
    // Button caption; when it is null or empty, setNoMoreData(true) never makes the button
    // visible.
    protected String mTextButton;
    //</editor-fold>

    public VClassicsFooter(Context context) {
        // Code-only construction passes null attributes, so every setting falls back to the
        // fields' current values and the static captions.
        this(context, null);
    }

    public VClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates the layout into this view; the findViewById lookups below find nothing without
        // it.
        View.inflate(context, R.layout.torviria_srl_classics_footer, this);
        vCircularProgress = findViewById(ID_CIRCULAR_PROGRESS);
        mProgressView = findViewById(ID_IMAGE_PROGRESS);
        mArrowView = findViewById(ID_IMAGE_ARROW);
        mTitleText = findViewById(ID_TEXT_TITLE);
        mButtonText = findViewById(ID_TEXT_BUTTON);

        TextWeightUtils.setTextWeight(mTitleText, 50);
        TextWeightUtils.setTextWeight(mButtonText, 60);
        // The button gets the shared button style on top of its text weight.
        ViewStyleUtils.applyButtonStyle(mButtonText);

        //<editor-fold desc="styleable">
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VClassicsFooter);

        // The style is applied first, with the current mClassicsStyle as the default, so an absent
        // attribute re-applies it; for a non-zero style this also builds the arrow drawable.
        setClassicsStyle(ta.getInt(R.styleable.VClassicsFooter_vsrlClassicsStyle, mClassicsStyle));
        mFinishDuration = ta.getInt(R.styleable.VClassicsFooter_vsrlFinishDuration, mFinishDuration);
        // The attribute is used as an index into SpinnerStyle.values, so it must be a valid
        // ordinal or this throws ArrayIndexOutOfBoundsException; when absent, the current ordinal
        // keeps the style unchanged.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.VClassicsFooter_vsrlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // Colors are set only when the attribute exists, keeping the inherited ones otherwise; the
        // 0 fallback is never reached because hasValue was checked.
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.VClassicsFooter_vsrlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.VClassicsFooter_vsrlAccentColor, 0));
        }
        //</editor-fold>

        //<editor-fold desc="textId">
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextPulling)) {
            // Every caption below follows the same rule: the XML string wins, else the static
            // default if it is not null.
            mTextPulling = ta.getString(R.styleable.VClassicsFooter_vsrlTextPulling);
        } else if (REFRESH_FOOTER_PULLING != null) {
            mTextPulling = REFRESH_FOOTER_PULLING;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.VClassicsFooter_vsrlTextRelease);
        } else if (REFRESH_FOOTER_RELEASE != null) {
            mTextRelease = REFRESH_FOOTER_RELEASE;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.VClassicsFooter_vsrlTextLoading);
        } else if (REFRESH_FOOTER_LOADING != null) {
            mTextLoading = REFRESH_FOOTER_LOADING;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.VClassicsFooter_vsrlTextRefreshing);
        } else if (REFRESH_FOOTER_REFRESHING != null) {
            mTextRefreshing = REFRESH_FOOTER_REFRESHING;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.VClassicsFooter_vsrlTextFinish);
        } else if (REFRESH_FOOTER_FINISH != null) {
            mTextFinish = REFRESH_FOOTER_FINISH;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.VClassicsFooter_vsrlTextFailed);
        } else if (REFRESH_FOOTER_FAILED != null) {
            mTextFailed = REFRESH_FOOTER_FAILED;
        }
        if (ta.hasValue(R.styleable.VClassicsFooter_vsrlTextNothing)) {
            mTextNothing = ta.getString(R.styleable.VClassicsFooter_vsrlTextNothing);
        } else if (REFRESH_FOOTER_NOTHING != null) {
            mTextNothing = REFRESH_FOOTER_NOTHING;
        }
        //</editor-fold>
        ta.recycle();
    }

    //<editor-fold desc="RefreshFooter">
    @Override
    public int onFinish(RefreshLayout layout, boolean success, boolean code) {
        // super runs first; its return value is dropped in favour of the one chosen below.
        super.onFinish(layout, success, code);
        // With no more data the title keeps the no-more-data text and 0 is returned; otherwise,
        // for example, success=false shows mTextFailed and returns mFinishDuration.
        if (!mNoMoreData) {
            mTitleText.setText(success ? mTextFinish : mTextFailed);
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every state change is ignored while mNoMoreData is true, so pulls cannot replace the
        // no-more-data text or bring back the arrow.
        if (!mNoMoreData) {
            switch (newState) {
                case None:
                    mProgressView.setVisibility(View.GONE);
                    setArrowViewVisibility(View.VISIBLE);
                    mTitleText.setText(mTextPulling);
                    // Rotation 180 while pulling and 0 in ReleaseToLoad flips the arrow at the
                    // release threshold; the header uses the opposite angles.
                    setArrowViewRotation(180);
                    break;
                case Loading:
                // Loading and LoadReleased share one caption, with the arrow hidden while loading
                // runs.
                case LoadReleased:
                    checkTitleTextVisibility();
                    setArrowViewVisibility(View.GONE);
                    mTitleText.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    //进入释放即加载状态时震动
                    vibrate();
                    checkTitleTextVisibility();
                    mTitleText.setText(mTextRelease);
                    setArrowViewRotation(0);
                    break;
                case PullUpToLoad:
                    ////设置图标/文本状态
                    checkTitleTextVisibility();
                    mTitleText.setText(mTextPulling);
                    setArrowViewRotation(180);
                    break;
                // The footer shows its own refreshing caption when the layout enters Refreshing.
                case Refreshing:
                    checkTitleTextVisibility();
                    mTitleText.setText(mTextRefreshing);
                    setArrowViewVisibility(View.GONE);
                    break;
            }
        }
    }

    //</editor-fold>

    @Override
    public void setClassicsStyle(int classicsStyle) {
        // super runs first, so getClassicsStyle() below sees the new value.
        super.setClassicsStyle(classicsStyle);
        // 0: simple style, only the circular progress is shown
        if (getClassicsStyle() == 0) {
            mTitleText.setVisibility(View.GONE);
            mArrowView.setVisibility(View.GONE);
            vCircularProgress.setVisibility(View.VISIBLE);
            // Drops the progress image's end margin; the cast requires its layout params to be
            // FrameLayout.LayoutParams.
            FrameLayout.LayoutParams progressLp = (FrameLayout.LayoutParams) mProgressView.getLayoutParams();
            progressLp.setMarginEnd(0);
            mProgressView.setLayoutParams(progressLp);
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            mArrowView.setVisibility(View.VISIBLE);
            vCircularProgress.setVisibility(View.GONE);
            // Any non-zero style installs a new gray ArrowDrawable on every call, replacing the
            // previous one.
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xFF666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
    }

    //<editor-fold desc="API">
    @Deprecated
    @Override
    public void setPrimaryColors(int... colors) {
        // Ignored unless the spinner style is FixedBehind.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Text and arrow switch only when the flag actually changes.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            // In style 0 the title is normally hidden, so here it is shown only while no more data
            // is flagged.
            if (mClassicsStyle == 0) {
                if (noMoreData) {
                    mTitleText.setVisibility(View.VISIBLE);
                } else {
                    mTitleText.setVisibility(View.GONE);
                }
            }
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
                setArrowViewVisibility(View.GONE);
            } else {
                mTitleText.setText(mTextPulling);
                setArrowViewVisibility(View.VISIBLE);
            }
        }
        // Runs on every call, even when the flag is unchanged: true rewrites the text and shows
        // the button only if mTextButton is non-empty, otherwise leaving the button's visibility
        // as it was; false hides the button.
        if (noMoreData) {
            mTitleText.setText(mTextNothing);
            if (!TextUtils.isEmpty(mTextButton)) {
                mButtonText.setText(mTextButton);
                mButtonText.setVisibility(View.VISIBLE);
            }
        } else {
            mButtonText.setVisibility(View.GONE);
        }
        // Always reports true, whether or not the flag changed.
        return true;
    }

    @Override
    public void setNoMoreDataText(String textNoMoreData) {
        mTextNothing = textNoMoreData;
        // Clearing the button caption stops later setNoMoreData(true) calls from showing the
        // button.
        mTextButton = "";
    }

    @Override
    public void setNoMoreDataTextAndButton(String textNoMoreData, String textBtn, OnClickListener btnListener) {
        mTextNothing = textNoMoreData;
        mTextButton = textBtn;
        // A null listener keeps whatever listener the button already had.
        if (mButtonText != null && btnListener != null) {
            mButtonText.setOnClickListener(btnListener);
        }
    }
    //</editor-fold>
}
