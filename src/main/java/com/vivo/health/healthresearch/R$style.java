/*
 * Declares four style resource ids (type byte 0x12) for theme attributes or Activity.setTheme,
 * which has to run before setContentView for the theme to shape the inflated views.
 */
package com.vivo.health.healthresearch;

public final class R$style {

    private R$style() {
    }

    public static final int AppTheme_ExternalStart = 0x7f120011;

    public static final int AppTheme_NoTitle = 0x7f120012;

    public static final int AppTheme_Start = 0x7f120013;

    public static final int Theme_HealthResearch = 0x7f120255;
}
