package com.torviria.widget.datepicker;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int drawTypes = 0x7f040215;
        public static final int fillColor = 0x7f04026a;
        public static final int strokeColor = 0x7f040501;

        private attr() {
        }
    }

    public static final class color {
        public static final int torviria_vdatepicker_arrow_color_vos6_0 = 0x7f06034a;
        public static final int torviria_vdatepicker_dayOfWeek_text_color_vos6_0 = 0x7f06034b;
        public static final int torviria_vdatepicker_dayTextView_selectedday_text_color_vos6_0 = 0x7f06034c;
        public static final int torviria_vdatepicker_dayTextView_text_color_vos6_0 = 0x7f06034d;
        public static final int torviria_vdatepicker_monthDropSelect_text_color_vos6_0 = 0x7f06034e;
        public static final int torviria_vdatepicker_vanimatortextview_background_color_vos6_0 = 0x7f06034f;
        public static final int torviria_vdatepicker_vanimatortextview_fillcolor_vos6_0 = 0x7f060350;
        public static final int torviria_vdatepicker_vanimatortextview_strokecolor_vos6_0 = 0x7f060351;
        public static final int torviria_vdatepicker_vanimatortextview_textcolor_vos6_0 = 0x7f060352;

        private color() {
        }
    }

    public static final class dimen {
        public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f070283;
        public static final int mtrl_calendar_action_height = 0x7f070284;
        public static final int mtrl_calendar_action_padding = 0x7f070285;
        public static final int mtrl_calendar_bottom_padding = 0x7f070286;
        public static final int mtrl_calendar_content_padding = 0x7f070287;
        public static final int mtrl_calendar_day_height = 0x7f070289;
        public static final int mtrl_calendar_day_width = 0x7f07028d;
        public static final int mtrl_calendar_days_of_week_height = 0x7f07028e;
        public static final int mtrl_calendar_header_content_padding = 0x7f070290;
        public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070291;
        public static final int mtrl_calendar_header_divider_thickness = 0x7f070292;
        public static final int mtrl_calendar_header_height_fullscreen = 0x7f070294;
        public static final int mtrl_calendar_header_selection_line_height = 0x7f070295;
        public static final int mtrl_calendar_header_text_padding = 0x7f070296;
        public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f070297;
        public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070298;
        public static final int mtrl_calendar_landscape_header_width = 0x7f070299;
        public static final int mtrl_calendar_month_horizontal_padding = 0x7f07029b;
        public static final int mtrl_calendar_month_vertical_padding = 0x7f07029c;
        public static final int mtrl_calendar_navigation_bottom_padding = 0x7f07029d;
        public static final int mtrl_calendar_navigation_height = 0x7f07029e;
        public static final int mtrl_calendar_navigation_top_padding = 0x7f07029f;
        public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0702a0;
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0702a1;
        public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0702a4;
        public static final int mtrl_calendar_text_input_padding_top = 0x7f0702a5;
        public static final int mtrl_calendar_title_baseline_to_top = 0x7f0702a6;
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0702a7;
        public static final int mtrl_calendar_year_height = 0x7f0702a9;
        public static final int mtrl_calendar_year_width = 0x7f0702ac;
        public static final int mtrl_min_touch_target_size = 0x7f0702d7;
        public static final int torviria_vdatepicker_daytextview_selectedday_stroke_width_vos6_0 = 0x7f070576;
        public static final int torviria_vdatepicker_mtrl_calendar_bottom_padding_vos6_0 = 0x7f070577;
        public static final int torviria_vdatepicker_mtrl_calendar_day_height_vos6_0 = 0x7f070578;
        public static final int torviria_vdatepicker_mtrl_calendar_day_width_vos6_0 = 0x7f070579;
        public static final int torviria_vdatepicker_mtrl_calendar_days_of_week_height_vos6_0 = 0x7f07057a;
        public static final int torviria_vdatepicker_mtrl_calendar_navigation_bottom_padding_vos6_0 = 0x7f07057b;
        public static final int torviria_vdatepicker_mtrl_calendar_navigation_height_vos6_0 = 0x7f07057c;
        public static final int torviria_vdatepicker_mtrl_calendar_navigation_top_padding_vos6_0 = 0x7f07057d;
        public static final int torviria_vdatepicker_mtrl_calendar_year_height_vos6_0 = 0x7f07057e;
        public static final int torviria_vdatepicker_mtrl_calendar_year_width_vos6_0 = 0x7f07057f;
        public static final int torviria_vdatepicker_mtrl_min_touch_target_size_vos6_0 = 0x7f070580;
        public static final int torviria_vdatepicker_vanimatortextview_default_text_size_vos6_0 = 0x7f070581;
        public static final int torviria_vtimepicker_monthDropSelect_gap_vos6_0 = 0x7f0705f3;
        public static final int torviria_vtimepicker_yearFrame_distance_vos6_0 = 0x7f0705f4;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int torviria_vdatepicker_arrow_down_rotation_vos6_0 = 0x7f0801c6;
        public static final int torviria_vdatepicker_arrow_down_vos6_0 = 0x7f0801c7;
        public static final int torviria_vdatepicker_arrow_next_vos6_0 = 0x7f0801c8;
        public static final int torviria_vdatepicker_arrow_previous_vos6_0 = 0x7f0801c9;

        private drawable() {
        }
    }

    public static final class id {
        public static final int fill = 0x7f09016b;
        public static final int month_grid = 0x7f09023b;
        public static final int month_navigation_bar = 0x7f09023c;
        public static final int month_navigation_fragment_toggle = 0x7f09023d;
        public static final int month_navigation_next = 0x7f09023e;
        public static final int month_navigation_previous = 0x7f09023f;
        public static final int month_title = 0x7f090241;
        public static final int mtrl_calendar_day_selector_frame = 0x7f090244;
        public static final int mtrl_calendar_days_of_week = 0x7f090245;
        public static final int mtrl_calendar_months = 0x7f090248;
        public static final int mtrl_calendar_selection_frame = 0x7f090249;
        public static final int mtrl_calendar_text_input_frame = 0x7f09024a;
        public static final int mtrl_calendar_year_selector_frame = 0x7f09024b;
        public static final int mtrl_picker_text_input_date = 0x7f090255;
        public static final int stroke = 0x7f090399;

        private id() {
        }
    }

    public static final class integer {
        public static final int mtrl_calendar_year_selector_span = 0x7f0a0024;

        private integer() {
        }
    }

    public static final class layout {
        public static final int torviria_vdatepicker_mtrl_calendar_day_of_week_vos6_0 = 0x7f0c00cd;
        public static final int torviria_vdatepicker_mtrl_calendar_day_vos6_0 = 0x7f0c00ce;
        public static final int torviria_vdatepicker_mtrl_calendar_days_of_week_vos6_0 = 0x7f0c00cf;
        public static final int torviria_vdatepicker_mtrl_calendar_horizontal_vos6_0 = 0x7f0c00d0;
        public static final int torviria_vdatepicker_mtrl_calendar_month_labeled_vos6_0 = 0x7f0c00d1;
        public static final int torviria_vdatepicker_mtrl_calendar_month_navigation_vos6_0 = 0x7f0c00d2;
        public static final int torviria_vdatepicker_mtrl_calendar_month_vos6_0 = 0x7f0c00d3;
        public static final int torviria_vdatepicker_mtrl_calendar_months_vos6_0 = 0x7f0c00d4;
        public static final int torviria_vdatepicker_mtrl_calendar_year_vos6_0 = 0x7f0c00d5;
        public static final int torviria_vdatepicker_mtrl_picker_text_input_date_vos6_0 = 0x7f0c00d6;

        private layout() {
        }
    }

    public static final class string {
        public static final int mtrl_picker_a11y_next_month = 0x7f11019d;
        public static final int mtrl_picker_a11y_prev_month = 0x7f11019e;
        public static final int mtrl_picker_day_of_week_column_header = 0x7f1101a5;
        public static final int mtrl_picker_end_date_description = 0x7f1101a6;
        public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1101ab;
        public static final int mtrl_picker_navigate_to_year_description = 0x7f1101ac;
        public static final int mtrl_picker_start_date_description = 0x7f1101b4;
        public static final int mtrl_picker_text_input_day_abbr = 0x7f1101b8;
        public static final int mtrl_picker_text_input_month_abbr = 0x7f1101b9;
        public static final int mtrl_picker_text_input_year_abbr = 0x7f1101ba;
        public static final int mtrl_picker_today_description = 0x7f1101bb;
        public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101bd;
        public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101bf;
        public static final int torviria_vdatepicker_mtrl_picker_date_header_selected_vos6_0 = 0x7f1101f8;

        private string() {
        }
    }

    public static final class style {
        public static final int VAnimatorTextViewDay = 0x7f12030d;
        public static final int VAnimatorTextViewInvalidDay = 0x7f12030e;
        public static final int VAnimatorTextViewSelectedDay = 0x7f12030f;
        public static final int VAnimatorTextViewSelectedYear = 0x7f120310;
        public static final int VAnimatorTextViewTodayDay = 0x7f120311;
        public static final int VAnimatorTextViewTodayYear = 0x7f120312;
        public static final int VAnimatorTextViewYear = 0x7f120313;

        private style() {
        }
    }

    public static final class styleable {
        public static final int VAnimatorTextView_android_insetBottom = 0x00000004;
        public static final int VAnimatorTextView_android_insetLeft = 0x00000001;
        public static final int VAnimatorTextView_android_insetRight = 0x00000002;
        public static final int VAnimatorTextView_android_insetTop = 0x00000003;
        public static final int VAnimatorTextView_android_textColor = 0x00000000;
        public static final int VAnimatorTextView_drawTypes = 0x00000005;
        public static final int VAnimatorTextView_fillColor = 0x00000006;
        public static final int VAnimatorTextView_strokeColor = 0x00000007;
        public static final int[] VAnimatorTextView = {0x01010098, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f040215, 0x7f04026a, 0x7f040501};

        private styleable() {
        }
    }
}
