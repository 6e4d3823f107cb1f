/*
 * A TextView that colors its ClickableSpan ranges with a theme color and fades that color when a
 * link is pressed. init installs LinkMovementMethod and a first color. setSystemColor updates
 * mCurrentColor through VThemeIconUtils callbacks, and setSpanColor paints every clickable range
 * with it; this repaint runs again on configuration and visibility changes. On touch, onTouchEvent
 * finds the span under ACTION_DOWN, keeps it in mLinks and fades its alpha down to 0.3, then back
 * to full on UP or CANCEL. The two animators hand over their current alpha so reversals do not
 * jump, and dispatchTouchEvent can optionally reject touches outside the text lines.
 */
package com.torviria.widget.privacycompliance;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewHelper;

public class ClickableSpanTextView extends TextView {

    private static final String TAG = "ClickableSpanTextView";
    /**
     * Color used when the system callback asks for the view default; setDefaultColor only updates
     * this field.
     */
    protected int mDefaultColor;
    /**
     * Color currently applied to links, and also the base whose alpha the press animation scales.
     */
    protected int mCurrentColor;
    protected int mTextColor;

    /**
     * Most recent span built for the link color; each animation frame replaces it.
     */
    private ForegroundColorSpan foregroundColorSpan;

    /**
     * True between a press on a link and its release or cancel.
     */
    private boolean hasSpan;
    protected Context mContext;
    protected boolean mAutoNightMode = true;
    /**
     * Clickable spans found at the last ACTION_DOWN offset; the later UP or CANCEL acts on the
     * first of them.
     */
    private ClickableSpan[] mLinks;

    /**
     * Created on first use and reused afterward; animateUp reads its current alpha.
     */
    private ValueAnimator mDownAnimator;

    private ValueAnimator mUpAnimator;

    /**
     * Press and release use the same curve; only the durations differ, 200 ms down and 250 ms up.
     */
    final Interpolator mDownInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);

    final Interpolator mUpInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);

    /**
     * Starts from VThemeIconUtils.isFollowColorEnabled; enableFollowSystemColor overrides it.
     */
    protected boolean mEnableFollowColor = VThemeIconUtils.isFollowColorEnabled();

    /**
     * When false, dispatchTouchEvent rejects touches outside the text lines.
     */
    private boolean mCanTouchBlankArea = true;

    public ClickableSpanTextView(Context context) {
        this(context, null);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        init();
    }

    private int getDisableColor(int color, float disableFactor) {
        // Scales only the alpha byte and keeps RGB. Example: 0xFF123456 with factor 0.3 gives
        // alpha 255 * 0.3 = 76.5, truncated to 76 (0x4C), so the result is 0x4C123456.
        return (int) (Color.alpha(color) * disableFactor) << 24 | 0x00ffffff & color;
    }

    private void init() {
        // LinkMovementMethod makes the ClickableSpans respond to taps. Clearing the highlight
        // hides the default selection tint, so only the alpha fade shows the press.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        mDefaultColor = VThemeIconUtils.getDefaultColor(getContext());
        mCurrentColor = mDefaultColor;
        setDefaultTextColor();
        // Paints the link ranges already present at construction; text set later is colored on the
        // next setSpanColor call.
        setSpanColor(mCurrentColor);

        ViewHelper.setLayerType(this, View.LAYER_TYPE_NONE);
        // setForceDarkAllowed exists from Android Q on; turning it off keeps the system's
        // force-dark pass from recoloring this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
    }

    /**
     * True only for a point strictly inside the view and within the left, right, top and bottom of
     * the text line at that height. x and y are moved into layout coordinates (padding removed,
     * scroll added) before the line checks.
     */
    private boolean isTouchInArea(MotionEvent event) {
        int height = getHeight();
        int width = getWidth();
        if (event.getX() > 0 && event.getX() < width && event.getY() > 0 && event.getY() < height) {
            float x = event.getX() - getTotalPaddingLeft() + getScrollX();
            float y = event.getY() - getTotalPaddingTop() + getScrollY();
            // getLayout must be non-null, so this only works on a laid-out view. A point below the
            // last line maps to the last line and then fails the bottom check.
            int line = getLayout().getLineForVertical((int) y);
            float left = getLayout().getLineLeft(line);
            float right = getLayout().getLineRight(line);
            float bottom = getLayout().getLineBottom(line);
            float top = getLayout().getLineTop(line);
            if (!(x < left) && !(x > right) && !(y > bottom) && !(y < top)) {
                return true;
            }
        }
        return false;
    }

    public void animateDown(final Spannable parent, final int start, final int end) {
        // The listener is replaced on every call, so frames target the text and range passed this
        // time, not those from an earlier press.
        if (mDownAnimator == null) {
            mDownAnimator = new ValueAnimator();
            mDownAnimator.setDuration(200);
            mDownAnimator.setInterpolator(mDownInterpolator);
            mDownAnimator.removeAllUpdateListeners();
            mDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue("alpha");
                    // Each frame sets a new ForegroundColorSpan over [start, end], using
                    // mCurrentColor with its alpha scaled by the animated value.
                    foregroundColorSpan = new ForegroundColorSpan(getDisableColor(mCurrentColor, alpha));
                    parent.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        } else {
            mDownAnimator.removeAllUpdateListeners();
            mDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue("alpha");
                    foregroundColorSpan = new ForegroundColorSpan(getDisableColor(mCurrentColor, alpha));
                    parent.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        }

        // Starts from full alpha unless a release fade is still running; in that case it continues
        // from that fade's value. Example: pressing again while the up fade is at 0.6 animates 0.6
        // to 0.3 over 200 ms.
        float alphaOld = 1f;
        if (mUpAnimator != null && mUpAnimator.isRunning()) {
            alphaOld = (float) mUpAnimator.getAnimatedValue("alpha");
            mUpAnimator.cancel();
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", alphaOld, 0.3f);
        mDownAnimator.setValues(alpha);
        mDownAnimator.start();
    }

    public void animateUp(final Spannable parent, final int start, final int end) {
        if (mUpAnimator == null) {
            mUpAnimator = new ValueAnimator();
            mUpAnimator.setDuration(250);
            mUpAnimator.setInterpolator(mUpInterpolator);
            mUpAnimator.removeAllUpdateListeners();
            mUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue("alpha");
                    foregroundColorSpan = new ForegroundColorSpan(getDisableColor(mCurrentColor, alpha));
                    parent.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        } else {
            mUpAnimator.removeAllUpdateListeners();
            mUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue("alpha");
                    foregroundColorSpan = new ForegroundColorSpan(getDisableColor(mCurrentColor, alpha));
                    parent.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            });
        }

        // Mirror of animateDown: resumes from a running press fade's alpha, otherwise from 0.3,
        // and ends at 1 over 250 ms.
        float alpahold = 0.3f;
        if (mDownAnimator != null && mDownAnimator.isRunning()) {
            alpahold = (float) mDownAnimator.getAnimatedValue("alpha");
            mDownAnimator.cancel();
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", alpahold, 1f);
        mUpAnimator.setValues(alpha);
        mUpAnimator.start();
    }

    /**
     * Records that a synthetic cancel was already sent during the current stretch outside the
     * text, so only one goes out.
     */
    private boolean doCancelEvent = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With blank-area touches allowed, every event passes through. Otherwise, on the first
        // event outside the text, a copy turned into ACTION_CANCEL goes to super so the pressed
        // state and link fade reset, and every event outside is then reported as unhandled.
        if (!isTouchInArea(event) && !mCanTouchBlankArea) {
            if (!doCancelEvent) {
                MotionEvent e = MotionEvent.obtain(event);
                e.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(e);

                doCancelEvent = true;
            }
            return false;
        } else {
            // Coming back into the text area rearms the one-time cancel.
            doCancelEvent = false;
        }

        return super.dispatchTouchEvent(event);
    }

    public void enableFollowSystemColor(boolean enable) {
        this.mEnableFollowColor = enable;
        // Reevaluates the system color with the new flag and repaints all link ranges at once.
        setSpanColor(getsystemcolor());
    }

    public int getsystemcolor() {
        // Called for its side effect: the callback run by applySystemColor writes mCurrentColor,
        // which is then returned.
        setSystemColor();
        return mCurrentColor;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setSpanColor(getsystemcolor());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so LinkMovementMethod can handle the click; its result is passed back
        // on the paths that do not involve a link.
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();
        CharSequence mText = getText();
        // Non-spannable text has no spans to look up.
        if (!(mText instanceof Spannable)) {
            return result;
        }
        Spannable buffer = (Spannable) getText();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Maps the touch into layout coordinates by removing padding and adding scroll.
            // Example: x 50, total left padding 10 and scrollX 0 give 40.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();
            x += getScrollX();
            y += getScrollY();
            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // An offset at or past the end is looked up again one text size to the left. If both
            // lookups give the same offset, the touch is in blank space after the last character,
            // so no span lookup runs and mLinks keeps its earlier value.
            if (off >= getText().length()) {
                boolean isAtBackSpan = off == layout.getOffsetForHorizontal(line, x - getTextSize());
                if (isAtBackSpan) {
                    return result;
                }
            }
            // Spans at this offset; only the first is used later.
            mLinks = buffer.getSpans(off, off, ClickableSpan.class);
            LogUtil2.d(TAG, "OffsetForHorizontal off=" + off);
        }
        // MOVE and other actions return super's result and leave the link color alone.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_CANCEL) {
            return result;
        }
        // When no link is under the press, this returns false even if super handled the event.
        if (mLinks == null || mLinks.length <= 0) {
            return false;
        }
        ClickableSpan link = mLinks[0];

        int start = buffer.getSpanStart(link);
        int end = buffer.getSpanEnd(link);
        // A span that is no longer in the text reports -1 and is skipped.
        if (start < 0 || end < 0 || end < start) {
            return result;
        }
        // The span built here is replaced on the first animation frame; the animator builds its
        // colors from mCurrentColor.
        if (action == MotionEvent.ACTION_DOWN) {
            foregroundColorSpan = new ForegroundColorSpan(getDisableColor(mCurrentColor, 0.3f));
            animateDown(buffer, start, end);
            hasSpan = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            foregroundColorSpan = new ForegroundColorSpan(mCurrentColor);
            animateUp(buffer, start, end);
            hasSpan = false;
        }
        // mLinks is known to be non-empty at this point, so this returns true and claims the
        // event.
        return mLinks != null && mLinks.length != 0;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Repaints the links whenever this view or an ancestor changes visibility.
        setSpanColor(getsystemcolor());
    }

    public void setAutoNightMode(boolean enable) {
        mAutoNightMode = enable;
    }

    public void setCanTouchBlankArea(boolean canTouchBlankArea) {
        this.mCanTouchBlankArea = canTouchBlankArea;
    }

    public void setDefaultColor(int color) {
        // Only stores the value. The links change only once setSystemColor takes the default-color
        // path and setSpanColor runs.
        mDefaultColor = color;
    }

    public void setDefaultTextColor() {
    }

    public void setSpanColor(int colorCode) {
        mCurrentColor = colorCode;
        foregroundColorSpan = new ForegroundColorSpan(mCurrentColor);
        // Expects getText to be a SpannableString; any other CharSequence type makes the cast
        // throw. Empty text returns with mCurrentColor already updated.
        SpannableString mSpannableString = (SpannableString) getText();
        if (TextUtils.isEmpty(mSpannableString)) {
            return;
        }
        int length = mSpannableString.length();
        ClickableSpan[] spans = mSpannableString.getSpans(0, length, ClickableSpan.class);
        // Each clickable range gets the current color and a 1x RelativeSizeSpan, which leaves the
        // text size unchanged.
        for (ClickableSpan span : spans) {
            mSpannableString.setSpan(new ForegroundColorSpan(mCurrentColor), mSpannableString.getSpanStart(span), mSpannableString.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mSpannableString.setSpan(new RelativeSizeSpan(1f), mSpannableString.getSpanStart(span), mSpannableString.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public void setSystemColor() {
        // The callback that applySystemColor invokes writes mCurrentColor; nothing in this class
        // picks which callback runs.
        VThemeIconUtils.applySystemColor(getContext(), mEnableFollowColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorRom13AndLess(float systemVersion) {
                mCurrentColor = VThemeIconUtils.getSystemColorRom13();
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] systemColor) {
                // Day mode takes entry 3 when hasValidColors accepts the array and entry 2
                // otherwise; night mode below uses entry 0 or entry 2 the same way.
                mCurrentColor = VThemeIconUtils.hasValidColors(systemColor) ? systemColor[3] : systemColor[2];
            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColor) {
                mCurrentColor = VThemeIconUtils.hasValidColors(systemColor) ? systemColor[0] : systemColor[2];
            }

            @Override
            public void setViewDefaultColor() {
                mCurrentColor = mDefaultColor;
            }
        });
    }
}
