/*
 * Declares how the calendar reads and changes its selection: as a whole value, as the days it
 * covers and as its ranges.
 */
package com.torviria.widget.datepicker;

import androidx.core.util.Pair;

import java.util.Collection;

/** What the calendar has selected: S is its selection (one day, a range ...). */
public interface DateSelector<S> {

    S getSelection();

    void setSelection(S selection);

    /** Selects the day clicked (UTC start of day). */
    void select(long selection);

    Collection<Long> getSelectedDays();

    Collection<Pair<Long, Long>> getSelectedRanges();
}
