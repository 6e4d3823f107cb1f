/*
 * A toolbar navigation slot that always holds one child: an ImageButton in the default mode or a
 * VToolbarCheckBox when navigationViewMode is 1, swapped in by updateNavigationChild. The click
 * listener, enabled state and minimum size set on this container are pushed down to whichever
 * inner child is present, found by its id. Icon tint comes from two sources: a caller tint in
 * navigationTint, or a system tint built from the navigationTintColor resource that applyStyle
 * resolves. The color callbacks of the theme interface turn that resource into a ColorStateList
 * and apply it only while the icon is an internal default and no caller tint is set. The
 * constructor records the night bits before initView reads the style and builds the first child.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolBarDefaultIcon;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarBaseUtils;
import com.torviria.widget.toolbar.VToolbarCheckBox;

/**
 * Container view, focusable itself, that wraps the real navigation control and also receives the
 * system color callbacks.
 */
public class VToolbarNavigationView extends FrameLayout implements VThemeIconUtils.ISystemColorRom14 {
    public Context context;
    public View.OnClickListener clickListener = null;
    /**
     * Tint set by the caller; while it is non-null, setDefaultNavigationTint leaves the icon
     * alone.
     */
    public ColorStateList navigationTint = null;
    public ImageButton navigationButton = null;
    public ImageView.ScaleType navigationScaleType = null;
    public int navigationViewMode = 0;
    /**
     * Kept even when no button exists yet, so resetNavigationIcon and setDefaultNavigationTint can
     * apply it later.
     */
    public int navigationIconRes = 0;
    public VToolbarCheckBox.OnCheckTypeChangedListener checkTypeChangedListener = null;
    public int minWidth = 0;
    public int minHeight = 0;
    public int landMinWidth = 0;
    public int landMinHeight = 0;
    public int customCheckBackgroundColor = 0;
    public int customCheckFrameColor = 0;
    /**
     * A color resource id, not a color value; it is turned into a ColorStateList in the color
     * callbacks.
     */
    public int navigationTintColor = 0;
    public ColorStateList systemNavigationTint = null;
    public final VToolbar toolbar;
    /**
     * Only the night bits of uiMode, compared on each configuration change.
     */
    public int uiModeNight;

    public VToolbarNavigationView(Context context, VToolbar toolBar) {
        super(context, null, R.attr.vToolbarNavigationButtonStyle, 0);
        this.context = context;
        this.toolbar = toolBar;
        // 48 is Configuration.UI_MODE_NIGHT_MASK, so only the night-mode bits are kept.
        this.uiModeNight = getResources().getConfiguration().uiMode & 48;
        initView();
        ViewVersionMarker.markVersion(this, "5.0.2.2");
    }

    public final void initView() {
        setId(R.id.torviria_vtoolbar_navigation_view_rom14_0);
        ViewHelper.setViewMode(this, 0);
        setFocusable(true);
        // -2 is WRAP_CONTENT for both width and height.
        VToolbarInternal.d_2 lp = new VToolbarInternal.d_2(-2, -2, 17);
        setLayoutParams(lp);
        ViewUtils.applyViewDefaults(this);
        setContentDescription(getContext().getText(R.string.torviria_vtoolbar_accessibility_back_rom14_0));
        // The array is passed to applyStyle as non-null, so applyStyle does not recycle it and the
        // min sizes can still be read below before the recycle.
        TypedArray a = this.context.obtainStyledAttributes(null, R.styleable.VNavigationView, R.attr.vToolbarNavigationButtonStyle, 0);
        applyStyle(a, false);
        this.minWidth = a.getDimensionPixelSize(R.styleable.VNavigationView_android_minWidth, 0);
        this.minHeight = a.getDimensionPixelSize(R.styleable.VNavigationView_android_minHeight, 0);
        a.recycle();
        this.landMinWidth = DrawableUtils.getDimensionPixelSize(this.context, R.dimen.torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5);
        this.landMinHeight = DrawableUtils.getDimensionPixelSize(this.context, R.dimen.torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5);
        // navigationViewMode is still 0 here, so this builds the ImageButton child.
        updateNavigationChild();
    }

    private void setDefaultNavigationTint(ColorStateList defaultColor) {
        // Acts only when the current icon maps to an internal default resource, a color was
        // produced, and the caller has not set its own tint.
        if (DrawableUtils.isValidResId(VToolBarDefaultIcon.getInternalResource(this.navigationIconRes, this.context, this.toolbar.getRomVersion())) && defaultColor != null && navigationTint == null) {
            // setNavigationIcon applies systemNavigationTint first; the next line then overrides
            // it with defaultColor, which differs from it in the dynamic color case.
            setNavigationIcon(this.navigationIconRes);
            applyTint(defaultColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public void applyStyle(TypedArray a, boolean refreshSystemColor) {
        TypedArray helperArr;
        // A null array means this method opens its own array and must recycle it; a caller's array
        // is left for the caller to recycle.
        boolean needRecycle = true;
        if (a != null) {
            needRecycle = false;
        }
        if (needRecycle) {
            helperArr = this.context.obtainStyledAttributes(null, R.styleable.VNavigationView, R.attr.vToolbarNavigationButtonStyle, 0);
        } else {
            helperArr = a;
        }
        // Reads the style tint resource, falling back to the menu icon color, and lets the
        // toolbar's rom version pick the final resource id.
        int context_res = VToolbarBaseUtils.romMergeNavigationIcon_Menuicon_colorResId(this.context, this.toolbar.getRomVersion(), helperArr.getResourceId(R.styleable.VNavigationView_android_tint, R.color.torviria_vtoolbar_menu_icon_color_rom13_5));
        this.navigationTintColor = context_res;
        // Overwrites the value just stored, and may swap it for a global theme identifier when the
        // toolbar applies the global theme.
        this.navigationTintColor = GlobalThemeUtils.getGlobalIdentifier(this.context, context_res, this.toolbar.isApplyGlobalTheme(), "window_Title_Color_light", "color", "vivo");
        if (needRecycle) {
            helperArr.recycle();
        }
        // Passing this as the receiver lets the shared refresh reach this view's color callbacks.
        if (refreshSystemColor) {
            VToolbarBaseUtils.refreshSystemColor(this.context, this.toolbar, this);
        }
    }

    /**
     * isHorizontal selects the landscape minimums; otherwise the styled android:minWidth and
     * minHeight are used.
     */
    public void updateMinimumSize(boolean isHorizontal) {
        int minWidth = this.minWidth;
        int minHeight = this.minHeight;
        if (isHorizontal) {
            minWidth = this.landMinWidth;
            minHeight = this.landMinHeight;
        }
        ViewUtils.setMinimumSize(this, minWidth, minHeight);
        View innerCheckBox = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
        // Inner children are matched to the minimum the container ended up with, read back through
        // getMinimumWidth and getMinimumHeight rather than the local values.
        ViewUtils.matchMinimumSize(innerCheckBox, getMinimumWidth(), getMinimumHeight());
        View innerBtn = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_btn_rom14_0);
        ViewUtils.matchMinimumSize(innerBtn, getMinimumWidth(), getMinimumHeight());
    }

    public void setNavigationViewMode(int mode) {
        // An unchanged mode returns early, so the child is not rebuilt.
        if (this.navigationViewMode == mode) {
            return;
        }
        this.navigationViewMode = mode;
        // Sets select type 30 with zero animation delay on an existing checkbox before the swap;
        // if no checkbox was ever created this does nothing.
        setCheckBoxSelectType(30, new VToolbarCheckBox.OnCheckTypeChangedListener() {
            @Override
            public long getCheckBoxAnimDelay() {
                return 0L;
            }
        });
        updateNavigationChild();
    }

    public int getNavigationViewMode() {
        return this.navigationViewMode;
    }

    /**
     * The id is stored even without a button, then the method returns.
     */
    public void setNavigationIcon(int resId) {
        this.navigationIconRes = resId;
        if (this.navigationButton == null) {
            return;
        }
        this.navigationButton.setImageDrawable(DrawableUtils.getDrawable(this.context, this.navigationIconRes));
        // Icons that are not internal defaults get the caller tint, which may be null and so clear
        // tinting; internal defaults get the system tint.
        if (!DrawableUtils.isValidResId(VToolBarDefaultIcon.getInternalResource(this.navigationIconRes, this.context, this.toolbar.getRomVersion()))) {
            applyTint(this.navigationTint, PorterDuff.Mode.SRC_IN);
        } else {
            applyTint(this.systemNavigationTint, PorterDuff.Mode.SRC_IN);
        }
    }

    public Drawable getNavigationIcon() {
        ImageView imageView = this.navigationButton;
        if (imageView == null) {
            return null;
        }
        return imageView.getDrawable();
    }

    public void setNavigationIconScaleType(ImageView.ScaleType scaleType) {
        this.navigationScaleType = scaleType;
        if (this.navigationButton == null) {
            return;
        }
        this.navigationButton.setScaleType(scaleType);
    }

    public void applyTint(ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (this.navigationButton == null) {
            return;
        }
        // Reference comparison only skips the setter when the same instance is already applied; an
        // equal list in a new instance is still set.
        if (this.navigationButton.getImageTintList() != tintList) {
            this.navigationButton.setImageTintList(tintList);
        }
        if (this.navigationButton.getImageTintMode() != tintMode) {
            this.navigationButton.setImageTintMode(tintMode);
        }
    }

    public void setNavigationIconTint(ColorStateList tintList, PorterDuff.Mode tintMode) {
        this.navigationTint = tintList;
        applyTint(tintList, tintMode);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // In mode 1 accessibility services see the container as a checkbox, otherwise as an image
        // button.
        if (this.navigationViewMode == 1) {
            return VToolbarCheckBox.class.getName();
        }
        return ImageButton.class.getName();
    }

    public final void updateNavigationChild() {
        // Whatever sits at index 0 is the child replaced below, whichever kind it is.
        View checkBoxChild = getChildAt(0);
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the child fills the container and is
        // centered.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = 17;
        View navigationChild;
        if (this.navigationViewMode == 1) {
            VToolbarCheckBox viewCheckBox = getVNavigationCheckBox();
            // A checkbox is created only once; later switches back to mode 1 reuse the one held in
            // the view tag.
            if (viewCheckBox == null) {
                final VToolbarCheckBox createdCheckBox = new VToolbarCheckBox(getContext(), this.toolbar);
                viewCheckBox = createdCheckBox;
                viewCheckBox.setId(R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
                viewCheckBox.setCheckTypeChangedListener(new VToolbarCheckBox.OnCheckTypeChangedListener() {
                    @Override
                    public void onStatusChanged(CompoundButton buttonView, int status) {
                        // Status changes are forwarded only while an external listener is set and
                        // the view is still in mode 1.
                        if (VToolbarNavigationView.this.checkTypeChangedListener != null && createdCheckBox != null) {
                            if (VToolbarNavigationView.this.navigationViewMode != 1) {
                                return;
                            }
                            VToolbarNavigationView.this.checkTypeChangedListener.onStatusChanged(buttonView, status);
                        }
                    }
                });
            }
            // Stored as a tag on this container, so the checkbox can be found by
            // getVNavigationCheckBox even while it is not attached.
            setVNavigationCheckBox(viewCheckBox);
            viewCheckBox.setGravity(lp.gravity);
            viewCheckBox.requestLayoutInternal();
            // A custom color of 0 is treated as unset and is not reapplied to the checkbox.
            if (this.customCheckFrameColor != 0) {
                viewCheckBox.setCustomCheckFrameColor(this.customCheckFrameColor);
            }
            if (this.customCheckBackgroundColor != 0) {
                viewCheckBox.setCustomCheckBackgroundColor(this.customCheckBackgroundColor);
            }
            navigationChild = viewCheckBox;
        } else {
            // The button is also created once and kept in navigationButton, so its icon and scale
            // type survive mode switches.
            if (this.navigationButton == null) {
                ImageButton viewBtn = new ImageButton(getContext(), null, R.attr.vToolbarNavigationButtonStyle, 0);
                this.navigationButton = viewBtn;
                viewBtn.setId(R.id.torviria_vtoolbar_navigation_view_btn_rom14_0);
                // Starts untinted; tint is applied later through applyTint.
                this.navigationButton.setImageTintList(null);
                if (this.navigationScaleType != null) {
                    this.navigationButton.setScaleType(this.navigationScaleType);
                }
            }
            navigationChild = this.navigationButton;
        }
        VToolbarBaseUtils.replaceChild(this, checkBoxChild, navigationChild, lp);
        // The new child takes the container's stored listener and enabled state, since it may be
        // created after both were set.
        ViewUtils.setOnClickListener(navigationChild, this.clickListener);
        ViewUtils.setEnabled(navigationChild, isEnabled());
        ViewUtils.applyViewDefaults(navigationChild);
        // The child is non-focusable and 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, so
        // the focusable container is the single accessible element.
        ViewUtils.setFocusable(navigationChild, false);
        ViewUtils.setImportantForAccessibility(navigationChild, 4);
    }

    private VToolbarCheckBox getVNavigationCheckBox() {
        Object viewTag = ViewUtils.getViewTag(this, R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
        if (viewTag instanceof VToolbarCheckBox) {
            return (VToolbarCheckBox) viewTag;
        }
        return null;
    }

    /**
     * Returns -1 when no checkbox has been created.
     */
    public int getNavigationViewVCheckBoxSelectType() {
        if (getVNavigationCheckBox() == null) {
            return -1;
        }
        return getVNavigationCheckBox().getVCheckBoxSelectType();
    }

    public void setCheckBoxSelectType(int selectType, VToolbarCheckBox.OnCheckTypeChangedListener listener) {
        if (getVNavigationCheckBox() == null) {
            return;
        }
        getVNavigationCheckBox().setVCheckBoxSelectType(selectType, listener);
    }

    private void setVNavigationCheckBox(VToolbarCheckBox view) {
        ViewUtils.setViewTag(this, R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, view);
    }

    public void setCustomCheckFrameColor(int color) {
        // Unlike the tag lookup, this finds the checkbox only while it is a child, so a color set
        // outside mode 1 is dropped rather than stored.
        View viewTag = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
        if (!(viewTag instanceof VToolbarCheckBox)) {
            return;
        }
        VToolbarCheckBox viewCheckBox = (VToolbarCheckBox) viewTag;
        this.customCheckFrameColor = color;
        viewCheckBox.setCustomCheckFrameColor(color);
    }

    public void setCustomCheckBackgroundColor(int color) {
        View viewTag = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
        if (!(viewTag instanceof VToolbarCheckBox)) {
            return;
        }
        VToolbarCheckBox viewCheckBox = (VToolbarCheckBox) viewTag;
        this.customCheckBackgroundColor = color;
        viewCheckBox.setCustomCheckBackgroundColor(color);
    }

    public void setNavigationViewCheckTypeChangedListener(VToolbarCheckBox.OnCheckTypeChangedListener listener) {
        this.checkTypeChangedListener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Also stored so that children created later by updateNavigationChild get the same
        // listener.
        super.setOnClickListener(listener);
        this.clickListener = listener;
        View innerCheckBox = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
        ViewUtils.setOnClickListener(innerCheckBox, this.clickListener);
        View innerBtn = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_btn_rom14_0);
        ViewUtils.setOnClickListener(innerBtn, this.clickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        View innerCheckBox = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
        ViewUtils.setEnabled(innerCheckBox, enabled);
        View innerBtn = ViewUtils.findViewById(this, R.id.torviria_vtoolbar_navigation_view_btn_rom14_0);
        ViewUtils.setEnabled(innerBtn, enabled);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newNightMode = newConfig.uiMode & 48;
        // Refreshes only when the toolbar follows configuration changes and the night bits
        // actually changed.
        if (this.toolbar.isNightModeFollowwConfigurationChange() && this.uiModeNight != newNightMode) {
            this.uiModeNight = newNightMode;
            VToolbarBaseUtils.refreshSystemColor(this.context, this.toolbar, this);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // toolbar is final and set in the constructor, but this callback can run while the super
        // constructor is still executing, before the field is assigned.
        if (this.toolbar != null) {
            VToolbarBaseUtils.refreshSystemColor(this.context, this.toolbar, this);
        }
    }

    @Override
    public void setViewDefaultColor() {
        ColorStateList systemTint = ViewUtils.getColorStateList(this.context, this.navigationTintColor);
        // Stored so that setNavigationIcon can reapply this tint to default icons later.
        this.systemNavigationTint = systemTint;
        setDefaultNavigationTint(systemTint);
    }

    @Override
    public void setMyDynamicColor() {
        // This dynamic color is not stored in systemNavigationTint, so a later setNavigationIcon
        // on a default icon applies the previously stored tint instead.
        ColorStateList systemTint = ColorStateList.valueOf(VThemeIconUtils.getSystemColor(this.context, VThemeIconUtils.SYSTEM_COLOR_TYPE, VThemeIconUtils.SYSTEM_COLOR_INDEX));
        setDefaultNavigationTint(systemTint);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] columnsColor) {
        ColorStateList systemTint = ViewUtils.getColorStateList(this.context, this.navigationTintColor);
        this.systemNavigationTint = systemTint;
        setDefaultNavigationTint(systemTint);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] columnsColor) {
        ColorStateList systemTint = ViewUtils.getColorStateList(this.context, this.navigationTintColor);
        this.systemNavigationTint = systemTint;
        setDefaultNavigationTint(systemTint);
    }

    @Override
    public void setSystemColorRom13AndLess(float version) {
        ColorStateList systemTint = ViewUtils.getColorStateList(this.context, this.navigationTintColor);
        this.systemNavigationTint = systemTint;
        setDefaultNavigationTint(systemTint);
    }

    public void resetNavigationIcon() {
        ImageView imageView = this.navigationButton;
        if (imageView == null) {
            return;
        }
        // Resets the button's view mode to 0 before reapplying the stored icon and its tint.
        ViewHelper.setViewMode(imageView, 0);
        setNavigationIcon(this.navigationIconRes);
    }
}
