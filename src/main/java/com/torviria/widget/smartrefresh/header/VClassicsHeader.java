/*
 * Shows the pull-down header of a pull-to-refresh layout and is built in the same order as the
 * classic footer: inflate, look up the child views, apply the style, then read timing, colors and
 * captions from XML with static defaults. The refresh layout drives it through onStateChanged,
 * which sets the title and arrow angle for each state, and onFinish, which shows the success or
 * failure text before deferring to ClassicsAbstract. Unlike the footer it keeps no no-more-data
 * flag, so setNoMoreData(true) changes only the views, and a later state change overwrites its
 * title text.
 */
package com.torviria.widget.smartrefresh.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ViewStyleUtils;
import com.torviria.widget.smartrefresh.R;
import com.torviria.widget.smartrefresh.api.RefreshHeader;
import com.torviria.widget.smartrefresh.api.RefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.torviria.widget.smartrefresh.constant.SpinnerStyle;
import com.torviria.widget.smartrefresh.internal.ArrowDrawable;
import com.torviria.widget.smartrefresh.internal.ClassicsAbstract;

/**
 * 经典头部刷新控件
 * Classic header refresh control
 */
@SuppressWarnings("unused")
public class VClassicsHeader extends ClassicsAbstract<VClassicsHeader> implements RefreshHeader {
    /**
     * Default captions, copied by the constructor into any caption the XML leaves unset; being
     * static and not final, a change reaches only headers built afterwards, and a null default
     * leaves that field null.
     */
    public static String REFRESH_HEADER_PULLING = "下拉刷新";                //"Pull down to refresh"
    public static String REFRESH_HEADER_REFRESHING = "正在刷新";             //"Refreshing"
    public static String REFRESH_HEADER_LOADING = "正在加载";                //"Loading"
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";            //"Release to refresh"
    public static String REFRESH_HEADER_FINISH = "刷新完成";                 //"Refresh Completed"
    public static String REFRESH_HEADER_FAILED = "刷新失败";                 //"Refresh Failed"
    public static String REFRESH_HEADER_SECONDARY = "释放进入二楼";          //"Release For The Second Floor"
    public static String REFRESH_HEADER_NOTHING = "没有更多数据了";          //"No more data"

    //<editor-fold desc="Field">
    protected String mTextPulling;
    /**
     * Per-state captions; mTextSecondary is used only in ReleaseToTwoLevel, while mTextNoMoreData
     * and mTextButton are read only in setNoMoreData, so the setters' changes appear only at its
     * next call.
     */
    protected String mTextRefreshing;
    protected String mTextLoading;
    protected String mTextRelease;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextSecondary;
    protected String mTextNoMoreData;
    protected String mTextButton;
    //</editor-fold>

    public VClassicsHeader(Context context) {
        // Code-only construction passes null attributes, so every setting falls back to the
        // fields' current values and the static captions.
        this(context, null);
    }

    public VClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates the layout into this view; the findViewById lookups below find nothing without
        // it.
        View.inflate(context, R.layout.torviria_srl_classics_header, this);
        vCircularProgress = findViewById(ID_CIRCULAR_PROGRESS);
        mProgressView = findViewById(ID_IMAGE_PROGRESS);
        mArrowView = findViewById(ID_IMAGE_ARROW);
        mTitleText = findViewById(ID_TEXT_TITLE);
        mButtonText = findViewById(ID_TEXT_BUTTON);

        TextWeightUtils.setTextWeight(mTitleText, 50);
        TextWeightUtils.setTextWeight(mButtonText, 60);
        ViewStyleUtils.applyButtonStyle(mButtonText);

        //<editor-fold desc="styleable">
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VClassicsHeader);

        // The style is applied first, with the current mClassicsStyle as the default, so an absent
        // attribute re-applies it.
        setClassicsStyle(ta.getInt(R.styleable.VClassicsHeader_vsrlClassicsStyle, mClassicsStyle));
        // The arrow starts hidden even in styles where setClassicsStyle just showed it; it returns
        // on the None or PullDownToRefresh states.
        setArrowViewVisibility(View.GONE);
        mFinishDuration = ta.getInt(R.styleable.VClassicsHeader_vsrlFinishDuration, mFinishDuration);
        // The attribute indexes SpinnerStyle.values, so it must be a valid ordinal or this throws
        // ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.VClassicsHeader_vsrlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // Colors are set only when the attribute exists; the accent goes through this class's
        // override, which only forwards to super.
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.VClassicsHeader_vsrlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.VClassicsHeader_vsrlAccentColor, 0));
        }
        //</editor-fold>

        //<editor-fold desc="textId">
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextPulling)) {
            // Every caption below follows the same rule: the XML string wins, else the static
            // default if it is not null.
            mTextPulling = ta.getString(R.styleable.VClassicsHeader_vsrlTextPulling);
        } else if (REFRESH_HEADER_PULLING != null) {
            mTextPulling = REFRESH_HEADER_PULLING;
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextLoading)) {
            mTextLoading = ta.getString(R.styleable.VClassicsHeader_vsrlTextLoading);
        } else if (REFRESH_HEADER_LOADING != null) {
            mTextLoading = REFRESH_HEADER_LOADING;
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextRelease)) {
            mTextRelease = ta.getString(R.styleable.VClassicsHeader_vsrlTextRelease);
        } else if (REFRESH_HEADER_RELEASE != null) {
            mTextRelease = REFRESH_HEADER_RELEASE;
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextFinish)) {
            mTextFinish = ta.getString(R.styleable.VClassicsHeader_vsrlTextFinish);
        } else if (REFRESH_HEADER_FINISH != null) {
            mTextFinish = REFRESH_HEADER_FINISH;
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextFailed)) {
            mTextFailed = ta.getString(R.styleable.VClassicsHeader_vsrlTextFailed);
        } else if (REFRESH_HEADER_FAILED != null) {
            mTextFailed = REFRESH_HEADER_FAILED;
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextSecondary)) {
            mTextSecondary = ta.getString(R.styleable.VClassicsHeader_vsrlTextSecondary);
        } else if (REFRESH_HEADER_SECONDARY != null) {
            mTextSecondary = REFRESH_HEADER_SECONDARY;
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextRefreshing)) {
            mTextRefreshing = ta.getString(R.styleable.VClassicsHeader_vsrlTextRefreshing);
        } else if (REFRESH_HEADER_REFRESHING != null) {
            mTextRefreshing = REFRESH_HEADER_REFRESHING;
        }
        if (ta.hasValue(R.styleable.VClassicsHeader_vsrlTextNothing)) {
            mTextNoMoreData = ta.getString(R.styleable.VClassicsHeader_vsrlTextNothing);
        } else if (REFRESH_HEADER_NOTHING != null) {
            mTextNoMoreData = REFRESH_HEADER_NOTHING;
        }
        //</editor-fold>
        ta.recycle();
    }

    //<editor-fold desc="RefreshHeader">
    @Override
    public VClassicsHeader setAccentColor(int colorAccent) {
        // Only forwards to ClassicsAbstract.
        return super.setAccentColor(colorAccent);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success, boolean code) {
        // The text is set before super.onFinish, whose result is passed through unchanged; unlike
        // the footer, there is no no-more-data check here.
        if (success) {
            mTitleText.setText(mTextFinish);
        } else {
            mTitleText.setText(mTextFailed);
        }
        return super.onFinish(refreshLayout, success, code);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                mProgressView.setVisibility(View.GONE);
                mTitleText.setText(mTextPulling);
                setArrowViewVisibility(View.VISIBLE);
                // Rotation 0 while pulling and 180 once past the release threshold;
                // ReleaseToTwoLevel turns it back to 0.
                setArrowViewRotation(0);
                break;
            case PullDownToRefresh:
                ////设置图标/文本状态
                checkTitleTextVisibility();
                mTitleText.setText(mTextPulling);
                setArrowViewVisibility(View.VISIBLE);
                setArrowViewRotation(0);
                break;
            case ReleaseToRefresh:
                //进入释放即刷新状态时震动
                vibrate();
                checkTitleTextVisibility();
                mTitleText.setText(mTextRelease);
                setArrowViewRotation(180);
                break;
            case ReleaseToTwoLevel:
                checkTitleTextVisibility();
                mTitleText.setText(mTextSecondary);
                setArrowViewRotation(0);
                break;
            // Loading hides the arrow and shows the loading caption.
            case Loading:
                checkTitleTextVisibility();
                setArrowViewVisibility(View.GONE);
                mTitleText.setText(mTextLoading);
                break;
            // Refreshing and RefreshReleased share one caption, with the arrow hidden.
            case Refreshing:
            case RefreshReleased:
                checkTitleTextVisibility();
                mTitleText.setText(mTextRefreshing);
                setArrowViewVisibility(View.GONE);
                break;
        }
    }

    //</editor-fold>

    @Override
    public void setClassicsStyle(int classicsStyle) {
        // super runs first; the check below reads mClassicsStyle directly rather than through
        // getClassicsStyle().
        super.setClassicsStyle(classicsStyle);
        // 0: simple style, only the circular progress is shown
        if (mClassicsStyle == 0) {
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
            // Any non-zero style installs a new gray ArrowDrawable on every call.
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xFF666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
    }

    //<editor-fold desc="API">
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // true shows the title even in style 0, and the button only if mTextButton is non-empty;
        // false returns false at once and changes nothing, so a visible button stays visible.
        if (noMoreData) {
            mTitleText.setText(mTextNoMoreData);
            mTitleText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mTextButton)) {
                mButtonText.setText(mTextButton);
                mButtonText.setVisibility(View.VISIBLE);
            }
            setArrowViewVisibility(View.GONE);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setNoMoreDataText(String textNoMoreData) {
        mTextNoMoreData = textNoMoreData;
        // Clearing the button caption stops later setNoMoreData(true) calls from showing the
        // button.
        mTextButton = "";
    }

    @Override
    public void setNoMoreDataTextAndButton(String textNoMoreData, String textBtn, OnClickListener btnListener) {
        mTextNoMoreData = textNoMoreData;
        mTextButton = textBtn;
        // A null listener keeps whatever listener the button already had.
        if (mButtonText != null && btnListener != null) {
            mButtonText.setOnClickListener(btnListener);
        }
    }
    //</editor-fold>
}
