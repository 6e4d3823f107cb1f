package com.vivo.health.healthresearch;

/**
 * Final with a private constructor, so the class only holds static constants and cannot be
 * subclassed or instantiated from outside.
 */
public final class R$attr {

    private R$attr() {
    }

    /**
     * 0x7f04000e splits into package byte 0x7f, type byte 0x04 and entry index 0x000e = 14;
     * VToolbar_type is the next entry, 15.
     */
    public static final int VToolbar_title = 0x7f04000e;

    public static final int VToolbar_type = 0x7f04000f;

    public static final int auto_fit_width_size = 0x7f040055;

    /**
     * chat_fill_drawable through chat_yaxis_textSize run from 0x7f0400d2 to 0x7f0400e0 without
     * gaps, fifteen entries that make up the whole R$styleable.LineChatView array in this same
     * order.
     */
    public static final int chat_fill_drawable = 0x7f0400d2;

    public static final int chat_grid_line_color = 0x7f0400d3;

    public static final int chat_path_color = 0x7f0400d4;

    public static final int chat_xaxis_bottom_offset = 0x7f0400d5;

    public static final int chat_xaxis_labelCount = 0x7f0400d6;

    public static final int chat_xaxis_maxNum = 0x7f0400d7;

    public static final int chat_xaxis_minNum = 0x7f0400d8;

    public static final int chat_xaxis_textColor = 0x7f0400d9;

    public static final int chat_xaxis_textSize = 0x7f0400da;

    public static final int chat_xaxis_text_bottom_offset = 0x7f0400db;

    public static final int chat_yaxis_labelCount = 0x7f0400dc;

    public static final int chat_yaxis_maxNum = 0x7f0400dd;

    public static final int chat_yaxis_minNum = 0x7f0400de;

    public static final int chat_yaxis_textColor = 0x7f0400df;

    public static final int chat_yaxis_textSize = 0x7f0400e0;

    /**
     * The seven circle_bar_ attributes, 0x7f040106 to 0x7f04010c, form
     * R$styleable.CircleBarChartView; circle_color and circle_radius follow directly by value but
     * belong to LorenzCurveView instead.
     */
    public static final int circle_bar_center_circle_color = 0x7f040106;

    public static final int circle_bar_circle_color = 0x7f040107;

    public static final int circle_bar_columnar_color = 0x7f040108;

    public static final int circle_bar_columnar_radius = 0x7f040109;

    public static final int circle_bar_columnar_round = 0x7f04010a;

    public static final int circle_bar_text_color = 0x7f04010b;

    public static final int circle_bar_text_size = 0x7f04010c;

    public static final int circle_color = 0x7f04010d;

    public static final int circle_radius = 0x7f04010e;

    /**
     * circle_radius_lorenz_tow (0x7f04010f) sits next to the circle attributes by value, yet it is
     * entry 0 of R$styleable.LorenzTowDimensionalView, so an attribute's value range does not tell
     * which view reads it.
     */
    public static final int circle_radius_lorenz_tow = 0x7f04010f;

    public static final int end_line_color = 0x7f04023d;

    public static final int end_line_width = 0x7f04023e;

    public static final int expand_view_type = 0x7f04024c;

    public static final int item_title = 0x7f040319;

    public static final int item_type = 0x7f04031a;

    public static final int line_color = 0x7f040376;

    public static final int line_color_lorenz_tow = 0x7f040377;

    public static final int line_width = 0x7f040378;

    public static final int line_width_lorenz_tow = 0x7f040379;

    public static final int lorenz_curve_rotation = 0x7f040392;

    public static final int research_id = 0x7f04046a;

    public static final int research_message = 0x7f04046b;

    public static final int research_title = 0x7f04046c;

    public static final int selector_type = 0x7f0404af;

    public static final int show_type_icon = 0x7f0404d3;

    public static final int text_color = 0x7f040580;

    public static final int text_color_lorenz_tow = 0x7f040581;

    public static final int text_size = 0x7f040582;

    public static final int text_size_lorenz_tow = 0x7f040583;

    /**
     * x_angle (0x6ea) is index 10 of LorenzCurveView, while x_line_to_text_space_lorenz_tow
     * (0x6ed), just above it, is index 5 of LorenzTowDimensionalView.
     */
    public static final int x_angle = 0x7f0406ea;

    public static final int x_length = 0x7f0406eb;

    public static final int x_line_to_text_space = 0x7f0406ec;

    public static final int x_line_to_text_space_lorenz_tow = 0x7f0406ed;

    public static final int y_angle = 0x7f0406ee;

    public static final int y_length = 0x7f0406ef;

    public static final int y_line_to_text_space = 0x7f0406f0;

    public static final int y_line_to_text_space_lorenz_tow = 0x7f0406f1;

    public static final int z_angle = 0x7f0406f5;

    public static final int z_length = 0x7f0406f6;

    /**
     * z_line_to_text_space, 0x7f0406f7, is the highest value here and the last of the 19 entries
     * of LorenzCurveView, at index 0x12 = 18.
     */
    public static final int z_line_to_text_space = 0x7f0406f7;
}
