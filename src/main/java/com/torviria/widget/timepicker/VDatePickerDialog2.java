package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.timepicker.utils.VPickerHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog that shows the picked date in its title and reports it to the
 * OnDateSetListener only when the positive button is pressed. It is also the picker's change
 * listener and the display helper that VDialogChangeListener calls on layout changes.
 */
public class VDatePickerDialog2 extends VDialog implements DialogInterface.OnClickListener,
        VDatePicker2.OnDateChangedListener, VPickerHelper.TimeDialogDisplayHelper {

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {

        /**
         * @param view The view associated with this listener.
         * @param year The year that was set.
         * @param monthOfYear The month that was set (0-11) for compatibility
         *  with {@link java.util.Calendar}.
         * @param dayOfMonth The day of the month that was set.
         */
        void onDateSet(VDatePicker2 view, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private Context mContext;
    /**
     * Read once in the constructor. initLayoutParams and show branch on it at 13, 14 and 15.
     */
    private float mRomVersion;
    private boolean mDefaultButtonStyle = true;
    private boolean mDefaultTitle = true;
    private final VDatePicker2 mDatePicker;
    private OnDateSetListener mCallBack;
    private int mInitialYear;
    private int mInitialMonth;
    private int mInitialDay;
    private DateFormat mTitleDateFormat;
    private final Calendar mCalendar;

    private VDialogChangeListener vDialogChangeListener = null;

    /**
     * @param context The context the dialog is to run in.
     * @param callBack How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     * @param hideWhichPicker Which pickers are hidden.
     */
    public VDatePickerDialog2(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, int hideWhichPicker)
    {
        this(context, R.style.Vigour_VDialog_Alert_Mark_TimeChooser, callBack, year, monthOfYear, dayOfMonth, hideWhichPicker);
    }

    /**
     * @param context The context the dialog is to run in.
     * @param theme the theme to apply to this dialog
     * @param listener How the parent is notified that the date is set.
     * @param year The initial year of the dialog.
     * @param monthOfYear The initial month of the dialog.
     * @param dayOfMonth The initial day of the dialog.
     * @param hideWhichPicker Which pickers are hidden.
     */
    public VDatePickerDialog2(Context context, int theme, OnDateSetListener listener, int year,
            int monthOfYear, int dayOfMonth ,int hideWhichPicker) {
        super(context, theme);
        mRomVersion = VPickerHelper.getRomVersion(context);
        mContext = context;
        mCallBack = listener;
        mInitialYear = year;
        mInitialMonth = monthOfYear;
        mInitialDay = dayOfMonth;
        // Must be assigned before updateTitle runs at construction, which formats with it.
        mTitleDateFormat = new SimpleDateFormat(VDatePicker2.getDateFormat(hideWhichPicker));
        mCalendar = Calendar.getInstance();

        // Must stay after mTitleDateFormat and mCalendar are set, because updateTitle reads both.
        // It formats the constructor's date, so it does not need the picker yet.
        updateTitle(mInitialYear, mInitialMonth, mInitialDay);
        Context mContext = getContext();
        setButton(DialogInterface.BUTTON_POSITIVE, mContext.getText(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(android.R.string.cancel), this);
        setIcon(0);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.torviria_timepicker_date_picker_dialog2_rom13_5, null);
        setView(view);
        mDatePicker = (VDatePicker2) view.findViewById(R.id.bbkdatePicker);

        // initialize state
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);

        mDatePicker.setHideWhichPicker(hideWhichPicker);
        // Must follow findViewById, since it sizes the picker's child layouts and number pickers.
        initLayoutParams(context, hideWhichPicker);
    }

    /**
     * Only from ROM 14 on. Adds a 25.5dp top margin and gives the picker columns zero width with
     * weights, so they share the row by ratio. Example: at density 2 the margin is 51px. From ROM
     * 15 that becomes 25px of padding above and below each picker, and integer halving drops the
     * odd pixel.
     */
    private void initLayoutParams(Context context, int hideWhichPicker) {
        if(mRomVersion < 14.0f){
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDatePicker.getLayoutParams();
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.5f, context.getResources().getDisplayMetrics());
        mDatePicker.setLayoutParams(params);
        LinearLayout mYearLinearLayout = (LinearLayout) mDatePicker.findViewById(R.id.year_parent);
        LinearLayout mMonthLinearLayout = (LinearLayout) mDatePicker.findViewById(R.id.month_parent);
        LinearLayout mDayLinearLayout = (LinearLayout) mDatePicker.findViewById(R.id.day_parent);
        LinearLayout mRootView = (LinearLayout) mDatePicker.findViewById(R.id.vdatepicker_parent);

        LinearLayout.LayoutParams yearGroup = (LinearLayout.LayoutParams)mYearLinearLayout.getLayoutParams();
        LinearLayout.LayoutParams monthGroup = (LinearLayout.LayoutParams)mMonthLinearLayout.getLayoutParams();
        LinearLayout.LayoutParams dayGroup = (LinearLayout.LayoutParams)mDayLinearLayout.getLayoutParams();

        int vDatePickerItemVerticalOffset = 0;
        if (mRomVersion >= 15.0f) {
            // from ROM 15 the top margin is moved into the pickers' vertical padding
            vDatePickerItemVerticalOffset = params.topMargin/2;
            params.topMargin = 0;
            mDatePicker.setLayoutParams(params);
        }
        mDatePicker.getYearPicker().setPaddingRelative(0,vDatePickerItemVerticalOffset,0,vDatePickerItemVerticalOffset);
        mDatePicker.getMonthPicker().setPaddingRelative(0,vDatePickerItemVerticalOffset,0,vDatePickerItemVerticalOffset);
        mDatePicker.getDayPicker().setPaddingRelative(0,vDatePickerItemVerticalOffset,0,vDatePickerItemVerticalOffset);

        // With zero width, LinearLayout splits the row by weight alone. Each set of weights below
        // sums to 1.0: 0.436+0.278+0.286, 0.419+0.341+0.24 and 0.558+0.442.
        yearGroup.width = 0;
        monthGroup.width = 0;
        dayGroup.width = 0;

        VDatePicker2 mVdatePicker = mDatePicker;
        // Value 3 sizes three columns. On a pad the year spacer is hidden and the phone weights
        // and end padding are replaced.
        if(hideWhichPicker == 3){
            View yearSpace = mVdatePicker.findViewById(R.id.vdatepicker_year_space);
            yearSpace.setVisibility(View.VISIBLE);
                yearGroup.weight = 0.436f;
                monthGroup.weight = 0.278f;
                dayGroup.weight = 0.286f;
                mRootView.setPaddingRelative(VPickerHelper.dp2px(context,10), 0,VPickerHelper.dp2px(context,15),0);
                if(VDeviceUtils.isPad()){
                    yearSpace.setVisibility(View.GONE);
                    yearGroup.weight = 0.419f;
                    monthGroup.weight = 0.341f;
                    dayGroup.weight = 0.24f;
                    mRootView.setPaddingRelative(VPickerHelper.dp2px(context,10), 0,VPickerHelper.dp2px(context,18),0);
                }
            mYearLinearLayout.setLayoutParams(yearGroup);
            mMonthLinearLayout.setLayoutParams(monthGroup);
            mDayLinearLayout.setLayoutParams(dayGroup);
        }else if(hideWhichPicker == 0){
                yearGroup.weight = 0.558f;
                monthGroup.weight = 0.442f;
                mRootView.setPaddingRelative(VPickerHelper.dp2px(context,36), 0,VPickerHelper.dp2px(context,37),0);
            mYearLinearLayout.setLayoutParams(yearGroup);
            mMonthLinearLayout.setLayoutParams(monthGroup);
        }
    }

    /**
     * After this, the positive button reports nothing, because onClick checks for a null callback.
     */
    public void clearCallback(){
        mCallBack = null;
    }
    /**
     * Gets the {@link VDatePicker2} contained in this dialog.
     *
     * @return The date picker.
     */
    public VDatePicker2 getDatePicker() {
        return mDatePicker;
    }

    /**
     * Sets the title to the formatted date according to the specified format.
     *
     * @param format A date format as defined in {@link SimpleDateFormat}.
     *
     * @see #setDefaultTitle(boolean)
     */
    public void setDateFormat(DateFormat format) {
        mTitleDateFormat = format;
        updateTitle(mInitialYear, mInitialMonth, mInitialDay);
    }

    /**
     * 设置是否采用默认按钮样式
     * @param defaultButtonStyle 默认为true
     */
    public void setDefaultButtonStyle(boolean defaultButtonStyle){
        this.mDefaultButtonStyle = defaultButtonStyle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reports. The month passed on is 0-11, as in Calendar.
        if (mCallBack != null && which == BUTTON_POSITIVE) {
            mDatePicker.clearFocus();
            mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(),
                    mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
    }

    @Override
    public void onDateChanged(VDatePicker2 view, int year, int month, int day) {
        // With setDefaultTitle(false), picker changes leave a custom title untouched.
        if (mDefaultTitle) {
            updateTitle(year, month, day);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        // Re-inits with this as listener so later changes still update the title. The initial date
        // fields keep the constructor's values.
        mDatePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }


    public void setYearDisableRange(int startYear, int endYear) {
        mDatePicker.setYearDisableRange(startYear,endYear);
    }

    /**
     * Sets whether the current title in use is the default, provided by this
     * dialog, or a custom title.
     *
     * @param defaultTitle {@code true} to use the default title, {@code false}
     *                     if the title will be set manually
     */
    public void setDefaultTitle(boolean defaultTitle) {
        mDefaultTitle = defaultTitle;
    }

    /**
     * Update the current date.
     *
     * @param year The year.
     * @param month The month which is starting from zero.
     * @param dayOfMonth The day of the month.
     */
    public void updateDate(int year, int month, int dayOfMonth) {
        mDatePicker.updateDate(year, month, dayOfMonth);
    }

    public void updateYearRange(int start, int end) {
        mDatePicker.updateYearRange(start, end);
    }

    @Override
    public void show() {
        // create() builds the dialog early so getButton can return the buttons before show. The
        // positive button gets weight 70 and the negative 60.
        if(mRomVersion >= 13.0f && mDefaultButtonStyle) {
            super.create();
            getButton(DialogInterface.BUTTON_POSITIVE).setFontWeight(70);
            getButton(DialogInterface.BUTTON_NEGATIVE).setFontWeight(60);
        }

        setVivoDialogGravity(getWindow(),mContext);
        setAutoTitleScrollable();
        setCanceledOnTouchOutside(true);
        super.show();
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created once and reused, so onDetachedFromWindow removes the same instance that was
        // added here.
        if (vDialogChangeListener == null) {
            vDialogChangeListener = new VDialogChangeListener(this, mDatePicker);
        }
        VPickerHelper.addOnLayoutChangeListener(getBackgroundView(), vDialogChangeListener);
        VPickerHelper.initTimeDialogTitle(getContext(), getTitleView());
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VPickerHelper.removeOnLayoutChangeListener(getBackgroundView(), vDialogChangeListener);
    }

    @Override
    public void adaptiveOneThirdDisplay(boolean displaySize) {
        // 18dp in adaptive mode (landscape and one-third width), otherwise 24dp.
        int itemTextSize = 0;

        if(displaySize){
            itemTextSize = VPickerHelper.dp2px(mDatePicker.getContext(),18);
        }else {
            itemTextSize = VPickerHelper.dp2px(mDatePicker.getContext(),24);
        }

        // The day picker's size stands for all three, since setSelectedItemTextSize sets them
        // together. Repeated layout callbacks with an unchanged mode do nothing.
        if(mDatePicker.getDayPicker().getItemTextSize() == itemTextSize)
            return;
            setSelectedItemTextSize(itemTextSize);
    }

    /**
     * 设置选中item字体大小
     */
    private void setSelectedItemTextSize(int itemTextSize) {
        mDatePicker.getDayPicker().setItemTextSize(itemTextSize);
        mDatePicker.getMonthPicker().setItemTextSize(itemTextSize);
        mDatePicker.getYearPicker().setItemTextSize(itemTextSize);
    }

    @Override
    public void adaptiveSlidePostion(boolean isTop) {
        mDatePicker.getDayPicker().setSlidePosition(isTop);
        mDatePicker.getMonthPicker().setSlidePosition(isTop);
        mDatePicker.getYearPicker().setSlidePosition(isTop);
    }

    /**
     * Sets the dim amount, gravity and window animation of the dialog.
     * @param window The Dialog's window.
     */
    private void setVivoDialogGravity(Window window, Context context) {
        // Dims 0.6 in night mode and 0.3 otherwise. Phones sit at the bottom, with the ROM 14 menu
        // animation from ROM 14 on. Pads are centered.
        window.setDimAmount(VThemeIconUtils.isNightMode(getContext()) ? 0.6f : 0.3f);
        if(!VDeviceUtils.isPad()){
            window.setGravity(Gravity.BOTTOM);
            if (VPickerHelper.getRomVersion(context) >= 14.0f) {
                window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Menu_Rom14);
            }
        }else {
            window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Center);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Calendar.set is lenient by default, so an out-of-range day rolls over: month 1, day 30
     * becomes a day in March.
     */
    private void updateTitle(int year, int month, int day) {
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        Date mActivateDate = mCalendar.getTime();
        final String title = mTitleDateFormat.format(mActivateDate);
        // Date.getYear is the year minus 1900. Example: for 2024 it gives 124, the Thai year is
        // 124+543+1900 = 2567, and the first "2024" in the title becomes "2567".
        int mActivateDateYear =  mActivateDate.getYear();
        if (VDatePicker2.isThaiCalendar(mContext)) {
            // Thai calendar: Buddhist era year is Gregorian year + 543
            String replaceLegendYear = Integer.toString(mActivateDateYear+1900);
            mActivateDateYear = mActivateDateYear+ 543 +1900;
            setTitle(title.replaceFirst(replaceLegendYear,Integer.toString(mActivateDateYear)));
        }else {
            setTitle(title);
        }
        Window window = getWindow();
        window.setTitle(" ");
    }

}
