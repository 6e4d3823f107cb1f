/*
 * Fills one month page's grid. Positions before firstPositionInMonth are blank, and the rest map
 * to the month's days as UTC starts of day. Each day cell's enabled state, selected state and text
 * style come from three things: the constraints' validator, the selector's days and today's UTC
 * date. After the selection changes, updateSelectedStates redraws only this month's cells for days
 * in the old snapshot or the new selection, then takes a new snapshot.
 */
package com.torviria.widget.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

/**
 * The day cells of one month page: blank cells up to the first day's weekday, then the days. A day
 * the validator rejects is disabled; the selected day and today take their own styles.
 */
class MonthAdapter extends BaseAdapter {

    /** The most week rows a month needs. */
    static final int MAXIMUM_WEEKS = UtcDates.getUtcCalendar().getMaximum(Calendar.WEEK_OF_MONTH);

    final Month month;
    private final DateSelector<?> dateSelector;
    private final CalendarConstraints calendarConstraints;
    private final int firstDayOfWeek;
    /** The days drawn selected last time, so a new selection redraws just the cells that change. */
    private Collection<Long> previouslySelectedDates;

    MonthAdapter(Month month, DateSelector<?> dateSelector, CalendarConstraints calendarConstraints) {
        this.month = month;
        this.dateSelector = dateSelector;
        this.calendarConstraints = calendarConstraints;
        // If the constraints give a first day of the week of 0 or below, the default locale's
        // first day is used instead.
        this.firstDayOfWeek = calendarConstraints.getFirstDayOfWeek() > 0
                ? calendarConstraints.getFirstDayOfWeek() : Calendar.getInstance().getFirstDayOfWeek();
        // Taken from getSelectedDays at construction. SingleDateSelector hands out a new list on
        // each call, so later selections leave this snapshot as it was.
        this.previouslySelectedDates = dateSelector.getSelectedDays();
    }

    int firstPositionInMonth() {
        return month.daysFromStartOfWeekToFirstOfMonth(firstDayOfWeek);
    }

    boolean withinMonth(int position) {
        return position >= firstPositionInMonth() && position < firstPositionInMonth() + month.daysInMonth;
    }

    @Override
    public int getCount() {
        // There are no trailing blanks: 6 blank cells and 31 days make 37 cells, which 7 columns
        // lay out in 6 rows.
        return firstPositionInMonth() + month.daysInMonth;
    }

    /** The day (UTC start) of the cell, or null for a blank cell. */
    @Override
    public Long getItem(int position) {
        // The day number is the cell position minus the blanks, plus 1; with 3 blanks, position 3
        // is day 1.
        return withinMonth(position) ? month.getDay(position - firstPositionInMonth() + 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView day = (TextView) convertView;
        if (day == null) {
            day = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.torviria_vdatepicker_mtrl_calendar_day_vos6_0, parent, false);
        }
        Long date = getItem(position);
        // Blank cells stay in the layout, invisible and disabled, so the days still line up under
        // their weekday columns.
        if (date == null) {
            day.setText(null);
            day.setVisibility(View.INVISIBLE);
            day.setEnabled(false);
            return day;
        }
        // A recycled blank cell comes back invisible, so visibility is restored for every day
        // cell.
        day.setVisibility(View.VISIBLE);
        day.setText(String.valueOf(position - firstPositionInMonth() + 1));
        updateSelectedState(day, date);
        return day;
    }

    private void updateSelectedState(TextView day, long date) {
        boolean valid = calendarConstraints.getDateValidator().isValid(date);
        // An invalid day is never shown as selected, even when the selector holds it.
        boolean selected = valid && dateSelector.getSelectedDays().contains(date);
        // Today is compared by its UTC day start, the same form the cells hold.
        boolean today = date == UtcDates.canonicalYearMonthDay(System.currentTimeMillis());
        day.setEnabled(valid);
        day.setSelected(selected);
        // The style priority is invalid, then selected, then today, then the plain day style.
        day.setTextAppearance(!valid ? R.style.VAnimatorTextViewInvalidDay
                : selected ? R.style.VAnimatorTextViewSelectedDay
                : today ? R.style.VAnimatorTextViewTodayDay : R.style.VAnimatorTextViewDay);
    }

    /** Redraws the cells of the days selected before and now, in the grid that shows this month. */
    void updateSelectedStates(GridView grid) {
        Collection<Long> changed = new ArrayList<>(previouslySelectedDates);
        changed.addAll(dateSelector.getSelectedDays());
        for (Long date : changed) {
            // Days in other months have no cell in this grid.
            if (Month.create(date).equals(month)) {
                int position = firstPositionInMonth() + month.getDayOfMonth(date) - 1;
                // GridView children are only the visible cells, so the adapter position is shifted
                // by the first visible one. An off-screen cell yields no TextView and is skipped.
                View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
                if (cell instanceof TextView) {
                    updateSelectedState((TextView) cell, date);
                }
            }
        }
        // The next call compares against the selection as it stands now.
        previouslySelectedDates = dateSelector.getSelectedDays();
    }
}
