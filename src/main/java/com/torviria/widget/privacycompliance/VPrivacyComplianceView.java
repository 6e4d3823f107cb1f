/*
 * Builds a full-screen privacy consent view. It inflates a layout with the app icon, name and
 * slogan, a privacy statement, optional checkboxes, and negative and positive buttons, and passes
 * clicks on to a registered listener. Layout is recomputed whenever a ResponsiveState arrives
 * through onBindResponsive or onResponsiveLayout: handleViewParams saves the resource orientation,
 * initViewParams picks margins by window status and device type, initButtonParams and
 * initPadStartEndParams then adjust the button area and side margins, and the orientation is
 * restored. Window insets feed mRealNavigationBarHeight, which sizes a bottom spacer and the
 * button margin. On first attach the content is hidden and a second copy of the header
 * (mAppCenter) is shown; startAnimation slides that copy into place and fades the rest in, with
 * static flags shared by every instance deciding whether this happens again.
 */
package com.torviria.widget.privacycompliance;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.PathInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.core.utils.ActivityUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.WindowUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.StringUtils;
import com.torviria.core.utils.TextViewUtils;
import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.CustomCheckBox;
import com.torviria.widget.responsive.BaseStateManager;
import com.torviria.widget.responsive.IResponsive;
import com.torviria.widget.responsive.ResponsiveState;
import com.torviria.widget.scrollbar.VFastScrollView;
import com.vivo.privacycompliance.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class VPrivacyComplianceView extends FrameLayout implements IResponsive, IPrivacyComplianceView {
    /**
     * Holds the entrance animation built by startAnimation; releaseAnimation ends it. Stays null
     * until startAnimation takes its animating branch.
     */
    private AnimatorSet mStartAnimSet;
    /**
     * navigationBar的高度
     */
    private int mRealNavigationBarHeight;
    /**
     * 是否监听导航栏
     */
    private boolean isObserverNavigationBar;
    /**
     * 是否跟随系统字体大小
     */
    private boolean isAdapterTextSize;
    /**
     * Static, so it is shared by all instances. It is set once any entrance animation finishes and
     * is never cleared here. onWindowFocusChanged re-announces the header only after it is set.
     */
    private static boolean mAnimationEnd;
    private VPrivacyComplianceViewClickListener mPrivacyComplianceViewClickListener;
    private RelativeLayout mContentView;
    private LinearLayout mAppContent;
    private LinearLayout mCheckboxArea, mButtonArea;
    private ImageView mAppIcon, mAppIconCenter, mAppImg, mAppImgCenter;
    private TextView mAppName, mAppNameCenter;
    private TextView mAppSlogan, mAppSloganCenter;
    private TextView mPrivacyState;
    private LinearLayout mAppCustomContent, mAppCustomContentCenter;
    private LinearLayout mAppCenter;
    private ScrollView mScrollView;
    private VButton mNegativeButton;
    private VButton mPositiveButton;
    private LinearLayout mAccessAppContent;
    private LinearLayout mPrivacyContent;
    private View mLauncherBottomSpaceNavigationbar;
    /**
     * Bottom padding of mAppCenter, in pixels, while the entrance animation is pending. It comes
     * from the start_anim_bottom attribute, with dpToPx(40) as default, or from
     * setStartAnimBottom.
     */
    private int mStartAnimBottom = 0;
    /**
     * Static and public, so every instance shares it. While true, onAttachedToWindow hides the
     * content and startAnimation plays. startAnimation clears it unless mAlwaysStartAnimation is
     * set, and onDetachedFromWindow sets it back when mForceStartAnimation is set.
     */
    public static boolean isFirstStart = true;
    /**
     * Real display height in pixels, read in the constructor. The multi-window check in
     * refreshMarginBottom compares the spacer position against 80% of it.
     */
    private int mDisplayHeight;
    /**
     * Shorter side of the real display in dp, e.g. 1080 by 2400 pixels at density 3.0 gives 360.
     * It stays 0 if the metrics lookup fails. A value of exactly 225 makes startAnimation show the
     * content without animating.
     */
    private int mRealSmallWidth;
    private BaseStateManager mBaseStateManager = new BaseStateManager();
    private static final String TAG = "vprivacycompliance_5.0.0.12";
    /**
     * Current display density. DEFAULT_DENSITY is divided by it when top margins are rescaled.
     */
    private float mDensity;
    private String mAppCustomDescription;
    private LinearLayout mPrivacyStateContent;
    private TextView mEmptyBarrier;
    /**
     * Last state received through onBindResponsive or onResponsiveLayout. onApplyWindowInsets
     * reuses it and skips the layout work while it is null.
     */
    private ResponsiveState mResponsiveState;
    private Resources mDefaultResources;
    /**
     * Font scale saved before initParams forces 1.0, so the same method can restore it after
     * reading text sizes.
     */
    private float mSystemFontScale = 1.0f;
    private LinearLayout mOperationArea;

    private boolean shouldAutoUpdateColor = false;// 是否需要自动更新色值
    private boolean mEnableFollowColor = true;
    /**
     * Equals 3.0 until the constructor replaces it with getDefaultDisplayDensity(). Because field
     * initialisers run before the constructor body, that method's fallback return of this field is
     * also 3.0.
     */
    private float DEFAULT_DENSITY = 3.0f;
    /**
     * When false, initViewParams and initParams leave the top margins of the scroll view and the
     * app content as they are.
     */
    private boolean mAutoLayout = true;
    private boolean mNeedCheckBottom;//分屏模式与虚拟导航栏，校验底部高度
    /**
     * Checkboxes in the order of the strings passed to the last setCheckbox call;
     * setCheckboxChecked indexes into this list.
     */
    private ArrayList<CheckBox> mCheckboxs = new ArrayList<>();
    /**
     * When true, detaching the view resets isFirstStart, so the next attach hides the content
     * again and the next startAnimation animates again.
     */
    private boolean mForceStartAnimation = false;
    /**
     * Reflected method reused across calls and instances. Whichever of isPadSplitLayout or
     * canBeBreak first finds it null does the lookup and stores the result.
     */
    private static Method sIsEmbeddingMethod;
    /**
     * Recomputed at the start of each initViewParams call and read by the margin helpers that run
     * after it.
     */
    private boolean mIsPadSplit;
    /**
     * When true, the early branch of refreshMarginBottom keeps the bottom spacer at navigation bar
     * height, provided getRomVersion is 15 or more, gesture navigation is off and the window
     * status is not 256.
     */
    private boolean mFollowEdgeToEdge = false;
    /**
     * Keeps isFirstStart true after startAnimation, so every attach and start replays the
     * animation.
     */
    private boolean mAlwaysStartAnimation = false;

    public VPrivacyComplianceView(Context context) {
        this(context, null);
    }

    public VPrivacyComplianceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public RelativeLayout getRootView() {
        // Overrides View.getRootView with a covariant return type: it yields the inflated
        // privacy_compliance_root RelativeLayout, not the top of the view hierarchy.
        return mRootView;
    }

    private RelativeLayout mRootView;

    public VPrivacyComplianceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        mContext = context;
        ViewVersionMarker.markVersion(this, "5.0.0.12");
        // Replaces the initial 3.0 with the display's initial density, e.g. 480 dpi gives 3.0 and
        // 560 dpi gives 3.5. Margins are later multiplied by this value over mDensity.
        this.DEFAULT_DENSITY = getDefaultDisplayDensity();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.privacy_compliance_view);
        // Attributes are read before init(). start_anim_bottom defaults to dpToPx(40); both
        // boolean attributes default to true.
        mStartAnimBottom = typedArray.getDimensionPixelSize(R.styleable.privacy_compliance_view_start_anim_bottom, DensityUtils.dpToPx(40.0f));
        isObserverNavigationBar = typedArray.getBoolean(R.styleable.privacy_compliance_view_is_observer_navigationBar, true);
        isAdapterTextSize = typedArray.getBoolean(R.styleable.privacy_compliance_view_is_adapter_text_size, true);
        typedArray.recycle();
        // init() inflates the layout and assigns every view field. The rest of the constructor and
        // all setters rely on those fields.
        init();

        mDensity = getResources().getDisplayMetrics().density;
        try {
            // Reads the real size of the host activity's default display, system bar areas
            // included. If the context has no activity or the call throws, the exception is logged
            // and mDisplayHeight and mRealSmallWidth stay 0.
            Display display = getResponsiveSubject().getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);
            mDisplayHeight = dm.heightPixels;
            // The shorter side is converted to dp and truncated, e.g. min(2400, 1080) / 3.0 = 360.
            mRealSmallWidth = (int) (Math.min(mDisplayHeight, dm.widthPixels) / mDensity);
        } catch (Exception e) {
            LogUtil2.e(TAG, "get DisplayMetrics error:", e);
        }

        // Binding comes after init, so the view fields used by onBindResponsive and
        // onResponsiveLayout are already set.
        mBaseStateManager.bindResponsive(this);
        ViewHelper.setAutoNightMode(mAppIcon, 0);
        ViewHelper.setAutoNightMode(mAppIconCenter, 0);
    }

    private Context mContext;

    @Override
    public void setLayoutNoLimits(boolean b) {

    }

    @Override
    public void setAppCustomContentView(int resId) {
        // The layout is inflated twice, giving each container its own instance, since a view can
        // have only one parent. Inflating with a null root drops the root's layout_ attributes.
        // Showing custom content hides the icon, name and slogan in both header copies.
        setAppCustomContentVisibility(true);
        mAppCustomContent.addView(LayoutInflater.from(mContext).inflate(resId, null));
        mAppCustomContentCenter.addView(LayoutInflater.from(mContext).inflate(resId, null));
    }

    @Override
    public void setAppIcon(int resourceId) {
        mAppIcon.setImageResource(resourceId);
        mAppIconCenter.setImageResource(resourceId);
    }

    @Override
    public void setAppIcon(Bitmap bitmap) {
        mAppIcon.setImageBitmap(bitmap);
        mAppIconCenter.setImageBitmap(bitmap);
    }

    @Override
    public void setAppCustomContentView(View view) {
        setAppCustomContentVisibility(true);
        // Adds the view to the top container only. A view can sit in just one parent, so the
        // center copy is filled through setAppCustomContentCenterView.
        mAppCustomContent.addView(view);
    }

    @Override
    public void setAppIcon(Drawable drawable) {
        mAppIcon.setImageDrawable(drawable);
        mAppIconCenter.setImageDrawable(drawable);
    }

    /**
     * 设置多选框
     */
    @Override
    public void setCheckbox(final String... strings) {
        // Passes -1, which matches no index, so every checkbox starts unchecked.
        setCheckbox(-1, strings);
    }

    /**
     * Takes check as the zero-based index of the single box to pre-check.
     */
    @Override
    public void setCheckbox(int check, final String... strings) {
        // Rebuilds the whole area on each call: the old rows and mCheckboxs are cleared first, so
        // indices used by setCheckboxChecked refer to the latest strings.
        setCheckBoxVisible(View.VISIBLE);
        mCheckboxArea.removeAllViews();
        mCheckboxs.clear();
        LinearLayout.LayoutParams params;
        for (int i = 0; i < strings.length; i++) {
            final String string = strings[i];
            LinearLayout linearLayout = new LinearLayout(mContext);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START;
            // Every row after the first gets a dpToPx(8) gap above it.
            if (i != 0) {
                params.topMargin = DensityUtils.dpToPx(8.0f);
            }

            final CheckBox checkBox = (CheckBox) CustomCheckBox.createCheckBox(mContext).getView();
            checkBox.setPaddingRelative(DensityUtils.dpToPx(6.0f), 0, 0, 0);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5));
            TextViewUtils.setDefaultFontStyle(checkBox);
            checkBox.setTextColor(getResources().getColor(R.color.origin_privacy_view_checkbox_hint_color_rom13_5));
            checkBox.setText(string);
            mCheckboxs.add(checkBox);
            linearLayout.addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A tap on the row outside the box toggles the box by hand, then reports the new
            // state.
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                    if (mPrivacyComplianceViewClickListener != null) {
                        mPrivacyComplianceViewClickListener.onCheckBoxSelect(string, checkBox.isChecked());
                    }
                }
            });
            // A tap on the box itself is toggled by CompoundButton before this listener runs, so
            // isChecked() already holds the new state. The listener only reports it.
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPrivacyComplianceViewClickListener != null) {
                        mPrivacyComplianceViewClickListener.onCheckBoxSelect(string, checkBox.isChecked());
                    }
                }
            });
            // setChecked does not go through either click listener, so the pre-checked state is
            // not reported to mPrivacyComplianceViewClickListener.
            if (check == i) {
                checkBox.setChecked(true);
            }
            mCheckboxArea.addView(linearLayout, params);
        }
    }

    /**
     * 通过反射调用静态方法
     */
    public static void callSpringEffect(String className, String methodName, Class<?>[] classes, Object... params) {
        // Invokes a static method by name with a null receiver, so methodName must be static and
        // its parameter types must be exactly classes. Any failure, including a class missing from
        // the classpath, is logged and ignored, and the view stays unchanged.
        try {
            Class clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, classes);
            method.setAccessible(true);
            method.invoke(null, params);
        } catch (Exception e) {
            LogUtil2.e("callSpringEffect error:" + e);
        }

    }

    private void init() {
        LogUtil2.i(TAG, "init");
        // Inflating with a null root means the layout's root layout_ attributes are not applied;
        // addView then gives the root this FrameLayout's default parameters, which match the
        // parent in both directions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.torviria_layout_privacycompliance_rom14, null);
        addView(view);
        mRootView = (RelativeLayout) view.findViewById(R.id.privacy_compliance_root);
        mContentView = (RelativeLayout) view.findViewById(R.id.privacy_compliance_content);
        mScrollView = view.findViewById(R.id.scrollerContent);
        mAppContent = view.findViewById(R.id.appContent);
        mAppIcon = view.findViewById(R.id.appIcon);
        mAppName = view.findViewById(R.id.appName);
        mAppSlogan = view.findViewById(R.id.appSlogan);
        mOperationArea = view.findViewById(R.id.operationArea);

        mPrivacyContent = view.findViewById(R.id.privacyContent);
        mPrivacyState = view.findViewById(R.id.privacyState);
        mCheckboxArea = view.findViewById(R.id.checkboxArea);
        mButtonArea = view.findViewById(R.id.buttonArea);
        mNegativeButton = view.findViewById(R.id.negativeButton);
        mPositiveButton = view.findViewById(R.id.positiveButton);
        mAppCenter = view.findViewById(R.id.appCenter);
        mAppIconCenter = view.findViewById(R.id.appIconCenter);
        mAppNameCenter = view.findViewById(R.id.appNameCenter);
        mAppSloganCenter = view.findViewById(R.id.appSloganCenter);
        mPrivacyStateContent = view.findViewById(R.id.privacyStateContent);
        mAccessAppContent = view.findViewById(R.id.accessibility_app_content);
        mEmptyBarrier = view.findViewById(R.id.empty_barrier);
        mAppImg = view.findViewById(R.id.appImag);
        mAppImgCenter = view.findViewById(R.id.appImagCenter);
        mAppCustomContent = view.findViewById(R.id.appCustomContent);
        mAppCustomContentCenter = view.findViewById(R.id.appCustomContentCenter);

        mLauncherBottomSpaceNavigationbar = view.findViewById(R.id.bottom_space_navigationbar);
        // Uses the initial true of mEnableFollowColor. setFollowSystemColor later changes only the
        // follow-color flag of the buttons, not the fillet flag.
        mPositiveButton.setFollowColor(mEnableFollowColor);
        mPositiveButton.setFollowFillet(mEnableFollowColor);
        mNegativeButton.setFollowFillet(mEnableFollowColor);
        mNegativeButton.setFollowColor(false);
        TextViewUtils.setMaxFontSize(mAppName, 70);
        TextViewUtils.setMaxFontSize(mAppSlogan, 60);
        TextViewUtils.setMaxFontSize(mPrivacyState, 60);
        TextViewUtils.setMaxFontSize(mAppNameCenter, 70);
        TextViewUtils.setMaxFontSize(mAppSloganCenter, 60);
        mNegativeButton.setStrokeColor(getResources().getColor(R.color.origin_privacy_view_negative_button_color_rom13_5));
        mNegativeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPrivacyComplianceViewClickListener != null) {
                    mPrivacyComplianceViewClickListener.onNegativeButtonClick();
                }
            }
        });
        mPositiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPrivacyComplianceViewClickListener != null) {
                    mPrivacyComplianceViewClickListener.onPositiveButtonClick();
                }
            }
        });
        // When getRomVersion is below 13, both buttons get a fixed stroke colour, a dpToPx(1)
        // stroke, 15sp text and a lower font-size cap.
        if (RomVersionUtils.getRomVersion(mContext) < 13.0f) {
            mButtonArea.setMinimumWidth(DensityUtils.dpToPx(40.0f));
            mPositiveButton.setStrokeColor(Color.parseColor("#456FFF"));
            mPositiveButton.setStrokeWidth(DensityUtils.dpToPx(1.0f));
            mPositiveButton.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            TextViewUtils.setMaxFontSize(mPositiveButton.getButtonTextView(), 40);
            mNegativeButton.setStrokeColor(Color.parseColor("#456FFF"));
            mNegativeButton.setStrokeWidth(DensityUtils.dpToPx(1.0f));
            mNegativeButton.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            TextViewUtils.setMaxFontSize(mNegativeButton.getButtonTextView(), 40);
        }

        // Both helpers are looked up by class name. Where they are absent, callSpringEffect only
        // logs and the scroll view keeps its default scrolling.
        callSpringEffect("com.vivo.springkit.nestedScroll.SpringEffectHelper", "setSpringEffect",
                new Class[]{Context.class, View.class, boolean.class}, mContext, mScrollView, true);

        callSpringEffect("com.vivo.springkit.nestedScroll.FlingEffectHelper", "setFlingEffect",
                new Class[]{Context.class, View.class, boolean.class}, mContext, mScrollView, true);
        // Over-scroll effects appear only when the content is taller than the scroll view.
        mScrollView.setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        // When the scroll view is a VFastScrollView, its bar is enabled now and shown from a
        // posted runnable, which runs on a later turn of the main message queue rather than during
        // construction.
        if (mScrollView instanceof VFastScrollView) {
            ((VFastScrollView) mScrollView).setScrollBarEnabled(true);
            ((VFastScrollView) mScrollView).post(new Runnable() {
                @Override
                public void run() {
                    ((VFastScrollView) mScrollView).setScrollBarShow(true);
                }
            });
        }
    }

    /**
     * 根据导航栏调整底部按钮间距
     */
    private void initButtonParams(ResponsiveState responsiveState) {
        // The bottom spacer is sized first. After that, the method only sets the button area's
        // bottom margin, and every branch below writes that margin.
        refreshMarginBottom(responsiveState.mWindowStatus);

        // 非手势导航且非分屏状态
        boolean isFullPhoneNav = !isNavGesture() && responsiveState.mWindowStatus != 256
                && responsiveState.mWindowStatus != 240
                && responsiveState.mWindowStatus != 128
                && responsiveState.mWindowStatus != 64
                && responsiveState.mWindowStatus != 32
                && responsiveState.mWindowStatus != 16;

        // Device type 2 without gesture navigation, in any window status but 256. Unlike
        // isFullPhoneNav, it does not exclude statuses 16 to 240.
        boolean isPadNav = !isNavGesture()
                && responsiveState.mDeviceType == 2
                && responsiveState.mWindowStatus != 256;
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "isFullPhoneNav:" + isFullPhoneNav + ",isPadNav:" + isPadNav);
        }

        // Pad split returns early. The margin is the orientation-specific dimension minus the
        // platform navigation bar height, floored at 0, e.g. 40 px minus 126 px gives 0.
        // mRealNavigationBarHeight is not used in this branch.
        if (mIsPadSplit) {// 处理pad大屏分屏
            int origin_privacy_view_button_bottomMargin = getResources().getDimensionPixelOffset(responsiveState.mOrientation == Configuration.ORIENTATION_PORTRAIT ? R.dimen.origin_privacy_view_button_bottomMargin_pad_split_portrait_rom13_5 : R.dimen.origin_privacy_view_button_bottomMargin_pad_split_landscape_rom13_5);
            int offSetBottom = Math.max(origin_privacy_view_button_bottomMargin - getBarHeight("navigation_bar_height"), 0);
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            mParams.bottomMargin = offSetBottom;
            mButtonArea.setLayoutParams(mParams);
            return;
        }

        // The margin shrinks by the larger of the inset height and the resource height, never
        // below 0, e.g. a 150 px dimension and a 126 px bar give 24. In the other case the full
        // dimension is restored, undoing any earlier reduction.
        if (isFullPhoneNav || isPadNav) {
            //底部按钮间距减去导航栏高度
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            int origin_privacy_view_button_bottomMargin = getResources().getDimensionPixelOffset(R.dimen.origin_privacy_view_button_bottomMargin_rom13_5);
            int offSetBottom = Math.max(origin_privacy_view_button_bottomMargin - Math.max(mRealNavigationBarHeight, getBarHeight("navigation_bar_height")), 0);
            mParams.bottomMargin = offSetBottom;
            if (LogUtil2.isDebug) {
                LogUtil2.i(TAG, "bottomMargin:" + mParams.bottomMargin + ",mRealNavigationBarHeight:" + mRealNavigationBarHeight + ",");
            }
            mButtonArea.setLayoutParams(mParams);
        } else {
            //重置底部按钮间距
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            mParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.origin_privacy_view_button_bottomMargin_rom13_5);
            mButtonArea.setLayoutParams(mParams);
        }
    }

    /**
     * 设置pad端横竖屏边距
     */
    private void initPadStartEndParams(ResponsiveState responsiveState) {//pad及大屏幕 && 横竖屏边距
        // Only device type 2 is adjusted; other devices keep what initViewParams set.
        if (responsiveState.mDeviceType != 2) {
            return;
        }
        // Outside statuses 128 and 256, and outside a portrait pad split, the content gets a fixed
        // width, centered horizontally with no padding, and the barrier matches that width.
        // Otherwise the branch after this block runs.
        if (responsiveState.mWindowStatus != 128 && responsiveState.mWindowStatus != 256
                && (!mIsPadSplit || responsiveState.mOrientation != Configuration.ORIENTATION_PORTRAIT)) {
            int contentWidth = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_width_pad_rom13_5);
            FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) mContentView.getLayoutParams());
            layoutParams.width = contentWidth;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mContentView.setLayoutParams(layoutParams);
            mContentView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams buttonParams = ((LinearLayout.LayoutParams) mNegativeButton.getLayoutParams());
            buttonParams.setMarginEnd(DrawableUtils.getDimensionPixelSize(mContext, R.dimen.origin_privacy_view_button_space_pad_rom13_5));
            mNegativeButton.setLayoutParams(buttonParams);

            //重置底部按钮间距
            if (mIsPadSplit && responsiveState.mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In a landscape pad split, the button area's start and end margins are cleared,
                // leaving its width to the fixed content width.
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
                mParams.setMarginStart(0);
                mParams.setMarginEnd(0);
                mButtonArea.setLayoutParams(mParams);
            }
            if (mEmptyBarrier != null) {
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mEmptyBarrier.getLayoutParams();
                mParams.setMarginStart(0);
                mParams.setMarginEnd(0);
                mParams.width = contentWidth;
                mEmptyBarrier.setLayoutParams(mParams);
            }
            return;
        }
        ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).width = -1;
        // Here the content width is -1 (MATCH_PARENT), changed on the params object in place. The
        // one-third margin becomes padding on both sides and the barrier's start and end margins.
        int mMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_margin_start_end_pad_landscape_one_third_rom13_5);
        mContentView.setPadding(mMargin, 0, mMargin, 0);
        LinearLayout.LayoutParams buttonParams = ((LinearLayout.LayoutParams) mNegativeButton.getLayoutParams());
        buttonParams.setMarginEnd(DrawableUtils.getDimensionPixelSize(mContext, R.dimen.origin_privacy_view_button_space_pad_landscape_one_third_rom13_5));
        mNegativeButton.setLayoutParams(buttonParams);

        if (mEmptyBarrier != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mEmptyBarrier.getLayoutParams();
            mParams.width = -1;
            mParams.setMarginStart(mMargin);
            mParams.setMarginEnd(mMargin);
            mEmptyBarrier.setLayoutParams(mParams);
        }
    }

    /**
     * Lays out the single-window case, status 256 and every pad split. Margins are dimensions
     * multiplied by scale and truncated, e.g. 40 px at scale 0.625 gives 25. initButtonParams runs
     * after this and rewrites the button area's bottom margin, so the scaled bottom margin set
     * here is replaced.
     */
    private void initParams(ResponsiveState responsiveState, float scale) {

        // Devices other than type 2 get the phone content margin as padding and as the barrier's
        // side margins. Type 2 margins come later from initPadStartEndParams.
        if (responsiveState.mDeviceType != 2) {
            mContentView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_margin_rom13_5), 0, mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_margin_rom13_5), 0);
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mEmptyBarrier.getLayoutParams();
            int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_margin_rom13_5);
            mParams.setMarginStart(dimensionPixelSize);
            mParams.setMarginEnd(dimensionPixelSize);
            mParams.width = -1;
            mEmptyBarrier.setLayoutParams(mParams);
        }

        if (mAutoLayout) {
            RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            int origin_privacy_view_scroll_content_topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_topMargin_rom13_5);
            // An int multiplied by a float scale in place is truncated back to int.
            origin_privacy_view_scroll_content_topMargin *= scale;
            int mTopMargin = getBarHeight("status_bar_height");
            mTopMargin += origin_privacy_view_scroll_content_topMargin;
            // The status bar height plus the scaled offset is rescaled by DEFAULT_DENSITY /
            // mDensity, e.g. 80 + 60 = 140 px with default 3.0 and current 3.5 gives 120.
            mParam.topMargin = (int) (mTopMargin * DEFAULT_DENSITY / mDensity);
            mScrollView.setLayoutParams(mParam);
            // The app content's top margin is its target offset minus that same unscaled sum,
            // rescaled the same way, e.g. (300 - 140) * 3.0 / 3.5 gives 137.
            if (mTopMargin != 0) {
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                int dimensionPixelSize = mIsPadSplit ? mContext.getResources().getDimensionPixelSize(responsiveState.mOrientation == Configuration.ORIENTATION_PORTRAIT ? R.dimen.origin_privacy_view_content_topMargin_pad_split_portrait_rom13_5 : R.dimen.origin_privacy_view_content_topMargin_pad_split_landscape_rom13_5) : mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_topMargin_rom13_5);
                dimensionPixelSize -= mTopMargin;
                int topMargin = (int) (dimensionPixelSize * DEFAULT_DENSITY / mDensity);
                mParams.topMargin = topMargin;
                mAppContent.setLayoutParams(mParams);
            }
        }

        RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) mOperationArea.getLayoutParams();
        int origin_privacy_view_operation_topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_operation_topMargin_rom13_5);
        origin_privacy_view_operation_topMargin *= scale;
        mParam.topMargin = origin_privacy_view_operation_topMargin;
        mOperationArea.setLayoutParams(mParam);

        LinearLayout.LayoutParams mLinearLayoutParams = (LinearLayout.LayoutParams) mAppName.getLayoutParams();
        int origin_privacy_view_appName_topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_appName_topMargin_rom13_5);
        origin_privacy_view_appName_topMargin *= scale;
        mLinearLayoutParams.topMargin = origin_privacy_view_appName_topMargin;
        mAppName.setLayoutParams(mLinearLayoutParams);
        // Both name views now share one LayoutParams object, so a later change to either one's
        // params applies to both.
        mAppNameCenter.setLayoutParams(mLinearLayoutParams);

        // Re-reads the scroll view params, which already hold the top margin set above, and adds
        // the bottom margin.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        int origin_privacy_view_button_topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_button_topMargin_rom13_5);
        origin_privacy_view_button_topMargin *= scale;
        mParams.bottomMargin = origin_privacy_view_button_topMargin;
        mScrollView.setLayoutParams(mParams);

        RelativeLayout.LayoutParams mMParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
        int origin_privacy_view_button_bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_button_bottomMargin_rom13_5);
        origin_privacy_view_button_bottomMargin *= scale;
        mMParams.bottomMargin = origin_privacy_view_button_bottomMargin;
        int start_end_margin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_button_start_end_margin_rom13_5);
        mMParams.setMarginStart(start_end_margin);
        mMParams.setMarginEnd(start_end_margin);
        mButtonArea.setLayoutParams(mMParams);


        if (responsiveState.mDeviceType == 2) {//按钮高度修改
            mButtonArea.setMinimumHeight(mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_button_minHeight_pad_rom13_5));
        }
        // Device type 2 uses the pad minimum-height dimension for both buttons, and the button
        // area also gets it as its minimum height.
        mPositiveButton.setMinHeight(mContext.getResources().getDimensionPixelSize(responsiveState.mDeviceType == 2 ? R.dimen.origin_privacy_view_button_minHeight_pad_rom13_5 : R.dimen.origin_privacy_view_button_minHeight_rom13_5));
        mNegativeButton.setMinHeight(mContext.getResources().getDimensionPixelSize(responsiveState.mDeviceType == 2 ? R.dimen.origin_privacy_view_button_minHeight_pad_rom13_5 : R.dimen.origin_privacy_view_button_minHeight_rom13_5));//关闭按钮右间距
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) mNegativeButton.getLayoutParams();
        // Sets the right margin, not the end margin. For device type 2, initPadStartEndParams
        // later sets an end margin.
        buttonParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_button_space_rom13_5);
        mNegativeButton.setLayoutParams(buttonParams);

        // Sets the configuration's font scale to 1.0 and pushes it with updateConfiguration, so
        // the text-size lookups below resolve as at scale 1.0. mSystemFontScale keeps the previous
        // value for restoring.
        if (!isAdapterTextSize) {
            Configuration configuration = mContext.getResources().getConfiguration();
            mDefaultResources = getResources();
            mSystemFontScale = configuration.fontScale;
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                mDefaultResources.updateConfiguration(configuration,mDefaultResources.getDisplayMetrics());
            }
        }
        // isAdapterTextSize chooses between the live resources and mDefaultResources.
        // mDefaultResources is assigned only when isAdapterTextSize is false, which is the only
        // case that reads it.
        mAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX,isAdapterTextSize ? getResources().getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5): mDefaultResources.getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5));
        mAppNameCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX,isAdapterTextSize ? getResources().getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5): mDefaultResources.getDimension(R.dimen.origin_privacy_view_appName_text_size_rom13_5));
        mAppSlogan.setTextSize(TypedValue.COMPLEX_UNIT_PX,isAdapterTextSize ? getResources().getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5):mDefaultResources.getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5));
        mAppSloganCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX,isAdapterTextSize ? getResources().getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5) : mDefaultResources.getDimension(R.dimen.origin_privacy_view_appSlogan_text_size_rom13_5));
        // Puts the saved font scale back, e.g. 1.3 is restored after the forced 1.0. If the system
        // scale was 1 to begin with, mSystemFontScale is 1 and nothing changes.
        if(!isAdapterTextSize){
            Configuration configuration = mContext.getResources().getConfiguration();
            mDefaultResources = getResources();
            if(configuration.fontScale == 1.0f){
                configuration.fontScale = mSystemFontScale;
                mDefaultResources.updateConfiguration(configuration,mDefaultResources.getDisplayMetrics());
            }
        }
        // The privacy statement size is always read from the live resources, after any font-scale
        // restore.
        mPrivacyState.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.origin_privacy_view_private_state_text_size_rom13_5));
    }

    /**
     * Chooses one of three layouts from the window status and the split state, then always
     * finishes with initButtonParams and initPadStartEndParams, which override parts of it. It
     * writes an orientation into the resources' configuration so orientation-qualified dimensions
     * resolve for the state; handleViewParams restores the real orientation afterwards.
     */
    private void initViewParams(ResponsiveState responsiveState) {
        mIsPadSplit = isPadSplitLayout(responsiveState);
        float scale;
        // Status 256 shrinks the scaled margins to 0.625 and leaves the configuration orientation
        // untouched. Every other status writes responsiveState's orientation into the
        // configuration.
        if (responsiveState.mWindowStatus == 256) {
            scale = 0.625f;
        } else {
            scale = 1.0f;
            Configuration config = mContext.getResources().getConfiguration();
            if (mIsPadSplit) {// pad分屏根据当前屏幕方向来显示
                // For a pad split, the orientation comes from the configuration's string form:
                // ROTATION_90 or ROTATION_270 means landscape, anything else portrait. The result
                // is written back into responsiveState.
                if (getResources().getConfiguration().toString().contains("ROTATION_90") || getResources().getConfiguration().toString().contains("ROTATION_270")) {
                    responsiveState.setRotation(Configuration.ORIENTATION_LANDSCAPE);
                } else {
                    responsiveState.setRotation(Configuration.ORIENTATION_PORTRAIT);
                }
            }
            if (LogUtil2.isDebug) {
                LogUtil2.i(TAG, "update orientation-original orientation:" + config.orientation + "update orientation:" + responsiveState.mOrientation);
            }
            // Forcing the orientation makes the dimension lookups that follow pick the resources
            // qualified for the responsive state's orientation.
            config.orientation = responsiveState.mOrientation;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "responsiveState.mWindowStatus=" + responsiveState.mWindowStatus + " config:" + mContext.getResources().getConfiguration()
                    + " mIsPadSplit:" + mIsPadSplit);
        }
        int mMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_margin_rom13_5);
        // Statuses 128, 64 and 32 count as left-right split; statuses 8, 4 and 2 count as
        // top-bottom split.
        boolean isLeftRightSplit = responsiveState.mWindowStatus == 128 || responsiveState.mWindowStatus == 64 || responsiveState.mWindowStatus == 32;
        boolean isTopBottomSplit = responsiveState.mWindowStatus == 8 || responsiveState.mWindowStatus == 4 || responsiveState.mWindowStatus == 2;
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "isLeftRightSplit=" + isLeftRightSplit + " isTopBottomSplit=" + isTopBottomSplit);
        }
        // Left-right split outside a pad split. Devices other than type 2 get dpToPx(18) side
        // padding, and the button area loses its side margins.
        if (!mIsPadSplit && isLeftRightSplit) {
            if (responsiveState.mDeviceType != 2) {
                mContentView.setPadding(DensityUtils.dpToPx(18.0f), 0, DensityUtils.dpToPx(18.0f), 0);
            }
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            mParams.setMarginStart(0);
            mParams.setMarginEnd(0);
            if( responsiveState.mDeviceType == 2){
                mParams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_buttonView_bottommargin_pad_landscape);
            }
            mButtonArea.setLayoutParams(mParams);
            if (mAutoLayout) {//自动布局逻辑
                // Device types 1 and 4 put the scroll view at a fixed top margin with the app
                // content flush against it. Type 8 uses the status-bar-plus-offset rule rescaled
                // by density, as initParams does.
                if (responsiveState.mDeviceType == 1 || responsiveState.mDeviceType == 4) {
                    RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                    mParam.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_appContent_topmargin_rom13_5);
                    mScrollView.setLayoutParams(mParam);
                    RelativeLayout.LayoutParams appContentParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    appContentParams.topMargin = 0;
                    mAppContent.setLayoutParams(appContentParams);
                } else if (responsiveState.mDeviceType == 8) {
                    RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                    int origin_privacy_view_scroll_content_topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_unfoldable_split_topMargin_rom13_5);
                    origin_privacy_view_scroll_content_topMargin *= scale;
                    int mTopMargin = getBarHeight("status_bar_height");
                    mTopMargin += origin_privacy_view_scroll_content_topMargin;
                    mParam.topMargin = (int) (mTopMargin * DEFAULT_DENSITY / mDensity);
                    mScrollView.setLayoutParams(mParam);

                    RelativeLayout.LayoutParams mParams2 = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_unfoldable_split_topMargin_rom13_5);
                    dimensionPixelSize -= mTopMargin;
                    int topMargin = (int) (dimensionPixelSize * DEFAULT_DENSITY / mDensity);
                    mParams2.topMargin = topMargin;
                    mAppContent.setLayoutParams(mParams2);
                }
                // Type 2 leaves the scroll view's top margin alone. It only sets the app content's
                // margin, from the landscape pad dimension minus the status-bar-based offset.
                if (responsiveState.mDeviceType == 2) {
                    int origin_privacy_view_scroll_content_topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_topMargin_rom13_5);
                    origin_privacy_view_scroll_content_topMargin *= scale;
                    int mTopMargin = getBarHeight("status_bar_height");
                    mTopMargin += origin_privacy_view_scroll_content_topMargin;

                    RelativeLayout.LayoutParams mParams2 = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_topMargin_pad_landscape_rom13_5);
                    dimensionPixelSize -= mTopMargin;
                    int topMargin = (int) (dimensionPixelSize * DEFAULT_DENSITY / mDensity);
                    mParams2.topMargin = topMargin;
                    mAppContent.setLayoutParams(mParams2);
                }
            }
            if (mEmptyBarrier != null) {
                // Devices other than type 2 get a fixed barrier width of dpToPx(132) * 2 +
                // dpToPx(16). Type 2 gets -1 (MATCH_PARENT).
                int width = responsiveState.mDeviceType == 2 ? -1 : DensityUtils.dpToPx(132.0f) * 2 + DensityUtils.dpToPx(16.0f);
                RelativeLayout.LayoutParams mParams1 = (RelativeLayout.LayoutParams) mEmptyBarrier.getLayoutParams();
                if (responsiveState.mDeviceType != 2) {
                    mParams1.setMarginStart(0);
                    mParams1.setMarginEnd(0);
                }
                mParams1.width = width;
                mEmptyBarrier.setLayoutParams(mParams1);
            }
        } else if (!mIsPadSplit && isTopBottomSplit) {
            // Top-bottom split: the content gets the phone margin as padding, and the scroll view
            // sits below the status bar with no density rescaling. Type 2 then sets the app
            // content's margin from the portrait pad dimension.
            mContentView.setPadding(mMargin, 0, mMargin, 0);
            if (mAutoLayout) {
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                mParams.topMargin = getBarHeight("status_bar_height") + mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_appContent_topmargin_rom13_5);
                mScrollView.setLayoutParams(mParams);
                RelativeLayout.LayoutParams mMParams = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                mMParams.topMargin = 0;
                mAppContent.setLayoutParams(mMParams);
                if (responsiveState.mDeviceType == 2) {
                    int origin_privacy_view_scroll_content_topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_scroll_content_topMargin_rom13_5);
                    origin_privacy_view_scroll_content_topMargin *= scale;
                    int mTopMargin = getBarHeight("status_bar_height");
                    mTopMargin += origin_privacy_view_scroll_content_topMargin;

                    RelativeLayout.LayoutParams mParams2 = (RelativeLayout.LayoutParams) mAppContent.getLayoutParams();
                    int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_content_topMargin_pad_portrait_rom13_5);
                    dimensionPixelSize -= mTopMargin;
                    int topMargin = (int) (dimensionPixelSize * DEFAULT_DENSITY / mDensity);
                    mParams2.topMargin = topMargin;
                    mAppContent.setLayoutParams(mParams2);
                }
            }

            RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            mParam.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_scrollView_bottommargin_rom13_5);
            mScrollView.setLayoutParams(mParam);

            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mOperationArea.getLayoutParams();
            mParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_operationArea_topmargin_rom13_5);
            mOperationArea.setLayoutParams(mParams);

            RelativeLayout.LayoutParams mMParams = (RelativeLayout.LayoutParams) mButtonArea.getLayoutParams();
            mMParams.bottomMargin = mContext.getResources().getDimensionPixelSize(responsiveState.mDeviceType == 2 ? R.dimen.origin_privacy_view_buttonView_bottommargin_pad_portrait : R.dimen.origin_privacy_view_buttonView_bottommargin_rom13_5);
            int mMargins = responsiveState.mDeviceType == 2 ? 0 : mContext.getResources().getDimensionPixelSize(R.dimen.origin_privacy_view_button_start_end_margin_rom13_5);
            mMParams.setMarginStart(mMargins);
            mMParams.setMarginEnd(mMargins);
            mButtonArea.setLayoutParams(mMParams);

            if (mEmptyBarrier != null && responsiveState.mDeviceType != 2) {
                RelativeLayout.LayoutParams mParams1 = (RelativeLayout.LayoutParams) mEmptyBarrier.getLayoutParams();
                mParams1.setMarginStart(mMargin);
                mParams1.setMarginEnd(mMargin);
                mParams1.width = -1;
                mEmptyBarrier.setLayoutParams(mParams1);
            }
        } else if (responsiveState.mWindowStatus == 1
                || responsiveState.mWindowStatus == 16
                || responsiveState.mWindowStatus == 256
                || mIsPadSplit) {
            // Statuses 1, 16 and 256, and every pad split, use initParams. Any other status skips
            // margin work here and gets only the button and pad adjustments below.
            initParams(responsiveState, scale);
        }
        // These two run last and in this order, so their button and side margins take precedence
        // over anything set above.
        initButtonParams(responsiveState);
        initPadStartEndParams(responsiveState);
    }

    /**
     * 是否采用手势导航
     */
    private boolean isNavGesture() {
        // Defaults to true: a missing setting makes Settings.Secure.getInt throw, and the catch
        // keeps the default. Any non-zero stored value counts as gesture navigation. The setting
        // is read afresh on every call, several times per layout pass.
        boolean hasNavGesture = true;
        try {
            hasNavGesture = Settings.Secure.getInt(mContext.getContentResolver(), "navigation_gesture_on") != 0;
        } catch (Exception e) {
            LogUtil2.e("isNavGesture error=" + e);
        }
        LogUtil2.i(TAG, "isNavGesture hasNavGesture=" + hasNavGesture);
        return hasNavGesture;
    }

    /**
     * Sets the height of the bottom spacer view. Gesture navigation, observing turned off, or
     * status 256 take the early branch, where the spacer is 0 unless edge-to-edge is followed.
     * Otherwise the spacer gets the navigation bar height in the portrait-like cases and 0 in the
     * rest.
     */
    private void refreshMarginBottom(int status) {
        LogUtil2.i(TAG, "refreshMarginBottom isObserverNavigationBar=" + isObserverNavigationBar + ",isNavGesture:" + isNavGesture() + ",windowStatus:" + status);
        if (isNavGesture() || !isObserverNavigationBar || status == 256) {
            if (LogUtil2.isDebug) {
                LogUtil2.i(TAG, "mFollowEdgeToEdge:" + mFollowEdgeToEdge + "," + this.mRealNavigationBarHeight);
            }
            // This branch needs gesture navigation off, so it is reached only when
            // isObserverNavigationBar is false and the status is not 256.
            if (mFollowEdgeToEdge && RomVersionUtils.getRomVersion(mContext) >= 15 && !isNavGesture() && status != 256) {//适配边到边
                ActivityUtils.setViewHeight(mLauncherBottomSpaceNavigationbar, Math.max(this.mRealNavigationBarHeight, getBarHeight("navigation_bar_height")));
            } else {
                // 重置底部margin
                ActivityUtils.setViewHeight(mLauncherBottomSpaceNavigationbar, 0);
            }
            return;
        }

        boolean isInMultiWindow = WindowUtils.isInMultiWindow(ActivityUtils.getActivity(mContext));
        boolean isPad = DeviceUtils.isPadDevice(mContext);
        boolean screenOriatationIsLandscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Reduces to isPad or status 8 or 4. On a pad, the layout is always treated as
        // portrait-like here.
        boolean screenOriatationPortrait = isPad || ((status == 8 || status == 4) && !isPad);
        LogUtil2.i(TAG, "refreshMarginBottom screenOriatationPortrait=" + screenOriatationPortrait);
        int navigationBarHeight = 0;
        // A landscape left-right split (128, 32, 64) reserves the bar height only after
        // setNeedCheckBottom(true). For example, a non-pad device in status 1 gets 0.
        if (screenOriatationPortrait || (mNeedCheckBottom && screenOriatationIsLandscape
                && (status == 128 || status == 32 || status == 64))) {
            navigationBarHeight = Math.max(mRealNavigationBarHeight, getBarHeight("navigation_bar_height"));
            LogUtil2.i(TAG, "refreshMarginBottom navigationBarHeight=" + navigationBarHeight);
        }
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "navigationBarHeight:" + navigationBarHeight);
        }
        ActivityUtils.setViewHeight(mLauncherBottomSpaceNavigationbar, navigationBarHeight);
        // In multi-window mode, the height is checked once after the next layout. If the spacer's
        // top is above 80% of the display height, e.g. y 1500 on a 2400-pixel display (limit
        // 1920), the spacer is reset to 0. The listener removes itself after that single call.
        if (isInMultiWindow) {
            mLauncherBottomSpaceNavigationbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[]{0, 0};
                    mLauncherBottomSpaceNavigationbar.getLocationOnScreen(location);
                    LogUtil2.i(TAG, "refreshMarginBottom getLocationOnScreen=" + location[1]);
                    if (location[1] < mDisplayHeight * 0.8) {//位置不在屏幕底部时重置
                        LogUtil2.i(TAG, "reset navigationBarHeight MarginBottom");
                        ActivityUtils.setViewHeight(mLauncherBottomSpaceNavigationbar, 0);
                    }
                    mLauncherBottomSpaceNavigationbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Looks up a platform dimension by name in the android package and returns its size in pixels.
     * Returns 0 when the context is null or the name is not defined.
     */
    private int getBarHeight(String name) {
        int height = 0;
        if (mContext == null) {
            return height;
        }
        Resources res = mContext.getResources();
        int statusBarHeightId = res.getIdentifier(name, "dimen", "android");
        if (statusBarHeightId > 0) {
            height = res.getDimensionPixelSize(statusBarHeightId);
        }
        return height;
    }

    /**
     * Uses reflection to ask the window manager service for the initial density of display 0 and
     * divides it by 160, the dpi of density 1.0. A result of 0, or any exception, falls back to
     * DEFAULT_DENSITY.
     */
    private float getDefaultDisplayDensity() {
        try {
            Class<?> localClass = Class.forName("android.view.WindowManagerGlobal");
            Method localMethod = localClass.getMethod("getWindowManagerService");
            localMethod.setAccessible(true);
            Object mWms = localMethod.invoke(localClass);
            Method method = mWms.getClass().getMethod("getInitialDisplayDensity", int.class);
            method.setAccessible(true);
            int initialDisplayDensity = (int) method.invoke(mWms, 0);
            return initialDisplayDensity == 0 ? DEFAULT_DENSITY : initialDisplayDensity / 160f;
        } catch (Exception e) {
            LogUtil2.w(TAG, "getDefaultDisplayDensity," + e);
        }
        return DEFAULT_DENSITY;
    }

    @Override
    @Deprecated
    public void enableFollowSystemColor(boolean enable) {
        setFollowSystemColor(enable);
    }

    @Override
    public LinearLayout getAppContent() {
        return mAppContent;
    }

    @Override
    public LinearLayout getAppCustomContent() {
        return mAppCustomContent;
    }

    @Override
    public LinearLayout getAppCustomContentCenter() {
        return mAppCustomContentCenter;
    }

    @Override
    public ImageView getAppImg() {
        return mAppImg;
    }

    @Override
    public ImageView getAppImgCenter() {
        return mAppImgCenter;
    }

    @Override
    public TextView getAppName() {
        return mAppName;
    }

    @Override
    public TextView getAppNameCenter() {
        return mAppNameCenter;
    }

    @Override
    public TextView getAppSlogan() {
        return mAppSlogan;
    }

    @Override
    public TextView getAppSloganCenter() {
        return mAppSloganCenter;
    }

    @Override
    public BaseStateManager getBaseStateManager() {
        return mBaseStateManager;
    }

    @Override
    public LinearLayout getButtonArea() {
        return mButtonArea;
    }

    @Override
    public VButton getNegativeButton() {
        return mNegativeButton;
    }

    @Override
    public VButton getPositiveButton() {
        return mPositiveButton;
    }

    @Override
    public TextView getPrivacyStateView() {
        return mPrivacyState;
    }

    @Override
    public Activity getResponsiveSubject() {
        // Unwraps the context to its activity through ActivityUtils. The constructor's display
        // lookup depends on this.
        return ActivityUtils.getActivity(mContext);
    }

    @Override
    public ScrollView getScrollView() {
        return mScrollView;
    }

    @Override
    public void makeResponsiveLayout(ResponsiveState responsiveState) {
        // Does nothing above API 31. For device type 4, when canBeBreak reports true, the
        // manager's current state is forced to window status 64 and re-applied through
        // onBindResponsive, which takes the left-right split path. Any exception is logged and the
        // layout is left as it was.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            return;
        }
        try {
            if (responsiveState.mDeviceType == 4) {
                if (canBeBreak()) {
                    if (getBaseStateManager() != null) {
                        ResponsiveState currentState = getBaseStateManager().getState();
                        if (currentState != null) {
                            currentState.setWindowStatus(64);
                            onBindResponsive(currentState);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.i(TAG, "makeResponsiveLayout error");
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Below API 30, the inset is not read and mRealNavigationBarHeight stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets visibleInsets = insets.getInsets(WindowInsets.Type.navigationBars());
            this.mRealNavigationBarHeight = visibleInsets.bottom;
        }
        // Layout is redone only once a responsive state has been received. initButtonParams
        // already calls refreshMarginBottom, so the spacer is computed twice on each insets
        // dispatch.
        if (mResponsiveState != null) {
            initButtonParams(mResponsiveState);
            refreshMarginBottom(mResponsiveState.getWindowStatus());
        }
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "onAttachToWindow-isFirstStart:" + isFirstStart);
        }
        // While isFirstStart holds, the real content is hidden and the center copy is shown with
        // the start padding, ready for startAnimation to slide and fade. The content becomes
        // visible again only through startAnimation or when its animation is ended.
        if (isFirstStart) {
            mPrivacyContent.setAlpha(0);
            mButtonArea.setAlpha(0);
            mOperationArea.setAlpha(0);
            mAppContent.setVisibility(View.INVISIBLE);
            mAppCenter.setVisibility(View.VISIBLE);
            mAppCenter.setPadding(0, 0, 0, mStartAnimBottom);
        }
    }

    @Override
    public void onBindResponsive(ResponsiveState responsiveState) {
        // Stores the state for later insets changes, then lays out for it.
        mResponsiveState = responsiveState;
        handleViewParams(responsiveState);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        mBaseStateManager.afterConfigurationChanged(configuration);
        // The state manager sees the new configuration before any colours are refreshed. Colours
        // are re-read only after setAutoNightMode or setNightMode was given a mode above 0.
        if (shouldAutoUpdateColor) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.origin_privacy_view_background_color_rom13_5));
            mAppName.setTextColor(getResources().getColor(R.color.origin_privacy_view_app_name_color_rom13_5));
            mAppSlogan.setTextColor(getResources().getColor(R.color.origin_privacy_view_app_slogan_color_rom13_5));
            mPrivacyState.setTextColor(getResources().getColor(R.color.origin_privacy_view_state_color_rom13_5));
            mButtonArea.setBackgroundColor(getResources().getColor(R.color.origin_privacy_view_background_color_rom13_5));
            mNegativeButton.setStrokeColor(getResources().getColor(R.color.origin_privacy_view_negative_button_color_rom13_5));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "onDetachedFromWindow-mForceStartAnimation:" + mForceStartAnimation);
        }
        // Re-arms the entrance animation for the next attach only when forced. Because
        // isFirstStart is static, a finished animation otherwise stays finished for the rest of
        // the process.
        if (mForceStartAnimation) {
            isFirstStart = true;
        }
    }

    @Override
    public void onResponsiveLayout(Configuration config, ResponsiveState state, boolean isResume) {
        // Same handling as onBindResponsive; config and isResume are not consulted.
        mResponsiveState = state;
        handleViewParams(state);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding this view or an ancestor ends the entrance animation at once. AnimatorSet.end()
        // jumps to the final values and fires onAnimationEnd, so the content is revealed rather
        // than left transparent.
        if (visibility != View.VISIBLE) {
            releaseAnimation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Once an entrance animation has finished, regaining focus sends a hover-enter
        // accessibility event so the header is announced. The custom content is announced, with
        // its saved description, when visible; otherwise the accessibility app content block is.
        if (hasWindowFocus && mAnimationEnd) {
            if (mAppCustomContent.getVisibility() == VISIBLE) {
                mAppCustomContent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                if (!StringUtils.isEmpty(mAppCustomDescription)) {
                    mAppCustomContent.setContentDescription(mAppCustomDescription);
                }
            } else {
                mAccessAppContent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        }
    }

    @Override
    public void registerPrivacyViewClickListener(VPrivacyComplianceViewClickListener listener) {
        mPrivacyComplianceViewClickListener = listener;
    }

    @Override
    public void releaseAnimation() {
        // Does nothing until startAnimation has created a set. Ending a running set jumps to its
        // final values and runs the reveal in onAnimationEnd.
        if (mStartAnimSet != null) {
            mStartAnimSet.end();
        }
    }

    public void setAlwaysStartAnimation(boolean alwaysStartAnimation) {
        this.mAlwaysStartAnimation = alwaysStartAnimation;
    }

    @Override
    public void setAppCustomContentCenterView(View view) {
        setAppCustomContentVisibility(true);
        mAppCustomContentCenter.addView(view);
    }

    public void setAppCustomContentDescription(String appCustomDescription) {
        mAppCustomDescription = appCustomDescription;
    }

    @Override
    public void setAppCustomContentVisibility(boolean visible) {
        // Custom content and the icon, name and slogan exclude each other in both header copies.
        // The app image views are not touched.
        mAppCustomContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        mAppCustomContentCenter.setVisibility(visible ? VISIBLE : GONE);
        mAppIcon.setVisibility(visible ? View.GONE : View.VISIBLE);
        mAppIconCenter.setVisibility(visible ? View.GONE : View.VISIBLE);
        mAppName.setVisibility(visible ? View.GONE : View.VISIBLE);
        mAppNameCenter.setVisibility(visible ? GONE : VISIBLE);
        mAppSlogan.setVisibility(visible ? View.GONE : View.VISIBLE);
        mAppSloganCenter.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAppImg(Object object) {
        // An Integer is taken as a drawable resource id. An object of any other type leaves the
        // images as they are, yet the image views are still shown and the icon, name and slogan
        // hidden.
        if (object instanceof Integer) {
            mAppImg.setImageResource((Integer) object);
            mAppImgCenter.setImageResource((Integer) object);
        } else if (object instanceof Drawable) {
            mAppImg.setImageDrawable((Drawable) object);
            mAppImgCenter.setImageDrawable((Drawable) object);
        } else if (object instanceof Bitmap) {
            mAppImg.setImageBitmap((Bitmap) object);
            mAppImgCenter.setImageBitmap((Bitmap) object);
        }
        mAppImg.setVisibility(VISIBLE);
        mAppImgCenter.setVisibility(VISIBLE);
        mAppIcon.setVisibility(GONE);
        mAppIconCenter.setVisibility(GONE);
        mAppName.setVisibility(GONE);
        mAppNameCenter.setVisibility(GONE);
        mAppSlogan.setVisibility(GONE);
        mAppSloganCenter.setVisibility(GONE);
    }

    @Override
    public void setAppName(CharSequence text) {
        mAppName.setText(text);
        // Only the top name gets a content description; the center copy is not given one here.
        mAppName.setContentDescription(text);
        mAppNameCenter.setText(text);
    }

    @Override
    public void setAppNameSize(int unit, float size) {
        mAppName.setTextSize(unit, size);
        mAppNameCenter.setTextSize(unit, size);
    }

    @Override
    public void setAppOperate(View view) {
        mOperationArea.setVisibility(View.VISIBLE);
        // Appends: each call adds one more view to the operation area and makes it visible.
        mOperationArea.addView(view);
    }

    @Override
    public void setAppSlogan(CharSequence text) {
        mAppSlogan.setText(text);
        mAppSlogan.setVisibility(VISIBLE);
        mAppSlogan.setContentDescription(text);
        mAppSloganCenter.setText(text);
        mAppSloganCenter.setVisibility(VISIBLE);
    }

    public void setAutoLayout(boolean autoLayout) {
        mAutoLayout = autoLayout;
    }

    @Override
    public void setAutoNightMode(int mode) {
        ViewHelper.setAutoNightMode(this, mode);
        // Any mode above 0 also makes onConfigurationChanged re-read the colours.
        shouldAutoUpdateColor = mode > 0;
    }

    @Override
    public void setCheckBoxVisible(int visibility) {
        mCheckboxArea.setVisibility(visibility);
    }

    @Override
    public void setCheckboxChecked(int location, boolean checked) {
        // location indexes the checkboxes from the last setCheckbox call; an out-of-range value
        // throws IndexOutOfBoundsException. setChecked does not notify the click listener.
        mCheckboxs.get(location).setChecked(checked);
    }

    public void setFollowEdgeToEdge(boolean followEdgeToEdge) {
        this.mFollowEdgeToEdge = followEdgeToEdge;
    }

    @Override
    public void setFollowSystemColor(boolean enable) {
        LogUtil2.i(TAG, "enableFollowSystemColor : " + enable);
        // The flag is stored, and both buttons get the new follow-colour setting.
        mEnableFollowColor = enable;
        if (mNegativeButton != null) {
            mNegativeButton.setFollowColor(enable);
        }
        if (mPositiveButton != null) {
            mPositiveButton.setFollowColor(enable);
        }
        if (mPrivacyState != null) {
            // Only a ClickableSpanTextView statement view has its follow setting changed; any
            // other TextView is left alone.
            if (mPrivacyState instanceof ClickableSpanTextView) {
                ((ClickableSpanTextView) mPrivacyState).enableFollowSystemColor(enable);
            }
        }
    }

    public void setForceStartAnimation(boolean forceStartAnimation) {
        this.mForceStartAnimation = forceStartAnimation;
    }

    public void setNeedCheckBottom(boolean needCheckBottom) {
        this.mNeedCheckBottom = needCheckBottom;
    }

    public void setNegativeButtonColor(int color) {
        mNegativeButton.setTextColor(color);
        mNegativeButton.setStrokeColor(color);
    }

    @Override
    public void setNegativeButtonText(String text) {
        mNegativeButton.setText(text);
    }

    public void setNightMode(int mode) {
        // ViewHelper.setNightMode is tried only above API 27, and any Throwable from it is logged.
        // shouldAutoUpdateColor is set from mode either way.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            try {
                ViewHelper.setNightMode(this, mode);
            } catch (Throwable e) {
                LogUtil2.w(TAG, "setNightMode error:" + e);
            }
        }
        shouldAutoUpdateColor = mode > 0;
    }

    /**
     * 设置是否监听导航栏
     */
    @Override
    public void setObserverNavigationBar(boolean observer) {
        isObserverNavigationBar = observer;
    }

    @Override
    public void setPositiveButtonColor(int color) {
        mPositiveButton.setTextColor(color);
        mPositiveButton.setStrokeColor(color);
    }

    @Override
    public void setPositiveButtonText(String text) {
        mPositiveButton.setText(text);
    }

    /**
     * @param text 隐私声明
     */
    @Override
    public void setPrivacyState(CharSequence text) {
        mPrivacyState.setText(text);
        // LinkMovementMethod makes clickable spans in the text respond to taps. text must not be
        // null, because its toString() supplies the content description.
        mPrivacyState.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyState.setContentDescription(text.toString());
        mPrivacyState.setVisibility(VISIBLE);
    }

    @Override
    public void setPrivacyStateView(View view) {
        // Appends the view on each call and shows the container. Nothing happens when the layout
        // has no privacyStateContent view.
        if (mPrivacyStateContent != null) {
            mPrivacyStateContent.addView(view);
            mPrivacyStateContent.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setSloganSize(int unit, float size) {
        mAppSlogan.setTextSize(unit, size);
        mAppSloganCenter.setTextSize(unit, size);
    }

    @Override
    public void setStartAnimBottom(int margin) {
        mStartAnimBottom = margin;
        // Applies at once to mAppCenter's bottom padding, and onAttachedToWindow reuses it on
        // later first-start attaches.
        mAppCenter.setPadding(0, 0, 0, margin);
    }

    /**
     * 启动动画
     */
    @Override
    public void startAnimation() {
        // Animates only when isFirstStart holds and the small width is not 225. With exactly 225
        // the content is shown at once; otherwise nothing happens. It must be called after layout,
        // because the offset comes from on-screen positions.
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "startAnimation-isFirstStart:" + isFirstStart + "mRealSmallWidth:" + mRealSmallWidth);
        }
        // 最小宽度为225时不执行动画
        if (isFirstStart && mRealSmallWidth != 225) {
            // Clearing the static flag here means later calls, on this or any other instance, skip
            // the animation unless mAlwaysStartAnimation is set.
            if (!mAlwaysStartAnimation) {
                isFirstStart = false;
            }
            mStartAnimSet = new AnimatorSet();
            int[] location = new int[]{0, 0};
            int[] centerLocation = new int[]{0, 0};
            mAppContent.getLocationOnScreen(location);
            mAppCenter.getLocationOnScreen(centerLocation);
            // Distance from the center copy to the real header, e.g. a content top of 400 and a
            // center top of 900 give -500, so the copy moves up 500 px.
            float translationY = location[1] - centerLocation[1];
            if (LogUtil2.isDebug) {
                LogUtil2.i(TAG, "startAnimation mAppContentPosition=" + location[1] + ",mAppCenterPosition=" + centerLocation[1] + ",translationY=" + translationY);
                LogUtil2.i(TAG, "startAnimation mAppContent topMargin=" + ((RelativeLayout.LayoutParams) mAppContent.getLayoutParams()).topMargin);
            }
            // The translation runs for 400 ms on its own curve while the three areas fade from 0
            // to 1 over the same 400 ms. The whole set starts after a 300 ms delay.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, translationY);
            valueAnimator.setInterpolator(new PathInterpolator(0.28f, 0.4f, 0.2f, 1.0f));
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAppCenter.setTranslationY((float) animation.getAnimatedValue());
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end, the real header replaces the moving copy, the header is
                    // announced for accessibility, and any alpha that has not reached 1 is set to
                    // 1.
                    mAnimationEnd = true;
                    mAppContent.setVisibility(View.VISIBLE);
                    mAppCenter.setVisibility(View.GONE);
                    if (mAppCustomContent.getVisibility() == VISIBLE) {
                        mAppCustomContent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                        if (!StringUtils.isEmpty(mAppCustomDescription)) {
                            mAppCustomContent.setContentDescription(mAppCustomDescription);
                        }
                    } else {
                        mAccessAppContent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                    }
                    if (mPrivacyContent.getAlpha() != 1) {
                        mPrivacyContent.setAlpha(1);
                    }
                    if (mButtonArea.getAlpha() != 1) {
                        mButtonArea.setAlpha(1);
                    }
                    if (mOperationArea.getAlpha() != 1) {
                        mOperationArea.setAlpha(1);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            Animator alpha1 = ObjectAnimator.ofFloat(mPrivacyContent, "alpha",0.0f, 1f).setDuration(400);
            Animator alpha2 = ObjectAnimator.ofFloat(mButtonArea, "alpha", 0.0f, 1f).setDuration(400);
            Animator alpha3 = ObjectAnimator.ofFloat(mOperationArea, "alpha", 0.0f, 1f).setDuration(400);
            PathInterpolator interpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
            alpha1.setInterpolator(interpolator);
            alpha2.setInterpolator(interpolator);
            alpha3.setInterpolator(interpolator);
            mStartAnimSet.setStartDelay(300);
            mStartAnimSet.play(valueAnimator).with(alpha1).with(alpha2).with(alpha3);
            mStartAnimSet.start();
        }else if(mRealSmallWidth == 225){
            // 最小宽度为225时直接显示内容
            mAppContent.setVisibility(View.VISIBLE);
            // A small width of exactly 225 shows the final state directly on every call, whatever
            // isFirstStart holds.
            mAppCenter.setVisibility(View.GONE);
            mButtonArea.setAlpha(1);
            mPrivacyContent.setAlpha(1);
            mOperationArea.setAlpha(1);
            if (mAppCustomContent.getVisibility() == VISIBLE) {
                mAppCustomContent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                if (!StringUtils.isEmpty(mAppCustomDescription)) {
                    mAppCustomContent.setContentDescription(mAppCustomDescription);
                }
            } else {
                mAccessAppContent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        }
    }

    @Override
    public void unregisterPrivacyViewClickListener() {
        mPrivacyComplianceViewClickListener = null;
    }

    private void handleViewParams(ResponsiveState responsiveState) {
        // Saves the resource orientation, lays out (which may overwrite it), then writes the saved
        // value back, so the view's Resources report the real orientation again after layout.
        int orientation = getResources().getConfiguration().orientation;
        initViewParams(responsiveState);
        if (LogUtil2.isDebug) {
            LogUtil2.i(TAG, "restore orientation:" + orientation);
        }
        Configuration configuration1 = getResources().getConfiguration();
        configuration1.orientation = orientation;
        getResources().updateConfiguration(configuration1, getResources().getDisplayMetrics());
    }

    /**
     * pad 是否在分屏状态
     */
    private boolean isPadSplitLayout(ResponsiveState responsiveState) {
        // Only device type 2 can be split. On API 33 and above it asks the window extensions
        // SplitController whether the activity is embedded; below that it calls canBeBreak. Any
        // exception yields false.
        if (responsiveState.mDeviceType != 2) {
            return false;
        }
        boolean isSplit = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Class<?> clazz = Class.forName("androidx.window.extensions.embedding.SplitController");
                Method getInstance = clazz.getDeclaredMethod("getInstance");
                Object instance = getInstance.invoke(null);
                if (instance != null) {
                    if (sIsEmbeddingMethod == null) {
                        sIsEmbeddingMethod = instance.getClass().getDeclaredMethod("isActivityEmbedded", Activity.class);
                        sIsEmbeddingMethod.setAccessible(true);
                    }
                    // getContext() is passed as the Activity argument, so the call succeeds only
                    // when the view was created with an Activity context.
                    isSplit = (boolean) sIsEmbeddingMethod.invoke(instance, getContext());
                }
            } else {
                isSplit = canBeBreak();
            }
        } catch (Exception e) {
            if (LogUtil2.isDebug) {
                LogUtil2.w(TAG, "isSplitLayout error1: " + e.getMessage());
            }
        }
        return isSplit;
    }

    private boolean canBeBreak() throws Exception {
        // Reuses sIsEmbeddingMethod when it is set; otherwise looks up canBeBreak declared on
        // android.app.Activity and stores it there. It invokes the method on getContext(), and
        // exceptions propagate to the caller.
        if (sIsEmbeddingMethod == null) {
            Class activityClass = Class.forName("android.app.Activity");
            sIsEmbeddingMethod = activityClass.getDeclaredMethod("canBeBreak");
            sIsEmbeddingMethod.setAccessible(true);
        }
        return (boolean) sIsEmbeddingMethod.invoke(getContext());
    }
}
