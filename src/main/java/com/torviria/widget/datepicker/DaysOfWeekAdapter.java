/*
 * Supplies the header cells of a month grid, one per weekday. Each position becomes a Calendar
 * weekday counted from the first day of the week. getView writes that day's short name as the text
 * and its long name as the content description, both in the view's locale. One UTC calendar is
 * shared by every getView call, and only its weekday field is set before a name is read.
 */
package com.torviria.widget.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/** The weekday header of a month: the short day names, from the first day of the week on. */
class DaysOfWeekAdapter extends BaseAdapter {

    private final Calendar calendar = UtcDates.getUtcCalendar();
    /**
     * This is 7 for the Gregorian calendar; it is both the cell count and the modulus in getItem.
     */
    private final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    private final int firstDayOfWeek;

    /** The locale's first day of the week. */
    DaysOfWeekAdapter() {
        firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    }

    /** firstDayOfWeek: Calendar.SUNDAY ... Calendar.SATURDAY. */
    DaysOfWeekAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    /** The Calendar day of the week of the cell. */
    @Override
    public Integer getItem(int position) {
        // Wraps around the week. With Monday (2) first, position 6 gives (6 + 2 - 1) % 7 + 1 = 1,
        // which is Sunday.
        return (position + firstDayOfWeek - 1) % daysInWeek + 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayOfWeek = (TextView) convertView;
        if (dayOfWeek == null) {
            dayOfWeek = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.torviria_vdatepicker_mtrl_calendar_day_of_week_vos6_0, parent, false);
        }
        calendar.set(Calendar.DAY_OF_WEEK, getItem(position));
        Locale locale = dayOfWeek.getResources().getConfiguration().locale;
        dayOfWeek.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale));
        dayOfWeek.setContentDescription(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
        return dayOfWeek;
    }
}
