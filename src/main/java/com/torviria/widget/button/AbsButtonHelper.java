/*
 * Keeps the appearance and behavior state behind a custom button view and paints it: colors,
 * corner radii, stroke width, icon and title children, and press, appear and selection animations.
 * initButtonView has to run first, since it stores the root view and builds the title and icon
 * views, or reuses the root as the title when it is a plain Button; initButtonAttr then configures
 * those views from styled attributes and theme colors. updateColorAndFillet re-derives stroke,
 * fill and text colors from the system palette through VThemeIconUtils callbacks and then remaps
 * the corner radii. onDrawHelper reads those same fields on each draw to paint a fill, an outline,
 * text only or a progress background, using one shared Paint and Path. Press animations and
 * state-button color animations write the same fields frame by frame and invalidate the view, so
 * every setter here feeds the next draw.
 */
package com.torviria.widget.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.PathUtils;
import com.torviria.core.utils.LayoutDirectionUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DpUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.FontWeightUtils;
import com.torviria.resmap.ResMapManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

/**
 * Every method works on the one root view stored by initButtonView, and most of them use mView
 * without a null check, so that call has to come before any setter that invalidates. Several
 * methods are empty in this class, such as clickAnimAlphaUpdate, setProgress,
 * destroyDownLoadHandler and initAccessibilityDelegate, and only do something when a subclass
 * overrides them.
 */
public class AbsButtonHelper {

    /**
     * Log tag for every LogUtil2 call in this class; most debug messages are only built when
     * LogUtil2.sDebug is set.
     */
    protected static final String TAG = "vbutton_5.0.2.1";

    public static final int NIGHT = 1;
    public static final int LIGHT = 2;
    public static final int AUTO = 0;

    /**
     * Background styles read by onDrawHelper: DRAW_NONE only tints the title, DRAW_STROKE draws an
     * inset rounded outline, DRAW_FILL fills a rounded rectangle, and DRAW_DOWN draws a gray track
     * with a progress fill on top.
     */
    public static final int DRAW_NONE = 1;
    public static final int DRAW_STROKE = 2;
    public static final int DRAW_FILL = 3;
    public static final int DRAW_DOWN = 4;

    /**
     * Bit flags tested with a bitwise AND in the press animators: ANIM_SCALE scales the root view
     * and animates the stroke width, and ANIM_ALPHA hands each frame to clickAnimAlphaUpdate.
     */
    public static final int ANIM_SCALE = 0x1;

    public static final int ANIM_ALPHA = 0x1 << 1;

    public static final int ANIM_SHADOW = 0x1 << 2;

    /**
     * Selection-style state button. Its value 5 is binary 101, so (ANIM_STATE & ANIM_SCALE) is
     * non-zero; animateDown and animateUp return before any bit test whenever mAnimType equals
     * ANIM_STATE, so that overlap never triggers scaling.
     */
    public static final int ANIM_STATE = 5;

    /**
     * Throttle window in milliseconds for isFastClick, compared against differences of
     * System.currentTimeMillis().
     */
    protected static final long MIN_CLICK_DELAY = 250;

    // 控件外层容器
    protected View mView;

    private LinearLayout mTitleLayout;

    // 图标view
    protected ImageView mVButtonIconView;
    //自定义图标view
    protected View mVCustomIconView;
    // 字体view
    protected TextView mVButtonTitleView;
    //副标题View
    private TextView mVSubTitleView;

    protected Context mContext;
    /**
     * Font-size limit level passed to FontSizeLimitUtils; -1 means no limit, and setTextFont and
     * setLimitFontSize skip the rescale in that case.
     */
    protected int mLimitFontSize;
    /**
     * Set once setEnableColor is called, so that initButtonEnableAlpha, which runs at the start of
     * every draw, stops replacing mEnableAlpha with its day or night default.
     */
    protected boolean mHasCustomEnableAlpha;
    protected float mEnableAlpha = 0.3f;
    /**
     * Root-view alpha while enabled, read from android:alpha; it is also the resting alpha that
     * the press animators start from and return to through clickAnimDownAlpha.
     */
    protected float mDefaultAlpha = 1.0f;
    protected int mDrawType = DRAW_STROKE;
    protected int mStrokeColor;
    protected int mDefaultStrokeColor;

    /**
     * Stroke width actually painted by the DRAW_STROKE branch. The press animators move it between
     * mStrokeWidth and mStrokeScaleWidth, while mStrokeWidth keeps the configured value used for
     * the outline's inset.
     */
    protected float mCurrentStrokeWidth;
    protected float mStrokeWidth;

    /**
     * Uniform corner radius in pixels. onDrawHelper compares it with the shorter side to choose
     * between per-corner radii and a PathUtils path, and both the capsule rule and the
     * system-level remapping rewrite it.
     */
    protected int mFillet;

    /**
     * Radii as configured by attributes or setFillet. updateFillet restores the current radii from
     * these at the default level, and setSingleFillet matches against them, so every level change
     * starts from the configured values rather than from the previous level's result.
     */
    protected int mDefaultLeftTopRadius;
    protected int mDefaultLeftBottomRadius;
    protected int mDefaultRightTopRadius;
    protected int mDefaultRightBottomRadius;

    protected int mDefaultFillet;

    /**
     * Radii actually drawn; they can differ from the defaults after updateFillet or after
     * setTextFont's capsule rule.
     */
    protected int mLeftTopRadius;
    protected int mLeftBottomRadius;
    protected int mRightTopRadius;
    protected int mRightBottomRadius;

    /**
     * Width used by onDrawDownLoadButton instead of the canvas width. It stays 0 until
     * setViewWidth is called, and with 0 the track and progress paths have no width.
     */
    private int mViewWidth;
    /**
     * Target scale of the pressed state; 0.9 unless the scaleX and scaleY attributes say
     * otherwise.
     */
    protected float mScaleX;
    protected float mScaleY;

    /**
     * Title text size in pixels as read from android:textSize; setTextFont divides and rescales it
     * when a font-size limit applies.
     */
    protected float mDefaultSize;
    /**
     * Child index of the built-in icon inside the root LinearLayout, remembered so
     * setCustomIconView can insert a custom icon at the same position.
     */
    private int mVButtonIconViewIndex;

    private int mSubTitleColor;
    protected int mDefaultStrokeColorResourceId;
    protected int mDefaultFillColorResourceId;
    protected int mDefaultTextColorResourceId;
    /**
     * Passed to VThemeIconUtils.setSystemColorOS4 as 1 or 0; changing it through
     * setFollowNightSystemColor has no effect until updateColorAndFillet runs again.
     */
    private boolean mFollowNightSystemColor;
    protected Resources mDefaultResources;
    /**
     * System font scale captured by setTextFont while it temporarily swaps the configuration; it
     * stays 1.0 when no font-size limit is set.
     */
    protected float mSystemFontScale = 1.0f;

    protected int mFillColor;
    protected int mDefaultFillColor;

    protected int mDefaultTextColor;

    protected int mTextColor;
    protected ColorStateList mDefaultTextColorStateList;
    protected ColorStateList mTextColorStateList;
    /**
     * Maximum width read from android:maxWidth, -1 when absent; this class only stores and returns
     * it.
     */
    protected float mMaxWidth;
    protected int mMaxLine;    // 题目最大行数

    protected int mSubFontWeight;

    protected boolean mEnableAnim;

    //动画相关
    protected ValueAnimator mAppearAnimator;
    /**
     * Animators are created lazily on first use and then reused; their listeners are attached once
     * at creation, and only the PropertyValuesHolder values are replaced on each start.
     */
    protected ValueAnimator mDisAppearAnimator;
    protected ValueAnimator mDownAnimator;
    protected ValueAnimator mUpAnimator;
    // 是否正在执行按压或状态动画
    protected boolean isAniming = false;
    /**
     * Press and release share one cubic curve; appear and disappear share a second one.
     */
    static final Interpolator mDownInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1);           // 按压曲线插值器
    static final Interpolator mUpInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1);              //抬手曲线插值器
    static final Interpolator mAppearInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1);        //出现插值器
    protected int mAnimType;
    /**
     * Alpha of the fully pressed state, used as the down animator's target and the up animator's
     * start.
     */
    protected final float mAlpha = 0.3f;

    protected boolean mIsRightIcon;
    /**
     * Gap in pixels between icon and title, 8dp by default, applied on the side that faces the
     * title.
     */
    protected int mButtonIconMargin;
    /**
     * Icon width and height in pixels; -1 leaves the icon's layout params untouched.
     */
    protected int mButtonIconSize;

    // 背景色
    protected int mButtonMainColor;

    /**
     * Dialog buttons get 1dp of extra bottom padding on the title and default their text to the
     * main color.
     */
    protected boolean isDialogButton = false;
    /**
     * When false, the system-color methods replace a translucent custom fill with the solid system
     * color instead of a 10% version of it.
     */
    protected boolean mIsNeedAlpha;
    /**
     * Optional callback run on every frame of the press and release animators, after the built-in
     * scale and alpha updates.
     */
    protected VButtonAnimationListener mVButtonAnimationListener;
    /**
     * Drawing objects shared by every draw call. mPath is reset before each use and may be
     * replaced by a path returned from PathUtils, so no other code should hold on to it.
     */
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected Path mPath = new Path();
    protected Path mDownloadPathBg = new Path();
    protected Path mDownloadPathProgress = new Path();
    protected final Path mPathOpResult = new Path(); // Path运算结果，复用以减少对象数量
    protected final RectF mRectF = new RectF();
    /**
     * Stroke width of the pressed state, 2dp by default.
     */
    protected float mStrokeScaleWidth;
    /**
     * Resource id of the current icon, 0 when there is none; setIcon(int) skips a repeated id, and
     * refreshNightModeColor passes it back to setIcon.
     */
    protected int mIconResourceId;
    /**
     * Factor applied to the fill's alpha through getDisableColor when the root is a Button with
     * white text.
     */
    protected float mButtonAnimColorAlpha = 1.0f;
    /**
     * 30dp, the default corner radius. initButtonAttr recomputes it with the styled context's
     * density, and updateFillet and setTextFont use it to recognize default corners.
     */
    private int mDefaultFilletRom13 = DpUtils.dp2Px(30.0f);

    /**
     * Returns false in this class; the method is public and non-final, so a subclass can answer
     * differently.
     */
    public boolean isVos6() {
        return false;
    }

    /**
     * Reaches the window manager service by reflection through WindowManagerGlobal, reads the
     * initial density of the default display and compares it with the current real density. It
     * returns true only when the current density is higher, for example 480 dpi against an initial
     * 440. Any reflection or lookup failure is logged and yields false. setTextFont uses the
     * result to switch default corners to a capsule shape.
     */
    private boolean getDefaultDisplayDensity() {
        int defaultDensityDpi;
        int currentDensity;
        try {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method mtd_wms = clazz.getMethod("getWindowManagerService");
            mtd_wms.setAccessible(true);
            Object wms = mtd_wms.invoke(clazz);
            Method initialDensityDpi = wms.getClass().getMethod("getInitialDisplayDensity", int.class);
            initialDensityDpi.setAccessible(true);
            defaultDensityDpi = (int) initialDensityDpi.invoke(wms, Display.DEFAULT_DISPLAY);
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            currentDensity = displayMetrics.densityDpi;
            if (LogUtil2.sDebug) {
                LogUtil2.debug(TAG, "currentDensity=" + currentDensity + ",defaultDensityDpi=" + defaultDensityDpi);
            }
        } catch (Exception e) {
            LogUtil2.warn(TAG, "getDefaultDisplayDensity," + e);
            return false;
        }
        return currentDensity > defaultDensityDpi;
    }

    public int getButtonIconMargin() {
        return mButtonIconMargin;
    }

    public ImageView getButtonIconView() {
        return mVButtonIconView;
    }
    public TextView getButtonTextView() {
        return mVButtonTitleView;
    }
    public TextView getButtonSubTextView() {
        return mVSubTitleView;
    }
    /**
     * Computes a fill color from one system primary color, and also stores that color as
     * mStrokeColor. A transparent or gray fill falls back to defaultFillColor. The main color, any
     * fully opaque fill, or a disabled mIsNeedAlpha take the system color unchanged. Any other
     * translucent fill gets it at 10% through changeOpacity. Example: system color 0xFF3366FF and
     * a fill with alpha 0x80 yield 0x1A3366FF.
     */
    public int fillColorSys3_0(int color, int fillColor, int defaultFillColor) {
        int strokeColor = color;
        mStrokeColor = strokeColor;
        if (Color.alpha(fillColor) != 0 && fillColor != mContext.getResources().getColor(VButtonResUtils.getGrayFillColor()) && fillColor != mContext.getResources().getColor(VButtonResUtils.getGrayFillColor())) {
            if (fillColor == mContext.getResources().getColor(VButtonResUtils.getButtonMainColor()) || Color.alpha(fillColor) == 255 || !mIsNeedAlpha) {
                fillColor = strokeColor;
            } else {
                fillColor = changeOpacity(strokeColor, 10);
            }
        } else {
            fillColor = defaultFillColor;
        }
        return fillColor;
    }

    /**
     * 日间模式下根据系统颜色计算填充色
     */
    public int fillColorSys4_0(int[] controls, int fillColor, int defaultFillColor) {
        // Day-mode fill from the system palette array, using entries 2, 5 and 12 as given, and a
        // transparent fill is returned unchanged. A gray, state or literal translucent fill maps
        // to entry 12, or for state buttons to entry 5 at 4%. Main, opaque or no-alpha fills take
        // entry 2. Other translucent fills take entry 2 at 10%. For state buttons, one specific
        // entry-2 value is used at 30% instead.
        int strokeColor = controls[2];
        if (Color.alpha(fillColor) != 0) {
            if (fillColor == mContext.getResources().getColor(VButtonResUtils.getGrayFillColor())
                    || fillColor == mContext.getResources().getColor(VButtonResUtils.getStateFillColor())
                    || fillColor == Color.parseColor("#1FFFFFFF")) {
                if (mAnimType == ANIM_STATE) {
                    // changeOpacity(x, 4) rounds 4 × 2.55 = 10.2 to 10, so an opaque entry 5 ends
                    // with an alpha of 10 out of 255.
                    fillColor = changeOpacity(controls[5], 4);
                } else {
                    fillColor = controls[12];
                }
            } else {
                if (fillColor == mContext.getResources().getColor(VButtonResUtils.getButtonMainColor()) || Color.alpha(fillColor) == 255 || !mIsNeedAlpha) {
                    if (mAnimType == ANIM_STATE) {
                        // For state buttons this single palette value gets 30% opacity instead of
                        // the plain color; changeOpacity rounds 30 × 2.55 = 76.5 to 77, so an
                        // opaque entry comes out with alpha 77.
                        if (controls[2] == -12304834) {
                            fillColor = changeOpacity(controls[2], 30);
                        } else {
                            fillColor = controls[2];
                        }
                    } else {
                        fillColor = strokeColor;
                    }
                } else {
                    if (mAnimType == ANIM_STATE) {
                        if (controls[2] == -12304834) {
                            fillColor = changeOpacity(controls[2], 30);
                        } else {
                            fillColor = changeOpacity(controls[2], 10);
                        }
                    } else {
                        fillColor = changeOpacity(controls[2], 10);
                    }
                }
            }
        }
        return fillColor;
    }
    /**
     * 夜间模式下根据系统颜色计算填充色
     */
    public int fillColorSysNight4_0(int[] controls, int fillColor, int defaultFillColor) {
        // Night-mode counterpart that starts from entry 1 of the palette. A gray, state or literal
        // translucent fill becomes entry 12 at 12%, which gives alpha 31 for an opaque entry (12 ×
        // 2.55 = 30.6). Main colors, their night variants, opaque fills or disabled alpha take
        // entry 1, or entry 1 at 30% for a neutral palette on a state button. Other translucent
        // fills use entry 1 at 30% or 20% when the palette is neutral, and entry 2 at 10%
        // otherwise.
        int strokeColor = controls[1];
        if (Color.alpha(fillColor) != 0) {
            if (fillColor == mContext.getResources().getColor(VButtonResUtils.getGrayFillColor()) || fillColor == mContext.getResources().getColor(VButtonResUtils.getStateFillColor())
                    || fillColor == Color.parseColor("#1FFFFFFF")) {
                fillColor = changeOpacity(controls[12], 12);
            } else {
                if (fillColor == mContext.getResources().getColor(VButtonResUtils.getButtonMainColor()) || fillColor == VThemeIconUtils.getNightModeColor(mContext.getResources().getColor(VButtonResUtils.getButtonMainColor())) || fillColor == VThemeIconUtils.getNightModeColor(Color.parseColor("#579CF8")) || Color.alpha(fillColor) == 255 || !mIsNeedAlpha) {
                    if (mAnimType == ANIM_STATE && VThemeIconUtils.isNeutralSystemColor(controls)) {
                        fillColor = changeOpacity(controls[1], 30);
                    } else {
                        fillColor = strokeColor;
                    }
                } else {
                    if (VThemeIconUtils.isNeutralSystemColor(controls)) {
                        if (mAnimType == ANIM_STATE) {
                            fillColor = changeOpacity(controls[1], 30);
                        } else {
                            fillColor = changeOpacity(controls[1], 20);
                        }
                    } else {
                        fillColor = changeOpacity(controls[2], 10);
                    }
                }
            }
        }
        return fillColor;
    }
    /**
     * 基于透明度100%调整透明度
     *
     * @param opaque 透明度，具体值为0-100
     */
    public int changeOpacity(int color, int opaque) {
        // Scales the color's existing alpha by a percentage and keeps red, green and blue. The
        // percentage is first turned into a 0–255 step, so 10 becomes round(25.5) = 26, and that
        // step is then applied as a fraction. An opaque color at 10 ends with alpha 26; a color
        // with alpha 128 ends with round(128 × 26 / 255) = 13.
        opaque = (int) Math.round(opaque * 2.55);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double alpha = opaque / 255.0;
        return Color.argb((int) Math.round(Color.alpha(color) * alpha), red, green, blue);

    }
    public int getDisableColor(int argb, float alpha) {
        // Keeps the RGB bits and multiplies the alpha byte by the factor, truncating toward zero
        // before shifting it back into place; an opaque color with factor 0.3 gets alpha (int)
        // 76.5 = 76.
        int rgb = 0x00ffffff & argb;
        int a = (int) (Color.alpha(argb) * alpha) << 24;
        return (a | rgb);
    }
    public int getDrawType() {
        return mDrawType;
    }

    /**
     * 正色调的控件获取textColor
     */
    public int textColorSys4_0(int[] controls, int color, int defaultColor) {
        // Day-mode text color for a state button: color is the configured text color and
        // defaultColor the current one. A button with no visible background (a transparent default
        // fill or DRAW_NONE) keeps its current text when that text matches the unselected text
        // color. Otherwise, a configured color whose RGB is not white, #333333 or black follows
        // palette entry 2, and those three neutral colors keep the current value. Alpha is ignored
        // because Color.rgb rebuilds an opaque color from the channels.
        int stateButtonUnSelectedColor = mStateButtonUnSelectedTextColor;
        if ((Color.alpha(mDefaultFillColor) == 0 || getDrawType() == DRAW_NONE) && defaultColor == stateButtonUnSelectedColor) {
            return defaultColor;
        }
        if (Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) != Color.parseColor("#ffffff")
                && Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) != Color.parseColor("#333333")
                && Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) != Color.parseColor("#000000")) {
            color = controls[2];
        } else {
            color = defaultColor;
        }
        return color;
    }

    /**
     * 负色调的控件获取textColor
     */
    public int textColorSysNight4_0(int[] controls, int color, int defaultColor, int fillColor) {
        // Night-mode counterpart using entry 1. A configured color outside white, #333333 and
        // black follows entry 1 and is also pushed straight to the title view. White text on a
        // white fill becomes entry 1, but only for a neutral palette. Every other case returns
        // defaultColor unchanged.
        int stateButtonUnSelectedColor = mStateButtonUnSelectedTextColor;
        if ((Color.alpha(mDefaultFillColor) == 0 || getDrawType() == DRAW_NONE) && defaultColor == stateButtonUnSelectedColor) {
            return defaultColor;
        }
        if (Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) != Color.parseColor("#ffffff")
                && Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) != Color.parseColor("#333333")
                && Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) != Color.parseColor("#000000")) {
            adapterButtonColor(mVButtonTitleView,controls[1]);
            defaultColor = controls[1];
        } else if (Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) == Color.parseColor("#ffffff")
                && Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) == Color.parseColor("#ffffff")
                && Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) != Color.parseColor("#000000")) {
            if (VThemeIconUtils.isNeutralSystemColor(controls)) {
                defaultColor = controls[1];
                adapterButtonColor(mVButtonTitleView,defaultColor);
            }
        }
        return defaultColor;
    }
    public void setDrawType(int mDrawType) {
        // Only a real change triggers a redraw; onDrawHelper reads the new style on the next draw.
        if (this.mDrawType != mDrawType) {
            this.mDrawType = mDrawType;
            mView.invalidate();
        }
    }
    public void updateColorAndFillet() {
        // Re-derives the colors from the system theme and then the corners. setSystemColorOS4
        // receives mFollowColor and the night flag together with the callbacks below, and each
        // callback writes the color fields that onDrawHelper reads. updateFillet runs once
        // setSystemColorOS4 returns.
        if (LogUtil2.sDebug) {
            LogUtil2.debug(TAG, "mFollowColor=" + mFollowColor + ",getFollowSystemColor=" + VThemeIconUtils.getFollowSystemColor() + ",mFollowNightSystemColor=" + mFollowNightSystemColor);
        }
        // The color mode is read once here and captured by the ROM 13 callback, which passes it to
        // updateColorRom13.
        final int level = VThemeIconUtils.getSystemColorMode();
        VThemeIconUtils.getSystemFilletLevel();
        VThemeIconUtils.setSystemColorOS4(mContext, mFollowColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setViewDefaultColor() {
                if(LogUtil2.sDebug){
                    LogUtil2.debug(TAG, "setViewDefaultColor");
                }
                updateColorAndFilletDefaultColor();
            }

            @Override
            public void setSystemColorRom13AndLess(float value) {
                if(LogUtil2.sDebug){
                    LogUtil2.debug(TAG, "setSystemColorRom13AndLess");
                }
                updateColorRom13(level);
                initStateButton();
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] is) {
                if(LogUtil2.sDebug){
                    LogUtil2.debug(TAG, "setSystemColorByDayModeRom14");
                }
                // State buttons recompute all four state colors from their configured values, so
                // repeated palette changes never compound. The fill and text then come from the
                // side that getStateDefaultSelected reports, before initStateButton re-applies a
                // default selection.
                if (mAnimType == ANIM_STATE) {
                    mStateButtonSelectedColor = fillColorSys4_0(is,mStateButtonSelectedColorDef ,mStateButtonSelectedColor);
                    mStateButtonUnSelectedColor = fillColorSys4_0(is,mStateButtonUnSelectedColorDef, mStateButtonUnSelectedColor);
                    mStateButtonSelectedTextColor = textColorSys4_0(is,mStateButtonSelectedTextColorDef,mStateButtonSelectedTextColor);
                    mStateButtonUnSelectedTextColor = textColorSys4_0(is,mStateButtonUnSelectedTextColorDef, mStateButtonUnSelectedTextColor);
                    if (getStateDefaultSelected()) {
                        mFillColor = mStateButtonSelectedColor;
                        mTextColor = mStateButtonSelectedTextColor;
                    } else {
                        mFillColor = mStateButtonUnSelectedColor;
                        mTextColor = mStateButtonUnSelectedTextColor;
                    }
                    initStateButton();
                } else {
                    // Normal buttons: the outline follows entry 2, and so does the fill unless the
                    // current fill's RGB is white. The default fill then decides: a transparent
                    // default stays transparent, the gray default becomes entry 12, and a
                    // translucent custom default with alpha enabled becomes entry 2 at 10%.
                    mStrokeColor = is[2];
                    if (Color.rgb(Color.red(mFillColor), Color.green(mFillColor), Color.blue(mFillColor)) != Color.parseColor("#ffffff")) {
                        mFillColor = is[2];
                    }
                    if (Color.alpha(mDefaultFillColor) == 0) {
                        mFillColor = mDefaultFillColor;
                    } else if (mDefaultFillColor == mContext.getResources().getColor(VButtonResUtils.getGrayFillColor())) {
                        mFillColor = is[12];
                    } else {
                        if (mDefaultFillColor != mContext.getResources().getColor(VButtonResUtils.getButtonMainColor()) && Color.alpha(mDefaultFillColor) != 255 && mIsNeedAlpha) {
                            mFillColor = is[2];
                            mFillColor = changeOpacity(mFillColor, 10);
                        }
                    }
                    // Text follows the new stroke color unless the configured text is white,
                    // #333333 or black, which are kept.
                    if (Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#ffffff") && Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#333333") && Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#000000")) {
                        adapterButtonColor(mVButtonTitleView,mStrokeColor);
                        mTextColor = mStrokeColor;
                    }
                }
            }

            @Override
            public void setSystemColorNightModeRom14(int[] is) {
                if(LogUtil2.sDebug){
                    LogUtil2.debug(TAG, "setSystemColorNightModeRom14");
                }
                // Same state-button recompute as in day mode, but through the night helpers, which
                // also receive each state's fill so that white text on a white fill can be
                // resolved.
                if (mAnimType == ANIM_STATE) {
                    mStateButtonSelectedColor = fillColorSysNight4_0(is,mStateButtonSelectedColorDef, mStateButtonSelectedColor);
                    mStateButtonUnSelectedColor = fillColorSysNight4_0(is,mStateButtonUnSelectedColorDef, mStateButtonUnSelectedColor);
                    mStateButtonSelectedTextColor = textColorSysNight4_0(is,mStateButtonSelectedTextColorDef, mStateButtonSelectedTextColor, mStateButtonSelectedColor);
                    mStateButtonUnSelectedTextColor = textColorSysNight4_0(is,mStateButtonUnSelectedTextColorDef, mStateButtonUnSelectedTextColor, mStateButtonUnSelectedColor);
                    if (getStateDefaultSelected()) {
                        mFillColor = mStateButtonSelectedColor;
                        mTextColor = mStateButtonSelectedTextColor;
                    } else {
                        mFillColor = mStateButtonUnSelectedColor;
                        mTextColor = mStateButtonUnSelectedTextColor;
                    }
                    initStateButton();
                } else {
                    // Night normal buttons: the outline follows entry 1, and so does the fill
                    // unless the default fill's RGB is white. A transparent default stays
                    // transparent, and the gray default becomes entry 12 at 12%. Translucent
                    // custom defaults with alpha enabled become entry 1 (neutral palette) or entry
                    // 2, at 20%.
                    mStrokeColor = is[1];
                    if (Color.rgb(Color.red(mDefaultFillColor), Color.green(mDefaultFillColor), Color.blue(mDefaultFillColor)) != Color.parseColor("#ffffff")) {
                        mFillColor = is[1];
                    }
                    if (Color.alpha(mDefaultFillColor) == 0) {
                        mFillColor = mDefaultFillColor;
                    } else if (mDefaultFillColor == mContext.getResources().getColor(VButtonResUtils.getGrayFillColor())) {
                        mFillColor = is[12];
                        mFillColor = changeOpacity(mFillColor, 12);
                    } else if (mDefaultFillColor != mContext.getResources().getColor(VButtonResUtils.getButtonMainColor()) && (mDefaultFillColor != VThemeIconUtils.getNightModeColor(mContext.getResources().getColor(VButtonResUtils.getButtonMainColor())) && mDefaultFillColor != VThemeIconUtils.getNightModeColor(Color.parseColor("#579CF8")) && Color.alpha(mDefaultFillColor) != 255 && mIsNeedAlpha)) {
                        if (VThemeIconUtils.isNeutralSystemColor(is)) {
                            mFillColor = is[1];
                        } else {
                            mFillColor = is[2];
                        }
                        mFillColor = changeOpacity(mFillColor, 20);
                    }

                    // Text rule: configured colors outside white, #333333 and black follow the
                    // stroke. White text on a white fill becomes black for a neutral palette.
                    // Every other case reverts to the configured text color.
                    if (Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#ffffff") && Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#333333") && Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#000000")) {
                        adapterButtonColor(mVButtonTitleView,mStrokeColor);
                        mTextColor = mStrokeColor;
                    } else if (Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) == Color.parseColor("#ffffff") && Color.rgb(Color.red(mFillColor), Color.green(mFillColor), Color.blue(mFillColor)) == Color.parseColor("#ffffff") && Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#000000")) {
                        if (VThemeIconUtils.isNeutralSystemColor(is)) {
                            mTextColor = Color.parseColor("#000000");
                            adapterButtonColor(mVButtonTitleView,mTextColor);
                        } else {
                            mTextColor = mDefaultTextColor;
                        }
                    } else {
                        mTextColor = mDefaultTextColor;
                    }
                }
            }

            @Override
            public void setMyDynamicColor() {
                if(LogUtil2.sDebug){
                    LogUtil2.debug(TAG, "setMyDynamicColor");
                }
                updateColorAndFilletMyDynamicColor();
            }

            @Override
            public void setMyDynamicColorNightMode() {
                if(LogUtil2.sDebug){
                    LogUtil2.debug(TAG, "setMyDynamicColorNightMode");
                }
                updateColorAndFilletMyDynamicColorNightMode();
            }
        },mFollowNightSystemColor ? 1 : 0);
        updateFillet();
    }


    public void setFillet(int mFillet) {
        // Sets one radius on all four corners and overwrites every default radius too, so later
        // updateFillet passes and setSingleFillet matches start from this value. When the value
        // equals the current mFillet nothing happens, not even a redraw.
        if (this.mFillet != mFillet) {
            this.mFillet = mFillet;
            mLeftTopRadius = mFillet;
            mLeftBottomRadius = mFillet;
            mRightTopRadius = mFillet;
            mRightBottomRadius = mFillet;

            mDefaultFillet = mFillet;
            mDefaultLeftTopRadius = mFillet;
            mDefaultLeftBottomRadius = mFillet;
            mDefaultRightTopRadius = mFillet;
            mDefaultRightBottomRadius = mFillet;
            mView.invalidate();
        }
    }

    public void setFillet(int currentPosition, int fillet) {
        // Sets a single corner, current and default together, without touching mFillet or
        // requesting a redraw. Any position other than the four corner constants, 0 for example,
        // sets all corners through setFillet(int).
        switch (currentPosition) {
            case LEFT_TOP_CORNER:
                mLeftTopRadius = fillet;
                mDefaultLeftTopRadius = fillet;
                break;
            case LEFT_BOTTOM_CORNER:
                mLeftBottomRadius = fillet;
                mDefaultLeftBottomRadius = fillet;
                break;
            case RIGHT_TOP_CORNER:
                mRightTopRadius = fillet;
                mDefaultRightTopRadius = fillet;
                break;
            case RIGHT_BOTTOM_CORNER:
                mRightBottomRadius = fillet;
                mDefaultRightBottomRadius = fillet;
                break;
            default:
                setFillet(fillet);
                break;
        }

    }
    /**
     * Content description read from android:contentDescription; null when the attribute is absent.
     */
    protected String mCustomContentDescription;
    /**
     * Gravity from android:gravity, -1 when absent; initButtonAttr applies it to the root, and
     * initSubTitle applies it to the title column.
     */
    protected int mGravity;

    /**
     * Empty marker annotations retained only in source, so they leave nothing in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawType {}

    /**
     * Levels returned by VThemeIconUtils.getSystemFilletLevel and switched on in updateFillet; any
     * other value restores the configured radii, as the default level does.
     */
    protected static final int CORNER_RADIUS_SMALL_LEVEL = 0;
    protected static final int CORNER_RADIUS_DEFAULT_LEVEL = 1;
    protected static final int CORNER_RADIUS_MEDIUM_LEVEL = 2;
    protected static final int CORNER_RADIUS_LARGE_LEVEL = 3;

    //左上
    public static final int LEFT_TOP_CORNER = 1;

    //左下
    public static final int LEFT_BOTTOM_CORNER = 2;

    //右上
    public static final int RIGHT_TOP_CORNER = 3;

    //右下
    public static final int RIGHT_BOTTOM_CORNER = 4;

    //是否随着系统颜色
    protected boolean mFollowColor = VThemeIconUtils.getFollowSystemColor();
    /**
     * Whether updateFillet remaps radii to the system corner level; when false, updateFillet only
     * invalidates.
     */
    protected boolean mFollowFillet;
    /**
     * End value of the animated shadow property. The literal has no alpha byte, so its alpha is 0,
     * as in the 0x0FFFFFF start value. The value is carried between the down and up animators when
     * one interrupts the other.
     */
    protected final int mShadowColor = 0xB2B2B2;
    /**
     * Time of the last click accepted by isFastClick; 0 before the first one.
     */
    protected long lastClickTime = 0;

    //副标题文本
    protected CharSequence mSubText;

    // 定义按钮的状态 是否选中
    protected int mStateButtonSelectedColor;
    /**
     * Current state-button colors; the system-color methods overwrite them from the configured Def
     * fields below.
     */
    protected int mStateButtonSelectedTextColor;
    // 定义按钮的状态色  没选中
    protected  int mStateButtonUnSelectedColor;
    protected  int mStateButtonUnSelectedTextColor;

    /**
     * Color animators of the latest state change; every stateButtonClickAnim call builds new ones.
     */
    protected ValueAnimator mStateFillAnimator;
    protected ValueAnimator mStateTextAnimator;
    protected boolean mIsDefaultSelected; // 初始代码默认选中状态

    /**
     * State colors as configured by attributes or setStateButtonColor, before any system palette
     * is applied; the fillColorSys and textColorSys methods recompute the current colors from
     * them.
     */
    protected int mStateButtonUnSelectedColorDef;
    protected int mStateButtonSelectedColorDef;

    protected int mStateButtonUnSelectedTextColorDef;
    protected int mStateButtonSelectedTextColorDef;

    /**
     * When true, isFastClick never reports a fast click, so state changes are not throttled.
     */
    protected boolean mIsInterceptFastClick;

    protected boolean mIsInterceptStateColorComp;   //为true时状态动画不比较当前颜色

    private boolean mIsCoverCN;                      //为true时中文环境下也启用跑马灯

    protected String mDownLoadAccessName;
    /**
     * Routes a text color to the title. A VBaseButton gets its two-argument setTextColor with
     * false; any other TextView gets the plain setter. Every text-color write in this class goes
     * through these two overloads.
     */
    public void adapterButtonColor(TextView v, ColorStateList colorlist) {
        if(v instanceof VBaseButton) {
            ((VBaseButton)v).setTextColor(colorlist, false);
        } else {
            v.setTextColor(colorlist);
        }
    }

    public void adapterButtonColor(TextView v, int color) {
        if(v instanceof VBaseButton) {
            ((VBaseButton)v).setTextColor(color, false);
        } else {
            v.setTextColor(color);
        }
    }
    /** 设置文字颜色 */
    public void setBaseTextColor(int textColor) {
        // Stores the color as both the configured and the current text color without touching the
        // title view; setTextColor below does the same and also applies it.
        mDefaultTextColor = textColor;
        mTextColor = textColor;
    }

    /** 设置文字颜色 */
    public void setBaseTextColor(ColorStateList textColor) {
        mDefaultTextColorStateList = textColor;
        mTextColorStateList = textColor;
    }


    public void setMaxWidth(float maxWidth) {
        mMaxWidth = maxWidth;
    }

    /** @deprecated Use {@link #setMaxWidth(float)} instead */
    @Deprecated
    public void setMaxWidth(int maxWidth) {
        // Stores the int as a float, with the same effect as setMaxWidth(float).
        this.mMaxWidth = maxWidth;
    }

    public int getCurrentTextColor() {
        return this.mTextColor;
    }
    public int getDefaultTextColor() {
        return this.mDefaultTextColor;
    }

    public ColorStateList getDefaultTextColorList() {
        return this.mDefaultTextColorStateList;
    }
    public void setTextColor(int textcolor) {
        // The "TextColor" state animator also calls this on every frame, so each frame rewrites
        // the configured text color as well.
        mDefaultTextColor = textcolor;
        mTextColor = textcolor;
        adapterButtonColor(mVButtonTitleView, textcolor);
    }

    public void setTextColor(ColorStateList textcolor) {
        mDefaultTextColorStateList = textcolor;
        mTextColorStateList = textcolor;
        adapterButtonColor(mVButtonTitleView, textcolor);
    }
    /**
     * Recomputes the icon's layout params from visibility, side and size. Only a LinearLayout root
     * has icon and title children, so other roots are left alone.
     */
    public void updatePosition() {
        // 检测是否是Linearlayout的情况，如果是，调整相对位置
        if (mView instanceof LinearLayout) {
            // 1.初始化参数
            boolean isIconShow = mVButtonIconView.getVisibility() == View.VISIBLE ? true : false;
            // With a custom icon view, its visibility replaces the built-in icon's, because
            // setCustomIconView has removed the built-in one from the layout.
            boolean isTextShow = mVButtonTitleView.getVisibility() == View.VISIBLE ? true : false;
            LinearLayout.LayoutParams iconPara = (LinearLayout.LayoutParams) mVButtonIconView.getLayoutParams();
            if(this.mVCustomIconView != null){
                isIconShow = this.mVCustomIconView.getVisibility()==View.VISIBLE ? true : false;
            }
            // 2.处理是右侧还是左侧，默认左侧
            if (isIconShow && isTextShow) {
                // The margin goes on the side facing the title: a start margin when the icon sits
                // after the title, an end margin when it sits before. With the icon alone, the end
                // margin is cleared but the start margin is not.
                if(mIsRightIcon) {
                    iconPara.setMarginStart(mButtonIconMargin);
                } else {
                    iconPara.setMarginEnd(mButtonIconMargin);
                }
            } else if(isIconShow) {
                iconPara.setMarginEnd(0);
            }

            if (mButtonIconSize != -1) {
                iconPara.height =  mButtonIconSize;
                iconPara.width =  mButtonIconSize;
            }
            mVButtonIconView.setLayoutParams(iconPara);
            // The custom icon view receives the same LayoutParams instance as the built-in icon,
            // so the two share margins and size.
            if(this.mVCustomIconView != null){
                this.mVCustomIconView.setLayoutParams(iconPara);
            }
        }
    }

    public void setIcon(int drawableId) {
        // Applies an icon resource; a repeated id returns at once. -1 hides the icon and leaves
        // mIconResourceId unchanged. A resource of type layout is inflated and swapped in as a
        // custom icon view. Without a built-in icon view nothing happens, including the position
        // update.
        if (drawableId == mIconResourceId) {
            return;
        }
        if (mVButtonIconView != null) {
            if (drawableId == -1) {
                mVButtonIconView.setVisibility(View.GONE);
            } else {
                mIconResourceId = drawableId;
                mVButtonIconView.setVisibility(View.VISIBLE);
                mVButtonIconView.setImageResource(drawableId);
                String resTypeName = mContext.getResources().getResourceTypeName(mIconResourceId);
                if ("layout".equals(resTypeName)) {
                    View customIconView = LayoutInflater.from(mContext).inflate(mIconResourceId,null,false);
                    setCustomIconView(customIconView);
                }
            }
            updatePosition();
        }
    }

    public void setIcon(Drawable drawableIcon) {
        if (mVButtonIconView != null) {
            // A null drawable hides the icon; unlike setIcon(int), this overload never changes
            // mIconResourceId.
            if (drawableIcon == null) {
                mVButtonIconView.setVisibility(View.GONE);
            } else {
                mVButtonIconView.setVisibility(View.VISIBLE);
                mVButtonIconView.setImageDrawable(drawableIcon);
            }
            updatePosition();
        }
    }

    /**
     * Per-frame hooks for extra properties during press and release; the animator passed in
     * exposes scaleX, scaleY, strokeWidth, alpha and shadow values by name.
     */
    public interface VButtonAnimationListener {
        /*
         * 执行按压动画时设置alpha等属性.
         * @param animator
         */
        void setAnimationDownListener(ValueAnimator animator);


        /*
         * 执行抬手动画时设置alpha等属性.
         * @param animator
         */
        void setAnimationUpListener(ValueAnimator animator);
    }

    /**
     * Nothing is set up here. initButtonView must be called with the root view before
     * initButtonAttr, which reads mView and the title view. clickAnimValueInit, just below, is an
     * empty method called from initButtonAttr and setEnabled.
     */
    public AbsButtonHelper(){

    }
    /**
     * 初始化VButton点击动画相关数据
     */
    public void clickAnimValueInit() {
    }

    /**
     * 按压到下面时的透明度
     *
     * @return 返回按下时的透明度
     */
    public float clickAnimDownAlpha() {
        // Resting alpha of the press animation: the down animator starts from it and the up
        // animator returns to it.
        return mDefaultAlpha;
    }


    /**
     * 点击动作的动画效果
     */
    public void animateDown() {
        // State buttons use stateButtonClickAnim instead of press scaling.
        if(this.mAnimType == ANIM_STATE){
            return;
        }
        if(mDownAnimator == null) {
            // 200 ms press animator, built once. Its listeners read mAnimType on every frame, so a
            // later change of animation type is honored without rebuilding the animator.
            mDownAnimator = new ValueAnimator();
            mDownAnimator.setDuration(200);
            mDownAnimator.setInterpolator(mDownInterpolator);
            mDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if ((mAnimType & ANIM_SCALE) != 0) {
                        // Pivot at the center, so scaling shrinks toward the middle; >> 1 halves
                        // the size, so 201 px gives a pivot at 100.
                        mView.setPivotX(mView.getWidth() >> 1);
                        mView.setPivotY(mView.getHeight() >> 1);
                        mView.setScaleX((float) animation.getAnimatedValue("scaleX"));
                        mView.setScaleY((float) animation.getAnimatedValue("scaleY"));
                        mCurrentStrokeWidth = (float) animation.getAnimatedValue("strokeWidth");
                    }
                    if ((mAnimType & ANIM_ALPHA) != 0) {
                        if(mView.isEnabled())
                        clickAnimAlphaUpdate(animation);
                    }

                    if(mVButtonAnimationListener != null){
                        mVButtonAnimationListener.setAnimationDownListener(animation);
                    }
                    // Set on every frame and cleared on end or cancel, so it stays true for as
                    // long as a press animator is actually running.
                    isAniming = true;
                    mView.invalidate();
                }
            });

            mDownAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // 动画结束后
                    isAniming = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画结束后
                    isAniming = false;

                }
            });
        }


        // Resting start values, used unless a release is still running.
        int shadowcolor = 0x0FFFFFF;
        float strokeWidth = mStrokeWidth;
        float alpha = clickAnimDownAlpha();
        float scaleX = 1f;
        float scaleY = 1f;

        // A release still in flight supplies its current values as the start, so reversing midway
        // continues from what is on screen without a jump. The values must be read before cancel,
        // which also fires the up animator's cancel listener.
        if(mUpAnimator != null && mUpAnimator.isRunning()) {
            scaleX = (float) mUpAnimator.getAnimatedValue("scaleX");
            scaleY = (float) mUpAnimator.getAnimatedValue("scaleY");
            strokeWidth = (float) mUpAnimator.getAnimatedValue("strokeWidth");
            alpha = (float) mUpAnimator.getAnimatedValue("alpha");
            shadowcolor = (int) mUpAnimator.getAnimatedValue("shadow");
            mUpAnimator.cancel();
        }
        // Each holder animates from the start value to the pressed target: scale to mScaleX and
        // mScaleY, stroke to mStrokeScaleWidth, alpha to 0.3, and the shadow color through
        // ArgbEvaluator so its channels interpolate separately.
        PropertyValuesHolder pvh0 = PropertyValuesHolder.ofFloat("scaleX", scaleX, mScaleX);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleY", scaleY, mScaleY);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("strokeWidth", strokeWidth, mStrokeScaleWidth);
        PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat("alpha", alpha, mAlpha);
        PropertyValuesHolder pvh4 = PropertyValuesHolder.ofInt("shadow", shadowcolor, mShadowColor);
        pvh4.setEvaluator(new ArgbEvaluator());
        mDownAnimator.setValues(pvh0, pvh1, pvh2, pvh3, pvh4);
        mDownAnimator.start();
    }

    public void clickAnimAlphaUpdate(ValueAnimator animation) {
    }

    /**
     * Release animation of 250 ms that mirrors animateDown. It starts from the pressed targets, or
     * from the current values of a press that is still running, and ends at scale 1, mStrokeWidth,
     * clickAnimDownAlpha() and the transparent shadow value.
     */
    public void animateUp() {
        if(this.mAnimType == ANIM_STATE){
            return;
        }
        if(mUpAnimator == null) {
            mUpAnimator = new ValueAnimator();
            mUpAnimator.setDuration(250);
            mUpAnimator.setInterpolator(mUpInterpolator);
            mUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if ((mAnimType & ANIM_SCALE) != 0) {
                        mView.setPivotX(mView.getWidth() >> 1);
                        mView.setPivotY(mView.getHeight() >> 1);
                        mView.setScaleX((float) animation.getAnimatedValue("scaleX"));
                        mView.setScaleY((float) animation.getAnimatedValue("scaleY"));
                        mCurrentStrokeWidth = (float) animation.getAnimatedValue("strokeWidth");
                    }
                    if ((mAnimType & ANIM_ALPHA) != 0) {
                        if(mView.isEnabled())
                        clickAnimAlphaUpdate(animation);
                    }
                    if(mVButtonAnimationListener != null){
                        mVButtonAnimationListener.setAnimationUpListener(animation);
                    }
                    isAniming = true;
                    mView.invalidate();
                }
            });

            mUpAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // 动画结束后
                    isAniming = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画结束后
                    isAniming = false;
                }
            });
        }

        int shadowcolor = mShadowColor;
        float endScalex = mScaleX;
        float endScaleY = mScaleY;
        float endStroke = mStrokeScaleWidth;
        float alpha = mAlpha;

        // Releasing before the press finishes cancels the press and continues from its current
        // values, so a quick tap shrinks only part of the way before growing back.
        if(mDownAnimator != null && mDownAnimator.isRunning()) {
            endScalex = (float) mDownAnimator.getAnimatedValue("scaleX");
            endScaleY = (float) mDownAnimator.getAnimatedValue("scaleY");
            endStroke = (float) mDownAnimator.getAnimatedValue("strokeWidth");
            alpha = (float) mDownAnimator.getAnimatedValue("alpha");
            shadowcolor = (int) mDownAnimator.getAnimatedValue("shadow");
            mDownAnimator.cancel();
        }

        PropertyValuesHolder pvh0 = PropertyValuesHolder.ofFloat("scaleX", endScalex, 1.0f);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleY", endScaleY, 1.0f);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("strokeWidth", endStroke, mStrokeWidth);
        PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat("alpha", alpha, clickAnimDownAlpha());
        PropertyValuesHolder pvh4 = PropertyValuesHolder.ofInt("shadow", shadowcolor, 0x0FFFFFF);
        pvh4.setEvaluator(new ArgbEvaluator());
        mUpAnimator.setValues(pvh0, pvh1, pvh2, pvh3, pvh4);

        mUpAnimator.start();
    }


    // VButton出现的时候播放的动画
    public void appearAnim() {
        // Fade-in of 250 ms on the appear curve, created once. The start listener makes the root
        // visible, clickability follows isLoadingAnimRunning at start and at end, and the end
        // sends a hover-enter accessibility event.
        if(mAppearAnimator == null) {
            mAppearAnimator = new ValueAnimator();
            mAppearAnimator.setDuration(250);
            mAppearAnimator.setInterpolator(mAppearInterpolator);
            mAppearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mView.setAlpha(((float) animation.getAnimatedValue("alpha")));
                }
            });
            mAppearAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator anim) {
                    mView.setVisibility(View.VISIBLE);
                    mView.setClickable(!isLoadingAnimRunning());
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mView.setClickable(!isLoadingAnimRunning());
                    mView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                }
            });
        }

        // 把消失动画给停了
        float startAlpha = 0f;
        // An interrupted fade-out is cancelled and its current alpha becomes the start, so the
        // view fades back in from where it is instead of jumping to 0; otherwise the fade starts
        // fully transparent.
        boolean disAppearAnimRunning = mDisAppearAnimator != null && mDisAppearAnimator.isRunning();
        if (disAppearAnimRunning) {
            startAlpha = ((float) mDisAppearAnimator.getAnimatedValue("alpha"));
            mDisAppearAnimator.cancel();
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", startAlpha, 1f);
        mAppearAnimator.setValues(alpha);
        mAppearAnimator.start();
    }
    public boolean isLoadingAnimRunning() {
        // True while either fade runs; the fade listeners use it to decide whether the root is
        // clickable.
        return (mAppearAnimator != null && mAppearAnimator.isRunning()) || (mDisAppearAnimator != null && mDisAppearAnimator.isRunning());
    }
    // VButton消失的时候播放的动画
    public void disAppearAnim() {
        // Fade-out of 250 ms. At its end the root is set to GONE, its clickability is refreshed,
        // and destroyDownLoadHandler, empty in this class, is called.
        if(mDisAppearAnimator == null) {
            mDisAppearAnimator = new ValueAnimator();
            mDisAppearAnimator.setDuration(250);
            mDisAppearAnimator.setInterpolator(mAppearInterpolator);
            mDisAppearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mView.setAlpha(((float) animation.getAnimatedValue("alpha")));
                }
            });
            mDisAppearAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator anim) {
                    mView.setClickable(!isLoadingAnimRunning());
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    mView.setClickable(!isLoadingAnimRunning());
                    mView.setVisibility(View.GONE);
                    destroyDownLoadHandler();
                }
            });
        }

        // 结束过渡动画
        float currAlpha = mView.getAlpha();
        // The fade starts from the view's current alpha, or from a running fade-in's value; that
        // fade-in is cancelled first so the two never drive alpha together.
        if (mAppearAnimator != null && mAppearAnimator.isRunning()) {
            currAlpha = (float) mAppearAnimator.getAnimatedValue("alpha");
            mAppearAnimator.cancel();
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", currAlpha, 0f);
        mDisAppearAnimator.setValues(alpha);
        mDisAppearAnimator.start();

    }

    // 取消所有正在执行的按压和状态动画
    public void cancelAllAnim() {

        // Only running animators are cancelled, stripped of listeners and dropped; idle ones are
        // kept. Cancel still fires the existing listeners before they are removed, so isAniming is
        // cleared and a state animator's end listener snaps mFillColor or mTextColor to its end
        // color. animateDown and animateUp rebuild dropped press animators lazily. The fade
        // animators are not touched.
        if (mUpAnimator != null && mUpAnimator.isRunning()) {
            mUpAnimator.cancel();
            mUpAnimator.removeAllUpdateListeners();
            mUpAnimator.removeAllListeners();
            mUpAnimator = null;
        }

        if (mDownAnimator != null && mDownAnimator.isRunning()) {
            mDownAnimator.cancel();
            mDownAnimator.removeAllUpdateListeners();
            mDownAnimator.removeAllListeners();
            mDownAnimator = null;
        }

        if (mStateFillAnimator != null && mStateFillAnimator.isRunning()) {
            mStateFillAnimator.cancel();
            mStateFillAnimator.removeAllUpdateListeners();
            mStateFillAnimator.removeAllListeners();
            mStateFillAnimator = null;
        }

        if (mStateTextAnimator != null && mStateTextAnimator.isRunning()) {
            mStateTextAnimator.cancel();
            mStateTextAnimator.removeAllUpdateListeners();
            mStateTextAnimator.removeAllListeners();
            mStateTextAnimator = null;
        }
    }

    public void initButtonAttr(Context context, AttributeSet attrs, int defStyle, int defstyleRes) {
        // Reads every styled attribute into the fields. When the global theme is not applied, the
        // context is wrapped by ResMapManager.byRomVer and the attributes are read through it.
        // isAutoApply, which forces resource colors, is true only when the theme is applied and
        // vAutoApplyTheme is not false. This method needs mView and the title view from
        // initButtonView. Order matters: text size before setTextFont, draw type before colors and
        // animation type, and colors before the state defaults derived from them.
        if(LogUtil2.sDebug){
            LogUtil2.debug(TAG, "initButtonAttr");
        }
        boolean isAdaptRom = GlobalThemeUtils.isApplyGlobalTheme(context);
        Context context_ = context;
        if (!isAdaptRom) {
            context_ = ResMapManager.byRomVer(context_);
        }
        // 上下文
        mContext = context_;
        // Recomputed with the styled context's density, so the 30dp value compared in later steps
        // matches radii read from the same context.
        mDefaultFilletRom13 = dp2Px(mContext, 30);

        TypedArray a;
        if (isAdaptRom) {
            a = context.obtainStyledAttributes(attrs, R.styleable.VButton, defStyle, defstyleRes);
        } else {
            a = ResMapManager.obtainTypedArray(mContext, attrs, R.styleable.VButton, defStyle,defstyleRes);
        }

        boolean isAutoApply = a.getBoolean(R.styleable.VButton_vAutoApplyTheme, true);
        isAutoApply &= isAdaptRom;

        mIsRightIcon = a.getBoolean(R.styleable.VButton_vIsRightIcon, false);

        mFollowNightSystemColor = a.getBoolean(R.styleable.VButton_vFollowNightSystemColor, false);

        mLimitFontSize = a.getInt(R.styleable.VButton_vlimitFontSize, -1);

        mScaleX = a.getFloat(R.styleable.VButton_scaleX, 0.9f);
        mScaleY = a.getFloat(R.styleable.VButton_scaleY, 0.9f);

        mMaxWidth = a.getDimension(R.styleable.VButton_android_maxWidth, -1);

        mDefaultAlpha = a.getFloat(R.styleable.VButton_android_alpha, 1f);

        // Both the configured and the painted stroke width start at the attribute value, 3dp if it
        // is absent.
        mCurrentStrokeWidth = mStrokeWidth = a.getDimensionPixelSize(R.styleable.VButton_strokeWidth, dp2Px(mContext, 3));

        mStrokeScaleWidth = a.getDimensionPixelSize(R.styleable.VButton_strokeScaleWidth, dp2Px(mContext, 2));

        //  圆角
        mDefaultFillet = mFillet = a.getDimensionPixelSize(R.styleable.VButton_fillet, mDefaultFilletRom13);
        // Title line limit, 2 by default; initStateButtonTextMarquee later forces 1 for state
        // buttons.
        mMaxLine = a.getInt(R.styleable.VButton_android_maxLines, 2);
        mSubTitleColor = a.getColor(R.styleable.VButton_vSubTextColor, mContext.getResources().getColor(VButtonResUtils.getSubTitleColor()));

        if (a.hasValue(R.styleable.VButton_android_contentDescription)) {
            mCustomContentDescription = a.getString(R.styleable.VButton_android_contentDescription);
        }

        if (mVButtonTitleView != null) {
            // 最大行数
            mVButtonTitleView.setMaxLines(mMaxLine);
            if (a.hasValue(R.styleable.VButton_android_singleLine)) {
                mVButtonTitleView.setSingleLine(a.getBoolean(R.styleable.VButton_android_singleLine, false));
            }
            if (a.hasValue(R.styleable.VButton_android_marqueeRepeatLimit)) {
                mVButtonTitleView.setMarqueeRepeatLimit(a.getInt(R.styleable.VButton_android_marqueeRepeatLimit, -1));
            }
            if (a.hasValue(R.styleable.VButton_android_focusable)) {
                mVButtonTitleView.setFocusable(a.getBoolean(R.styleable.VButton_android_focusable, false));
            }
            if (a.hasValue(R.styleable.VButton_android_focusable)) {
                mVButtonTitleView.setFocusableInTouchMode(a.getBoolean(R.styleable.VButton_android_focusableInTouchMode, false));
            }
            // The ellipsize enum values 1 to 4 map to start, middle, end and marquee. Marquee also
            // selects the title, which a TextView needs before it scrolls. Other values leave the
            // title as it is.
            if (a.hasValue(R.styleable.VButton_android_ellipsize)) {
                int ellipsize = a.getInt(R.styleable.VButton_android_ellipsize, 0);
                switch (ellipsize) {
                    case 1:
                        mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    case 2:
                        mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case 3:
                        mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case 4:
                        mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mVButtonTitleView.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }

        // On ROM versions below 13 without resource colors, a radius left at the 30dp default
        // becomes 12dp, and a minimum height above 40dp is lowered to 40dp.
        if (!ViewHelper.isUseResourceColor() && RomVersionUtils.getRomVersion(mContext) < 13) {
            if (mDefaultFillet == mDefaultFilletRom13) {
                mDefaultFillet = mFillet = dp2Px(mContext, 12);
                if (mView.getMinimumHeight() > dp2Px(mContext, 40)) {
                    setMinHeight(dp2Px(mContext, 40));
                }
            }
        }

        // Each corner falls back to the uniform radius, and the result is also saved as that
        // corner's default for later level remapping.
        mLeftTopRadius = a.getDimensionPixelSize(R.styleable.VButton_vLeftTopRadius, mDefaultFillet);
        mDefaultLeftTopRadius = mLeftTopRadius;
        mLeftBottomRadius = a.getDimensionPixelSize(R.styleable.VButton_vLeftBottomRadius, mDefaultFillet);
        mDefaultLeftBottomRadius = mLeftBottomRadius;
        mRightTopRadius = a.getDimensionPixelSize(R.styleable.VButton_vRightTopRadius, mDefaultFillet);
        mDefaultRightTopRadius = mRightTopRadius;
        mRightBottomRadius = a.getDimensionPixelSize(R.styleable.VButton_vRightBottomRadius, mDefaultFillet);
        mDefaultRightBottomRadius = mRightBottomRadius;
        LogUtil2.debug(TAG, getButtonTextView().getText() + "======mDefaultLeftTopRadius+" + mDefaultLeftTopRadius + ",mDefaultLeftBottomRadius=" + mDefaultLeftBottomRadius + ",mDefaultRightTopRadius=" + mDefaultRightTopRadius + ",mDefaultRightBottomRadius=" + mDefaultRightBottomRadius);
        // 边框颜色
        mDefaultStrokeColorResourceId = a.getResourceId(R.styleable.VButton_strokeColor, 0);
        // 绘制的样式
        mDrawType = a.getInt(R.styleable.VButton_drawType, mDrawType);
        // 按钮主题色：mButtonMainColor，后续透明都基于此色调整
        int mainColor;
        // The main color comes from resources or from the theme. isAutoApply then forces the
        // resource main color; otherwise a theme override for the button main color key wins, with
        // that color as fallback. The strokeColor attribute can replace the stroke but never
        // mButtonMainColor, which the later fill and selected-text defaults use.
        if (ViewHelper.isUseResourceColor()) {
            if(mDrawType == DRAW_NONE) {
                mainColor = mContext.getResources().getColor(VButtonResUtils.getTextButtonMainColor());
            } else {
                mainColor = mContext.getResources().getColor(VButtonResUtils.getButtonMainColor());
            }
        } else {
            mainColor = VThemeIconUtils.getThemeMainColor(mContext);
        }
        if (isAutoApply) {
            mainColor = mContext.getResources().getColor(VButtonResUtils.getButtonMainColor());
        } else {
            mainColor = VThemeIconUtils.getThemeColor(mContext, "torviria.button.main_color", mainColor);
        }
        mButtonMainColor = mainColor;
        if (!isAutoApply) {
            mainColor = a.getColor(R.styleable.VButton_strokeColor, mainColor);
        }
        mStrokeColor = mainColor;

        mDefaultStrokeColor = mainColor;
        // 填充颜色
        int defFillColor = mButtonMainColor;

        // With auto-apply, any fill other than the three known resource fills is replaced by the
        // main color, so custom fill attributes are ignored in that mode.
        mFillColor = a.getColor(R.styleable.VButton_fillColor, defFillColor);
        mDefaultFillColor = mFillColor;
        if(isAutoApply) {
            if(mFillColor != mContext.getResources().getColor(VButtonResUtils.getGrayFillColor()) && mDefaultFillColor != mContext.getResources().getColor(VButtonResUtils.getFillAlphaColor()) && mDefaultFillColor != mContext.getResources().getColor(VButtonResUtils.getDefaultFillColor())) {
                mDefaultFillColor = mButtonMainColor; // 默认使用
                mFillColor = mButtonMainColor;
            }
        }
        // The resource id is kept so refreshNightModeColor can resolve the fill again after a mode
        // change; it is 0 when the fill is not a resource.
        mDefaultFillColorResourceId = a.getResourceId(R.styleable.VButton_fillColor, 0);

        // 设置动画
        mEnableAnim = a.getBoolean(R.styleable.VButton_enableAnim, true);

        // Font weights come from integer resources and can be overridden per view; the subtitle
        // weight is only stored here until a subtitle exists.
        int textFontWeight = DrawableUtils.getInteger(mContext, VButtonResUtils.getFontWeightResId());
        int subFontWeight = DrawableUtils.getInteger(mContext, VButtonResUtils.getSubFontWeightResId());
        setFontWeight(a.getInteger(R.styleable.VButton_fontWeight, textFontWeight));
        mSubFontWeight = a.getInteger(R.styleable.VButton_subFontWeight, subFontWeight);

        mButtonIconMargin = a.getDimensionPixelSize(R.styleable.VButton_vbuttonIconMargin, dp2Px(mContext, 8));
        mButtonIconSize = a.getDimensionPixelSize(R.styleable.VButton_iconSize, -1);

        // The fallback 16 is in pixels, since getDimensionPixelSize returns its default
        // unconverted. mDefaultSize has to be set before setTextFont reads it.
        int textSize = a.getDimensionPixelSize(R.styleable.VButton_android_textSize, 16);
        mDefaultSize = textSize;
        // 文本大小
        mVButtonTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.VButton_android_textSize, 16));
        setTextFont();
        mVButtonTitleView.setIncludeFontPadding(a.getBoolean(R.styleable.VButton_android_includeFontPadding, true));

        // Chinese locales drop the font padding whatever the includeFontPadding attribute says.
        String isocode = mContext.getResources().getConfiguration().locale.getLanguage();
        if (TextUtils.equals(isocode, "zh")) {
            mVButtonTitleView.setIncludeFontPadding(false);
        }
        // Default animation type: alpha for resource colors, ROM 14 or later, or a text-only
        // button; scale for ROM 13.5 or earlier with a drawn background. The attribute overrides
        // the default in both branches.
        if (ViewHelper.isUseResourceColor() || RomVersionUtils.getRomVersion(mContext) >= 14 || mDrawType == DRAW_NONE) {
            mAnimType = a.getInt(R.styleable.VButton_vButtonAnimType, ANIM_ALPHA);
        } else if (RomVersionUtils.getRomVersion(mContext) <= 13.5F && mDrawType != DRAW_NONE) {
            mAnimType = a.getInt(R.styleable.VButton_vButtonAnimType, ANIM_SCALE);
        }

        // 图标
        mIconResourceId = a.getResourceId(R.styleable.VButton_icon, 0);
        // A layout resource becomes an inflated custom icon view, and anything else is read as a
        // drawable. Any exception, including one thrown while inflating, falls back to the
        // drawable route.
        if (mIconResourceId != 0) {
            try {
                String resTypeName = mContext.getResources().getResourceTypeName(mIconResourceId);
                if ("layout".equals(resTypeName)) {
                    View customIconView = LayoutInflater.from(mContext).inflate(mIconResourceId,null,false);
                    setCustomIconView(customIconView);
                } else {
                    setIcon(a.getDrawable(R.styleable.VButton_icon));
                }
            } catch (Exception e) {
                if(LogUtil2.sDebug) {
                    LogUtil2.error(TAG, "setCustomIconView error " + mContext.getResources().getResourceName(mIconResourceId), e);
                }
                setIcon(a.getDrawable(R.styleable.VButton_icon));
            }

        }
        // 文本内容
        setText(a.getString(R.styleable.VButton_android_text));

        //subtitle
        setSubText(a.getString(R.styleable.VButton_vSubText));

        // 如果是Dialog中的Button则底部内边距增加1dp
        isDialogButton = a.getBoolean(R.styleable.VButton_isDialogButton, false);
        // The extra 1dp is added on top of the title's current bottom padding.
        if (isDialogButton) {
            mVButtonTitleView.setPadding(
                    mVButtonTitleView.getPaddingLeft(),
                    mVButtonTitleView.getPaddingTop(),
                    mVButtonTitleView.getPaddingRight(),
                    mVButtonTitleView.getPaddingBottom() + dp2Px(mContext, 1));
        }
        // 文本颜色
        mDefaultTextColorResourceId = a.getResourceId(R.styleable.VButton_android_textColor, 0);
        // Default text color by draw type. A theme override for the text color key wins over it,
        // and dialog buttons fall back to the main color instead. The attribute overrides all of
        // these.
        int defTextColor;
        if (mDrawType == DRAW_NONE) {
            defTextColor = mContext.getResources().getColor(VButtonResUtils.getTextButtonMainColor());
        } else {
            defTextColor = mContext.getResources().getColor(VButtonResUtils.getButtonDefaultTextColor());
        }

        int textColor = a.getColor(R.styleable.VButton_android_textColor, VThemeIconUtils.getThemeColor(mContext, "torviria.button.text_color", isDialogButton ? mButtonMainColor : defTextColor));
        mDefaultTextColor = textColor;
        mTextColor = textColor;
        // With auto-apply, text colors other than the three known resource text colors are
        // replaced by the draw-type default.
        if (isAutoApply) {
            if (mDefaultTextColor != mContext.getResources().getColor(VButtonResUtils.getDefaultFillTextColor())
                    && mDefaultTextColor != mContext.getResources().getColor(VButtonResUtils.getFillAlphaTextColor())
                    && mDefaultTextColor != mContext.getResources().getColor(VButtonResUtils.getButtonDefaultTextColor())) {
                mDefaultTextColor = defTextColor;
                mTextColor = defTextColor; // 默认使用
            }
        }
        // Applies the final text color to the title view.
        setTextColor(mDefaultTextColor);
        mFollowColor = a.getBoolean(R.styleable.VButton_followColor, VThemeIconUtils.getFollowSystemColor());
        mFollowFillet = a.getBoolean(R.styleable.VButton_followFillet, VThemeIconUtils.getFollowSystemFillet());
        mIsNeedAlpha = a.getBoolean(R.styleable.VButton_vfollowColorAlpha, true);

        // Sets the root's enabled flag from android:enabled. This does not go through setEnabled,
        // so no alpha is applied here.
        mView.setEnabled(a.getBoolean(R.styleable.VButton_android_enabled, true));

        // 状态按钮的属性
        mStateButtonUnSelectedColorDef = mStateButtonUnSelectedColor = a.getColor(R.styleable.VButton_stateButtonDefaultColor, mDefaultFillColor);
        // The unselected fill defaults to the button's fill and the unselected text to its text
        // color; the selected fill defaults to 0, fully transparent, and the selected text to the
        // main color. Each value is stored both as current and as configured.
        mStateButtonSelectedColorDef = mStateButtonSelectedColor = a.getColor(R.styleable.VButton_stateButtonSelectedColor, 0);

        mStateButtonUnSelectedTextColorDef = mStateButtonUnSelectedTextColor = a.getColor(R.styleable.VButton_stateButtonDefaultTextColor, mDefaultTextColor);
        mStateButtonSelectedTextColorDef = mStateButtonSelectedTextColor = a.getColor(R.styleable.VButton_stateButtonSelectedTextColor, mButtonMainColor);
        // State buttons start with their unselected colors; setFillColor finds the value already
        // equal, so it does not invalidate here.
        if (mAnimType == ANIM_STATE) {
            mDefaultFillColor = mStateButtonUnSelectedColorDef;
            mFillColor = mStateButtonUnSelectedColorDef;
            mDefaultTextColor = mStateButtonUnSelectedTextColorDef;
            mTextColor = mStateButtonUnSelectedTextColorDef;
            setTextColor(mStateButtonUnSelectedTextColorDef);

            setFillColor(mFillColor);
        }
        // Read after the colors so that initStateButton, called once all attributes are read, can
        // switch a default-selected state button to its selected colors.
        mIsDefaultSelected = a.getBoolean(R.styleable.VButton_stateButtonDefaultSelected, false);
        // 是否拦截快速点击
        mIsInterceptFastClick = a.getBoolean(R.styleable.VButton_isInterceptFastClick, false);

        mIsInterceptStateColorComp = a.getBoolean(R.styleable.VButton_isInterceptStateColorComp, false);
        mIsCoverCN = a.getBoolean(R.styleable.VButton_vIsCoverCN, false);

        mGravity = a.getInt(R.styleable.VButton_android_gravity, -1);

        // The TypedArray is released after the last attribute read; nothing below uses it.
        a.recycle();

        // 进行初始化View和动画
        mView.setWillNotDraw(false);
        // Applies the default selection first, then the state-button marquee setup, then the
        // press-animation initialization.
        initStateButton();
        initStateButtonTextMarquee(mIsCoverCN);
        clickAnimValueInit();
        // Moves the title column in front of the icon. This relies on initButtonView's order, icon
        // at index 0 and title column at 1: removing index 0 twice takes out both, and [icon,
        // title] is re-added as [title, icon].
        if (mIsRightIcon) {
            if (mView instanceof LinearLayout) {
                View iconView = ((LinearLayout)mView).getChildAt(0);
                View textView = ((LinearLayout)mView).getChildAt(1);
                ((LinearLayout)mView).removeViewAt(0);
                ((LinearLayout)mView).removeViewAt(0);
                ((LinearLayout)mView).addView(textView, 0);
                ((LinearLayout)mView).addView(iconView, 1);
            }
        }
        // 按钮对齐方式
        if (this.mGravity != -1) {
            // Gravity is applied only when the attribute was given.
            if (mView instanceof LinearLayout) {
                ((LinearLayout)mView).setGravity(this.mGravity);
            }
        }
    }

    public void initSubTitle() {
        // Creates the subtitle at most once, and only for a LinearLayout root with non-empty
        // subtitle text; until then getButtonSubTextView returns null.
        if (mView instanceof LinearLayout) {
            if (mVSubTitleView != null) {
                return;
            }
            if (TextUtils.isEmpty(mSubText)) {
                return;
            }
            mVSubTitleView = new TextView(((LinearLayout)mView).getContext());
            // 最多1行
            mVSubTitleView.setMaxLines(1);
            // The subtitle is kept out of focus and accessibility, starts as GONE, and is added
            // under the title in the vertical title column with a 2dp top margin.
            mVSubTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mVSubTitleView.setId(R.id.vbutton_sub_title);
            mVSubTitleView.setVisibility(View.GONE);
            mVSubTitleView.setGravity(Gravity.CENTER);
            mVSubTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            mVSubTitleView.setFocusableInTouchMode(false);
            mVSubTitleView.setFocusable(false);
            mVSubTitleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.topMargin = DpUtils.dp2Px(2f);
            mTitleLayout.addView(mVSubTitleView, linearLayoutParams);

            // 跟随按钮的对齐方式
            if (mGravity != 0) {
                // The title column follows the button's gravity whenever that gravity is not 0.
                mTitleLayout.setGravity(mGravity);
            }
        }
    }

    public void initStateButton() {
        if(LogUtil2.sDebug){
            LogUtil2.debug(TAG, "initStateButton mIsDefaultSelected="+mIsDefaultSelected+",text="+getButtonTextView().getText());
        }
        // Only a default-selected state button changes: fill and text switch to the selected
        // colors, and the text color is pushed to the title. Nothing here switches a button back
        // to unselected.
        if (mIsDefaultSelected) {
            if(mAnimType == ANIM_STATE){
                mFillColor  =mStateButtonSelectedColor;
                mTextColor =mStateButtonSelectedTextColor;
                adapterButtonColor(mVButtonTitleView,mTextColor);
            }
        }
    }

    public void initStateButtonTextMarquee(boolean mIsCoverCN) {
        // Only state buttons with a title are affected, and they always become single-line with an
        // end ellipsis.
        if (mAnimType != ANIM_STATE) {
            return;
        }
        if (mVButtonTitleView == null) {
            return;
        }

        mVButtonTitleView.setMaxLines(1);
        mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // && binds tighter than ||, so the listener is installed when the locale country is not CN
        // and the root is a LinearLayout, or whenever mIsCoverCN is true.
        if (!TextUtils.equals(mContext.getResources().getConfiguration().locale.getCountry(), "CN") && mView instanceof LinearLayout || mIsCoverCN) {
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setMarquee();
                            mView.requestFocus();
                            break;
                    }
                    // Returning false leaves the touch to normal click handling.
                    return false;
                }
            });
        }

    }

    public void interceptFastClick(boolean intercept) {
        mIsInterceptFastClick = intercept;
    }

    /**
     * True when this call comes within MIN_CLICK_DELAY of the last accepted click. Accepted calls
     * reset the window; rejected ones do not. Example: after a click accepted at 1000 ms, a call
     * at 1200 gives 200 ≤ 250 and counts as fast, while a call at 1300 gives 300, is accepted and
     * becomes the new reference. Math.abs still measures by distance if the clock moved backwards.
     */
    public boolean isFastClick() {
        if (mIsInterceptFastClick) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_DELAY) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public void initButtonEnableAlpha() {
        if (!mHasCustomEnableAlpha) {
            // The disabled alpha defaults to 0.4 at night and 0.3 by day. This runs at the start
            // of each draw, so it follows mode changes until setEnableColor fixes the value.
            mEnableAlpha = VThemeIconUtils.isNightMode(mContext)? 0.4f:0.3f;
        }
    }

    public int dp2Px(Context mContext, float dp) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which gives 5.
        float density = mContext.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

	/**
	 * Stores the root. A LinearLayout root becomes a horizontal centered row with the icon at
	 * index 0 and a vertical title column at index 1 that holds the title. Each child is created
	 * only if it is still null, so repeated calls add nothing. A Button root is its own title view
	 * and gets no icon or title column.
	 */
	public void initButtonView(View view) {
        mView = view;
        if (mView instanceof LinearLayout) {
            ((LinearLayout)mView).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout)mView).setGravity(Gravity.CENTER);
            if (mVButtonIconView == null) {
                mVButtonIconView = new ImageView(((LinearLayout)mView).getContext());
                mVButtonIconView.setId(R.id.vbutton_icon);
                mVButtonIconView.setVisibility(View.GONE);
                LinearLayout.LayoutParams leftparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                try {
                    if(mVButtonIconView != null){
                        ((LinearLayout)mView).addView(mVButtonIconView, leftparams);
                    }
                }catch (Exception e){
                    LogUtil2.debug(TAG, "mIconView init error:" + e.toString());
                }

            }

            if (mTitleLayout == null) {
                mTitleLayout = new LinearLayout(((LinearLayout)mView).getContext());
                mTitleLayout.setOrientation(LinearLayout.VERTICAL);
                mTitleLayout.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams rightparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((LinearLayout)mView).addView(mTitleLayout, rightparams);
            }
            if (mVButtonTitleView == null) {
                mVButtonTitleView = new TextView(((LinearLayout)mView).getContext());
                mVButtonTitleView.setMaxLines(2);
                mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.END);
                mVButtonTitleView.setId(R.id.vbutton_title);
                mVButtonTitleView.setVisibility(View.GONE);
                mVButtonTitleView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams rightparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTitleLayout.addView(mVButtonTitleView, rightparams);
            }

        }else if(mView instanceof Button) {
            // With a Button root the icon view stays null, so setIcon does nothing and
            // updatePosition returns at its LinearLayout check.
            mVButtonTitleView = (Button) mView;
        }

        // Empty in this class; it runs after the views exist.
        initAccessibilityDelegate();
    }

    public void needSysColorAlpha(boolean need) {
        mIsNeedAlpha = need;
    }

    public void setClickNightMode(int mode) {
    }

    /**
     * Re-resolves text, stroke and fill after a mode change. Each color that came from a resource
     * id is read again. A color still equal to the previous main color is treated as theme-derived
     * and replaced by the newly resolved main color, and any other custom color is left alone. All
     * three comparisons use the main color saved before any step rewrites mButtonMainColor.
     */
    public void refreshNightModeColor() {
        // 重置按钮色调
        LogUtil2.debug(TAG, getButtonTextView().getText() + "refreshNightModeColor");
        int oldMainColor = mButtonMainColor;
        int mainColor;
        if (ViewHelper.isUseResourceColor()) {
            mainColor = mContext.getResources().getColor(VButtonResUtils.getButtonMainColor());
        } else {
            mainColor = VThemeIconUtils.getThemeMainColor(mContext);
        }
        if (mDefaultTextColorResourceId != 0) {
            mDefaultTextColor = mContext.getResources().getColor(mDefaultTextColorResourceId);
            mTextColor = mDefaultTextColor;
            if(LogUtil2.sDebug) {
                LogUtil2.debug(TAG, getButtonTextView().getText() + " mDefaultTextColorResourceId=" + Integer.toHexString(mDefaultTextColor) + ",=" + mContext.getResources().getResourceName(mDefaultTextColorResourceId));
            }
            setTextColor(mDefaultTextColor);
        } else if (oldMainColor == mTextColor) {
            mButtonMainColor = VThemeIconUtils.getThemeColor(mContext, "torviria.button.main_color", mainColor);
            mDefaultTextColor = VThemeIconUtils.getThemeColor(mContext, "torviria.button.text_color", isDialogButton ? mButtonMainColor : mContext.getResources().getColor(VButtonResUtils.getButtonDefaultTextColor()));
            mTextColor = mDefaultTextColor;
            if(LogUtil2.sDebug) {
                LogUtil2.debug(TAG, getButtonTextView().getText() + " mTextColor=" + Integer.toHexString(mTextColor) + ",mButtonMainColor=" + Integer.toHexString(mButtonMainColor) + ",isDialogButton=" + isDialogButton);
            }
            setTextColor(mDefaultTextColor);
        }

        if (mDefaultStrokeColorResourceId != 0) {
            mStrokeColor = mContext.getResources().getColor(mDefaultStrokeColorResourceId);
            mDefaultStrokeColor = mStrokeColor;
            setStrokeColor(mDefaultStrokeColor);
        } else if (oldMainColor == mDefaultStrokeColor) {
            mButtonMainColor = VThemeIconUtils.getThemeColor(mContext, "torviria.button.main_color", mainColor);
            mStrokeColor = mButtonMainColor;
            mDefaultStrokeColor = mStrokeColor;
            setStrokeColor(mDefaultStrokeColor);
        }
        if(this.mIconResourceId != 0) {
            setIcon(this.mIconResourceId);
        }
        if (mDefaultFillColorResourceId != 0) {
            setFillColor(mContext.getResources().getColor(mDefaultFillColorResourceId));
        } else if (oldMainColor == mDefaultFillColor) {
            mButtonMainColor = VThemeIconUtils.getThemeColor(mContext, "torviria.button.main_color", mainColor);
            setFillColor(mButtonMainColor);
        }
        // Re-applies the selected colors of a default-selected state button after the plain colors
        // were reset.
        initStateButton();
    }

    /**
     * 使用默认颜色时更新颜色，子类可重写
     */
    public void updateColorAndFilletDefaultColor() {

    }

    /**
     * Called by the dynamic-color callbacks of updateColorAndFillet; empty in this class.
     */
    public void updateColorAndFilletMyDynamicColorNightMode() {

    }

    public void updateColorAndFilletMyDynamicColor() {

    }

    public int getAnimType() {
        return mAnimType;
    }

    public void setAnimType(int type) {
        // Only stores the type. Marquee setup and default selection read it during initButtonAttr,
        // and the press and state animations read it each time they run.
        mAnimType = type;
    }

    public void setButtonAnimationListener(VButtonAnimationListener listener) {
        this.mVButtonAnimationListener = listener;
    }

    public void setButtonIconMargin(int margin) {
        this.mButtonIconMargin = margin;
        updatePosition();
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public float getMaxWidth() {
        return mMaxWidth;
    }

    public void setViewWidth(int viewWidth) {
        // Must be set for DRAW_DOWN buttons, because onDrawDownLoadButton sizes both progress
        // paths by this width and not by the canvas.
        this.mViewWidth = viewWidth;
    }

    public void setSubText(CharSequence subText) {
        // Stores the text and, if it is non-empty, creates the subtitle and shows it. null hides
        // an existing subtitle and returns, and an empty string never creates one. Every non-null
        // call re-applies the stored subtitle color and weight.
        mSubText = subText;
        initSubTitle();
        if (mView instanceof LinearLayout) {
            if (mVSubTitleView != null) {
                mVSubTitleView.setVisibility(subText == null ? View.GONE : View.VISIBLE);
                if (subText == null) {
                    return;
                }
            }
        }
        if (mVSubTitleView != null) {
            mVSubTitleView.setText(subText);
            mVSubTitleView.setTextColor(mSubTitleColor);
            setSubFontWeight(mSubFontWeight);
        }
    }

    public void setSubTextColor(int textColor) {
        // The color is stored even when no subtitle exists yet, so it applies once setSubText
        // creates one.
        initSubTitle();
        mSubTitleColor = textColor;
        if (mVSubTitleView != null) {
            mVSubTitleView.setTextColor(mSubTitleColor);
        }
    }

    public void setText(CharSequence data) {
        // In a LinearLayout root, null hides the title and keeps the old text; a Button root
        // receives the null directly. The icon margins are recomputed because they depend on
        // whether the title is visible.
        if (mView instanceof LinearLayout) {
            mVButtonTitleView.setVisibility(data == null ? View.GONE : View.VISIBLE);
            if (data == null) {
                return;
            }
        }
        mVButtonTitleView.setText(data);
        updatePosition();
    }

    public void setIconSize(int iconSize) {
        this.mButtonIconSize = iconSize;
        updatePosition();
    }

    public void setCustomIconView(View customIconView) {
        // Replaces the built-in icon with a custom view at the icon's former child index; passing
        // the view already set returns at once. The built-in icon is removed and not added back.
        // Passing null removes an existing custom view. Only a LinearLayout root with a built-in
        // icon view is changed, but the position update runs in every case.
        if (this.mVCustomIconView == customIconView) {
            return;
        }
        if (mVButtonIconView != null) {
            if (mView instanceof LinearLayout) {
                // The index is recorded only while the built-in icon is still attached, so later
                // swaps keep its original slot.
                int indexIcon = ((LinearLayout)mView).indexOfChild(mVButtonIconView);
                if (indexIcon >= 0){
                    this.mVButtonIconViewIndex = indexIcon;
                }
                ((LinearLayout)mView).removeView(mVButtonIconView);
                if (customIconView == null) {
                    if(mVCustomIconView != null){
                        ((LinearLayout)mView).removeView(mVCustomIconView);
                        this.mVCustomIconView = null;
                    } else {
                        this.mVCustomIconView = customIconView;
                        ((LinearLayout)mView).addView(this.mVCustomIconView, this.mVButtonIconViewIndex);
                    }
                } else {
                    this.mVCustomIconView = customIconView;
                    ((LinearLayout)mView).addView(this.mVCustomIconView, this.mVButtonIconViewIndex);
                }
            }
        }
        updatePosition();
    }

    public void setDefaultAlpha(float alpha){
        this.mDefaultAlpha = alpha;
    }

    public int getStateButtonSelectedColor() {
        return mStateButtonSelectedColor;
    }

    /**
     * Amount subtracted from each corner radius of the outlined shape on API 27 and later, 1dp.
     */
    protected  final int stroke_fillet_offset = DpUtils.dp2Px(1f);
    /**
     * Paints the background for the current draw type on every draw, with width and height
     * supplied by the caller. The title color is also re-applied on each call, so a color written
     * to mTextColor or mStrokeColor elsewhere reaches the title by the next draw.
     */
    public void onDrawHelper(Canvas canvas, int width, int height, boolean isRomSix) {
        initButtonEnableAlpha();

        float halfStrokeW = mStrokeWidth / 2.0f;
        // Radii smaller than the shorter side divided by 2.6 are drawn with a PathUtils path that
        // uses the uniform mFillet and only switches each corner on or off; larger radii use the
        // per-corner values. Example: a 200 × 48 px button gives 48 / 2.6 ≈ 18.5, so 12 px counts
        // as small and 30 px does not.
        boolean isSmallFillt = mFillet < Math.min(width, height) / 2.6;
        // 填充内部
        if (mDrawType == DRAW_FILL) {
            // FILL_AND_STROKE with width 0 fills the shape without widening it.
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setStrokeWidth(0f);
            // A Button root with white text gets its fill alpha scaled by mButtonAnimColorAlpha;
            // every other case uses mFillColor unchanged.
            int color = mView instanceof Button && mTextColor == Color.parseColor("#ffffff") ? getDisableColor(mFillColor, mButtonAnimColorAlpha) : mFillColor;
            // A ColorStateList takes precedence over the single text color.
            if(mTextColorStateList != null){
                adapterButtonColor(mVButtonTitleView,mTextColorStateList);
            } else {
                adapterButtonColor(mVButtonTitleView,mTextColor);
            }
            mPaint.setColor(color);
            mPath.reset();
            // addRoundRect takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. In RTL the left and right values swap, so the configured left corners
            // appear on the right.
            float [] radius = mIsRTL ?
                    (new float[]{mRightTopRadius,mRightTopRadius,mLeftTopRadius,mLeftTopRadius,mLeftBottomRadius,mLeftBottomRadius,mRightBottomRadius,mRightBottomRadius})
                    : (new float[]{mLeftTopRadius,mLeftTopRadius,mRightTopRadius,mRightTopRadius,mRightBottomRadius,mRightBottomRadius,mLeftBottomRadius,mLeftBottomRadius});
            if (!isSmallFillt) {
                mPath.addRoundRect(new RectF(0, 0, width, height), radius, Path.Direction.CW);
            }else{
                if(mIsRTL) {
                    mPath = PathUtils.getRoundRectPath(0, 0, width, height, mFillet,
                            mRightTopRadius != 0, mLeftTopRadius != 0, mDefaultLeftBottomRadius != 0, mRightBottomRadius != 0);
                } else {
                    mPath = PathUtils.getRoundRectPath(0, 0, width, height, mFillet,
                            mLeftTopRadius != 0, mRightTopRadius != 0, mRightBottomRadius != 0, mLeftBottomRadius != 0);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        // 细框
        if (mDrawType == DRAW_STROKE) {
            int strokeColor = mStrokeColor;
            if (LogUtil2.sDebug) {
                LogUtil2.debug(TAG, getButtonTextView().getText() + ",color=" + Integer.toHexString(strokeColor));
            }
            // For outlined buttons the title takes the outline color, overriding mTextColor.
            adapterButtonColor(mVButtonTitleView,strokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mCurrentStrokeWidth);
            mPaint.setColor(strokeColor);
            // Before API 27, a uniform radius of mFillet − 3 is used and per-corner radii are
            // ignored; from 27 on, each corner gets its own radius less 1dp. Both branches inset
            // the rectangle by half the configured stroke width, so the stroke stays inside the
            // view bounds.
            if (Build.VERSION.SDK_INT < 27) {
                canvas.drawRoundRect(halfStrokeW, halfStrokeW, width - halfStrokeW, height - halfStrokeW, mFillet-3, mFillet-3, mPaint);
            } else {
                mPath.reset();

                float [] radius = new float[]{
                        mLeftTopRadius - stroke_fillet_offset,
                        mLeftTopRadius - stroke_fillet_offset,
                        mRightTopRadius - stroke_fillet_offset,
                        mRightTopRadius - stroke_fillet_offset,
                        mRightBottomRadius - stroke_fillet_offset,
                        mRightBottomRadius - stroke_fillet_offset,
                        mLeftBottomRadius - stroke_fillet_offset,
                        mLeftBottomRadius - stroke_fillet_offset
                };
                if (!isSmallFillt) {
                    mPath.addRoundRect(new RectF(halfStrokeW, halfStrokeW, width - halfStrokeW, height - halfStrokeW), radius, Path.Direction.CW);
                }else{
                    mPath = PathUtils.getRoundRectPath(halfStrokeW, halfStrokeW, width - halfStrokeW, height - halfStrokeW, mFillet,
                            mLeftTopRadius != 0, mRightTopRadius != 0, mRightBottomRadius != 0, mLeftBottomRadius != 0);
                }
                canvas.drawPath(mPath, mPaint);
            }
        }
        // Text-only buttons paint no background; only the title color is refreshed.
        if (mDrawType == DRAW_NONE) {
            if(mTextColorStateList != null){
                adapterButtonColor(mVButtonTitleView,mTextColorStateList);
            } else {
                adapterButtonColor(mVButtonTitleView,mTextColor);
            }
        }
        // 下载按钮
        if (mDrawType == DRAW_DOWN) {
            onDrawDownLoadButton(canvas, width, height, isSmallFillt);
        }
    }


    /**
     * Progress fraction for DRAW_DOWN, where 1.0 means full; setProgress is empty in this class.
     */
    protected  float mProgress = 1.0f;
    /**
     * Layout direction captured once when the object is created; a later direction change is not
     * picked up.
     */
    private boolean mIsRTL = LayoutDirectionUtils.isRtl();
    /**
     * 绘制进度类型的按钮
     */
    public void onDrawDownLoadButton(Canvas canvas, int width, int height, boolean isSmallFillt) {
        // 绘制背景、填满
        mPaint.setStyle(Paint.Style.FILL);
        // The whole shape is first filled with the gray fill resource as a track, and then the
        // progress part is drawn over it in the fill color.
        mPaint.setStrokeWidth(0f);
        int color = mView instanceof Button && mTextColor == Color.parseColor("#ffffff") ? getDisableColor(mFillColor, mButtonAnimColorAlpha) : mFillColor;
        if(mTextColorStateList != null){
            adapterButtonColor(mVButtonTitleView,mTextColorStateList);
        } else {
            adapterButtonColor(mVButtonTitleView,mTextColor);
        }
        mPaint.setColor(mContext.getResources().getColor(VButtonResUtils.getGrayFillColor()));
        // 圆角矩形，对应的上、右、下、左的圆角属性
        mPath.reset();
        float[] radius =
                (new float[]{
                        mLeftTopRadius,
                        mLeftTopRadius,
                        mRightTopRadius,
                        mRightTopRadius,
                        mRightBottomRadius,
                        mRightBottomRadius,
                        mLeftBottomRadius,
                        mLeftBottomRadius});
        if (!isSmallFillt) {
            mPath.addRoundRect(new RectF(0, 0, width, height), radius, Path.Direction.CW);
        } else {
            mPath = PathUtils.getRoundRectPath(0, 0, width, height, mFillet,
                    mLeftTopRadius != 0, mRightTopRadius != 0, mRightBottomRadius != 0, mLeftBottomRadius != 0);
        }
        canvas.drawPath(mPath, mPaint);

        mPaint.setColor(color);
        mPath.reset();
        // The progress rectangle is always as wide as the full button and is shifted so that only
        // its leading edge falls inside the track; intersecting it with the track path gives the
        // fill's outer end the track's rounding. LTR example: width 200 and progress 0.25 give
        // right 50 and left −150, which leaves [0, 50] after the intersection. In RTL, left 150
        // and right 350 leave [150, 200].
        float progressRight = mViewWidth * mProgress;
        mDownloadPathBg = PathUtils.getRoundRectPath(0, 0, mViewWidth, height , mFillet,
                mLeftTopRadius != 0, mRightTopRadius != 0, mRightBottomRadius != 0, mLeftBottomRadius != 0);
        float progressLeft = mViewWidth - progressRight;
        if (!mIsRTL) {
            progressLeft = -progressLeft;
        }
        if (mIsRTL) {
            progressRight = (mViewWidth * 2) - progressRight;
        }
        mDownloadPathProgress = PathUtils.getRoundRectPath(progressLeft, 0, progressRight, height, mFillet,
                mLeftTopRadius != 0, mRightTopRadius != 0, mRightBottomRadius != 0, mLeftBottomRadius != 0);
        // The intersection is written into the reused mPathOpResult.
        mPathOpResult.op(mDownloadPathBg, mDownloadPathProgress, Path.Op.INTERSECT);
        canvas.drawPath(mPathOpResult,mPaint);
        if(LogUtil2.sDebug) {
            LogUtil2.debug(TAG, "mDownloadPathBg bgLeft:0,bgRight:"+mViewWidth+",mDownloadPathProgress progressLeft:"+progressLeft+",progressRight:"+progressRight+" progress:"+mProgress);
        }
    }

    /**
     * True only when accessibility is on and touch exploration is active; the state animation uses
     * it to decide whether to announce a selection.
     */
    public boolean readAccessibilityServicesStatus(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            return true;
        }
        return false;
    }

    public void setProgress(float progress) {
    }

    /**
     * 更新颜色，子类可重写此方法进行自定义的颜色更新
     */
    public void updateColorRom13(int level) {
        // Older-ROM path with a single system primary color, where -1 is treated as no color and
        // leaves everything unchanged. State buttons recompute their four colors from the
        // configured values and then take the side reported by getStateDefaultSelected, which
        // compares the current fill with the newly computed selected fill.
        int color = VThemeIconUtils.getSystemPrimaryColor();
        if (LogUtil2.sDebug) {
            LogUtil2.debug(TAG, "updateColorRom13 color=" + Integer.toHexString(color));
        }
        if (color == -1) {
            return;
        }
        if (mAnimType == ANIM_STATE) {
            mStateButtonSelectedColor = fillColorSys3_0(color, mStateButtonSelectedColorDef, mStateButtonSelectedColor);
            mStateButtonUnSelectedColor = fillColorSys3_0(color, mStateButtonUnSelectedColorDef, mStateButtonUnSelectedColor);
            mStateButtonSelectedTextColor = textColorSys3_0(color, mStateButtonSelectedTextColorDef, mStateButtonSelectedTextColor);
            mStateButtonUnSelectedTextColor = textColorSys3_0(color, mStateButtonUnSelectedTextColorDef, mStateButtonUnSelectedTextColor);
            if (getStateDefaultSelected()) {
                mFillColor = mStateButtonSelectedColor;
                mTextColor = mStateButtonSelectedTextColor;
            } else {
                mFillColor = mStateButtonUnSelectedColor;
                mTextColor = mStateButtonUnSelectedTextColor;
            }
            initStateButton();
        } else {
            // Normal buttons: the outline takes the system color. A visible, non-gray default fill
            // that is a translucent custom color with alpha enabled gets the color at 10%; any
            // other visible, non-gray fill takes the color unless its RGB is white. The text
            // follows the stroke unless it is white, #333333 or black.
            mStrokeColor = color;
            if (Color.alpha(mDefaultFillColor) != 0 && mDefaultFillColor != mContext.getResources().getColor(VButtonResUtils.getGrayFillColor())) {
                if (mDefaultFillColor != mContext.getResources().getColor(VButtonResUtils.getButtonMainColor()) && Color.alpha(mDefaultFillColor) != 255 && mIsNeedAlpha) {
                    {
                        mFillColor = changeOpacity(color, 10);
                    }
                } else {
                    if (Color.rgb(Color.red(mFillColor), Color.green(mFillColor), Color.blue(mFillColor)) != Color.parseColor("#ffffff")) {
                        mFillColor = color;
                    }
                }
            }
            if (Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#ffffff") && Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#333333") && Color.rgb(Color.red(mDefaultTextColor), Color.green(mDefaultTextColor), Color.blue(mDefaultTextColor)) != Color.parseColor("#000000") && mAnimType != ANIM_STATE) {
                adapterButtonColor(mVButtonTitleView,mStrokeColor);
                mTextColor = mStrokeColor;
            }
        }
    }

    public int textColorSys3_0(int color, int stateButtonSelectedColor, int stateButtonSelectedTextColor) {
        // For state buttons, color is the system color, stateButtonSelectedColor receives the
        // configured text color, and stateButtonSelectedTextColor receives the current one. If the
        // button has a visible background, or its current text differs from the unselected text
        // color, then a configured color outside white, #333333 and black returns the system color
        // and pushes it to the title, while those three keep the current color. Otherwise the
        // current color is returned.
        if ((Color.alpha(mDefaultFillColor) != 0 && getDrawType() != DRAW_NONE) || stateButtonSelectedTextColor != mStateButtonUnSelectedTextColor) {
            if (Color.rgb(Color.red(stateButtonSelectedColor), Color.green(stateButtonSelectedColor), Color.blue(stateButtonSelectedColor)) != Color.parseColor("#ffffff") && Color.rgb(Color.red(stateButtonSelectedColor), Color.green(stateButtonSelectedColor), Color.blue(stateButtonSelectedColor)) != Color.parseColor("#333333") && Color.rgb(Color.red(stateButtonSelectedColor), Color.green(stateButtonSelectedColor), Color.blue(stateButtonSelectedColor)) != Color.parseColor("#000000")) {
                adapterButtonColor(mVButtonTitleView,color);
            } else {
                color = stateButtonSelectedTextColor;
            }
            return color;
        }
        return stateButtonSelectedTextColor;
    }

    public void setFollowColor(boolean followColor) {
        // Changing the flag re-runs the whole color and corner update; setting the same value does
        // nothing.
        if (this.mFollowColor != followColor) {
            this.mFollowColor = followColor;
            updateColorAndFillet();
        }
    }

    public boolean getFollowColor() {
        return mFollowColor;
    }

    public void setFollowFillet(boolean followFillet) {
        if (this.mFollowFillet != followFillet) {
            this.mFollowFillet = followFillet;
            updateColorAndFillet();
        }
    }

    public void setFollowNightSystemColor(boolean followNightSystemColor) {
        // Unlike the two setters above, this does not recompute; the next updateColorAndFillet
        // uses the new flag.
        this.mFollowNightSystemColor = followNightSystemColor;
    }

    // 更新圆角，用户可以重写此方法进行自定义的数据更新
    public void updateFillet() {
        // Maps the radii to the system corner level when mFollowFillet is set and otherwise only
        // invalidates. The default level and any unknown level restore the configured radii. The
        // other levels pass known default sizes through setSingleFillet: for normal buttons 30, 23
        // and 12dp become 10, 7 and 4dp at small, 42, 32 and 17dp at medium, and 59, 45 and 24dp
        // at large. State buttons remap 18 and 8dp instead.
        int filletLevel = VThemeIconUtils.getSystemFilletLevel();
        if (LogUtil2.sDebug) {
            LogUtil2.debug(TAG, getButtonTextView().getText() + " mDefaultFillet=" + mDefaultFillet + ",dp2Px(mContext,30)=" + mDefaultFilletRom13 + ",level=" + filletLevel + ",mFollowFillet=" + mFollowFillet);
        }
        if (mFollowFillet) {
            switch (filletLevel) {
                case CORNER_RADIUS_SMALL_LEVEL:
                    // Each setSingleFillet call compares against the configured defaults, not the
                    // current radii, so the calls do not chain: a 30dp default corner becomes 10dp
                    // and is not then caught by the 23dp or 12dp rule. A corner whose default
                    // matches none of the sizes keeps whatever radius it already had.
                    if (mAnimType == ANIM_STATE) {
                        setSingleFillet(dp2Px(mContext, 18), dp2Px(mContext, 6));
                        setSingleFillet(dp2Px(mContext, 8), dp2Px(mContext, 4));
                    } else {
                        setSingleFillet(mDefaultFilletRom13, dp2Px(mContext, 10));
                        setSingleFillet(dp2Px(mContext, 23), dp2Px(mContext, 7));
                        setSingleFillet(dp2Px(mContext, 12), dp2Px(mContext, 4));
                    }
                    break;
                case CORNER_RADIUS_DEFAULT_LEVEL:
                    mLeftTopRadius = mDefaultLeftTopRadius;
                    mLeftBottomRadius = mDefaultLeftBottomRadius;
                    mRightTopRadius = mDefaultRightTopRadius;
                    mRightBottomRadius = mDefaultRightBottomRadius;
                    mFillet = mDefaultFillet;
                    LogUtil2.debug(TAG, getButtonTextView().getText() + " mLeftTopRadius=" + mLeftTopRadius + ",mLeftBottomRadius=" + mLeftBottomRadius + ",mRightTopRadius=" + mRightTopRadius + ",mRightBottomRadius=" + mRightBottomRadius);
                    break;
                case CORNER_RADIUS_MEDIUM_LEVEL:
                    if (mAnimType == ANIM_STATE) {
                        setSingleFillet(dp2Px(mContext, 18), dp2Px(mContext, 25));
                        setSingleFillet(dp2Px(mContext, 8), dp2Px(mContext, 11));
                    } else {
                        setSingleFillet(mDefaultFilletRom13, dp2Px(mContext, 42));
                        setSingleFillet(dp2Px(mContext, 23), dp2Px(mContext, 32));
                        setSingleFillet(dp2Px(mContext, 12), dp2Px(mContext, 17));
                    }
                    break;
                case CORNER_RADIUS_LARGE_LEVEL:
                    if (mAnimType == ANIM_STATE) {
                        setSingleFillet(dp2Px(mContext, 18), dp2Px(mContext, 35));
                        setSingleFillet(dp2Px(mContext, 8), dp2Px(mContext, 16));
                    } else {
                        setSingleFillet(mDefaultFilletRom13, dp2Px(mContext, 59));
                        setSingleFillet(dp2Px(mContext, 23), dp2Px(mContext, 45));
                        setSingleFillet(dp2Px(mContext, 12), dp2Px(mContext, 24));
                    }
                    break;
                default:
                    mLeftTopRadius = mDefaultLeftTopRadius;
                    mLeftBottomRadius = mDefaultLeftBottomRadius;
                    mRightTopRadius = mDefaultRightTopRadius;
                    mRightBottomRadius = mDefaultRightBottomRadius;
                    mFillet = mDefaultFillet;
                    LogUtil2.debug(TAG, getButtonTextView().getText() + " mLeftTopRadius=" + mLeftTopRadius + ",mLeftBottomRadius=" + mLeftBottomRadius + ",mRightTopRadius=" + mRightTopRadius + ",mRightBottomRadius=" + mRightBottomRadius);
                    break;
            }

            // A GradientDrawable background is mutated before its radius changes, so other
            // drawables sharing its constant state keep their corners; only the uniform mFillet is
            // applied.
            if ((mView!= null)
                    && (mView.getBackground() instanceof GradientDrawable)) {
                GradientDrawable bg = (GradientDrawable) mView.getBackground().mutate();
                if (bg != null) {
                    bg.setCornerRadius(mFillet);
                    mView.setBackground(bg);
                }
            }else{
                if ((mVButtonTitleView != null)
                        && (mVButtonTitleView.getBackground() instanceof GradientDrawable)) {
                    GradientDrawable bg = (GradientDrawable) mVButtonTitleView.getBackground().mutate();
                    if (bg != null) {
                        bg.setCornerRadius(mFillet);
                        mView.setBackground(bg);
                    }
                }
            }
        }
        mView.invalidate();
    }

    public void setSingleFillet(int radius, int defaultRadius) {
        // Replaces the current radius of mFillet and of every corner whose configured value equals
        // radius. Example at density 3: a corner configured at 30dp (90 px), matched with radius
        // 90 px and a defaultRadius of 42dp, becomes 126 px.
        if (mDefaultFillet == radius) {
            mFillet = defaultRadius;
        }
        if (mDefaultLeftTopRadius == radius) {
            mLeftTopRadius = defaultRadius;
        }
        if (mDefaultLeftBottomRadius == radius) {
            mLeftBottomRadius = defaultRadius;
        }
        if (mDefaultRightTopRadius == radius) {
            mRightTopRadius = defaultRadius;
        }
        if (mDefaultRightBottomRadius == radius) {
            mRightBottomRadius = defaultRadius;
        }
        LogUtil2.debug(TAG, getButtonTextView().getText() + " mLeftTopRadius=" + mLeftTopRadius + ",mLeftBottomRadius=" + mLeftBottomRadius + ",mRightTopRadius=" + mRightTopRadius + ",mRightBottomRadius=" + mRightBottomRadius);
    }

    public void setDownLoadAccessName(String mDownLoadAccessName) {
        this.mDownLoadAccessName = mDownLoadAccessName;
    }

    protected long mAccessAnnounceInterval = 2000;

    public void setAccessAnnInterval(long milli) {
        mAccessAnnounceInterval = milli;
    }

    protected boolean hasAccessFocused = false;

    public void onProgressAccessiblityAnnounce() {
    }

    public void destroyDownLoadHandler() {

    }

    public void initAccessibilityDelegate() {

    }

    public void setMarqueeIsCoverCN(boolean isCover) {
        // Stores the flag and re-runs the marquee setup. When the condition holds, the new touch
        // listener replaces any earlier one on the root.
        mIsCoverCN = isCover;
        initStateButtonTextMarquee(isCover);
    }

    public void setMarquee() {
        // Switches a state button's title to a single-line, focusable marquee that repeats 3
        // times. stateButtonResetAnim later restores the end ellipsis.
        if (mAnimType != ANIM_STATE) {
            return;
        }
        if (mVButtonTitleView == null) {
            return;
        }
        mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mVButtonTitleView.setMarqueeRepeatLimit(3);
        mVButtonTitleView.setFocusable(true);
        mVButtonTitleView.setSingleLine(true);
        mVButtonTitleView.setFocusableInTouchMode(true);
    }

    public void stateButtonClickAnim() {
        // Animates from the unselected to the selected colors and then records the selection.
        // setStateDefaultSelected(true) runs initStateButton, which sets mFillColor and mTextColor
        // to the selected values at once, while the animators keep writing intermediate colors
        // until they end.
        LogUtil2.debug(TAG, "stateButtonClickAnim");
        stateButtonClickAnim(mStateButtonUnSelectedColor, mStateButtonSelectedColor, mStateButtonUnSelectedTextColor, mStateButtonSelectedTextColor);
        setStateDefaultSelected(true);
    }

    public void stateButtonClickAnim(final int startColor, final int endColor, final int startTextColor, final int endTextColor) {
        // Starts the fill and the text color animation, each only when the current color equals
        // its start color or mIsInterceptStateColorComp is set, so a button not showing the start
        // color is not animated from it. Fast clicks are dropped before anything starts.
        // ObjectAnimator finds setFillColor and setTextColor from the property names, so every
        // frame of the 200 ms animations rewrites the current and configured colors, invalidates
        // the root and tints the title.
        if (isFastClick()) {
            LogUtil2.debug(TAG, "stateButtonClickAnim isFastClick");
            return;
        }
        ObjectAnimator colorAnim, textColorAnim;

        if (startColor == mFillColor || mIsInterceptStateColorComp) {
            colorAnim = ObjectAnimator.ofInt(this, "FillColor", startColor, endColor);
            colorAnim.setDuration(200);
            mStateFillAnimator = colorAnim;
            mStateFillAnimator.setInterpolator(mDownInterpolator);
            // ArgbEvaluator interpolates each channel separately; plain int interpolation would
            // blend the packed bytes.
            mStateFillAnimator.setEvaluator(new ArgbEvaluator());
            mStateFillAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The end listener pins the exact end color and clears isAniming. With a
                    // screen reader active, it also announces the selected-state string when the
                    // button ends selected.
                    mFillColor = endColor;
                    isAniming = false;
                    if (readAccessibilityServicesStatus(mContext) && mFillColor == mStateButtonSelectedColor) {
                        mView.announceForAccessibility(DrawableUtils.getString(mContext, VButtonResUtils.getSelectStateStr()));
                    }
                }
            });
            mStateFillAnimator.start();
            isAniming = true;
        }

        if (mTextColor == startTextColor || mIsInterceptStateColorComp) {
            textColorAnim = ObjectAnimator.ofInt(this, "TextColor", startTextColor, endTextColor);
            textColorAnim.setDuration(200);
            mStateTextAnimator = textColorAnim;
            mStateTextAnimator.setInterpolator(mDownInterpolator);
            mStateTextAnimator.setEvaluator(new ArgbEvaluator());
            mStateTextAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    int colorC = endTextColor;
                    mTextColor = colorC;
                    adapterButtonColor(mVButtonTitleView,colorC);
                    isAniming = false;
                }
            });
            mStateTextAnimator.start();
            isAniming = true;
        }
    }

    public void stateButtonResetAnim() {
        // Reverse animation back to unselected; it also restores the single-line end ellipsis that
        // setMarquee replaced.
        LogUtil2.debug(TAG, "stateButtonResetAnim");
        stateButtonClickAnim(mStateButtonSelectedColor, mStateButtonUnSelectedColor, mStateButtonSelectedTextColor, mStateButtonUnSelectedTextColor);
        mVButtonTitleView.setMaxLines(1);
        mVButtonTitleView.setEllipsize(TextUtils.TruncateAt.END);
        setStateDefaultSelected(false);
    }

    public void setStateButtonColor(int stateButtonUnSelectedColor, int stateButtonSelectedColor, int stateButtonUnSelectedTextColor, int stateButtonSelectedTextColor) {
        // Replaces the four configured state colors; passing 0 for any of them keeps that color's
        // current value, so 0 itself cannot be set here. Both current and configured copies are
        // updated, so later palette updates start from the new values. Running state animators are
        // ended first, which fires their end listeners, so they cannot overwrite what follows.
        // Fill and text are then set for the mIsDefaultSelected side.
        if (stateButtonUnSelectedColor == 0) {
            stateButtonUnSelectedColor = mStateButtonUnSelectedColor;
        }
        mStateButtonUnSelectedColor = stateButtonUnSelectedColor;
        this.mStateButtonUnSelectedColorDef = stateButtonUnSelectedColor;

        if (stateButtonSelectedColor == 0) {
            stateButtonSelectedColor = mStateButtonSelectedColor;
        }
        mStateButtonSelectedColor = stateButtonSelectedColor;
        this.mStateButtonSelectedColorDef = stateButtonSelectedColor;

        if (stateButtonUnSelectedTextColor == 0) {
            stateButtonUnSelectedTextColor = mStateButtonUnSelectedTextColor;
        }
        mStateButtonUnSelectedTextColor = stateButtonUnSelectedTextColor;
        this.mStateButtonUnSelectedTextColorDef = stateButtonUnSelectedTextColor;

        if (stateButtonSelectedTextColor == 0) {
            stateButtonSelectedTextColor = mStateButtonSelectedTextColor;
        }
        mStateButtonSelectedTextColor = stateButtonSelectedTextColor;
        this.mStateButtonSelectedTextColorDef = stateButtonSelectedTextColor;
        if (mStateFillAnimator != null) {
            if (mStateFillAnimator.isStarted()) {
                mStateFillAnimator.end();
            }
        }
        if (mStateTextAnimator != null) {
            if (mStateTextAnimator.isStarted()) {
                mStateTextAnimator.end();
            }
        }
        setFillColor(mIsDefaultSelected ? mStateButtonSelectedColorDef : mStateButtonUnSelectedColorDef);
        setTextColor(mIsDefaultSelected ? mStateButtonSelectedTextColorDef : mStateButtonUnSelectedTextColorDef);
    }

    public void setStateDefaultSelected(boolean selected) {
        mIsDefaultSelected = selected;
        initStateButton();
    }

    /**
     * Selection is inferred from the fill: true whenever mFillColor equals the selected fill. This
     * includes an animation frame that lands on that color, and any button whose selected and
     * unselected fills are equal.
     */
    public boolean getStateDefaultSelected() {

        return mFillColor == mStateButtonSelectedColor;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        // The value also becomes the configured fill. The "FillColor" state animator calls this
        // setter on every frame, and an unchanged value skips the redraw.
        if (this.mFillColor != fillColor) {
            this.mFillColor = fillColor;
            mDefaultFillColor = fillColor;
            mView.invalidate();
        }
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        // The value also becomes the configured stroke; an unchanged value skips the redraw.
        if (this.mStrokeColor != strokeColor) {
            this.mStrokeColor = strokeColor;
            mDefaultStrokeColor = strokeColor;
            mView.invalidate();
        }
    }

    public void setStrokeWidth(int boderWidth) {

        // Resets the painted width as well; a running press animator overwrites it again on its
        // next frame.
        if (mStrokeWidth != (float) boderWidth) {
            mStrokeWidth = (float) boderWidth;
            mCurrentStrokeWidth = mStrokeWidth;
            mView.invalidate();
        }
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setIsInterceptStateColorComp(boolean isInterceptStateColorComp) {
        mIsInterceptStateColorComp = isInterceptStateColorComp;
    }

    public void setMinHeight(int size) {
        if(mView != null) {
            mView.setMinimumHeight(size);
        }
    }

    public void setMinWidth(int size) {
        if(mView != null) {
            mView.setMinimumWidth(size);
        }
    }

    /**
     * 设置标题最大行数
     * @param size
     */
    public void setMaxLines(int size) {
        if(mVButtonTitleView != null){
            mVButtonTitleView.setMaxLines(size);
        }
    }

    public void setTextMaxWidth(int maxWidth) {
        if(mVButtonTitleView != null){
            mVButtonTitleView.setMaxWidth(maxWidth);
        }
    }
    /**
     * Same effect as setTextMaxHeight; both set the title's maximum height.
     */
    @Deprecated
    public void setMaxHeight(int maxHeight) {
        if(mVButtonTitleView != null){
            mVButtonTitleView.setMaxHeight(maxHeight);
        }
    }

    public void setTextMaxHeight(int maxHeight) {
        if(mVButtonTitleView != null){
            mVButtonTitleView.setMaxHeight(maxHeight);
        }
    }

    public void setEnableAnim(boolean mEnableAnim) {
        this.mEnableAnim = mEnableAnim;
    }

    public boolean getEnableAnim() {
        return this.mEnableAnim;
    }


    /**
     * 设置不可用状态的透明度
     *
     * @param enableColor
     */
    public void setEnableColor(float enableColor) {
        // Marks the alpha as custom, so the day or night default applied on each draw stops
        // replacing it.
        mEnableAlpha = enableColor;
        mHasCustomEnableAlpha = true;
    }

    /**
     * 改变控件的Enable状态
     *
     * @param enable true为可用状态，false为不可用状态
     */
    public void setEnabled(boolean enable) {
        // Refreshes colors and corners and applies the enabled or disabled alpha to the root; it
        // does not change the root's own enabled flag.
        updateColorAndFillet();
        clickAnimValueInit();
        // mEnableAlpha here is the value from the last draw or from setEnableColor;
        // initButtonEnableAlpha refreshes it only at draw time.
        mView.setAlpha(enable ? mDefaultAlpha : mEnableAlpha);
        mView.invalidate();
    }

    public int getLimitFontSize() {
        return mLimitFontSize;
    }

    public void setLimitFontSize(int limitFontSize) {
        this.mLimitFontSize = limitFontSize;
        // Passing -1 only stores the value; a size already limited earlier is left in place.
        if (limitFontSize != -1) {
            setTextFont();
        }
    }

    public void setTextFont() {
        // With a limit, the size is recomputed as mDefaultSize / fontScale × limit scale. An sp
        // text size read through getDimensionPixelSize already includes the system font scale, so
        // the division removes it: 48 px at scale 1.3 is about 36.9 px, and a limit scale of 1.1
        // gives about 40.6 px. The shared Resources configuration is switched to the limit scale
        // around setTextSize and then put back.
        if (mLimitFontSize != -1) {
            Configuration configuration = mContext.getResources().getConfiguration();
            mDefaultResources = mContext.getResources();
            mSystemFontScale = configuration.fontScale;
            float limitFontScale = FontSizeLimitUtils.getLimitFontScale(mContext, mLimitFontSize);
            float textSize = mDefaultSize / configuration.fontScale * limitFontScale;
            // 临时以限制后的字体缩放设置文字大小，之后恢复系统缩放
            configuration.fontScale = limitFontScale;
            mDefaultResources.updateConfiguration(configuration, mDefaultResources.getDisplayMetrics());
            mVButtonTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            Configuration restoreConfiguration = mContext.getResources().getConfiguration();
            restoreConfiguration.fontScale = mSystemFontScale;
            mDefaultResources.updateConfiguration(restoreConfiguration, mDefaultResources.getDisplayMetrics());
        }
        // 字体缩放或显示大小非默认时，默认圆角的按钮改为胶囊圆角
        if ((mSystemFontScale != 1.0f || getDefaultDisplayDensity()) && mLeftTopRadius == mRightBottomRadius
                && mLeftBottomRadius == mDefaultFilletRom13) {
            // Capsule rule: a button whose left-bottom radius is the 30dp default and whose
            // left-top equals its right-bottom gets 100dp on every corner when the font scale is
            // not 1 or the display density was raised. mSystemFontScale only changes when a limit
            // is set, so without a limit only the density check can trigger this.
            int fillet = DpUtils.dp2Px(100f);
            mFillet = fillet;
            mLeftBottomRadius = fillet;
            mLeftTopRadius = fillet;
            mRightTopRadius = fillet;
            mRightBottomRadius = fillet;
        }
    }

    public void setFontWeight(int fontweight) {
        // Delegates to FontWeightUtils for the title; initButtonAttr calls it before the title
        // text is set.
        FontWeightUtils.setFontWeight(mVButtonTitleView, fontweight);
    }

    public void setSubFontWeight(int fontweight) {
        // initSubTitle runs first, so a subtitle exists only if its text is non-empty; without
        // one, the weight is neither applied nor stored.
        initSubTitle();
        if (mVSubTitleView != null) {
            FontWeightUtils.setFontWeight(mVSubTitleView, fontweight);
        }
    }
}
