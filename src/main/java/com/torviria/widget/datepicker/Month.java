/*
 * Represents one month in UTC, fixed at midnight on its first day, and does the month arithmetic
 * the pager needs. It can page forward by months, count the months between two, map a day number
 * to that day's UTC start, and count the blank cells before day 1. Months compare, test equal and
 * hash by year * 12 + month, so two instances of the same month are interchangeable.
 */
package com.torviria.widget.datepicker;

import android.text.format.DateUtils;

import java.util.Calendar;

/** A month of the calendar (UTC): its year, month (0-11), the days of its week and month. */
public final class Month implements Comparable<Month> {

    private final Calendar firstOfMonth;
    public final int year;
    public final int month;
    public final int daysInWeek;
    public final int daysInMonth;

    private Month(Calendar calendar) {
        firstOfMonth = UtcDates.getUtcCalendar();
        // Only the year and month are taken from the given calendar; a cleared calendar set to day
        // 1 keeps the time at 00:00 UTC. The lenient Calendar rolls an out-of-range month over, so
        // create(2024, 12) reads back as January 2025.
        firstOfMonth.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        year = firstOfMonth.get(Calendar.YEAR);
        month = firstOfMonth.get(Calendar.MONTH);
        daysInWeek = firstOfMonth.getMaximum(Calendar.DAY_OF_WEEK);
        // This is the actual length of this month, for example 29 for February 2024.
        daysInMonth = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The month the given time falls in. */
    public static Month create(long timeInMillis) {
        Calendar calendar = UtcDates.getUtcCalendar();
        calendar.setTimeInMillis(timeInMillis);
        return new Month(calendar);
    }

    public static Month create(int year, int month) {
        Calendar calendar = UtcDates.getUtcCalendar();
        calendar.set(year, month, 1);
        return new Month(calendar);
    }

    /** The month of today. */
    public static Month current() {
        return create(System.currentTimeMillis());
    }

    /** The day of this month the given time falls on. */
    public int getDayOfMonth(long date) {
        Calendar calendar = UtcDates.getUtcCalendar();
        calendar.setTimeInMillis(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The start of the given day (1-based) of this month. */
    long getDay(int day) {
        Calendar calendar = UtcDates.getUtcCalendar();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /** How many cells before day 1 when a week starts on firstDayOfWeek (Calendar.SUNDAY ...). */
    int daysFromStartOfWeekToFirstOfMonth(int firstDayOfWeek) {
        int difference = firstOfMonth.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
        // With Monday (2) first and the 1st on a Sunday (1), the difference is -1, which becomes 6
        // blank cells.
        return difference < 0 ? difference + daysInWeek : difference;
    }

    Month monthsLater(int months) {
        Calendar calendar = UtcDates.getUtcCalendar();
        calendar.set(year, month, 1);
        calendar.add(Calendar.MONTH, months);
        return new Month(calendar);
    }

    int monthsUntil(Month other) {
        // For example, from March 2024 to January 2025 gives (2025 - 2024) * 12 + (0 - 2) = 10.
        // The result is negative when other is the earlier month.
        return (other.year - year) * 12 + (other.month - month);
    }

    /** Month and year, as "March 2024". */
    String getLongName() {
        return DateUtils.formatDateTime(null, firstOfMonth.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_UTC);
    }

    @Override
    public int compareTo(Month other) {
        return Integer.compare(year * 12 + month, other.year * 12 + other.month);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Month && compareTo((Month) other) == 0;
    }

    @Override
    public int hashCode() {
        return year * 12 + month;
    }
}
