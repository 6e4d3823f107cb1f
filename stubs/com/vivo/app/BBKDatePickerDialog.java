/*
 * Stand-in for the phone system's BBKDatePickerDialog (com.vivo.app), its older date dialog (used
 * below ROM 13.5): an AlertDialog around a BBKDatePicker whose OK button reports the date set.
 */
package com.vivo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.vivo.common.widget.BBKDatePicker;

import java.util.Calendar;

public class BBKDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(BBKDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final BBKDatePicker mDatePicker;
    private OnDateSetListener mCallBack;

    public BBKDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme);
        mCallBack = callBack;
        mDatePicker = new BBKDatePicker(getContext());
        mDatePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(mDatePicker);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
    }

    public BBKDatePicker getDatePicker() {
        return mDatePicker;
    }

    public void clearCallback() {
        mCallBack = null;
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
    }

    /** Limits the picker to 1 January of startYear through 31 December of endYear. */
    public void updateYearRange(int startYear, int endYear) {
        limitYears(mDatePicker, startYear, endYear);
    }

    /** Limits a date picker to 1 January of startYear through 31 December of endYear. */
    static void limitYears(DatePicker datePicker, int startYear, int endYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());
        calendar.set(endYear, Calendar.DECEMBER, 31);
        datePicker.setMaxDate(calendar.getTimeInMillis());
    }
}
