/*
 * Builds a three-wheel date picker (year, month, day) from an inflated layout and keeps one
 * Calendar, mCurrentDate, as the source of truth between the wheels. A wheel change reaches
 * updateBBKDate or the year listener, is applied to a copy of the current date, clamped to
 * mMinDate/mMaxDate by setDate, pushed back to the wheels by updateSpinners and reported by
 * notifyDateChanged. The layout type, ROM version and overseas flag are static, so every instance
 * shares them. The calendars must exist before the wheels are built, which is why the constructor
 * sets the locale first. An optional empty status adds a dash row to the year wheel meaning "no
 * year", during which only month and day are reported.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torviria.widget.timepicker.utils.VPickerHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import vivo.util.VLog;

/**
 * 日期选择器
 */
public class VDatePicker2 extends FrameLayout {

    private static final boolean DEBUG = true;
    private static final String TAG = "VDatePicker2";
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 设置不同的日期选择转盘的类型
     */
    public static final int TYPE_HIDE_DAY = 0;//只展示月份和年份

    public static final int TYPE_HIDE_MONTH = 1;//只展示年和日期

    public static final int TYPE_HIDE_YEAR = 2;//只展示月份和日期

    public static final int TYPE_HIDE_DEFAULT = 3;//默认展示年份、月份和日期

    /**
     * 当前日期的显示转轮
     */
    private LinearLayout mMonthPickerLayout;

    private LinearLayout mDayPickerLayout;

    private LinearLayout mYearPickerLayout;

    private VScrollNumberPicker mYearPicker;

    private VScrollNumberPicker mMonthPicker;

    private VScrollNumberPicker mDayPicker;

    /**
     * Lower bound for updateYearRange: a start year below this is ignored.
     */
    private final int DEFAULT_MIN_YEAR = 1900;//默认的最小年份

    private final int DEFAULT_MAX_YEAR = 2100;//默认的最大年份

    /**
     * Static, so the value read by the last constructed instance is seen by all;
     * configurePickerRanges and the unit-text setup branch on it.
     */
    private static float mRomVersion;

    private int showCount = 3;//当前显示的可见的条目数量

    /**
     * Static and only read here; when false and the ROM is below 3.6, the unit texts are applied.
     */
    private static boolean isOverSeas = false;// 是否是海外版本rom

    /**
     * Static and shared by every instance: setHideWhichPicker on one picker changes the layout
     * type read by pickers built afterwards and by getDateFormat(Context).
     */
    private static int mHideWhichPicker = TYPE_HIDE_DEFAULT;

    /*
     * 当前的日期时间
     */
    private Calendar mCurrentDate;

    /**
     * 当前区域信息
     */
    private Locale mCurrentLocale;

    //日期格式
    private String DATE_FORMAT;

    /**
     * Temporary instance to avoid multiple instantiations.
     */
    private Calendar mTempDate;

    /**
     * Maximal date supported by this DatePicker.
     * mMaxDate, defaults to 2100/12/31.
     */
    private Calendar mMaxDate;

    /**
     * Minimal date supported by this DatePicker.
     * mMinDate, defaults to 1900/1/1.
     */
    private Calendar mMinDate;

    /**
     * Upper year of the wheel and of mMaxDate; notifyDateChanged also caps the reported year to
     * it.
     */
    private int mEndYear = 2100;//年份范围最大值

    /**
     * Lower year of the wheel and of mMinDate; updateYearRange replaces both bounds together.
     */
    private int mStartYear = 1900;//年份范围最小值

    /*
     *日期选择监听事件
     */
    private OnDateChangedListener mOnDateChangedListener;

    /**
     * Receives month and day instead of mOnDateChangedListener while mEmptyStatus is true.
     */
    private OnEmptyStatusDateChangedListener mOnEmptyStatusDateChangedListener;

    /**
     * True while the year wheel stands on its dash row (no year chosen); only month and day count
     * then.
     */
    private boolean mEmptyStatus;

    /**
     * Added to the Gregorian year for display when the Thai calendar setting is on and subtracted
     * when a wheel value is read back, so 2024 shows as 2567.
     */
    private final int THAI_CALENDAR_OFFSET = 543;

    /*
     * 构造函数
     */
    public VDatePicker2(Context context) {
        this(context, null);
    }

    public VDatePicker2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //核心构造函数，执行自定义view的初始化工作
    public VDatePicker2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Five visible rows on ROM 14 and above, three below; later setRange calls pass this
        // count, and setVisibleItemCount can replace it.
        showCount = VPickerHelper.getRomVersion(context) >= 14 ? 5 : 3;

        //拿到时间转换格式DATE_FORMAT
        DATE_FORMAT = getDateFormat(mHideWhichPicker);

        //设置当前区域及对应的日历
        setCurrentLocale(Locale.getDefault());
        // Runs after setCurrentLocale because that call creates mTempDate, mMinDate, mMaxDate and
        // mCurrentDate, which this method reads; on the first call mCurrentLocale is null, so the
        // equality check fails and all four calendars are built.
        initBBKDatePick(context, attrs, defStyleAttr);
    }

    /**
     * 根据mHideWhichPicker配置各个转轮的显示、内边距和对齐方式
     */
    private void configurePickerRanges() {
        // Twice the start-padding dimension; each visible pair gets it on its outer side, while
        // the inner sides take this view's end padding.
        int pickerOuterMargin = getContext().getResources().getDimensionPixelSize(R.dimen.time_picker_padding_start) * 2;
        switch (mHideWhichPicker) {
            case TYPE_HIDE_YEAR:
                //隐藏年份
                mDayPickerLayout.setVisibility(View.VISIBLE);
                mDayPicker.setVisibility(VISIBLE);
                mMonthPickerLayout.setVisibility(View.VISIBLE);
                mMonthPicker.setVisibility(View.VISIBLE);
                mYearPickerLayout.setVisibility(View.GONE);
                mYearPicker.setVisibility(View.GONE);
                //设置转盘内部间隔
                mMonthPicker.setPaddingRelative(pickerOuterMargin, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
                mDayPicker.setPaddingRelative(getPaddingEnd(),getPaddingTop(),pickerOuterMargin,getPaddingBottom());
                mMonthPicker.setItemAlign(3);
                mDayPicker.setItemAlign(3);
                break;
            case TYPE_HIDE_MONTH:
                //隐藏月份
                mYearPickerLayout.setVisibility(View.VISIBLE);
                mYearPicker.setVisibility(View.VISIBLE);
                mDayPickerLayout.setVisibility(View.VISIBLE);
                mDayPicker.setVisibility(View.VISIBLE);
                mMonthPickerLayout.setVisibility(View.GONE);
                mMonthPicker.setVisibility(View.GONE);
                //设置转盘内部间隔
                mYearPicker.setPaddingRelative(pickerOuterMargin, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
                mDayPicker.setPaddingRelative(getPaddingEnd(), getPaddingTop(), pickerOuterMargin, getPaddingBottom());
                mYearPicker.setItemAlign(3);
                mDayPicker.setItemAlign(3);
                break;
            case TYPE_HIDE_DAY:
                //隐藏天数
                mMonthPickerLayout.setVisibility(View.VISIBLE);
                mMonthPicker.setVisibility(View.VISIBLE);
                mYearPickerLayout.setVisibility(View.VISIBLE);
                mYearPicker.setVisibility(View.VISIBLE);
                mDayPickerLayout.setVisibility(View.GONE);
                mDayPicker.setVisibility(View.GONE);
                // Only below ROM 14 does the year/month pair get the outer padding; on later ROMs
                // the paddings from the layout stay.
                if (mRomVersion<14.0f){
                    mYearPicker.setPaddingRelative(pickerOuterMargin, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
                    mMonthPicker.setPaddingRelative(getPaddingEnd(), getPaddingTop(), pickerOuterMargin, getPaddingBottom());
                }
                mYearPicker.setItemAlign(3);
                mMonthPicker.setItemAlign(3);
                break;
            default:
                //所有的转轮展示
                mDayPickerLayout.setVisibility(View.VISIBLE);
                mDayPicker.setVisibility(View.VISIBLE);
                mMonthPickerLayout.setVisibility(View.VISIBLE);
                mMonthPicker.setVisibility(View.VISIBLE);
                mYearPickerLayout.setVisibility(View.VISIBLE);
                mYearPicker.setVisibility(View.VISIBLE);
                mYearPicker.setItemAlign(3);
                mMonthPicker.setItemAlign(3);
                mDayPicker.setItemAlign(3);
                break;
        }
    }

    /**
     * Returns a new Calendar for the locale that holds the same instant as the old one, or the
     * current time when there is none, so a locale change keeps the chosen date and bounds.
     */
    private Calendar getCalendarForLocale(Calendar oldCalendar, Locale locale) {
        final Calendar newCalendar;
        if (oldCalendar == null) {
            newCalendar = Calendar.getInstance(locale);
        } else {
            final long currentTimeMillis = oldCalendar.getTimeInMillis();
            newCalendar = Calendar.getInstance(locale);
            newCalendar.setTimeInMillis(currentTimeMillis);
        }
        return newCalendar;
    }

    /**
     * 获取日期格式
     */
    public static String getDateFormat(int hideWhichPicker) {
        // Chinese locales get fixed patterns with 年, 月 and 日 after the numbers; other languages
        // get comma patterns; the full layout uses the default locale's MEDIUM date pattern in
        // both cases.
        String dateFormat = "";
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            switch (hideWhichPicker) {
                case TYPE_HIDE_DAY:
                    dateFormat = "yyyy年M月";
                    break;
                case TYPE_HIDE_MONTH:
                    dateFormat = "yyyy年d日";
                    break;
                case TYPE_HIDE_YEAR:
                    dateFormat = "M月d日";
                    break;
                default:
                    dateFormat = ((SimpleDateFormat) SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM)).toPattern();
                    break;
            }
        } else {
            switch (hideWhichPicker) {
                case TYPE_HIDE_DAY:
                    dateFormat = "M, yyyy";
                    break;
                case TYPE_HIDE_MONTH:
                    dateFormat = "d, yyyy";
                    break;
                case TYPE_HIDE_YEAR:
                    dateFormat = "d, M";
                    break;
                default:
                    dateFormat = ((SimpleDateFormat) SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM)).toPattern();
                    break;
            }
        }
        VLog.d(TAG, "DateFormat : " + dateFormat);
        return dateFormat;
    }

    /** The date format of the pickers' current layout, for a title that shows their date. */
    public static String getDateFormat(Context context) {
        // Reads the shared static layout type, so the result follows the last setHideWhichPicker
        // call on any instance.
        return getDateFormat(mHideWhichPicker);
    }

    public enum DateType {
        YEAR, MONTH, DAY
    }

    /**
     * 初始化自定义日期选择器，用于设置样式和数据
     */
    private void initBBKDatePick(Context context, AttributeSet attrs, int defaultStyle) {
        // Stored before the layout is configured because configurePickerRanges and initDateRange
        // both branch on this version.
        mRomVersion = VPickerHelper.getRomVersion(context);

        //加载日期选择器布局
        initLayoutView(context);

        //初始化时间转轮
        initBBKDatePickView();

        //配置月份数据，并监听各转轮的选择变化以更新日期
        initDateRange();
        // The day range comes from mCurrentDate, which still holds the time taken when the
        // calendars were created; updateSpinners resets it once the date is set below.
        mDayPicker.setRange(1, mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH),showCount);
        mDayPicker.setOnSelectChangedListener(new VScrollNumberPicker.OnChangedListener() {
            @Override
            public void onChanged(String oldVal, String newVal) {
                updateBBKDate(oldVal, newVal, DateType.DAY);
            }
        });
        // The month wheel shows the labels from initDateRange, so its listener must translate
        // labels back to zero-based month numbers before updating the date.
        mMonthPicker.setRange(mMonthName,showCount);
        mMonthPicker.setOnSelectChangedListener(new VScrollNumberPicker.OnChangedListener() {
            @Override
            public void onChanged(String oldVal, String newVal) {
                // Looks up the label in mMonthNameToNumber; for example "03" maps to "2", which
                // updateBBKDate sets directly as Calendar.MONTH.
                String oldStr = mMonthNameToNumber.get(oldVal);
                String newStr = mMonthNameToNumber.get(newVal);
                updateBBKDate(oldStr, newStr, DateType.MONTH);
            }
        });
        // In Thai mode the wheel values are offset years, so the listener below subtracts
        // THAI_CALENDAR_OFFSET before using them.
        if (isThaiCalendar(context)) {
            mYearPicker.setRange(mStartYear + THAI_CALENDAR_OFFSET, mEndYear + THAI_CALENDAR_OFFSET,showCount);
        } else {
            mYearPicker.setRange(mStartYear, mEndYear,showCount);
        }
        mYearPicker.setOnSelectChangedListener(new VScrollNumberPicker.OnChangedListener() {
            @Override
            public void onChanged(String oldVal, String newVal) {
                // The dash row of an empty-status wheel stands for no year.
                boolean emptyStatus = newVal.matches(VPickerHelper.EMPTYSTATUS);
                // Only a move onto or off the dash row takes this branch; moving between two real
                // years goes through updateBBKDate.
                if (emptyStatus || oldVal.matches(VPickerHelper.EMPTYSTATUS)) {
                    mEmptyStatus = emptyStatus;
                    if (!emptyStatus) {
                        // Leaving the dash row takes the chosen year with the month and day picked
                        // meanwhile; updateSpinners then realigns the day wheel, whose length may
                        // change, for example 29 February in a non-leap year.
                        setDate(Integer.parseInt(newVal) - (isThaiCalendar(getContext()) ? THAI_CALENDAR_OFFSET : 0),
                                mCurrentDate.get(Calendar.MONTH), mCurrentDate.get(Calendar.DAY_OF_MONTH));
                        updateSpinners();
                    }
                    notifyDateChanged();
                    return;
                }
                updateBBKDate(oldVal, newVal, DateType.YEAR);
            }
        });

        /**配置转轮的单位文字*/
        //rom版本低于3.6
        if (mRomVersion < 3.6f) {
            // Below ROM 3.6 the unit labels depend only on the overseas flag; from 3.6 on they
            // depend on the locale's language instead.
            if (!isOverSeas) {//非海外版本
                mDayPicker.setPickText(context.getString(R.string.torviria_timepicker_per_day));//日
                mMonthPicker.setPickText(context.getString(R.string.torviria_timepicker_per_month));//月
                mYearPicker.setPickText(context.getString(R.string.torviria_timepicker_per_year));//年
            }
        } else {
            if (mCurrentLocale.getLanguage().equals("zh")) {//中文系统语言展示
                mDayPicker.setPickText(context.getString(R.string.torviria_timepicker_per_day));
                mMonthPicker.setPickText(context.getString(R.string.torviria_timepicker_per_month));
                mYearPicker.setPickText(context.getString(R.string.torviria_timepicker_per_year));
                //rom版本14及以上显示完整的单位文字
                if (mRomVersion >= 14.0f) {
                    mDayPicker.setWholeUnitText(true);
                    mMonthPicker.setWholeUnitText(true);
                    mYearPicker.setWholeUnitText(true);
                }
            }

            //rom版本13及以上设置单位文字间隔
            if (mRomVersion >= 13.0f) {
                // The gap is 4 dp from ROM 14 on and 0 dp on ROM 13.
                mDayPicker.setUnitTextGap(mRomVersion >= 14f ? VPickerHelper.dp2px(context,4) : VPickerHelper.dp2px(context,0));//mRomVersion>=14f时间隔为4dp，否则为0
                mMonthPicker.setUnitTextGap(mRomVersion >= 14f ? VPickerHelper.dp2px(context,4) : VPickerHelper.dp2px(context,0));
                mYearPicker.setUnitTextGap(mRomVersion >= 14f ? VPickerHelper.dp2px(context,4) : VPickerHelper.dp2px(context,0));
            }
        }

        /**以下是初始化配置日历信息*/
        //初始化最小日期时间mMinDate，以mStartYear年1月1日为基准
        mTempDate.clear();
        // The Calendar was cleared just before, so the minimum is midnight of 1 January of
        // mStartYear rather than carrying the current time of day.
        mTempDate.set(mStartYear, Calendar.JANUARY, 1);//将最小值以1月1号设置
        setMinDate(mTempDate.getTimeInMillis());//获取该时间的具体毫秒数并设置

        //设置最大日期mMaxDate为mEndYear年12月31日
        mTempDate.clear();
        // Likewise midnight at the start of 31 December of mEndYear, so any later time that day
        // lies after mMaxDate and is clamped by setDate.
        mTempDate.set(mEndYear, Calendar.DECEMBER, 31);
        setMaxDate(mTempDate.getTimeInMillis());

        //设置当前日期：当前基准时间
        mCurrentDate.setTimeInMillis(System.currentTimeMillis());
        // Starts the picker on today's date with no listener; callers register their listener
        // through one of the init overloads.
        init(mCurrentDate.get(Calendar.YEAR), mCurrentDate.get(Calendar.MONTH),
                mCurrentDate.get(Calendar.DAY_OF_MONTH), null);
    }

    /**
     * 初始化日期转轮
     */
    private void initBBKDatePickView() {
        // These lookups need the layout inflated by initLayoutView, which initBBKDatePick calls
        // first.
        mDayPicker = (VScrollNumberPicker) findViewById(R.id.bbk_day);
        mMonthPicker = (VScrollNumberPicker) findViewById(R.id.bbk_month);
        mYearPicker = (VScrollNumberPicker) findViewById(R.id.bbk_year);
        mDayPickerLayout = (LinearLayout) findViewById(R.id.day_parent);
        mMonthPickerLayout = (LinearLayout) findViewById(R.id.month_parent);
        mYearPickerLayout = (LinearLayout) findViewById(R.id.year_parent);
        //根据mHideWhichPicker配置三个转轮是否显示
        configurePickerRanges();

        mYearPicker.setVibrateNumber(101);
        mMonthPicker.setVibrateNumber(102);
        mDayPicker.setVibrateNumber(103);

        //当前系统是否是从右到左的语言
        isRtlLanguage();
        // The positions of D, M and Y in the format are computed only for the log line;
        // getLayoutCase repeats the same search for callers.
        String letter = DATE_FORMAT.toUpperCase();
        int dayIndex = letter.indexOf('D');
        int monthIndex = letter.indexOf('M');
        int yearIndex = letter.indexOf('Y');
        VLog.d(TAG, "dayIndex[" + dayIndex + "] monthIndex[" + monthIndex + "] yearIndex[" + yearIndex + "]");

        //当前语言为阿拉伯语时仅输出日志
        if(mCurrentLocale.getLanguage().equals("ar")){
            VLog.d(TAG,"revert date sequence anim at Arabic");
        }
    }

    /**
     * Filled by initDateRange: wheel label to zero-based month number as a string.
     */
    private Map<String, String> mMonthNameToNumber = new HashMap<String, String>();
    /**
     * Twelve wheel labels in month order; updateSpinners indexes it with Calendar.MONTH to select
     * the current month.
     */
    private String[] mMonthName = new String[12];

    /**
     * Builds the month labels: when the ROM is 3.6 or later and the language is not "zh", the flag
     * is set and labels are the locale's names in style 1 (Calendar.SHORT), otherwise the numbers
     * 1 to 12.
     */
    private void initDateRange() {
        boolean isZh = false;
        if (mRomVersion >= 3.6f && !mCurrentLocale.getLanguage().equals("zh")) {
            isZh = true;
        }
        Calendar calendar = Calendar.getInstance(mCurrentLocale);
        // Day 1 keeps each set(MONTH) below from spilling into the next month, as the 31st would
        // for a 30-day month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int start = 1;
        if (isZh) {
            // For a Gregorian calendar the actual minimum of MONTH is 0, so the loop covers months
            // 0 to 11.
            start = calendar.getActualMinimum(Calendar.MONTH);
        }
        for (int i = 0; i < 12; i++) {
            if (isZh) {
                calendar.set(Calendar.MONTH, start);
                String name = calendar.getDisplayName(Calendar.MONTH, 1, mCurrentLocale);
                mMonthName[i] = name;
            } else {
                String name = Integer.toString(start);
                mMonthName[i] = name;
            }
            // A missing locale name falls back to the counter as text, which is then padded like a
            // numeric label.
            if(mMonthName[i] == null){
                mMonthName[i] = Integer.toString(start);
                VLog.e(TAG, "get locale name for month "+start+" failed");
            }
            // Single-digit labels gain a leading zero, so "3" becomes "03"; localized names do not
            // match the pattern and stay as they are.
            if (mMonthName[i].matches("^[1-9]$")) {
                mMonthName[i] = "0" + mMonthName[i];
            }
            // The key is the final label and the value is the loop index i, so both label kinds
            // map to 0 to 11.
            mMonthNameToNumber.put(mMonthName[i], Integer.toString(i));
            start++;
        }
    }

    /**
     * 设置布局文件
     */
    public void initLayoutView(Context context) {
        //将布局文件加载到当前视图中
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout directly to this FrameLayout, so the wheels become its
        // children.
        inflater.inflate(R.layout.torviria_timepicker_date_picker2_rom13_5, this, true);
    }

    /**
     * Called by the framework in response to a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the calendars are rebuilt for the new locale; month labels, unit texts and the date
        // format keep the values built at construction.
        setCurrentLocale(newConfig.locale);
    }

    /**
     * Gets the minimal date supported by this {@link VDatePicker2} in
     * milliseconds since January 1, 1970 00:00:00 in
     * {@link java.util.TimeZone#getDefault()} time zone.
     * <p>
     * Note: The default minimal date is 01/01/1900.
     * <p>
     *
     * @return The minimal supported date.
     */
    public long getMinDate() {
        return mMinDate.getTimeInMillis();
    }

    /**
     * Sets the minimal date supported by this {@link VDatePicker2} in
     * milliseconds since January 1, 1970 00:00:00 in
     * {@link java.util.TimeZone#getDefault()} time zone.
     * <p>
     * Note: The default minimal date is 01/01/1900.
     * <p>
     *
     * @param minDate The minimal supported date.
     */
    public void setMinDate(long minDate) {
        mTempDate.setTimeInMillis(minDate);
        // Compares only year and day of year, so a new bound on the same day with a different time
        // of day is ignored.
        if (mTempDate.get(Calendar.YEAR) != mMinDate.get(Calendar.YEAR) ||
                mTempDate.get(Calendar.DAY_OF_YEAR) != mMinDate.get(Calendar.DAY_OF_YEAR)) {
            mMinDate.setTimeInMillis(minDate);
            if (mCurrentDate.before(mMinDate)) {
                mCurrentDate.setTimeInMillis(mMinDate.getTimeInMillis());
            }
            // Re-selects the wheels, since the current date may have been moved up to the new
            // minimum.
            updateSpinners();
        }

    }

    /**
     * Gets the maximal date supported by this {@link VDatePicker2} in
     * milliseconds since January 1, 1970 00:00:00 in
     * {@link java.util.TimeZone#getDefault()} time zone.
     * <p>
     * Note: The default maximal date is 12/31/2100.
     * <p>
     *
     * @return The maximal supported date.
     */
    public long getMaxDate() {
        return mMaxDate.getTimeInMillis();
    }

    /**
     * Sets the maximal date supported by this {@link VDatePicker2} in
     * milliseconds since January 1, 1970 00:00:00 in
     * {@link java.util.TimeZone#getDefault()} time zone.
     * <p>
     * Note: The default maximal date is 12/31/2100.
     * <p>
     *
     * @param maxDate The maximal supported date.
     */
    public void setMaxDate(long maxDate) {
        mTempDate.setTimeInMillis(maxDate);
        if (mTempDate.get(Calendar.YEAR) != mMaxDate.get(Calendar.YEAR) ||
                mTempDate.get(Calendar.DAY_OF_YEAR) != mMaxDate.get(Calendar.DAY_OF_YEAR)) {
            mMaxDate.setTimeInMillis(maxDate);
            if (mCurrentDate.after(mMaxDate)) {
                mCurrentDate.setTimeInMillis(mMaxDate.getTimeInMillis());
            }
            updateSpinners();
        }
    }

    /**
     * Decides direction from the first character of the locale's display name in its own default
     * display language, treating plain and Arabic right-to-left characters alike.
     */
    public static boolean isRTL(Locale locale) {
        String text = locale.getDisplayName();
        char firstChar = text.charAt(0);

        byte direction = Character.getDirectionality(firstChar);
        return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * 当前系统语言是否是从右到左的语言
     */
    public static boolean isRtlLanguage() {
        return isRTL(Locale.getDefault());
    }

    public static boolean isThaiCalendar(Context context) {
        // True only when the system setting use_thai_calendar holds the string "1".
        return "1".equals(Settings.System.getString(context.getContentResolver(), "use_thai_calendar"));
    }

    private void updateCalendarView() {
    }

    /**
     * 当前的时间是否是一个新的时间
     *
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     */
    private boolean isNewDate(int year, int monthOfYear, int dayOfMonth) {
        // Month is zero-based here as in Calendar, so callers must pass 0 to 11.
        return (mCurrentDate.get(Calendar.YEAR) != year
                || mCurrentDate.get(Calendar.MONTH) != monthOfYear
                || mCurrentDate.get(Calendar.DAY_OF_MONTH) != dayOfMonth);
    }

    /**
     * Sets the current locale.
     *
     * @param locale The current locale.
     */
    private void setCurrentLocale(Locale locale) {
        // Returning early keeps the existing calendars when the locale has not changed.
        if (locale.equals(mCurrentLocale)) {
            return;
        }
        mCurrentLocale = locale;

        mTempDate = getCalendarForLocale(mTempDate, locale);
        mMinDate = getCalendarForLocale(mMinDate, locale);
        mMaxDate = getCalendarForLocale(mMaxDate, locale);
        mCurrentDate = getCalendarForLocale(mCurrentDate, locale);
    }

    public void setDatePickerTopBackgroundResource(int resid) {
    }

    /**
     * 设置日期并设置日期改变的监听
     *
     * @param year                  The current year.年
     * @param monthOfYear           The current month (0-11).月
     * @param dayOfMonth            The current day.日
     * @param onDateChangedListener How user is notified date is
     *                              changed by user, can be null.
     */
    public void init(int year, int monthOfYear, int dayOfMonth,
                     OnDateChangedListener onDateChangedListener) {
        // Sets and clamps the date and moves the wheels before storing the listener, so this call
        // itself never notifies.
        setDate(year, monthOfYear, dayOfMonth);
        updateSpinners();
        updateCalendarView();
        mOnDateChangedListener = onDateChangedListener;
    }

    /**
     * Sets the year range and the date. A year of VPickerHelper.EMPTYSTATUS_STARTBOUNDARY or
     * EMPTYSTATUS_ENDBOUNDARY adds a dash row ("no year") at that end of the year wheel and starts
     * there, in empty status; month and day then count in the leap year 2020, so 29 February can
     * be chosen. While in empty status, changes go to the empty-status listener as month and day.
     */
    public void init(int startYear, int endYear, int year, int monthOfYear, int dayOfMonth,
                     OnDateChangedListener onDateChangedListener,
                     OnEmptyStatusDateChangedListener onEmptyStatusDateChangedListener) {
        // Applied first so the year wheel bounds and mStartYear/mEndYear are in place before the
        // dash-row array is sized from them.
        updateYearRange(startYear, endYear);
        boolean atStart = year == VPickerHelper.EMPTYSTATUS_STARTBOUNDARY;
        boolean atEnd = year == VPickerHelper.EMPTYSTATUS_ENDBOUNDARY;
        mEmptyStatus = atStart || atEnd;
        // 2020 is a leap year, so with no year chosen the day wheel offers 29 days in February.
        init(mEmptyStatus ? 2020 : year, monthOfYear, dayOfMonth, onDateChangedListener);
        mOnEmptyStatusDateChangedListener = onEmptyStatusDateChangedListener;
        if (mEmptyStatus) {
            int offset = isThaiCalendar(getContext()) ? THAI_CALENDAR_OFFSET : 0;
            // One slot per year plus the dash row; for 2000 to 2002 the start variant is
            // ["--","2000","2001","2002"] and the end variant ["2000","2001","2002","--"].
            String[] years = new String[mEndYear - mStartYear + 2];
            for (int i = 0; i <= mEndYear - mStartYear; i++) {
                years[atStart ? i + 1 : i] = Integer.toString(mStartYear + offset + i);
            }
            years[atStart ? 0 : years.length - 1] = "--";
            mYearPicker.setStartEmptyStatus(atStart);
            mYearPicker.setEndEmptyStatus(atEnd);
            mYearPicker.setRange(years, showCount);
            // Selects the dash row, index 0 or length-1; updateSpinners leaves the year wheel
            // alone while mEmptyStatus holds, so this selection stays.
            mYearPicker.setScrollItemPositionByIndex(atStart ? 0 : years.length - 1);
        }
    }

    public boolean getEmptyStatus() {
        return mEmptyStatus;
    }

    /**
     * Month and day come from the 2020-based date while in empty status.
     */
    public int getEmptyStatusMonth() {
        return getMonth();
    }

    public int getEmptyStatusDayOfMonth() {
        return getDayOfMonth();
    }

    /**
     * The order of year, month and day in the date format, as an index: 0 year-month-day,
     * 1 year-day-month, 2 month-year-day, 3 month-day-year, 4 day-year-month, 5 day-month-year.
     */
    public int getLayoutCase() {
        // A letter absent from the format gives index -1 and so counts as first; for "yyyy-MM-dd"
        // Y=0, M=5, D=8 gives case 0, and "M月d日" gives Y=-1, M=0, D=2, also case 0.
        String letter = DATE_FORMAT.toUpperCase();
        int yearIndex = letter.indexOf('Y');
        int monthIndex = letter.indexOf('M');
        int dayIndex = letter.indexOf('D');
        if (yearIndex <= monthIndex && yearIndex <= dayIndex) {
            return monthIndex <= dayIndex ? 0 : 1;
        }
        if (monthIndex <= yearIndex && monthIndex <= dayIndex) {
            return yearIndex <= dayIndex ? 2 : 3;
        }
        return yearIndex <= monthIndex ? 4 : 5;
    }

    private void setDate(int year, int monthOfYear, int dayOfMonth) {
        // Calendar.set keeps the existing time of day, and the clamps compare against the midnight
        // bounds, so 31 December of mEndYear at any later hour is replaced by mMaxDate's instant.
        mCurrentDate.set(year, monthOfYear, dayOfMonth);
        if (mCurrentDate.before(mMinDate)) {
            mCurrentDate.setTimeInMillis(mMinDate.getTimeInMillis());
        } else if (mCurrentDate.after(mMaxDate)) {
            mCurrentDate.setTimeInMillis(mMaxDate.getTimeInMillis());
        }
    }

    private void updateBBKDate(String oldVal, String newVal, DateType type) {
        Integer.valueOf(oldVal).intValue();
        // Wheel values are decimal strings, or month numbers after the label lookup, and are
        // parsed as such.
        int newVa = Integer.valueOf(newVal).intValue();
        // Working on a copy lets updateDate compare the new fields against the unchanged
        // mCurrentDate.
        mTempDate.setTimeInMillis(mCurrentDate.getTimeInMillis());
        if (type == DateType.DAY) {
            mTempDate.set(Calendar.DAY_OF_MONTH, newVa);
        } else if (type == DateType.MONTH) {
            mTempDate.set(Calendar.MONTH, newVa);
        } else if (type == DateType.YEAR) {
            if (isThaiCalendar(getContext())) {
                // The year wheel shows offset years in Thai mode, so 2567 becomes 2024 here.
                mTempDate.set(Calendar.YEAR, newVa - 543);
            } else {
                mTempDate.set(Calendar.YEAR, newVa);
            }
        }
        updateDate(mTempDate.get(Calendar.YEAR), mTempDate.get(Calendar.MONTH),
                mTempDate.get(Calendar.DAY_OF_MONTH));
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        // A change that lands on the current date does nothing: no wheel update and no listener
        // call.
        if (!isNewDate(year, monthOfYear, dayOfMonth)) {
            return;
        }

        setDate(year, monthOfYear, dayOfMonth);
        updateSpinners();
        updateCalendarView();
        notifyDateChanged();
    }

    private void updateSpinners() {
        // 天数转轮滚动结束后才更新天数范围和选中位置
        if (mDayPicker.isFinishScroll()) {
            // Rebuilding the day range mid-scroll would disturb the scroll, so range and selection
            // are refreshed only after the day wheel stops.
            mDayPicker.setRange(1, mCurrentDate.getActualMaximum(Calendar.DAY_OF_MONTH),showCount);
            mDayPicker.setScrollItemPositionByRange(mCurrentDate.get(Calendar.DAY_OF_MONTH));
        }
        // The month wheel is selected by its label, taken from mMonthName with the zero-based
        // month.
        mMonthPicker.setScrollItemPositionByRange(mMonthName[mCurrentDate.get(Calendar.MONTH)]);
        // In empty status the year wheel stays on the dash row, so its selection is not touched.
        if (mEmptyStatus) {
            return;
        }
        if (isThaiCalendar(getContext())) {
            mYearPicker.setScrollItemPositionByRange(mCurrentDate.get(Calendar.YEAR) + THAI_CALENDAR_OFFSET);
        } else {
            mYearPicker.setScrollItemPositionByRange(mCurrentDate.get(Calendar.YEAR));
        }
    }

    private void notifyDateChanged() {
        // The accessibility event goes out for every notified change, before any listener runs.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (mEmptyStatus) {
            if (mOnEmptyStatusDateChangedListener != null) {
                mOnEmptyStatusDateChangedListener.onDateChanged(this, getMonth(), getDayOfMonth());
            }
            return;
        }
        if (mOnDateChangedListener != null) {
            // Caps the year to mEndYear in mCurrentDate itself before reporting, so the stored
            // date changes too.
            if (getYear() > mEndYear) {
                mCurrentDate.set(Calendar.YEAR, mEndYear);
            }
            mOnDateChangedListener.onDateChanged(this, getYear(),
                    getMonth(), getDayOfMonth());
        }
    }

    public interface OnDateChangedListener {

        /**
         * Called upon a date change.
         *
         * @param view        The view associated with this listener.
         * @param year        The year that was set.
         * @param monthOfYear The month that was set (0-11) for compatibility
         *                    with {@link Calendar}.
         * @param dayOfMonth  The day of the month that was set.
         */
        void onDateChanged(VDatePicker2 view, int year, int monthOfYear,
                           int dayOfMonth);
    }

    public interface OnEmptyStatusDateChangedListener {

        /**
         * Called upon a month or day change while no year is chosen.
         *
         * @param monthOfYear The month that was set (0-11).
         * @param dayOfMonth  The day of the month that was set.
         */
        void onDateChanged(VDatePicker2 view, int monthOfYear, int dayOfMonth);
    }

    /**
     * Class for managing state storing/restoring.
     */
    public static class SavedState extends BaseSavedState {

        private final int mYear;

        private final int mMonth;

        private final int mDay;

        /**
         * Constructor called from {@link VDatePicker2#onSaveInstanceState()}
         */
        private SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            mYear = year;
            mMonth = month;
            mDay = day;
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        private SavedState(Parcel in) {
            super(in);
            mYear = in.readInt();
            mMonth = in.readInt();
            mDay = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Write order year, month, day must match the read order in the Parcel constructor.
            dest.writeInt(mYear);
            dest.writeInt(mMonth);
            dest.writeInt(mDay);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /*
     * 重写视图保存，获取当前日期信息
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the date is saved; the empty status, year range and listeners are not part of the
        // state.
        return new SavedState(superState, getYear(), getMonth(),
                getDayOfMonth());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Restoring sets the date and wheels but does not call notifyDateChanged, so listeners
        // hear nothing.
        setDate(ss.mYear, ss.mMonth, ss.mDay);
        updateSpinners();
        updateCalendarView();
    }

    /*
     * 设置各转轮选中项的文本颜色
     */
    public void setSelectedItemTextColor(int color) {
        mDayPicker.setSelectedItemTextColor(color);
        mMonthPicker.setSelectedItemTextColor(color);
        mYearPicker.setSelectedItemTextColor(color);
    }

    /*
     * 只恢复自身状态，不分发给子视图
     */
    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // The wheels do not restore their own saved states; their positions are rebuilt from the
        // restored date by onRestoreInstanceState.
        dispatchThawSelfOnly(container);
    }

    /*
     * 由自身填充无障碍事件内容
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        onPopulateAccessibilityEvent(event);
        // Children are not asked to add text, so the event carries only the formatted date added
        // by onPopulateAccessibilityEvent.
        return true;
    }

    //将当前日期格式化为文本添加到无障碍事件中
    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        // Speaks the date with its year from mCurrentDate, whatever wheels the layout shows.
        String selectedDateUtterance = DateUtils.formatDateTime(getContext(), mCurrentDate.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        event.getText().add(selectedDateUtterance);
    }

    public VScrollNumberPicker getMonthPicker() {
        return mMonthPicker;
    }

    public VScrollNumberPicker getDayPicker() {
        return mDayPicker;
    }

    public VScrollNumberPicker getYearPicker() {
        return mYearPicker;
    }


    /*
     * Getter方法：获取当前日期的年
     */
    public int getYear() {
        return mCurrentDate.get(Calendar.YEAR);
    }

    /*
     * Getter方法：获取当前日期的月份
     */
    public int getMonth() {
        return mCurrentDate.get(Calendar.MONTH);
    }

    /*
     * Getter方法：获取当前日期的天
     */
    public int getDayOfMonth() {
        return mCurrentDate.get(Calendar.DAY_OF_MONTH);
    }

    public void setYearDisableRange(int disableRangeStart, int disableRangeEnd) {
    }

    public void updateYearRange(int startYear, int endYear) {
        // A start below 1900, or a start not below the end, leaves the range unchanged; the min
        // and max dates are not updated by this method.
        if (startYear >= DEFAULT_MIN_YEAR && startYear < endYear) {
            mStartYear = startYear;
            mEndYear = endYear;
            if (isThaiCalendar(getContext())) {
                mYearPicker.setRange(mStartYear + THAI_CALENDAR_OFFSET, mEndYear + THAI_CALENDAR_OFFSET, showCount);
                mYearPicker.setScrollItemPositionByRange(mCurrentDate.get(Calendar.YEAR) + THAI_CALENDAR_OFFSET);
            } else {
                mYearPicker.setRange(mStartYear, mEndYear, showCount);
                mYearPicker.setScrollItemPositionByRange(mCurrentDate.get(Calendar.YEAR));
            }
        }
    }

    public void setHideWhichPicker(int hideWhichPicker) {
        // Re-applies the layout even when the type is unchanged; this instance's date format stays
        // as computed at construction.
        if(mHideWhichPicker == hideWhichPicker){
            configurePickerRanges();
            return;
        }
        mHideWhichPicker = hideWhichPicker;
        configurePickerRanges();
    }


    /**
     * 设置日期选择器每个转轮可见的条目个数（默认根据rom版本为3个或5个）
     */
    public void setVisibleItemCount(int item_counts) {
        // Stored for later setRange calls and passed to each wheel that already exists.
        this.showCount = item_counts;
        if(mYearPicker != null) {
            mYearPicker.setVisibleItemCount(this.showCount);
        }
        if(mMonthPicker != null) {
            mMonthPicker.setVisibleItemCount(this.showCount);
        }
        if(mDayPicker != null) {
            mDayPicker.setVisibleItemCount(this.showCount);
        }
    }

    /**
     * Get currently visible item count.
     * @return currently visible item count
     */
    public int getVisibleItemCount() {
        return this.showCount;
    }
}
