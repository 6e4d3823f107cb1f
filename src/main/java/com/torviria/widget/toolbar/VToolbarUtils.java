/*
 * Static lookup helpers that pick VToolbar styling from the ROM version, from whether the
 * responsive device type is 2, and from land style and heading level. Some methods return resource
 * ids, some resolve dimensions to pixels through DrawableUtils.getDimensionPixelSize, and others
 * apply the result directly to a VToolbar or TextView. getTitleMarginDimenPx calls
 * romMergePaddingStartEndResId_VToolBar to reuse its padding pair. No state is stored, so the
 * methods can be called in any order.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.FoldScreenUtils;
import com.torviria.core.utils.FontSizeUtils;
import com.torviria.core.utils.RomVersionUtils;
import com.torviria.core.utils.TypefaceUtils;
import com.torviria.widget.responsive.ResponsiveState;

/**
 * Holds only static methods, so nothing here depends on an instance or on earlier calls.
 */
public class VToolbarUtils extends VToolbarBaseUtils {

    /**
     * 根据校验后的“设置标题间距”得到对应的paddingstart和paddingend
     * @param viewGroup viewGroup
     * @return {paddingstart, paddingend}
     */
    public static int[] getTitleMarginDimenPx(ViewGroup viewGroup) {
        // Starts as {0, 0}, and that is what comes back for a non-VToolbar or for a margin type
        // not matched below.
        int[] result = new int[2];
        if (!(viewGroup instanceof VToolbar)) {
            return result;
        }
        VToolbar vToolbar = (VToolbar) viewGroup;
        Context context = vToolbar.getContext();
        int titleMarginDimenType = vToolbar.getTitleMarginDimenType();
        // Type 58 takes the device-specific padding resources and adds dp2Px(16) to each side. For
        // example, if the start resource resolves to 20 px and dp2Px(16) returns 48, result[0] is
        // 68.
        if (titleMarginDimenType == 58) {
            int[] paddingPair = romMergePaddingStartEndResId_VToolBar(vToolbar.getRomVersion(), vToolbar.getResponsiveState(), viewGroup.getContext());
            int paddingStartRes = paddingPair[0];
            int paddingEndRes = paddingPair[1];
            result[0] = DrawableUtils.getDimensionPixelSize(context, paddingStartRes) + DrawableUtils.dp2Px(16);
            result[1] = DrawableUtils.getDimensionPixelSize(context, paddingEndRes) + DrawableUtils.dp2Px(16);
        } else if (titleMarginDimenType == 54) {
            // The remaining margin types give the same fixed dp value to start and end, so the
            // title stays symmetric.
            result[0] = result[1] = DrawableUtils.dp2Px(16);
        } else if (titleMarginDimenType == 48) {
            result[0] = result[1] = DrawableUtils.dp2Px(24);
        } else if (titleMarginDimenType == 49) {
            result[0] = result[1] = DrawableUtils.dp2Px(28);
        } else if (titleMarginDimenType == 52) {
            result[0] = result[1] = DrawableUtils.dp2Px(30);
        } else if (titleMarginDimenType == 50) {
            result[0] = result[1] = DrawableUtils.dp2Px(32);
        } else if (titleMarginDimenType == 51) {
            result[0] = result[1] = DrawableUtils.dp2Px(38);
        } else if (titleMarginDimenType == 53) {
            result[0] = result[1] = DrawableUtils.dp2Px(40);
        }
        return result;
    }

    public static int romMergeDividerColorResId(Context context, float version, int themeResId) {
        // Default colour, kept for any theme that matches none of the styles below.
        int colorResId = R.color.torviria_vtoolbar_divider_color_rom13_5;
        if (themeResId == R.style.Torviria_VToolBar_BlackStyle || themeResId == R.style.Torviria_VToolBar) {
            // For the base and black styles, only ROM 15 and above change the colour; older
            // versions keep the default.
            if (!RomVersionUtils.isRomBelow15(version)) {//rom15.0
                colorResId = R.color.torviria_vtoolbar_divider_color_rom15_0;
            }
        } else if (themeResId == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
            if (RomVersionUtils.isRomBelow15(version)) {//rom13.5
                colorResId = R.color.torviria_vtoolbar_divider_color_black_style_nonight_rom13_5;
            } else {//rom15.0
                colorResId = R.color.torviria_vtoolbar_divider_color_black_style_nonight_rom15_0;
            }
        } else if (themeResId == R.style.Torviria_VToolBar_WhiteStyle) {
            if (RomVersionUtils.isRomBelow15(version)) {//rom13.5
                colorResId = R.color.torviria_vtoolbar_divider_color_white_style_rom13_5;
            } else {//rom15.0
                colorResId = R.color.torviria_vtoolbar_divider_color_white_style_rom15_0;
            }
        } else if (themeResId == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
            if (RomVersionUtils.isRomBelow15(version)) {//rom13.5
                colorResId = R.color.torviria_vtoolbar_divider_color_white_style_nonight_rom13_5;
            } else {//rom15.0
                colorResId = R.color.torviria_vtoolbar_divider_color_white_style_nonight_rom15_0;
            }
        }
        return colorResId;
    }

    /**
     * Returns pixels, not a resource id. A null deviceStateInfo takes the non-tablet branch
     * instead of failing.
     */
    public static int romMergeDividerHeight(Context context, ResponsiveState deviceStateInfo, float version) {
        int dimen;
        // Device type 2 uses the padtablet divider heights, and each device branch then splits on
        // ROM 15.
        if (deviceStateInfo != null && deviceStateInfo.mDeviceType == 2) {
            if (!RomVersionUtils.isRomBelow15(version)) {//rom15.0
                dimen = R.dimen.torviria_vtoolbar_padtablet_horizontal_divider_height_rom15_0;
            } else {//rom13.5
                dimen = R.dimen.torviria_vtoolbar_padtablet_horizontal_divider_height_rom13_5;
            }
        } else {
            if (!RomVersionUtils.isRomBelow15(version)) {//rom15.0
                dimen = R.dimen.torviria_vtoolbar_horizontal_divider_height_rom15_0;
            } else {//rom13.5
                dimen = R.dimen.torviria_vtoolbar_horizontal_divider_height_rom13_5;
            }
        }
        return DrawableUtils.getDimensionPixelSize(context, dimen);
    }

    /**
     * Sets scale levels for indices 2, 3 and 4 as a group. They are 6 on device type 2, and 6 on
     * other devices unless the system font size level is at least 6, which lowers all three to 5.
     * Calls getResponsiveState() without a null check.
     */
    public static void romMergeFontScaleLevel_edit(VToolbar toobar) {
        if (toobar.getResponsiveState().mDeviceType == 2) {
            toobar.setFontScaleLevel(2, 6);
            toobar.setFontScaleLevel(3, 6);
            toobar.setFontScaleLevel(4, 6);
        } else {
            float version = toobar.getRomVersion();
            if (FontSizeUtils.isFontSizeLevelAtLeast(
                    toobar.getContext(),
                    6)) {
                toobar.setFontScaleLevel(2, 5);
                toobar.setFontScaleLevel(3, 5);
                toobar.setFontScaleLevel(4, 5);
            } else {
                toobar.setFontScaleLevel(2, 6);
                toobar.setFontScaleLevel(3, 6);
                toobar.setFontScaleLevel(4, 6);
            }
        }
    }

    /**
     * Sets scale levels for indices 0 and 1. Device type 2 uses 4 in land style and 7 otherwise.
     */
    public static void romMergeFontScaleLevel_title(final VToolbar toobar, final boolean isLandStyle) {
        if (toobar.getResponsiveState().mDeviceType == 2) {
            if (isLandStyle) {
                toobar.setFontScaleLevel(0, 4);
                toobar.setFontScaleLevel(1, 4);
            } else {
                toobar.setFontScaleLevel(0, 7);
                toobar.setFontScaleLevel(1, 7);
            }
        } else {
            float version = toobar.getRomVersion();
            int headingLevel = toobar.getHeadingLevel();
            if (FontSizeUtils.isFontSizeLevelAtLeast(
                    toobar.getContext(),
                    6)) {
                // With heading level 1 and no land style, only index 0 is set, to 7. Index 1 keeps
                // whatever an earlier call gave it.
                if (headingLevel == 1) {
                    if (isLandStyle) {
                        toobar.setFontScaleLevel(0, 5);
                        toobar.setFontScaleLevel(1, 5);
                    } else {
                        toobar.setFontScaleLevel(0, 7);
                    }
                } else {
                    // Non-first heading levels get 5 here because the system font level is at
                    // least 6. The matching branch below gives them 6.
                    toobar.setFontScaleLevel(0, 5);
                    toobar.setFontScaleLevel(1, 5);
                }
            } else {
                if (headingLevel == 1) {
                    if (isLandStyle) {
                        toobar.setFontScaleLevel(0, 5);
                        toobar.setFontScaleLevel(1, 5);
                    } else {
                        toobar.setFontScaleLevel(0, 7);
                    }
                } else {
                    toobar.setFontScaleLevel(0, 6);
                    toobar.setFontScaleLevel(1, 6);
                }
            }
        }
    }

    /**
     * Returns {circle colour id, point colour id}. Theme codes 0, 2, -1 and 1 each pick a style
     * family. Below ROM 15 the rom14_0 variants are used, and any other theme code returns {0, 0}.
     */
    public static int[] romMergeLoadingCirclePoint(Context context, float version, int theme) {
        int[] result = new int[2];
        if (theme == 0) {
            result[0] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_circle_color_black_style_rom14_0 : R.color.torviria_vtoolbar_circle_color_black_style_rom15_0;
            result[1] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_point_color_black_style_rom14_0 : R.color.torviria_vtoolbar_point_color_black_style_rom15_0;
        } else if (theme == 2) {
            result[0] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom14_0 : R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom15_0;
            result[1] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_point_color_black_style_nonight_rom14_0 : R.color.torviria_vtoolbar_point_color_black_style_nonight_rom15_0;
        } else if (theme == -1) {
            result[0] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_circle_color_white_style_rom14_0 : R.color.torviria_vtoolbar_circle_color_white_style_rom15_0;
            result[1] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_point_color_white_style_rom14_0 : R.color.torviria_vtoolbar_point_color_white_style_rom15_0;
        } else if (theme == 1) {
            result[0] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom14_0 : R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom15_0;
            result[1] = RomVersionUtils.isRomBelow15(version) ? R.color.torviria_vtoolbar_point_color_white_style_nonight_rom14_0 : R.color.torviria_vtoolbar_point_color_white_style_nonight_rom15_0;
        }
        return result;
    }

    /**
     * Resolves the navigation-to-title gap to pixels. Only land style changes which resource is
     * used.
     */
    public static int romMergeMarginBetweenTitleAndNavigation(Context context, float version, boolean isLandStyle) {
        int dimen;
        if (isLandStyle) {
            dimen = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5;
        } else {
            dimen = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_rom13_5;
        }
        return DrawableUtils.getDimensionPixelSize(context, dimen);
    }

    /**
     * Returns a resource id and dereferences responsiveState, so the caller must pass a non-null
     * state. Device type 2 wins over land style.
     */
    public static int romMergeMarginStartResId_VToolBarMenuItem(float version, ResponsiveState responsiveState, boolean isLandStyle) {
        if (responsiveState.mDeviceType == 2) {
            return R.dimen.torviria_vtoolbar_padtablet_menu_item_margin_rom13_5;
        } else if (isLandStyle) {
            return R.dimen.torviria_vtoolbar_landstyle_menu_item_margin_rom13_5;
        } else {
            return R.dimen.torviria_vtoolbar_menu_item_margin_rom13_5;
        }
    }

    /**
     * Returns {min width px, min height px} resolved from fixed resources.
     */
    public static int[] romMergeMinWidthHeightPx_VToolBarMenuItem(float version, Context context) {
        int[] dimen = new int[2];
        dimen[0] = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);
        dimen[1] = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vtoolbar_menu_item_height_rom13_5);

        return dimen;
    }

    /**
     * Resolves to pixels the title's start inset for when there is no navigation button. Land
     * style picks its own resource.
     */
    public static int romMergeNoNavigationInsert_TitleView(float version, Context context, boolean isLandStyle) {
        int dimen;
        if (isLandStyle) {
            dimen = R.dimen.torviria_vtoolbar_titleview_nonavigation_inset_start_landstyle_rom13_5;
        } else {
            dimen = R.dimen.torviria_vtoolbar_titleview_nonavigation_inset_start_rom13_5;
        }
        return DrawableUtils.getDimensionPixelSize(context, dimen);
    }

    /**
     * Uses the Rect only as a padding holder: left equals right and top equals bottom, each
     * resolved from one dimension.
     */
    public static Rect romMergePaddingPx_VToolBarMenuItem(float version, Context context) {
        Rect rect = new Rect();
        int dimen = R.dimen.torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5;
        rect.left = rect.right = DrawableUtils.getDimensionPixelSize(context, dimen);

        dimen = R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5;
        rect.top = rect.bottom = DrawableUtils.getDimensionPixelSize(context, dimen);
        return rect;
    }

    /**
     * Returns {start res id, end res id}, where 0 means no padding resource. Checks run in order:
     * device type 2, then the XFlip fold check, then the version. responsiveState must be
     * non-null.
     */
    public static int[] romMergePaddingStartEndResId_VToolBar(float version, ResponsiveState responsiveState, Context context) {
        int[] paddingPair = new int[2];

        if (responsiveState.mDeviceType == 2) {
            paddingPair[0] = R.dimen.torviria_vtoolbar_padtablet_padding_start_rom13_5;
            paddingPair[1] = R.dimen.torviria_vtoolbar_padtablet_padding_end_rom13_5;
        } else if (FoldScreenUtils.isXFlipFold(context)) {
            paddingPair[0] = R.dimen.torviria_vtoolbar_xflip_fold_padding_start_rom13_5;
            paddingPair[1] = R.dimen.torviria_vtoolbar_xflip_fold_padding_end_rom13_5;
        } else {
            // From 11.0 on, phones get the standard padding. Below that, only versions in [2.6,
            // 3.0) do; for example 2.8 gets the dimensions, while 3.5 and 2.0 get 0.
            if (version >= 11.0f) {
                paddingPair[0] = R.dimen.torviria_vtoolbar_padding_start_rom13_5;
                paddingPair[1] = R.dimen.torviria_vtoolbar_padding_end_rom13_5;
            } else {
                // 低于11.0的版本按double比较
                if (version >= 3.0) {
                    paddingPair[0] = 0;
                    paddingPair[1] = 0;
                } else if (version >= 2.6) {
                    paddingPair[0] = R.dimen.torviria_vtoolbar_padding_start_rom13_5;
                    paddingPair[1] = R.dimen.torviria_vtoolbar_padding_end_rom13_5;
                } else {
                    paddingPair[0] = 0;
                    paddingPair[1] = 0;
                }
            }
        }
        return paddingPair;
    }

    /**
     * Returns 4 in land style and 0 otherwise. The context and version arguments do not affect the
     * result.
     */
    public static int romMergePaddingStartLandStyle_30dpStep(Context context, float version, boolean isLandStyle) {
        int step = 0;
        if (isLandStyle) {
            step = 4;
        } else {
            step = 0;
        }
        return step;
    }


    /**
     * Passes the given colour through unchanged.
     */
    public static int romMergeRamLess_TextColor(int ram_less_textColor) {
        return ram_less_textColor;
    }

    /**
     * Returns a text size resource id for the edit-mode title. Device type 2 switches to the
     * rom14_0 padtablet size at version 14.0. Other devices return the editmode title size.
     */
    public static int romMergeTextSizeResId_editTitleView(VToolbar toolbar) {
        int textSize;
        float version = toolbar.getRomVersion();
        if (toolbar.getResponsiveState().mDeviceType == 2) {
            textSize = version >= 14.0f ? R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom14_0 : R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom13_5;
        } else {
            textSize = version >= 14.0f ? R.dimen.torviria_vtoolbar_editmode_title_text_size_rom13_5 : R.dimen.torviria_vtoolbar_editmode_title_text_size_rom13_5;
        }
        return textSize;
    }

    /**
     * Always returns the same button text size id, whatever the version.
     */
    public static int romMergeTextSizeResId_menuItemTitle(float version) {
        return R.dimen.torviria_vtoolbar_button_text_size_rom13_5;
    }

    /**
     * Returns the same button text size id as the menu item title.
     */
    public static int romMergeTextSizeResId_textBtn(VToolbar toolbar) {
        return R.dimen.torviria_vtoolbar_button_text_size_rom13_5;
    }

    /**
     * Chooses a title text size id by device type, then heading level, then version. subTitle only
     * matters for non-first headings from 14.0 on. For example, a phone at 14.0 with heading level
     * 2, no land style and a subtitle gets second_title_text_size_with_subtitle_rom14_0.
     */
    public static int romMergeTextSizeResId_titleView(VToolbar toolbar, boolean subTitle) {
        int textSize;
        float version = toolbar.getRomVersion();
        if (toolbar.getResponsiveState().mDeviceType == 2) {
            if (toolbar.getHeadingLevel() == 1) {
                // Tablet first-level titles have three version steps: 15.0 and up, 14.0 to 15.0,
                // and below 14.0.
                textSize = version >= 15.0f ? R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom15_0 : version >= 14.0f ? R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom14_0 : R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom13_5;
            } else {
                textSize = version >= 14.0f ? subTitle ? R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom14_0 : R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom13_5;
            }
        } else {
            if (toolbar.getHeadingLevel() == 1) {
                textSize = version >= 14.0f ? R.dimen.torviria_vtoolbar_first_title_text_size_rom14_0 : R.dimen.torviria_vtoolbar_first_title_text_size_rom13_5;
            } else {
                // Non-tablet second-level titles switch to the landstyle size set whenever the
                // toolbar reports that it can use land style.
                if (toolbar.canUseLandStyle()) {
                    textSize = version >= 14.0f ? subTitle ? R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_rom14_0 : R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_rom13_5;
                } else {
                    textSize = version >= 14.0f ? subTitle ? R.dimen.torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_second_title_text_size_rom14_0 : R.dimen.torviria_vtoolbar_second_title_text_size_rom13_5;
                }
            }
        }
        return textSize;
    }

    /**
     * Applies weight 75 to menu text on every version.
     */
    public static void romMergeTextWeight_MenuText(final TextView tv, float version) {
        TypefaceUtils.setTextWeight(tv, 75);
    }

    /**
     * Heading level 2 with land style gets weight 60 on every device. Otherwise tablets use
     * setTextWeight 55, and other devices use setFontWeight 40, which goes through a different
     * helper.
     */
    public static void romMergeTextWeight_subTitle(final TextView tv, VToolbar toolbar) {
        if (toolbar.getResponsiveState().mDeviceType == 2) {
            if (toolbar.getHeadingLevel() == 2 && toolbar.canUseLandStyle()) {
                TypefaceUtils.setTextWeight(tv, 60);
            } else {
                TypefaceUtils.setTextWeight(tv, 55);
            }
        } else {
            if (toolbar.getHeadingLevel() == 2 && toolbar.canUseLandStyle()) {
                TypefaceUtils.setTextWeight(tv, 60);
            } else {
                TypefaceUtils.setFontWeight(tv, 40);
            }
        }
    }

    /**
     * Reads the version from RomVersionUtils.getRomVersion() rather than from the toolbar. The
     * same version rules apply in both device branches.
     */
    public static void romMergeTextWeight_titleView(final TextView tv, VToolbar toolbar) {
        float version = RomVersionUtils.getRomVersion();
        if (toolbar.getResponsiveState().mDeviceType == 2) {
            // Second-level titles use weight 60 from 14.0, and below that the value that
            // TypefaceUtils.getWeightValue maps 75 to.
            if (toolbar.getHeadingLevel() == 2) {
                if (version >= 14.0) {
                    TypefaceUtils.setFontWeight(tv, 60);
                } else {
                    TypefaceUtils.setFontWeight(tv, TypefaceUtils.getWeightValue(75));
                }
            } else {
                // Other levels use weight 70 from 14.0. Between 13.0 and 14.0 they use the context
                // typeface, falling back to DEFAULT_BOLD when it is null. Below 13.0 they are
                // bold.
                if (version >= 14.0f) {
                    TypefaceUtils.setFontWeight(tv, 70);
                } else if (version >= 13.0f) {
                    Typeface typeface = TypefaceUtils.getTypeface(tv.getContext());
                    tv.setTypeface(typeface == null ? Typeface.DEFAULT_BOLD : typeface);
                } else {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        } else {
            if (toolbar.getHeadingLevel() == 2) {
                if (version >= 14.0) {
                    TypefaceUtils.setFontWeight(tv, 60);
                } else {
                    TypefaceUtils.setFontWeight(tv, TypefaceUtils.getWeightValue(75));
                }
            } else {
                if (version >= 14.0f) {
                    TypefaceUtils.setFontWeight(tv, 70);
                } else if (version >= 13.0f) {
                    Typeface typeface = TypefaceUtils.getTypeface(tv.getContext());
                    tv.setTypeface(typeface == null ? Typeface.DEFAULT_BOLD : typeface);
                } else {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }
    }

    /**
     * Decides whether the title is centered. On device type 2 it never is, while a null state
     * falls through to the version rules.
     */
    public static boolean romMergeTitleCenter(float version, int level, boolean canUseLandStyle, ResponsiveState responsiveState) {
        boolean result = false;
            // 平板上标题不居中
            if (responsiveState != null && responsiveState.mDeviceType == 2) {
                return false;
            } else {
                if (level == 1) {
                    // First-level titles are centered only up to version 4.5. For example, 4.5
                    // gives true and 9.0 gives false.
                    result = !(version > 4.5f);
                } else {
                    // Other levels are never centered in land style or from 14.0 on. For versions
                    // below 14 the remaining test is true below 11.0 or from 13.0, so 10.0 and
                    // 13.5 center the title and 12.0 does not.
                    result = !canUseLandStyle && !(version >= 14.0f) && ((version <= 13.5f && version >= 13.0f) || !(11.0 <= version) || !(version < 13.0f));
                }
                return result;
            }

    }

    /**
     * Resolves the title's vertical offset to pixels. Land style uses the first-level delta
     * resource.
     */
    public static int romMergeTitleDeltaTop(Context context, float version, boolean isLandStyle) {
        int dimen;
        if (isLandStyle) {
            dimen = R.dimen.torviria_vtoolbar_titieview_first_delta_veroffset_rom13_5;
        } else {
            dimen = R.dimen.torviria_vtoolbar_titieview_delta_veroffset_rom13_5;
        }
        return DrawableUtils.getDimensionPixelSize(context, dimen);
    }

    /**
     * Returns a height resource id, not pixels. A recognised custom height type (84, 60 or 56) is
     * returned first, as soon as DrawableUtils.isValidResId accepts it.
     */
    public static int romMergeTitleHeightDimenResIdInternal(VToolbar toolbar, boolean isLandStyle) {
        float version = toolbar.getRomVersion();
        int dimen = -1;
        int titleWidthCustomType = toolbar.getToolBarHeightCustomType();
        if (titleWidthCustomType == 84) {
            dimen = R.dimen.torviria_vtoolbar_default_height_rom13_5;
        } else if (titleWidthCustomType == 60) {
            dimen = R.dimen.torviria_vtoolbar_default_height_type_60dp_rom14;
        } else if (titleWidthCustomType == 56) {
            dimen = R.dimen.torviria_vtoolbar_default_height_type_56dp_rom14;
        }
        // 自定义高度类型有效时直接使用
        if (DrawableUtils.isValidResId(dimen)) {
            return dimen;
        }
        // Without a custom type, checks run in order: land style, device type 2, the XFlip fold
        // check, then the version ladder.
        if (isLandStyle) {
            dimen = R.dimen.torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5;
        } else if (toolbar.getResponsiveState().mDeviceType == 2) {
            dimen = R.dimen.torviria_vtoolbar_padtablet_default_height_rom14_0;
        } else if (FoldScreenUtils.isXFlipFold(toolbar.getContext())) {
            dimen = R.dimen.torviria_vtoolbar_xflip_fold_default_height_rom13_5;
        } else {
            // Version ladder for other devices. For example, 11.5 with heading level 1 gets
            // level_first_rom11_0, 12.3 gets rom12, and 8.0 falls to rom4_5.
            if (version >= 13.0f) {
                dimen = R.dimen.torviria_vtoolbar_default_height_rom13_5;
            } else if (version >= 12.0f) {
                dimen = R.dimen.torviria_vtoolbar_default_height_rom12;
            } else if (version >= 11.0f) {
                dimen = toolbar.getHeadingLevel() == 1 ? R.dimen.torviria_vtoolbar_default_height_level_first_rom11_0 : R.dimen.torviria_vtoolbar_default_height_level_second_rom11_0;
            } else if (version >= 9.0f) {//>=9.0
                dimen = R.dimen.torviria_vtoolbar_default_height_rom9;
            } else {//9.0以下
                dimen = R.dimen.torviria_vtoolbar_default_height_rom4_5;
            }
        }
        return dimen;
    }
}
