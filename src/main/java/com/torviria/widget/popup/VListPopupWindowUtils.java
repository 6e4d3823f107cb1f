/*
 * Maps a ROM version, a device type and a few style flags to the resources that style a list popup
 * menu: offsets, colors, shadow, dividers, item sizes and corner radius. Every method is static
 * and keeps no state, so each call stands alone. Some methods return raw resource ids for the
 * caller to resolve. Others resolve through DrawableUtils and return a pixel size or color value,
 * and the shadow methods return literal numbers, so check the return kind before changing a call
 * site. Version gates differ between methods: some use RomVersionUtils.isRom13, some compare with
 * 15, and one compares with 14.
 */
package com.torviria.widget.popup;

import android.content.Context;

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.responsive.ResponsiveState;

public class VListPopupWindowUtils extends VListPopupWindowBaseUtils {
    /**
     * VLinearMenuView下拉默认偏移资源值，顺序为{水平，垂直}
     */
    public static int[] getDefaultOffsetResIdVLinearMenuView(Context context, float romVersion, int mode) {
        // Returns the same horizontal-then-vertical pair of dimension resource ids whatever
        // context, romVersion or mode is passed; the caller resolves them to pixels.
        return new int[]{R.dimen.torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5,
            R.dimen.torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5};
    }

    /**
     * VToolbar下拉默认偏移资源值，顺序为{水平，垂直}
     */
    public static int[] getDefaultOffsetResIdVToolbar(Context context, float romVersion) {
        // As in the linear-menu variant, the pair is the same for every argument and comes back as
        // ids, not pixels, in {horizontal, vertical} order.
        return new int[]{R.dimen.torviria_vlistpopupwindow_default_dropdown_offsethor_vtoolbar_rom13_5,
            R.dimen.torviria_vlistpopupwindow_default_dropdown_offsetver_vtoolbar_rom13_5};
    }

    /**
     * Resolves the pressed-item selector color. The ROM 13 selector is chosen when isRom13 holds
     * or when hasInitColor is true; only a non-ROM-13 version with hasInitColor false gets the ROM
     * 15 no-global-theme selector.
     */
    public static int getItemClickBackground(Context context, float romVersion, boolean hasInitColor) {
        int selectId;
        if (RomVersionUtils.isRom13(romVersion) || hasInitColor) {
            selectId = R.color.torviria_vlistpopupwindow_item_background_selector_color_rom13_0;
        } else {
            selectId = R.color.torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0;
        }
        return DrawableUtils.getColor(context, selectId);
    }

    /**
     * 弹出菜单时锚点view是否设为选中状态
     */
    public static boolean romMergeAnchorViewSelectedWhenPop(Context context, float romVersion) {
        // Returns true whatever the context or version.
        return true;
    }

    /**
     * 菜单背景颜色资源值
     */
    public static int romMergeBackground_bgColorResId(Context context, float romVersion) {
        // Returns an id, not a color, so the caller must resolve it. The ROM 15 background covers
        // every version for which isRom13 is false.
        if (RomVersionUtils.isRom13(romVersion)) {
            return R.color.torviria_vlistpopupwindow_menu_background_rom13_0;
        } else {
            return R.color.torviria_vlistpopupwindow_menu_background_rom15_0;
        }
    }

    /**
     * 四边阴影提起高度值
     */
    public static int romMergeBackground_shadowElevation(Context context, float romVersion) {
        if (RomVersionUtils.isRom13(romVersion)) {
            // These are literal values, not dimension resources, so nothing in this method scales
            // them by screen density.
            return 208;
        } else {
            return 288;
        }
    }

    /**
     * 四边阴影颜色值
     */
    public static int romMergeBackground_shadowColor(Context context, float romVersion) {
        // Starts from the ROM 13 shadow color and switches only when isRom13 is false. Unlike the
        // background method, this one returns the resolved color value rather than an id.
        int colorResId = R.color.torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0;
        if (!RomVersionUtils.isRom13(romVersion)) {
            colorResId = R.color.torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0;
        }
        return DrawableUtils.getColor(context, colorResId);
    }

    /**
     * 四边阴影灯光透明度值
     */
    public static float[] romMergeBackground_shadowLightAlpha(Context context, float romVersion) {
        // A new two-element array is built on each call. The first entry is 0 in both branches;
        // only the second differs, 0.13 versus 0.2.
        float[] lightAlpha = new float[2];
        if (RomVersionUtils.isRom13(romVersion)) {
            lightAlpha[0] = 0f;
            lightAlpha[1] = 0.13f;
        } else {
            lightAlpha[0] = 0f;
            lightAlpha[1] = 0.2f;
        }
        return lightAlpha;
    }

    /**
     * 菜单分割线左右边距，顺序为{左，右}
     */
    public static int[] romMergeItemDividerMarginStartEnd(Context context, float romVersion) {
        int dimenStart = R.dimen.torviria_vlistpopupwindow_item_divider_margin_start_rom13_5;
        int dimenEnd = R.dimen.torviria_vlistpopupwindow_item_divider_margin_end_rom13_5;
        // The gate is a plain comparison: 14.5 keeps the ROM 13.5 margins, while 15.0 and higher
        // switch both. Both ids are resolved to pixel sizes, start first.
        if (romVersion >= 15) {
            dimenStart = R.dimen.torviria_vlistpopupwindow_item_divider_margin_start_rom15_0;
            dimenEnd = R.dimen.torviria_vlistpopupwindow_item_divider_margin_end_rom15_0;
        }
        return new int[]{
            DrawableUtils.getDimensionPixelSize(context, dimenStart),
            DrawableUtils.getDimensionPixelSize(context, dimenEnd)};
    }

    /**
     * 菜单每项高度最小值、每项顶部间距、每项底部间距，
     * 顺序为{高度最小值、顶部间距、底部间距}
     *
     * @param isLandStyle 横屏样式
     * @param position    每项位置，3为一个，0为第一个，2为最后一个，其他为中间项
     */
    public static int[] romMergeItemHeightPaddingTopBottom(Context context, float romVersion, ResponsiveState responsive, boolean isLandStyle, int position) {
        // The minimum height depends only on isLandStyle. The version and position choose only the
        // paddings, and top and bottom get the same resource in every branch.
        int minResId = R.dimen.torviria_vlistpopupwindow_item_minHeight_rom13_5;
        int paddingTopResId;
        int paddingBottomResId;
        // Landscape style ignores position and responsive, so a single item and a middle item get
        // the same paddings.
        if (isLandStyle) {
            // 横屏样式
            minResId = R.dimen.torviria_vlistpopupwindow_item_minHeight_landstyle_rom13_5;
            if (romVersion >= 15) {
                paddingTopResId = R.dimen.torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0;
                paddingBottomResId = R.dimen.torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom15_0;
            } else {
                paddingTopResId = R.dimen.torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5;
                paddingBottomResId = R.dimen.torviria_vlistpopupwindow_item_padding_top_bottom_landstyle_rom13_5;
            }
        } else {
            // Position 3 marks a menu with one item; it is tested before 0 and 2.
            if (position == 3) {
                // 单个
                if (romVersion >= 15) {
                    paddingTopResId = R.dimen.torviria_vlistpopupwindow_one_item_padding_rom15_0;
                    paddingBottomResId = R.dimen.torviria_vlistpopupwindow_one_item_padding_rom15_0;
                } else {
                    paddingTopResId = R.dimen.torviria_vlistpopupwindow_one_item_padding_rom13_5;
                    paddingBottomResId = R.dimen.torviria_vlistpopupwindow_one_item_padding_rom13_5;
                }
            } else if (position == 0 || position == 2) {
                // 顶部或底部
                if (romVersion >= 15) {
                    paddingTopResId = R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0;
                    paddingBottomResId = R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0;
                } else {
                    paddingTopResId = R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5;
                    paddingBottomResId = R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom13_5;
                    // The tablet override applies only below 15 and only to the first or last
                    // item, when mDeviceType is 2. From ROM 15 on, responsive is not read in this
                    // method.
                    if(responsive != null && responsive.mDeviceType == 2 ) {
                        // 平板
                        paddingTopResId = R.dimen.torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5;
                        paddingBottomResId = R.dimen.torviria_vlistpopupwindow_tabletpad_topbottom_item_padding_top_bottom_rom13_5;
                    }
                }
            } else {
                // 中间
                if (romVersion >= 15) {
                    // From ROM 15 a middle item shares the end items' padding resource; only older
                    // versions use a separate middle value. Example: position 1 at 13.5 gets the
                    // middle padding, at 15 the top-bottom one.
                    paddingTopResId = R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0;
                    paddingBottomResId = R.dimen.torviria_vlistpopupwindow_topbottom_item_padding_top_bottom_rom15_0;
                } else {
                    paddingTopResId = R.dimen.torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5;
                    paddingBottomResId = R.dimen.torviria_vlistpopupwindow_middle_item_padding_top_bottom_rom13_5;
                }
            }
        }

        // Result order is {minimum height, top padding, bottom padding}, all in pixels.
        return new int[]{DrawableUtils.getDimensionPixelSize(context, minResId),
            DrawableUtils.getDimensionPixelSize(context, paddingTopResId),
            DrawableUtils.getDimensionPixelSize(context, paddingBottomResId)};
    }

    /**
     * 菜单每项文字颜色资源值
     */
    public static int romMergeItemTextColorResId(Context context, float romVersion, ResponsiveState responsive) {
        int colorResId;
        // Returns an id, not a color. When responsive reports mDeviceType 2, the tablet color wins
        // regardless of version; a null responsive falls through to the version check.
        if(responsive != null && responsive.mDeviceType == 2){
            // 平板适配
            colorResId = R.color.torviria_padtablet_vlistpopupwindow_item_normal_text_color_light_rom13_0;
        }else{
            // 默认适配
            colorResId = R.color.torviria_vlistpopupwindow_item_normal_text_color_light_rom13_0;
            // Uses > 14 rather than >= 15: 14.0 keeps the ROM 13 color, while 14.5 already takes
            // the ROM 15 color.
            if (romVersion > 14) {
                colorResId = R.color.torviria_vlistpopupwindow_item_normal_text_color_light_rom15_0;
            }
        }
        return colorResId;
    }

    /**
     * 菜单每项字体大小
     */
    public static int romMergeItemTextSize(Context context) {
        // One resource for every version; the size comes back in pixels.
        int textResId = R.dimen.torviria_vlistpopupwindow_item_text_size_rom13_5;
        return DrawableUtils.getDimensionPixelSize(context, textResId);
    }

    /**
     * 菜单分割线颜色值
     */
    public static int romMergeItemDivider_colorValue(Context context, float romVersion, boolean hasInitColor) {
        // The ROM 13 color is chosen if isRom13 holds or hasInitColor is true, since both branches
        // pick the same id. The ROM 15 color remains only for a non-ROM-13 version without an
        // initial color.
        int colorId = R.color.torviria_vlistpopupwindow_group_divider_color_rom15_0;
        if (RomVersionUtils.isRom13(romVersion)) {
            colorId = R.color.torviria_vlistpopupwindow_group_divider_color_rom13_0;
        } else if (hasInitColor) {
            colorId = R.color.torviria_vlistpopupwindow_group_divider_color_rom13_0;
        }
        return DrawableUtils.getColor(context, colorId);
    }

    /**
     * 菜单分割线高度
     */
    public static int romMergeItemDividerHeight(Context context, float romVersion) {
        int heightResId = R.dimen.torviria_vlistpopupwindow_itemdivider_height_rom13_5;
        // Same >= 15 gate as the divider margins: 14.5 keeps the ROM 13.5 height.
        if (romVersion >= 15) {
            heightResId = R.dimen.torviria_vlistpopupwindow_itemdivider_height_rom15_0;
        }
        return DrawableUtils.getDimensionPixelSize(context, heightResId);
    }

    /**
     * 普通菜单分割线颜色值
     */
    public static int romMergeItemNormalDivider_colorValue(Context context, float romVersion, boolean hasInitColor) {
        // romVersion does not affect this color. hasInitColor swaps in the ROM 13 group-divider
        // color, not a normal-divider variant.
        int colorId = R.color.torviria_vlistpopupwindow_normal_group_divider_color_rom15_0;
        if (hasInitColor) {
            colorId = R.color.torviria_vlistpopupwindow_group_divider_color_rom13_0;
        }
        return DrawableUtils.getColor(context, colorId);
    }

    /**
     * 普通菜单分割线高度
     */
    public static int romMergeItemNormalDividerHeight(Context context, float romVersion) {
        int heightResId = R.dimen.torviria_vlistpopupwindow_normal_itemdivider_height_rom15_0;
        // Both conditions are needed: a pad below 15, or a non-pad at any version, keeps the
        // default height. isPad takes no argument, so the answer does not come from the passed
        // context.
        if (DeviceUtils.isPad() && romVersion >= 15) {
            heightResId = R.dimen.torviria_vlistpopupwindow_pad_normal_itemdivider_height_rom15_0;
        }
        return DrawableUtils.getDimensionPixelSize(context, heightResId);
    }

    /**
     * 菜单各项最小宽度；
     */
    public static int romMergeItemMinWidth(Context context, float romVersion, ResponsiveState responsive) {
        // Only responsive mDeviceType 2 changes the width. A null responsive gives the default
        // width, and romVersion is not read.
        int widthResId = R.dimen.torviria_vlistpopupwindow_item_minWidth_rom13_5;
        if(responsive != null && responsive.mDeviceType == 2){
            widthResId = R.dimen.torviria_vlistpopupwindow_tabletpad_item_minWidth_rom13_5;
        }
        return DrawableUtils.getDimensionPixelSize(context, widthResId);
    }

    /**
     * 菜单每项标题下方margin
     */
    public static int romMergeItemTitleMarginBottom(Context context, float romVersion) {
        // Returns the margin in pixels; the version argument does not change it.
        int titleMTopResId = R.dimen.torviria_vlistpopupwindow_item_title_marginbottom_rom13_5;
        return DrawableUtils.getDimensionPixelSize(context, titleMTopResId);
    }

    /**
     * 获取左侧图标大小
     */
    public static int romMergeItemStartIconWidthHeight(Context context) {
        int sizeResId = R.dimen.torviria_vlistpopupwindow_item_left_icon_size_rom13_5;
        return DrawableUtils.getDimensionPixelSize(context, sizeResId);
    }

    /**
     * 获取左侧图标与文字的间距
     */
    public static int romMergeItemStartIconMarginEnd(Context context) {
        int paddingResId = R.dimen.torviria_vlistpopupwindow_item_left_icon_size_marginend_rom13_5;
        return DrawableUtils.getDimensionPixelSize(context, paddingResId);
    }

    /**
     * 获取右侧图标大小
     */
    public static int romMergeItemEndIconWidthHeight(Context context) {
        int sizeResId = R.dimen.torviria_vlistpopupwindow_item_right_icon_size_rom13_5;
        return DrawableUtils.getDimensionPixelSize(context, sizeResId);
    }

    /**
     * 按系统圆角等级选取菜单圆角资源值
     */
    public static int romMergeSystemFilletRadiusResId(Context context, float romVersion) {
        // Passes the four level ids in order 0 to 3, and VThemeIconUtils picks one by the system
        // fillet level. Neither context nor romVersion takes part, and the result is an id.
        return VThemeIconUtils.getResIdBySystemFilletLevel(R.dimen.torviria_vlistpopupwindow_corner_radius_leve0_rom13_5,
            R.dimen.torviria_vlistpopupwindow_corner_radius_leve1_rom13_5,
            R.dimen.torviria_vlistpopupwindow_corner_radius_leve2_rom13_5,
            R.dimen.torviria_vlistpopupwindow_corner_radius_leve3_rom13_5);
    }
}
