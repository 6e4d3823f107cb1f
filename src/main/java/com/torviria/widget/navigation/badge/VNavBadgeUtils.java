/*
 * Shows and hides badge drawables on navigation anchor views, and saves and restores them. A badge
 * goes either into the foreground of a custom parent frame or into the anchor's overlay, where
 * attach scales it in and detach scales it out. Both animations share the one interpolator and a
 * tag slot on the anchor. Badges convert to and from parcelable saved states keyed by view id, and
 * helpers compute integer bounds and resolve color state lists from styled attributes.
 */
package com.torviria.widget.navigation.badge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import com.torviria.core.utils.LogUtil2;
import com.torviria.widget.navigation.R;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;
import com.torviria.widget.vbadgedrawable.VBadgeState;
import com.torviria.widget.vbadgedrawable.internal.ParcelableSparseArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Util class for utils related to {@link VBadgeDrawable}.
 */
public class VNavBadgeUtils {

    private static final String LOG_TAG = "VNavBadgeUtils";

    /**
     * While false, attaching without a custom parent uses the overlay path; if true, attach throws
     * for a missing parent and detach always takes the custom-parent branch.
     */
    public static final boolean USE_COMPAT_PARENT = false;

    /**
     * Cubic curve with control points (0.25, 0.1) and (0.25, 1.0), shared by both scale animations
     * so they move alike.
     */
    private static final Interpolator sInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);

    private VNavBadgeUtils() {
    // Private constructor
    }

    public static void setBadgeDrawableBounds(
            VBadgeDrawable badgeDrawable,
            View anchor,
            FrameLayout customBadgeParent) {
        // The drawing rect is the anchor's own size offset by its scroll position; it sets the
        // bounds before the drawable recomputes its coordinates against the anchor and optional
        // parent.
        Rect rect = new Rect();
        anchor.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.updateBadgeCoordinates(anchor, customBadgeParent);
    }

    public static void attachBadgeDrawable(
            final VBadgeDrawable badgeDrawable,
            final View anchor,
            FrameLayout customBadgeParent) {
        setBadgeDrawableBounds(badgeDrawable, anchor, customBadgeParent);

        // The check reads the parent stored on the drawable after the coordinate update, not the
        // customBadgeParent argument directly.
        if (badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
        } else if (USE_COMPAT_PARENT) {
            throw new IllegalArgumentException("Trying to reference null customBadgeParent");
        } else {
            badgeDrawable.setScaleAnim(true);

            // The anchor's tag holds its current badge animator, shared by attach and detach, so a
            // new animation cancels the old one and only one animator drives the scale. A cancelled
            // detach takes the badge off the overlay, so it is added after the cancel.
            int tag_nav_badge_animator = R.id.tag_nav_badge_animator;
            Object animator = anchor.getTag(tag_nav_badge_animator);
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).cancel();
            }
            anchor.getOverlay().add(badgeDrawable);
            // Grows the badge from nothing to full size over 250 ms.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
            anchor.setTag(tag_nav_badge_animator, scaleAnimator);

            scaleAnimator.setInterpolator(sInterpolator);
            scaleAnimator.setDuration(250);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    badgeDrawable.setScale(value);
                    // Overlay drawables repaint with the anchor, so each frame invalidates it to
                    // show the new scale.
                    anchor.invalidate();
                }
            });
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // An interrupted attach snaps to full scale rather than staying part-grown, so
                    // a detach that cancels it starts from a consistent size.
                    super.onAnimationCancel(animation);
                    badgeDrawable.setScale(1f);
                    anchor.invalidate();
                }
            });
            scaleAnimator.start();
        }
    }

    public static void detachBadgeDrawable(final VBadgeDrawable badgeDrawable, final View anchor) {
        if (badgeDrawable == null) {
            return;
        }
        if (USE_COMPAT_PARENT || badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(null);
        } else {
            badgeDrawable.setScaleAnim(true);
            int tag_nav_badge_animator = R.id.tag_nav_badge_animator;
            Object animator = anchor.getTag(tag_nav_badge_animator);
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).cancel();
            }
            // Shrinks from full size to 0.1 rather than 0, then drops the badge.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0.1f);
            anchor.setTag(tag_nav_badge_animator, scaleAnimator);

            scaleAnimator.setInterpolator(sInterpolator);
            scaleAnimator.setDuration(250);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    badgeDrawable.setScale(value);
                }
            });
            scaleAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The framework also calls onAnimationEnd after a cancel, so the badge leaves
                    // the overlay even when a later attach interrupts this shrink.
                    anchor.getOverlay().remove(badgeDrawable);
                }
            });
            scaleAnimator.start();
        }
    }

    public static SparseArray<VBadgeDrawable> createBadgeDrawablesFromSavedStates(
            Context context, ParcelableSparseArray savedBadgeStates) {
        // Keys are view ids. A null state is logged and skipped, so the result can hold fewer
        // entries than the input.
        SparseArray<VBadgeDrawable> badgeDrawables = new SparseArray<>(savedBadgeStates.size());
        for (int i = 0; i < savedBadgeStates.size(); ++i) {
            int viewId = savedBadgeStates.keyAt(i);
            VBadgeState.State state = (VBadgeState.State) savedBadgeStates.valueAt(i);

            if (state != null) {
                badgeDrawables.put(viewId, VBadgeDrawable.createFromSavedState(context, state));
            } else {
                LogUtil2.log(LOG_TAG, "BadgeDrawable's savedState cannot be null");
            }
        }
        return badgeDrawables;
    }

    public static ParcelableSparseArray createParcelableBadgeStates(SparseArray<VBadgeDrawable> badgeDrawables) {
        ParcelableSparseArray states = new ParcelableSparseArray();
        for (int i = 0; i < badgeDrawables.size(); ++i) {
            int viewId = badgeDrawables.keyAt(i);
            VBadgeDrawable badgeDrawable = badgeDrawables.valueAt(i);
            // Unlike restoring, saving rejects a null drawable outright instead of skipping it.
            if (badgeDrawable == null) {
                throw new IllegalArgumentException("badgeDrawable cannot be null");
            }
            states.put(viewId, badgeDrawable.getSavedState());
        }
        return states;
    }

    public static void updateBadgeBounds(
            Rect bounds, float centerX, float centerY, float halfWidth, float halfHeight) {
        // The int casts truncate toward zero, so center (10.6, 5) with half sizes (3.2, 2) gives
        // left 7, top 3, right 13 and bottom 7: a width of 6, not 6.4.
        bounds.set(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight));
    }

    public static ColorStateList getColorStateList(
            Context context, TypedArray attributes, int index) {
        // Missing attributes, values that are not resource references (resource id 0), and
        // references AppCompat cannot load all fall back to the TypedArray's own lookup. Only a
        // referenced resource goes through AppCompatResources first.
        if (!attributes.hasValue(index)) {
            return attributes.getColorStateList(index);
        }
        int resourceId = attributes.getResourceId(index, 0);
        if (resourceId == 0) {
            return attributes.getColorStateList(index);
        }
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value == null) {
            return attributes.getColorStateList(index);
        }
        return value;
    }
}
