/*
 * Forwards isPad to DeviceUtils.isPad, adding no caching or other logic.
 */
package com.torviria.core.utils;

/** isPad under this name; DeviceUtils does the work. */
public final class VDeviceUtils {
    private VDeviceUtils() {
    }

    public static boolean isPad() {
        return DeviceUtils.isPad();
    }
}
