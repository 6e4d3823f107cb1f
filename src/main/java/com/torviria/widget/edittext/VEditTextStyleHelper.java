/*
 * Holds the styling state of one VEditText: holders for text colour, hint colour, highlight and
 * cursor, plus a background holder, and routes the view's styling calls to them.
 * loadFromAttributes reads the styled attributes once, resolves default resource ids through
 * VEditTextUtils, applies text colour, hint colour, size and font weight, and fills the background
 * holder only when useDefault() allows it. The setXxxByUser methods mark holders, and
 * onConfigurationChanged reapplies only the defaults whose holders still report useDefault().
 * Stroke colour changes go through one reusable animator that writes each frame into the
 * background holder.
 */
package com.torviria.widget.edittext;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.torviria.core.utils.FontUtils;
import com.torviria.core.utils.InterpolatorUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.TextViewUtils;

class VEditTextStyleHelper {
    private static final String TAG = "VEditTextStyleHelper";
    private final VBackgroundAttrInfo background;
    private final Context mContext;
    private final VEditText mView;
    /**
     * Created lazily on the first stroke colour change and reused for every later one; null until
     * then.
     */
    private ValueAnimator strokeColorAnimation;
    private final VAttrInfo textColor;
    private final VAttrInfo textColorHint;
    private final VAttrInfo textColorHighlight;
    private final VAttrInfo textCursorDrawable;
    /**
     * Static, so all helpers share one interpolator instead of building a new one for each
     * animation.
     */
    private static final Interpolator STROKECOLOR_INTERPOLATROE = InterpolatorUtils.createCubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1.0f);

    /**
     * Every holder gets the view's context, but defaultId values are filled in only by
     * loadFromAttributes, so the load methods below read whatever that call stored.
     */
    public VEditTextStyleHelper(VEditText view) {
        this.mView = view;
        this.mContext = view.getContext();
        this.background = new VBackgroundAttrInfo(view.getContext());
        this.textColor = new VAttrInfo(view.getContext());
        this.textColorHint = new VAttrInfo(view.getContext());
        this.textColorHighlight = new VAttrInfo(view.getContext());
        this.textCursorDrawable = new VAttrInfo(view.getContext());
    }

    private float getRomversion() {
        return this.mView.getRomVersion();
    }

    private boolean isApplyGlobalTheme() {
        return this.mView.isApplyGlobalTheme();
    }

    public int getVEditTextWaringType() {
        return this.background.getVEeditTextWarningType();
    }

    public int getVbackgroundStrokeBoundHideFlag() {
        return this.background.getVbackgroundStrokeBoundHideFlag();
    }

    public int getVbackgroundStrokeWidth() {
        return this.background.getVbackgroundStrokeWidth();
    }

    public ColorStateList getVbackgroundStrokeColor() {
        return this.background.getVbackgroundStrokeColor();
    }

    public float getViewRadius() {
        return this.background.getViewRadius();
    }

    public boolean isFitContentPadding() {
        return this.background.isFitContentPadding;
    }

    public boolean isBackgroundStrokeFollowColor() {
        return this.background.isBackgroundStrokeFollowColor();
    }

    public boolean isBackgroundSolidFollowColor() {
        return this.background.isBackgroundSolidFollowColor();
    }

    public boolean isBackgroundUseDefault() {
        return this.background.useDefault();
    }

    public VBackgroundAttrInfo getBackgroundAttrInfo() {
        return this.background;
    }

    public void checkFollowFillet() {
        this.background.checkFollowFilletRadius(this.mView);
    }

    public void updateBackgroundPadding() {
        this.background.updateBackgroundPadding(this.mView);
    }

    /**
     * Does nothing when useDefault() is false. Otherwise it resolves defaultId to a single colour
     * against the view's current context and expands it into a state list through
     * VEditTextBaseUtils.
     */
    public void loadTextColorDefaultParams() {
        if (this.textColor.useDefault()) {
            VEditText vEditText = this.mView;
            vEditText.setTextColorInternal(VEditTextBaseUtils.generateStateListColorsByColor(DrawableUtils.getColor(vEditText.getContext(), this.textColor.defaultId)));
        }
    }

    /**
     * Same pattern as loadTextColorDefaultParams, applied to the hint colour held by
     * textColorHint.
     */
    public void loadTextColorHintDefaultParams() {
        if (this.textColorHint.useDefault()) {
            VEditText vEditText = this.mView;
            vEditText.setHintTextColorInternal(VEditTextBaseUtils.generateStateListColorsByColor(DrawableUtils.getColor(vEditText.getContext(), this.textColorHint.defaultId)));
        }
    }

    public void loadBgDefaultParams() {
        this.background.loadBgDefalultParams(this.mView);
    }

    /**
     * Re-resolves the stored resource ids so colours pick up values for the new configuration.
     * checkFollowFillet runs last, after the background defaults have been reloaded.
     */
    public void onConfigurationChanged() {
        loadTextColorDefaultParams();
        loadTextColorHintDefaultParams();
        loadBgDefaultParams();
        checkFollowFillet();
    }

    /**
     * This setter and the four after it only flip userSet on one holder and apply no styling
     * themselves.
     */
    public void setTextColorByUser() {
        this.textColor.userSet = true;
    }

    public void setTextColorHintByUser() {
        this.textColorHint.userSet = true;
    }

    public void setHighlightByUser() {
        this.textColorHighlight.userSet = true;
    }

    public void setTextCursorDrawableByUser() {
        this.textCursorDrawable.userSet = true;
    }

    public void setBackgroundByUser() {
        this.background.userSet = true;
    }

    public boolean useDefaultTextColor() {
        return this.textColor.useDefault();
    }

    public boolean useDefaultTextColorHint() {
        return this.textColorHint.useDefault();
    }

    public boolean useDefaultHighlightColor() {
        return this.textColorHighlight.useDefault();
    }

    /**
     * Returns early when the type is unchanged, so the background holder's setter runs only on a
     * real change.
     */
    public void setVEditTextWarningType(int type) {
        if (this.background.getVEeditTextWarningType() == type) {
            return;
        }
        this.background.setVEditTextWarningType(type);
    }

    public void setVbackgroundStrokeBoundHide(@VBackgroundAttrInfo.StrokeHideFlag int flag) {
        this.background.setVbackgroundStrokeBoundHide(flag);
    }

    public void setVbackgroundStrokeWidth(int strokeWidth) {
        this.background.setVbackgroundStrokeWidth(strokeWidth);
    }

    /**
     * Animates the stroke from fromColor to toColor. When animated is false the duration is 0, so
     * start() goes straight to the end callback and toColor. The animator is built once and then
     * reused, so its duration, evaluator and interpolator come from the first call only. Later
     * calls change only the end values and the listeners.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public void setVbackgroundStrokeColor(final int fromColor, final int toColor, final boolean animated, final boolean isFollowSystemColor, final VEditTextAnimationListener animatorListenerAdapter) {
        if (this.strokeColorAnimation == null) {
            this.strokeColorAnimation = ObjectAnimator.ofInt(this, "strokeColor", fromColor, toColor);
            this.strokeColorAnimation.setDuration(animated ? 250L : 0L);
            this.strokeColorAnimation.setEvaluator(new ArgbEvaluator());
            this.strokeColorAnimation.setInterpolator(STROKECOLOR_INTERPOLATROE);
        }
        // Listeners from an earlier call captured that call's colours and callback. Without
        // dropping them, every old listener would also fire on this run.
        this.strokeColorAnimation.removeAllListeners();
        this.strokeColorAnimation.removeAllUpdateListeners();
        this.strokeColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ArgbEvaluator produces the blended int for each frame. Each frame replaces the
                // whole stroke with a single-colour ColorStateList, so per-state stroke colours
                // are not kept while it animates.
                int strokeColor = ((Integer) animation.getAnimatedValue("strokeColor")).intValue();
                VEditTextStyleHelper.this.background.setVbackgroundStrokeColor(ColorStateList.valueOf(strokeColor), isFollowSystemColor);
                VEditTextAnimationListener vEditTextAnimationListener = animatorListenerAdapter;
                if (vEditTextAnimationListener != null) {
                    vEditTextAnimationListener.onAnimationUpdate(animation);
                }
            }
        });
        this.strokeColorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Start and cancel reset the stroke to fromColor and end pins it to toColor. The
                // final state therefore does not depend on the last frame the evaluator produced.
                VEditTextStyleHelper.this.background.setVbackgroundStrokeColor(ColorStateList.valueOf(fromColor), isFollowSystemColor);
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                VEditTextStyleHelper.this.background.setVbackgroundStrokeColor(ColorStateList.valueOf(toColor), isFollowSystemColor);
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                VEditTextStyleHelper.this.background.setVbackgroundStrokeColor(ColorStateList.valueOf(fromColor), isFollowSystemColor);
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                VEditTextAnimationListener vEditTextAnimationListener = animatorListenerAdapter;
                if (vEditTextAnimationListener != null) {
                    vEditTextAnimationListener.onAnimationRepeat(animation);
                }
            }
        });
        // The new listeners are already attached at this point. Cancelling a running animator
        // fires this call's onAnimationCancel and then onAnimationEnd, since ValueAnimator reports
        // end after cancel, with the new colours, before the restart.
        if (this.strokeColorAnimation.isRunning()) {
            this.strokeColorAnimation.cancel();
        }
        // Replaces the range set when the animator was created, so a reused animator starts from
        // this call's fromColor.
        this.strokeColorAnimation.setIntValues(fromColor, toColor);
        this.strokeColorAnimation.start();
    }

    /**
     * Keeps the current stroke width and swaps only the colours.
     */
    public void setVbackgroundStrokeColorInternal(ColorStateList colorStateList) {
        this.background.setVbackgroundStrokeInternal(this.background.getVbackgroundStrokeWidth(), colorStateList);
    }

    public void setViewRadius(int millimeter) {
        this.background.setViewRadius(this.mView, millimeter);
    }

    public void setVbackgroundSolidColor(int color) {
        this.background.setVbackgroundSolidColor(color);
    }

    public void setVbackgroundSolidColorInternal(int color) {
        this.background.setVbackgroundSolidColorInternal(color);
    }

    public void setFollowSystemFillet(boolean isFollowFillet) {
        this.background.setFollowSystemFillet(this.mView, isFollowFillet);
    }

    public void setBackgroundCustomPadding(int left, int top) {
        this.background.setBackgroundCustomPadding(this.mView, left, top);
    }

    public void setBackgroundFitContentPadding(boolean isFitContentPadding) {
        this.background.setBackgroundFitContentPadding(this.mView, isFitContentPadding);
    }

    /**
     * A missing colour, highlight, cursor or background attribute yields -1. The romMerge helpers
     * pass -1 through unchanged because it matches none of their default ids.
     */
    public void loadFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VEditText, defStyleAttr, defStyleRes);
        this.textColor.defaultId = VEditTextUtils.romMergeText_textColorResId(context, getRomversion(), isApplyGlobalTheme(), typedArray.getResourceId(R.styleable.VEditText_android_textColor, -1));
        this.textColorHint.defaultId = VEditTextUtils.romMergeText_textColorHintResId(this.mContext, getRomversion(), isApplyGlobalTheme(), typedArray.getResourceId(R.styleable.VEditText_android_textColorHint, -1));
        this.textColorHighlight.defaultId = typedArray.getResourceId(R.styleable.VEditText_android_textColorHighlight, -1);
        this.textCursorDrawable.defaultId = typedArray.getResourceId(R.styleable.VEditText_android_textCursorDrawable, -1);
        // Applied immediately and without checking useDefault(), unlike
        // loadTextColorDefaultParams.
        TextViewUtils.setTextColorStateList(this.mView, VEditTextBaseUtils.generateStateListColorsByColorResId(this.mContext, this.textColor.defaultId));
        this.mView.setHintTextColor(VEditTextBaseUtils.generateStateListColorsByColorResId(this.mContext, this.textColorHint.defaultId));
        // When no textSize is set, the fallback is the rom13_5 phone dimension, which
        // romMergeText_textSizeResId swaps for the pad or rom15_0 variant; an explicit size passes
        // through. Example: with the attribute absent on a non-pad device where isRom13 is false,
        // the result is torviria_vedittext_text_size_rom15_0.
        int textSizeResId = VEditTextUtils.romMergeText_textSizeResId(getRomversion(), typedArray.getResourceId(R.styleable.VEditText_android_textSize, R.dimen.torviria_vedittext_text_size_rom13_5));
        if (DrawableUtils.isValidResId(textSizeResId)) {
            TextViewUtils.setTextSizeByResId(this.mView, textSizeResId);
        }
        // The weight is 0 when the attribute is absent; FontUtils decides how 0 is treated.
        int fontWeight = typedArray.getInteger(R.styleable.VEditText_android_textFontWeight, 0);
        FontUtils.setFontWeight(this.mView, fontWeight);
        // Whether the vbackground attributes below are read depends on what useDefault() returns
        // once this id is stored.
        this.background.defaultId = typedArray.getResourceId(R.styleable.VEditText_android_background, -1);
        if (this.background.useDefault()) {
            this.background.mVEditTextWarningType = typedArray.getInt(R.styleable.VEditText_vedittext_warningType, 0);
            this.background.isFitContentPadding = typedArray.getBoolean(R.styleable.VEditText_vbackgroundIsFitContentPadding, false);
            this.background.vbackgroundStrokeBoundHide = typedArray.getInt(R.styleable.VEditText_vbackgroundStrokeBoundHide, 0);
            this.background.vbackgroundPaddingTop = typedArray.getDimensionPixelSize(R.styleable.VEditText_vbackgroundPaddingTop, 0);
            // Padding bottom and stroke width pass both the resource id (default 0) and the raw
            // pixel size to the merge helpers. The helpers use the id to pick a device or version
            // variant and fall back to the pixel size when the id is not valid.
            this.background.vbackgroundPaddingBottom = VEditTextUtils.romMergeBackground_paddingBottom(context, getRomversion(), typedArray.getResourceId(R.styleable.VEditText_vbackgroundPaddingBottom, 0), typedArray.getDimensionPixelSize(R.styleable.VEditText_vbackgroundPaddingBottom, 0));
            this.background.vbackgroundCornersRadius = typedArray.getDimensionPixelSize(R.styleable.VEditText_vbackgroundCornersRadius, 0);
            this.background.vbackgroundSizeHeight = typedArray.getDimensionPixelSize(R.styleable.VEditText_vbackgroundSizeHeight, -1);
            this.background.vbackgroundStrokeWidth = VEditTextUtils.romMergeBackground_StrokeWidth(context, getRomversion(), typedArray.getResourceId(R.styleable.VEditText_vbackgroundStrokeWidth, 0), typedArray.getDimensionPixelSize(R.styleable.VEditText_vbackgroundStrokeWidth, 0));
            // Colour attributes default to android transparent, an id that no merge helper
            // matches, so an absent attribute stays transparent instead of taking a rom default.
            this.background.vbackgroundStrokeColorResId = VEditTextUtils.romMergeText_bgStrokeColorResId(context, getRomversion(), isApplyGlobalTheme(), typedArray.getResourceId(R.styleable.VEditText_vbackgroundStrokeColor, android.R.color.transparent));
            this.background.vbackgroundSolidColorResId = VEditTextUtils.romMergeText_bgSolidColorResId(context, getRomversion(), isApplyGlobalTheme(), typedArray.getResourceId(R.styleable.VEditText_vbackgroundSolidColor, android.R.color.transparent));
            this.background.vbackgroundSolidColorDisenableResId = VEditTextUtils.romMergeText_bgSolidColorResIdDisable(context, getRomversion(), isApplyGlobalTheme(), typedArray.getResourceId(R.styleable.VEditText_vbackgroundSolidColorDisenable, android.R.color.transparent));
        }
        // Recycled before the flags are reset; the TypedArray must not be read after this call.
        typedArray.recycle();
        // Runs last, after every setter above, so the userSet marks of all five holders are
        // handled after the values applied during loading.
        VAttrInfo.resetUserSet(this.background, this.textColor, this.textColorHint, this.textColorHighlight, this.textCursorDrawable);
    }
}
