/*
 * Maps a resource id read from XML to the variant that fits the device and version. Each romMerge
 * method returns the id unchanged unless it is one of the library's rom13_5 defaults, and only
 * then chooses by the pad check, the global theme flag and RomVersionUtils.isRom13. The dimension
 * helpers return pixel sizes rather than ids, falling back to the raw attribute value when no
 * valid resource id was given. The last two methods build ColorStateLists for the background's
 * solid and stroke colours.
 */
package com.torviria.widget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;

import com.torviria.core.utils.TextViewUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;

public class VEditTextUtils extends VEditTextBaseUtils {
    /**
     * Only the library's own rom13_5 default is rewritten, so a size from the app's layout always
     * wins. Pad devices get tablet dimensions, and the version then picks rom13_5 or rom15_0.
     */
    public static int romMergeText_textSizeResId(float romversion, int value) {
        if (value != R.dimen.torviria_vedittext_text_size_rom13_5) {
            return value;
        }
        if (DeviceUtils.isPad()) {
            if (RomVersionUtils.isRom13(romversion)) {
                value = R.dimen.torviria_vedittext_tablet_text_size_rom13_5;
            } else {
                value = R.dimen.torviria_vedittext_tablet_text_size_rom15_0;
            }
        } else if (RomVersionUtils.isRom13(romversion)) {
            value = R.dimen.torviria_vedittext_text_size_rom13_5;
        } else {
            value = R.dimen.torviria_vedittext_text_size_rom15_0;
        }
        return value;
    }

    /**
     * When isValidResId rejects resId, the raw pixel value is returned as is; a plain dimension
     * literal in a layout has no resource id and gives resId 0 from the caller. Otherwise the id,
     * swapped for a tablet variant on pads, is resolved to pixels from context, so the raw value
     * is ignored whenever the id is valid.
     */
    public static int romMergeBackground_paddingBottom(Context context, float romVersion, int resId, int value) {
        if (!DrawableUtils.isValidResId(resId)) {
            return value;
        }
        if (resId == R.dimen.torviria_vedittext_bg_stroke_bottomline_paddingbottom_rom13_5) {
            if (DeviceUtils.isPad()) {
                if (RomVersionUtils.isRom13(romVersion)) {
                    resId = R.dimen.torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom13_5;
                } else {
                    resId = R.dimen.torviria_vedittext_bg_tablet_stroke_bottomline_paddingbottom_rom15_0;
                }
            } else {
                // Non-pad devices keep the rom13.5 dimension for every rom version
                RomVersionUtils.isRom13(romVersion);
            }
        }
        return DrawableUtils.getDimensionPixelSize(context, resId);
    }

    /**
     * Two independent checks: the round stroke id varies only by version, while the bottom-line id
     * also varies by pad. Distinct resource names have distinct ids, so the id produced by the
     * first check never matches the second.
     */
    public static int romMergeBackground_StrokeWidth(Context context, float romVersion, int resId, int value) {
        if (!DrawableUtils.isValidResId(resId)) {
            return value;
        }
        if (resId == R.dimen.torviria_vedittext_bg_stroke_round_height_rom13_5) {
            if (RomVersionUtils.isRom13(romVersion)) {
                resId = R.dimen.torviria_vedittext_bg_stroke_round_height_rom13_5;
            } else {
                resId = R.dimen.torviria_vedittext_bg_stroke_round_height_rom15_0;
            }
        }
        if (resId == R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom13_5) {
            if (DeviceUtils.isPad()) {
                if (RomVersionUtils.isRom13(romVersion)) {
                    resId = R.dimen.torviria_vedittext_tablet_bg_stroke_bottomline_height_rom13_5;
                } else {
                    resId = R.dimen.torviria_vedittext_tablet_bg_stroke_bottomline_height_rom15_0;
                }
            } else if (RomVersionUtils.isRom13(romVersion)) {
                resId = R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom13_5;
            } else {
                resId = R.dimen.torviria_vedittext_bg_stroke_bottomline_height_rom15_0;
            }
        }
        return DrawableUtils.getDimensionPixelSize(context, resId);
    }

    /**
     * Pads return the tablet colour before the global theme flag is looked at. Otherwise, with the
     * flag set, GlobalThemeUtils.getGlobalColorResId decides the id from a named colour and the
     * round rom13_5 id. Without the flag, the version picks rom13_5 or rom15_0.
     */
    public static int romMergeText_textColorResId(Context context, float romVersion, boolean isApplyGlobalTheme, int resId) {
        int globalIdentifer;
        if (resId != R.color.torviria_vedittext_textcolor_rom13_5 && resId != R.color.torviria_vedittext_round_textcolor_rom13_5) {
            return resId;
        }
        if (DeviceUtils.isPad()) {
            return R.color.torviria_vedittext_padtablet_textcolor_rom13_0;
        }
        if (isApplyGlobalTheme) {
            globalIdentifer = GlobalThemeUtils.getGlobalColorResId(context, R.color.torviria_vedittext_round_textcolor_rom13_5, true, "text_menu_color", "color", "vivo");
        } else if (RomVersionUtils.isRom13(romVersion)) {
            globalIdentifer = R.color.torviria_vedittext_textcolor_rom13_5;
        } else {
            globalIdentifer = R.color.torviria_vedittext_textcolor_rom15_0;
        }
        return globalIdentifer;
    }

    /**
     * Same order as the text colour: pad, then global theme, then version. Either of the two
     * rom13_5 hint ids triggers the remapping.
     */
    public static int romMergeText_textColorHintResId(Context context, float romVersion, boolean isApplyGlobalTheme, int resId) {
        int globalIdentifer;
        if (resId != R.color.torviria_vedittext_hintcolor_rom13_5 && resId != R.color.torviria_vedittext_round_textcolor_hint_normal_rom13_5) {
            return resId;
        }
        if (DeviceUtils.isPad()) {
            return R.color.torviria_vedittext_padtablet_hintcolor_rom13_5;
        }
        if (isApplyGlobalTheme) {
            globalIdentifer = GlobalThemeUtils.getGlobalColorResId(context, R.color.torviria_vedittext_round_textcolor_hint_normal_rom13_5, true, "vigour_title_horizontal_line_color_light", "color", "vivo");
        } else if (RomVersionUtils.isRom13(romVersion)) {
            globalIdentifer = R.color.torviria_vedittext_hintcolor_rom13_5;
        } else {
            globalIdentifer = R.color.torviria_vedittext_hintcolor_rom15_0;
        }
        return globalIdentifer;
    }

    /**
     * Unlike the text colours there is no pad branch; the stroke colour depends only on the theme
     * flag and the version.
     */
    public static int romMergeText_bgStrokeColorResId(Context context, float romVersion, boolean isApplyGloablTheme, int resId) {
        int globalIdentifer;
        if (resId != R.color.torviria_vedittext_bg_stroke_rom13_5 && resId != R.color.torviria_vedittext_edittext_bg_normal_stroke_rom13_5) {
            return resId;
        }
        if (isApplyGloablTheme) {
            globalIdentifer = GlobalThemeUtils.getGlobalColorResId(context, R.color.torviria_vedittext_edittext_bg_normal_stroke_rom13_5, true, "vigour_searchview_search_line", "color", "vivo");
        } else if (RomVersionUtils.isRom13(romVersion)) {
            globalIdentifer = R.color.torviria_vedittext_bg_stroke_rom13_5;
        } else {
            globalIdentifer = R.color.torviria_vedittext_bg_stroke_rom15_0;
        }
        return globalIdentifer;
    }

    /**
     * With the global theme flag set, this returns a fixed disabled colour id without any
     * GlobalThemeUtils lookup, and context is not read.
     */
    public static int romMergeText_bgSolidColorResIdDisable(Context context, float romVersion, boolean isApplyGloablTheme, int resId) {
        int bgcolor;
        if (resId != R.color.torviria_vedittext_bg_solid_disenable_rom13_5 && resId != R.color.torviria_vedittext_edittext_bg_disable_solid_rom13_5) {
            return resId;
        }
        if (isApplyGloablTheme) {
            bgcolor = R.color.torviria_vedittext_edittext_bg_disable_solid_rom13_5;
        } else if (RomVersionUtils.isRom13(romVersion)) {
            bgcolor = R.color.torviria_vedittext_bg_solid_disenable_rom13_5;
        } else {
            bgcolor = R.color.torviria_vedittext_bg_solid_disenable_rom15_0;
        }
        return bgcolor;
    }

    /**
     * With the theme flag set, the id goes through GlobalThemeUtils with its own colour name.
     * Otherwise the version picks rom13_5 or rom15_0.
     */
    public static int romMergeText_bgSolidColorResId(Context context, float romVersion, boolean isApplyGloablTheme, int resId) {
        int globalIdentifer;
        if (resId != R.color.torviria_vedittext_bg_solid_rom13_5 && resId != R.color.torviria_vedittext_edittext_bg_normal_solid_rom13_5) {
            return resId;
        }
        if (isApplyGloablTheme) {
            globalIdentifer = GlobalThemeUtils.getGlobalColorResId(context, R.color.torviria_vedittext_edittext_bg_normal_solid_rom13_5, true, "vigour_divider_horizontal_light", "color", "vivo");
        } else if (RomVersionUtils.isRom13(romVersion)) {
            globalIdentifer = R.color.torviria_vedittext_bg_solid_rom13_5;
        } else {
            globalIdentifer = R.color.torviria_vedittext_bg_solid_rom15_0;
        }
        return globalIdentifer;
    }

    /**
     * colorDisenable fills the last three slots of createStateList, so three of the five states
     * share the disabled colour.
     */
    public static ColorStateList generateSolidStateListColorsByColor(int color, int colorPressed, int colorDisenable) {
        return TextViewUtils.createStateList(color, colorPressed, colorDisenable, colorDisenable, colorDisenable);
    }

    public static ColorStateList generateStrokeStateListColorsByColor(int resId) {
        return VEditTextBaseUtils.generateStateListColorsByColor(resId);
    }
}
