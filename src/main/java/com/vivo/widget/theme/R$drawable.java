/*
 * Holds one public static final int identifier for each drawable name and nothing else: no method
 * runs, no state changes, and no instance can be made. Other code reads a field by name to get its
 * number. Each field is a compile-time constant, so javac copies the number into every class that
 * reads it. A value changed here therefore reaches a caller only after that caller is compiled
 * again.
 */
package com.vivo.widget.theme;

/**
 * Being final and having only the private constructor at the bottom means the class can be neither
 * subclassed nor instantiated, so static field access such as R$drawable.abc_vector_test is its
 * only use.
 */
public final class R$drawable
{
    
    /**
     * Fields are listed in alphabetical order of name, and their values rise in that same order,
     * starting here at 2131230822. Strictly rising values mean no two fields share a number.
     * Within a run the step is 1, so abc_action_bar_item_background_material on the next line is
     * 2131230823.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230822;
    public static final int abc_action_bar_item_background_material = 2131230823;
    public static final int abc_btn_borderless_material = 2131230824;
    public static final int abc_btn_check_material = 2131230825;
    public static final int abc_btn_check_material_anim = 2131230826;
    /**
     * The numeric suffix is part of the name, not an index: abc_btn_check_to_on_mtrl_015 below is
     * 2131230828, one above this field, not fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230827;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230828;
    public static final int abc_btn_colored_material = 2131230829;
    public static final int abc_btn_default_mtrl_shape = 2131230830;
    public static final int abc_btn_radio_material = 2131230831;
    public static final int abc_btn_radio_material_anim = 2131230832;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230833;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230834;
    /**
     * These two fields differ by 1 (2131230835 and 2131230836) although their suffixes differ by
     * 11, so no suffix can be turned into an identifier by arithmetic.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230835;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230836;
    public static final int abc_cab_background_internal_bg = 2131230837;
    public static final int abc_cab_background_top_material = 2131230838;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230839;
    public static final int abc_control_background_material = 2131230840;
    public static final int abc_dialog_material_background = 2131230841;
    public static final int abc_edit_text_material = 2131230842;
    public static final int abc_ic_ab_back_material = 2131230843;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230844;
    public static final int abc_ic_clear_material = 2131230845;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230846;
    public static final int abc_ic_go_search_api_material = 2131230847;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230848;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230849;
    public static final int abc_ic_menu_overflow_material = 2131230850;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230851;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230852;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230853;
    public static final int abc_ic_search_api_material = 2131230854;
    public static final int abc_ic_voice_search_api_material = 2131230855;
    public static final int abc_item_background_holo_dark = 2131230856;
    public static final int abc_item_background_holo_light = 2131230857;
    public static final int abc_list_divider_material = 2131230858;
    public static final int abc_list_divider_mtrl_alpha = 2131230859;
    public static final int abc_list_focused_holo = 2131230860;
    public static final int abc_list_longpressed_holo = 2131230861;
    public static final int abc_list_pressed_holo_dark = 2131230862;
    public static final int abc_list_pressed_holo_light = 2131230863;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230864;
    public static final int abc_list_selector_background_transition_holo_light = 2131230865;
    public static final int abc_list_selector_disabled_holo_dark = 2131230866;
    public static final int abc_list_selector_disabled_holo_light = 2131230867;
    public static final int abc_list_selector_holo_dark = 2131230868;
    public static final int abc_list_selector_holo_light = 2131230869;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230870;
    public static final int abc_popup_background_mtrl_mult = 2131230871;
    public static final int abc_ratingbar_indicator_material = 2131230872;
    public static final int abc_ratingbar_material = 2131230873;
    public static final int abc_ratingbar_small_material = 2131230874;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230875;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230876;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230877;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230878;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230879;
    public static final int abc_seekbar_thumb_material = 2131230880;
    public static final int abc_seekbar_tick_mark_material = 2131230881;
    public static final int abc_seekbar_track_material = 2131230882;
    public static final int abc_spinner_mtrl_am_alpha = 2131230883;
    public static final int abc_spinner_textfield_background_material = 2131230884;
    /**
     * The sequence jumps here from 2131230884 on the line above to 2131230887, a step of 3. A
     * second jump follows after abc_text_cursor_material, from 2131230891 to 2131230895. Code must
     * therefore read each value by its field name rather than adding an offset to a neighbour.
     */
    public static final int abc_switch_thumb_material = 2131230887;
    public static final int abc_switch_track_mtrl_alpha = 2131230888;
    public static final int abc_tab_indicator_material = 2131230889;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230890;
    public static final int abc_text_cursor_material = 2131230891;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230895;
    public static final int abc_textfield_default_mtrl_alpha = 2131230896;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230897;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230898;
    public static final int abc_textfield_search_material = 2131230899;
    public static final int abc_vector_test = 2131230900;
    /**
     * The gap before this field is 47 (2131230900 to 2131230947). Whether a value lies between two
     * fields' values tells nothing about which name prefix it carries.
     */
    public static final int avd_hide_password = 2131230947;
    public static final int avd_show_password = 2131230948;
    /**
     * Alphabetical order places the _to_unchecked_ animation field (2131230958) between the
     * checked and unchecked state fields. The same order places btn_radio_off_to_on_mtrl_animation
     * (2131230962) between the two radio state fields, so related names do not sit next to the
     * state they end in.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230957;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230958;
    public static final int btn_checkbox_unchecked_mtrl = 2131230959;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230960;
    public static final int btn_radio_off_mtrl = 2131230961;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230962;
    public static final int btn_radio_on_mtrl = 2131230963;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230964;
    /**
     * The design_ fields form one contiguous run, 2131230966 to 2131230970, five values for five
     * names.
     */
    public static final int design_fab_background = 2131230966;
    public static final int design_ic_visibility = 2131230967;
    public static final int design_ic_visibility_off = 2131230968;
    public static final int design_password_eye = 2131230969;
    public static final int design_snackbar_background = 2131230970;
    /**
     * The ic_ fields are not contiguous: 2131230990, then 2131231005, then a run starting at
     * 2131231016. Identifiers that share a prefix need not be close in value.
     */
    public static final int ic_clock_black_24dp = 2131230990;
    public static final int ic_keyboard_black_24dp = 2131231005;
    public static final int ic_mtrl_checked_circle = 2131231016;
    public static final int ic_mtrl_chip_checked_black = 2131231017;
    public static final int ic_mtrl_chip_checked_circle = 2131231018;
    public static final int ic_mtrl_chip_close_circle = 2131231019;
    /**
     * The material_ run is contiguous from 2131231050 to 2131231059, ten fields.
     * mtrl_dialog_background continues at 2131231060 directly after it, so the numbers give no
     * boundary between the two prefixes.
     */
    public static final int material_cursor_drawable = 2131231050;
    public static final int material_ic_calendar_black_24dp = 2131231051;
    public static final int material_ic_clear_black_24dp = 2131231052;
    public static final int material_ic_edit_black_24dp = 2131231053;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231054;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231055;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231056;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231057;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231058;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231059;
    public static final int mtrl_dialog_background = 2131231060;
    public static final int mtrl_dropdown_arrow = 2131231061;
    public static final int mtrl_ic_arrow_drop_down = 2131231062;
    public static final int mtrl_ic_arrow_drop_up = 2131231063;
    public static final int mtrl_ic_cancel = 2131231064;
    public static final int mtrl_ic_error = 2131231065;
    /**
     * Two more single steps of 2 occur here, 2131231065 to 2131231067 and 2131231067 to
     * 2131231069, between otherwise adjacent mtrl_ fields.
     */
    public static final int mtrl_popupmenu_background = 2131231067;
    public static final int mtrl_tabs_default_indicator = 2131231069;
    public static final int navigation_empty_icon = 2131231070;
    /**
     * Twelve notification_ fields hold every value from 2131231075 to 2131231086. That count is
     * 2131231086 minus 2131231075 plus 1.
     */
    public static final int notification_action_background = 2131231075;
    public static final int notification_bg = 2131231076;
    public static final int notification_bg_low = 2131231077;
    public static final int notification_bg_low_normal = 2131231078;
    public static final int notification_bg_low_pressed = 2131231079;
    public static final int notification_bg_normal = 2131231080;
    public static final int notification_bg_normal_pressed = 2131231081;
    public static final int notification_icon_background = 2131231082;
    public static final int notification_template_icon_bg = 2131231083;
    public static final int notification_template_icon_low_bg = 2131231084;
    public static final int notification_tile_bg = 2131231085;
    public static final int notify_panel_notification_icon_bg = 2131231086;
    /**
     * The jump before this field is 220 (2131231086 to 2131231306), the largest in the class. A
     * range check spanning it would also cover numbers that no field here holds.
     */
    public static final int test_custom_background = 2131231306;
    public static final int tooltip_frame_dark = 2131231308;
    public static final int tooltip_frame_light = 2131231309;
    /**
     * Nine fields hold 2131231311 to 2131231319 in three blocks of three: background, then normal,
     * then pressed. Each block is ordered cancel, del, ok, so a button kind's number is not a
     * fixed step from its kind in another block by name alone. For example, cancel is 2131231311,
     * 2131231314 and 2131231317 in the three blocks.
     */
    public static final int vigour_alert_dialog_btn_background_cancel = 2131231311;
    public static final int vigour_alert_dialog_btn_background_del = 2131231312;
    public static final int vigour_alert_dialog_btn_background_ok = 2131231313;
    public static final int vigour_alert_dialog_btn_normal_cancel = 2131231314;
    public static final int vigour_alert_dialog_btn_normal_del = 2131231315;
    public static final int vigour_alert_dialog_btn_normal_ok = 2131231316;
    public static final int vigour_alert_dialog_btn_pressed_cancel = 2131231317;
    public static final int vigour_alert_dialog_btn_pressed_del = 2131231318;
    public static final int vigour_alert_dialog_btn_pressed_ok = 2131231319;
    /**
     * After a gap of 19 (2131231319 to 2131231338), the vigour_btn_ and vigour_edittext_ fields
     * run contiguously to 2131231343.
     */
    public static final int vigour_btn_hightlight_background = 2131231338;
    public static final int vigour_btn_hightlight_background_normal = 2131231339;
    public static final int vigour_btn_hightlight_background_pressed = 2131231340;
    public static final int vigour_btn_normal_background = 2131231341;
    public static final int vigour_edittext_bold_line_background = 2131231342;
    public static final int vigour_edittext_line_background = 2131231343;
    /**
     * The vigour_seekbar_ run of nine fields, 2131231355 to 2131231363, ends the list. The last
     * field holds the highest value in the class.
     */
    public static final int vigour_seekbar_displaysize_progressdrawable = 2131231355;
    public static final int vigour_seekbar_fontadapt_progressdrawable = 2131231356;
    public static final int vigour_seekbar_level_horizontal_light = 2131231357;
    /**
     * The _os2_5 suffix sorts directly after the name without it, so each such pair sits one
     * apart, for example 2131231357 and 2131231358 here.
     */
    public static final int vigour_seekbar_level_horizontal_light_os2_5 = 2131231358;
    public static final int vigour_seekbar_level_thumb_light = 2131231359;
    public static final int vigour_seekbar_level_thumb_normal_light = 2131231360;
    public static final int vigour_seekbar_level_thumb_os25 = 2131231361;
    public static final int vigour_seekbar_level_tick_mark = 2131231362;
    public static final int vigour_seekbar_level_tick_mark_os2_5 = 2131231363;

    /**
     * The constructor is private and empty and nothing in the class calls it, so no R$drawable
     * object ever exists.
     */
    private R$drawable() {}
}
