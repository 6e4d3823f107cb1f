package com.torviria.core.utils;

/** Value helpers under short names. */
public final class w_2 {
    private w_2() {
    }

    /** Whether the string is empty; StringUtils does the work. */
    public static boolean d(String text) {
        return StringUtils.isEmpty(text);
    }

    /** The value as an int: a number's int value, a string parsed, else the default. */
    public static int j(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }
}
