/*
 * Shows a wheel date picker in a dialog, keeps the dialog title showing the current selection, and
 * hands the chosen date to a listener when the positive button is pressed. Each constructor
 * inflates the layout, adjusts wheel weights and padding by ROM version and layout case, then
 * inits the picker with this dialog as its change listener, so every wheel change flows back
 * through onDateChanged into updateTitle. mRomVersion must be set before initLayoutParams reads
 * it, and mDatePicker must exist before updateTitle asks it for empty status. Window gravity, dim
 * and button font weights are applied in show, and a layout change listener is added on attach and
 * removed on detach.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.DeviceUtils;
import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.timepicker.utils.VPickerHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog that wraps a VDatePicker2, keeps the title in step with the selected date, and reports the
 * result through OnDateSetListener, or through OnEmptyStatusDateSetListener when the picker is in
 * empty status.
 */
public class VDatePickerDialog extends VDialog implements DialogInterface.OnClickListener,
        VDatePicker2.OnDateChangedListener, VDatePicker2.OnEmptyStatusDateChangedListener, VPickerHelper.TimeDialogDisplayHelper {
    /**
     * When false, show skips the create step and the font weights it sets on the two buttons.
     */
    private boolean mDefaultButtonStyle = true;//默认样式
    /**
     * When false, wheel changes no longer rewrite the title; setDateFormat still does.
     */
    private boolean mDefaultTitle = true;//默认标题
    public interface OnDateSetListener {
        void onDateSet(VDatePicker2 view, int year, int month, int dayOfMonth);
    }
    public interface OnEmptyStatusDateSetListener {
        void onDateSet(VDatePicker2 view, int month, int dayOfMonth);
    }
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private final VDatePicker2 mDatePicker;
    private OnDateSetListener mCallBack;
    private OnEmptyStatusDateSetListener mEmptyStatusDataSetListener;
    private int mInitialYear;
    private int mInitialMonth;
    private int mInitialDay;
    private DateFormat mTitleDateFormat;
    /**
     * One Calendar reused by every updateTitle call to turn year, month and day into a Date.
     */
    private final Calendar mCalendar;

    public VDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        this(context, R.style.Vigour_VDialog_Alert_Mark_TimeChooser, callBack, year, monthOfYear, dayOfMonth);
    }

    public VDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                             int dayOfMonth) {
        super(context, theme);
        // Read before initLayoutParams below, which returns early or chooses paddings from this
        // value.
        mRomVersion = VPickerHelper.getRomVersion(context);
        mCallBack = callBack;
        mInitialYear = year;
        mInitialMonth = monthOfYear;
        mInitialDay = dayOfMonth;
        // The title pattern comes from VDatePicker2 so that it follows the picker's own date
        // format.
        mTitleDateFormat = new SimpleDateFormat(VDatePicker2.getDateFormat(getContext()));
        mCalendar = Calendar.getInstance();
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getText(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), this);
        setIcon(0);
        // setView must run before findViewById, because the picker only exists inside this
        // inflated view.
        View view = LayoutInflater.from(context).inflate(R.layout.torviria_timepicker_date_picker_dialog_rom13_5, null);
        setView(view);
        mDatePicker = view.findViewById(R.id.bbkdatePicker);
        initLayoutParams(context);
        // Passing this as listener routes later wheel changes into onDateChanged; the title is
        // then set once by hand for the starting date.
        mDatePicker.init(mInitialYear, mInitialMonth, mInitialDay, this);
        updateTitle(mInitialYear, mInitialMonth, mInitialDay);
    }

    public VDatePickerDialog(Context context, OnDateSetListener callBack,
                             OnEmptyStatusDateSetListener emptyStatusCallback, int startYear,
                             int endYear, int year, int monthOfYear, int dayOfMonth) {
        super(context, R.style.Vigour_VDialog_Alert_Mark_TimeChooser);
        mRomVersion = VPickerHelper.getRomVersion(context);
        mCallBack = callBack;
        mEmptyStatusDataSetListener = emptyStatusCallback;
        mInitialYear = year;
        mInitialMonth = monthOfYear;
        mInitialDay = dayOfMonth;
        mTitleDateFormat = new SimpleDateFormat(VDatePicker2.getDateFormat(getContext()));
        mCalendar = Calendar.getInstance();
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getText(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), this);
        setIcon(0);
        View view = LayoutInflater.from(context).inflate(R.layout.torviria_timepicker_date_picker_dialog_rom13_5, null);
        setView(view);
        mDatePicker = view.findViewById(R.id.bbkdatePicker);
        initLayoutParams(context);
        // This init takes a year range and registers this dialog for both the normal and the
        // empty-status change callbacks.
        mDatePicker.init(startYear, endYear, mInitialYear, mInitialMonth, mInitialDay, this, this);
        // A starting year below -1 is replaced by 2020 for the title only; the picker still got
        // the original value.
        updateTitle(mInitialYear < -1 ? 2020 : mInitialYear, mInitialMonth, mInitialDay);
    }

    private void initLayoutParams(Context context){
        // Below ROM 14 the layout keeps the sizes from the XML.
        if(mRomVersion < 14.0f) {
            return;
        }
        LinearLayout yearParent = mDatePicker.findViewById(R.id.year_parent);
        LinearLayout monthParent = mDatePicker.findViewById(R.id.month_parent);
        LinearLayout dayParent = mDatePicker.findViewById(R.id.day_parent);
        LinearLayout datePickerParent = mDatePicker.findViewById(R.id.vdatepicker_parent);
        LinearLayout.LayoutParams layoutParamsYear = (LinearLayout.LayoutParams) yearParent.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsMonth = (LinearLayout.LayoutParams) monthParent.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsDay = (LinearLayout.LayoutParams) dayParent.getLayoutParams();
        // From ROM 15 the picker's top margin is moved into the wheels: a margin of 30 px becomes
        // 15 px padding above and below each wheel, and integer division turns 25 into 12.
        if(mRomVersion >= 15f){
            FrameLayout.LayoutParams layoutParamsDatePicker = (FrameLayout.LayoutParams) mDatePicker.getLayoutParams();
            int  datePickerPadding= layoutParamsDatePicker.topMargin/2;
            layoutParamsDatePicker.topMargin = 0;
            mDatePicker.setLayoutParams(layoutParamsDatePicker);
            mDatePicker.getYearPicker().setPaddingRelative(0,datePickerPadding,0,datePickerPadding);
            mDatePicker.getMonthPicker().setPaddingRelative(0,datePickerPadding,0,datePickerPadding);
            mDatePicker.getDayPicker().setPaddingRelative(0,datePickerPadding,0,datePickerPadding);
        }
        // In both handled cases the three weights add up to 1.0 (0.436 + 0.278 + 0.286, or 0.419 +
        // 0.341 + 0.240 on a pad), so each wheel takes that share of the row once its width is set
        // to 0.
        if (mDatePicker.getLayoutCase() == 0) {
            View vdatepicker_year_space = mDatePicker.findViewById(R.id.vdatepicker_year_space);
            vdatepicker_year_space.setVisibility(View.VISIBLE);
            layoutParamsYear.width = 0;
            layoutParamsMonth.width = 0;
            layoutParamsDay.width = 0;
            layoutParamsYear.weight = 0.436F;
            layoutParamsMonth.weight = 0.278f;
            layoutParamsDay.weight = 0.286f;
            datePickerParent.setPaddingRelative(VPickerHelper.dp2px(context, 10), 0, VPickerHelper.dp2px(context, 15), 0);
            if(DeviceUtils.isPad()){
                vdatepicker_year_space.setVisibility(View.GONE);
                layoutParamsYear.weight = 0.419F;
                layoutParamsMonth.weight = 0.341f;
                layoutParamsDay.weight = 0.240f;
                datePickerParent.setPaddingRelative(VPickerHelper.dp2px(context, 10), 0, VPickerHelper.dp2px(context, 18), 0);
            }
            yearParent.setLayoutParams(layoutParamsYear);
            monthParent.setLayoutParams(layoutParamsMonth);
            dayParent.setLayoutParams(layoutParamsDay);
        } else if (mDatePicker.getLayoutCase() == 5) {
            mDatePicker.getMonthPicker().setItemTextSize(context.getResources().getDimensionPixelSize(R.dimen.vigour_scroll_selected_item_text_size));
            mDatePicker.getMonthPicker().setItemSpace(context.getResources().getDimensionPixelOffset(R.dimen.scroll_unit_text_gap));
            View vdatepicker_month_space = mDatePicker.findViewById(R.id.vdatepicker_month_space);
            vdatepicker_month_space.setVisibility(View.VISIBLE);
            layoutParamsYear.weight = 0.365F;
            layoutParamsMonth.weight = 0.203f;
            layoutParamsDay.weight = 0.432f;
            datePickerParent.setPaddingRelative(VPickerHelper.dp2px(context, 32), 0, VPickerHelper.dp2px(context, 30), 0);
            if(DeviceUtils.isPad()){
                vdatepicker_month_space.setVisibility(View.GONE);
                layoutParamsYear.width = 0;
                layoutParamsMonth.width = 0;
                layoutParamsDay.width = 0;
                layoutParamsYear.weight = 0.255F;
                layoutParamsMonth.weight = 0.285f;
                layoutParamsDay.weight = 0.460f;
                datePickerParent.setPaddingRelative(VPickerHelper.dp2px(context, 32), 0, VPickerHelper.dp2px(context, 15), 0);
            }
            yearParent.setLayoutParams(layoutParamsYear);
            monthParent.setLayoutParams(layoutParamsMonth);
            dayParent.setLayoutParams(layoutParamsDay);
        }
    }
    /**
     * Applies one pixel size to all three wheels so they stay matched.
     */
    private void setSelectedItemTextSize(int sizeInPx) {
        mDatePicker.getDayPicker().setItemTextSize(sizeInPx);
        mDatePicker.getMonthPicker().setItemTextSize(sizeInPx);
        mDatePicker.getYearPicker().setItemTextSize(sizeInPx);
    }

    private float mRomVersion;
    private void setVivoDialogGravity(Window window, Context context){
        boolean accessibilityMode = VThemeIconUtils.A(getContext());
        // The dim is 0.6 when VThemeIconUtils.A returns true and 0.3 otherwise.
        window.setDimAmount(accessibilityMode?0.6f:0.3f);//设置模糊背景透明度
        if(DeviceUtils.isPad()){
            window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Center);
            window.setGravity(Gravity.CENTER);
        }else{
            window.setGravity(Gravity.BOTTOM);
            // Below ROM 14 a phone keeps the window's existing animation and only moves to the
            // bottom.
            if(VPickerHelper.getRomVersion(context) >= 14f){
                window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Menu_Rom14);
            }
        }
    }

    private void updateTitle(int year, int month, int day) {
        // The month is zero-based as Calendar expects, and the default lenient Calendar rolls
        // overflow forward, so day 31 of month 1 becomes early March.
        mCalendar.set(year, month, day);
        Date date = mCalendar.getTime();
        String title = mTitleDateFormat.format(date);
        // In empty status the title shows only month and day, "M月d日" for Chinese and "d, M"
        // otherwise, replacing the configured format.
        if (mDatePicker.getEmptyStatus()) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            SimpleDateFormat dateFormat;
            if ("zh".equals(language)) {
                dateFormat = new SimpleDateFormat("M月d日");
            } else {
                dateFormat = new SimpleDateFormat("d, M");
            }
            title = dateFormat.format(date);
        }
        /*泰语特殊情况，需要处理成佛历*/
        int fullYear = date.getYear()+1900;
        if (VDatePicker2.isThaiCalendar(getContext())) {
            title = title.replaceFirst(Integer.toString(fullYear), Integer.toString(fullYear + 543));
        }
        setTitle(title);
        // Only the dialog's title text carries the date; the window title is set to a single
        // space.
        getWindow().setTitle(" ");
    }

    @Override
    public void adaptiveOneThirdDisplay(boolean isOneThird) {
        // One-third mode uses 18 dp and normal mode 24 dp; the check below reads only the day
        // wheel and skips the update when it already has that size.
        int itemTextSize = VPickerHelper.dp2px(isOneThird?mDatePicker.getContext():mDatePicker.getContext(), isOneThird? 18: 24);
        int sourceTextSize = mDatePicker.getDayPicker().getItemTextSize();
        if (sourceTextSize == itemTextSize) return;
        setSelectedItemTextSize(itemTextSize);
    }

    @Override
    public void adaptiveSlidePostion(boolean isSlide) {
        mDatePicker.getDayPicker().setSlidePosition(isSlide);
        mDatePicker.getMonthPicker().setSlidePosition(isSlide);
        mDatePicker.getYearPicker().setSlidePosition(isSlide);
    }

    public void clearCallback() {
        // With no callback, the positive button in normal status reports nothing.
        this.mCallBack = null;
    }

    public VDatePicker2 getDatePicker() {
        return mDatePicker;
    }

    private VDialogChangeListener vDialogChangeListener = null;
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is created once and reused, so the same instance is removed in
        // onDetachedFromWindow.
        if(vDialogChangeListener == null){
            vDialogChangeListener = new VDialogChangeListener(this, mDatePicker);
        }
        VPickerHelper.addOnLayoutChangeListener(getBackgroundView(), vDialogChangeListener);
        VPickerHelper.initTimeDialogTitle(getContext(), getTitleView());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // In empty status only the positive button reports month and day, when a listener is set;
        // no year is passed.
        if (mDatePicker.getEmptyStatus()) {
            if (mEmptyStatusDataSetListener != null && which == BUTTON_POSITIVE) {
                mEmptyStatusDataSetListener.onDateSet(mDatePicker, mDatePicker.getEmptyStatusMonth(), mDatePicker.getEmptyStatusDayOfMonth());
            }
            return;
        } else {
            if (mCallBack != null) {
                // Only the positive button reports a date; the negative button passes nothing to
                // the callback.
                if (which == BUTTON_POSITIVE) {
                    // Focus is cleared before the year, month and day are read for the callback.
                    mDatePicker.clearFocus();
                    mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VPickerHelper.removeOnLayoutChangeListener(getBackgroundView(), vDialogChangeListener);
    }

    @Override
    public void onDateChanged(VDatePicker2 view, int year, int month) {
        if (mDefaultTitle) {
            updateTitle(2020, year, month);
        }
    }

    @Override
    public void onDateChanged(VDatePicker2 view, int year, int monthOfYear, int dayOfMonth) {
        if(mDefaultTitle) {
            updateTitle(year, monthOfYear, dayOfMonth);
        }
    }

    public void updateDate(int year, int month, int dayOfMonth) {
        mDatePicker.updateDate(year, month, dayOfMonth);
    }

    public void updateYearRange(int startYear, int endYear) {
        mDatePicker.updateYearRange(startYear, endYear);
    }
    public void setYearDisableRange(int startYear, int endYear) {
        mDatePicker.setYearDisableRange(startYear, endYear);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        // Bundle.getInt returns 0 for a missing key; this four-argument init sets no year range
        // and no empty-status listener.
        mDatePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        // The picker's current values are saved, not the initial ones, so a restore brings back
        // the user's selection.
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }

    public void setDateFormat(DateFormat dateFormat) {
        mTitleDateFormat = dateFormat;
        // The title is redrawn from the initial date given to the constructor, not the picker's
        // current date.
        updateTitle(mInitialYear,mInitialMonth,mInitialDay);
    }

    public void setDefaultTitle(boolean isDefaultTitle) {
        mDefaultTitle = isDefaultTitle;
    }

    /**
     * 设置按钮为默认样式
     * 13版本及以上主按钮粗体，次按钮常规体
     */
    public void setDefaultButtonStyle(boolean isDefaultStyle) {
        mDefaultButtonStyle = isDefaultStyle;
    }

    @Override
    public void show() {
        if (mRomVersion >= 13.0f && mDefaultButtonStyle) {
            // create runs first so the two buttons can be fetched and given font weights 70 and 60
            // before the dialog is shown.
            super.create();
            getButton(DialogInterface.BUTTON_POSITIVE).setFontWeight(70);
            getButton(DialogInterface.BUTTON_NEGATIVE).setFontWeight(60);
        }
        setVivoDialogGravity(getWindow(), getContext());
        setAutoTitleScrollable();
        // Touching outside the dialog cancels it and reports no date.
        setCanceledOnTouchOutside(true);
        super.show();
    }
}
