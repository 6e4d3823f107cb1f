/*
 * Builds a time-selection dialog around a VTimePicker and keeps the dialog title showing the
 * chosen time as the wheels move. The constructor sets the initial hour, minute and 12/24-hour
 * mode, then reflows the picker columns. initLayoutParams is reapplied by adaptiveOneThirdDisplay
 * when the one-third style toggles. When the positive button is pressed, onClick passes the
 * picker's current values to the callback. Hour, minute and mode are saved and restored through
 * the instance-state Bundle. show() restyles the buttons and window just before the dialog
 * appears.
 */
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

import com.torviria.core.utils.DeviceUtils;
import com.torviria.core.utils.UserSession;
import com.torviria.widget.dialog.VDialog;
import com.torviria.widget.timepicker.utils.VPickerHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog box for selecting time
 **/
public class VTimePickerDialog extends VDialog
    implements DialogInterface.OnClickListener, VTimePicker.OnTimeChangedListener,
    VPickerHelper.TimeDialogDisplayHelper{

  private final VTimePicker mTimePicker;
  private final OnTimeSetListener mCallback;
  /**
   * Read once in the constructor; it gates the column reflow, button restyling and window
   * animation.
   */
  private float mRomVersion;
  private final DateFormat mDateFormat;

  /**
   * 更新标题时使用
   */
  private final Calendar mCalendar;

  /**
   * Only seed the picker and first title; later changes live in mTimePicker, not here.
   */
  private int mInitialHourOfDay;
  private int mInitialMinute;
  private boolean mIs24HourView;

  /**
   * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both must use the same
   * strings.
   */
  private static final String HOUR = "hour";
  private static final String MINUTE = "minute";
  private static final String IS_24_HOUR = "is24hour";
  private Context mContext;
  //按钮文字是否使用默认字重
  private boolean mDefaultButtonStyle = true;
  //时间变化时是否自动更新标题
  private boolean mDefaultTitle = true;
  //是否为三分之一屏显示样式
  private boolean mIsOneThirdDisplay = false;
  /**
   * Created lazily on first attach and kept, so onDetachedFromWindow removes the same instance
   * that was added.
   */
  private VDialogChangeListener vDialogChangeListener = null;
  public VTimePickerDialog(Context context, OnTimeSetListener callBack,
      int hourOfDay, int minute, boolean is24HourView) {
    this(context, R.style.Vigour_VDialog_Alert_Mark_TimeChooser, callBack, hourOfDay, minute, is24HourView);
  }

  public VTimePickerDialog(Context context, int theme, OnTimeSetListener callBack,
      int hourOfDay, int minute, boolean is24HourView) {
    super(context, theme);
    mRomVersion = VPickerHelper.getRomVersion(context);
    mContext = context;
    mCallback = callBack;
    mInitialHourOfDay = hourOfDay;
    mInitialMinute = minute;
    mIs24HourView = is24HourView;

    setIcon(0);
    // Formatting follows the system's 12/24-hour setting, not mIs24HourView, so the title may use
    // a different clock style than the wheels.
    mDateFormat = android.text.format.DateFormat.getTimeFormat(context);
    mCalendar = Calendar.getInstance();
    updateTitle(mInitialHourOfDay, mInitialMinute);

    setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
    setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
    View view = ((LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.torviria_timepicker_time_picker_dialog_rom13_5, null);
    setView(view);

    mTimePicker = (VTimePicker) view.findViewById(R.id.bbktimePicker);

    // initialize state
    mTimePicker.setIs24HourView(mIs24HourView);

    // 根据设备类型调整布局参数
    if (DeviceUtils.isLargeScreen()){
      // Each weight set adds up to 1.0 (0.507 + 0.493 and 0.22 + 0.44 + 0.34), so the columns
      // split the parent width fully.
      initLayoutParams(mTimePicker.is24HourView(), 0, 0.507f, 0.493f, VPickerHelper.dp2px(mContext, 15), VPickerHelper.dp2px(mContext, 42), 0.22f, 0.44f, 0.34f, VPickerHelper.dp2px(mContext, 29), VPickerHelper.dp2px(mContext, 39));
    }else {
      initLayoutParams(mTimePicker.is24HourView(), 0, 0.485f, 0.515f, VPickerHelper.dp2px(mContext, 27), VPickerHelper.dp2px(mContext, 46), 0.26f, 0.41f, 0.33f, VPickerHelper.dp2px(mContext, 33), VPickerHelper.dp2px(mContext, 44));
    }

    mTimePicker.setCurrentHour(mInitialHourOfDay);
    mTimePicker.setCurrentMinute(mInitialMinute);
    // The listener is attached only after the initial values are set; the title for those values
    // was already produced by updateTitle above.
    mTimePicker.setOnTimeChangedListener(this);
  }

  /**
   * Returns without changes below ROM 14 or when the default language is not "zh", leaving the XML
   * layout as is. Because topMargin is rewritten to 26dp on every call before any halving, calling
   * this again (as adaptiveOneThirdDisplay does) gives the same result rather than compounding.
   */
  private void initLayoutParams(boolean is24HourView, int hourParentPaddingStart, float hourWeight, float minuteWeight, int vtimepickerParentPaddingStart, int vtimePickerParentPaddingEnd, float ampmWeight2, float hourWeight2, float minuteWeight2, int vtimepickerParentPaddingStart2, int vtimePickerParentPaddingEnd2) {
    if (mRomVersion < 14.0f){
      return;
    }
    if (!"zh".equals(Locale.getDefault().getLanguage())){
      return;
    }
    FrameLayout.LayoutParams TimePickerLp = (FrameLayout.LayoutParams) mTimePicker.getLayoutParams();
    TimePickerLp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26.00f, mContext.getResources().getDisplayMetrics());
    mTimePicker.setLayoutParams(TimePickerLp);

    LinearLayout AmPmPickerParent = (LinearLayout) mTimePicker.findViewById(R.id.ampm_parent);
    LinearLayout HourPickerParent = (LinearLayout) mTimePicker.findViewById(R.id.hour_parent);
    LinearLayout MinutePickerParent = (LinearLayout) mTimePicker.findViewById(R.id.minute_parent);
    LinearLayout vtimepickerParent = (LinearLayout) mTimePicker.findViewById(R.id.vtimepicker_parent);
    LinearLayout.LayoutParams AmPmPickerParentLp = (LinearLayout.LayoutParams) AmPmPickerParent.getLayoutParams();
    LinearLayout.LayoutParams HourPickerParentLp = (LinearLayout.LayoutParams) HourPickerParent.getLayoutParams();
    LinearLayout.LayoutParams MinutePickerParentLp = (LinearLayout.LayoutParams) MinutePickerParent.getLayoutParams();

    int topPaddingOffset = 0;
    int bottomPaddingOffset = 0;
    // On ROM 15 and up the 26dp margin moves into the columns: at density 3, 78px becomes 39px top
    // and 39px bottom padding on each wheel, and the margin becomes 0.
    if (mRomVersion >= 15.0f) {
      topPaddingOffset = TimePickerLp.topMargin / 2;
      TimePickerLp.topMargin = 0;
      mTimePicker.setLayoutParams(TimePickerLp);
      bottomPaddingOffset = topPaddingOffset;
    }

    if (is24HourView) {
      mTimePicker.getHourPicker().setPaddingRelative(hourParentPaddingStart, topPaddingOffset, 0, bottomPaddingOffset);
      mTimePicker.getMinutePicker().setPaddingRelative(0, topPaddingOffset, hourParentPaddingStart, bottomPaddingOffset);
      // Width 0 with a weight lets the parent LinearLayout share its width by weight alone.
      HourPickerParentLp.width = 0;
      MinutePickerParentLp.width = 0;
      HourPickerParentLp.weight = hourWeight;
      MinutePickerParentLp.weight = minuteWeight;
      vtimepickerParent.setPaddingRelative(vtimepickerParentPaddingStart, 0, vtimePickerParentPaddingEnd, 0);
      HourPickerParent.setLayoutParams(HourPickerParentLp);
      MinutePickerParent.setLayoutParams(MinutePickerParentLp);
    } else {
      mTimePicker.getAmPmPicker().setPaddingRelative(0, topPaddingOffset, 0, bottomPaddingOffset);
      mTimePicker.getHourPicker().setPaddingRelative(0, topPaddingOffset, 0, bottomPaddingOffset);
      mTimePicker.getMinutePicker().setPaddingRelative(0, topPaddingOffset, 0, bottomPaddingOffset);
      AmPmPickerParentLp.width = 0;
      HourPickerParentLp.width = 0;
      MinutePickerParentLp.width = 0;
      AmPmPickerParentLp.weight = ampmWeight2;
      HourPickerParentLp.weight = hourWeight2;
      MinutePickerParentLp.weight = minuteWeight2;
      vtimepickerParent.setPaddingRelative(vtimepickerParentPaddingStart2, 0, vtimePickerParentPaddingEnd2, 0);
      AmPmPickerParent.setLayoutParams(AmPmPickerParentLp);
      HourPickerParent.setLayoutParams(HourPickerParentLp);
      MinutePickerParent.setLayoutParams(MinutePickerParentLp);
    }
  }

  /**
   * Dark mode dims the background more (0.6 vs 0.3). Large screens centre the dialog with a centre
   * animation. Other screens pin it to the bottom and only switch to the menu animation from ROM
   * 14, otherwise keeping the theme's default.
   */
  private void setVivoDialogGravity(Window win, Context mContext) {
    float dimAmount;
    if (UserSession.isDarkMode(mContext)) {
      dimAmount = 0.6f;
    } else {
      dimAmount = 0.3f;
    }
    win.setDimAmount(dimAmount);

    if (DeviceUtils.isLargeScreen()) {
      win.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Center);
      win.setGravity(Gravity.CENTER);
    } else {
      win.setGravity(Gravity.BOTTOM);
      float romversion = VPickerHelper.getRomVersion(mContext);
      if (romversion >= 14.0f) {
        win.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Menu_Rom14);
      }
    }
  }

  /**
   * Only hour and minute are replaced; the calendar keeps the current date. For example, 14 and 5
   * format as "14:05" under a 24-hour system setting. The window title is set to a single space,
   * separate from the visible dialog title.
   */
  private void updateTitle(int hour, int minute) {
    mCalendar.set(Calendar.HOUR_OF_DAY, hour);
    mCalendar.set(Calendar.MINUTE, minute);
    setTitle(mDateFormat.format(mCalendar.getTime()));
    getWindow().setTitle(" ");
  }

  @Override
  public void adaptiveOneThirdDisplay(boolean is) {
    // Skipping an unchanged value avoids re-running the layout on every layout change.
    if (mIsOneThirdDisplay == is) {
      return;
    }
    mIsOneThirdDisplay = is;
    if (is){
      //三分之一屏显示样式
      initLayoutParams(mTimePicker.is24HourView(), VPickerHelper.dp2px(mContext, 11), 1.0f, 1.0f,  VPickerHelper.dp2px(mContext, 11), VPickerHelper.dp2px(mContext, 11), 1.0f, 1.0f, 1.0f,  VPickerHelper.dp2px(mContext, 6), VPickerHelper.dp2px(mContext, 6));
      return;
    }
    // 恢复默认布局参数
    if (DeviceUtils.isLargeScreen()){
      initLayoutParams(mTimePicker.is24HourView(), 0, 0.507f, 0.493f, VPickerHelper.dp2px(mContext, 15), VPickerHelper.dp2px(mContext, 42), 0.22f, 0.44f, 0.34f, VPickerHelper.dp2px(mContext, 29), VPickerHelper.dp2px(mContext, 39));
    }else {
      initLayoutParams(mTimePicker.is24HourView(), 0, 0.485f, 0.515f, VPickerHelper.dp2px(mContext, 27), VPickerHelper.dp2px(mContext, 46), 0.26f, 0.41f, 0.33f, VPickerHelper.dp2px(mContext, 33), VPickerHelper.dp2px(mContext, 44));
    }
  }

  /**
   * The AM/PM wheel is updated too, even in 24-hour mode.
   */
  @Override
  public void adaptiveSlidePostion(boolean is) {
    mTimePicker.getAmPmPicker().setSlidePosition(is);
    mTimePicker.getHourPicker().setSlidePosition(is);
    mTimePicker.getMinutePicker().setSlidePosition(is);
  }

  /**
   * The callback interface used to indicate the user is done filling in
   * the time (they clicked on the 'Set' button).
   */
  public interface OnTimeSetListener {

    /**
     * @param view      The view associated with this listener.
     * @param hourOfDay The hour that was set.
     * @param minute    The minute that was set.
     */
    void onTimeSet(VTimePicker view, int hourOfDay, int minute);
  }

  public VTimePicker getTimePicker() {
    return mTimePicker;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (vDialogChangeListener == null) {
      vDialogChangeListener = new VDialogChangeListener(this, mTimePicker);
    }
    VPickerHelper.addOnLayoutChangeListener(getBackgroundView(), vDialogChangeListener);
    VPickerHelper.initTimeDialogTitle(getContext(), getTitleView());
  }

  public void onClick(DialogInterface dialog, int which) {
    // Negative clicks and a null callback do nothing. Focus is cleared before the current values
    // are read.
    if (mCallback != null && which == BUTTON_POSITIVE) {
      mTimePicker.clearFocus();
      mCallback.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(),
          mTimePicker.getCurrentMinute());
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    VPickerHelper.removeOnLayoutChangeListener(getBackgroundView(), vDialogChangeListener);
  }

  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Bundle.getInt and getBoolean fall back to 0 and false when a key is absent. As in the
    // constructor, the mode is applied before hour and minute.
    int hour = savedInstanceState.getInt(HOUR);
    int minute = savedInstanceState.getInt(MINUTE);
    mTimePicker.setIs24HourView(savedInstanceState.getBoolean(IS_24_HOUR));
    mTimePicker.setCurrentHour(hour);
    mTimePicker.setCurrentMinute(minute);
  }

  @Override
  public Bundle onSaveInstanceState() {
    Bundle state = super.onSaveInstanceState();
    state.putInt(HOUR, mTimePicker.getCurrentHour());
    state.putInt(MINUTE, mTimePicker.getCurrentMinute());
    state.putBoolean(IS_24_HOUR, mTimePicker.is24HourView());
    return state;
  }

  public void onTimeChanged(VTimePicker view, int hourOfDay, int minOfHour) {
    // When auto-titling is turned off with setDefaultTitle(false), the title keeps whatever it
    // last held.
    if (mDefaultTitle) {
      updateTitle(hourOfDay, minOfHour);
    }
  }

  /**
   * 配置按钮文字是否自动适配字重
   */
  public void setDefaultButtonStyle(boolean is) {
    this.mDefaultButtonStyle = is;
  }

  /**
   * 配置时间变化时是否自动更新标题
   */
  public void setDefaultTitle(boolean is) {
    this.mDefaultTitle = is;
  }

  @Override
  public void show() {
    // The dialog is created first so the positive and negative buttons exist and can be given font
    // weights before showing. This only runs from ROM 13 when default button styling is on.
    if (mRomVersion >= 13.0f) {
      if (mDefaultButtonStyle){//允许修改按钮字重
        super.create();
        getButton(DialogInterface.BUTTON_POSITIVE).setFontWeight(70);
        getButton(DialogInterface.BUTTON_NEGATIVE).setFontWeight(60);
      }
    }
    setVivoDialogGravity(getWindow(), mContext);
    setAutoTitleScrollable();
    setCanceledOnTouchOutside(true);
    super.show();
  }

  /**
   * Sets the current time.
   *
   * @param hourOfDay The current hour within the day.
   * @param minuteOfHour   The current minute within the hour.
   */
  public void updateTime(int hourOfDay, int minuteOfHour) {
    // Changes only the picker; the title follows only if the picker reports the change through
    // onTimeChanged.
    mTimePicker.setCurrentHour(hourOfDay);
    mTimePicker.setCurrentMinute(minuteOfHour);
  }
}
