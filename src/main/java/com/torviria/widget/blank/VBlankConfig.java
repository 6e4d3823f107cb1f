/*
 * Holds one fixed switch for the blank views, read through isAutoUpdateNightMode. It is a
 * compile-time constant, so only an edit to this class changes it.
 */
package com.torviria.widget.blank;

/** Settings shared by the blank views. */
public final class VBlankConfig {
    /** Whether blank texts take their colour again when the night mode changes. */
    private static final boolean AUTO_UPDATE_NIGHT_MODE = true;

    private VBlankConfig() {
    }

    public static boolean isAutoUpdateNightMode() {
        return AUTO_UPDATE_NIGHT_MODE;
    }
}
