/*
 * Keeps a Gregorian and a lunar picker on the same date by listening to both and moving the other
 * whenever one changes. The Gregorian picker is what the title and OK read from; the lunar one
 * only mirrors it. mIsLunar, mShowLunar and mHideTabSelector decide through updateTabs which
 * picker and tabs show, and every change ends in updateTitle. While the Gregorian picker is in
 * empty status, the lunar calendar cannot be selected and the title is left alone.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.icu.util.ChineseCalendar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.timepicker.utils.VPickerHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date dialog of the Gregorian and the lunar calendar: a tab selector (Gregorian / lunar, shown
 * once showLunar allows the lunar calendar) above the Gregorian picker (VGeliDatePicker) or the
 * lunar one (VLunarDatePicker), both on the same date, and a place below for a view of the
 * caller's own. The title shows the date in the calendar selected. OK reports the Gregorian date
 * set and whether the lunar calendar was selected, or, while the year wheel stands on its "no year"
 * row, month and day through the empty-status callback.
 */
public class VDateDialog extends VDialog implements DialogInterface.OnClickListener,
        VDatePicker2.OnDateChangedListener, VDatePicker2.OnEmptyStatusDateChangedListener,
        VLunarDatePicker.OnDateChangedListener {

    /**
     * Always gets the Gregorian date, even with the lunar tab selected; isLunar only tells which
     * tab was selected.
     */
    public interface DateSetCallBack {
        void onDateSet(int year, int monthOfYear, int dayOfMonth, boolean isLunar);
    }

    /**
     * Gets only month and day, when OK is pressed while the year wheel is on its empty row.
     */
    public interface EmptyStatusDateSetCallBack {
        void onDateSet(int monthOfYear, int dayOfMonth);
    }

    /**
     * True only while the lunar tab is selected and the Gregorian picker is not in empty status.
     */
    protected boolean mIsLunar;
    private boolean mShowLunar;
    private boolean mHideTabSelector;
    private boolean mDefaultButtonStyle = true;
    /**
     * With false, updateTitle leaves the title to the caller.
     */
    private boolean mDefaultTitle = true;
    private final float mRomVersion;
    private final DateSetCallBack mDateSetCallBack;
    /**
     * Set only by the range constructor; when null, OK in empty status reports nothing.
     */
    private EmptyStatusDateSetCallBack mEmptyDateSetCallBack;
    private final VGeliDatePicker mGeliDatePicker;
    private final VLunarDatePicker mLunarDatePicker;
    private final LinearLayout mTabSelector;
    private final TextView mGeliTab;
    private final TextView mLunarTab;
    private final FrameLayout mBottom;

    public VDateDialog(Context context, DateSetCallBack dateSetCallBack, int year, int month, int day) {
        this(context, R.style.Vigour_VDialog_Alert_Mark_TimeChooser, dateSetCallBack, year, month, day);
    }

    public VDateDialog(Context context, int theme, DateSetCallBack dateSetCallBack, int year, int month, int day) {
        super(context, theme);
        mRomVersion = VPickerHelper.getRomVersion(context);
        mDateSetCallBack = dateSetCallBack;
        // Both buttons report to onClick below, which acts only on the positive one.
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getText(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), this);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        mTabSelector = new LinearLayout(getContext());
        mTabSelector.setId(R.id.tab_selector);
        mTabSelector.setVisibility(View.GONE);
        // Gregorian goes left and lunar right, each weighted 1 so they share the width equally.
        mGeliTab = addTab(R.string.torviria_timepicker_geli_word, false);
        mLunarTab = addTab(R.string.torviria_timepicker_lunar_word, true);
        content.addView(mTabSelector);
        FrameLayout pickers = new FrameLayout(getContext());
        mGeliDatePicker = new VGeliDatePicker(getContext());
        pickers.addView(mGeliDatePicker);
        mLunarDatePicker = new VLunarDatePicker(getContext());
        // Both pickers share one FrameLayout, and only one is visible at a time.
        mLunarDatePicker.setVisibility(View.GONE);
        pickers.addView(mLunarDatePicker);
        content.addView(pickers);
        mBottom = new FrameLayout(getContext());
        content.addView(mBottom);
        setView(content);

        // Both pickers get the same date with this dialog as listener, and updateTabs then sets
        // the first title.
        mGeliDatePicker.init(year, month, day, this);
        mLunarDatePicker.init(year, month, day, this);
        updateTabs();
    }

    /**
     * selectYear VPickerHelper.EMPTYSTATUS_STARTBOUNDARY or EMPTYSTATUS_ENDBOUNDARY starts the year
     * wheel on its "no year" row; the pickers offer the dates from minYear-minMonth-minDay through
     * maxYear-maxMonth-maxDay.
     */
    public VDateDialog(Context context, DateSetCallBack dateSetCallBack, EmptyStatusDateSetCallBack emptyDateSetCallBack,
                       int year, int month, int day, int minYear, int minMonth, int minDay,
                       int maxYear, int maxMonth, int maxDay, int selectYear) {
        this(context, dateSetCallBack, year, month, day);
        mEmptyDateSetCallBack = emptyDateSetCallBack;
        // Either boundary constant puts the year wheel on its empty row instead of on year.
        boolean emptyStatus = selectYear == VPickerHelper.EMPTYSTATUS_STARTBOUNDARY
                || selectYear == VPickerHelper.EMPTYSTATUS_ENDBOUNDARY;
        // Initialises again, this time with the year range, and this dialog as both the date and
        // the empty-status listener.
        mGeliDatePicker.init(minYear, maxYear, emptyStatus ? selectYear : year, month, day, this, this);
        // Exact minimum and maximum dates apply only outside empty status.
        if (!emptyStatus) {
            Calendar bound = Calendar.getInstance();
            // clear zeroes the time fields, so each bound is midnight of its day. Months go to
            // Calendar.set unchanged and so count from 0: (2000, 0, 1) is 1 January 2000.
            bound.clear();
            bound.set(minYear, minMonth, minDay);
            mGeliDatePicker.setMinDate(bound.getTimeInMillis());
            // Reusing the Calendar is fine because set replaces year, month and day while the time
            // stays zero.
            bound.set(maxYear, maxMonth, maxDay);
            mGeliDatePicker.setMaxDate(bound.getTimeInMillis());
        }
        // The lunar picker gets only the year range, not exact bounds.
        mLunarDatePicker.updateYearRange(minYear, maxYear);
        updateTitle();
    }

    private TextView addTab(int textResId, final boolean lunar) {
        TextView tab = new TextView(getContext());
        tab.setText(textResId);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> selectLunar(lunar));
        mTabSelector.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return tab;
    }

    public VGeliDatePicker getGeliDatePicker() {
        return mGeliDatePicker;
    }

    public VLunarDatePicker getLunarDatePicker() {
        return mLunarDatePicker;
    }

    /** Shows the lunar picker (true) or the Gregorian one; both stay on the same date. */
    public void selectLunar(boolean isLunar) {
        // In empty status, a request for lunar still selects the Gregorian picker.
        mIsLunar = isLunar && !mGeliDatePicker.getEmptyStatus();
        mGeliDatePicker.setVisibility(mIsLunar ? View.GONE : View.VISIBLE);
        mLunarDatePicker.setVisibility(mIsLunar ? View.VISIBLE : View.GONE);
        updateTabs();
    }

    /** Offers the lunar calendar (the tab selector shows), or takes it away. */
    public void showLunar(boolean showLunar) {
        mShowLunar = showLunar;
        // Taking the lunar calendar away also switches back to Gregorian, so a hidden tab does not
        // stay selected.
        if (!showLunar && mIsLunar) {
            selectLunar(false);
        }
        updateTabs();
    }

    /** Hides the tab selector, for a dialog that offers the lunar calendar another way. */
    public void hideTabSelector(boolean hide) {
        mHideTabSelector = hide;
        updateTabs();
    }

    public void setBottomContentView(View bottomView) {
        // Replaces any earlier view; null just clears the area.
        mBottom.removeAllViews();
        if (bottomView != null) {
            mBottom.addView(bottomView);
        }
    }

    public void setDefaultButtonStyle(boolean isDefaultStyle) {
        // Read only in show, so it takes effect on the next show.
        mDefaultButtonStyle = isDefaultStyle;
    }

    public void setDefaultTitle(boolean isDefaultTitle) {
        mDefaultTitle = isDefaultTitle;
        updateTitle();
    }

    /** Sets the date of both pickers. */
    public void updateDateAll(int year, int month, int day) {
        mGeliDatePicker.updateDate(year, month, day);
        mLunarDatePicker.init(year, month, day, this);
        updateTitle();
    }

    public void updateYearRange(int minYear, int maxYear) {
        mGeliDatePicker.updateYearRange(minYear, maxYear);
        mLunarDatePicker.updateYearRange(minYear, maxYear);
    }

    private void updateTabs() {
        // The tabs show only when the lunar calendar is offered and not hidden; the selected flags
        // mark the active tab.
        mTabSelector.setVisibility(mShowLunar && !mHideTabSelector ? View.VISIBLE : View.GONE);
        mGeliTab.setSelected(!mIsLunar);
        mLunarTab.setSelected(mIsLunar);
        updateTitle();
    }

    private void updateTitle() {
        // With a caller's title or in empty status, the current title stays as it is.
        if (!mDefaultTitle || mGeliDatePicker.getEmptyStatus()) {
            return;
        }
        // The Gregorian date at midnight is formatted either in the long ICU Chinese-calendar
        // style for the default locale or with the picker's date pattern.
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mGeliDatePicker.getYear(), mGeliDatePicker.getMonth(), mGeliDatePicker.getDayOfMonth());
        Locale locale = Locale.getDefault();
        setTitle(mIsLunar
                ? android.icu.text.DateFormat.getDateInstance(new ChineseCalendar(locale), android.icu.text.DateFormat.LONG, locale).format(date.getTime())
                : new SimpleDateFormat(VDatePicker2.getDateFormat(getContext()), locale).format(date.getTime()));
    }

    @Override
    public void onDateChanged(VDatePicker2 view, int year, int monthOfYear, int dayOfMonth) {
        // A Gregorian change sets up the lunar picker again on the same day.
        mLunarDatePicker.init(year, monthOfYear, dayOfMonth, this);
        updateTitle();
    }

    /**
     * Nothing to update for empty-status changes: the title is not shown for them, and OK reads
     * month and day straight from the picker.
     */
    @Override
    public void onDateChanged(VDatePicker2 view, int monthOfYear, int dayOfMonth) {
    }

    @Override
    public void onDateChanged(VLunarDatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A lunar change moves the Gregorian picker, which the title and OK read from.
        mGeliDatePicker.updateDate(year, monthOfYear, dayOfMonth);
        updateTitle();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button reports nothing.
        if (which != BUTTON_POSITIVE) {
            return;
        }
        // Empty status wins over the lunar flag: only the empty-status callback is called then.
        if (mGeliDatePicker.getEmptyStatus()) {
            if (mEmptyDateSetCallBack != null) {
                mEmptyDateSetCallBack.onDateSet(mGeliDatePicker.getEmptyStatusMonth(), mGeliDatePicker.getEmptyStatusDayOfMonth());
            }
        } else if (mDateSetCallBack != null) {
            mDateSetCallBack.onDateSet(mGeliDatePicker.getYear(), mGeliDatePicker.getMonth(), mGeliDatePicker.getDayOfMonth(), mIsLunar);
        }
    }

    @Override
    public void show() {
        if (mRomVersion >= 13.0f && mDefaultButtonStyle) {
            // The buttons exist once the dialog is created; positive is bold (70), negative 60.
            super.create();
            getButton(DialogInterface.BUTTON_POSITIVE).setFontWeight(70);
            getButton(DialogInterface.BUTTON_NEGATIVE).setFontWeight(60);
        }
        // Set on every show, so a tap outside cancels even if the caller turned that off earlier.
        setCanceledOnTouchOutside(true);
        super.show();
    }
}
