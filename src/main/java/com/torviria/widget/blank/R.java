package com.torviria.widget.blank;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int blankAssistText = 2130968722;
        public static final int blankText = 2130968723;
        public static final int bottomButtonColor = 2130968732;
        public static final int bottomButtonText = 2130968733;
        public static final int centerButtonColor = 2130968782;
        public static final int centerButtonOrientation = 2130968783;
        public static final int firstCenterButtonText = 2130969198;
        public static final int followSystemColor = 2130969230;
        public static final int forcePictureModeScreenCenter = 2130969244;
        public static final int iconImageResource = 2130969279;
        public static final int iconLottieJson = 2130969280;
        public static final int isInPanel = 2130969324;
        public static final int pageCenterVertical = 2130969635;
        public static final int secondCenterButtonText = 2130969764;
        public static final int vblankAssistMarginTop = 2130970135;
        public static final int vblankAssistTextSize = 2130970136;
        public static final int vblankIconSize = 2130970137;
        public static final int vblankMarginStartEnd = 2130970138;
        public static final int vblankOperateMarginTop = 2130970139;
        public static final int vblankTextMarginTop = 2130970140;
        public static final int vblankTextSize = 2130970141;

        private attr() {
        }
    }

    public static final class color {
        public static final int torviria_vblank_assist_text_color_rom13_5 = 2131100447;
        public static final int torviria_vblank_assist_text_color_rom15_0 = 2131100448;
        public static final int torviria_vblank_text_color_rom13_5 = 2131100449;

        private color() {
        }
    }

    public static final class dimen {
        public static final int torviria_blank_assist_text_margin_top_rom13_5 = 2131166101;
        public static final int torviria_blank_assist_text_size_rom13_5 = 2131166102;
        public static final int torviria_blank_bottom_button_corner_rom13_5 = 2131166103;
        public static final int torviria_blank_bottom_button_marginb_rom13_5 = 2131166104;
        public static final int torviria_blank_bottom_button_margint_rom13_5 = 2131166105;
        public static final int torviria_blank_bottom_button_min_height_rom13_5 = 2131166106;
        public static final int torviria_blank_bottom_button_min_width_rom13_5 = 2131166107;
        public static final int torviria_blank_button_corner_rom13_5 = 2131166108;
        public static final int torviria_blank_button_horizontal_margin_top_rom13_5 = 2131166109;
        public static final int torviria_blank_button_margin_left_rom13_5 = 2131166110;
        public static final int torviria_blank_button_margin_top_rom13_5 = 2131166111;
        public static final int torviria_blank_button_padding_rom13_5 = 2131166112;
        public static final int torviria_blank_button_size_rom13_5 = 2131166113;
        public static final int torviria_blank_center_button_horizontal_max_width_rom13_5 = 2131166114;
        public static final int torviria_blank_center_button_max_width_rom13_5 = 2131166115;
        public static final int torviria_blank_center_button_min_height_rom13_5 = 2131166116;
        public static final int torviria_blank_center_button_min_width_rom13_5 = 2131166117;
        public static final int torviria_blank_icon_max_rom13_5 = 2131166118;
        public static final int torviria_blank_icon_min_rom13_5 = 2131166119;
        public static final int torviria_blank_margin_rom13_5 = 2131166120;
        public static final int torviria_blank_text_horizontal_margin_top_rom13_5 = 2131166121;
        public static final int torviria_blank_text_margin_top_rom13_5 = 2131166122;
        public static final int torviria_blank_text_size_rom13_5 = 2131166123;
        public static final int torviria_pad_blank_assist_text_size_rom13_5 = 2131166499;
        public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_landscape_rom13_5 = 2131166500;
        public static final int torviria_pad_blank_bottom_button_marginb_has_navigation_portrait_rom13_5 = 2131166501;
        public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_landscape_rom13_5 = 2131166502;
        public static final int torviria_pad_blank_bottom_button_marginb_no_navigation_portrait_rom13_5 = 2131166503;
        public static final int torviria_pad_blank_bottom_button_margint_rom13_5 = 2131166504;
        public static final int torviria_pad_blank_button_margin_top_rom13_5 = 2131166505;
        public static final int torviria_pad_blank_center_button_max_width_rom13_5 = 2131166506;
        public static final int torviria_pad_blank_center_button_min_height_rom13_5 = 2131166507;
        public static final int torviria_pad_blank_center_button_min_width_rom13_5 = 2131166508;
        public static final int torviria_pad_blank_icon_min_rom13_5 = 2131166509;
        public static final int torviria_pad_blank_text_margin_top_rom13_5 = 2131166510;
        public static final int torviria_pad_blank_text_size_rom13_5 = 2131166511;

        private dimen() {
        }
    }

    public static final class id {
        public static final int blank_assist_text = 2131296426;
        public static final int blank_bottom_operate = 2131296427;
        public static final int blank_center = 2131296428;
        public static final int blank_icon = 2131296429;
        public static final int blank_icon_text_layout = 2131296430;
        public static final int blank_operate = 2131296431;
        public static final int blank_text = 2131296432;
        public static final int horizontal = 2131296666;
        public static final int vertical = 2131297448;

        private id() {
        }
    }

    public static final class layout {
        public static final int vigour_default_blank_layout = 2131493128;

        private layout() {
        }
    }

    public static final class string {
        public static final int torviria_blank_button_roledescription = 2131821034;

        private string() {
        }
    }

    public static final class styleable {
        public static final int VBlankTextView_android_textColor = 0;
        public static final int VBlankView_blankAssistText = 0;
        public static final int VBlankView_blankText = 1;
        public static final int VBlankView_bottomButtonColor = 2;
        public static final int VBlankView_bottomButtonText = 3;
        public static final int VBlankView_centerButtonColor = 4;
        public static final int VBlankView_centerButtonOrientation = 5;
        public static final int VBlankView_firstCenterButtonText = 6;
        public static final int VBlankView_followSystemColor = 7;
        public static final int VBlankView_forcePictureModeScreenCenter = 8;
        public static final int VBlankView_iconImageResource = 9;
        public static final int VBlankView_iconLottieJson = 10;
        public static final int VBlankView_isInPanel = 11;
        public static final int VBlankView_pageCenterVertical = 12;
        public static final int VBlankView_secondCenterButtonText = 13;
        public static final int VBlankView_vblankAssistMarginTop = 14;
        public static final int VBlankView_vblankAssistTextSize = 15;
        public static final int VBlankView_vblankIconSize = 16;
        public static final int VBlankView_vblankMarginStartEnd = 17;
        public static final int VBlankView_vblankOperateMarginTop = 18;
        public static final int VBlankView_vblankTextMarginTop = 19;
        public static final int VBlankView_vblankTextSize = 20;
        public static final int[] VBlankTextView = {16842904};
        public static final int[] VBlankView = {2130968722, 2130968723, 2130968732, 2130968733, 2130968782, 2130968783, 2130969198, 2130969230, 2130969244, 2130969279, 2130969280, 2130969324, 2130969635, 2130969764, 2130970135, 2130970136, 2130970137, 2130970138, 2130970139, 2130970140, 2130970141};

        private styleable() {
        }
    }
}
