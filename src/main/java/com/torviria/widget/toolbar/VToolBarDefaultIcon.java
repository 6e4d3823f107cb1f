/*
 * Forwards each default-icon lookup to the shared VToolbarDefaultIconUtils instance, which picks
 * the drawable from the type code, context and ROM version.
 */
package com.torviria.widget.toolbar;

import android.content.Context;

/**
 * The tool bar's built-in icons, named by type codes (3859 back, 3861 more, ...).
 */
public interface VToolBarDefaultIcon {

    /**
     * The drawable of a default icon type, or of a drawable that is itself a registered default
     * icon, for the ROM version; 0 when the value is neither.
     */
    static int getInternalResource(int iconTypeOrResId, Context context, float romVersion) {
        return VToolbarDefaultIconUtils.get().getDefaultIconInfos(iconTypeOrResId, context, romVersion);
    }
}
