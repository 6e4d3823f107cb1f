/*
 * Declares layout resource ids (type byte 0x0c), passed to Activity.setContentView or
 * LayoutInflater.inflate to build a view tree. The ids in R$id resolve only after a layout
 * declaring them has been inflated into the hierarchy being searched.
 */
package com.vivo.health.healthresearch;

public final class R$layout {

    private R$layout() {
    }

    /**
     * activity_about is 0x7f0c002d, entry 45, and the activity_ layouts are consecutive from there
     * to activity_webview at 0x3e.
     */
    public static final int activity_about = 0x7f0c002d;

    public static final int activity_about_details = 0x7f0c002e;

    public static final int activity_blood_pressure_assessment = 0x7f0c002f;

    public static final int activity_blood_pressure_calibration = 0x7f0c0030;

    public static final int activity_data_reporting = 0x7f0c0031;

    public static final int activity_debug = 0x7f0c0032;

    public static final int activity_device_details = 0x7f0c0033;

    public static final int activity_heart_measurement = 0x7f0c0034;

    public static final int activity_informed_consent = 0x7f0c0035;

    public static final int activity_login = 0x7f0c0036;

    public static final int activity_lorenz_curve = 0x7f0c0037;

    public static final int activity_main = 0x7f0c0038;

    public static final int activity_running_efficiency_history = 0x7f0c0039;

    public static final int activity_running_efficiency_record = 0x7f0c003a;

    public static final int activity_setting = 0x7f0c003b;

    public static final int activity_start_page = 0x7f0c003c;

    public static final int activity_user_information = 0x7f0c003d;

    public static final int activity_webview = 0x7f0c003e;

    /**
     * dialog_ layouts start at 0x4f after a gap; LayoutInflater.inflate(id, null) builds the tree
     * without a parent, so the root element's layout_ attributes from the XML are not applied.
     */
    public static final int dialog_all_day_testing = 0x7f0c004f;

    public static final int dialog_calibration_record = 0x7f0c0050;

    public static final int dialog_re_enter = 0x7f0c0051;

    public static final int fragment_about_list = 0x7f0c0053;

    public static final int fragment_blood_research = 0x7f0c0054;

    public static final int fragment_device_page = 0x7f0c0055;

    public static final int fragment_heart_research = 0x7f0c0056;

    public static final int fragment_home_page = 0x7f0c0057;

    public static final int fragment_my_page = 0x7f0c0058;

    /**
     * fragment_research_card_list is 0x5a after fragment_my_page at 0x58, leaving 0x59 unused
     * here.
     */
    public static final int fragment_research_card_list = 0x7f0c005a;

    public static final int fragment_running_research = 0x7f0c005b;

    public static final int item_running_energy_efficiency = 0x7f0c005e;

    public static final int item_support_device = 0x7f0c005f;

    public static final int layout_blood_chart = 0x7f0c0060;

    public static final int layout_blood_chart_day = 0x7f0c0061;

    public static final int layout_blood_chart_week = 0x7f0c0062;

    public static final int layout_blood_monitor_tips = 0x7f0c0063;

    public static final int layout_blood_research_card = 0x7f0c0064;

    /**
     * The four layout_default_ card layouts take 0x65 to 0x68 consecutively.
     */
    public static final int layout_default_load_fail_card = 0x7f0c0065;

    public static final int layout_default_loading_card = 0x7f0c0066;

    public static final int layout_default_no_data_card = 0x7f0c0067;

    public static final int layout_default_research_card = 0x7f0c0068;

    public static final int layout_heart_chart = 0x7f0c0069;

    public static final int layout_heart_chart_day = 0x7f0c006a;

    public static final int layout_heart_chart_week = 0x7f0c006b;

    public static final int layout_heart_research_card = 0x7f0c006c;

    public static final int layout_research_card = 0x7f0c006d;

    public static final int layout_running_research_card = 0x7f0c006e;

    /**
     * questionnaire_item_layout jumps to 0xee; when inflated as a RecyclerView item it should use
     * inflate(id, parent, false), which keeps its layout params without attaching it, since the
     * RecyclerView attaches items itself.
     */
    public static final int questionnaire_item_layout = 0x7f0c00ee;

    public static final int view_calibration_instructions = 0x7f0c0102;

    public static final int view_risk_level_selector = 0x7f0c0103;

    public static final int view_running_expand = 0x7f0c0104;

    public static final int view_speed_distribution = 0x7f0c0105;

    public static final int view_sports_details = 0x7f0c0106;

    /**
     * view_subtitle_item, 0x107 = 263, is the last and highest layout id here.
     */
    public static final int view_subtitle_item = 0x7f0c0107;
}
