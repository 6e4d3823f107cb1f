/*
 * Static color helpers for VEditText. They build a state list from one color, with a variant that
 * starts from a color resource. They decide whether two colors are near each other in RGB space.
 * They also fill the unset cursor, highlight and handle colors from the global theme or from theme
 * keys. Nothing here holds state; each method depends only on its arguments and the context's
 * theme.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.VColorUtils;
import com.torviria.core.utils.VThemeIconUtils;

public class VEditTextBaseUtils {
    public static ColorStateList generateStateListColorsByColor(int color) {
        //获取具体颜色值
        final ColorStateList list = VColorUtils.createStateList(color, Color.argb((int) (Color.alpha(color) * 0.3f), Color.red(color), Color.green(color), Color.blue(color)),
                color, color, color);
        return list;
    }

    public static ColorStateList generateStateListColorsByColorResId(Context context, int colorResId) {
        // Returns null for an invalid resource id instead of a state list.
        if (!DrawableUtils.isColorResValid(colorResId)) {
            return null;
        }
        int colorValue = DrawableUtils.getColorByResId(context, colorResId);
        return generateStateListColorsByColor(colorValue);
    }

    /**
     * Alpha is ignored. For example, black against (30,30,30) gives sqrt(2700) ≈ 51.96, which is
     * not similar, while black against (28,28,28) gives sqrt(2352) ≈ 48.5, which is similar.
     */
    public static boolean isColorSimilar(@ColorInt int targetColor, @ColorInt int referenceColor) {
        int targetR = Color.red(targetColor);
        int targetG = Color.green(targetColor);
        int targetB = Color.blue(targetColor);

        int referenceR = Color.red(referenceColor);
        int referenceG = Color.green(referenceColor);
        int referenceB = Color.blue(referenceColor);

        // 计算颜色之间的欧氏距离
        double distance = Math.sqrt(Math.pow(referenceR - targetR, 2) + Math.pow(referenceG - targetG, 2) + Math.pow(referenceB - targetB, 2));

        // 设置差异系数阈值
        double threshold = 50.0;

        // 判断差异是否在阈值范围内
        return distance <= threshold;
    }

    /**
     * 合并主题+用户颜色
     * 优先级：用户颜色>系统颜色>VEditText默认色>设备默认色
     * @param context 上下文
     * @param isApplyGlobalTheme 是否应用系统主题
     * @param cursorHighHandleTintColor 用户颜色
     * @return 最终颜色
     */
    public static ColorStateList[] romMergeEditStyle_CursorHighHandleColor(Context context, boolean isApplyGlobalTheme, ColorStateList[] cursorHighHandleTintColor) {
        // 颜色集合：0光标色，1高亮色，2光标头色
        ColorStateList[] colorList = new ColorStateList[]{cursorHighHandleTintColor[0], cursorHighHandleTintColor[1], cursorHighHandleTintColor[2]};
        // colorList is a new array, so filling in null slots never writes into the caller's array.
        if (isApplyGlobalTheme) {
            String resName = "title_btn_text_defualt_normal_light";
            int resourceId = GlobalThemeUtils.getResourceId(context, resName, "color", "vivo");
            // If the global theme resource is missing or invalid, the code falls through to the
            // theme-key lookup below.
            if (DrawableUtils.isColorResValid(resourceId)) {
                int color = DrawableUtils.getColorByResId(context, resourceId);

                colorList[0] = colorList[0] != null ? colorList[0] : ColorStateList.valueOf(color);
                colorList[1] = colorList[1] != null ? colorList[1] : ColorStateList.valueOf(VColorUtils.withAlpha(color,0.35f));
                colorList[2] = colorList[2] != null ? colorList[2] : ColorStateList.valueOf(color);
                // When the global theme color is found, the theme keys below are never consulted.
                return colorList;
            }
        }
        int defaultColor = VThemeIconUtils.getDefaultThemeColor(context);
        // Base color for the three slots. Each slot first tries its own key and falls back to this
        // base, with the highlight at 35% alpha.
        int mColor = VThemeIconUtils.getThemeColorOrDefault(context, VEditText.TORVIRIA_VEDITTEXT_STYLE_COLOR, defaultColor);

        colorList[0] = colorList[0] != null ? colorList[0] : ColorStateList.valueOf(VThemeIconUtils.getThemeColorOrDefault(context, VEditText.TORVIRIA_VEDITTEXT_STYLE_COLOR_CURSOR, mColor));
        colorList[1] = colorList[1] != null ? colorList[1] : ColorStateList.valueOf(VThemeIconUtils.getThemeColorOrDefault(context, VEditText.TORVIRIA_VEDITTEXT_STYLE_COLOR_HIGHLIGHT, VColorUtils.withAlpha(mColor,0.35f)));
        colorList[2] = colorList[2] != null ? colorList[2] : ColorStateList.valueOf(VThemeIconUtils.getThemeColorOrDefault(context, VEditText.TORVIRIA_VEDITTEXT_STYLE_COLOR_HANDLE, mColor));
        return colorList;
    }
}
