/*
 * Builds a two-layer list-item background: layer 0 holds the card or background shape, layer 1
 * holds a transparent round rect used for the highlight flash, and animated selector components
 * are painted on top of both. View state reaches onStateChange, which decides whether the selector
 * is active. setSelectorActive then either starts the current VSelectorOpacity entering or moves
 * it into the exiting array. draw paints the layers, prunes finished exiting components and paints
 * the rest with getSelectorPaint, whose colour comes from mColor as chosen by
 * updateIndicatorColor. The radius and corner fields are shared by both layer shapes and by the
 * round-rect selector drawing, and every radius or card-colour setter ends in updateDrawable so
 * both layers pick them up.
 */
package com.torviria.widget.vclickdrawable;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.RoundRectDrawable;

import java.io.IOException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 【描述】：列表项点击选择器Drawable，其特点：
 *      1、按压、悬停、选中等状态下显示选择器效果；
 *      2、高亮背景动画；
 *      3、卡片模式，可以设置背景色、圆角、高亮状态点击色；
 * 【接口类型】：公有
 */
public class VListItemSelectorDrawable extends LayerDrawable {
    private static final String TAG = "vclickdrawable_5.0.1.1";
    /**
     * Gates the per-state-change log line in onStateChange and the colour log in setColor.
     */
    private static final boolean DEBUG = LogUtil2.debugEnabled;

    /**
     * Alpha of the pressed-state colour from the last setColor call; it stays 0 until setColor
     * runs.
     */
    private int mPressAlpha = 0;
    /**
     * When false, the selected, active and activated states no longer activate the selector;
     * pressed and hovered still do.
     */
    private boolean isNeedSelectorStateBg = true;
    private Context mContext;

    // Hotspot management.
    private boolean mSelectorActive = false;
    /**
     * Passed to every VSelectorOpacity created in trySelectorEnter; nothing shown here assigns it.
     */
    private boolean mForceSoftware = false;
    private Paint mPaint;
    /**
     * The component for the current active state; it is null while no selector is active.
     */
    private VSelectorOpacity mVivoSelector;
    /**
     * Allocated on the first exit with MAX_SELECTORES slots. Only the first
     * mExitingSelectoresCount entries are live, and the rest are null.
     */
    private VSelectorComponent[] mExitingSelectores;
    private int mExitingSelectoresCount = 0;
    /**
     * The only value of the global animator duration scale setting that
     * isAnimatorDurationScaleDisable treats as animations off.
     */
    private static final String ANIMATION_OFF_VALUE = "0";
    private int customEnterDuration = 0;
    private int customExitDuration = 0;
    private int customDurationType = 0;
    private PathInterpolator customEnterInterpolator;
    private PathInterpolator customExitInterpolator;
    private ColorStateList mDefaultColorList;
    /**
     * Source of the selector paint colour for each state. setColor, updateIndicatorColor and
     * inflate replace it.
     */
    ColorStateList mColor = ColorStateList.valueOf(DEFAULT_COLOR);
    /**
     * Null until a card colour is given (constructor 3 or setBackgroundDrawableColor); until then
     * updateDrawable keeps the background layer the drawable was built with.
     */
    private ColorStateList mCardColorList = null; // 卡片列表背景色列表
    public static final int RADIUS_TYPE_ALL = 1;
    public static final int RADIUS_TYPE_TOP = 2;
    public static final int RADIUS_TYPE_BOTTOM = 3;
    public static final int RADIUS_TYPE_NO = 4; // 不设置圆角
    // 是否跟随系统主题色
    private boolean mFollowSystemColor = VThemeIconUtils.isFollowSystemColor();
    // 是否根据状态变化显示选择器
    private boolean mIsSelectState = true;
    private static final int MAX_SELECTORES = 10;
    public static final int DEFAULT_COLOR = 0xFFF2F2F2;
    public static final int CARD_DEFAULT_COLOR = Color.WHITE; // 默认卡片背景色
    /**
     * Only constructor 3 sets this from the ROM version. Every other constructor leaves it true,
     * so draw always takes the plain draw path for them.
     */
    private boolean mIsOS4_0 = true;
    /**
     * Placeholder until highlightBackgroundInternal replaces it with the current highlight layer,
     * which the animator callbacks then recolour.
     */
    private RoundRectDrawable mColorDrawale = new RoundRectDrawable(0, 0);
    // 高亮出现、消失动画时间
    private final long mHighlightInDuration = 350;
    private final long mHighlightOutDuration = 350;
    /**
     * Highlight colours computed on each highlight call: the chosen colour at alpha 0 and at alpha
     * 0.15.
     */
    private int mHighlightColorStart = 0; // 动画开始颜色
    private int mHighlightColorEnd = 0; // 动画结束颜色
    /**
     * Set by constructors 3 and 4 and refreshed whenever getDefaultHightColor runs.
     */
    protected boolean isApplyGlobalTheme;// 是否应用全局主题
    /**
     * True for constructors 3 and 4, false for constructor 6. The Drawable[] constructor leaves it
     * false.
     */
    protected boolean isCardMode;// 是否是卡片模式

    /**
     * 构造函数1
     * @param context Context
     */
    public VListItemSelectorDrawable(@NonNull Context context) {
        // Picks the click colour resource by ROM version, then goes through constructor 2, which
        // in turn uses constructor 6 with an empty ColorDrawable as the background layer.
        this(context, DrawableUtils.getColor(context,  RomVersionUtils.isOS4(RomVersionUtils.getRomVersion(context)) ?
                R.color.torviria_vclickdrawable_background_rom13_5 : R.color.torviria_vclickdrawable_background_rom15_0));
    }

    /**
     * 构造函数2
     * @param context Context 上下文
     * @param colorId int 默认点击颜色
     */
    public VListItemSelectorDrawable(@NonNull Context context, @ColorInt int colorId) {
        // Wraps the single colour in a ColorStateList and uses a fresh ColorDrawable as the
        // background, so this path is non-card mode.
        this(context, ColorStateList.valueOf(colorId), new ColorDrawable());
    }

    /**
     * 构造函数3
     * @param context Context 上下文
     * @param radius_all 圆角类型
     * @param isSelectState 是否根据状态变化显示选择器
     */
    public VListItemSelectorDrawable(@NonNull Context context, int radius_all, boolean isSelectState) {
        // getDrawables runs twice, so the background and highlight layers are separate
        // RoundRectDrawable instances with the same radius type. mBackgroundDrawable stays null
        // here, so setCardBackgroundColor has no effect on drawables built this way.
        super(new Drawable[]{getDrawables(context, radius_all), getDrawables(context, radius_all)});
        mContext = context;
        mIsSelectState = isSelectState;
        mDefaultRadius = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vclickdrawable_radius);
        // Sets the four corner flags before anything reads them; updateDrawable later copies them
        // into both layers.
        updateRadiusByType(radius_all);
        mIsOS4_0 = RomVersionUtils.isOS4(RomVersionUtils.getRomVersion(context));
        isApplyGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(context);
        // The card colour list gets the card default background resource, and the default click
        // colour list gets the card click resource.
        int cardDefaultColor = DrawableUtils.getColor(context, R.color.torviria_vclickdrawable_card_click_background);
        int cardCurPressColor = DrawableUtils.getColor(context, R.color.torviria_vclickdrawable_card_default_background);
        if(isApplyGlobalTheme) {
            cardCurPressColor = DrawableUtils.getColor(context, R.color.torviria_vclickdrawable_card_click_background_global_theme);
            // A zero colour from the global-theme resource triggers a fallback: a card colour
            // derived by VCardStyleUtils from a global text colour.
            if(cardCurPressColor == 0) {
                int globalRestrainedColor = DrawableUtils.getColor(context, GlobalThemeUtils.getGlobalIdentifier(context, "vigour_text_color_primary_light", "color", "vivo"));
                cardCurPressColor = VCardStyleUtils.getCardColor(context, globalRestrainedColor);
            }
        }
        // No updateDrawable call follows, so the layers from getDrawables stay in place until a
        // radius or card-colour setter rebuilds them.
        mCardColorList = ColorStateList.valueOf(cardCurPressColor);
        mDefaultColorList = ColorStateList.valueOf(cardDefaultColor);
        this.isCardMode = true;
        // 卡片+系统主题色
        updateIndicatorColor(context);
        LogUtil2.debug(TAG, TAG);
    }

    /**
     * 构造函数4
     * @param context Context 上下文
     * @param colorId int 默认高亮状态点击背景色
     * @param cardColorId int 不规则背景色
     */
    public VListItemSelectorDrawable(@NonNull Context context, @ColorInt int colorId,
                                     @ColorInt int cardColorId) {
        // Layer 0 is a plain ColorDrawable in the card colour and layer 1 a transparent round rect
        // with radius 0. mCardColorList stays null, so updateDrawable keeps that ColorDrawable.
        super(new Drawable[]{new ColorDrawable(cardColorId), new RoundRectDrawable(0, 0)});
        // Keeps a reference to layer 0 so setCardBackgroundColor can recolour it in place.
        mBackgroundDrawable = getDrawable(BACKGROUND_DRAWABLE_INDEX);
        mContext = context;
        ColorStateList colorList = ColorStateList.valueOf(colorId);
        if (colorList == null) throw new IllegalArgumentException("VivoListViewSelectorDrawable"
                + " requires a non-null color");
        isApplyGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(context);
        // Under a global theme, both the card colour and the default click colour come from theme
        // resources instead of the two arguments.
        if (isApplyGlobalTheme) {
            setCardBackgroundColor(DrawableUtils.getColor(context, R.color.torviria_vclickdrawable_card_click_background_global_theme));
            colorList = ColorStateList.valueOf(DrawableUtils.getColor(context, R.color.torviria_vclickdrawable_card_click_background));
        }
        mDefaultColorList = colorList;
        isCardMode = true;
        updateIndicatorColor(context);
        LogUtil2.debug(TAG, TAG);
    }

    /**
     * Maps a radius type to a rounded card shape in the card default colour. RADIUS_TYPE_TOP
     * rounds only the top corners and RADIUS_TYPE_BOTTOM only the bottom ones. Any other value,
     * including RADIUS_TYPE_NO, gets radius 0.
     */
    private static Drawable getDrawables(Context context, int radius_all) {
        int curRadius = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vclickdrawable_radius);
        int cardDefaultColor = DrawableUtils.getColor(context, R.color.torviria_vclickdrawable_card_default_background);
        RoundRectDrawable bgDrawable;
        if(radius_all == RADIUS_TYPE_ALL) {
            bgDrawable = new RoundRectDrawable(curRadius, cardDefaultColor);
        } else if(radius_all == RADIUS_TYPE_TOP) {
            bgDrawable = new RoundRectDrawable(curRadius, cardDefaultColor);
            bgDrawable.setCorners(true, true, false, false);
        } else if(radius_all == RADIUS_TYPE_BOTTOM){
            bgDrawable = new RoundRectDrawable(curRadius, cardDefaultColor);
            bgDrawable.setCorners(false, false, true, true);
        } else {
            bgDrawable = new RoundRectDrawable(0, cardDefaultColor);
            bgDrawable.setCorners(false, false, true, true);
        }
        return bgDrawable;
    }

    /**
     * 设置卡片模式下的不规则背景色
     * @param color int 背景色
     */
    public void setCardBackgroundColor(int color) {
        // Acts only when layer 0 is a ColorDrawable captured by constructor 4. Every other
        // constructor leaves mBackgroundDrawable null, so the call does nothing.
        if(mBackgroundDrawable != null && mBackgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) mBackgroundDrawable).setColor(color);
        }
    }


    // 不规则背景色
    private Drawable mBackgroundDrawable;
    /**
     * Radius shared by both layer shapes and by the round-rect selector drawing in draw.
     */
    private int mDefaultRadius; // 当前半径
    /**
     * All four flags start false, which makes isRadius() true and draw use the plain selector
     * path.
     */
    private boolean mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner; // 是否需要圆角
    /**
     * Positions of the layers in the array given to LayerDrawable. Every constructor except the
     * Drawable[] one places the background at 0 and the highlight at 1.
     */
    private static final int BACKGROUND_DRAWABLE_INDEX = 0;
    private static final int HIGHLIGHT_DRAWABLE_INDEX = 1;

    /**
     * 构造函数6
     * @param context Context 上下文
     * @param color ColorStateList 点击颜色
     * @param backgroundDrawable Drawable 背景层
     */
    public VListItemSelectorDrawable(@NonNull Context context,
                                     @NonNull ColorStateList color,
                                     @NonNull Drawable backgroundDrawable) {
        // The caller's drawable becomes layer 0 as is, and layer 1 is a transparent round rect
        // with radius 0 for the highlight.
        super(new Drawable[]{backgroundDrawable, new RoundRectDrawable(0, 0)});
        mContext = context;
        if (color == null) throw new IllegalArgumentException("VivoListViewSelectorDrawable"
                + " requires a non-null color");
        mDefaultColorList = color;
        isCardMode = false;
        updateIndicatorColor(context);
        LogUtil2.debug(TAG, TAG);
    }

    /**
     * Both layers are rebuilt from the current radius, corner flags and card colour. The highlight
     * layer is reset to transparent as part of this.
     */
    private void updateDrawable() {
        // 兼容背景色
        setDrawable(BACKGROUND_DRAWABLE_INDEX, createRectangleShape());
        setDrawable(HIGHLIGHT_DRAWABLE_INDEX, createHighLightShape());
        invalidateSelf();
    }

    /**
     * With no card colour given, the layer built with the drawable (the card colour of constructor
     * 4, the caller's background of constructor 6) stays as it is. On Q and above, a transparent
     * card colour removes the background layer entirely. Otherwise
     * an existing RoundRectDrawable is reused so the layer keeps its identity. A ColorDrawable in
     * that slot is replaced by a new RoundRectDrawable.
     */
    private Drawable createRectangleShape() {
        if (mCardColorList == null) {
            return getDrawable(BACKGROUND_DRAWABLE_INDEX);
        }
        // 透明背景色时不设置背景层
        if (mCardColorList.getDefaultColor() == Color.TRANSPARENT
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        // Reusing the existing RoundRectDrawable means only the default colour of mCardColorList
        // is applied; the colours for other states in the list are ignored.
        RoundRectDrawable drawable = getBackgroundDrawableByLayerId();
        if (drawable == null) {
            drawable = new RoundRectDrawable(mDefaultRadius, mCardColorList.getDefaultColor());
            drawable.setCorners(mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner);
        } else {
            drawable.setRadius(mDefaultRadius);
            drawable.setColor(mCardColorList.getDefaultColor());
            drawable.setCorners(mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner);
        }
        return drawable;
    }

    /**
     * Returns null when layer 0 is a ColorDrawable, another drawable type or empty, which makes
     * createRectangleShape build a new shape.
     */
    private RoundRectDrawable getBackgroundDrawableByLayerId() {
        Drawable drawable = getDrawable(BACKGROUND_DRAWABLE_INDEX);
        if(drawable instanceof RoundRectDrawable) {
            return (RoundRectDrawable)drawable;
        }
        return null;
    }

    /**
     * 设置自定义圆角半径
     * @param radius int
     */
    public void setCustomRadius(int radius) {
        // Only the radius changes; the corner flags stay as set by setRadiusType or the
        // five-argument overload.
        mDefaultRadius = radius;
        updateDrawable();
    }

    /**
     * 通过尺寸资源设置自定义圆角半径
     * @param radiusResId int 圆角半径资源ID
     */
    public void setCustomRadiusResId(int radiusResId) {
        // Needs mContext, which only the context-taking constructors set.
        mDefaultRadius = DrawableUtils.getDimensionPixelSize(mContext, radiusResId);
        updateDrawable();
    }

    /**
     * Returns null for a highlight layer that is not a RoundRectDrawable, which makes
     * highlightBackgroundInternal return false.
     */
    private RoundRectDrawable getHighLightDrawableByLayerId() {
        Drawable drawable = getDrawable(HIGHLIGHT_DRAWABLE_INDEX);
        if(drawable instanceof RoundRectDrawable) {
            return (RoundRectDrawable)drawable;
        }
        return null;
    }

    /**
     * Writes the drawable back into layer 1 and invalidates. The animator callbacks call it on
     * every frame so each new colour is redrawn.
     */
    private void setHighLightDrawableByLayerId(Drawable drawable) {
        setDrawable(HIGHLIGHT_DRAWABLE_INDEX, drawable);
        invalidateSelf();
    }

    /**
     * Reusing the current instance keeps it identical to mColorDrawale, so a running highlight
     * animation keeps recolouring the live layer. The colour is reset to transparent here.
     */
    private Drawable createHighLightShape() {
        RoundRectDrawable drawable = getHighLightDrawableByLayerId();
        if (drawable == null) {
            drawable = new RoundRectDrawable(mDefaultRadius, Color.TRANSPARENT);
            drawable.setCorners(mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner);
        } else {
            drawable.setRadius(mDefaultRadius);
            drawable.setColor(Color.TRANSPARENT);
            drawable.setCorners(mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner);
        }
        return drawable;
    }

    /**
     * 设置自定义圆角半径
     * @param radius int 圆角半径
     * @param leftTopCorner boolean 是否左上角圆角
     * @param rightTopCorner boolean 是否右上角圆角
     * @param rightBottomCorner boolean 是否右下角圆角
     * @param leftBottomCorner boolean 是否左下角圆角
     */
    public void setCustomRadius(final int radius, boolean leftTopCorner,
                                boolean rightTopCorner,
                                boolean rightBottomCorner, boolean leftBottomCorner) {
        mDefaultRadius = radius;
        mLeftTopCorner = leftTopCorner;
        mRightTopCorner = rightTopCorner;
        mRightBottomCorner = rightBottomCorner;
        mLeftBottomCorner = leftBottomCorner;
        updateDrawable();
    }

    /**
     * Leaves mContext null, mColor at DEFAULT_COLOR and every corner flag false.
     */
    public VListItemSelectorDrawable(@NonNull Drawable[] layers) {
        super(layers);
    }

    /**
     * Scales only the alpha byte. For example, 0x80FF0000 with f 0.5 gives alpha 128 × 0.5 = 64,
     * so the result is 0x40FF0000.
     */
    private int getDisableColor(int color, float f) {
        int alpha = Color.alpha(color);
        float a = (float) ((int) (alpha * f));
        return (0xffffff & color) | (((int) a) << 24);
    }

    /**
     * The outline is the full bounds rectangle, whatever corners are rounded. A drawable alpha of
     * 255 maps to an outline alpha of 1.0.
     */
    @Override
    public void getOutline(@NonNull Outline outline) {
        outline.setRect(getBounds());
        outline.setAlpha(getAlpha() / 255.0f);
    }

    /**
     * The Paint is created once and shared. Its colour is refreshed on every call for the current
     * state, falling back to DEFAULT_COLOR, and a colour filter set earlier stays on it.
     */
    @NonNull
    public Paint getSelectorPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
        }

        final int newColor = mColor.getColorForState(getState(), DEFAULT_COLOR);
        mPaint.setColor(newColor);

        return mPaint;
    }

    /**
     * Always true, so the view passes every state change to onStateChange.
     */
    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Each live selector component, active or exiting, is told about the new bounds before the
     * redraw is requested.
     */
    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);

        final VSelectorComponent target = mVivoSelector;
        if (target != null) {
            // When the bounds change, reset the selector component.
            target.onBoundsChange();
        }

        final int count = mExitingSelectoresCount;
        final VSelectorComponent[] ripples = mExitingSelectores;
        for (int i = 0; i < count; i++) {
            ripples[i].onBoundsChange();
        }

        invalidateSelf();
    }

    /**
     * Ends the active component's animation but keeps the object, and discards every exiting
     * component.
     */
    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();

        final VSelectorOpacity hotspot = mVivoSelector;
        if (hotspot != null) {
            hotspot.end();
        }

        cancelExitingSelectores();
    }

    /**
     * Hiding drops every component and clears the active flag. Becoming visible again re-enters an
     * active selector and then jumps it to its end state, so no enter animation plays.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        final boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            clearHotspots();
        } else if (changed) {
            if (mSelectorActive) {
                trySelectorEnter();
            }

            jumpToCurrentState();
        }
        return changed;
    }

    @Override
    public int getOpacity() {
        // Worst-case scenario.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Not supported, use opacity.
    }

    /**
     * The filter affects only the selector paint, not the two layers below it.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        getSelectorPaint().setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * state_active counts as selected. All other states not listed here are ignored.
     */
    @Override
    public boolean onStateChange(@NonNull int[] stateSet) {
        boolean enabled = false;
        boolean focused = false;
        boolean pressed = false;
        boolean hovered = false;
        boolean selected = false;
        boolean activated = false;
        for (final int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused) {
                focused = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            } else if (state == android.R.attr.state_hovered) {
                hovered = true;
            } else if (state == android.R.attr.state_selected ||
                    state == android.R.attr.state_active) {
                selected = true;
            } else if (state == android.R.attr.state_activated) {
                activated = true;
            }
        }
        if(DEBUG) {
            LogUtil2.debug(TAG, "enabled:" + enabled + " focused:" + focused
                    + " pressed:" + pressed + " hovered:" + hovered
                    + " selected:" + selected + " activated:" + activated
                    + " color:" + Integer.toHexString(mColor.getColorForState(getState(), DEFAULT_COLOR))
            );
        }
        // For example, enabled plus pressed activates the selector, and pressed without enabled
        // does not. Selected or activated count only while isNeedSelectorStateBg is true. When
        // mIsSelectState is false, the selector stays as it was.
        if(mIsSelectState) {
            setSelectorActive(
                          ((enabled && pressed)
                        || (enabled && hovered)
                        || (enabled && selected && isNeedSelectorStateBg)
                        || (enabled && activated && isNeedSelectorStateBg)
                ));
        }
        // The returned flag reflects only whether the layers changed.
        return super.onStateChange(stateSet);
    }

    @Override
    public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser,
                        @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Attributes are read before the layers inflate. The click colour is applied after them so
        // it wins over the colour set in the constructor, and the array is recycled last.
        final TypedArray a = obtainAttributes(r, theme, attrs, R.styleable.ColorDrawable);
        setPaddingMode(PADDING_MODE_STACK);

        super.inflate(r, parser, attrs, theme);
        updateStateFromTypedArray(a);
        a.recycle();
    }

    /**
     * Returns a {@link TypedArray} holding the attribute values in
     * <var>set</var> that are listed in <var>attrs</var>, styled by
     * <var>theme</var> if it is non-{@code null}.
     *
     * @param res the resources in which set is being inflated
     * @param theme specified theme, or {@code null} to invoke
     *            {@link Resources#obtainAttributes(AttributeSet, int[])}
     * @param set base set of attribute values
     * @param attrs desired set of attribute values
     * @return a typed array holding the desired attribute values
     * @see Resources#obtainAttributes(AttributeSet, int[])
     * @see Resources.Theme#obtainStyledAttributes(AttributeSet, int[], int, int)
     */
    @NonNull
    public static TypedArray obtainAttributes(@NonNull Resources res,
                                              @Nullable Resources.Theme theme, @NonNull AttributeSet set, @NonNull int[] attrs) {
        // Without a theme the attributes are resolved unstyled; with one they are resolved with no
        // default style attribute or resource.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        } else {
            return theme.obtainStyledAttributes(set, attrs, 0, 0);
        }
    }

    /**
     * Posts the delayed highlight reset to the main thread.
     */
    @NonNull
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Only a real transition acts, so repeated state changes with the same result neither restart
     * nor duplicate a component.
     */
    private void setSelectorActive(boolean active) {
        if (mSelectorActive != active) {
            mSelectorActive = active;
            if (active) {
                trySelectorEnter();
            } else {
                trySelectorExit();
            }
        }
    }

    /**
     * Once MAX_SELECTORES components are still exiting, no component is entered, so a new press
     * shows nothing until draw prunes finished ones. An existing component is reused, for example
     * after setVisible, and the custom enter settings are reapplied before setup and enter.
     */
    private void trySelectorEnter() {
        if (mExitingSelectoresCount >= MAX_SELECTORES) {
            // 退出中的选择器已达上限，不再新建
            return;
        }

        if (mVivoSelector == null) {
            mVivoSelector = new VSelectorOpacity(this, mForceSoftware);
        }

        mVivoSelector.setCustomEnterDuration(customEnterDuration);
        mVivoSelector.setCustomEnterInterpolator(customEnterInterpolator);
        mVivoSelector.setCustomDurationType(customDurationType);

        mVivoSelector.setup();
        mVivoSelector.enter();
    }

    /**
     * The active component joins the exiting array with the custom exit settings and is released.
     * This lets a later press start a new component while the old one fades out.
     */
    private void trySelectorExit() {
        if (mVivoSelector != null) {
            if (mExitingSelectores == null) {
                mExitingSelectores = new VSelectorComponent[MAX_SELECTORES];
            }
            mExitingSelectores[mExitingSelectoresCount++] = mVivoSelector;

            if (mVivoSelector != null) {
                mVivoSelector.setCustomExitDuration(customExitDuration);
                mVivoSelector.setCustomExitInterpolator(customExitInterpolator);
                mVivoSelector.setCustomDurationType(customDurationType);
            }

            mVivoSelector.exit();
            mVivoSelector = null;
        }
    }

    /**
     * Layers are drawn first so the selector sits on top, and finished components are pruned
     * before counting what is left to draw.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        pruneSelectores();

        int count = mExitingSelectoresCount;
        if (mVivoSelector == null && count <= 0) {
            return;
        }

        final Paint p = getSelectorPaint();
        if (count > 0) {
            final VSelectorComponent[] ripples = mExitingSelectores;
            for (int i = 0; i < count; i++) {
                // The plain path is taken when no corner is rounded or when the OS4 flag is set.
                // Otherwise, for example with RADIUS_TYPE_TOP on a newer ROM, the component is
                // drawn as a round rect using mDefaultRadius and only the top corner flags set.
                if(isRadius() || mIsOS4_0) {
                    ripples[i].draw(canvas, p);
                } else {
                    ripples[i].drawRoundRect(canvas, p, mDefaultRadius, mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner);
                }
            }
        }
        // The active component is drawn after the exiting ones, so it paints over them.
        if (mVivoSelector != null) {
            if(isRadius() || mIsOS4_0) {
                mVivoSelector.draw(canvas, p);
            } else {
                mVivoSelector.drawRoundRect(canvas, p, mDefaultRadius, mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner);
            }
        }
    }

    /**
     * Ends each exiting component and nulls its slot so nothing stays referenced. When the array
     * was never allocated, the count is 0 and the loop does not run.
     */
    private void cancelExitingSelectores() {
        final int count = mExitingSelectoresCount;
        final VSelectorComponent[] ripples = mExitingSelectores;
        for (int i = 0; i < count; i++) {
            ripples[i].end();
        }
        if (ripples != null) {
            Arrays.fill(ripples, 0, count, null);
        }
        mExitingSelectoresCount = 0;
        invalidateSelf(false);
    }

    /**
     * Both overloads end in the plain LayerDrawable invalidation.
     */
    @Override
    public void invalidateSelf() {
        invalidateSelf(true);
    }

    public void invalidateSelf(boolean invalidateMask) {
        super.invalidateSelf();
    }

    /**
     * Compacts the live components in place and keeps their order. For example, with [A done, B
     * running, C done] and count 3, B moves to slot 0, slots 1 and 2 become null, and the count
     * becomes 1.
     */
    private void pruneSelectores() {
        final VSelectorComponent[] ripples = mExitingSelectores;
        final int count = mExitingSelectoresCount;
        int copyTo = 0;
        for (int i = 0; i < count; i++) {
            if (!ripples[i].hasFinishedExit()) {
                ripples[copyTo++] = ripples[i];
            }
        }
        for (int i = copyTo; i < count; i++) {
            ripples[i] = null;
        }
        mExitingSelectoresCount = copyTo;
    }

    /**
     * The active flag is cleared only when a component existed, so the next state change that
     * computes active will enter a fresh one.
     */
    private void clearHotspots() {
        if (mVivoSelector != null) {
            mVivoSelector.end();
            mVivoSelector = null;
            mSelectorActive = false;
        }

        cancelExitingSelectores();
    }

    /**
     * A missing click_color attribute leaves mColor as the constructor set it.
     */
    private void updateStateFromTypedArray(TypedArray a) throws XmlPullParserException {
        final ColorStateList color = a.getColorStateList(R.styleable.ColorDrawable_click_color);
        if (color != null) {
            mColor = color;
        }
    }

    // 自定义卡片背景色
    public void setBackgroundDrawableColor(ColorStateList color) {
        mCardColorList = color;
        updateDrawable();
    }

    /**
     * Looks up the pressed colour for mPressAlpha. For example, a list that maps pressed to
     * 0x33000000 gives 51, and a single-colour list gives its own alpha. The paint picks up the
     * new colour at the next draw.
     */
    public void setColor(final ColorStateList color) {
        if (color == null) {
            throw new IllegalArgumentException("color cannot be null");
        }

        mColor = color;
        int[] arr = {android.R.attr.state_pressed};

        int pressColor = color.getColorForState(arr, color.getDefaultColor());

        mPressAlpha = Color.alpha(pressColor);

        if (DEBUG) {
            LogUtil2.debug(TAG, "pressColor:" +
                    Integer.toHexString(pressColor) + "  mPressAlpha:" + mPressAlpha + " this:" + this);
        }
        invalidateSelf();
    }

    /**
     * These custom settings are read only when trySelectorEnter or trySelectorExit runs, so a
     * component already animating keeps its old values.
     */
    public void setCustomEnterDuration(int customEnterDuration) {
        this.customEnterDuration = customEnterDuration;
    }

    public void setCustomExitDuration(int customExitDuration) {
        this.customExitDuration = customExitDuration;
    }

    public void setCustomDurationType(int customDurationType) {
        this.customDurationType = customDurationType;
    }

    public void setCustomEnterInterpolator(PathInterpolator customEnterInterpolator) {
        this.customEnterInterpolator = customEnterInterpolator;
    }

    public void setCustomExitInterpolator(PathInterpolator customExitInterpolator) {
        this.customExitInterpolator = customExitInterpolator;
    }

    @Override
    public void setPaddingMode(int mode) {
        super.setPaddingMode(mode);
    }

    /**
     * Returns 0 until setColor has run at least once.
     */
    public int getPressAlpha() {
        return mPressAlpha;
    }

    public ColorStateList getColor() {
        return mColor;
    }

    /**
     * 设置圆角类型
     * @param curRadiusType int 圆角类型，只有4种（全、上、下、无）
     */
    public void setRadiusType(int curRadiusType) {
        updateRadiusByType(curRadiusType);
        updateDrawable();
    }

    /**
     * Any unknown type behaves like RADIUS_TYPE_NO, with all four flags false.
     */
    private void updateRadiusByType(int curRadiusType) {
        switch (curRadiusType) {
            case RADIUS_TYPE_ALL: {
                mLeftTopCorner = true;
                mRightTopCorner = true;
                mRightBottomCorner = true;
                mLeftBottomCorner = true;
                break;
            }
            case RADIUS_TYPE_TOP: {
                mLeftTopCorner = true;
                mRightTopCorner = true;
                mRightBottomCorner = false;
                mLeftBottomCorner = false;
                break;
            }
            case RADIUS_TYPE_BOTTOM: {
                mLeftTopCorner = false;
                mRightTopCorner = false;
                mRightBottomCorner = true;
                mLeftBottomCorner = true;
                break;
            }
            default: {
                mLeftTopCorner = false;
                mRightTopCorner = false;
                mRightBottomCorner = false;
                mLeftBottomCorner = false;
                break;
            }
        }
    }

    /**
     * @return boolean 是否四个角都不需要圆角
     */
    private boolean isRadius() {
        return !mLeftTopCorner && !mRightTopCorner && !mRightBottomCorner && !mLeftBottomCorner;
    }

    /**
     * 使用默认高亮色显示高亮背景动画
     */
    public boolean highlightBackgroundInternal() {
        return highlightBackgroundInternal(0);
    }

    /**
     * 显示高亮背景动画
     * @param colorId int 高亮颜色，为0时使用默认高亮色
     * @return boolean 是否执行了高亮
     */
    public boolean highlightBackgroundInternal(@ColorInt int colorId) {
        if(colorId == 0) {
            colorId = getDefaultHightColor();
        }
        // For example, colour 0xFF3366CC gives a start of 0x003366CC and an end of 0x263366CC,
        // since 0.15 × 255 = 38.25, which truncates to 38 (0x26).
        mHighlightColorStart = getColorWithAlpha(0, colorId);
        mHighlightColorEnd = getColorWithAlpha(0.15f, colorId);
        this.mColorDrawale = getHighLightDrawableByLayerId();
        // 根据系统动画开关进行判定
        boolean animatorDurationScaleDisable = isAnimatorDurationScaleDisable();
        LogUtil2.debug(TAG, "highlightBackgroundInternal: animatorDurationScaleDisable = " + animatorDurationScaleDisable + ";" +
                "mHighlightColorStart = " + mHighlightColorStart + ";mHighlightColorEnd = " + mHighlightColorEnd + ";mColorDrawale = " + mColorDrawale);
        if(this.mColorDrawale == null) {
            return false;
        }
        // With animations off, the end colour shows at once and a main-thread post restores
        // transparency after the same 700 ms the two animated phases would take.
        if(animatorDurationScaleDisable) {
            // 动画关闭时直接显示高亮色，延迟后恢复透明
            this.mColorDrawale.setColor(mHighlightColorEnd);
            setHighLightDrawableByLayerId(this.mColorDrawale);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VListItemSelectorDrawable.this.mColorDrawale.setColor(Color.TRANSPARENT);
                    setHighLightDrawableByLayerId(VListItemSelectorDrawable.this.mColorDrawale);
                }
            }, 700L);
        } else {
            // 进入动画（0->最end）
            PathInterpolator pathInterpolatorIn = new PathInterpolator(0.25f, 0.1f, 0.25f, 0.1f);
            // ofArgb interpolates all four channels, so the flash fades in from the same RGB at
            // alpha 0.
            ValueAnimator alphaInAnimator = ValueAnimator.ofArgb(mHighlightColorStart, mHighlightColorEnd);
            alphaInAnimator.setInterpolator(pathInterpolatorIn);
            alphaInAnimator.setDuration(mHighlightInDuration);
            alphaInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentColor = (int) animation.getAnimatedValue();
                    VListItemSelectorDrawable.this.mColorDrawale.setColor(currentColor);
                    setHighLightDrawableByLayerId(VListItemSelectorDrawable.this.mColorDrawale);
                }
            });
            alphaInAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel the layer goes straight back to transparent, so no half-faded
                    // highlight stays visible.
                    if(VListItemSelectorDrawable.this.mColorDrawale != null) {
                        VListItemSelectorDrawable.this.mColorDrawale.setColor(Color.TRANSPARENT);
                        setHighLightDrawableByLayerId(VListItemSelectorDrawable.this.mColorDrawale);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // 退出动画（最end->透明）
            PathInterpolator pathInterpolatorOut = new PathInterpolator(0.33f, 0.f, 0.67f, 1.f);
            // Runs the reverse range and ends at alpha 0. Its end callback also sets the layer to
            // fully transparent.
            ValueAnimator alphaOutAnimator = ValueAnimator.ofArgb(mHighlightColorEnd, mHighlightColorStart);
            alphaOutAnimator.setInterpolator(pathInterpolatorOut);
            alphaOutAnimator.setDuration(mHighlightOutDuration);
            alphaOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentColor = (int) animation.getAnimatedValue();
                    VListItemSelectorDrawable.this.mColorDrawale.setColor(currentColor);
                    setHighLightDrawableByLayerId(VListItemSelectorDrawable.this.mColorDrawale);
                }
            });
            alphaOutAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if(VListItemSelectorDrawable.this.mColorDrawale != null) {
                        VListItemSelectorDrawable.this.mColorDrawale.setColor(Color.TRANSPARENT);
                        setHighLightDrawableByLayerId(VListItemSelectorDrawable.this.mColorDrawale);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if(VListItemSelectorDrawable.this.mColorDrawale != null) {
                        VListItemSelectorDrawable.this.mColorDrawale.setColor(Color.TRANSPARENT);
                        setHighLightDrawableByLayerId(VListItemSelectorDrawable.this.mColorDrawale);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Sequential play makes the out phase start only after the in phase ends. Each call
            // creates and starts a new set.
            hidlightInOut = new AnimatorSet();
            hidlightInOut.playSequentially(alphaInAnimator, alphaOutAnimator);
            hidlightInOut.start();
        }
        return true;
    }

    private AnimatorSet hidlightInOut;

    /**
     * @return int 当前全局主题色兼容高亮色
     */
    private int getDefaultHightColor() {
        int curItemHighlightColor = 0;
        // 为了兼容全局主题
        // 是否应用全局主题属性变量
        isApplyGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(mContext);
        if(isApplyGlobalTheme) {
            curItemHighlightColor = DrawableUtils.getIdentifier(mContext,"color_list_item_background_highlight", "color", "vivo");
        }
        if (!DrawableUtils.isValidResId(curItemHighlightColor)) {
            if(RomVersionUtils.getRomVersion(mContext) >= 15.f) {
                curItemHighlightColor = R.color.torviria_vclickdrawable_item_high_light_background_rom15_0;
            } else {
                curItemHighlightColor = R.color.torviria_vclickdrawable_item_high_light_background_rom13_5;
            }
        }
        return DrawableUtils.getColor(mContext, curItemHighlightColor);
    }

    /**
     * @param alpha float 透明度
     * @param color int 遮盖的颜色
     * @return int 颜色值
     */
    private int getColorWithAlpha(float alpha, int color) {
        int alphaColor = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = color & 0xffffff;
        int curColor = alphaColor + rgb;
        return curColor;
    }

    /**
     * 设置是否跟随系统主题色变化
     * @param context Context 上下文
     * @param curFollowSystemColor boolean 是否跟随主题色变化
     */
    public void setFollowSystemColor(Context context, boolean curFollowSystemColor) {
        if(mFollowSystemColor != curFollowSystemColor) {
            mFollowSystemColor = curFollowSystemColor;
            updateIndicatorColor(context);
        }
    }

    /**
     * Turning this off freezes the selector in its current state; it does not clear an active one.
     */
    public void setSelectState(boolean selectState) {
        this.mIsSelectState = selectState;
    }

    /**
     * Takes effect at the next state change, not immediately.
     */
    public void setNeedSelectorStateBg(boolean needSetBg) {
        isNeedSelectorStateBg = needSetBg;
    }

    /**
     * 根据是否跟随系统主题色更新点击颜色
     * @param context Context 上下文
     */
    public void updateIndicatorColor(final Context context) {
        VThemeIconUtils.applySystemColor(context, mFollowSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorRom13AndLess(float systemVersion) {
                setColor(mDefaultColorList);
            }

            @Override
            public void setSystemColorByDayModeRom14(@NonNull int[] colors) {
                setColor(ColorStateList.valueOf(colors[12]));
            }

            @Override
            public void setSystemColorNightModeRom14(@NonNull int[] colors) {
                setColor(ColorStateList.valueOf(colors[6]));
            }

            @Override
            public void setViewDefaultColor() {
                if(GlobalThemeUtils.isApplyGlobalTheme(context)) {
                    int rom13_5;
                    if(mIsOS4_0) {
                        rom13_5 = R.color.torviria_vclickdrawable_background_rom13_5;
                    } else {
                        rom13_5 = R.color.torviria_vclickdrawable_background_rom15_0;
                    }
                    try {
                        // The decoded bitmap is cached and reused on later calls. If decoding
                        // returns null, reading its size throws, the catch below uses the
                        // fallback, and decoding is retried next time.
                        if(mGlobalThemeBitmap == null) {
                            int currentColorId = GlobalThemeUtils.getGlobalResId(mContext, R.color.torviria_vclickdrawable_background_rom13_5,
                                    true,"vigour_preference_unround_bg_selected_light", "drawable", "vivo");
                            mGlobalThemeBitmap = BitmapFactory.decodeResource(mContext.getResources(), currentColorId);
                        }
                        int colorValue = getCentralPixelColorFromBitmap(mGlobalThemeBitmap);
                        setColor(ColorStateList.valueOf(colorValue));
                    } catch (Exception ex) {
                        LogUtil2.error(TAG,"vigour_preference_unround_light not found:", ex);
                        int curCurrentColorId = GlobalThemeUtils.getGlobalColorResId(context, rom13_5,
                                true,"vigour_color_list_selector_background");
                        ColorStateList colorList = DrawableUtils.getColorStateList(context, curCurrentColorId);
                        setColor(colorList);
                    }
                } else {
                    setColor(mDefaultColorList);
                }
            }
        });
    }

    private Bitmap mGlobalThemeBitmap;

    /**
     * The centre is computed by rounding half the size. For example, width 100 gives x 50 and
     * width 3 gives 2, but width 1 gives 1, which lies outside the bitmap, so getPixel fails and
     * the caller's fallback runs.
     */
    private int getCentralPixelColorFromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int centerX = Math.round(width / 2f);
        int centerY = Math.round(height / 2f);
        final int color = getPixelColorAtPoint(bitmap, centerX, centerY);
        LogUtil2.info(TAG, "getCentralPixelColorFromBitmap title pixelValue:" + Integer.toHexString(color));
        // Now color contains the pixel value at (x, y) coordinates
        return color;
    }

    /**
     * Any failure is rethrown as a RuntimeException, which the catch in updateIndicatorColor
     * handles.
     */
    private int getPixelColorAtPoint(Bitmap bitmap, int x, int y) {
        try {
            return bitmap.getPixel(x, y);
        } catch (final Exception exp) {
            throw new RuntimeException("Failed to read pixel color from bitmap");
        }
    }

    /**
     * Only writes a debug log.
     */
    private void init() {
        LogUtil2.debug(TAG, "init");
    }

    /**
     * True only for the exact string "0". A missing setting or a string such as "0.0" counts as
     * animations on.
     */
    private boolean isAnimatorDurationScaleDisable() {
        String value = Settings.Global.getString(mContext.getContentResolver(), "animator_duration_scale");
        return TextUtils.equals(ANIMATION_OFF_VALUE, value);
    }

    /**
     * 兼容接口{@link LayerDrawable#setDrawableByLayerId(int, Drawable)}
     * @param index int 图层ID
     * @param drawable Drawable
     * @return boolean 是否更新成功
     */
    @Override
    public boolean setDrawableByLayerId(int index, Drawable drawable) {
        return super.setDrawableByLayerId(index, drawable);
    }
}
