/*
 * Keeps a registry of default toolbar icons keyed by icon type and ROM version, in insertion
 * order. The map is protected, so subclasses can reach it directly.
 */
package com.torviria.widget.toolbar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the default icons, one entry per icon type and ROM version; registering the same pair
 * again replaces the entry.
 */
public class VToolbarDefaultIconBaseUtils {
    protected final Map<String, VToolbarDefaultIconInfo> defaultIconMaps = new LinkedHashMap<>();

    public void putDefaultIconInfos(int iconType, float romVersion, int iconResId) {
        // The key joins the int with the float's string form. For example, 3 and 13.5f give
        // "3_13.5", and a version of 13f gives "3_13.0", not "3_13".
        defaultIconMaps.put(iconType + "_" + romVersion, new VToolbarDefaultIconInfo(iconType, romVersion, iconResId));
    }
}
