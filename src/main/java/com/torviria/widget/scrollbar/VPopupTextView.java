/*
 * Single-line popup label whose colors follow the system theme. Each instance manages either its
 * text color or its background color, chosen by the type given to the constructor; any other type
 * value changes neither. Colors are not set at construction but on each visibility change, which
 * calls refreshPopupTextViewColors. Each refresh passes VThemeIconUtils.applySystemColor a
 * callback, and the branch that runs picks the color for day mode, night mode, older systems or
 * the default case.
 */
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewHelper;
import com.torviria.core.utils.ViewUtils;

/**
 * 弹窗 TextView，区分文本颜色及背景颜色
 */
public class VPopupTextView extends TextView {

    protected static final int ONLY_TEXT_COLOR = 1;
    protected static final int ONLY_BACKGROUND_COLOR = 2;
    private Context mContext;
    private Drawable mPopupViewBgDrawable;
    /**
     * Written by the callback in refreshBackgroundColor and read right after applySystemColor
     * returns; it holds 0 until a callback first stores a value.
     */
    private int mPopupViewBgColor;
    private int mColorType;

    public VPopupTextView(Context context, int colorType) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setIncludeFontPadding(false);
        setSingleLine(true);
        // TypedValue.COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels,
        // so the size is not scaled twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.vfastscroll_popupview_text_size));
        ViewUtils.applyDefaults(this);
        ViewHelper.setViewMode(this, 0);
        mContext = context;
        mColorType = colorType;
    }

    private void refreshBackgroundColor() {
        VThemeIconUtils.applySystemColor(mContext, true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] systemColor) {
                // Day mode takes entry 2 of the array, night mode entry 1.
                mPopupViewBgColor = systemColor[2];
            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColor) {
                mPopupViewBgColor = systemColor[1];
            }

            @Override
            public void setSystemColorRom13AndLess(float systemVersion) {
                mPopupViewBgColor = VThemeIconUtils.getThemeColor(mContext, "torviria.scrollbar.popupview.background_color", mContext.getResources().getColor(R.color.torviria_vscrollbar_fastThumbDrawable_color_rom13_5));
                // From 13.0 on, the system color replaces the theme color, but only if default
                // coloring is enabled and the value is not -1; version 12.5 keeps the theme color.
                if (systemVersion >= 13.0f) {
                    boolean isDefaultEnabled = VThemeIconUtils.isDefaultColorEnabled();
                    int systemColor = VThemeIconUtils.getSystemColor();
                    if (isDefaultEnabled && systemColor != -1) {
                        mPopupViewBgColor = systemColor;
                    }
                }
            }

            @Override
            public void setViewDefaultColor() {
                mPopupViewBgColor = VThemeIconUtils.getThemeColor(mContext, "torviria.scrollbar.popupview.background_color", mContext.getResources().getColor(R.color.torviria_vscrollbar_fastThumbDrawable_color_rom13_5));
            }
        });
        mPopupViewBgDrawable = DrawableCompat.wrap(mContext.getResources().getDrawable(R.drawable.torviria_scrollbar_vigour_fastscroll_text_bg_rom13_0));
        DrawableCompat.setTintList(mPopupViewBgDrawable, ColorStateList.valueOf(mPopupViewBgColor));
        setBackground(mPopupViewBgDrawable);
    }

    private void refreshTextColor() {
        // The theme color is the baseline; the callbacks only override it, and the default branch
        // keeps it.
        setTextColor(VThemeIconUtils.getThemeColor(mContext, "torviria.scrollbar.popupview.text_color", mContext.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_rom13_5)));
        VThemeIconUtils.applySystemColor(mContext, true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] systemColor) {
                setTextColor(mContext.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColor) {
                setTextColor(mContext.getResources().getColor(R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
                // Runs after the special color is set, so Color.BLACK wins when isSpecialColor
                // holds.
                if (VThemeIconUtils.isSpecialColor(systemColor)) {
                    setTextColor(Color.BLACK);
                }
            }

            @Override
            public void setSystemColorRom13AndLess(float systemVersion) {
                if (systemVersion >= 13.0f) {
                    boolean isDefaultEnabled = VThemeIconUtils.isDefaultColorEnabled();
                    int systemColor = VThemeIconUtils.getSystemColor();
                    // White applies only on 13.0 or later, with default coloring on, a system
                    // color other than -1 that PopupStyles.isDarkColor accepts at 70, and day
                    // mode; otherwise the baseline stays.
                    if (isDefaultEnabled && systemColor != -1 && PopupStyles.isDarkColor(systemColor, 70) && !VThemeIconUtils.isNightMode(mContext)) {
                        setTextColor(Color.WHITE);
                    }
                }
            }

            @Override
            public void setViewDefaultColor() {

            }
        });
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        refreshPopupTextViewColors();
    }

    public void refreshPopupTextViewColors() {
        switch (mColorType) {
            case ONLY_TEXT_COLOR:
                refreshTextColor();
                break;
            case ONLY_BACKGROUND_COLOR:
                refreshBackgroundColor();
                break;
        }
    }
}
