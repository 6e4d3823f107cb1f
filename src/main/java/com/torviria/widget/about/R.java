package com.torviria.widget.about;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int isInModalDialog = 0x7f0402eb;
    }

    public static final class color {
        private color() {}

        public static final int torviria_vabout_app_info_text_color_rom13_5 = 0x7f060319;
        public static final int torviria_vabout_app_info_text_color_rom15_0 = 0x7f06031a;
        public static final int torviria_vabout_app_name_text_color_rom13_5 = 0x7f06031b;
        public static final int torviria_vabout_app_name_text_color_rom15_0 = 0x7f06031c;
        public static final int torviria_vabout_copy_right_text_color_rom13_5 = 0x7f06031d;
        public static final int torviria_vabout_copy_right_text_color_rom15_0 = 0x7f06031e;
    }

    public static final class dimen {
        private dimen() {}

        public static final int torviria_about_agreement_policy_margin_bottom_rom13_5 = 0x7f070380;
        public static final int torviria_about_agreement_policy_margin_bottom_split_rom13_5 = 0x7f070381;
        public static final int torviria_about_agreement_policy_text_size_rom13_5 = 0x7f070382;
        public static final int torviria_about_app_icon_width_height_rom13_5 = 0x7f070383;
        public static final int torviria_about_app_info_margin_bottom_rom13_5 = 0x7f070384;
        public static final int torviria_about_app_info_margin_start_end_rom13_5 = 0x7f070385;
        public static final int torviria_about_app_info_padding_top_rom13_5 = 0x7f070386;
        public static final int torviria_about_app_name_margin_top_rom13_5 = 0x7f070387;
        public static final int torviria_about_app_name_text_size_rom13_5 = 0x7f070388;
        public static final int torviria_about_app_version_margin_top_rom13_5 = 0x7f070389;
        public static final int torviria_about_app_version_text_size_rom13_5 = 0x7f07038a;
        public static final int torviria_about_copy_right_margin_bottom_rom13_5 = 0x7f07038b;
        public static final int torviria_about_copy_right_margin_bottom_split_rom13_5 = 0x7f07038c;
        public static final int torviria_about_copy_right_text_size_rom13_5 = 0x7f07038d;
        public static final int torviria_about_preference_margin_top_rom13_5 = 0x7f07038e;
        public static final int torviria_about_preference_margin_top_split_13_5 = 0x7f07038f;
        public static final int torviria_pad_about_app_icon_width_height_rom13_5 = 0x7f070520;
        public static final int torviria_pad_about_app_info_padding_top_rom13_5 = 0x7f070521;
        public static final int torviria_pad_about_preference_margin_top_rom13_5 = 0x7f070522;
        public static final int torviria_pad_modal_dialog_about_app_info_padding_top_rom13_5 = 0x7f070530;
        public static final int torviria_pad_modal_dialog_about_preference_margin_top_rom13_5 = 0x7f070531;
        public static final int torviria_pad_vertical_screen_split_about_app_info_padding_top_rom13_5 = 0x7f070532;
        public static final int torviria_pad_vertical_screen_split_about_preference_margin_top_rom13_5 = 0x7f070533;
    }

    public static final class id {
        private id() {}

        public static final int nested_scroll_layout = 0x7f090266;
        public static final int nested_scroll_view = 0x7f090267;
        public static final int vigour_agreement_policy = 0x7f0904bd;
        public static final int vigour_app_icon = 0x7f0904be;
        public static final int vigour_app_info_container = 0x7f0904bf;
        public static final int vigour_app_name = 0x7f0904c0;
        public static final int vigour_app_name_and_version = 0x7f0904c1;
        public static final int vigour_app_version = 0x7f0904c2;
        public static final int vigour_copy_right = 0x7f0904c3;
        public static final int vigour_preference_container = 0x7f0904c4;
        public static final int vigour_title_bar_group = 0x7f0904c5;
    }

    public static final class layout {
        private layout() {}

        public static final int torviria_about_view_layout_rom13_5 = 0x7f0c00a3;
    }

    public static final class styleable {
        private styleable() {}

        public static final int VAboutView_isInModalDialog = 0;

        public static final int[] VAboutView = {
            0x7f0402eb
        };
    }
}
