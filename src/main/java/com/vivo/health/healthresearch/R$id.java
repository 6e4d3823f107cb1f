/*
 * Declares view ids (type byte 0x09) that layouts assign with android:id and code resolves with
 * findViewById. findViewById searches only the subtree of the view or window it is called on and
 * returns null when no view there carries the id, so an id from this class finds nothing unless
 * the inflated layout declares it. One id can be declared in several layouts; a lookup returns the
 * first match the subtree search meets.
 */
package com.vivo.health.healthresearch;

/**
 * Final with a private constructor; only its static constants are read.
 */
public final class R$id {

    private R$id() {
    }

    /**
     * ICON, 0x7f09000d, has entry index 13 and is the smallest value in this class; NORMAL is
     * entry 0x12 = 18.
     */
    public static final int ICON = 0x7f09000d;

    public static final int NORMAL = 0x7f090012;

    /**
     * appIcon (0x75) and login_appIcon (0x204) are distinct ids, so a lookup with one does not
     * return a view declared with the other.
     */
    public static final int appIcon = 0x7f090075;

    public static final int bannerView = 0x7f09008c;

    /**
     * The two bar_chart_blood_ ids differ by one (0x8d, 0x8e); because ids are plain ints,
     * swapping them still compiles but finds the other chart or null.
     */
    public static final int bar_chart_blood_diastole_week_view = 0x7f09008d;

    public static final int bar_chart_blood_systolic_week_view = 0x7f09008e;

    /**
     * barrier is 0x8f and before_group 0x9e, leaving 14 values between them unused here, so
     * neighbouring ids cannot be derived by adding one.
     */
    public static final int barrier = 0x7f09008f;

    public static final int before_group = 0x7f09009e;

    public static final int blank = 0x7f0900a9;

    /**
     * blood_calibration_state through blood_sub_title hold 0xb2 to 0xb6, five consecutive values
     * in listing order.
     */
    public static final int blood_calibration_state = 0x7f0900b2;

    public static final int blood_monitor_tips = 0x7f0900b3;

    public static final int blood_research_layout = 0x7f0900b4;

    public static final int blood_statistics = 0x7f0900b5;

    public static final int blood_sub_title = 0x7f0900b6;

    public static final int bottom_navigation_view = 0x7f0900b9;

    public static final int bt_monitor_input = 0x7f0900bf;

    public static final int bt_next = 0x7f0900c0;

    /**
     * Among the btn_ ids, from btn_again_measure (0xc3) to btn_userinfo_submit (0xd6), the values
     * 0xcc and 0xcf are skipped: btn_join_research is 0xcb, btn_no_monitor 0xcd, btn_re_measure
     * 0xce, btn_reporting 0xd0.
     */
    public static final int btn_again_measure = 0x7f0900c3;

    public static final int btn_ageree_consent = 0x7f0900c4;

    public static final int btn_calibration = 0x7f0900c5;

    public static final int btn_empty_research = 0x7f0900c6;

    public static final int btn_exit_login = 0x7f0900c7;

    public static final int btn_go_connect = 0x7f0900c8;

    public static final int btn_go_modify = 0x7f0900c9;

    public static final int btn_heart_re_measure = 0x7f0900ca;

    public static final int btn_join_research = 0x7f0900cb;

    public static final int btn_no_monitor = 0x7f0900cd;

    public static final int btn_re_measure = 0x7f0900ce;

    public static final int btn_reporting = 0x7f0900d0;

    public static final int btn_single_assessment = 0x7f0900d1;

    public static final int btn_start_countdown = 0x7f0900d2;

    public static final int btn_start_measuring = 0x7f0900d3;

    public static final int btn_start_now = 0x7f0900d4;

    public static final int btn_submit = 0x7f0900d5;

    public static final int btn_userinfo_submit = 0x7f0900d6;

    public static final int calibration_start_title = 0x7f0900db;

    /**
     * chart_blood_diastole_day_view through chart_heart_week_view are 0xed to 0xf0; entry 0xed is
     * 237.
     */
    public static final int chart_blood_diastole_day_view = 0x7f0900ed;

    public static final int chart_blood_systolic_day_view = 0x7f0900ee;

    public static final int chart_heart_day_view = 0x7f0900ef;

    public static final int chart_heart_week_view = 0x7f0900f0;

    /**
     * date_divider (0x124) follows chart_heart_week_view (0xf0) after 51 values that no field here
     * uses.
     */
    public static final int date_divider = 0x7f090124;

    public static final int day_week_month = 0x7f090127;

    public static final int dia_div = 0x7f090136;

    public static final int dia_title = 0x7f090137;

    /**
     * diastolic_bg, diastolic_mmhg and diastolic_name (0x13a to 0x13c) mirror systolic_bg,
     * systolic_mmhg and systolic_name (0x3ab to 0x3ad) in the same suffix order, at a fixed offset
     * of 0x271 = 625.
     */
    public static final int diastolic_bg = 0x7f09013a;

    public static final int diastolic_mmhg = 0x7f09013b;

    public static final int diastolic_name = 0x7f09013c;

    public static final int divider = 0x7f090144;

    public static final int efficiency_divider = 0x7f090158;

    /**
     * energy_consumption_chart_base through energy_efficiency_score_tip span 0x15d to 0x161
     * without a gap.
     */
    public static final int energy_consumption_chart_base = 0x7f09015d;

    public static final int energy_efficiency_chart_base = 0x7f09015e;

    public static final int energy_efficiency_index_tip = 0x7f09015f;

    public static final int energy_efficiency_index_title = 0x7f090160;

    public static final int energy_efficiency_score_tip = 0x7f090161;

    /**
     * fc_bg and fc_title (0x169, 0x16a) are a bg/title pair like normal_bg and normal_title and
     * zb_bg and zb_title further down; each pair has its own ids.
     */
    public static final int fc_bg = 0x7f090169;

    public static final int fc_title = 0x7f09016a;

    /**
     * fl_container, fl_content and fl_default_layout (0x171 to 0x173) are separate ids; a fragment
     * add or replace must name the one the host layout declares, or it fails because no container
     * view with that id is found.
     */
    public static final int fl_container = 0x7f090171;

    public static final int fl_content = 0x7f090172;

    public static final int fl_default_layout = 0x7f090173;

    public static final int ground_time_base_chart = 0x7f090186;

    public static final int guide_widget = 0x7f09018a;

    public static final int heart_research_layout = 0x7f09018e;

    public static final int heart_result_describe = 0x7f09018f;

    public static final int heart_statistics = 0x7f090190;

    /**
     * ic_before_1 to ic_before_3 (0x19d to 0x19f), ic_monitor_tips (0x1a0) and ic_start_1 and
     * ic_start_2 (0x1a1, 0x1a2) form six consecutive values.
     */
    public static final int ic_before_1 = 0x7f09019d;

    public static final int ic_before_2 = 0x7f09019e;

    public static final int ic_before_3 = 0x7f09019f;

    public static final int ic_monitor_tips = 0x7f0901a0;

    public static final int ic_start_1 = 0x7f0901a1;

    public static final int ic_start_2 = 0x7f0901a2;

    /**
     * informed_vToolbar is 0x1b6, 20 values above ic_start_2 (0x1a2).
     */
    public static final int informed_vToolbar = 0x7f0901b6;

    public static final int interception_view = 0x7f0901b7;

    public static final int item_support_device_img = 0x7f0901c3;

    public static final int item_support_device_message = 0x7f0901c4;

    public static final int item_support_device_name = 0x7f0901c5;

    /**
     * The iv_ image ids run consecutively from 0x1c8 to 0x1d1, then iv_research_img jumps to
     * 0x1d4.
     */
    public static final int iv_connected_device_img = 0x7f0901c8;

    public static final int iv_connected_device_name = 0x7f0901c9;

    public static final int iv_connected_device_state = 0x7f0901ca;

    public static final int iv_device_details_img = 0x7f0901cb;

    public static final int iv_device_support_blood = 0x7f0901cc;

    public static final int iv_device_support_heart = 0x7f0901cd;

    public static final int iv_device_support_running = 0x7f0901ce;

    public static final int iv_expand_icon = 0x7f0901cf;

    public static final int iv_item_running_img = 0x7f0901d0;

    public static final int iv_lorenzcurve_full = 0x7f0901d1;

    public static final int iv_research_img = 0x7f0901d4;

    public static final int iv_user_img1 = 0x7f0901d5;

    public static final int last_running_content = 0x7f0901da;

    public static final int last_running_layout = 0x7f0901db;

    /**
     * list_content is 0x1ee = 494 and ll_about 0x1f7 = 503; the twelve ll_ ids from ll_about to
     * ll_week_risk_level (0x202) are consecutive.
     */
    public static final int list_content = 0x7f0901ee;

    public static final int ll_about = 0x7f0901f7;

    public static final int ll_agreement = 0x7f0901f8;

    public static final int ll_calibration = 0x7f0901f9;

    public static final int ll_day_risk_level = 0x7f0901fa;

    public static final int ll_heart_measurement = 0x7f0901fb;

    public static final int ll_information = 0x7f0901fc;

    public static final int ll_measurement = 0x7f0901fd;

    public static final int ll_not_connected = 0x7f0901fe;

    public static final int ll_privacy_policy = 0x7f0901ff;

    public static final int ll_setting = 0x7f090200;

    public static final int ll_update = 0x7f090201;

    public static final int ll_week_risk_level = 0x7f090202;

    public static final int login_appIcon = 0x7f090204;

    public static final int login_button = 0x7f090205;

    /**
     * lorentz_diagram_describe, lorenzCurveView and lorenz_tow_dimensional_view (0x20a to 0x20c)
     * are distinct ids despite their similar names, so each must be spelled exactly.
     */
    public static final int lorentz_diagram_describe = 0x7f09020a;

    public static final int lorenzCurveView = 0x7f09020b;

    public static final int lorenz_tow_dimensional_view = 0x7f09020c;

    public static final int ls_measurement_diastolic_selector = 0x7f09020e;

    public static final int ls_measurement_systolic_selector = 0x7f09020f;

    public static final int lzc_heart_lorenzCurveView = 0x7f090213;

    public static final int lzc_lorenzCurveView_data_layout = 0x7f090214;

    /**
     * main is 0x215; measure_result_describe_dia follows at 0x22c, 23 values higher.
     */
    public static final int main = 0x7f090215;

    public static final int measure_result_describe_dia = 0x7f09022c;

    public static final int measure_result_describe_sys = 0x7f09022d;

    /**
     * menu_exit, menu_reporting and menu_testing are consecutive (0x22e to 0x230).
     */
    public static final int menu_exit = 0x7f09022e;

    public static final int menu_reporting = 0x7f09022f;

    public static final int menu_testing = 0x7f090230;

    public static final int my_toolbar = 0x7f09025b;

    public static final int negative_layout = 0x7f090265;

    public static final int no_support_research_project = 0x7f09026f;

    public static final int normal_bg = 0x7f090273;

    public static final int normal_layout = 0x7f090274;

    public static final int normal_title = 0x7f090275;

    public static final int positive_layout = 0x7f0902d0;

    public static final int privacy_compliance_view = 0x7f0902dd;

    public static final int questionnaire_back_bg = 0x7f0902e6;

    public static final int questionnaire_description = 0x7f0902e7;

    public static final int questionnaire_foreground_bg = 0x7f0902e8;

    public static final int questionnaire_foreground_icon = 0x7f0902e9;

    public static final int questionnaire_title = 0x7f0902ea;

    /**
     * rb_day, rb_month and rb_week are 0x2ed, 0x2ee and 0x2ef, in alphabetical rather than day,
     * week, month order, so code mapping them to periods has to go by field name, not by sequence.
     */
    public static final int rb_day = 0x7f0902ed;

    public static final int rb_month = 0x7f0902ee;

    public static final int rb_week = 0x7f0902ef;

    public static final int real_efficiency_divider = 0x7f0902f0;

    public static final int real_time_energy_tip = 0x7f0902f1;

    public static final int real_time_energy_title = 0x7f0902f2;

    public static final int research_layout = 0x7f0902f7;

    public static final int result_type_container = 0x7f0902f9;

    public static final int rev_flying = 0x7f0902fb;

    public static final int rev_ground_contact = 0x7f0902fc;

    public static final int rev_vertical_amplitude = 0x7f0902fd;

    /**
     * The rl_ ids are consecutive from rl_about_blood (0x308) to rl_user_info (0x321) except that
     * 0x31b lies unused between rl_measurement_result (0x31a) and rl_running_details (0x31c).
     */
    public static final int rl_about_blood = 0x7f090308;

    public static final int rl_about_heart = 0x7f090309;

    public static final int rl_blood_measure_layout = 0x7f09030a;

    public static final int rl_calibration_process = 0x7f09030b;

    public static final int rl_calibration_result = 0x7f09030c;

    public static final int rl_connected = 0x7f09030d;

    public static final int rl_device_details_support_blood = 0x7f09030e;

    public static final int rl_device_details_support_heart = 0x7f09030f;

    public static final int rl_device_details_support_running = 0x7f090310;

    public static final int rl_expand_close_layout = 0x7f090311;

    public static final int rl_expand_open_layout = 0x7f090312;

    public static final int rl_heart_day = 0x7f090313;

    public static final int rl_heart_measure_layout = 0x7f090314;

    public static final int rl_heart_measurement_process = 0x7f090315;

    public static final int rl_heart_measurement_result = 0x7f090316;

    public static final int rl_heart_week = 0x7f090317;

    public static final int rl_input_layout = 0x7f090318;

    public static final int rl_measurement_process = 0x7f090319;

    public static final int rl_measurement_result = 0x7f09031a;

    public static final int rl_running_details = 0x7f09031c;

    public static final int rl_sports_details = 0x7f09031d;

    public static final int rl_support_devices = 0x7f09031e;

    public static final int rl_tip_risk_blood_diastole = 0x7f09031f;

    public static final int rl_tip_risk_blood_systolic = 0x7f090320;

    public static final int rl_user_info = 0x7f090321;

    public static final int rls_heart_measurement_selector = 0x7f090322;

    public static final int rls_heart_risk_select = 0x7f090323;

    public static final int rs_heart = 0x7f090326;

    /**
     * running_cadence_tip (0x327) to running_step_divider (0x335) form fifteen consecutive values.
     */
    public static final int running_cadence_tip = 0x7f090327;

    public static final int running_cadence_title = 0x7f090328;

    public static final int running_gait_tip = 0x7f090329;

    public static final int running_gait_title = 0x7f09032a;

    public static final int running_heart_chart_view_base = 0x7f09032b;

    public static final int running_heart_divider = 0x7f09032c;

    public static final int running_heart_rate_tip = 0x7f09032d;

    public static final int running_heart_rate_title = 0x7f09032e;

    public static final int running_pace_tip = 0x7f09032f;

    public static final int running_pace_title = 0x7f090330;

    public static final int running_research_layout = 0x7f090331;

    public static final int running_speed_chart_base = 0x7f090332;

    public static final int running_speed_divider = 0x7f090333;

    public static final int running_step_chart_base = 0x7f090334;

    public static final int running_step_divider = 0x7f090335;

    /**
     * The eight sbv_ ids run from 0x339 to 0x340 without a gap.
     */
    public static final int sbv_blood_assessment = 0x7f090339;

    public static final int sbv_blood_calibration = 0x7f09033a;

    public static final int sbv_blood_research_statistics = 0x7f09033b;

    public static final int sbv_heart_assessment = 0x7f09033c;

    public static final int sbv_heart_lorentz = 0x7f09033d;

    public static final int sbv_heart_research = 0x7f09033e;

    public static final int sbv_heart_statistics = 0x7f09033f;

    public static final int sbv_running_research = 0x7f090340;

    public static final int score_combined_chart = 0x7f090342;

    public static final int score_unit = 0x7f090343;

    /**
     * setting_vToolbar is 0x35d = 861; the three setting_vlist_ ids follow at 0x35e to 0x360.
     */
    public static final int setting_vToolbar = 0x7f09035d;

    public static final int setting_vlist_stop_research = 0x7f09035e;

    public static final int setting_vlist_synchronize_data = 0x7f09035f;

    public static final int setting_vlist_user_experience = 0x7f090360;

    public static final int speed_energy_chart_view_base = 0x7f090376;

    public static final int speed_energy_tip = 0x7f090377;

    public static final int speed_energy_title = 0x7f090378;

    public static final int speed_energy_unit = 0x7f090379;

    public static final int speed_range_divider = 0x7f09037a;

    public static final int ss_diastolic_selector = 0x7f090386;

    public static final int ss_systolic_selector = 0x7f090387;

    public static final int start_bg = 0x7f09038d;

    /**
     * status_high_selector and status_high_view (0x391, 0x392) are followed by the low and mid
     * pairs, each selector one below its view.
     */
    public static final int status_high_selector = 0x7f090391;

    public static final int status_high_view = 0x7f090392;

    public static final int status_low_selector = 0x7f090393;

    public static final int status_low_view = 0x7f090394;

    public static final int status_mid_selector = 0x7f090395;

    public static final int status_mid_view = 0x7f090396;

    public static final int subtitle_icon = 0x7f09039d;

    public static final int subtitle_tip = 0x7f09039e;

    public static final int subtitle_title = 0x7f09039f;

    public static final int support_device_title = 0x7f0903a2;

    public static final int sv_history_view = 0x7f0903a3;

    public static final int sv_sport_Detail_view = 0x7f0903a4;

    public static final int sys_div = 0x7f0903a9;

    public static final int sys_title = 0x7f0903aa;

    public static final int systolic_bg = 0x7f0903ab;

    public static final int systolic_mmhg = 0x7f0903ac;

    public static final int systolic_name = 0x7f0903ad;

    public static final int systolic_pressure_text_title = 0x7f0903ae;

    /**
     * The thirteen toolbar_ ids are consecutive from 0x3e6 to 0x3f2, one id per name.
     */
    public static final int toolbar_blood_assessment = 0x7f0903e6;

    public static final int toolbar_blood_calibration = 0x7f0903e7;

    public static final int toolbar_blood_research = 0x7f0903e8;

    public static final int toolbar_device_details = 0x7f0903e9;

    public static final int toolbar_heart_assessment = 0x7f0903ea;

    public static final int toolbar_heart_research = 0x7f0903eb;

    public static final int toolbar_login = 0x7f0903ec;

    public static final int toolbar_lorenzCurve = 0x7f0903ed;

    public static final int toolbar_reporting = 0x7f0903ee;

    public static final int toolbar_running_history = 0x7f0903ef;

    public static final int toolbar_running_record = 0x7f0903f0;

    public static final int toolbar_running_research = 0x7f0903f1;

    public static final int toolbar_webview = 0x7f0903f2;

    /**
     * tv_all_detection_describe opens the tv_ block at 0x403; the block skips some values, for
     * example 0x42e between tv_gender (0x42d) and tv_heart_assessment_date (0x42f).
     */
    public static final int tv_all_detection_describe = 0x7f090403;

    public static final int tv_atrial_fibrillation_number = 0x7f090404;

    public static final int tv_average_energy_efficiency_index = 0x7f090405;

    public static final int tv_average_heart_rate_day = 0x7f090406;

    public static final int tv_average_running_heart_rate = 0x7f090407;

    public static final int tv_average_running_speed = 0x7f090408;

    public static final int tv_average_running_step_rate = 0x7f090409;

    public static final int tv_banner_text = 0x7f09040a;

    public static final int tv_before_1 = 0x7f09040b;

    public static final int tv_before_2 = 0x7f09040c;

    public static final int tv_before_3 = 0x7f09040d;

    public static final int tv_birthday = 0x7f09040e;

    public static final int tv_blood_assessment_date = 0x7f09040f;

    public static final int tv_blood_card_date = 0x7f090410;

    public static final int tv_blood_diastolic_level = 0x7f090411;

    public static final int tv_blood_systolic_level = 0x7f090412;

    public static final int tv_calibration_status = 0x7f090413;

    public static final int tv_calibration_time = 0x7f090414;

    public static final int tv_check_time_day = 0x7f090415;

    public static final int tv_check_time_des = 0x7f090416;

    public static final int tv_check_time_des_day = 0x7f090417;

    public static final int tv_check_time_des_week_month = 0x7f090418;

    public static final int tv_check_time_week = 0x7f090419;

    public static final int tv_comparison = 0x7f09041a;

    public static final int tv_day_atrial_fibrillation_count = 0x7f09041b;

    public static final int tv_day_normal_count = 0x7f09041c;

    public static final int tv_day_premature_beat_count = 0x7f09041d;

    public static final int tv_down_tool = 0x7f09041e;

    public static final int tv_empty_day_risk = 0x7f09041f;

    public static final int tv_empty_week_risk = 0x7f090420;

    public static final int tv_energy_efficiency_index = 0x7f090421;

    public static final int tv_expand_average_text = 0x7f090422;

    public static final int tv_expand_average_value = 0x7f090423;

    public static final int tv_expand_chart_units = 0x7f090424;

    public static final int tv_expand_min_text = 0x7f090425;

    public static final int tv_expand_min_value = 0x7f090426;

    public static final int tv_expand_title = 0x7f090427;

    public static final int tv_failed_message = 0x7f090428;

    public static final int tv_failed_message_2 = 0x7f090429;

    /**
     * tv_first_calibration_diastolic (0x42a) and its second and third counterparts (0x463, 0x468)
     * are not a constant step apart, so code that picks a row by number needs the three ids listed
     * explicitly.
     */
    public static final int tv_first_calibration_diastolic = 0x7f09042a;

    public static final int tv_first_calibration_systolic = 0x7f09042b;

    public static final int tv_first_completion = 0x7f09042c;

    public static final int tv_gender = 0x7f09042d;

    public static final int tv_heart_assessment_date = 0x7f09042f;

    public static final int tv_heart_empty_day = 0x7f090430;

    public static final int tv_heart_empty_week = 0x7f090431;

    public static final int tv_heart_failed_message = 0x7f090432;

    public static final int tv_heart_lorenz_date = 0x7f090433;

    public static final int tv_heart_measurement_rate = 0x7f090434;

    public static final int tv_heart_measurement_state = 0x7f090435;

    public static final int tv_heart_measurement_time = 0x7f090436;

    public static final int tv_heart_rate = 0x7f090437;

    public static final int tv_heart_state = 0x7f090438;

    public static final int tv_height = 0x7f090439;

    public static final int tv_item_running_date = 0x7f09043a;

    public static final int tv_item_running_distance_duration = 0x7f09043b;

    public static final int tv_item_running_fraction = 0x7f09043c;

    public static final int tv_item_running_title = 0x7f09043d;

    /**
     * tv_last_calibration is 0x43e and tv_max_energy_efficiency_index 0x441, so 0x43f and 0x440
     * are unused here.
     */
    public static final int tv_last_calibration = 0x7f09043e;

    public static final int tv_max_energy_efficiency_index = 0x7f090441;

    public static final int tv_max_running_heart_rate = 0x7f090442;

    public static final int tv_max_running_speed = 0x7f090443;

    public static final int tv_max_running_step_rate = 0x7f090444;

    public static final int tv_measurement_diastolic_level = 0x7f090445;

    public static final int tv_measurement_systolic_level = 0x7f090446;

    public static final int tv_measurement_time = 0x7f090447;

    public static final int tv_min_energy_efficiency_index = 0x7f090448;

    public static final int tv_min_running_heart_rate = 0x7f090449;

    public static final int tv_min_running_speed = 0x7f09044a;

    public static final int tv_min_running_step_rate = 0x7f09044b;

    /**
     * tv_one_check_time_des (0x451) comes five unused values after tv_min_running_step_rate
     * (0x44b), and tv_premature_beat_number sits at 0x454.
     */
    public static final int tv_one_check_time_des = 0x7f090451;

    public static final int tv_premature_beat_number = 0x7f090454;

    public static final int tv_relaxing = 0x7f090456;

    public static final int tv_remarks_count = 0x7f090457;

    public static final int tv_research_message = 0x7f090458;

    public static final int tv_research_name = 0x7f090459;

    public static final int tv_risk_hight = 0x7f09045a;

    public static final int tv_risk_low = 0x7f09045b;

    public static final int tv_risk_medium = 0x7f09045c;

    public static final int tv_running_distance = 0x7f09045d;

    public static final int tv_running_empty = 0x7f09045e;

    public static final int tv_running_fraction = 0x7f09045f;

    public static final int tv_running_result_des = 0x7f090460;

    public static final int tv_running_time = 0x7f090461;

    public static final int tv_running_timestamp = 0x7f090462;

    public static final int tv_second_calibration_diastolic = 0x7f090463;

    public static final int tv_second_calibration_systolic = 0x7f090464;

    public static final int tv_second_completion = 0x7f090465;

    public static final int tv_sports_details_empty = 0x7f090466;

    public static final int tv_summary = 0x7f090467;

    public static final int tv_third_calibration_diastolic = 0x7f090468;

    public static final int tv_third_calibration_systolic = 0x7f090469;

    public static final int tv_third_completion = 0x7f09046a;

    public static final int tv_time = 0x7f09046b;

    public static final int tv_tips = 0x7f09046c;

    public static final int tv_tips_diastole = 0x7f09046d;

    public static final int tv_tips_lvl_diastole = 0x7f09046e;

    public static final int tv_tips_lvl_systolic = 0x7f09046f;

    public static final int tv_tips_risk_lvl_diastole = 0x7f090470;

    public static final int tv_tips_risk_lvl_systolic = 0x7f090471;

    public static final int tv_tips_systolic = 0x7f090472;

    public static final int tv_user_birthday = 0x7f090474;

    public static final int tv_user_gender = 0x7f090475;

    public static final int tv_user_height = 0x7f090476;

    public static final int tv_user_id = 0x7f090477;

    public static final int tv_user_name = 0x7f090478;

    public static final int tv_user_weight = 0x7f090479;

    public static final int tv_watch_measurement_times = 0x7f09047a;

    public static final int tv_week_atrial_fibrillation_count = 0x7f09047b;

    /**
     * The week risk proportion ids run diastolic high, low, mid (0x47c to 0x47e), then
     * tv_week_premature_beat_count (0x47f), then systolic high, low, mid (0x480 to 0x482), so the
     * two groups are four apart, not three.
     */
    public static final int tv_week_diastolic_high_risk_proportion = 0x7f09047c;

    public static final int tv_week_diastolic_low_risk_proportion = 0x7f09047d;

    public static final int tv_week_diastolic_mid_risk_proportion = 0x7f09047e;

    public static final int tv_week_premature_beat_count = 0x7f09047f;

    public static final int tv_week_systolic_high_risk_proportion = 0x7f090480;

    public static final int tv_week_systolic_low_risk_proportion = 0x7f090481;

    public static final int tv_week_systolic_mid_risk_proportion = 0x7f090482;

    public static final int tv_weight = 0x7f090483;

    public static final int unusual_layout = 0x7f090491;

    public static final int userinfo_tips = 0x7f090494;

    public static final int userinfo_toolbar = 0x7f090495;

    public static final int v_line_second_completion = 0x7f090496;

    public static final int v_line_third_completion = 0x7f090497;

    /**
     * vb_blood_measure_empty_layout and vb_heart_measure_empty_layout are 0x498 and 0x499.
     */
    public static final int vb_blood_measure_empty_layout = 0x7f090498;

    public static final int vb_heart_measure_empty_layout = 0x7f090499;

    public static final int vc_record_recyclerview = 0x7f09049d;

    public static final int vc_terms = 0x7f09049e;

    public static final int vdp_date = 0x7f0904a2;

    /**
     * The vet_ ids 0x4aa to 0x4ae follow name order, which puts vet_diastolic_value first and
     * vet_systolic_value last, with the re_ pair and vet_remarks_message between.
     */
    public static final int vet_diastolic_value = 0x7f0904aa;

    public static final int vet_re_diastolic = 0x7f0904ab;

    public static final int vet_re_systolic = 0x7f0904ac;

    public static final int vet_remarks_message = 0x7f0904ad;

    public static final int vet_systolic_value = 0x7f0904ae;

    public static final int vi_banner_indicator = 0x7f0904af;

    /**
     * view_high_bg to view_mid_text (0x4b0 to 0x4b5) alternate bg and text for high, low and mid;
     * view_pager2 then skips to 0x4b7.
     */
    public static final int view_high_bg = 0x7f0904b0;

    public static final int view_high_text = 0x7f0904b1;

    public static final int view_low_bg = 0x7f0904b2;

    public static final int view_low_text = 0x7f0904b3;

    public static final int view_mid_bg = 0x7f0904b4;

    public static final int view_mid_text = 0x7f0904b5;

    public static final int view_pager2 = 0x7f0904b7;

    public static final int vigour_about_icp_info = 0x7f0904bc;

    /**
     * vit_date_picker and the vit_ times and efficiency ids are consecutive from 0x4c8 to 0x4ce.
     */
    public static final int vit_date_picker = 0x7f0904c8;

    public static final int vit_day_max_times = 0x7f0904c9;

    public static final int vit_day_min_times = 0x7f0904ca;

    public static final int vit_max_energy_efficiency = 0x7f0904cb;

    public static final int vit_min_energy_efficiency = 0x7f0904cc;

    public static final int vit_week_max_times = 0x7f0904cd;

    public static final int vit_week_min_times = 0x7f0904ce;

    /**
     * vl_all_testing opens the nine vl_ ids at 0x4f1 = 1265, 35 values above vit_week_min_times
     * (0x4ce).
     */
    public static final int vl_all_testing = 0x7f0904f1;

    public static final int vl_my_device_item = 0x7f0904f2;

    public static final int vl_reporting_date = 0x7f0904f3;

    public static final int vl_reporting_remarks = 0x7f0904f4;

    public static final int vl_reporting_time = 0x7f0904f5;

    public static final int vl_user_date = 0x7f0904f6;

    public static final int vl_user_gender = 0x7f0904f7;

    public static final int vl_user_height = 0x7f0904f8;

    public static final int vl_user_weight = 0x7f0904f9;

    public static final int vr_blood_research_layout = 0x7f0904fc;

    public static final int vr_heart_research_layout = 0x7f0904fd;

    public static final int vr_home_layout = 0x7f0904fe;

    public static final int vtp_time = 0x7f090500;

    public static final int vv_about = 0x7f090501;

    /**
     * wb_content (0x502), webView (0x503) and webView_blank (0x504) are three separate ids despite
     * their shared prefixes.
     */
    public static final int wb_content = 0x7f090502;

    public static final int webView = 0x7f090503;

    public static final int webView_blank = 0x7f090504;

    /**
     * zb_bg and zb_title, 0x511 and 0x512, are the highest ids here, so the largest entry index in
     * this class is 0x512 = 1298.
     */
    public static final int zb_bg = 0x7f090511;

    public static final int zb_title = 0x7f090512;
}
