/*
 * Caps font scaling at a chosen system font level. The maximum scale for each level comes from
 * SystemFontUtils. The application's current fontScale is limited to the chosen level, either as a
 * returned value or by rewriting a context's Configuration.
 */
package com.torviria.widget.button;

import android.content.Context;
import android.content.res.Configuration;

import com.torviria.core.utils.SystemFontUtils;
import com.torviria.core.utils.LogUtil2;

/**
 * 最大字体等级工具类
 */
public class FontSizeLimitUtils {
    private static final String TAG = "FontSizeLimitUtils";

    /**
     * 获得指定等级的系统字体最大缩放倍率值
     *
     * @param inLevel 字体等级，从1开始
     * @return 获得指定等级的系统字体最大缩放倍率值
     */
    public static float getSysLevel(int inLevel) {
        float[] levelArray = getSysLevel();
        // inLevel is 1-based, so level 1 reads index 0. A level of 0, a negative level or one past
        // the array length throws ArrayIndexOutOfBoundsException.
        return levelArray[inLevel - 1];
    }

    public static float[] getSysLevel() {
        return SystemFontUtils.getSysFontLevels();
    }

    /**
     * 根据指定字体等级和 context 构造一个config<br>
     * 最终该config大小取决于系统字体大小和 wantType 对应的字体等级，见 {@link FontSizeLimitUtils#getLimitFontScale(Context, int)}<br>
     *
     * @param context  上下文
     * @param wantType 字号限制等级
     * @return 配置
     */
    @Deprecated
    public static Configuration createLimitFontSizeChangeCfg(Context context, int wantType) {
        // The Configuration from the context is modified in place and returned, with no copy made
        // here. It is only ever lowered, and the comparison uses the application context's
        // fontScale rather than the passed context's.
        Configuration configuration = context.getResources().getConfiguration();
        // 限制字体大小，wantType
        float typeScale = getSysLevel(wantType);
        // 获取application下的config
        float appFontScale = context.getApplicationContext().getResources().getConfiguration().fontScale;
        if (appFontScale > typeScale) {
            configuration.fontScale = typeScale;
        }
        return configuration;
    }

    /**
     * 获取指定等级的字体缩放倍率与当前系统字体缩放倍率中的较小值。
     *
     * @param context  上下文
     * @param wantType 字号限制等级
     * @return 限制范围内的大小
     */
    public static float getLimitFontScale(Context context, int wantType) {
        float typeScale = getSysLevel(wantType);
        float appFontScale = context.getApplicationContext().getResources().getConfiguration().fontScale;
        // Returns the smaller of the two scales. For example, a level scale of 1.3 with an app
        // fontScale of 1.5 gives 1.3, while an app fontScale of 1.1 gives 1.1.
        if (appFontScale > typeScale) {
            return typeScale;
        }
        return context.getApplicationContext().getResources().getConfiguration().fontScale;
    }

    /**
     * 获得系统属性
     *
     * @param key 需要获取的系统属性名称
     * @return 需要获取的系统属性值
     */
    public static String getSystemProperties(String key) {
        return SystemFontUtils.getSystemProperty(key);
    }

    /**
     * 限定act字体大小
     *
     * @param context  被限制的act
     * @param wantType 限制的大小等级
     */
    @Deprecated
    public static void resetWholeActivityFontSizeIfNeeded(Context context, int wantType) {
        if (context == null) {
            return;
        }
        // A null context is ignored, and any exception from building or applying the configuration
        // is logged instead of being passed to the caller.
        try {
            context.getResources().updateConfiguration(createLimitFontSizeChangeCfg(context, wantType), context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            LogUtil2.logError(TAG, "applyOverrideConfiguration for context " + context + "with exception " + e.getMessage());
        }
    }
}
