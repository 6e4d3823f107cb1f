/*
 * Pairs each custom view's attribute set with index constants for reading a TypedArray. A view
 * passes an int[] such as LorenzCurveView to Context.obtainStyledAttributes, gets back a
 * TypedArray with one slot per array element in the same order, reads slots through constants like
 * LorenzCurveView_line_color, and must call recycle() when done. Each array holds R$attr ids in
 * ascending order, and each index constant equals the position of its attribute in the matching
 * array.
 */
package com.vivo.health.healthresearch;

/**
 * Values here are small indexes and int arrays; only the array elements are resource ids.
 */
public final class R$styleable {

    private R$styleable() {
    }

    /**
     * Indexes restart at 0 for each view, so CircleBarChartView_circle_bar_center_circle_color and
     * LineChatView_chat_fill_drawable are both 0; an index is meaningful only with the TypedArray
     * built from its own array.
     */
    public static final int CircleBarChartView_circle_bar_center_circle_color = 0x00000000;

    public static final int CircleBarChartView_circle_bar_circle_color = 0x00000001;

    public static final int CircleBarChartView_circle_bar_columnar_color = 0x00000002;

    public static final int CircleBarChartView_circle_bar_columnar_radius = 0x00000003;

    public static final int CircleBarChartView_circle_bar_columnar_round = 0x00000004;

    public static final int CircleBarChartView_circle_bar_text_color = 0x00000005;

    public static final int CircleBarChartView_circle_bar_text_size = 0x00000006;

    /**
     * LineChatView indexes run from 0 to 0x0e = 14; for example LineChatView_chat_xaxis_labelCount
     * is 4, and LineChatView[4] is 0x7f0400d6, which is R$attr.chat_xaxis_labelCount.
     */
    public static final int LineChatView_chat_fill_drawable = 0x00000000;

    public static final int LineChatView_chat_grid_line_color = 0x00000001;

    public static final int LineChatView_chat_path_color = 0x00000002;

    public static final int LineChatView_chat_xaxis_bottom_offset = 0x00000003;

    public static final int LineChatView_chat_xaxis_labelCount = 0x00000004;

    public static final int LineChatView_chat_xaxis_maxNum = 0x00000005;

    public static final int LineChatView_chat_xaxis_minNum = 0x00000006;

    public static final int LineChatView_chat_xaxis_textColor = 0x00000007;

    public static final int LineChatView_chat_xaxis_textSize = 0x00000008;

    public static final int LineChatView_chat_xaxis_text_bottom_offset = 0x00000009;

    public static final int LineChatView_chat_yaxis_labelCount = 0x0000000a;

    public static final int LineChatView_chat_yaxis_maxNum = 0x0000000b;

    public static final int LineChatView_chat_yaxis_minNum = 0x0000000c;

    public static final int LineChatView_chat_yaxis_textColor = 0x0000000d;

    public static final int LineChatView_chat_yaxis_textSize = 0x0000000e;

    /**
     * LorenzCurveView indexes reach 0x12 = 18; index 0 is auto_fit_width_size, whose attr id
     * 0x7f040055 is the smallest in that array.
     */
    public static final int LorenzCurveView_auto_fit_width_size = 0x00000000;

    public static final int LorenzCurveView_circle_color = 0x00000001;

    public static final int LorenzCurveView_circle_radius = 0x00000002;

    public static final int LorenzCurveView_end_line_color = 0x00000003;

    public static final int LorenzCurveView_end_line_width = 0x00000004;

    public static final int LorenzCurveView_line_color = 0x00000005;

    public static final int LorenzCurveView_line_width = 0x00000006;

    public static final int LorenzCurveView_lorenz_curve_rotation = 0x00000007;

    public static final int LorenzCurveView_text_color = 0x00000008;

    public static final int LorenzCurveView_text_size = 0x00000009;

    public static final int LorenzCurveView_x_angle = 0x0000000a;

    public static final int LorenzCurveView_x_length = 0x0000000b;

    public static final int LorenzCurveView_x_line_to_text_space = 0x0000000c;

    public static final int LorenzCurveView_y_angle = 0x0000000d;

    public static final int LorenzCurveView_y_length = 0x0000000e;

    public static final int LorenzCurveView_y_line_to_text_space = 0x0000000f;

    public static final int LorenzCurveView_z_angle = 0x00000010;

    public static final int LorenzCurveView_z_length = 0x00000011;

    public static final int LorenzCurveView_z_line_to_text_space = 0x00000012;

    /**
     * LorenzTowDimensionalView has its own _lorenz_tow attributes, so its line color is index 1 of
     * its array while LorenzCurveView_line_color is index 5 of the other; using one view's index
     * on the other's TypedArray reads a different attribute.
     */
    public static final int LorenzTowDimensionalView_circle_radius_lorenz_tow = 0x00000000;

    public static final int LorenzTowDimensionalView_line_color_lorenz_tow = 0x00000001;

    public static final int LorenzTowDimensionalView_line_width_lorenz_tow = 0x00000002;

    public static final int LorenzTowDimensionalView_text_color_lorenz_tow = 0x00000003;

    public static final int LorenzTowDimensionalView_text_size_lorenz_tow = 0x00000004;

    public static final int LorenzTowDimensionalView_x_line_to_text_space_lorenz_tow = 0x00000005;

    public static final int LorenzTowDimensionalView_y_line_to_text_space_lorenz_tow = 0x00000006;

    /**
     * ResearchCardView indexes 0 to 2 map to research_id, research_message and research_title in
     * that order.
     */
    public static final int ResearchCardView_research_id = 0x00000000;

    public static final int ResearchCardView_research_message = 0x00000001;

    public static final int ResearchCardView_research_title = 0x00000002;

    /**
     * RiskLevelSelector and RunningExpandView each have one attribute, read at index 0.
     */
    public static final int RiskLevelSelector_selector_type = 0x00000000;

    public static final int RunningExpandView_expand_view_type = 0x00000000;

    /**
     * SubtitleItemView_show_type_icon is index 2 although its attr id 0x7f0404d3 is far from
     * item_title and item_type (0x319, 0x31a); the position in the array, not the size of the id
     * gap, sets the index.
     */
    public static final int SubtitleItemView_item_title = 0x00000000;

    public static final int SubtitleItemView_item_type = 0x00000001;

    public static final int SubtitleItemView_show_type_icon = 0x00000002;

    /**
     * VToolBarAttrs_VToolbar_title and VToolBarAttrs_VToolbar_type are indexes 0 and 1 over the
     * two lowest attr ids, 0x7f04000e and 0x7f04000f.
     */
    public static final int VToolBarAttrs_VToolbar_title = 0x00000000;

    public static final int VToolBarAttrs_VToolbar_type = 0x00000001;

    /**
     * Seven consecutive attr ids; obtainStyledAttributes with this array returns a TypedArray of
     * length 7 indexed by the CircleBarChartView_ constants.
     */
    public static final int[] CircleBarChartView = {
            0x7f040106, 0x7f040107, 0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f04010c
    };
    /**
     * Fifteen ids; a typed getter such as getColor(index, default) with a LineChatView_ index
     * returns the supplied default when the layout and style did not set that attribute.
     */
    public static final int[] LineChatView = {
            0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8,
            0x7f0400d9, 0x7f0400da, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df,
            0x7f0400e0
    };
    /**
     * Nineteen ids, not consecutive: 0x7f040376 and 0x7f040378 skip 0x7f040377, which is index 1
     * of LorenzTowDimensionalView.
     */
    public static final int[] LorenzCurveView = {
            0x7f040055, 0x7f04010d, 0x7f04010e, 0x7f04023d, 0x7f04023e, 0x7f040376,
            0x7f040378, 0x7f040392, 0x7f040580, 0x7f040582, 0x7f0406ea, 0x7f0406eb,
            0x7f0406ec, 0x7f0406ee, 0x7f0406ef, 0x7f0406f0, 0x7f0406f5, 0x7f0406f6,
            0x7f0406f7
    };
    /**
     * Seven ids whose attributes all carry the _lorenz_tow suffix, from 0x7f04010f to 0x7f0406f1.
     */
    public static final int[] LorenzTowDimensionalView = {
            0x7f04010f, 0x7f040377, 0x7f040379, 0x7f040581, 0x7f040583, 0x7f0406ed, 0x7f0406f1
    };
    /**
     * Three consecutive ids, 0x7f04046a to 0x7f04046c.
     */
    public static final int[] ResearchCardView = {
            0x7f04046a, 0x7f04046b, 0x7f04046c
    };
    public static final int[] RiskLevelSelector = {
            0x7f0404af
    };
    public static final int[] RunningExpandView = {
            0x7f04024c
    };
    /**
     * Three ids in ascending order, so show_type_icon's id 0x7f0404d3 comes last despite the gap
     * after 0x7f04031a.
     */
    public static final int[] SubtitleItemView = {
            0x7f040319, 0x7f04031a, 0x7f0404d3
    };
    public static final int[] VToolBarAttrs = {
            0x7f04000e, 0x7f04000f
    };
}
