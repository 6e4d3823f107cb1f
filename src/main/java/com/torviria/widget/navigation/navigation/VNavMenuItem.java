/*
 * A single tab of a bottom navigation bar. It is a FrameLayout that inflates an icon (optionally
 * inside a container), an active-indicator view and a group holding a small and a large label,
 * then switches them between selected and unselected looks. setChecked is the hub: the padding,
 * shifting, label-mode and title setters call back into it through refreshChecked. It moves the
 * icon, shows or scales one label, and drives the indicator through a shared
 * ActiveIndicatorTransform. A badge is styled through reflection on VBadgeDrawable's private
 * members before it is attached to the icon, and the icon's layout listener keeps the badge bounds
 * in step.
 */
package com.torviria.widget.navigation.navigation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.torviria.core.utils.CommonUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.ConfigUtils;
import com.torviria.core.utils.TextSizeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DimenUtils;
import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.navigation.R;
import com.torviria.widget.navigation.VBottomNavigationResUtils;
import com.torviria.widget.navigation.badge.VNavBadgeUtils;
import com.torviria.widget.navigation.motion.VMotionUtils;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;
import com.torviria.widget.vbadgedrawable.internal.VTextDrawableHelper;
import com.torviria.widget.vbadgedrawable.resources.VTextAppearance;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import androidx.core.view.PointerIconCompat;
import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class VNavMenuItem extends FrameLayout {


    private static final String TAG = "vbottomnavigationview_5.0.2.1";
    /**
     * Values match LinearLayout's orientation constants (0 horizontal, 1 vertical), so
     * setIconLabelGap compares them directly with mRoot.getOrientation().
     */
    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;
    /**
     * Held in itemPosition until setItemPosition is called.
     */
    private static final int INVALID_ITEM_POSITION = -1;

    /**
     * onCreateDrawableState merges this set in, so the background selector can react to the
     * checked state.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * Stateless and shared by every item; updateActiveIndicatorTransform picks which one an item
     * uses.
     */
    private static final ActiveIndicatorTransform ACTIVE_INDICATOR_LABELED_TRANSFORM =
            new ActiveIndicatorTransform();

    private static final ActiveIndicatorTransform ACTIVE_INDICATOR_UNLABELED_TRANSFORM =
            new ActiveIndicatorUnlabeledTransform();

    /**
     * Looked up by id in the constructor and null-checked everywhere it is used, so a layout
     * without an indicator view still works.
     */
    private final View activeIndicatorView;
    private final ImageView icon;
    private final ViewGroup labelGroup;
    private final TextView smallLabel;
    private final TextView largeLabel;

    /**
     * When absent, getIconOrContainer falls back to the icon itself for margins and gravity.
     */
    @Nullable
    private final FrameLayout iconContainer;
    private boolean initialized = false;
    private int itemPosition = INVALID_ITEM_POSITION;
    @Nullable
    private ColorStateList iconTint;
    /**
     * The drawable exactly as the caller passed it, kept for identity checks in setIcon and
     * isSameIcon. The view displays wrappedIconDrawable instead.
     */
    private Drawable originalIconDrawable;
    @Nullable
    private Drawable wrappedIconDrawable;
    private ActiveIndicatorTransform activeIndicatorTransform = ACTIVE_INDICATOR_LABELED_TRANSFORM;
    /**
     * Runs from 0 (unselected) to 1 (selected) and is the start value of the next indicator
     * animation.
     */
    private float activeIndicatorProgress = 0;

    /**
     * Top margin setChecked gives the icon. It defaults to the dimension from
     * getItemDefaultMarginResId in the constructor.
     */
    private int itemPaddingTop;

    /**
     * Bottom padding labelGroup gets when a label is shown. It starts from the inflated layout's
     * value.
     */
    private int itemPaddingBottom;

    private boolean activeIndicatorEnabled = false;

    /**
     * Upper bound only; updateActiveIndicatorLayoutParams caps it by the item width minus both
     * horizontal margins.
     */
    private int activeIndicatorDesiredWidth = 0;

    private int activeIndicatorDesiredHeight = 0;

    private boolean activeIndicatorResizeable = false;
    private int activeIndicatorMarginHorizontal = 0;
    @Nullable
    private VBadgeDrawable badgeDrawable;
    /**
     * Kept so that each text appearance change can pass the same level to TextSizeUtils.h again.
     */
    private int mMaxFontLevel = 4;

    public void setIcon(int resId) {
        setIcon(getContext().getDrawable(resId));
    }

    /**
     * A resId of 0 is not resolved and clears the background.
     */
    public void setItemBackground(int resId) {
        Drawable d = null;
        if (resId != 0) {
            d = ContextCompat.getDrawable(getContext(), resId);
        }

        setItemBackground(d);
    }

    public void setTextColor(int color) {

    }

    public void setIcon(@Nullable Drawable iconDrawable) {
        // The same instance returns early, so repeated calls with one drawable neither copy nor
        // retint it.
        if (iconDrawable == originalIconDrawable) {
            return;
        }
        originalIconDrawable = iconDrawable;
        if (iconDrawable != null) {
            Drawable.ConstantState state = iconDrawable.getConstantState();
            if (state != null) {
                iconDrawable = state.newDrawable();
            }
            // Wrapping lets DrawableCompat tint the drawable, and mutate keeps the tint out of
            // state shared with other instances.
            iconDrawable = DrawableCompat.wrap(iconDrawable).mutate();
            wrappedIconDrawable = iconDrawable;
            // Applies a tint set earlier through setIconTintList; later tint changes reach the
            // icon through wrappedIconDrawable.
            if (iconTint != null) {
                DrawableCompat.setTintList(iconDrawable, iconTint);
            }
        }
        icon.setImageDrawable(iconDrawable);
    }

    public void setTextColor(ColorStateList textColor) {
        // A null list is ignored and the labels keep their previous colors.
        if (textColor != null) {
            smallLabel.setTextColor(textColor);
            largeLabel.setTextColor(textColor);
        }
    }

    public void setItemBackground(@Nullable Drawable background) {
        // Copies the background through its constant state and mutates it, so drawable-state
        // changes on this item do not spread to other views using the same drawable.
        if (background != null && background.getConstantState() != null) {
            background = background.getConstantState().newDrawable().mutate();
        }
        ViewCompat.setBackground(this, background);
    }

    /**
     * Resets the item for reuse. It detaches and drops the badge, puts the indicator progress at 0
     * and clears initialized, so the next setChecked applies without animating.
     */
    public void clear() {
        removeBadge();
        activeIndicatorProgress = 0;
        initialized = false;
    }

    @Nullable
    public Drawable getActiveIndicatorDrawable() {
        return activeIndicatorView == null ? null : activeIndicatorView.getBackground();
    }

    @Nullable
    public VBadgeDrawable getBadge() {
        return badgeDrawable;
    }

    /**
     * Reads VBadgeDrawable's private cornerRadius field by reflection. Any exception, including a
     * failed cast, is caught and 1.0f is returned.
     */
    public float getBadgeRadiusWithText(VBadgeDrawable vBadgeDrawable) {
        try {
            final Field psdCornerRadius = VBadgeDrawable.class.getDeclaredField("cornerRadius");
            psdCornerRadius.setAccessible(true);
            return (Float) psdCornerRadius.get(vBadgeDrawable);
        } catch (Exception e) {
            LogUtil2.c(e.getMessage());
            LogUtil2.c(e.getMessage());
            return 1.0f;
        }
    }

    public ImageView getIcon() {
        return icon;
    }

    public int getItemBackgroundResId() {
        // Applied by the constructor through setBackgroundResource.
        return R.drawable.mtrl_navigation_bar_item_background;
    }

    public int getItemDefaultMarginResId() {
        // Its pixel size becomes the default itemPaddingTop in the constructor.
        return R.dimen.design_bottom_navigation_margin;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Adds the icon-with-badge height to the label group's measured height and its vertical
     * margins. It reads measured sizes, so it means something only after a measure pass.
     */
    public int getSuggestedMinimumHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        return getSuggestedIconHeight()
                + layoutParams.topMargin
                + labelGroup.getMeasuredHeight()
                + layoutParams.bottomMargin;
    }

    /**
     * Takes the wider of the icon with its badge overhang and the label group with its side
     * margins. For example, an icon width of 60 against labels of 48 + 4 + 4 = 56 gives 60.
     */
    public int getSuggestedMinimumWidth() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        int labelWidth = layoutParams.leftMargin
                + labelGroup.getMeasuredWidth()
                + layoutParams.rightMargin;
        return Math.max(getSuggestedIconWidth(), labelWidth);
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public boolean isMenuFix() {
        return mIsFixed;
    }

    public boolean isSameIcon(Drawable icon) {
        return originalIconDrawable == icon;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-evaluates horizontal or vertical layout whenever the configuration changes, for
        // example on rotation.
        refreshLandStyle();
    }

    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for CHECKED_STATE_SET, which is merged in only while the item is
        // both clickable and checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isClickable() && mChecked)
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // While a visible badge exists, the spoken text becomes the content description, or the
        // title if that is empty, followed by ", " and the badge description.
        if (badgeDrawable != null && badgeDrawable.isVisible()) {
            CharSequence customContentDescription = mContentDescription;
            if (TextUtils.isEmpty(mContentDescription)) {
                customContentDescription = mTitle;
            }
            info.setContentDescription(
                    customContentDescription + ", " + mBadgeContentDescription);
        }
        AccessibilityNodeInfoCompat info0 = AccessibilityNodeInfoCompat.wrap(info);
        // Reports the item as row 0 in a one-row collection. The column is its index among visible
        // VNavMenuItem siblings, so the third tab behind one hidden tab reports column 1.
        info0.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, getItemVisiblePosition(), 1, false, isSelected()));
        if (!isSelected()) {
            info0.setStateDescription(mContext.getString(R.string.torviria_bottom_navigation_not_selected));
        }
        // A selected item is announced as not clickable; unselected items keep the clickable flag
        // set by super.
        if (isSelected()) {
            info0.setClickable(false);
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The indicator width depends on the item width, so it is recomputed with the new width.
        // Posting moves the setLayoutParams call out of the layout pass that is running.
        post(new Runnable() {
            public void run() {
                updateActiveIndicatorLayoutParams(w);
            }
        });
    }

    public void removeBadge() {
        // Detaches the badge from the icon and clears badgeDrawable; does nothing when there is no
        // badge.
        tryRemoveBadgeFromAnchor(icon);
    }

    public void resetMarquee(TextView view) {
        // Stops marquee scrolling by switching to end ellipsis on one line. The focusability that
        // setMarquee turned on is left as it is.
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setMaxLines(1);
    }

    public void setActiveIndicatorDrawable(@Nullable Drawable activeIndicatorDrawable) {
        if (activeIndicatorView == null) {
            return;
        }
        activeIndicatorView.setBackgroundDrawable(activeIndicatorDrawable);
    }

    public void setActiveIndicatorEnabled(boolean enabled) {
        // Besides visibility, this flag gates animation in maybeAnimateActiveIndicatorToProgress.
        // When it is off, later selections jump straight to the end state.
        this.activeIndicatorEnabled = enabled;
        if (activeIndicatorView != null) {
            activeIndicatorView.setVisibility(enabled ? VISIBLE : GONE);
            requestLayout();
        }
    }

    public void setActiveIndicatorHeight(int height) {
        // Like the other indicator setters, this recomputes with getWidth(), which is 0 before the
        // first layout; onSizeChanged recomputes once a real width exists.
        activeIndicatorDesiredHeight = height;
        updateActiveIndicatorLayoutParams(getWidth());
    }

    public void setActiveIndicatorMarginHorizontal(int marginHorizontal) {
        activeIndicatorMarginHorizontal = marginHorizontal;
        updateActiveIndicatorLayoutParams(getWidth());
    }

    public void setActiveIndicatorResizeable(boolean resizeable) {
        // Only stored here. It takes effect on the next label-mode change or size update.
        this.activeIndicatorResizeable = resizeable;
    }

    public void setActiveIndicatorWidth(int width) {
        activeIndicatorDesiredWidth = width;
        updateActiveIndicatorLayoutParams(getWidth());
    }

    public void setBadge(@Nullable VBadgeDrawable badgeDrawable) {
        // With an icon present, the badge is styled and attached. Passing null only sets the
        // field, because tryAttachBadgeToAnchor returns when there is no badge.
        this.badgeDrawable = badgeDrawable;
        if (icon != null) {
            tryAttachBadgeToAnchor(icon);
        }
    }

    public void setBadgeContentDescription(@Nullable CharSequence badgeContentDescription) {
        // Read by onInitializeAccessibilityNodeInfo, which appends it after the title while a
        // badge is visible.
        this.mBadgeContentDescription = badgeContentDescription;
    }

    /**
     * Both radius setters write the same cornerRadius field. In tryAttachBadgeToAnchor this call
     * comes after setBadgeRadiusWithoutText, so mBadgeRadiusWithText is the value that remains.
     */
    public void setBadgeRadiusWithText(VBadgeDrawable vBadgeDrawable, int cornerRadius) {
        try {
            final Field psdCornerRadius = VBadgeDrawable.class.getDeclaredField("cornerRadius");
            psdCornerRadius.setAccessible(true);
            psdCornerRadius.set(vBadgeDrawable, cornerRadius);
        } catch (Exception e) {
            LogUtil2.c(e.getMessage());
        }

    }

    /**
     * Differs from setBadgeRadiusWithText only in invalidating the badge afterwards, which happens
     * even when the reflection fails.
     */
    public void setBadgeRadiusWithoutText(VBadgeDrawable vBadgeDrawable, int cornerRadius) {
        try {
            final Field psdCornerRadius = VBadgeDrawable.class.getDeclaredField("cornerRadius");
            psdCornerRadius.setAccessible(true);
            psdCornerRadius.set(vBadgeDrawable, cornerRadius);
        } catch (Exception e) {
            LogUtil2.c(e.getMessage());
        }
        vBadgeDrawable.invalidateSelf();
    }

    /**
     * Calls VBadgeDrawable's non-public setTextAppearance(VTextAppearance) by reflection. If that
     * fails, the badge keeps its current appearance.
     */
    public void setBadgeTextAppearance(VBadgeDrawable v, VTextAppearance textAppearance) {
        try {
            final Method psdSetTextAppearance = VBadgeDrawable.class.getDeclaredMethod("setTextAppearance", new Class[]{VTextAppearance.class});
            psdSetTextAppearance.setAccessible(true);
            psdSetTextAppearance.invoke(v, textAppearance);
        } catch (Exception e) {
            LogUtil2.c(e.getMessage());
        }
    }

    /**
     * Reaches the badge's text paint through two private fields, textDrawableHelper and then its
     * textPaint, and sets the size in pixels on that paint. A null paint is skipped; a null helper
     * makes the second get throw, and the catch absorbs it.
     */
    public void setBadgeTextSize(VBadgeDrawable vBadgeDrawable, float textSize) {
        try {
            final Field psdVTextDrawableHelper = VBadgeDrawable.class.getDeclaredField("textDrawableHelper");
            psdVTextDrawableHelper.setAccessible(true);
            VTextDrawableHelper vTextDrawableHelper = (VTextDrawableHelper) psdVTextDrawableHelper.get(vBadgeDrawable);
            final Field psdTextPaint = VTextDrawableHelper.class.getDeclaredField("textPaint");
            psdTextPaint.setAccessible(true);
            TextPaint textPaint = (TextPaint) psdTextPaint.get(vTextDrawableHelper);
            if (textPaint != null) {
                textPaint.setTextSize(textSize);
            }
        } catch (Exception e) {
            LogUtil2.c(e.getMessage());
        }
    }

    public void setCheckable(boolean checkable) {
        mCheckable = checkable;
        refreshDrawableState();
    }

    /**
     * Applies the selected or unselected look for the current label mode. Modes 0, 1 and 2 have
     * their own branches, and -1 follows isShifting. Any other value only updates the indicator,
     * the drawable state and the selection.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        // Pivots sit at each label's horizontal centre and baseline, so scaling grows and shrinks
        // the text around its base.
        largeLabel.setPivotX((float) (largeLabel.getWidth() / 2));
        largeLabel.setPivotY((float) largeLabel.getBaseline());
        smallLabel.setPivotX((float) (smallLabel.getWidth() / 2));
        smallLabel.setPivotY((float) smallLabel.getBaseline());
        int labelVisibilityMode = this.labelVisibilityMode;
        // Heads toward 1 when checked and 0 otherwise, starting from the current progress.
        maybeAnimateActiveIndicatorToProgress(checked ? 1.0f : 0.0f);
        if (labelVisibilityMode != -1) {
            switch (labelVisibilityMode) {
                case 0:
                    // Mode 0 shows only the large label, and only when checked. The icon goes to
                    // the top with bottom padding left for the label; unchecked, the icon is
                    // centred and the padding is removed.
                    if (checked) {
                        setViewTopMarginAndGravity(getIconOrContainer(), itemPaddingTop, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        updateViewPaddingBottom(labelGroup, itemPaddingBottom);
                        largeLabel.setVisibility(VISIBLE);
                    } else {
                        setViewTopMarginAndGravity(getIconOrContainer(), itemPaddingTop, Gravity.CENTER);
                        updateViewPaddingBottom(labelGroup, 0);
                        largeLabel.setVisibility(INVISIBLE);
                    }
                    smallLabel.setVisibility(INVISIBLE);
                    break;
                case 1:

                    // Mode 1 always shows labels. If scaleUpFactor is 1 (equal text sizes), the
                    // small label serves both states. Otherwise, with small 12px and large 14px,
                    // checked shows the large label at 1.0 and unchecked shrinks it to 12/14 ≈
                    // 0.857 while the small label shows at 1.0.
                    if (floatCompare(scaleUpFactor, 1.0f)) {
                        smallLabel.setVisibility(VISIBLE);
                    } else {
                        largeLabel.setVisibility(VISIBLE);
                    }
                    setViewTopMarginAndGravity(getIconOrContainer(), 0, Gravity.CENTER);
                    //选中
                    if (checked) {
                        //整体变大
                        if (!floatCompare(scaleUpFactor, 1.0f)) {
                            setViewScaleValues(largeLabel, 1.0f, 1.0f, VISIBLE);
                            setViewScaleValues(smallLabel, scaleUpFactor, scaleUpFactor, INVISIBLE);
                        }
                        if (floatCompare(scaleUpFactor, 1.0f)) {
                            // The checked label gets marquee ellipsis, but setMarquee is skipped
                            // while that label already holds focus.
                            if (!smallLabel.isFocused()) {
                                //跑马灯
                                setMarquee(smallLabel);
                            }
                        } else {
                            if (!largeLabel.isFocused()) {
                                //跑马灯
                                setMarquee(largeLabel);
                            }

                        }
                    } else {//未选中
                        if (!floatCompare(scaleDownFactor, 1.0f)) {
                            setViewScaleValues(largeLabel, scaleDownFactor, scaleDownFactor, INVISIBLE);
                            setViewScaleValues(smallLabel, 1.0f, 1.0f, VISIBLE);
                        }
                        if (floatCompare(scaleUpFactor, 1.0f)) {
                            //暂停跑马灯
                            resetMarquee(smallLabel);
                        } else {
                            //暂停跑马灯
                            resetMarquee(largeLabel);
                        }
                    }
                    // An empty title hides the whole label group, so an untitled item takes no
                    // label space.
                    if (smallLabel.getText() == null || smallLabel.getText().equals("")) {
                        labelGroup.setVisibility(GONE);
                    } else {
                        labelGroup.setVisibility(VISIBLE);
                    }
                    break;
                case 2:
                    // Mode 2 is icon only: both labels are GONE and the icon is centred.
                    setViewTopMarginAndGravity(getIconOrContainer(), itemPaddingTop, Gravity.CENTER);
                    largeLabel.setVisibility(GONE);
                    smallLabel.setVisibility(GONE);
                    break;
            }
        } else {
            // Mode -1 with shifting behaves the same as mode 0.
            if (isShifting) {
                if (checked) {
                    setViewTopMarginAndGravity(getIconOrContainer(), itemPaddingTop, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    updateViewPaddingBottom(labelGroup, itemPaddingBottom);
                    largeLabel.setVisibility(VISIBLE);
                } else {
                    setViewTopMarginAndGravity(getIconOrContainer(), itemPaddingTop, Gravity.CENTER);
                    updateViewPaddingBottom(labelGroup, 0);
                    largeLabel.setVisibility(INVISIBLE);
                }
                smallLabel.setVisibility(INVISIBLE);
            } else {
                // Without shifting, the icon stays top-aligned. When checked it moves by
                // shiftAmount; with 12px and 14px text, shiftAmount is -2, so the top margin
                // becomes itemPaddingTop - 2.
                updateViewPaddingBottom(labelGroup, itemPaddingBottom);
                if (checked) {
                    setViewTopMarginAndGravity(getIconOrContainer(), (int) (itemPaddingTop + shiftAmount), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    if (!floatCompare(scaleUpFactor, 1.0f)) {
                        setViewScaleValues(largeLabel, 1.0f, 1.0f, VISIBLE);
                        setViewScaleValues(smallLabel, scaleUpFactor, scaleUpFactor, INVISIBLE);
                    }
                } else {
                    setViewTopMarginAndGravity(getIconOrContainer(), itemPaddingTop, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    if (scaleDownFactor != 1.0f) {
                        setViewScaleValues(largeLabel, scaleDownFactor, scaleDownFactor, INVISIBLE);
                        setViewScaleValues(smallLabel, 1.0f, 1.0f, VISIBLE);
                    }
                }
            }
        }
        // Recomputes drawable state so that CHECKED_STATE_SET is added or dropped.
        refreshDrawableState();
        // setSelected also reaches child views, and a TextView runs its marquee only while
        // selected or focused, so this starts or stops the scrolling label.
        setSelected(checked);
    }

    private boolean floatCompare(float src, float des) {
        // Treats floats within 1e-6 as equal, so a ratio such as 14/14 computed from text sizes
        // compares as 1.
        if (Math.abs(src - des) < 0.000001) {
            return true;
        } else {
            return false;
        }
    }

    private void calculateTextScaleFactors(float smallTextSize, float largeTextSize) {
        // With small 12px and large 16px: shiftAmount = -4, scaleUpFactor = 16/12 ≈ 1.333 and
        // scaleDownFactor = 12/16 = 0.75. A zero size gives Infinity or NaN, since this is float
        // division.
        shiftAmount = smallTextSize - largeTextSize;
        scaleUpFactor = largeTextSize * 1.0f / smallTextSize;
        scaleDownFactor = smallTextSize * 1.0f / largeTextSize;
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEnable = enabled;
        // Labels and icon take the same enabled state as the item, so their own drawable states
        // follow it.
        smallLabel.setEnabled(enabled);
        largeLabel.setEnabled(enabled);
        icon.setEnabled(enabled);
        if (enabled) {
            // 1002: hand pointer icon
            ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(getContext(), 1002));
        } else {
            // A null pointer icon returns the view to the default pointer.
            ViewCompat.setPointerIcon(this, null);
        }
    }

    public void setIconLabelGap(int margin) {
        if (labelGroup == null) {
            LogUtil2.b("VNavigationBarItemViewInternal", "setIconLabelGap() labelGroup null");
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        // The gap goes on the side where the label sits: left margin when horizontal, top margin
        // when vertical. The other margin is zeroed so no old gap is left behind.
        if (mRoot.getOrientation() == HORIZONTAL) {
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = margin;
        } else {
            layoutParams.topMargin = margin;
            layoutParams.leftMargin = 0;
        }
        labelGroup.setLayoutParams(layoutParams);
    }

    /*设置icon大小*/
    public void setIconSize(int iconSize) {
        // Makes the icon square. The cast requires the icon's parent to hand out FrameLayout
        // params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        icon.setLayoutParams(layoutParams);
    }

    public void setIconTintList(@Nullable ColorStateList tint) {
        // Stored for icons set later, and applied at once to the current wrapped icon; a null tint
        // clears tinting on it.
        iconTint = tint;
        if (wrappedIconDrawable != null) {
            DrawableCompat.setTintList(wrappedIconDrawable, iconTint);
            wrappedIconDrawable.invalidateSelf();
        }
    }

    public void setIconTopMargin(int margin) {
        if (mRoot != null) {
            // Offsets the whole content root from the item's top, not just the icon.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRoot.getLayoutParams();
            layoutParams.topMargin = margin;
            mRoot.setLayoutParams(layoutParams);
        } else {
            LogUtil2.b("VNavigationBarItemViewInternal", "setIconTopMargin mRoot null");
        }
    }

    public void setItemId(int mItemId) {
        this.mItemId = mItemId;
        // The menu id also becomes the view id, so findViewById with that id returns this item.
        setId(mItemId);
    }

    public void setItemPaddingBottom(int itemPaddingBottom) {
        // Runs setChecked again only on a real change, because the padding is applied there.
        if (this.itemPaddingBottom != itemPaddingBottom) {
            this.itemPaddingBottom = itemPaddingBottom;
            refreshChecked();
        }
    }

    public void setItemPaddingTop(int itemPaddingTop) {
        if (this.itemPaddingTop != itemPaddingTop) {
            this.itemPaddingTop = itemPaddingTop;
            refreshChecked();
        }
    }

    public void setItemPosition(int position) {
        itemPosition = position;
    }

    @Deprecated
    public void setLabelTopMargin(int margin) {
        setIconLabelGap(margin);
    }

    public void setLabelVisibilityMode(int labelVisibilityMode) {
        // Order matters. The transform and the indicator size both read
        // isActiveIndicatorResizeableAndUnlabeled (mode 2), and refreshChecked then lays out
        // labels for the new mode.
        if (this.labelVisibilityMode != labelVisibilityMode) {
            this.labelVisibilityMode = labelVisibilityMode;
            updateActiveIndicatorTransform();
            updateActiveIndicatorLayoutParams(getWidth());
            refreshChecked();
        }

    }

    /*设置跑马灯效果*/
    public void setMarquee(TextView view) {
        // The marquee repeats 3 times and needs single-line text. Focusability is enabled because
        // a TextView runs its marquee only while focused or selected.
        LogUtil2.b(TAG, "setMarquee view=" + view);
        try {
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setMarqueeRepeatLimit(3);
            view.setSingleLine(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        } catch (Exception e) {
            LogUtil2.b(TAG, "setMarquee error:" + e);
        }
    }

    public void setMaxFontLevel(int maxLevel, TextView textView) {
        // The level is remembered even when textView or mContext is null, so later appearance
        // changes can reuse it.
        mMaxFontLevel = maxLevel;
        if (textView != null && mContext != null) {
            TextSizeUtils.h(mContext, textView, maxLevel);
        }
    }

    public void setMaxWidth(int maxWidth) {
        // Both labels get the same cap, so switching between them keeps the same truncation width.
        if (smallLabel != null) {
            smallLabel.setMaxWidth(maxWidth);
        }

        if (largeLabel != null) {
            largeLabel.setMaxWidth(maxWidth);
        }
    }

    public void setMenuFix(boolean isFixed) {
        this.mIsFixed = isFixed;
    }

    public void setOrientation(int orientation) {

        // Acts only when the orientation really changes. Vertical places the label below the icon
        // with a top gap; horizontal places it beside the icon with a left gap and centres it
        // vertically. The icon container stays horizontally centred in both cases.
        if (mRoot != null && null != labelGroup && mRoot.getOrientation() != orientation) {
            int margin = getResources().getDimensionPixelSize(VBottomNavigationResUtils.getItemIconTextGapID());
            mRoot.setOrientation(orientation);
            if (orientation == LinearLayout.VERTICAL) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = margin;
                layoutParams.leftMargin = 0;
                labelGroup.setLayoutParams(layoutParams);
                if (iconContainer != null) {
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                    layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
                    iconContainer.setLayoutParams(layoutParams1);
                }
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = margin;
                labelGroup.setLayoutParams(layoutParams);
                if (iconContainer != null) {
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                    layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
                    iconContainer.setLayoutParams(layoutParams1);
                }
            }
        }
    }

    public void setShifting(boolean shifting) {
        // Runs setChecked again only on a real change, because setChecked reads isShifting in mode
        // -1.
        if (isShifting != shifting) {
            isShifting = shifting;
            refreshChecked();
        }
    }

    public void setTextAppearanceActive(int textAppearanceActive) {
        // Scale factors are recomputed after both the appearance and setMaxFontLevel, so they use
        // the label's final text size.
        TextViewCompat.setTextAppearance(largeLabel, textAppearanceActive);
        setMaxFontLevel(mMaxFontLevel, largeLabel);
        calculateTextScaleFactors(smallLabel.getTextSize(), largeLabel.getTextSize());
        if (!TextUtils.equals("demestic", "overseas")) {
            if (DeviceUtils.l()) {
                FontUtils.q(largeLabel);
            } else {
                FontUtils.r(largeLabel);
            }
        }
    }

    public void setTextAppearanceInactive(int textAppearanceInactive) {
        TextViewCompat.setTextAppearance(smallLabel, textAppearanceInactive);
        setMaxFontLevel(mMaxFontLevel, smallLabel);
        calculateTextScaleFactors(smallLabel.getTextSize(), largeLabel.getTextSize());
        if (!TextUtils.equals("demestic", "overseas")) {
            if (DeviceUtils.l()) {
                FontUtils.q(smallLabel);
            } else {
                FontUtils.r(smallLabel);
            }
        }
    }

    public void setTextSize(int type, float smallSize, float largeSize) {
        // type is a TypedValue unit. The factors are recomputed from getTextSize, which reports
        // pixels whatever unit was passed.
        smallLabel.setTextSize(type, smallSize);
        largeLabel.setTextSize(type, largeSize);
        calculateTextScaleFactors(smallLabel.getTextSize(), largeLabel.getTextSize());
    }

    public void setTitle(@Nullable CharSequence title) {
        // Both labels get the same text. The title stands in as content description only while no
        // explicit one is set. setChecked runs again only when the title flips between empty and
        // non-empty, since that decides whether mode 1 hides labelGroup.
        boolean titleIsEmptyChange = TextUtils.isEmpty(title) != TextUtils.isEmpty(mTitle);
        mTitle = title;
        smallLabel.setText(title);
        largeLabel.setText(title);
        if (TextUtils.isEmpty(mContentDescription)) {
            setContentDescription(title);
        }
        if (titleIsEmptyChange)
            refreshChecked();
    }

    public void setTitleVisiable(int visibility) {
        // Sets label visibility directly; the next setChecked may change it again.
        largeLabel.setVisibility(visibility);
        smallLabel.setVisibility(visibility);
    }

    public boolean showsIcon() {
        return true;
    }

    private void updateActiveIndicatorLayoutParams(int itemWidth) {
        if (activeIndicatorView == null) {
            return;
        }
        // Caps the desired width by the item width minus both margins; desired 64, item 72 and
        // margin 8 give min(64, 56) = 56. In resizeable unlabeled mode the height equals that
        // width, making the indicator square; otherwise the desired height is used.
        int width = Math.min(activeIndicatorDesiredWidth, itemWidth - activeIndicatorMarginHorizontal * 2);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activeIndicatorView.getLayoutParams();
        params.height = isActiveIndicatorResizeableAndUnlabeled() ? width : activeIndicatorDesiredHeight;
        params.width = width;
        activeIndicatorView.setLayoutParams(params);
    }

    private void updateActiveIndicatorTransform() {
        // Resizeable unlabeled mode scales the indicator in both axes; every other case scales
        // only horizontally.
        if (isActiveIndicatorResizeableAndUnlabeled()) {
            activeIndicatorTransform = ACTIVE_INDICATOR_UNLABELED_TRANSFORM;
        } else {
            activeIndicatorTransform = ACTIVE_INDICATOR_LABELED_TRANSFORM;
        }
    }

    private static void updateViewPaddingBottom(@NonNull View view, int paddingBottom) {
        // Keeps left, top and right padding and replaces only the bottom.
        view.setPadding(
                view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
    }

    private void itemClickAnim(int rotation, int value) {

    }

    /**
     * Animates the active indicator to the given progress when the indicator is enabled, the item is
     * initialized and attached to a window; otherwise sets the progress immediately.
     *
     * @param targetProgress The progress to animate to.
     */
    private void maybeAnimateActiveIndicatorToProgress(final float targetProgress) {
        // Without animation, the progress jumps to the target so the indicator still ends in the
        // right state.
        boolean animationEnabled = activeIndicatorEnabled && initialized && ViewCompat.isLaidOut(this);
        if (!animationEnabled) {
            setActiveIndicatorProgress(targetProgress, targetProgress);
            return;
        }
        // Cancelling first means two animators never drive the indicator at once. The new one
        // starts from activeIndicatorProgress, which each frame updated.
        if (activeIndicatorAnimator != null) {
            activeIndicatorAnimator.cancel();
            activeIndicatorAnimator = null;
        }
        activeIndicatorAnimator = ValueAnimator.ofFloat(activeIndicatorProgress, targetProgress);
        activeIndicatorAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        float progress = (float) animation.getAnimatedValue();
                        setActiveIndicatorProgress(progress, targetProgress);
                    }
                });

        // Easing and duration come from theme attributes; the fast-out-slow-in interpolator and
        // the long_1 integer resource are passed as defaults.
        activeIndicatorAnimator.setInterpolator(VMotionUtils.resolveThemeInterpolator(getContext(),
                R.attr.motionEasingStandard, reflectFastOutSlowInInterpolator()));

        activeIndicatorAnimator.setDuration(VMotionUtils.resolveThemeDuration(getContext(),
                R.attr.motionDurationLong1, getResources().getInteger(R.integer.material_motion_duration_long_1)));
        activeIndicatorAnimator.start();
    }

    /**
     * Creates the interpolator through its public no-argument constructor by reflection. On
     * failure the exception text goes to LogUtil2.b and null is returned.
     */
    private TimeInterpolator reflectFastOutSlowInInterpolator() {
        Object object = null;
        try {
            Class oPicClass = FastOutSlowInInterpolator.class;
            Class[] inParams = new Class[]{};
            Constructor constructor = oPicClass.getConstructor(inParams);
            Object[] constructorParams = new Object[]{};
            object = constructor.newInstance(constructorParams);
        } catch (Exception e) {
            LogUtil2.b("VNavigationBarItemViewInternal", "reflectFastOutSlowInInterpolator error:" + e.toString());
        }
        return (FastOutSlowInInterpolator) object;
    }

    private FrameLayout getCustomParentForBadge(@NonNull View anchor) {
        // The icon's own FrameLayout becomes the badge parent only for the icon anchor and only
        // while VNavBadgeUtils.USE_COMPAT_PARENT is set; otherwise the result is null.
        return anchor == icon && VNavBadgeUtils.USE_COMPAT_PARENT ? (FrameLayout) icon.getParent() : null;
    }

    private View getIconOrContainer() {
        return (iconContainer == null) ? icon : iconContainer;
    }

    private int getItemVisiblePosition() {
        // Counts earlier siblings that are VISIBLE VNavMenuItem views; siblings [visible, gone,
        // this] give 1. The parent must be a ViewGroup.
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        int visiblePosition = 0;
        for (int i = 0; i < index; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof VNavMenuItem && child.getVisibility() == View.VISIBLE) {
                visiblePosition++;
            }
        }
        return visiblePosition;
    }

    /**
     * Reserves half the badge's minimum height above and below the icon, using the larger of that
     * half and the container's top margin on top. For a measured icon width of 24, badge height 16
     * and margin 4: 24 + max(8, 4) + 8 = 40.
     */
    private int getSuggestedIconHeight() {
        int badgeHeight = 0;
        if (badgeDrawable != null) {
            int minHeight = badgeDrawable.getMinimumHeight();
            badgeHeight = minHeight / 2;
        }
        return icon.getMeasuredWidth()
                + Math.max(badgeHeight, ((LinearLayout.LayoutParams) getIconOrContainer().getLayoutParams()).topMargin)
                + badgeHeight;
    }

    /**
     * The badge overhang is its minimum width minus its horizontal offset, and it sets a floor for
     * both side margins. For icon 24, badge width 16, offset 6 and margins 0: 10 + 24 + 10 = 44.
     */
    private int getSuggestedIconWidth() {
        int badgeWidth = 0;
        if (badgeDrawable != null) {
            int minWidth = badgeDrawable.getMinimumWidth();
            badgeWidth = minWidth - badgeDrawable.getHorizontalOffset();
        }
        final LinearLayout.LayoutParams iconLp = (LinearLayout.LayoutParams) getIconOrContainer().getLayoutParams();
        final int iconMargin = Math.max(badgeWidth, iconLp.leftMargin) + icon.getMeasuredWidth() + Math.max(badgeWidth, iconLp.rightMargin);
        return iconMargin;
    }

    private boolean hasBadge() {
        return badgeDrawable != null;
    }

    private boolean isActiveIndicatorResizeableAndUnlabeled() {
        // Mode 2 is the icon-only branch in setChecked.
        return activeIndicatorResizeable && labelVisibilityMode == 2;
    }

    private void refreshChecked() {
        // Re-applies the current checked state after a value that setChecked reads has changed.
        setChecked(mChecked);
    }

    private void refreshLandStyle() {
        // Orientation 0 (horizontal) when the land style applies, 1 (vertical) otherwise.
        boolean landSuitStyle = canUseLandStyle(getContext(), true);
        setOrientation(landSuitStyle ? 0 : 1);
        CommonUtils.Y(labelGroup, landSuitStyle ? DimenUtils.a(8) : 0);
    }

    /*标签水平or垂直*/
    public static boolean canUseLandStyle(Context context, boolean isLandStyleAllow) {
        // A false isLandStyleAllow always returns false. Otherwise the device checks are tried in
        // order, and the first branch that matches decides.
        if (!isLandStyleAllow) {
            return false;
        } else if (DeviceUtils.l()) {
            return ConfigUtils.c(context) || !DeviceUtils.k(CommonUtils.j(context));
        } else if (DeviceUtils.j()) {
            return false;
        } else if (DeviceUtils.h() && DeviceUtils.i(context)) {
            return false;
        } else {
            return !(DeviceUtils.k(CommonUtils.j(context))) && !ConfigUtils.c(context);
        }
    }

    /**
     * Progress is recorded even with no indicator view, so a later animation still starts from the
     * right value.
     */
    private void setActiveIndicatorProgress(float progress, float targetProgress) {
        if (activeIndicatorView != null) {
            activeIndicatorTransform.updateForProgress(progress, targetProgress, activeIndicatorView);
        }
        activeIndicatorProgress = progress;
    }

    /**
     * Uses the same reflective path to the text paint as setBadgeTextSize, setting the typeface
     * instead of the size.
     */
    private void setBadgeTypeface(VBadgeDrawable d, Typeface typeface) {
        try {
            final Field psdVTextDrawableHelper = VBadgeDrawable.class.getDeclaredField("textDrawableHelper");
            psdVTextDrawableHelper.setAccessible(true);
            VTextDrawableHelper vTextDrawableHelper = (VTextDrawableHelper) psdVTextDrawableHelper.get(d);
            final Field psdTextPaint = VTextDrawableHelper.class.getDeclaredField("textPaint");
            psdTextPaint.setAccessible(true);
            TextPaint textPaint = (TextPaint) psdTextPaint.get(vTextDrawableHelper);
            if (textPaint != null) {
                textPaint.setTypeface(typeface);
            }
        } catch (Exception e) {
            LogUtil2.c(e.getMessage());
        }
    }

    private static void setViewScaleValues(View view, float scaleX, float scaleY, int visibility) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setVisibility(visibility);
    }

    /**
     * Writes the params only when something differs, which avoids a needless relayout. Top and
     * bottom margins get the same value, so the offset is symmetric.
     */
    private static void setViewTopMarginAndGravity(View view, int topMargin, int gravity) {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (lp.topMargin != topMargin || lp.bottomMargin != topMargin || lp.gravity != gravity) {
            lp.topMargin = topMargin;
            lp.bottomMargin = topMargin;
            lp.gravity = gravity;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Styles the badge fully before attaching it: radius, text appearance, background and text
     * colors, text-size limit, final radius and typeface. VNavBadgeUtils.attachBadgeDrawable runs
     * last, so it sees every change.
     */
    private void tryAttachBadgeToAnchor(@Nullable View anchor) {
        if (!hasBadge()) {
            return;
        }

        if (anchor != null) {
            // Make sure the badge is not clipped

            setClipChildren(false);
            setClipToPadding(false);
            // radious
            setBadgeRadiusWithoutText(badgeDrawable, mBadgeRadiusWithoutText);
            // text font weight
            if (mBadgeTextAppearance == null) {
                // Created once on the first attach and reused for later badges.
                mBadgeTextAppearance = new VTextAppearance(getContext(), com.torviria.widget.vbadgedrawable.R.style.TorviRia_VBadgeDrawable_TextApperance_Rom13_5);
            }
            setBadgeTextAppearance(badgeDrawable, mBadgeTextAppearance);
            // background
            badgeDrawable.setBackgroundColor(mBadgeColor);
            // text color
            badgeDrawable.setBadgeTextColor(mBadgeTextColor);
            // text size limit
            setBadgeTextSize(badgeDrawable, limitTextSize);
            // radious
            setBadgeRadiusWithText(badgeDrawable, mBadgeRadiusWithText);
            // typeface
            setBadgeTypeface(badgeDrawable, FontUtils.j());
            VNavBadgeUtils.attachBadgeDrawable(badgeDrawable, anchor, getCustomParentForBadge(anchor));
        }
    }

    /**
     * badgeDrawable is cleared even with a null anchor, so hasBadge turns false either way.
     */
    private void tryRemoveBadgeFromAnchor(View anchor) {
        if (!hasBadge()) {
            return;
        }

        if (anchor != null) {
            VNavBadgeUtils.detachBadgeDrawable(badgeDrawable, anchor);
        }
        badgeDrawable = null;
    }

    private void tryUpdateBadgeBounds(View v) {
        if (!hasBadge()) {
            return;
        }
        // Recomputes the bounds against the same custom parent that was used at attach time.
        VNavBadgeUtils.setBadgeDrawableBounds(badgeDrawable, v, getCustomParentForBadge(v));
    }


    /**
     * Updates the scale and alpha of the active indicator for a given progress.
     */
    public static class ActiveIndicatorTransform {
        private static final float SCALE_X_SHOWN = 1f;
        /**
         * The unselected indicator sits at 40% scale and grows to full scale when selected.
         */
        private static final float SCALE_X_HIDDEN = 0.4f;
        /**
         * Share of the progress range over which alpha fades in while moving toward selection.
         */
        private static final float ALPHA_FRACTION = 0.2f;

        /**
         * Private, so instances exist only as the two shared constants in VNavMenuItem.
         */
        private ActiveIndicatorTransform() {
        }

        public void updateForProgress(float progress, float targetProgress, @NonNull View view) {
            view.setScaleX(calculateScaleX(progress, targetProgress));
            view.setScaleY(calculateScaleY(progress, targetProgress));
            view.setAlpha(calculateAlpha(progress, targetProgress));
        }

        /**
         * Alpha runs from 0 to 1 over a progress window chosen by the direction of travel. Toward 0
         * the window is 0.80 to 1 (progress 0.9 gives 0.5); toward any other target it is 0 to 0.2
         * (progress 0.1 gives 0.5, progress 1 gives 1).
         */
        public float calculateAlpha(float progress, float targetProgress) {
            final float startAlpha = (targetProgress == 0f) ? 0.80f : 0f;
            final float endAlpha = (targetProgress == 0f) ? 1f : ALPHA_FRACTION;
            if (progress < startAlpha) {
                return 0f;
            }
            if (progress > endAlpha) {
                return 1f;
            }
            return (progress - startAlpha) / (endAlpha - startAlpha);
        }

        public float calculateScaleX(float progress, float targetProgress) {
            // Linear from 0.4 at progress 0 to 1 at progress 1, so progress 0.5 gives 0.7.
            // targetProgress is not used.
            float startScaleX = SCALE_X_HIDDEN * 1f;
            float endScaleX = SCALE_X_SHOWN * 1f;
            return startScaleX + progress * (endScaleX - startScaleX);
        }

        public float calculateScaleY(float progress, float targetProgress) {
            // The base transform keeps the indicator's height unscaled.
            return 1f;
        }
    }

    /**
     * ActiveIndicatorTransform variant for the active indicator in the "unlabeled" label visibility
     * mode. Calls {@link ActiveIndicatorTransform#calculateScaleX(float, float)} instead of
     * {@link ActiveIndicatorTransform#calculateScaleY(float, float)} for calculating both the scaleX
     * and the scaleY. This is because the indicator is sized based on its width in unlabeled mode.
     */
    public static final class ActiveIndicatorUnlabeledTransform extends ActiveIndicatorTransform {

        /**
         * Private, so the only instance is ACTIVE_INDICATOR_UNLABELED_TRANSFORM.
         */
        private ActiveIndicatorUnlabeledTransform() {
        }

        public float calculateScaleY(float progress, float targetProgress) {
            return calculateScaleX(progress, targetProgress);
        }
    }

    public VNavMenuItem(@NonNull Context context) {
        super(context);


        // Badge colors, radii and the text-size limit are read once here into final fields and
        // reused for every badge this item attaches.
        mContext = context;
        mBadgeColor = ContextCompat.getColor(context, R.color.torviria_bottomnavigationview_item_badge_color_rom13);
        mBadgeTextColor = ContextCompat.getColor(context, R.color.torviria_bottomnavigationview_item_badge_text_color_rom13);
        mBadgeRadiusWithText = context.getResources().getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_with_text_rom13_5);
        mBadgeRadiusWithoutText = context.getResources().getDimensionPixelOffset(R.dimen.origin_navigation_item_badge_radius_without_text_rom13_5);
        limitTextSize = context.getResources().getDimensionPixelSize(com.torviria.widget.navigation.R.dimen.origin_navigation_item_badge_text_size_rom13_5);

        // The inflated layout is attached to this view. The findViewById calls that follow need
        // its ids, and later methods assume mRoot, icon and the labels were found.
        LayoutInflater.from(context).inflate(VBottomNavigationResUtils.getItemLayoutID(), this, true);
        iconContainer = findViewById(R.id.vivo_navigation_bar_item_icon_container);
        mRoot = findViewById(R.id.vivo_navigation_bar_item_root);
        activeIndicatorView = findViewById(R.id.vivo_navigation_bar_item_active_indicator_view);
        icon = findViewById(R.id.vivo_navigation_bar_item_icon_view);
        labelGroup = findViewById(R.id.vivo_navigation_bar_item_labels_group);
        smallLabel = findViewById(R.id.vivo_navigation_bar_item_small_label_view);
        largeLabel = findViewById(R.id.vivo_navigation_bar_item_large_label_view);
        // The large label starts with marquee ellipsis; the small label gets it only through
        // setMarquee.
        largeLabel.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        LayoutParams layoutParams = (LayoutParams) mRoot.getLayoutParams();
        layoutParams.topMargin = DeviceUtils.l() ? DimenUtils.a(14) : ResMapManager.byRomVer(context).getResources().getDimensionPixelSize(VBottomNavigationResUtils.getDefItemMarginTop());

        mRoot.setLayoutParams(layoutParams);

        ViewHelper.p(activeIndicatorView, 0);
        ViewHelper.p(icon, 0);
        setBackgroundResource(getItemBackgroundResId());
        itemPaddingTop = getResources().getDimensionPixelSize(getItemDefaultMarginResId());
        // The starting bottom padding comes from the inflated group, and updateViewPaddingBottom
        // restores it when a label shows.
        itemPaddingBottom = labelGroup.getPaddingBottom();


        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The labels are hidden from accessibility because
        // the item itself carries the title as its content description.
        ViewCompat.setImportantForAccessibility(smallLabel, 2);
        ViewCompat.setImportantForAccessibility(largeLabel, 2);
        setFocusable(true);
        // Initial factors come from the layout's text sizes, before any text appearance is
        // applied.
        calculateTextScaleFactors(smallLabel.getTextSize(), largeLabel.getTextSize());
        if (icon != null) {
            // 当icon位置、大小发生变化时，相应地移动、缩放badge
            icon.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Bounds are updated only while the icon is VISIBLE.
                    if (icon.getVisibility() == VISIBLE) {
                        tryUpdateBadgeBounds(icon);
                    }
                }
            });
        }

        // Applies the starting orientation here, since onConfigurationChanged covers only later
        // changes.
        refreshLandStyle();
    }


    /**
     * Read only in the mode -1 branch of setChecked.
     */
    private boolean isShifting;
    private boolean mEnable;
    private CharSequence mTitle;
    private CharSequence mContentDescription;
    private boolean mCheckable;
    private boolean mChecked;
    /**
     * Starts at 0, not -1, so a new item follows the mode 0 branch of setChecked until a mode is
     * set.
     */
    private int labelVisibilityMode;
    private boolean mVisible;
    private boolean mIsFixed;
    private int mItemId = 0;
    private CharSequence mBadgeContentDescription;
    private int mSelectedColor;
    private int mUnSelectedColor;
    private ValueAnimator mSelectedAnimator;
    private ValueAnimator mUnSelectedAnimator;
    /**
     * These three are set by calculateTextScaleFactors and read by setChecked.
     */
    private float shiftAmount;
    private float scaleUpFactor;
    private float scaleDownFactor;
    private Context mContext;
    private LinearLayout mRoot;
    /**
     * The animator that is running, cancelled before a replacement starts.
     */
    private ValueAnimator activeIndicatorAnimator;
    private final int mBadgeColor;
    private final int mBadgeTextColor;
    private final int mBadgeRadiusWithText;
    private final int mBadgeRadiusWithoutText;
    /**
     * Created on the first badge attach and reused afterwards.
     */
    private VTextAppearance mBadgeTextAppearance;
    /**
     * Badge text size in pixels, written straight into the badge's text paint.
     */
    private float limitTextSize;
}
