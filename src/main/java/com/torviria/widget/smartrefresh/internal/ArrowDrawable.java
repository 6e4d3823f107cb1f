/*
 * Draws an arrow scaled to the smaller side of its bounds, with colour, alpha and colour filter
 * all held by one Paint.
 */
package com.torviria.widget.smartrefresh.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A downward arrow (a shaft with a head) drawn in one colour; the header turns its view to point up. */
public class ArrowDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ArrowDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The arrow is sized on the smaller side and centred; empty bounds draw nothing.
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        // For a size of 60 the stroke is 6, the shaft runs from 24 above the centre to 24 below
        // it, and each head arm goes 20 across and 20 up, so the arms sit at 45 degrees. The
        // stroke inset keeps the round caps inside the bounds.
        float stroke = size / 10f;
        float cx = bounds.exactCenterX();
        float top = bounds.exactCenterY() - size / 2f + stroke;
        float bottom = bounds.exactCenterY() + size / 2f - stroke;
        float head = size / 3f;
        mPaint.setStrokeWidth(stroke);
        // The path is rebuilt on every draw, so new bounds take effect at once.
        mPath.reset();
        mPath.moveTo(cx, top);
        mPath.lineTo(cx, bottom);
        mPath.moveTo(cx - head, bottom - head);
        mPath.lineTo(cx, bottom);
        mPath.lineTo(cx + head, bottom - head);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the strokes are painted, so the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
