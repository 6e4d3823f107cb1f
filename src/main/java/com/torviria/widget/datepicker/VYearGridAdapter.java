/*
 * Lists one cell per year, from the start year to the end year of the picker's constraints, read
 * from the picker on every call. Each bind sets the year text, an accessibility description and a
 * style chosen by priority: selected year, then current year, then plain. A click asks the picker
 * to show the same month in the clicked year, clamped to the constraints, and to switch back to
 * the day view.
 */
package com.torviria.widget.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * The year grid of the picker, the constraints' start year to their end year. The selected date's
 * year and this year take their own styles; a click opens that year's month (the month of the
 * current page) and goes back to the days.
 */
class VYearGridAdapter extends RecyclerView.Adapter<VYearGridAdapter.ViewHolder> {

    private final VDatePicker datePicker;
    private final RecyclerView yearSelector;
    /**
     * The value -1 matches no year, so no cell is styled as selected until updateSelectedYear
     * runs.
     */
    private int selectedYear = -1;

    VYearGridAdapter(VDatePicker datePicker, RecyclerView yearSelector) {
        this.datePicker = datePicker;
        this.yearSelector = yearSelector;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView view) {
            super(view);
            textView = view;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.torviria_vdatepicker_mtrl_calendar_year_vos6_0, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int year = getYearForPosition(position);
        holder.textView.setText(String.valueOf(year));
        // The current year comes from a default-timezone Calendar, not from the UTC calendars the
        // months use.
        holder.textView.setContentDescription(holder.textView.getResources().getString(
                year == Calendar.getInstance().get(Calendar.YEAR) ? R.string.mtrl_picker_navigate_to_current_year_description
                        : R.string.mtrl_picker_navigate_to_year_description, year));
        holder.textView.setSelected(year == selectedYear);
        holder.textView.setTextAppearance(year == selectedYear ? R.style.VAnimatorTextViewSelectedYear
                : year == Calendar.getInstance().get(Calendar.YEAR) ? R.style.VAnimatorTextViewTodayYear
                : R.style.VAnimatorTextViewYear);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Month moveTo = Month.create(year, datePicker.getCurrentMonth().month);
                CalendarConstraints constraints = datePicker.getCalendarConstraints();
                // The month is clamped to the range. With a June 2020 start and March showing, a
                // click on 2020 opens June 2020.
                if (moveTo.compareTo(constraints.getStart()) < 0) {
                    moveTo = constraints.getStart();
                } else if (moveTo.compareTo(constraints.getEnd()) > 0) {
                    moveTo = constraints.getEnd();
                }
                datePicker.setCurrentMonth(moveTo);
                datePicker.toggleVisibleSelectorWithAnimator(datePicker.getMonthDropSelect());
            }
        });
    }

    @Override
    public int getItemCount() {
        CalendarConstraints constraints = datePicker.getCalendarConstraints();
        // Both ends are included: 2000 to 2030 gives 31 cells.
        return constraints.getEnd().year - constraints.getStart().year + 1;
    }

    int getPositionForYear(int year) {
        return year - datePicker.getCalendarConstraints().getStart().year;
    }

    int getYearForPosition(int position) {
        return datePicker.getCalendarConstraints().getStart().year + position;
    }

    /** Marks the year of the selected date and brings it into view. */
    void updateSelectedYear(int year) {
        selectedYear = year;
        // Rebinds every cell, so the previously selected year loses its selected style.
        notifyDataSetChanged();
        // For example, with a 2000 start, 2024 scrolls to position 24.
        yearSelector.scrollToPosition(getPositionForYear(year));
    }
}
