/*
 * Declares ids of drawable resources (type byte 0x08) for lookups such as
 * ContextCompat.getDrawable, ImageView.setImageResource or View.setBackgroundResource. Drawables
 * loaded from one id can share their constant state, so code that changes tint or alpha on one
 * instance should call mutate() first if other users of the same resource must stay unchanged.
 */
package com.vivo.health.healthresearch;

/**
 * Final with a private constructor; the constants are only read statically.
 */
public final class R$drawable {

    private R$drawable() {
    }

    /**
     * bg_about_blood_pressure is 0x7f0800e5, entry 229, and the bg_ fields then run consecutively
     * up to bg_questionnaire at 0xec.
     */
    public static final int bg_about_blood_pressure = 0x7f0800e5;

    public static final int bg_about_heart_helath1 = 0x7f0800e6;

    public static final int bg_about_heart_helath2 = 0x7f0800e7;

    public static final int bg_about_heart_helath3 = 0x7f0800e8;

    public static final int bg_measure_manner_1 = 0x7f0800e9;

    public static final int bg_measure_manner_2 = 0x7f0800ea;

    public static final int bg_measure_manner_3 = 0x7f0800eb;

    public static final int bg_questionnaire = 0x7f0800ec;

    /**
     * day_dashed_line (0xf5) comes after eight values, 0xed to 0xf4, that no field here uses.
     */
    public static final int day_dashed_line = 0x7f0800f5;

    public static final int ic_about = 0x7f0800fe;

    public static final int ic_about_blood_pressure = 0x7f0800ff;

    public static final int ic_about_heart_health = 0x7f080100;

    public static final int ic_application = 0x7f080101;

    public static final int ic_blood_calibration_none = 0x7f080103;

    public static final int ic_blood_calibration_time_out = 0x7f080104;

    public static final int ic_blood_pressure = 0x7f080105;

    public static final int ic_blood_pressure_another = 0x7f080106;

    public static final int ic_blood_pressure_monitor = 0x7f080107;

    public static final int ic_blood_research = 0x7f080108;

    public static final int ic_bluetooth = 0x7f080109;

    public static final int ic_calibration_count_checked = 0x7f08010a;

    public static final int ic_calibration_count_link = 0x7f08010b;

    public static final int ic_calibration_count_link_checked = 0x7f08010c;

    public static final int ic_calibration_count_unchecked = 0x7f08010d;

    public static final int ic_default_head_pic = 0x7f08010f;

    public static final int ic_default_watch = 0x7f080110;

    /**
     * Selected icons have a _less_os5 twin one entry above: ic_device_selected 0x111 and 0x112,
     * ic_home_selected 0x119 and 0x11a, ic_my_selected 0x12c and 0x12d; choosing between the two
     * is left to callers.
     */
    public static final int ic_device_selected = 0x7f080111;

    public static final int ic_device_selected_less_os5 = 0x7f080112;

    public static final int ic_device_unselected = 0x7f080113;

    public static final int ic_drop_down = 0x7f080114;

    public static final int ic_hand_with_the_watch = 0x7f080115;

    public static final int ic_heart_card = 0x7f080116;

    public static final int ic_heart_pointer = 0x7f080117;

    public static final int ic_heart_research = 0x7f080118;

    public static final int ic_home_selected = 0x7f080119;

    public static final int ic_home_selected_less_os5 = 0x7f08011a;

    public static final int ic_home_unselected = 0x7f08011b;

    public static final int ic_informed_consent = 0x7f08011c;

    /**
     * ic_launcher_background and ic_launcher_foreground are adjacent (0x11e, 0x11f);
     * R$mipmap.ic_launcher_round is a separate id of type 0x0f.
     */
    public static final int ic_launcher_background = 0x7f08011e;

    public static final int ic_launcher_foreground = 0x7f08011f;

    public static final int ic_load_fail = 0x7f080120;

    public static final int ic_lorenz_full = 0x7f080121;

    public static final int ic_max_up = 0x7f080125;

    public static final int ic_min_down = 0x7f080126;

    public static final int ic_more_menu = 0x7f080127;

    public static final int ic_my_selected = 0x7f08012c;

    public static final int ic_my_selected_less_os5 = 0x7f08012d;

    public static final int ic_my_unselected = 0x7f08012e;

    public static final int ic_no_connect_device = 0x7f08012f;

    public static final int ic_no_data = 0x7f080130;

    public static final int ic_no_detail = 0x7f080131;

    public static final int ic_no_smoking_drinking = 0x7f080132;

    public static final int ic_questionnaire = 0x7f080133;

    public static final int ic_run_close = 0x7f080134;

    public static final int ic_run_open = 0x7f080135;

    public static final int ic_run_time = 0x7f080136;

    public static final int ic_run_tip = 0x7f080137;

    public static final int ic_running_research = 0x7f080138;

    public static final int ic_select_pointer = 0x7f080139;

    public static final int ic_setting = 0x7f08013a;

    public static final int ic_start_page_icon = 0x7f08013b;

    public static final int ic_tip = 0x7f08013c;

    public static final int ic_update = 0x7f08013d;

    /**
     * The four line_chart_ backgrounds are consecutive from 0x13e to 0x141, in blue, green, red,
     * yellow name order.
     */
    public static final int line_chart_blue_bg = 0x7f08013e;

    public static final int line_chart_green_bg = 0x7f08013f;

    public static final int line_chart_red_bg = 0x7f080140;

    public static final int line_chart_yellow_bg = 0x7f080141;

    /**
     * question_back_bg jumps to 0x7f080228, entry 552, from line_chart_yellow_bg at 0x141.
     */
    public static final int question_back_bg = 0x7f080228;

    public static final int question_foreground_bg = 0x7f080229;

    public static final int question_foreground_icon = 0x7f08022a;

    /**
     * selector_date_font (0x230) through shape_running_image_mask (0x249) form one unbroken run of
     * selector_ and shape_ ids.
     */
    public static final int selector_date_font = 0x7f080230;

    public static final int selector_day = 0x7f080231;

    public static final int selector_week = 0x7f080232;

    public static final int selector_year = 0x7f080233;

    public static final int shape_about_blood_background = 0x7f080234;

    public static final int shape_blood_image_mask = 0x7f080235;

    public static final int shape_circular_black = 0x7f080236;

    public static final int shape_corners_button = 0x7f080237;

    public static final int shape_corners_dark_grey_mask = 0x7f080238;

    public static final int shape_corners_grey_mask = 0x7f080239;

    public static final int shape_corners_layout = 0x7f08023a;

    public static final int shape_corners_risk_high_bg = 0x7f08023b;

    public static final int shape_corners_risk_low_bg = 0x7f08023c;

    public static final int shape_corners_risk_medium_bg = 0x7f08023d;

    public static final int shape_corners_small_layout = 0x7f08023e;

    public static final int shape_device_support_research = 0x7f08023f;

    public static final int shape_heart_image_mask = 0x7f080240;

    public static final int shape_measure_background = 0x7f080241;

    public static final int shape_pressure_high_view = 0x7f080242;

    public static final int shape_pressure_low_view = 0x7f080243;

    public static final int shape_pressure_middle_view = 0x7f080244;

    public static final int shape_questionnaire_background = 0x7f080245;

    public static final int shape_rectangle_high_view = 0x7f080246;

    public static final int shape_rectangle_low_view = 0x7f080247;

    public static final int shape_rectangle_mid_view = 0x7f080248;

    public static final int shape_running_image_mask = 0x7f080249;

    /**
     * week_line, 0x7f0802d8, is the highest drawable id here and stands well apart from
     * shape_running_image_mask (0x249).
     */
    public static final int week_line = 0x7f0802d8;
}
