/*
 * Wraps a child drawable and clips its drawing to a rounded rectangle sized from the host view,
 * with an option to hide the stroke strip along chosen edges. Whenever padding, hidden edges,
 * stroke width, radius or bounds change, refreshInsetPaddingInternal recomputes the bounds from
 * the view's size. draw then shrinks the width or height by the hidden strokes, places the smaller
 * rect with getGravity, and clips to it before drawing the child. StrokeRect holds the stroke
 * width and the hidden-edge flags that both steps read.
 */
package com.torviria.widget.edittext;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

public class VInsetClipDrawable extends InsetDrawable {
    private static final String TAG = "VInsetClipDrawable";
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    /**
     * Bit mask of HORIZONTAL and VERTICAL. draw only shrinks the clip along an axis whose bit is
     * set, and both bits are set by default.
     */
    private int mOrientation = HORIZONTAL | VERTICAL;
    private StrokeRect clipStrokeRect = new StrokeRect();
    private Rect insetPadding = new Rect();
    /**
     * Eight corner radii in the x, y pair order that Path.addRoundRect reads; all zero gives
     * square corners.
     */
    private float[] clipRadiusII = new float[8];
    private Path mPath = new Path();

    public VInsetClipDrawable(Drawable drawable) {
        this(drawable, 0);
    }

    public VInsetClipDrawable(Drawable drawable, int i) {
        this(drawable, i, i, i, i);
    }

    public VInsetClipDrawable(Drawable drawable, int i, int i2, int i3, int i4) {
        super(drawable, i, i2, i3, i4);
    }

    /**
     * Recomputes the bounds from the host view's size. Padding moves each edge inward, then each
     * hidden edge moves outward by the stroke width, because StrokeRect returns a negative offset
     * for it. Example: a 200x80 view with padding 10 all round, stroke 4 and only the left hidden
     * gives (6, 10, 190, 70). Does nothing while the callback is not a View.
     */
    private void refreshInsetPaddingInternal() {
        Rect viewBounds = getViewBounds();
        if (viewBounds == null) {
            return;
        }
        viewBounds.left += insetPadding.left;
        viewBounds.top += insetPadding.top;
        viewBounds.right -= insetPadding.right;
        viewBounds.bottom -= insetPadding.bottom;
        viewBounds.left += clipStrokeRect.left();
        viewBounds.top += clipStrokeRect.top();
        viewBounds.right -= clipStrokeRect.right();
        viewBounds.bottom -= clipStrokeRect.bottom();
        // setBounds calls onBoundsChange only when the rect differs, so the nested refresh it
        // triggers computes the same rect and stops there.
        setBounds(viewBounds);
        invalidateSelf();
    }

    /**
     * Along each enabled axis, the clip loses the stroke on each hidden edge, and gravity pushes
     * the smaller rect away from the hidden side, so the strip added in refresh falls outside the
     * clip. Example: a 100-pixel-wide view with stroke 4 and the left hidden has bounds -4..104...
     * no, -4..100; the 100-wide clip placed at Gravity.RIGHT spans 0..100, cutting off the left 4
     * pixels. An empty result draws nothing.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mPath == null) {
            mPath = new Path();
        }

        Drawable drawable = getDrawable();
        Rect rectF = new Rect();
        Rect rect = getBounds();
        int width = rect.width();
        if ((mOrientation & HORIZONTAL) != 0) {
            width += clipStrokeRect.left() + clipStrokeRect.right();
        }
        int height = rect.height();
        if ((mOrientation & VERTICAL) != 0) {
            height += clipStrokeRect.top() + clipStrokeRect.bottom();
        }
        Gravity.apply(getGravity(), width, height, rect, rectF, getLayoutDirection());
        if (rectF.width() > 0 && rectF.height() > 0) {
            // Saving and restoring keeps the clip from affecting later drawing on the same canvas.
            canvas.save();
            // 裁剪变化
            RectF chimeraRadius = new RectF(rectF);
            mPath.reset();
            mPath.addRoundRect(chimeraRadius, clipRadiusII, Path.Direction.CW);
            canvas.clipPath(mPath);

            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public float[] getClipRadiusII() {
        return clipRadiusII;
    }

    /**
     * On each axis, no hidden edge fills it, two hidden edges centre the smaller rect, and one
     * hidden edge pushes the rect toward the opposite edge.
     */
    public int getGravity() {
        int hor = Gravity.FILL_HORIZONTAL;
        if (clipStrokeRect.hideLeft || clipStrokeRect.hideRight) {
            if (clipStrokeRect.hideLeft && clipStrokeRect.hideRight) {
                hor = Gravity.CENTER_HORIZONTAL;
            } else if (clipStrokeRect.hideLeft && !clipStrokeRect.hideRight) {
                hor = Gravity.RIGHT;
            } else {
                hor = Gravity.LEFT;
            }
        }
        int ver = Gravity.FILL_VERTICAL;
        if (clipStrokeRect.hideTop || clipStrokeRect.hideBottom) {
            if (clipStrokeRect.hideTop && clipStrokeRect.hideBottom) {
                ver = Gravity.CENTER_VERTICAL;
            } else if (clipStrokeRect.hideTop && !clipStrokeRect.hideBottom) {
                ver = Gravity.BOTTOM;
            } else {
                ver = Gravity.TOP;
            }
        }
        return hor | ver;
    }

    @Override
    public int getIntrinsicHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    /**
     * Taken from the default locale rather than from the view. Because getGravity only yields
     * absolute LEFT and RIGHT, this direction does not flip the placement.
     */
    @Override
    public int getLayoutDirection() {
        final Locale locale = Locale.getDefault();
        final int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
        return layoutDirection;
    }

    @Override
    public int getOpacity() {
        Drawable drawable = getDrawable();
        int opacity = drawable.getOpacity();
        return opacity == PixelFormat.TRANSPARENT ? PixelFormat.TRANSPARENT :
                (clipStrokeRect.equals(new Rect(0, 0, 0, 0)) ?
                        drawable.getOpacity() : PixelFormat.TRANSLUCENT);
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Returns the host view's size at origin (0,0), or null when the drawable's callback is not a
     * View.
     */
    public Rect getViewBounds() {
        Callback callback = getCallback();
        if (!(callback instanceof View)) {
            return null;
        }
        View view = (View) callback;
        return new Rect(0, 0, view.getRight() - view.getLeft(), view.getBottom() - view.getTop());
    }

    public StrokeRect getclipStrokeRect() {
        return clipStrokeRect;
    }

    /**
     * Recomputes this drawable's own bounds from the view rather than from the incoming rect, then
     * passes the incoming rect to the child.
     */
    @Override
    public void onBoundsChange(Rect rect) {
        refreshInsetPaddingInternal();
        if (getDrawable() != null) {
            getDrawable().setBounds(rect);
        }
    }

    public void setClipInset(boolean hideLeft, boolean hideTop, boolean hideRight,
                             boolean hideBottom) {
        clipStrokeRect.set(hideLeft, hideTop, hideRight, hideBottom);
        refreshInsetPaddingInternal();
        invalidateSelf();
    }

    public void setClipRadius(float radius) {
        clipRadiusII[0] = radius;
        clipRadiusII[1] = radius;
        clipRadiusII[2] = radius;
        clipRadiusII[3] = radius;
        clipRadiusII[4] = radius;
        clipRadiusII[5] = radius;
        clipRadiusII[6] = radius;
        clipRadiusII[7] = radius;
        refreshInsetPaddingInternal();
        invalidateSelf();
    }

    /**
     * Keeps the caller's array itself, so later setClipRadius calls write into it. The array must
     * hold at least eight values for addRoundRect, and nothing is redrawn until the next
     * invalidation.
     */
    public void setClipRadiusII(float[] radiusII) {
        clipRadiusII = radiusII;
    }

    public void setInsetPadding(Rect rect) {
        insetPadding.set(rect);
        refreshInsetPaddingInternal();
    }

    /**
     * Only draw reads the orientation, so the bounds are not recomputed here.
     */
    public void setOrientation(int i) {
        mOrientation = i;
        invalidateSelf();
    }

    public void setStrokeWidth(int strokeWidth) {
        clipStrokeRect.setStrokeWidth(strokeWidth);
        refreshInsetPaddingInternal();
        invalidateSelf();
    }

    /**
     * Each edge method returns minus the stroke width for a hidden edge and 0 otherwise. The
     * negative sign makes refresh widen the bounds and draw narrow the clip by the same amount.
     */
    public static class StrokeRect {
        private int strokeWidth;
        private boolean hideLeft;
        private boolean hideTop;
        private boolean hideRight;
        private boolean hideBottom;

        public int bottom() {
            return hideBottom ? -strokeWidth : 0;
        }

        public int left() {
            return hideLeft ? -strokeWidth : 0;
        }

        public int right() {
            return hideRight ? -strokeWidth : 0;
        }

        public void set(boolean hideLeft, boolean hideTop, boolean hideRight, boolean hideBottom) {
            this.hideLeft = hideLeft;
            this.hideTop = hideTop;
            this.hideRight = hideRight;
            this.hideBottom = hideBottom;
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        @Override
        public String toString() {
            return "StrokeRect{" +
                    "strokeWidth=" + strokeWidth +
                    ", hideLeft=" + hideLeft +
                    ", hideTop=" + hideTop +
                    ", hideRight=" + hideRight +
                    ", hideBottom=" + hideBottom +
                    ",\n left=" + left() +
                    ", top=" + top() +
                    ", right=" + right() +
                    ", bottom=" + bottom() +
                    '}';
        }

        public int top() {
            return hideTop ? -strokeWidth : 0;
        }
    }
}
