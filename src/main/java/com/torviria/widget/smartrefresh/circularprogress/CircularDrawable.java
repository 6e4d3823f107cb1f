/*
 * Draws a circular progress indicator: a full ring for the track, then an arc starting at the top
 * that covers the current fraction of a turn. The drawable's level, from 0 to 10000, is turned
 * into that fraction, and all geometry and painting go to a CircularDrawingDelegate that reads the
 * same CircularProgressSpec. The delegate must adjust the canvas before its fill methods run, so
 * draw calls them in that order.
 */
package com.torviria.widget.smartrefresh.circularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

/**
 * 转圈 Drawable
 */
public class CircularDrawable extends Drawable {
    /**
     * Top of the Drawable level range; the level divided by this gives the swept fraction, so
     * level 2500 draws a quarter turn.
     */
    private static final int MAX_DRAWABLE_LEVEL = 10000;
    private final Context context;
    private final CircularProgressSpec baseSpec;
    /**
     * Fraction of a full circle the indicator covers, from 0 for no arc to 1 for a full ring; it
     * is changed only through level changes.
     */
    private float indicatorFraction;
    private final Paint paint = new Paint();
    private CircularDrawingDelegate drawingDelegate;
    /**
     * Alpha applied to the indicator colour only; the track keeps the spec's track colour.
     */
    private int totalAlpha;

    /**
     *
     * @param context 上下文（未使用）
     * @param baseSpec 转圈相关配置数据
     * @param drawingDelegate 转圈绘制代理
     */
    public CircularDrawable(Context context, CircularProgressSpec baseSpec, CircularDrawingDelegate drawingDelegate) {
        this.context = context;
        this.baseSpec = baseSpec;
        this.drawingDelegate = drawingDelegate;
        // Starts fully opaque so the indicator shows before any caller sets an alpha.
        setAlpha(255);
    }

    public static CircularDrawable createCircularDrawable(
            Context context, CircularProgressSpec baseSpec) {
        CircularDrawingDelegate drawingDelegate = new CircularDrawingDelegate(baseSpec);
        return new CircularDrawable(context, baseSpec, drawingDelegate);
    }

    private float getIndicatorFraction() {
        return indicatorFraction;
    }

    private void setIndicatorFraction(float indicatorFraction) {
        this.indicatorFraction = indicatorFraction;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect clipRect = new Rect();
        // Skips drawing when the bounds are empty, the drawable is hidden or no part of the canvas
        // is visible; save and restore keep the delegate's translate, rotate and clip from
        // reaching later drawing.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(clipRect)) {
            canvas.save();
            drawingDelegate.validateSpecAndAdjustCanvas(canvas, getGrowFraction());

            drawingDelegate.fillTrack(canvas, paint);

            // Replaces the alpha of the spec colour with the current alpha, so alpha 128 draws the
            // indicator about half transparent.
            int color = ColorUtils.setAlphaComponent(baseSpec.indicatorColors, getAlpha());
            drawingDelegate.fillIndicator(canvas, paint, 0, getIndicatorFraction(), color);
            canvas.restore();
        }
    }

    @Override
    public int getAlpha() {
        return totalAlpha;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.getPreferredHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawingDelegate.getPreferredWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setLevelByFraction(float percent) {
        // Maps 0 to 1 onto the level range, e.g. 0.35 gives level 3500, which onLevelChange turns
        // back into 0.35; steps finer than one level are cut off by the int cast.
        setLevel((int) (percent * MAX_DRAWABLE_LEVEL));
    }

    // Overrides methods of Drawable
    @Override
    public boolean onLevelChange(int level) {
        setIndicatorFraction((float) level / MAX_DRAWABLE_LEVEL);
        // Returning true tells the framework that the drawable's appearance changed.
        return true;
    }

    @Override
    public void jumpToCurrentState() {
        // Rebuilds the fraction from the stored level, so the arc can be brought back in step
        // after the level was set elsewhere.
        setIndicatorFraction((float) getLevel() / MAX_DRAWABLE_LEVEL);
    }

    @Override
    public void setAlpha(int alpha) {
        this.totalAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Fixed at 1, so the delegate draws the track and corner radius at the spec's full thickness.
     */
    public float getGrowFraction() {
        return 1;
    }
}
