package com.torviria.widget.timepicker;

public final class R {
    private R() {}

    public static final class array {
        public static final int Week_name = 2130903041;
        public static final int day_name = 2130903042;
        public static final int month_name = 2130903043;
        public static final int VScrollArrayDefault = 2130903040;
        public static final int year_name = 2130903044;

        private array() {}
    }

    public static final class attr {
        public static final int ScrollIndicatorSize = 2130968576;
        public static final int ScrollItemTextSize = 2130968577;
        public static final int pickerTextColor = 2130969654;
        public static final int pickerTextSize = 2130969655;
        public static final int scrollItemColor = 2130969732;
        public static final int scrollItemHeight = 2130969733;
        public static final int scrollItemPickerGap = 2130969734;
        public static final int scrollItemSize = 2130969735;
        public static final int scroll_atmospheric = 2130969736;
        public static final int scroll_curtain = 2130969737;
        public static final int scroll_curtain_color = 2130969738;
        public static final int scroll_curved = 2130969739;
        public static final int scroll_cyclic = 2130969740;
        public static final int scroll_data = 2130969741;
        public static final int scroll_globaltheme_color = 2130969742;
        public static final int scroll_indicator = 2130969743;
        public static final int scroll_indicator_color = 2130969744;
        public static final int scroll_indicator_size = 2130969745;
        public static final int scroll_item_space = 2130969746;
        public static final int scroll_item_string_size = 2130969747;
        public static final int scroll_item_text_color = 2130969748;
        public static final int scroll_item_text_size = 2130969749;
        public static final int scroll_item_text_space = 2130969750;
        public static final int scroll_maximum_width_text = 2130969751;
        public static final int scroll_maximum_width_text_position = 2130969752;
        public static final int scroll_same_width = 2130969753;
        public static final int scroll_selected_item_position = 2130969754;
        public static final int scroll_selected_item_text_color = 2130969755;
        public static final int scroll_textSize_changed = 2130969756;
        public static final int scroll_unit_text_color = 2130969757;
        public static final int scroll_unit_text_gap = 2130969758;
        public static final int scroll_unit_text_size = 2130969759;
        public static final int scroll_visible_item_count = 2130969760;
        public static final int selectedItemColor = 2130969771;
        public static final int selectedItemSize = 2130969772;
        public static final int tabItemWidth = 2130969902;
        public static final int tabTextColor = 2130969916;
        public static final int vTabSelectorStyle = 2130970102;
        public static final int vigour_scroll_item_align = 2130970192;

        private attr() {}
    }

    public static final class color {
        public static final int torviria_timepicker_boolbuttondatedialog_lunartext_color_rom14_0 = 2131100439;
        public static final int torviria_timepicker_tabselector_text_color_rom13_5 = 2131100440;
        public static final int torviria_vtimepicker_curtain_color_rom13_5 = 2131100574;
        public static final int torviria_vtimepicker_indicator_color_rom13_5 = 2131100575;
        public static final int torviria_vtimepicker_item_text_color_rom13_5 = 2131100576;
        public static final int torviria_vtimepicker_selected_item_text_color_rom13_5 = 2131100577;
        public static final int torviria_vtimepicker_tabindicator_background_color_rom14_0 = 2131100578;
        public static final int torviria_vtimepicker_tabindicator_text_selected_rom14_0 = 2131100579;
        public static final int torviria_vtimepicker_tabindicator_text_unselected_rom14_0 = 2131100580;

        private color() {}
    }

    public static final class dimen {
        public static final int date_picker_padding_end = 2131165308;
        public static final int date_picker_padding_start = 2131165309;
        public static final int luna_vigour_scroll_selected_item_text_size = 2131165583;
        public static final int torviria_timepicker_boolbuttondatedialog_lunartext_height = 2131166519;
        public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginbottom = 2131166520;
        public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginend = 2131166521;
        public static final int torviria_timepicker_boolbuttondatedialog_lunartext_marginstart = 2131166522;
        public static final int torviria_timepicker_boolbuttondatedialog_lunartext_margintop = 2131166523;
        public static final int torviria_timepicker_boolbuttondatedialog_lunartext_size = 2131166524;
        public static final int torviria_timepicker_button_panel_bottom_margin = 2131166525;
        public static final int torviria_timepicker_button_panel_top_margin = 2131166526;
        public static final int torviria_timepicker_button_panel_top_stub = 2131166527;
        public static final int torviria_timepicker_dialog_marginend = 2131166528;
        public static final int torviria_timepicker_title_bottom_margin = 2131166529;
        public static final int scroll_indicator_size = 2131166819;
        public static final int scroll_item_space = 2131166820;
        public static final int scroll_item_string_size = 2131166821;
        public static final int scroll_item_text_size = 2131166822;
        public static final int scroll_item_text_space = 2131166823;
        public static final int scroll_number_picker_item_picker_gap = 2131166824;
        public static final int scroll_number_picker_scroll_item_height = 2131166825;
        public static final int scroll_unit_text_gap = 2131166826;
        public static final int scroll_visible_item_count = 2131166827;
        public static final int tab_indicator_background_height = 2131166852;
        public static final int time_picker_padding_start = 2131166869;
        public static final int vigour_picker_text_size = 2131166896;
        public static final int vigour_scroll_item_text_size = 2131166916;
        public static final int vigour_scroll_selected_item_text_size = 2131166917;
        public static final int vigour_tabselector_text_size = 2131166918;
        public static final int vigour_tabselector_width = 2131166919;

        private dimen() {}
    }

    public static final class id {
        public static final int DatePickerLayout = 2131296264;
        public static final int ampm_parent = 2131296364;
        public static final int bbk_ampm = 2131296405;
        public static final int bbk_day = 2131296406;
        public static final int bbk_hour = 2131296407;
        public static final int bbk_minute = 2131296408;
        public static final int bbk_month = 2131296409;
        public static final int bbk_year = 2131296410;
        public static final int bbkdatePicker = 2131296411;
        public static final int bbkgelidatePicker = 2131296412;
        public static final int bbktimePicker = 2131296413;
        public static final int bottomContent = 2131296440;
        public static final int center = 2131296484;
        public static final int day_parent = 2131296550;
        public static final int hour_parent = 2131296668;
        public static final int left = 2131296735;
        public static final int lunarMoveBoolButton = 2131296784;
        public static final int lunarTextView = 2131296785;
        public static final int minute_parent = 2131296826;
        public static final int month_parent = 2131296832;
        public static final int parentContainer = 2131296960;
        public static final int right = 2131297024;
        public static final int scrollView = 2131297096;
        public static final int tab_selector = 2131297200;
        public static final int vdatepicker_month_space = 2131297439;
        public static final int vdatepicker_parent = 2131297440;
        public static final int vdatepicker_year_space = 2131297441;
        public static final int vlunardatepicker_parent = 2131297531;
        public static final int vtimepicker_parent = 2131297535;
        public static final int year_parent = 2131297552;

        private id() {}
    }

    public static final class integer {
        public static final int scroll_data = 2131361850;
        public static final int scroll_items_align = 2131361851;
        public static final int scroll_maximum_width_text_position = 2131361852;
        public static final int scroll_selected_item_position = 2131361853;
        public static final int scroll_visible_item_count = 2131361854;

        private integer() {}
    }

    public static final class layout {
        public static final int torviria_timepicker_date_picker_rom13_5 = 2131493062;
        public static final int torviria_timepicker_date_picker2_rom13_5 = 2131493059;
        public static final int torviria_timepicker_date_picker_dialog_rom13_5 = 2131493061;
        public static final int torviria_timepicker_date_picker_dialog2_rom13_5 = 2131493060;
        public static final int torviria_timepicker_geli_date_picker_rom13_5 = 2131493063;
        public static final int torviria_timepicker_lunar_date_picker_rom13_5 = 2131493064;
        public static final int torviria_timepicker_lunardate_picker_dialog_rom13_5 = 2131493065;
        public static final int torviria_timepicker_time_picker_rom13_5 = 2131493067;
        public static final int torviria_timepicker_time_picker_dialog_rom13_5 = 2131493066;
        public static final int torviria_vtimepicker_boolbuttondatedialog_lunarboolbutton_rom_14_0 = 2131493084;

        private layout() {}
    }

    public static final class string {
        public static final int torviria_timepicker_classname = 2131821036;
        public static final int torviria_timepicker_geli_word = 2131821037;
        public static final int torviria_timepicker_lunar_word = 2131821038;
        public static final int torviria_timepicker_per_day = 2131821039;
        public static final int torviria_timepicker_per_hour = 2131821040;
        public static final int torviria_timepicker_per_leapmonth = 2131821041;
        public static final int torviria_timepicker_per_min = 2131821042;
        public static final int torviria_timepicker_per_month = 2131821043;
        public static final int torviria_timepicker_per_year = 2131821044;
        public static final int torviria_timepicker_selected = 2131821045;
        public static final int torviria_timepicker_unselected = 2131821046;

        private string() {}
    }

    public static final class style {
        public static final int Style = 2131886519;
        public static final int Style_Vigour = 2131886520;
        public static final int Style_Vigour_VTabSelector = 2131886522;
        public static final int Vigour = 2131886957;
        public static final int Vigour_VDialog_Alert_Mark_TimeChooser = 2131886988;
        public static final int Vigour_VTabSelector = 2131886990;
        public static final int Vigour_VTabSelector_Light = 2131886991;
        public static final int Vigour_Widget = 2131886992;
        public static final int Vigour_Widget_VScrollNumberPicker = 2131886994;
        public static final int Vigour_Widget_VScrollNumberPicker_Light = 2131886995;
        public static final int Vigour_Widget_VScrollNumberPicker_ROM14_0 = 2131886996;

        private style() {}
    }

    public static final class styleable {
        public static final int[] VScrollNumberPicker = {16842927, 2130968576, 2130968577, 2130969654, 2130969655,
                2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
                2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745,
                2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752,
                2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759,
                2130969760, 2130969771, 2130969772, 2130970192
        };
        public static final int VScrollNumberPicker_android_gravity = 0;
        public static final int VScrollNumberPicker_pickerTextColor = 3;
        public static final int VScrollNumberPicker_pickerTextSize = 4;
        public static final int VScrollNumberPicker_scrollItemColor = 5;
        public static final int VScrollNumberPicker_scrollItemHeight = 6;
        public static final int VScrollNumberPicker_scrollItemPickerGap = 7;
        public static final int VScrollNumberPicker_scrollItemSize = 8;
        public static final int VScrollNumberPicker_selectedItemColor = 34;
        public static final int VScrollNumberPicker_selectedItemSize = 35;
        public static final int VScrollNumberPicker_ScrollIndicatorSize = 1;
        public static final int VScrollNumberPicker_ScrollItemTextSize = 2;
        public static final int VScrollNumberPicker_scroll_globaltheme_color = 15;
        public static final int VScrollNumberPicker_scroll_atmospheric = 9;
        public static final int VScrollNumberPicker_scroll_curtain = 10;
        public static final int VScrollNumberPicker_scroll_curtain_color = 11;
        public static final int VScrollNumberPicker_scroll_curved = 12;
        public static final int VScrollNumberPicker_scroll_cyclic = 13;
        public static final int VScrollNumberPicker_scroll_data = 14;
        public static final int VScrollNumberPicker_scroll_indicator = 16;
        public static final int VScrollNumberPicker_scroll_indicator_color = 17;
        public static final int VScrollNumberPicker_scroll_indicator_size = 18;
        public static final int VScrollNumberPicker_scroll_item_space = 19;
        public static final int VScrollNumberPicker_scroll_item_string_size = 20;
        public static final int VScrollNumberPicker_scroll_item_text_color = 21;
        public static final int VScrollNumberPicker_scroll_item_text_size = 22;
        public static final int VScrollNumberPicker_scroll_item_text_space = 23;
        public static final int VScrollNumberPicker_scroll_maximum_width_text = 24;
        public static final int VScrollNumberPicker_scroll_maximum_width_text_position = 25;
        public static final int VScrollNumberPicker_scroll_same_width = 26;
        public static final int VScrollNumberPicker_scroll_selected_item_position = 27;
        public static final int VScrollNumberPicker_scroll_selected_item_text_color = 28;
        public static final int VScrollNumberPicker_scroll_textSize_changed = 29;
        public static final int VScrollNumberPicker_scroll_unit_text_color = 30;
        public static final int VScrollNumberPicker_scroll_unit_text_gap = 31;
        public static final int VScrollNumberPicker_scroll_unit_text_size = 32;
        public static final int VScrollNumberPicker_scroll_visible_item_count = 33;
        public static final int VScrollNumberPicker_vigour_scroll_item_align = 36;
        public static final int[] VTabSelector = {2130969902, 2130969916};
        public static final int VTabSelector_tabItemWidth = 0;
        public static final int VTabSelector_tabTextColor = 1;
        public static final int[] VTheme = {2130970067, 2130970102, 2130970103, 2130970104, 2130970105,
                2130970106
        };
        public static final int VTheme_vActionButtonStyle = 0;
        public static final int VTheme_vTabSelectorStyle = 1;
        public static final int VTheme_vToolBarEditButtonStyle = 2;
        public static final int VTheme_vToolBarEditCenterTitleStyle = 3;
        public static final int VTheme_vToolbarNavigationButtonStyle = 4;
        public static final int VTheme_vToolbarStyle = 5;

        private styleable() {}
    }
}
