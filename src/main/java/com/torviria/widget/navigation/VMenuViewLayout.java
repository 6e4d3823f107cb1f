/*
 * Hosts a row of VNavMenuItem children that creatMenuItem builds with equal layout weight and
 * styles from the values stored in this layout. Style setters save a value and push it to every
 * existing child, so creatMenuItem can apply it to items created later; a few setters only touch
 * current children. One shared click listener routes taps in two ways. Items marked fixed report a
 * new VMenu to the item-selected listener, while other items become the only checked child and
 * update the selected position and id. Badges live in a SparseArray, created lazily by
 * getOrCreateBadge and attached to items whose view id matches when they are created.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torviria.core.utils.DisplayUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.widget.navigation.navigation.VMenu;
import com.torviria.widget.navigation.navigation.VNavMenuItem;
import com.torviria.widget.responsive.ResponsiveState;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;

import androidx.core.view.ViewCompat;

public class VMenuViewLayout extends LinearLayout {
    /**
     * Used only as the initial capacity of badgeDrawables; the SparseArray grows past it when more
     * badges are added.
     */
    private static final int ITEM_POOL_SIZE = 5;
    private Drawable itemBackground;
    private int itemBackgroundRes;
    /**
     * -1 means no padding has been set, so creatMenuItem skips the call and the item keeps its own
     * padding; the same holds for itemPaddingBottom.
     */
    private int itemPaddingTop = -1;
    private int itemPaddingBottom = -1;
    /**
     * Maps the int id given to getOrCreateBadge to its badge, so the same id returns the same
     * drawable until removeBadge drops it.
     */
    private SparseArray<VBadgeDrawable> badgeDrawables = new SparseArray<VBadgeDrawable>(ITEM_POOL_SIZE);
    /**
     * Notified only for ordinary items, after the tapped item has been checked.
     */
    private VNavigationBarViewInternal.OnMenuItemSelectedListener mOnMenuItemSelectedListener;
    /**
     * Notified only for items whose isMenuFix is true; these taps do not change the checked item
     * or the selection fields.
     */
    protected VBottomNavigationView.OnItemSelectedListener mItemSelectedListener;
    /**
     * 0 stands for no recorded selection; creatMenuItem only restores selectedItemPosition when
     * this is non-zero.
     */
    private int selectedItemId = 0;
    private int selectedItemPosition = 0;
    private int labelVisibilityMode;
    private ColorStateList itemIconTint;
    /**
     * Theme-based color built in init, applied to each new item before itemTextColorFromUser so
     * the user's color is set last.
     */
    private ColorStateList itemTextColorDefault;
    private ColorStateList itemTextColorFromUser;
    private int itemIconSize;
    private int itemTextAppearanceInactive;
    private int itemTextAppearanceActive;
    private int itemActiveIndicatorWidth;
    private int itemActiveIndicatorHeight;
    private int itemActiveIndicatorMarginHorizontal;
    private ColorStateList itemActiveIndicatorColor;
    private boolean itemActiveIndicatorResizeable;
    private boolean itemActiveIndicatorEnabled;
    protected ColorStateList mItemTextColor;
    protected int mDefaultColor = Color.WHITE;
    private boolean itemHorizontalTranslationEnabled;
    private int tempChildWidths[];
    private int activeItemMaxWidth;
    private int activeItemMinWidth;
    private int inactiveItemMaxWidth;
    private int inactiveItemMinWidth;
    private boolean isNeedEqual = false;
    private ResponsiveState mResponsiveState;
    private boolean mIsVos6;

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked,
    };

    /**
     * A negated attribute matches views whose enabled state is false, so this set selects disabled
     * items in createDefaultColorStateList.
     */
    private static final int[] DISABLED_STATE_SET = {
            -android.R.attr.state_enabled,
    };
    /**
     * Every item created by creatMenuItem shares this listener, and it casts the clicked view to
     * VNavMenuItem.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VNavMenuItem itemView = (VNavMenuItem) v;
            // Fixed items act like buttons: a new VMenu carrying only id and title goes to the
            // listener, and the checked item stays as it was.
            if (itemView.isMenuFix()) {
                if (mItemSelectedListener != null) {
                    VMenu vMenu = new VMenu();
                    vMenu.setItemId(itemView.getItemId());
                    vMenu.setTitle(itemView.getTitle());
                    mItemSelectedListener.onItemSelected(vMenu);
                }
            } else {
                // Unchecks every other child first, so exactly one child ends up checked after the
                // tap.
                for (int i = 0; i < getChildCount(); i++) {
                    final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
                    if (v != child) {
                        child.setChecked(false);
                    }
                }
                itemView.setChecked(true);
                // The position is stored before the callback but the id after it, so a listener
                // that calls getSelectedItemId during the callback still sees the previous id
                // while getSelectedItemPosition already gives the new one.
                selectedItemPosition = itemView.getItemPosition();
                if (mOnMenuItemSelectedListener != null) {
                    mOnMenuItemSelectedListener.onMenuItemSelected(itemView);
                }
                selectedItemId = itemView.getItemId();
            }
        }
    };

    public VMenuViewLayout(Context context) {
        this(context, null);
    }

    /**
     * The size is also stored so that items created later by creatMenuItem get it.
     */
    public void setItemIconSize(int mItemIconSize) {
        this.itemIconSize = mItemIconSize;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setIconSize(mItemIconSize);
        }
    }

    /**
     * Passes -1 as defStyleAttr; the next constructor passes -1 as defStyleRes as well.
     */
    public VMenuViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public VMenuViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // init runs after the superclass is set up, because it resolves theme attributes through
        // getContext.
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        RomVersionUtils.initRomVersion(context);
        RomVersionUtils.getRomVersion();
    }

    /**
     * Only indexes past the last child are rejected; with 4 children, index 4 throws
     * IllegalArgumentException.
     */
    public void setItemIconSize(int index, int itemIconSize) {
        if (index > getChildCount() - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            VNavMenuItem itemView = (VNavMenuItem) getChildAt(index);
            itemView.setIconSize(itemIconSize);
        }
    }

    private Drawable createItemActiveIndicatorDrawable() {

        return null;
    }

    /**
     * Centers items vertically, builds the default text colors from the theme's secondary text
     * color and resets the selection fields to none.
     */
    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        itemTextColorDefault = createDefaultColorStateList(android.R.attr.textColorSecondary);
        // 1 is ViewCompat's IMPORTANT_FOR_ACCESSIBILITY_YES, so accessibility services include
        // this layout.
        ViewCompat.setImportantForAccessibility(this, 1);
        selectedItemId = 0;
        selectedItemPosition = 0;
    }

    /**
     * Looks the badge up by the item's view id and attaches it only when one is already stored, so
     * no badge is created here.
     */
    private void setBadgeIfNeeded(VNavMenuItem itemView) {
        int itemId = itemView.getId();
        VBadgeDrawable badgeDrawable = badgeDrawables.get(itemId);
        if (badgeDrawable != null) {
            itemView.setBadge(badgeDrawable);
        }
    }

    public void addItemSelectedListener(VBottomNavigationView.OnItemSelectedListener listener) {
        this.mItemSelectedListener = listener;
    }

    /**
     * Creates, styles, registers and appends one item, using its current child count as its
     * position, then returns it so callers can style it further.
     */
    public VNavMenuItem creatMenuItem(int id, CharSequence title, boolean isMenuFix) {
        VNavMenuItem vNavMenuItem = new VNavMenuItem(getContext());
        vNavMenuItem.setItemId(id);
        // Shifting is worked out from the child count before this item is added, and earlier items
        // are not recomputed. With mode -1, the fourth item sees 3 and does not shift, but the
        // fifth sees 4 and does.
        boolean shifting = isShifting(labelVisibilityMode, getChildCount());
        vNavMenuItem.setLabelVisibilityMode(labelVisibilityMode);
        vNavMenuItem.setShifting(shifting);
        vNavMenuItem.setTitle(title);
        // MATCH_PARENT with weight 1 gives every item the same share of the row's free space.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        vNavMenuItem.setIconTintList(itemIconTint);
        vNavMenuItem.setIconSize(itemIconSize);
        vNavMenuItem.setTextColor(itemTextColorDefault);
        vNavMenuItem.setTextAppearanceInactive(itemTextAppearanceInactive);
        vNavMenuItem.setTextAppearanceActive(itemTextAppearanceActive);
        // Applied after the default color, so the user's color replaces it when set.
        vNavMenuItem.setTextColor(itemTextColorFromUser);
        if (itemPaddingTop != -1) {
            vNavMenuItem.setItemPaddingTop(itemPaddingTop);
        }
        if (itemPaddingBottom != -1) {
            vNavMenuItem.setItemPaddingBottom(itemPaddingBottom);
        }
        vNavMenuItem.setActiveIndicatorWidth(itemActiveIndicatorWidth);
        vNavMenuItem.setActiveIndicatorHeight(itemActiveIndicatorHeight);
        vNavMenuItem.setActiveIndicatorMarginHorizontal(itemActiveIndicatorMarginHorizontal);
        vNavMenuItem.setActiveIndicatorDrawable(createItemActiveIndicatorDrawable());
        vNavMenuItem.setActiveIndicatorResizeable(itemActiveIndicatorResizeable);
        vNavMenuItem.setActiveIndicatorEnabled(itemActiveIndicatorEnabled);
        // A background drawable takes precedence; the resource id is used only when no drawable
        // has been set.
        if (itemBackground != null) {
            vNavMenuItem.setItemBackground(itemBackground);
        } else {
            vNavMenuItem.setItemBackground(itemBackgroundRes);
        }
        // The position is the child count before addView, so items added only through this method
        // get 0, 1, 2… in child order.
        vNavMenuItem.setItemPosition(getChildCount());
        int childId = vNavMenuItem.getItemId();
        vNavMenuItem.setOnClickListener(onClickListener);
        // Restores selectedItemPosition when an item is rebuilt with the remembered selected id,
        // so the position follows the new layout.
        if (selectedItemId != 0 && childId == selectedItemId) {
            selectedItemPosition = vNavMenuItem.getItemPosition();
        }
        setBadgeIfNeeded(vNavMenuItem);
        // Added last, after position, listener and badge are in place.
        addView(vNavMenuItem, params);
        return vNavMenuItem;
    }

    /**
     * Returns null when the theme does not resolve the attribute. Otherwise it keeps the base
     * color as the default and the theme's accent for checked items, with the base list's disabled
     * color for disabled ones.
     */
    public ColorStateList createDefaultColorStateList(int baseColorThemeAttr) {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(baseColorThemeAttr, value, true)) {
            return null;
        }
        ColorStateList baseColor =
                getContext().getResources().getColorStateList(value.resourceId);
        int defaultColor = baseColor.getDefaultColor();
        // The theme's accent color is used for the checked state.
        TypedValue accentValue = new TypedValue();
        // Falls back to the base default color when the theme has no colorAccent.
        int checkedColor = getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, accentValue, true)
                ? accentValue.data : defaultColor;
        int disabledColor = baseColor.getColorForState(DISABLED_STATE_SET, defaultColor);
        // ColorStateList takes the first matching state set, so disabled wins over checked, and
        // the empty set catches all other states.
        return new ColorStateList(
                new int[][]{DISABLED_STATE_SET, CHECKED_STATE_SET, EMPTY_STATE_SET},
                new int[]{disabledColor, checkedColor, defaultColor});
    }

    public VBadgeDrawable getBadge(int viewId) {
        return badgeDrawables.get(viewId);
    }

    /**
     * Indexes past the last child throw; a null child yields null instead of an icon.
     */
    public ImageView getIcon(int index) {
        if (index > getChildCount() - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            VNavMenuItem itemView = (VNavMenuItem) getChildAt(index);
            if (itemView != null) {
                return itemView.getIcon();
            }
            return null;
        }
    }

    public ColorStateList getIconTintList() {
        return itemIconTint;
    }

    public ColorStateList getItemActiveIndicatorColor() {
        return itemActiveIndicatorColor;
    }

    public boolean getItemActiveIndicatorEnabled() {
        return itemActiveIndicatorEnabled;
    }

    public int getItemActiveIndicatorHeight() {
        return itemActiveIndicatorHeight;
    }

    public int getItemActiveIndicatorMarginHorizontal() {
        return itemActiveIndicatorMarginHorizontal;
    }

    public int getItemActiveIndicatorWidth() {
        return itemActiveIndicatorWidth;
    }

    public Drawable getItemBackground() {
        return itemBackground;
    }

    public int getItemBackgroundRes() {
        return itemBackgroundRes;
    }

    public int getItemIconSize() {
        return itemIconSize;
    }

    public int getItemPaddingBottom() {
        return itemPaddingBottom;
    }

    public int getItemPaddingTop() {
        return itemPaddingTop;
    }

    public int getItemTextAppearanceActive() {
        return itemTextAppearanceActive;
    }

    public int getItemTextAppearanceInactive() {
        return itemTextAppearanceInactive;
    }

    public ColorStateList getItemTextColor() {
        return itemTextColorFromUser;
    }

    /**
     * Compares against each child's view id from getId, not getItemId, and returns the first match
     * or null.
     */
    public VNavMenuItem getItemViewByItemId(int itemId) {
        for (int i = 0; i < getChildCount(); i++) {
            VNavMenuItem itemView = (VNavMenuItem) getChildAt(i);
            if (itemId == itemView.getId()) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * Rejects only indexes past the last child; others go straight to getChildAt.
     */
    public VNavMenuItem getItemViewByItemIndex(int index) {
        if (index > getChildCount() - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            return (VNavMenuItem) getChildAt(index);
        }
    }

    public int getLabelVisibilityMode() {
        return labelVisibilityMode;
    }

    /**
     * Creates the badge on first request and stores it, so later calls and setBadgeIfNeeded reuse
     * the same drawable. Offsets of 3dp horizontally and 1dp vertically are applied only when
     * ViewHelper asks for them.
     */
    public VBadgeDrawable getOrCreateBadge(int viewId) {
        VBadgeDrawable badgeDrawable = badgeDrawables.get(viewId);
        if (badgeDrawable == null) {
            badgeDrawable = VBadgeDrawable.create(getContext());
            if (ViewHelper.isBadgeOffsetNeeded()) {
                badgeDrawable.setHorizontalOffset(DisplayUtils.dp2Px(3f));
                badgeDrawable.setVerticalOffset(DisplayUtils.dp2Px(1f));
            }
            badgeDrawables.put(viewId, badgeDrawable);
        }
        return badgeDrawable;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * Mode -1 shifts only above three items, for example 4 items gives true and 3 gives false;
     * mode 0 always shifts; any other mode never does.
     */
    public boolean isShifting(int labelVisibilityMode, int menuSize) {
        if (labelVisibilityMode == -1) {
            return menuSize > 3;
        } else {
            return labelVisibilityMode == 0;
        }
    }

    /**
     * Only drops the stored entry; an item that already shows this badge is not changed here.
     */
    public void removeBadge(int viewId) {
        VBadgeDrawable badgeDrawable = badgeDrawables.get(viewId);
        if (badgeDrawable != null) {
            badgeDrawables.remove(viewId);
        }
    }

    /**
     * Indexes past the last child throw; a null child is skipped.
     */
    public void setBadgeContentDescription(int index, CharSequence contentDescription) {
        if (index > getChildCount() - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            VNavMenuItem itemView = (VNavMenuItem) getChildAt(index);
            if (itemView != null) {
                itemView.setBadgeContentDescription(contentDescription);
            }
        }
    }

    public void setIconTintList(ColorStateList iconTint) {
        this.itemIconTint = iconTint;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setIconTintList(iconTint);
        }
    }

    /**
     * Not stored, so items created afterwards keep their own top margin; setItemOrientation,
     * setItemTextSize and setLabelTopMargin behave the same way.
     */
    public void setIconTopMargin(int margin) {
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setIconTopMargin(margin);
        }
    }

    public void setIsNeedEqual(boolean isNeedEqual) {
        this.isNeedEqual = isNeedEqual;
    }

    /**
     * Each existing child gets a fresh drawable from createItemActiveIndicatorDrawable.
     */
    public void setItemActiveIndicatorColor(ColorStateList mItemActiveIndicatorColor) {
        this.itemActiveIndicatorColor = mItemActiveIndicatorColor;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setActiveIndicatorDrawable(createItemActiveIndicatorDrawable());
        }
    }

    public void setItemActiveIndicatorEnabled(boolean mItemActiveIndicatorEnabled) {
        this.itemActiveIndicatorEnabled = mItemActiveIndicatorEnabled;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setActiveIndicatorEnabled(mItemActiveIndicatorEnabled);
        }
    }

    public void setItemActiveIndicatorHeight(int mItemActiveIndicatorHeight) {
        this.itemActiveIndicatorHeight = mItemActiveIndicatorHeight;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setActiveIndicatorHeight(mItemActiveIndicatorHeight);
        }
    }

    public void setItemActiveIndicatorMarginHorizontal(int mItemActiveIndicatorMarginHorizontal) {
        this.itemActiveIndicatorMarginHorizontal = mItemActiveIndicatorMarginHorizontal;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setActiveIndicatorMarginHorizontal(mItemActiveIndicatorMarginHorizontal);
        }
    }

    public void setItemActiveIndicatorResizeable(boolean mItemActiveIndicatorResizeable) {
        this.itemActiveIndicatorResizeable = mItemActiveIndicatorResizeable;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setActiveIndicatorResizeable(mItemActiveIndicatorResizeable);
        }
    }

    public void setItemActiveIndicatorWidth(int mItemActiveIndicatorWidth) {
        this.itemActiveIndicatorWidth = mItemActiveIndicatorWidth;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setActiveIndicatorWidth(mItemActiveIndicatorWidth);
        }
    }

    public void setItemBackground(Drawable background) {
        this.itemBackground = background;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setItemBackground(background);
        }
    }

    public void setItemBackgroundRes(int itemBackgroundRes) {
        this.itemBackgroundRes = itemBackgroundRes;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setItemBackground(itemBackgroundRes);
        }
    }

    /**
     * Any value other than HORIZONTAL makes the children vertical.
     */
    public void setItemOrientation(int orientation) {
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            if (orientation == LinearLayout.HORIZONTAL) {
                child.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                child.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    public void setItemPaddingBottom(int mItemPaddingBottom) {
        this.itemPaddingBottom = mItemPaddingBottom;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setItemPaddingBottom(mItemPaddingBottom);
        }
    }

    public void setItemPaddingTop(int mItemPaddingTop) {
        this.itemPaddingTop = mItemPaddingTop;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setItemPaddingTop(mItemPaddingTop);
        }
    }

    /**
     * Unchecks children whose item id differs, then checks the child whose view id matches. If no
     * view id matches, nothing is checked and the selection fields keep their old values.
     * Listeners are not notified.
     */
    public void setItemSelected(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            int itemId = child.getItemId();
            if (id != itemId) {
                child.setChecked(false);
            }
        }
        final VNavMenuItem itemViewByItemId = getItemViewByItemId(id);
        if (itemViewByItemId != null) {
            selectedItemPosition = itemViewByItemId.getItemPosition();
            itemViewByItemId.setChecked(true);
            selectedItemId = itemViewByItemId.getItemId();
        }
    }

    /**
     * The user's text color, when set, is applied after the appearance, the same order
     * creatMenuItem uses; setItemTextAppearanceInactive does likewise.
     */
    public void setItemTextAppearanceActive(int mItemTextAppearanceActive) {
        this.itemTextAppearanceActive = mItemTextAppearanceActive;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setTextAppearanceActive(mItemTextAppearanceActive);
            if (itemTextColorFromUser != null) {
                child.setTextColor(itemTextColorFromUser);
            }
        }
    }

    public void setItemTextAppearanceInactive(int mItemTextAppearanceInactive) {
        this.itemTextAppearanceInactive = mItemTextAppearanceInactive;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setTextAppearanceInactive(mItemTextAppearanceInactive);
            if (itemTextColorFromUser != null) {
                child.setTextColor(itemTextColorFromUser);
            }
        }
    }

    /**
     * Stored for items created later and also pushed to every existing child.
     */
    public void setItemTextColor(ColorStateList textColor) {
        this.itemTextColorFromUser = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setTextColor(textColor);
        }
    }

    public void setItemTextSize(int unit, float size, float systemTextSize) {
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setTextSize(unit, size, systemTextSize);
        }
    }

    /**
     * Indexes past the last child throw; the value is passed to the child unchanged.
     */
    public void setItemTitleVisiable(int index, int visiable) {
        if (index > getChildCount() - 1) {
            throw new IllegalArgumentException("out of the button's size");
        } else {
            VNavMenuItem itemView = (VNavMenuItem) getChildAt(index);
            itemView.setTitleVisiable(visiable);
        }
    }

    public void setLabelTopMargin(int margin) {
        for (int i = 0; i < getChildCount(); i++) {
            final VNavMenuItem child = (VNavMenuItem) getChildAt(i);
            child.setIconLabelGap(margin);
        }
    }

    /**
     * Only items created afterwards use the new mode; the labels and shifting of existing items
     * are not recomputed.
     */
    public void setLabelVisibilityMode(int labelVisibilityMode) {
        this.labelVisibilityMode = labelVisibilityMode;
    }

    /**
     * Set here and notified from the shared click listener for non-fixed items only.
     */
    public void setOnMenuItemClickListener(VNavigationBarViewInternal.OnMenuItemSelectedListener listener) {
        this.mOnMenuItemSelectedListener = listener;
    }

    public void setResponsiveState(ResponsiveState state) {
        mResponsiveState = state;
    }
}
