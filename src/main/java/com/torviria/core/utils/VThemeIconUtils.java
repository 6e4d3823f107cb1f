/*
 * Palette reads all start from getSystemColors, and named-resource reads start from getThemeColor.
 * setSystemColor is the single dispatcher that picks one hook of an ISystemColorRom14 callback,
 * and the many public aliases only delegate to these. Palette arrays hold the primary colour at
 * index 0 and, in ROM 14 form, the night colour at index 3. No state is kept, so every call reads
 * afresh.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/**
 * The phone system's colour palette and corner ("fillet") setting, as the widgets follow them.
 * The palette comes from the phone system's theme service; where the system has none (any other phone, and here) a widget that asks for it gets its own default colours:
 * the callbacks end in {@link ISystemColorRom14#setViewDefaultColor()}, the colour getters give
 * -1 (no colour) or the default passed in.
 */
public final class VThemeIconUtils {
    /**
     * The package passed to GlobalThemeUtils.getIdentifier when getThemeColor resolves a key to a
     * colour resource.
     */
    private static final String SYSTEM_PACKAGE = "vivo";

    // Colour scheme types and keys of the system palette (its colour resources' names).
    public static final String TYPE_MAIN = "main";
    public static final String TYPE_ACCENT = "accent";
    public static final String COLOR_TYPE_BASE = "base";
    public static final String COLOR_TYPE_ACCENT = "accent";
    public static final String SYSTEM_COLOR_TYPE = "system";
    public static final String SYSTEM_COLOR_SCHEME = "scheme";
    public static final String PALETTE_PRIMARY = "primary";
    public static final String PALETTE_NEUTRAL = "neutral";

    /**
     * When one of these keys is passed to getThemeColor, it is looked up as a colour resource of
     * exactly that name, because it has no dots to replace.
     */
    public static final String MAIN_TEXT_LIGHT = "main_text_light";
    public static final String MAIN_TEXT_DARK = "main_text_dark";
    public static final String HINT_LIGHT = "hint_light";
    public static final String HINT_DARK = "hint_dark";
    public static final String STROKE_LIGHT = "stroke_light";
    public static final String ACCENT_LIGHT = "accent_light";
    public static final String ACCENT_DARK = "accent_dark";
    public static final String TEXT_NORMAL_DAY = "text_normal_day";
    public static final String TEXT_NORMAL_NIGHT = "text_normal_night";
    public static final String TEXT_SELECTED_DAY = "text_selected_day";
    public static final String TEXT_SELECTED_NIGHT = "text_selected_night";
    public static final String DIVIDER_DAY = "divider_day";
    public static final String DIVIDER_NIGHT = "divider_night";
    public static final String BACKGROUND_DAY = "background_day";
    public static final String DAY_TEXT_COLOR = "day_text";
    public static final String NIGHT_TEXT_COLOR = "night_text";
    public static final String DAY_ARROW_COLOR = "day_arrow";
    public static final String NIGHT_ARROW_COLOR = "night_arrow";
    public static final String PRIMARY_COLOR = "primary";
    public static final String PRIMARY_COLOR_ALT = "primary_alt";
    public static final String NEUTRAL_COLOR = "neutral";
    public static final String NEUTRAL_COLOR_ALT = "neutral_alt";
    public static final String TONE_TEXT = "tone_text";
    public static final String TONE_BACKGROUND = "tone_background";
    public static final String TONE_DIVIDER = "tone_divider";
    public static final String TONE_HIGHLIGHT = "tone_highlight";
    public static final String TONE_HIGHLIGHT_NIGHT = "tone_highlight_night";
    public static final String TONE_PRESSED = "tone_pressed";
    public static final String TONE_PRESSED_NIGHT = "tone_pressed_night";

    // Indexes into the system palette's colour array.
    public static final int SYSTEM_COLOR_INDEX = 2;
    public static final int DAY_COLOR_INDEX = 2;
    public static final int NIGHT_COLOR_INDEX = 1;

    /** No system colour. */
    private static final int NO_COLOR = -1;
    /** The corner level the widgets draw with when the system sets none. */
    private static final int DEFAULT_FILLET_LEVEL = 2;

    private VThemeIconUtils() {
    }

    /**
     * A widget's colours for each kind of system palette: ROM 14's colour arrays by day and night,
     * the single primary colour of ROM 13 and before, the dynamic colours of ROM 15, or its own
     * defaults.
     */
    public interface ISystemColorRom14 {
        default void setSystemColorByDayModeRom14(int[] systemColors) {
        }

        default void setSystemColorNightModeRom14(int[] systemColors) {
        }

        default void setSystemColorRom13AndLess(float romVersion) {
        }

        default void setMyDynamicColor() {
        }

        default void setMyDynamicColorNightMode() {
        }

        /**
         * Every hook above has an empty default, so a widget overrides only the palette forms it
         * handles. This hook has no default because setSystemColor falls back to it whenever no
         * palette is used.
         */
        void setViewDefaultColor();
    }

    // ---- the system palette ----

    /**
     * The system palette's colours (the primary colour first); null where the system has none.
     * The palette comes from the phone system's theme service, which this device lacks.
     */
    private static int[] getSystemColors(Context context) {
        // getSystemColorMode and getSystemPrimaryColor() pass a null context, so any palette
        // source placed here must accept null. A non-null array must hold at least one colour,
        // because index 0 is read unchecked.
        return null;
    }

    public static boolean isSystemColorModeEnable() {
        return getSystemColorMode() >= 1;
    }

    /** 0: the system gives no colours; 1: it gives a palette. */
    public static int getSystemColorMode() {
        // The mode depends only on whether an array exists, not on its contents, so it is always 0
        // or 1.
        return getSystemColors(null) != null ? 1 : 0;
    }

    public static boolean isSystemColorEnabled() {
        return isSystemColorModeEnable();
    }

    public static boolean k() {
        return isSystemColorEnabled();
    }

    public static boolean isDefaultColorEnabled() {
        // The exact negation of isSystemColorModeEnable: default colours are on just when the
        // palette is absent.
        return !isSystemColorModeEnable();
    }

    /** Whether the widgets follow the system colours unless told otherwise: they do where there are any. */
    public static boolean getFollowSystemColor() {
        return isSystemColorModeEnable();
    }

    public static boolean isDefaultFollowSystemColor() {
        return getFollowSystemColor();
    }

    public static boolean getDefaultFollowSystemColor() {
        return getFollowSystemColor();
    }

    public static boolean isFollowSystemColor() {
        return getFollowSystemColor();
    }

    public static boolean isFollowColorEnabled() {
        return getFollowSystemColor();
    }

    /** Corners follow the system's corner setting; there is none here. */
    public static boolean getFollowSystemFillet() {
        return false;
    }

    public static boolean isDefaultFollowSystemRadius() {
        return getFollowSystemFillet();
    }

    public static int getSystemFilletLevel() {
        // Level 2 is also the default branch of getResIdBySystemFilletLevel, so any unknown level
        // returned here picks the same resource.
        return DEFAULT_FILLET_LEVEL;
    }

    /** The resource of the system corner level, from the four given for levels 0 to 3. */
    public static int getResIdBySystemFilletLevel(int level0, int level1, int level2, int level3) {
        // Worked example: with level 2, getResIdBySystemFilletLevel(a, b, c, d) returns c. A level
        // outside 0 to 3, such as 5 or -1, also reaches c through default.
        switch (getSystemFilletLevel()) {
            case 0:
                return level0;
            case 1:
                return level1;
            case 3:
                return level3;
            default:
                return level2;
        }
    }

    public static int getFilletResId(int level0, int level1, int level2, int level3) {
        return getResIdBySystemFilletLevel(level0, level1, level2, level3);
    }

    /** The system's primary colour; -1 where it has none. */
    public static int getSystemPrimaryColor() {
        return getSystemPrimaryColor(null);
    }

    public static int getSystemPrimaryColor(Context context) {
        int[] colors = getSystemColors(context);
        return colors != null ? colors[0] : NO_COLOR;
    }

    public static int getSystemColor() {
        return getSystemPrimaryColor();
    }

    public static int getSystemColorRom13() {
        return getSystemPrimaryColor();
    }

    public static int s() {
        return getSystemColorRom13();
    }

    /** A named colour of the system palette; -1 where there is none. */
    public static int getSystemColor(Context context, String type, String key) {
        // getPaletteColor joins type and key with an underscore, so type "primary" and key
        // "tone_text" are looked up as "primary_tone_text".
        return getPaletteColor(context, type, key, NO_COLOR);
    }

    public static int getSystemColor(Context context, String type, int index) {
        int[] colors = getSystemColors(context);
        // The index is checked at both ends, so a negative or too-large index gives -1 rather than
        // an exception; for a three-colour array, index 2 is the last colour and index 3 gives -1.
        return colors != null && index >= 0 && index < colors.length ? colors[index] : NO_COLOR;
    }

    public static int getPaletteColor(Context context, String palette, String tone) {
        return getPaletteColor(context, palette, tone, NO_COLOR);
    }

    /**
     * The three-argument form joins type and key and uses -1 as the default, unlike the overload
     * that takes a single key and a default.
     */
    public static int getThemeColor(Context context, String type, String key) {
        return getPaletteColor(context, type, key, NO_COLOR);
    }

    private static int getPaletteColor(Context context, String palette, String tone, int def) {
        // The joined name then goes through getThemeColor, where any dots also become underscores,
        // so palette "neutral" and tone "a.b" end as "neutral_a_b".
        return getThemeColor(context, palette + "_" + tone, def);
    }

    /** The colour the system theme gives the key; the default where it gives none. */
    public static int getThemeColor(Context context, String key, int def) {
        // The theme check comes before any lookup, so with global theming off even an existing key
        // gives the default.
        if (context == null || key == null || !GlobalThemeUtils.isGlobalThemeEnabled(context)) {
            return def;
        }
        // Dots in the key become underscores, so "tone.text" is looked up as "tone_text", as a
        // colour in the package named by SYSTEM_PACKAGE.
        int id = GlobalThemeUtils.getIdentifier(context, key.replace('.', '_'), "color", SYSTEM_PACKAGE);
        return DrawableUtils.isValidResId(id) ? DrawableUtils.getColor(context, id) : def;
    }

    /**
     * getThemeColorOrDefault and getColorByKey are both the key-and-default getThemeColor under
     * other names.
     */
    public static int getThemeColorOrDefault(Context context, String key, int def) {
        return getThemeColor(context, key, def);
    }

    public static int getColorByKey(Context context, String key, int def) {
        return getThemeColor(context, key, def);
    }

    /** The app theme's accent colour: the kit's main colour. */
    public static int getThemeMainColor(Context context) {
        TypedValue value = new TypedValue();
        // Unlike getThemeColor, this has no null check, so a null context throws. With resolveRefs
        // true, a colour resource leaves resourceId set and is read through
        // DrawableUtils.getColor, while a literal colour sits in value.data with resourceId 0.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.resourceId != 0 ? DrawableUtils.getColor(context, value.resourceId) : value.data;
        }
        // An unresolved colorAccent gives -1, the same no-colour value the palette getters use.
        return NO_COLOR;
    }

    public static int getDefaultThemeColor(Context context) {
        return getThemeMainColor(context);
    }

    public static int getDefaultColor(Context context) {
        return getThemeMainColor(context);
    }

    public static int w(Context context) {
        return getThemeMainColor(context);
    }

    /** The night variant of a colour: the same colour where the system has no night palette. */
    public static int getNightModeColor(int color) {
        return color;
    }

    /** Whether a ROM 14 colour array holds its night colour (index 3). */
    public static boolean hasNightModeColor(int[] colors) {
        // Needs four or more entries and a non-zero index 3; a zero there, which is transparent
        // black, counts as no night colour. So {p, a, b, 0} gives false, while any non-zero fourth
        // entry gives true.
        return colors != null && colors.length > 3 && colors[3] != 0;
    }

    public static boolean hasValidColors(int[] colors) {
        return hasNightModeColor(colors);
    }

    public static boolean z(int[] colors) {
        return hasNightModeColor(colors);
    }

    /** Whether the array is the neutral (grey) scheme: its primary colour has no hue. */
    public static boolean isNeutralSystemColor(int[] colors) {
        if (colors == null || colors.length == 0) {
            return false;
        }
        int c = colors[0];
        // The red, green and blue bytes are compared and alpha is ignored, so 0xFF808080 is
        // neutral and 0xFF808081 is not; pure black and pure white also count as neutral.
        return ((c >> 16) & 0xff) == ((c >> 8) & 0xff) && ((c >> 8) & 0xff) == (c & 0xff);
    }

    /** Whether the array's night colour is too light for light text on it. */
    public static boolean isSpecialColor(int[] colors) {
        if (!hasNightModeColor(colors)) {
            return false;
        }
        int c = colors[3];
        // Weighted brightness of the night colour, scaled to 0..1 with alpha ignored. Yellow
        // 0xFFFFFF00 gives (0.299*255 + 0.587*255) / 255 = 0.886, above 0.7, while blue 0xFF0000FF
        // gives 0.114.
        double luminance = (0.299 * ((c >> 16) & 0xff) + 0.587 * ((c >> 8) & 0xff) + 0.114 * (c & 0xff)) / 255;
        return luminance > 0.7;
    }

    public static boolean isNightMode(Context context) {
        // Only the night bits of uiMode matter; a null context and UI_MODE_NIGHT_UNDEFINED both
        // count as day.
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean A(Context context) {
        return isNightMode(context);
    }

    // ---- handing the colours to a widget ----

    /**
     * Gives the widget its colours: the system's where it follows them and the system has a
     * palette, else its defaults.
     */
    public static void setSystemColor(Context context, boolean follow, ISystemColorRom14 callback) {
        if (callback == null) {
            return;
        }
        // With follow false the palette is not even fetched, so the widget always ends in
        // setViewDefaultColor.
        int[] colors = follow ? getSystemColors(context) : null;
        if (colors == null) {
            callback.setViewDefaultColor();
            return;
        }
        // The ROM version picks the hook. Version 15 and up gets the dynamic hooks, 14 up to below
        // 15 gets the array hooks, each by day or night, and anything lower, 13.5 included, gets
        // only the version. So 14.5 at night calls setSystemColorNightModeRom14(colors).
        float romVersion = RomVersionUtils.getRomVersion(context);
        // The bounds are tested from the highest down, so the first match wins; testing 14 first
        // would send ROM 15 into the array hooks.
        if (romVersion >= 15.0f) {
            if (isNightMode(context)) {
                callback.setMyDynamicColorNightMode();
            } else {
                callback.setMyDynamicColor();
            }
        } else if (romVersion >= 14.0f) {
            if (isNightMode(context)) {
                callback.setSystemColorNightModeRom14(colors);
            } else {
                callback.setSystemColorByDayModeRom14(colors);
            }
        } else {
            callback.setSystemColorRom13AndLess(romVersion);
        }
    }

    /**
     * This method, the next three, the three-argument setSystemColorOS4 and E all call
     * setSystemColor with their arguments unchanged.
     */
    public static void applySystemColor(Context context, boolean follow, ISystemColorRom14 callback) {
        setSystemColor(context, follow, callback);
    }

    public static void applySystemColors(Context context, boolean follow, ISystemColorRom14 callback) {
        setSystemColor(context, follow, callback);
    }

    public static void applySystemColorRom14(Context context, boolean follow, ISystemColorRom14 callback) {
        setSystemColor(context, follow, callback);
    }

    public static void applyFollowSystemColor(Context context, boolean follow, ISystemColorRom14 callback) {
        setSystemColor(context, follow, callback);
    }

    public static void setSystemColorOS4(Context context, boolean follow, ISystemColorRom14 callback) {
        setSystemColor(context, follow, callback);
    }

    /** As setSystemColor; followNight (1/0) tells whether night mode takes the system's night colours too. */
    public static void setSystemColorOS4(Context context, boolean follow, ISystemColorRom14 callback, int followNight) {
        // Any followNight other than 1 turns follow off in night mode only. At night with
        // followNight 0 the widget gets its defaults; by day, follow is kept as given.
        setSystemColor(context, follow && (followNight == 1 || !isNightMode(context)), callback);
    }

    public static void E(Context context, boolean follow, ISystemColorRom14 callback) {
        setSystemColor(context, follow, callback);
    }
}
