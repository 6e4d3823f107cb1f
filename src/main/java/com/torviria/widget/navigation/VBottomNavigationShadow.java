/*
 * Gives a FrameLayout a soft shadow background by blurring a rectangle into a small bitmap.
 * Construction fixes a 20 px shadow size and color, builds the paint, and pads the top by that
 * size. onSizeChanged then builds the bitmap, unless the static
 * VBottomNavigationView.mIsAdapterBlur flag is set or setBackground has recorded a drawable.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VBottomNavigationShadow extends FrameLayout {


    private float mShadowLimit;
    private int mShadowColor;
    private Paint shadowPaint;

    private static final float SHADOW_LIMIT_DEFAULT = 20;

    private Drawable mCustomDrawable;

    public VBottomNavigationShadow(Context context) {
        this(context, null);
    }

    public VBottomNavigationShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomNavigationShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * The drawable is stretched to the view bounds, scaling the quarter-size bitmap up.
     */
    private void setBackgroundCompat(int width, int height) {
        Bitmap shadow = createShadowBitmap(width, height, mShadowLimit, mShadowColor, Color.TRANSPARENT);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(shadow);
        setBackground(bitmapDrawable);
    }

    /**
     * For a 400x80 view with radius 20, the bitmap is 100x20 and the rectangle runs from (5,5) to
     * (95,15), leaving 5 px per side for the blur. Math.max stops views under 4 px from giving a
     * zero-size bitmap, which createBitmap rejects.
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float shadowRadius, int shadowColor, int fillColor) {
        //以四分之一尺寸绘制阴影位图
        shadowWidth = Math.max(1, shadowWidth / 4);
        shadowHeight = Math.max(1, shadowHeight / 4);
        shadowRadius = shadowRadius / 4;
        //阴影半径是矩形距离阴影位图四边的半径距离 等于模糊半径
        Bitmap bitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        RectF rect = new RectF(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius);
        shadowPaint.setColor(fillColor);
        // In the layout editor preview no shadow layer is drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }
        c.drawRoundRect(rect, 0, 0, shadowPaint);
        return bitmap;
    }

    private void initAttributes(AttributeSet attrs) {
        mShadowLimit = SHADOW_LIMIT_DEFAULT;
        mShadowColor = getResources().getColor(R.color.torviria_bottomnavigationview_divider_shadow_color_rom13_5);
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttributes(attrs);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        setPadding(0, (int) mShadowLimit, 0, 0);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !VBottomNavigationView.mIsAdapterBlur && mCustomDrawable == null) {
            setBackgroundCompat(w, h);
        } else if (mCustomDrawable != null) {
            setBackground(mCustomDrawable);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        mCustomDrawable = background;
    }
}
