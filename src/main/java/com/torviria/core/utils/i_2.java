package com.torviria.core.utils;

/** isPad under its short name; DeviceUtils does the work. */
public final class i_2 {
    private i_2() {
    }

    public static boolean l() {
        return DeviceUtils.isPad();
    }
}
