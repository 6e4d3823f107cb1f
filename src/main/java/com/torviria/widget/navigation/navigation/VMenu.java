/*
 * A navigation item filled through setItemId, which returns the item itself so creation and id fit
 * in one expression.
 */
package com.torviria.widget.navigation.navigation;

import menu.ToolbarMenuItem;

/**
 * The item handed to the navigation bar's listeners: the id and title of the tab selected or
 * clicked, as a menu item that has no view.
 */
public class VMenu extends ToolbarMenuItem {
    public VMenu() {
        super(null);
    }

    public VMenu setItemId(int itemId) {
        this.itemId = itemId;
        return this;
    }
}
