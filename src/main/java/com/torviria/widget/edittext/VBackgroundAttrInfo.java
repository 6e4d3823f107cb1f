/*
 * Holds the background attributes of an edit text and, only while the default background resource
 * is in use and no user background was set, builds and edits a VInsetClipDrawable that wraps a
 * VGradientDrawable. loadBgDefalultParams builds that drawable from the current fields and
 * installs it on the view. Later setters change the installed drawable in place, so they have no
 * visible effect until it exists. Custom values for stroke colour, stroke width, solid colour and
 * start/end padding take precedence over the resource ids. The corner radius comes either from
 * vbackgroundCornersRadius or, when following the system fillet, from a dimen chosen by
 * VThemeIconUtils.getFilletResId.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewCompatUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.VGradientDrawable;

public class VBackgroundAttrInfo extends VAttrInfo {
    // 圆角跟随系统
    public boolean isFollowSystemFillet = VThemeIconUtils.getFollowSystemFillet();
    /**
     * Only the value 2 changes behaviour here: it makes getVbackgroundStrokeColor return the red
     * stroke when the stroke follows colour.
     */
    public int mVEditTextWarningType = 0;
    /**
     * -1 is passed unchanged to setSizeCompat in loadBgDefalultParams.
     */
    public int backgroundSizeWidth = -1;
    public int vbackgroundSizeHeight = -1;
    //描边
    public int  vbackgroundStrokeWidth;//描边宽度
    /**
     * A value of 0 or less gives square corners and also stops checkFollowFilletRadius from
     * applying the system radius.
     */
    public int  vbackgroundCornersRadius;//圆角弧度
    /**
     * Bitmask of HIDE_STROKE_FLAG_* values; for example BOTTOM | RIGHT = 3 hides the bottom and
     * right edges of the stroke.
     */
    public @StrokeHideFlag int vbackgroundStrokeBoundHide = HIDE_STROKE_FLAG_NO;
    public int vbackgroundPaddingTop;//上下补矩使用参数
    public int vbackgroundPaddingBottom;//上下补矩使用参数
    /**
     * These resource ids are resolved through DrawableUtils.getColor each time a colour is
     * computed; a resolved colour of 0 turns off colour following.
     */
    public int vbackgroundStrokeColorResId = android.R.color.transparent;
    public int vbackgroundSolidColorResId = android.R.color.transparent;
    /**
     * When this resolves to 0, getVbackgroundSolidColor builds a single-colour list with no
     * disabled variant.
     */
    public int vbackgroundSolidColorDisenableResId = android.R.color.transparent;
    public ColorStateList customVbackgroundStrokeColor;//自定义描边颜色
    /**
     * Null means getVbackgroundStrokeWidth falls back to vbackgroundStrokeWidth; no method here
     * sets it back to null.
     */
    public Integer customVbackgroundStrokeWidth;//自定义描边宽度
    public Integer customvbackgroundSolidColor;//自定义内色值
    //自定义xml宽度
    public int mCustomBgCustomPaddingStart = Integer.MIN_VALUE;
    public int mCustomBgCustomPaddingEnd = Integer.MIN_VALUE;

    /**
     * Null until loadBgDefalultParams runs; each call replaces it with a new drawable.
     */
    public VInsetClipDrawable mDefaultLayerDrawable;
    /**
     * While false, getLayerDrawableStartEndOffset returns 0 for both the start and end insets.
     */
    public boolean isFitContentPadding = DEFAULT_BG_FIT_CONTENT_PADDING;

    /**
     * Each flag uses its own bit (bottom 1, right 2, top 4, left 8), so the flags can be combined
     * with OR.
     */
    public static final int HIDE_STROKE_FLAG_NO = 0;
    public static final int HIDE_STROKE_FLAG_BOTTOM = 1;
    public static final int HIDE_STROKE_FLAG_RIGHT = 1 << 1;
    public static final int HIDE_STROKE_FLAG_TOP = 1 << 2;
    public static final int HIDE_STROKE_FLAG_LEFT = 1 << 3;
    public static final boolean DEFAULT_BG_FIT_CONTENT_PADDING = false;
    public static final int UNDEFINED_PADDING = Integer.MIN_VALUE;

    /**
     * Marker annotation for the stroke-hide flags; it declares no retention or allowed values.
     */
    public @interface StrokeHideFlag {

    }

    public VBackgroundAttrInfo(Context context) {
        super(context);
    }

    /**
     * Copies field by field and returns early on self-copy; the ColorStateList and the drawable
     * are copied as references, so both objects then hold the same drawable.
     */
    public void copy(VBackgroundAttrInfo info) {
        if (info == this) {
            return;
        }
        super.copy(info);
        this.vbackgroundPaddingTop = info.vbackgroundPaddingTop;
        this.vbackgroundPaddingBottom = info.vbackgroundPaddingBottom;

        this.vbackgroundCornersRadius = info.vbackgroundCornersRadius;
        this.backgroundSizeWidth = info.backgroundSizeWidth;
        this.vbackgroundSizeHeight = info.vbackgroundSizeHeight;
        this.vbackgroundStrokeWidth = info.vbackgroundStrokeWidth;
        this.vbackgroundStrokeColorResId = info.vbackgroundStrokeColorResId;
        this.vbackgroundSolidColorResId = info.vbackgroundSolidColorResId;
        this.vbackgroundSolidColorDisenableResId = info.vbackgroundSolidColorDisenableResId;

        this.customVbackgroundStrokeColor = info.customVbackgroundStrokeColor;
        this.customvbackgroundSolidColor = info.customvbackgroundSolidColor;
        this.mCustomBgCustomPaddingStart = info.mCustomBgCustomPaddingStart;
        this.mCustomBgCustomPaddingEnd = info.mCustomBgCustomPaddingEnd;
        this.mDefaultLayerDrawable = info.mDefaultLayerDrawable;
        this.isFitContentPadding = info.isFitContentPadding;
        this.isFollowSystemFillet = info.isFollowSystemFillet;
    }

    public int getVEeditTextWarningType() {
        return mVEditTextWarningType;
    }

    /**
     * Returns null outside default mode, even when a drawable has already been built.
     */
    private VInsetClipDrawable getVInsetClipDrawable() {
        if (!useDefault()) {
            return null;
        }
        return mDefaultLayerDrawable;
    }

    private VGradientDrawable getInsetClipGradientDrawable() {
        VInsetClipDrawable vInsetClipDrawable = getVInsetClipDrawable();
        if (vInsetClipDrawable == null) {
            return null;
        }
        Drawable drawable = vInsetClipDrawable.getDrawable();
        if (!(drawable instanceof VGradientDrawable)) {
            return null;
        }
        return (VGradientDrawable) drawable;
    }

    /**
     * Example: radius 8 while not following gives 8; radius 8 while following gives the pixel size
     * of the chosen level dimen; radius 0 gives 0 either way.
     */
    private int getBackgroundRadius() {
        if (vbackgroundCornersRadius <= 0) {
            return 0;
        }
        if (!isFollowSystemFillet) {
            return vbackgroundCornersRadius;
        }
        int resLeve = VThemeIconUtils.getFilletResId(R.dimen.torviria_vedittext_corner_radius_leve0_rom13_5, R.dimen.torviria_vedittext_corner_radius_leve1_rom13_5, R.dimen.torviria_vedittext_corner_radius_leve2_rom13_5, R.dimen.torviria_vedittext_corner_radius_leve3_rom13_5);
        return DrawableUtils.getDimensionPixelSize(mContext, resLeve);
    }

    /**
     * 设置背景色彩
     *
     * @param color 色值
     */
    public void setVbackgroundSolidColor(int color) {
        // Stored before it is applied so that a later getVbackgroundSolidColor, and so a rebuild,
        // returns this colour.
        customvbackgroundSolidColor = color;
        setVbackgroundSolidColorInternal(color);
    }

    public void setVEditTextWarningType(int type) {
        if (this.mVEditTextWarningType == type) {
            return;
        }
        this.mVEditTextWarningType = type;
    }

    public int getVbackgroundStrokeBoundHideFlag() {
        return vbackgroundStrokeBoundHide;
    }

    /**
     * If no default drawable exists the new flags are not stored; otherwise the clip inset is
     * updated first and the stroke width is then re-applied to the clip drawable.
     */
    public void setVbackgroundStrokeBoundHide(@StrokeHideFlag int vbackgroundStrokeBoundHide) {
        VInsetClipDrawable vInsetClipDrawable = getVInsetClipDrawable();
        if (vInsetClipDrawable == null) {
            return;
        }
        this.vbackgroundStrokeBoundHide = vbackgroundStrokeBoundHide;
        vInsetClipDrawable.setClipInset(isHideStrokeLeft(), isHideStrokeTop(), isHideStrokeRight(), isHideStrokeBottom());
        vInsetClipDrawable.setStrokeWidth(getVbackgroundStrokeWidth());
    }

    public void setVbackgroundStrokeColor(ColorStateList colorList, boolean checkChanged) {
        // With checkChanged true the colour is applied to the drawable but not recorded as custom,
        // so getVbackgroundStrokeColor keeps returning the computed colour.
        if (!checkChanged) {
            customVbackgroundStrokeColor = colorList;
        }
        setVbackgroundStrokeInternal(getVbackgroundStrokeWidth(), colorList);
    }

    public boolean isHideStrokeRight() {
        return (vbackgroundStrokeBoundHide & HIDE_STROKE_FLAG_RIGHT) != 0;
    }

    public boolean isHideStrokeLeft() {
        return (vbackgroundStrokeBoundHide & HIDE_STROKE_FLAG_LEFT) != 0;
    }

    public boolean isHideStrokeBottom() {
        return (vbackgroundStrokeBoundHide & HIDE_STROKE_FLAG_BOTTOM) != 0;
    }

    public boolean isHideStrokeTop() {
        return (vbackgroundStrokeBoundHide & HIDE_STROKE_FLAG_TOP) != 0;
    }

    /**
     * 综合考虑自定义撑大宽度，默认撑大宽度等情况获取布局两旁偏移
     *
     * @return [startOffset, endOffset]
     */
    private int[] getLayerDrawableStartEndOffset(View view) {
        int startOffset = 0;
        int endOffset = 0;
        int[] startEndOffsets = new int[]{startOffset, endOffset};
        if (mDefaultLayerDrawable == null) {
            return startEndOffsets;
        }
        if (!useDefault()) {
            return startEndOffsets;
        }
        if (!isFitContentPadding) {
            return startEndOffsets;
        }
        startEndOffsets[0] = mCustomBgCustomPaddingStart == UNDEFINED_PADDING ? view.getPaddingStart() : mCustomBgCustomPaddingStart;
        startEndOffsets[1] = mCustomBgCustomPaddingEnd == UNDEFINED_PADDING ? view.getPaddingEnd() : mCustomBgCustomPaddingEnd;
        return startEndOffsets;
    }

    /**
     * 设置描边宽度
     *
     * @param width px
     */
    public void setVbackgroundStrokeWidth(int width) {
        customVbackgroundStrokeWidth = width;
        // Re-applies the current stroke colour, so a width change keeps the custom or computed
        // colour.
        setVbackgroundStrokeInternal(getVbackgroundStrokeWidth(), getVbackgroundStrokeColor());
    }

    /**
     * 获取描边宽度，优先级取自定义，否则去default
     *
     * @return 描边宽度
     */
    public int getVbackgroundStrokeWidth() {
        if (customVbackgroundStrokeWidth != null) {
            return customVbackgroundStrokeWidth;
        }
        return vbackgroundStrokeWidth;
    }

    /**
     * 根据Default策略获取描边颜色值
     *
     * @return 获取描边颜色值
     */
    public ColorStateList getVbackgroundStrokeColor() {
        // Priority runs custom colour first, then the red stroke for warning type 2 while
        // following colour, then the resource colour. Only the following-colour path uses the
        // stroke-specific state list builder.
        if (customVbackgroundStrokeColor != null) {
            return customVbackgroundStrokeColor;
        }
        if (isBackgroundStrokeFollowColor()) {
            //警告类型为2时使用红色描边
            if (mVEditTextWarningType == 2) {
                return VEditTextBaseUtils.generateStateListColorsByColor(DrawableUtils.getColor(mContext, R.color.torviria_vedittext_line_color_red_rom13_5));
            }
            return VEditTextUtils.generateStrokeStateListColorsByColor(DrawableUtils.getColor(mContext, vbackgroundStrokeColorResId));
        } else {
            return VEditTextBaseUtils.generateStateListColorsByColor(DrawableUtils.getColor(mContext, vbackgroundStrokeColorResId));
        }
    }

    /**
     * 设置描边定制性
     *
     * @param width
     * @param colorStateList
     */
    public void setVbackgroundStrokeInternal(int width, ColorStateList colorStateList) {
        VGradientDrawable gradient = getInsetClipGradientDrawable();
        VInsetClipDrawable vInsetClipDrawable = getVInsetClipDrawable();
        if (gradient == null || vInsetClipDrawable == null) {
            return;
        }
        // mutate() detaches the drawable's state before the stroke is changed; the clip drawable
        // then gets the same width so its clipping matches the stroke.
        gradient.mutate();
        gradient.setStrokeCompat(width, colorStateList);
        vInsetClipDrawable.setStrokeWidth(width);
    }

    /**
     * 获取背景色值，策略取自定义values
     */
    public ColorStateList getVbackgroundSolidColor() {
        //使用外部定制色值（优先级最高）
        if (customvbackgroundSolidColor != null) {
            // The custom colour wins over both resource colours.
            return VEditTextBaseUtils.generateStateListColorsByColor(customvbackgroundSolidColor);
        }
        //采用内部xml资源色彩（优先级次之）
        int defaultSolidDisenableColor = DrawableUtils.getColor(mContext, vbackgroundSolidColorDisenableResId);
        int defaultSolidColor = DrawableUtils.getColor(mContext, vbackgroundSolidColorResId);
        if (defaultSolidDisenableColor == 0) {
            return VEditTextBaseUtils.generateStateListColorsByColor(defaultSolidColor);
        }
        // Passes the normal colour, then the disabled colour, then the normal colour again.
        return VEditTextUtils.generateSolidStateListColorsByColor(defaultSolidColor, defaultSolidDisenableColor, defaultSolidColor);
    }

    public void setVbackgroundSolidColorInternal(int color) {
        VGradientDrawable gradient = getInsetClipGradientDrawable();
        if (gradient == null) {
            return;
        }
        gradient.mutate();
        // A single colour becomes a state list, so any disabled colour set earlier is replaced.
        ColorStateList colorStateList = VEditTextBaseUtils.generateStateListColorsByColor(color);
        gradient.setColorCompat(colorStateList);
    }

    /**
     * 设置圆角，并关闭圆角跟随系统
     *
     * @param view
     * @param radius
     */
    public void setViewRadius(View view, int radius) {
        // setRadiusInternal only acts while following is on, so following is switched on while
        // the radius is applied and cleared afterwards.
        isFollowSystemFillet = true;
        setRadiusInternal(view, radius);
        isFollowSystemFillet = false;
    }

    /**
     * 设置边框圆角，主要用于跟随等逻辑
     *
     * @param view   view
     * @param radius 圆角
     */
    public void setRadiusInternal(View view, int radius) {
        // Returns at once unless following the system fillet, which is why setViewRadius switches
        // following on around this call.
        if (view == null || !isFollowSystemFillet) {
            return;
        }
        VInsetClipDrawable vInsetClipDrawable = getVInsetClipDrawable();
        if (vInsetClipDrawable == null) {
            return;
        }
        //跟随圆角等级变化时，开始设置属性
        Drawable drawable = vInsetClipDrawable.getDrawable();
        if (!(drawable instanceof VGradientDrawable)) {
            return;
        }
        VGradientDrawable gradientDrawable = (VGradientDrawable) drawable;
        gradientDrawable.mutate();
        // The same radius goes to the gradient, the clip drawable and the view outline, so the
        // fill, the clipping and the outline keep matching corners.
        gradientDrawable.setCornerRadiusCompat(radius);

        vInsetClipDrawable.mutate();
        vInsetClipDrawable.setClipRadius(radius);
        ViewCompatUtils.setOutlineRadius(view, radius);
    }

    /**
     * 获取当前设置的圆角
     *
     * @return 当前圆角值，异常时将返回0
     */
    public float getViewRadius() {
        if (!useDefault()) {
            return 0.0F;
        }
        VInsetClipDrawable vInsetClipDrawable = getVInsetClipDrawable();
        if (vInsetClipDrawable == null) {
            return 0.0F;
        }
        // Reports the first value of the clip radius array.
        return (vInsetClipDrawable.getClipRadiusII())[0];
    }

    /**
     * Builds a new gradient from the current fields each time, then wraps it, installs it as the
     * view background and sets its insets. The setters above can edit it only after this has run.
     */
    public synchronized void loadBgDefalultParams(View vRootView) {
        if (!useDefault()) {
            return;
        }
        int radius = getBackgroundRadius();
        VGradientDrawable gradient = new VGradientDrawable();
        gradient.setCornerRadiusCompat(radius);
        gradient.setSizeCompat(backgroundSizeWidth, vbackgroundSizeHeight);
        gradient.setStrokeCompat(getVbackgroundStrokeWidth(), getVbackgroundStrokeColor());
        gradient.setColorCompat(getVbackgroundSolidColor());
        mDefaultLayerDrawable = new VInsetClipDrawable(gradient);
        mDefaultLayerDrawable.setOrientation(3);
        mDefaultLayerDrawable.setClipInset(isHideStrokeLeft(), isHideStrokeTop(), isHideStrokeRight(), isHideStrokeBottom());
        mDefaultLayerDrawable.setClipRadius(radius);
        mDefaultLayerDrawable.setStrokeWidth(getVbackgroundStrokeWidth());
        vRootView.setBackground(mDefaultLayerDrawable);
        VAttrInfo.resetUserSet(this);
        updateBackgroundPadding(vRootView);
        VAttrInfo.resetUserSet(this);
    }

    public void setFollowSystemFillet(View vB, boolean isFollowSystemFillet) {
        // Acts only on a change. Switching following off does not reset the radius, because
        // checkFollowFilletRadius returns early when following is off.
        if (this.isFollowSystemFillet != isFollowSystemFillet) {
            this.isFollowSystemFillet = isFollowSystemFillet;
            checkFollowFilletRadius(vB);
        }
    }

    public void checkFollowFilletRadius(View view) {
        if (view == null) {
            return;
        }
        //未开启圆角跟随时直接返回
        if (!isFollowSystemFillet) {
            return;
        }
        //非default模式不设置跟随
        if (!useDefault()) {
            return;
        }
        VInsetClipDrawable vInsetClipDrawable = getVInsetClipDrawable();
        if (vInsetClipDrawable == null) {
            return;
        }
        //跟随圆角等级变化时，开始设置属性
        Drawable drawable = vInsetClipDrawable.getDrawable();
        if (!(drawable instanceof VGradientDrawable)) {
            return;
        }
        //如果本身没设置圆角，则显示微直角，不跟随系统设置圆角
        if (vbackgroundCornersRadius <= 0) {
            return;
        }
        // Applies the radius from getBackgroundRadius, which is the level dimen because following
        // is on here.
        setRadiusInternal(view, getBackgroundRadius());
    }

    /**
     * Rebuilds the inset rectangle from the current offsets. Example: offsets [16, 4] and
     * vbackgroundPaddingTop 6 give Rect(16, 6, 4, 6).
     */
    public void updateBackgroundPadding(View view) {
        if (mDefaultLayerDrawable == null) {
            return;
        }
        //非default模式不设置内边距
        if (!useDefault()) {
            return;
        }
        int[] startEndOffset = getLayerDrawableStartEndOffset(view);
        int leftPadding = startEndOffset[0];
        int topPadding = vbackgroundPaddingTop;
        int rightPadding = startEndOffset[1];
        int bottomPadding = topPadding;
        Rect vInsetRect = new Rect(leftPadding, topPadding, rightPadding, bottomPadding);
        mDefaultLayerDrawable.setInsetPadding(vInsetRect);
    }

    /**
     * The stored custom paddings affect the insets only while isFitContentPadding is true.
     */
    public void setBackgroundCustomPadding(View view, int startPadding, int endPadding) {
        mCustomBgCustomPaddingStart = startPadding;
        mCustomBgCustomPaddingEnd = endPadding;
        updateBackgroundPadding(view);
    }

    public void setBackgroundFitContentPadding(View view, boolean isFitContentPadding) {
        this.isFitContentPadding = isFitContentPadding;
        updateBackgroundPadding(view);
    }

    public boolean isBackgroundStrokeFollowColor() {
        // The red warning colour never counts as following colour, and neither does a stroke
        // resource that resolves to 0.
        if(vbackgroundStrokeColorResId == R.color.torviria_vedittext_line_color_red_rom13_5) {
            return false;
        }
        if (DrawableUtils.getColor(mContext, vbackgroundStrokeColorResId) == 0) {
            return false;
        }

        return useDefault();
    }

    public boolean isBackgroundSolidFollowColor() {
        if (DrawableUtils.getColor(mContext, vbackgroundSolidColorResId) == 0) {
            return false;
        }
        return useDefault();
    }

    @Override
    public boolean useDefault() {
        // Default mode holds only when no user background was set and defaultId is the built-in
        // edit text background.
        return !userSet && defaultId == R.drawable.torviria_vedittext_default_background_rom13_5;
    }

    public boolean isFollowSystemFillet() {
        return isFollowSystemFillet;
    }
}
