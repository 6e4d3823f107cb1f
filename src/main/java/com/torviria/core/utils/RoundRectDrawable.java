/*
 * Fills its bounds with one Paint colour, using a path from PathCache, so redraws with unchanged
 * bounds, radius and corners reuse one Path. Setters that change the look call invalidateSelf so
 * the host redraws. setRadius and setColor skip that call when the value is unchanged.
 */
package com.torviria.core.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A rounded rectangle of one colour whose corners are each rounded or square. */
public class RoundRectDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PathCache mPathCache = new PathCache();
    private float mRadius;
    private boolean mLeftTop = true;
    private boolean mRightTop = true;
    private boolean mRightBottom = true;
    private boolean mLeftBottom = true;

    public RoundRectDrawable(float radius, int color) {
        mRadius = radius;
        mPaint.setColor(color);
    }

    public void setRadius(float radius) {
        if (mRadius != radius) {
            mRadius = radius;
            invalidateSelf();
        }
    }

    /**
     * The paint's alpha lives in its colour, so setColor replaces any alpha set by setAlpha.
     * getColor reports the alpha that setAlpha set.
     */
    public void setColor(int color) {
        if (mPaint.getColor() != color) {
            mPaint.setColor(color);
            invalidateSelf();
        }
    }

    public int getColor() {
        return mPaint.getColor();
    }

    public void setCorners(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        mLeftTop = leftTop;
        mRightTop = rightTop;
        mRightBottom = rightBottom;
        mLeftBottom = leftBottom;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // PathCache takes the bottom corners left before right, hence this argument order.
        canvas.drawPath(mPathCache.getRoundRectPath(mRadius, getBounds().left, getBounds().top, getBounds().right,
                getBounds().bottom, mLeftTop, mRightTop, mLeftBottom, mRightBottom), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, since square-free corners and alpha can leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
