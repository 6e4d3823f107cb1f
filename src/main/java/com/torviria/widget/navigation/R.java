package com.torviria.widget.navigation;

public final class R {
  private R() {}

  public static final class attr {
    public static final int VbottomNavigationStyle = 0x7f040010;

    public static final int backgroundColor = 0x7f040057;

    public static final int badgeRadius = 0x7f040062;

    public static final int badgeTextColor = 0x7f040064;

    public static final int badgeWidePadding = 0x7f040065;

    public static final int badgeWithTextRadius = 0x7f040066;

    public static final int colorOnSecondaryContainer = 0x7f040142;

    public static final int colorOnSurfaceVariant = 0x7f040145;

    public static final int colorSurface = 0x7f040152;

    public static final int elevation = 0x7f04022d;

    public static final int horizontalOffset = 0x7f0402b9;

    public static final int horizontalOffsetWithText = 0x7f0402ba;

    public static final int itemActiveIndicatorStyle = 0x7f0402fc;

    public static final int itemBackground = 0x7f0402fd;

    public static final int itemHorizontalTranslationEnabled = 0x7f040300;

    public static final int itemIconSize = 0x7f040302;

    public static final int itemIconTint = 0x7f040303;

    public static final int itemPaddingBottom = 0x7f040307;

    public static final int itemPaddingTop = 0x7f040308;

    public static final int itemRippleColor = 0x7f040309;

    public static final int itemTextAppearanceActive = 0x7f040315;

    public static final int itemTextAppearanceInactive = 0x7f040316;

    public static final int itemTextColor = 0x7f040317;

    public static final int marginHorizontal = 0x7f0403a5;

    public static final int maxCharacterCount = 0x7f0403ce;

    public static final int number = 0x7f04040e;

    public static final int vAdapterVerticalImmersive = 0x7f0405d4;

    public static final int vAddHorizontalAvoidanceBar = 0x7f0405d5;

    public static final int vAutoTheme = 0x7f0405d8;

    public static final int vIsCardStyle = 0x7f0405e5;

    public static final int vItemNativeID = 0x7f0405ed;

    public static final int vNavigationBlurContentType = 0x7f0405f1;

    public static final int verticalOffset = 0x7f04063d;

    public static final int verticalOffsetWithText = 0x7f04063e;

    public static final int vlineHeight = 0x7f04068a;

    public static final int motionEasingStandard = 0x7f0403ef;

    public static final int motionDurationLong1 = 0x7f0403e5;

    private attr() {}
  }

  public static final class color {
    public static final int design_bottom_navigation_shadow_color = 0x7f060087;

    public static final int torviria_bottomnavigation_view_item_color_rom13_5 = 0x7f0602b8;

    public static final int torviria_bottomnavigation_view_item_color_rom15_0 = 0x7f0602b9;

    public static final int torviria_bottomnavigationview_background_color_cardstyle_rom15_0 = 0x7f0602ba;

    public static final int torviria_bottomnavigationview_background_color_rom13_5 = 0x7f0602bb;

    public static final int torviria_bottomnavigationview_divider_color_rom13_5 = 0x7f0602bc;

    public static final int torviria_bottomnavigationview_divider_color_rom15_0 = 0x7f0602bd;

    public static final int torviria_bottomnavigationview_divider_shadow_color_rom13_5 = 0x7f0602be;

    public static final int torviria_bottomnavigationview_item_badge_color_rom13 = 0x7f0602bf;

    public static final int torviria_bottomnavigationview_item_badge_text_color_rom13 = 0x7f0602c0;

    public static final int torviria_bottomnavigationview_item_normal_text_color_rom13 = 0x7f0602c1;

    public static final int torviria_bottomnavigationview_item_normal_text_color_rom15 = 0x7f0602c2;

    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0600f4;

    public static final int torviria_bottomnavigationview_item_select_text_color_rom13 = 0x7f0602c3;

    public static final int torviria_bottomnavigationview_item_select_text_color_rom15 = 0x7f0602c4;

    private color() {}
  }

  public static final class dimen {
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070082;

    public static final int design_bottom_navigation_active_item_min_width = 0x7f070083;

    public static final int design_bottom_navigation_active_text_size = 0x7f070084;

    public static final int design_bottom_navigation_elevation = 0x7f070085;

    public static final int design_bottom_navigation_height = 0x7f070086;

    public static final int design_bottom_navigation_icon_size = 0x7f070087;

    public static final int design_bottom_navigation_item_max_width = 0x7f070088;

    public static final int design_bottom_navigation_item_min_width = 0x7f070089;

    public static final int design_bottom_navigation_label_padding = 0x7f07008a;

    public static final int design_bottom_navigation_margin = 0x7f07008b;

    public static final int design_bottom_navigation_shadow_height = 0x7f07008c;

    public static final int design_bottom_navigation_text_size = 0x7f07008d;

    public static final int m3_bottom_nav_item_padding_bottom = 0x7f0701a8;

    public static final int m3_bottom_nav_item_padding_top = 0x7f0701a9;

    public static final int mtrl_badge_horizontal_edge_offset = 0x7f07025d;

    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f07025e;

    public static final int mtrl_badge_radius = 0x7f07025f;

    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070260;

    public static final int mtrl_badge_with_text_radius = 0x7f070264;

    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f0702d8;

    public static final int origin_navigation_divider_rom13_5 = 0x7f07032e;

    public static final int origin_navigation_divider_rom15_0 = 0x7f07032f;

    public static final int origin_navigation_item_active_text_size_rom13_5 = 0x7f070330;

    public static final int origin_navigation_item_active_text_size_rom14 = 0x7f070331;

    public static final int origin_navigation_item_badge_radius_with_text_rom13_5 = 0x7f070332;

    public static final int origin_navigation_item_badge_radius_without_text_rom13_5 = 0x7f070333;

    public static final int origin_navigation_item_badge_text_size_rom13_5 = 0x7f070334;

    public static final int origin_navigation_item_inactive_text_size_rom13_5 = 0x7f070335;

    public static final int origin_navigation_item_inactive_text_size_rom14 = 0x7f070336;

    public static final int origin_navigation_item_margin_top_pad_rom14 = 0x7f070337;

    public static final int origin_navigation_item_margin_top_rom14 = 0x7f070338;

    public static final int origin_navigation_item_min_height_rom13_5 = 0x7f070339;

    public static final int origin_navigation_item_text_icon_margin_rom13_5 = 0x7f07033a;

    public static final int origin_navigation_padtablet_margingstart_end_land_rom13_0 = 0x7f07033b;

    public static final int origin_navigation_padtablet_margingstart_end_rom12_0 = 0x7f07033c;

    public static final int origin_navigation_padtablet_margingstart_end_rom13_0 = 0x7f07033d;

    public static final int origin_navigation_tablet_divider_rom13_5 = 0x7f07033e;

    public static final int origin_navigation_tablet_divider_rom15_0 = 0x7f07033f;

    private dimen() {}
  }

  public static final class drawable {
    public static final int mtrl_navigation_bar_item_background = 0x7f08015a;

    private drawable() {}
  }

  public static final class id {
    public static final int tag_nav_badge_animator = 0x7f0903bb;

    public static final int vivo_navigation_bar_item_active_indicator_view = 0x7f0904d0;

    public static final int vivo_navigation_bar_item_icon_container = 0x7f0904d1;

    public static final int vivo_navigation_bar_item_icon_view = 0x7f0904d2;

    public static final int vivo_navigation_bar_item_labels_group = 0x7f0904d3;

    public static final int vivo_navigation_bar_item_large_label_view = 0x7f0904d4;

    public static final int vivo_navigation_bar_item_root = 0x7f0904d5;

    public static final int vivo_navigation_bar_item_small_label_view = 0x7f0904d6;

    private id() {}
  }

  public static final class integer {
    public static final int material_motion_duration_long_1 = 0x7f0a0018;

    private integer() {}
  }

  public static final class layout {
    public static final int torviria_vbottomnavigation_item_rom13_5 = 0x7f0c00cc;

    private layout() {}
  }

  public static final class string {
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11019c;

    public static final int torviria_bottom_navigation_not_selected = 0x7f1101eb;

    private string() {}
  }

  public static final class style {
    public static final int TorviRia_VBottomNavigation_VBadgeDrawable_Style_Rom13_5 = 0x7f120139;

    public static final int TorviRia_VBottomNavigation_VBadgeDrawable_TextApperance_Rom13_5 = 0x7f12013a;

    public static final int Origin_VBottomNavigationView_Pad = 0x7f120135;

    public static final int Style_Vigour_VBottomNavigationView = 0x7f1201b9;

    public static final int Vigour_TextAppearance_Badge = 0x7f12036e;

    public static final int Vigour_TextAppearance_VBottomNavigationView = 0x7f12036f;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Active = 0x7f120370;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Active_Rom13_5 = 0x7f120371;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Active_Rom14_0 = 0x7f120372;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Inactive = 0x7f120373;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Inactive_Rom13_5 = 0x7f120374;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Inactive_Rom14_0 = 0x7f120375;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Material = 0x7f120376;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Material_Rom13_5 = 0x7f120377;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Material_Rom13_5_Active = 0x7f120378;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Material_Rom13_5_Inactive = 0x7f120379;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Material_Rom14 = 0x7f12037a;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Material_Rom14_Active = 0x7f12037b;

    public static final int Vigour_TextAppearance_VBottomNavigationView_Material_Rom14_Inactive = 0x7f12037c;

    private style() {}
  }

  public static final class styleable {
    public static final int[] VBadge = {
      0x7f040057, 0x7f040062, 0x7f040064, 0x7f040065,
      0x7f040066, 0x7f0402b9, 0x7f0402ba, 0x7f0403ce,
      0x7f04040e, 0x7f040607, 0x7f040608, 0x7f040609,
      0x7f04060a, 0x7f04060b, 0x7f04060c, 0x7f04060d,
      0x7f04060e, 0x7f04060f, 0x7f040611, 0x7f040612,
      0x7f040613, 0x7f040614, 0x7f040615, 0x7f040616,
      0x7f04063d, 0x7f04063e
    };

    public static final int VBadge_vbadgeBackgroundColor = 9;

    public static final int VBadge_backgroundColor = 0;

    public static final int VBadge_badgeRadius = 1;

    public static final int VBadge_badgeTextColor = 2;

    public static final int VBadge_badgeWidePadding = 3;

    public static final int VBadge_badgeWithTextRadius = 4;

    public static final int VBadge_horizontalOffset = 5;

    public static final int VBadge_horizontalOffsetWithText = 6;

    public static final int VBadge_maxCharacterCount = 7;

    public static final int VBadge_number = 8;

    public static final int VBadge_vbadgeGravity = 10;

    public static final int VBadge_vbadgeHorizontalOffset = 11;

    public static final int VBadge_vbadgeHorizontalOffsetWithText = 12;

    public static final int VBadge_vbadgeInset = 13;

    public static final int VBadge_vbadgeMaxCharacterCount = 14;

    public static final int VBadge_vbadgeNumber = 15;

    public static final int VBadge_vbadgeOuterAnchorView = 16;

    public static final int VBadge_vbadgeRadius = 17;

    public static final int VBadge_vbadgeTextColor = 18;

    public static final int VBadge_vbadgeTextInset = 19;

    public static final int VBadge_vbadgeVerticalOffset = 20;

    public static final int VBadge_vbadgeVerticalOffsetWithText = 21;

    public static final int VBadge_vbadgeWidePadding = 22;

    public static final int VBadge_vbadgeWithTextRadius = 23;

    public static final int VBadge_verticalOffset = 24;

    public static final int VBadge_verticalOffsetWithText = 25;

    public static final int[] VMaterialTextAppearance = {
      0x010104b6, 0x0101057f, 0x7f04068a
    };

    public static final int VMaterialTextAppearance_android_letterSpacing = 0;

    public static final int VMaterialTextAppearance_android_lineHeight = 1;

    public static final int VMaterialTextAppearance_vlineHeight = 2;

    public static final int[] VNavigationBarActiveIndicator = {
      0x01010155, 0x01010159, 0x010101a5, 0x7f0403a5
    };

    public static final int VNavigationBarActiveIndicator_android_color = 2;

    public static final int VNavigationBarActiveIndicator_android_height = 0;

    public static final int VNavigationBarActiveIndicator_android_width = 1;

    public static final int VNavigationBarActiveIndicator_marginHorizontal = 3;

    public static final int[] VNavigationBarMenuInternal = {
      0x010100d4, 0x7f04022d, 0x7f0402fc, 0x7f0402fd,
      0x7f040302, 0x7f040303, 0x7f040307, 0x7f040308,
      0x7f040309, 0x7f040315, 0x7f040316, 0x7f040317
    };

    public static final int VNavigationBarMenuInternal_android_background = 0;

    public static final int VNavigationBarMenuInternal_elevation = 1;

    public static final int VNavigationBarMenuInternal_itemActiveIndicatorStyle = 2;

    public static final int VNavigationBarMenuInternal_itemBackground = 3;

    public static final int VNavigationBarMenuInternal_itemIconSize = 4;

    public static final int VNavigationBarMenuInternal_itemIconTint = 5;

    public static final int VNavigationBarMenuInternal_itemPaddingBottom = 6;

    public static final int VNavigationBarMenuInternal_itemPaddingTop = 7;

    public static final int VNavigationBarMenuInternal_itemRippleColor = 8;

    public static final int VNavigationBarMenuInternal_itemTextAppearanceActive = 9;

    public static final int VNavigationBarMenuInternal_itemTextAppearanceInactive = 10;

    public static final int VNavigationBarMenuInternal_itemTextColor = 11;

    public static final int[] VNavigationBarView = {
      0x010100d4, 0x01010140, 0x7f04022d, 0x7f0402fc,
      0x7f0402fd, 0x7f040302, 0x7f040303, 0x7f040307,
      0x7f040308, 0x7f040309, 0x7f040315, 0x7f040316,
      0x7f040317, 0x7f0405d4, 0x7f0405d5, 0x7f0405d8,
      0x7f0405e5, 0x7f0405ed, 0x7f0405f1
    };

    public static final int VNavigationBarView_android_background = 0;

    public static final int VNavigationBarView_android_minHeight = 1;

    public static final int VNavigationBarView_elevation = 2;

    public static final int VNavigationBarView_itemActiveIndicatorStyle = 3;

    public static final int VNavigationBarView_itemBackground = 4;

    public static final int VNavigationBarView_itemIconSize = 5;

    public static final int VNavigationBarView_itemIconTint = 6;

    public static final int VNavigationBarView_itemPaddingBottom = 7;

    public static final int VNavigationBarView_itemPaddingTop = 8;

    public static final int VNavigationBarView_itemRippleColor = 9;

    public static final int VNavigationBarView_itemTextAppearanceActive = 10;

    public static final int VNavigationBarView_itemTextAppearanceInactive = 11;

    public static final int VNavigationBarView_itemTextColor = 12;

    public static final int VNavigationBarView_vAdapterVerticalImmersive = 13;

    public static final int VNavigationBarView_vAddHorizontalAvoidanceBar = 14;

    public static final int VNavigationBarView_vAutoTheme = 15;

    public static final int VNavigationBarView_vIsCardStyle = 16;

    public static final int VNavigationBarView_vItemNativeID = 17;

    public static final int VNavigationBarView_vNavigationBlurContentType = 18;

    public static final int[] VNavigationTextAppearance = {
      0x01010095, 0x01010096, 0x01010097, 0x01010098,
      0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
      0x01010163, 0x01010164, 0x0101038c, 0x010103ac,
      0x010104b6, 0x01010585
    };

    public static final int VNavigationTextAppearance_android_fontFamily = 11;

    public static final int VNavigationTextAppearance_android_letterSpacing = 12;

    public static final int VNavigationTextAppearance_android_shadowColor = 6;

    public static final int VNavigationTextAppearance_android_shadowDx = 7;

    public static final int VNavigationTextAppearance_android_shadowDy = 8;

    public static final int VNavigationTextAppearance_android_shadowRadius = 9;

    public static final int VNavigationTextAppearance_android_textAllCaps = 10;

    public static final int VNavigationTextAppearance_android_textColor = 3;

    public static final int VNavigationTextAppearance_android_textColorHint = 4;

    public static final int VNavigationTextAppearance_android_textColorLink = 5;

    public static final int VNavigationTextAppearance_android_textFontWeight = 13;

    public static final int VNavigationTextAppearance_android_textSize = 0;

    public static final int VNavigationTextAppearance_android_textStyle = 2;

    public static final int VNavigationTextAppearance_android_typeface = 1;

    private styleable() {}
  }
}
