/*
 * Adds a check box menu item to a VToolbar under one fixed menu item id, then reads or configures
 * it later. The check box sits centred in a FrameLayout registered as the menu view and is found
 * again by its fixed view id inside that wrapper. Until addMenuItemVCheckBox has created it, the
 * getter returns null, the type query returns -1 and the setters do nothing.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.VActionMenuViewInternal;

import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.DrawableUtils;

public class VToolBarVCheckBoxUtils{

    private static final String TAG = "VToolBarVCheckBoxUtils";

    // 挂载VToolbarCheckBox的菜单项id
    private static final int VCHECKBOX_MENU_ITEM_ID = 65519;

    /**
     * 添加VToolbarCheckBox到VToolbar工具栏中
     */
    public static int addMenuItemVCheckBox(VToolbar toolbar){
        // Repeated calls reuse an existing item and only refresh its sizes and click forwarding.
        View menuItemView = toolbar.getMenuItemView(VCHECKBOX_MENU_ITEM_ID);
        VToolbarCheckBox vCheckBox =null;
        FrameLayout viewGroup = null;

        if(menuItemView==null){
            Context context = toolbar.getContext();
            viewGroup = new FrameLayout(context);
            VToolbarCheckBox clickedBox = vCheckBox = new VToolbarCheckBox(context, toolbar);
            clickedBox.setId(R.id.torviria_vtoolbar_menu_vcheckbox_rom14_0);
            clickedBox.setMaxLines(1);

            // Taps on the box are reported to the toolbar's menu item click listener, with the
            // menu item for the fixed id, just like an ordinary menu item.
            clickedBox.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    if(clickedBox.getVToolbar()==null){
                        return;
                    }
                    VActionMenuViewInternal.a_2 listener = clickedBox.getVToolbar().getOnMenuItemClickListener();
                    if(listener==null){
                        return;
                    }
                    listener.onMenuItemClick(clickedBox.getVToolbar().getMenuItemImpl(VCHECKBOX_MENU_ITEM_ID));
                }
            });

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;

            viewGroup.addView(vCheckBox,layoutParams);
            toolbar.addMenuView(viewGroup,VCHECKBOX_MENU_ITEM_ID);
            menuItemView = viewGroup;

        }else {
            // If the view under that id is not a check box, nothing is resized or rewired and only
            // the id is returned.
            View vCheckBoxView = menuItemView.findViewById(R.id.torviria_vtoolbar_menu_vcheckbox_rom14_0);
            if(vCheckBoxView instanceof VToolbarCheckBox){
                vCheckBox = (VToolbarCheckBox)vCheckBoxView;
            }
        }

        if(vCheckBox==null){
            return VCHECKBOX_MENU_ITEM_ID;
        }

        // The box is sized to a square of the icon size, and its wrapper to a square of the menu
        // item width.
        int iconSize = DrawableUtils.getDimensionPixelSize(toolbar.getContext(), R.dimen.torviria_vtoolbar_menu_item_iconsize_rom13_5);
        int itemWidth = DrawableUtils.getDimensionPixelSize(toolbar.getContext(), R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);
        ViewUtils.setSize(vCheckBox,iconSize,iconSize);
        ViewUtils.setSize(viewGroup,itemWidth,itemWidth);

        VToolbarCheckBox finalVCheckBox = vCheckBox;
        // Tapping anywhere on the wrapper is forwarded to the box, so it reaches the same menu
        // click listener; each call replaces the previous wrapper listener.
        menuItemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                finalVCheckBox.performClick();
            }
        });
        // The same id is returned on every path, so callers can use it to look the item up.
        return VCHECKBOX_MENU_ITEM_ID;
    }


    /**
     * 获取MenuItem上挂载的VToolbarCheckBox
     */
    public static VToolbarCheckBox getMenuItemVCheckBox(VToolbar toolbar){
        View menuItemView = toolbar.getMenuItemView(VCHECKBOX_MENU_ITEM_ID);
        if(menuItemView==null){
            return null;
        }
        View vCheckBoxView = menuItemView.findViewById(R.id.torviria_vtoolbar_menu_vcheckbox_rom14_0);
        if(!(vCheckBoxView instanceof VToolbarCheckBox)){
            return null;
        }
        return (VToolbarCheckBox)vCheckBoxView;
    }


    /**
     * 获取挂载的CheckBox的选择类型
     */
    public static int getMenuItemVCheckBoxType(VToolbar toolbar){
        VToolbarCheckBox vCheckBox = getMenuItemVCheckBox(toolbar);
        if(vCheckBox==null){
            // -1 signals that no check box has been added yet.
            return -1;
        }

        return vCheckBox.getVCheckBoxSelectType();
    }

    /**
     * 给MenuItem上挂载的VToolbarCheckBox设置多选或单选类型
     */
    public static void setMenuItemVCheckBoxSelectType(VToolbar toolbar, @VToolbar.VCheckboxSelectType int type, VToolbarCheckBox.OnCheckTypeChangedListener listener){
        // Does nothing if the check box has not been added yet.
        VToolbarCheckBox vCheckBox = getMenuItemVCheckBox(toolbar);
        if(vCheckBox==null){
            return;
        }
        vCheckBox.setVCheckBoxSelectType(type, listener);
    }

    /**
     * Only replaces the check type listener, leaving the select type as it is.
     */
    public static void setMenuItemVCheckBoxStatusChanged(VToolbar toolbar, VToolbarCheckBox.OnCheckTypeChangedListener listener){
        VToolbarCheckBox vCheckBox = getMenuItemVCheckBox(toolbar);
        if(vCheckBox==null){
            return;
        }
        vCheckBox.setCheckTypeChangedListener(listener);
    }

}
