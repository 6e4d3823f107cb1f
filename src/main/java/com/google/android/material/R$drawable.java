/*
 * Gives each listed drawable name a fixed int identifier, so other code can refer to a drawable by
 * a constant name instead of a literal number. The class holds no state and has no behaviour
 * beyond these values. Every field is a public static final int, and the only constructor is
 * private. Reading a field is the whole interaction: callers pass the int wherever a drawable
 * identifier is expected, and no call order or setup is involved.
 */
package com.google.android.material;

public final class R$drawable {
    /**
     * Each field is a static final int initialized with a constant expression, so javac copies the
     * value into every class that reads it. Editing a number here does not reach callers that are
     * already compiled until they are rebuilt, so this table and its users must be compiled
     * together. Because they are compile-time constants, these fields can also serve as case
     * labels in a switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080066;
    public static final int abc_action_bar_item_background_material = 0x7f080067;
    public static final int abc_btn_borderless_material = 0x7f080068;
    public static final int abc_btn_check_material = 0x7f080069;
    public static final int abc_btn_check_material_anim = 0x7f08006a;
    /**
     * Names that differ only in a suffix, such as the two check entries here, are separate
     * identifiers that happen to be adjacent (0x7f08006b and 0x7f08006c). One cannot be derived
     * from the other by arithmetic, because gaps elsewhere show that adjacency is not guaranteed.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08006b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08006c;
    public static final int abc_btn_colored_material = 0x7f08006d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08006e;
    public static final int abc_btn_radio_material = 0x7f08006f;
    public static final int abc_btn_radio_material_anim = 0x7f080070;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080071;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080072;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080073;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080074;
    public static final int abc_cab_background_internal_bg = 0x7f080075;
    public static final int abc_cab_background_top_material = 0x7f080076;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080077;
    public static final int abc_control_background_material = 0x7f080078;
    public static final int abc_dialog_material_background = 0x7f080079;
    public static final int abc_edit_text_material = 0x7f08007a;
    public static final int abc_ic_ab_back_material = 0x7f08007b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08007c;
    public static final int abc_ic_clear_material = 0x7f08007d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08007e;
    public static final int abc_ic_go_search_api_material = 0x7f08007f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080080;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080081;
    public static final int abc_ic_menu_overflow_material = 0x7f080082;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080083;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080084;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080085;
    public static final int abc_ic_search_api_material = 0x7f080086;
    public static final int abc_ic_voice_search_api_material = 0x7f080087;
    public static final int abc_item_background_holo_dark = 0x7f080088;
    public static final int abc_item_background_holo_light = 0x7f080089;
    public static final int abc_list_divider_material = 0x7f08008a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08008b;
    public static final int abc_list_focused_holo = 0x7f08008c;
    public static final int abc_list_longpressed_holo = 0x7f08008d;
    public static final int abc_list_pressed_holo_dark = 0x7f08008e;
    public static final int abc_list_pressed_holo_light = 0x7f08008f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080090;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080091;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080092;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080093;
    public static final int abc_list_selector_holo_dark = 0x7f080094;
    public static final int abc_list_selector_holo_light = 0x7f080095;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080096;
    public static final int abc_popup_background_mtrl_mult = 0x7f080097;
    public static final int abc_ratingbar_indicator_material = 0x7f080098;
    public static final int abc_ratingbar_material = 0x7f080099;
    public static final int abc_ratingbar_small_material = 0x7f08009a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08009b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08009c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08009d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08009e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08009f;
    public static final int abc_seekbar_thumb_material = 0x7f0800a0;
    public static final int abc_seekbar_tick_mark_material = 0x7f0800a1;
    public static final int abc_seekbar_track_material = 0x7f0800a2;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f0800a3;
    public static final int abc_spinner_textfield_background_material = 0x7f0800a4;
    /**
     * The value jumps from 0x7f0800a4 on the previous line to 0x7f0800a7 here, so 0x7f0800a5 and
     * 0x7f0800a6 have no name in this class. Adding an offset to a neighbouring constant can land
     * on a number this table does not define.
     */
    public static final int abc_switch_thumb_material = 0x7f0800a7;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0800a8;
    public static final int abc_tab_indicator_material = 0x7f0800a9;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800aa;
    public static final int abc_text_cursor_material = 0x7f0800ab;
    /**
     * Another gap: 0x7f0800ab is followed by 0x7f0800af, leaving three values in between without a
     * name here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800af;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b0;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b1;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800b2;
    public static final int abc_textfield_search_material = 0x7f0800b3;
    public static final int abc_vector_test = 0x7f0800b4;
    /**
     * The sequence jumps from 0x7f0800b4 to 0x7f0800e3. The two visibility-toggle entries that
     * follow are adjacent, but that is incidental to this listing.
     */
    public static final int avd_hide_password = 0x7f0800e3;
    public static final int avd_show_password = 0x7f0800e4;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800ed;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ee;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ef;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f0;
    public static final int btn_radio_off_mtrl = 0x7f0800f1;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800f2;
    public static final int btn_radio_on_mtrl = 0x7f0800f3;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800f4;
    /**
     * 0x7f0800f5 is skipped between the previous entry (0x7f0800f4) and this one (0x7f0800f6).
     * Code that iterates over a numeric range of these identifiers would meet values this class
     * does not name.
     */
    public static final int design_fab_background = 0x7f0800f6;
    public static final int design_ic_visibility = 0x7f0800f7;
    public static final int design_ic_visibility_off = 0x7f0800f8;
    public static final int design_password_eye = 0x7f0800f9;
    public static final int design_snackbar_background = 0x7f0800fa;
    /**
     * Two wider gaps appear here: 0x7f0800fa jumps to 0x7f08010e, and the next entry jumps to
     * 0x7f08011d.
     */
    public static final int ic_clock_black_24dp = 0x7f08010e;
    public static final int ic_keyboard_black_24dp = 0x7f08011d;
    /**
     * The three entries starting here run 0x7f080122 to 0x7f080124. The next group resumes at
     * 0x7f080128, so a shared name prefix says nothing about whether values are contiguous.
     */
    public static final int ic_m3_chip_check = 0x7f080122;
    public static final int ic_m3_chip_checked_circle = 0x7f080123;
    public static final int ic_m3_chip_close = 0x7f080124;
    public static final int ic_mtrl_checked_circle = 0x7f080128;
    public static final int ic_mtrl_chip_checked_black = 0x7f080129;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08012a;
    public static final int ic_mtrl_chip_close_circle = 0x7f08012b;
    /**
     * The run from here through navigation_empty_icon is contiguous, 0x7f080142 to 0x7f08015e,
     * even though it crosses several name prefixes. Grouping by prefix and grouping by value do
     * not line up.
     */
    public static final int m3_appbar_background = 0x7f080142;
    public static final int m3_popupmenu_background_overlay = 0x7f080143;
    public static final int m3_radiobutton_ripple = 0x7f080144;
    public static final int m3_selection_control_ripple = 0x7f080145;
    public static final int m3_tabs_background = 0x7f080146;
    public static final int m3_tabs_line_indicator = 0x7f080147;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080148;
    public static final int m3_tabs_transparent_background = 0x7f080149;
    public static final int material_cursor_drawable = 0x7f08014a;
    public static final int material_ic_calendar_black_24dp = 0x7f08014b;
    public static final int material_ic_clear_black_24dp = 0x7f08014c;
    public static final int material_ic_edit_black_24dp = 0x7f08014d;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08014e;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08014f;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080150;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080151;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080152;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080153;
    public static final int mtrl_dialog_background = 0x7f080154;
    public static final int mtrl_dropdown_arrow = 0x7f080155;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080156;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080157;
    public static final int mtrl_ic_cancel = 0x7f080158;
    public static final int mtrl_ic_error = 0x7f080159;
    public static final int mtrl_navigation_bar_item_background = 0x7f08015a;
    public static final int mtrl_popupmenu_background = 0x7f08015b;
    public static final int mtrl_popupmenu_background_overlay = 0x7f08015c;
    public static final int mtrl_tabs_default_indicator = 0x7f08015d;
    public static final int navigation_empty_icon = 0x7f08015e;
    /**
     * The values jump from 0x7f08015e to 0x7f080163, and then 0x7f080163 to 0x7f08016e is
     * contiguous again.
     */
    public static final int notification_action_background = 0x7f080163;
    public static final int notification_bg = 0x7f080164;
    public static final int notification_bg_low = 0x7f080165;
    public static final int notification_bg_low_normal = 0x7f080166;
    public static final int notification_bg_low_pressed = 0x7f080167;
    public static final int notification_bg_normal = 0x7f080168;
    public static final int notification_bg_normal_pressed = 0x7f080169;
    public static final int notification_icon_background = 0x7f08016a;
    public static final int notification_template_icon_bg = 0x7f08016b;
    public static final int notification_template_icon_low_bg = 0x7f08016c;
    public static final int notification_tile_bg = 0x7f08016d;
    public static final int notify_panel_notification_icon_bg = 0x7f08016e;
    /**
     * The largest jump in the table is here: from 0x7f08016e to 0x7f08024a. The next line then
     * skips 0x7f08024b, so the two tooltip entries begin at 0x7f08024c.
     */
    public static final int test_custom_background = 0x7f08024a;
    public static final int tooltip_frame_dark = 0x7f08024c;
    public static final int tooltip_frame_light = 0x7f08024d;

    /**
     * A private constructor combined with the final class means no code outside this class can
     * create an instance or subclass it. Every use therefore goes through the static fields, as in
     * R$drawable.mtrl_ic_error, and no per-instance state can exist.
     */
    private R$drawable() {
    }
}
