/*
 * Stand-in for the phone system's DatePickerDialog (com.vivo.app), its older date dialog that can
 * also show the lunar (Chinese) calendar (used below ROM 13.5). Here it is an AlertDialog around the
 * platform DatePicker. While the lunar calendar is shown and selected, a line under the picker
 * gives the date set in the Chinese calendar (ICU); a view of the caller's own can sit below.
 * OK reports the Gregorian date set and whether the lunar calendar was selected.
 */
package com.vivo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.ChineseCalendar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    public interface DateSetCallBack {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth, boolean isLunar);
    }

    private final DateSetCallBack mCallBack;
    private final DatePicker mDatePicker;
    private final TextView mLunarLine;
    private final FrameLayout mBottom;
    private boolean mShowLunar;
    private boolean mIsLunar;

    public DatePickerDialog(Context context, DateSetCallBack callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        mCallBack = callBack;
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(getContext());
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        content.addView(mDatePicker);
        mLunarLine = new TextView(getContext());
        mLunarLine.setVisibility(View.GONE);
        content.addView(mLunarLine);
        mBottom = new FrameLayout(getContext());
        content.addView(mBottom);
        setView(content);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mCallBack != null) {
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), mIsLunar);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        updateLunarLine();
    }

    public void showLunar(boolean showLunar) {
        mShowLunar = showLunar;
        updateLunarLine();
    }

    public void selectLunar(boolean isLunar) {
        mIsLunar = isLunar;
        updateLunarLine();
    }

    public void setBottomContentView(View bottomView) {
        mBottom.removeAllViews();
        if (bottomView != null) {
            mBottom.addView(bottomView);
        }
    }

    public void updateDateSolarAndLunar(int year, int monthOfYear, int dayOfMonth) {
        mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
        updateLunarLine();
    }

    /** Limits the picker to 1 January of minYear through 31 December of maxYear. */
    public void updateYearRange(int minYear, int maxYear) {
        BBKDatePickerDialog.limitYears(mDatePicker, minYear, maxYear);
    }

    private void updateLunarLine() {
        boolean visible = mShowLunar && mIsLunar;
        mLunarLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            Locale locale = Locale.getDefault();
            mLunarLine.setText(android.icu.text.DateFormat.getDateInstance(new ChineseCalendar(locale),
                    android.icu.text.DateFormat.LONG, locale).format(date.getTime()));
        }
    }
}
