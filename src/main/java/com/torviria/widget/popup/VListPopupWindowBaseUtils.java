/*
 * Static helpers that pick popup-list styling values from a ResponsiveState: whether the landscape
 * style applies, the maximum item count, the divider margin, the item maximum width and a cap on
 * total height. Values come from dimension resources through DrawableUtils. romMergeMaxShowCount
 * and romMergeItemsTotlalHeight read the same count resources. The height cap therefore applies
 * only when the caller passes the default count unchanged, and a caller with a custom count keeps
 * its own height.
 */
package com.torviria.widget.popup;

import android.content.Context;
import android.content.res.Configuration;

import com.torviria.core.utils.DrawableUtils;
import com.torviria.widget.responsive.ResponsiveCalculate;
import com.torviria.widget.responsive.ResponsiveState;

public class VListPopupWindowBaseUtils {


    /**
     * 各个形态下是否可以使用横屏样式
     * @param romVersion
     * @param useLandStyle
     * @param responsiveState
     * @return
     */
    public static boolean romMergeLandStyle_canUseLandStyle(float romVersion, boolean useLandStyle, ResponsiveState responsiveState){
        // Nothing reassigns this, so every path that does not end in landscape returns false.
        boolean canUseLandStyle = false;
        //是否有值
        if (responsiveState == null) {
            return false;
        }
        //如果不开启横屏能力，
        if (!useLandStyle) {
            return false;
        }
        //平板形态不支持此能力
        if (responsiveState.getDeviceType() == 2) {
            return false;
        }
        //车机形态不支持此能力
        if (responsiveState.getDeviceType() == 8) {
            return false;
        }
        //副屏形态不支持使用此能力
        if (responsiveState.getDeviceType() == 16
                && responsiveState.mDisplay.getDisplayId() == 1) {
            // Device type 16 is rejected only on display id 1; on other displays the remaining
            // checks still run.
            return false;
        }
        //多窗形态下不支持此能力
        if (ResponsiveCalculate.isMultWindow(responsiveState.mWindowStatus)) {
            // Multi-window is tested before orientation, so a landscape split window still returns
            // false.
            return false;
        }
        //横屏时开启横屏能力
        if (ResponsiveCalculate.getOrientationByRotation(responsiveState.mRotation) == Configuration.ORIENTATION_LANDSCAPE) {
            // Orientation is derived from the stored rotation, not from the current Configuration.
            return true;
        }
        return canUseLandStyle;
    }


    /**
     * 默认样式下，菜单条目，最高可以显示多少个
     * @param context
     * @param responsiveState
     * @return
     */
    public static float romMergeMaxShowCount(Context context, ResponsiveState responsiveState){
        // Device type 2 takes the tablet count; a null state falls through to the phone count. The
        // value is read as a float dimension.
        if (responsiveState != null && responsiveState.mDeviceType == 2) {
            return DrawableUtils.getDimension(context, R.dimen.torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5);
        }
        return DrawableUtils.getDimension(context, R.dimen.torviria_vlistpopupwindow_maxshowitemcount_rom13_5);
    }

    /**
     * 菜单条目divider距离上下边缘的margint
     * @param context
     * @param responsiveState
     * @return
     */
    public static int romMergeItemsDivider_marginTopBottom(Context context,float romVersion,ResponsiveState responsiveState,boolean isLandStyle) {
        // Passes false for landStylePenetrateRom134, so the romVersion 15.0 rule applies.
        return romMergeItemsDivider_marginTopBottom(context,romVersion,responsiveState,isLandStyle,false);
    }

    public static int romMergeItemsDivider_marginTopBottom(Context context,float romVersion,ResponsiveState responsiveState,boolean isLandStyle,boolean landStylePenetrateRom134) {
        int landStylePadding = isLandStyle ? R.dimen.torviria_vlistpopupwindow_itemdivider_margintopbottom_landstyle_rom13_5 : R.dimen.torviria_vlistpopupwindow_itemdivider_margintopbottom_rom13_5;
        // With the flag false and romVersion 15.0 or higher, the rom15_0 margin is used whatever
        // isLandStyle is. At 14.0 with isLandStyle true, the landstyle margin is used. With the
        // flag true, only isLandStyle decides.
        return DrawableUtils.getDimensionPixelSize(context, !landStylePenetrateRom134 && romVersion >= 15.0 ? R.dimen.torviria_vlistpopupwindow_itemdivider_margintopbottom_rom15_0 : landStylePadding);
    }

    /**
     * 菜单条目的最大宽度
     * @param context
     * @param responsiveState
     * @return
     */
    public static int romMergeItemMaxWidth(Context context,ResponsiveState responsiveState) {
        return DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistpopupwindow_item_maxWidth_rom13_5);
    }

    /**
     * 在形态不同下，是否需要修改maxHeight的高度
     * @param context
     * @param maxShowCount
     * @param maxHeight
     * @param responsiveState
     * @return
     */
    public static int romMergeItemsTotlalHeight(Context context, float maxShowCount, int maxHeight, ResponsiveState responsiveState) {
        if (responsiveState != null && responsiveState.mDeviceType == 2) {
            // Exact float comparison with the same resource romMergeMaxShowCount returns, so a
            // caller-chosen count skips the cap.
            if (maxShowCount != DrawableUtils.getDimension(context, R.dimen.torviria_vlistpopupwindow_tabletpad_maxshowitemcount_rom13_5)) {
                return maxHeight;
            }
            int tabletpadMaxheight = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistpopupwindow_tabletpad_maxheight_rom13_5);
            // The smaller value wins: a 1200px maxHeight with a 900px tablet cap gives 900. A
            // 700px maxHeight stays 700.
            int wantHeight = Math.min(tabletpadMaxheight, maxHeight);
            return wantHeight;
        }
        // Phone path, also taken when responsiveState is null; the check mirrors the tablet one
        // against the phone count resource.
        if (maxShowCount != DrawableUtils.getDimension(context, R.dimen.torviria_vlistpopupwindow_maxshowitemcount_rom13_5)) {
            return maxHeight;
        }
        int phoneMaxheight = DrawableUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistpopupwindow_maxheight_rom13_5);
        int wantHeight = Math.min(phoneMaxheight, maxHeight);
        return wantHeight;
    }
}
