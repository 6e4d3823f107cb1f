/*
 * One boolean test, letting touch listeners report whether they consumed an event.
 */
package com.torviria.widget.scrollbar;

/** A test on one value, as the fast scroller's touch listeners answer whether they took an event. */
public interface Predicate<T> {
    boolean test(T t);
}
