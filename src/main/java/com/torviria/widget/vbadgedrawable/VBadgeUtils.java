/*
 * Attaches badge drawables to anchor views and detaches them, each with an optional scale or fade
 * animation. Every public attach and detach path funnels into one full attach or detach method
 * that posts its work to the anchor, so badge state changes on the anchor's main-thread queue in
 * the order the calls were made. Attached badges are recorded as view tags on the anchor, one tag
 * key per supported gravity. Those tags are how duplicates are refused and how
 * detachAllBadgeDrawable finds badges. The attach and detach animators are kept on the drawable
 * itself, and each one cancels the other if it is running before it starts.
 */
package com.torviria.widget.vbadgedrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.InterpolatorUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.ViewUtils;

public class VBadgeUtils {

    private static final String TAG = "VBadgeUtils";

    public static final boolean USE_COMPAT_PARENT = false;
    /**
     * The fade curve is used for type 2 and for the zero-length no-animation case; the scale curve
     * below is used only by type 1.
     */
    private static final Interpolator INTERPOLATOR_MARK_ANIM_ALPHA = InterpolatorUtils.create(0.33f, 0, 0.67f, 1);
    private static final Interpolator INTERPOLATOR_MARK_ANIM_SCALE = InterpolatorUtils.create(0.25f, 0.1f, 0.25f, 1);

    /**
     * These durations are in milliseconds, as ValueAnimator.setDuration takes them; 0 is used for
     * any animation type other than 1 or 2.
     */
    private static final int ANIM_DURATION_NULL = 0;
    private static final int ANIM_DURATION_SCALE = 250;
    private static final int ANIM_DURATION_ALPHA = 200;

    /**
     * Convenience method to attach a VBadgeDrawable to a view.
     *
     * @param badgeDrawable the VBadgeDrawable
     * @param view          anchor view
     */
    public static void attachBadgeDrawable(@NonNull VBadgeDrawable badgeDrawable, @Nullable View view) {
        attachBadgeDrawable(badgeDrawable, view, null);
    }

    public static void detachBadgeDrawable(@NonNull VBadgeDrawable badgeDrawable, @Nullable View view) {
        // Uses animation type 0, so the badge is removed as soon as the posted work runs.
        detachBadgeDrawable(badgeDrawable, view, ANIM_DURATION_NULL, null);
    }

    /**
     * Convenience method to attach a VBadgeDrawable to a view with a specified custom parent view.
     *
     * @param badgeDrawable   the VBadgeDrawable.
     * @param view            the anchor view to attach the badgeDrawable to.
     * @param customBadgeView The view to be used as the custom parent of the badge.
     */
    public static void attachBadgeDrawable(@NonNull VBadgeDrawable badgeDrawable, @Nullable View view, @Nullable ViewGroup customBadgeView) {
        attachBadgeDrawable(badgeDrawable, view, customBadgeView, ANIM_DURATION_NULL, null);
    }

    public static void detachBadgeDrawable(@NonNull VBadgeDrawable badgeDrawable, @Nullable View anchor, @VBadgeAnimType int markAnimType) {
        detachBadgeDrawable(badgeDrawable, anchor, markAnimType, null);
    }

    /**
     * Convenience method to attach a VBadgeDrawable to a view.
     *
     * @param badgeDrawable the VBadgeDrawable
     * @param view          anchor view
     */
    @MainThread
    public static void attachBadgeDrawable(@NonNull VBadgeDrawable badgeDrawable, @Nullable View view, @VBadgeAnimType int markAnimType) {
        attachBadgeDrawable(badgeDrawable, view, null, markAnimType, null);
    }

    /**
     * Detach always finishes through detachBadgeDrawableFinal, whether the exit animation ends or
     * is cancelled, and the caller's listener is notified afterwards. Like attach, the work is
     * posted to the anchor, so it runs after an attach posted before it. With markAnimType 0 both
     * start and end fire at once when it runs.
     */
    public static void detachBadgeDrawable(@NonNull final VBadgeDrawable badgeDrawable,
                                           @Nullable final View anchor,
                                           @VBadgeAnimType final int markAnimType,
                                           final AnimatorListenerAdapter animatorListenerAdapter) {
        // A null anchor makes the call a no-op: nothing is posted and no listener fires.
        if (anchor == null) {
            return;
        }
        // The wrapper makes cleanup run on both end and cancel; onAnimationStart only forwards and
        // does no cleanup.
        final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                detachBadgeDrawableFinal(badgeDrawable, anchor);
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                detachBadgeDrawableFinal(badgeDrawable, anchor);
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationEnd(animation);
                }
            }
        };
        anchor.post(new Runnable() {
            @Override
            public void run() {
                detachBadgeAnimation(anchor, badgeDrawable, markAnimType, listener);
            }
        });
    }

    public static void attachBadgeDrawable(@NonNull final VBadgeDrawable badgeDrawable,
                                           @Nullable final View anchor,
                                           @Nullable final ViewGroup customBadgeParent,
                                           @VBadgeAnimType int markAnimType,
                                           final AnimatorListenerAdapter animatorListenerAdapter) {
        // A null anchor returns at once, so the drawable is not attached and the caller's listener
        // never fires.
        if (anchor == null) {
            return;
        }

        // The work is posted so the anchor's rect and overlay are read on its main-thread queue,
        // after any attach or detach that was posted earlier for the same anchor.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Any badge already stored in this gravity slot blocks the attach, including this
                // same drawable, so attaching one drawable twice does nothing the second time.
                final VBadgeDrawable otherBadgeDrawable = getBadgeOnAnchorView(badgeDrawable.getBadgeGravity(), anchor);
                /*
                 * 该逻辑防止用户意外重复多次注册相同围绕角落的多个VBadgeDrawable,
                 * 如果为真，则重复的 badgeDrawable 将无法显示
                 */
                if (otherBadgeDrawable != null) {
                    LogUtil2.log(TAG, "attachBadgeDrawable: forbidden add more than one at same gravity");
                    return;
                }
                /** 注册锚点view相关的监听*/
                setBadgeDrawableBounds(badgeDrawable, anchor, customBadgeParent);
                // A custom parent takes the badge as its foreground, replacing any foreground it
                // had; otherwise the badge is drawn in the anchor's overlay.
                // detachBadgeDrawableFinal undoes whichever branch was taken.
                if (badgeDrawable.getCustomBadgeParent() != null) {
                    badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);
                } else {
                    anchor.getOverlay().add(badgeDrawable);
                }
                addBadgeAnchorObserveListener(badgeDrawable, anchor, customBadgeParent);
                // The gravity slot is marked as taken here, so a second attach posted after this
                // one finds it occupied.
                saveBadgeIdKey_OnAnchorView(badgeDrawable, anchor);
                attachBadgeAnimation(anchor, badgeDrawable, animatorListenerAdapter, markAnimType);
            }
        });
    }

    /**
     * Only one badge per anchor is registered for layout and window-focus callbacks. The first
     * badge to arrive stores itself under the layout-changed tag. Later badges find a listener
     * already there and return without registering. detachBadgeDrawableFinal clears that tag only
     * when it holds the badge being removed.
     */
    private static void addBadgeAnchorObserveListener(VBadgeDrawable badgeDrawable, View anchor, ViewGroup parent) {
        Object obj = ViewUtils.getTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14);
        if (obj instanceof View.OnLayoutChangeListener) {
            return;
        }
        ViewUtils.setTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14, badgeDrawable);
        anchor.addOnLayoutChangeListener(badgeDrawable);
        anchor.getViewTreeObserver().addOnWindowFocusChangeListener(badgeDrawable);
    }

    /**
     * Runs the entry animation. Both alpha and scale run from 0 to 1, but only one is applied:
     * scale for type 1, alpha for every other type. Type 1 runs for 250 ms on the scale curve,
     * type 2 for 200 ms, and any other type for 0 ms.
     */
    private static void attachBadgeAnimation(@Nullable View anchor, final VBadgeDrawable badgeDrawable, final AnimatorListenerAdapter animatorListenerAdapter, @VBadgeAnimType int markAnimType) {
        if (badgeDrawable == null || anchor == null) {
            return;
        }
        ValueAnimator exitAnim = badgeDrawable.getDetachAnimator();
        ValueAnimator attachAnim = badgeDrawable.getAttachAnimator();
        // The animator is created once and kept on the drawable, so later attaches reuse it.
        if (attachAnim == null) {
            attachAnim = new ValueAnimator();
            badgeDrawable.setAttachAnimator(attachAnim);
        }
        badgeDrawable.setScaleAnim(true);
        if (markAnimType == 1) {
            attachAnim.setDuration(ANIM_DURATION_SCALE);
            attachAnim.setInterpolator(INTERPOLATOR_MARK_ANIM_SCALE);
        } else if (markAnimType == 2) {
            attachAnim.setDuration(ANIM_DURATION_ALPHA);
            attachAnim.setInterpolator(INTERPOLATOR_MARK_ANIM_ALPHA);
        } else {
            attachAnim.setDuration(ANIM_DURATION_NULL);
            attachAnim.setInterpolator(INTERPOLATOR_MARK_ANIM_ALPHA);
        }
        // Clearing is required because the animator is reused; without it, callbacks from an
        // earlier attach, including that caller's listener, would fire again.
        attachAnim.removeAllUpdateListeners();
        attachAnim.removeAllListeners();

        final int markAnim = markAnimType;
        attachAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both values are read on every frame even though only one is used; these names
                // must match the holders set before start.
                float alphaAnim = (float) animation.getAnimatedValue("alpha");
                float scaleAnim = (float) animation.getAnimatedValue("scale");
                if (markAnim == 1) {
                    badgeDrawable.setScale(scaleAnim);
                } else {
                    badgeDrawable.setAlpha(alphaAnim);
                }
            }
        });
        attachAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Before the first frame, the property that will not animate is pinned to full and
                // the animated one to zero; for example, type 2 starts at scale 1 and alpha 0.
                if (markAnim == 1) {
                    badgeDrawable.setAlpha(1.0f);
                    badgeDrawable.setScale(0.0f);
                } else {
                    badgeDrawable.setScale(1.0f);
                    badgeDrawable.setAlpha(0.0f);
                }
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationEnd(animation);
                }
            }
        });
        // A running exit animation is cancelled first. Its cancel callback is the detach wrapper,
        // which runs detachBadgeDrawableFinal.
        if (exitAnim != null && exitAnim.isRunning()) {
            exitAnim.cancel();
        }
        // The values are set just before start, so the reused animator always runs the full 0 to 1
        // range.
        attachAnim.setValues(PropertyValuesHolder.ofFloat("alpha", 0, 1),
                PropertyValuesHolder.ofFloat("scale", 0, 1));
        attachAnim.start();

    }

    /**
     * Applies the toolbar menu-item offsets and then attaches with no caller listener;
     * detachBadgeDrawableFinal resets those offsets to 0.
     */
    public static void attachBadgeDrawableVToolBar(@NonNull VBadgeDrawable badgeDrawable, @Nullable View anchorView, @Nullable ViewGroup customBadgeParent, @VBadgeAnimType int markAnimType) {
        if (anchorView == null) {
            return;
        }
        VBadgeUtils.setToolbarOffset(badgeDrawable, anchorView.getResources());
        VBadgeUtils.attachBadgeDrawable(badgeDrawable, anchorView, customBadgeParent, markAnimType, null);
    }

    /**
     * Picks the XML defaults by type: 0 is normal, 1 is important, and 10 and 11 are the
     * icon-number styles. Any other value, such as 5, falls back to the default style but is still
     * stored as the badge type.
     */
    public static VBadgeDrawable createBadge(@NonNull Context context, int badgeType) {
        int badgeDefStyle = R.xml.torviria_vbadage_drawable_default_rom13_5;
        if (badgeType == 0) {
            badgeDefStyle = R.xml.torviria_vbadage_drawable_type_normal_rom13_5;
        } else if (badgeType == 1) {
            badgeDefStyle = R.xml.torviria_vbadage_drawable_type_important_rom13_5;
        } else if (badgeType == 11) {
            badgeDefStyle = R.xml.torviria_vbadage_drawable_type_icon_num_18dp_rom13_5;
        } else if (badgeType == 10) {
            badgeDefStyle = R.xml.torviria_vbadage_drawable_type_icon_num_16dp_rom13_5;
        }
        VBadgeDrawable ninePatchDrawable = VBadgeDrawable.createFromResource(context, badgeDefStyle);
        ninePatchDrawable.setBadgeType(badgeType);
        return ninePatchDrawable;
    }

    /**
     * All six gravity slots are read before any detach is posted. An empty slot gives null, and
     * for that slot the posted detachBadgeAnimation returns at once, so neither cleanup nor any
     * callback runs. Badges stored under the fallback key are not found here.
     */
    public static void detachAllBadgeDrawable(@NonNull View anchor, @VBadgeAnimType int markAnimType) {
        VBadgeDrawable topStart = getBadgeOnAnchorView(Gravity.TOP | Gravity.START, anchor);
        VBadgeDrawable topEnd = getBadgeOnAnchorView(Gravity.TOP | Gravity.END, anchor);
        VBadgeDrawable centerVerticalStart = getBadgeOnAnchorView(Gravity.CENTER_VERTICAL | Gravity.START, anchor);
        VBadgeDrawable centerVerticalEnd = getBadgeOnAnchorView(Gravity.CENTER_VERTICAL | Gravity.END, anchor);
        VBadgeDrawable bottomStart = getBadgeOnAnchorView(Gravity.BOTTOM | Gravity.START, anchor);
        VBadgeDrawable bottomEnd = getBadgeOnAnchorView(Gravity.BOTTOM | Gravity.END, anchor);
        detachBadgeDrawable(topStart, anchor, markAnimType);
        detachBadgeDrawable(topEnd, anchor, markAnimType);
        detachBadgeDrawable(centerVerticalStart, anchor, markAnimType);
        detachBadgeDrawable(centerVerticalEnd, anchor, markAnimType);
        detachBadgeDrawable(bottomStart, anchor, markAnimType);
        detachBadgeDrawable(bottomEnd, anchor, markAnimType);
    }

    /**
     * Mirrors attachBadgeAnimation but runs from 1 to 0 on the drawable's detach animator. The
     * listener must be non-null because type 0 calls it directly; the only caller passes the
     * cleanup wrapper.
     */
    private static void detachBadgeAnimation(@Nullable final View anchor, final VBadgeDrawable badgeDrawable, @VBadgeAnimType int markAnimType, final AnimatorListenerAdapter animatorListenerAdapter) {
        if (badgeDrawable == null || anchor == null) {
            return;
        }

        ValueAnimator exitAnim = badgeDrawable.getDetachAnimator();
        ValueAnimator enterAnim = badgeDrawable.getAttachAnimator();
        if (exitAnim == null) {
            exitAnim = new ValueAnimator();
            badgeDrawable.setDetachAnimator(exitAnim);
        }
        badgeDrawable.setScaleAnim(true);
        if (markAnimType == 1) {
            exitAnim.setDuration(ANIM_DURATION_SCALE);
            exitAnim.setInterpolator(INTERPOLATOR_MARK_ANIM_SCALE);
        } else if (markAnimType == 2) {
            exitAnim.setDuration(ANIM_DURATION_ALPHA);
            exitAnim.setInterpolator(INTERPOLATOR_MARK_ANIM_ALPHA);
        } else {
            exitAnim.setDuration(ANIM_DURATION_NULL);
            exitAnim.setInterpolator(INTERPOLATOR_MARK_ANIM_ALPHA);
        }
        // Old listeners are cleared before the type-0 shortcut as well, so the reused animator
        // carries nothing over from a previous detach.
        exitAnim.removeAllUpdateListeners();
        exitAnim.removeAllListeners();

        // Type 0 never starts the animator. It fires start and then end synchronously, which sends
        // the wrapper straight into detachBadgeDrawableFinal.
        if (markAnimType == 0) {
            animatorListenerAdapter.onAnimationStart(exitAnim);
            animatorListenerAdapter.onAnimationEnd(exitAnim);
            return;
        }
        final int markAnim = markAnimType;
        exitAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alphaAnim = (float) animation.getAnimatedValue("alpha");
                float scaleAnim = (float) animation.getAnimatedValue("scale");
                if (markAnim == 1) {
                    badgeDrawable.setScale(scaleAnim);
                } else {
                    badgeDrawable.setAlpha(alphaAnim);
                }
            }
        });
        exitAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // After shrinking or fading out, the drawable is restored to scale 1 or alpha 1,
                // so it keeps no zero value once this animation ends.
                if (markAnim == 1) {
                    badgeDrawable.setScale(1.0f);
                } else {
                    badgeDrawable.setAlpha(1.0f);
                }
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Sets the same starting state as attach before forwarding; the update listener
                // then drives the animated property over the 1 to 0 range.
                if (markAnim == 1) {
                    badgeDrawable.setAlpha(1.0f);
                    badgeDrawable.setScale(0.0f);
                } else {
                    badgeDrawable.setScale(1.0f);
                    badgeDrawable.setAlpha(0.0f);
                }
                if (null != animatorListenerAdapter) {
                    animatorListenerAdapter.onAnimationStart(animation);
                }
            }
        });
        // A running entry animation is cancelled so that only one animator drives the drawable at
        // a time.
        if (enterAnim != null && enterAnim.isRunning()) {
            enterAnim.cancel();
        }
        exitAnim.setValues(PropertyValuesHolder.ofFloat("alpha", 1, 0),
                PropertyValuesHolder.ofFloat("scale", 1, 0));
        exitAnim.start();
    }

    /**
     * Undoes attach step by step: it removes the focus listener, the layout listener if this badge
     * owns it, the gravity tag, the foreground or overlay entry, and the anchor link via
     * detachAnchorView, then resets the toolbar offsets. The offsets are set to 0 even for badges
     * that never had toolbar offsets.
     */
    private static void detachBadgeDrawableFinal(@NonNull VBadgeDrawable badgeDrawable, @Nullable View anchor) {
        if (badgeDrawable == null || anchor == null) {
            return;
        }
        anchor.getViewTreeObserver().removeOnWindowFocusChangeListener(badgeDrawable);
        // This is an identity check, so when another badge on the same anchor owns the layout tag,
        // that badge keeps its listener.
        if (ViewUtils.getTag(anchor, R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14) == badgeDrawable) {
            removeBadgeAnchorLayoutChangeListener(anchor);
        }
        removeBadgeIdKey_OnAnchorView(badgeDrawable, anchor);
        // Takes the same branch as attach, so a custom parent loses its foreground entirely.
        if (badgeDrawable.getCustomBadgeParent() != null) {
            badgeDrawable.getCustomBadgeParent().setForeground(null);
        } else {
            anchor.getOverlay().remove(badgeDrawable);
        }
        badgeDrawable.detachAnchorView();
        removeToolbarOffset(badgeDrawable);
    }

    @Nullable
    public static VBadgeDrawable getBadgeOnAnchorView(int gravity, @Nullable View anchorView) {
        // Returns the badge stored for this gravity, or null when the slot is empty or holds
        // something other than a badge.
        Object badge = ViewUtils.getTag(anchorView, getSaveBadgeIdKey(gravity));
        if (badge instanceof VBadgeDrawable) {
            return (VBadgeDrawable) badge;
        } else {
            return null;
        }
    }

    private static int getSaveBadgeIdKey(int gravity) {
        // Each of the six supported gravities maps to its own tag key. Any other value shares one
        // fallback key, including LEFT or RIGHT forms such as Gravity.TOP | Gravity.LEFT, because
        // LEFT is not equal to START. As a result, only one badge with such a gravity can be
        // attached per anchor.
        return gravity == (Gravity.TOP | Gravity.END)
                ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14
                : (gravity == (Gravity.TOP | Gravity.START)
                ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14
                : (gravity == (Gravity.CENTER_VERTICAL | Gravity.END)
                ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14
                : (gravity == (Gravity.CENTER_VERTICAL | Gravity.START)
                ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14
                : (gravity == (Gravity.BOTTOM | Gravity.END)
                ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14
                : (gravity == (Gravity.BOTTOM | Gravity.START)
                ? R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14
                : R.id.torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14)))));
    }

    private static void removeBadgeAnchorLayoutChangeListener(@Nullable View anchorView) {
        int keyId = R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14;
        Object badge = ViewUtils.getTag(anchorView, keyId);
        if (!(badge instanceof View.OnLayoutChangeListener)) {
            return;
        }

        // The tag is cleared before the listener is removed; a missing tag, or one that is not a
        // listener, makes the method a no-op.
        ViewUtils.setTag(anchorView, keyId, null);

        anchorView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) badge);
    }

    private static void removeBadgeIdKey_OnAnchorView(@NonNull VBadgeDrawable badgeDrawable, @NonNull View anchorView) {
        ViewUtils.setTag(anchorView, getSaveBadgeIdKey(badgeDrawable.getBadgeGravity()), null);
    }

    private static void removeToolbarOffset(VBadgeDrawable badge) {
        badge.setAdditionalHorizontalOffset(0);
        badge.setVerticalOffset(0);
    }

    private static void saveBadgeIdKey_OnAnchorView(@NonNull VBadgeDrawable drawable, @NonNull View anchorView) {
        // The drawable is stored under its gravity's key, and removeBadgeIdKey_OnAnchorView clears
        // the key for the gravity at detach time, so the gravity must not change while the badge
        // is attached.
        ViewUtils.setTag(anchorView, getSaveBadgeIdKey(drawable.getBadgeGravity()), drawable);
    }

    private static void setBadgeDrawableBounds(@NonNull VBadgeDrawable badgeDrawable, @NonNull View anchorView, @Nullable ViewGroup customBadgeParent) {
        // Set the badgeDrawable bounds to the anchor view's drawing rect.
        Rect tmpRect = new Rect();
        // The drawing rect is in the anchor's own coordinates, offset by its scroll; for example,
        // a 100 x 40 view with no scroll gives (0, 0, 100, 40).
        anchorView.getDrawingRect(tmpRect);
        badgeDrawable.setBounds(tmpRect);
        badgeDrawable.updateBadgeCoordinates(anchorView, customBadgeParent);
    }

    public static void setToolbarOffset(VBadgeDrawable badge, Resources resources) {
        int gravity = badge.getBadgeGravity();
        // The horizontal dimension is applied negated. The two center-vertical gravities get a
        // vertical offset of 0, and every other gravity gets the vertical dimension.
        badge.setAdditionalHorizontalOffset(-resources.getDimensionPixelOffset(R.dimen.torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5));
        if (gravity == (Gravity.CENTER_VERTICAL | Gravity.END)
                || gravity == (Gravity.CENTER_VERTICAL | Gravity.START)) { // centerVertical 标志则不需要处理 vecitcal 偏移
            badge.setVerticalOffset(0);
        } else { // 顶端的角标处理 vecitcal 偏移
            badge.setVerticalOffset(resources.getDimensionPixelOffset(R.dimen.torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5));
        }
    }
}
