/*
 * Stand-in for the phone system's BBKTimePickerDialog (com.vivo.app), its older time dialog (used
 * below ROM 13.5): an AlertDialog around a BBKTimePicker whose OK button reports the time set.
 */
package com.vivo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.common.widget.BBKTimePicker;

public class BBKTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(BBKTimePicker view, int hourOfDay, int minute);
    }

    private final BBKTimePicker mTimePicker;
    private final OnTimeSetListener mCallBack;

    public BBKTimePickerDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, theme);
        mCallBack = callBack;
        mTimePicker = new BBKTimePicker(getContext());
        mTimePicker.setIs24HourView(is24HourView);
        updateTime(hourOfDay, minute);
        setView(mTimePicker);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            mTimePicker.clearFocus();
            mCallBack.onTimeSet(mTimePicker, mTimePicker.getHour(), mTimePicker.getMinute());
        }
    }

    public BBKTimePicker getTimePicker() {
        return mTimePicker;
    }

    public void updateTime(int hourOfDay, int minute) {
        mTimePicker.setHour(hourOfDay);
        mTimePicker.setMinute(minute);
    }
}
