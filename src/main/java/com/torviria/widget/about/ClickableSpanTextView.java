/*
 * Shows text whose ClickableSpans are tappable through LinkMovementMethod, and fades the touched
 * span's colour as press feedback. On ACTION_DOWN the span under the finger is stored in mLinks.
 * animateDown then fades its colour alpha to 0.3, and animateUp brings it back to 1.0 on release
 * or cancel. Both animators share foregroundColorSpan and read mCurrentColor. That colour starts
 * as the theme main colour and is recomputed through getSystemColor on every visibility change.
 * dispatchTouchEvent turns a finger that leaves the text lines into a single ACTION_CANCEL so the
 * fade is undone.
 */
package com.torviria.widget.about;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.LogUtil2;

public class ClickableSpanTextView extends TextView {
    /**
     * Built from the library version so log lines from this view carry it.
     */
    private static final String TAG = "vabout_" + BuildConfig.AAR_VERSION;
    /**
     * Press and release use the same cubic curve; only the durations differ, 200 ms down and 250
     * ms up.
     */
    final Interpolator mDownInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    final Interpolator mUpInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    protected Context mContext;
    /**
     * Set true while a span is shown pressed and false after release.
     */
    private boolean hasSpan;
    /**
     * Captured on ACTION_DOWN and kept for the rest of the gesture, so UP and CANCEL act on the
     * span that was pressed.
     */
    private ClickableSpan[] mLinks;
    private int mDefaultColor;
    private int mCurrentColor;
    private CustomForegroundColorSpan foregroundColorSpan;
    private ValueAnimator mDownAnimator;
    private ValueAnimator mUpAnimator;
    /**
     * Makes sure only one synthetic cancel is sent while the finger stays outside the text area;
     * it is cleared again once the finger returns inside.
     */
    private boolean doCancelEvent;

    /**
     * Read only by getSystemColor; when false, the default colour is used instead of the system
     * colour.
     */
    private boolean mEnableFollowColor = true;

    public ClickableSpanTextView(Context context) {
        this(context, null);
    }

    public ClickableSpanTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; init runs after super so the TextView exists before the
     * movement method and span colour are applied.
     */
    public ClickableSpanTextView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Scales only the alpha byte and keeps RGB through the 0xFFFFFF mask. For example, 0xFF3366CC
     * with 0.3 gives alpha (int)(255*0.3)=76 (0x4C), so the result is 0x4C3366CC.
     */
    private int getDisableColor(int color, float disableAlpha) {
        int alpha = (int) (Color.alpha(color) * disableAlpha);
        return alpha << 24 | (16777215 & color);
    }

    /**
     * Transparent highlight stops LinkMovementMethod's selection colour from covering the alpha
     * fade.
     */
    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        int color = VThemeIconUtils.getThemeMainColor(getContext());
        mDefaultColor = color;
        mCurrentColor = color;
        setSpanColor(color);
    }

    /**
     * True only when the point is strictly inside the view bounds and also within the left, right,
     * top and bottom of the laid-out line at that height, so empty space beside a short line
     * counts as outside.
     */
    private boolean isTouchInArea(MotionEvent motionEvent) {
        int width = getWidth();
        int height = getHeight();
        if (motionEvent.getX() > 0 && motionEvent.getX() < width && motionEvent.getY() > 0 && motionEvent.getY() < height) {
            // Converts view coordinates to layout coordinates by removing total padding and adding
            // scroll, the same mapping onTouchEvent uses.
            float x = motionEvent.getX() - getTotalPaddingLeft() + getScrollX();
            float y = motionEvent.getY() - getTotalPaddingTop() + getScrollY();
            int lineForVertical = getLayout().getLineForVertical((int) y);
            float lineLeft = getLayout().getLineLeft(lineForVertical);
            float lineRight = getLayout().getLineRight(lineForVertical);
            float lineTop = getLayout().getLineTop(lineForVertical);
            float lineBottom = getLayout().getLineBottom(lineForVertical);
            if ((x < lineLeft) || (x > lineRight) || (y > lineBottom) || (y < lineTop)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The listener is replaced on every call so it closes over this call's spannable and range;
     * reusing the old listener would colour the previous span.
     */
    public void animateDown(final Spannable spannable, final int start, final int end) {
        if (mDownAnimator == null) {
            mDownAnimator = new ValueAnimator();
            mDownAnimator.setDuration(200);
            mDownAnimator.setInterpolator(mDownInterpolator);
            mDownAnimator.removeAllUpdateListeners();
            mDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (foregroundColorSpan == null) {
                        foregroundColorSpan = new CustomForegroundColorSpan(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    } else {
                        foregroundColorSpan.setColor(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    }
                    // Calling setSpan again with the same span object moves it to the given range
                    // and triggers a redraw with the new colour.
                    spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        } else {
            mDownAnimator.removeAllUpdateListeners();
            mDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (foregroundColorSpan == null) {
                        foregroundColorSpan = new CustomForegroundColorSpan(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    } else {
                        foregroundColorSpan.setColor(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    }
                    spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        }
        // If the release fade is still running, the press fade starts from its current alpha (for
        // example 0.7) instead of jumping to 1.0.
        float startAlpha = 1.0f;
        if (mUpAnimator != null && mUpAnimator.isRunning()) {
            startAlpha = (Float) mUpAnimator.getAnimatedValue("alpha");
            mUpAnimator.cancel();
        }
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", startAlpha, 0.3f);
        mDownAnimator.setValues(alphaHolder);
        mDownAnimator.start();
    }

    /**
     * Mirror of animateDown: 250 ms, from the current or 0.3 alpha back to full colour.
     */
    public void animateUp(final Spannable spannable, final int start, final int end) {
        if (mUpAnimator == null) {
            mUpAnimator = new ValueAnimator();
            mUpAnimator.setDuration(250);
            mUpAnimator.setInterpolator(mUpInterpolator);
            mUpAnimator.removeAllUpdateListeners();
            mUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (foregroundColorSpan == null) {
                        foregroundColorSpan = new CustomForegroundColorSpan(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    } else {
                        foregroundColorSpan.setColor(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    }
                    spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        } else {
            mUpAnimator.removeAllUpdateListeners();
            mUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (foregroundColorSpan == null) {
                        foregroundColorSpan = new CustomForegroundColorSpan(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    } else {
                        foregroundColorSpan.setColor(getDisableColor(mCurrentColor, (Float) valueAnimator.getAnimatedValue("alpha")));
                    }
                    spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        }
        // Takes over from a running press fade at its current alpha so an early release does not
        // flash.
        float startAlpha = 0.3f;
        if (mDownAnimator != null && mDownAnimator.isRunning()) {
            startAlpha = (Float) mDownAnimator.getAnimatedValue("alpha");
            mDownAnimator.cancel();
        }
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", startAlpha, 1.0f);
        mUpAnimator.setValues(alphaHolder);
        mUpAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events inside the text lines pass through normally and re-arm the cancel.
        if (isTouchInArea(event)) {
            doCancelEvent = false;
            return super.dispatchTouchEvent(event);
        }
        if (!doCancelEvent) {
            // A copy of the event is sent as ACTION_CANCEL so onTouchEvent runs animateUp and
            // LinkMovementMethod drops the press; returning false reports events outside the area
            // as not handled.
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancelEvent);
            doCancelEvent = true;
        }
        return false;
    }

    @Deprecated
    public void enableFollowSystemColor(boolean enable) {
        setFollowSystemColor(enable);
    }

    /**
     * Writes mCurrentColor from whichever callback VThemeIconUtils invokes and then returns it, so
     * the value reflects the callback only when it runs before applySystemColorRom14 returns.
     * Index 2 of the system colours is the day colour; index 3 is used at night only when
     * hasNightModeColor allows it.
     */
    public int getSystemColor() {
        VThemeIconUtils.applySystemColorRom14(getContext(), VThemeIconUtils.isSystemColorEnabled() && mEnableFollowColor,
                new VThemeIconUtils.ISystemColorRom14() {
                    @Override
                    public void setSystemColorByDayModeRom14(int[] systemColor) {
                        mCurrentColor = systemColor[2];
                    }

                    @Override
                    public void setSystemColorNightModeRom14(int[] systemColor) {
                        mCurrentColor = VThemeIconUtils.hasNightModeColor(systemColor) ? systemColor[3] : systemColor[2];
                    }

                    @Override
                    public void setSystemColorRom13AndLess(float systemColorAlpha) {
                        mCurrentColor = VThemeIconUtils.getSystemPrimaryColor();
                    }

                    @Override
                    public void setViewDefaultColor() {
                        mCurrentColor = mDefaultColor;
                    }
                }
        );
        return mCurrentColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // super runs first so LinkMovementMethod still performs the span's click; the feedback
        // code below only decides the return value and the colour.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        if (!(getText() instanceof Spannable)) {
            return onTouchEvent;
        }
        Spannable spannable = (Spannable) getText();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Despite their names, these four locals hold the touch point mapped into layout
            // coordinates.
            int totalPaddingLeft = x - getTotalPaddingLeft();
            int totalPaddingTop = y - getTotalPaddingTop();
            int scrollX = totalPaddingLeft + getScrollX();
            int scrollY = totalPaddingTop + getScrollY();
            Layout layout = getLayout();
            int lineForVertical = layout.getLineForVertical(scrollY);
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, scrollX);
            // The offset is at or past the text end and does not change when moved one text size
            // to the left, so the touch lies beyond the last character and no span is captured.
            if (offsetForHorizontal >= getText().length() && offsetForHorizontal == layout.getOffsetForHorizontal(lineForVertical, scrollX - getTextSize())) {
                return onTouchEvent;
            }
            this.mLinks = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            LogUtil2.debug(TAG, "OffsetForHorizontal off=" + offsetForHorizontal);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) && this.mLinks != null && this.mLinks.length > 0) {
            ClickableSpan clickableSpan = this.mLinks[0];
            int spanStart = spannable.getSpanStart(clickableSpan);
            int spanEnd = spannable.getSpanEnd(clickableSpan);
            // Guards against a span that has been removed from the text, for which getSpanStart
            // and getSpanEnd return -1.
            if (spanStart >= 0 && spanEnd >= 0 && spanEnd >= spanStart) {
                if (action == MotionEvent.ACTION_DOWN) {
                    // A new span is created on each press, so the animation colours a fresh object
                    // rather than one left by the previous gesture.
                    foregroundColorSpan = new CustomForegroundColorSpan(getDisableColor(mCurrentColor, 0.3f));
                    animateDown(spannable, spanStart, spanEnd);
                    hasSpan = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    foregroundColorSpan = new CustomForegroundColorSpan(mCurrentColor);
                    animateUp(spannable, spanStart, spanEnd);
                    hasSpan = false;
                }
                if (this.mLinks == null || this.mLinks.length == 0) {
                    return false;
                }
                // Consumes the event while a span is being pressed so the gesture stays with this
                // view.
                return true;
            }
        }
        return onTouchEvent;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //颜色每次有变化，需要重设spannable的foreground
        setSpanColor(getSystemColor());
    }

    /**
     * When the last press hit a span, the view's own click listener is not run, so tapping a link
     * does not also count as a click on the view.
     */
    @Override
    public boolean performClick() {
        if (this.mLinks == null || this.mLinks.length == 0) {
            return super.performClick();
        }
        return false;
    }

    /**
     * 设置 span 默认颜色
     *
     * @param color
     */
    public void setDefaultColor(int color) {
        // Takes effect on the next getSystemColor call, when the system colour is not followed.
        mDefaultColor = color;
    }

    public void setFollowSystemColor(boolean enable) {
        // Applied on the next visibility change, which is when getSystemColor is run again.
        mEnableFollowColor = enable;
    }


    /**
     * The cast requires the current text to be a SpannableString. A new colour span is added over
     * the range of each ClickableSpan, and foregroundColorSpan is reset so the next animation
     * starts from the new colour.
     */
    public void setSpanColor(int color) {
        mCurrentColor = color;
        foregroundColorSpan = new CustomForegroundColorSpan(mCurrentColor);
        //为每个ClickableSpan设置前景色
        SpannableString spannableString = (SpannableString) getText();
        int length = spannableString.length();
        ClickableSpan[] spans = spannableString.getSpans(0, length, ClickableSpan.class);
        for (ClickableSpan span : spans) {
            spannableString.setSpan(new CustomForegroundColorSpan(mCurrentColor), spannableString.getSpanStart(span), spannableString.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * ForegroundColorSpan fixes its colour at construction, so this subclass keeps its own mutable
     * colour and the animators can change it on every frame.
     */
    public class CustomForegroundColorSpan extends ForegroundColorSpan {
        private int mColor;

        public CustomForegroundColorSpan(int color) {
            super(color);
            mColor = color;
        }

        public void setColor(int colors) {
            mColor = colors;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // Overwrites the colour set by super, so the most recent setColor value is the one
            // drawn.
            textPaint.setColor(mColor);
        }
    }
}
