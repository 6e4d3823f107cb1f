/*
 * Maps bottom navigation styling to Android resource ids rather than resolved values, so callers
 * still load them through a Context. Most getters return one fixed id. The divider height, the
 * divider color and the background choose between ids using a ROM version float, device type or
 * view flags.
 */
package com.torviria.widget.navigation;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;

public class VBottomNavigationResUtils extends VBottomNavigationBaseUtils {
    public static int getItemLayoutID() {
        return R.layout.torviria_vbottomnavigation_item_rom13_5;
    }

    public static int getItemDefaultColorID() {
        return R.color.torviria_bottomnavigationview_item_select_text_color_rom13;
    }

    /**
     * Returns the same color id as getDefItemColor.
     */
    public static int getItemTextColorDefID() {
        return R.color.torviria_bottomnavigation_view_item_color_rom13_5;
    }

    public static int getDefItemColor() {
        return R.color.torviria_bottomnavigation_view_item_color_rom13_5;
    }

    public static int getDefItemMarginTop() {
        return R.dimen.origin_navigation_item_margin_top_rom14;
    }

    public static int getItemIconTextGapID() {
        return R.dimen.origin_navigation_item_text_icon_margin_rom13_5;
    }

    /**
     * Chooses among four ids, first tablet or phone by DeviceUtils.isPad, then rom13_5 or rom15_0
     * by RomVersionUtils.isBelowRom15. For example, a phone for which the check is false gets
     * origin_navigation_divider_rom15_0.
     */
    public static int getLineHeight(float version) {
        if (DeviceUtils.isPad()) {
            if (RomVersionUtils.isBelowRom15(version)) {
                return R.dimen.origin_navigation_tablet_divider_rom13_5;
            } else {
                return R.dimen.origin_navigation_tablet_divider_rom15_0;
            }
        } else {
            if (RomVersionUtils.isBelowRom15(version)) {
                return R.dimen.origin_navigation_divider_rom13_5;
            } else {
                return R.dimen.origin_navigation_divider_rom15_0;
            }
        }
    }

    public static int getBadgeColor() {
        return R.color.torviria_bottomnavigationview_item_badge_color_rom13;
    }

    public static int getDefActiveTextAppearance() {
        return R.style.Vigour_TextAppearance_VBottomNavigationView_Active_Rom14_0;
    }

    public static int getDefInActiveTextAppearance() {
        return R.style.Vigour_TextAppearance_VBottomNavigationView_Inactive_Rom14_0;
    }

    public static int getPadTextAppearance() {
        return R.style.Origin_VBottomNavigationView_Pad;
    }

    public static int getBottomNavigationMinHeight() {
        return R.dimen.origin_navigation_item_min_height_rom13_5;
    }

    public static int getDefInActiveTextColor() {
        return R.color.torviria_bottomnavigationview_item_normal_text_color_rom13;
    }

    /**
     * Unlike getLineHeight, this ignores device type.
     */
    public static int getLineColor(float version) {
        if (RomVersionUtils.isBelowRom15(version)) {
            return R.color.torviria_bottomnavigationview_divider_color_rom13_5;
        }
        return R.color.torviria_bottomnavigationview_divider_color_rom15_0;
    }

    /**
     * The caller's id wins only when the view is flagged as custom and DrawableUtils does not
     * report the id invalid. Otherwise the id comes from the view's version and style.
     */
    public static int getBackgroundResId(VBottomNavigationView bottomNavigationView, int customBackgroundId) {
        if (bottomNavigationView.isCustomBackground() && !DrawableUtils.isInvalidResId(customBackgroundId)) {
            return customBackgroundId;
        }
        float version = bottomNavigationView.getRomversion();
        int backgroundResId;
        if (RomVersionUtils.isBelowRom15(version)) {
            backgroundResId = R.color.torviria_bottomnavigationview_background_color_rom13_5;
        } else {
            // Card style matters only when the version check is false.
            if (bottomNavigationView.isCardStyle()) {
                backgroundResId = R.color.torviria_bottomnavigationview_background_color_cardstyle_rom15_0;
            } else {
                backgroundResId = R.color.torviria_bottomnavigationview_background_color_rom13_5;
            }

        }
        // The theme flag is true only when the view both applies and auto-follows the theme. The
        // id GlobalThemeUtils returns is the result.
        return GlobalThemeUtils.getThemeResId(bottomNavigationView.getContext(), backgroundResId, bottomNavigationView.isApplyTheme() && bottomNavigationView.isAutoTheme(), "vigour_bottom_bar_bg_light", "drawable", "vivo");
    }
}
