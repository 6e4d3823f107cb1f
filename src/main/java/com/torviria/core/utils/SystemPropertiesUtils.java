/*
 * Reads a system property through the hidden SystemProperties.get(String, String), which is found
 * by reflection anew on every call and invoked statically.
 */
package com.torviria.core.utils;

import java.lang.reflect.Method;

/** Reads android.os.SystemProperties (hidden API) by reflection; the default when it can't be read. */
public final class SystemPropertiesUtils {
    private SystemPropertiesUtils() {
    }

    public static String get(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            // Any reflection failure, including the class being absent, is logged as a warning and
            // returns the caller's default.
            LogUtil2.warn("SystemPropertiesUtils", "get " + key + " failed: " + e);
            return def;
        }
    }
}
