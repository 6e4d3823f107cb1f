/*
 * Holds the time in mHour (0-23) and mMinute, apart from the wheels. A wheel turn reads all wheel
 * positions, rebuilds the 24-hour hour and stores it through updateTime without moving the wheels.
 * setCurrentHour and setCurrentMinute also go through updateTime, but they move the wheels.
 * updateTime reports to the listener only when the hour or minute actually changes.
 * setIs24HourView swaps the hour wheel's labels and then puts every wheel back on the held time.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torviria.widget.timepicker.utils.VPickerHelper;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A time picker of wheels: hour and minute, and in 12-hour view an AM/PM wheel before them. The
 * hour it reports is always 0-23. Turning a wheel, or setting the hour or minute, tells the
 * OnTimeChangedListener.
 */
public class VTimePicker extends FrameLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(VTimePicker view, int hourOfDay, int minute);
    }

    /**
     * A label's position equals the hour mod 12, and position 0 is shown as 12.
     */
    private static final String[] HOURS_12 = {"12", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"};

    private final VScrollNumberPicker mAmPmPicker;
    private final VScrollNumberPicker mHourPicker;
    private final VScrollNumberPicker mMinutePicker;
    private final View mAmPmParent;
    private final int mShowCount;
    private boolean mIs24HourView = true;
    private int mHour;
    private int mMinute;
    private OnTimeChangedListener mOnTimeChangedListener;

    public VTimePicker(Context context) {
        this(context, null);
    }

    public VTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.torviria_timepicker_time_picker_rom13_5, this, true);
        mAmPmPicker = findViewById(R.id.bbk_ampm);
        mHourPicker = findViewById(R.id.bbk_hour);
        mMinutePicker = findViewById(R.id.bbk_minute);
        mAmPmParent = findViewById(R.id.ampm_parent);
        // Rom version 14 and above shows 5 rows per wheel, older ones show 3, as the date picker.
        mShowCount = VPickerHelper.getRomVersion(context) >= 14 ? 5 : 3;

        // Java's AM/PM strings put AM first, so position 0 is AM and 1 is PM.
        mAmPmPicker.setRange(DateFormatSymbols.getInstance().getAmPmStrings(), mShowCount);
        // A range of 0-59 makes a minute's position equal to its value.
        mMinutePicker.setRange(0, 59, mShowCount);
        mHourPicker.setPickText(context.getString(R.string.torviria_timepicker_per_hour));
        mMinutePicker.setPickText(context.getString(R.string.torviria_timepicker_per_min));
        // One listener serves all three wheels, so turning any wheel recomputes the whole time
        // from the current positions.
        VScrollNumberPicker.OnChangedListener wheelListener = new VScrollNumberPicker.OnChangedListener() {
            @Override
            public void onChanged(String oldVal, String newVal) {
                int hour = mHourPicker.getCurrentItemPosition();
                // In 12-hour view PM adds 12: "12" (position 0) gives 12 with PM and 0 with AM. In
                // 24-hour view the hidden AM/PM wheel is ignored.
                if (!mIs24HourView && mAmPmPicker.getCurrentItemPosition() == 1) {
                    hour += 12;
                }
                // false because the wheels already show this time.
                updateTime(hour, mMinutePicker.getCurrentItemPosition(), false);
            }
        };
        mAmPmPicker.setOnSelectChangedListener(wheelListener);
        mHourPicker.setOnSelectChangedListener(wheelListener);
        mMinutePicker.setOnSelectChangedListener(wheelListener);

        // The time starts at now, and the setIs24HourView call below moves the wheels to it.
        Calendar now = Calendar.getInstance();
        mHour = now.get(Calendar.HOUR_OF_DAY);
        mMinute = now.get(Calendar.MINUTE);
        setIs24HourView(android.text.format.DateFormat.is24HourFormat(context));
    }

    public VScrollNumberPicker getAmPmPicker() {
        return mAmPmPicker;
    }

    public VScrollNumberPicker getHourPicker() {
        return mHourPicker;
    }

    public VScrollNumberPicker getMinutePicker() {
        return mMinutePicker;
    }

    public boolean is24HourView() {
        return mIs24HourView;
    }

    /** The hour wheel holds 0-23, or 12, 1-11 beside the AM/PM wheel. */
    public void setIs24HourView(boolean is24HourView) {
        mIs24HourView = is24HourView;
        if (is24HourView) {
            mHourPicker.setRange(0, 23, mShowCount);
        } else {
            // clone gives the wheel its own array and leaves HOURS_12 untouched.
            mHourPicker.setRange(HOURS_12.clone(), mShowCount);
        }
        mAmPmParent.setVisibility(is24HourView ? View.GONE : View.VISIBLE);
        // The new labels change what each position means, so the wheels are put back on the held
        // time.
        updateWheels();
    }

    public Integer getCurrentHour() {
        return mHour;
    }

    public void setCurrentHour(Integer currentHour) {
        updateTime(currentHour, mMinute, true);
    }

    public Integer getCurrentMinute() {
        return mMinute;
    }

    public void setCurrentMinute(Integer currentMinute) {
        updateTime(mHour, currentMinute, true);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mOnTimeChangedListener = listener;
    }

    private void updateTime(int hour, int minute, boolean moveWheels) {
        // When the time is unchanged, e.g. setCurrentHour with the held hour, nothing moves and
        // nothing is reported.
        if (hour == mHour && minute == mMinute) {
            return;
        }
        mHour = hour;
        mMinute = minute;
        if (moveWheels) {
            updateWheels();
        }
        if (mOnTimeChangedListener != null) {
            mOnTimeChangedListener.onTimeChanged(this, mHour, mMinute);
        }
    }

    private void updateWheels() {
        // E.g. 15:07 in 12-hour view gives hour position 3 ("03"), AM/PM position 1 and minute
        // position 7. The AM/PM wheel is set even in 24-hour view, where it is hidden.
        mHourPicker.setScrollItemPositionByIndex(mIs24HourView ? mHour : mHour % 12);
        mAmPmPicker.setScrollItemPositionByIndex(mHour < 12 ? 0 : 1);
        mMinutePicker.setScrollItemPositionByIndex(mMinute);
    }
}
