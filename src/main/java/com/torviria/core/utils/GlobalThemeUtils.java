/*
 * Resolves theme resources by name through DrawableUtils.getIdentifier and chooses between a theme
 * id and the caller's own id. Most public methods are aliases. The four-string forms all return
 * the raw lookup, and the forms taking an id and a flag all reach the six-argument
 * getGlobalIdentifier. The colour forms fix the type to color and the package to the system theme
 * package. isGlobalThemeEnabled and isBlueMode probe for fixed colour names and report whether
 * they resolve. No result is cached, so each call repeats the name lookup.
 */
package com.torviria.core.utils;

import android.content.Context;

/**
 * The phone system's global theme: a theme package ("vivo") whose named resources replace the
 * widgets' own where a theme is applied. The lookups go by name; where the system has no such
 * resource (any other phone, and here) they find 0 and the widget keeps its own resource.
 */
public final class GlobalThemeUtils {
    private static final String SYSTEM_PACKAGE = "vivo";

    private GlobalThemeUtils() {
    }

    /** The id of a named resource of a package; 0 where there is none. */
    public static int getIdentifier(Context context, String name, String type, String packageName) {
        return DrawableUtils.getIdentifier(context, name, type, packageName);
    }

    public static int getResourceId(Context context, String name, String type, String packageName) {
        return getIdentifier(context, name, type, packageName);
    }

    public static int getSystemIdentifier(Context context, String name, String type, String packageName) {
        return getIdentifier(context, name, type, packageName);
    }

    public static int getGlobalIdentifier(Context context, String name, String type, String packageName) {
        return getIdentifier(context, name, type, packageName);
    }

    public static int getThemeResId(Context context, String name, String type, String packageName) {
        return getIdentifier(context, name, type, packageName);
    }

    /**
     * The theme's resource of that name where the theme applies and has it; else the widget's own
     * resource.
     */
    public static int getGlobalIdentifier(Context context, int resId, boolean applyTheme, String name,
            String type, String packageName) {
        // With the theme off, no lookup runs, so the caller's id comes back even where the theme
        // defines the name.
        if (!applyTheme) {
            return resId;
        }
        int themeId = getIdentifier(context, name, type, packageName);
        // Any id failing isValidResId keeps the caller's id. For example, a lookup that finds
        // nothing gives 0, and resId is returned unchanged.
        return DrawableUtils.isValidResId(themeId) ? themeId : resId;
    }

    public static int getGlobalResId(Context context, int resId, boolean applyTheme, String name, String type,
            String packageName) {
        return getGlobalIdentifier(context, resId, applyTheme, name, type, packageName);
    }

    public static int getGlobalColorResId(Context context, int resId, boolean applyTheme, String name, String type,
            String packageName) {
        return getGlobalIdentifier(context, resId, applyTheme, name, type, packageName);
    }

    public static int getThemeResId(Context context, int resId, boolean applyTheme, String name, String type,
            String packageName) {
        return getGlobalIdentifier(context, resId, applyTheme, name, type, packageName);
    }

    public static int resolveThemeResId(Context context, int resId, boolean applyTheme, String name, String type,
            String packageName) {
        return getGlobalIdentifier(context, resId, applyTheme, name, type, packageName);
    }

    /** A colour of the system theme by name. */
    public static int getGlobalColorResId(Context context, int resId, boolean applyTheme, String name) {
        // Only the name varies; the type and package are fixed here.
        return getGlobalIdentifier(context, resId, applyTheme, name, "color", SYSTEM_PACKAGE);
    }

    public static int getThemeColorResId(Context context, int resId, boolean applyTheme, String name) {
        return getGlobalColorResId(context, resId, applyTheme, name);
    }

    /**
     * Whether a global theme is applied: the system theme package is there when its title colour,
     * which every theme sets, resolves.
     */
    public static boolean isGlobalThemeEnabled(Context context) {
        // A null context short-circuits to false before any lookup.
        return context != null
                && DrawableUtils.isValidResId(getIdentifier(context, "window_Title_Color_light", "color", SYSTEM_PACKAGE));
    }

    public static boolean isApplyGlobalTheme(Context context) {
        return isGlobalThemeEnabled(context);
    }

    public static boolean isGlobalTheme(Context context) {
        return isGlobalThemeEnabled(context);
    }

    /** The blue title style is one of the global themes' settings. */
    public static boolean isBlueMode(Context context) {
        // Both the theme probe and this second colour name must resolve, so this is never true
        // unless isGlobalThemeEnabled is.
        return isGlobalThemeEnabled(context)
                && DrawableUtils.isValidResId(getIdentifier(context, "title_btn_text_defualt_normal_light", "color", SYSTEM_PACKAGE));
    }

    public static boolean isNightMode(Context context) {
        // Answered entirely by VThemeIconUtils.isNightMode; nothing theme-specific is checked
        // here.
        return VThemeIconUtils.isNightMode(context);
    }
}
