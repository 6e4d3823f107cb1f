package com.torviria.widget.popup;

public final class R {
  private R() {}

  public static final class anim {
    public static final int torviria_vlistpopupwindow_window_enter_anim_up_center_anim_rom13_0 = 2130772053;

    public static final int torviria_vlistpopupwindow_window_enter_anim_up_left_anim_rom13_0 = 2130772054;

    public static final int torviria_vlistpopupwindow_window_enter_anim_up_right_anim_rom13_0 = 2130772055;

    public static final int torviria_vlistpopupwindow_window_enter_down_center_anim_rom13_0 = 2130772056;

    public static final int torviria_vlistpopupwindow_window_enter_down_left_anim_rom13_0 = 2130772057;

    public static final int torviria_vlistpopupwindow_window_enter_down_right_anim_rom13_0 = 2130772058;

    public static final int torviria_vlistpopupwindow_window_exit_anim_up_center_anim_rom13_0 = 2130772059;

    public static final int torviria_vlistpopupwindow_window_exit_anim_up_left_anim_rom13_0 = 2130772060;

    public static final int torviria_vlistpopupwindow_window_exit_anim_up_right_anim_rom13_0 = 2130772061;

    public static final int torviria_vlistpopupwindow_window_exit_down_center_anim_rom13_0 = 2130772062;

    public static final int torviria_vlistpopupwindow_window_exit_down_left_anim_rom13_0 = 2130772063;

    public static final int torviria_vlistpopupwindow_window_exit_down_right_anim_rom13_0 = 2130772064;

    public static final int torviria_vlistpopupwindow_window_interpolator_enter_alpha_rom13_0 = 2130772065;

    public static final int torviria_vlistpopupwindow_window_interpolator_enter_scale_rom13_0 = 2130772066;

    public static final int torviria_vlistpopupwindow_window_interpolator_enter_spring_scale_rom13_0 = 2130772067;

    public static final int torviria_vlistpopupwindow_window_interpolator_exit_alpha_scale_rom13_0 = 2130772068;

    private anim() {}
  }

  public static final class color {
    public static final int torviria_padtablet_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 2131100413;

    public static final int torviria_vlistpopupwindow_group_divider_color_rom13_0 = 2131100540;

    public static final int torviria_vlistpopupwindow_group_divider_color_rom15_0 = 2131100541;

    public static final int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom13_0 = 2131100542;

    public static final int torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0 = 2131100543;

    public static final int torviria_vlistpopupwindow_item_background_selector_color_rom13_0 = 2131100544;

    public static final int torviria_vlistpopupwindow_item_mark_color_rom13_5 = 2131100545;

    public static final int torviria_vlistpopupwindow_item_normal_text_color_light_rom13_0 = 2131100546;

    public static final int torviria_vlistpopupwindow_item_normal_text_color_light_rom15_0 = 2131100547;

    public static final int torviria_vlistpopupwindow_menu_background_rom13_0 = 2131100548;

    public static final int torviria_vlistpopupwindow_menu_background_rom15_0 = 2131100549;

    public static final int torviria_vlistpopupwindow_normal_group_divider_color_rom15_0 = 2131100550;

    public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0 = 2131100551;

    public static final int torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0 = 2131100552;

    public static final int torviria_vlistpopupwindow_scrollbar_thumbDrawable_color_rom13_5 = 2131100553;

    private color() {}
  }

  public static final class dimen {
    public static final int torviria_vlistpopupwindow_corner_radius_leve0_rom13_5 = 2131166653;

    public static final int torviria_vlistpopupwindow_corner_radius_leve1_rom13_5 = 2131166654;

    public static final int torviria_vlistpopupwindow_corner_radius_leve2_rom13_5 = 2131166655;

    public static final int torviria_vlistpopupwindow_corner_radius_leve3_rom13_5 = 2131166656;

    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5 = 2131166657;

    public static final int torviria_vlistpopupwindow_default_dropdown_offsethor_vtoolbar_rom13_5 = 2131166658;

    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5 = 2131166659;

    public static final int torviria_vlistpopupwindow_default_dropdown_offsetver_vtoolbar_rom13_5 = 2131166660;

    public static final int torviria_vlistpopupwindow_elevation_rom13_5 = 2131166661;

    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom13_5 = 2131166662;

    public static final int torviria_vlistpopupwindow_item_divider_margin_end_rom15_0 = 2131166663;

    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom13_5 = 2131166664;

    public static final int torviria_vlistpopupwindow_item_divider_margin_start_rom15_0 = 2131166665;

    public static final int torviria_vlistpopupwindow_item_left_icon_size_marginend_rom13_5 = 2131166666;

    public static final int torviria_vlistpopupwindow_item_left_icon_size_rom13_5 = 2131166667;

    public static final int torviria_vlistpopupwindow_item_margin_end_rom13_5 = 2131166668;

    public static final int torviria_vlistpopupwindow_item_margin_end_showdot_rom13_5 = 2131166669;

    public static final int torviria_vlistpopupwindow_item_margin_start_rom13_5 = 2131166670;

    public static final int torviria_vlistpopupwindow_item_maxWidth_rom13_5 = 2131166671;

    public static final int torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5 = 2131166672;

    public static final int torviria_vlistpopupwindow_item_minHeight_rom13_5 = 2131166673;

    public static final int torviria_vlistpopupwindow_item_minWidth_rom13_5 = 2131166674;

    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5 = 2131166675;

    public static final int torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0 = 2131166676;

    public static final int torviria_vlistpopupwindow_item_right_icon_size_rom13_5 = 2131166677;

    public static final int torviria_vlistpopupwindow_item_right_selected_icon_size_rom13_5 = 2131166678;

    public static final int torviria_vlistpopupwindow_item_text_size_rom13_5 = 2131166679;

    public static final int torviria_vlistpopupwindow_item_title_marginbottom_rom13_5 = 2131166680;

    public static final int torviria_vlistpopupwindow_itemdivider_height_rom13_5 = 2131166681;

    public static final int torviria_vlistpopupwindow_itemdivider_height_rom15_0 = 2131166682;

    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_landstyle_rom13_5 = 2131166683;

    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom13_5 = 2131166684;

    public static final int torviria_vlistpopupwindow_itemdivider_margintopbottom_rom15_0 = 2131166685;

    public static final int torviria_vlistpopupwindow_maxheight_rom13_5 = 2131166686;

    public static final int torviria_vlistpopupwindow_maxshowitemcount_rom13_5 = 2131166687;

    public static final int torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5 = 2131166688;

    public static final int torviria_vlistpopupwindow_normal_itemdivider_height_rom15_0 = 2131166689;

    public static final int torviria_vlistpopupwindow_one_item_padding_rom13_5 = 2131166690;

    public static final int torviria_vlistpopupwindow_one_item_padding_rom15_0 = 2131166691;

    public static final int torviria_vlistpopupwindow_pad_normal_itemdivider_height_rom15_0 = 2131166692;

    public static final int torviria_vlistpopupwindow_reddot_marginend_vtoolbar_rom13_5 = 2131166693;

    public static final int torviria_vlistpopupwindow_tabletpad_item_minWidth_rom13_5 = 2131166694;

    public static final int torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5 = 2131166695;

    public static final int torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5 = 2131166696;

    public static final int torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5 = 2131166697;

    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5 = 2131166698;

    public static final int torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0 = 2131166699;

    private dimen() {}
  }

  public static final class drawable {
    public static final int torviria_vlistpopupwindow_popup_background_rom13_0 = 2131231205;

    public static final int torviria_vlistpopupwindow_scroller_handle_vertical_rom13_0 = 2131231206;

    public static final int torviria_vlistpopupwindow_dot_rom13_0 = 2131231204;

    public static final int torviria_vspinner_tick_rom13_0 = 2131231218;

    private drawable() {}
  }

  public static final class id {
    public static final int dot = 2131296581;

    public static final int item_content = 2131296703;

    public static final int item_content_with_dot = 2131296704;

    public static final int item_divider = 2131296705;

    public static final int item_normal_divider = 2131296706;

    public static final int item_title = 2131296710;

    public static final int left_icon = 2131296740;

    public static final int right_icon = 2131297029;

    public static final int right_selected_icon = 2131297030;

    public static final int vlistpopupwindow_vs_item_merge_content = 2131297530;

    private id() {}
  }

  public static final class integer {
    public static final int torviria_vlistpopupwindow_animation_step_duration_exit_rom13_5 = 2131361842;

    public static final int torviria_vlistpopupwindow_animation_step_duration_rom13_5 = 2131361843;

    public static final int torviria_vlistpopupwindow_item_maxlines_rom13_5 = 2131361844;

    private integer() {}
  }

  public static final class layout {
    public static final int torviria_vlistpopupwindow_item_bottom_padding_rom13_0 = 2131493079;

    public static final int torviria_vlistpopupwindow_item_merge_content_rom13_0 = 2131493080;

    public static final int torviria_vlistpopupwindow_item_no_padding_rom13_0 = 2131493081;

    public static final int torviria_vlistpopupwindow_item_top_bottom_padding_rom13_0 = 2131493082;

    public static final int torviria_vlistpopupwindow_item_top_padding_rom13_0 = 2131493083;

    private layout() {}
  }

  public static final class style {
    public static final int Torviria_VListPopupWindow_Animation = 2131886395;

    public static final int Torviria_VListPopupWindow_Animation_DOWN = 2131886396;

    public static final int Torviria_VListPopupWindow_Animation_DOWN_Center = 2131886397;

    public static final int Torviria_VListPopupWindow_Animation_DOWN_LEFT = 2131886398;

    public static final int Torviria_VListPopupWindow_Animation_DOWN_RIGHT = 2131886399;

    public static final int Torviria_VListPopupWindow_Animation_UP = 2131886400;

    public static final int Torviria_VListPopupWindow_Animation_UP_Center = 2131886401;

    public static final int Torviria_VListPopupWindow_Animation_UP_LEFT = 2131886402;

    public static final int Torviria_VListPopupWindow_Animation_UP_RIGHT = 2131886403;

    public static final int Torviria_VListPopupWindow_Widget = 2131886404;

    public static final int VListPopupWindow = 2131886909;

    private style() {}
  }
}
