package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.navigation.badge.VNavBadgeUtils;
import com.torviria.widget.navigation.navigation.VNavMenuItem;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;
import com.torviria.widget.vbadgedrawable.shape.VMaterialShapeDrawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Abstract navigation bar that hosts a single VMenuViewLayout filling the frame, and forwards
 * nearly every item setting to that layout.
 */
public abstract class VNavigationBarViewInternal extends FrameLayout {

    private final static String TAG = "vbottomnavigationview_5.0.2.1";

    public static final int LABEL_VISIBILITY_AUTO = -1;

    public static final int LABEL_VISIBILITY_SELECTED = 0;

    public static final int LABEL_VISIBILITY_LABELED = 1;

    public static final int LABEL_VISIBILITY_UNLABELED = 2;

    /**
     * Limits label visibility arguments to the four LABEL_VISIBILITY_* values at compile time;
     * AUTO is -1, so it cannot be mistaken for an unset 0.
     */
    @IntDef({LABEL_VISIBILITY_AUTO, LABEL_VISIBILITY_SELECTED, LABEL_VISIBILITY_LABELED, LABEL_VISIBILITY_UNLABELED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelVisibility {

    }

    private static final int MENU_PRESENTER_ID = 1;

    protected VMenuViewLayout mMenuViewLayout;

    private ColorStateList itemRippleColor;

    private OnItemSelectedListener selectedListener;

    private OnItemReselectedListener reselectedListener;

    protected Context mContext;

    private float mRomVersion;

    protected int itemTextColorRes;

    protected ColorStateList mItemTextColor;

    protected ColorStateList mItemTextColorDef;

    public VNavigationBarViewInternal(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Reassigns the parameter to the view's own context, so everything below reads from
        // getContext() rather than the argument.
        context = getContext();
        boolean isGlobalTheme = GlobalThemeUtils.isGlobalTheme(context);
        // mContext keeps the plain context under a global theme, and otherwise the one from
        // ResMapManager.byRomVer; resources for mDefaultColor are read through it.
        mContext = isGlobalTheme ? context : ResMapManager.byRomVer(context);
        mRomVersion = RomVersionUtils.getRomVersion(context);

        // Attributes come from the same source as mContext: the plain context under a global
        // theme, otherwise ResMapManager.
        TypedArray a;
        if (isGlobalTheme) {
            a = context.obtainStyledAttributes(attrs, R.styleable.VNavigationBarMenuInternal,
                    defStyleAttr, defStyleRes);
        } else {
            a = ResMapManager.obtainTypedArray(ResMapManager.byRomVer(context), attrs,
                    R.styleable.VNavigationBarMenuInternal, defStyleAttr, defStyleRes);
        }

        // The layout must exist before any setter below, since they all forward to it; it is built
        // with getContext(), not mContext.
        mMenuViewLayout = new VMenuViewLayout(getContext());
        if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemIconTint)) {
            mMenuViewLayout.setIconTintList(
                    a.getColorStateList(R.styleable.VNavigationBarMenuInternal_itemIconTint));
        } else {
            // Without an itemIconTint attribute, icons fall back to a list built from the theme's
            // textColorSecondary.
            mMenuViewLayout.setIconTintList(
                    mMenuViewLayout.createDefaultColorStateList(android.R.attr.textColorSecondary));
        }
        // If itemIconSize is absent, the mtrl_navigation_bar_item_default_icon_size dimension is
        // used, so an icon size is always set.
        setItemIconSize(
                a.getDimensionPixelSize(
                        R.styleable.VNavigationBarMenuInternal_itemIconSize,
                        getResources().getDimensionPixelSize(R.dimen.mtrl_navigation_bar_item_default_icon_size)));
        if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemTextAppearanceInactive)) {
            setItemTextAppearanceInactive(
                    a.getResourceId(
                            R.styleable.VNavigationBarMenuInternal_itemTextAppearanceInactive, 0));
        }
        if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemTextAppearanceActive)) {
            setItemTextAppearanceActive(
                    a.getResourceId(
                            R.styleable.VNavigationBarMenuInternal_itemTextAppearanceActive, 0));
        }
        // hasValue guarantees a value, so the three reads below share one attribute.
        if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemTextColor)) {
            int textViewResourceId = R.styleable.VNavigationBarMenuInternal_itemTextColor;
            // getResourceId yields 0 when the attribute is a color literal rather than a resource
            // reference.
            itemTextColorRes = a.getResourceId(textViewResourceId, 0);
            // Keeps the XML color list apart from mItemTextColor, which later setters overwrite.
            mItemTextColorDef = a.getColorStateList(textViewResourceId);
            setItemTextColor(a.getColorStateList(textViewResourceId));
        }
        if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemPaddingTop)) {
            setItemPaddingTop(
                    a.getDimensionPixelSize(
                            R.styleable.VNavigationBarMenuInternal_itemPaddingTop, 0));
        }
        if (a.hasValue(R.styleable.VNavigationBarMenuInternal_itemPaddingBottom)) {
            setItemPaddingBottom(
                    a.getDimensionPixelSize(
                            R.styleable.VNavigationBarMenuInternal_itemPaddingBottom, 0));
        }
        if (a.hasValue(R.styleable.VNavigationBarMenuInternal_elevation)) {
            // Read as whole pixels, then widened to the float that setElevation takes.
            setElevation(a.getDimensionPixelSize(R.styleable.VNavigationBarMenuInternal_elevation, 0));
        }

        // An item background resource and a ripple color are mutually exclusive here: a non-zero
        // background wins and the ripple attribute is not read.
        int itemBackground = a.getResourceId(R.styleable.VNavigationBarMenuInternal_itemBackground, 0);
        if (itemBackground != 0) {
            mMenuViewLayout.setItemBackgroundRes(itemBackground);
        } else {
            setItemRippleColor(VNavBadgeUtils.getColorStateList(context, a,
                    R.styleable.VNavigationBarMenuInternal_itemRippleColor));
        }
        // A non-zero indicator style turns the indicator on; with 0 every indicator setter is
        // skipped and the enabled flag is left at the layout's own value.
        int activeIndicatorStyle = a.getResourceId(R.styleable.VNavigationBarMenuInternal_itemActiveIndicatorStyle, 0);
        if (activeIndicatorStyle != 0) {
            setItemActiveIndicatorEnabled(true);
            // The indicator style is a separate style resource, so it is read with the context's
            // obtainStyledAttributes, not through ResMapManager.
            TypedArray activeIndicatorAttributes =
                    context.obtainStyledAttributes(
                            activeIndicatorStyle, R.styleable.VNavigationBarActiveIndicator);
            // Width and height use getDimensionPixelSize, which rounds and keeps a non-zero value
            // at least 1px; a missing value gives 0.
            setItemActiveIndicatorWidth(
                    activeIndicatorAttributes.getDimensionPixelSize(
                            R.styleable.VNavigationBarActiveIndicator_android_width, 0));
            setItemActiveIndicatorHeight(
                    activeIndicatorAttributes.getDimensionPixelSize(
                            R.styleable.VNavigationBarActiveIndicator_android_height, 0));
            // The margin uses getDimensionPixelOffset, which truncates toward zero instead of
            // rounding.
            setItemActiveIndicatorMarginHorizontal(
                    activeIndicatorAttributes.getDimensionPixelOffset(
                            R.styleable.VNavigationBarActiveIndicator_marginHorizontal, 0));
            setItemActiveIndicatorColor(
                    VNavBadgeUtils.getColorStateList(context, activeIndicatorAttributes,
                            R.styleable.VNavigationBarActiveIndicator_android_color));
            // Recycled once every indicator value has been copied out; no reads may follow.
            activeIndicatorAttributes.recycle();
        }
        // The main TypedArray is recycled only after all attributes, including the ripple color,
        // have been read.
        a.recycle();


        // FrameLayout does not accept LinearLayout params as-is and converts them in addView; only
        // the MATCH_PARENT sizes carry over, so the menu fills the bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        addView(mMenuViewLayout, params);
    }

    /**
     * @return the tint which is applied to our item icons
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemIconTint
     */
    @Nullable
    public ColorStateList getItemIconTintList() {
        return mMenuViewLayout.getIconTintList();
    }

    /**
     * Set the tint which is applied to our item icons.
     *
     * @param tint the tint to apply
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemIconTint
     */
    public void setItemIconTintList(@Nullable ColorStateList tint) {
        mMenuViewLayout.setIconTintList(tint);
    }

    /**
     * Get the icon size of our menu items in pixels.
     *
     */
    @Dimension
    public int getItemIconSize() {
        return mMenuViewLayout.getItemIconSize();
    }

    /**
     * Set the icon size of our menu items in pixels.
     *
     * @param iconSize Dimension value indicating the desired icon size in pixels.
     */
    public void setItemIconSize(@Dimension int iconSize) {
        mMenuViewLayout.setItemIconSize(iconSize);
    }

    public void setItemIconSize(int itemPosition, int itemIconSize) {
        mMenuViewLayout.setItemIconSize(itemPosition, itemIconSize);
    }

    /**
     * Set the icon size of our menu items using a dimension resource.
     *
     * @param iconSizeRes Resource ID of a dimension resource which holds the desired icon size in
     *                    pixels.
     */
    public void setItemIconSizeRes(@DimenRes int iconSizeRes) {
        // Converts the dimension with getDimensionPixelSize, so a fractional value is rounded
        // before it reaches the layout.
        setItemIconSize(getResources().getDimensionPixelSize(iconSizeRes));
    }

    /**
     * Returns the text appearance of the labels when the corresponding menu item is active.
     *
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemTextAppearanceActive
     */
    @StyleRes
    public int getItemTextAppearanceActive() {
        return mMenuViewLayout.getItemTextAppearanceActive();
    }

    /**
     * Set the text appearance of the labels when the corresponding menu item is active.
     *
     * @param textAppearanceRes Resource ID of a text appearance.
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemTextAppearanceActive
     */
    public void setItemTextAppearanceActive(@StyleRes int textAppearanceRes) {
        mMenuViewLayout.setItemTextAppearanceActive(textAppearanceRes);
    }

    /**
     * Returns the text appearance of the labels when the corresponding menu item is inactive.
     *
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemTextAppearanceInactive
     */
    @StyleRes
    public int getItemTextAppearanceInactive() {
        return mMenuViewLayout.getItemTextAppearanceInactive();
    }

    /**
     * Set the text appearance of the labels when the corresponding menu item is inactive.
     *
     * @param textAppearanceRes Resource ID of a text appearance.
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemTextAppearanceInactive
     */
    public void setItemTextAppearanceInactive(@StyleRes int textAppearanceRes) {
        mMenuViewLayout.setItemTextAppearanceInactive(textAppearanceRes);
    }

    /**
     * Returns the ColorStateList used to color the text labels of the menu items.
     *
     * @see #setItemTextColor(ColorStateList)
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemTextColor
     */
    @Nullable
    public ColorStateList getItemTextColor() {
        return mMenuViewLayout.getItemTextColor();
    }

    /**
     * Sets the ColorStateList used to color the text labels of the menu items.
     *
     * @param color The ColorStateList used to color the text labels.
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemTextColor
     * @see #getItemTextColor()
     */
    public void setItemTextColor(ColorStateList color) {
        mItemTextColor = color;
        mMenuViewLayout.setItemTextColor(color);
        // Unlike setCurrentItemTextColor, this also refreshes mDefaultColor: the list's
        // selected-state color, or the item default color resource when the list has no selected
        // entry. color is dereferenced here, so it must be non-null.
        mDefaultColor = color.getColorForState(new int[]{android.R.attr.state_selected}, mContext.getResources().getColor(VBottomNavigationResUtils.getItemDefaultColorID()));
    }

    /**
     * Swaps the label colors without touching mDefaultColor, and accepts null.
     */
    public void setCurrentItemTextColor(@Nullable ColorStateList color) {
        mItemTextColor = color;
        mMenuViewLayout.setItemTextColor(color);
    }

    public void setItemTextSize(int unit, float textPixels, float minTextPixels) {
        mMenuViewLayout.setItemTextSize(unit, textPixels, minTextPixels);
    }

    /**
     * Returns the background drawable for the menu items.
     *
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemBackground
     */
    @Nullable
    public Drawable getItemBackground() {
        return mMenuViewLayout.getItemBackground();
    }

    /**
     * Returns the resource id last given to the layout, not the drawable currently shown.
     */
    @Deprecated
    public int getItemBackgroundResource() {
        return mMenuViewLayout.getItemBackgroundRes();
    }

    /**
     * Set the background of our menu items to the given resource.
     *
     * @param background The identifier of the resource.
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemBackground
     */
    public void setItemBackgroundResource(@DrawableRes int background) {
        mMenuViewLayout.setItemBackgroundRes(background);
        // An explicit background replaces any ripple color, so getItemRippleColor reports null
        // afterwards.
        itemRippleColor = null;
    }

    /**
     * Set the background of our menu items to the given {@link Drawable}.
     *
     * @param background The Drawable to use as the item background.
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemBackground
     */
    public void setItemBackground(@Nullable Drawable background) {
        mMenuViewLayout.setItemBackground(background);
        // Same rule as setItemBackgroundResource: a direct drawable clears the stored ripple
        // color.
        itemRippleColor = null;
    }

    /**
     * Returns the ripple color for menu items.
     *
     * @see #setItemRippleColor(ColorStateList)
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemRippleColor
     */
    @Nullable
    public ColorStateList getItemRippleColor() {
        return itemRippleColor;
    }

    /**
     * Sets the ripple color for menu items.
     *
     * @param itemRippleColor The ColorStateList used to color the background ripple.
     * @attr ref com.torviria.widget.navigation.R.styleable#VNavigationBarMenuInternal_itemRippleColor
     * @see #getItemRippleColor()
     */
    public void setItemRippleColor(@Nullable ColorStateList itemRippleColor) {
        // Compares by reference, so an equal but distinct ColorStateList counts as a change.
        if (this.itemRippleColor == itemRippleColor) {
            // Even with no change, a null ripple color still removes a background that is still
            // set, so null always leaves items without a background.
            if (itemRippleColor == null && mMenuViewLayout.getItemBackground() != null) {
                // clear a remaining item background while the ripple color stays null
                mMenuViewLayout.setItemBackground(null);
            }
            return;
        }
        // A non-null color is only stored here; the current item background is left untouched.
        this.itemRippleColor = itemRippleColor;
        if (itemRippleColor == null) {
            mMenuViewLayout.setItemBackground(null);
        }
    }

    /**
     * Returns the label visibility mode (LABEL_VISIBILITY_*) of this widget.
     *
     * @return a LABEL_VISIBILITY_* value.
     * @see #setLabelVisibilityMode(int)
     */
    @LabelVisibility
    public int getLabelVisibilityMode() {
        return mMenuViewLayout.getLabelVisibilityMode();
    }

    /**
     * Set the visibility mode for the labels in this widget.
     *
     * @param labelVisibilityMode one of LABEL_VISIBILITY_*
     * @see #getLabelVisibilityMode()
     */
    public void setLabelVisibilityMode(@LabelVisibility int labelVisibilityMode) {
        // Forwards only on a real change, so repeated calls with the same mode do nothing.
        if (mMenuViewLayout.getLabelVisibilityMode() != labelVisibilityMode) {
            mMenuViewLayout.setLabelVisibilityMode(labelVisibilityMode);
        }
    }

    /**
     * Returns the item at the {@code index} position in the menu.
     *
     * @param index Position in the menu of the item that will be returned.
     * @return Item at the given index.
     */
    public VNavMenuItem getMenuView(int index) {
        // Looks up by position in the menu, whereas the badge methods below take a menu item id.
        return mMenuViewLayout.getItemViewByItemIndex(index);
    }

    /**
     * Returns the {@link VBadgeDrawable} for the menu item with the given {@code menuItemId}.
     *
     * @param menuItemId ID of the corresponding menu item.
     */
    @Nullable
    public VBadgeDrawable getBadge(int menuItemId) {
        return mMenuViewLayout.getBadge(menuItemId);
    }

    /**
     * Returns the {@link VBadgeDrawable} for the menu item with the given {@code menuItemId} or
     * attach a new badge if it doesn't have any badge.
     *
     * @param menuItemId ID of the corresponding menu item.
     */
    public VBadgeDrawable getOrCreateBadge(int menuItemId) {
        return mMenuViewLayout.getOrCreateBadge(menuItemId);
    }

    /**
     * Removes the badge associated with the menu item specified by the {@code menuItemId}.
     *
     * @param menuItemId ID of the corresponding menu item.
     */
    public void removeBadge(int menuItemId) {
        mMenuViewLayout.removeBadge(menuItemId);
    }

    /**
     * Returns the item id of the menu item currently selected.
     *
     */
    @IdRes
    public int getSelectedItemId() {
        return mMenuViewLayout.getSelectedItemId();
    }

    /**
     * Returns the position of the menu item currently selected.
     */
    public int getSelectedItemPosition() {
        return mMenuViewLayout.getSelectedItemPosition();
    }

    /**
     * Select a menu item in the menu view.
     *
     * @param itemId the menu item id to select
     */
    public void setSelectedItemId(@IdRes int itemId) {
        // Takes the menu item id, not its position; getSelectedItemPosition reports the position.
        mMenuViewLayout.setItemSelected(itemId);
    }

    public void setItemActiveIndicatorEnabled(boolean enabled) {
        mMenuViewLayout.setItemActiveIndicatorEnabled(enabled);
    }

    public boolean isItemActiveIndicatorEnabled() {
        return mMenuViewLayout.getItemActiveIndicatorEnabled();
    }

    /**
     * Width, height and margin are raw pixels passed straight to the layout without conversion.
     */
    public void setItemActiveIndicatorWidth(@Px int width) {
        mMenuViewLayout.setItemActiveIndicatorWidth(width);
    }

    public int getItemActiveIndicatorWidth() {
        return mMenuViewLayout.getItemActiveIndicatorWidth();
    }

    public void setItemActiveIndicatorHeight(@Px int height) {
        mMenuViewLayout.setItemActiveIndicatorHeight(height);
    }

    public int getItemActiveIndicatorHeight() {
        return mMenuViewLayout.getItemActiveIndicatorHeight();
    }

    public void setItemActiveIndicatorMarginHorizontal(@Px int marginHorizontal) {
        mMenuViewLayout.setItemActiveIndicatorMarginHorizontal(marginHorizontal);
    }

    public int getItemActiveIndicatorMarginHorizontal() {
        return mMenuViewLayout.getItemActiveIndicatorMarginHorizontal();
    }

    @Nullable
    public ColorStateList getItemActiveIndicatorColor() {
        return mMenuViewLayout.getItemActiveIndicatorColor();
    }

    public void setItemActiveIndicatorColor(@Nullable ColorStateList color) {
        mMenuViewLayout.setItemActiveIndicatorColor(color);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
    }

    /**
     * Set the padding at the top of each menu item.
     *
     * @param paddingTop Desired padding in pixels.
     */
    public void setItemPaddingTop(@Px int paddingTop) {
        mMenuViewLayout.setItemPaddingTop(paddingTop);
    }

    /**
     * Get the padding at the top of each menu item.
     *
     * @return Padding in pixels.
     * @see #setItemPaddingTop(int)
     */
    public int getItemPaddingTop() {
        return mMenuViewLayout.getItemPaddingTop();
    }

    /**
     * Set the padding at the bottom of each menu item.
     *
     * @param paddingBottom Desired padding in pixels.
     */
    public void setItemPaddingBottom(@Px int paddingBottom) {
        mMenuViewLayout.setItemPaddingBottom(paddingBottom);
    }

    /**
     * Get the padding at the bottom of each menu item.
     *
     * @return Padding in pixels.
     * @see #setItemPaddingBottom(int)
     */
    public int getItemPaddingBottom() {
        return mMenuViewLayout.getItemPaddingBottom();
    }


    public void setItemOrientation(int menuItemOrientation) {
        mMenuViewLayout.setItemOrientation(menuItemOrientation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setLabelTopMargin(int marginTop) {
        mMenuViewLayout.setLabelTopMargin(marginTop);
    }

    public void setIconTopMargin(int marginTop) {
        mMenuViewLayout.setIconTopMargin(marginTop);
    }

    public void setBadgeContentDescription(int menuItemIndex, CharSequence subText) {
        mMenuViewLayout.setBadgeContentDescription(menuItemIndex, subText);
    }

    public void setItemTitleVisiable(int selectedTabItemId, int visibility) {
        mMenuViewLayout.setItemTitleVisiable(selectedTabItemId,visibility);
    }

    private VMaterialShapeDrawable createMaterialShapeDrawableBackground(Context context) {
        return new VMaterialShapeDrawable();
    }

    public void setItemOnTouchListener(int actionType, View.OnTouchListener itemTouchListener){
    }

    public ImageView getIcon(int index) {
        return mMenuViewLayout.getIcon(index);
    }

    @Deprecated
    public void setOnItemReselectedListener(@Nullable OnItemReselectedListener listener) {
        // Only stores the listener; the shown code never invokes it.
        this.reselectedListener = listener;
    }

    @Deprecated
    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(@NonNull VNavMenuItem item);
    }

    public interface OnItemReselectedListener {
        void onNavigationItemReselected(@NonNull VNavMenuItem item);
    }

    @Deprecated
    public void startAddMenu() {

    }

    @Deprecated
    public void endAddMenu() {

    }

    /**
     * Each subclass sets how many items the bar may hold.
     */
    public abstract int getMaxItemCount();

    public VMenuViewLayout getMenuLayout() {
        return mMenuViewLayout;
    }

    public interface OnMenuItemSelectedListener {
        boolean onMenuItemSelected(@NonNull VNavMenuItem item);
    }

    /**
     * Opaque white until setItemTextColor derives the selected-state color.
     */
    protected int mDefaultColor = 0xFFFFFFFF;

}
