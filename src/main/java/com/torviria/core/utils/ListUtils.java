/*
 * Static helpers that treat a null collection or array as empty and an out-of-range index as
 * absent, so callers can skip their own checks.
 */
package com.torviria.core.utils;

import java.util.Collection;
import java.util.List;

/** Null- and range-safe list and array access. */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int length(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** The entry at the index; null where there is none. */
    public static Object get(List<?> list, int index) {
        // A null result means either no entry or a stored null; the two cannot be told apart.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object get(Object[] array, int index) {
        return array != null && index >= 0 && index < array.length ? array[index] : null;
    }

    public static int getIntOrDefault(int[] array, int index, int def) {
        return IntArrayUtils.getOrDefault(array, index, def);
    }

    /** Inserts at the index, or appends where the index is past the end. */
    public static <T> void insert(List<T> list, int index, T item) {
        if (list == null) {
            return;
        }
        // An index equal to size appends in place. Negative or larger indexes fall back to an
        // append, so index 9 on a three-entry list adds at position 3.
        if (index >= 0 && index <= list.size()) {
            list.add(index, item);
        } else {
            list.add(item);
        }
    }

    public static <T> void addAll(Collection<T> target, Collection<? extends T> source) {
        if (target != null && source != null) {
            target.addAll(source);
        }
    }

    /** The list's entries replaced by the source's. */
    public static <T> void replaceAll(Collection<T> target, Collection<? extends T> source) {
        if (target == null) {
            return;
        }
        // Clearing comes first, so a null source leaves the target empty.
        target.clear();
        addAll(target, source);
    }
}
