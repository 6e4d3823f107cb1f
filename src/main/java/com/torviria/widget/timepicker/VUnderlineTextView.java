/*
 * A vertical LinearLayout that holds one TextView and draws an underline under it, with the line's
 * length, its alpha and the text color all driven by one progress value from 0 to 1.
 * setUnderlineVisibility sets the selected flag and then either jumps progress to 0 or 1 or
 * animates between them. Each progress change goes through computeParams, which blends the normal
 * and selected text colors and invalidates. onMeasure records the underline width from the
 * measured text, and dispatchDraw draws the line from the text's left edge using that width. The
 * accessibility delegate reports the selected state and offers a click only while unselected.
 */
package com.torviria.widget.timepicker;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.InterpolatorUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.widget.timepicker.R;
import com.torviria.widget.timepicker.utils.VPickerHelper;

import java.util.Locale;

public class VUnderlineTextView extends LinearLayout {
    /**
     * Pixel bounds set once in initView; onMeasure clamps this view's width and height between
     * them.
     */
    private int maxHeight;
    private int maxWidth;
    private int minHeight;
    private int minWidth;
    private TextView mTextView;
    private Context mContext;

    /**
     * Runs from 0 (normal color, no selected line) to 1 (selected color, full line); set directly
     * or by the two animators.
     */
    private float curProgress = 0;
    /**
     * Width factor for the line while unselected; at 1 the line spans the full underlineWidth and
     * only its alpha follows curProgress.
     */
    private float curScale = 1;

    private int mNormalColor;
    private int mSelectColor;
    /**
     * Last blended text color written by computeParams.
     */
    private int mCurrentColor;
    /**
     * Animation length in milliseconds, applied to both animators on every start.
     */
    private int mDuration = 300;

    /**
     * Shared by the select and normal animators.
     */
    public final Interpolator mInterpolator =
            InterpolatorUtils.createPathInterpolator(0.36f, 0.3f, 0.1f, 1f);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts true; written only by setUnderlineVisibility and read by dispatchDraw and the
     * accessibility delegate.
     */
    private boolean isSelected = true;
    /**
     * When false, setUnderlineVisibility jumps straight to the end state instead of animating.
     */
    private boolean enableSelectAni;

    public VUnderlineTextView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Sets the text color directly without changing mNormalColor or mSelectColor, so the next
     * computeParams call overwrites it.
     */
    public void setTextColor(int color){
        if (mTextView != null){
            mTextView.setTextColor(color);
        }
    }

    public void setTextColor(ColorStateList colorStateList){
        // The negated attribute asks for the color with state_selected absent; a list with no
        // matching entry yields transparent. mCurrentColor is reset too.
        mNormalColor = mCurrentColor = colorStateList.getColorForState(new int[]{-android.R.attr.state_selected}, Color.TRANSPARENT);
        mSelectColor = colorStateList.getColorForState(new int[]{android.R.attr.state_selected}, Color.TRANSPARENT);
        // Reapplies the blend at the current progress, so the new colors show at once.
        computeParams();
    }

    public VUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VUnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Interpolates each ARGB channel between the two colors.
    private int computeColor(float fraction, int startValue, int endValue) {
        // Clamps the fraction to 0..1 so a value outside that range cannot push a channel outside
        // 0..255.
        if (fraction < 0) {
            fraction = 0;
        }

        if (fraction > 1) {
            fraction = 1;
        }
        // Masking with 0xFF after the shift keeps each channel in 0..255, even though opaque
        // colors are negative ints.
        float startA = ((startValue >> 24) & 0xFF);
        float startR = ((startValue >> 16) & 0xFF);
        float startG = ((startValue >> 8) & 0xFF);
        float startB = (startValue & 0xFF);
        float endA = ((endValue >> 24) & 0xFF);
        float endR = ((endValue >> 16) & 0xFF);
        float endG = ((endValue >> 8) & 0xFF);
        float endB = (endValue & 0xFF);

        // Example: fraction 0.5 from 0xFF000000 to 0xFFFFFFFF keeps alpha 255, and each color
        // channel becomes round(127.5) = 128, giving 0xFF808080.
        return Math.round(startA + (fraction * (endA - startA))) << 24
                | Math.round(startR + (fraction * (endR - startR))) << 16
                | Math.round(startG + (fraction * (endG - startG))) << 8
                | Math.round(startB + (fraction * (endB - startB)));
    }

    /**
     * Needs mTextView set, which initView does before any caller can reach this.
     */
    private void computeParams() {
        mCurrentColor = computeColor(curProgress, mNormalColor, mSelectColor);
        mTextView.setTextColor(mCurrentColor);
        invalidate();
    }

    /**
     * Set once in initView; used both as the gap below the text in onMeasure and as the line's
     * vertical offset in dispatchDraw.
     */
    private int underlineHeight;
    /**
     * Recomputed on every onMeasure and read by dispatchDraw.
     */
    private int underlineWidth;

    /**
     * Cancels each animator that is started or running and skips null entries.
     */
    private void endAnimator(Animator... animators) {
        if (animators == null) {
            return;
        }
        for (Animator animator : animators) {
            if (animator != null
                    && (animator.isStarted() || animator.isRunning())) {
                animator.cancel();
            }
        }
    }

    private void initView(Context context) {
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        // Example at density 3: the minimum is 174 by 78 px and the maximum is 300 by 150 px.
        minHeight = VPickerHelper.dp2px(context, 26);
        minWidth = VPickerHelper.dp2px(context, 58);

        maxHeight = VPickerHelper.dp2px(context, 50);
        maxWidth = VPickerHelper.dp2px(context, 100);

        mTextView = new TextView(context, null, R.attr.vTabSelectorStyle);

        // Both colors come from the same color state list, read once for the unselected state and
        // once for the selected state.
        mNormalColor = mCurrentColor = getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5).getColorForState(new int[]{-android.R.attr.state_selected}, Color.TRANSPARENT);
        mSelectColor = getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5).getColorForState(new int[]{android.R.attr.state_selected}, Color.TRANSPARENT);

        LinearLayout.LayoutParams params =
                new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centers the text horizontally within the column.
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mTextView.setLayoutParams(params);
        addView(mTextView);
        setMinimumWidth(minWidth);
        setMinimumHeight(minHeight);
        float romVersion = VPickerHelper.getRomVersion(context);
        // getRomVersion returns Float.MAX_VALUE on an unsupported ROM, so that case also gets the
        // 4 dp line. At density 3 the line is 12 px for 4 dp or 18 px for 6 dp.
        int dp = VPickerHelper.dp2px(context, romVersion >= 14.0f ? 4 : 6);
        underlineHeight = dp;
        mLinePaint.setStrokeWidth(dp);

        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // A selected tab exposes no click, so screen readers do not offer to activate it
                // again.
                if (isSelected) {
                    // setStateDescription exists only from API 30, so older versions get no state
                    // text.
                    if (Build.VERSION.SDK_INT >= 30)
                        info.setStateDescription(mContext.getResources().getString(R.string.torviria_timepicker_selected));
                    info.setClickable(false);
                    info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                } else {
                    if (Build.VERSION.SDK_INT >= 30)
                        info.setStateDescription(mContext.getResources().getString(R.string.torviria_timepicker_unselected));
                    info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                }
                String content = mTextView.getText().toString();
                // Under a Chinese default locale all whitespace is stripped from the spoken label;
                // other locales read the text as shown.
                info.setContentDescription("zh".equals(Locale.getDefault().getLanguage()) ? content.replaceAll("\\s+", "") : content);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // A click selects the host before the default handling runs. Other actions leave
                // the selection as it is.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    host.setSelected(true);
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        ViewVersionMarker.markVersion(this, "5.0.2.2");
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Offsetting by half the stroke places the stroke's top edge at the text's bottom.
        float textY = mTextView.getBottom() + underlineHeight / 2f;
        float textStartX = mTextView.getLeft();
        // Example with underlineWidth 90 and progress 0.5: a selected tab draws a 45 px line at
        // full alpha, and an unselected tab draws 90 px at alpha 127.
        float lineWidth = isSelected ? curProgress * underlineWidth : curScale * underlineWidth;

        // This replaces the alpha of the color set by setUnderlineColor on every draw.
        mLinePaint.setAlpha(isSelected ? 255 : (int) (curProgress * 255));
        canvas.drawLine(textStartX, textY, textStartX + lineWidth, textY, mLinePaint);
    }

    public void enableSelectAni(boolean enable) {
        enableSelectAni = enable;
    }

    public TextView getTextView() {
        return mTextView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The inner TextView's selected state follows attachment, independent of isSelected;
        // TextView runs a MARQUEE ellipsize only while selected or focused.
        mTextView.setSelected(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTextView.setSelected(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The text is re-measured with its own height rule against the parent's spec, while its
        // width is capped at maxWidth.
        int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, mTextView.getLayoutParams().height);
        mTextView.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                childHeightMeasureSpec);
        // underlineWidth is the text's measured width plus its horizontal padding.
        underlineWidth = mTextView.getMeasuredWidth() + mTextView.getPaddingLeft() + mTextView.getPaddingRight();
        // Example at density 3: a 120 px wide text gives a width of 174, and a 60 px tall text
        // plus a 12 px line gives 72, raised to the 78 px minimum.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(
                        Math.min(
                                Math.max(mTextView.getMeasuredWidth(), minWidth),
                                maxWidth),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                        Math.min(
                                Math.max(
                                        mTextView.getMeasuredHeight() + (underlineHeight),
                                        minHeight),
                                maxHeight), MeasureSpec.EXACTLY));
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        if (mTextView != null) {
            mTextView.setEllipsize(ellipsize);
        }
    }

    @Override
    public void setGravity(int gravity) {
        // Applies to the inner text, not to how this layout places its child.
        if (mTextView != null) {
            mTextView.setGravity(gravity);
        }
    }

    public void setTabBackground(Drawable background) {
        setBackground(background);
    }

    public void setText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    public void setTextSize(int unit, float textSize) {
        if (mTextView != null) {
            mTextView.setTextSize(unit, textSize);
        }
    }

    public void setUnderlineColor(int underlineColor) {
        mLinePaint.setColor(underlineColor);
        invalidate();
    }

    /**
     * Changes only the stroke width; the line's offset and the measured height keep using
     * underlineHeight from initView.
     */
    public void setUnderlineHeight(int underlineHeight) {
        mLinePaint.setStrokeWidth(underlineHeight);
        invalidate();
    }

    /**
     * Created lazily on first use and reused afterwards, so each keeps a single update listener.
     */
    private ValueAnimator mSelectAnimator;
    private ValueAnimator mNormalAnimator;

    public void setUnderlineVisibility(int visibility) {
        // Only 0 (View.VISIBLE) counts as selected; any other value deselects.
        isSelected = visibility == 0;
        if (!enableSelectAni) {
            // Cancelling both animators first stops a running animation from overwriting the
            // jumped value.
            endAnimator(mSelectAnimator, mNormalAnimator);
            curProgress = visibility == 0 ? 1f : 0f;
            computeParams();
            enableSelectAni = false;
            return;
        }
        // The animated path always starts from the far end (0 or 1), not from the current
        // progress.
        if (visibility == 0) {
            if (mSelectAnimator == null) {
                mSelectAnimator = new ValueAnimator();
                mSelectAnimator.setInterpolator(mInterpolator);
                mSelectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        curProgress = (float) animation.getAnimatedValue("progress");
                        computeParams();
                    }
                });
            }
            // Cancels the opposite animation so the two update listeners do not both write
            // curProgress.
            if (mNormalAnimator != null && mNormalAnimator.isRunning()) {
                mNormalAnimator.cancel();
            }
            // The values are reset on each call so the reused animator runs from 0 to 1 again.
            mSelectAnimator.setValues(PropertyValuesHolder.ofFloat("progress", 0f, 1.0f));
            mSelectAnimator.setDuration(mDuration);
            mSelectAnimator.start();
        } else {
            if (mNormalAnimator == null) {
                mNormalAnimator = new ValueAnimator();
                mNormalAnimator.setInterpolator(mInterpolator);
                mNormalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        curProgress = (float) animation.getAnimatedValue("progress");
                        computeParams();
                    }
                });
            }
            if (mSelectAnimator != null && mSelectAnimator.isRunning()) {
                mSelectAnimator.cancel();
            }
            mNormalAnimator.setValues(PropertyValuesHolder.ofFloat("progress", 1f, 0f));
            mNormalAnimator.setDuration(mDuration);
            mNormalAnimator.start();
        }
    }
}
