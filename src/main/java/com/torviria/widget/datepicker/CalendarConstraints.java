/*
 * Holds the range of months a date picker shows, a day validator, a first weekday and the month to
 * open at; everything but the open month is fixed at creation. Only Builder creates instances,
 * always with the 1900 to 2100 range, an accept-all validator, no open month and first weekday 0.
 */
package com.torviria.widget.datepicker;

import java.util.Calendar;

/**
 * The months the picker offers (start to end), the month it opens at, the first day of the week
 * (0: the locale's) and which days may be selected.
 */
public final class CalendarConstraints {

    /** Says whether a day (UTC start of day) may be selected. */
    public interface DateValidator {
        boolean isValid(long date);
    }

    private final Month start;
    private final Month end;
    private final DateValidator validator;
    private final int firstDayOfWeek;
    /**
     * The only mutable field; it stays null until setOpenAt, meaning no month has been chosen.
     */
    private Month openAt;

    private CalendarConstraints(Month start, Month end, DateValidator validator, Month openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public Month getStart() {
        return start;
    }

    public Month getEnd() {
        return end;
    }

    public Month getOpenAt() {
        return openAt;
    }

    public void setOpenAt(Month openAt) {
        this.openAt = openAt;
    }

    public DateValidator getDateValidator() {
        return validator;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    /** The number of months from start to end. */
    int getMonthSpan() {
        // The +1 counts the end month too. If monthsUntil gives the difference in months, equal
        // start and end give 1, and the builder's range gives 2411 + 1 = 2412.
        return start.monthsUntil(end) + 1;
    }

    /** By default: January 1900 to December 2100, every day selectable, opening where the picker decides. */
    public static final class Builder {
        private final Month start = Month.create(1900, Calendar.JANUARY);
        private final Month end = Month.create(2100, Calendar.DECEMBER);

        public CalendarConstraints build() {
            // Each build makes a new accept-all validator; the builder has no setters, so every
            // result looks the same.
            return new CalendarConstraints(start, end, new DateValidator() {
                @Override
                public boolean isValid(long date) {
                    return true;
                }
            }, null, 0);
        }
    }
}
