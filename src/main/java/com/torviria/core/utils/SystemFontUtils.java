/*
 * Forwards font-scale reads to FontUtils and property reads to SystemPropertiesUtils, passing an
 * empty string as the property default.
 */
package com.torviria.core.utils;

/** The system's font-size levels and properties. */
public final class SystemFontUtils {
    private SystemFontUtils() {
    }

    public static float[] getSysFontLevels() {
        return FontUtils.getFontScales();
    }

    public static String getSystemProperty(String key) {
        return SystemPropertiesUtils.get(key, "");
    }
}
