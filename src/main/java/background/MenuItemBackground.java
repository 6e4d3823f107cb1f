/*
 * Callers push in the theme colour and both paddings through the static and sync methods, and each
 * of those schedules a redraw. draw rebuilds the shape's rectangle from the current bounds on
 * every call, reusing one RectF and one Paint. With no colour set, nothing is drawn.
 */
package background;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The rounded background of a tool bar menu item shown as text: a filled shape (solid mode) or an
 * outline (stroke mode) in the theme colour, drawn around the text, that is, inside the item's
 * content padding.
 */
public class MenuItemBackground extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Rect mBgPadding = new Rect();
    private final Rect mContentPadding = new Rect();
    private final boolean mSolid;
    private final float mRadius;
    /**
     * Not final, because syncThemeColor swaps it later; null means draw nothing.
     */
    private ColorStateList mColor;

    public MenuItemBackground(boolean solid, ColorStateList color, float strokeWidth, float radius) {
        mSolid = solid;
        mRadius = radius;
        mColor = color;
        mPaint.setStyle(solid ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
    }

    /** Gives the background (where there is one) the theme colour. */
    public static void syncThemeColor(MenuItemBackground background, ColorStateList color) {
        // A null background or a null colour leaves everything as it was.
        if (background == null || color == null) {
            return;
        }
        background.mColor = color;
        background.invalidateSelf();
    }

    /** The outsets of the shape around the text (left and top negative). */
    public void syncBgPadding(Rect bgPadding) {
        mBgPadding.set(bgPadding);
        invalidateSelf();
    }

    /** The padding between the item's edge and the shape. */
    public void syncContentPadding(Rect contentPadding) {
        mContentPadding.set(contentPadding);
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // The drawable reacts to pressed and other states only when its colour list varies by
        // state.
        return mColor != null && mColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returning true reports a change, so the host redraws with the colour for the new state.
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mColor == null) {
            return;
        }
        // The item pads its text by the content padding less the outsets (left and top outsets are
        // negative); the shape is that text area grown by the outsets.
        Rect bounds = getBounds();
        // The outsets cancel out, leaving the bounds inset by the content padding: with
        // bounds.left 0, a content padding of 10 and an outset of -4, the text starts at 14 and
        // the shape at 10.
        mRect.set(bounds.left + (mContentPadding.left - mBgPadding.left) + mBgPadding.left,
                bounds.top + (mContentPadding.top - mBgPadding.top) + mBgPadding.top,
                bounds.right - (mContentPadding.right + mBgPadding.right) + mBgPadding.right,
                bounds.bottom - (mContentPadding.bottom + mBgPadding.bottom) + mBgPadding.bottom);
        if (!mSolid) {
            // A stroke is centred on its path, so insetting by half its width keeps the outline
            // inside the rectangle.
            float half = mPaint.getStrokeWidth() / 2;
            mRect.inset(half, half);
        }
        mPaint.setColor(mColor.getColorForState(getState(), mColor.getDefaultColor()));
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the rounded corners and any alpha leave some pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
