/*
 * Reads the ROM version property once, parses it to a float and caches it in a static. Every
 * getter and initRomVersion share that cache and ignore their context. The isX checks take a
 * version from the caller, and all of them reduce to comparing it with 15.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The version of the phone system's ROM the widgets style themselves for. It is read from the
 * system property ro.vivo.os.version; where the property is absent (any other phone, and here) the
 * widgets take the newest style they know, ROM 15.
 */
public final class RomVersionUtils {
    private static final String PROP_ROM_VERSION = "ro.vivo.os.version";
    private static final String PROP_ROM_NAME = "ro.vivo.os.name";
    private static final float DEFAULT_ROM_VERSION = 15.0f;

    /**
     * -1 marks "not yet read". Any parsed value at or above 0 is kept for the life of the process;
     * a negative one leaves the marker, so the property is read again on the next call.
     */
    private static float sRomVersion = -1f;

    private RomVersionUtils() {
    }

    public static float getRomVersion() {
        if (sRomVersion < 0) {
            sRomVersion = parse(SystemPropertiesUtils.get(PROP_ROM_VERSION, ""));
        }
        return sRomVersion;
    }

    public static float getRomVersion(Context context) {
        return getRomVersion();
    }

    public static float getVersion(Context context) {
        return getRomVersion();
    }

    public static void initRomVersion(Context context) {
        getRomVersion();
    }

    public static String getRomName() {
        return SystemPropertiesUtils.get(PROP_ROM_NAME, "");
    }

    /** The ROM 13 style, which the ROMs before 15 draw with. */
    public static boolean isRom13(float version) {
        return isBelowRom15(version);
    }

    /** OS 4 (ROM 14) and before: the styles that ROM 15 replaced. */
    public static boolean isOS4(float version) {
        return isBelowRom15(version);
    }

    public static boolean isBelowRom15(float version) {
        // Example: 14.5 is below 15; 15.0 is not.
        return version < 15.0f;
    }

    public static boolean isRomBelow15(float version) {
        return isBelowRom15(version);
    }

    private static float parse(String value) {
        // Missing and unparsable values both fall back to 15, so those devices get the newest
        // style.
        if (TextUtils.isEmpty(value)) {
            return DEFAULT_ROM_VERSION;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return DEFAULT_ROM_VERSION;
        }
    }
}
