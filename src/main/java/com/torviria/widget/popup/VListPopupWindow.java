/*
 * Shows a dropdown menu built on the platform ListPopupWindow from a list of VDropDownListItem
 * rows. The popup sizes itself by measuring every row and places itself next to an anchor view or
 * a touch point. show() drives the whole path: it checks the anchor, refreshes responsive state
 * and night mode, builds or reuses MenuAdapter, measures width and height, computes offsets and an
 * animation style, calls the platform show, then styles the list (background blur, shadow, choice
 * mode, scrollbar, dismiss listener). Theme colour callbacks write tint fields that
 * MenuAdapter.getView reads each time a row is bound. Configuration changes arrive through a
 * regained window focus or a handler message, and either re-show the popup or refresh the adapter.
 */
package com.torviria.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.PathInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.torviria.core.blur.VBlurParams;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.BlurUtils;
import com.torviria.core.utils.ListUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.LocationUtils;
import com.torviria.core.utils.RtlUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.TextStyleUtils;
import com.torviria.core.utils.StatusBarUtils;
import com.torviria.core.utils.BooleanUtils;
import com.torviria.core.utils.UserSession;
import com.torviria.core.utils.ViewCornerUtils;
import com.torviria.widget.responsive.ResponsiveCalculate;
import com.torviria.widget.responsive.ResponsiveState;
import com.torviria.widget.vclickdrawable.VListItemSelectorDrawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import blur.BlurSuccessCallback;
import blur.VBlurMaterial;
import androidx.core.view.ViewCompat;

/**
 * Listens to window focus and attach events of the popup's own view tree. onConfigurationChanged,
 * from ComponentCallbacks, is also called by the handler and by onWindowFocusChanged.
 */
public class VListPopupWindow extends ListPopupWindow implements VThemeIconUtils.ISystemColorRom14, ViewTreeObserver.OnWindowFocusChangeListener, ComponentCallbacks,
        ViewTreeObserver.OnWindowAttachListener {
    private static final String TAG = "VListPopupWindow";
    /**
     * Message code handled by mHandler. The handler is passed to every VListItemView in getView,
     * and on this message it reruns onConfigurationChanged with the current resources
     * configuration.
     */
    static final int MSG_WHAT_ITEM_REFRESH_CONFIGURATION = 100;
    /**
     * The row position types that MenuAdapter.getItemViewType returns. Each selects a different
     * padding layout in getView, and there are four of them, matching getViewTypeCount.
     */
    static final int TYPE_TOP_ITEM = 0;
    static final int TYPE_MIDDLE_ITEM = 1;
    static final int TYPE_BOTTOM_ITEM = 2;
    static final int TYPE_ONE_ITEM = 3;
    /**
     * Choice-mode UI styles read by updateAdapterItemSelected. BG relies on the row selector
     * background. The TICK styles show the check icon. The TINT styles hide it. The NOT_TINT_ICON
     * variants tint only the title with the tick colour and keep the icon tint.
     */
    public static final int CHOICE_MODE_UI_TYPE_BG = 0;
    public static final int CHOICE_MODE_UI_TYPE_TICK = 1;
    public static final int CHOICE_MODE_UI_TYPE_TICK_NOT_TINT_ICON = 2;
    public static final int CHOICE_MODE_UI_TYPE_TINT_ITEM = 3;
    public static final int CHOICE_MODE_UI_TYPE_TINT_ITEM_NOT_TINT_ICON = 4;

    /**
     * Key that refreshGolbalTheme passes to VThemeIconUtils.getColorByKey to read the tick colour
     * when global theming is off; the theme main colour is the fallback.
     */
    public static final String TORVIRIA_VLISTPOPUPWINDOW_TEXT_COLOR = "torviria.vlistpopupwindow.item_text_color";

    /**
     * The last drawable handed to updateBlur. setBlurEnable reuses it so toggling blur can reapply
     * the same background.
     */
    private Drawable mCurBackgroundDrawable;
    /**
     * Optional view whose bounds limit placement. When it is null, getFinalPopShowRange falls back
     * to the anchor root's content view, or to the root itself.
     */
    private View mPopupWindowShowRange;
    /**
     * Stays null until refreshDeviceConfiguration runs in show() or onConfigurationChanged; after
     * that it supplies rotation, window status and the ROM sizing inputs.
     */
    private ResponsiveState mResponsiveState;
    /**
     * Window status captured at show(). onConfigurationChanged compares it with the fresh state,
     * and a difference triggers a full re-show instead of a plain adapter refresh.
     */
    public int mCurWindowStatus;
    /**
     * Created anew on every show() and installed in the parent's single dismiss slot.
     * dimissInternal flags it, and it sets this field back to null when it fires.
     */
    private VListPopupDimissListener mVListPopupDismissListener;
    /**
     * Attached to the popup background by checkSpaceShadow and run on every layout. It sets black
     * outline shadow colours, then the ROM elevation, then calls the light-source methods of View
     * reflectively. If the lookup or the call throws, it falls back to a fixed elevation and the
     * ROM shadow colour.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top,
                                   int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight,
                                   int oldBottom) {
            try {
                // The outline shadow colour setters exist only from API 28, so older platforms
                // skip them.
                if (Build.VERSION.SDK_INT >= 28) {
                    v.setOutlineSpotShadowColor(0xFF000000);
                    v.setOutlineAmbientShadowColor(0xFF000000);
                }
                // getMethod throws NoSuchMethodException when the platform View lacks these
                // methods, which sends control to the catch block.
                Class clsView = Class.forName("android.view.View");
                Method methodSLSGeometry = clsView.getMethod(
                        "setLightSourceGeometry", new Class[]{float.class, float.class, float.class, float.class});
                Method methodSLSAlpha = clsView.getMethod("setLightSourceAlpha", new Class[]{float.class, float.class});
                v.setElevation(VListPopupWindowUtils.romMergeBackground_shadowElevation(mContext, mRomVersion));
                methodSLSGeometry.setAccessible(true);
                methodSLSGeometry.invoke(v, 0f, 0f, 10000f, 2650f);
                methodSLSAlpha.setAccessible(true);

                // The array must hold at least two values: index 0 and index 1 become the two
                // alpha arguments.
                float[] shadowLightAlphas = VListPopupWindowUtils.romMergeBackground_shadowLightAlpha(mContext, mRomVersion);

                methodSLSAlpha.invoke(v, shadowLightAlphas[0], shadowLightAlphas[1]);
                v.invalidate();
            } catch (Exception e) {
                // Fallback when reflection fails: a fixed elevation dimension and, on API 28+, the
                // ROM spot shadow colour.
                v.setElevation(DrawableUtils.getDimensionPx(mContext, R.dimen.torviria_vlistpopupwindow_elevation_rom13_5));
                int shadowcolor = VListPopupWindowUtils.romMergeBackground_shadowColor(mContext, mRomVersion);
                if (Build.VERSION.SDK_INT >= 28) {
                    v.setOutlineSpotShadowColor(shadowcolor);
                }
                LogUtil2.error("VListPopupWindow", "setLightSourceGeometry: " + e);
            }
        }
    };
    /**
     * Popup height produced by measureContentMaxWidth_TotoalHeight. handleAnchorView and
     * handleAnchorFinger use it to decide whether the popup fits above or below.
     */
    private int mPopwindowHeight;

    /**
     * Cached result of the last scrollability check, so the reflective setSpringEffect call runs
     * only when the value changes. It is reset to false on dismiss.
     */
    private boolean isListViewSpringEffect;

    /**
     * Number of rows that fit before the list scrolls. A fractional value such as 4.5 leaves the
     * last row half visible. It comes from the ROM default unless setMaxShowCount was called.
     */
    private float maxShowCount;

    /******************************Item数据************************************/
    private String[] mItemTexts;
    /**
     * Inputs of the deprecated array setters. merageMenuItems turns them into VDropDownListItem
     * entries on every show().
     */
    private List<Drawable> mItemLeftIcons;
    /**
     * Icon sizes passed to ViewUtils.setViewSize. Null means the ROM default size from
     * VListPopupWindowUtils.
     */
    private Integer mLeftIconViewWidthHeight;
    private Integer mRightIconViewWidthHeight;
    /**
     * Per-index flags from the deprecated setters. A missing or null entry becomes false in
     * merageMenuItems.
     */
    private Boolean[] mItemDots;
    private Boolean[] mItemDividers;
    /**
     * Extra offsets added on top of the computed default offsets. handleAnchorView negates the
     * horizontal one in RTL; handleAnchorFinger adds both as they are.
     */
    private int defaultDropDownOffsetHorPlusOffset;
    private int defaultDropDownOffsetVerPlusOffset;
    /**
     * Caller-supplied background. When it is non-null, the theme colour callbacks apply it
     * unchanged instead of tinting the default background drawable.
     */
    private Drawable mCustomPoupWindowBackground;
    /**
     * Requested opening direction: down or up, aligned to an edge (LEFT) or centred.
     */
    public static final int TO_DOWN_LEFT = 0x0000;
    public static final int TO_UP_LEFT = 0x0001;
    public static final int TO_DOWN_CENTER = 0x0002;
    public static final int TO_UP_CENTER = 0x0003;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TO_DOWN_LEFT, TO_UP_LEFT, TO_DOWN_CENTER, TO_UP_CENTER})
    public @interface AnimationDiraction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceModeUIType {
    }

    /**
     * The direction the caller asked for.
     */
    private @AnimationDiraction
    int animationDiraction = TO_DOWN_LEFT;
    /**
     * The direction actually used after a flip for lack of space. updateDynamicAnimation writes it
     * and measureContentMaxWidth_TotoalHeight reads it to pick which space caps the height.
     */
    private @AnimationDiraction
    int calculateAnimationDiraction = TO_DOWN_LEFT;
    /**
     * Built-in adapter. show() creates it lazily, but only while no custom adapter is set.
     */
    private MenuAdapter mMenuAdapter;
    /**
     * Adapter given through the deprecated setAdapter. While it is set, show() skips item merging
     * and getAdapter returns it.
     */
    private ListAdapter mCustomMenuAdapter;
    /**
     * Content layout that getView inflates into each new row's stub. Rows that are already
     * inflated and recycled keep the old layout.
     */
    private int mItemContentLayoutResId = R.layout.torviria_vlistpopupwindow_item_merge_content_rom13_0;
    private boolean updateAnchorViewSelector = true;
    private Set<PopupWindow.OnDismissListener> mDismissListenerSet = new HashSet<>(); //父类只保存一个dismiss监听,这里由子类维护监听集合
    private Set<OnShowListener> mOnShowListeners = new HashSet<>();
    //将显示事件分发给所有注册的监听
    private OnShowListener mOnShowListener = new OnShowListener() {
        @Override
        public void onAftShow(VListPopupWindow listPopupWindow) {
            Set<OnShowListener> cpy = new HashSet<>();
            ListUtils.addAll(cpy, mOnShowListeners);
            for (OnShowListener listener : cpy) {
                if (listener == null) continue;
                listener.onAftShow(listPopupWindow);
            }
        }

        @Override
        public void onPreShow(VListPopupWindow listPopupWindow) {
            Set<OnShowListener> cpy = new HashSet<>();
            ListUtils.addAll(cpy, mOnShowListeners);
            for (OnShowListener listener : cpy) {
                if (listener == null) continue;
                listener.onPreShow(listPopupWindow);
            }
        }
    };
    /**
     * The first focus gain after show() only sets this flag; only later gains rerun
     * onConfigurationChanged.
     */
    private boolean isPopWindowRegetFocus = false; //popwindow重新获取焦点时才响应配置变化
    //------------------------样式定义------------------------
    private boolean isUseDefaultItemMaxWidth = true;
    private boolean isUseDefaultItemMinWidth = true;
    /**
     * Unselected colour used in every state list built by generateStateListColors.
     */
    private int itemTextStateColorDefault;
    /**
     * Final popup width after clamping to the min and max widths. The horizontal offset
     * calculations read it.
     */
    private int mDropDownItemWidth;
    /**
     * -1 means no limit in show(). refreshDeviceConfiguration overwrites it while the default flag
     * is still true.
     */
    private int mDropDownItemMaxWidth = -1;
    private int mDropDownItemMinWidth = -1;
    /**
     * Pressed-background colour for rows. It takes priority over both the global-theme colour and
     * the default pressed colour in getView.
     */
    private ColorStateList mCostumItemColorSelectorTint = null;
    /**
     * Turns false once any item colour setter runs. After that, night-mode refresh,
     * setViewDefaultColor and updateSystemColorChoiceMode stop replacing the text, icon and tick
     * tints; the dynamic-colour callbacks still assign text and icon tints.
     */
    private boolean isUseDefaultItemColorTint = true;
    private ColorStateList mItemTextColorTint = null;
    private ColorStateList mItemIconColorTint = null;
    private ColorStateList mItemTickColorTint = null;
    /**
     * Size in pixels, applied with COMPLEX_UNIT_PX. -1 uses the ROM default.
     */
    private int mItemTextSize = -1; //textsize样式
    private int mMaxFontLevel = -1; //限制字体大小
    /**
     * Custom divider colours. When set, they win over whatever system or default colour is passed
     * to the internal divider setters.
     */
    private ColorStateList mCostomDividerColorStateList;
    private ColorStateList mCustomNormalDividerColorStateList;
    /**
     * When false, setcustomHeight does nothing, so the measured height is never pushed to the
     * platform popup.
     */
    private boolean isUseDefaultHeight = true;
    private boolean hadCustomMaxShowCount = false; //是否有自定义的最大的显示的item的数量
    /******************************点击定义和var********************************/
    private List<VDropDownListItem> mItemDataInfos = new ArrayList<>();
    /**
     * Holds one of the ListView.CHOICE_MODE_* values. It is applied to the ListView by
     * refreshListViewChoiceModeAndItems.
     */
    private int mChoiceMode = 0; //列表的选择模式
    private int mChoiceModeUIType = CHOICE_MODE_UI_TYPE_BG; //选中时item的样式
    /**
     * Drives timed row highlighting. It receives this popup and the tick colour at construction,
     * and a new default colour from each theme callback.
     */
    private VListPopupWindowItemHighLightMananger mItemHighLightMananger;
    /**
     * Tick colour resolved in refreshGolbalTheme. It is also the default highlight colour until a
     * system or dynamic colour replaces it.
     */
    private int mItemTickColor;
    //是否跟随手指位置显示
    private boolean isFollowFinger = false;
    //---------------------------policy定义和var---------------------------
    private int mScreenRotation = 0;
    /**
     * Passed to the ROM helper that decides whether rows use the landscape padding in getView.
     */
    private boolean isUseLandStyleWhenOrientationLand = true;
    /**
     * Blur settings handed to BlurUtils.applyBlur. setBlureContentType edits them.
     */
    private VBlurParams blurParams = new VBlurParams();
    /**
     * Assigned only after super.show(), so background and blur calls made before the first show do
     * nothing.
     */
    private View popBackgroundView;//ListPopupView的最外层的容器View
    /**
     * Together with the two flags below, this feeds needRecalculateHeight. The flags are written
     * at the end of handleAnchorView and read on the next measure.
     */
    private boolean mConsiderAvailableSpace = false; //是否考虑屏幕可用区域
    private boolean mCanBelowAnchor = true, mCanAboveAnchor = true; //popwindow是可以在anchor之上或之下显示
    private boolean mFollowDividerSystemColor = true;
    private boolean mDisableRtl = false; //是否禁用Rtl
    /**
     * Runs on the main looper, so the configuration refresh posted by rows always executes on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(MSG_WHAT_ITEM_REFRESH_CONFIGURATION == msg.what){
                onConfigurationChanged(mContext.getResources().getConfiguration());
            }
        }
    };
    //popShowRange
    private int mFollowFingerTouchX = 0, mFollowFingerTouchY = 0;
    private int mPopupWindowMarginScreenVer = DrawableUtils.dp2Px(4), mPopupWindowMarginScreenHor = DrawableUtils.dp2Px(4); //默认Y边距和X边距4dp
    /**
     * The setHorizontalOffset and setVerticalOffset overrides clear these flags. While a flag is
     * false, the positioning code leaves the caller's offset on that axis alone.
     */
    private boolean
            mIsDefaultDropDownOffsetHor = true, mIsDefaultDropDownOffsetVer = true; //默认的dropDownOffset
    private boolean mFollowSystemColor = VThemeIconUtils.getDefaultFollowSystemColor(); //ISystemColorRom14
    //是否使用色格，开启后本控件随色格改变
    private boolean isApplyGlobalTheme = false;
    /**
     * Colour resource for the default background. refreshGolbalTheme resolves it and the theme
     * callbacks use it to tint the background.
     */
    private int mDefaultBackGroundColorResId = 0;
    /**
     * Always 0 in the shown code; passed to BlurUtils.applyBlur through getMaterialUIMode.
     */
    private int materialUIMode = 0;
    private boolean isSuportCustomBackgroundBlur = false; //是否支持自定义背景虚化功能
    /**
     * Result reported by the latest blur callback.
     */
    private boolean isBlurSuccess;
    private boolean isViewBlurEnabled = BlurUtils.isBlurEnabled(this.getContext());
    /**
     * When true, the anchor fades through mShowAnimator instead of changing its selected state.
     */
    private boolean mNeedAnchorAlphaAnim = false;

    /**
     * True while dismissal is in progress, including the whole delay window of dimissDelay.
     */
    private boolean isDimissing = false;

    private boolean isAnchorViewSelectedWhenPop; // anchorview 是否有选中效果
    /**
     * Index 0 is the start margin and index 1 the end margin. getView applies them only on
     * non-overseas ROMs.
     */
    private int[] mDividerMarginStartEnd; //分割线左右边距
    private int mDividerHeight; //分割线高度
    private int mNormalDividerHeight; //分割线高度
    private Context mContext;
    /**
     * ROM version as a float; the code compares it against 13 and 15 to choose layouts and
     * paddings.
     */
    private float mRomVersion; //rom版本
    /**
     * Night bits of uiMode. refreshNightModeChange compares against them to detect a day/night
     * switch.
     */
    private int mCurrentUiMode;
    /**
     * Animates the anchor's alpha. The constructor creates it once and menuIconAlphaAnim restarts
     * it with new end values.
     */
    private ValueAnimator mShowAnimator;
    /**
     * Animators taken from view tags on the anchor, with the listeners this class added to them.
     * The listeners are kept so they can be removed before new ones are attached.
     */
    private ValueAnimator mAnchorViewDownAnimator;
    private Animator.AnimatorListener mAnchorViewDownAnimatorListener;
    private ValueAnimator mAnchorViewUpAnimator;
    private Animator.AnimatorListener mAnchorViewUpAnimatorListener;
    /**
     * Weak reference to the anchor that was replaced, so updateSelecteAnimation can clear its
     * selected state once without keeping it alive.
     */
    private WeakReference<View> mPreAnchorViewWK;
    /**
     * mIsOverSeas switches divider styling in getView.
     */
    private boolean mIsVos6, mIsOverSeas;

    /**
     * Both shorter constructors chain down to the four-argument one with the widget's default
     * style resource.
     */
    public VListPopupWindow(Context context) {
        this(context, null);
    }

    public VListPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the anchor and turns default offset computation back on for both axes.
     */
    @Deprecated
    public void setDefaultDropDownOffset(View v) {
        setAnchorView(v);
        setDefaultDropDownOffset();
    }

    public VListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Torviria_VListPopupWindow_Widget);
    }

    /**
     * 设置默认的偏移量(包括水平和垂直方向)
     */
    public void setDefaultDropDownOffset() {
        // Turns automatic offset computation back on after setHorizontalOffset or
        // setVerticalOffset disabled it.
        mIsDefaultDropDownOffsetVer = true;
        mIsDefaultDropDownOffsetHor = true;
    }

    /**
     * Reads the ROM version and the ROM-dependent divider metrics once. refreshGolbalTheme must
     * run before the highlight manager is created, because the manager receives mItemTickColor,
     * which refreshGolbalTheme resolves. isApplyGlobalTheme must be set first, because
     * refreshGolbalTheme reads it.
     */
    public VListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        LogUtil2.info(TAG, "VListPopupWindow: vlistpopupwindow_5.0.2.2-\u5468\u4e8c \u4e0b\u5348 2024-10-29 14:49:21.387 CST +0800");
        mRomVersion = RomVersionUtils.getRomVersion(mContext);
        isApplyGlobalTheme = isApplyGlobalTheme();
        isAnchorViewSelectedWhenPop = VListPopupWindowUtils.romMergeAnchorViewSelectedWhenPop(mContext, mRomVersion);
        mDividerMarginStartEnd = VListPopupWindowUtils.romMergeItemDividerMarginStartEnd(mContext, mRomVersion);
        mDividerHeight = VListPopupWindowUtils.romMergeItemDividerHeight(mContext, mRomVersion);
        mNormalDividerHeight = VListPopupWindowUtils.romMergeItemNormalDividerHeight(mContext, mRomVersion);
        mCurrentUiMode = (mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        refreshGolbalTheme();
        mItemHighLightMananger = new VListPopupWindowItemHighLightMananger(this, this.mContext, mItemTickColor);
        initIconAlphaAnim();
        float mVos = RomVersionUtils.getRomVersion(context);
        String romtype= RomVersionUtils.getRomName();
        mIsVos6 = mVos > 5f && "vos".equalsIgnoreCase(romtype);
        mIsOverSeas = ViewHelper.isOverseasRom();
    }

    /**
     * Feeds each adapter row through getView into a throwaway parent, keeps the widest measured
     * width, and sums row heights up to maxShowCount rows, counting the fractional remainder. The
     * ROM helper then turns that sum into the popup height, which may be capped by the available
     * space. Returns {0, 0} for a null adapter. Example with maxShowCount 4.5 and six 48px rows:
     * rows 0 to 3 add 192, row 4 adds 0.5 × 48 = 24, row 5 adds nothing, total 216.
     */
    private int[] measureContentMaxWidth_TotoalHeight(ListAdapter mAdapter) {
        if (mAdapter == null) {
            return new int[]{0, 0};
        }
        int currentType = 0;
        int maxWidth = 0, maxHeight = 0;
        int mCount = mAdapter.getCount();
        View view = null;
        FrameLayout hfl = null;
        int intCount = 0;
        for (int i = 0; i < mCount; i++) {
            int itemViewType = mAdapter.getItemViewType(i);
            // A convertView is reused only while the view type stays the same. Handing a row of
            // another type back to getView would bind into the wrong layout.
            if (itemViewType != currentType) {
                currentType = itemViewType;
                view = null;
            }
            // Created once and never attached; it only gives adapters a parent argument for
            // getView.
            if (hfl == null) {
                hfl = new FrameLayout(mContext);
            }
            view = mAdapter.getView(i, view, hfl);
            //分别求得view中的宽度和高度
            int[] widthHeight = measureViewWidth(view);
            int measuredWidth = widthHeight[0];
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
            //剩余可显示的item数量
            float fve = maxShowCount - (float) intCount;

            // 完整显示
            if (fve >= 1) {
                maxHeight += widthHeight[1];
            }
            // 部分显示
            else if (fve > 0) {
                // Partially visible row. Only when it is also the last adapter row are its padding
                // and vertical margins removed, so the fraction scales its content height.
                int itemHeight = widthHeight[1];
                if (i == mCount - 1) { //最后一个
                    itemHeight = removeUnAvaliable(view, itemHeight);
                    itemHeight = removeUnAvaliable(view.findViewById(R.id.item_content_with_dot), itemHeight);
                }
                // The compound assignment truncates the float product. Example: 36 + 0.5 × 47 =
                // 59.5, stored as 59.
                maxHeight += fve * itemHeight;
            }
            intCount++;
        }
        // Reads the anchor's position in its window and its measured size for the space cap below.
        int[] locationOnScreen = new int[2];
        getAnchorView().getLocationInWindow(locationOnScreen);
        int[] anchorViewZize = new int[]{getAnchorView().getMeasuredWidth(), getAnchorView().getMeasuredHeight()};
        int tdHegith = getPopShowRangeViewHeight(mPopupWindowShowRange);

        // The ROM helper derives the popup height from the summed row height, maxShowCount and the
        // responsive state.
        mPopwindowHeight = VListPopupWindowBaseUtils.romMergeItemsTotlalHeight(mContext, maxShowCount, maxHeight, mResponsiveState);

        // Runs only when space is considered and the previous positioning found that the popup
        // fits neither above nor below the anchor.
        if (needRecalculateHeight()) {
            // Space above the anchor equals its y position minus the screen margin, the absolute
            // vertical offset and the status bar height.
            int remainedSpaceAbsoluteAbove = locationOnScreen[1] -
                    mPopupWindowMarginScreenVer - Math.abs(getVerticalOffset()) - StatusBarUtils.getStatusBarHeight(mContext);
            int maxProperHeight = remainedSpaceAbsoluteAbove;
            //向下展开时用锚点下方的空间,否则用上方的空间
            if(calculateAnimationDiraction == TO_DOWN_CENTER || calculateAnimationDiraction == TO_DOWN_LEFT) {
                // Space below the anchor. Example: range height 2000, anchor y 1200, offset 0,
                // margin 12, anchor height 100 gives 2000 − 1200 − 0 − 12 − 100 = 688.
                maxProperHeight = tdHegith - locationOnScreen[1] - Math.abs(getVerticalOffset()) - mPopupWindowMarginScreenVer - anchorViewZize[1];
            }
            // Caps the height to the chosen space. With 688 available, a computed 900 becomes 688.
            mPopwindowHeight = Math.min(maxProperHeight, mPopwindowHeight);
        }

        return new int[]{maxWidth, mPopwindowHeight};
    }

    /**
     * Measures a row with no constraints first. If it is wider than the maximum item width, it
     * measures again with AT_MOST at that width so the text wraps and the height grows. Returns
     * {width, height}.
     */
    private int[] measureViewWidth(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // Rows inflated with a null root carry no layout params, so WRAP_CONTENT params are
        // supplied before measuring.
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(p);
        int widthSize = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSize = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSize, heightSize);
        int width = view.getMeasuredWidth();
        if (width > mDropDownItemMaxWidth) {
            //超过最大宽度时按最大宽度重新测量,文字会根据宽度自适应
            view.measure(View.MeasureSpec.makeMeasureSpec(mDropDownItemMaxWidth, View.MeasureSpec.AT_MOST), heightSize);
        }
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * Subtracts vertical padding and, for MarginLayoutParams, vertical margins from a height. A
     * null view returns the height unchanged. Example: 60 − (8 + 8) padding − 0 margin = 44.
     */
    private static int removeUnAvaliable(View view, int itemHeight) {
        if (view == null) return itemHeight;
        int margin = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            margin = ((ViewGroup.MarginLayoutParams) lp).topMargin + ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        int pading = view.getPaddingTop() + view.getPaddingBottom();
        return itemHeight - margin - pading;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Does nothing until the popup has been shown, because the list view and its container exist
     * only then. Otherwise it stores the drawable and hands it to updateBlur, which applies it
     * directly only when blur fails.
     */
    private void setListPopupWindowBackground(Drawable drawable) {
        if (getListView() == null || popBackgroundView == null) return;
        ViewVersionMarker.markVersion(popBackgroundView, "5.0.2.2");
        mCurBackgroundDrawable = drawable;
        updateBlur(mCurBackgroundDrawable);
    }

    /**
     * 设置popwindow的背景颜色
     *
     * @param colorInt
     */
    private void setListPopupWindowBackgroundColor(int colorInt) {
        // Starts from the platform popup background, or the ROM default drawable if there is none,
        // and tints it with one colour in SRC_IN mode before applying it.
        Drawable finalDrawable = getBackground();
        if (finalDrawable == null) {
            finalDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.torviria_vlistpopupwindow_popup_background_rom13_0);
        }
        ViewUtils.setDrawableTintList(finalDrawable, ColorStateList.valueOf(colorInt), PorterDuff.Mode.SRC_IN);
        setListPopupWindowBackground(finalDrawable);
    }

    private void setNormalDividerColorStateInternal(int ditiver_color) {
        setNormalDividerColoStateInternal(ColorStateList.valueOf(ditiver_color));
    }

    private void setNormalDividerColoStateInternal(ColorStateList ditiver_color_state_list) {
        // A custom normal-divider colour set by the caller always replaces the value passed in.
        mMenuAdapter.setNormalDividerColorStateTint(mCustomNormalDividerColorStateList != null ? mCustomNormalDividerColorStateList : ditiver_color_state_list);
    }

    private void setDividerColorStateTinitInternal(int ditiver_color) {
        setDividerColorStateTinitInternal(ColorStateList.valueOf(ditiver_color));
    }

    private void setDividerColorStateTinitInternal(ColorStateList ditiver_color_state_list) {
        // A custom divider colour set by the caller always replaces the value passed in.
        mMenuAdapter.setDividerColorStateTinit(mCostomDividerColorStateList != null ? mCostomDividerColorStateList : ditiver_color_state_list);
    }

    private void checkSpaceShadow(View view) {
        // Adds the shadow-styling layout listener to the popup's background container.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**********************************其他配置*************************************/

    public void highlightBackground(@ColorInt int color) {
        // All three overloads forward to the highlight manager.
        mItemHighLightMananger.highlightBackground(color);
    }

    public void highlightBackground(@ColorInt int selectColor, long highlightTime) {
        mItemHighLightMananger.highlightBackground(selectColor, highlightTime);
    }

    public void highlightBackground(@ColorInt int selectColor, long highlightTime, int clickItemPos) {
        mItemHighLightMananger.highlightBackground(selectColor, highlightTime, clickItemPos);
    }

    /**
     * 设置item文字颜色
     *
     * @param textColor
     */
    public void setItemTextColor(int textColor) {
        // A single-colour list, so selected rows show the same text colour. The adapter is not
        // notified; the colour applies the next time rows are bound.
        mItemTextColorTint = ColorStateList.valueOf(textColor);
        isUseDefaultItemColorTint = false;
    }

    /**
     * Builds a five-entry state list in which only the fourth entry carries the selected colour.
     * ViewUtils.createColorStateList decides which states those entries map to.
     */
    private static ColorStateList generateStateListColors(int itemTextStateColorDefault, int itemTextStateColorSelcted) {
        return ViewUtils.createColorStateList(itemTextStateColorDefault,
                itemTextStateColorDefault, itemTextStateColorDefault,
                itemTextStateColorSelcted, itemTextStateColorDefault);
    }

    public void setItemTextColor(ColorStateList itemTextColorStateList) {
        mItemTextColorTint = itemTextColorStateList;
        isUseDefaultItemColorTint = false;
    }

    /**
     * 设置item icon颜色
     *
     * @param icon_color
     */
    public void setItemIconColor(int icon_color) {
        setItemIconColor(ColorStateList.valueOf(icon_color));
    }

    /**
     * 设置item icon颜色
     *
     * @param icon_color
     */
    public void setItemIconColor(ColorStateList icon_color) {
        // Unlike the text colour setter, this refreshes visible rows right away when the adapter
        // exists.
        mItemIconColorTint = icon_color;
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
        isUseDefaultItemColorTint = false;
    }

    /**
     * CHOICE_MODE_UI_TYPE_TICK 等选中样式下的选中颜色
     *
     * @param itemTickTextStateColorSelcted 选中颜色
     */
    public void setItemTickColor(int itemTickTextStateColorSelcted) {
        // Uses the default text colour current at call time as the unselected state.
        mItemTickColorTint = generateStateListColors(itemTextStateColorDefault,itemTickTextStateColorSelcted);
        isUseDefaultItemColorTint = false;
    }

    public void setRightIconViewWidthHeight(Integer rightIconViewWidthHeight) {
        // Null restores the ROM default size at the next bind; the left-icon setter takes an int,
        // so it cannot restore the default.
        mRightIconViewWidthHeight = rightIconViewWidthHeight;
    }

    public void setLeftIconViewWidthHeight(int leftIconViewWidthHeight) {
        mLeftIconViewWidthHeight = leftIconViewWidthHeight;
    }

    /**
     * 获取最终的显示范围:优先showRange,否则anchor根布局的content,最后是根布局
     *
     * @param showRange
     * @param anchorView
     * @return
     */
    private static View getFinalPopShowRange(View showRange, View anchorView) {
        if (showRange != null) return showRange;
        // anchorView must be non-null here; getAnchorView callers rely on show() or the handle
        // methods having checked it.
        View rootView = anchorView.getRootView();
        View rootViewContentView = ViewUtils.findViewById(rootView, android.R.id.content);
        if (rootViewContentView != null) return rootViewContentView;
        else return rootView;
    }

    public int getPopShowRangeViewHeight(View showRange) {
        // Uses the laid-out height, while the width helper below uses the measured width.
        return getFinalPopShowRange(showRange, getAnchorView()).getHeight();
    }

    public int getPopShowRangeViewWidth(View showRange) {
        return getFinalPopShowRange(showRange, getAnchorView()).getMeasuredWidth();
    }

    /**
     * 获取相对于PopShowRangeView的坐标数组
     *
     * @param result
     * @param showRange 获取位于showRange中的坐标系
     * @param anchorView 要获取的anchor
     * @return
     */
    private static int[] getLocInPopShowRange(int[] result, View showRange, View anchorView) {
        View toBeComparedView = getFinalPopShowRange(showRange, anchorView);
        // Both positions are window coordinates, so subtracting the range's position gives the
        // anchor's position inside the range. Example: anchor at (300, 900) and range at (0, 200)
        // give (300, 700).
        LocationUtils.getLocationInWindow(anchorView, result);
        int[] resultHelpe = new int[2];
        LocationUtils.getLocationInWindow(toBeComparedView, resultHelpe);
        //在比较视角下的位置
        result[0] -= resultHelpe[0];
        result[1] -= resultHelpe[1];
        return result;
    }

    @Deprecated
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Storing the adapter as custom switches show() away from the built-in MenuAdapter path
        // for as long as it stays set.
        super.setAdapter(adapter);
        mCustomMenuAdapter = adapter;
    }

    public ListAdapter getAdapter() {
        // A custom adapter takes priority; otherwise the built-in one, which may still be null
        // before the first show.
        return getCustomMenuAdapter() != null ? getCustomMenuAdapter() : getMenuAdapter();
    }

    /**
     * 获取自定义的adapter
     *
     * @return
     */
    public ListAdapter getCustomMenuAdapter() {
        return mCustomMenuAdapter;
    }

    public <T extends ListAdapter> T getMenuAdapter() {
        // Unchecked cast: the caller's chosen type is not verified.
        return mMenuAdapter == null ? null : (T) mMenuAdapter;
    }

    public ColorStateList getCostumItemColorSelectorTint() {
        return mCostumItemColorSelectorTint;
    }

    public ResponsiveState getResponsiveState() {
        return mResponsiveState;
    }

    public void setMaxShowCount(float maxShowCount) {
        // Setting the value it already holds returns early, so hadCustomMaxShowCount stays false
        // in that case and a later refreshDeviceConfiguration may still overwrite the count.
        if (this.maxShowCount == maxShowCount) return;
        this.maxShowCount = maxShowCount;
        hadCustomMaxShowCount = true;
    }

    public void setItemContentLayoutResId(int itemContentLayoutResId) {
        // Only rows inflated afterwards use the new layout; recycled rows keep the one they were
        // built with.
        mItemContentLayoutResId = itemContentLayoutResId;
    }

    /**
     * popwindow立即消失,不做延时
     */
    @Override
    public void dismiss() {
        // Closes at once, with no delay.
        VListPopupWindow.this.dimissInternal();
    }

    public boolean isDimissing() {
        return isDimissing;
    }

    private void dimissInternal() {
        // Flags the internal listener so it knows dismiss() was called and does not call it a
        // second time. isDimissing is set only around the platform dismiss, which runs the dismiss
        // listener before returning.
        if (mVListPopupDismissListener != null)
                mVListPopupDismissListener.hasCallDimiss = true;
        isDimissing = true;
        super.dismiss();
        isDimissing = false;
    }

    /**
     * 点击item后延时消失,选中模式下延时更长
     */
    public void dimissByItemClick() {
        isDimissing = true;
        // 250 ms when a choice mode is active with the BG style, so the selection background stays
        // visible; 60 ms otherwise.
        dimissDelay((mChoiceMode == ListView.CHOICE_MODE_SINGLE || mChoiceMode == ListView.CHOICE_MODE_MULTIPLE
                || mChoiceMode == ListView.CHOICE_MODE_MULTIPLE_MODAL) && mChoiceModeUIType == CHOICE_MODE_UI_TYPE_BG ? 250L : 60L);
    }

    /**
     * 延时消失
     *
     * @param delay
     */
    public void dimissDelay(final long delay) {
        isDimissing = true;
        final View achoView = getAnchorView();
        // Without an anchor there is nothing to post to, so the popup closes immediately.
        if (achoView == null) {
            dimissInternal();
            return;
        }
        // Posting on the anchor runs the dismissal on the UI thread after the delay.
        achoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                VListPopupWindow.this.dimissInternal();
            }
        }, delay);
    }

    /**
     * 增加item
     *
     * @param itemInfo
     * @param position
     */
    public void addItemMenuDynamic(VDropDownListItem itemInfo, int position) {
        if (itemInfo == null) return;
        // Null items are ignored. Re-measuring and rebinding follow only once the built-in adapter
        // exists.
        ListUtils.insert(mItemDataInfos, position, itemInfo);
        updateItemMenuDynamic();
    }

    /**
     * 移除Item
     *
     * @param postion
     */
    public void removeItemMenuDynamic(int postion) {
        // Returns early when ListUtils.get yields null for that position, so out-of-range
        // positions are ignored.
        if ((VDropDownListItem) ListUtils.get(mItemDataInfos, postion) == null) return;
        mItemDataInfos.remove(postion);
        updateItemMenuDynamic();
    }

    /**
     * 通过id查询item
     *
     * @param itemId
     */
    public VDropDownListItem getItemByItemId(int itemId) {
        // Searches a copy of the items. The loop never breaks, so when ids repeat the last
        // matching item wins.
        List<VDropDownListItem> items = getItemDataInfos();
        VDropDownListItem targetItem = null;
        for (int i = 0; i < ListUtils.size(items); i++) {
            VDropDownListItem item = (VDropDownListItem) ListUtils.get(items, i);
            if (item == null) continue;
            if (item.getItemId() == itemId) {
                targetItem = item;
            }
        }
        return targetItem;
    }

    /**
     * 通过id查询item的位置
     *
     * @param itemId
     */
    public int getItemPosByItemId(int itemId) {
        // Same scan as getItemByItemId. It returns the last matching index, or -1 when no item has
        // the id.
        List<VDropDownListItem> items = getItemDataInfos();
        int targetPos = -1;
        for (int i = 0; i < ListUtils.size(items); i++) {
            VDropDownListItem item = (VDropDownListItem) ListUtils.get(items, i);
            if (item == null) continue;
            if (item.getItemId() == itemId) {
                targetPos = i;
            }
        }
        return targetPos;
    }

    /**
     * 通过id移除item
     *
     * @param itemId
     */
    public void removeItemMenuDynamicByItemId(int itemId) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        if (itemInfo == null) return;
        // Removes by object, so only the item returned by the id lookup goes.
        mItemDataInfos.remove(itemInfo);
        updateItemMenuDynamic();
    }

    /**
     * Synchronized on this popup. Being a set, the same listener is kept only once, and null is
     * ignored.
     */
    public synchronized void addOnShowlistener(OnShowListener l) {
        if (l == null) return;
        mOnShowListeners.add(l);
    }

    public synchronized void removeOnShowlistener(OnShowListener l) {
        if (l == null) return;
        mOnShowListeners.remove(l);
    }

    public synchronized void removeAllOnShowlistener() {
        mOnShowListeners.clear();
    }

    /**
     * Adds to the popup's own listener set. All listeners in the set are called by
     * VListPopupDimissListener.
     */
    public synchronized void addOnDimisslistener(PopupWindow.OnDismissListener l) {
        if (l == null) return;
        mDismissListenerSet.add(l);
    }

    /**
     * 覆盖父类的dismiss监听设置,监听加入子类维护的集合
     * @param dismissListener
     */
    @Override
    public void setOnDismissListener(@Nullable PopupWindow.OnDismissListener dismissListener) {
        // Unlike the platform setter, a non-null listener is added to the set instead of replacing
        // the previous one. Passing null clears every registered dismiss listener.
        addOnDimisslistener(dismissListener);
        if(dismissListener == null){
            mDismissListenerSet.clear();
        }
    }

    public synchronized void removeOnDimisslistener(PopupWindow.OnDismissListener l) {
        if (l == null) return;
        mDismissListenerSet.remove(l);
    }

    public synchronized void removeAllOnDimisslistener() {
        mDismissListenerSet.clear();
    }

    private void setOnDimissListenerInternal(PopupWindow.OnDismissListener dismissListener) {
        // Writes the parent's single dismiss slot. Only the internal VListPopupDimissListener, or
        // null, is placed there.
        super.setOnDismissListener(dismissListener);
    }

    /**
     *  条目启用
     *
     * @param posData
     * @param enable
     */
    public void updateItemEnable(int posData, boolean enable) {
        VDropDownListItem itemInfo = (VDropDownListItem) ListUtils.get(mItemDataInfos, posData);
        updateItemEnable(itemInfo, enable);
    }

    /**
     * 条目启用
     *
     * @param itemId
     * @param enable
     */
    public void updateItemEnableByItemId(int itemId, boolean enable) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        updateItemEnable(itemInfo, enable);
    }

    /**
     * 条目启用
     *
     * @param item
     * @param enable
     */
    public void updateItemEnable(VDropDownListItem item, boolean enable) {
        // Null is ignored. The notify rebinds rows, and MenuAdapter.isEnabled reads the same flag,
        // so a disabled row also stops being clickable.
        if (item == null) return;
        item.setItemEnable(enable);
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * show之前设置展开动画方向
     *
     * @param type
     */
    public void setAnimation(@AnimationDiraction int type) {
        // Resets the computed direction as well; the next show may flip it again for lack of
        // space.
        animationDiraction = type;
        calculateAnimationDiraction = animationDiraction;
    }

    /**
     * The dot, divider and icon setters below do not notify the adapter, so their changes appear
     * the next time rows are bound; updateItemTitle does notify.
     */
    public void updateItemShowDotByItemId(int itemId, boolean showDot) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        if (itemInfo == null) return;
        itemInfo.setShowDot(showDot);
    }

    public void updateItemShowDot(int posData, boolean showDot) {
        VDropDownListItem itemInfo = (VDropDownListItem) ListUtils.get(mItemDataInfos, posData);
        if (itemInfo == null) return;
        itemInfo.setShowDot(showDot);
    }

    public void updateItemTitle(int itemId, String title) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        if (itemInfo == null) return;
        itemInfo.setTitle(title);
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Setting a left icon clears the right one, and the right-icon setters clear the left, so
     * these setters leave an item with at most one side icon.
     */
    public void updateItemLeftDrawable(int posData, Drawable drawable) {
        VDropDownListItem itemInfo = (VDropDownListItem) ListUtils.get(mItemDataInfos, posData);
        if (itemInfo == null) return;
        itemInfo.setLeftIcon(drawable);
        itemInfo.setRightIcon(null);
    }

    public void updateItemLeftDrawableByItemId(int itemId, Drawable drawable) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        if (itemInfo == null) return;
        itemInfo.setLeftIcon(drawable);
        itemInfo.setRightIcon(null);
    }

    public void updateItemRightDrawable(int posData, Drawable drawable) {
        VDropDownListItem itemInfo = (VDropDownListItem) ListUtils.get(mItemDataInfos, posData);
        if (itemInfo == null) return;
        itemInfo.setLeftIcon(null);
        itemInfo.setRightIcon(drawable);
    }

    public void updateItemRightDrawableByItemId(int itemId, Drawable drawable) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        if (itemInfo == null) return;
        itemInfo.setLeftIcon(null);
        itemInfo.setRightIcon(drawable);
    }

    public void updateItemShowDividerByItemId(int itemId, boolean showDivider) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        if (itemInfo == null) return;
        itemInfo.setShowDivider(showDivider);
    }

    /**
     * 分割线显示
     *
     * @param posData 位置
     * @param showDivider
     */
    public void updateItemShowDivider(int posData, boolean showDivider) {
        VDropDownListItem itemInfo = (VDropDownListItem) ListUtils.get(mItemDataInfos, posData);
        if (itemInfo == null) return;
        itemInfo.setShowDivider(showDivider);
    }

    public List<VDropDownListItem> getItemDataInfos() {
        // Returns a new list each time; changing it does not change the popup, although the item
        // objects are shared.
        List<VDropDownListItem> datas = new ArrayList<>();
        ListUtils.addAll(datas, mItemDataInfos);
        return datas;
    }

    /**
     * 覆盖之前设置的数据
     *
     * @param itemDataInfos
     */
    public void setItemDataInfos(List<VDropDownListItem> itemDataInfos) {
        // An empty list only logs a warning. The stored items are still replaced.
        if(ListUtils.isEmpty(itemDataInfos)) LogUtil2.warn(TAG, "setItemInfo: data should not be null!");
        ListUtils.replaceAll(mItemDataInfos, itemDataInfos);
        // Before the first show there is no adapter, so the items are only stored, and show()
        // feeds them to the adapter then.
        if(mMenuAdapter == null) return;
        mMenuAdapter.updateItems(itemDataInfos);
        // The rows are rebound only while the popup is visible.
        if(isShowing()) {
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新Item是否为选中状态
     *
     * @param posData
     * @param selected
     */
    public void updateItemSelected(int posData, boolean selected) {
        VDropDownListItem itemInfo = (VDropDownListItem) ListUtils.get(mItemDataInfos, posData);
        if (itemInfo == null) return;
        updateItemSelectedInternal(selected, itemInfo);
    }

    /**
     * 更新Item是否为选中状态
     *
     * @param itemId
     * @param selected
     */
    public void updateItemSelectedByItemId(int itemId, boolean selected) {
        VDropDownListItem itemInfo = getItemByItemId(itemId);
        if (itemInfo == null) return;
        updateItemSelectedInternal(selected, itemInfo);
    }

    /**
     * 支持清空已选
     * @param selected
     * @param item
     */
    private void updateItemSelectedInternal(boolean selected, VDropDownListItem item) {
        // Without a choice mode the call is ignored entirely, including the item's own flag.
        if (mChoiceMode == ListView.CHOICE_MODE_NONE) return; //没有选中模式

        // In single-choice mode, selecting an item deselects all the others first.
        resetItemsSelectState(selected, item);

        item.setItemSelected(selected);
        if (getListView() == null) return;
        // The list position is looked up by id, so with repeated ids the last matching position is
        // the one checked.
        int tempItemStartPos = getItemPosByItemId(item.getItemId());
        getListView().setItemChecked(tempItemStartPos, item.isItemSelected());
        int firstShow,lastShow;
        // count is the number of visible rows minus one; the loop below runs i from 0 to count
        // inclusive.
        int count = getListView().getLastVisiblePosition() -
                (firstShow = getListView().getFirstVisiblePosition());
        // The item is off screen, so the rows that need updating are not there yet. Rows scrolled
        // into view are bound from the data later.
        if((tempItemStartPos > (lastShow = getListView().getLastVisiblePosition()))
                || (firstShow > tempItemStartPos)){
            return;
        }
        // Every visible row is refreshed, because single-choice resetting may have changed rows
        // other than the target.
        for (int i = 0; i <= count; i++) {
            View child = getListView().getChildAt(i);
            //通过tag取viewholder
            if (!(child.getTag() instanceof ListMenuHolder)) continue;
            ListMenuHolder holder = (ListMenuHolder) child.getTag();
            int visiblePos = firstShow + i;
            // Child index plus the first visible position gives the data index for that row.
            VDropDownListItem itemData = (VDropDownListItem) ListUtils.get(mItemDataInfos, visiblePos);
            updateAdapterItemSelected(holder, itemData);
        }
    }

    /**
     * 支持清空已选
     */
    private void resetItemsSelectState(boolean selected, VDropDownListItem item) {
        // 多项选中情形下，可同时选中，无需重置
        if (mChoiceMode == ListView.CHOICE_MODE_MULTIPLE
                || mChoiceMode == ListView.CHOICE_MODE_MULTIPLE_MODAL) {
            return;
        }
        // The item with the same id takes the new state. Other items are cleared only when
        // selecting, so deselecting one item leaves the rest as they were. Example in single mode:
        // selecting id 7 sets 7 and clears all others; deselecting 7 changes only 7.
        for (int i = 0; i < ListUtils.size(mItemDataInfos); i++) {
            VDropDownListItem itemFinaled = (VDropDownListItem) ListUtils.get(mItemDataInfos, i);
            if (itemFinaled == null) continue;
            if (item.getItemId() == itemFinaled.getItemId()) {
                if (itemFinaled.isItemSelected() == selected) {
                    continue;
                }
                //update new selected state
                itemFinaled.setItemSelected(selected);
                continue;
            }
            if (selected) { //unselect
                itemFinaled.setItemSelected(false);
            }
        }
    }

    /**
     * 设置选中模式(单选或多选)
     *
     * @param isChoiceMode
     */
    public void setItemSelectedChoiceMode(int isChoiceMode) {
        // Takes a ListView.CHOICE_MODE_* value. The ListView receives it on the next show or
        // adapter refresh.
        mChoiceMode = isChoiceMode;
    }

    /**
     * 设置选中时的样式
     *
     * @param isChoiceModeUITypeTixct VListPopupWindow.CHOICE_MODE_UI_TYPE_TICK or CHOICE_MODE_UI_TYPE_TINT_ITEM or CHOICE_MODE_UI_TYPE_BG
     */
    public void setItemSelectedChoiceModeUIType(int isChoiceModeUITypeTixct) {
        mChoiceModeUIType = isChoiceModeUITypeTixct;
    }

    private void refreshListViewChoiceModeAndItems() {
        // When the modes already match, only the checked rows are re-applied.
        if (getListView() == null) return;
        if (mChoiceMode == getListView().getChoiceMode()) {
            refreshListViewChoiceItems();
            return;
        }
        getListView().setChoiceMode(mChoiceMode);
        // Changing the mode clears old checks. Re-checking is posted so it runs after the list has
        // processed the new mode.
        getListView().clearChoices();
        getListView().post(new Runnable() {
            @Override
            public void run() {
                refreshListViewChoiceItems();
            }
        });
    }

    private void refreshListViewChoiceItems() {
        if (getListView() == null) return;
        // Only selected items are checked here. Unchecking relies on clearChoices or on
        // updateItemSelectedInternal.
        for (int i = 0; i < ListUtils.size(mItemDataInfos); i++) {
            VDropDownListItem itemData = (VDropDownListItem) ListUtils.get(mItemDataInfos, i);
            if (itemData == null) continue;
            if (itemData.isItemSelected()) {
                getListView().setItemChecked(i, itemData.isItemSelected());
            }
        }
    }

    private void refreshListViewSpringEffect() {
        final ListView dropDownListView = getListView();
        if(dropDownListView == null) return;
        // Posted so the check runs after the list has laid out its rows.
        dropDownListView.post(new Runnable() {
            @Override
            public void run() {
                boolean listViewSpringEffect;
                // Spring effect is enabled only when the list can scroll in either direction, that
                // is when rows exceed the visible height.
                if (dropDownListView.canScrollVertically(1) || dropDownListView.canScrollVertically(-1)) {
                    listViewSpringEffect = true;
                } else {
                    listViewSpringEffect = false;
                }
                if (isListViewSpringEffect == listViewSpringEffect) return;
                isListViewSpringEffect = listViewSpringEffect;
                // setSpringEffect is called reflectively through ViewHelper, and only when the
                // computed value changes.
                ViewHelper.invokeMethod(dropDownListView,
                        "setSpringEffect", new Class[]{boolean.class}, new Object[]{isListViewSpringEffect});
                if (listViewSpringEffect && dropDownListView.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) dropDownListView.getAdapter()).notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置各item是否显示分割线
     *
     * @param showDividers
     */
    @Deprecated
    public void showDividers(Boolean[] showDividers) {
        if(ListUtils.isEmpty(showDividers)) LogUtil2.warn("showDividers should not be null!");
        // Clearing the items makes the next show() rebuild them from the arrays.
        mItemDividers = showDividers;
        mItemDataInfos.clear();
    }

    @Deprecated
    public void showLeftIcon(List<Drawable> leftIcon) {
        if(ListUtils.isEmpty(leftIcon)) LogUtil2.warn("lefticon should not be null!");
        mItemLeftIcons = leftIcon;
        mItemDataInfos.clear();
    }

    public void setItemDividerColor(ColorStateList ditiverColorStateList) {
        mCostomDividerColorStateList = ditiverColorStateList;
        // Applies the colour to the adapter at once and rebinds rows.
        setDividerColorStateTinitInternal(ditiverColorStateList);
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
    }

    public void setItemNormalDividerColor(ColorStateList ditiverColorStateList) {
        mCustomNormalDividerColorStateList = ditiverColorStateList;
        setNormalDividerColoStateInternal(ditiverColorStateList);
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
    }

    public boolean isApplyGlobalTheme() {
        // Queried again on every call; the isApplyGlobalTheme field keeps the value read in the
        // constructor.
        return GlobalThemeUtils.isGlobalThemeEnabled(mContext);
    }

    public void setFollowSystemColor(boolean enable) {
        // Skipped when unchanged. Otherwise VThemeIconUtils re-applies colours and calls back into
        // one of this class's colour methods.
        if (mFollowSystemColor == enable) return;
        this.mFollowSystemColor = enable;
        VThemeIconUtils.setSystemColorOS4(mContext, mFollowSystemColor, this);
    }

    public void setFollowDividerSystemColor(boolean followDividerSystemColor) {
        mFollowDividerSystemColor = followDividerSystemColor;
    }

    /**
     * 是否禁用Rtl
     * @param disableRtl
     */
    public void setDisableRtl(boolean disableRtl) {
        mDisableRtl = disableRtl;
    }

    public void setBlurEnable(boolean isBlurEnable) {
        // Reapplies blur with the current background; before the first show, updateBlur returns
        // early.
        isViewBlurEnabled = isBlurEnable;
        updateBlur(mCurBackgroundDrawable);
    }

    /**
     * 设置item的vclickdrawable颜色
     *
     * @param costumItemColorSelectorTint
     */
    public void updateCostumItemColorSelectorTint(ColorStateList costumItemColorSelectorTint) {
        this.mCostumItemColorSelectorTint = costumItemColorSelectorTint;
        // Rows pick up the new pressed colour when the notify rebinds them.
        if (mMenuAdapter != null) mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * @param matchParentMaxWidth item的最大宽度
     */
    public void setDropDownItemMaxWidth(int matchParentMaxWidth) {
        mDropDownItemMaxWidth = matchParentMaxWidth;
        // Stops refreshDeviceConfiguration from overwriting the value. Passing -1 then leaves the
        // maximum uncapped in show().
        isUseDefaultItemMaxWidth = false;
    }

    /**
     * @param minWidth item的最小宽度
     */
    public void setDropDownItemMinWidth(int minWidth) {
        mDropDownItemMinWidth = minWidth;
        // Stops refreshDeviceConfiguration from overwriting the value. Passing -1 then leaves the
        // minimum unapplied in show().
        isUseDefaultItemMinWidth = false;
    }

    /**
     * 默认水平偏移之外附加的水平偏移,RTL时取反
     *
     * @param defaultDropDownOffsetHorPlusOffset
     */
    public void setDefaultDropDownOffsetHorPlusOffset(int defaultDropDownOffsetHorPlusOffset) {
        this.defaultDropDownOffsetHorPlusOffset = defaultDropDownOffsetHorPlusOffset;
    }

    /**
     * 默认垂直偏移之外附加的垂直偏移
     *
     * @param defaultDropDownOffsetVerPlusOffset
     */
    public void setDefaultDropDownOffsetVerPlusOffset(int defaultDropDownOffsetVerPlusOffset) {
        // Added as is in both anchor and finger placement.
        this.defaultDropDownOffsetVerPlusOffset = defaultDropDownOffsetVerPlusOffset;
    }

    public void setDefaultDropDownOffsetHor(boolean isDefaultDropDownOffsetHor) {
        // False leaves the platform's current horizontal offset in place, the same as calling
        // setHorizontalOffset does.
        mIsDefaultDropDownOffsetHor = isDefaultDropDownOffsetHor;
    }

    public void setDefaultDropDownOffsetVer(boolean isDefaultDropDownOffsetVer) {
        mIsDefaultDropDownOffsetVer = isDefaultDropDownOffsetVer;
    }

    /**
     * @param fontLevel
     */
    public void setMaxFontLevel(int fontLevel) {
        // Applied to each title on bind through FontUtils. -1 means no limit.
        mMaxFontLevel = fontLevel;
    }

    /**
     * @param textSize
     */
    public void setItemTextSize(int textSize) {
        // Pixel size. -1 falls back to the ROM size on bind.
        mItemTextSize = textSize;
    }

    /**
     * 设置Item的文字
     *
     * @param list
     */
    @Deprecated
    public void setTextItems(List<String> list) {
        if (ListUtils.isEmpty(list)) LogUtil2.warn("data should not be null!");
        // Converts the list to an array and delegates to the array setter.
        setTextItems(list.toArray(new String[0]));
    }

    /**
     * 设置Item的文字
     *
     * @param datas
     */
    @Deprecated
    public void setTextItems(String[] datas) {
        if(ListUtils.isEmpty(datas)) LogUtil2.warn("data should not be null!");
        // The array is kept as given and merged into items at the next show().
        mItemTexts = datas;
        mItemDataInfos.clear();
    }

    @Deprecated
    public void showDots(Boolean[] dots) {
        if(ListUtils.isEmpty(dots)) LogUtil2.warn("showDots should not be null!");
        mItemDots = dots;
        mItemDataInfos.clear();
    }

    @Deprecated
    public void setItemTextAppearance(@StyleRes int itemTextAppearance) {
        //leave empty
    }

    /**
     * 是否考虑锚点上下的可用空间来限制高度
     *
     * @param considerAvailableSpace
     */
    public void setConsiderAvailableSpace(boolean considerAvailableSpace) {
        // Only needRecalculateHeight reads this, so it matters only when neither side has room.
        mConsiderAvailableSpace = considerAvailableSpace;
    }

    /**
     * 设置距离屏幕边缘的边距
     *
     * @param popupWindowMarginScreen 边距
     */
    public void setPopupWindowMarginScreen(int popupWindowMarginScreen) {
        // Sets the same margin for both axes.
        setPopupWindowMarginScreenHor(popupWindowMarginScreen);
        setPopupWindowMarginScreenVer(popupWindowMarginScreen);
    }

    public void setPopupWindowMarginScreenHor(int popupWindowMarginScreenHor) {
        mPopupWindowMarginScreenHor = popupWindowMarginScreenHor;
    }

    public void setPopupWindowMarginScreenVer(int popupWindowMarginScreenVer) {
        mPopupWindowMarginScreenVer = popupWindowMarginScreenVer;
    }

    /**
     * 设置相对那个view显示(推荐)
     *
     * @param popShowRangeView
     */
    public void setPopupWindowShowRange(View popShowRangeView) {
        mPopupWindowShowRange = popShowRangeView;
    }

    @Deprecated
    public void setFollowFingerPopShowRange(View followFingerPopupWindowShowRange) {
        setPopupWindowShowRange(followFingerPopupWindowShowRange);
    }

    /**
     * 跟随手指触摸位置显示
     *
     * @param x 手指相对anchor view的X
     * @param y 手指相对anchor view的Y
     */
    public void setFollowFinger(int x, int y) {
        // The flag is not cleared anywhere in this class, so later shows keep following the stored
        // touch point.
        isFollowFinger = true;
        mFollowFingerTouchX = x;
        mFollowFingerTouchY = y;
    }

    /**
     * 是否使用横屏样式，默认为使用
     *
     * @param useLandStyle
     */
    public void setUseLandStyleWhenOrientationLand(boolean useLandStyle) {
        if (isUseLandStyleWhenOrientationLand == useLandStyle) return;
        isUseLandStyleWhenOrientationLand = useLandStyle;
        // While visible, show() runs again so size and position are recomputed with the new style.
        if (!isShowing()) return;
        show();
    }

    public void setBlureContentType(int contentType) {
        blurParams.setContentType(contentType);
    }

    /**
     * 是否使用默认的高度
     *
     * @param isUseDefaultHeight
     */
    public void setUseDefaultHeight(boolean isUseDefaultHeight) {
        this.isUseDefaultHeight = isUseDefaultHeight;
    }

    private void setcustomHeight(int popwindowHeight) {
        // Ignored when the caller asked for its own height through setUseDefaultHeight(false).
        if(!isUseDefaultHeight) return;
        super.setHeight(popwindowHeight);
    }

    /**
     * anchorview是否展示选中效果
     *
     * @param isAnchorViewSelectedWhenPop
     */
    public void setAnchorViewSelectedWhenPop(boolean isAnchorViewSelectedWhenPop) {
        this.isAnchorViewSelectedWhenPop = isAnchorViewSelectedWhenPop;
    }

    /**
     * anchorview是否需要更新显示状态
     * @param updateAnchorViewSelector 默认true需要更新 false不需要更新
     */
    public void setUpdateAnchorViewSelector(boolean updateAnchorViewSelector) {
        // False makes updateAnchorViewSelected return at once, leaving the anchor's state and
        // accessibility untouched.
        this.updateAnchorViewSelector = updateAnchorViewSelector;
    }

    public void setNeedAnchorAnim(boolean needAnchorAlphaAnim) {
        // When true, updateSelecteAnimation fades the anchor instead of toggling its selected
        // state.
        mNeedAnchorAlphaAnim = needAnchorAlphaAnim;
    }

    /**
     * 通过反射设置内部PopupWindow的外部触摸、焦点和触摸属性
     */
    public void setTouchOutsideDimiss(boolean outsideTouchable, boolean focusable, boolean touchable) {
        // Reads the parent's private mPopup field reflectively and calls the three PopupWindow
        // setters on it.
        Object popup = ViewHelper.getFieldValue(this, "mPopup");
        ViewHelper.invokeMethod(popup, "setOutsideTouchable", new Class[]{boolean.class}, new Object[]{outsideTouchable});
        ViewHelper.invokeMethod(popup, "setFocusable", new Class[]{boolean.class}, new Object[]{focusable});
        ViewHelper.invokeMethod(popup, "setTouchable", new Class[]{boolean.class}, new Object[]{touchable});
    }


    /**
     * Binds one row's selected look. With no choice mode it clears selected and activated, hides
     * the tick and uses the default tints. Otherwise the UI style picks the tick visibility and
     * tint lists, and selected/activated follow the item so the state lists and selector react.
     */
    private void updateAdapterItemSelected(ListMenuHolder listMenuHolder, VDropDownListItem itemInfo) {
        if (mChoiceMode == ListView.CHOICE_MODE_NONE) {
            listMenuHolder.itemView.setSelected(false);
            listMenuHolder.itemView.setActivated(false);
            // Icons are tinted only when the view is a VListPopupWindowImageView and the item has
            // that icon.
            ViewUtils.setViewVisibility(listMenuHolder.menuRightSelectedIcon, View.GONE);

            ViewUtils.setTextColorList(listMenuHolder.menuTitle, mItemTextColorTint);
            setLeftRightImageTintList(listMenuHolder.menuLefticon, mItemIconColorTint, itemInfo.getLeftIcon());
            setLeftRightImageTintList(listMenuHolder.menuRighticon, mItemIconColorTint, itemInfo.getRightIcon());
            return;
        }
        if (mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TICK) {
            //展示对号
            ViewUtils.setViewVisibility(listMenuHolder.menuRightSelectedIcon, itemInfo.isItemSelected() ? View.VISIBLE : View.GONE);
            ViewUtils.setImageTintList(listMenuHolder.menuRightSelectedIcon, mItemTickColorTint);

            //设置选中颜色
            ViewUtils.setTextColorList(listMenuHolder.menuTitle, mItemTickColorTint);

            setLeftRightImageTintList(listMenuHolder.menuLefticon, mItemTickColorTint, itemInfo.getLeftIcon());
            setLeftRightImageTintList(listMenuHolder.menuRighticon, mItemTickColorTint, itemInfo.getRightIcon());

        } else if (mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TICK_NOT_TINT_ICON) {
            //展示对号
            ViewUtils.setViewVisibility(listMenuHolder.menuRightSelectedIcon, itemInfo.isItemSelected() ? View.VISIBLE : View.GONE);
            ViewUtils.setImageTintList(listMenuHolder.menuRightSelectedIcon, mItemTickColorTint);

            //设置选中颜色
            ViewUtils.setTextColorList(listMenuHolder.menuTitle, mItemTickColorTint);

            //图标保持原有着色
            setLeftRightImageTintList(listMenuHolder.menuLefticon, mItemIconColorTint, itemInfo.getLeftIcon());
            setLeftRightImageTintList(listMenuHolder.menuRighticon, mItemIconColorTint, itemInfo.getRightIcon());

        } else if (mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TINT_ITEM) {
            ViewUtils.setViewVisibility(listMenuHolder.menuRightSelectedIcon, View.GONE);

            //设置选中颜色
            ViewUtils.setTextColorList(listMenuHolder.menuTitle, mItemTickColorTint);

            setLeftRightImageTintList(listMenuHolder.menuLefticon, mItemTickColorTint, itemInfo.getLeftIcon());
            setLeftRightImageTintList(listMenuHolder.menuRighticon, mItemTickColorTint, itemInfo.getRightIcon());

        } else if (mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TINT_ITEM_NOT_TINT_ICON) {
            ViewUtils.setViewVisibility(listMenuHolder.menuRightSelectedIcon, View.GONE);

            //设置选中颜色
            ViewUtils.setTextColorList(listMenuHolder.menuTitle, mItemTickColorTint);

            //图标保持原有着色
            setLeftRightImageTintList(listMenuHolder.menuLefticon, mItemIconColorTint, itemInfo.getLeftIcon());
            setLeftRightImageTintList(listMenuHolder.menuRighticon, mItemIconColorTint, itemInfo.getRightIcon());
        } else if (mChoiceModeUIType == CHOICE_MODE_UI_TYPE_BG) {
            ViewUtils.setViewVisibility(listMenuHolder.menuRightSelectedIcon, View.GONE);
            //设置默认颜色
            ViewUtils.setTextColorList(listMenuHolder.menuTitle, mItemTextColorTint);

            setLeftRightImageTintList(listMenuHolder.menuLefticon, mItemIconColorTint, itemInfo.getLeftIcon());
            setLeftRightImageTintList(listMenuHolder.menuRighticon, mItemIconColorTint, itemInfo.getRightIcon());
        }

        // Setting selected and activated lets the generated colour lists and the row's selector
        // drawable switch to their selected state.
        listMenuHolder.itemView.setSelected(itemInfo.isItemSelected());
        listMenuHolder.itemView.setActivated(itemInfo.isItemSelected());
    }

    /**
     * Runs the whole show path. Measurement and positioning must finish before super.show(),
     * because the platform reads width, height, offsets and animation style when it opens. The
     * list view exists only afterwards, so styling, listeners and colour callbacks come last.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void show() {
        // A detached anchor or a finishing activity aborts the show with no state changed.
        if(!isContextValidByCheckActivity()){
            return;
        }
        // Marks the anchor as selected before the popup opens, subject to the anchor-selector
        // flags.
        updateAnchorViewSelected(true);

        // Must run before mResponsiveState is read below; it also refreshes the row-count and
        // width defaults.
        refreshDeviceConfiguration();

        mCurWindowStatus = mResponsiveState.mWindowStatus;

        refreshNightModeChange(mContext.getResources().getConfiguration());

        // A modal popup takes focus, which is why focus regain can be used to detect configuration
        // changes.
        setModal(true);
        if (mCustomMenuAdapter == null) {
            if (mMenuAdapter == null) {
                mMenuAdapter = new MenuAdapter();
                // The rotation is recorded when the adapter is created, so
                // refreshOrientationChange does not rebuild the rows during this first show.
                mScreenRotation = mResponsiveState.mRotation;
                super.setAdapter(mMenuAdapter);
            }
            // Deprecated arrays are merged again on every show; the de-duplication inside keeps
            // the list from growing.
            merageMenuItems(mItemTexts, mItemLeftIcons, mItemDots, mItemDividers);
            // With no items the popup is dismissed and nothing is shown.
            if (ListUtils.isEmpty(mItemDataInfos)) {
                dismiss();
                return;
            }
            mMenuAdapter.updateItems(mItemDataInfos);
        }
        // A rotation change resets the adapter so rows are inflated again with the new padding.
        refreshOrientationChange();
        // Measurement reads the direction and space flags left by the previous positioning pass.
        int[] contentShowView = measureContentMaxWidth_TotoalHeight(getAdapter());
        setcustomHeight(contentShowView[1]);
        mDropDownItemWidth = contentShowView[0];
        // Clamp order: max first, then min, so min wins if it exceeds max. Example with max 720
        // and min 280: measured 900 becomes 720; measured 150 becomes 280.
        if (mDropDownItemMaxWidth != -1) {
            mDropDownItemWidth = Math.min(mDropDownItemMaxWidth, mDropDownItemWidth);
        }
        if (mDropDownItemMinWidth != -1) {
            mDropDownItemWidth = Math.max(mDropDownItemWidth, mDropDownItemMinWidth);
        }
        setWidth(mDropDownItemWidth);
        // Finger placement and anchor placement both set offsets and the animation style.
        if (isFollowFinger) {
            handleAnchorFinger();
        } else {
            handleAnchorView();
        }
        mOnShowListener.onPreShow(VListPopupWindow.this);
        super.show();
        // The list view's parent is the popup's background container, used for blur, corners,
        // shadow and listeners.
        popBackgroundView = (View) getListView().getParent();
        if(getListView() == null || getListView().getParent() == null){
            dismiss();
            return;
        }
        // Removes the platform divider and selector, because rows draw their own dividers and
        // pressed backgrounds.
        getListView().setDividerHeight(0);
        getListView().setDivider(null);
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        ViewHelper.setIntValue(popBackgroundView, 0);
        // Removing before adding keeps repeated shows from registering the attach listener twice.
        popBackgroundView.getViewTreeObserver().removeOnWindowAttachListener(this);
        popBackgroundView.getViewTreeObserver().addOnWindowAttachListener(this);
        refreshListViewChoiceModeAndItems();
        setVerticalScrollBarThumbDrawable(null);
        // Triggers the colour callbacks now that the background container exists, so background
        // and blur can be applied.
        VThemeIconUtils.setSystemColorOS4(mContext, mFollowSystemColor, this);
        // The next focus gain only arms the flag and does not refresh configuration.
        isPopWindowRegetFocus = false;
        checkSpaceShadow(popBackgroundView);
        // A fresh listener per show. It takes over the parent's single dismiss slot and fans out
        // to the listener set.
        mVListPopupDismissListener = new VListPopupDimissListener();
        setOnDimissListenerInternal(mVListPopupDismissListener);
        mOnShowListener.onAftShow(VListPopupWindow.this);
    }

    // judge current context valid
    public boolean isContextValidByCheckActivity() {
        // The anchor must be attached to a window (non-null token) for the platform popup to show.
        View anchorView = getAnchorView();
        if (anchorView == null || getAnchorView().getWindowToken() == null) {
            LogUtil2.warn(TAG, "isContextValidByCheckActivity: anchorView is invalide!!!");
            return false;
        }
        Activity activityFromContext = ViewUtils.getActivity(mContext);
        LogUtil2.debug(TAG, "show: activityFromContext = " + activityFromContext);
        // 无法从context获取activity时视为有效，否则检查activity状态
        return activityFromContext == null || ViewUtils.isActivityValid(activityFromContext);
    }

    /**
     * 合并菜单项
     */
    private void merageMenuItems(String[] itemTexts, List<Drawable> itemLeftIcons, Boolean[] showDots, Boolean[] showDividers) {
        // Builds items from the deprecated arrays by index; missing flags become false. Each id is
        // the title's hashCode, so items with equal titles share an id.
        List<VDropDownListItem> newInfoItems = new ArrayList<>();
        for (int i = 0; i < ListUtils.length(itemTexts); i++) {
            VDropDownListItem infoItem = new VDropDownListItem();
            infoItem.setTitle((String) ListUtils.get(itemTexts, i));
            infoItem.setShowDivider(BooleanUtils.toBoolean((Boolean) ListUtils.get(showDividers, i)));
            infoItem.setLeftIcon((Drawable) ListUtils.get(itemLeftIcons, i));
            infoItem.setShowDot(BooleanUtils.toBoolean((Boolean) ListUtils.get(showDots, i)));
            infoItem.setItemId(infoItem.getTitle().hashCode());
            newInfoItems.add(infoItem);
        }
        //合并新老数据
        ListUtils.addAll(mItemDataInfos, newInfoItems);
        //去重复Item
        Set<VDropDownListItem> set = new LinkedHashSet<>(mItemDataInfos);
        mItemDataInfos.clear();
        mItemDataInfos.addAll(set);
        //设置位置
        for (int i = 0; i < ListUtils.size(mItemDataInfos); i++) {
            // Positions are renumbered from 0 after merging and de-duplication.
            VDropDownListItem itemData = (VDropDownListItem) ListUtils.get(mItemDataInfos, i);
            if (itemData == null) continue;
            itemData.setItemPos(i);
        }
    }

    private boolean needRecalculateHeight() {
        // True only when space is considered and the last placement found the popup fits neither
        // above nor below the anchor.
        return mConsiderAvailableSpace && !mCanAboveAnchor && !mCanBelowAnchor;
    }

    /**
     * Places the popup at a touch point given in anchor coordinates. Platform offsets count from
     * the anchor's bottom-left corner, so a vertical offset of touchY − anchorHeight puts the
     * popup top at the finger. Each axis falls back to clamping against the range edges when the
     * preferred side lacks room.
     */
    private void handleAnchorFinger() {
        if(getAnchorView() == null){
            return;
        }
        int[] anchorViewLocation = new int[2];
        getLocInPopShowRange(anchorViewLocation, mPopupWindowShowRange, getAnchorView());

        int horizontalOffset = getHorizontalOffset();
        int verticalOffset = getVerticalOffset();

        boolean downStatus = true, upTorAflleft = true;
        if (mIsDefaultDropDownOffsetVer) {
            int calPopupWindowHeight = mPopwindowHeight;
            //anchorview的height
            int anchorViewHeigh = getAnchorView().getMeasuredHeight();
            //显示范围的高度
            int containerViewHeight = getPopShowRangeViewHeight(mPopupWindowShowRange);

            // 向下展开，下方空间不足时改为向上
            if (TO_DOWN_CENTER == animationDiraction || animationDiraction == TO_DOWN_LEFT) {
                // Example: anchor at y 500, height 100, touchY 40, popup 300, margin 12, range
                // 2000. 500 + 40 + 300 + 12 = 852 < 2000, so it opens down with offset 40 − 100 =
                // −60, which puts the top at 600 − 60 = 540, the finger.
                downStatus = (anchorViewLocation[1] + mFollowFingerTouchY + calPopupWindowHeight + mPopupWindowMarginScreenVer) < containerViewHeight;
                if (downStatus) {
                    verticalOffset = anchorViewLocation[1] + mFollowFingerTouchY < mPopupWindowMarginScreenVer ? mPopupWindowMarginScreenVer : mFollowFingerTouchY - anchorViewHeigh;
                } else if (anchorViewLocation[1] + mFollowFingerTouchY > calPopupWindowHeight + mPopupWindowMarginScreenVer) {
                    verticalOffset = containerViewHeight - anchorViewLocation[1] - mFollowFingerTouchY < mPopupWindowMarginScreenVer ?
                            containerViewHeight - anchorViewLocation[1] - mPopupWindowMarginScreenVer :
                            -(anchorViewHeigh - mFollowFingerTouchY) - calPopupWindowHeight;
                } else {
                    // Fits neither way: the popup bottom is pinned one margin above the range
                    // bottom.
                    verticalOffset = containerViewHeight - (calPopupWindowHeight + mPopupWindowMarginScreenVer) - anchorViewLocation[1] - anchorViewHeigh;
                }
            }// 向上展开，上方空间不足时改为向下
            else if (TO_UP_CENTER == animationDiraction || animationDiraction == TO_UP_LEFT) {
                upTorAflleft = anchorViewLocation[1] + mFollowFingerTouchY > calPopupWindowHeight + mPopupWindowMarginScreenVer;
                if (upTorAflleft) {
                    // Places the popup bottom at the finger. With the numbers above: 40 − 100 −
                    // 300 = −360, giving a top of 600 − 360 = 240 and a bottom of 540.
                    verticalOffset = mFollowFingerTouchY - anchorViewHeigh - calPopupWindowHeight;
                } else if ((anchorViewLocation[1] + mFollowFingerTouchY + calPopupWindowHeight + mPopupWindowMarginScreenVer) < containerViewHeight) {
                    verticalOffset = (mFollowFingerTouchY < mPopupWindowMarginScreenVer ? mPopupWindowMarginScreenVer : mFollowFingerTouchY) - anchorViewHeigh;
                } else {
                    verticalOffset = containerViewHeight - (calPopupWindowHeight + mPopupWindowMarginScreenVer) - anchorViewLocation[1] - anchorViewHeigh;
                }
            }

            super.setVerticalOffset(verticalOffset + defaultDropDownOffsetVerPlusOffset);
        }

        boolean rightSide = true;
        if (mIsDefaultDropDownOffsetHor){
            int toBeMeasureViewWidth = mDropDownItemWidth;
            //可以显示view的宽度
            int containerViewWidth = getPopShowRangeViewWidth(mPopupWindowShowRange);
            //要展示的anchorview宽度
            int anchorViewWidth = getAnchorView().getWidth();

            if (animationDiraction == TO_DOWN_LEFT || animationDiraction == TO_UP_LEFT) {
                //手指左边是否有足够的空间
                boolean leftEnough = anchorViewLocation[0] + mFollowFingerTouchX >= toBeMeasureViewWidth + mPopupWindowMarginScreenHor;
                if (leftEnough) {
                    boolean overRight = anchorViewLocation[0] + mFollowFingerTouchX + mPopupWindowMarginScreenHor > containerViewWidth;
                    horizontalOffset = overRight ?
                            anchorViewWidth - mPopupWindowMarginScreenHor - toBeMeasureViewWidth :
                            mFollowFingerTouchX - toBeMeasureViewWidth;
                } else if (containerViewWidth - (anchorViewLocation[0] + mFollowFingerTouchX) >= toBeMeasureViewWidth + mPopupWindowMarginScreenHor) {
                    //右边有足够的空间
                    horizontalOffset = mFollowFingerTouchX < mPopupWindowMarginScreenHor ? mPopupWindowMarginScreenHor : mFollowFingerTouchX;
                } else {
                    // Room on neither side: the popup's right edge is pinned one margin inside the
                    // range's right edge.
                    horizontalOffset = containerViewWidth - (toBeMeasureViewWidth + mPopupWindowMarginScreenHor);
                }
                rightSide = leftEnough;
            } else if (animationDiraction == TO_DOWN_CENTER || animationDiraction == TO_UP_CENTER) {
                // Centred styles put the popup's midpoint on the finger, clamped to the margins at
                // either edge.
                int halfWidth = toBeMeasureViewWidth / 2;
                if (anchorViewLocation[0] + mFollowFingerTouchX < halfWidth + mPopupWindowMarginScreenHor) {
                    horizontalOffset = mPopupWindowMarginScreenHor - anchorViewLocation[0];
                } else if (containerViewWidth < anchorViewLocation[0] + mFollowFingerTouchX + halfWidth + mPopupWindowMarginScreenHor) {
                    horizontalOffset = -(toBeMeasureViewWidth + mPopupWindowMarginScreenHor + anchorViewLocation[0] - containerViewWidth);
                } else {
                    horizontalOffset = mFollowFingerTouchX - halfWidth;
                }
            }

            super.setHorizontalOffset(horizontalOffset + defaultDropDownOffsetHorPlusOffset);
        }

        // Finger placement always uses the non-edge-aligned, non-RTL animation branches.
        updateDynamicAnimation(downStatus,upTorAflleft, rightSide, false);

    }

    /**
     * Places the popup against the anchor. Vertically it opens in the requested direction and
     * flips when that side lacks room. Horizontally it edge-aligns or centres, then clamps to the
     * screen margins. Finally it records which sides fit, chooses the animation and, if neither
     * side fits, re-measures a capped height.
     */
    private void handleAnchorView() {
        if(getAnchorView() == null){
            return;
        }
        int[] anchorViewLocation = new int[2];
        getLocInPopShowRange(anchorViewLocation, mPopupWindowShowRange, getAnchorView());

        int horizontalOffset = getHorizontalOffset();
        int verticalOffset = getVerticalOffset();

        // 默认情况
        boolean downStatus = true, upTorALeft = true;
        boolean rtl = RtlUtils.isRtl(mContext) && !mDisableRtl; //是否为rtl语言
        if (mIsDefaultDropDownOffsetVer) {
            int calPopupWindowHeight = mPopwindowHeight;
            //自身控件高度
            int anchorViewHeigh = getAnchorView().getMeasuredHeight();
            //当前show范围高度
            int containerViewHeight = getPopShowRangeViewHeight(mPopupWindowShowRange);

            // 向下展开
            if (TO_DOWN_CENTER == animationDiraction || animationDiraction == TO_DOWN_LEFT) {

                // Fits below: offset 0, or the margin when the anchor starts inside the top
                // margin.
                if ((anchorViewLocation[1] + calPopupWindowHeight + mPopupWindowMarginScreenVer + anchorViewHeigh) < containerViewHeight) {
                    verticalOffset = anchorViewLocation[1] < mPopupWindowMarginScreenVer ? mPopupWindowMarginScreenVer : 0;
                } else {
                    // Flips upward. Example: anchor y 1700, height 100, popup 400, margin 12,
                    // range 2000: 1700 + 400 + 12 + 100 = 2212 ≥ 2000, so offset −100 − 400 = −500
                    // puts the popup between 1300 and 1700, ending at the anchor's top.
                    verticalOffset = containerViewHeight - anchorViewLocation[1] < mPopupWindowMarginScreenVer ?
                            containerViewHeight - anchorViewLocation[1] - mPopupWindowMarginScreenVer : -anchorViewHeigh - calPopupWindowHeight;
                    downStatus = false;
                }

            }// 向上展开
            else if (TO_UP_CENTER == animationDiraction || animationDiraction == TO_UP_LEFT) {

                if ((anchorViewLocation[1] > calPopupWindowHeight + mPopupWindowMarginScreenVer)) {
                    // Room above: the popup bottom meets the anchor top.
                    verticalOffset = -anchorViewHeigh - calPopupWindowHeight;
                } else {
                    // No room above: it drops below the anchor, or overlaps it when the margin is
                    // zero or negative.
                    verticalOffset = mPopupWindowMarginScreenVer > 0 ? 0 : -anchorViewHeigh;
                    upTorALeft = false;
                }

            }

            super.setVerticalOffset(verticalOffset + defaultDropDownOffsetVerPlusOffset);
        }
        if (mIsDefaultDropDownOffsetHor) {
            int toBeMeasureViewWidth = mDropDownItemWidth;
            int containerViewWidth = getPopShowRangeViewWidth(mPopupWindowShowRange);
            int anchorViewWidth = getAnchorView().getWidth();
            int rightNumber = anchorViewWidth - toBeMeasureViewWidth;

            if (animationDiraction == TO_DOWN_LEFT || animationDiraction == TO_UP_LEFT) {
                // Edge alignment: in LTR the right edges line up (offset = anchor width − popup
                // width); in RTL the left edges line up.
                if (rtl) {
                    horizontalOffset = 0;
                } else {
                    horizontalOffset = rightNumber;
                }
                int finalViewLeftX = anchorViewLocation[0] + horizontalOffset;
                int finalViewRightX = finalViewLeftX + toBeMeasureViewWidth;
                int leftRemain = finalViewLeftX;
                int rightRemain = containerViewWidth - finalViewRightX;
                // Example: anchor x 980, width 100, popup 400, container 1080, margin 12. Offset
                // −300 gives left 680 and right 1080, leaving 0 < 12 on the right, so the offset
                // becomes −(980 − 668) = −312 and the popup spans 668 to 1068.
                if (leftRemain < mPopupWindowMarginScreenHor || rightRemain < mPopupWindowMarginScreenHor) {
                    if (leftRemain < mPopupWindowMarginScreenHor) {
                        horizontalOffset = mPopupWindowMarginScreenHor - anchorViewLocation[0];
                    } else {
                        horizontalOffset = -(anchorViewLocation[0] - (containerViewWidth - toBeMeasureViewWidth - mPopupWindowMarginScreenHor));
                    }

                }
            } else if (animationDiraction == TO_DOWN_CENTER || animationDiraction == TO_UP_CENTER) {
                int value = horizontalOffset;
                if (anchorViewLocation[0] + anchorViewWidth / 2 < toBeMeasureViewWidth / 2 + mPopupWindowMarginScreenHor) {
                    value = -anchorViewLocation[0] + mPopupWindowMarginScreenHor;
                } else if (containerViewWidth - anchorViewLocation[0] - anchorViewWidth / 2 < toBeMeasureViewWidth / 2 + mPopupWindowMarginScreenHor) {
                    value = -toBeMeasureViewWidth + (containerViewWidth - anchorViewLocation[0]) - mPopupWindowMarginScreenHor;
                } else {
                    // Centres the popup on the anchor. Example: popup 400, anchor 100 gives −150.
                    value = -(toBeMeasureViewWidth - anchorViewWidth) / 2;
                }
                horizontalOffset = value;
            }

            // The extra horizontal offset is negated in RTL so it points away from the aligned
            // edge.
            super.setHorizontalOffset(horizontalOffset + (rtl ? -1 : 1) * defaultDropDownOffsetHorPlusOffset);
        }

        // 展示范围高度
        int containerViewHeight = getPopShowRangeViewHeight(mPopupWindowShowRange);
        // 上方空间 = 锚点y坐标 - 上边距 - 偏移量绝对值 - 状态栏高度
        int absAboveSpace = anchorViewLocation[1] - mPopupWindowMarginScreenVer - Math.abs(getVerticalOffset()) - StatusBarUtils.getStatusBarHeight(mContext);
        // 下方空间 = 展示范围高度 - 锚点y坐标 - 偏移量绝对值 - 下边距 - 锚点高度
        int absBelowSpace = containerViewHeight - anchorViewLocation[1] - Math.abs(getVerticalOffset()) - mPopupWindowMarginScreenVer - getAnchorView().getMeasuredHeight();
        // Computed with the offsets just applied. These flags drive needRecalculateHeight and the
        // next measurement's cap.
        mCanAboveAnchor = absAboveSpace > mPopwindowHeight;
        mCanBelowAnchor = absBelowSpace > mPopwindowHeight;

        // With a caller-set vertical offset and no side that fits, the direction follows whichever
        // side has more space.
        if(!mIsDefaultDropDownOffsetVer && needRecalculateHeight()){
            downStatus = absBelowSpace > absAboveSpace;
            upTorALeft = absAboveSpace > absBelowSpace;
        }

        updateDynamicAnimation(downStatus, upTorALeft,true, rtl);

        // Measures again so the height is capped to the available space with the fresh flags.
        if(needRecalculateHeight()){
            int[] reCalArray = measureContentMaxWidth_TotoalHeight(getAdapter());
            setcustomHeight(reCalArray[1]);
        }
    }

    /**
     * 根据展开方向选择动画样式,并记录实际的展开方向
     */
    private void updateDynamicAnimation(boolean downStatus, boolean upStatus, boolean alignAnchorEdge, boolean rtl) {
        // Maps the requested direction and the fit results to an animation style and records the
        // direction actually used. Outside edge alignment, the style mirrors horizontally: in LTR
        // a left-requested popup uses the RIGHT style, and in RTL the LEFT one. An unknown
        // direction gives -1, which PopupWindow treats as its default animation.
        int animationStyle;
        if (TO_DOWN_CENTER == animationDiraction) {
            animationStyle = downStatus ? R.style.Torviria_VListPopupWindow_Animation_DOWN_Center
                    : R.style.Torviria_VListPopupWindow_Animation_UP_Center;
            calculateAnimationDiraction = downStatus ? TO_DOWN_CENTER : TO_UP_CENTER;
        } else if (TO_UP_CENTER == animationDiraction) {
            animationStyle = upStatus ? R.style.Torviria_VListPopupWindow_Animation_UP_Center
                    : R.style.Torviria_VListPopupWindow_Animation_DOWN_Center;
            calculateAnimationDiraction = !upStatus ? TO_DOWN_CENTER : TO_UP_CENTER;
        } else if (animationDiraction == TO_DOWN_LEFT) {
            if (alignAnchorEdge) {
                if (rtl) {
                    animationStyle = downStatus ? R.style.Torviria_VListPopupWindow_Animation_DOWN_RIGHT
                            : R.style.Torviria_VListPopupWindow_Animation_UP_RIGHT;
                } else {
                    animationStyle = downStatus ? R.style.Torviria_VListPopupWindow_Animation_DOWN_LEFT
                            : R.style.Torviria_VListPopupWindow_Animation_UP_LEFT;
                }
                // When aligned to the anchor edge, TO_UP_LEFT is recorded if the popup flipped
                // upward.
                calculateAnimationDiraction = !downStatus ? TO_UP_LEFT : TO_DOWN_LEFT;
            } else if (rtl) {
                animationStyle = downStatus ? R.style.Torviria_VListPopupWindow_Animation_DOWN_LEFT
                        : R.style.Torviria_VListPopupWindow_Animation_UP_LEFT;
                calculateAnimationDiraction = !downStatus ? TO_UP_LEFT : TO_DOWN_LEFT;
            } else {
                animationStyle = downStatus ? R.style.Torviria_VListPopupWindow_Animation_DOWN_RIGHT
                        : R.style.Torviria_VListPopupWindow_Animation_UP_RIGHT;
                calculateAnimationDiraction = !downStatus ? TO_UP_LEFT : TO_DOWN_LEFT;
            }
        } else if (TO_UP_LEFT == animationDiraction) {
            if (alignAnchorEdge) {
                if (rtl) {
                    animationStyle = upStatus ? R.style.Torviria_VListPopupWindow_Animation_UP_RIGHT
                            : R.style.Torviria_VListPopupWindow_Animation_DOWN_RIGHT;
                } else {
                    animationStyle = upStatus ? R.style.Torviria_VListPopupWindow_Animation_UP_LEFT
                            : R.style.Torviria_VListPopupWindow_Animation_DOWN_LEFT;
                }
            } else if (rtl) {
                animationStyle = upStatus ? R.style.Torviria_VListPopupWindow_Animation_UP_LEFT
                        : R.style.Torviria_VListPopupWindow_Animation_DOWN_LEFT;
            } else {
                animationStyle = upStatus ? R.style.Torviria_VListPopupWindow_Animation_UP_RIGHT
                        : R.style.Torviria_VListPopupWindow_Animation_DOWN_RIGHT;
            }
            // Records down when the upward request had to flip.
            calculateAnimationDiraction = upStatus ? TO_UP_LEFT : TO_DOWN_LEFT;
        } else {
            animationStyle = -1;
        }
        setAnimationStyle(animationStyle);
    }

    /**
     * True notifies the current adapter so rows rebind in place. False sets the adapter again,
     * which makes the ListView build fresh rows. Custom adapters that are not BaseAdapter are
     * always set again.
     */
    private void refreshListAdapter(boolean notifyDataSetChanged) {
        if (mCustomMenuAdapter != null) {
            if(notifyDataSetChanged && mCustomMenuAdapter instanceof BaseAdapter) {
                ((BaseAdapter) mCustomMenuAdapter).notifyDataSetChanged();
            } else {
                super.setAdapter(mCustomMenuAdapter);
            }
        } else if (mMenuAdapter != null) {
            if(notifyDataSetChanged) {
                mMenuAdapter.notifyDataSetChanged();
            } else {
                super.setAdapter(mMenuAdapter);
            }
        }
        refreshListViewChoiceModeAndItems();
    }

    public int getItemSelectedChoiceMode() {
        return mChoiceMode;
    }

    private void updateItemMenuDynamic() {
        // Only the built-in adapter is affected; with no adapter, changes stay in the stored list
        // until the next show.
        if (mMenuAdapter == null) return;
        mMenuAdapter.updateItems(mItemDataInfos);
        // Re-measures before notifying so the height fits the new number of rows.
        int[] contentWidthHeight = measureContentMaxWidth_TotoalHeight(getAdapter());
        setcustomHeight(contentWidthHeight[1]);
        mMenuAdapter.notifyDataSetChanged();

        // Removing the last item closes the popup.
        if (ListUtils.isEmpty(mItemDataInfos)) {
            dismiss();
        }

        refreshListViewSpringEffect();
    }

    /**
     * Ignored unless the popup is showing. A window status change triggers a full re-show;
     * anything else just refreshes colours and rebinds rows.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(getListView() == null || !isShowing()){
            return;
        }
        refreshDeviceConfiguration(); // 重新获取分辨率等相关属性
        refreshNightModeChange(newConfig);

        LogUtil2.debug(TAG, "onConfigurationChanged: sb = " +
                "orien  = " + (mScreenRotation == mResponsiveState.mRotation) + ";" +
                "status  = " + (mCurWindowStatus == mResponsiveState.mWindowStatus) + ";" +
                "isNightMode  = " + UserSession.isNightMode(mContext) + ";"
        );

        VThemeIconUtils.setSystemColorOS4(mContext, mFollowSystemColor, this);
        if(mCurWindowStatus != mResponsiveState.mWindowStatus
                && isShowing()){
            // Stored before show() so the re-show is not treated as another change.
            mCurWindowStatus = mResponsiveState.mWindowStatus;
            show();
        }else{
            refreshListAdapter(true);
        }
    }

    /**
     * Resolves the default text, icon and tick colours and the default background resource. Each
     * GlobalThemeUtils lookup receives the previous resource id as its fallback. Text and icon
     * share one state list instance.
     */
    private void refreshGolbalTheme() {
        int colorId = VListPopupWindowUtils.romMergeItemTextColorResId(mContext, mRomVersion, mResponsiveState);
        colorId = GlobalThemeUtils.getThemeColorResId(mContext,colorId, isApplyGlobalTheme , "text_menu_color");
        itemTextStateColorDefault = DrawableUtils.getColor(mContext, colorId);
        colorId = GlobalThemeUtils.getThemeColorResId(mContext,colorId, isApplyGlobalTheme , "title_btn_text_defualt_normal_light");
        int itemTextSelectedColor = DrawableUtils.getColor(mContext, colorId);
        mItemTextColorTint = mItemIconColorTint = generateStateListColors(itemTextStateColorDefault, itemTextSelectedColor);
        // With global theming, the tick colour comes from the theme resource, or the theme main
        // colour if that resource is invalid; otherwise it comes from the keyed system value.
        if(isApplyGlobalTheme){
            colorId = GlobalThemeUtils.getThemeResId(mContext,"title_btn_text_defualt_normal_light", "color", "vivo");
            if(DrawableUtils.isValidColor(colorId)){
                mItemTickColor = DrawableUtils.getColor(mContext, colorId);
            }else{
                mItemTickColor = VThemeIconUtils.getThemeMainColor(mContext);
            }
        }else{
            mItemTickColor = VThemeIconUtils.getColorByKey(mContext,
                    TORVIRIA_VLISTPOPUPWINDOW_TEXT_COLOR,
                    VThemeIconUtils.getThemeMainColor(mContext));
        }
        mItemTickColorTint = generateStateListColors(itemTextStateColorDefault, mItemTickColor);

        mDefaultBackGroundColorResId = VListPopupWindowUtils.romMergeBackground_bgColorResId(mContext, mRomVersion);
        mDefaultBackGroundColorResId = GlobalThemeUtils.getThemeColorResId(mContext, mDefaultBackGroundColorResId, isApplyGlobalTheme, "vivo_window_statusbar_bg_color");
    }

    /**
     * Re-reads the responsive state, then refreshes the ROM defaults for the visible row count and
     * item widths unless the caller fixed them.
     */
    private void refreshDeviceConfiguration() {
        mResponsiveState = ResponsiveCalculate.getResponsiveStateByContext(mContext);
        if (!hadCustomMaxShowCount) {
            maxShowCount = VListPopupWindowBaseUtils.romMergeMaxShowCount(mContext, mResponsiveState);
        }
        if (isUseDefaultItemMaxWidth)
            mDropDownItemMaxWidth = VListPopupWindowBaseUtils.romMergeItemMaxWidth(mContext, mResponsiveState);
        if (isUseDefaultItemMinWidth)
            mDropDownItemMinWidth = VListPopupWindowUtils.romMergeItemMinWidth(mContext, mRomVersion, mResponsiveState);
    }

    private void refreshOrientationChange() {
        int rotation = mResponsiveState.mRotation;
        // Only a real rotation change resets the adapter.
        if (rotation != mScreenRotation) {
            mScreenRotation = rotation;
            refreshListAdapter(false);
        }
    }

    private void refreshNightModeChange(Configuration newConfig) {
        //根据UI_MODE判断值UI_MODE_NIGHT_YES或UI_MODE_NIGHT_NO
        if(newConfig == null) return;
        int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // On a day/night switch the scrollbar thumb is rebuilt, and the default tints are
        // re-resolved unless the caller fixed them.
        if(mCurrentUiMode != newUiMode){
            mCurrentUiMode = newUiMode;
            setVerticalScrollBarThumbDrawable(null);
            if(isUseDefaultItemColorTint) {
                refreshGolbalTheme();
            }
        }
    }

    /**
     * Both setters record the drawable as custom, so the theme callbacks apply it untouched.
     * Passing null returns to the tinted default background.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        mCustomPoupWindowBackground = background;
        super.setBackgroundDrawable(background);
    }

    /**
     * 设置自定义背景
     *
     * @param background
     */
    public void setCustomVListPopupWindowBackground(Drawable background) {
        mCustomPoupWindowBackground = background;
        super.setBackgroundDrawable(background);
    }

    /**
     * Requires API 29 and an existing list view. It disables force dark on the list, sets a tinted
     * scrollbar thumb and installs a touch listener. Each call replaces the list's touch listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setVerticalScrollBarThumbDrawable(ColorStateList tinit_color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getListView() != null) {
            getListView().setForceDarkAllowed(false);
        }
        if(Build.VERSION.SDK_INT >= 29 && getListView() != null){
            final Drawable listViewScollerDrawable = DrawableUtils.getDrawable(mContext, R.drawable.torviria_vlistpopupwindow_scroller_handle_vertical_rom13_0);
            ViewUtils.setDrawableTintList(listViewScollerDrawable, tinit_color, PorterDuff.Mode.SRC_IN);
            getListView().setVerticalScrollbarThumbDrawable(listViewScollerDrawable);
            getListView().setOnTouchListener(new View.OnTouchListener() {
                int downY = 0;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 按下时隐藏滚动条，滑动超过50px后显示
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downY = (int) event.getY();
                        v.setVerticalScrollBarEnabled(false);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        int offsetY = (int) event.getY() - downY;
                        if (Math.abs(offsetY) > 50) {
                            v.setVerticalScrollBarEnabled(true);
                        }
                    }
                    // Returning false leaves scrolling and clicks to the list.
                    return false;
                }
            });
        }
    }

    /**
     * Any explicit offset turns off automatic computation on that axis until
     * setDefaultDropDownOffset is called.
     */
    @Override
    public void setHorizontalOffset(int horizontal) {
        super.setHorizontalOffset(horizontal);
        mIsDefaultDropDownOffsetHor = false;
    }

    @Override
    public void setVerticalOffset(int vertical) {
        super.setVerticalOffset(vertical);
        mIsDefaultDropDownOffsetVer = false;
    }

    /**
     * used for vlineaMenuView
     */
    public void setDefaultDropDownOffsetVLinearMenuView(int staticMenuVIewType) {
        // Turns defaults back on and adds the ROM-specific menu-view dimensions as the extra
        // offsets.
        setDefaultDropDownOffset();
        int[] widthAndHeigh = VListPopupWindowUtils.getDefaultOffsetResIdVLinearMenuView(mContext, mRomVersion, staticMenuVIewType);
        int horizontalDelta = DrawableUtils.getDimensionPx(mContext, widthAndHeigh[0]);
        setDefaultDropDownOffsetHorPlusOffset(horizontalDelta);
        setDefaultDropDownOffsetVerPlusOffset(DrawableUtils.getDimensionPx(mContext, widthAndHeigh[1]));
    }

    /**
     * used for Standard Menu on Toolbar
     */
    public void setDefaultDropDownOffsetVToolBarMenu() {
        // Turns defaults back on and adds the ROM-specific toolbar dimensions as the extra
        // offsets.
        setDefaultDropDownOffset();
        int[] widthAndHeigh = VListPopupWindowUtils.getDefaultOffsetResIdVToolbar(mContext, mRomVersion);
        setDefaultDropDownOffsetHorPlusOffset(DrawableUtils.getDimensionPx(mContext, widthAndHeigh[0]));
        setDefaultDropDownOffsetVerPlusOffset(DrawableUtils.getDimensionPx(mContext, widthAndHeigh[1]));
    }

    /**
     * 设置anchorview,并记录之前的anchorview
     *
     * @param anchorView
     * @see {@link #setAnchorViewSelectedWhenPop(boolean)}
     */
    @Override
    public void setAnchorView(@Nullable View anchorView) {
        // The outgoing anchor is kept weakly so its selected state can be cleared at the next
        // show.
        mPreAnchorViewWK = new WeakReference<>(getAnchorView());
        super.setAnchorView(anchorView);
    }

    /**
     * Ignores focus loss. Each gain re-checks the spring effect; the first gain after show() only
     * arms the flag, and later gains refresh configuration, which catches changes that happened
     * while another window had focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtil2.debug(TAG, "onWindowFocusChanged: hasFocus = " + hasFocus + ";isPopWindowRegetFocus = " + isPopWindowRegetFocus);
        if(!hasFocus || getListView() == null){
            return;
        }
        refreshListViewSpringEffect();
        if (!isPopWindowRegetFocus) {
            isPopWindowRegetFocus = true;
            return;
        }
        onConfigurationChanged(mContext.getResources().getConfiguration());
    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Removing before adding keeps a single focus listener per popup window.
     */
    @Override
    public void onWindowAttached() {
        LogUtil2.debug(TAG, "onWindowAttached: ");
        popBackgroundView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        popBackgroundView.getViewTreeObserver().addOnWindowFocusChangeListener(this);
    }

    @Override
    public void onWindowDetached() {
        LogUtil2.debug(TAG, "onWindowDetached: ");
        popBackgroundView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
    }

    /**
     * Drops the animators, items and built-in adapter reference. A later show() creates a new
     * adapter.
     */
    public void release() {
        mAnchorViewUpAnimator = null;
        mAnchorViewDownAnimator = null;
        mItemDataInfos.clear();
        if (mMenuAdapter != null) {
            mMenuAdapter.updateItems(Collections.<VDropDownListItem>emptyList());
            mMenuAdapter = null;
        }
    }

    /*************************系统色***********************************/
    @Override
    public void setViewDefaultColor() {
        // 先更新分割线的默认颜色
        if (mMenuAdapter != null) {
            // Divider colours and the pressed background are reset to ROM defaults only when the
            // built-in adapter exists.
            setNormalDividerColorStateInternal(VListPopupWindowUtils.romMergeItemNormalDivider_colorValue(mContext, mRomVersion, isApplyGlobalTheme()));
            setDividerColorStateTinitInternal(VListPopupWindowUtils.romMergeItemDivider_colorValue(mContext, mRomVersion, isApplyGlobalTheme()));
            mMenuAdapter.setDefaultPreseedBgColor(VListPopupWindowUtils.getItemClickBackground(mContext, mRomVersion, isApplyGlobalTheme()));
        }
        // 更新bg颜色
        if (mCustomPoupWindowBackground == null) {
            // The default background is tinted with the resolved colour; a custom one is applied
            // as given.
            setListPopupWindowBackgroundColor(DrawableUtils.getColor(mContext, mDefaultBackGroundColorResId));
        } else {
            setListPopupWindowBackground(mCustomPoupWindowBackground);
        }

        updateSystemColorChoiceMode(mItemTickColor);
        // The highlight colour follows the tick colour so highlights match clicks.
        mItemHighLightMananger.setDefaultHightColor(mItemTickColor);//高亮颜色和点击颜色保持一致

        // Re-resolves the selected text colour through the same theme lookups; the unselected
        // colour keeps its stored value.
        if (isUseDefaultItemColorTint) {
            int colorId = VListPopupWindowUtils.romMergeItemTextColorResId(mContext, mRomVersion, mResponsiveState);
            colorId = GlobalThemeUtils.getThemeColorResId(mContext, colorId, isApplyGlobalTheme, "text_menu_color");
            colorId = GlobalThemeUtils.getThemeColorResId(mContext, colorId, isApplyGlobalTheme , "title_btn_text_defualt_normal_light");
            int itemTextSelectedColor = DrawableUtils.getColor(mContext, colorId);
            mItemTextColorTint = mItemIconColorTint = generateStateListColors(itemTextStateColorDefault, itemTextSelectedColor);
        }

        setVerticalScrollBarThumbDrawable(null);
    }

    /**
     * Applies defaults first. From ROM 13, when system colour mode is on and the primary colour is
     * neither -1 nor transparent, that colour replaces the tick and highlight colours.
     */
    @Override
    public void setSystemColorRom13AndLess(float romVersion) {
        setViewDefaultColor();
        if (romVersion >= 13f) {
            int tintColor = VThemeIconUtils.getSystemPrimaryColor();
            if (VThemeIconUtils.isSystemColorModeEnable() && tintColor != -1 && tintColor != Color.TRANSPARENT) {
                //更新对号颜色
                updateSystemColorChoiceMode(tintColor);
                mItemHighLightMananger.setDefaultHightColor(tintColor);
            }
        }
    }

    /**
     * Reads the day palette by fixed index: 12 for dividers and 2 for highlight. A missing entry
     * reads as 0 and means keep defaults; the background always uses the default resource unless a
     * custom background is set.
     */
    @Override
    public void setSystemColorByDayModeRom14(int[] systemColors) {
        int dividerColor = ListUtils.getIntOrDefault(systemColors, 12, 0);
        if (mMenuAdapter != null) {
            if(mFollowDividerSystemColor && dividerColor != 0){
                setNormalDividerColorStateInternal(dividerColor);
                setDividerColorStateTinitInternal(dividerColor);
            } else {// 设置popupwindow的默认分割线颜色
                setNormalDividerColorStateInternal(VListPopupWindowUtils.romMergeItemNormalDivider_colorValue(mContext, mRomVersion, isApplyGlobalTheme()));
                setDividerColorStateTinitInternal(VListPopupWindowUtils.romMergeItemDivider_colorValue(mContext, mRomVersion, isApplyGlobalTheme()));
            }
        }

        if(mCustomPoupWindowBackground == null){
            setListPopupWindowBackgroundColor(DrawableUtils.getColor(mContext, mDefaultBackGroundColorResId));
        }

        int highlightColor = ListUtils.getIntOrDefault(systemColors, 2, 0);
        if(highlightColor != 0){
            updateSystemColorChoiceMode(highlightColor);
            mItemHighLightMananger.setDefaultHightColor(highlightColor);//高亮颜色和点击颜色保持一致
        }
    }

    private void updateSystemColorChoiceMode(int systemThemeColor) {
        // Respects caller-set colours, and changes only the tick and tint styles; the BG style
        // does not use the tick tint.
        if(!isUseDefaultItemColorTint) return;
        if (mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TICK ||
                mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TICK_NOT_TINT_ICON
                || mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TINT_ITEM
                || mChoiceModeUIType == CHOICE_MODE_UI_TYPE_TINT_ITEM_NOT_TINT_ICON) {
            mItemTickColorTint = generateStateListColors(itemTextStateColorDefault, systemThemeColor);
        }
    }

    /**
     * Night palette indices: 6 for dividers, 5 for background and 1 for highlight. A 0 value keeps
     * the current or default colour.
     */
    @Override
    public void setSystemColorNightModeRom14(int[] systemColors) {
        int dividerColor = ListUtils.getIntOrDefault(systemColors, 6, 0);
        if (mMenuAdapter != null) {
            if(mFollowDividerSystemColor && dividerColor != 0){
                setNormalDividerColorStateInternal(dividerColor);
                setDividerColorStateTinitInternal(dividerColor);
            } else {
                setNormalDividerColorStateInternal(VListPopupWindowUtils.romMergeItemNormalDivider_colorValue(mContext, mRomVersion, isApplyGlobalTheme()));
                setDividerColorStateTinitInternal(VListPopupWindowUtils.romMergeItemDivider_colorValue(mContext, mRomVersion, isApplyGlobalTheme()));
            }
        }

        int bagroundColor = ListUtils.getIntOrDefault(systemColors, 5, 0);
        if(mCustomPoupWindowBackground == null && bagroundColor != 0){
            setListPopupWindowBackgroundColor(bagroundColor);
        }
        int highlightColor = ListUtils.getIntOrDefault(systemColors, 1, 0);
        if(highlightColor != 0){
            updateSystemColorChoiceMode(highlightColor);
            mItemHighLightMananger.setDefaultHightColor(highlightColor);//高亮颜色和点击颜色保持一致
        }
    }

    /**
     * Builds all colours from the dynamic palette: neutral tones for background, text, divider and
     * pressed state, a primary tone for highlight, and the scrollbar at a quarter of the pressed
     * tone's alpha.
     */
    @Override
    public void setMyDynamicColor() {
        final int item_bg_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_BACKGROUND);
        final int item_tint_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_TEXT);
        int diviver_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL,
                VThemeIconUtils.TONE_DIVIDER);
        int item_highlight_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_PRIMARY, VThemeIconUtils.TONE_HIGHLIGHT);
        // 滚动条颜色为系统色的25%透明度
        int handle_col = plusAlpha(VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_PRESSED), 0.25f);
        final int pressed_bg_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_PRESSED);
        if (mCustomPoupWindowBackground == null) {
            setListPopupWindowBackgroundColor(item_bg_color);
        }
        // Selected and unselected states get the same colour, so selection does not change text
        // colour here.
        mItemTextColorTint = mItemIconColorTint = generateStateListColors(item_tint_color, item_tint_color);
        if (mMenuAdapter != null) setDividerColorStateTinitInternal(diviver_color);

        updateSystemColorChoiceMode(item_highlight_color);

        mItemHighLightMananger.setDefaultHightColor(item_highlight_color);
        setVerticalScrollBarThumbDrawable(ColorStateList.valueOf(handle_col));
        if (mMenuAdapter != null) mMenuAdapter.setDefaultPreseedBgColor(pressed_bg_color);
    }

    /**
     * Scales the alpha channel and keeps RGB. Example: 0xFF202020 with 0.25 gives 255 × 0.25 = 63
     * after truncation, so 0x3F202020.
     */
    private int plusAlpha(int intColor, float alpha) {
        int alphaValue = Color.alpha(intColor);
        int colorValue = intColor & 0xFFFFFF;
        int newAlpha = (int) (alphaValue * alpha) << 24;
        return newAlpha | colorValue;
    }

    /**
     * Night counterpart of setMyDynamicColor. The background comes from the default resource,
     * dividers are the pressed tone at 0.2 alpha, and the scrollbar is at 0.3.
     */
    @Override
    public void setMyDynamicColorNightMode() {
        int bagroundColor = DrawableUtils.getColor(mContext, mDefaultBackGroundColorResId);
        final int item_tint_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_PRESSED);
        int diviver_color = plusAlpha(VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_PRESSED), 0.2f);
        int item_highlight_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_PRIMARY, VThemeIconUtils.TONE_HIGHLIGHT_NIGHT);
        int handle_col = plusAlpha(VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_PRESSED), 0.3f);
        final int pressed_bg_color = VThemeIconUtils.getPaletteColor(mContext, VThemeIconUtils.PALETTE_NEUTRAL, VThemeIconUtils.TONE_PRESSED_NIGHT);
        if (mCustomPoupWindowBackground == null) setListPopupWindowBackgroundColor(bagroundColor);
        else setListPopupWindowBackground(mCustomPoupWindowBackground);
        mItemTextColorTint = mItemIconColorTint = generateStateListColors(item_tint_color, item_tint_color);
        if (mMenuAdapter != null) setDividerColorStateTinitInternal(diviver_color);

        updateSystemColorChoiceMode(item_highlight_color);

        mItemHighLightMananger.setDefaultHightColor(item_highlight_color);
        setVerticalScrollBarThumbDrawable(ColorStateList.valueOf(handle_col));
        if (mMenuAdapter != null) mMenuAdapter.setDefaultPreseedBgColor(pressed_bg_color);
    }

    public int getMaterialUIMode() {
        return materialUIMode;
    }

    /**
     * 设置是否支持自定义背景虚化功能
     * @param suportCustomBackgroundBlur true支持 #false不支持
     */
    public void setSuportCustomBackgroundBlur(boolean suportCustomBackgroundBlur) {
        // Stored for updateBlur, where it decides whether a custom background still blocks blur.
        if (suportCustomBackgroundBlur ==isSuportCustomBackgroundBlur)return;
        this.isSuportCustomBackgroundBlur = suportCustomBackgroundBlur;
    }

    /**
     * Rounds the popup corners with the ROM radius, then requests blur. The flag after the theme
     * flag is true only when a custom background exists and custom-background blur is off. On
     * success the list background is cleared; on failure the given drawable becomes the container
     * background.
     */
    private void updateBlur(Drawable blurBackground) {
        if (popBackgroundView == null) return;
        float radius = DrawableUtils.getDimensionPx(mContext, VListPopupWindowUtils.romMergeSystemFilletRadiusResId(mContext, mRomVersion));
        ViewCornerUtils.setCornerRadius(popBackgroundView, radius);
        VBlurMaterial blurMaterial = new VBlurMaterial(radius);
        getBlurParams().setMaterial(blurMaterial).setNeedG2Style(0);

        final Drawable finalBlurBackground = blurBackground;
        BlurUtils.applyBlur(popBackgroundView, 3, getBlurParams(), true, isViewBlurEnabled,
                isApplyGlobalTheme , !(mCustomPoupWindowBackground == null || isSuportCustomBackgroundBlur), getMaterialUIMode() ,
                new BlurSuccessCallback() {
                    @Override
                    public void isBlurSuccess(boolean isSuccess) {
                        isBlurSuccess = isSuccess;
                        if (getListView() != null) getListView().setBackground(null);
                        // 虚化失败时使用背景drawable
                        if (!isBlurSuccess) popBackgroundView.setBackground(finalBlurBackground);
                    }
                });
    }

    public VBlurParams getBlurParams() {
        // Recreated lazily if it was ever set to null.
        if(blurParams == null) blurParams = new VBlurParams();
        return blurParams;
    }

    /**
     * A 200 ms animator with a symmetric cubic curve; each frame writes the animated value to the
     * anchor's alpha.
     */
    private void initIconAlphaAnim() {
        final long duration = 200;
        PathInterpolator cubicInterpolator = new PathInterpolator(0.33f, 0, 0.67f, 1f);
        mShowAnimator = ValueAnimator.ofFloat();
        mShowAnimator.setDuration(duration);
        mShowAnimator.setInterpolator(cubicInterpolator);

        mShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float iconAlpha = (float) animation.getAnimatedValue();
                if(getAnchorView() != null) getAnchorView().setAlpha(iconAlpha);
            }
        });
    }

    private void menuIconAlphaAnim (View view, boolean isShowIn) {
        if (view == null) return;
        if (isShowIn) {
            // Showing fades the anchor from 1.0 to 0.3 and hiding fades it back.
            mShowAnimator.setFloatValues(1.0f, 0.3f);
        } else {
            mShowAnimator.setFloatValues(0.3f, 1.0f);
        }
        mShowAnimator.start();
    }

    /**
     *  更换锚点显示状态
     *  与{@link VListPopupWindow#setAnchorViewSelectedWhenPop(boolean)} 冲突
     * @param show 是否显示
     */
    public void updateAnchorViewSelected(boolean show) {
        // Gated by setUpdateAnchorViewSelector; no anchor also means nothing to do.
        if (!updateAnchorViewSelector) {
            return;
        }
        if(getAnchorView() == null) {
            return;
        }
        updateSelecteAnimation(show);
        // Installed only when the anchor has no delegate. It reports the anchor as never selected,
        // so the visual selected state is not announced.
        if (ViewCompat.getAccessibilityDelegate(getAnchorView()) == null) {
            ViewCompat.setAccessibilityDelegate(getAnchorView(),
                    new androidx.core.view.AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(final View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.setSelected(false);
                        }
                    });
        }
    }

    private void updateSelecteAnimation(boolean show) {
        if (!isAnchorViewSelectedWhenPop) {
            return;
        }

        if (mNeedAnchorAlphaAnim) {
            menuIconAlphaAnim(getAnchorView(), show);
            return;
        }
        // Clears the previous anchor's selected state once, then forgets it.
        if (mPreAnchorViewWK != null && mPreAnchorViewWK.get() != null) {
            View preAnchorView = mPreAnchorViewWK.get();
            if (preAnchorView != null) {
                preAnchorView.setSelected(false);
                mPreAnchorViewWK = null;
            }
        }

        if (show) {
            // Reads the press animator stored on the anchor's tag. Without one, the anchor is
            // selected at once.
            Object tempOject = ViewUtils.getViewTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_down_animator_rom14);
            if(!(tempOject instanceof ValueAnimator)){
                getAnchorView().setSelected(true);
                return;
            }
            mAnchorViewDownAnimator = (ValueAnimator) tempOject;
            if (mAnchorViewDownAnimatorListener != null) {
                mAnchorViewDownAnimator.removeListener(mAnchorViewDownAnimatorListener);
            }

            // Selects the anchor when the press animation ends or is cancelled, so the selection
            // does not fight the running press effect.
            mAnchorViewDownAnimatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getAnchorView().setSelected(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    getAnchorView().setSelected(true);
                }
            };
            mAnchorViewDownAnimator.addListener(mAnchorViewDownAnimatorListener);

            // Selects immediately when the animator is not running, or has not started and sits at
            // fraction 0.
            if(!mAnchorViewDownAnimator.isRunning()) getAnchorView().setSelected(true);
            if(!mAnchorViewDownAnimator.isStarted() && mAnchorViewDownAnimator.getAnimatedFraction() == .0f) getAnchorView().setSelected(true);
            // Writes 0 into the anchor's release-duration tag while the popup is open; the hide
            // path sets it back to null.
            ViewUtils.setViewTagValue(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14, 0);

        } else {
            Object tempOject = ViewUtils.getViewTag(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_up_animator_rom14);
            if(!(tempOject instanceof ValueAnimator)){
                getAnchorView().setSelected(false);
                return;
            }
            mAnchorViewUpAnimator = (ValueAnimator) tempOject;
            if (mAnchorViewUpAnimatorListener != null) {
                mAnchorViewUpAnimator.removeListener(mAnchorViewUpAnimatorListener);
            }

            // On hide, the anchor is deselected as the release animation starts.
            mAnchorViewUpAnimatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getAnchorView().setSelected(false);
                }
            };
            mAnchorViewUpAnimator.addListener(mAnchorViewUpAnimatorListener);

            if(mAnchorViewUpAnimator.isRunning()) getAnchorView().setSelected(false);

            ViewUtils.setViewTagValue(getAnchorView(), com.torviria.core.R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14, null);

            // Drops the press listener so a late press-animation end cannot select the anchor
            // again.
            if (mAnchorViewDownAnimator != null && mAnchorViewDownAnimatorListener != null) {
                mAnchorViewDownAnimator.removeListener(mAnchorViewDownAnimatorListener);
                mAnchorViewDownAnimatorListener = null;
                mAnchorViewDownAnimator = null;
            }

            // Plays the release animation with a 250 ms duration if it is not already running.
            if(!mAnchorViewUpAnimator.isRunning()){
                mAnchorViewUpAnimator.setDuration(250L);
                mAnchorViewUpAnimator.start();
            }
        }
    }

    /**
     * Views of one row, looked up once when the row is inflated and stored as its tag. A field is
     * null when the content layout lacks that id.
     */
    public static final class ListMenuHolder {
        View itemView;
        TextView menuTitle;
        ImageView menuLefticon, menuRighticon, menuDot, menuRightSelectedIcon;
        View menuDivider, normalMenuDivider, itemContent,itemViewWithDot;

        private ListMenuHolder(View viewItem) {
            itemView = viewItem;
            itemContent = viewItem.findViewById(R.id.item_content);
            itemViewWithDot = viewItem.findViewById(R.id.item_content_with_dot);
            menuTitle = viewItem.findViewById(R.id.item_title);
            menuLefticon = viewItem.findViewById(R.id.left_icon);
            menuRighticon = viewItem.findViewById(R.id.right_icon);
            menuRightSelectedIcon = viewItem.findViewById(R.id.right_selected_icon);
            menuDot = viewItem.findViewById(R.id.dot);
            menuDivider = viewItem.findViewById(R.id.item_divider);
            normalMenuDivider = viewItem.findViewById(R.id.item_normal_divider);
        }
    }

    private static void setLeftRightImageTintList(ImageView iv, ColorStateList cl, Drawable leftIcon) {
        // Only VListPopupWindowImageView gets tinted, and only when the item has that icon.
        if (iv instanceof VListPopupWindowImageView && leftIcon != null) {
            ((VListPopupWindowImageView) iv).setImageTintListTorviRia(cl);
        }
    }

    /**
     * Binds items to rows, reading the outer popup's tint, size and choice fields on every
     * getView.
     */
    public final class MenuAdapter extends BaseAdapter {

        private List<VDropDownListItem> mDropDownListItems = new ArrayList<>();
        private ColorStateList mDividerColorStateTinit;
        private ColorStateList mNormalDividerColorStateTint;
        private LayoutInflater mLayoutInflater;
        /**
         * Starts at the ROM pressed colour and is replaced by theme callbacks through
         * setDefaultPreseedBgColor.
         */
        private int defaultPreseedBgColor = VListPopupWindowUtils.getItemClickBackground(mContext, mRomVersion, isApplyGlobalTheme());

        private MenuAdapter() {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        public void updateItems(List<VDropDownListItem> items) {
            // Replaces the contents of the adapter's own list; the item objects are shared with
            // the popup's list.
            ListUtils.replaceAll(mDropDownListItems, items);
        }

        @Override
        public int getCount() {
            return mDropDownListItems.size();
        }

        @Override
        public Object getItem(int position) {
            return ListUtils.get(mDropDownListItems, position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, not the item's own id.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: one item gives TYPE_ONE_ITEM; three items give TOP, MIDDLE, BOTTOM.
            int itemViewType = TYPE_MIDDLE_ITEM;
            if (position == 0) {
                itemViewType = TYPE_TOP_ITEM;
                if (getCount() == 1) {
                    itemViewType = TYPE_ONE_ITEM;
                }
            } else if (position == getCount() - 1) {
                itemViewType = TYPE_BOTTOM_ITEM;
            }

            return itemViewType;
        }

        public void setDividerColorStateTinit(ColorStateList ditiver_color) {
            mDividerColorStateTinit = ditiver_color;
        }

        public void setNormalDividerColorStateTint(ColorStateList dividerColorList) {
            mNormalDividerColorStateTint = dividerColorList;
        }

        /**
         * Inflates a row layout by position type only for new rows, fills in the content stub and
         * caches the holder. Every call then re-applies padding, text, icons, dot, dividers,
         * enabled state, pressed background and accessibility, so recycled rows never keep stale
         * values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View byViewItem = convertView;
            int itemViewType = getItemViewType(position);
            ListMenuHolder listMenuHolder;
            if (convertView == null) {
                if (itemViewType == TYPE_TOP_ITEM) {
                    // Inflated with a null root, which is why measureViewWidth supplies layout
                    // params.
                    byViewItem = mLayoutInflater.inflate(R.layout.torviria_vlistpopupwindow_item_top_padding_rom13_0, null);
                } else if (itemViewType == TYPE_BOTTOM_ITEM) {
                    byViewItem = mLayoutInflater.inflate(R.layout.torviria_vlistpopupwindow_item_bottom_padding_rom13_0, null);
                } else if (itemViewType == TYPE_ONE_ITEM) {
                    byViewItem = mLayoutInflater.inflate(R.layout.torviria_vlistpopupwindow_item_top_bottom_padding_rom13_0, null);
                } else {
                    byViewItem = mLayoutInflater.inflate(R.layout.torviria_vlistpopupwindow_item_no_padding_rom13_0, null);
                }
                //填充item的内容布局
                ViewUtils.inflateContentLayout(byViewItem, R.id.vlistpopupwindow_vs_item_merge_content, mItemContentLayoutResId);
                listMenuHolder = new ListMenuHolder(byViewItem);
                byViewItem.setTag(listMenuHolder);
            } else {
                // ListView passes back only rows of the same view type, so the cached holder
                // matches the layout.
                listMenuHolder = (ListMenuHolder) byViewItem.getTag();
            }
            final boolean romMergeLandStyle_canUseLandStyle = VListPopupWindowBaseUtils.romMergeLandStyle_canUseLandStyle(mRomVersion, isUseLandStyleWhenOrientationLand, mResponsiveState);
            // Index 0 is the start padding and index 1 the top/bottom padding, chosen by ROM,
            // responsive state, landscape style and row type.
            int[] padding_TopBottom = VListPopupWindowUtils.romMergeItemHeightPaddingTopBottom(mContext, mRomVersion, mResponsiveState, romMergeLandStyle_canUseLandStyle, itemViewType);

            // Below ROM 15 the padding goes on the content view; from 15 it goes on the dot
            // container below.
            if(mRomVersion < 15f){
                ViewUtils.setPaddingStart(listMenuHolder.itemContent, padding_TopBottom[0]);
                ViewUtils.setPaddingTop(listMenuHolder.itemContent, padding_TopBottom[1]);
                ViewUtils.setPaddingBottom(listMenuHolder.itemContent, padding_TopBottom[1]);
            }

            //按item所在位置设置上下内边距
            if(itemViewType == TYPE_ONE_ITEM){
                // Below ROM 15, the top row pads only its top, the bottom row only its bottom, and
                // middle rows get none. From ROM 15 every row pads both.
                ViewUtils.setPaddingTop(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
                ViewUtils.setPaddingBottom(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
            }else if(itemViewType == TYPE_TOP_ITEM){
                ViewUtils.setPaddingTop(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
                if(mRomVersion >= 15f) ViewUtils.setPaddingBottom(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
            }else if(itemViewType == TYPE_BOTTOM_ITEM){
                if(mRomVersion >= 15f) ViewUtils.setPaddingTop(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
                ViewUtils.setPaddingBottom(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
            }else{
                if(mRomVersion >= 15f) {
                    ViewUtils.setPaddingTop(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
                    ViewUtils.setPaddingBottom(listMenuHolder.itemViewWithDot, padding_TopBottom[1]);
                }
            }

            ((VListItemView) listMenuHolder.itemView).setHandler(mHandler);

            // The item at this position is expected to exist; its title and flags are read
            // directly.
            final VDropDownListItem itemData = (VDropDownListItem) ListUtils.get(mDropDownListItems, position);
            ViewUtils.setTextContent(listMenuHolder.menuTitle, itemData.getTitle());
            ViewUtils.setMarginBottom(listMenuHolder.menuTitle, VListPopupWindowUtils.romMergeItemTitleMarginBottom(mContext, mRomVersion));
            // A caller size in pixels takes priority over the ROM size.
            if(mItemTextSize != -1) {
                ViewUtils.setTextSizeCompat(listMenuHolder.menuTitle, TypedValue.COMPLEX_UNIT_PX, mItemTextSize);
            } else {
                int itemTextSize = VListPopupWindowUtils.romMergeItemTextSize(mContext);
                ViewUtils.setTextSizeCompat(listMenuHolder.menuTitle, TypedValue.COMPLEX_UNIT_PX, itemTextSize);
            }
            if(mMaxFontLevel != -1) FontUtils.limitFontLevel(mContext, listMenuHolder.menuTitle, mMaxFontLevel);
            TextStyleUtils.applyTextStyle(listMenuHolder.menuTitle);

            // An icon view is shown only when the item has that icon.
            ViewUtils.setViewVisibility(listMenuHolder.menuLefticon, itemData.getLeftIcon() != null ? View.VISIBLE : View.GONE);
            ViewUtils.setViewVisibility(listMenuHolder.menuRighticon, itemData.getRightIcon() != null ? View.VISIBLE : View.GONE);
            ViewUtils.setImageDrawableCompat(listMenuHolder.menuLefticon, itemData.getLeftIcon());
            ViewUtils.setImageDrawableCompat(listMenuHolder.menuRighticon, itemData.getRightIcon());
            //如果没有大小设置就用默认大小
            if (mLeftIconViewWidthHeight != null) {
                ViewUtils.setViewSize(listMenuHolder.menuLefticon, mLeftIconViewWidthHeight, mLeftIconViewWidthHeight);
            } else {
                int eachWidth_Height = VListPopupWindowUtils.romMergeItemStartIconWidthHeight(mContext);
                ViewUtils.setViewSize(listMenuHolder.menuLefticon, eachWidth_Height, eachWidth_Height);
            }

            if (mRightIconViewWidthHeight != null) {
                ViewUtils.setViewSize(listMenuHolder.menuRighticon, mRightIconViewWidthHeight, mRightIconViewWidthHeight);
            } else {
                int eachWidth_Height = VListPopupWindowUtils.romMergeItemEndIconWidthHeight(mContext);
                ViewUtils.setViewSize(listMenuHolder.menuRighticon, eachWidth_Height, eachWidth_Height);
            }
            // Spacing between the left icon and the title comes from the ROM value.
            int marginEnd = VListPopupWindowUtils.romMergeItemStartIconMarginEnd(mContext);
            ViewUtils.setMarginEnd(listMenuHolder.menuLefticon, marginEnd);

            //选中效果
            updateAdapterItemSelected(listMenuHolder, itemData);

            // A visible dot also switches the content's end margin to the larger dot dimension.
            listMenuHolder.menuDot.setVisibility(itemData.getShowDot() ? View.VISIBLE : View.GONE);
            int itemContentMarginEnd = DrawableUtils.getDimensionPx(mContext,(itemData.getShowDot() ? R.dimen.torviria_vlistpopupwindow_item_margin_end_showdot_rom13_5 : R.dimen.torviria_vlistpopupwindow_item_margin_end_rom13_5));
            ViewUtils.setMarginEnd(listMenuHolder.itemContent, itemContentMarginEnd);

            //普通分割线只在非海外且rom15及以上显示,与分割线互斥
            if (!mIsOverSeas && mRomVersion >= 15f) {
                // The normal divider shows exactly when the item's divider flag is off, so the two
                // dividers never appear together; this applies only on non-overseas ROM 15+.
                View normalMenuDivider = listMenuHolder.normalMenuDivider;
                if (normalMenuDivider != null) {
                    ViewUtils.setViewVisibility(normalMenuDivider, !itemData.getShowDivider() ? View.VISIBLE : View.GONE);
                    if (ViewUtils.isViewShown(listMenuHolder.normalMenuDivider)) {
                        ViewUtils.setViewTint(listMenuHolder.normalMenuDivider, mNormalDividerColorStateTint);
                    }
                }
            }
            ViewUtils.setViewVisibility(listMenuHolder.menuDivider, itemData.getShowDivider() ? View.VISIBLE : View.GONE);

            if (ViewUtils.isViewShown(listMenuHolder.menuDivider)) {
                ViewUtils.setViewTint(listMenuHolder.menuDivider, mDividerColorStateTinit);
                // The divider gets ROM top and bottom margins. Off overseas ROMs it also gets the
                // start/end margins and height read in the constructor.
                int topBottomDividerMarginStartEnd = VListPopupWindowBaseUtils.romMergeItemsDivider_marginTopBottom(mContext, mRomVersion, mResponsiveState, romMergeLandStyle_canUseLandStyle, mIsOverSeas);
                ViewUtils.setMarginTopBottom(listMenuHolder.menuDivider, topBottomDividerMarginStartEnd, topBottomDividerMarginStartEnd);
                if (!mIsOverSeas) {
                    ViewUtils.setMarginStartEnd(listMenuHolder.menuDivider, mDividerMarginStartEnd[0], mDividerMarginStartEnd[1]);
                    ViewUtils.setViewHeight(listMenuHolder.menuDivider, mDividerHeight);
                }
            }

            // Disabled rows are drawn at 30% alpha and disabled for input.
            listMenuHolder.itemViewWithDot.setAlpha(itemData.isItemEnable() ? 1f : .3f);
            listMenuHolder.itemView.setEnabled(itemData.isItemEnable());
            VListItemSelectorDrawable innerDrawable;
            // Pressed colour priority: caller tint, then global-theme colour, then the default. If
            // the global-theme colour equals the no-theme colour, black at alpha 51 is used
            // instead.
            if(mCostumItemColorSelectorTint != null) {
                innerDrawable = new VListItemSelectorDrawable(mContext);
                innerDrawable.setColor(mCostumItemColorSelectorTint);
            } else if(isApplyGlobalTheme) {
                int noSysThemeColor = DrawableUtils.getColor(mContext, R.color.torviria_vlistpopupwindow_item_background_selector_color_rom13_0);
                noSysThemeColor = noSysThemeColor == DrawableUtils.getColor(mContext, R.color.torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom13_0) ? DrawableUtils.withAlpha(Color.BLACK, 51) : noSysThemeColor;
                innerDrawable = new VListItemSelectorDrawable(mContext);
                innerDrawable.setColor(ColorStateList.valueOf(noSysThemeColor));
            } else {
                innerDrawable = new VListItemSelectorDrawable(mContext, defaultPreseedBgColor);
            }
            // Only the BG style paints a selected background, so tick and tint styles do not also
            // fill selected rows.
            innerDrawable.setNeedSelectorStateBg(mChoiceModeUIType == CHOICE_MODE_UI_TYPE_BG);
            ViewUtils.setViewBackground(listMenuHolder.itemViewWithDot, innerDrawable);
            // Sets hover state for mouse pointers only, excluding stylus. Returning false lets
            // normal hover handling continue.
            listMenuHolder.itemViewWithDot.setOnHoverListener(new View.OnHoverListener() {
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    // 鼠标悬停时主动更新hovered状态
                    if(event.isFromSource(InputDevice.SOURCE_MOUSE)
                            && event.getToolType(event.getActionIndex()) != MotionEvent.TOOL_TYPE_STYLUS){
                        switch (event.getAction()){
                            case MotionEvent.ACTION_HOVER_ENTER:
                                v.setHovered(true);
                                break;
                            case MotionEvent.ACTION_HOVER_EXIT:
                                v.setHovered(false);
                                break;
                        }
                    }
                    return false;
                }
            });
            // Selection, click and long-click actions are exposed only when both the list and the
            // item are enabled; a selected item offers clear-selection instead of select.
            listMenuHolder.itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    boolean actionEnabled = parent.isEnabled() && itemData.isItemEnable();
                    if (itemData.isItemSelected()) {
                        info.setSelected(true);
                        addAccessibilityActionIfEnabled(info, actionEnabled,
                                AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_SELECTION);
                    } else {
                        addAccessibilityActionIfEnabled(info, actionEnabled,
                                AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
                    }

                    if (!host.hasExplicitFocusable()) {
                        info.setClickable(actionEnabled);
                        addAccessibilityActionIfEnabled(info, actionEnabled,
                                AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    }

                    if (parent.isLongClickable()) {
                        info.setLongClickable(actionEnabled);
                        addAccessibilityActionIfEnabled(info, actionEnabled,
                                AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK);
                    }
                }
            });
            // The item's own hook runs last, so it can override anything bound above.
            itemData.inflateItemView(listMenuHolder.menuLefticon, listMenuHolder.menuRighticon, listMenuHolder.menuTitle, listMenuHolder.itemContent, listMenuHolder.itemView);
            return byViewItem;
        }

        @Override
        public boolean isEnabled(int position) {
            VDropDownListItem itemData = (VDropDownListItem) ListUtils.get(mDropDownListItems, position);
            // Without an item at that position, the base adapter's answer is used.
            if (itemData == null) return super.isEnabled(position);
            return itemData.isItemEnable();
        }

        public void setDefaultPreseedBgColor(int preseedColor) {
            this.defaultPreseedBgColor = preseedColor;
        }
    }

    private void addAccessibilityActionIfEnabled(AccessibilityNodeInfo info, boolean actionEnabled,
                                                 AccessibilityNodeInfo.AccessibilityAction action) {
        if (actionEnabled) {
            info.addAction(action);
        }
    }

    /**
     * Installed fresh on each show and detached on its first callback. When the popup closed
     * without dismiss() (for example an outside touch), it calls dismiss() so this class's own
     * close handling runs. It then resets state, deselects the anchor, removes the focus listener
     * and notifies every listener in the set.
     */
    public final class VListPopupDimissListener implements PopupWindow.OnDismissListener {

        private boolean hasCallDimiss;
        private VListPopupDimissListener() {
        }

        @Override
        public void onDismiss() {
            if(mVListPopupDismissListener == null) return;
            // Clearing the field first makes a nested dismiss() skip flagging, and guards against
            // running twice.
            mVListPopupDismissListener = null;
            setOnDimissListenerInternal(mVListPopupDismissListener);

            if (!hasCallDimiss) {  //不是通过dismiss方法关闭时(比如点击外部),补调dismiss
                VListPopupWindow.this.dismiss();
            }
            hasCallDimiss = false;
            isListViewSpringEffect = false;
            updateAnchorViewSelected(false);
            //移除焦点监听,下次show时重新监听
            if(getListView() != null && getListView().getParent() instanceof View){
                ((View)(getListView().getParent())).getViewTreeObserver().removeOnWindowFocusChangeListener(VListPopupWindow.this);
            }
            // Iterates a copy so listeners may unregister themselves during onDismiss.
            Set<PopupWindow.OnDismissListener> cpy = new HashSet<>();
            ListUtils.addAll(cpy, mDismissListenerSet);
            for (PopupWindow.OnDismissListener listener : cpy) {
                if (listener == null) continue;
                listener.onDismiss();
            }
        }
    }

    /**
     * Both methods default to no-ops. onPreShow runs after size, offsets and animation are decided
     * but before the platform show; onAftShow runs after the list has been styled.
     */
    public interface OnShowListener {
        default void onPreShow(VListPopupWindow listPopupWindow) {

        }

        default void onAftShow(VListPopupWindow listPopupWindow) {

        }
    }
}
