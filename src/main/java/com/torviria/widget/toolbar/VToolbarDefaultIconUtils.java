/*
 * Keeps a process-wide table of default toolbar icon drawables, each entry holding an icon type, a
 * version number and a resource ID, filled by the constructor through putDefaultIconInfos. Callers
 * reach the single instance through get() and ask getDefaultIconInfos for a type and a version.
 * The first such call also runs ensureMergOs, which for versions up to 13.5 adds system drawables
 * for three types and falls back to bundled ones when they are missing. A lookup prefers an entry
 * whose version equals the request and otherwise takes the matching entry with the highest
 * version, returning 0 when nothing matches.
 */
package com.torviria.widget.toolbar;

import android.content.Context;

import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.DrawableUtils;

public class VToolbarDefaultIconUtils extends VToolbarDefaultIconBaseUtils implements VToolBarDefaultIcon {
    /**
     * Created lazily by get(). Being volatile, a thread that sees it non-null also sees the
     * registrations made in the constructor.
     */
    private static volatile VToolbarDefaultIconUtils manager = null;
    /**
     * Set by the first ensureMergOs call whatever version that call passes, so the system-icon
     * step runs at most once.
     */
    private boolean hasAddMergOsIcon = false;

    /**
     * Synchronized on the instance, so two concurrent first lookups cannot both pass the flag
     * check and register twice.
     */
    private synchronized void ensureMergOs(Context context, float romVersion){
        if (get().hasAddMergOsIcon) {
            return;
        }
        get().hasAddMergOsIcon = true;
        if (romVersion > 13.5f) {
            return;
        }

        // System edit, back and add icons, falling back to the bundled ones when missing
        int torviria_vtoolbar_icon_edit = GlobalThemeUtils.getSystemIdentifier(context, "vigour_btn_title_create_center_internet_light", "drawable", "vivo");
        int torviria_toolbar_icon_back = GlobalThemeUtils.getSystemIdentifier(context, "vigour_btn_title_back_center_internet_light", "drawable", "vivo");
        int torviria_vtoolbar_icon_add = GlobalThemeUtils.getSystemIdentifier(context, "vigour_btn_title_new_center_internet_light", "drawable", "vivo");
        // Each fallback is applied on its own, so some of the three icons can come from the system
        // and the others from the bundle.
        if (!DrawableUtils.isValidResId(torviria_vtoolbar_icon_edit)) {
            torviria_vtoolbar_icon_edit = R.drawable.torviria_vtoolbar_icon_edit_rom13_5;
        }
        if (!DrawableUtils.isValidResId(torviria_toolbar_icon_back)) {
            torviria_toolbar_icon_back = R.drawable.torviria_toolbar_icon_back_rom13_5;
        }
        if (!DrawableUtils.isValidResId(torviria_vtoolbar_icon_add)) {
            torviria_vtoolbar_icon_add = R.drawable.torviria_vtoolbar_icon_add_rom13_5;
        }

        get().putDefaultIconInfos(3907, romVersion, torviria_vtoolbar_icon_edit);
        get().putDefaultIconInfos(3909, romVersion, torviria_toolbar_icon_back);
        get().putDefaultIconInfos(3908, romVersion, torviria_vtoolbar_icon_add);

    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls lock-free, and the
     * second check inside the class lock stops two threads from each creating an instance.
     */
    public static VToolbarDefaultIconUtils get() {
        if (manager == null) {
            synchronized (VToolbarDefaultIconUtils.class) {
                if (manager == null) {
                    manager = new VToolbarDefaultIconUtils();
                }
            }
        }
        return manager;
    }

    /**
     * Matches type against both the icon type and the resource ID of each entry, so passing a
     * resource ID as type also finds its entry. For example, type 3856 with version 14f finds only
     * the 13.5f entry; with no exact match, that entry's drawable is returned.
     */
    public int getDefaultIconInfos(int type, Context context, float romVersion) {
        ensureMergOs(context, romVersion);
        VToolbarDefaultIconInfo findRomIConInfo = null;
        VToolbarDefaultIconInfo lastRomIConInfo = null;
        // Scans every entry on each call instead of looking up a single key, so the cost grows
        // with the size of the table.
        for (VToolbarDefaultIconInfo remIconInfo : defaultIconMaps.values()) {
            if (type == remIconInfo.getIconType() || type == remIconInfo.getIconResId()) {
                // An exact version match wins at once and ends the loop, even if an entry with a
                // higher version for the same type comes later.
                if (remIconInfo.getRomversion() == romVersion) {
                    findRomIConInfo = remIconInfo;
                    break;
                }
                // Otherwise the highest version seen so far is kept. Because of >=, a later entry
                // with an equal version replaces an earlier one, so ties follow the map's
                // iteration order.
                if (lastRomIConInfo == null || remIconInfo.getRomversion() >= lastRomIConInfo.getRomversion()) {
                    lastRomIConInfo = remIconInfo;
                }
            }
        }
        // An entry registered with resource 0 also returns 0, the same value as when no entry
        // matches, so callers cannot tell the two cases apart.
        if (findRomIConInfo != null) {
            return findRomIConInfo.getIconResId();
        } else if (lastRomIConInfo != null) {
            return lastRomIConInfo.getIconResId();
        } else {
            return 0;
        }
    }

    // Registers the bundled default icons
    public VToolbarDefaultIconUtils() {
        // The 14f entries come first. Three drawables are each registered under two types; for
        // example, edtiIcon goes under both 3907 and 3857.
        int edtiIcon = R.drawable.torviria_vtoolbar_icon_edit_rom13_5;
        putDefaultIconInfos(3907, 14f, edtiIcon);
        int backIcon = R.drawable.torviria_toolbar_icon_back_rom13_5;
        putDefaultIconInfos(3909, 14f, backIcon);
        int addIcon = R.drawable.torviria_vtoolbar_icon_add_rom13_5;
        putDefaultIconInfos(3908, 14f, addIcon);
        putDefaultIconInfos(3857, 14f, edtiIcon);
        putDefaultIconInfos(3859, 14f, backIcon);
        putDefaultIconInfos(3874, 14f, addIcon);

        // The remaining bundled drawables are registered at 13.5f only. A lookup at 14f or any
        // other version with no exact match still reaches them through the highest-version rule.
        int torviria_vtoolbar_icon_save_rom13_5 = R.drawable.torviria_vtoolbar_icon_save_rom13_5;
        putDefaultIconInfos(3856, 13.5f, torviria_vtoolbar_icon_save_rom13_5);
        int torviria_vtoolbar_icon_menu_rom13_5 = R.drawable.torviria_vtoolbar_icon_menu_rom13_5;
        putDefaultIconInfos(3858, 13.5f, torviria_vtoolbar_icon_menu_rom13_5);
        int torviria_vtoolbar_icon_share_rom13_5 = R.drawable.torviria_vtoolbar_icon_share_rom13_5;
        putDefaultIconInfos(3860, 13.5f, torviria_vtoolbar_icon_share_rom13_5);
        int torviria_vtoolbar_icon_more_rom13_5 = R.drawable.torviria_vtoolbar_icon_more_rom13_5;
        putDefaultIconInfos(3861, 13.5f, torviria_vtoolbar_icon_more_rom13_5);
        int torviria_vtoolbar_icon_timer_rom13_5 = R.drawable.torviria_vtoolbar_icon_timer_rom13_5;
        putDefaultIconInfos(3862, 13.5f, torviria_vtoolbar_icon_timer_rom13_5);
        int torviria_vtoolbar_icon_unlock_rom13_5 = R.drawable.torviria_vtoolbar_icon_unlock_rom13_5;
        putDefaultIconInfos(3863, 13.5f, torviria_vtoolbar_icon_unlock_rom13_5);
        int torviria_vtoolbar_icon_contact_rom13_5 = R.drawable.torviria_vtoolbar_icon_contact_rom13_5;
        putDefaultIconInfos(3864, 13.5f, torviria_vtoolbar_icon_contact_rom13_5);
        int torviria_vtoolbar_icon_list_rom13_5 = R.drawable.torviria_vtoolbar_icon_list_rom13_5;
        putDefaultIconInfos(3865, 13.5f, torviria_vtoolbar_icon_list_rom13_5);
        int torviria_vtoolbar_icon_sort_rom13_5 = R.drawable.torviria_vtoolbar_icon_sort_rom13_5;
        putDefaultIconInfos(3866, 13.5f, torviria_vtoolbar_icon_sort_rom13_5);
        int torviria_vtoolbar_icon_scan_rom13_5 = R.drawable.torviria_vtoolbar_icon_scan_rom13_5;
        putDefaultIconInfos(3867, 13.5f, torviria_vtoolbar_icon_scan_rom13_5);
        int torviria_vtoolbar_icon_delete_rom13_5 = R.drawable.torviria_vtoolbar_icon_delete_rom13_5;
        putDefaultIconInfos(3868, 13.5f, torviria_vtoolbar_icon_delete_rom13_5);
        int torviria_vtoolbar_icon_previous_rom13_5 = R.drawable.torviria_vtoolbar_icon_previous_rom13_5;
        putDefaultIconInfos(3869, 13.5f, torviria_vtoolbar_icon_previous_rom13_5);
        int torviria_vtoolbar_icon_next_rom13_5 = R.drawable.torviria_vtoolbar_icon_next_rom13_5;
        putDefaultIconInfos(3870, 13.5f, torviria_vtoolbar_icon_next_rom13_5);
        int torviria_vtoolbar_icon_settings_rom13_5 = R.drawable.torviria_vtoolbar_icon_settings_rom13_5;
        putDefaultIconInfos(3871, 13.5f, torviria_vtoolbar_icon_settings_rom13_5);
        int torviria_vtoolbar_icon_video_rom13_5 = R.drawable.torviria_vtoolbar_icon_video_rom13_5;
        putDefaultIconInfos(3872, 13.5f, torviria_vtoolbar_icon_video_rom13_5);
        int torviria_vtoolbar_icon_search_rom13_5 = R.drawable.torviria_vtoolbar_icon_search_rom13_5;
        putDefaultIconInfos(3873, 13.5f, torviria_vtoolbar_icon_search_rom13_5);
        int torviria_vtoolbar_icon_complete_rom13_5 = R.drawable.torviria_vtoolbar_icon_complete_rom13_5;
        putDefaultIconInfos(3875, 13.5f, torviria_vtoolbar_icon_complete_rom13_5);
        int torviria_vtoolbar_icon_message_rom13_5 = R.drawable.torviria_vtoolbar_icon_message_rom13_5;
        putDefaultIconInfos(3876, 13.5f, torviria_vtoolbar_icon_message_rom13_5);
        int torviria_vtoolbar_icon_option_rom13_5 = R.drawable.torviria_vtoolbar_icon_option_rom13_5;
        putDefaultIconInfos(3877, 13.5f, torviria_vtoolbar_icon_option_rom13_5);
        int torviria_vtoolbar_icon_choose_rom13_5 = R.drawable.torviria_vtoolbar_icon_choose_rom13_5;
        putDefaultIconInfos(3878, 13.5f, torviria_vtoolbar_icon_choose_rom13_5);
        int torviria_vtoolbar_icon_email_rom13_5 = R.drawable.torviria_vtoolbar_icon_email_rom13_5;
        putDefaultIconInfos(3879, 13.5f, torviria_vtoolbar_icon_email_rom13_5);
        int torviria_vtoolbar_icon_voice_rom13_5 = R.drawable.torviria_vtoolbar_icon_voice_rom13_5;
        putDefaultIconInfos(3880, 13.5f, torviria_vtoolbar_icon_voice_rom13_5);
        int torviria_vtoolbar_icon_adjust_font_rom13_5 = R.drawable.torviria_vtoolbar_icon_adjust_font_rom13_5;
        putDefaultIconInfos(3881, 13.5f, torviria_vtoolbar_icon_adjust_font_rom13_5);
        int torviria_vtoolbar_icon_camera_rom13_5 = R.drawable.torviria_vtoolbar_icon_camera_rom13_5;
        putDefaultIconInfos(3884, 13.5f, torviria_vtoolbar_icon_camera_rom13_5);
        int torviria_vtoolbar_icon_convert_doc_rom13_5 = R.drawable.torviria_vtoolbar_icon_convert_doc_rom13_5;
        putDefaultIconInfos(3885, 13.5f, torviria_vtoolbar_icon_convert_doc_rom13_5);
        int torviria_vtoolbar_icon_delivery_rom13_5 = R.drawable.torviria_vtoolbar_icon_delivery_rom13_5;
        putDefaultIconInfos(3886, 13.5f, torviria_vtoolbar_icon_delivery_rom13_5);
        int torviria_vtoolbar_icon_details_rom13_5 = R.drawable.torviria_vtoolbar_icon_details_rom13_5;
        putDefaultIconInfos(3887, 13.5f, torviria_vtoolbar_icon_details_rom13_5);
        int torviria_vtoolbar_icon_export_rom13_5 = R.drawable.torviria_vtoolbar_icon_export_rom13_5;
        putDefaultIconInfos(3888, 13.5f, torviria_vtoolbar_icon_export_rom13_5);
        int torviria_vtoolbar_icon_filter_rom13_5 = R.drawable.torviria_vtoolbar_icon_filter_rom13_5;
        putDefaultIconInfos(3889, 13.5f, torviria_vtoolbar_icon_filter_rom13_5);
        int torviria_vtoolbar_icon_fun_description_rom13_5 = R.drawable.torviria_vtoolbar_icon_fun_description_rom13_5;
        putDefaultIconInfos(3890, 13.5f, torviria_vtoolbar_icon_fun_description_rom13_5);
        int torviria_vtoolbar_icon_game_data_rom13_5 = R.drawable.torviria_vtoolbar_icon_game_data_rom13_5;
        putDefaultIconInfos(3891, 13.5f, torviria_vtoolbar_icon_game_data_rom13_5);
        int torviria_vtoolbar_icon_help_rom13_5 = R.drawable.torviria_vtoolbar_icon_help_rom13_5;
        putDefaultIconInfos(3892, 13.5f, torviria_vtoolbar_icon_help_rom13_5);
        int torviria_vtoolbar_icon_history_rom13_5 = R.drawable.torviria_vtoolbar_icon_history_rom13_5;
        putDefaultIconInfos(3893, 13.5f, torviria_vtoolbar_icon_history_rom13_5);
        int torviria_vtoolbar_icon_home_rom13_5 = R.drawable.torviria_vtoolbar_icon_home_rom13_5;
        putDefaultIconInfos(3894, 13.5f, torviria_vtoolbar_icon_home_rom13_5);
        int torviria_vtoolbar_icon_label_rom13_5 = R.drawable.torviria_vtoolbar_icon_label_rom13_5;
        putDefaultIconInfos(3895, 13.5f, torviria_vtoolbar_icon_label_rom13_5);
        int torviria_vtoolbar_icon_like_rom13_5 = R.drawable.torviria_vtoolbar_icon_like_rom13_5;
        putDefaultIconInfos(3896, 13.5f, torviria_vtoolbar_icon_like_rom13_5);
        int torviria_vtoolbar_icon_listen_off_rom13_5 = R.drawable.torviria_vtoolbar_icon_listen_off_rom13_5;
        putDefaultIconInfos(3897, 13.5f, torviria_vtoolbar_icon_listen_off_rom13_5);
        int torviria_vtoolbar_icon_listen_on_rom13_5 = R.drawable.torviria_vtoolbar_icon_listen_on_rom13_5;
        putDefaultIconInfos(3898, 13.5f, torviria_vtoolbar_icon_listen_on_rom13_5);
        int torviria_vtoolbar_icon_music_recognizer_rom13_5 = R.drawable.torviria_vtoolbar_icon_music_recognizer_rom13_5;
        putDefaultIconInfos(3899, 13.5f, torviria_vtoolbar_icon_music_recognizer_rom13_5);
        int torviria_vtoolbar_icon_palace_grid_rom13_5 = R.drawable.torviria_vtoolbar_icon_palace_grid_rom13_5;
        putDefaultIconInfos(3900, 13.5f, torviria_vtoolbar_icon_palace_grid_rom13_5);
        int torviria_vtoolbar_icon_picture_rom13_5 = R.drawable.torviria_vtoolbar_icon_picture_rom13_5;
        putDefaultIconInfos(3901, 13.5f, torviria_vtoolbar_icon_picture_rom13_5);
        int torviria_vtoolbar_icon_projection_screen_rom13_5 = R.drawable.torviria_vtoolbar_icon_projection_screen_rom13_5;
        putDefaultIconInfos(3902, 13.5f, torviria_vtoolbar_icon_projection_screen_rom13_5);
        int torviria_vtoolbar_icon_scan_card_rom13_5 = R.drawable.torviria_vtoolbar_icon_scan_card_rom13_5;
        putDefaultIconInfos(3903, 13.5f, torviria_vtoolbar_icon_scan_card_rom13_5);
        int torviria_vtoolbar_icon_schedule_rom13_5 = R.drawable.torviria_vtoolbar_icon_schedule_rom13_5;
        putDefaultIconInfos(3904, 13.5f, torviria_vtoolbar_icon_schedule_rom13_5);
        int torviria_vtoolbar_icon_shop_cart_rom13_5 = R.drawable.torviria_vtoolbar_icon_shop_cart_rom13_5;
        putDefaultIconInfos(3905, 13.5f, torviria_vtoolbar_icon_shop_cart_rom13_5);
        int torviria_vtoolbar_icon_traffic_switch_rom13_5 = R.drawable.torviria_vtoolbar_icon_traffic_switch_rom13_5;
        putDefaultIconInfos(3906, 13.5f, torviria_vtoolbar_icon_traffic_switch_rom13_5);
        int torviria_vtoolbar_icon_ring_bell_rom13_5 = R.drawable.torviria_vtoolbar_icon_ring_bell_rom13_5;
        putDefaultIconInfos(3910, 13.5f, torviria_vtoolbar_icon_ring_bell_rom13_5);
        int torviria_vtoolbar_icon_close_x_rom13_5 = R.drawable.torviria_vtoolbar_icon_close_x_rom13_5;
        putDefaultIconInfos(3913, 13.5f, torviria_vtoolbar_icon_close_x_rom13_5);

        // Icon types without a bundled resource
        putDefaultIconInfos(3882, 13.5f, 0);
        // A lookup of any of these types returns 0 unless another entry for the same type with a
        // matching or higher version is added.
        putDefaultIconInfos(3883, 13.5f, 0);
        putDefaultIconInfos(3920, 13.5f, 0);
        putDefaultIconInfos(3921, 13.5f, 0);
        putDefaultIconInfos(3922, 13.5f, 0);
        putDefaultIconInfos(3911, 13.5f, 0);
        putDefaultIconInfos(3912, 13.5f, 0);
    }
}
