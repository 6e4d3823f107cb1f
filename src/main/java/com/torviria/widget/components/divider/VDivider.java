/*
 * A View that paints a single-colour bar. Its thickness is a fixed pixel size on one axis, and its
 * length fills the measure spec on the other. Thickness, orientation and base colour come from
 * styled attributes, and the constructor picks the default style, colour and dimen once, from the
 * isOS4 ROM check. checkFollowColor picks the background: a global-theme drawable first, then a
 * custom colour, then a system palette colour when the colour is still a default, and otherwise
 * the styled colour. It runs from the constructor, configuration changes, becoming visible and
 * setFollowColor.
 */
package com.torviria.widget.components.divider;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.widget.components.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 基础分割线。 <br>
 */
public class VDivider extends View {
    /**
     * Orientation Def
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {

    }

    /**
     * These values match the platform's android:orientation enum, so the attribute read in the
     * constructor maps directly. onMeasure treats any value other than HORIZONTAL as vertical.
     */
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    private final Context mContext;
    private int mColor;
    /**
     * Thickness in pixels. onMeasure uses it as the measured height when horizontal and as the
     * measured width when vertical.
     */
    private int mHeight;
    private int mOrientation;

    private boolean isApplyGlobalTheme = false;
    private int globalThemeDividerResId = 0;
    /**
     * Last seen uiMode. onConfigurationChanged compares against it so the colour attribute is
     * reread only when uiMode actually differs.
     */
    private int mCurrentUiMode;

    /**
     * Passed straight to VThemeIconUtils.applySystemColor on the system-colour path and defaults
     * to true.
     */
    private boolean followColor = true;
    /**
     * 0 means no custom colour. A custom colour of exactly 0 (fully transparent) therefore cannot
     * be told apart from none and falls through to the other sources.
     */
    private int mCustomColor;

    /**
     * Chooses between the rom13 and rom15 resource sets, both here and again in
     * onConfigurationChanged.
     */
    private boolean isOS4 = false;

    /**
     * 构造方法，调用了{@link #VDivider(Context, AttributeSet)}方法
     *
     * @param context 上下文对象
     */
    public VDivider(Context context) {
        this(context, null);
    }

    /**
     * 构造方法，调用了{@link #VDivider(Context, AttributeSet, int)}方法
     *
     * @param context 上下文对象
     * @param attrs   AttributeSet对象
     */
    public VDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法，普通{@link View}的初始化流程。
     *
     * @param context  上下文对象
     * @param attrs    AttributeSet对象
     * @param defStyle 默认层叠样式，有些情况下可以使用
     */
    public VDivider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LogUtil2.debug("vcomponents_5.0.1.1", "new instance");
        ViewHelper.applyMode(this, 0);
        //获取配置信息
        mCurrentUiMode = getResources().getConfiguration().uiMode;
        mContext = context;
        isOS4 = RomVersionUtils.isOS4(RomVersionUtils.getRomVersion(context));
        // This style is passed as defStyleRes with defStyleAttr 0, so the defStyle argument only
        // reaches super and plays no part in reading VDivider attributes.
        int defStyleRes = isOS4 ? R.style.VDivider_Default : R.style.VDivider_Default_ROM15;

        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.VDivider, 0, defStyleRes);

        // The fallback colour applies only when neither the layout nor the chosen default style
        // sets dividerColor.
        mColor =
                a.getColor(
                        R.styleable.VDivider_dividerColor,
                        context.getResources()
                                .getColor(
                                        isOS4
                                                ? R.color.torviria_divider_default_rom13_0
                                                : R.color.torviria_divider_default_rom15_0));
        mHeight =
                a.getDimensionPixelSize(
                        R.styleable.VDivider_dividerHeight,
                        context.getResources()
                                .getDimensionPixelSize(
                                        isOS4
                                                ? R.dimen.torviria_divider_default_height_rom13_0
                                                : R.dimen.torviria_divider_default_height_rom15_0));
        mOrientation = a.getInt(R.styleable.VDivider_android_orientation, HORIZONTAL);

        // Recycled only after all three reads; reading after recycle would fail.
        a.recycle();

        isApplyGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(context);
        // The 0 passed in is the default. A nonzero result means the global theme supplies a
        // divider drawable, which checkFollowColor then prefers over every colour.
        globalThemeDividerResId = GlobalThemeUtils.getGlobalIdentifier(context, globalThemeDividerResId, isApplyGlobalTheme,
                "vigour_linear_view_divider_light", "drawable", "vivo");

        // Must come after mColor and globalThemeDividerResId are set, since both steer the choice
        // of background.
        checkFollowColor();
        ViewVersionMarker.markVersion(this, "5.0.1.1");
    }

    /*
    按全局主题、自定义颜色、系统颜色的顺序设置背景
     */
    private void checkFollowColor() {
        if (globalThemeDividerResId != 0) {
            setBackground(DrawableUtils.getDrawable(getContext(), globalThemeDividerResId));
        } else {
            // A colour set through setDividerColor beats both the styled and the system colour,
            // but only when no global-theme drawable exists.
            if (mCustomColor != 0) {
                setBackgroundColor(mCustomColor);
            } else if (mColor == getResources().getColor(R.color.torviria_divider_default_rom13_0) || mColor == getResources().getColor(R.color.torviria_divider_default_rom15_0)) {
                VThemeIconUtils.applySystemColor(getContext(), followColor, new VThemeIconUtils.ISystemColorRom14() {
                    @Override
                    public void setSystemColorByDayModeRom14(int[] systemColorRom14) {
                        // Day mode reads slot 12 of the palette array and night mode slot 6, so
                        // the day path needs an array of at least 13 entries.
                        int dividerColor = systemColorRom14[12];
                        setBackgroundColor(dividerColor);
                    }

                    @Override
                    public void setSystemColorNightModeRom14(int[] systemColorRom14) {
                        int dividerColor = systemColorRom14[6];
                        setBackgroundColor(dividerColor);
                    }

                    @Override
                    public void setSystemColorRom13AndLess(float systemCurrentVersion) {
                        // Older ROMs get no palette and keep the styled colour.
                        setViewDefaultColor();
                    }

                    @Override
                    public void setViewDefaultColor() {
                        setBackgroundColor(mColor);
                    }
                });
            } else {
                setBackgroundColor(mColor);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果配置发生变化
        if (mCurrentUiMode != newConfig.uiMode) {
            mCurrentUiMode = newConfig.uiMode;
            // With null attrs and no default style, only the theme's dividerColor is read here.
            // The layout value and the constructor's defStyleRes are not applied again, so an XML
            // colour is replaced by the theme value or the default.
            final TypedArray a =
                    mContext.obtainStyledAttributes(null, R.styleable.VDivider, 0, 0);
            mColor = a.getColor(R.styleable.VDivider_dividerColor, mContext.getResources().getColor(isOS4 ?
                    R.color.torviria_divider_default_rom13_0 : R.color.torviria_divider_default_rom15_0));
            a.recycle();
        }
        // Runs even when uiMode is unchanged, so any configuration change reapplies the
        // background.
        checkFollowColor();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The super call satisfies the measure contract, and the result is then replaced. Example:
        // horizontal, width spec 1080 and mHeight 2 give 1080x2. The spec mode is ignored, so an
        // UNSPECIFIED spec yields whatever size it carries.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOrientation == HORIZONTAL) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
        } else {
            setMeasuredDimension(mHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Re-evaluated on every change to VISIBLE, so a divider shown again picks up a palette or
        // theme change made while it was hidden.
        if (visibility == View.VISIBLE) {
            checkFollowColor();
        }
    }

    /**
     * 设置自定义颜色
     *
     * @param colorId 颜色值
     */
    public void setDividerColor(int colorId) {
        // Sets the background directly, even when a global-theme drawable is active. The next
        // checkFollowColor call restores that drawable.
        if (mCustomColor != colorId) {
            mCustomColor = colorId;
            setBackgroundColor(mCustomColor);
        }
    }

    /**
     * 设置默认大小
     *
     * @param height 默认大小
     */
    public void setDividerHeight(int height) {
        // requestLayout makes onMeasure run again with the new thickness.
        if (mHeight != height) {
            mHeight = height;
            requestLayout();
        }
    }

    /**
     * 设置跟随变色
     *
     * @param followColor 是否跟随系统变色
     */
    public void setFollowColor(boolean followColor) {
        // Reapplies the background immediately, even if the flag did not change.
        this.followColor = followColor;
        checkFollowColor();
    }


    public void setOrientation(@Orientation int orientation) {
        // A changed value triggers a new measure pass; any value other than 0 lays the divider out
        // vertically.
        if (mOrientation != orientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }
}
