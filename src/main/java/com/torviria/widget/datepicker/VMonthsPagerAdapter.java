/*
 * Serves one page per month, counting from the constraints' start month, and binds each page's
 * grid to a MonthAdapter. Rebinding a page that already shows the same month only redraws the
 * cells whose selection changed, unless clearPreviouslySelectedDates asked for a new adapter. A
 * day click goes to the picker's listener first, so the selector already holds the new selection
 * when the grid redraws.
 */
package com.torviria.widget.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The month pages of the picker, one a month from the constraints' start to their end; a page is a
 * grid of days. A click on a day goes to the day click listener, then the page redraws the cells
 * whose selection changed.
 */
class VMonthsPagerAdapter extends RecyclerView.Adapter<VMonthsPagerAdapter.ViewHolder> {

    private final Context context;
    private final DateSelector<?> dateSelector;
    private final CalendarConstraints calendarConstraints;
    private final VDatePicker.OnDayClickListener onDayClickListener;
    /**
     * Set by clearPreviouslySelectedDates and reset after the next bind, so it forces a new
     * MonthAdapter only once.
     */
    private boolean clearPreviouslySelectedDates;

    VMonthsPagerAdapter(Context context, DateSelector<?> dateSelector, CalendarConstraints calendarConstraints,
                        DayViewDecorator dayViewDecorator, VDatePicker.OnDayClickListener onDayClickListener) {
        this.context = context;
        this.dateSelector = dateSelector;
        this.calendarConstraints = calendarConstraints;
        this.onDayClickListener = onDayClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GridView monthGrid;

        ViewHolder(View page) {
            super(page);
            monthGrid = page.findViewById(R.id.month_grid);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(context)
                .inflate(R.layout.torviria_vdatepicker_mtrl_calendar_month_vos6_0, parent, false);
        // Before the parent is laid out its width is 0, so the page falls back to MATCH_PARENT.
        page.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth()
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(page);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GridView grid = holder.monthGrid;
        Month month = getPageMonth(position);
        grid.setNumColumns(month.daysInWeek);
        // A recycled holder may still show a different month, so the old adapter is kept only when
        // its month equals this position's month.
        if (!clearPreviouslySelectedDates && grid.getAdapter() instanceof MonthAdapter
                && ((MonthAdapter) grid.getAdapter()).month.equals(month)) {
            ((MonthAdapter) grid.getAdapter()).updateSelectedStates(grid);
        } else {
            grid.setAdapter(new MonthAdapter(month, dateSelector, calendarConstraints));
        }
        clearPreviouslySelectedDates = false;
        // Set again on each bind. It reads the grid's adapter at click time, so it uses whichever
        // adapter the grid holds then.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int cell, long id) {
                MonthAdapter adapter = (MonthAdapter) grid.getAdapter();
                // Blank cells before day 1 are ignored.
                if (adapter.withinMonth(cell)) {
                    onDayClickListener.onDayClick(adapter.getItem(cell));
                    adapter.updateSelectedStates(grid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return calendarConstraints.getMonthSpan();
    }

    Month getPageMonth(int position) {
        // Position 0 is the start month; position 5 is five months after it.
        return calendarConstraints.getStart().monthsLater(position);
    }

    CharSequence getPageTitle(int position) {
        return getPageMonth(position).getLongName();
    }

    int getPosition(Month month) {
        // This is the inverse of getPageMonth: with a March 2024 start, January 2025 is position
        // 10.
        return calendarConstraints.getStart().monthsUntil(month);
    }

    /** With clear, the next page bound draws afresh instead of redrawing only the cells that changed. */
    void clearPreviouslySelectedDates(boolean clear) {
        clearPreviouslySelectedDates = clear;
    }
}
