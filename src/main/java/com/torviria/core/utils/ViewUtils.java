/*
 * Static helpers over Android views that do nothing when the view is null or its layout params are
 * missing or of the wrong kind, so callers can pass views that may not exist. Size, margin and
 * visibility setters compare with the current value and only write on a difference, which keeps
 * View.setLayoutParams from requesting a layout for no change. Many public methods are plain
 * aliases of another method here, so changing the target changes all of them. Activity, colour,
 * font and system-effect work is handed to ActivityUtils, DrawableUtils, TextViewUtils, FontUtils
 * and ViewHelper.
 */
package com.torviria.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/** Null-safe setters of view size, margins, padding, tags, colours and state, and activity helpers. */
public final class ViewUtils {
    /**
     * Log tag used only by getHoverEffect, when no effect object could be made.
     */
    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    // ---- activity ----

    public static Activity getActivity(Context context) {
        // ActivityUtils resolves the activity from the context; getActivityFromContext below
        // returns the same result.
        return ActivityUtils.getActivity(context);
    }

    public static Activity getActivityFromContext(Context context) {
        return ActivityUtils.getActivity(context);
    }

    /** An activity that is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        // A null activity counts as invalid, so callers need no separate null check.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // ---- size and layout ----

    private static ViewGroup.LayoutParams params(View view) {
        // Returns null both for a null view and for a view that has no layout params yet, such as
        // one created in code and not yet added to a parent. Every size and margin setter treats
        // that case as nothing to do.
        return view == null ? null : view.getLayoutParams();
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = params(view);
        // The write is skipped only when both values already match; if either differs, both are
        // written. Example: with params of 100x50, a call with 100x60 writes both values and sets
        // the params again.
        if (lp == null || (lp.width == width && lp.height == height)) {
            return;
        }
        lp.width = width;
        lp.height = height;
        // Setting the params back is what makes the view request a layout; changing the fields
        // alone would go unnoticed until some other layout pass.
        view.setLayoutParams(lp);
    }

    public static void setSize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = params(view);
        if (lp == null || lp.height == height) {
            return;
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = params(view);
        if (lp == null || lp.width == width) {
            return;
        }
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * Minimums are written every time, without comparing to the current values; a null view is
     * ignored.
     */
    public static void setMinimumSize(View view, int minWidth, int minHeight) {
        if (view != null) {
            view.setMinimumWidth(minWidth);
            view.setMinimumHeight(minHeight);
        }
    }

    public static void matchMinimumSize(View view, int minWidth, int minHeight) {
        setMinimumSize(view, minWidth, minHeight);
    }

    private static ViewGroup.MarginLayoutParams margins(View view) {
        ViewGroup.LayoutParams lp = params(view);
        // Returns only params that carry margins (MarginLayoutParams and its subclasses). For
        // plain ViewGroup.LayoutParams, every margin setter does nothing.
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }

    public static void setMarginStart(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        // Start and end margins are relative: in a right-to-left layout, the start margin is the
        // right one.
        if (lp != null && lp.getMarginStart() != margin) {
            lp.setMarginStart(margin);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginEnd(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null && lp.getMarginEnd() != margin) {
            lp.setMarginEnd(margin);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginStartEnd(View view, int start, int end) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        // One differing side is enough to write both. Example: with start 16 and end 16, a call
        // with 16, 24 sets both and resets the params once, giving one layout request instead of
        // two.
        if (lp != null && (lp.getMarginStart() != start || lp.getMarginEnd() != end)) {
            lp.setMarginStart(start);
            lp.setMarginEnd(end);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null && lp.topMargin != margin) {
            lp.topMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null && lp.bottomMargin != margin) {
            lp.bottomMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginTopBottom(View view, int top, int bottom) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null && (lp.topMargin != top || lp.bottomMargin != bottom)) {
            lp.topMargin = top;
            lp.bottomMargin = bottom;
            view.setLayoutParams(lp);
        }
    }

    public static void setPaddingStart(View view, int padding) {
        if (view != null) {
            // Reads the other three sides back and writes all four as relative padding; in a
            // right-to-left layout, start is the right side. Unlike the size setters, this writes
            // even when the value is unchanged.
            view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    public static void setPaddingTop(View view, int padding) {
        if (view != null) {
            view.setPaddingRelative(view.getPaddingStart(), padding, view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    public static void setPaddingBottom(View view, int padding) {
        if (view != null) {
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), padding);
        }
    }

    /** Inflates the layout into the view stub of that id inside the parent (once). */
    public static View inflateContentLayout(View parent, int stubId, int layoutResId) {
        // Returns null without any lookup when the parent is null or DrawableUtils does not accept
        // the layout id as valid.
        if (parent == null || !DrawableUtils.isValidResId(layoutResId)) {
            return null;
        }
        View stub = parent.findViewById(stubId);
        // ViewStub.inflate replaces the stub in the parent with the inflated layout and returns
        // its root. Afterwards no stub carries that id, so a later call returns whatever view now
        // has the id, or null, and never inflates again. If the id names an ordinary view, that
        // view is returned and the layout id is ignored.
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).setLayoutResource(layoutResId);
            return ((ViewStub) stub).inflate();
        }
        return stub;
    }

    public static <T extends View> T findViewById(View parent, int id) {
        // The result is cast to T unchecked, so asking for the wrong type fails with a
        // ClassCastException at the caller's assignment, not here.
        return parent == null ? null : parent.findViewById(id);
    }

    // ---- state ----

    public static void setViewVisibility(View view, int visibility) {
        // A visibility equal to the current one is not set again.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibilityValue(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    /** isEnabled; false for no view. */
    public static boolean isEnabled(View view) {
        return view != null && view.isEnabled();
    }

    /** The view's alpha; 1 for no view. */
    public static float getAlpha(View view) {
        // 1 means fully opaque, which is also a view's default alpha.
        return view != null ? view.getAlpha() : 1f;
    }

    public static void setContentDescription(View view, CharSequence contentDescription) {
        if (view != null) {
            view.setContentDescription(contentDescription);
        }
    }

    public static boolean isViewShown(View view) {
        // Checks only the view's own flag: a visible view inside a hidden parent still counts as
        // shown, unlike with View.isShown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setAlphaValue(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /** Takes the view out of the click handling of its parent (it neither clicks nor takes focus). */
    public static void setEnabledFlag(View view, boolean enabled) {
        if (view != null) {
            // The enabled state itself is not touched, so isEnabled keeps its value; passing true
            // restores both flags.
            view.setClickable(enabled);
            view.setFocusable(enabled);
        }
    }

    public static void setFocusable(View view, boolean focusable) {
        if (view != null) {
            view.setFocusable(focusable);
        }
    }

    public static void setImportantForAccessibility(View view, int mode) {
        if (view != null) {
            view.setImportantForAccessibility(mode);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    // ---- tags ----

    public static void setTag(View view, int key, Object value) {
        if (view != null) {
            // View.setTag with a key needs an application resource id as the key; for other
            // integers the framework throws IllegalArgumentException.
            view.setTag(key, value);
        }
    }

    public static void setViewTag(View view, int key, Object value) {
        setTag(view, key, value);
    }

    public static void setViewTagValue(View view, int key, Object value) {
        setTag(view, key, value);
    }

    public static Object getTag(View view, int key) {
        // Returns null both for a null view and for a key that was never set.
        return view == null ? null : view.getTag(key);
    }

    public static Object getViewTag(View view, int key) {
        return getTag(view, key);
    }

    // ---- colours and drawables ----

    public static ColorStateList getColorStateList(Context context, int colorResId) {
        return DrawableUtils.getColorStateList(context, colorResId);
    }

    public static ColorStateList createColorStateList(int normal, int pressed, int selected, int focused, int disabled) {
        return TextViewUtils.createStateList(normal, pressed, selected, focused, disabled);
    }

    public static void setViewBackground(View view, Drawable background) {
        if (view != null) {
            // A null background removes the view's current background.
            view.setBackground(background);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable background) {
        setViewBackground(view, background);
    }

    public static void setBackgroundTintList(View view, ColorStateList tint) {
        if (view != null) {
            // The tint applies only to the background drawable, not to an image or to text.
            view.setBackgroundTintList(tint);
        }
    }

    /** Tints the view's background. */
    public static void setViewTint(View view, ColorStateList tint) {
        setBackgroundTintList(view, tint);
    }

    public static void setDrawableTintList(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        if (drawable != null) {
            // The tint list is set before the mode. A null list clears the tint, and the mode
            // decides how the tint combines with the drawable's pixels.
            DrawableCompat.setTintList(drawable, tint);
            DrawableCompat.setTintMode(drawable, mode);
        }
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        if (view != null) {
            view.setImageTintList(tint);
        }
    }

    public static void setImageDrawableCompat(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static void setTextColorList(TextView view, ColorStateList colors) {
        // A null list is skipped, so the current text colour stays rather than null being passed
        // to the TextView.
        if (view != null && colors != null) {
            view.setTextColor(colors);
        }
    }

    public static void setTextContent(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setTextSizeCompat(TextView view, int unit, float size) {
        if (view != null) {
            // The unit is a TypedValue unit such as TypedValue.COMPLEX_UNIT_SP, and the size is
            // given in that unit.
            view.setTextSize(unit, size);
        }
    }

    public static void applyRegularTextWeight(TextView view) {
        FontUtils.setFontWeight(view, FontUtils.WEIGHT_REGULAR);
    }

    public static void applyMediumTextWeight(TextView view) {
        FontUtils.setFontWeight(view, FontUtils.WEIGHT_MEDIUM);
    }

    // ---- the phone system's view defaults ----

    /** The system's night mode of the view set to "draw as given" (ViewHelper). */
    public static void applyViewDefaults(View view) {
        // The aliases applyDefaults, initView and configureButton all end at this call, so
        // changing it changes all of them.
        ViewHelper.setNightMode(view, 0);
    }

    public static void applyDefaults(View view) {
        applyViewDefaults(view);
    }

    public static void initView(View view) {
        applyViewDefaults(view);
    }

    public static void configureButton(View view) {
        applyViewDefaults(view);
    }

    /** The system's hover effect on the window's decor view; null where the system has none. */
    public static Object getHoverEffect(View decorView, int shadowColor) {
        // ViewHelper builds the named system class by reflection through a constructor that takes
        // one View, passing the decor view. A null result is only logged at debug level and then
        // returned, so the caller must handle it.
        Object effect = ViewHelper.newInstance("com.vivo.widget.hover.HoverEffect",
                new Class<?>[]{View.class}, new Object[]{decorView});
        if (effect == null) {
            LogUtil2.debug(TAG, "no hover effect");
        }
        return effect;
    }
}
