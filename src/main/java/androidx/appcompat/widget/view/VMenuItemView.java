/*
 * Renders one toolbar menu item as a Button that shows either an icon or a title, sized, padded
 * and colored by ROM version, night mode and a menu view mode. The constructor reads styled
 * attributes and color resource ids, then initialize hooks up the color agent and refreshes system
 * colors; the ISystemColorRom14 overrides near the end recolor the icon and text when those colors
 * change. Icon animation depends on shared state: attachedToWindow and visibility feed
 * updateAnimationState, which only starts or stops an Animatable icon once startIconAnimation has
 * requested it. onMeasure enforces the minimum width and sets padding, centering an icon-only item
 * or applying content padding around a title.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewStyleUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.IntArrayUtils;
import com.torviria.core.utils.ColorAgentUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolBarDefaultIcon;
import com.torviria.widget.toolbar.VToolBarLottieDrawableUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarBaseUtils;
import com.torviria.widget.toolbar.VToolbarUtils;

import menu.ToolbarMenuItem;
import background.MenuItemBackground;

public class VMenuItemView extends Button implements VThemeIconUtils.ISystemColorRom14 {
    public final Context context;
    /**
     * Read once from toolbarInternal and never changed; the romMerge helpers use it to pick sizes,
     * colors and text styles.
     */
    public final float romVersion;
    public final boolean blueMode;
    /**
     * Holds only the night-mode bits of the configuration uiMode; onConfigurationChanged updates
     * it when night mode is followed.
     */
    public int uiMode;
    /**
     * Must be non-null when the view is built, because the constructor calls getRomVersion on it.
     */
    public VToolbarInternal toolbarInternal;
    /**
     * Filled in lazily by getVToolBar once toolbarInternal sits inside a VToolbar.
     */
    public VToolbar toolbar;
    /**
     * When true, setTextColorByFollowSystemColor ignores the item's own text color and uses the
     * mode or system color.
     */
    public boolean followSystemColor;

    /**
     * Mode 2 uses a stroke background and mode 3 a solid one; mode 1 and any other value get no
     * background and the no-background text color.
     */
    @VToolbar.MenuViewUIMode
    public int viewMode = 0;

    // Minimum width of the item.
    public int minWidth;
    // Minimum height of the item.
    public int minHeight;
    // Upper bound for the custom icon size.
    public int maxIconSize;
    // The size of menu item icon.
    public int iconSize;
    /**
     * Used in place of iconSize when the parent VToolbar uses its land style.
     */
    public int landscapeIconSize;
    public int iconTintResId;
    public int textColorNoBgResId;
    public int textColorSolidResId;
    public ColorStateList textColors;
    /**
     * Integer.MAX_VALUE marks that no custom size has been set; hasCustomIconSize tests against
     * it.
     */
    public int customIconSize = Integer.MAX_VALUE;
    /**
     * Left and top are stored negated, right and bottom positive; onMeasure subtracts left/top,
     * which adds the magnitude back.
     */
    public final Rect bgPadding = new Rect();
    public final Rect contentPadding = new Rect();

    /**
     * Last drawable passed to applyIconSize, possibly null; the animation methods act on it.
     */
    public Drawable icon;
    public ToolbarMenuItem itemData;
    public MenuItemBackground strokeBackground;
    public MenuItemBackground solidBackground;

    /**
     * Reused on each measure pass to hold the padding to apply, not a drawing rectangle.
     */
    public final Rect drawBounds = new Rect();

    /**
     * Builds the item from the vActionButtonStyle theme attribute with no XML attributes.
     */
    public VMenuItemView(Context context, VToolbarInternal toolbarInternal, ToolbarMenuItem item) {
        this(context, null, R.attr.vActionButtonStyle, 0, toolbarInternal, item);
    }

    public VMenuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, VToolbarInternal toolbarInternal, ToolbarMenuItem item) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.itemData = item;
        this.context = context;
        this.toolbarInternal = toolbarInternal;
        // romVersion and blueMode must be set before loadStyledAttributes, since the resource ids
        // chosen there depend on them; initialize then runs with the loaded color ids.
        this.romVersion = toolbarInternal.getRomVersion();
        this.blueMode = GlobalThemeUtils.isBlueMode(context);
        this.uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        loadStyledAttributes(attrs, defStyleAttr, defStyleRes);
        initialize();
        ViewVersionMarker.markVersion(this, "5.0.2.2");
    }

    /**
     * Defaults to following night mode while no VToolbar parent has been found.
     */
    private boolean shouldFollowNightMode() {
        if (getVToolBar() == null) return true;
        return getVToolBar().isNightModeFollowwConfigurationChange();
    }

    /** Whether the parent VToolbar uses its land style; false while no VToolbar parent is found. */
    public boolean canUseLandStyle() {
        return getVToolBar() != null && getVToolBar().canUseLandStyle();
    }

    /**
     * Retries the parent lookup on each call until a VToolbar is found, then returns the cached
     * one; returns null while toolbarInternal is detached or under another parent.
     */
    private VToolbar getVToolBar() {
        if (toolbar != null) return toolbar;
        if (toolbarInternal != null && toolbarInternal.getParent() instanceof VToolbar) {
            toolbar = (VToolbar) toolbarInternal.getParent();
        }
        return toolbar;
    }

    /**
     * Applies the system color only to built-in default icons, and only when the item has neither
     * a tint list nor a tint mode, so a caller's own tint wins.
     */
    private void setMenuIconSystemColor(ColorStateList systemColor) {
        if (!hasDefaultIcon()) {
            return;
        }
        if (itemData.getIconTintList() == null && itemData.getIconTintMode() == null) {
            applyIconTint(systemColor, PorterDuff.Mode.SRC_IN);
        }
    }

    // Icon animation is only active while attached to a window and visible.
    public void updateAnimationState() {
        // For example, attached but with visibility still at its initial GONE gives an inactive
        // state.
        setAnimationActive(attachedToWindow && visibility == View.VISIBLE);
    }

    public final void initialize() {
        // Disables saved-state handling for this view, then applies the color agent and pulls the
        // current system colors.
        setSaveEnabled(false);
        boolean nigthMode = ColorAgentUtils.isEnabled(context, 6);
        ColorAgentUtils.applyToView(context, this, nigthMode ? 5 : 6);
        VToolbarBaseUtils.refreshSystemColor(context, getVToolBar(), this);
    }

    public int getMaxIconSize(boolean isLandScape, int orignalW, int orignalH) {
        // A custom size wins over both the landscape and the portrait size.
        if (hasCustomIconSize()) return customIconSize;
        return isLandScape ? landscapeIconSize : iconSize;
    }

    public final boolean hasCustomIconSize() {
        return customIconSize != Integer.MAX_VALUE;
    }

    public final boolean hasDefaultIcon() {
        if (itemData == null) return false;
        // True when the item's icon resource id maps to a non-zero internal resource for this ROM
        // version.
        return VToolBarDefaultIcon.getInternalResource(itemData.getIconResId(), context, romVersion) != 0;
    }

    /**
     * Get the system color and load it once.
     *
     * @param a VToolbar's TypedArray
     * @param isLoadOnSystemColorChange If it is not loaded from the initialize method, after loading,
     *                                  been required to refresh system color.
     */
    public void loadColorAttributes(TypedArray a, boolean isLoadOnSystemColorChange) {
        // With a null array a temporary one is read from the default style and recycled here; an
        // array passed in is left for the caller to recycle.
        boolean isTemp = a == null;
        if (isTemp) {
            a = context.obtainStyledAttributes(null, R.styleable.VActionMenuItemView, R.attr.vActionButtonStyle, 0);
        }
        // Each id passes through three steps: the attribute or its default, a ROM-specific
        // adjustment, then a global theme lookup.
        iconTintResId = a.getResourceId(R.styleable.VActionMenuItemView_android_tint, R.color.torviria_vtoolbar_menu_icon_color_rom13_5);
        iconTintResId = VToolbarBaseUtils.romMergeNavigationIcon_Menuicon_colorResId(context, romVersion, iconTintResId);
        iconTintResId = GlobalThemeUtils.getGlobalResId(context, iconTintResId, blueMode, "window_Title_Color_light", "color", "vivo");
        textColorNoBgResId = a.getResourceId(R.styleable.VActionMenuItemView_vtextColorViewModeBgNo, R.color.torviria_vtoolbar_menu_text_color_rom13_5);
        textColorNoBgResId = VToolbarUtils.romMergeRamLess_TextColor(textColorNoBgResId);
        textColorSolidResId = a.getResourceId(R.styleable.VActionMenuItemView_vtextColorViewModeBgSolid, R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
        if (isTemp) {
            a.recycle();
        }
        // Only calls made after construction ask for a refresh; the constructor gets its refresh
        // from initialize.
        if (isLoadOnSystemColorChange) {
            VToolbarBaseUtils.refreshSystemColor(context, getVToolBar(), this);
        }
    }


    public final void loadStyledAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VActionMenuItemView, defStyleAttr, defStyleRes);
        loadColorAttributes(a, false);
        // The helper returns width at index 0 and height at index 1.
        int[] romMergeMinWidhtHeight = VToolbarUtils.romMergeMinWidthHeightPx_VToolBarMenuItem(romVersion, context);
        minWidth = romMergeMinWidhtHeight[0];
        minHeight = romMergeMinWidhtHeight[1];
        setMinWidth(minWidth);
        setMinHeight(minHeight);
        // Caps custom icon sizes; for example a 48 by 40 minimum gives 40.
        maxIconSize = Math.min(minWidth, minHeight);
        iconSize = DrawableUtils.getDimensionPixelSize(getContext(), R.dimen.torviria_vtoolbar_menu_item_iconsize_rom13_5);
        landscapeIconSize = DrawableUtils.getDimensionPixelSize(getContext(), R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5);
        // Merges the padding attribute of shape background
        int bgPaddingStartEnd = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_startend_rom14_0);
        int bgPaddingTop = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_top_rom14_0);
        int bgPaddingBottom = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_bottom_rom14_0);
        // Start/end and top are negated so the background can extend past the content on those
        // sides.
        bgPadding.set(-bgPaddingStartEnd, -bgPaddingTop, bgPaddingStartEnd, bgPaddingBottom);
        Rect romMergePadding = VToolbarUtils.romMergePaddingPx_VToolBarMenuItem(romVersion, context);
        contentPadding.set(romMergePadding);
        a.recycle();
        ViewStyleUtils.setTextSize(this, VToolbarUtils.romMergeTextSizeResId_menuItemTitle(toolbarInternal.getRomVersion()));
        VToolbarUtils.romMergeTextWeight_MenuText(this, romVersion);
        setIncludeFontPadding(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * For start or stop menu item animation state.
     *
     * @param animationActive the active for specify true menu item animation state.
     */
    public synchronized void setAnimationActive(boolean animationActive) {
        // Acts only on a change of state and only if an animation was requested, so hiding stops a
        // requested animation and showing again restarts it.
        final boolean active = animationActive;
        if (animating == active) {
            return;
        }
        animating = active;
        if (animationRequested && icon instanceof Animatable) {
            final Animatable animatable = (Animatable) icon;
            if (active) {
                if (!animatable.isRunning()) {
                    animatable.start();
                }
            } else {
                if (animatable.isRunning()) {
                    animatable.stop();
                }
            }
        }
    }

    /**
     * @return true if the menu item animation state is active; false otherwise.
     */
    public boolean isIconAnimating() {
        // Reports whether the drawable is actually running, not the animating flag.
        if (icon instanceof Animatable) {
            return ((Animatable) icon).isRunning();
        }
        return false;
    }

    @VToolbar.MenuViewUIMode
    public int getCurMenuViewMode() {
        return viewMode;
    }

    /**
     * Returns the drawable to display for this menu item.
     *
     * @return The icon drawable.
     */
    public Drawable getIcon() {
        return icon;
    }

    /**
     * Get the menu item data.
     *
     * @return {@link ToolbarMenuItem}
     */
    public ToolbarMenuItem getItemData() {
        return itemData;
    }

    public void updateTextColor() {
        ColorStateList textColor = null;
        // The item's own text color wins; otherwise one is picked from the view mode's ROM-merged
        // color.
        if (itemData != null) {
            textColor = itemData.getTextColor();
            ColorStateList betterTextColor = itemData.getTextColor();
            if (betterTextColor != null) {
                textColor = betterTextColor;
            }
        }
        if (textColor == null) {
            textColor = ViewStyleUtils.toColorStateList(viewMode == 1 ? VToolbarBaseUtils.romMergeTextColorValue_MenuItem_BgNo(context, romVersion, blueMode, toolbarInternal.menuColorStyle, textColorNoBgResId) :
                    viewMode == 2 ? VToolbarBaseUtils.romMergeTextColorValue_MenuItem_BgStroke(context, romVersion, blueMode, toolbarInternal.menuColorStyle) :
                            viewMode == 3 ? VToolbarBaseUtils.romMergeTextColorValue_MenuItem_BgSolid(context, romVersion, blueMode, toolbarInternal.menuColorStyle, textColorSolidResId) :
                                    VToolbarBaseUtils.romMergeTextColorValue_MenuItem_BgNo(context, romVersion, blueMode, toolbarInternal.menuColorStyle, textColorNoBgResId));
        }
        ViewStyleUtils.setTextColor(this, textColor);
        // Backgrounds are synced with textColors, the color cached in setCurMenuViewUIMode, not
        // with the text color just chosen.
        MenuItemBackground.syncThemeColor(solidBackground, textColors);
        MenuItemBackground.syncThemeColor(strokeBackground, textColors);
    }

    public void applyIconSize(Drawable icon, boolean isIconTintStyle) {
        if (icon != null) {
            // Fits the icon into the size limit while keeping its aspect ratio. For example, a
            // limit of 24 and a 48 by 36 icon scales by 0.5 to 24 by 18; with a custom size of 20,
            // a 10 by 10 icon passes both branches and becomes 20 by 20.
            int iconWidth = VToolbarBaseUtils.getDrawableWidth(icon);
            int iconHeight = VToolbarBaseUtils.getDrawableHeight(icon);
            int maxIconSize = getMaxIconSize(canUseLandStyle(), iconWidth, iconHeight);
            if (iconWidth > maxIconSize || hasCustomIconSize()) {
                final float scale = (float) maxIconSize / iconWidth;
                iconWidth = maxIconSize;
                iconHeight = (int) (iconHeight * scale);
            }
            if (iconHeight > maxIconSize || hasCustomIconSize()) {
                final float scale = (float) maxIconSize / iconHeight;
                iconHeight = maxIconSize;
                iconWidth = (int) (iconWidth * scale);
            }
            icon.setBounds(0, 0, iconWidth, iconHeight);
            // Does not use padding for itemview
            setPaddingRelative(0, 0, 0, 0);
        }
        // The icon goes in the start compound slot; a null icon clears it.
        setCompoundDrawablesRelative(icon, null, null, null);
        this.icon = icon;
    }

    /**
     * Set a Lottie anim icon.
     *
     * @param assetName The lottie asset name.
     * @param isPlay Whether playback is required.
     */
    public void setLottieIcon(String assetName, boolean isPlay) {
        // Delegates all Lottie handling to the utility, passing this view as the target.
        VToolBarLottieDrawableUtils.setLottieDrawable(this, assetName, isPlay);
    }

    public void applyIconTint(ColorStateList tintList, PorterDuff.Mode blendMode) {
        // Tints the item's own drawable rather than the current icon field, then resizes and shows
        // it; itemData must be non-null.
        Drawable icon = itemData.getIcon();
        if (icon == null) {
            return;
        }
        ViewStyleUtils.tintDrawable(icon, tintList, blendMode);
        setIcon(icon);
    }

    /**
     * Non-default icons are reloaded from their resource id without a tint; default icons get the
     * item's tint, or the default menu tint if either tint part is missing.
     */
    public void refreshIcon() {
        if (itemData == null) {
            return;
        }
        if (!hasDefaultIcon()) {
            if (DrawableUtils.isValidResId(itemData.getIconResId())) {
                Drawable drawable = DrawableUtils.getDrawable(context, itemData.getIconResId(), true);
                setIcon(drawable);
            }
            return;
        }

        ColorStateList tintList = itemData.getIconTintList();
        PorterDuff.Mode blendMode = itemData.getIconTintMode();

        if (tintList == null || blendMode == null) {
            // Fall back to the default menu icon tint color.
            tintList = ViewStyleUtils.getColorStateList(context, iconTintResId);
        }
        // The blend mode is always SRC_IN, whatever mode the item holds.
        applyIconTint(tintList, PorterDuff.Mode.SRC_IN);
    }

    /**
     * animating mirrors the last state applied by setAnimationActive; animationRequested is set by
     * startIconAnimation and cleared by stopIconAnimation.
     */
    public boolean animating = false;
    public boolean animationRequested = false;

    public boolean attachedToWindow = false;
    /**
     * Starts as GONE, so animation stays inactive until a visibility callback or setVisibility
     * reports a value.
     */
    public int visibility = View.GONE;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        updateAnimationState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title is recomputed because its visibility rule depends on the icon, then colors are
        // refreshed for the new configuration.
        updateTitle();
        if (shouldFollowNightMode()) {
            if (uiMode != (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK)) {
                uiMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
            }
        }
        VToolbarBaseUtils.refreshSystemColor(context, getVToolBar(), this);
        LogUtil2.log("VMenuItemView", "onConfigurationChanged: " + getText());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        updateAnimationState();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // itemData must be non-null here; a non-empty title selects the text padding path below.
        final boolean textVisible = !TextUtils.isEmpty(itemData.getTitle());

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int oldMeasuredWidth = getMeasuredWidth();
        // For example, AT_MOST 100 with minWidth 48 and a measured width of 30 remeasures at
        // exactly 48; AT_MOST 40 caps the target at 40; EXACTLY specs are left alone.
        final int targetWidth = widthMode == MeasureSpec.AT_MOST ?
                Math.min(widthSize, minWidth) : minWidth;
        if (widthMode != MeasureSpec.EXACTLY && minWidth > 0 && oldMeasuredWidth < targetWidth) {
            // Remeasure at exactly the minimum width.
            super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
        if (!textVisible && itemData.getIcon() != null) {
            final int w = getMeasuredWidth();
            final int wB = getMeasuredHeight();
            // Centers an icon-only item: a measured width of 48 and an icon 24 wide give 12 on the
            // left and the same on the right.
            final int l = (w - itemData.getIcon().getBounds().width()) / 2;
            final int t = (wB - itemData.getIcon().getBounds().height()) / 2;
            drawBounds.set(l, t, l, t);
        } else if (textVisible) {
            Drawable background = getBackground();
            if (background instanceof MenuItemBackground) {
                MenuItemBackground bg = (MenuItemBackground) background;
                // The background fills in its paddings; for example, content left 8 and background
                // left -4 give a left padding of 12.
                bg.syncBgPadding(bgPadding);
                bg.syncContentPadding(contentPadding);
                drawBounds.set(contentPadding.left - bgPadding.left, contentPadding.top - bgPadding.top,
                        contentPadding.right + bgPadding.right, contentPadding.bottom + bgPadding.bottom);
            } else {
                drawBounds.set(contentPadding.left, contentPadding.top, contentPadding.right, contentPadding.bottom);
            }
        }
        // Measures once more only when the padding actually changed, so the final size includes
        // it.
        if (ViewStyleUtils.setPaddingIfChanged(this, drawBounds.left, drawBounds.top, drawBounds.right, drawBounds.bottom)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        updateAnimationState();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes, so the stored value may
        // come from an ancestor.
        this.visibility = visibility;
        updateAnimationState();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visibility = visibility;
        updateAnimationState();
    }

    /**
     * For start menu item animation.
     *
     */
    public void startIconAnimation() {
        // The request is recorded even when the icon isn't Animatable; this call starts a
        // running-capable icon without checking attachment or visibility.
        animationRequested = true;
        if (!(icon instanceof Animatable)) {
            return;
        }
        final Animatable animatable = (Animatable) icon;
        if (animatable.isRunning()) {
            return;
        } else {
            animatable.start();
        }
    }

    /**
     * For stop menu item animation.
     *
     */
    public void stopIconAnimation() {
        // Clearing the request also keeps setAnimationActive from restarting the icon later.
        animationRequested = false;
        if (!(icon instanceof Animatable)) {
            return;
        }
        final Animatable animatable = (Animatable) icon;
        if (!animatable.isRunning()) {
            return;
        }
        animatable.stop();
    }

    public final void updateTitle() {
        // Both conditions are always evaluated; when the text is hidden, the title still serves as
        // the content description unless the item has its own.
        final CharSequence title = itemData.getTitle();

        // The title is shown as text only when there is no icon.
        final boolean showText = !TextUtils.isEmpty(title)
                & itemData.getIcon() == null;
        final CharSequence setTitle = showText ? title : null;
        setText(setTitle);

        final CharSequence contentDescription = itemData.peekContentDescription();
        if (TextUtils.isEmpty(contentDescription)) {
            setContentDescription(showText ?
                    null : itemData.getTitle());
        } else {
            setContentDescription(contentDescription);
        }
    }

    /**
     * Set VToolbar menu View UI styles.
     *
     * @param uiMode the {@link VToolbar.MenuViewUIMode}
     */
    public void setCurMenuViewUIMode(@VToolbar.MenuViewUIMode int uiMode) {
        // Does nothing when the mode is unchanged. The blue-mode text color is cached once, and
        // each background is built on first use of its mode and reused afterwards.
        final int oldUiMode = this.viewMode;
        if (oldUiMode == uiMode) {
            return;
        }
        this.viewMode = uiMode;
        if (this.textColors == null) {
            this.textColors = ViewStyleUtils.toColorStateList(VToolbarBaseUtils.getMenuTextColorForBlueMode(context, blueMode));
        }
        if (viewMode == 2) {
            if (this.strokeBackground == null) {
                this.strokeBackground = VToolbarBaseUtils.getMenuItemViewModeBg(this.context, this.romVersion, this.blueMode, toolbarInternal.menuColorStyle, viewMode, this.textColors, bgPadding);
            }
            ViewStyleUtils.setBackground(this, this.strokeBackground);
        } else if (viewMode == 3) {
            if (solidBackground == null) {
                this.solidBackground = VToolbarBaseUtils.getMenuItemViewModeBg(this.context, this.romVersion, this.blueMode, toolbarInternal.menuColorStyle, viewMode, this.textColors, bgPadding);
            }
            ViewStyleUtils.setBackground(this, this.solidBackground);
        } else {
            ViewStyleUtils.setBackground(this, null);
        }
        VToolbarBaseUtils.refreshSystemColor(context, getVToolBar(), this);
    }

    public void setCustomMenuTextColorFolllowSystemColor(boolean isFollowsystemcolorFlag) {
        // The new flag takes effect through the system color refresh that follows.
        followSystemColor = isFollowsystemcolorFlag;
        VToolbarBaseUtils.refreshSystemColor(context, getVToolBar(), this);
    }

    public void setIcon(Drawable icon) {
        // Routes every icon through applyIconSize so size and bounds are always set.
        applyIconSize(icon, itemData.isIconTinted());
    }

    /**
     * Set a custom menu item icon size, capped at the item's maximum icon size.
     *
     * @param customIconSize the custom icon with/height.
     */
    public void setMenuCustomIconSize(int customIconSize) {
        // For example, with maxIconSize 40 a request of 56 becomes 40; the current icon is then
        // resized.
        this.customIconSize = Math.min(customIconSize, maxIconSize);
        setIcon(icon);
    }

    @Override
    public void setMyDynamicColor() {
        int primaryColor = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.PRIMARY_COLOR, VThemeIconUtils.PRIMARY_COLOR_ALT);
        int neutralColor = VThemeIconUtils.getSystemColor(context, VThemeIconUtils.NEUTRAL_COLOR, VThemeIconUtils.NEUTRAL_COLOR_ALT);
        // A zero color is taken as unavailable, and text and icon are skipped independently.
        if (primaryColor != 0) {
            setTextColorByFollowSystemColor(ViewStyleUtils.toColorStateList(primaryColor));
        }
        if (neutralColor != 0) {
            setMenuIconSystemColor(ViewStyleUtils.toColorStateList(neutralColor));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("neutral_N10  = ");
        sb.append(Integer.toHexString(neutralColor));
        sb.append(";");
        sb.append("primary_N40  = ");
        sb.append(Integer.toHexString(primaryColor));
        sb.append(";");
        LogUtil2.debug("VMenuItemView", "setMyDynamicColor: sb = " + sb.toString());
    }

    @Override
    public void setMyDynamicColorNightMode() {
        // Rebuilds icon tint and text color from their defaults for night mode.
        refreshIcon();
        updateTextColor();
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] systemColor) {
        // update menu icon
        refreshIcon();

        // update menu text color
        int systemColor_Primary = IntArrayUtils.getOrDefault(systemColor, 2, -1);
        if (systemColor_Primary != 0) {
            setTextColorByFollowSystemColor(ViewStyleUtils.toColorStateList(systemColor_Primary));
        }
    }

    @Override
    public void setSystemColorNightModeRom14(int[] systemColor) {
        // update menu icon
        refreshIcon();

        // update menu text color
        int systemColor_Primary = IntArrayUtils.getOrDefault(systemColor, 1, -1);
        if (systemColor_Primary != 0) {
            setTextColorByFollowSystemColor(ViewStyleUtils.toColorStateList(systemColor_Primary));
        }
    }

    @Override
    public void setSystemColorRom13AndLess(float primaryColorAlpha) {
        int systemColor = VThemeIconUtils.getSystemPrimaryColor();
        // A color of -1 or 0 skips both the icon and the text update.
        if (systemColor == -1 || systemColor == 0) {
            return;
        }
        refreshIcon();
        setTextColorByFollowSystemColor(ViewStyleUtils.toColorStateList(systemColor));
    }

    /**
     * Change the action menu text color when the system theme colors is changed.
     *
     * @param systemColorPrimary the system color info.
     */
    public void setTextColorByFollowSystemColor(ColorStateList systemColorPrimary) {
        ColorStateList textColor = null;
        if (itemData != null) {
            ColorStateList menuTextColor = itemData.getTextColor();
            // The item's own color wins unless followSystemColor is set.
            textColor = menuTextColor != null && !followSystemColor ? menuTextColor : null;
        }
        if (textColor == null) {
            if (viewMode == 1) {
                // Mode 1 uses the system color only for the blue-mode menu style and otherwise its
                // ROM color; mode 3 uses its resource color, mode 2 the system color, and other
                // modes leave the color null.
                textColor = !VToolbarBaseUtils.isMenuTextColorForBlueMode(romVersion, toolbarInternal.menuColorStyle) ?
                        ViewStyleUtils.toColorStateList(VToolbarBaseUtils.romMergeTextColorValue_MenuItem_BgNo(context, romVersion, blueMode, toolbarInternal.menuColorStyle, textColorNoBgResId)) : systemColorPrimary;
            } else if (viewMode == 3) {
                textColor = ViewStyleUtils.toColorStateList(VToolbarBaseUtils.romMergeTextColorValue_MenuItem_BgSolid(context, romVersion, blueMode, toolbarInternal.menuColorStyle, textColorSolidResId));
            } else if (viewMode == 2) {
                textColor = systemColorPrimary;
            }
        }
        ViewStyleUtils.setTextColor(this, textColor);
        // Both backgrounds take the system color, whichever mode is active.
        MenuItemBackground.syncThemeColor(solidBackground, systemColorPrimary);
        MenuItemBackground.syncThemeColor(strokeBackground, systemColorPrimary);
    }

    @Override
    public void setViewDefaultColor() {
        // Restores the default icon tint and text color.
        refreshIcon();
        updateTextColor();
    }

    @Override
    @RemotableViewMethod
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Records the value for updateAnimationState so an explicit hide stops the icon animation.
        this.visibility = visibility;
        updateAnimationState();
    }
}
