/*
 * Declares ids of dimension resources (type byte 0x07) that views resolve through Resources:
 * getDimension gives a float in pixels, getDimensionPixelSize an int rounded to whole pixels,
 * getDimensionPixelOffset an int truncated toward zero. The ids come in name groups: five chart_
 * and circle_ entries, a long dp_ series, eight fontWidget_ entries and an sp_ series. Number
 * fragments in the names are only part of the names; the sizes live in the resources, and the
 * value of each field here is an id, not a size.
 */
package com.vivo.health.healthresearch;

/**
 * Final with a private constructor, so code reads the constants statically and never creates an
 * instance.
 */
public final class R$dimen {

    private R$dimen() {
    }

    /**
     * chart_line_width through circle_size take consecutive values 0x7f07006f to 0x7f070073, five
     * entries in listing order.
     */
    public static final int chart_line_width = 0x7f07006f;

    public static final int chart_text_size = 0x7f070070;

    public static final int chart_xtext_margin_line = 0x7f070071;

    public static final int chart_xtext_padding = 0x7f070072;

    public static final int circle_size = 0x7f070073;

    /**
     * dp_0 is 0x7f0700b3, entry 179, which is 0x40 = 64 above circle_size; ids are not contiguous
     * across name groups.
     */
    public static final int dp_0 = 0x7f0700b3;

    /**
     * dp_0_33 (0xb4) lies between dp_0 (0xb3) and dp_1 (0xb5) in value as well as in the listing.
     */
    public static final int dp_0_33 = 0x7f0700b4;

    public static final int dp_1 = 0x7f0700b5;

    /**
     * dp_10 (0xb6) directly follows dp_1 (0xb5), and dp_100 and dp_1000 follow at 0xb7 and 0xb8,
     * so values do not follow the number in the name: dp_10 is below dp_2 (0xf1).
     */
    public static final int dp_10 = 0x7f0700b6;

    public static final int dp_100 = 0x7f0700b7;

    public static final int dp_1000 = 0x7f0700b8;

    public static final int dp_103 = 0x7f0700b9;

    public static final int dp_104 = 0x7f0700ba;

    public static final int dp_105 = 0x7f0700bb;

    public static final int dp_106 = 0x7f0700bc;

    public static final int dp_108 = 0x7f0700bd;

    public static final int dp_109 = 0x7f0700be;

    public static final int dp_11 = 0x7f0700bf;

    public static final int dp_110 = 0x7f0700c0;

    public static final int dp_112 = 0x7f0700c1;

    public static final int dp_113 = 0x7f0700c2;

    public static final int dp_114 = 0x7f0700c3;

    public static final int dp_115 = 0x7f0700c4;

    public static final int dp_117 = 0x7f0700c5;

    public static final int dp_118 = 0x7f0700c6;

    public static final int dp_119 = 0x7f0700c7;

    public static final int dp_12 = 0x7f0700c8;

    public static final int dp_120 = 0x7f0700c9;

    public static final int dp_121 = 0x7f0700ca;

    public static final int dp_122 = 0x7f0700cb;

    public static final int dp_124 = 0x7f0700cc;

    public static final int dp_125 = 0x7f0700cd;

    public static final int dp_126 = 0x7f0700ce;

    public static final int dp_128 = 0x7f0700cf;

    public static final int dp_13 = 0x7f0700d0;

    public static final int dp_130 = 0x7f0700d1;

    public static final int dp_132 = 0x7f0700d2;

    public static final int dp_136 = 0x7f0700d3;

    public static final int dp_137 = 0x7f0700d4;

    public static final int dp_138 = 0x7f0700d5;

    public static final int dp_14 = 0x7f0700d6;

    public static final int dp_140 = 0x7f0700d7;

    public static final int dp_144 = 0x7f0700d8;

    public static final int dp_145 = 0x7f0700d9;

    public static final int dp_146 = 0x7f0700da;

    public static final int dp_148 = 0x7f0700db;

    public static final int dp_15 = 0x7f0700dc;

    public static final int dp_150 = 0x7f0700dd;

    public static final int dp_154 = 0x7f0700de;

    public static final int dp_158 = 0x7f0700df;

    public static final int dp_16 = 0x7f0700e0;

    public static final int dp_160 = 0x7f0700e1;

    public static final int dp_165 = 0x7f0700e2;

    public static final int dp_168 = 0x7f0700e3;

    public static final int dp_17 = 0x7f0700e4;

    public static final int dp_170 = 0x7f0700e5;

    public static final int dp_175 = 0x7f0700e6;

    public static final int dp_177 = 0x7f0700e7;

    public static final int dp_18 = 0x7f0700e8;

    public static final int dp_180 = 0x7f0700e9;

    public static final int dp_182 = 0x7f0700ea;

    public static final int dp_185 = 0x7f0700eb;

    public static final int dp_187 = 0x7f0700ec;

    public static final int dp_19 = 0x7f0700ed;

    public static final int dp_190 = 0x7f0700ee;

    public static final int dp_193 = 0x7f0700ef;

    public static final int dp_196 = 0x7f0700f0;

    /**
     * dp_2 is 0x7f0700f1, dp_2_5 is 0xf2 and dp_20 is 0xf3; dp_2_5 is declared much further down,
     * so declaration order and value order differ.
     */
    public static final int dp_2 = 0x7f0700f1;

    public static final int dp_20 = 0x7f0700f3;

    public static final int dp_200 = 0x7f0700f4;

    public static final int dp_205 = 0x7f0700f5;

    public static final int dp_21 = 0x7f0700f6;

    public static final int dp_211 = 0x7f0700f7;

    public static final int dp_22 = 0x7f0700f8;

    public static final int dp_220 = 0x7f0700fa;

    public static final int dp_225 = 0x7f0700fb;

    /**
     * dp_22_5 is listed after dp_225 (0xfb) yet holds 0xf9, between dp_22 (0xf8) and dp_220
     * (0xfa); code that walks these constants by listing position would put it out of value order.
     */
    public static final int dp_22_5 = 0x7f0700f9;

    public static final int dp_23 = 0x7f0700fc;

    public static final int dp_230 = 0x7f0700fd;

    public static final int dp_231 = 0x7f0700fe;

    public static final int dp_232 = 0x7f0700ff;

    public static final int dp_234 = 0x7f070100;

    public static final int dp_24 = 0x7f070101;

    public static final int dp_240 = 0x7f070102;

    public static final int dp_247 = 0x7f070103;

    public static final int dp_248 = 0x7f070104;

    public static final int dp_25 = 0x7f070105;

    public static final int dp_250 = 0x7f070106;

    public static final int dp_252 = 0x7f070107;

    public static final int dp_257 = 0x7f070108;

    public static final int dp_259 = 0x7f070109;

    public static final int dp_26 = 0x7f07010a;

    public static final int dp_260 = 0x7f07010b;

    public static final int dp_264 = 0x7f07010c;

    public static final int dp_265 = 0x7f07010d;

    public static final int dp_27 = 0x7f07010e;

    public static final int dp_270 = 0x7f07010f;

    public static final int dp_275 = 0x7f070110;

    public static final int dp_28 = 0x7f070111;

    public static final int dp_280 = 0x7f070112;

    public static final int dp_285 = 0x7f070113;

    public static final int dp_29 = 0x7f070114;

    public static final int dp_290 = 0x7f070115;

    public static final int dp_292 = 0x7f070116;

    public static final int dp_296 = 0x7f070117;

    public static final int dp_2_5 = 0x7f0700f2;

    public static final int dp_3 = 0x7f070118;

    public static final int dp_30 = 0x7f070119;

    public static final int dp_300 = 0x7f07011a;

    public static final int dp_304 = 0x7f07011b;

    public static final int dp_306 = 0x7f07011c;

    public static final int dp_310 = 0x7f07011d;

    public static final int dp_312 = 0x7f07011e;

    public static final int dp_32 = 0x7f07011f;

    public static final int dp_320 = 0x7f070120;

    public static final int dp_325 = 0x7f070121;

    public static final int dp_328 = 0x7f070122;

    public static final int dp_33 = 0x7f070123;

    public static final int dp_330 = 0x7f070124;

    public static final int dp_34 = 0x7f070125;

    public static final int dp_35 = 0x7f070126;

    public static final int dp_350 = 0x7f070127;

    public static final int dp_36 = 0x7f070128;

    public static final int dp_37 = 0x7f070129;

    public static final int dp_38 = 0x7f07012a;

    public static final int dp_380 = 0x7f07012b;

    public static final int dp_39 = 0x7f07012c;

    public static final int dp_390 = 0x7f07012d;

    /**
     * dp_4 is 0x7f07012e, entry 302, followed by dp_40 at 0x12f and dp_400 at 0x130, the same
     * pattern as dp_1, dp_10 and dp_100.
     */
    public static final int dp_4 = 0x7f07012e;

    public static final int dp_40 = 0x7f07012f;

    public static final int dp_400 = 0x7f070130;

    public static final int dp_42 = 0x7f070131;

    public static final int dp_420 = 0x7f070132;

    public static final int dp_43 = 0x7f070133;

    public static final int dp_44 = 0x7f070134;

    public static final int dp_45 = 0x7f070135;

    public static final int dp_46 = 0x7f070136;

    public static final int dp_48 = 0x7f070137;

    public static final int dp_5 = 0x7f070138;

    public static final int dp_50 = 0x7f070139;

    public static final int dp_500 = 0x7f07013a;

    public static final int dp_52 = 0x7f07013b;

    public static final int dp_53 = 0x7f07013c;

    public static final int dp_54 = 0x7f07013d;

    public static final int dp_542 = 0x7f07013e;

    public static final int dp_55 = 0x7f07013f;

    public static final int dp_550 = 0x7f070140;

    public static final int dp_56 = 0x7f070141;

    public static final int dp_57 = 0x7f070142;

    public static final int dp_58 = 0x7f070143;

    public static final int dp_59 = 0x7f070144;

    public static final int dp_6 = 0x7f070145;

    public static final int dp_60 = 0x7f070146;

    public static final int dp_600 = 0x7f070147;

    public static final int dp_62 = 0x7f070148;

    /**
     * dp_62_63 (0x149) sits between dp_62 (0x148) and dp_63 (0x14a) by value.
     */
    public static final int dp_62_63 = 0x7f070149;

    public static final int dp_63 = 0x7f07014a;

    public static final int dp_64 = 0x7f07014b;

    public static final int dp_645 = 0x7f07014c;

    public static final int dp_65 = 0x7f07014d;

    public static final int dp_654 = 0x7f07014e;

    public static final int dp_66 = 0x7f07014f;

    public static final int dp_67 = 0x7f070150;

    public static final int dp_68 = 0x7f070151;

    public static final int dp_7 = 0x7f070152;

    public static final int dp_70 = 0x7f070153;

    public static final int dp_700 = 0x7f070154;

    public static final int dp_72 = 0x7f070155;

    public static final int dp_73 = 0x7f070156;

    public static final int dp_74 = 0x7f070157;

    public static final int dp_75 = 0x7f070158;

    public static final int dp_76 = 0x7f070159;

    public static final int dp_77 = 0x7f07015a;

    public static final int dp_8 = 0x7f07015b;

    public static final int dp_80 = 0x7f07015c;

    public static final int dp_82 = 0x7f07015d;

    public static final int dp_83 = 0x7f07015e;

    public static final int dp_84 = 0x7f07015f;

    public static final int dp_85 = 0x7f070160;

    public static final int dp_86 = 0x7f070161;

    public static final int dp_87 = 0x7f070162;

    public static final int dp_88 = 0x7f070163;

    /**
     * dp_9 (0x164) precedes dp_90 through dp_99 (0x165 to 0x16c); dp_99 ends the dp_ series, so
     * dp_ ids span 0xb3 to 0x16c.
     */
    public static final int dp_9 = 0x7f070164;

    public static final int dp_90 = 0x7f070165;

    public static final int dp_92 = 0x7f070166;

    public static final int dp_93 = 0x7f070167;

    public static final int dp_94 = 0x7f070168;

    public static final int dp_95 = 0x7f070169;

    public static final int dp_96 = 0x7f07016a;

    public static final int dp_98 = 0x7f07016b;

    public static final int dp_99 = 0x7f07016c;

    /**
     * fontWidget_100 to fontWidget_800 occupy 0x171 to 0x178 consecutively; values 0x16d to 0x170
     * after dp_99 belong to no field here.
     */
    public static final int fontWidget_100 = 0x7f070171;

    public static final int fontWidget_200 = 0x7f070172;

    public static final int fontWidget_300 = 0x7f070173;

    public static final int fontWidget_400 = 0x7f070174;

    public static final int fontWidget_500 = 0x7f070175;

    public static final int fontWidget_600 = 0x7f070176;

    public static final int fontWidget_700 = 0x7f070177;

    public static final int fontWidget_800 = 0x7f070178;

    /**
     * sp_10 starts at 0x7f070670, far above fontWidget_800 (0x178); the sp_ ids then run
     * consecutively.
     */
    public static final int sp_10 = 0x7f070670;

    public static final int sp_11 = 0x7f070671;

    public static final int sp_12 = 0x7f070672;

    public static final int sp_13 = 0x7f070673;

    public static final int sp_14 = 0x7f070674;

    public static final int sp_15 = 0x7f070675;

    public static final int sp_16 = 0x7f070676;

    public static final int sp_17 = 0x7f070677;

    public static final int sp_18 = 0x7f070678;

    public static final int sp_20 = 0x7f070679;

    public static final int sp_21 = 0x7f07067a;

    public static final int sp_22 = 0x7f07067b;

    public static final int sp_24 = 0x7f07067c;

    public static final int sp_25 = 0x7f07067d;

    public static final int sp_28 = 0x7f07067e;

    public static final int sp_30 = 0x7f07067f;

    public static final int sp_35 = 0x7f070680;

    public static final int sp_36 = 0x7f070681;

    public static final int sp_44 = 0x7f070682;

    /**
     * sp_6 at 0x683 follows sp_44 (0x682), so within sp_ the id order is not the order of the
     * numbers in the names.
     */
    public static final int sp_6 = 0x7f070683;
}
