/*
 * A bottom navigation bar built on VNavigationBarViewInternal that reports a maximum of five
 * items, each holding unselected and selected icons as resource ids, drawables or Lottie
 * animations, stored per item view in mPropertyMap. Taps reach the listener installed in the
 * constructor: tapping the selected item goes to the per-item click listeners, and tapping another
 * item runs onNavigationItemSelected, which calls cancelLastItem on the old item,
 * selectCurrentItem on the new one and then callItemSelectedCallback; setItemSelected is the
 * programmatic route through the same helpers. Window insets store the navigation-bar height, and
 * onMeasure folds it into the bottom padding and the minimum height. Text colors come from the
 * theme callbacks in updateSystemColor, the background from the blur result in refreshBlur, and
 * badges from VBadgeDrawable, with some of its private fields set by reflection.
 */
package com.torviria.widget.navigation;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.torviria.core.blur.VBlurParams;
import com.torviria.core.utils.BlurUtils;
import com.torviria.core.utils.DensityUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.NavigationBarUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.TypefaceUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.navigation.navigation.VMenu;
import com.torviria.widget.navigation.navigation.VNavMenuItem;
import com.torviria.widget.responsive.BaseStateManager;
import com.torviria.widget.responsive.IResponsive;
import com.torviria.widget.responsive.ResponsiveCalculate;
import com.torviria.widget.responsive.ResponsiveState;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;
import com.torviria.widget.vbadgedrawable.internal.VTextDrawableHelper;
import com.torviria.widget.vbadgedrawable.resources.VTextAppearance;
import com.vivo.widget.hover.HoverEffect;
import com.vivo.widget.hover.scene.SegmentScene;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.content.ContextCompat;

import blur.BlurCallback;

public class VBottomNavigationView extends VNavigationBarViewInternal implements IResponsive {
    private final static String TAG = "vbottomnavigationview_5.0.2.1";

    /**
     * Value returned by getMaxItemCount; nothing in this class checks it when items are added.
     */
    public static final int MAX_ITEM_COUNT = 5;
    /**
     * Icon set per item view, used to redraw an item when it gains or loses selection;
     * selectCurrentItem and cancelLastItem do nothing for an item missing from this map.
     */
    protected final Map<VNavMenuItem, LottieAttribute> mPropertyMap = new HashMap<>();
    /**
     * Listeners run only when the item that is already selected is tapped again; a tap on any
     * other item goes through onNavigationItemSelected instead.
     */
    protected final Map<VNavMenuItem, OnItemClickListener> mItemClickMap = new HashMap<>();
    /**
     * Next sequential item id, starting at 0; the add methods use it only when mUseItemNativeID is
     * false.
     */
    protected int mMenuItemNextId = 0;
    /**
     * Item whose icon currently shows the selected state, compared by reference; it is null until
     * the first selection.
     */
    protected VNavMenuItem mCurrentSelectedItem;
    protected OnItemSelectedListener mItemSelectedListener;
    /**
     * Read once at construction; updateSystemColor passes it to VThemeIconUtils.setSystemColor,
     * and setFollowSystemColor changes it for later calls.
     */
    protected boolean mIsFollowSystemColor = VThemeIconUtils.getFollowSystemColor();
    protected int mMaxFontLevel = 4;
    /**
     * When true, onInterceptTouchEvent claims every touch, so no item receives taps.
     */
    protected boolean mIsInterceptClick = false;
    /**
     * Gate for refreshNightMode; setNightMode and setAutoNightMode set it whenever their mode is
     * above 0.
     */
    protected boolean shouldAutoUpdateColor = false;
    /**
     * When true, onNavigationItemSelected rebuilds the icon sets of both the old and the new item
     * so that only their Lottie drawables remain.
     */
    protected boolean isNeedClearRes;
    /**
     * The four badge values are read once in the constructor and applied to each badge created by
     * addMenuBadge.
     */
    protected final int mBadgeColor;
    protected final int mBadgeTextColor;
    protected final int mBadgeRadiusWithoutText;
    protected final int mBadgeRadiusWithText;
    protected boolean mCustomBackground;
    /**
     * Divider view added at child index 0; the theme callbacks recolor it only while it is
     * VISIBLE.
     */
    protected View mLine;

    private boolean isApplyTheme = false;
    /**
     * Minimum height of the menu layout; makeMinHeightSpec adds the top and bottom padding to it
     * to get this view's minimum height.
     */
    private int itemMinHeight = 0;
    private boolean isUseCardStyle = false;
    private boolean mAutoTheme;
    private float mRomversion = -1;
    /**
     * Last result reported by refreshBlur; setViewDefaultColor restores backgroundRes only when
     * this is false, and onResponsiveLayout reapplies blur only when it is true.
     */
    private boolean isBlurSuccess = false;
    /**
     * Static, so it is shared by every instance; the constructor and setBlurEnable overwrite it,
     * and the last view to do so decides the value the others read.
     */
    static boolean mIsAdapterBlur = BlurUtils.isSupportBlur() && BlurUtils.isAdapterBlurSupported();
    private VBlurParams blurParams = new VBlurParams();
    /**
     * Drawable resource shown whenever blur is not applied; setBackgroundResource, setCardStyle
     * and the constructor update it.
     */
    private int backgroundRes;

    private boolean mUseItemNativeID;
    private GradientDrawable mGradientDrawable;
    private int mNavigationBlurContentType;
    private boolean isAddHorizontalAvoidanceBar = false;

    private ResponsiveState mResponsiveState;
    private final BaseStateManager mBaseStateManager;
    /**
     * Bottom navigation-bar inset from the last onApplyWindowInsets call, in pixels.
     */
    private int mNavigationInsetBottom;
    /**
     * Bottom padding from before any inset is added; makeMinHeightSpec rebuilds the padding from
     * this value on each measure, so the inset is not added again on every pass.
     */
    private int mDefaultPaddingBottom;
    /**
     * Decides whether getNavigationBottomPadding returns the navigation-bar inset or 0.
     */
    private boolean isBottomNavigationVIewFitSystemBarHeight;

    private HoverEffect mHoverEffect;

    public VBottomNavigationView(@NonNull Context context) {
        this(context, null);
    }

    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.VbottomNavigationStyle);
    }

    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("RestrictedApi")
    public VBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Registers this view with the state manager; onBindResponsive and onResponsiveLayout
        // receive the responsive state from it.
        mBaseStateManager = new BaseStateManager();
        mBaseStateManager.bindResponsive(this);

        mRomversion = RomVersionUtils.getRomVersion(context);
        isApplyTheme = GlobalThemeUtils.isGlobalThemeEnabled(context);
        // The divider takes its height and color from resource ids that depend on the ROM version,
        // so mRomversion must be read before this point.
        mLine = new View(mContext);
        int minHeight = 0;
        int minHeightResId = 0;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DrawableUtils.getDimensionPixelSize(mContext, VBottomNavigationResUtils.getLineHeight(mRomversion)));
        mLine.setBackgroundColor(ContextCompat.getColor(mContext, VBottomNavigationResUtils.getLineColor(mRomversion)));
        mLine.setVisibility(View.VISIBLE);
        addView(mLine, 0, params);
        ViewHelper.setNightMode(mLine, 0);
        TypedArray mTypedArray;
        // With the global theme on, attributes are read directly; otherwise they are read through
        // ResMapManager, which resolves them against its mapped resources.
        if (isApplyTheme) {
            mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.VNavigationBarView, defStyleAttr, defStyleRes);
        } else {
            mTypedArray = ResMapManager.obtainTypedArray(mContext, attrs, R.styleable.VNavigationBarView, defStyleAttr, defStyleRes);
        }
        mAutoTheme = mTypedArray.getBoolean(R.styleable.VNavigationBarView_vAutoTheme, true);
        isUseCardStyle = mTypedArray.getBoolean(R.styleable.VNavigationBarView_vIsCardStyle, false);
        // A missing android:background is passed as -1 to getBackgroundResId, which picks the
        // resource to use.
        backgroundRes = VBottomNavigationResUtils.getBackgroundResId(this, mTypedArray.getResourceId(R.styleable.VNavigationBarView_android_background, -1));
        itemTextColorRes = mTypedArray.getResourceId(R.styleable.VNavigationBarView_itemTextColor, 0);

        // 是否需要适配横屏屏幕如果有一般的虚拟导航栏
        isAddHorizontalAvoidanceBar = mTypedArray.getBoolean(R.styleable.VNavigationBarView_vAddHorizontalAvoidanceBar, false);
        // 全面屏虚拟导航的高度是否参与此 VBottomNavigationView 的高度计算
        isBottomNavigationVIewFitSystemBarHeight = mTypedArray.getBoolean(R.styleable.VNavigationBarView_vAdapterVerticalImmersive, false);

        mUseItemNativeID = mTypedArray.getBoolean(R.styleable.VNavigationBarView_vItemNativeID, false);
        // An explicit value of -1 leaves the blur params as they are, a missing attribute sets -1,
        // and setBlureContentType skips the write when the type does not change.
        if (mTypedArray.hasValue(R.styleable.VNavigationBarView_vNavigationBlurContentType)) {
            mNavigationBlurContentType = mTypedArray.getInt(R.styleable.VNavigationBarView_vNavigationBlurContentType, -1);
            if (mNavigationBlurContentType != -1) {
                setBlureContentType(mNavigationBlurContentType);
            }
        } else {
            setBlureContentType(-1);
        }

        // Only the library's default min height is adjusted. A pad gets 50dp; a phone or non-fold
        // device in landscape gets 50dp unless the activity counts as large-screen landscape; a
        // portrait phone keeps the default. Any other value is kept as given.
        if (mTypedArray.hasValue(R.styleable.VNavigationBarView_android_minHeight)) {
            minHeight = mTypedArray.getDimensionPixelSize(R.styleable.VNavigationBarView_android_minHeight, 0);
            minHeightResId = mTypedArray.getResourceId(R.styleable.VNavigationBarView_android_minHeight, 0);
            if (minHeight == getResources().getDimensionPixelSize(
                    VBottomNavigationResUtils.getBottomNavigationMinHeight())) {
                // 默认最小高度
                if (DeviceUtils.isPad()) {
                    minHeight = DensityUtils.dp2px(50f);
                } else {
                    boolean isHorizontalScreen = !DeviceUtils.isPad()
                            && !DeviceUtils.isFold()
                            && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    if (isHorizontalScreen) {
                        minHeight = DeviceUtils.isLargeScreenLandscape(ViewUtils.getActivity(mContext)) ? minHeight : DensityUtils.dp2px(50f);
                    }
                }
                if (LogUtil2.isDebugEnabled) {
                    LogUtil2.debug(TAG, "horizontal minHeight = " + minHeight);
                }
            } else {
                // 自定义最小高度
                if (LogUtil2.isDebugEnabled) {
                    LogUtil2.debug(TAG, "custom minHeight");
                }
            }

            // Runs only when android:minHeight is set; otherwise itemMinHeight stays 0 until
            // applyStyle or the pad branch below sets it.
            itemMinHeight = minHeight;
            getMenuLayout().setMinimumHeight(itemMinHeight);
        }

        // shouldDrawCompatibilityTopDivider returns false, so this divider is not added.
        if (shouldDrawCompatibilityTopDivider()) {
            addCompatibilityTopDivider(context);
        }
        // Recycled after the last attribute read; minHeightResId is a plain int, so it can still
        // be used below.
        mTypedArray.recycle();

        // On a pad whose min height came from the resource named with
        // origin_navigation_item_min_height, the 50dp chosen above is replaced with 58dp.
        if (DeviceUtils.isPad()) {
            if (minHeightResId != 0 && getResources().getResourceName(minHeightResId).contains("origin_navigation_item_min_height")) {
                // 设置pad默认minHeight高度
                itemMinHeight = DensityUtils.dp2px(58);
                getMenuLayout().setMinimumHeight(itemMinHeight);
            }
            // The same appearance is used for the active and inactive labels, so on a pad a label
            // keeps its text style when its item is selected.
            if (VBottomNavigationResUtils.getPadTextAppearance() != 0) {
                setItemTextAppearanceInactive(VBottomNavigationResUtils.getPadTextAppearance());
                setItemTextAppearanceActive(VBottomNavigationResUtils.getPadTextAppearance());
            }
        }
        setLabelVisibilityMode(1);
        setItemIconTintList(null);
        setItemHorizontalTranslationEnabled(false);

        // Badge colors and radii are fixed here and reused by every addMenuBadge call.
        mBadgeColor = ContextCompat.getColor(context, VBottomNavigationResUtils.getBadgeColor());
        mBadgeTextColor = ContextCompat.getColor(context, R.color.torviria_bottomnavigationview_item_badge_text_color_rom13);
        mBadgeRadiusWithText = context.getResources().getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_with_text_rom13_5);
        mBadgeRadiusWithoutText = context.getResources().getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_without_text_rom13_5);
        // A tap on the already-selected item builds a VMenu with that item's id and title for its
        // click listener and returns true. A tap on any other item runs the selection switch, and
        // returns true only if an OnItemSelectedListener has been set.
        getMenuLayout().setOnMenuItemClickListener(new OnMenuItemSelectedListener() {
            @Override
            public boolean onMenuItemSelected(VNavMenuItem item) {
                if (item.getItemId() == getSelectedItemId()) {
                    OnItemClickListener listener = mItemClickMap.get(item);
                    VMenu menu;
                    if (listener != null) {
                        menu = new VMenu();
                        menu.setItemId(item.getItemId());
                        menu.setTitle(item.getTitle());
                        listener.onItemClick(menu);
                    }
                    return true;
                } else {
                    LogUtil2.debug(TAG, "onMenuItemSelected selectedListener=" + mItemSelectedListener);
                    boolean isCanSelectItem = onNavigationItemSelected(item);
                    return mItemSelectedListener != null && isCanSelectItem;
                }
            }
        });

        // 设置左右边距
        refreshMarginStartEnd();
        // Must be captured before any inset padding is applied, because makeMinHeightSpec adds the
        // inset on top of this value.
        mDefaultPaddingBottom = getPaddingBottom();
        // Replaces the static value with a check against this view's context, then setBlurEnable
        // starts a blur attempt right away.
        mIsAdapterBlur = BlurUtils.isBlurSupported(getContext()) && BlurUtils.isAdapterBlurSupported();
        setBlurEnable(mIsAdapterBlur);
        ViewVersionMarker.markVersion(this, "5.0.2.1");

        // Pushes the root's current insets if they exist; when the root has no insets yet,
        // applyWindowInsets returns without doing anything.
        applyWindowInsets();

        ViewUtils.setClickListener(this, v -> {
        });

    }

    /**
     * Accepts only a boxed int other than 0 and -1; drawables and null give false. For example, an
     * endRes of 0 gives false, so setIcons moves on to the next candidate.
     */
    private static boolean isValidResId(Object icon) {
        return (icon instanceof Integer) && ((Integer) icon != 0) && (((Integer) icon) != -1);
    }

    /**
     * Only stores the flag; the new padding takes effect at the next measure pass.
     */
    public void adapterVerticalImmersive(boolean isBottomNavigationVIewFitSystemBarHeight) {
        this.isBottomNavigationVIewFitSystemBarHeight = isBottomNavigationVIewFitSystemBarHeight;
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return super.dispatchApplyWindowInsets(insets);
    }

    /**
     * Dispatches the root's current insets down the whole hierarchy, which runs this view's
     * onApplyWindowInsets with fresh values.
     */
    private void applyWindowInsets() {
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(getRootView());
        if (windowInsets == null) {
            return;
        }
        LogUtil2.info(TAG, "refreshFitSystemBarHeight: consumed = " + windowInsets.isConsumed());
        ViewCompat.dispatchApplyWindowInsets(rootView, windowInsets);
    }

    // 视图附加到窗口后再请求 insets
    private void requestApplyInsetsWhenAttached(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * The argument is not used; the current root insets are read again instead.
     */
    public void onApplyCustomWindowInsets(WindowInsetsCompat windowInsets) {
        applyWindowInsets();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // On API 30 and above, only the navigation-bar inset type is read; on API 29 the bottom of
        // the system-window insets is used; before that, getSystemWindowInsetBottom. requestLayout
        // makes onMeasure pick up the new value.
        WindowInsets windowInsets = super.onApplyWindowInsets(insets);
        StringBuffer sb = new StringBuffer();
        sb.append("SDK_INT  = " + Build.VERSION.SDK_INT + ";");
        // 获取导航栏高度
        if (Build.VERSION.SDK_INT >= 30) {
            mNavigationInsetBottom = windowInsets.getInsets(
                    WindowInsets.Type.navigationBars()).bottom;
        } else if (Build.VERSION.SDK_INT >= 29) {
            mNavigationInsetBottom = windowInsets.getSystemWindowInsets().bottom;
        } else {
            mNavigationInsetBottom = windowInsets.getSystemWindowInsetBottom();
        }
        sb.append("mNavigationInsetBottom  = " + mNavigationInsetBottom + ";");
        LogUtil2.info(TAG, "onApplyWindowInsets: sb = " + sb);

        requestLayout();
        return windowInsets;
    }

    @Override
    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    /**
     * Returns 0 unless the fit flag is set; otherwise returns the stored inset. If the device has
     * a navigation bar, the avoidance bar is on and the display is rotated to landscape, the
     * result is at least 14dp. For example, an inset of 0 at density 3 gives 42px.
     */
    public int getNavigationBottomPadding() {
        if (!isBottomNavigationVIewFitSystemBarHeight) {
            return 0;
        }

        // 适配底部虚拟导航栏避让
        int navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(mContext);
        int padding = mNavigationInsetBottom;
        if (navigationBarHeight > 0 && isAddHorizontalAvoidanceBar && canUseLandStyle()) {
            int minPadding = DensityUtils.dp2px(14f);
            padding = Math.max(mNavigationInsetBottom, minPadding);
        }

        return padding;
    }

    /**
     * Converts with the system display density and rounds; 270px at density 3 gives 90dp, and 1px
     * at density 3 rounds to 0.
     */
    private static int px2dp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    /**
     * Runs only on a pad with a hover effect set. It registers the menu layout's children as hover
     * targets, using the size in dp of the first item for all of them, and skips the call while
     * that item has not been measured yet.
     */
    private void updateHoverTargets() {
        if (!DeviceUtils.isPad() || mHoverEffect == null) {
            return;
        }

        ViewGroup menuLayout = getMenuLayout();
        int childCount = menuLayout != null ? menuLayout.getChildCount() : 0;
        if (childCount < 1) {
            return;
        }

        View view = getMenuView(0);
        if (view == null) {
            return;
        }
        final int width = px2dp(view.getWidth());
        final int height = px2dp(view.getHeight());
        if (width >= 1 && height >= 1) {
            mHoverEffect.addHoverTargets(menuLayout, new SegmentScene(), width, height, 8);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        VBottomNavigationView view = this;
        postOnAnimation(() -> view.updateHoverTargets());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mIsInterceptClick) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }

    /**
     * Passes true, so updating the selected item replays its selection through selectCurrentItem.
     */
    private void updateMenuItem(VNavMenuItem menuItem, String title, LottieAttribute LottieAttribute) {
        updateMenuItem(menuItem, title, LottieAttribute, true);
    }

    /**
     * Sets the title and shows the state that matches the item. A selected item shows the first of
     * endRes, endResDrawable or the Lottie icon; when there is no static end icon, the Lottie is
     * moved to its last frame. An unselected item shows the first of startRes, startResDrawable,
     * unLottie or icon; unLottie is set to progress 1 or icon to progress 0. The new set replaces
     * the stored one.
     */
    private void updateMenuItem(VNavMenuItem menuItem, String title, LottieAttribute LottieAttribute, boolean isSelect) {
        if (menuItem == null) {
            return;
        }

        menuItem.setTitle(title);
        boolean selected = (mCurrentSelectedItem == menuItem);

        if (selected) {
            setIcons(menuItem, LottieAttribute.endRes, LottieAttribute.endResDrawable, LottieAttribute.icon);
            if (!isValidResId(LottieAttribute.endRes) && LottieAttribute.endResDrawable == null) {
                if (LottieAttribute.icon != null) {
                    LottieAttribute.icon.setProgress(1);
                }
            }
        } else {
            setIcons(menuItem, LottieAttribute.startRes, LottieAttribute.startResDrawable, LottieAttribute.unLottie, LottieAttribute.icon);
            if (!isValidResId(LottieAttribute.startRes) && LottieAttribute.startResDrawable == null) {
                if (LottieAttribute.unLottie != null) {
                    LottieAttribute.unLottie.setProgress(1);
                } else {
                    if (LottieAttribute.icon != null) {
                        LottieAttribute.icon.setProgress(0);
                    }
                }
            }
        }
        // Stored before selectCurrentItem runs, because that method reads the icon set back from
        // the map.
        mPropertyMap.put(menuItem, LottieAttribute);

        if (selected && isSelect) {
            selectCurrentItem(menuItem);
        }
    }

    /**
     * Returns whether the value could be used. The LottieDrawable check must come before the
     * Drawable check because a LottieDrawable is also a Drawable. A plain drawable that the item
     * reports as its current icon is first cleared to null, so setting it again still registers as
     * a change.
     */
    private boolean setIcon(VNavMenuItem item, Object i) {
        if (isValidResId(i)) {
            item.setIcon((Integer) i);
        } else if (i instanceof LottieDrawable) {
            item.setIcon((LottieDrawable) i);
        } else if (i instanceof Drawable) {
            Drawable drawable = (Drawable) i;
            drawable.getConstantState();
            if (item.isSameIcon(drawable)) {
                item.setIcon((Drawable) null);
            }
            item.setIcon(drawable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The first candidate that setIcon accepts wins. For example, the candidates (0, null, lottie)
     * skip the 0 id and the null and show the Lottie.
     */
    private void setIcons(VNavMenuItem item, Object... icons) {
        for (Object i : icons) {
            if (setIcon(item, i)) {
                break;
            }
        }
    }

    /**
     * 菜单文本颜色
     *
     * @param favoriteColor 非当前选中菜单文本的颜色
     * @param isTabSelectedColor 当前选中菜单文本的颜色
     */
    private void setMyDynamicColorFos15(int favoriteColor, int isTabSelectedColor) {
        // Builds a two-entry list in which unselected labels use the first color and selected
        // labels the second.
        int[] colors = new int[]{favoriteColor, isTabSelectedColor};
        int[] states = {-android.R.attr.state_selected, android.R.attr.state_selected};
        ColorStateList csl = new ColorStateList(new int[][]{{states[0]}, {states[1]}}, colors);
        setCurrentItemTextColor(csl);
    }


    /**
     * With a nonzero startRes the item starts on that resource, otherwise on the drawable. The
     * Drawable form of LottieAttribute is stored, so selectCurrentItem shows drawableIcon before
     * endRes, and when startRes is 0 cancelLastItem leaves the current icon in place.
     */
    public void addDrawableMenuItem(String title, int startRes, int endRes, Drawable icon) {

        VMenuViewLayout menuViewLayout = getMenuLayout();

        int itemID = mUseItemNativeID ? ViewCompat.generateViewId() : mMenuItemNextId++;
        VNavMenuItem item = menuViewLayout.creatMenuItem(itemID, title, true);
        if (startRes != 0) {
            item.setIcon(startRes);
        } else {
            item.setIcon(icon);
        }
        mPropertyMap.put(item, new LottieAttribute(startRes, endRes, icon));
    }

    /**
     * Only stores the flag; getNavigationBottomPadding reads it at the next measure.
     */
    public void addHorizontalAvoidanceBar(boolean isAddHorizontalAvoidanceBar) {
        this.isAddHorizontalAvoidanceBar = isAddHorizontalAvoidanceBar;
    }

    /**
     * Checks the text of Configuration.toString: a rotation of 90 or 270 counts as landscape
     * unless the text mentions freeform.
     */
    public boolean canUseLandStyle() {
        String config = getResources().getConfiguration().toString();
        boolean isLand = config.contains("ROTATION_90") || config.contains("ROTATION_270");
        boolean isFreeFormMode = config.contains("freeform");

        return isLand && !isFreeFormMode;
    }


    /**
     * Returns -1 when nothing is selected, and also when the selected view is no longer a child of
     * the menu layout.
     */
    public int getCurrentSelectedItemIndex() {
        int index = -1;
        if (mCurrentSelectedItem == null) {
            return index;
        } else {
            return getMenuLayout().indexOfChild(mCurrentSelectedItem);
        }
    }

    /**
     * Appends a full-width strip, as tall as the shadow-height dimension, after the existing
     * children.
     */
    @NonNull
    private void addCompatibilityTopDivider(Context context) {
        View divider = new View(context);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_shadow_height));
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.design_bottom_navigation_shadow_color));
        divider.setLayoutParams(params);
        addView(divider);
    }

    /**
     * When set to 'true', this view draws the top divider drawable. In case you replace the
     * background of this view, you may consider setting this 'false'.
     *
     */
    private boolean shouldDrawCompatibilityTopDivider() {
        return false;
    }

    /**
     * Builds the Drawable form of LottieAttribute, so a selected item passes through
     * selectCurrentItem, which prefers drawableIcon.
     */
    public void updateDrawableMenuItem(int index, String title, int startRes, int endRes, Drawable icon) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startRes, endRes, icon));
    }

    /**
     * Resets the item visuals to the library defaults. It also overwrites itemMinHeight with the
     * default dimension, so a pad's 58dp or a custom min height set in XML is replaced. The text
     * appearances are mapped through ResMapManager for the ROM version.
     */
    public void applyStyle(Context context) {
        setItemBackground(null);
        setItemRippleColor(null);
        setItemActiveIndicatorColor(null);
        setItemIconTintList(null);
        setElevation(0f);
        setItemIconSize(DensityUtils.dp2px(24f));
        itemMinHeight = getResources().getDimensionPixelSize(VBottomNavigationResUtils.getBottomNavigationMinHeight());
        getMenuLayout().setMinimumHeight(itemMinHeight);
        setItemTextColor(ContextCompat.getColorStateList(context, VBottomNavigationResUtils.getDefItemColor()));
        ContextBridge bridge = ResMapManager.byRomVer(context);
        setItemTextAppearanceInactive(bridge.getResMapId(VBottomNavigationResUtils.getDefInActiveTextAppearance()));
        setItemTextAppearanceActive(bridge.getResMapId(VBottomNavigationResUtils.getDefActiveTextAppearance()));
        setItemPaddingTop(getResources().getDimensionPixelSize(R.dimen.m3_bottom_nav_item_padding_top));
        setItemPaddingBottom(getResources().getDimensionPixelSize(R.dimen.m3_bottom_nav_item_padding_bottom));
    }

    /**
     * VThemeIconUtils.setSystemColor chooses which callback runs. Each callback builds an
     * unselected/selected label color list; the dynamic-color callbacks also recolor the divider
     * and background.
     */
    public void updateSystemColor(Context context) {
        LogUtil2.debug(TAG, "updateSystemColor mIsFollowSystemColor=" + mIsFollowSystemColor + ",getFollowSystemColor=" + VThemeIconUtils.getFollowSystemColor());
        VThemeIconUtils.setSystemColor(context, mIsFollowSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                LogUtil2.trace("setMyDynamicColor");
                // 小号文字点击态
                setMyDynamicColorFos15(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_TYPE_BASE, VThemeIconUtils.TEXT_NORMAL_DAY),
                        VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_TYPE_ACCENT, VThemeIconUtils.TEXT_SELECTED_DAY));
                if (mLine != null && mLine.getVisibility() == View.VISIBLE) {
                    mLine.setBackgroundColor(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_TYPE_BASE, VThemeIconUtils.DIVIDER_DAY));
                }
                // In dynamic day mode, the background becomes a flat theme color, which replaces
                // any blurred or resource background.
                ViewUtils.setBackgroundDrawable(VBottomNavigationView.this, new ColorDrawable(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_TYPE_BASE, VThemeIconUtils.BACKGROUND_DAY)));
            }

            @Override
            public void setMyDynamicColorNightMode() {
                LogUtil2.trace("setMyDynamicColorNightMode");
                // 小号文字点击态
                setMyDynamicColorFos15(VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_TYPE_BASE, VThemeIconUtils.TEXT_NORMAL_NIGHT),
                        VThemeIconUtils.getThemeColor(context, VThemeIconUtils.COLOR_TYPE_ACCENT, VThemeIconUtils.TEXT_SELECTED_NIGHT));
                if (mLine != null && mLine.getVisibility() == View.VISIBLE) {
                    int color = VThemeIconUtils.getThemeColor(getContext(), VThemeIconUtils.COLOR_TYPE_BASE, VThemeIconUtils.DIVIDER_NIGHT);
                    // In night mode the divider color first goes through
                    // DrawableUtils.adjustAlpha, and the background is reloaded from
                    // backgroundRes.
                    color = DrawableUtils.adjustAlpha(color, 51);
                    mLine.setBackgroundColor(color);
                }
                ViewUtils.setBackgroundDrawable(VBottomNavigationView.this, DrawableUtils.getDrawable(context, backgroundRes));
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] systemColor) {
                // The palette array is read at fixed positions; the same two positions feed both
                // the log line and the label colors.
                LogUtil2.debug(TAG, "setSystemColorByDayModeRom14 systemColor=" + Integer.toHexString(systemColor[10]) + ",=" + Integer.toHexString(systemColor[2]));
                // 小号文字点击态
                int[] colors = new int[]{systemColor[10], systemColor[2]};
                int[] states = {-android.R.attr.state_selected, android.R.attr.state_selected};
                ColorStateList csl = new ColorStateList(new int[][]{{states[0]}, {states[1]}}, colors);
                setCurrentItemTextColor(csl);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColor) {
                // 小号文字点击态
                int[] colors = new int[]{systemColor[7], systemColor[1]};
                int[] states = {-android.R.attr.state_selected, android.R.attr.state_selected};
                ColorStateList csl = new ColorStateList(new int[][]{{states[0]}, {states[1]}}, colors);
                setCurrentItemTextColor(csl);
            }

            @Override
            public void setSystemColorRom13AndLess(float rom13YVersion) {
                LogUtil2.debug(TAG, "setSystemColorRom13AndLess");
                // Uses mDefaultColor unless the system color mode is at least 1, in which case the
                // system primary color is used for selected labels.
                int systemColor = mDefaultColor;
                // rom13 全局取色改变的值
                if (VThemeIconUtils.getSystemColorMode() >= 1) {
                    systemColor = VThemeIconUtils.getSystemPrimaryColor();
                    LogUtil2.debug(TAG, "setSystemColorRom13AndLess systemColor=" + Integer.toHexString(systemColor));
                }

                int[] colors = new int[]{mContext.getResources().getColor(VBottomNavigationResUtils.getDefInActiveTextColor()), systemColor};
                int[] states = {-android.R.attr.state_selected, android.R.attr.state_selected};
                ColorStateList csl = new ColorStateList(new int[][]{{states[0]}, {states[1]}}, colors);
                setCurrentItemTextColor(csl);
            }

            @Override
            public void setViewDefaultColor() {
                LogUtil2.debug(TAG, "setViewDefaultColor");

                int[] colors = new int[]{mContext.getResources().getColor(VBottomNavigationResUtils.getDefInActiveTextColor()), mDefaultColor};
                int[] states = {-android.R.attr.state_selected, android.R.attr.state_selected};
                ColorStateList csl = new ColorStateList(new int[][]{{states[0]}, {states[1]}}, colors);
                if (mLine!=null && mLine.getVisibility() == VISIBLE) {
                    mLine.setBackgroundColor(ContextCompat.getColor(mContext, VBottomNavigationResUtils.getLineColor(mRomversion)));
                }
                setCurrentItemTextColor(csl);
                // The background is restored only when blur failed, so a successful blur is not
                // covered by an opaque drawable.
                if(!isBlurSuccess){
                    ViewUtils.setBackgroundDrawable(VBottomNavigationView.this, DrawableUtils.getDrawable(mContext, backgroundRes));
                }
            }
        });
    }

    /**
     * Minimum height is itemMinHeight plus the top padding plus the stored bottom padding plus the
     * navigation inset. The result keeps the incoming mode but is at least that height. For
     * example, 150 + 0 + 0 + 63 = 213, so EXACTLY 168 becomes EXACTLY 213, while AT_MOST 2000
     * stays as it is.
     */
    private int makeMinHeightSpec(int heightMeasureSpec) {
        int paddingTop = getPaddingTop();
        int paddingBottom = mDefaultPaddingBottom + getNavigationBottomPadding();
        int minHeight = itemMinHeight + paddingTop + paddingBottom;
        // min height for VNavigationBarView with external padding
        setMinimumHeight(minHeight);

        // Padding is rebuilt from mDefaultPaddingBottom on every pass, so the inset is added once
        // even when measure runs repeatedly.
        setPaddingRelative(getPaddingStart(), paddingTop, getPaddingEnd(), paddingBottom);

        int size = Math.max(MeasureSpec.getSize(heightMeasureSpec), minHeight);
        int newHeightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec));

        return newHeightSpec;
    }

    //重写onMeasure方法实现自适应高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The adjusted spec must reach super.onMeasure, or the inset and the minimum height would
        // not affect the measured size.
        int heightSpec = makeMinHeightSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * Nothing happens when the item has no stored icon set. With a Lottie icon, it is shown and
     * played; when playback ends, the static end icon replaces it, but only if the item is still
     * the selected one. A new listener is added on each call. Without a Lottie, the first of
     * drawableIcon, endRes or endResDrawable is shown.
     */
    public void selectCurrentItem(VNavMenuItem item) {
        LottieAttribute LottieAttribute = mPropertyMap.get(item);
        if (LottieAttribute == null) return;
        LottieDrawable LottieDrawable = LottieAttribute.icon;
        if (LottieDrawable != null) {
            item.setIcon(LottieDrawable);
            LottieDrawable.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mCurrentSelectedItem == item && LottieAttribute.endResDrawable != null) {
                        item.setIcon(LottieAttribute.endResDrawable);
                    } else if (mCurrentSelectedItem == item && LottieAttribute.endRes != 0) {
                        item.setIcon(LottieAttribute.endRes);
                    }
                }
            });
            LottieDrawable.playAnimation();
        } else {
            if (LottieAttribute.drawableIcon != null) {
                item.setIcon(LottieAttribute.drawableIcon);
            } else if (LottieAttribute.endRes != 0) {
                item.setIcon(LottieAttribute.endRes);
            } else if (LottieAttribute.endResDrawable != null) {
                item.setIcon(LottieAttribute.endResDrawable);
            }
        }
    }

    /**
     * The parameter hides the field of the same name. A null or unknown item has no map entry, so
     * the method returns early, which covers the first selection when nothing was selected before.
     */
    public void cancelLastItem(VNavMenuItem mCurrentSelectedItem) {
        LottieAttribute LottieAttribute = mPropertyMap.get(mCurrentSelectedItem);
        if (LottieAttribute == null) return;
        mCurrentSelectedItem.setChecked(false);
        LottieDrawable LottieDrawable = LottieAttribute.icon;
        LottieDrawable unLottieDrawable = LottieAttribute.unLottie;
        // A Lottie that is still playing is stopped, so the deselected icon is not driven by an
        // unfinished selection animation.
        if (LottieDrawable != null) {
            if (LottieDrawable.isRunning())
                LottieDrawable.cancelAnimation();
        }
        // The deselected icon is the first of startResDrawable, startRes, unLottie (played from
        // its current frame) or the selection Lottie reset to frame 0; when none exists, the icon
        // does not change.
        if (LottieAttribute.startResDrawable != null) {
            mCurrentSelectedItem.setIcon(LottieAttribute.startResDrawable);
        } else if (LottieAttribute.startRes != 0) {
            mCurrentSelectedItem.setIcon(LottieAttribute.startRes);
        } else if (unLottieDrawable != null) {
            mCurrentSelectedItem.setIcon(unLottieDrawable);
            unLottieDrawable.playAnimation();
        } else if (LottieDrawable != null) {
            LottieDrawable.setProgress(0);
            mCurrentSelectedItem.setIcon(LottieDrawable);
        }


    }

    private boolean onNavigationItemSelected(@NonNull VNavMenuItem item) {
        // For each of the old and new items, an icon set that has an unLottie and a nonzero start
        // or end resource is replaced by one that keeps only icon and unLottie. Later transitions
        // then use the Lottie animations only.
        if (isNeedClearRes) {
            if (mPropertyMap.containsKey(mCurrentSelectedItem)) {
                LottieAttribute LottieAttribute = mPropertyMap.get(mCurrentSelectedItem);
                if (LottieAttribute != null && LottieAttribute.unLottie != null && (LottieAttribute.endRes != 0 || LottieAttribute.startRes != 0)) {
                    mPropertyMap.remove(mCurrentSelectedItem);
                    mPropertyMap.put(mCurrentSelectedItem, new LottieAttribute(0, 0, LottieAttribute.icon, LottieAttribute.unLottie));
                }
            }

            if (mPropertyMap.containsKey(item)) {
                LottieAttribute LottieAttribute = mPropertyMap.get(item);
                if (LottieAttribute != null && LottieAttribute.unLottie != null && (LottieAttribute.endRes != 0 || LottieAttribute.startRes != 0)) {
                    mPropertyMap.remove(item);
                    mPropertyMap.put(item, new LottieAttribute(0, 0, LottieAttribute.icon, LottieAttribute.unLottie));
                }
            }
        }
        // Items are compared by id, so selecting an item with the same id does not cancel it.
        if (mCurrentSelectedItem != null && mCurrentSelectedItem.getItemId() != item.getItemId()) {
            cancelLastItem(mCurrentSelectedItem);
        }
        mCurrentSelectedItem = item;
        // The selection animation runs only when the item's id differs from the id the base class
        // reports as selected.
        if (mCurrentSelectedItem.getItemId() != getSelectedItemId()) {
            selectCurrentItem(item);
        }

        callItemSelectedCallback(item);
        // Always returns true; the click listener combines this with whether a selection listener
        // is set.
        return true;
    }

    /**
     * Passes a new VMenu built from the item's id and title, not the item itself, and then posts a
     * redraw.
     */
    private void callItemSelectedCallback(@Nullable VNavMenuItem menuItem) {
        if (mItemSelectedListener != null && menuItem != null) {
            final VMenu menu = new VMenu();
            menu.setItemId(menuItem.getItemId());
            menu.setTitle(menuItem.getTitle());
            mItemSelectedListener.onItemSelected(menu);
            VBottomNavigationView.this.postInvalidate();
        }
    }

    /**
     * The same resource is stored as both the start and the end icon, so selecting or deselecting
     * shows the same image.
     */
    public void addMenuItem(String title, int icon) {
        VMenuViewLayout menuViewLayout = getMenuLayout();

        int itemID = mUseItemNativeID ? ViewCompat.generateViewId() : mMenuItemNextId++;
        VNavMenuItem item = menuViewLayout.creatMenuItem(itemID, title, true);
        item.setIcon(icon);
        mPropertyMap.put(item, new LottieAttribute(icon, icon, null));
    }

    /**
     * When startRes is 0 the Lottie must not be null: it is set to frame 0 and shown as the
     * unselected icon.
     */
    public void addMenuItem(String title, int startRes, int endRes, LottieDrawable icon) {
        VMenuViewLayout menuViewLayout = getMenuLayout();

        int itemID = mUseItemNativeID ? ViewCompat.generateViewId() : mMenuItemNextId++;
        VNavMenuItem item = menuViewLayout.creatMenuItem(itemID, title, true);
        if (startRes != 0) {
            item.setIcon(startRes);
        } else {
            icon.setProgress(0);
            item.setIcon(icon);
        }
        mPropertyMap.put(item, new LottieAttribute(startRes, endRes, icon));
    }

    /**
     * When startRes is 0, unLottieDrawable must not be null: it is set to progress 1 and shown as
     * the unselected icon.
     */
    public void addMenuItem(String title, int startRes, int endRes, LottieDrawable icon, LottieDrawable unLottieDrawable) {
        VMenuViewLayout menuViewLayout = getMenuLayout();

        int itemID = mUseItemNativeID ? ViewCompat.generateViewId() : mMenuItemNextId++;
        VNavMenuItem item = menuViewLayout.creatMenuItem(itemID, title, true);
        if (startRes != 0) {
            item.setIcon(startRes);
        } else {
            unLottieDrawable.setProgress(1);
            item.setIcon(unLottieDrawable);
        }
        mPropertyMap.put(item, new LottieAttribute(startRes, endRes, icon, unLottieDrawable));
    }

    /**
     * When startResDrawable is null, the Lottie must not be null: it is set to frame 0 and shown.
     */
    public void addMenuItem(String title, Drawable startResDrawable,Drawable endResDrawable, LottieDrawable icon) {
        VMenuViewLayout menuViewLayout = getMenuLayout();

        int itemID = mUseItemNativeID ? ViewCompat.generateViewId() : mMenuItemNextId++;
        VNavMenuItem item = menuViewLayout.creatMenuItem(itemID, title, true);
        if (startResDrawable != null) {
            item.setIcon(startResDrawable);
        } else {
            icon.setProgress(0);
            item.setIcon(icon);
        }
        mPropertyMap.put(item, new LottieAttribute(startResDrawable, endResDrawable, icon));
    }


    /**
     * Changes only the title and the current icon; the stored icon set is unchanged, so the next
     * selection change brings the stored icons back.
     */
    public void updateMenuItem(int index, String title, int icon) {
        VNavMenuItem menuItem = getVMenuItemView(index);
        if (menuItem != null) {
            menuItem.setTitle(title);
            menuItem.setIcon(icon);
        }
    }

    /**
     * Replaces the stored icon set and, when the item is selected, replays its selection
     * animation; an index out of range does nothing.
     */
    public void updateMenuItem(int index, String title, int startRes, int endRes, LottieDrawable icon) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startRes, endRes, icon));
    }

    public void updateMenuItem(int index, String title, int startRes, int endRes, LottieDrawable icon, LottieDrawable unLottieDrawable) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startRes, endRes, icon, unLottieDrawable));
    }

    public void updateMenuItem(int index, String title, Drawable startResDrawable,Drawable endResDrawable, LottieDrawable icon) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startResDrawable, endResDrawable, icon));
    }

    public void updateMenuItem(int index, String title, Drawable startResDrawable,Drawable endResDrawable, LottieDrawable icon, LottieDrawable unLottieDrawable) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startResDrawable, endResDrawable, icon, unLottieDrawable));
    }

    /**
     * 该函数用于更新底部菜单项在未被点击时的文本内容和图标，而无需触发动画效果
     *
     * @param index 底部菜单项的索引
     * @param title 底部菜单项的文本内容
     *
     */
    public void updateMenuItemQuietly(int index, String title, int startRes, int endRes, LottieDrawable icon) {
        // The selected item still shows its end icon or the last Lottie frame; only the call to
        // selectCurrentItem is skipped.
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startRes, endRes, icon), false);
    }

    /**
     * 该函数用于更新底部菜单项在未被点击时的文本内容和图标，而无需触发动画效果
     *
     * @param index 底部菜单项的索引
     * @param title 底部菜单项的文本内容
     */
    public void updateMenuItemQuietly(int index, String title, int startRes, int endRes, LottieDrawable icon, LottieDrawable unLottieDrawable) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startRes, endRes, icon, unLottieDrawable), false);
    }

    /**
     * 该函数用于更新底部菜单项在未被点击时的文本内容和图标，而无需触发动画效果
     *
     * @param index 底部菜单项的索引
     * @param title 底部菜单项的文本内容
     */
    public void updateMenuItemQuietly(int index, String title, Drawable startResDrawable,Drawable endResDrawable, LottieDrawable icon) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startResDrawable, endResDrawable, icon), false);
    }

    /**
     * 该函数用于更新底部菜单项在未被点击时的文本内容和图标，而无需触发动画效果
     *
     * @param index 底部菜单项的索引
     * @param title 底部菜单项的文本内容
     */
    public void updateMenuItemQuietly(int index, String title, Drawable startResDrawable,Drawable endResDrawable, LottieDrawable icon, LottieDrawable unLottieDrawable) {
        updateMenuItem(getVMenuItemView(index), title, new LottieAttribute(startResDrawable, endResDrawable, icon, unLottieDrawable), false);
    }

    /**
     * The badge is created before the radius and typeface setters run, because they look it up
     * through getBadgeInternal, which throws when no badge exists. Both radius setters write the
     * same fields, so the second call's radius is the one kept.
     */
    public void addMenuBadge(final int index) {
        VNavMenuItem menuItem = getVMenuItemView(index);
        if (menuItem != null) {
            VBadgeDrawable badgeDrawable = getOrCreateBadge(menuItem.getItemId());
            badgeDrawable.setBackgroundColor(mBadgeColor);
            badgeDrawable.setBadgeTextColor(mBadgeTextColor);
            setBadgeRadiusWithText(index, mBadgeRadiusWithText);
            setBadgeRadiusWithoutText(index, mBadgeRadiusWithoutText);
            setBadgeTypeface(index, TypefaceUtils.getDefaultTypeface());
            menuItem.setBadge(badgeDrawable);
        }
    }

    /**
     * Same as the one-argument form, plus the accessibility description for the badge.
     */
    public void addMenuBadge(final int index, final CharSequence contentDescription) {
        VNavMenuItem menuItem = getVMenuItemView(index);
        if (menuItem != null) {
            VBadgeDrawable badgeDrawable = getOrCreateBadge(menuItem.getItemId());
            badgeDrawable.setBackgroundColor(mBadgeColor);
            badgeDrawable.setBadgeTextColor(mBadgeTextColor);
            setBadgeRadiusWithText(index, mBadgeRadiusWithText);
            setBadgeRadiusWithoutText(index, mBadgeRadiusWithoutText);
            setBadgeTypeface(index, TypefaceUtils.getDefaultTypeface());
            setBadgeContentDescription(index, contentDescription);
            menuItem.setBadge(badgeDrawable);
        }
    }

    /**
     * Removes the badge stored under the item's id and detaches it from the item view; an index
     * out of range is ignored.
     */
    public void removeMenuBadge(final int index) {
        VNavMenuItem menuItem = getVMenuItemView(index);
        if (menuItem != null) {
            final int id = menuItem.getItemId();
            removeBadge(id);
            menuItem.removeBadge();
        }
    }

    /**
     * Later items shift down by one index, so index-based calls made after this refer to different
     * items.
     */
    public void removeMenuItem(int index) {
        VNavMenuItem menuItem = getVMenuItemView(index);

        if (menuItem != null) {
            getMenuLayout().removeView(menuItem);
        }
        mPropertyMap.remove(menuItem);
    }

    /**
     * Matches on item id and casts every child to VNavMenuItem; returns -1 when no child has that
     * id.
     */
    public int getMenuIndex(MenuItem clickItem) {
        VMenuViewLayout menuViewLayout = getMenuLayout();
        for (int i = 0; i < menuViewLayout.getChildCount(); i++) {
            VNavMenuItem menuItem = (VNavMenuItem) menuViewLayout.getChildAt(i);
            if (clickItem.getItemId() == menuItem.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    public int getMenuIndex(VNavMenuItem item) {
        VMenuViewLayout menuViewLayout = getMenuLayout();

        int viewIndex = menuViewLayout.indexOfChild(item);
        if (viewIndex != -1) {
            return viewIndex;
        }
        return -1;
    }

    /**
     * This setter and those below resolve the badge through getBadgeInternal, so they throw for an
     * invalid index or for an item with no badge yet.
     */
    public void setBadgeNumber(final int index, final int number) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setNumber(number);
    }

    public void clearBadgeNumber(final int index) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.clearNumber();
    }

    public void setBadgeBackgroundColor(final int index, @ColorInt int backgroundColor) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setBackgroundColor(backgroundColor);
    }

    public void setBadgeCharacterCount(final int index, int charCount) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setMaxCharacterCount(charCount);
    }

    public void setBadgePaddingWithText(final int index, int padding) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setBadgeTextInset(padding);
    }

    /**
     * Writes both private half-size fields of the badge to the same radius by reflection. A
     * missing field is logged and skipped. No redraw is requested here.
     */
    public void setBadgeRadiusWithText(final int index, int radius) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        try {
            //touch VBadgeDrawable main type
            Class mainClass = VBadgeDrawable.class;
            Field radiusTopEndHeightField = mainClass.getDeclaredField("halfBadgeHeight");
            radiusTopEndHeightField.setAccessible(true);
            radiusTopEndHeightField.set(badge, radius);

            Field badgeWidth = mainClass.getDeclaredField("halfBadgeWidth");
            badgeWidth.setAccessible(true);
            badgeWidth.set(badge, radius);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
    }

    /**
     * Writes the same two fields as setBadgeRadiusWithText and then invalidates the badge, so the
     * new size is drawn.
     */
    public void setBadgeRadiusWithoutText(final int index, int radius) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        try {
            //touch VBadgeDrawable main type
            Class mainClass = VBadgeDrawable.class;
            Field radiusTopEndHeightField = mainClass.getDeclaredField("halfBadgeHeight");
            radiusTopEndHeightField.setAccessible(true);
            radiusTopEndHeightField.set(badge, radius);

            Field badgeWidth = mainClass.getDeclaredField("halfBadgeWidth");
            badgeWidth.setAccessible(true);
            badgeWidth.set(badge, radius);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
        badge.invalidateSelf();
    }

    /**
     * Reaches the text paint through the badge's private helper, two reflection steps deep; a null
     * paint is skipped and errors are only logged.
     */
    public void setBadgeTypeface(final int index, Typeface typeface) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        try {
            // 通过反射取得角标文字画笔并设置字体
            Class mainClass = VBadgeDrawable.class;
            Field helperField = mainClass.getDeclaredField("textDrawableHelper");
            helperField.setAccessible(true);
            VTextDrawableHelper helper = (VTextDrawableHelper) helperField.get(badge);

            Field textPaintField = VTextDrawableHelper.class.getDeclaredField("textPaint");
            textPaintField.setAccessible(true);
            Paint paint = (TextPaint) textPaintField.get(helper);
            if (paint != null) {
                paint.setTypeface(typeface);
            }
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
    }

    public void setBadgeHorizontalOffset(final int index, int offset) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setHorizontalOffset(offset);
    }

    public void setBadgeVerticalOffset(final int index, int offset) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setVerticalOffset(offset);
    }

    /**
     * Calls the badge's private setTextAppearance by reflection; any failure is logged and the
     * appearance is left as it was.
     */
    public void setBadgeTextAppearance(final int index, @NonNull VTextAppearance textAppearance) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        try {
            //touch VBadgeDrawable main type
            Class mainClass = VBadgeDrawable.class;
            Class[] argTypes = {VTextAppearance.class};
            Method method = mainClass.getDeclaredMethod("setTextAppearance", argTypes); //reflact inner private method
            method.setAccessible(true);//enable touch
            method.invoke(badge, textAppearance);//invoe this method , transfer argument value
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
    }

    /**
     * Source retention, so the annotation only lets lint check the values passed to
     * setBadgeGravity; it is not present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TOP_START, TOP_END, BOTTOM_START, BOTTOM_END})
    public @interface BadgeGravity {
    }

    public static final int TOP_START = 1;
    public static final int TOP_END = 2;
    public static final int BOTTOM_START = 4;
    public static final int BOTTOM_END = 8;

    @SuppressLint("NonConstantResourceId")
    public void setBadgeGravity(final int index, @BadgeGravity int gravity) {
        final VBadgeDrawable badge = getBadgeInternal(index);

        // Maps the public constants to Gravity flags; any other value, for example 3, falls back
        // to top-start.
        switch (gravity) {
            case BOTTOM_END:
                badge.setBadgeGravity(Gravity.BOTTOM | Gravity.END);
                break;
            case BOTTOM_START:
                badge.setBadgeGravity(Gravity.BOTTOM | Gravity.START);
                break;
            case TOP_END:
                badge.setBadgeGravity(Gravity.TOP | Gravity.END);
                break;
            case TOP_START:
                badge.setBadgeGravity(Gravity.TOP | Gravity.START);
                break;
            default:
                badge.setBadgeGravity(Gravity.TOP | Gravity.START);
        }
    }

    public void setBadgeAlpha(final int index, int alpha) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setAlpha(alpha);
    }

    public void setBadgeTextColor(final int index, @ColorInt int textColor) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setBadgeTextColor(textColor);
    }

    public void setBadgeVisible(final int index, boolean visible) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        badge.setVisible(visible);
    }

    public boolean isBadgeVisible(final int index) {
        final VBadgeDrawable badge = getBadgeInternal(index);
        return badge.isVisible();
    }

    /**
     * Throws IllegalArgumentException for an index out of range and IllegalStateException when
     * addMenuBadge has not been called for that item.
     */
    public VBadgeDrawable getBadgeInternal(final int index) {
        VNavMenuItem navigationItemView = getVMenuItemView(index);

        if (navigationItemView == null) {
            throw new IllegalArgumentException("the index of item is not valid");
        }

        VBadgeDrawable badgeDrawable = getBadge(navigationItemView.getItemId());

        if (badgeDrawable == null) {
            throw new IllegalStateException("you should add badge by 'addMenuBadge' firstly");
        }

        return badgeDrawable;
    }

    /**
     * Returns null instead of throwing for a negative index or one at or past the child count;
     * every child is assumed to be a VNavMenuItem.
     */
    public VNavMenuItem getVMenuItemView(int index) {
        VMenuViewLayout menuViewLayout = getMenuLayout();

        if (index >= menuViewLayout.getChildCount() || index < 0) {
            return null;
        }
        return (VNavMenuItem) menuViewLayout.getChildAt(index);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to the state manager bound in the constructor.
        this.mBaseStateManager.afterConfigurationChanged(newConfig);
    }

    @Deprecated
    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        setOnItemSelectedListener(listener);
    }

    @Deprecated
    public void setOnNavigationItemReselectedListener(@Nullable OnNavigationItemReselectedListener listener) {
        setOnItemReselectedListener(listener);
    }

    /**
     * Resolves to (index, false, false, true): no animation, and the listener is notified.
     */
    public void setItemSelected(int index) {
        setItemSelected(index, false);
    }

    public void setItemSelected(int index, boolean isNeedSelected) {
        setItemSelected(index, isNeedSelected, false, true);
    }

    /**
     * isNeedSelected is fixed to false, so calling this on the current item still redraws it.
     */
    public void setItemSelected(int index, boolean animator, boolean notifyListener) {
        setItemSelected(index, false, animator, notifyListener);
    }

    /**
     * With isNeedSelected true, reselecting the current item does nothing. The three-argument
     * overload always passes false here. Without animation, the end state is shown at once:
     * endResDrawable, then endRes, then the selection Lottie at its last frame, then the drawable
     * icon. An index out of range is ignored.
     */
    public void setItemSelected(int index, boolean isNeedSelected, boolean animator, boolean notifyListener) {
        VNavMenuItem item = getVMenuItemView(index);

        if (item != null) {
            if (mCurrentSelectedItem == item && isNeedSelected) {
                return;
            }

            if (mCurrentSelectedItem != item) {
                // With a null current item, cancelLastItem finds no icon set and returns at once.
                cancelLastItem(mCurrentSelectedItem);
            }
            mCurrentSelectedItem = item;
            // Keeps the base class's selected id in step with mCurrentSelectedItem.
            setSelectedItemId(item.getItemId());

            if (animator) {
                selectCurrentItem(item);
            } else if (mPropertyMap.containsKey(item)) {
                LottieAttribute itemProperty = mPropertyMap.get(item);
                if (itemProperty != null) {
                    if (itemProperty.endResDrawable!=null){
                        item.setIcon(itemProperty.endResDrawable);
                    }else if (itemProperty.endRes != 0) {
                        item.setIcon(itemProperty.endRes);
                    } else if (itemProperty.icon != null) {
                        LottieDrawable lottieDrawable = itemProperty.icon;
                        // Progress 1 shows the last frame of the selection animation without
                        // playing it.
                        lottieDrawable.setProgress(1);
                        item.setIcon(lottieDrawable);
                    } else if (itemProperty.drawableIcon != null) {
                        item.setIcon(itemProperty.drawableIcon);
                    }
                }
            }
            // Only the selected-item listener is called; per-item click listeners are not.
            if (notifyListener) {
                callItemSelectedCallback(item);
            }
        }
    }

    public void setInterceptClick(boolean interceptClick) {
        mIsInterceptClick = interceptClick;
    }

    public VNavMenuItem getCurrentSelectedItem() {
        return (VNavMenuItem) mCurrentSelectedItem;
    }

    public void setDividerLineAlpha(float alpha) {
        // Changes only the divider's alpha; its visibility is unchanged.
        ViewUtils.setAlphaValue(mLine, alpha);
    }

    @Deprecated
    public View getLine() {
        return getDividerLine();
    }

    public View getDividerLine() {
        return mLine;
    }

    /**
     * 设置线条的可见性
     *
     * @param isNeedVisibility true设置line显示，false设置line隐藏
     */
    @Deprecated
    public void setLineVisibility(boolean isNeedVisibility) {
        setDividerLineVisibility(isNeedVisibility);
    }

    /**
     * 设置线条的可见性
     *
     * @param isNeedVisibility true设置line显示，false设置line隐藏
     */
    public void setDividerLineVisibility(boolean isNeedVisibility) {
        // Hidden uses GONE, and the theme callbacks recolor the divider only while it is VISIBLE.
        ViewUtils.setVisibilityValue(mLine, isNeedVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes effect at the next updateSystemColor call, for example the next visibility change.
     */
    public void setFollowSystemColor(boolean followSystemColor) {
        mIsFollowSystemColor = followSystemColor;
    }

    @Deprecated
    public void setIsNeedEqual(boolean isNeedEqual) {
    }

    public void setIsNeedClearRes(boolean isNeedClearRes) {
        this.isNeedClearRes = isNeedClearRes;
    }

    /**
     * Keyed by the item view; an index out of range is ignored, and a second call replaces the
     * earlier listener.
     */
    public void setItemClickListener(int index, OnItemClickListener listener) {
        VNavMenuItem menuItem = getVMenuItemView(index);
        if (menuItem != null) {
            mItemClickMap.put(menuItem, listener);
        }
    }

    /**
     * The listener is also given to the menu layout when one exists. With a null listener, taps on
     * new items still switch the icons but the click handler returns false.
     */
    public void setItemSelectedListener(OnItemSelectedListener listener) {
        this.mItemSelectedListener = listener;
        if (mMenuViewLayout != null) {
            mMenuViewLayout.addItemSelectedListener(listener);
        }
    }

    public void setMenuFix(int index, boolean menuFix) {
        VNavMenuItem menuItem = getVMenuItemView(index);
        if (menuItem != null) {
            menuItem.setMenuFix(menuFix);
        }
    }

    /**
     * Any mode above 0 also makes refreshNightMode reload the text colors and background.
     */
    @SuppressLint("RestrictedApi")
    public void setAutoNightMode(int autoNightMode) {
        ViewHelper.setNightMode(this, autoNightMode);
        shouldAutoUpdateColor = autoNightMode > 0;
    }

    public void setNightMode(int nightMode) {
        // The view's night mode is set only above API 27, and any Throwable is logged;
        // shouldAutoUpdateColor is set on every SDK level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            try {
                ViewHelper.setNightMode(this, nightMode);
            } catch (Throwable error) {
                LogUtil2.warn(TAG, "setNightMode error:" + error);
            }
        }
        shouldAutoUpdateColor = nightMode > 0;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * Records the resource so that blur fallback, night refresh and the default-color callback
     * reuse it, and marks the background as custom.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        this.backgroundRes = resid;
        mCustomBackground = true;
    }

    /**
     * Reloads the color list and background from their resource ids so they resolve against the
     * current night mode; a resource id of 0 is skipped.
     */
    public void refreshNightMode() {
        if (!shouldAutoUpdateColor) return;
        if(itemTextColorRes != 0){
            setItemTextColor(mContext.getResources().getColorStateList(itemTextColorRes));
        }
        if(backgroundRes != 0){
            ViewUtils.setBackgroundDrawable(this, DrawableUtils.getDrawable(mContext, backgroundRes));
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Runs for visibility changes of this view and of its ancestors, reapplying the theme
        // colors each time.
        super.onVisibilityChanged(changedView, visibility);
        updateSystemColor(getContext());
    }

    @Deprecated
    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
    }

    /**
     * Immutable icon set for one item. The int constructors leave the start and end drawables
     * null, and the Drawable constructors set both resource ids to 0, so the two kinds are never
     * mixed.
     */
    public static class LottieAttribute {
        /**
         * 0 marks a missing resource; the checks in this class compare resource ids against 0.
         */
        protected static final int INVALID_ID = 0;
        /**
         * Lottie played on selection; on deselection it is reset to frame 0 when no other
         * unselected icon exists.
         */
        protected final LottieDrawable icon;
        /**
         * Lottie played on deselection and shown at progress 1 while the item is unselected.
         */
        protected final LottieDrawable unLottie;
        /**
         * Static selected icon used by selectCurrentItem; only the (int, int, Drawable)
         * constructor sets it.
         */
        protected final Drawable drawableIcon;
        protected final int startRes;
        protected final int endRes;
        protected final Drawable startResDrawable;
        protected final Drawable endResDrawable;

        public LottieAttribute(int startRes, int endRes, LottieDrawable icon) {
            this(startRes, endRes, icon, null);
        }

        public LottieAttribute(int startRes, int endRes, LottieDrawable icon, LottieDrawable unLottie) {
            this.startRes = startRes;
            this.endRes = endRes;
            this.icon = icon;
            this.drawableIcon = null;
            this.startResDrawable = null;
            this.endResDrawable = null;
            this.unLottie = unLottie;
        }

        /**
         * The drawable goes to drawableIcon, not to startResDrawable, so cancelLastItem cannot
         * fall back to it.
         */
        public LottieAttribute(int startRes, int endRes, Drawable icon) {
            this.startRes = startRes;
            this.endRes = endRes;
            this.drawableIcon = icon;
            this.icon = null;
            this.startResDrawable = null;
            this.endResDrawable = null;
            this.unLottie = null;
        }

        public LottieAttribute(Drawable startResDrawable, Drawable endResDrawable, LottieDrawable icon) {
            this(startResDrawable, endResDrawable, icon, null);
        }

        public LottieAttribute(Drawable startResDrawable, Drawable endResDrawable, LottieDrawable icon, LottieDrawable unLottie) {
            this.startRes = 0;
            this.endRes = 0;
            this.startResDrawable = startResDrawable;
            this.endResDrawable = endResDrawable;
            this.icon = icon;
            this.drawableIcon = null;
            this.unLottie = unLottie;
        }
    }

    /**
     * Receives a VMenu holding the reselected item's id and title.
     */
    public interface OnItemClickListener {
        void onItemClick(MenuItem item);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MenuItem item);
    }

    @Deprecated
    public interface OnNavigationItemSelectedListener extends VNavigationBarViewInternal.OnItemSelectedListener {
    }

    @Deprecated
    public interface OnNavigationItemReselectedListener extends VNavigationBarViewInternal.OnItemReselectedListener {
    }

    /**
     * Only the start margin is set; the dimension depends on the ROM version and the current
     * responsive state.
     */
    private void refreshMarginStartEnd() {
        int maringStartEnd = DrawableUtils.getDimensionPixelSize(getContext(),
                VBottomNavigationBaseUtils.romMergeMarginStartResId_VBNavigationView(mRomversion,mResponsiveState));
        ViewUtils.setMarginStart(mMenuViewLayout, maringStartEnd);
    }

    public float getRomversion() {
        return mRomversion;
    }

    @Override
    public void onBindResponsive(ResponsiveState responsiveState) {
        // A null state is replaced by one computed from the context, so the menu layout always
        // receives a state.
        if (responsiveState == null) {
            responsiveState = ResponsiveCalculate.getResponsiveStateByContext(mContext);
        }
        mResponsiveState = responsiveState;
        mMenuViewLayout.setResponsiveState(mResponsiveState);
        LogUtil2.info(TAG, "onBindResponsive: responsiveState = " + responsiveState);

    }


    @Override
    public void onResponsiveLayout(Configuration configuration, ResponsiveState oldResponsiveState, boolean isCurrentDisplayModeSplit) {
        // The state passed in is stored as the current one and pushed to the menu layout; the
        // colors, blur and margins are then refreshed for it.
        mResponsiveState = oldResponsiveState;
        mMenuViewLayout.setResponsiveState(oldResponsiveState);
        LogUtil2.debug(TAG, "onConfigurationChanged");
        refreshNightMode();
        updateSystemColor(getContext());
        if (isBlurSuccess) {
            refreshBlur();
        }
        refreshMarginStartEnd();
    }

    @Override
    public Activity getResponsiveSubject() {
        // The activity is found from the view's context and used as the subject for responsive
        // calculations.
        return ViewUtils.getActivity(mContext);
    }

    public boolean isApplyTheme() {
        return isApplyTheme;
    }

    public boolean isAutoTheme() {
        return mAutoTheme;
    }

    public boolean isBlurSuccess() {
        return isBlurSuccess;
    }

    /**
     * Writes the shared static flag, which changes it for every instance, then reapplies blur to
     * this view.
     */
    public void setBlurEnable(boolean isAdapterBlur) {
        LogUtil2.debug(TAG, "setBlurEnable isAdapterBlur=" + isAdapterBlur);
        VBottomNavigationView.mIsAdapterBlur = isAdapterBlur;
        refreshBlur();
    }

    private void refreshBlur() {
        // On success the background becomes transparent so the blur shows through; on failure
        // backgroundRes is restored. The result is stored for later color updates.
        BlurUtils.applyBlur(this, 0, getBlurParams(), false, mIsAdapterBlur, GlobalThemeUtils.isGlobalThemeEnabled(mContext), false, new BlurCallback() {
            @Override
            public void isBlurSuccess(boolean status) {
                isBlurSuccess = status;
                LogUtil2.debug(TAG, "setBlurEnable isBlurSuccess=" + status);
                if (!status) {
                    ViewUtils.setBackgroundDrawable(VBottomNavigationView.this, DrawableUtils.getDrawable(mContext, backgroundRes));
                } else {
                    ViewUtils.setBackgroundDrawable(VBottomNavigationView.this, DrawableUtils.getDrawable(mContext, android.R.color.transparent));
                }
            }
        });
    }

    public void setBlureContentType(int type) {
        // Skips the write when the type is unchanged.
        if (blurParams.getContentType() == type) return;
        blurParams.setContentType(type);
    }

    /**
     * When the flag changes, the background resource is recomputed from the current one, applied,
     * and then blur is reapplied with the shared flag.
     */
    public void setCardStyle(boolean isCardStyle) {
        if (isUseCardStyle == isCardStyle) return;
        this.isUseCardStyle = isCardStyle;
        this.backgroundRes = VBottomNavigationResUtils.getBackgroundResId(this, backgroundRes);
        setBackground(DrawableUtils.getDrawable(getContext(), backgroundRes));
        setBlurEnable(mIsAdapterBlur);
    }

    public boolean isCardStyle() {
        return isUseCardStyle;
    }

    public ResponsiveState getResponsiveState(){
        return mResponsiveState;
    }

    public VBlurParams getBlurParams() {
        // Created lazily in case the field was cleared, so callers never receive null.
        if (blurParams == null) {
            blurParams = new VBlurParams();
        }
        return blurParams;
    }

    public boolean isBlurEnable() {
        return mIsAdapterBlur;
    }

    public boolean isCustomBackground(){
        return mCustomBackground;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setHoverEffect(HoverEffect hoverEffect) {
        // Targets are added now only if the first item already has a size; otherwise onSizeChanged
        // adds them after layout.
        this.mHoverEffect = hoverEffect;
        updateHoverTargets();
    }
}
