/*
 * Example: index 3 of a three-entry array, a negative index or a null array all return def.
 */
package com.torviria.core.utils;

/** Reads an int array entry, with a default where the array is too short or missing. */
public final class IntArrayUtils {
    private IntArrayUtils() {
    }

    public static int getOrDefault(int[] array, int index, int def) {
        return array != null && index >= 0 && index < array.length ? array[index] : def;
    }
}
