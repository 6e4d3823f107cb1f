/*
 * Immutable value holder. The constructor sets all three fields once and the getters only return
 * them, so an entry stored in the icon registry never changes after it is built.
 */
package com.torviria.widget.toolbar;

/**
 * One registered default icon: the icon type code, the ROM version it belongs to and its drawable.
 */
public class VToolbarDefaultIconInfo {
    private final int iconType;
    private final float romversion;
    private final int iconResId;

    public VToolbarDefaultIconInfo(int iconType, float romversion, int iconResId) {
        this.iconType = iconType;
        this.romversion = romversion;
        this.iconResId = iconResId;
    }

    public int getIconType() {
        return iconType;
    }

    public float getRomversion() {
        return romversion;
    }

    public int getIconResId() {
        return iconResId;
    }
}
