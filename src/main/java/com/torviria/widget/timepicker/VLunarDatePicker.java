/*
 * Keeps one ChineseCalendar, mLunar, as the single held moment, and the three wheels only show it.
 * Every wheel turn goes through select. It builds the chosen lunar date, clamps it to the year
 * range and to the months and days that exist, writes it into mLunar, rebuilds all wheels with
 * updateWheels and then reports the Gregorian date. init and updateYearRange set the moment
 * without reporting. The month and day lists depend on the year, so updateWheels always rebuilds
 * all three wheels, year first.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The lunar (Chinese calendar) date picker of VDateDialog: wheels of lunar year, month (a leap
 * month in its place) and day. It holds a Gregorian date and shows the lunar date it falls on;
 * turning a wheel moves the Gregorian date to the lunar date chosen and tells the listener.
 * A lunar year is named by the Gregorian year it begins in.
 */
public class VLunarDatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        /** The Gregorian date now set; monthOfYear is 0-11. */
        void onDateChanged(VLunarDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /** ChineseCalendar's extended year of the lunar year that begins in Gregorian year 0. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    /**
     * Rows each wheel shows at once.
     */
    private static final int SHOW_COUNT = 5;

    private final VScrollNumberPicker mYearPicker;
    private final VScrollNumberPicker mMonthPicker;
    private final VScrollNumberPicker mDayPicker;
    /**
     * The held date: every getter and wheel reads it, and only init and select write it.
     */
    private final ChineseCalendar mLunar = new ChineseCalendar();
    /**
     * Formats a month name in the default locale for the month wheel, with the locale's leap
     * marker when the month is leap.
     */
    private final android.icu.text.DateFormat mMonthFormat;
    private OnDateChangedListener mOnDateChangedListener;
    /**
     * Inclusive range of lunar years; select clamps every chosen year into it.
     */
    private int mStartYear = 1901;
    private int mEndYear = 2099;
    /**
     * Labels of the year wheel, mStartYear first, so a label's index plus mStartYear is its year.
     */
    private String[] mYears;
    /** The months of the lunar year shown, each {month 0-11, 1 if leap}. */
    private List<int[]> mMonths;
    private String[] mMonthNames;
    private String[] mDays;

    public VLunarDatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        Locale locale = Locale.getDefault();
        mMonthFormat = android.icu.text.DateFormat.getInstanceForSkeleton(new ChineseCalendar(locale), "MMMM", locale);
        mYearPicker = addWheel(context);
        mMonthPicker = addWheel(context);
        mDayPicker = addWheel(context);
        mYearPicker.setOnSelectChangedListener((oldVal, newVal) -> {
            int[] month = mMonths.get(mMonthPicker.getCurrentItemPosition());
            // mStartYear plus the label's index is the chosen year. The month comes from mMonths
            // of the year shown so far, and select turns a leap month the new year lacks into the
            // plain month and cuts the kept day to the new month's length.
            select(mStartYear + Arrays.asList(mYears).indexOf(newVal), month[0], month[1], mLunar.get(ChineseCalendar.DAY_OF_MONTH));
        });
        mMonthPicker.setOnSelectChangedListener((oldVal, newVal) -> {
            // Month names are unique within a year, so a name's index in mMonthNames is its index
            // in mMonths.
            int[] month = mMonths.get(Arrays.asList(mMonthNames).indexOf(newVal));
            select(lunarYear(), month[0], month[1], mLunar.get(ChineseCalendar.DAY_OF_MONTH));
        });
        // Keeps year and month, leap flag included, from the held date. The label's index plus 1
        // is the day, e.g. label "15" at index 14 gives day 15.
        mDayPicker.setOnSelectChangedListener((oldVal, newVal) ->
                select(lunarYear(), mLunar.get(ChineseCalendar.MONTH), mLunar.get(ChineseCalendar.IS_LEAP_MONTH),
                        Arrays.asList(mDays).indexOf(newVal) + 1));
        // Starts on today's Gregorian date, with no listener.
        Calendar today = Calendar.getInstance();
        init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), null);
    }

    private VScrollNumberPicker addWheel(Context context) {
        VScrollNumberPicker wheel = new VScrollNumberPicker(context);
        // Width 0 with weight 1 gives the three wheels equal shares of the row.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Sets the Gregorian date (month 0-11) without telling the listener, then keeps the listener. */
    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
        Calendar date = Calendar.getInstance();
        // clear zeroes the time fields, so the held moment is local midnight of that day and the
        // lunar fields describe that day itself.
        date.clear();
        date.set(year, monthOfYear, dayOfMonth);
        mLunar.setTimeInMillis(date.getTimeInMillis());
        updateWheels();
        mOnDateChangedListener = onDateChangedListener;
    }

    /** The lunar years the year wheel offers. */
    public void updateYearRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
        // A held year outside the new range is moved inside by select's clamp, keeping month and
        // day where the year has them.
        if (lunarYear() < startYear || lunarYear() > endYear) {
            // Like init, a range change moves the held date in without telling the listener.
            OnDateChangedListener listener = mOnDateChangedListener;
            mOnDateChangedListener = null;
            select(lunarYear(), mLunar.get(ChineseCalendar.MONTH), mLunar.get(ChineseCalendar.IS_LEAP_MONTH),
                    mLunar.get(ChineseCalendar.DAY_OF_MONTH));
            mOnDateChangedListener = listener;
            // select has already rebuilt the wheels.
            return;
        }
        updateWheels();
    }

    public int getYear() {
        return gregorian().get(Calendar.YEAR);
    }

    public int getMonth() {
        return gregorian().get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return gregorian().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads the held moment in the default time zone, the same zone init used, so the day given to
     * init comes back unchanged.
     */
    private Calendar gregorian() {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(mLunar.getTimeInMillis());
        return date;
    }

    /**
     * E.g. extended year 4661 gives lunar year 2024.
     */
    private int lunarYear() {
        return mLunar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
    }

    /** The first day of a lunar month. */
    private static ChineseCalendar firstDay(int lunarYear, int month, int isLeap) {
        ChineseCalendar day = new ChineseCalendar();
        // clear drops the current time's fields, so only the lunar fields set below decide the
        // date, at midnight.
        day.clear();
        day.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        day.set(ChineseCalendar.MONTH, month);
        day.set(ChineseCalendar.IS_LEAP_MONTH, isLeap);
        day.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return day;
    }

    /**
     * Steps month by month from the first day of month 0 until the extended year changes. A year
     * with a leap month yields 13 entries, the leap one right after its plain namesake; other
     * years yield 12.
     */
    private static List<int[]> monthsOf(int lunarYear) {
        List<int[]> months = new ArrayList<>();
        ChineseCalendar month = firstDay(lunarYear, 0, 0);
        int extendedYear = month.get(ChineseCalendar.EXTENDED_YEAR);
        while (month.get(ChineseCalendar.EXTENDED_YEAR) == extendedYear) {
            months.add(new int[]{month.get(ChineseCalendar.MONTH), month.get(ChineseCalendar.IS_LEAP_MONTH)});
            month.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    /**
     * Moves to a lunar date: a leap month the year lacks becomes the plain month, a day past the
     * month's end its last day.
     */
    private void select(int lunarYear, int month, int isLeap, int day) {
        // Clamps first, e.g. with range 1901-2099 a year of 2100 becomes 2099, and the month check
        // below then runs on the clamped year.
        lunarYear = Math.max(mStartYear, Math.min(mEndYear, lunarYear));
        boolean found = false;
        for (int[] m : monthsOf(lunarYear)) {
            // Marks whether the requested month, leap flag included, exists in that year.
            found |= m[0] == month && m[1] == isLeap;
        }
        // A request for leap month 4 in a year without one falls back to the plain month 4.
        ChineseCalendar date = firstDay(lunarYear, month, found ? isLeap : 0);
        // Lunar months have 29 or 30 days, so day 30 requested in a 29-day month becomes 29.
        date.set(ChineseCalendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)));
        mLunar.setTimeInMillis(date.getTimeInMillis());
        updateWheels();
        // Reports only after the wheels are rebuilt, in Gregorian terms with the month 0-11.
        if (mOnDateChangedListener != null) {
            mOnDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    private void updateWheels() {
        // E.g. 1901-2099 gives 199 labels, and the held year sits at index lunarYear() -
        // mStartYear.
        mYears = new String[mEndYear - mStartYear + 1];
        for (int i = 0; i < mYears.length; i++) {
            mYears[i] = Integer.toString(mStartYear + i);
        }
        mYearPicker.setRange(mYears, SHOW_COUNT);
        mYearPicker.setScrollItemPositionByIndex(lunarYear() - mStartYear);

        // Rebuilt for each year, since the leap month and the count (12 or 13) change from year to
        // year.
        mMonths = monthsOf(lunarYear());
        mMonthNames = new String[mMonths.size()];
        int monthIndex = 0;
        for (int i = 0; i < mMonthNames.length; i++) {
            int[] month = mMonths.get(i);
            // Each name comes from formatting that month's first day.
            mMonthNames[i] = mMonthFormat.format(firstDay(lunarYear(), month[0], month[1]).getTime());
            // Only one entry matches both the held month and its leap flag; its position becomes
            // the wheel's selection.
            if (month[0] == mLunar.get(ChineseCalendar.MONTH) && month[1] == mLunar.get(ChineseCalendar.IS_LEAP_MONTH)) {
                monthIndex = i;
            }
        }
        mMonthPicker.setRange(mMonthNames, SHOW_COUNT);
        mMonthPicker.setScrollItemPositionByIndex(monthIndex);

        // The day count is the held month's length, 29 or 30, and the held day sits at position
        // day minus 1.
        mDays = new String[mLunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)];
        for (int i = 0; i < mDays.length; i++) {
            mDays[i] = Integer.toString(i + 1);
        }
        mDayPicker.setRange(mDays, SHOW_COUNT);
        mDayPicker.setScrollItemPositionByIndex(mLunar.get(ChineseCalendar.DAY_OF_MONTH) - 1);
    }
}
