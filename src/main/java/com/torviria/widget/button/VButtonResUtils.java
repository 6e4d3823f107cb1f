/*
 * Static lookup of this module's resource ids for button colours, font weights and a
 * selection-state string. Each method returns a fixed R id and needs no context, so callers
 * resolve the id through resources themselves.
 */
package com.torviria.widget.button;

/**
 * Resource ids of the button's default colours, font weights and strings, for ButtonHelper.
 */
public class VButtonResUtils {

    public static int getButtonMainColor() {
        return R.color.torviria_button_main_color_rom13_0;
    }

    public static int getTextButtonMainColor() {
        return R.color.torviria_button_text_main_color_rom13_0;
    }

    public static int getButtonDefaultTextColor() {
        return R.color.torviria_button_default_text_color_rom13_0;
    }

    public static int getDefaultFillColor() {
        return R.color.torviria_button_default_fill_color_rom13_0;
    }

    public static int getDefaultFillTextColor() {
        return R.color.torviria_button_default_fill_text_color_rom13_0;
    }

    public static int getFillAlphaColor() {
        return R.color.torviria_button_fill_alpha_color_rom13_0;
    }

    public static int getFillAlphaTextColor() {
        return R.color.torviria_button_fill_alpha_text_color_rom13_0;
    }

    public static int getGrayFillColor() {
        return R.color.torviria_button_gray_fill_color_rom13_0;
    }

    public static int getStateFillColor() {
        return R.color.torviria_button_state_fill_color_rom13_0;
    }

    public static int getSubTitleColor() {
        return R.color.torviria_button_subtitle_color_rom13_0;
    }

    public static int getFontWeightResId() {
        // An integer resource, not a colour; the weight must be read as an integer.
        return R.integer.torviria_button_font_weight_rom13_0;
    }

    public static int getSubFontWeightResId() {
        return R.integer.torviria_button_sub_font_weight_rom13_0;
    }

    public static int getSelectStateStr() {
        // A string resource id, unlike the colour and integer ids above.
        return R.string.torviria_accessibility_selection_select_state;
    }
}
