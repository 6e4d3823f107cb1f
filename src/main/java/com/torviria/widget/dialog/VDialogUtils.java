/*
 * Static switches: the leak check is a constant true, and the overseas flag is whatever ViewHelper
 * reports for the current ROM.
 */
package com.torviria.widget.dialog;

import com.torviria.core.utils.ViewHelper;

/** Switches the dialog classes read. */
public class VDialogUtils {

    /**
     * Whether DialogLeakTool detaches the listeners a dialog keeps in its stored messages when its
     * Activity goes away. It is always on here.
     */
    public static boolean isLeakToolCheckEnable() {
        return true;
    }

    /** Whether this is an overseas ROM, whose list rows keep the default selector and no dividers. */
    public static boolean isOverseas() {
        return ViewHelper.isOverseasRom();
    }
}
