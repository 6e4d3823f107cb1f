package com.torviria.widget.components;

public final class R {
    private R() {
    }

    public static final class animator {
        private animator() {
        }

        public static final int torviria_vprogress_light_anim_rom12 = 2130837597;
        public static final int torviria_vprogress_light_pathdata_rom13_5 = 2130837598;
        public static final int torviria_vprogress_light_rotation_1_rom13_5 = 2130837599;
        public static final int torviria_vprogress_light_rotation_rom13_5 = 2130837600;
        public static final int torviria_vprogress_light_scale_rom13_5 = 2130837601;
        public static final int torviria_vprogress_light_strokewidth_rom13_5 = 2130837602;
        public static final int torviria_vprogress_light_translatex_rom13_5 = 2130837603;
        public static final int torviria_vprogress_light_trimpathend_1_rom13_5 = 2130837604;
        public static final int torviria_vprogress_light_trimpathend_rom13_5 = 2130837605;
        public static final int torviria_vprogress_light_trimpathstart_1_rom13_5 = 2130837606;
        public static final int torviria_vprogress_light_trimpathstart_rom13_5 = 2130837607;
    }

    public static final class attr {
        private attr() {
        }

        public static final int VProgressBar_Circle = 2130968586;
        public static final int VProgressBar_Point = 2130968587;
        /**
         * 分割线颜色
         *
         */
        public static final int dividerColor = 2130969095;
        /**
         * 分割线高度
         *
         */
        public static final int dividerHeight = 2130969096;
        public static final int vTouchIntercept = 2130970107;
    }

    public static final class color {
        private color() {
        }

        public static final int torviria_divider_default_pad_rom13_0 = 2131100400;
        public static final int torviria_divider_default_rom13_0 = 2131100401;
        public static final int torviria_divider_default_rom15_0 = 2131100402;
        public static final int torviria_divider_dialog_rom13_0 = 2131100403;
        public static final int torviria_divider_immerse_rom13_0 = 2131100404;
        public static final int torviria_progressbar_circle_color_rom14_0 = 2131100416;
        public static final int torviria_progressbar_circle_color_rom15_0 = 2131100417;
        public static final int torviria_progressbar_color_internet_center_light_rom12 = 2131100418;
        public static final int torviria_progressbar_color_progressbar_bottom_light_rom12 = 2131100419;
        public static final int torviria_progressbar_horizontal_background_rom13_5 = 2131100420;
        public static final int torviria_progressbar_horizontal_background_rom15_0 = 2131100421;
        public static final int torviria_progressbar_horizontal_progress_rom13_5 = 2131100422;
        public static final int torviria_progressbar_horizontal_progress_rom15_0 = 2131100423;
        public static final int torviria_progressbar_horizontal_second_color_rom13_5 = 2131100424;
        public static final int torviria_progressbar_horizontal_second_color_rom15_0 = 2131100425;
        public static final int torviria_progressbar_point_color_rom14_0 = 2131100426;
        public static final int torviria_progressbar_point_color_rom15_0 = 2131100427;
        public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom13_5 = 2131100465;
        public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom14_0 = 2131100466;
        public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom15_0 = 2131100467;
        public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom13_5 = 2131100468;
        public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom14_0 = 2131100469;
        public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom15_0 = 2131100470;
        public static final int torviria_vcomponents_moveboolbutton_loading_beginColor_rom15_0 = 2131100471;
        public static final int torviria_vcomponents_moveboolbutton_loading_endColor_rom15_0 = 2131100472;
        public static final int torviria_vcomponents_moveboolbutton_loading_ring_endColor_rom15_0 = 2131100473;
        public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_disable_rom13_5 = 2131100474;
        public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom13_5 = 2131100475;
        public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom14_0 = 2131100476;
        public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom15_0 = 2131100477;
        public static final int torviria_vcomponents_moveboolbutton_ring_endColor_disable_rom13_5 = 2131100478;
        public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom13_5 = 2131100479;
        public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom14_0 = 2131100480;
        public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom15_0 = 2131100481;
        public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_disable_rom13_5 = 2131100482;
        public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom13_5 = 2131100483;
        public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom14_0 = 2131100484;
        public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom15_0 = 2131100485;
        public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_disable_rom13_5 = 2131100486;
        public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom13_5 = 2131100487;
        public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom14_0 = 2131100488;
        public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom15_0 = 2131100489;
        public static final int torviria_vmoveboolbutton_bg_begin_color_rom13_5 = 2131100554;
        public static final int torviria_vmoveboolbutton_bg_end_color_rom13_5 = 2131100555;
        public static final int torviria_vmoveboolbutton_globaltheme_loadingColor_rom14_0 = 2131100556;
        public static final int torviria_vmoveboolbutton_ring_begin_color_rom13_5 = 2131100557;
        public static final int torviria_vmoveboolbutton_ring_end_color_rom13_5 = 2131100558;
        public static final int torviria_vmoveboolbutton_thumb_begin_color_rom13_5 = 2131100559;
        public static final int torviria_vmoveboolbutton_thumb_end_color_rom13_5 = 2131100560;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int globaltheme_moveboolbutton_bottompadding = 2131165561;
        public static final int globaltheme_moveboolbutton_toppadding = 2131165562;
        public static final int moveboolbutton_bg_off_width = 2131165777;
        public static final int moveboolbutton_bg_on_height = 2131165778;
        public static final int moveboolbutton_radius_endX = 2131165779;
        public static final int moveboolbutton_thumb_maxR = 2131165780;
        public static final int moveboolbutton_thumb_minR = 2131165781;
        public static final int moveboolbutton_thumb_off_feedback_radius = 2131165782;
        public static final int moveboolbutton_thumb_on_feedback_radius = 2131165783;
        public static final int torviria_divider_default_height_rom13_0 = 2131166485;
        public static final int torviria_divider_default_height_rom15_0 = 2131166486;
        public static final int torviria_vcomponents_vmoveboolbutton_bg_height_rom15_0 = 2131166572;
        public static final int torviria_vcomponents_vmoveboolbutton_bg_off_height_rom15_0 = 2131166573;
        public static final int torviria_vcomponents_vmoveboolbutton_bg_off_line_width_rom15_0 = 2131166574;
        public static final int torviria_vcomponents_vmoveboolbutton_bg_width_rom15_0 = 2131166575;
        public static final int torviria_vcomponents_vmoveboolbutton_padding_left_rom15_0 = 2131166576;
        public static final int torviria_vcomponents_vmoveboolbutton_padding_top_rom15_0 = 2131166577;
        public static final int torviria_vcomponents_vmoveboolbutton_ring_line_width_rom15_0 = 2131166578;
        public static final int torviria_vcomponents_vmoveboolbutton_ring_off_r_rom15_0 = 2131166579;
        public static final int torviria_vcomponents_vmoveboolbutton_ring_on_r_rom15_0 = 2131166580;
        public static final int torviria_vcomponents_vprogressbar_horizontal_height = 2131166581;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int torviria_vprogress_light_change_color_rom12_0 = 2131231207;
        public static final int torviria_vprogress_light_change_color_rom13_5 = 2131231208;
        public static final int torviria_vprogress_light_drawable_rom12_0 = 2131231209;
        public static final int torviria_vprogress_light_rom12_0 = 2131231210;
        public static final int torviria_vprogress_light_rom13_5 = 2131231211;
        public static final int torviria_vprogress_light_v17_change_color_rom13_5 = 2131231212;
        public static final int torviria_vprogress_light_v17_rom13_5 = 2131231213;
    }

    public static final class id {
        private id() {
        }

        public static final int torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0 = 2131296934;
        public static final int torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0 = 2131296935;
    }

    public static final class style {
        private style() {
        }

        public static final int TorviRia_VProgressBar_Horizontal_Rom13_5 = 2131886390;
        public static final int VDivider = 2131886883;
        public static final int VDivider_Default = 2131886884;
        public static final int VDivider_Default_ROM15 = 2131886885;
        public static final int VDivider_Dialog = 2131886886;
        public static final int VDivider_Dialog_Horizontal = 2131886887;
        public static final int VDivider_Dialog_Vertical = 2131886888;
        public static final int VDivider_Immersive = 2131886889;
        public static final int Vigour = 2131886957;
        public static final int Vigour_Widget = 2131886992;
        public static final int Vigour_Widget_VProgressBar = 2131886993;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] VDivider = new int[]{android.R.attr.orientation, 2130969095, 2130969096};
        public static final int VDivider_android_orientation = 0;
        public static final int VDivider_dividerColor = 1;
        public static final int VDivider_dividerHeight = 2;
        public static final int[] VLoadingMoveBoolButton = new int[]{2130970107};
        public static final int VLoadingMoveBoolButton_vTouchIntercept = 0;
        public static final int VProgressBar_SvgColor_VProgressBar_Circle = 0;
        public static final int VProgressBar_SvgColor_VProgressBar_Point = 1;
        public static final int[] VProgressBar_SvgColor = new int[]{2130968586, 2130968587};
    }
}
