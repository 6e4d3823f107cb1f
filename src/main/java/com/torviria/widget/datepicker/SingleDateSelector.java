/*
 * Holds at most one selected day, stored as its UTC day start. It reports that day as a one-item
 * list of days and reports no ranges.
 */
package com.torviria.widget.datepicker;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** Selects one day; the selection is the UTC start of that day, or null. */
public class SingleDateSelector implements DateSelector<Long> {

    private Long selectedItem;

    @Override
    public Long getSelection() {
        return selectedItem;
    }

    @Override
    public void setSelection(Long selection) {
        // Normalising to the UTC day start makes the value equal the day values MonthAdapter
        // builds with getDay, so its contains check finds it. Null clears the selection.
        selectedItem = selection == null ? null : UtcDates.canonicalYearMonthDay(selection);
    }

    @Override
    public void select(long selection) {
        setSelection(selection);
    }

    @Override
    public Collection<Long> getSelectedDays() {
        // Returns a new list on every call, empty when nothing is selected.
        ArrayList<Long> days = new ArrayList<>();
        if (selectedItem != null) {
            days.add(selectedItem);
        }
        return days;
    }

    @Override
    public Collection<Pair<Long, Long>> getSelectedRanges() {
        return Collections.emptyList();
    }
}
