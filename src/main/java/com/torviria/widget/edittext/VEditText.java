/*
 * Draws an input field whose background stroke, fill, corner radius and padding are handled by
 * VEditTextStyleHelper, and tints its own text cursor, selection highlight and selection handles.
 * The constructor reads attributes into the helper, loads background defaults, then applies the
 * fillet and follow-color settings. Theme colors arrive through the ISystemColorRom14 callbacks,
 * and every one of them ends in the private four-argument setEditTextStyle. Overridden framework
 * setters tell the helper a value was chosen by the caller. The "Internal" variants call super
 * directly, so theme code can recolor without marking anything as user-set.
 */
package com.torviria.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.FlagUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.VColorUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.ViewVersionMarker;

/**
 * <p>
 * 支持风险类型描边的输入框控件
 * </p>
 */
@SuppressLint("AppCompatCustomView")
public class VEditText extends EditText implements VThemeIconUtils.ISystemColorRom14 {
    private static final String TAG = "VEditText";
    /**
     * Kept for the theme lookups in the color callbacks and for checkFollowColor.
     */
    private Context mContext; //上下文
    /**
     * Holds only the UI_MODE_NIGHT_MASK bits of uiMode, so changes to other mode bits (for example
     * the UI type) do not alter it.
     */
    private int mCurrentUiMode; //记录当前夜间模式
    public static String TORVIRIA_VEDITTEXT_STYLE_COLOR = "torviria.vedittext.style_color";
    public static String TORVIRIA_VEDITTEXT_STYLE_COLOR_CURSOR = TORVIRIA_VEDITTEXT_STYLE_COLOR + ".cursor";
    public static String TORVIRIA_VEDITTEXT_STYLE_COLOR_HIGHLIGHT = TORVIRIA_VEDITTEXT_STYLE_COLOR + ".highlight";
    public static String TORVIRIA_VEDITTEXT_STYLE_COLOR_HANDLE = TORVIRIA_VEDITTEXT_STYLE_COLOR + ".handle";
    /**
     * Set only by the public setEditTextStyle. A null entry means "not chosen", and
     * setViewDefaultColor then fills that slot from the theme.
     */
    private ColorStateList mUserSetCursorColor,mUserSetHighlightColor,mUserSetHandleColor; //记录用户动态设置颜色
    /**
     * Field initializers run after the EditText constructor returns, so any overridden setter
     * called from inside super(...) still sees this field as null; this is why those setters check
     * it.
     */
    private final VEditTextStyleHelper mStyleHelper = new VEditTextStyleHelper(this);//控制器

    /**
     * Default color of the last cursor tint, or -1 after a null tint, so
     * setEditTextCursorDrawableTint can skip re-tinting with the same color; it starts at 0.
     */
    private int mCurrentEditTextCursorColor; //当前输入框的光标颜色
    private boolean isFollowSystemColor = VThemeIconUtils.isDefaultFollowSystemColor(); //是否跟随系统色 即动态色是否有效
    /**
     * Boxed so that null can mean "not queried yet"; filled on the first isApplyGlobalTheme call.
     */
    private Boolean isApplyGlobalTheme = null;

    public VEditText(Context context) {
        this(context, null);
    }

    public VEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // Style resource used whenever the shorter constructors are called, since they pass no
        // style resource of their own.
        this(context, attrs, defStyleAttr, R.style.VEditText_line_5dp);
    }

    public VEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must be assigned before initAttr, because the helper loads attributes through this
        // context.
        this.mContext = context;
        //记录上次夜间模式
        mCurrentUiMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // Attributes and background defaults are loaded before initViews, so the fillet check and
        // the first color pass use values the helper has already read.
        ViewHelper.initViewState(this, 0);
        //初始化属性
        initAttr(attrs, defStyleAttr, defStyleRes);
        //状态更新
        initViews();
        ViewVersionMarker.markVersion(this, "5.0.2.2");
    }

    /**
     * Marks the hint as user-set in the helper before applying it; the Internal setter avoids any
     * further bookkeeping.
     */
    public void setCustomHintTextColor(int color) {
        //不再使用系统默认属性
        clearDefaultHintColor();
        setHintTextColorInternal(ColorStateList.valueOf(color));
    }

    public void setCustomHintTextColor(ColorStateList colors) {
        //不再使用系统默认属性
        clearDefaultHintColor();
        setHintTextColorInternal(colors);
    }

    /**
     * @see #setEditTextStyle(ColorStateList, ColorStateList, ColorStateList)
     */
    @Deprecated
    public void setEditTextCursorTint(ColorStateList textCursorTint, PorterDuff.Mode textCursorTintMode) {
        // The tint mode is ignored, and cursor, highlight and handles all receive the same list.
        setEditTextCursorTint(textCursorTint);
    }

    public void setEditTextCursorTint(ColorStateList textCursorTint) {
        setEditTextStyle(textCursorTint, textCursorTint, textCursorTint);
    }

    /**
     * 设置Vedittext的样式
     *
     * @param cursorTint   光标颜色
     * @param highlightTint 高亮颜色
     * @param handleTint   光标头颜色
     */
    public void setEditTextStyle(ColorStateList cursorTint, ColorStateList highlightTint, ColorStateList handleTint) {
        // Remembered so that later theme refreshes in setViewDefaultColor keep these colors
        // instead of theme colors; passing null hands a slot back to the theme.
        mUserSetCursorColor = cursorTint;
        mUserSetHighlightColor = highlightTint;
        mUserSetHandleColor = handleTint;

        // With isFromDefault false, the highlight does not depend on the helper's
        // default-highlight flag; only the similarity check can still skip it.
        setEditTextStyle(cursorTint, highlightTint, handleTint, false);
    }
    /**
     * 设置Vedittext的样式
     *
     * @param cursorTint   光标颜色
     * @param highlightTint 高亮颜色
     * @param handleTint   光标头颜色
     * @param isFromDefault 是否来自默认色
     */
    private void setEditTextStyle(@Nullable ColorStateList cursorTint, @Nullable ColorStateList highlightTint, @Nullable ColorStateList handleTint, boolean isFromDefault) {
        //改变文本光标样式
        setEditTextCursorDrawableTint(cursorTint);
        //不同色时替换高亮颜色
        if (highlightTint != null
                && !VEditTextBaseUtils.isColorSimilar(highlightTint.getDefaultColor(), getCurrentTextColor())
                && (!isFromDefault || mStyleHelper.useDefaultHighlightColor())) {
            // Reached only when the highlight's default color lies more than distance 50 from the
            // current text color, and the caller is not the default path or the helper still uses
            // the default highlight. For example, a black highlight over black text is not
            // applied.
            callSetHighlightColor(highlightTint.getDefaultColor());
        }
        //改变光标头颜色
        setSelectHandleTint(handleTint);
    }

    /**
     * Calls super directly, bypassing the override below, so a theme-driven highlight is not
     * recorded through setHighlightByUser.
     */
    private void callSetHighlightColor(int color){
        super.setHighlightColor(color);
    }

    /**
     * Wraps each int as a single-color ColorStateList, which then goes through the same similarity
     * and default checks.
     */
    private void setEditTextStyle(int cursorColor, int highlightColor, int handleColor, boolean isFromDefault) {
        ColorStateList cursorTint = ColorStateList.valueOf(cursorColor);
        ColorStateList highlightTint = ColorStateList.valueOf(highlightColor);
        ColorStateList handleTint = ColorStateList.valueOf(handleColor);
        setEditTextStyle(cursorTint, highlightTint, handleTint, isFromDefault);
    }
    /**
     * 设置风险类型
     *
     * @param warningType 风险类型
     * @param isAnim 是否播放动效
     */
    public void setVEditTextWarningType(int warningType, boolean isAnim) {
        setVEditTextWarningType(warningType, isAnim, null);
    }

    public void setVEditTextWarningType(int warningType, boolean isAnim, VEditTextAnimationListener listener) {
        //一致状态比较
        if (mStyleHelper.getVEditTextWaringType() == warningType) {
            // An unchanged type returns here, so no helper call or animation happens and the
            // listener is never called.
            return;
        }
        //设置风险类型
        int oldColor = getVbackgroundStrokeColor();
        // The stroke color is read before and after the type change so the helper can go from the
        // old color to the new one. Passing true marks this path as a type change, while the
        // direct stroke setters pass false.
        mStyleHelper.setVEditTextWarningType(warningType);
        int newColor = getVbackgroundStrokeColor();
        // The listener argument is forwarded to the helper.
        mStyleHelper.setVbackgroundStrokeColor(oldColor, newColor, isAnim, true, listener);
    }

    /*设置描边颜色（不播放动画）
     *
     * @param newColor 新描边颜色
     */
    public void setVbackgroundStrokeColor(int newColor) {
        // No animation and no end listener.
        setVbackgroundStrokeColor(newColor, false);
    }

    /*设置描边颜色
     *
     * @param newColor 新描边颜色
     * @param isAnim 是否播放动画
     */
    public void setVbackgroundStrokeColor(int newColor, boolean isAnim) {
        // The starting color is the current focused-state stroke color, or 0 when the helper has
        // no stroke list.
        int oldColor = getVbackgroundStrokeColor();
        setVbackgroundStrokeColor(oldColor, newColor, isAnim);
    }

    /*设置描边颜色
     *
     * @param oldColor 旧描边颜色
     * @param newColor 新描边颜色
     * @param isAnim 是否播放动画
     */
    public void setVbackgroundStrokeColor(int oldColor, int newColor, boolean isAnim) {
        setVbackgroundStrokeColor(oldColor, newColor, isAnim, null);
    }

    /*设置描边颜色
     *
     * @param oldColor 旧描边颜色
     * @param newColor 新描边颜色
     * @param isAnim 是否播放动画
     * @param listener 结束回调
     */
    public void setVbackgroundStrokeColor(int oldColor, int newColor, boolean isAnim
        , VEditTextAnimationListener listener) {
        //设置边颜色
        mStyleHelper.setVbackgroundStrokeColor(oldColor, newColor, isAnim, false, listener);
    }

    /**
     * 设置描边固定显隐
     * 见VEditTextStyleHelper#setVbackgroundStrokeBoundHide(int)
     */
    public void setVbackgroundStrokeBoundHide(int hideFlag) {
        //设置描边显隐
        mStyleHelper.setVbackgroundStrokeBoundHide(hideFlag);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // Null while the EditText constructor is still running; see mStyleHelper.
        if (mStyleHelper != null) {
            mStyleHelper.setBackgroundByUser();
        }
    }

    private void checkFollowColor(){
        // Passes this view as the callback target, along with the current follow-system-color
        // flag.
        VThemeIconUtils.applyFollowSystemColor(mContext,isFollowSystemColor,this);
    }

    /**
     * 获取背景样式信息
     */
    public VBackgroundAttrInfo getBackgroundAttrInfo() {
        // Returns null if called before the helper field is initialized.
        return mStyleHelper == null ? null : mStyleHelper.getBackgroundAttrInfo();
    }

    public float getRomVersion() {
        return RomVersionUtils.getVersion(getContext());
    }

    /**
     * 设置描边宽度
     * @param width 描边宽度
     */
    public void setVbackgroundStrokeWidth(int width) {
        mStyleHelper.setVbackgroundStrokeWidth(width);
    }

    /**
     * 获取描边宽度
     */
    public int getVbackgroundStrokeWidth() {
        return mStyleHelper.getVbackgroundStrokeWidth();
    }

    /**
     * 获取描边固定显隐
     * 见VEditTextStyleHelper#setVbackgroundStrokeBoundHide(int hideFlag)
     */
    public int getVbackgroundStrokeBoundHideFlag() {
        return mStyleHelper.getVbackgroundStrokeBoundHideFlag();
    }

    /**
     * 获取描边颜色
     * 仅获取聚焦状态的颜色，无则取主色
     */
    public int getVbackgroundStrokeColor() {
        ColorStateList colorStateList = mStyleHelper.getVbackgroundStrokeColor();
        if (colorStateList == null) {
            // Returns 0 when there is no stroke list, which is the same value as a transparent
            // stroke.
            return 0;
        }
        // The focused-state color wins over the default. For example, a list with focused red and
        // default gray returns red.
        return colorStateList.getColorForState(new int[]{android.R.attr.state_focused},
                colorStateList.getDefaultColor());
    }

    /**
     * 设置底色
     * @param color 底色
     */
    public void setVbackgroundSolidColor(int color) {
        mStyleHelper.setVbackgroundSolidColor(color);
    }

    /**
     * 设置圆角
     * @param radius
     */
    public void setViewRadius(int radius) {
        mStyleHelper.setViewRadius(radius);
    }

    /**
     * 获取圆角
     */
    public float getViewRadius() {
        return mStyleHelper.getViewRadius();
    }

    /**
     * 为系统圆角背景设置内边距
     */
    public void setBackgroundPadding(int padding, int radius) {
        // Ignored unless the helper reports that the default background is in use, so a custom
        // background keeps its own padding.
        if (! mStyleHelper.isBackgroundUseDefault()) {
            return ;
        }
        mStyleHelper.setBackgroundCustomPadding(padding, radius);
    }

    /**
     * 设置是否为系统圆角背景适配内容Padding
     */
    public void setBackgroundFitContentPadding(boolean isFitContentPadding) {
        mStyleHelper.setBackgroundFitContentPadding(isFitContentPadding);
    }

    /**
     * 获得是否为系统圆角的系统背景适配内容Padding
     */
    public boolean isFitContentPadding() {
        return mStyleHelper.isFitContentPadding();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the night bits after super has handled the new configuration.
        mCurrentUiMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // The helper refreshes its resources first, and then checkFollowColor reapplies the follow
        // colors on top.
        mStyleHelper.onConfigurationChanged();
        checkFollowColor();
    }

    private void initAttr(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes must be loaded before the background defaults, which are read afterwards.
        mStyleHelper.loadFromAttributes(mContext, attrs, defStyleAttr, defStyleRes);

        //获取属性默认参数
        mStyleHelper.loadBgDefaultParams();
    }
    private void initViews() {
        //圆角设置
        mStyleHelper.checkFollowFillet();
        checkFollowColor();
    }

    
    @Override
    public void setHighlightColor(int color) {
        super.setHighlightColor(color);
        //设置高亮颜色
        if (mStyleHelper != null) {
            // Records that the caller chose a highlight color. Theme code avoids this by using
            // callSetHighlightColor instead.
            mStyleHelper.setHighlightByUser();
        }
    }

    /**
     * 设置文字颜色，不标记为用户设置
     * @param color
     */
    public void setTextColorInternal(@ColorInt int color) {
        // Skips the helper notification; the public setTextColor overrides call this first and
        // then notify the helper.
        super.setTextColor(color);
    }

    /**
     * 设置颜色ColorStateList，不标记为用户设置
     * @param list
     */
    public void setTextColorInternal(ColorStateList list) {
        super.setTextColor(list);
    }

    /**
     * 设置提示文字颜色，不标记为用户设置
     * @param colors
     */
    public void setHintTextColorInternal(ColorStateList colors) {
        super.setHintTextColor(colors);
    }

    @Override
    public void setTextColor(int color) {
        // Applies the color first and then marks the text color as user-set, which the helper
        // later reads through useDefaultTextColor.
        setTextColorInternal(color);
        //设置文字颜色
        if (mStyleHelper != null) {
            mStyleHelper.setTextColorByUser();
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        setTextColorInternal(colors);
        //设置文字颜色
        if (mStyleHelper != null) {
            mStyleHelper.setTextColorByUser();
        }
    }

    @Override
    public void setTextCursorDrawable(@Nullable Drawable textCursorDrawable) {
        // setEditTextCursorDrawableTint also goes through this override, so the helper's
        // setTextCursorDrawableByUser is called for tint changes too.
        super.setTextCursorDrawable(textCursorDrawable);
        //设置光标样式
        if (mStyleHelper != null) {
            mStyleHelper.setTextCursorDrawableByUser();
        }
    }

    /**
     * 清除提示字体颜色
     * 不再使用系统默认颜色
     */
    public void clearDefaultHintColor() {
        // Only updates the helper's flag; the hint color itself does not change until a setter is
        // called.
        mStyleHelper.setTextColorHintByUser();
    }

    public boolean isApplyGlobalTheme() {
        // Cached after the first query, so later changes to the global theme setting are not seen
        // by this view.
        if (isApplyGlobalTheme == null) {
            isApplyGlobalTheme = GlobalThemeUtils.isGlobalThemeEnabled(getContext());
        }
        return FlagUtils.isTrue(isApplyGlobalTheme);
    }

    @Override
    public void setViewDefaultColor() {
        // User colors take precedence, then the global theme color, then VEditText theme keys,
        // then the default theme color.
        Context context = mContext;
        //若使用全局颜色并含有该颜色，则只用该颜色刷新
        ColorStateList[] mResultHighCursor = VEditTextBaseUtils.romMergeEditStyle_CursorHighHandleColor
                (context, isApplyGlobalTheme(), new ColorStateList[]{mUserSetCursorColor, mUserSetHighlightColor, mUserSetHandleColor});

        ColorStateList highColor = mResultHighCursor[1];
        // isFromDefault is true, so the highlight is applied only while the helper still uses its
        // default highlight color.
        setEditTextStyle(mResultHighCursor[0],highColor, mResultHighCursor[2],true);

        // Reloads the text, hint and background defaults after the cursor-side colors are set.
        mStyleHelper.loadTextColorDefaultParams();
        mStyleHelper.loadTextColorHintDefaultParams();
        mStyleHelper.loadBgDefaultParams();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Keeps the helper's background padding in step with the new content padding.
        mStyleHelper.updateBackgroundPadding();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        mStyleHelper.updateBackgroundPadding();
    }

    public void setFollowSystemColor(boolean follow) {
        // Re-runs the follow-color pass only when the flag actually changes.
        if (isFollowSystemColor != follow) {
            //使参数变化生效
            this.isFollowSystemColor = follow;
            checkFollowColor();
        }
    }

    public void setFollowSystemFillet(boolean follow) {
        mStyleHelper.setFollowSystemFillet(follow);
    }

    @Override
    public void setMyDynamicColor() {
        //亮色主题
        int mainLightColor = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_MAIN
                , VThemeIconUtils.MAIN_TEXT_LIGHT);
        int hintLightColor = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_MAIN
                , VThemeIconUtils.HINT_LIGHT);
        int accentLightColor = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_MAIN
                , VThemeIconUtils.STROKE_LIGHT);
        int accentMainLightColor = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_ACCENT
                , VThemeIconUtils.ACCENT_LIGHT);
        // Cursor and handles use the light accent color, and the highlight uses it at 35% alpha.
        // The text, hint, stroke and fill changes below each depend on a helper flag.
        setEditTextStyle(accentMainLightColor,VColorUtils.withAlpha(accentMainLightColor, 0.35f),accentMainLightColor, false);
        //文字颜色
        if (mStyleHelper.useDefaultTextColor()) {
            setTextColorInternal(VEditTextBaseUtils.generateStateListColorsByColor(mainLightColor));
        }
        //提示文字颜色
        if (!mStyleHelper.useDefaultTextColorHint()) {
            setHintTextColorInternal(VEditTextBaseUtils.generateStateListColorsByColor(hintLightColor));
        }
        //描边颜色
        if (mStyleHelper.isBackgroundStrokeFollowColor()) {
            mStyleHelper.setVbackgroundStrokeColorInternal(VEditTextUtils.generateStrokeStateListColorsByColor(accentLightColor));
        }
        //底色
        if (mStyleHelper.isBackgroundSolidFollowColor()) {
            mStyleHelper.setVbackgroundSolidColorInternal(accentLightColor);
        }

    }

    @Override
    public void setMyDynamicColorNightMode() {
        //黑色主题
        int mainDarkColor = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_MAIN
                , VThemeIconUtils.MAIN_TEXT_DARK);
        int hintDarkColor = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_MAIN
                , VThemeIconUtils.HINT_DARK);
        int accentDarkColor = VColorUtils.withAlpha(VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_MAIN
                , VThemeIconUtils.MAIN_TEXT_DARK), 0.2f);
        int accentMainDarkColor = VThemeIconUtils.getThemeColor(mContext, VThemeIconUtils.TYPE_ACCENT
                , VThemeIconUtils.ACCENT_DARK);
        // In night mode the highlight gets the accent color at full alpha, unlike the day and
        // system-color paths, which use 35% alpha.
        setEditTextStyle(accentMainDarkColor,accentMainDarkColor,accentMainDarkColor, false);
        if (mStyleHelper.useDefaultTextColor()) {
            setTextColorInternal(VEditTextBaseUtils.generateStateListColorsByColor(mainDarkColor));
        }
        if (!mStyleHelper.useDefaultTextColorHint()) {
            setHintTextColorInternal(VEditTextBaseUtils.generateStateListColorsByColor(hintDarkColor));
        }
        if (mStyleHelper.isBackgroundStrokeFollowColor()) {
            mStyleHelper.setVbackgroundStrokeColorInternal(VEditTextUtils.generateStrokeStateListColorsByColor(accentDarkColor));
        }
        if (mStyleHelper.isBackgroundSolidFollowColor()) {
            mStyleHelper.setVbackgroundSolidColorInternal(accentDarkColor);
        }
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] color) {
        // Cursor and handles use color[2], and the highlight uses color[2] at 35% alpha.
        setEditTextStyle(color[2],VColorUtils.withAlpha(color[2], 0.35f),color[2], false);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] color) {
        // Same as the day variant, but reads color[1].
        setEditTextStyle(color[1],VColorUtils.withAlpha(color[1], 0.35f),color[1], false);
    }

    @Override
    public void setSystemColorRom13AndLess(float systemColor) {
        int color = VThemeIconUtils.getSystemColorRom13();
        // -1 means no system color is available, so the current colors stay unchanged.
        if (color == -1) {
            return;
        }
        setEditTextStyle(color,VColorUtils.withAlpha(color, 0.35f),color, false);
    }
    /**
     * 改变光标的颜色值
     */
    private void setEditTextCursorDrawableTint(@Nullable ColorStateList textCursorTint) {
        // Cursor drawables can only be read and set from API 29. A null tint always re-tints;
        // otherwise the tint is skipped when its default color matches the last one applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (textCursorTint == null || textCursorTint.getDefaultColor() != mCurrentEditTextCursorColor)) {
            Drawable drawable = getTextCursorDrawable();
            drawable = VColorUtils.tintDrawable(drawable, textCursorTint, PorterDuff.Mode.SRC_IN);
            setTextCursorDrawable(drawable);
            // Records -1 for a null tint, so the next non-null tint is never skipped by the
            // equality check unless its color is -1.
            mCurrentEditTextCursorColor = textCursorTint == null ? -1 : textCursorTint.getDefaultColor();
        }
    }

    /**
     * 改变光标头的颜色值
     */
    private void setSelectHandleTint(ColorStateList color) {
        // Each of the three handle drawables is tinted only if it exists; missing ones are left
        // alone.
        if (Build.VERSION.SDK_INT >= 29) {//api 29
            Drawable selectHandleLeftDrawable = getTextSelectHandleLeft();
            Drawable selectHandleRightDrawable =  getTextSelectHandleRight();
            Drawable selectHandleDrawable =  getTextSelectHandle();

            if (selectHandleLeftDrawable != null) {
                selectHandleLeftDrawable = VColorUtils.tintDrawable(selectHandleLeftDrawable, color, PorterDuff.Mode.SRC_IN);
                setTextSelectHandleLeft(selectHandleLeftDrawable);//修改左边弯头颜色，api 29
            }
            if (selectHandleRightDrawable != null) {
                selectHandleRightDrawable = VColorUtils.tintDrawable(selectHandleRightDrawable, color, PorterDuff.Mode.SRC_IN);
                setTextSelectHandleRight(selectHandleRightDrawable);//修改右边弯头颜色，api 29
            }
            if (selectHandleDrawable != null) {
                selectHandleDrawable = VColorUtils.tintDrawable(selectHandleDrawable, color, PorterDuff.Mode.SRC_IN);
                setTextSelectHandle(selectHandleDrawable);//修改中间竖线颜色，api 29
            }
        }
    }



}
