/*
 * Static helpers that attach, detach and create toolbar badges and place an important-mark badge
 * inside a menu item's bounds. Attach and detach cast the incoming Drawable to VBadgeDrawable, so
 * callers are expected to check isVBadgeDrawable first. Both keep a view tag under the same key in
 * step with the badge: the drawable while it is attached, null after it is detached.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.LayoutUtils;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.widget.vbadgedrawable.VBadgeAnimType;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;
import com.torviria.widget.vbadgedrawable.VBadgeUtils;

class VToolBarBadgeUtils {

    public VToolBarBadgeUtils() {
    }

    /**
     * The toolbar offset is applied before attaching so the badge is placed with it from the
     * start; the tag lets other code find the badge currently shown on this view.
     */
    public static void attachVBadgeDrawableVToolBar(Drawable drawable, View attachedView, FrameLayout topMenuActionsLayout, @VBadgeAnimType int badgeAnimType) {
        VBadgeDrawable badgeDrawable = (VBadgeDrawable) drawable;
        VBadgeUtils.setToolbarOffset((VBadgeDrawable) drawable, attachedView.getResources());
        VBadgeUtils.attachBadgeDrawableVToolBar(badgeDrawable, attachedView, topMenuActionsLayout, badgeAnimType);
        ViewUtils.setTag(attachedView, R.id.torviria_vtoolbar_tagkey_menuview_mark_top_end_rom14_0, drawable);
    }

    public static void detachVBadgeDrawableVToolBar(Drawable drawable, View attachedView, @VBadgeAnimType int badgeAnimType) {
        VBadgeDrawable badgeDrawable = (VBadgeDrawable) drawable;
        VBadgeUtils.detachBadgeDrawable(badgeDrawable, attachedView, badgeAnimType);
        ViewUtils.setTag(attachedView, R.id.torviria_vtoolbar_tagkey_menuview_mark_top_end_rom14_0, null);
    }

    public static boolean isVBadgeDrawable(Object drawable) {
        return drawable instanceof VBadgeDrawable;
    }

    /**
     * Creates the badge through VBadgeUtils and pins it to the top-end corner, which moves to the
     * left side in right-to-left layouts.
     */
    public static Drawable getBadgeMarkImportant(Context context) {
        VBadgeDrawable badgeDrawable = VBadgeUtils.createBadge(context, 1);
        badgeDrawable.setBadgeGravity(Gravity.TOP | Gravity.END);
        return badgeDrawable;
    }

    public static Drawable getDrawableMarkImportant(Context context) {
        return DrawableUtils.getDrawable(context, com.torviria.widget.vbadgedrawable.R.drawable.torviria_badgedrawable_mark_important_rom13_5);
    }

    /**
     * Builds a square whose side is twice the badge radius and moves it so its centre sits a fixed
     * distance in from the item's end edge. Example: radius 4, edge dimen 6 (offset 3), horizontal
     * 10, vertical dimen 12, width 48. LTR gives left 48-10-4-3 = 31 and bounds (31,8,39,16); RTL
     * gives left 10-4+3 = 9 and bounds (9,8,17,16), the mirror image.
     */
    public static void setVBadgeDrawableRect(Context context, Drawable mVBadgeDrawable, int measuredWidth) {
        //系统角标的半径
        int badgeRadius_important = DrawableUtils.getDimensionPixelSize(context, com.torviria.widget.vbadgedrawable.R.dimen.torviria_vbadge_radius_important_rom13_5);
        //系统角标的矩形大小
        Rect rect = new Rect(0, 0, badgeRadius_important * 2, badgeRadius_important * 2);

        int offset = DrawableUtils.getDimensionPixelSize(context, com.torviria.widget.vbadgedrawable.R.dimen.torviria_vbadge_edge_horizontal_offset_important_rom13_5) / 2;
        int horizontalOffsetTextMakeImportant = DrawableUtils.getDimensionPixelSize(context, com.torviria.widget.vbadgedrawable.R.dimen.torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5);
        // Subtracting the radius puts the badge's centre, not its top edge, on the vertical dimen.
        int verticalOffset = DrawableUtils.getDimensionPixelSize(context, com.torviria.widget.vbadgedrawable.R.dimen.torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5) - badgeRadius_important;

        if (LayoutUtils.isRtl(context)) {
            rect.offset((horizontalOffsetTextMakeImportant - badgeRadius_important + offset), verticalOffset);
        } else {
            rect.offset(measuredWidth + (-horizontalOffsetTextMakeImportant - badgeRadius_important - offset), verticalOffset);
        }
        mVBadgeDrawable.setBounds(rect);
    }
}
