/*
 * Static helpers that each stand alone. Most take a ROM version and give the same answer for every
 * version. The colour helpers resolve menu text colours from a colour resource or the theme's main
 * colour. The background helper builds a MenuItemBackground for the outline and filled text modes.
 * replaceChild swaps a view inside a parent while keeping its position.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.torviria.core.utils.DpUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.VThemeIconUtils;

import background.MenuItemBackground;

/**
 * Colours, backgrounds and child handling shared by the tool bar's navigation view and menu items.
 * This kit carries one set of tool bar resources for every ROM version, so the version arguments
 * pick nothing here.
 */
public class VToolbarBaseUtils {

    public static int getDrawableWidth(Drawable drawable) {
        // A drawable with no intrinsic size reports -1; that case and a null drawable both give 0.
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
    }

    public static int getDrawableHeight(Drawable drawable) {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
    }

    /**
     * Lets a view take the system colours (or its defaults) through its colour callbacks.
     */
    public static void refreshSystemColor(Context context, VToolbar toolbar, VThemeIconUtils.ISystemColorRom14 view) {
        VThemeIconUtils.setSystemColorOS4(context, VThemeIconUtils.getFollowSystemColor(), view);
    }

    /**
     * Puts newChild in place of oldChild (at its index), or adds it when there is no old child.
     */
    public static void replaceChild(ViewGroup parent, View oldChild, View newChild, ViewGroup.LayoutParams lp) {
        // The same view in both places only takes the new layout params.
        if (oldChild == newChild) {
            newChild.setLayoutParams(lp);
            return;
        }
        // index stays -1 when there is no old child or it is not in the parent, and addView with
        // -1 appends at the end.
        int index = oldChild == null ? -1 : parent.indexOfChild(oldChild);
        if (index >= 0) {
            parent.removeViewAt(index);
        }
        // A view can have only one parent, so newChild leaves any current parent first; addView
        // would throw otherwise.
        if (newChild.getParent() instanceof ViewGroup) {
            ((ViewGroup) newChild.getParent()).removeView(newChild);
        }
        parent.addView(newChild, index, lp);
    }

    public static int romMergeNavigationIcon_Menuicon_colorResId(Context context, float romVersion, int colorResId) {
        // Returns the given colour resource unchanged for every ROM version.
        return colorResId;
    }

    /** Menu text with no background: the styled colour, or the theme colour in blue mode. */
    public static int romMergeTextColorValue_MenuItem_BgNo(Context context, float romVersion, boolean blueMode, int menuColorStyle, int colorResId) {
        // The theme colour needs both a non-zero style and blue mode, e.g. style 1 with blueMode
        // false still gets colorResId.
        if (isMenuTextColorForBlueMode(romVersion, menuColorStyle) && blueMode) {
            return getMenuTextColorForBlueMode(context, true);
        }
        return DrawableUtils.getColor(context, colorResId);
    }

    /** Menu text on an outline: the theme colour, like the outline. */
    public static int romMergeTextColorValue_MenuItem_BgStroke(Context context, float romVersion, boolean blueMode, int menuColorStyle) {
        return getMenuTextColorForBlueMode(context, blueMode);
    }

    /** Menu text on a filled background: the styled colour (white by default). */
    public static int romMergeTextColorValue_MenuItem_BgSolid(Context context, float romVersion, boolean blueMode, int menuColorStyle, int colorResId) {
        return DrawableUtils.getColor(context, colorResId);
    }

    public static int getMenuTextColorForBlueMode(Context context, boolean blueMode) {
        // Always the theme's main colour, whatever blueMode is.
        return VThemeIconUtils.getThemeMainColor(context);
    }

    /** Whether the menu text colour style is the blue (theme colour) one. */
    public static boolean isMenuTextColorForBlueMode(float romVersion, int menuColorStyle) {
        // Style 0 is the plain menu colour; the others take the theme colour.
        return menuColorStyle != 0;
    }

    /**
     * The background of a menu item shown as text: view mode 2 an outline, 3 a filled shape, in the
     * theme colour; null for the other modes.
     */
    public static MenuItemBackground getMenuItemViewModeBg(Context context, float romVersion, boolean blueMode, int menuColorStyle, int viewMode, ColorStateList textColors, Rect bgPadding) {
        // Mode 0 (icon) and mode 1 (plain text) get no background.
        if (viewMode != 2 && viewMode != 3) {
            return null;
        }
        // The first argument is true only for mode 3, the filled shape.
        MenuItemBackground background = new MenuItemBackground(viewMode == 3, textColors, DpUtils.dp2Px(1f), DpUtils.dp2Px(12f));
        background.syncBgPadding(bgPadding);
        return background;
    }
}
