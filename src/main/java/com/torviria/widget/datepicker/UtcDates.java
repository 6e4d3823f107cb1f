/*
 * Makes UTC calendars with every field cleared, and turns any instant into the start of its UTC
 * day. The other calendar classes build their dates through these two methods.
 */
package com.torviria.widget.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/** The calendar works in UTC, so a day is the same day wherever the phone is. */
class UtcDates {

    private UtcDates() {
    }

    static Calendar getUtcCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        return calendar;
    }

    /** The start (UTC) of the day the given time falls on. */
    static long canonicalYearMonthDay(long timeInMillis) {
        Calendar calendar = getUtcCalendar();
        calendar.setTimeInMillis(timeInMillis);
        Calendar day = getUtcCalendar();
        // Only the date fields are copied onto a cleared calendar, so 10:30 UTC on a day becomes
        // 00:00 UTC of the same day.
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day.getTimeInMillis();
    }
}
