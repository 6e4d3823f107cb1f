/*
 * Draws a badge as a rounded rectangle with optional centred text, tracking an anchor view through
 * layout and window-focus callbacks. Every setter writes into the VBadgeState, calls
 * updateCenterAndBounds and then invalidates. updateCenterAndBounds recomputes the size from the
 * current text and the position from the anchor. The size is computed even with no anchor, but the
 * position only once updateBadgeCoordinates has stored one. draw paints at the state's alpha and
 * scales around the stored centre only when scale animation is on.
 */
package com.torviria.widget.vbadgedrawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.torviria.widget.vbadgedrawable.internal.VTextDrawableHelper;
import com.torviria.widget.vbadgedrawable.resources.VTextAppearance;

import java.lang.ref.WeakReference;

/**
 * A badge drawn over a corner of an anchor view: a dot, or a pill holding a number or short text.
 * Its settings live in a VBadgeState; the anchor's bounds and the badge's gravity and offsets
 * place it (updateBadgeCoordinates), again each time the anchor lays out.
 */
public class VBadgeDrawable extends Drawable implements View.OnLayoutChangeListener,
        ViewTreeObserver.OnWindowFocusChangeListener {
    private static final String ELLIPSIS = "…";
    private static final int MAX_CIRCULAR_BADGE_NUMBER_COUNT = 9;

    /**
     * Held weakly, so the drawable does not keep the context alive. Once it is cleared,
     * updateCenterAndBounds stops after sizing and the old position stays.
     */
    private final WeakReference<Context> contextRef;
    private final VBadgeState state;
    private final VTextDrawableHelper textDrawableHelper = new VTextDrawableHelper();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect badgeBounds = new Rect();

    /**
     * Centre in the anchor's coordinates, or the custom parent's. It is set by
     * updateCenterAndBounds and serves both as the scaling pivot and as the text's x in draw.
     */
    private float badgeCenterX;
    private float badgeCenterY;
    /**
     * Either the dot radius or the text badge radius. The half sizes equal it except for wide text
     * badges.
     */
    private float cornerRadius;
    private float halfBadgeWidth;
    private float halfBadgeHeight;
    /**
     * Applied in draw only while scaleAnim is true, so setScale shows no effect until
     * setScaleAnim(true).
     */
    private float scale = 1f;
    private boolean scaleAnim;
    /**
     * Stored and returned for callers; nothing in this class starts these animators.
     */
    private ValueAnimator attachAnimator;
    private ValueAnimator detachAnimator;
    private WeakReference<View> anchorViewRef;
    private WeakReference<FrameLayout> customBadgeParentRef;

    private VBadgeDrawable(Context context, int badgeResId, int defStyleAttr, int defStyleRes, VBadgeState.State savedState) {
        contextRef = new WeakReference<>(context);
        state = new VBadgeState(context, badgeResId, defStyleAttr, defStyleRes, savedState);
        // The appearance is applied before onStateChanged because wide badges are sized by
        // measuring text with the helper's paint. The text colour is set afterwards, in
        // onStateChanged.
        setTextAppearance(new VTextAppearance(context, R.style.TorviRia_VBadgeDrawable_TextApperance_Rom13_5));
        onStateChanged();
    }

    public static VBadgeDrawable create(Context context) {
        return new VBadgeDrawable(context, 0, 0, 0, null);
    }

    /** A badge from a badge XML resource (a root element VBadge with its attributes). */
    public static VBadgeDrawable createFromResource(Context context, int badgeResId) {
        return new VBadgeDrawable(context, badgeResId, 0, 0, null);
    }

    public static VBadgeDrawable createFromSavedState(Context context, VBadgeState.State savedState) {
        return new VBadgeDrawable(context, 0, 0, 0, savedState);
    }

    public VBadgeState.State getSavedState() {
        // Returns the object that createFromSavedState accepts to rebuild a badge.
        return state.getOverridingState();
    }

    private void setTextAppearance(VTextAppearance appearance) {
        textDrawableHelper.setTextAppearance(appearance);
        updateCenterAndBounds();
        invalidateSelf();
    }

    private void onStateChanged() {
        backgroundPaint.setColor(state.getBackgroundColor());
        textDrawableHelper.getTextPaint().setColor(state.getBadgeTextColor());
        // Passing restart false leaves running drawable animations alone. This is where the
        // visibility flag that draw checks comes from.
        setVisible(state.isVisible(), false);
        updateCenterAndBounds();
        invalidateSelf();
    }

    // ---- number and text ----

    public void setNumber(int number) {
        // Negative numbers are clamped to 0, so -5 shows "0".
        setNumber(String.valueOf(Math.max(0, number)));
    }

    public void setNumber(String number) {
        state.setNumber(number);
        updateCenterAndBounds();
        invalidateSelf();
    }

    public void clearNumber() {
        state.clearNumber();
        updateCenterAndBounds();
        invalidateSelf();
    }

    public void setMaxCharacterCount(int count) {
        state.setMaxCharacterCount(count);
        updateCenterAndBounds();
        invalidateSelf();
    }

    /** The text shown: the number, capped at the character count ("99+"), or the text as given. */
    private String getBadgeText() {
        // Null means a plain dot. updateCenterAndBounds then uses the dot radius and draw skips
        // the text.
        if (!state.isSetNumberOrText()) {
            return null;
        }
        String number = state.getNumber();
        if (!state.isNumberInt()) {
            int max = state.getMaxCharacterCount();
            // Text longer than max keeps max - 1 characters plus the ellipsis, so "hello" with max
            // 4 gives "hel…". A max of 0 or below gives the ellipsis alone.
            return number.length() > max ? number.substring(0, Math.max(0, max - 1)) + ELLIPSIS : number;
        }
        // With a count of 4 the cap is three digits, 999, so 1234 shows "999+". Counts of 2 or
        // less still allow one digit, so 12 shows "9+".
        int maxDigits = Math.max(1, state.getMaxCharacterCount() - 1);
        int maxNumber = (int) Math.pow(10.0d, maxDigits) - 1;
        int value = Integer.parseInt(number);
        return value <= maxNumber ? String.valueOf(value) : maxNumber + "+";
    }

    // ---- colours and look ----

    public void setBackgroundColor(int color) {
        state.setBackgroundColor(color);
        onStateChanged();
    }

    public void setBadgeTextColor(int color) {
        state.setBadgeTextColor(color);
        onStateChanged();
    }

    public void setBadgeTextInset(float inset) {
        state.setBadgeTextInset(inset);
        updateCenterAndBounds();
        invalidateSelf();
    }

    public void setBadgeType(int type) {
        state.setBadgeType(type);
        invalidateSelf();
    }

    public void setVisible(boolean visible) {
        state.setVisible(visible);
        setVisible(visible, false);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        state.setAlpha(alpha);
        invalidateSelf();
    }

    /** Alpha as a fraction (0..1), for the attach and detach animations. */
    public void setAlpha(float alpha) {
        // Clamps to 0..1 before scaling. For example, 0.5 becomes 128 (127.5 rounded up) and 1.3
        // becomes 255.
        setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    @Override
    public int getAlpha() {
        return state.getAlpha();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public void setScaleAnim(boolean scaleAnim) {
        this.scaleAnim = scaleAnim;
    }

    public ValueAnimator getAttachAnimator() {
        return attachAnimator;
    }

    public void setAttachAnimator(ValueAnimator animator) {
        attachAnimator = animator;
    }

    public ValueAnimator getDetachAnimator() {
        return detachAnimator;
    }

    public void setDetachAnimator(ValueAnimator animator) {
        detachAnimator = animator;
    }

    // ---- placement ----

    public int getBadgeGravity() {
        return state.getBadgeGravity();
    }

    public void setBadgeGravity(int gravity) {
        state.setBadgeGravity(gravity);
        updateCenterAndBounds();
    }

    public int getHorizontalOffset() {
        // Reports only the without-text offset. setHorizontalOffset writes both values equally,
        // but the state keeps them separately.
        return state.getHorizontalOffsetWithoutText();
    }

    /** The offset with and without text alike. */
    public void setHorizontalOffset(int offset) {
        state.setHorizontalOffsetWithoutText(offset);
        state.setHorizontalOffsetWithText(offset);
        updateCenterAndBounds();
    }

    public void setVerticalOffset(int offset) {
        state.setVerticalOffsetWithoutText(offset);
        state.setVerticalOffsetWithText(offset);
        updateCenterAndBounds();
    }

    public void setAdditionalHorizontalOffset(int offset) {
        state.setAdditionalHorizontalOffset(offset);
        updateCenterAndBounds();
    }

    public FrameLayout getCustomBadgeParent() {
        return customBadgeParentRef != null ? customBadgeParentRef.get() : null;
    }

    /**
     * Places the badge on the anchor; with a custom parent (a FrameLayout that draws the badge as
     * its foreground), in that parent's coordinates.
     */
    public void updateBadgeCoordinates(View anchorView, ViewGroup customBadgeParent) {
        // Replaces any earlier anchor. A parent that is not a FrameLayout is dropped, and the
        // badge is then placed in the anchor's own drawing coordinates.
        anchorViewRef = new WeakReference<>(anchorView);
        customBadgeParentRef = customBadgeParent instanceof FrameLayout
                ? new WeakReference<>((FrameLayout) customBadgeParent) : null;
        updateCenterAndBounds();
        invalidateSelf();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Position comes from the anchor's drawing rect at this moment, not from the bounds passed
        // in.
        updateCenterAndBounds();
        invalidateSelf();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus changes nothing; only regaining it recomputes the placement.
        if (hasFocus) {
            updateCenterAndBounds();
            invalidateSelf();
        }
    }

    public void detachAnchorView() {
        // Clears both anchors but keeps badgeBounds, so the badge stays where it was last placed
        // until a new anchor is given.
        anchorViewRef = null;
        customBadgeParentRef = null;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the placed bounds, which stay empty (0) until an anchor has been
        // positioned. getMinimumWidth gives the size without an anchor.
        return badgeBounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return badgeBounds.height();
    }

    public int getMinimumWidth() {
        // The full size from the half size, so a radius of 8 gives 16.
        return Math.round(halfBadgeWidth * 2);
    }

    public int getMinimumHeight() {
        return Math.round(halfBadgeHeight * 2);
    }

    private void updateCenterAndBounds() {
        Context context = contextRef.get();
        View anchorView = anchorViewRef != null ? anchorViewRef.get() : null;
        String text = getBadgeText();
        if (text == null) {
            cornerRadius = state.getBadgeRadius();
            halfBadgeHeight = cornerRadius;
            halfBadgeWidth = cornerRadius;
        } else {
            cornerRadius = state.getBadgeWithTextRadius();
            halfBadgeHeight = cornerRadius;
            // Single characters and whole numbers up to 9 stay circular, with width equal to
            // height. Anything else is the text's width plus the wide padding on each side. For
            // example, text 20 px wide with padding 6 gives a half width of 16.
            if (text.length() <= 1 || (state.isNumberInt() && Integer.parseInt(state.getNumber()) <= MAX_CIRCULAR_BADGE_NUMBER_COUNT)) {
                halfBadgeWidth = cornerRadius;
            } else {
                halfBadgeWidth = textDrawableHelper.getTextWidth(text) / 2f + state.getBadgeWidePadding();
            }
        }
        // Without a context or a live anchor, the size is updated but the centre and badgeBounds
        // keep their previous values.
        if (context == null || anchorView == null) {
            return;
        }
        Rect anchorRect = new Rect();
        // The drawing rect is in the anchor's own scrolled coordinates, so without a custom parent
        // the badge is positioned relative to the anchor itself.
        anchorView.getDrawingRect(anchorRect);
        FrameLayout customParent = getCustomBadgeParent();
        if (customParent != null && anchorView.getParent() instanceof ViewGroup) {
            // Converts the rect into the custom parent's coordinates. This requires the anchor to
            // be a descendant of that parent, or the call throws.
            customParent.offsetDescendantRectToMyCoords(anchorView, anchorRect);
        }
        int gravity = state.getBadgeGravity();
        int vertical = state.getTotalVerticalOffsetForState();
        int horizontal = state.getTotalHorizontalOffsetForState();
        // With bottom gravity the offset is measured up from the anchor's bottom edge; otherwise
        // it is measured down from the top. For example, top 0 with offset 4 gives a centre y of
        // 4.
        badgeCenterY = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                ? anchorRect.bottom - vertical : anchorRect.top + vertical;
        // getAbsoluteGravity turns START and END into LEFT and RIGHT for the layout direction, so
        // END in right-to-left becomes LEFT. Every other horizontal value, centre included, is
        // measured in from the right edge.
        int absolute = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        badgeCenterX = absolute == Gravity.LEFT ? anchorRect.left + horizontal : anchorRect.right - horizontal;
        // Each edge is rounded separately, so a centre of 10.5 with half width 8 gives left 3 and
        // right 19.
        badgeBounds.set(Math.round(badgeCenterX - halfBadgeWidth), Math.round(badgeCenterY - halfBadgeHeight),
                Math.round(badgeCenterX + halfBadgeWidth), Math.round(badgeCenterY + halfBadgeHeight));
    }

    // ---- drawing ----

    @Override
    public void draw(Canvas canvas) {
        // Checks the bounds the host set, not badgeBounds, so a host that never sets bounds gets
        // nothing drawn.
        if (getBounds().isEmpty() || state.getAlpha() == 0 || !isVisible()) {
            return;
        }
        canvas.save();
        float s = scaleAnim ? scale : 1f;
        // Scaling about the badge centre makes it grow from, and shrink to, its own middle rather
        // than the canvas origin.
        canvas.scale(s, s, badgeCenterX, badgeCenterY);
        // Alpha is reapplied on every draw because setAlpha stores it only in the state.
        backgroundPaint.setAlpha(state.getAlpha());
        RectF rect = new RectF(badgeBounds);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        String text = getBadgeText();
        if (text != null) {
            Paint textPaint = textDrawableHelper.getTextPaint();
            textPaint.setAlpha(state.getAlpha());
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // The helper's paint is centre-aligned, so x is the text's middle. Adding half the
            // glyph height to y places the baseline so the ink sits about centred vertically.
            canvas.drawText(text, badgeCenterX, badgeCenterY + textBounds.height() / 2f, textPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean isStateful() {
        // Returning false means the view's pressed or focused states never reach this drawable.
        return false;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT because the area outside the rounded corners, and any alpha
        // below 255, leave pixels partly showing.
        return PixelFormat.TRANSLUCENT;
    }
}
