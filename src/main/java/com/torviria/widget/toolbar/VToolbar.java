/*
 * Builds the bar in code: a full-width internal row holding the navigation view, title and menu
 * view, with a divider laid over its bottom edge in this FrameLayout. ROM version and responsive
 * state are read once in the constructor and pick the padding, height, title size and weight,
 * margins and divider. Menu items are kept in mMenuItems by id, and their views are appended to
 * the menu view in the order they are added. The title size is kept in mTitleTextSizePx, so a font
 * scale cap always starts from the size as set. The fixed-answer getters give the standard,
 * second-level style with no custom margins or height.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.VActionMenuViewInternal;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.view.VToolbarNavigationView;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.FontSizeLimitUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.widget.responsive.ResponsiveCalculate;
import com.torviria.widget.responsive.ResponsiveState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import menu.ToolbarMenuItem;

/**
 * The kit's title bar: a navigation button (a default icon such as 3859, back), the title, and menu
 * items at the end. The popup item (id 65521, the "more" icon) is the anchor of a screen's popup
 * menu; a click on a menu item reaches the menu item click listener with that item.
 */
public class VToolbar extends FrameLayout {

    /** How a menu item view is shown: 0 icon, 1 text, 2 text on an outline, 3 text on a filled shape. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuViewUIMode {
    }

    /** The selection of a tool bar check box: BaseCheckBox.CHECK_ALL, CHECK_PART or CHECK_NONE. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VCheckboxSelectType {
    }

    /** Menu item id of the popup ("more") item. */
    private static final int POPUP_ITEM_ID = 65521;
    /** Default icon type of the "more" icon. */
    private static final int ICON_TYPE_MORE = 3861;

    private final float mRomVersion;
    private final ResponsiveState mResponsiveState;
    private final VToolbarInternal mToolbarInternal;
    private final VToolbarNavigationView mNavigationView;
    private final TextView mTitleView;
    private final VActionMenuViewInternal mMenuView;
    private final View mDivider;
    private final SparseArray<ToolbarMenuItem> mMenuItems = new SparseArray<>();
    /**
     * Font scale caps for the bar's texts, 0 meaning no cap; only index 0, the title, is applied
     * here.
     */
    private final int[] mFontScaleLevels = new int[5];
    /** The title's text size in pixels as last set, before any font scale cap. */
    private float mTitleTextSizePx;
    /**
     * Read at click time, so it may be set after the items are added.
     */
    private VActionMenuViewInternal.a_2 mMenuItemClickListener;

    public VToolbar(Context context) {
        this(context, null);
    }

    public VToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Version and responsive state must be known before any child is built, since every size
        // below is chosen from them.
        super(context, attrs, defStyleAttr, defStyleRes);
        mRomVersion = RomVersionUtils.getRomVersion(context);
        mResponsiveState = ResponsiveCalculate.getResponsiveStateByContext(context);

        mToolbarInternal = new VToolbarInternal(context, mRomVersion);
        mToolbarInternal.B0 = mResponsiveState;
        // Holds the start and end padding dimension ids; an invalid id gives 0 through dimen.
        int[] padding = VToolbarUtils.romMergePaddingStartEndResId_VToolBar(mRomVersion, mResponsiveState, context);
        mToolbarInternal.setPaddingRelative(dimen(padding[0]), 0, dimen(padding[1]), 0);
        // The bar's height is the title height dimension of the standard, non-landscape style.
        addView(mToolbarInternal, new LayoutParams(LayoutParams.MATCH_PARENT,
                dimen(VToolbarUtils.romMergeTitleHeightDimenResIdInternal(this, canUseLandStyle()))));

        mNavigationView = new VToolbarNavigationView(context, this);
        // Hidden until setNavigationIcon; updateTitleMargin chooses the title margin from this
        // visibility.
        mNavigationView.setVisibility(GONE);
        mToolbarInternal.addView(mNavigationView);

        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The pixel size is kept so later font scale caps start from it.
        mTitleTextSizePx = dimen(VToolbarUtils.romMergeTextSizeResId_titleView(this, false));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSizePx);
        VToolbarUtils.romMergeTextWeight_titleView(mTitleView, this);
        // Hidden until setTitle gets a non-empty text.
        mTitleView.setVisibility(GONE);
        // Width 0 with weight 1 lets the title fill the space between navigation and menu,
        // ellipsizing at the end.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        mToolbarInternal.addView(mTitleView, titleParams);
        // Must run after the title is added, since it reads and edits the title's layout params.
        updateTitleMargin();

        mMenuView = new VActionMenuViewInternal(context);
        // Added last, so the menu items sit at the end of the row.
        mToolbarInternal.addView(mMenuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mDivider = new View(context);
        mDivider.setBackgroundColor(DrawableUtils.getColor(context,
                VToolbarUtils.romMergeDividerColorResId(context, mRomVersion, R.style.Torviria_VToolBar)));
        mDivider.setVisibility(GONE);
        // Gravity BOTTOM lays the divider over the bar's bottom edge in this FrameLayout.
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT,
                VToolbarUtils.romMergeDividerHeight(context, mResponsiveState, mRomVersion), Gravity.BOTTOM));
    }

    private int dimen(int dimenResId) {
        // An invalid resource id gives 0 pixels instead of a lookup.
        return DrawableUtils.isValidResId(dimenResId) ? DrawableUtils.getDimensionPixelSize(getContext(), dimenResId) : 0;
    }

    public float getRomVersion() {
        return mRomVersion;
    }

    public ResponsiveState getResponsiveState() {
        return mResponsiveState;
    }

    /** 1 for a first-level (large) title bar, 2 for a second-level one. */
    public int getHeadingLevel() {
        return 2;
    }

    /** Whether the bar takes the compact landscape style; this kit keeps the standard style. */
    public boolean canUseLandStyle() {
        return false;
    }

    /** The custom title margin type (0: none, the margins follow the navigation view). */
    public int getTitleMarginDimenType() {
        return 0;
    }

    /** The custom height type (0: none, the height follows the ROM version and device). */
    public int getToolBarHeightCustomType() {
        return 0;
    }

    public boolean isApplyGlobalTheme() {
        return GlobalThemeUtils.isApplyGlobalTheme(getContext());
    }

    /** Whether the bar's views refresh their colours when night mode changes. */
    public boolean isNightModeFollowwConfigurationChange() {
        return true;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitleTextSize(int unit, float size) {
        mTitleView.setTextSize(unit, size);
        // getTextSize returns pixels, so any unit is stored as pixels, e.g. 16sp at a scaled
        // density of 3 is kept as 48.
        mTitleTextSizePx = mTitleView.getTextSize();
        applyTitleFontScaleLevel();
    }

    /**
     * Caps the font scale of a text of the bar at a system font-size level (1 to 7). Index 0 is the
     * title.
     */
    public void setFontScaleLevel(int index, int level) {
        // Indexes outside 0-4 are ignored.
        if (index < 0 || index >= mFontScaleLevels.length) {
            return;
        }
        mFontScaleLevels[index] = level;
        // The other indexes are only stored.
        if (index == 0) {
            applyTitleFontScaleLevel();
        }
    }

    /** Sets the title size anew from the size as set, then caps its font scale (level 0: no cap). */
    private void applyTitleFontScaleLevel() {
        // Resets to the stored size first, so each cap starts from the size as set and not from a
        // size already capped.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSizePx);
        FontSizeLimitUtils.limitFontSize(getContext(), mTitleView, mFontScaleLevels[0]);
    }

    /** Centres the title in the bar, or puts it at the start. */
    public void showInCenter(boolean center) {
        mTitleView.setGravity((center ? Gravity.CENTER_HORIZONTAL : Gravity.START) | Gravity.CENTER_VERTICAL);
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        mTitleView.setOnClickListener(listener);
    }

    /** Shows or hides the line under the bar (shown while the content below has scrolled). */
    public void setTitleDividerVisibility(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the highlight line under the bar; the same line as the title divider. */
    public void setHighlightVisibility(boolean visible) {
        setTitleDividerVisibility(visible);
    }

    /**
     * Sets the navigation icon: a default icon type (3859 back, ...) or a drawable id.
     */
    public void setNavigationIcon(int iconTypeOrResId) {
        int defaultIcon = VToolBarDefaultIcon.getInternalResource(iconTypeOrResId, getContext(), mRomVersion);
        // A value that resolves to no default icon is used as a drawable id itself.
        mNavigationView.setNavigationIcon(DrawableUtils.isValidResId(defaultIcon) ? defaultIcon : iconTypeOrResId);
        mNavigationView.setVisibility(VISIBLE);
        // The navigation view is now visible, so the title takes the margin used beside it.
        updateTitleMargin();
    }

    public void setNavigationContentDescription(CharSequence description) {
        mNavigationView.setContentDescription(description);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        mNavigationView.setOnClickListener(listener);
    }

    private void updateTitleMargin() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
        // With navigation shown, the start margin is the gap to it; without it, the margin is the
        // start inset of a bar with no navigation.
        params.setMarginStart(mNavigationView.getVisibility() == VISIBLE
                ? VToolbarUtils.romMergeMarginBetweenTitleAndNavigation(getContext(), mRomVersion, canUseLandStyle())
                : VToolbarUtils.romMergeNoNavigationInsert_TitleView(mRomVersion, getContext(), canUseLandStyle()));
        mTitleView.setLayoutParams(params);
    }

    public void setMenuItemClickListener(VActionMenuViewInternal.a_2 listener) {
        mMenuItemClickListener = listener;
    }

    public VActionMenuViewInternal.a_2 getOnMenuItemClickListener() {
        return mMenuItemClickListener;
    }

    /** The menu item with this id, or null. */
    public MenuItem getMenuItemImpl(int itemId) {
        // A ToolbarMenuItem is returned as the MenuItem.
        return mMenuItems.get(itemId);
    }

    /** Adds a view of the caller's own as the menu item with this id, at the end of the menu. */
    public void addMenuView(View view, int itemId) {
        ToolbarMenuItem item = new ToolbarMenuItem(getContext());
        // The order passed is the count of items so far, so items are ordered as they are added.
        item.initItemWithView(itemId, mMenuItems.size(), view, null, mToolbarInternal);
        mMenuItems.put(itemId, item);
        mMenuView.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the popup ("more") item at the end of the bar, creating it on first use, or hides it.
     */
    public void setPopupViewVisibility(boolean visible) {
        ToolbarMenuItem item = mMenuItems.get(POPUP_ITEM_ID);
        // Created on first show. Hiding before that does nothing, and later calls reuse the same
        // item.
        if (item == null) {
            if (!visible) {
                return;
            }
            item = addIconMenuItem(POPUP_ITEM_ID, ICON_TYPE_MORE);
        }
        item.setVisible(visible);
    }

    /** The popup ("more") item view, the anchor of the screen's popup menu; null while not added. */
    public View getPopupView() {
        return getMenuItemView(POPUP_ITEM_ID);
    }

    /** The view of the menu item with this id (its icon/text view, or the view added for it), or null. */
    public View getMenuItemView(int itemId) {
        ToolbarMenuItem item = mMenuItems.get(itemId);
        if (item == null) {
            return null;
        }
        // Icon items have an item view; items added with addMenuView fall back to their action
        // view.
        return item.getItemView() != null ? item.getItemView() : item.getActionView();
    }

    private ToolbarMenuItem addIconMenuItem(int itemId, int iconType) {
        final ToolbarMenuItem item = new ToolbarMenuItem(getContext());
        item.createItemView(itemId, mMenuItems.size(), null, mToolbarInternal);
        item.setIconResId(VToolBarDefaultIcon.getInternalResource(iconType, getContext(), mRomVersion), false);
        // The item is captured, so the listener receives the item that was clicked.
        item.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click, so a listener set or cleared later takes effect.
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onMenuItemClick(item);
                }
            }
        });
        mMenuItems.put(itemId, item);
        // Appended at the end of the menu view, after the items added earlier.
        mMenuView.addView(item.getItemView(), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return item;
    }
}
