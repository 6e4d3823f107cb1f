package com.torviria.widget.datepicker;

/** Decorates the day cells of the month pages; the picker sets none, so the cells keep their styles. */
public abstract class DayViewDecorator {
}
