/*
 * Stand-in for the web view library's theme helper (com.vivo.ic.webview.util.ThemeIconUtils),
 * which reads the phone system's theme colour. A phone without that theming has no system colour:
 * the colour is -1 and the colour mode 0, so callers keep their own colours.
 */
package com.vivo.ic.webview.util;

public class ThemeIconUtils {
    public static int getSystemPrimaryColor() {
        return -1;
    }

    public static int getSystemColorMode() {
        return 0;
    }
}
