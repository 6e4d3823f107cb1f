/*
 * Custom-drawn CompoundButton switch of fixed size: onMeasure asks for a 46 by 28 dp track plus
 * padding, and onDraw paints the track and then a white thumb with one shared Paint. The checked
 * state sets both the track colour and the thumb's side, while theme colour, night mode and
 * enabled state change only the track. State changes reach the compat listener through an internal
 * OnCheckedChangeListener. setCheckedDirectly silences that listener with a flag for the span of
 * one setChecked call.
 */
package com.torviria.widget.components.switches;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.torviria.core.utils.DpUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * The kit's on/off switch: a rounded track with a round thumb at the end that matches the state.
 * A click toggles it; every change of state is reported to the CompatCheckedChangedListener.
 */
public class VLoadingMoveBoolButton extends CompoundButton {

    public interface CompatCheckedChangedListener {
        void onCheckedChanged(VLoadingMoveBoolButton buttonView, boolean isChecked);
    }

    private static final int TRACK_OFF_COLOR = 0x33000000;
    private static final int TRACK_OFF_COLOR_NIGHT = 0x33FFFFFF;
    private static final int DEFAULT_ON_COLOR = 0xFF456FFF;

    /**
     * One Paint serves both track and thumb; onDraw sets its colour before each shape, so the
     * order of those steps matters.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mWidth = DpUtils.dp2Px(46f);
    private final int mHeight = DpUtils.dp2Px(28f);
    private boolean mFollowSystemColor;
    private boolean mAdaptNightMode;
    /**
     * True only during setCheckedDirectly's setChecked call; the internal listener checks it to
     * stay silent.
     */
    private boolean mCheckingDirectly;
    private CompatCheckedChangedListener mCompatCheckedChangedListener;

    public VLoadingMoveBoolButton(Context context) {
        this(context, null);
    }

    public VLoadingMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        setClickable(true);
        setFocusable(true);
        // Registered through super. A later call to setOnCheckedChangeListener on this view
        // replaces it, and the compat listener then hears nothing. CompoundButton calls it only
        // when the state actually changes.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCompatCheckedChangedListener != null && !mCheckingDirectly) {
                    mCompatCheckedChangedListener.onCheckedChanged(VLoadingMoveBoolButton.this, isChecked);
                }
            }
        });
    }

    public void setCompatCheckedChangedListener(CompatCheckedChangedListener listener) {
        mCompatCheckedChangedListener = listener;
    }

    /**
     * With the system colour followed, the "on" track takes the theme's main colour.
     */
    public void setFollowSystemColor(boolean followSystemColor) {
        mFollowSystemColor = followSystemColor;
        invalidate();
    }

    /** Sets the state without telling the listener. */
    public void setCheckedDirectly(boolean checked) {
        mCheckingDirectly = true;
        // setChecked calls the listener synchronously, so the flag is still true when it runs.
        // Setting the current state again calls no listener at all.
        setChecked(checked);
        mCheckingDirectly = false;
    }

    /** With night mode adapted, the "off" track is light while the UI is in night mode. */
    public void setAdaptNightMode(boolean adaptNightMode) {
        mAdaptNightMode = adaptNightMode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size under UNSPECIFIED, takes the smaller of it and the
        // limit under AT_MOST, and takes the spec's size under EXACTLY.
        setMeasuredDimension(resolveSize(mWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        // The track starts at the left padding and is centred vertically in the whole height,
        // ignoring top and bottom padding.
        float top = (getHeight() - mHeight) / 2f;
        mTrack.set(left, top, left + mWidth, top + mHeight);
        // Using half the height as the corner radius makes both ends fully round.
        float radius = mHeight / 2f;
        int onColor = mFollowSystemColor ? VThemeIconUtils.getThemeMainColor(getContext()) : DEFAULT_ON_COLOR;
        boolean night = mAdaptNightMode && (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        mPaint.setColor(isChecked() ? onColor : night ? TRACK_OFF_COLOR_NIGHT : TRACK_OFF_COLOR);
        // When disabled, the colour's own alpha drops to 30 percent with integer maths. Example:
        // an alpha of 0x33 (51) becomes 51 * 3 / 10 = 15, and a fully opaque on colour's 255
        // becomes 76.
        mPaint.setAlpha(isEnabled() ? Color.alpha(mPaint.getColor()) : Color.alpha(mPaint.getColor()) * 3 / 10);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        float thumbInset = DpUtils.dp2Px(3f);
        // The thumb sits 3 dp inside the track: with a 28 dp height, the radius is 14 dp and the
        // thumb radius is 11 dp.
        float thumbRadius = radius - thumbInset;
        // The thumb centre is one radius in from the track end that matches the state; checked is
        // always the right end, whatever the layout direction.
        float cx = isChecked() ? mTrack.right - radius : mTrack.left + radius;
        // setColor also resets the alpha, so the thumb is always opaque white, even when disabled.
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mTrack.centerY(), thumbRadius, mPaint);
    }
}
