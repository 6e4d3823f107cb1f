package com.torviria.widget.about;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.TextStyleUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.responsive.BaseStateManager;
import com.torviria.widget.responsive.IResponsive;
import com.torviria.widget.responsive.ResponsiveCalculate;
import com.torviria.widget.responsive.ResponsiveState;
import com.torviria.widget.scrollbar.VFastScrollView;
import com.torviria.widget.toolbar.VToolbar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * VAboutView组件:关于页面基础组件
 */
public class VAboutView extends RelativeLayout implements IResponsive {

    private static final String TAG = "VAboutView";
    /**
     * Separator placed between the app name and version in the combined accessibility description.
     */
    public static final String COMMA = ",";
    private TextView mAgreementPolicy;
    private LinearLayout.LayoutParams mAgreementPolicyParams;
    private final int mAgreementPolicyMarginBottom;
    private final int mAgreementPolicyMarginBottomSplit;
    private TextView mCopyRight;
    private LinearLayout.LayoutParams mCopyRightParams;
    private final int mCopyRightMarginBottom;
    private final int mCopyRightMarginBottomSplit;
    private ScrollView mScrollView;
    private VToolbar mTitleBar;
    private RelativeLayout mAppInfoContainer;
    private LinearLayout mAppNameAndVersionLayout;
    private ImageView mAppIcon;
    /**
     * Icon width and height in pixels, recomputed by initDimensions but applied to the icon only
     * in initView and isInModalDialog.
     */
    private int mAppIconDimensions;
    private TextView mAppName;
    private TextView mAppVersion;
    private FrameLayout mPreferenceFragmentContainerView;
    private RelativeLayout.LayoutParams mPreferenceContainerParams;
    /**
     * Preference top margin for split spacing, read once in the constructor; mPreferenceMarginTop
     * and mAppInfoPaddingTop below are recomputed on every initDimensions call instead.
     */
    private int mPreferenceMarginTopSplit;
    private int mPreferenceMarginTop;
    private int mAppInfoPaddingTop;
    /**
     * Non-null once the layout has been inflated; initView checks it to skip a second inflation.
     */
    private View mRootView;
    /**
     * Context returned by ResMapManager.byRomVer; inflation, colors and the recomputed dimensions
     * go through it, while the final margins are read from the constructor's argument.
     */
    private final Context mContext;
    /**
     * Set by showPreferenceList; it changes the app info top padding only on a pad inside a modal
     * dialog.
     */
    private boolean showPreferenceList = false;
    private boolean mIsInModalDialog = false;
    private BaseStateManager mBaseStateManager;

    public VAboutView(Context context) {
        this(context, null);
    }

    public VAboutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = ResMapManager.byRomVer(context);
        ViewVersionMarker.mark(this, "5.0.0.1");
        // Attributes come from the constructor's own context; isInModalDialog defaults to false
        // when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VAboutView, defStyleAttr, 0);
        mIsInModalDialog = typedArray.getBoolean(R.styleable.VAboutView_isInModalDialog, false);
        typedArray.recycle();
        // These five pixel values come from the argument context rather than mContext and never
        // change afterwards.
        mPreferenceMarginTopSplit = context.getResources().getDimensionPixelSize(
                R.dimen.torviria_about_preference_margin_top_split_13_5);
        mAgreementPolicyMarginBottom = context.getResources().getDimensionPixelSize(
                R.dimen.torviria_about_agreement_policy_margin_bottom_rom13_5);
        mAgreementPolicyMarginBottomSplit = context.getResources().getDimensionPixelSize(
                R.dimen.torviria_about_agreement_policy_margin_bottom_split_rom13_5);
        mCopyRightMarginBottom = context.getResources().getDimensionPixelSize(
                R.dimen.torviria_about_copy_right_margin_bottom_rom13_5);
        mCopyRightMarginBottomSplit = context.getResources().getDimensionPixelSize(
                R.dimen.torviria_about_copy_right_margin_bottom_split_rom13_5);

        // Must run before initView, because initView sizes the icon from mAppIconDimensions.
        initDimensions(false);

        initView();

        // adjustViewMargin dereferences the view fields, so the manager is bound only after
        // initView has filled them.
        mBaseStateManager = new BaseStateManager();
        mBaseStateManager.bindResponsive(this);
        LogUtil2.log(TAG, "vabout_5.0.0.1");
    }

    /**
     * Chooses split or normal spacing from the responsive state. Split spacing applies in four
     * cases: a narrow window on a device type other than 2; device type 4 in multi-window or
     * landscape; device type 1 or 16 in multi-window or landscape; or device type 8 with window
     * status 14. Only visible views receive the new values, so a view hidden now keeps whatever
     * value it last had.
     */
    private void adjustViewMargin(ResponsiveState state) {
        boolean isNarrowScreen =
                !state.isResponsiveDeviceType(2)
                        && (state.isResponsiveWindowStatus(256));
        boolean isPadSplitScreen = state.isResponsiveDeviceType(4)
                && (ResponsiveCalculate.isMultWindow(state.getWindowStatus())
                        || state.mOrientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean isLandscape =
                (state.isResponsiveDeviceType(1)
                        || state.isResponsiveDeviceType(16))
                        && (ResponsiveCalculate.isMultWindow(state.getWindowStatus())
                                || state.mOrientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean isLargeScreenBig =
                state.isResponsiveDeviceType(8)
                        && state.isResponsiveWindowStatus(14);
        boolean useSplitMargin =
                isNarrowScreen || isPadSplitScreen || isLandscape || isLargeScreenBig;
        // Dimensions are refreshed first, so the normal branch below uses an mAppInfoPaddingTop
        // that matches the current state. The flag is true only for multi-window in portrait.
        initDimensions(
                ResponsiveCalculate.isMultWindow(state.getWindowStatus())
                        && state.mOrientation == Configuration.ORIENTATION_PORTRAIT);

        if (useSplitMargin) {
            if (mAppInfoContainer.getVisibility() == VISIBLE) {
                // In split spacing the app info block loses its top padding and sits flush with
                // the top of its parent.
                mAppInfoContainer.setPadding(0, 0, 0, 0);
            }
            if (mCopyRight.getVisibility() == VISIBLE) {
                mCopyRightParams.bottomMargin = mCopyRightMarginBottomSplit;
            }
            if (mAgreementPolicy.getVisibility() == VISIBLE) {
                mAgreementPolicyParams.bottomMargin = mAgreementPolicyMarginBottomSplit;
            }
            if (mPreferenceFragmentContainerView.getVisibility() == VISIBLE) {
                mPreferenceContainerParams.topMargin = mPreferenceMarginTopSplit;
            }
        } else {
            if (mAppInfoContainer.getVisibility() == VISIBLE) {
                // Uses the value initDimensions computed just above.
                mAppInfoContainer.setPadding(0, mAppInfoPaddingTop, 0, 0);
            }
            if (mCopyRight.getVisibility() == VISIBLE) {
                mCopyRightParams.bottomMargin = mCopyRightMarginBottom;
            }
            if (mAgreementPolicy.getVisibility() == VISIBLE) {
                mAgreementPolicyParams.bottomMargin = mAgreementPolicyMarginBottom;
            }
            if (mPreferenceFragmentContainerView.getVisibility() == VISIBLE) {
                mPreferenceContainerParams.topMargin = mPreferenceMarginTop;
            }
        }
    }

    /**
     * Picks the app info top padding resource. A non-pad device always gets the default. On a pad,
     * the split flag selects the split resource. Otherwise, inside a modal dialog the modal
     * resource is used only while the preference list is shown, and the default is used when it is
     * hidden; outside a dialog the pad resource is used. Example: a pad in a dialog with the list
     * hidden gets the default resource.
     */
    private void getAppInfoPaddingTop(boolean isLandscapeFoldSplitScreen) {
        int appInfoContainerTopPaddingId = R.dimen.torviria_about_app_info_padding_top_rom13_5;

        if (DeviceUtils.isPad()) {
            if (isLandscapeFoldSplitScreen) {
                appInfoContainerTopPaddingId =
                        R.dimen.torviria_pad_vertical_screen_split_about_preference_margin_top_rom13_5;
            } else {
                if (mIsInModalDialog) {
                    if (showPreferenceList) {
                        appInfoContainerTopPaddingId =
                                R.dimen.torviria_pad_modal_dialog_about_app_info_padding_top_rom13_5;
                    }
                } else {
                    appInfoContainerTopPaddingId =
                            R.dimen.torviria_pad_about_app_info_padding_top_rom13_5;
                }
            }
        }
        mAppInfoPaddingTop = mContext.getResources().getDimensionPixelSize(appInfoContainerTopPaddingId);
    }

    /**
     * Follows the same selection as the app info padding, except that inside a modal dialog the
     * modal resource is used whatever the preference list flag is.
     */
    private void getPreferenceListMarginTop(boolean isLandscapeFoldSplitScreen) {
        int preferenceMarginTopId = R.dimen.torviria_about_preference_margin_top_rom13_5;

        if (DeviceUtils.isPad()) {
            if (isLandscapeFoldSplitScreen) {
                preferenceMarginTopId =
                        R.dimen.torviria_pad_vertical_screen_split_about_preference_margin_top_rom13_5;
            } else {
                preferenceMarginTopId =
                        mIsInModalDialog
                                ? R.dimen.torviria_pad_modal_dialog_about_preference_margin_top_rom13_5
                                : R.dimen.torviria_pad_about_preference_margin_top_rom13_5;
            }
        }

        mPreferenceMarginTop = mContext.getResources().getDimensionPixelSize(preferenceMarginTopId);
    }

    /**
     * Recomputes the padding, icon size and preference margin from the device type and the current
     * flags. The icon takes the pad size only on a pad outside a modal dialog. The preference
     * margin lookup is passed false, so its split resource is not chosen from here.
     */
    private void initDimensions(boolean isLandscapeFoldSplitScreen) {
        getAppInfoPaddingTop(isLandscapeFoldSplitScreen);
        int appIconId = R.dimen.torviria_about_app_icon_width_height_rom13_5;

        if(DeviceUtils.isPad() && !mIsInModalDialog) {
            appIconId = R.dimen.torviria_pad_about_app_icon_width_height_rom13_5;
        }
        mAppIconDimensions = mContext.getResources().getDimensionPixelSize(appIconId);
        getPreferenceListMarginTop(false);
    }

    private void initView() {
        LogUtil2.log(TAG, "initView_vabout_5.0.0.1");
        // Repeat calls return here, keeping the views and listeners from the first inflation.
        if (mRootView != null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        mRootView = inflater.inflate(
            R.layout.torviria_about_view_layout_rom13_5, this, true);
        mTitleBar = mRootView.findViewById(R.id.vigour_title_bar_group);
        mTitleBar.setNavigationIcon(3859);
        mAppInfoContainer = mRootView.findViewById(R.id.vigour_app_info_container);
        mAppIcon = mRootView.findViewById(R.id.vigour_app_icon);
        ViewUtils.setViewSize(mAppIcon, mAppIconDimensions, mAppIconDimensions);
        // Content views start INVISIBLE, so they keep their space, and each becomes VISIBLE only
        // through its setter.
        mAppIcon.setVisibility(INVISIBLE);
        mAppName = mRootView.findViewById(R.id.vigour_app_name);
        mAppName.setVisibility(INVISIBLE);
        TextStyleUtils.applyTitleStyle(mAppName);

        mAppVersion = mRootView.findViewById(R.id.vigour_app_version);
        mAppVersion.setVisibility(INVISIBLE);
        TextStyleUtils.applyContentStyle(mAppVersion);

        mAgreementPolicy = mRootView.findViewById(R.id.vigour_agreement_policy);
        mAgreementPolicy.setVisibility(INVISIBLE);
        TextStyleUtils.applyContentStyle(mAgreementPolicy);
        mAgreementPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementPolicy.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        mAgreementPolicyParams = (LinearLayout.LayoutParams) mAgreementPolicy.getLayoutParams();

        mCopyRight = mRootView.findViewById(R.id.vigour_copy_right);
        mCopyRight.setVisibility(INVISIBLE);
        TextStyleUtils.applyContentStyle(mCopyRight);
        mCopyRightParams = (LinearLayout.LayoutParams) mCopyRight.getLayoutParams();
        mPreferenceFragmentContainerView =
                mRootView.findViewById(R.id.vigour_preference_container);
        // GONE rather than INVISIBLE, so the container takes no space until
        // showPreferenceList(true) is called.
        mPreferenceFragmentContainerView.setVisibility(GONE);
        mPreferenceContainerParams =
                (RelativeLayout.LayoutParams)
                        mPreferenceFragmentContainerView.getLayoutParams();
        mAppNameAndVersionLayout = mRootView.findViewById(R.id.vigour_app_name_and_version);

        mScrollView = mRootView.findViewById(R.id.nested_scroll_view);
        // The toolbar divider shows whenever the content is scrolled away from the top: scrollY 1
        // shows it and scrollY 0 hides it.
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY !=0){
                    mTitleBar.setTitleDividerVisibility(true);//竖向滑动
                }else {
                    mTitleBar.setTitleDividerVisibility(false);//不滑动
                }
            }
        });
    }

    /**
     * Installs a delegate on the name and version block. The delegate reads visibility and text
     * each time node info is built, so it picks up later changes. Example: name "Notes" and
     * version "2.1" both visible give "Notes,2.1"; only the name visible gives "Notes,"; only the
     * version gives "2.1". If neither is visible, the default description is left unchanged.
     */
    private void refreshAppNameAndVersionAccessibility() {
        ViewCompat.setAccessibilityDelegate(
                mAppNameAndVersionLayout,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        StringBuilder sb = new StringBuilder();
                        if(mAppName.getVisibility() == VISIBLE) {
                            sb.append(mAppName.getText());
                            sb.append(COMMA);
                        }
                        if(mAppVersion.getVisibility() == VISIBLE) {
                            sb.append(mAppVersion.getText());
                        }
                        if (sb.length() > 0) {
                            info.setContentDescription(sb.toString());
                        }
                    }
                });
    }

    /**
     * Does nothing when the scroll view was not found in the layout.
     */
    private void scrollToTop() {
        if (mScrollView != null) {
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    /** 开启竖向滚动条。 */
    public void enableVerticalScrollBar() {
        // Acts only when the layout provides a VFastScrollView. The bar is enabled at once, while
        // showing it is posted to the view's message queue so it runs after the current work.
        if (mScrollView instanceof VFastScrollView) {
            ((VFastScrollView) mScrollView).setScrollBarEnabled(true);
            mScrollView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            ((VFastScrollView) mScrollView).setScrollBarShow(true);
                        }
                    });
        }
    }

    public TextView getAgreementPolicyView() {
        return mAgreementPolicy;
    }

    public ImageView getAppIcon() {
        return mAppIcon;
    }

    public TextView getAppVersionView() {
        return mAppVersion;
    }

    public TextView getCopyRightView() {
        return mCopyRight;
    }

    /**
     * 获取响应式主体。
     *
     * @return 响应式的主体。
     */
    @Override
    public Activity getResponsiveSubject() {
        // The activity is resolved from mContext, the wrapped context, not from the constructor
        // argument.
        return ViewUtils.getActivity(mContext);
    }

    public ScrollView getScrollView() {
        return mScrollView;
    }

    public VToolbar getTitleBar() {
        return mTitleBar;
    }

    /**
     * 设置当前控件是否在对话框内
     *
     * @param isInModalDialog 是否在对话框内。true：在对话框内；false：不在对话框内。
     */
    public void isInModalDialog(boolean isInModalDialog) {
        // The flag changes which resources are chosen, so the view rebinds with the responsive
        // manager and then reapplies the icon size that mAppIconDimensions holds at that moment.
        mIsInModalDialog = isInModalDialog;
        mBaseStateManager.bindResponsive(this);
        ViewUtils.setViewSize(mAppIcon, mAppIconDimensions, mAppIconDimensions);
    }

    /**
     * 响应式绑定。
     *
     * @param state 响应式的状态。
     */
    @Override
    public void onBindResponsive(ResponsiveState state) {
        // Both responsive callbacks share the same margin logic.
        adjustViewMargin(state);
    }

    /**
     * 当发生配置改变时。
     *
     * @param newConfig 新的配置。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The manager receives the new configuration only after the superclass has handled it.
        mBaseStateManager.afterConfigurationChanged(newConfig);
    }

    /**
     * 响应式布局。
     *
     * @param config 配置。
     * @param state 响应式的状态。
     * @param isChange 是否发生改变。
     */
    @Override
    public void onResponsiveLayout(Configuration config, ResponsiveState state, boolean isChange) {
        adjustViewMargin(state);
    }

    public void setAgreementPolicy(CharSequence agreementPolicy) {
        // Visibility is set before the text, so any value, even an empty one, leaves the view
        // visible.
        mAgreementPolicy.setVisibility(VISIBLE);
        mAgreementPolicy.setText(agreementPolicy);
    }

    public void setAppIcon(Drawable icon) {
        mAppIcon.setVisibility(VISIBLE);
        mAppIcon.setImageDrawable(icon);
    }

    public void setAppName(String appName) {
        // Each call installs a new accessibility delegate, which replaces the previous one on the
        // block.
        mAppName.setVisibility(VISIBLE);
        mAppName.setText(appName);
        mAppName.setTextColor(mContext.getResources().getColor(R.color.torviria_vabout_app_name_text_color_rom13_5));
        refreshAppNameAndVersionAccessibility();
    }

    public void setAppVersion(String appVersion) {
        mAppVersion.setVisibility(VISIBLE);
        mAppVersion.setText(appVersion);
        mAppVersion.setTextColor(mContext.getResources().getColor(R.color.torviria_vabout_app_info_text_color_rom13_5));
        refreshAppNameAndVersionAccessibility();
    }

    public void setCopyRight(String copyRight) {
        mCopyRight.setVisibility(VISIBLE);
        mCopyRight.setText(copyRight);
        mCopyRight.setTextColor(mContext.getResources().getColor(R.color.torviria_vabout_copy_right_text_color_rom13_5));
    }

    /**
        是否跟随系统强调色。
        true：跟随；false：不跟随。
    @param equals 是否跟随系统强调色。
     */
    public void setFollowSystemColor(boolean equals){
        // Takes effect only when the layout supplies a ClickableSpanTextView for the agreement
        // text; otherwise the call does nothing.
        if (mAgreementPolicy != null && mAgreementPolicy instanceof ClickableSpanTextView){
            ((ClickableSpanTextView) mAgreementPolicy).setFollowSystemColor(equals);
        }
    }

    /**
     * 设置标题栏的导航图标的无障碍功能描述。
     *
     * @param description 描述文本。
     */
    public void setNavigationContentDescription(String description) {
        mTitleBar.setNavigationContentDescription(description);
    }

    /**
     * 设置标题栏的导航图标监听器。
     *
     * @param listener 点击监听器。
     */
    public void setNavigationOnClickListener(OnClickListener listener) {
        mTitleBar.setNavigationOnClickListener(listener);
    }

    /** 设置点击标题后滚动页面到顶部。 */
    public void setScrollToTop() {
        if (mTitleBar != null) {
            // Without a toolbar, no title click listener is set and the call does nothing.
            mTitleBar.setOnTitleClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollToTop();
                    }
                });
        }
    }

    /**
     * 设置标题栏文本。
     *
     * @param title 输入文本。
     */
    public void setTitleBarText(String title) {
        mTitleBar.setTitle(title);
    }

    /**
     * 是否展示偏好设置列表。
     *
     * @param isShow 是否展示。true：展示；false：不显示。
     */
    public void showPreferenceList(boolean isShow) {
        // The flag is stored before rebinding, because getAppInfoPaddingTop reads it when the
        // dimensions are recomputed.
        showPreferenceList = isShow;
        mPreferenceFragmentContainerView.setVisibility(isShow ? VISIBLE : GONE);
        mBaseStateManager.bindResponsive(this);
    }
}
