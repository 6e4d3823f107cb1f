/*
 * Declares string resource ids (type byte 0x11) that code passes to Context.getString or
 * Resources.getString, or straight to TextView.setText. The text is resolved per locale from the
 * resources, so no wording is visible here and a field's name need not match its text. For strings
 * containing format specifiers, getString(id, args) fills them with String.format rules, and an
 * argument of the wrong type raises IllegalFormatConversionException at runtime.
 */
package com.vivo.health.healthresearch;

/**
 * Final with a private constructor; string ids are only read statically.
 */
public final class R$string {

    private R$string() {
    }

    /**
     * OK is 0x7f110000, entry index 0, the lowest string id; Stop_and_clear is entry 1.
     */
    public static final int OK = 0x7f110000;

    public static final int Stop_and_clear = 0x7f110001;

    /**
     * about jumps to entry 0x1d = 29, and add_device to 0x7c = 124, so entries cannot be counted
     * from OK.
     */
    public static final int about = 0x7f11001d;

    public static final int add_device = 0x7f11007c;

    public static final int affects_result = 0x7f11007d;

    public static final int afternoon = 0x7f11007e;

    public static final int agree = 0x7f110081;

    public static final int agree_join_research = 0x7f110082;

    public static final int all_blood_pressure_detection_describe = 0x7f110083;

    public static final int all_day_measure_open_sub_tip = 0x7f110084;

    public static final int all_day_testing = 0x7f110085;

    public static final int all_day_testing_message = 0x7f110086;

    public static final int all_day_testing_message_blood_new = 0x7f110087;

    public static final int all_heart_rhythm_detection_describe = 0x7f110088;

    public static final int analyze_blood_pressure = 0x7f110089;

    /**
     * app_name and app_name_vivo are distinct ids, 0x8b and 0x8c, and 0x8a after
     * analyze_blood_pressure (0x89) is unused here.
     */
    public static final int app_name = 0x7f11008b;

    public static final int app_name_vivo = 0x7f11008c;

    public static final int atrial_fibrillation_burden = 0x7f11008f;

    public static final int average = 0x7f110091;

    public static final int average_amplitude = 0x7f110092;

    public static final int average_energy_consumption = 0x7f110093;

    public static final int average_heart_rate = 0x7f110094;

    public static final int average_heart_rate1 = 0x7f110095;

    public static final int average_heart_rate2_default = 0x7f110096;

    public static final int average_running_heart_hate = 0x7f110097;

    public static final int average_speed = 0x7f110098;

    public static final int average_step_rate = 0x7f110099;

    public static final int average_time = 0x7f11009a;

    public static final int backend_download = 0x7f11009b;

    /**
     * blood_all_day_measure_open_tip and its _new variant are adjacent (0x9e, 0x9f) but separate
     * strings; a caller picks one explicitly.
     */
    public static final int blood_all_day_measure_open_tip = 0x7f11009e;

    public static final int blood_all_day_measure_open_tip_new = 0x7f11009f;

    /**
     * The seven blood_pressure_ strings are consecutive from 0xa0 to 0xa6.
     */
    public static final int blood_pressure_assessment = 0x7f1100a0;

    public static final int blood_pressure_calibration = 0x7f1100a1;

    public static final int blood_pressure_health_research = 0x7f1100a2;

    public static final int blood_pressure_health_research_describe = 0x7f1100a3;

    public static final int blood_pressure_monitor_available = 0x7f1100a4;

    public static final int blood_pressure_monitor_measurement_results = 0x7f1100a5;

    public static final int blood_pressure_monitor_result = 0x7f1100a6;

    public static final int blood_statistics = 0x7f1100a7;

    public static final int boy = 0x7f1100aa;

    public static final int calibrated_expired_results = 0x7f1100ab;

    public static final int calibrated_results = 0x7f1100ac;

    /**
     * calibration through calibration_time form eighteen consecutive ids, 0xad to 0xbe.
     */
    public static final int calibration = 0x7f1100ad;

    public static final int calibration_before_info_1 = 0x7f1100ae;

    public static final int calibration_before_info_2 = 0x7f1100af;

    public static final int calibration_before_info_3 = 0x7f1100b0;

    public static final int calibration_before_next = 0x7f1100b1;

    public static final int calibration_expired = 0x7f1100b2;

    public static final int calibration_impact = 0x7f1100b3;

    public static final int calibration_message = 0x7f1100b4;

    public static final int calibration_monitor_btn = 0x7f1100b5;

    public static final int calibration_monitor_tips = 0x7f1100b6;

    public static final int calibration_notice = 0x7f1100b7;

    public static final int calibration_record = 0x7f1100b8;

    public static final int calibration_start = 0x7f1100b9;

    public static final int calibration_start_countdown = 0x7f1100ba;

    public static final int calibration_start_info_1 = 0x7f1100bb;

    public static final int calibration_start_info_2 = 0x7f1100bc;

    /**
     * R$id.calibration_start_title is 0x7f0900db while this field is 0x7f1100bd; the names match
     * but the ints do not, and passing the view id to setText or getString throws
     * Resources.NotFoundException because it names no string.
     */
    public static final int calibration_start_title = 0x7f1100bd;

    public static final int calibration_time = 0x7f1100be;

    public static final int cancel = 0x7f1100bf;

    public static final int cancel_download = 0x7f1100c0;

    public static final int card_load_fail = 0x7f1100c2;

    public static final int card_no_data = 0x7f1100c3;

    public static final int chart_max_minutes_format = 0x7f1100c7;

    public static final int check_progress_from_watch = 0x7f1100c8;

    public static final int close_synchronize_data = 0x7f1100cb;

    public static final int close_synchronize_data_message = 0x7f1100cc;

    public static final int confirm = 0x7f1100cd;

    public static final int confirm_exit = 0x7f1100ce;

    public static final int confirm_personal_information = 0x7f1100cf;

    public static final int connect_device = 0x7f1100d0;

    public static final int connect_device_tips = 0x7f1100d1;

    public static final int connected = 0x7f1100d2;

    public static final int continued_calibration = 0x7f1100d3;

    public static final int data_collection = 0x7f1100d5;

    public static final int data_missing = 0x7f1100d6;

    public static final int data_reporting = 0x7f1100d7;

    public static final int date = 0x7f1100d8;

    public static final int date_of_birth = 0x7f1100d9;

    public static final int date_of_birth_text = 0x7f1100da;

    public static final int day = 0x7f1100db;

    public static final int details = 0x7f1100dc;

    public static final int device_calibration = 0x7f1100dd;

    public static final int device_not_supported_please_connect = 0x7f1100de;

    public static final int device_page = 0x7f1100df;

    /**
     * The four diastolic_pressure strings (0xe3 to 0xe6) and the four systolic_pressure strings
     * (0x253 to 0x256) share suffixes in the same order, 0x170 = 368 apart.
     */
    public static final int diastolic_pressure = 0x7f1100e3;

    public static final int diastolic_pressure_colon = 0x7f1100e4;

    public static final int diastolic_pressure_colon_mmhg = 0x7f1100e5;

    public static final int diastolic_pressure_note = 0x7f1100e6;

    public static final int disagree = 0x7f1100e7;

    public static final int distance = 0x7f1100e8;

    public static final int distance_and_duration = 0x7f1100e9;

    public static final int distance_calibration_interval_of_7_days = 0x7f1100ea;

    public static final int distribution_of_energy_efficiency_index = 0x7f1100eb;

    public static final int down_tool_60 = 0x7f1100ec;

    public static final int download_and_install = 0x7f1100ed;

    public static final int download_tips = 0x7f1100ee;

    public static final int downloading = 0x7f1100ef;

    public static final int duration_of_use = 0x7f1100f0;

    public static final int early_termination_impact = 0x7f1100f1;

    public static final int end_calibration_completed = 0x7f1100f3;

    public static final int energy_consumption = 0x7f1100f4;

    public static final int energy_efficiency_index = 0x7f1100f5;

    public static final int equipment_not_calibrated = 0x7f1100f6;

    public static final int exceeding_of_peers = 0x7f1100f8;

    public static final int exit_login = 0x7f1100f9;

    public static final int exit_the_research = 0x7f1100fa;

    public static final int exit_the_research_project = 0x7f1100fb;

    /**
     * The blood, heart and run exiting messages are consecutive at 0xfc, 0xfd and 0xfe.
     */
    public static final int exiting_the_blood_project_message = 0x7f1100fc;

    public static final int exiting_the_heart_project_message = 0x7f1100fd;

    public static final int exiting_the_run_project_message = 0x7f1100fe;

    public static final int explore_heart_rate = 0x7f110100;

    public static final int fat_burning_running = 0x7f110104;

    /**
     * female is 0x105 and male 0x163, while boy (0xaa) and girl (0x10f) are separate ids, so each
     * pair must be chosen by name.
     */
    public static final int female = 0x7f110105;

    public static final int fill_in_other_symptoms_or_descriptions = 0x7f110106;

    public static final int find_new_versions = 0x7f110107;

    public static final int flying = 0x7f110108;

    public static final int flying_time = 0x7f110109;

    public static final int frequency = 0x7f11010a;

    public static final int frequency_per_minute = 0x7f11010b;

    public static final int function_introduction = 0x7f11010c;

    public static final int gender = 0x7f11010d;

    public static final int gender_text = 0x7f11010e;

    public static final int girl = 0x7f11010f;

    public static final int go_calibrate = 0x7f110111;

    public static final int go_connect = 0x7f110112;

    public static final int go_connected_device = 0x7f110113;

    public static final int go_install = 0x7f110114;

    public static final int go_login = 0x7f110115;

    public static final int go_modify = 0x7f110116;

    public static final int go_research = 0x7f110117;

    public static final int go_run = 0x7f110118;

    public static final int go_to_vivo_health = 0x7f110119;

    public static final int got_it = 0x7f11011c;

    public static final int goto_vivo_health_fill = 0x7f11011d;

    public static final int ground_contact = 0x7f11011e;

    public static final int ground_contact_time = 0x7f11011f;

    public static final int has_new_version = 0x7f110120;

    public static final int health_research = 0x7f110121;

    public static final int healthy_password = 0x7f110122;

    public static final int heart_all_day_measure_open_tip = 0x7f110123;

    public static final int heart_measure_result = 0x7f110124;

    public static final int heart_rhythm_health_research = 0x7f110125;

    public static final int heart_rhythm_health_research_describe = 0x7f110126;

    public static final int height = 0x7f110127;

    public static final int height_cm = 0x7f110128;

    public static final int height_text = 0x7f110129;

    /**
     * high (0x12b), low (0x148) and middle (0x18e) are spread apart, as are high_risk (0x12c),
     * low_risk (0x149) and medium_risk (0x18d), so a level-to-string lookup has to list each id.
     */
    public static final int high = 0x7f11012b;

    public static final int high_risk = 0x7f11012c;

    public static final int home_page = 0x7f11012d;

    public static final int i_know = 0x7f11012e;

    public static final int icp_text = 0x7f110130;

    public static final int ignore_upgrade = 0x7f110131;

    public static final int incomplete_personal_information = 0x7f110132;

    public static final int inconsistent_accounts = 0x7f110133;

    public static final int inconsistent_accounts_please_login = 0x7f110134;

    public static final int indoor_running = 0x7f110137;

    public static final int join_experience = 0x7f110139;

    public static final int join_research = 0x7f11013a;

    public static final int join_user_experience = 0x7f11013b;

    public static final int last_time = 0x7f11013d;

    public static final int loading = 0x7f11013e;

    public static final int login = 0x7f11013f;

    public static final int login_again = 0x7f110140;

    public static final int login_failure_re_login = 0x7f110141;

    public static final int login_tips = 0x7f110144;

    public static final int lorentz_diagram = 0x7f110145;

    public static final int lorentz_diagram_describe = 0x7f110146;

    public static final int lorenz_diagram_time_slot = 0x7f110147;

    public static final int low = 0x7f110148;

    public static final int low_risk = 0x7f110149;

    public static final int male = 0x7f110163;

    /**
     * maximum_ runs from 0x178 to 0x17f and minimum_ from 0x18f to 0x195; maximum_amplitude has no
     * minimum_ twin, so maximum is 23 below minimum but maximum_energy_consumption only 22 below
     * minimum_energy_consumption.
     */
    public static final int maximum = 0x7f110178;

    public static final int maximum_amplitude = 0x7f110179;

    public static final int maximum_energy_consumption = 0x7f11017a;

    public static final int maximum_frequency_per_minute = 0x7f11017b;

    public static final int maximum_running_heart_rate = 0x7f11017c;

    public static final int maximum_speed = 0x7f11017d;

    public static final int maximum_step_rate = 0x7f11017e;

    public static final int maximum_time = 0x7f11017f;

    public static final int measure_after_relaxing = 0x7f110180;

    /**
     * The six measure_result_describe_ strings occupy 0x181 to 0x186, with measure_result_title at
     * 0x187.
     */
    public static final int measure_result_describe_atrial_fibrillation = 0x7f110181;

    public static final int measure_result_describe_high = 0x7f110182;

    public static final int measure_result_describe_low = 0x7f110183;

    public static final int measure_result_describe_mid = 0x7f110184;

    public static final int measure_result_describe_normal = 0x7f110185;

    public static final int measure_result_describe_premature_beat = 0x7f110186;

    public static final int measure_result_title = 0x7f110187;

    /**
     * measurement_failed through measurement_timeout_message are 0x188 to 0x18c without a gap.
     */
    public static final int measurement_failed = 0x7f110188;

    public static final int measurement_failed_message = 0x7f110189;

    public static final int measurement_failed_prompt = 0x7f11018a;

    public static final int measurement_timeout = 0x7f11018b;

    public static final int measurement_timeout_message = 0x7f11018c;

    public static final int medium_risk = 0x7f11018d;

    public static final int middle = 0x7f11018e;

    public static final int minimum = 0x7f11018f;

    public static final int minimum_energy_consumption = 0x7f110190;

    public static final int minimum_frequency_per_minute = 0x7f110191;

    public static final int minimum_running_heart_rate = 0x7f110192;

    public static final int minimum_speed = 0x7f110193;

    public static final int minimum_step_rate = 0x7f110194;

    public static final int minimum_time = 0x7f110195;

    /**
     * month, month_day and morning are 0x196 to 0x198, while day is 0xdb and week 0x2c8, so the
     * period labels are far apart.
     */
    public static final int month = 0x7f110196;

    public static final int month_day = 0x7f110197;

    public static final int morning = 0x7f110198;

    /**
     * my_device jumps to 0x1c1 from morning (0x198), leaving 40 values unused here.
     */
    public static final int my_device = 0x7f1101c1;

    public static final int my_page = 0x7f1101c2;

    public static final int network_error_please_refresh = 0x7f1101c3;

    public static final int network_error_title = 0x7f1101c4;

    public static final int no_abnormalities = 0x7f1101c5;

    public static final int no_abnormalities_y_label = 0x7f1101c6;

    public static final int no_blood_pressure_monitor = 0x7f1101c7;

    public static final int no_calibrated_results = 0x7f1101c8;

    public static final int no_data = 0x7f1101c9;

    public static final int no_device_connection_please_connect = 0x7f1101ca;

    public static final int no_device_have_been_added = 0x7f1101cb;

    public static final int no_network = 0x7f1101cc;

    public static final int no_reminder_within_seven_days = 0x7f1101cd;

    public static final int no_support_health_research_project = 0x7f1101ce;

    public static final int normal = 0x7f1101cf;

    public static final int not_calibrated_results_affected = 0x7f1101d0;

    public static final int not_calibrated_temporarily = 0x7f1101d1;

    public static final int not_connected_device = 0x7f1101d2;

    public static final int not_filled = 0x7f1101d3;

    public static final int obtaining_data = 0x7f1101dd;

    public static final int on_the_high_side = 0x7f1101df;

    public static final int on_the_low_side = 0x7f1101e0;

    public static final int optimal_speed_range = 0x7f1101e1;

    /**
     * outdoor_running (0x1fa) follows optimal_speed_range (0x1e1) after 24 unused values.
     */
    public static final int outdoor_running = 0x7f1101fa;

    public static final int outdoor_walk = 0x7f1101fb;

    public static final int personal_information = 0x7f110202;

    public static final int playground_running = 0x7f110203;

    public static final int please_calibrate_first = 0x7f110204;

    public static final int please_confirm_calibration_value = 0x7f110205;

    public static final int please_connect_after_movement = 0x7f110206;

    public static final int please_enter = 0x7f110207;

    public static final int please_enter_blood_result = 0x7f110208;

    public static final int please_input_error = 0x7f110209;

    public static final int premature_beat_number = 0x7f11020b;

    public static final int privacy_message = 0x7f11020d;

    public static final int privacy_policy = 0x7f11020e;

    public static final int professional_device_calibration = 0x7f11020f;

    public static final int pursuing_stable_life = 0x7f110210;

    public static final int questionnaire = 0x7f110211;

    public static final int re_login = 0x7f110212;

    public static final int re_measure = 0x7f110213;

    public static final int read_the_terms = 0x7f110214;

    public static final int ready_to_start = 0x7f110215;

    public static final int real_time_energy_consumption = 0x7f110216;

    public static final int recalibrate = 0x7f110217;

    public static final int recently_exercising = 0x7f110218;

    public static final int refresh = 0x7f110219;

    public static final int regarding_blood_research = 0x7f11021a;

    public static final int regarding_heart_research = 0x7f11021b;

    public static final int relax_and_remain_still = 0x7f11021c;

    public static final int remarks = 0x7f11021d;

    public static final int research_statistics = 0x7f11021e;

    public static final int result_details = 0x7f11021f;

    public static final int result_explanation = 0x7f110220;

    public static final int retry = 0x7f110221;

    public static final int revise_again = 0x7f110222;

    public static final int risk_level = 0x7f110223;

    public static final int risk_level_colon = 0x7f110224;

    public static final int risk_measure_result = 0x7f110225;

    /**
     * The eight running_ strings from running_energy_efficiency_history to
     * running_stride_frequency are consecutive, 0x226 to 0x22d.
     */
    public static final int running_energy_efficiency_history = 0x7f110226;

    public static final int running_energy_efficiency_record = 0x7f110227;

    public static final int running_gait = 0x7f110228;

    public static final int running_heart_rate = 0x7f110229;

    public static final int running_pace = 0x7f11022a;

    public static final int running_research = 0x7f11022b;

    public static final int running_research_describe = 0x7f11022c;

    public static final int running_stride_frequency = 0x7f11022d;

    public static final int score = 0x7f11022e;

    public static final int score_value = 0x7f11022f;

    public static final int second_inspection = 0x7f110231;

    public static final int seconds_count = 0x7f110232;

    public static final int sensitive_information = 0x7f110233;

    public static final int setting = 0x7f110235;

    public static final int setting_network = 0x7f110236;

    public static final int single_measurement = 0x7f110237;

    public static final int single_measurement_of_heart = 0x7f110238;

    public static final int single_risk_assessment = 0x7f110239;

    public static final int speed_energy_efficiency_distribution = 0x7f11023a;

    public static final int speed_energy_unit = 0x7f11023b;

    public static final int start_evaluating = 0x7f11023c;

    public static final int start_measuring = 0x7f11023d;

    public static final int statistical_description = 0x7f11023e;

    public static final int stop_explaining = 0x7f110240;

    public static final int stop_vivo_health_research = 0x7f110241;

    public static final int submit = 0x7f110242;

    public static final int suggest_weekly_calibration = 0x7f110243;

    public static final int suggestion_important = 0x7f110244;

    public static final int support_health_research_device = 0x7f110246;

    public static final int support_health_research_project = 0x7f110247;

    public static final int supported_projects = 0x7f110248;

    /**
     * The suspected_ strings form two parallel triples, atrial fibrillation at 0x249 to 0x24b and
     * premature beat at 0x24c to 0x24e, each triple ordered base, _number, _y_label, so matching
     * members are three apart.
     */
    public static final int suspected_atrial_fibrillation = 0x7f110249;

    public static final int suspected_atrial_fibrillation_number = 0x7f11024a;

    public static final int suspected_atrial_fibrillation_y_label = 0x7f11024b;

    public static final int suspected_premature_beat = 0x7f11024c;

    public static final int suspected_premature_beat_number = 0x7f11024d;

    public static final int suspected_premature_beat_y_label = 0x7f11024e;

    public static final int switch_account = 0x7f11024f;

    public static final int switch_new_account = 0x7f110250;

    public static final int synchronize_data = 0x7f110251;

    public static final int synchronize_data_subtitle = 0x7f110252;

    public static final int systolic_pressure = 0x7f110253;

    public static final int systolic_pressure_colon = 0x7f110254;

    public static final int systolic_pressure_colon_mmhg = 0x7f110255;

    public static final int systolic_pressure_note = 0x7f110256;

    public static final int third_inspection = 0x7f110257;

    public static final int three_party_shared_information = 0x7f110258;

    public static final int time = 0x7f110259;

    public static final int time_frame = 0x7f11025a;

    public static final int times_per_minute = 0x7f11025b;

    public static final int tips = 0x7f11025c;

    /**
     * The nine toast_ strings run consecutively from 0x25d to 0x265.
     */
    public static final int toast_already_the_latest_version = 0x7f11025d;

    public static final int toast_calibration_completed = 0x7f11025e;

    public static final int toast_input_upper_limit = 0x7f11025f;

    public static final int toast_read_the_terms = 0x7f110260;

    public static final int toast_select_date = 0x7f110261;

    public static final int toast_select_time = 0x7f110262;

    public static final int toast_upload_failed = 0x7f110263;

    public static final int toast_upload_successful = 0x7f110264;

    public static final int toast_wrong_date = 0x7f110265;

    public static final int uncertain = 0x7f110266;

    public static final int update = 0x7f110267;

    public static final int update_content = 0x7f110268;

    public static final int user_agreement = 0x7f110269;

    public static final int user_experience_description = 0x7f11026a;

    public static final int user_id = 0x7f11026b;

    public static final int user_information = 0x7f11026c;

    public static final int version_low = 0x7f110270;

    public static final int version_low_please_upload = 0x7f110271;

    public static final int version_name = 0x7f110272;

    public static final int version_umber = 0x7f110273;

    /**
     * vertical_amplitude here is 0x7f110274 and R$color.vertical_amplitude is 0x7f06041f; the
     * shared name does not make the ids interchangeable.
     */
    public static final int vertical_amplitude = 0x7f110274;

    public static final int vertical_amplitude_distance = 0x7f110275;

    public static final int view_all = 0x7f110276;

    public static final int view_available_devices = 0x7f110277;

    public static final int vivo_privacy_policy = 0x7f110278;

    public static final int vivo_user_agreement = 0x7f1102bf;

    /**
     * The eight watch_ strings run from 0x2c0 to 0x2c7 without a gap.
     */
    public static final int watch_in_power_mode_try_later = 0x7f1102c0;

    public static final int watch_in_sport_try_later = 0x7f1102c1;

    public static final int watch_measurement = 0x7f1102c2;

    public static final int watch_measurement_times = 0x7f1102c3;

    public static final int watch_measuring_wait_try_later = 0x7f1102c4;

    public static final int watch_or_health_upgrade_tip = 0x7f1102c5;

    public static final int watch_or_health_version_low = 0x7f1102c6;

    public static final int watch_un_wear_try_later = 0x7f1102c7;

    public static final int week = 0x7f1102c8;

    /**
     * weight, weight_kg and weight_text (0x2c9 to 0x2cb) mirror height, height_cm and height_text
     * (0x127 to 0x129) in suffix order.
     */
    public static final int weight = 0x7f1102c9;

    public static final int weight_kg = 0x7f1102ca;

    public static final int weight_text = 0x7f1102cb;

    /**
     * year_month_day, 0x2cc = 716, is the last and highest string id here.
     */
    public static final int year_month_day = 0x7f1102cc;
}
