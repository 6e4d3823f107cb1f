/*
 * Lists ids of color resources (type byte 0x06) for lookups such as ContextCompat.getColor or
 * Resources.getColor, which return the packed ARGB int for the current theme and configuration. An
 * id and a color are different ints: a field's value here is not the color, and passing it
 * straight to Paint.setColor or View.setBackgroundColor paints with the id's bits instead of the
 * resource's color.
 */
package com.vivo.health.healthresearch;

/**
 * Final with a private constructor; only the static ids are meant to be read.
 */
public final class R$color {

    private R$color() {
    }

    /**
     * background_color is entry 0x31 = 49; the entries do not start at zero and are not dense,
     * since black, listed next, is 0x37.
     */
    public static final int background_color = 0x7f060031;

    public static final int black = 0x7f060037;

    public static final int chart_line_color = 0x7f060044;

    public static final int chart_text_color = 0x7f060045;

    public static final int chat1 = 0x7f060046;

    /**
     * Hex digits in names such as color_0F77FF are part of the name only; the field holds the id
     * 0x7f060048, and the shown color comes from the resource it names.
     */
    public static final int color_0F77FF = 0x7f060048;

    public static final int color_0a000000 = 0x7f060049;

    public static final int color_0d000000 = 0x7f06004a;

    public static final int color_14000000 = 0x7f06004b;

    public static final int color_1A1A1A = 0x7f06004c;

    public static final int color_1b000000 = 0x7f06004d;

    public static final int color_26D8D8D8 = 0x7f06004e;

    public static final int color_2785FF = 0x7f06004f;

    public static final int color_40000000 = 0x7f060050;

    public static final int color_4d000000 = 0x7f060051;

    public static final int color_59000000 = 0x7f060052;

    public static final int color_78000000 = 0x7f060053;

    public static final int color_929292 = 0x7f060054;

    public static final int color_D8D8D8 = 0x7f060055;

    public static final int color_a6000000 = 0x7f060056;

    /**
     * color_atrial_fibrillation lies between color_a6000000 (0x56) and color_cc000000 (0x58), so
     * in this block value order follows listing order.
     */
    public static final int color_atrial_fibrillation = 0x7f060057;

    public static final int color_cc000000 = 0x7f060058;

    public static final int color_day_week_month_default_state = 0x7f060059;

    public static final int color_day_week_month_switch_state = 0x7f06005a;

    public static final int color_divider = 0x7f06005b;

    public static final int color_e6000000 = 0x7f06005c;

    public static final int color_ff00B3BF = 0x7f06005d;

    public static final int color_ff0F77FF = 0x7f06005e;

    public static final int color_ff1C1C1C = 0x7f06005f;

    public static final int color_ff282828 = 0x7f060060;

    public static final int color_ff28C785 = 0x7f060061;

    public static final int color_ff32BF55 = 0x7f060062;

    public static final int color_ff333333 = 0x7f060063;

    public static final int color_ff38C797 = 0x7f060064;

    public static final int color_ff456FFF = 0x7f060065;

    public static final int color_ff549CFE = 0x7f060066;

    public static final int color_ff5D5D5D = 0x7f060067;

    public static final int color_ff6FADFF = 0x7f060068;

    public static final int color_ff878787 = 0x7f060069;

    public static final int color_ff929292 = 0x7f06006a;

    public static final int color_ff999999 = 0x7f06006b;

    public static final int color_ffA6A6A6 = 0x7f06006c;

    public static final int color_ffB2B2B2 = 0x7f06006d;

    public static final int color_ffB8B8B8 = 0x7f06006e;

    public static final int color_ffE9E9E9 = 0x7f06006f;

    public static final int color_ffF2F2F2 = 0x7f060070;

    public static final int color_ffF47C7C = 0x7f060071;

    public static final int color_ffF8F8F8 = 0x7f060072;

    public static final int color_ffFA5A55 = 0x7f060073;

    public static final int color_ffFF3636 = 0x7f060074;

    public static final int color_ffFF7937 = 0x7f060075;

    public static final int color_ffFF9C12 = 0x7f060076;

    public static final int color_ffFFA629 = 0x7f060077;

    public static final int color_ffFFFFFF = 0x7f060078;

    public static final int color_fff5f5f5 = 0x7f060079;

    /**
     * The state colors come in pairs with a _bg partner one entry higher: high 0x7a and 0x7b, low
     * 0x7c and 0x7d, mid 0x7f and 0x80.
     */
    public static final int color_high_state = 0x7f06007a;

    public static final int color_high_state_bg = 0x7f06007b;

    public static final int color_low_state = 0x7f06007c;

    public static final int color_low_state_bg = 0x7f06007d;

    public static final int color_match_speed = 0x7f06007e;

    public static final int color_mid_state = 0x7f06007f;

    public static final int color_mid_state_bg = 0x7f060080;

    public static final int color_normal = 0x7f060081;

    public static final int color_normal_week_and_month = 0x7f060082;

    public static final int color_premature_beat = 0x7f060083;

    /**
     * gradient_color_28C785 restarts at 0x7f0600b8, 0x35 = 53 above color_premature_beat (0x83),
     * so ids cannot be reached by counting from a neighbouring field.
     */
    public static final int gradient_color_28C785 = 0x7f0600b8;

    public static final int gradient_color_32BF55 = 0x7f0600b9;

    public static final int gradient_color_456FFF = 0x7f0600ba;

    public static final int gradient_color_FA5A55 = 0x7f0600bb;

    public static final int gradient_color_FF7937 = 0x7f0600bc;

    public static final int gradient_color_FF9C12 = 0x7f0600bd;

    public static final int list_item_select_color = 0x7f0600c6;

    public static final int lorenz_color_blue = 0x7f0600cb;

    public static final int lorenz_color_red = 0x7f0600cc;

    public static final int lorenz_color_yellow = 0x7f0600cd;

    /**
     * purple_200, 0x7f0603f5, opens a block far above lorenz_color_yellow (0x7f0600cd); comparing
     * two color ids as ints says nothing about how the colors relate.
     */
    public static final int purple_200 = 0x7f0603f5;

    public static final int purple_500 = 0x7f0603f6;

    public static final int purple_700 = 0x7f0603f7;

    public static final int select_color = 0x7f060400;

    /**
     * select_color_less_os5 (0x401) is the entry right after select_color (0x400); nothing in this
     * class picks one over the other, so the caller decides.
     */
    public static final int select_color_less_os5 = 0x7f060401;

    public static final int teal_200 = 0x7f060409;

    public static final int teal_700 = 0x7f06040a;

    public static final int transparent = 0x7f06041b;

    public static final int unselect_color = 0x7f06041c;

    public static final int vertical_amplitude = 0x7f06041f;

    /**
     * white, 0x7f060484, is the largest id in this class, while black (0x37) is among the
     * smallest, so id order follows no color order.
     */
    public static final int white = 0x7f060484;
}
