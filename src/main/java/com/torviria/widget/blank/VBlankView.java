/*
 * Shows an empty-state page inside a vertical scroll view: an icon that may animate, a main text,
 * an assist text, and either up to two center buttons or one bottom button, with the texts and
 * buttons fading in when shown. Settings come from XML attributes in the constructor or from the
 * nested Builder, which writes fields directly. initDimensions and then initViews turn those
 * fields into child views, either from Builder.build() or on the first attach. The
 * BaseStateManager bound at the end of initViews calls onBindResponsive and onResponsiveLayout,
 * which set picture mode and margins, and onLayout then places the center block vertically from
 * centerBottom, mTopSpace and screen geometry. show, showPost, showNoAnim and dismiss drive the
 * icon drawable and one shared alpha animator, whose listener keeps mIsAlphaAnimating up to date.
 */
package com.torviria.widget.blank;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.core.utils.ListUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.NavigationUtils;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.ViewLayoutUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.responsive.BaseStateManager;
import com.torviria.widget.responsive.IResponsive;
import com.torviria.widget.responsive.ResponsiveState;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 空白页的封装类
 * 构建形式可以通过构造函数中的Context参数，或者通过VBlankView.Builder进行创建
 */
public class VBlankView extends ScrollView implements IResponsive, IBlankView {
    private static final String TAG = "VBlankView";
    /**
     * Fade duration in milliseconds for mAlphaAnimator. It is a static constant despite the m
     * prefix.
     */
    private static final int mShowInteraval = 250;
    /**
     * Keys into mContentDescriptionMap. Each text setter uses them to look up the other text's
     * last value when it rebuilds the container's accessibility description.
     */
    private static final String BLANK_TEXT = "blank_text";
    private static final String BLANK_ASSIST_TEXT = "blank_assist_text";
    /**
     * An empty center text means that center button is never built. The bottom button is built
     * only when both center texts are empty (see initViews).
     */
    private CharSequence mFirstCenterButtonText;
    private CharSequence mSecondCenterButtonText;
    private CharSequence mBottomButtonText;
    /**
     * These colors go to OperateButton.setCommonStyle unchanged. The constructor also sets them to
     * 0 when the attribute is missing.
     */
    private int mCenterButtonColor;
    private int mBottomButtonColor;
    private View.OnClickListener mFirstCenterButtonListener;
    private View.OnClickListener mSecondCenterButtonListener;
    private View.OnClickListener mBottomButtonListener;
    private CharSequence mBlankText;
    private CharSequence mBlankAssistText;
    // cetnterButtonOrientation的取值 LinearLayout.VERTICAL = 1;  LinearLayout.HORIZONTAL = 0;
    private int mCenterButtonOrientation = LinearLayout.VERTICAL;
    /**
     * When true and picture mode is off, onLayout places the center block with a computed top
     * margin instead of the CENTER_VERTICAL rule.
     */
    private boolean mPageCenterVertical = false;
    private int mBlankIconResource;
    private ImageView mBlankIcon;
    /**
     * Wraps whichever icon source is set. mBlankIconResource and mIconLottieJson take priority;
     * mBlankIconDrawable with mIsLottieDrawable is used only when the resource id is 0 and the
     * JSON string is empty.
     */
    private IconDrawable mIconDrawable;
    private Drawable mBlankIconDrawable;
    private String mIconLottieJson;
    private boolean mIsLottieDrawable;
    private TextView mBlankTextView;
    private TextView mBlankAssistTextView;
    private LinearLayout mBlankOperate;
    private RelativeLayout mBottomLayout;
    /**
     * mCenterOperate and mCenterOperate1 are the first and second center buttons, and
     * mBottomOperate is the bottom one. initViews nulls all three and recreates only those whose
     * text is non-empty, so any of them may be null after a rebuild, and every user checks for
     * that.
     */
    private OperateButton mCenterOperate;
    private OperateButton mCenterOperate1;
    private OperateButton mBottomOperate;
    private boolean mIsInPanel; // 是否在大板UI容器中显示
    /**
     * The pixel sizes below are filled by initDimensions; updateLayoutParams and
     * updateBottomButton refresh some of them later. initViews reads them, so it must run after
     * initDimensions.
     */
    private int mBlankIconDimens;
    private int mBlankTextSize;
    private int mBlankAssistTextSize;
    private int mBlankTextMarginTop;
    private int mOperationButtonMarginTop;
    private int mOperationButtonMinWidth;
    private int mOperationButtonMaxWidth;
    private int mOperationButtonMinHeight;
    private int mBottomButtonMarginTop;
    private int mBottomButtonMarginBottom;
    private RelativeLayout mBlankCenterLayout;
    private View mBlankLayout;
    private RelativeLayout mBlankIconAndTextLayout;
    /**
     * Last state delivered by the responsive manager. isFreeMode reads it, and it stays null until
     * the first callback.
     */
    private ResponsiveState mCurScreenState;
    private BaseStateManager mBaseStateManager = new BaseStateManager();
    private boolean alwaysAnimating = false; // 是否需要持续动画，默认为false
    /**
     * Recomputed by updatePictureMode. initViews and onLayout read it to decide whether page
     * centering applies.
     */
    private boolean isPictureMode = false;
    /**
     * Passed to setCommonStyle when buttons are built. The deprecated setButtonFollowColor changes
     * it only while mFollowSystemColor is true.
     */
    private boolean buttonFollowColor = true;// 按钮跟随背景颜色变化
    private boolean mFollowSystemColor = true;// 背景变化按钮是否需要跟随系统颜色
    /**
     * Space kept free under the content block. initViews sets it to the bottom button's minimum
     * height plus its default bottom margin when the bottom button is built, and to 0 otherwise.
     */
    private int centerBottom = 0; // 页面内容垂直居中时的底部留白
    /**
     * -1 means the device-dependent size chosen in initDimensions is used.
     */
    private int mCustomBlankTextSize = -1;// 自定义的文字大小
    private int mCustomBlankAssistTextSize = -1;// 自定义的辅助文字大小
    private boolean mIsAlphaAnimating = false;// 是否正在执行渐变动画
    /**
     * updatePictureMode clears this after its first call, so the free-mode margin calculation
     * there is skipped on that first pass.
     */
    private boolean mFirstUpdatePictureMode = true;
    private boolean mForcePictureModeScreenCenter = false; // 小屏状态是否强制为屏幕中心
    /**
     * -1 leaves the color the layout already gives the text view.
     */
    private int mBlankViewTextColor = -1; // 自定义的文字颜色
    private int mBlankViewAssistTextColor = -1; // 自定义的辅助文字颜色
    /**
     * Makes onAttachedToWindow run its setup only on the first attach, not again after a detach
     * and re-attach.
     */
    private boolean hasAttachToWindow = false;
    /**
     * Extra top offset. onLayout adds it to every computed top margin, and setTopSpace uses it as
     * this view's own top margin when page centering is off.
     */
    private int mTopSpace = 0; // 内容距离顶部的距离
    /**
     * Returned to the responsive framework by getResponsiveSubject. It is resolved from the
     * context chain in the constructor and can be replaced through the Builder.
     */
    private Activity mActivity;
    private boolean mUseDefaultButtonColor = true;// 使用默认按钮对齐色，默认为true
    private int mMaxFontLevel = -1;// 文字类控件字体最大缩放级别，默认为-1，-1代表不设置最大字体缩放级别
    /**
     * This flag belongs to each instance: a detach or an icon setter clears it only for that
     * view. initIconDrawable still rebuilds whenever this instance has no drawable.
     */
    private boolean mInitIconDrawable;// 初始化配置图片，防止重复初始化
    /**
     * The animator's start callback makes the view visible and sets the flag that makes show and
     * showPost ignore further calls. The end and cancel callbacks both force every faded view to
     * full alpha, so a cancelled fade never leaves text or buttons partly transparent.
     */
    private Animator.AnimatorListener mGuideAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mIsAlphaAnimating = true;
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mIsAlphaAnimating = false;
            setFinalAlpha();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mIsAlphaAnimating = false;
            setFinalAlpha();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    /**
     * Applies the animator's value, which runs from 0 to 1, to both texts and to each button that
     * exists. The icon is not faded here.
     */
    private ValueAnimator.AnimatorUpdateListener mGuideUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float) animation.getAnimatedValue();
            mBlankTextView.setAlpha(alpha);
            mBlankAssistTextView.setAlpha(alpha);
            if (mCenterOperate != null) {
                mCenterOperate.getView().setAlpha(alpha);
            }
            if (mCenterOperate1 != null) {
                mCenterOperate1.getView().setAlpha(alpha);
            }
            if (mBottomOperate != null) {
                mBottomOperate.getView().setAlpha(alpha);
            }
        }
    };
    private ValueAnimator mAlphaAnimator;
    /**
     * One builder is reused for every description rebuild. The map keeps the latest main and
     * assist text under the two keys above.
     */
    private StringBuilder mContentDescriptionBuilder = new StringBuilder();
    private Map<String, CharSequence> mContentDescriptionMap = new HashMap<>();
    /**
     * Gates both setSpringEffect and the touch handling in onTouchEvent.
     */
    private boolean mNeedSpring = false;
    /**
     * All resources and inflation go through this mapped context rather than the raw context
     * passed in.
     */
    private Context mContext;

    public VBlankView(Context context) {
        this(context, null);
    }

    public VBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Create instance of Blank view.
     */
    public VBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = ResMapManager.byRomVer(context);
        ViewVersionMarker.markVersion(this, "5.1.0.1");

        // Walks the ContextWrapper chain to find the hosting Activity. The result is null for a
        // context with no Activity behind it, such as the application context.
        mActivity = getActivityFromContext(mContext);
        if (attrs != null) {
            // Attributes are read with the original context, while the dimensions and layouts
            // below use mContext.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VBlankView, defStyleAttr, 0);
            mBlankIconResource = ta.getResourceId(R.styleable.VBlankView_iconImageResource, 0);
            mIconLottieJson = ta.getString(R.styleable.VBlankView_iconLottieJson);
            mBlankText = ta.getString(R.styleable.VBlankView_blankText);
            mBlankAssistText = ta.getString(R.styleable.VBlankView_blankAssistText);

            mFirstCenterButtonText = ta.getString(R.styleable.VBlankView_firstCenterButtonText);
            mSecondCenterButtonText = ta.getString(R.styleable.VBlankView_secondCenterButtonText);
            mBottomButtonText = ta.getString(R.styleable.VBlankView_bottomButtonText);
            // Any integer is stored. initViews treats every value other than LinearLayout.VERTICAL
            // as a horizontal row.
            mCenterButtonOrientation = ta.getInteger(R.styleable.VBlankView_centerButtonOrientation, LinearLayout.VERTICAL);
            mPageCenterVertical = ta.getBoolean(R.styleable.VBlankView_pageCenterVertical, false);
            mCenterButtonColor = ta.getColor(R.styleable.VBlankView_centerButtonColor, 0);
            mBottomButtonColor = ta.getColor(R.styleable.VBlankView_bottomButtonColor, 0);
            mForcePictureModeScreenCenter = ta.getBoolean(R.styleable.VBlankView_forcePictureModeScreenCenter,
                    false);
            // 增加在大板UI容器中显示的标志
            mIsInPanel = ta.getBoolean(R.styleable.VBlankView_isInPanel, false);
            ta.recycle();
        }
        // Stretches the single inflated child to at least this view's height, so the
        // RelativeLayout rules and margins on the center block have the full height to work in.
        setFillViewport(true);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the whole inflated tree.
        mBlankLayout = LayoutInflater.from(mContext).inflate(R.layout.vigour_default_blank_layout, this, true);
        mBlankCenterLayout = (RelativeLayout) mBlankLayout.findViewById(R.id.blank_center);
        mBlankIconAndTextLayout = (RelativeLayout) mBlankLayout.findViewById(R.id.blank_icon_text_layout);
        mBlankIcon = (ImageView) mBlankLayout.findViewById(R.id.blank_icon);
        mBlankTextView = ((TextView) mBlankLayout.findViewById(R.id.blank_text));
        mBlankAssistTextView = ((TextView) mBlankLayout.findViewById(R.id.blank_assist_text));
        mBlankOperate = (LinearLayout) mBlankLayout.findViewById(R.id.blank_operate);
        mBottomLayout = (RelativeLayout) mBlankLayout.findViewById(R.id.blank_bottom_operate);
        // One animator is created per view and reused by every show. It runs 0 to 1 over 250 ms on
        // a symmetric ease-in-out curve.
        mAlphaAnimator = ValueAnimator.ofFloat(0, 1);
        mAlphaAnimator.setDuration(mShowInteraval);
        mAlphaAnimator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
        mAlphaAnimator.addUpdateListener(mGuideUpdateListener);
        mAlphaAnimator.addListener(mGuideAnimatorListener);
        // The view starts hidden; show makes it visible through the animator's start callback, and
        // showNoAnim does so directly.
        setVisibility(View.GONE);

        LogUtil2.logDebug(TAG, "vblank_5.1.0.1");
    }

    /**
     * Uses reflection to get the window manager service and read the first entry of its freeform
     * task list. Any exception, such as a missing class or method or a wrong cast, is logged and
     * gives null, and an empty list also gives null.
     */
    private Bundle getFreeModeBundle() {
        Bundle bundle = null;
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method method1 = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            method1.setAccessible(true);
            // getWindowManagerService is static, so the class object passed as the receiver is
            // ignored.
            Object obj1 = method1.invoke(windowManagerGlobalClass);

            Method method2 = obj1.getClass().getDeclaredMethod("getVivoFreeformTasks");
            method2.setAccessible(true);
            List<?> list = (List<?>) method2.invoke(obj1);
            if (!ListUtils.isEmpty(list)) {
                bundle = (Bundle) list.get(0);
            }
        } catch (Exception e) {
            LogUtil2.logDebug(TAG, "getFreeModeBundle error");
        }
        return bundle;
    }

    /**
     * Returns the top margin that puts the content block's middle at the middle of the scaled
     * freeform window, or -1 when no freeform data is found. Screen height, this view's window Y
     * and the content height are scaled by the factor, and the result is scaled back. Example:
     * heightPixels 2400, factor 0.5, window Y 100 and content 600 give 1200/2 - 50 - 300/2 = 400,
     * so 800 is returned.
     */
    private int calculateFreeModeTop() {
        Bundle bundle = getFreeModeBundle();
        if (bundle != null) {
            float freeModeScaleFactor = (float) bundle.get("vivo_freeform_scale");
            int screenHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * freeModeScaleFactor);
            int[] location = {0, 0};
            getLocationInWindow(location);
            int contentHeight = (int) (mBlankCenterLayout.getHeight() * freeModeScaleFactor);
            float centerMarginTop = screenHeight / 2 - location[1] * freeModeScaleFactor - contentHeight / 2;
            return (int) (centerMarginTop / freeModeScaleFactor);
        }
        return -1;
    }

    /**
     * Real display height including system bars. onLayout uses it as the screen height for
     * centering, and validResponseState uses it as the reference for the window height ratio. The
     * Rect step simply yields point.y.
     */
    private int getFullScreenHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();

        // 获取屏幕原始尺寸高度，包括虚拟功能键高度
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        Rect displayRect = new Rect();
        displayRect.set(0, 0, point.x, point.y);
        return displayRect.height();
    }

    /**
     * Picks the gap above the center button row: the pad value first, then the phone landscape
     * value, then the phone portrait value.
     */
    private void getOperationButtonMargin() {
        Configuration configuration = mContext.getResources().getConfiguration();
        boolean isHorizontal = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mOperationButtonMarginTop = mContext.getResources().getDimensionPixelSize(
                DeviceUtils.isPad() ? R.dimen.torviria_pad_blank_button_margin_top_rom13_5 :
                        isHorizontal ? R.dimen.torviria_blank_button_horizontal_margin_top_rom13_5
                                : R.dimen.torviria_blank_button_margin_top_rom13_5);
    }

    /**
     * On a pad whose view context is itself an Activity, one of four dimensions is chosen by
     * orientation and by whether a navigation bar is present. Every other case uses the single
     * default. The check uses getContext(), not mContext, so a wrapped Activity context falls back
     * to the default.
     */
    private void getBottomButtonMargin() {
        int torviria_blank_bottom_button_marginb_rom13_5;
        if (DeviceUtils.isPad() && getContext() instanceof Activity) {
            int orientation = getContext().getResources().getConfiguration().orientation;
            boolean hasNavigation = NavigationUtils.hasNavigationBar(((Activity) getContext()));
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                torviria_blank_bottom_button_marginb_rom13_5 = hasNavigation ? R.dimen.torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5
                        : R.dimen.torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5;
            } else {
                torviria_blank_bottom_button_marginb_rom13_5 = hasNavigation ? R.dimen.torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5
                        : R.dimen.torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5;
            }
        } else {
            torviria_blank_bottom_button_marginb_rom13_5 = R.dimen.torviria_blank_bottom_button_marginb_rom13_5;
        }
        mBottomButtonMarginBottom = mContext.getResources().getDimensionPixelSize(torviria_blank_bottom_button_marginb_rom13_5);
    }

    /**
     * Gap above the main text, chosen in the same order as the button margin: pad, then phone
     * landscape, then phone portrait.
     */
    private void getBlankTextMarginTop() {
        Configuration configuration = mContext.getResources().getConfiguration();
        boolean isHorizontal = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mBlankTextMarginTop = mContext.getResources().getDimensionPixelSize(
                DeviceUtils.isPad() ? R.dimen.torviria_pad_blank_text_margin_top_rom13_5 :
                        isHorizontal ? R.dimen.torviria_blank_text_horizontal_margin_top_rom13_5 :
                                R.dimen.torviria_blank_text_margin_top_rom13_5);
    }

    /**
     * Right-to-left if either the default locale or this view's resolved layout direction is RTL.
     * initViews uses it to put the second center button's gap on the side that faces the first
     * button.
     */
    private boolean isRtl() {
        boolean isRtl = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL) || (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        return isRtl;
    }

    // 动态设置SpringEffect效果
    private void setSpringEffect(Boolean enable) {
        if (!mNeedSpring) return;
        Class<?> aClass = getClass();
        Method method = null;
        try {
            method = aClass.getMethod("setSpringEffect", boolean.class);
            method.setAccessible(true);
            method.invoke(this, enable);
        } catch (Exception e) {
        }
    }
    
    /**
     * Set center button click listener
     */
    @Override
    public void setCenterButtonClickListener(View.OnClickListener v1, View.OnClickListener v2) {
        mFirstCenterButtonListener = v1;
        if (mCenterOperate != null && mCenterOperate.getView() != null)
            mCenterOperate.getView().setOnClickListener(mFirstCenterButtonListener);
        mSecondCenterButtonListener = v2;
        if (mCenterOperate1 != null && mCenterOperate1.getView() != null) {
            mCenterOperate1.getView().setOnClickListener(mSecondCenterButtonListener);
        }
    }

    /**
     * Set bottom button click listener
     */
    public void setBottomButtonClickListener(View.OnClickListener v) {
        // Stored for the next initViews and applied at once if the bottom button already exists.
        mBottomButtonListener = v;
        if (mBottomOperate != null && mBottomOperate.getView() != null)
            mBottomOperate.getView().setOnClickListener(mBottomButtonListener);
    }

    /**
     * Makes the faded views transparent before a fade-in starts. Buttons that are null after
     * initViews are skipped.
     */
    private void setDefaultAlpha() {
        mBlankTextView.setAlpha(0);
        mBlankAssistTextView.setAlpha(0);

        if (mCenterOperate != null) {
            mCenterOperate.getView().setAlpha(0);
        }
        if (mCenterOperate1 != null) {
            mCenterOperate1.getView().setAlpha(0);
        }
        if (mBottomOperate != null) {
            mBottomOperate.getView().setAlpha(0);
        }

    }

    private void setFinalAlpha() {
        // Counterpart of setDefaultAlpha. The animator listener calls it on end and cancel, and
        // showNoAnim calls it directly.
        mBlankTextView.setAlpha(1f);
        mBlankAssistTextView.setAlpha(1f);
        if (mCenterOperate != null) {
            mCenterOperate.getView().setAlpha(1f);
        }
        if (mCenterOperate1 != null) {
            mCenterOperate1.getView().setAlpha(1f);
        }
        if (mBottomOperate != null) {
            mBottomOperate.getView().setAlpha(1f);
        }
    }

    /**
     * Rebuilds the whole page from the current fields: old buttons are removed, then texts, sizes,
     * colors and margins are applied, center or bottom buttons are built, the center block's rules
     * are set, and finally the view binds to the responsive manager. Center buttons and the bottom
     * button exclude each other, and the center buttons win when both are configured.
     */
    private void initViews() {
        // Setting visibility for all operate views
        mBlankOperate.removeAllViews();
        mBottomLayout.removeAllViews();
        mBlankOperate.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mCenterOperate = null;
        mCenterOperate1 = null;
        mBottomOperate = null;
        // Reset so that space kept for an earlier bottom button does not stay after a rebuild
        // without one.
        centerBottom = 0;

        // The icon is a square, sized to the pad or phone minimum icon dimension chosen in
        // initDimensions.
        ViewLayoutUtils.setViewWidth(mBlankIcon, mBlankIconDimens);
        ViewLayoutUtils.setViewHeight(mBlankIcon, mBlankIconDimens);

        // The description is rebuilt from scratch here, with the two texts joined without a
        // separator. Map entries are only added or overwritten, never removed here, and
        // setBlankText and setBlankAssistText read them later.
        mContentDescriptionBuilder.setLength(0);
        if (!TextUtils.isEmpty(mBlankText)) {
            // A custom pixel size overrides the device default; -1 means none has been set.
            if (mCustomBlankTextSize != -1) {
                mBlankTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCustomBlankTextSize);
            } else {
                mBlankTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBlankTextSize);
            }
            // Applied only when a maximum level has been set; -1 skips the call.
            if (mMaxFontLevel != -1) {
                FontUtils.setMaxFontLevel(mContext, mBlankTextView, mMaxFontLevel);
            }
            mBlankTextView.setText(mBlankText);
            mContentDescriptionMap.put(BLANK_TEXT, mBlankText);
            mContentDescriptionBuilder.append(mBlankText);
            mBlankTextView.setVisibility(View.VISIBLE);
            if (mBlankViewTextColor != -1) {
                mBlankTextView.setTextColor(mBlankViewTextColor);
            }
            // Reapplied on each build because the value depends on device and orientation.
            ViewLayoutUtils.setMarginTop(mBlankTextView, mBlankTextMarginTop);
        } else {
            mBlankTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mBlankAssistText)) {
            mBlankAssistTextView.setText(mBlankAssistText);
            mContentDescriptionMap.put(BLANK_ASSIST_TEXT, mBlankAssistText);
            mContentDescriptionBuilder.append(mBlankAssistText);
            if (mCustomBlankAssistTextSize != -1) {
                mBlankAssistTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCustomBlankAssistTextSize);
            } else {
                mBlankAssistTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBlankAssistTextSize);
            }
            if (mMaxFontLevel != -1) {
                FontUtils.setMaxFontLevel(mContext, mBlankAssistTextView, mMaxFontLevel);
            }
            // Unlike the main text, the assist text is reset to the resource color when no custom
            // color is set. A color applied earlier by other code is therefore overwritten here.
            if (mBlankViewAssistTextColor != -1) {
                mBlankAssistTextView.setTextColor(mBlankViewAssistTextColor);
            } else {
                mBlankAssistTextView.setTextColor(mContext.getResources().getColor(R.color.torviria_vblank_assist_text_color_rom13_5));
            }

            mBlankAssistTextView.setVisibility(View.VISIBLE);
        } else {
            mBlankAssistTextView.setVisibility(View.GONE);
        }
        // When both texts are empty, the container keeps whatever description it had before.
        if (mContentDescriptionBuilder.length() > 0) {
            mBlankIconAndTextLayout.setContentDescription(mContentDescriptionBuilder.toString());
        }

        // The button row appears if either center text is non-empty. With only the second text
        // set, the second button is built alone.
        if (!TextUtils.isEmpty(mFirstCenterButtonText) || !TextUtils.isEmpty(mSecondCenterButtonText)) {
            mBlankOperate.setVisibility(View.VISIBLE);
            ViewLayoutUtils.setMarginTop(mBlankOperate, mOperationButtonMarginTop);
            mBlankOperate.setOrientation(mCenterButtonOrientation);
            if (!TextUtils.isEmpty(mFirstCenterButtonText)) {
                // createOperateButton receives 4 on pads and 2 otherwise; the same choice is made
                // for the second button.
                mCenterOperate = OperateButton.createOperateButton(mContext, DeviceUtils.isPad() ? 4 : 2);
                mCenterOperate.setUseDefaultButtonColor(mUseDefaultButtonColor);
                mCenterOperate.setCommonStyle(mCenterButtonColor, mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_button_corner_rom13_5), buttonFollowColor);
                mCenterOperate.setMinHeight(mOperationButtonMinHeight);
                mCenterOperate.setMinWidth(mOperationButtonMinWidth);
                mCenterOperate.setText(mFirstCenterButtonText);
                mCenterOperate.getView().setOnClickListener(mFirstCenterButtonListener);
                // In a column, the button fills the width up to the vertical maximum width. In a
                // row, it wraps its content up to the horizontal maximum width so that two buttons
                // can share the line.
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (mCenterButtonOrientation == LinearLayout.VERTICAL) {
                    mCenterOperate.setMaxWidth(mContext.getResources()
                            .getDimensionPixelSize(R.dimen.torviria_blank_center_button_max_width_rom13_5));
                } else {
                    buttonParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    mCenterOperate.setMaxWidth(mContext.getResources()
                            .getDimensionPixelSize(R.dimen.torviria_blank_center_button_horizontal_max_width_rom13_5));
                }
                mCenterOperate.getView().setLayoutParams(buttonParams);
                // 按钮只显示一行
                mCenterOperate.setMaxLines(1);
                mBlankOperate.addView(mCenterOperate.getView());
            }

            if (!TextUtils.isEmpty(mSecondCenterButtonText)) {
                mCenterOperate1 = OperateButton.createOperateButton(mContext, DeviceUtils.isPad() ? 4 : 2);
                mCenterOperate1.setUseDefaultButtonColor(mUseDefaultButtonColor);
                mCenterOperate1.setCommonStyle(mCenterButtonColor, mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_button_corner_rom13_5), buttonFollowColor);
                mCenterOperate1.setMinHeight(mOperationButtonMinHeight);
                mCenterOperate1.setMinWidth(mOperationButtonMinWidth);
                mCenterOperate1.setText(mSecondCenterButtonText);
                mCenterOperate1.getView().setOnClickListener(mSecondCenterButtonListener);
                // Two parameter objects are prepared, and the targetSdkVersion check below applies
                // only one of them. Both therefore receive the same width and margins in each
                // branch.
                MarginLayoutParams buttonParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams buttonParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (mCenterButtonOrientation == LinearLayout.VERTICAL) {
                    // In a column, the second button gets the operation margin as its gap from the
                    // first button. updateLayoutParams refreshes this gap on configuration
                    // changes.
                    buttonParams2.topMargin = buttonParams.topMargin = mOperationButtonMarginTop;
                    mCenterOperate1.setMaxWidth(mOperationButtonMaxWidth);
                } else {
                    buttonParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    buttonParams2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    // In a row, the gap goes on the side facing the first button: a right margin
                    // for RTL and a left margin otherwise.
                    if (isRtl()) {
                        buttonParams2.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_button_margin_left_rom13_5);
                        buttonParams.rightMargin = mContext.getResources()
                                .getDimensionPixelSize(R.dimen.torviria_blank_button_margin_left_rom13_5);
                    } else {
                        buttonParams2.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_button_margin_left_rom13_5);
                        buttonParams.leftMargin = mContext.getResources()
                                .getDimensionPixelSize(R.dimen.torviria_blank_button_margin_left_rom13_5);
                    }
                    mCenterOperate1.setMaxWidth(mContext.getResources()
                            .getDimensionPixelSize(R.dimen.torviria_blank_center_button_horizontal_max_width_rom13_5));
                    // 横排两个按钮时，需要做宽度控制
                    if (mCenterOperate != null) {
                        // One-shot listener: it removes itself after the first layout pass in
                        // which either button has a width greater than 0. Later changes to the
                        // button texts are therefore not rebalanced.
                        mCenterOperate1.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (mCenterOperate1 != null && mCenterOperate != null &&
                                        (mCenterOperate1.getView().getWidth() > 0 || mCenterOperate.getView().getWidth() > 0)) {
                                    // measureWidth is the total row width: two page margins, the
                                    // gap and both button widths. Example: margins 24, gap 12 and
                                    // buttons 200 and 160 give 48 + 12 + 360 = 420.
                                    int measureWidth = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_margin_rom13_5) * 2
                                            + mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_button_margin_left_rom13_5)
                                            + mCenterOperate1.getView().getWidth() + mCenterOperate.getView().getWidth();
                                    LogUtil2.logDebug(TAG, "mCenterOperate : " + mCenterOperate.getView().getWidth()
                                            + " , mCenterOperate1 : " + mCenterOperate1.getView().getWidth()
                                            + " , mBlankCenterLayout : " + mBlankLayout.getWidth()
                                            + " , getWidth : " + VBlankView.this.getWidth() + ",measureWidth:" + measureWidth
                                            + "_vblank_5.1.0.1");
                                    // Acts when the first button has been measured and the widths
                                    // differ or the row is wider than the inflated layout.
                                    // averageWidth is half of the layout width minus both margins
                                    // and the gap; for a 1080 layout that is (1080 - 48 - 12) / 2
                                    // = 510. With buttons 200 and 160, both are narrower than 510,
                                    // so the 160 button is widened to 200. If either button were
                                    // wider than 510, both would be set to 510.
                                    if (mCenterOperate != null && mCenterOperate.getView().getWidth() > 0 &&
                                            (mCenterOperate.getView().getWidth() != mCenterOperate1.getView().getWidth()
                                                    ||
                                                    measureWidth > mBlankLayout.getWidth())) {
                                        // 当宽度超过了父容器的宽度，动态设置两个按钮的宽度各占一半，否则强制两边对齐
                                        int averageWidth = (mBlankLayout.getWidth()
                                                - mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_margin_rom13_5) * 2
                                                - mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_button_margin_left_rom13_5)) / 2;
                                        // 当两个平分的宽度都大于各自宽度时，
                                        if (averageWidth > mCenterOperate.getView().getWidth() &&
                                                averageWidth > mCenterOperate1.getView().getWidth()) {
                                            if (mCenterOperate.getView().getWidth() > mCenterOperate1.getView().getWidth()) {
                                                ViewGroup.LayoutParams operate1Param = mCenterOperate1.getView().getLayoutParams();
                                                operate1Param.width = mCenterOperate.getView().getWidth();
                                                mCenterOperate1.getView().setLayoutParams(operate1Param);
                                            } else {
                                                ViewGroup.LayoutParams operate0Param = mCenterOperate.getView().getLayoutParams();
                                                operate0Param.width = mCenterOperate1.getView().getWidth();
                                                mCenterOperate.getView().setLayoutParams(operate0Param);
                                            }
                                        } else {
                                            ViewGroup.LayoutParams operate0Param = mCenterOperate.getView().getLayoutParams();
                                            operate0Param.width = averageWidth;
                                            mCenterOperate.getView().setLayoutParams(operate0Param);

                                            ViewGroup.LayoutParams operate1Param = mCenterOperate1.getView().getLayoutParams();
                                            operate1Param.width = averageWidth;
                                            mCenterOperate1.getView().setLayoutParams(operate1Param);
                                        }
                                    }
                                    mCenterOperate1.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                    }
                }
                // Apps whose targetSdkVersion is above Android M (API 23) get the
                // MarginLayoutParams, and older targets get the LinearLayout.LayoutParams.
                if (this.getContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.M) {
                    mCenterOperate1.getView().setLayoutParams(buttonParams);
                } else {
                    mCenterOperate1.getView().setLayoutParams(buttonParams2);
                }

                // 按钮只显示一行
                mCenterOperate1.setMaxLines(1);
                mBlankOperate.addView(mCenterOperate1.getView());
            }
        } else if (!TextUtils.isEmpty(mBottomButtonText)) {
            // Keeps the bottom button's height plus its margin free under the content. This uses
            // the default bottom margin resource, not the pad-specific mBottomButtonMarginBottom
            // set just below.
            centerBottom = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_min_height_rom13_5)
                    + mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_marginb_rom13_5);
            mBottomLayout.setVisibility(View.VISIBLE);

            // 获取底部按钮的配置
            ViewLayoutUtils.setBottomMargin(mBottomLayout, mBottomButtonMarginBottom);
            ViewLayoutUtils.setMarginTop(mBottomLayout, mBottomButtonMarginTop);
            // createOperateButton receives 3 for the bottom button.
            mBottomOperate = OperateButton.createOperateButton(mContext, 3);

            mBottomOperate.setCommonStyle(mBottomButtonColor,
                    mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_corner_rom13_5),
                    buttonFollowColor);
            int bottomButtonMiniHeight = mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_min_height_rom13_5);
            mBottomOperate.setMinHeight(bottomButtonMiniHeight);
            mBottomOperate.setMinWidth(mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_min_width_rom13_5));
            // Minimum width, maximum width and the layout width below all use the same dimension,
            // so the bottom button has one fixed width whatever its text.
            mBottomOperate.setMaxWidth(mContext.getResources().getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_min_width_rom13_5));
            mBottomOperate.setText(mBottomButtonText);
            mBottomOperate.getView().setOnClickListener(mBottomButtonListener);
            mBottomOperate.setMaxLines(1);

            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(mContext.getResources()
                    .getDimensionPixelSize(R.dimen.torviria_blank_bottom_button_min_width_rom13_5),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pinned to the bottom of mBottomLayout, whose bottom margin updateBottomButton
            // refreshes on responsive changes.
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mBottomLayout.addView(mBottomOperate.getView(), buttonParams);
        }
        // With page centering and picture mode off, the CENTER_VERTICAL rule is removed and
        // topMargin starts at 0, because onLayout computes the real margin. In every other case
        // the block is centered by the rule, with top and bottom margins both equal to
        // centerBottom.
        ViewGroup.LayoutParams relativeLayoutParams = mBlankCenterLayout.getLayoutParams();
        if (relativeLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relativeLayoutParams;
            lp.bottomMargin = centerBottom;
            // 居中位置为非图片模式下生效
            if (mPageCenterVertical && !isPictureMode) {
                lp.topMargin = 0;
                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                lp.topMargin = centerBottom;
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            mBlankCenterLayout.setLayoutParams(lp);
        }
        // Bound after the buttons and layouts exist, because the responsive callbacks update their
        // margins.
        mBaseStateManager.bindResponsive(this);
    }

    /**
     * 设置文字字重
     */
    private void setTextWeight() {
        // On pads both texts get weight 60 through TextWeightUtils; on other devices any custom
        // weight is reset.
        if (DeviceUtils.isPad()) {
            TextWeightUtils.setWeight(mBlankTextView, 60);
            TextWeightUtils.setWeight(mBlankAssistTextView, 60);
        } else {
            TextWeightUtils.resetWeight(mBlankTextView);
            TextWeightUtils.resetWeight(mBlankAssistTextView);
        }
    }

    private void setNightMode() {
        // Applies the same night-mode setting, level 0, to the icon and to both texts.
        ViewHelper.applyNightMode(mBlankIcon, 0);
        ViewHelper.applyNightMode(mBlankTextView, 0);
        ViewHelper.applyNightMode(mBlankAssistTextView, 0);
    }

    /**
     * Builds the icon drawable from the same sources, in the same priority, as darkModeChange. It
     * does not start the animation; the show methods start it or jump to the final frame.
     */
    private void initIconDrawable() {
        if (!mInitIconDrawable || mIconDrawable == null) {
            if (mBlankIconResource == 0 && TextUtils.isEmpty(mIconLottieJson)) {
                mIconDrawable = IconDrawable.createIconDrawable(mContext, mBlankIconDrawable, mIsLottieDrawable);
            } else {
                mIconDrawable = IconDrawable.createIconDrawable(mContext, mBlankIconResource, mIconLottieJson);
            }
            mBlankIcon.setImageDrawable(mIconDrawable.getDrawable());
            mInitIconDrawable = true;
        }
    }

    @Override
    public void darkModeChange() {
        // Always rebuilds the drawable from the current resources, in the same source priority as
        // initIconDrawable, and restarts its animation.
        if (mBlankIconResource == 0 && TextUtils.isEmpty(mIconLottieJson)) {
            mIconDrawable = IconDrawable.createIconDrawable(mContext, mBlankIconDrawable, mIsLottieDrawable);
        } else {
            mIconDrawable = IconDrawable.createIconDrawable(mContext, mBlankIconResource, mIconLottieJson);
        }
        mBlankIcon.setImageDrawable(mIconDrawable.getDrawable());
        mIconDrawable.start();

        //文字颜色跟随黑白色
        int vbalnkTextColor = R.color.torviria_vblank_text_color_rom13_5;
        LogUtil2.logInfo("darkModeChange : " + vbalnkTextColor + ", color : " + mContext.getResources().getColor(vbalnkTextColor)
                + "_vblank_5.1.0.1");
        // The main text is reset to the resource text color, which replaces any custom
        // mBlankViewTextColor. The assist text color is not touched here.
        mBlankTextView.setTextColor(mContext.getResources().getColor(vbalnkTextColor));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering the callback also ends the restart loop that show sets up when
        // alwaysAnimating is on.
        mInitIconDrawable = false;
        if (mIconDrawable != null) {
            mIconDrawable.unregisterAnimationCallback();
        }
    }

    @Override
    public void onBindResponsive(ResponsiveState responsiveState) {
        // The initial binding applies picture mode and the bottom margin but not
        // updateLayoutParams, because initViews has just set those margins.
        mCurScreenState = responsiveState;
        updatePictureMode(responsiveState);
        updateBottomButton(responsiveState);
    }

    @Override
    public void onResponsiveLayout(Configuration newConfig, ResponsiveState responsiveState, boolean isChangedState) {
        // On each responsive change, margins are recomputed first, then picture mode, then the
        // bottom button margin.
        mCurScreenState = responsiveState;
        updateLayoutParams(responsiveState);
        updatePictureMode(responsiveState);
        updateBottomButton(responsiveState);
    }

    private boolean isFreeMode() {
        // True only when a state has arrived and its window status is 256, which is the only
        // status that calculateFreeModeTop is called for.
        if (mCurScreenState != null && mCurScreenState.getWindowStatus() == 256) {
            return true;
        }
        return false;
    }

    private boolean validResponseState(ResponsiveState responsiveState) {
        // 小窗大小规定比例不触发图片模式
        float heightRatio = (float) responsiveState.mWindowHeight / getFullScreenHeight();
        return heightRatio > 0.5f;
    }

    @Override
    public void updatePictureMode(ResponsiveState responsiveState) {
        // Picture mode is on for window status 256 or 2, on for status 4 only when
        // validResponseState passes, and off for every other status. Layout params change only
        // when the mode flips and page centering is on.
        if (responsiveState == null)
            return;
        int windowStatus = responsiveState.getWindowStatus();
        boolean flag = true;
        if (windowStatus != 256 && windowStatus != 2) {
            if (windowStatus == 4) {
                flag = validResponseState(responsiveState);
            } else {
                flag = false;
            }
        }
        if (isPictureMode != flag) {
            isPictureMode = flag;
            if (mPageCenterVertical) {
                LogUtil2.logTrace(" updatePictureMode :" + responsiveState.toString() + "_vblank_5.1.0.1");
                ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                    // Both margins are reset to centerBottom before a rule is chosen below.
                    lp.topMargin = lp.bottomMargin = centerBottom;
                    if (isPictureMode) {
                        if (mForcePictureModeScreenCenter) {
                            // Outside free mode, or without forced screen centering, the block is
                            // centered by the rule. In free mode on calls after the first,
                            // calculateFreeModeTop decides. A negative result, including -1 when
                            // there is no freeform data, falls back to CENTER_VERTICAL. A result
                            // of 0 or more pins the block at that top margin. On the very first
                            // call this branch leaves the margins at centerBottom with no rule
                            // change.
                            if (isFreeMode()) {
                                if (!mFirstUpdatePictureMode) {
                                    int freeModeTop = 0;
                                    if (mCurScreenState.getWindowStatus() == 256) {
                                        freeModeTop = calculateFreeModeTop();
                                    }
                                    if (freeModeTop < 0) {
                                        if (lp.topMargin != freeModeTop) {
                                            lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                        }
                                    } else if (lp.topMargin != freeModeTop) {
                                        lp.bottomMargin = centerBottom;
                                        lp.topMargin = freeModeTop;
                                        lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                                        mBlankCenterLayout.setLayoutParams(lp);
                                    }
                                }
                            } else {
                                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                            }
                        } else {
                            lp.addRule(RelativeLayout.CENTER_VERTICAL);
                        }
                    } else {
                        // Leaving picture mode while page centering is on hands placement to
                        // onLayout's first branch, so the rule is removed and the margin starts at
                        // 0.
                        lp.topMargin = 0;
                        lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    mBlankCenterLayout.setLayoutParams(lp);
                }
            }
        }
        // Cleared on every call, so only the first call ever skips the free-mode calculation.
        mFirstUpdatePictureMode = false;
    }


    // 根据页面居中、底部按钮及小窗模式调整内容区域的上边距
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Three cases exclude each other: page centering outside picture mode, a kept bottom strip
        // (centerBottom above 0), or forced centering in freeform picture mode. Each branch calls
        // setLayoutParams only when the target topMargin differs from the current one, which stops
        // the layout request it triggers from repeating on every pass.
        super.onLayout(changed, l, t, r, b);
        if (LogUtil2.isDebug) {
            LogUtil2.logDebug(TAG, "onLayout-mPageCenterVertical:" + mPageCenterVertical);
        }
        if (mPageCenterVertical && !isPictureMode) {
            int contentHeight = mBlankCenterLayout.getHeight();
            int layoutHeight = b - t;
            // Room left after the bottom strip and the top space. For example, a 2000 px layout
            // with centerBottom 200 and top space 100 leaves 1700 px.
            int realHeight = layoutHeight - centerBottom - mTopSpace;
            if (realHeight > contentHeight) {
                // Centers on the middle of the physical display, half of the real display height,
                // rather than on this view's own middle.
                int windowCenter = getFullScreenHeight() / 2;
                int[] layoutLocation = {0, 0};
                getLocationOnScreen(layoutLocation);
                int layoutScreenY = layoutLocation[1];
                // 只有子布局完全处于一个屏幕内，topMargin 为正才有效，否则 topMargin 减少，内容上移
                if (layoutScreenY < windowCenter && (layoutScreenY + layoutHeight) > windowCenter) {
                    // Y 是布局屏幕上的绝对位置
                    int[] contentLocation = {0, 0};
                    mBlankCenterLayout.getLocationOnScreen(contentLocation);
                    int contentScreenY = contentLocation[1];
                    int pageCenterY = windowCenter - contentHeight / 2;
                    // centerMarginTop is the margin that puts the content's middle at the screen's
                    // middle. For example, screen middle 1200, view at screen Y 200 and content
                    // 600 give 1200 - 200 - 300 = 700.
                    int centerMarginTop = windowCenter - layoutLocation[1] - contentHeight / 2;
                    if (LogUtil2.isDebug) {
                        LogUtil2.logDebug(TAG, "windowCenter : " + windowCenter + " layoutHeight : " + layoutHeight + " contentHeight : " + contentHeight + " layoutScreenY : " + layoutLocation[1] + " | contentScreenY : " + contentScreenY + " pageCenterY : " + pageCenterY + " centerMarginTop : " + centerMarginTop + "_vblank_5.1.0.1");
                    }
                    // 要顶格了，或者超出了不需要减去底偏移量
                    if (centerMarginTop > 0 && centerMarginTop < realHeight - contentHeight) {
                        ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                        if (layoutParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                            if (lp.topMargin != centerMarginTop + mTopSpace) {
                                lp.bottomMargin = centerBottom;
                                lp.topMargin = centerMarginTop + mTopSpace;
                                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                                mBlankCenterLayout.setLayoutParams(lp);
                            }
                        }
                    } else {
                        ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                        if (layoutParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                            // Fallback: half the spare height if that is more than centerBottom,
                            // otherwise the spare height minus centerBottom. For a 2000 px layout,
                            // content 600 gives 700; content 1650 gives 175, which is not above
                            // 200, so 2000 - 1650 - 200 = 150.
                            int topMargin = (layoutHeight - contentHeight) / 2 > centerBottom ? (layoutHeight - contentHeight) / 2 : (layoutHeight - contentHeight - centerBottom);
                            if (lp.topMargin != topMargin + mTopSpace) {
                                lp.bottomMargin = centerBottom;
                                lp.topMargin = topMargin + mTopSpace;
                                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                                mBlankCenterLayout.setLayoutParams(lp);
                            }
                        }
                    }
                } else {
                    ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                        // Same fallback formula, used when this view does not span the screen's
                        // middle.
                        int topMargin = (layoutHeight - contentHeight) / 2 > centerBottom ? (layoutHeight - contentHeight) / 2 : (layoutHeight - contentHeight - centerBottom);
                        if (lp.topMargin != topMargin + mTopSpace) {
                            lp.bottomMargin = centerBottom;
                            lp.topMargin = topMargin + mTopSpace;
                            lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                            mBlankCenterLayout.setLayoutParams(lp);
                        }
                    }
                }
            } else {
                // The content does not fit in the room left, so it is pinned directly under the
                // top space and the scroll view lets it scroll.
                ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                    if (lp.topMargin != mTopSpace) {
                        lp.bottomMargin = centerBottom;
                        lp.topMargin = mTopSpace;
                        lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                        mBlankCenterLayout.setLayoutParams(lp);
                    }
                }
            }
        } else if (centerBottom > 0) {
            // realHeight here is the height left after the top space and the content, with the
            // bottom strip still inside it.
            int contentHeight = mBlankCenterLayout.getHeight();
            int realHeight = b - t - mTopSpace - contentHeight;
            // With free height of at least twice the strip, the block is centered by the rule, and
            // a top margin of -1 marks that state for the comparison on later passes.
            if (realHeight >= centerBottom * 2) {
                ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                    if (lp.topMargin != -1) {
                        lp.bottomMargin = centerBottom;
                        lp.topMargin = -1;
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                        mBlankCenterLayout.setLayoutParams(lp);
                    }
                }
            } else {
                ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                    // Otherwise the block sits as low as it can above the strip, never above 0.
                    // For example, 500 px left with centerBottom 300 gives a top margin of 200,
                    // and 250 px left gives 0.
                    int topMargin = realHeight - centerBottom > 0 ? (realHeight - centerBottom) : 0;
                    if (lp.topMargin != topMargin + mTopSpace) {
                        lp.bottomMargin = centerBottom;
                        lp.topMargin = topMargin + mTopSpace;
                        lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                        mBlankCenterLayout.setLayoutParams(lp);
                    }
                }
            }
        } else if (isPictureMode && mForcePictureModeScreenCenter) {
            if (isFreeMode()) {
                // The freeform centering margin plus the top space, computed on every layout pass
                // while in that mode.
                int freeModeTop = calculateFreeModeTop();
                freeModeTop = freeModeTop + mTopSpace;
                ViewGroup.LayoutParams layoutParams = mBlankCenterLayout.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                    if (lp.topMargin != freeModeTop) {
                        lp.bottomMargin = centerBottom;
                        lp.topMargin = freeModeTop;
                        lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                        mBlankCenterLayout.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only on the first attach: spring effect, night mode, text weight, then dimensions
        // and views. A view already set up through Builder.build() runs initDimensions and
        // initViews once more here, from the same fields.
        if (!hasAttachToWindow) {
            // 启用springEffect效果
            setSpringEffect(true);
            setNightMode();
            setTextWeight();
            // 初始化尺寸必须在initViews 方法之前
            // 初始化和系统变化有关的尺寸
            initDimensions();
            // 初始化UI
            initViews();

            // Set after setup, so the next attach skips all of the above.
            hasAttachToWindow = true;
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // This callback also fires when an ancestor's visibility changes. Cancelling the fade
        // triggers the listener, which restores full alpha.
        super.onVisibilityChanged(changedView, visibility);
        // 如果不可见了，且相关动画正在执行的过程中，需要停止动画
        if (visibility != View.VISIBLE) {
            if (mIconDrawable != null) {
                mIconDrawable.stop();
            }
            if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
                mAlphaAnimator.cancel();
            }
        }
    }

    /**
     * Reads every device- and orientation-dependent pixel size. The main text also uses the pad
     * size when mIsInPanel is set.
     */
    private void initDimensions() {
        // 设置icon的尺寸
        mBlankIconDimens = mContext.getResources().getDimensionPixelSize(DeviceUtils.isPad() ?
                R.dimen.torviria_pad_blank_icon_min_rom13_5 : R.dimen.torviria_blank_icon_min_rom13_5);
        getBlankTextMarginTop();
        mBlankTextSize = mContext.getResources().getDimensionPixelSize(
                (DeviceUtils.isPad() || mIsInPanel) ? R.dimen.torviria_pad_blank_text_size_rom13_5
                        : R.dimen.torviria_blank_text_size_rom13_5);
        mBlankAssistTextSize = mContext.getResources().getDimensionPixelSize(DeviceUtils.isPad() ?
                R.dimen.torviria_pad_blank_assist_text_size_rom13_5 : R.dimen.torviria_blank_assist_text_size_rom13_5);
        getOperationButtonMargin();
        mOperationButtonMinWidth = mContext.getResources().getDimensionPixelSize(DeviceUtils.isPad() ?
                R.dimen.torviria_pad_blank_center_button_min_width_rom13_5 : R.dimen.torviria_blank_center_button_min_width_rom13_5);
        mOperationButtonMaxWidth = mContext.getResources().getDimensionPixelSize(DeviceUtils.isPad() ?
                R.dimen.torviria_pad_blank_center_button_max_width_rom13_5 : R.dimen.torviria_blank_center_button_max_width_rom13_5);
        mOperationButtonMinHeight = mContext.getResources().getDimensionPixelSize(DeviceUtils.isPad() ?
                R.dimen.torviria_pad_blank_center_button_min_height_rom13_5 : R.dimen.torviria_blank_center_button_min_height_rom13_5);

        mBottomButtonMarginTop = mContext.getResources().getDimensionPixelSize(DeviceUtils.isPad() ?
                R.dimen.torviria_pad_blank_bottom_button_margint_rom13_5 : R.dimen.torviria_blank_bottom_button_margint_rom13_5);
        getBottomButtonMargin();
    }

    /**
     * Recomputes the orientation-dependent margins and applies them to the existing views without
     * rebuilding any buttons. The second button's top gap is refreshed only when the buttons form
     * a column.
     */
    private void updateLayoutParams(ResponsiveState state) {
        getOperationButtonMargin();
        getBlankTextMarginTop();

        ViewLayoutUtils.setMarginTop(mBlankTextView, mBlankTextMarginTop);
        ViewLayoutUtils.setMarginTop(mBlankOperate, mOperationButtonMarginTop);
        if (mCenterButtonOrientation == LinearLayout.VERTICAL && !TextUtils.isEmpty(mSecondCenterButtonText)) {
            if (mCenterOperate1 != null) {
                ViewLayoutUtils.setMarginTop(mCenterOperate1.getView(), mOperationButtonMarginTop);
            }
        }
    }

    /**
     * Does nothing without a bottom button text. Otherwise it recomputes the bottom margin for the
     * current orientation and navigation bar.
     */
    private void updateBottomButton(ResponsiveState state) {
        if (!TextUtils.isEmpty(mBottomButtonText)) {
            getBottomButtonMargin();
            ViewLayoutUtils.setBottomMargin(mBottomLayout, mBottomButtonMarginBottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without spring, a touch is reported as handled but otherwise ignored while the content
        // fits, so the page cannot be dragged.
        if (!mNeedSpring && !isCanScroll()) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void showPost() {
        // Same sequence as show, but run later on the view's message queue and without the
        // alwaysAnimating callback setup.
        post(new Runnable() {
            @Override
            public void run() {
                if (!mIsAlphaAnimating) {
                    initIconDrawable();
                    setDefaultAlpha();
                    // Hidden first so that the animator's start callback can switch the view to
                    // VISIBLE as the fade begins.
                    if (getVisibility() == View.VISIBLE) {
                        setVisibility(View.GONE);
                    }
                    scrollTo(0, 0);
                    if (mIconDrawable != null) {
                        mIconDrawable.start();
                    }
                    mAlphaAnimator.start();
                }
            }
        });
    }

    @Override
    public void show() {
        // Ignored while a fade is running, so repeated calls do not restart it.
        if (!mIsAlphaAnimating) {
            initIconDrawable();
            setDefaultAlpha();
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.GONE);
            }
            scrollTo(0, 0);
            if (mIconDrawable != null) {
                // Registers a callback that restarts the drawable each time it ends, which keeps
                // the icon looping. The callback checks alwaysAnimating again, so clearing that
                // flag stops the loop after the current run. With the flag off, any earlier
                // callback is removed.
                if (alwaysAnimating) {
                    Animatable2.AnimationCallback animationCallback = new Animatable2.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            if (alwaysAnimating) {
                                mIconDrawable.start();
                            }
                        }
                    };
                    mIconDrawable.registerAnimationCallback(animationCallback);
                } else {
                    mIconDrawable.unregisterAnimationCallback();
                }
                mIconDrawable.start();
            }
            mAlphaAnimator.start();
        }
    }

    @Override
    public void showNoAnim() {
        // Shows at once: the icon jumps to its final frame, any fade is cancelled, all faded views
        // are set to full alpha and the view becomes visible.
        initIconDrawable();
        if (mIconDrawable != null) {
            mIconDrawable.setFinalFrame();
        }
        if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }
        setFinalAlpha();
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        scrollTo(0, 0);
    }

    @Override
    public void dismiss() {
        // Stops the icon and cancels any fade, whose cancel callback restores full alpha, then
        // hides the view.
        if (mIconDrawable != null) {
            mIconDrawable.stop();
        }
        if (mAlphaAnimator != null && mAlphaAnimator.isRunning()) {
            mAlphaAnimator.cancel();
        }
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isAnimating() {
        return mIsAlphaAnimating;
    }

    public void stopIconAnimation() {
       if(mIconDrawable != null){
           mIconDrawable.stop();
       }
    }

    /**
     * 控制推拉效果
     */
    @Override
    public boolean isCanScroll() {
        // True when the single content child plus the vertical padding is taller than this view.
        // It is false when there is no child.
        View child = getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            int paddingHeight = getPaddingTop() + getPaddingBottom();
            return getHeight() < childHeight + paddingHeight;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the responsive state manager.
        mBaseStateManager.afterConfigurationChanged(newConfig);
    }

    @Override
    public View getFirstCenterButtonView() {
        // Null when the first center button has not been built.
        return mCenterOperate != null && mCenterOperate.getView() != null ?
                mCenterOperate.getView() : null;
    }

    @Override
    public View getSecondCenterButtonView() {
        // Null when the second center button has not been built.
        return mCenterOperate1 != null && mCenterOperate1.getView() != null ?
                mCenterOperate1.getView() : null;
    }


    /**
     * 获取空白页底部按钮view
     */
    @Override
    public View getBottomButtonView() {
        // Null when no bottom button has been built.
        return mBottomOperate != null && mBottomOperate.getView() != null ?
                mBottomOperate.getView() : null;
    }

    @Override
    public View getIconView() {
        return mBlankIcon;
    }

    public View getBlankCenterLayout() {
        return mBlankCenterLayout;
    }

    @Override
    public TextView getBlankTextView() {
        return mBlankTextView;
    }

    @Override
    public TextView getBlankAssistTextView() {
        return mBlankAssistTextView;
    }

    public void setTopSpace(int topSpace) {
        // With page centering off, the offset becomes this view's own top margin. With it on,
        // onLayout adds the offset to the content block's computed margin instead.
        if (!mPageCenterVertical) {
            ViewLayoutUtils.setMarginTop(this, topSpace);
        }
        mTopSpace = topSpace;
    }

    /**
     * 设置使用默认按钮对齐色
     *
     * @param useDefaultButtonColor
     */
    public void setUseDefaultButtonColor(boolean useDefaultButtonColor) {
        // Read only by initViews, so it must be set before the views are built.
        this.mUseDefaultButtonColor = useDefaultButtonColor;
    }

    /**
     * 设置文字类控件字体最大允许缩放级别
     *
     * @param fontLevel 字体最大缩放级别，-1代表不设置
     */
    public void setMaxFontLevel(int fontLevel) {
        // Read only by initViews when it applies the text sizes.
        this.mMaxFontLevel = fontLevel;
    }

    public void setNeedSpring(boolean needSpring) {
        // Read by setSpringEffect on the first attach and by onTouchEvent on every touch.
        this.mNeedSpring = needSpring;
    }

    @Override
    public Activity getResponsiveSubject() {
        return mActivity;
    }

    public Activity getActivityFromContext(Context context) {
        // Returns the first Activity found while unwrapping base contexts, or null when the chain
        // ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void setBlankText(CharSequence text) {
        // Updates the text and the description at once, adding the stored assist text after a
        // space. It does not change visibility or size, so a main text view hidden by an empty
        // text at build time stays hidden.
        mBlankText = text;
        mBlankTextView.setText(mBlankText);
        mContentDescriptionBuilder.setLength(0);
        mContentDescriptionBuilder.append(text).append(mContentDescriptionMap.get(BLANK_ASSIST_TEXT) != null ? " " + mContentDescriptionMap.get(BLANK_ASSIST_TEXT) : "");
        mContentDescriptionMap.put(BLANK_TEXT, mBlankText);
        if (mBlankIconAndTextLayout != null && mContentDescriptionBuilder.length() > 0) {
            mBlankIconAndTextLayout.setContentDescription(mContentDescriptionBuilder.toString());
        }
    }

    @Override
    public void setBlankAssistText(CharSequence text) {
        mBlankAssistText = text;
        // For a non-empty text, the view is shown and the description becomes the stored main
        // text, after a leading space, followed by the new text. For an empty text, the view is
        // hidden and both the description and the map entry keep their previous values.
        if (!TextUtils.isEmpty(text)) {
            mBlankAssistTextView.setText(mBlankAssistText);
            mBlankAssistTextView.setVisibility(View.VISIBLE);

            mContentDescriptionBuilder.setLength(0);
            mContentDescriptionBuilder.append(mContentDescriptionMap.get(BLANK_TEXT) != null ? " " + mContentDescriptionMap.get(BLANK_TEXT) : "")
                    .append(text);
            mContentDescriptionMap.put(BLANK_ASSIST_TEXT, mBlankAssistText);
            if (mBlankIconAndTextLayout != null && mContentDescriptionBuilder.length() > 0) {
                mBlankIconAndTextLayout.setContentDescription(mContentDescriptionBuilder.toString());
            }
        } else {
            mBlankAssistTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Either wraps an existing view or creates a new one from a context. Each setter writes a
     * field directly and does nothing when there is no view. Changes reach the screen only when
     * build() reruns initDimensions and initViews.
     */
    public static class Builder {

        private WeakReference<Context> contextWeakReference = null;
        private VBlankView vBlankView = null;

        public Builder(VBlankView vBlankView) {
            this.vBlankView = vBlankView;
        }

        public Builder(Context context) {
            // The weak reference is read at once to create the view, which then holds the context
            // itself.
            contextWeakReference = new WeakReference<>(context);
            if (contextWeakReference.get() != null) {
                vBlankView = new VBlankView(contextWeakReference.get());
            }
        }

        public Builder setAlwaysAnimating(boolean alwaysAnimating) {
            if (vBlankView != null) {
                vBlankView.alwaysAnimating = alwaysAnimating;
            }
            return this;
        }

        public Builder setText(CharSequence text) {
            if (vBlankView != null) {
                vBlankView.mBlankText = text;
            }
            return this;
        }

        public Builder setAssistText(CharSequence text) {
            if (vBlankView != null) {
                vBlankView.mBlankAssistText = text;
            }
            return this;
        }

        /**
         * 设置按钮是否跟随系统颜色
         *
         * @param followSystemColor
         */
        public Builder setFollowSystemColor(boolean followSystemColor) {
            if (vBlankView != null) {
                // Sets both flags together, so a later setButtonFollowColor is ignored after
                // passing false here.
                vBlankView.mFollowSystemColor = followSystemColor;
                vBlankView.buttonFollowColor = followSystemColor;
            }
            return this;
        }

        /**
         * 设置按钮是否跟随背景变色，仅在跟随系统颜色时生效
         *
         * @param buttonFollowColor
         * @return VBlankView.Builder
         */
        @Deprecated
        public Builder setButtonFollowColor(boolean buttonFollowColor) {
            // Takes effect only while mFollowSystemColor is true.
            if (vBlankView != null && vBlankView.mFollowSystemColor) {
                vBlankView.buttonFollowColor = buttonFollowColor;
            }
            return this;
        }

        public Builder setCenterButtonColor(int centerButtonColor) {
            if (vBlankView != null) {
                vBlankView.mCenterButtonColor = centerButtonColor;
            }
            return this;
        }

        public Builder setBottomButtonColor(int bottomButtonColor) {
            if (vBlankView != null) {
                vBlankView.mBottomButtonColor = bottomButtonColor;
            }
            return this;
        }

        // 图片模式下是否置于屏幕中间
        public Builder setForcePictureModeScreenCenter(boolean forcePictureModeScreenCenter) {
            if (vBlankView != null) {
                vBlankView.mForcePictureModeScreenCenter = forcePictureModeScreenCenter;
            }
            return this;
        }

        /**
         * Clearing the flag makes the next show rebuild the icon.
         */
        public Builder setIconResource(int iconResource) {
            if (vBlankView != null) {
                vBlankView.mBlankIconResource = iconResource;
                vBlankView.mInitIconDrawable = false;
            }
            return this;
        }

        public Builder setIsLottieDrawable(boolean isLottieDrawable) {
            if (vBlankView != null) {
                vBlankView.mIsLottieDrawable = isLottieDrawable;
            }
            return this;
        }

        public Builder setLottieJson(String lottieJson) {
            if (vBlankView != null) {
                vBlankView.mIconLottieJson = lottieJson;
                vBlankView.mInitIconDrawable = false;
            }
            return this;
        }

        // 设置空白页图标
        public Builder setBlankIconDrawable(Drawable drawable) {
            if (vBlankView != null) {
                vBlankView.mBlankIconDrawable = drawable;
                vBlankView.mInitIconDrawable = false;
            }
            return this;
        }

        public Builder setActivity(Activity activity) {
            if (vBlankView != null) {
                vBlankView.mActivity = activity;
            }
            return this;
        }

        /**
         * Stores the texts and listeners. Any non-empty center text here means initViews does not
         * build the bottom button.
         */
        public Builder setCenterButton(CharSequence firstText,
                                       CharSequence secondText,
                                       View.OnClickListener onClickFirstListener,
                                       View.OnClickListener onClickSecondListener) {
            if (vBlankView != null) {
                vBlankView.mFirstCenterButtonText = firstText;
                vBlankView.mSecondCenterButtonText = secondText;
                vBlankView.mFirstCenterButtonListener = onClickFirstListener;
                vBlankView.mSecondCenterButtonListener = onClickSecondListener;
            }
            return this;
        }

        public Builder setBottomButton(CharSequence bottomText, View.OnClickListener onClickListener) {
            if (vBlankView != null) {
                vBlankView.mBottomButtonText = bottomText;
                vBlankView.mBottomButtonListener = onClickListener;
            }
            return this;
        }

        public Builder setButtonOrientation(int buttonOrientation) {
            // Use LinearLayout.VERTICAL for a column; any other value gives a row.
            if (vBlankView != null) {
                vBlankView.mCenterButtonOrientation = buttonOrientation;
            }
            return this;
        }

        // 页面是否居中
        public Builder setPageCenter(boolean isPageCenter) {
            // Also changes how setTopSpace applies its offset, so call it before setTopSpace.
            if (vBlankView != null) {
                vBlankView.mPageCenterVertical = isPageCenter;
            }
            return this;
        }

        /**
         * 设置文字颜色
         *
         * @param color
         */
        public Builder setBlankTextColor(int color) {
            if (vBlankView != null) {
                vBlankView.mBlankViewTextColor = color;
            }
            return this;
        }

        /**
         * 设置辅助文字颜色
         *
         * @param color
         */
        public Builder setBlankAssistTextColor(int color) {
            if (vBlankView != null) {
                vBlankView.mBlankViewAssistTextColor = color;
            }
            return this;
        }

        /**
         * 设置大标题字号，单位为px
         *
         * @param size
         */
        public Builder setBlankTextSize(int size) {
            if (vBlankView != null) {
                vBlankView.mCustomBlankTextSize = size;
            }
            return this;
        }

        /**
         * 设置辅助文字字号，单位为px
         *
         * @param size
         */
        public Builder setBlankAssistTextSize(int size) {
            if (vBlankView != null) {
                vBlankView.mCustomBlankAssistTextSize = size;
            }
            return this;
        }

        /**
         * 设置是否在pad大板容器内显示
         *
         * @param isInPanel
         */
        public Builder setIsInPanel(boolean isInPanel) {
            if (vBlankView != null) {
                vBlankView.mIsInPanel = isInPanel;
            }
            return this;
        }

        /**
         * 设置按钮是否使用默认色，默认为true,
         *
         * @param useDefaultColor
         */
        public Builder setUseDefaultButtonColor(boolean useDefaultColor) {
            if (vBlankView != null) {
                vBlankView.mUseDefaultButtonColor = useDefaultColor;
            }
            return this;
        }

        /**
         * 设置文字类控件字体最大允许缩放级别
         *
         * @param fontLevel 字体最大缩放级别，-1代表不设置
         */
        public Builder setMaxFontLevel(int fontLevel) {
            if (vBlankView != null) {
                vBlankView.mMaxFontLevel = fontLevel;
            }
            return this;
        }

        public VBlankView build() {
            // Reruns dimension and layout setup with the current fields. On a view that has never
            // been attached, onAttachedToWindow runs both steps once more later.
            vBlankView.initDimensions();
            vBlankView.initViews();
            return vBlankView;
        }

        public Builder resetStyle() {
            // Restores the content and style fields to their defaults. Empty strings count as
            // unset in the TextUtils.isEmpty checks. The Activity, panel flag, forced screen
            // centering, Lottie flag and follow-system-color flag keep their values, and
            // setButtonFollowColor(true) applies only while following the system color.
            setLottieJson("");
            setIconResource(0);
            setText("");
            setAssistText("");
            setCenterButton("", "", null, null);
            setButtonOrientation(LinearLayout.VERTICAL);
            setPageCenter(false);
            setCenterButtonColor(0);
            setBottomButton("", null);
            setBottomButtonColor(0);
            setButtonFollowColor(true);
            setBlankIconDrawable(null);
            setBlankTextColor(-1);
            setBlankAssistTextColor(-1);
            setBlankTextSize(-1);
            setBlankAssistTextSize(-1);
            setAlwaysAnimating(false);
            setUseDefaultButtonColor(true);
            setMaxFontLevel(-1);

            return this;
        }
    }

}
