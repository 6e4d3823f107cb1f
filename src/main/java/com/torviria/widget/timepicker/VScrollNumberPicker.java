/*
 * A vertical wheel picker View that shows a list of strings, scrolls them by touch, fling, tap or
 * step calls, and reports the row that comes to rest in the centre. Rows come from setRange or
 * setData, and the view keeps an anchor index, mSelectedItemPosition, plus a pixel offset,
 * mScrollOffsetY; drawing and reporting both derive the current row as the anchor minus the whole
 * rows of offset. Touch moves change the offset directly. On release the ScrollerProxy is started
 * and the view posts itself as a Runnable to mHandler, so run() copies scroller positions frame by
 * frame and, once the scroller has finished, notifyDataChanged fires the listeners. onDraw lays
 * out each row, optionally on a rotated 3D wheel, records tap areas, and queues vibration and a
 * click sound on a background HandlerThread that is started on attach and quit on detach.
 * onSizeChanged must run before scrolling works, since mItemHeight, the fling limits and the
 * centre band all come from it.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import com.torviria.core.utils.ViewVersionMarker;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.LogUtil2;
import com.torviria.core.utils.DrawableUtils;
import com.torviria.core.utils.SystemPropertiesUtils;
import com.torviria.core.utils.TypefaceUtils;
import com.torviria.widget.timepicker.utils.ScrollerProxy;
import com.torviria.widget.timepicker.utils.VPickerHelper;

import display.RefreshRateUtils;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements Runnable so that this same instance is posted to mHandler as one scroll frame; run()
 * reposts itself while the scroller is moving.
 */
public class VScrollNumberPicker extends View implements Runnable {
    /**
     * Values for mItemAlign. ALIGN_CENTER, ALIGN_LEFT and ALIGN_RIGHT all right-align the text at
     * mDrawnCenterX and differ only in the rotation pivot used when curved. ALIGN_CENTER_ABS, like
     * any other value, draws centred text at the wheel centre, and it also widens the overflow
     * check for the unit text by half the text width.
     */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_CENTER_ABS = 3;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final String TAG = "VScrollNumberPicker";

    /**
     * 支持马达
     */
    private static final boolean isSupportAmplitudeMotor = "1".equals(SystemPropertiesUtils.get("persist.vivo.support.lra", "0"));

    /**
     * 马达即将触摸震动消息标识
     */
    private static final int VIBRATE_MSG = 0;
    /**
     * Debug flag
     */
    private static boolean isDebug = LogUtil2.isDebug;
    /**
     * Kept for resources, system settings, the vibrator service and the refresh rate read on each
     * release.
     */
    private Context mContext;
    /**
     * Whether scrolling was force-finished
     */
    private boolean isForceFinishScroll;
    /**
     * The number of items show in wheel.Default is 5
     */
    private int mVisibleItemCount;
    /**
     * The number of items drawn in wheel
     */
    private int mDrawnItemCount;
    /**
     * half of Drawn item
     */
    private int mHalfDrawnItemCount;
    /**
     * 默认文本内容的最大文本宽度（px）
     */
    private int mTextMaxWidth;
    /**
     * Item height, in pixel
     */
    private int mItemHeight;
    /**
     * Half of item height
     */
    private int mHalfItemHeight;
    /**
     * 选中项的位置
     */
    private int mSelectedItemPosition;
    /**
     * Selected item text color
     */
    private int mSelectedItemTextColor;
    /**
     * The default Selected item text color
     */
    private int mDefSelectedItemTextColor;
    /**
     * The customization Selected item text color setting from developer
     */
    private int mCusSelectedItemTextColor;
    /**
     * Unit item text color
     */
    private int mUnitTextColor;
    /**
     * The default unit item text color
     */
    private int mDefUnitTextColor;
    /**
     * The customization unit item text color
     */
    private int mCusUnitTextColor;
    /**
     * Unit text size in pixel
     */
    private int mUnitTextSize;
    /**
     * Normal item text color
     */
    private int mItemTextColor;
    /**
     * The default normal item text color
     */
    private int mDefItemTextColor;
    /**
     * The customization normal item text color
     */
    private int mCusItemTextColor;
    /**
     * 当前的列表项
     */
    private int mCurrentItemPosition;
    /**
     * Item text size in pixel
     */
    private int mItemTextSize;
    /**
     * 滑动过程中的列表项字体大小最小值
     */
    private int mItemTextSizeMin;
    /**
     * 滑动过程中需要大小是否有变化
     */
    private boolean isChangeTextSize;
    /**
     * 字体与字体之间的间距
     */
    private int mItemSpace;
    //字符串状态下的字体大小
    private int stringTextSize;
    //字符串状态下的字体间距
    private int stringTextGap;
    /**
     * Screen density
     */
    private float mDensity;
    /**
     * Content area inside the padding
     */
    private Rect mRectDrawn;
    /**
     * Cache selected item position Rect
     */
    private Rect mRectCurrentItem;
    /**
     * Area of indicator head
     */
    private Rect mRectIndicatorHead;
    /**
     * Area of indicator foot
     */
    private Rect mRectIndicatorFoot;
    /**
     * ROM version of the system
     */
    private float mRomVersion;
    /**
     * The Camera for 3D transformation
     */
    private Camera mCamera;
    /**
     * The Matrix for 3D rotateX transformation
     */
    private Matrix mMatrixRotate;
    /**
     * The Matrix for 3D depth transformation
     */
    private Matrix mMatrixDepth;
    /**
     * draw text x-coordinate
     */
    private int mDrawnCenterX;
    /**
     * draw text y-coordinate
     */
    private int mDrawnCenterY;
    /**
     * Wheel x-coordinate
     */
    private int mWheelCenterX;
    /**
     * Wheel y-coordinate
     */
    private int mWheelCenterY;
    /**
     * Half of wheel height when not curved; Indicate the radius of wheel when curved
     */
    private int mHalfWheelHeight;
    /**
     * Records the offset of item count from default position relative to
     * current selected item
     */
    private int mScrollOffsetY;
    /**
     * Scroller Y seen on the previous frame in run(). A zero value makes the next frame copy the
     * scroller position straight into mScrollOffsetY, and ACTION_UP clears it before a fling. An
     * unchanged value between frames is how run() detects slow flinging.
     */
    private int mTempScrollOffsetY;
    /**
     * Record the Y coordinate of the last touched point for determining scroll
     * direction
     */
    private int mLastPointY;
    /**
     * 初始记录down事件的Y坐标，为了做移动item
     */
    private int mDownPointY;
    /**
     * 初始记录down事件的X坐标，为了做移动item
     */
    private int mDownPointX;
    /**
     * Row reported as the previous value by notifyDataChanged. Touch down and the index setters
     * reset it; notifyDataChanged clamps it to the last row if it is past the end and then
     * replaces it with the new row.
     */
    private int mLastPosition;
    /**
     * 滚动的最大Y值，比如0，则表示滚动起始位置的Y值为0，从上往下滚动，Y需要逐渐变大，因此mMaxFlingY不能设置为大于0的数
     */
    private int mMaxFlingY;
    /**
     * 滚动最小Y值，如果滚动数据是从大数值往小数值滚动，则要保证位置下标0为最大Y值，最下面一个item为最小Y值
     */
    private int mMinFlingY;
    /**
     * Global scroller which used to fling
     */
    private final ScrollerProxy mScroller;
    /**
     * track the velocity of touch
     */
    private VelocityTracker mTracker;
    /**
     * Hold the listener will be called when wheel scroll
     */
    private OnWheelChangeListener mOnWheelChangeListener;
    /**
     * Hold the listener will be called when item select in wheel
     */
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Hold the listener will be called when select changed in wheel
     */
    private OnChangedListener mListener;
    /**
     * Hold the listener will be called when scroll index change in wheel
     */
    private OnIndexBoundaryListener mOnIndexBoundaryListener;
    /**
     * Handler to do scrolling
     */
    private final Handler mHandler = new Handler();
    /**
     * Scroll refresh interval
     */
    private int mTimeInterval = 16;
    /**
     * Release speed, in pixels per second, below which the wheel snaps to the nearest row instead
     * of flinging. stepScrollByIndex also uses it as the speed per row of distance.
     */
    private int mMinimumVelocity = 150;
    /**
     * Upper bound for the tracked release speed and for the speed that stepScrollByIndex passes to
     * a plain fling.
     */
    private int mMaximumVelocity = 6500;
    /**
     * Largest vertical travel, in pixels, between down and up for a release to count as a tap on a
     * row.
     */
    private int mTouchSlop = 1;
    /**
     * data list
     */
    private List<String> mData;
    /**
     * Whether show indicator line
     */
    private boolean hasIndicator;
    /**
     * Indicator line color
     */
    private int mIndicatorColor;
    /**
     * Indicator line size
     */
    private int mIndicatorSize;
    /**
     * Whether draw curtain
     */
    private boolean hasCurtain;
    /**
     * Curtain color
     */
    private int mCurtainColor;
    /**
     * Text offset used for the left and right alignment
     */
    private int curtainOffSize;
    /**
     * 中间前4位的偏移值
     */
    private int curtainCenterOffSize;
    /**
     * 第1个字符占截断字体的比例
     */
    private float curtainCenterRate = 0.10f;
    /**
     * 非第1个字符占截断字体的比例
     */
    private float curtainRate = 0.40f;
    /**
     * Width of the digit 0 in mPaint. A widest text of more than two digits picks the four-dash
     * placeholder, otherwise two dashes are used; e.g. with digits 20 px wide, a 60 px widest row
     * gives "----".
     */
    private int oneNumberWidth;
    /**
     * Whether draw atmospheric
     */
    private boolean hasAtmospheric;
    /**
     * Whether draw curved
     */
    private boolean isCurved;
    /**
     * Item align: left, center, right
     */
    private int mItemAlign;
    /**
     * Gap between the item text and the unit text
     */
    private int mUnitTextGap;
    /**
     * Whether cycle the scroll data
     */
    private boolean isCyclic;
    /**
     * Whether the data are numbers
     */
    private boolean isNumFlag;
    /**
     * When set, touch down leaves a running scroll alone and the click sound has no minimum
     * spacing; touch up and cancel clear it.
     */
    private boolean isStepScroll;
    /**
     * Unsigned distance last produced in computeOffsetStep before it is folded into a signed step;
     * it is only written to the log.
     */
    private int checkStep;
    /**
     * 初始numberpicker位置
     */
    private int initialIndex = 0;
    /**
     * Position of the item used to measure the maximum text width
     */
    private int mTextMaxWidthPosition;
    /**
     * The maximum width text
     */
    private String mMaxWidthText;
    /**
     * Widest row text, measured only in the last branch of computeTextSize, where no same-width
     * flag, position or explicit text is set. It places the text and unit, sets the rotation pivot
     * and selects the placeholder width; the other branches leave its earlier value in place.
     */
    private int tempTextMaxWidth = 0;
    /**
     * The height of the text
     */
    private int mTextMaxHeight;
    /**
     * Width of the unit text
     */
    private int mUnitTextWidth;
    /**
     * Indicate whether the items are of same width
     */
    private boolean hasSameWidth;
    /**
     * Whether global theme colors are used by default
     */
    private boolean mIsDefaultGlobalColor;
    /**
     * The text paint
     */
    private Paint mPaint;
    /**
     * The unit paint
     */
    private Paint mUnitPaint;
    /**
     * Horizontal offset so that the unit text fits in the view
     */
    private int mCompleteOffset;
    /**
     * Lock guarding the sound pool
     */
    private final Object mLock = new Object();
    /**
     * When true, run() calls notifyDataChanged on every scroll frame, so listeners see each row as
     * it passes, not only the resting one.
     */
    private boolean mScrollCallBack = false;
    /**
     * Placeholder last drawn for an empty first or last row; notifyDataChanged reports it in place
     * of that row's data. It holds two dashes until onDraw replaces it.
     */
    private String mEmptyStatusString = "--";
    /**
     * When set on a non-cyclic wheel, onDraw replaces the first row (start) or last row (end) with
     * the dash placeholder. notifyDataChanged substitutes the placeholder for those rows whether
     * or not the wheel is cyclic.
     */
    private boolean mIsStartEmptyStatus = false;
    private boolean mIsEndEmptyStatus = false;
    /**
     * Whether the unit text is drawn after each item
     */
    private boolean mIsWholeUnitText = false;
    /**
     * Raw digit strings from the last numeric setRange, in the same order as mData, so
     * onSelectChanged can look up a localized row by index and report the ASCII digits instead.
     */
    private List<String> mStorageNumberList = new ArrayList();
    /**
     * 单位文本
     */
    protected String mUnitText = "";
    /**
     * 循环滚动元素最大值或者最小值时的回调标识  0
     */
    private int boundaryIndex;
    /**
     * 临时最大值
     */
    private String slideIncData;
    /**
     * 临时最小值
     */
    private String slideDecData;
    /**
     * Whether the current slide direction is increasing
     */
    private boolean slideIncrement;
    /**
     * 临时记录滚动到的位置
     */
    private String tempCallbackData = "";
    /**
     * 绘制单位文本
     */
    private boolean needDrawUnitText;
    /**
     * Ratio of the minimum item text size to the item text size
     */
    private float textSizeScaling = 0.65f;
    /**
     * 当前手机系统语言环境
     */
    private Locale mCurrentLocale;
    /**
     * 震动关联的数据标识
     */
    private String vibrateData = "";
    /**
     * 本地数字格式化工具
     */
    private NumberFormat mNumberFormat;
    /**
     * 滚动刷新是否使用rebound版本滚轮
     */
    private boolean mUseReboundOverScroller;
    /**
     * 当前是否滚动模式
     */
    private boolean isFling;
    /**
     * 震动开关
     */
    private boolean hapticEnabled = false;
    /**
     * 静音开关
     */
    private boolean isSilent = false;
    /*
     * 震动计数
     */
    private int vibrateNum = 0;

    /**
     * 震动处理
     */
    private Handler vibrateHandler;
    /**
     * Background thread whose looper runs vibrateHandler, which keeps vibration and sound calls
     * off the UI thread. It is started on attach, or on demand from onDraw, and quit on detach.
     */
    private HandlerThread mVibrateThread;
    /**
     * Reflected vibration method of the motor
     */
    private Method vibrateMethod;
    private Vibrator mVibrator;
    /**
     * Time of the last feedback that reached the sound step. The gap since then picks the
     * vibration level and the sound volume.
     */
    private long vibratorStartTime;
    /**
     * Sound id from the last load in initSoundPool; streamId is the stream of the last play, which
     * is stopped on detach.
     */
    private int voiceId;
    private SoundPool mSoundPool;
    private int streamId = 0;
    /**
     * Hit areas of the drawn items mapped to their offset from the selected item
     */
    private ConcurrentHashMap<RectF, Integer> positionLevelMap = new ConcurrentHashMap<>();
    /**
     * Cleared when a touch down stops a running scroll, so the tap that stopped it does not also
     * move the wheel to the tapped row.
     */
    private boolean mPerformPositionOnTap = true;
    /**
     * Refreshes isSilent when the global ringer mode setting changes. Any mode other than normal,
     * including a missing setting (read as silent), mutes the click sound; vibration does not
     * depend on it.
     */
    private ContentObserver mSilentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            isSilent = Settings.Global.getInt(mContext.getContentResolver(), "mode_ringer", AudioManager.RINGER_MODE_SILENT) != AudioManager.RINGER_MODE_NORMAL;
        }
    };
    /**
     * Refreshes hapticEnabled when the system haptic feedback setting changes; a missing setting
     * reads as 1, meaning enabled.
     */
    private ContentObserver mHapticObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            hapticEnabled = Settings.System.getInt(mContext.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
        }
    };
    /**
     * Set by run() when, during a rebound scroll, the scroller Y repeats on two frames while not
     * zero. From then on the offset moves one pixel per frame in the slide direction, and it snaps
     * back to the scroller whenever the scroller moves more than 2 pixels in one frame. Cleared
     * whenever run() copies the scroller Y directly.
     */
    boolean mIsSlowFilging = false;
    /**
     * When true, run() copies the scroller Y straight into mScrollOffsetY each frame. Snaps, step
     * scrolls and index scrolls set it; a rebound fling clears it.
     */
    boolean mIsOverScrolled = false;
    /**
     * Duration, in ms, of stepScroll animations; stepScroll raises it to 300 on ROM version 14 or
     * later.
     */
    private int snapScrollDuration = 200;
    /**
     * Final offset of the current rebound scroll. run() aborts a fling as soon as mScrollOffsetY
     * equals it exactly.
     */
    private int mTargetPosition;
    /**
     * Whether a global theme is applied
     */
    private boolean mIsGlobalTheme;
    /**
     * uiMode seen at construction or on the last handled change; onConfigurationChanged returns
     * early while it matches.
     */
    private int mCurrentUiMode;
    /**
     * Whether tapping an item scrolls to it
     */
    private boolean mIsSlidePosition;

    public VScrollNumberPicker(Context context) {
        this(context, null);
    }

    public VScrollNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads styled attributes with a default style chosen by ROM version (the ROM 14 style from
     * version 14, the light style below), then builds the paints, the scroller and the feedback
     * state. The paints must carry their text sizes before computeTextSize measures. The ROM
     * version, read first, decides the typeface, the scroller type and tap-to-scroll.
     */
    public VScrollNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.mContext = context;
        Resources res = context.getResources();
        mDensity = res.getDisplayMetrics().density;
        mRomVersion = VPickerHelper.getRomVersion(context);
        // init view with base attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VScrollNumberPicker, defStyleAttr, mRomVersion >= 14
                ? R.style.Vigour_Widget_VScrollNumberPicker_ROM14_0 : R.style.Vigour_Widget_VScrollNumberPicker_Light);
        a.getResourceId(R.styleable.VScrollNumberPicker_scroll_data,
                0);
        // Starts with a built-in string array, so measuring and drawing have rows before setRange
        // or setData is called.
        mData = Arrays.asList(getResources().getStringArray(R.array.VScrollArrayDefault));
        mItemTextSize = a.getDimensionPixelSize(R.styleable.VScrollNumberPicker_selectedItemSize, 36);
        // Smallest size used while shrinking rows away from the centre: 65 percent of the item
        // size, truncated; e.g. 36 px gives 23 px.
        mItemTextSizeMin = (int) (mItemTextSize * textSizeScaling);
        mVisibleItemCount = a.getInt(R.styleable.VScrollNumberPicker_scroll_visible_item_count, 5);
        mSelectedItemPosition = a.getInt(
                R.styleable.VScrollNumberPicker_scroll_selected_item_position, 0);
        hasSameWidth = a.getBoolean(R.styleable.VScrollNumberPicker_scroll_same_width,
                false);
        mTextMaxWidthPosition = a.getInt(
                R.styleable.VScrollNumberPicker_scroll_maximum_width_text_position, -1);
        mMaxWidthText = a.getString(R.styleable.VScrollNumberPicker_scroll_maximum_width_text);
        mSelectedItemTextColor = a.getColor(
                R.styleable.VScrollNumberPicker_scroll_selected_item_text_color, Color.BLUE);
        mItemTextColor = a.getColor(R.styleable.VScrollNumberPicker_scroll_item_text_color,
                Color.GRAY);
        mUnitTextColor = a.getColor(R.styleable.VScrollNumberPicker_scroll_unit_text_color,
                0XFF456FFF);
        mUnitTextSize = a.getDimensionPixelSize(
                R.styleable.VScrollNumberPicker_scroll_unit_text_size, 42);
        mItemSpace = a.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_space,
                res.getDimensionPixelSize(R.dimen.scroll_item_space));
        isCyclic = a.getBoolean(R.styleable.VScrollNumberPicker_scroll_cyclic, true);
        hasIndicator = a.getBoolean(R.styleable.VScrollNumberPicker_scroll_indicator,
                false);
        mIndicatorColor = a.getColor(
                R.styleable.VScrollNumberPicker_scroll_indicator_color, 0XFFEE3333);
        mIndicatorSize = a.getDimensionPixelSize(
                R.styleable.VScrollNumberPicker_scroll_indicator_size,
                res.getDimensionPixelSize(R.dimen.scroll_indicator_size));
        hasCurtain = a.getBoolean(R.styleable.VScrollNumberPicker_scroll_curtain,
                false);
        mCurtainColor = a.getColor(R.styleable.VScrollNumberPicker_scroll_curtain_color,
                0X88FFFFFF);
        hasAtmospheric = a.getBoolean(
                R.styleable.VScrollNumberPicker_scroll_atmospheric, false);
        isCurved = a.getBoolean(R.styleable.VScrollNumberPicker_scroll_curved, true);
        isChangeTextSize = a.getBoolean(R.styleable.VScrollNumberPicker_scroll_textSize_changed, false);
        mItemAlign = a.getInt(R.styleable.VScrollNumberPicker_vigour_scroll_item_align, ALIGN_CENTER);
        mUnitTextGap = a.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_unit_text_gap, getResources().getDimensionPixelSize(R.dimen.scroll_unit_text_gap));
        stringTextGap = a.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_text_space, getResources().getDimensionPixelSize(R.dimen.scroll_item_text_space));
        stringTextSize = a.getDimensionPixelSize(R.styleable.VScrollNumberPicker_scroll_item_string_size, 18);

        //系统默认使用的是全局颜色
        mIsDefaultGlobalColor = a.getBoolean(R.styleable.VScrollNumberPicker_scroll_globaltheme_color, true);
        a.recycle();

        // Makes the count odd and sets the drawn count two higher, e.g. 4 becomes 5 visible with 7
        // drawn and a half count of 3; onMeasure and onSizeChanged read these values.
        updateVisibleItemCount();

        // init paints
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        mPaint.setTextSize(mItemTextSize);
        // 单位
        mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        mUnitPaint.setColor(mUnitTextColor);
        mUnitPaint.setTextSize(mUnitTextSize);
        // items and unit share the same typeface
        if (mRomVersion >= 13.0f) {
            Typeface font = TypefaceUtils.getTypeface(70);
            mPaint.setTypeface(font);
            mUnitPaint.setTypeface(font);
        }

        updateItemTextAlign();
        // Fills mTextMaxWidth, mTextMaxHeight and the curtain offsets that onMeasure,
        // computeDrawnCenter and onDraw read.
        computeTextSize();
        // ROM version 13.5 or later selects the rebound scroller. The same flag picks the rebound
        // code paths in touch handling, stepScroll, stepScrollByIndex and run().
        mUseReboundOverScroller = mRomVersion >= 13.5f;

        if (mUseReboundOverScroller) {
            mScroller = new ScrollerProxy(2, mContext);
        } else {
            mScroller = new ScrollerProxy(1, mContext, new DecelerateInterpolator(3.0f));
        }

        mRectDrawn = new Rect();
        mRectIndicatorHead = new Rect();
        mRectIndicatorFoot = new Rect();
        mRectCurrentItem = new Rect();
        mCamera = new Camera();
        mMatrixRotate = new Matrix();
        mMatrixDepth = new Matrix();
        // Matches the current row at startup, so the first report compares against it.
        mLastPosition = getCurrentItemPosition();
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Initial values of the two settings that the observers track after attach.
        hapticEnabled = Settings.System.getInt(mContext.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
        isSilent = Settings.Global.getInt(mContext.getContentResolver(), "mode_ringer", AudioManager.RINGER_MODE_SILENT) != AudioManager.RINGER_MODE_NORMAL;
        // With boundaryIndex 0, the increment boundary is the first row and the decrement boundary
        // wraps to the last row.
        updateBoundaryData();
        setFocusable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mIsGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(mContext);
        // No custom colors are set yet, so this resolves the resource defaults or, with a global
        // theme and the default-global flag, the theme colors.
        refreshItemColor();

        LogUtil2.debug(TAG, "vtimepicker_5.0.2.2 mRomVersion=" + mRomVersion);
        mCurrentUiMode = mContext.getResources().getConfiguration().uiMode;

        ViewVersionMarker.markVersion(this, "5.0.2.2");

        // Tap-to-scroll on a row is on by default from ROM version 15; setSlidePosition cannot
        // enable it below that.
        mIsSlidePosition = mRomVersion >= 15f;
    }


    /**
     * Numeric and text rows are told apart by data[0] alone. Numeric rows are copied raw into
     * mStorageNumberList and, for the languages isLocalNumChanged lists, rewritten in the caller's
     * array with the locale NumberFormat; text rows switch to the string text size and gap. Null
     * or empty input is ignored. A list shorter than maxLines turns cycling off, and this method
     * never turns it back on.
     */
    public void setRange(String[] data, int maxLines) {
        if (data == null || data.length < 1) {
            return;
        }
        log("object:" + this + "   setRange  isNum:" + isNum(data[0]) + "  list0:" + data[0] + "   isLocalNumChanged()" + isLocalNumChanged() + "  Locale.getDefault().getLanguage():"
                + Locale.getDefault().getLanguage() + " listSize:" + data.length);
        if (isNum(data[0])) {
            mStorageNumberList.clear();
            for (int i = 0; i < data.length; i++) {
                mStorageNumberList.add(data[i]);
            }
            isNumFlag = true;
            try {
                if (isLocalNumChanged()) {
                    getCurrentNumberFormat();
                    for (int j = 0; j < data.length; j++) {
                        // Dash-only rows are placeholders and would fail Integer.parseInt. Any
                        // other failure ends the loop through the catch below, which leaves that
                        // row and the later ones unformatted.
                        if (!data[j].matches("[-]+")) {
                            data[j] = mNumberFormat.format(Integer.parseInt(data[j]));
                        }
                    }
                }
            } catch (Exception e) {
                log("setRange: change language exception: " + e);
            }
        } else {
            setItemTextSize(stringTextSize);
            setItemSpace(stringTextGap);
        }
        if (data.length < maxLines) {
            setCyclic(false);
        }
        // setData clamps the positions and remeasures; setVisibleItemCount then requests layout
        // for the new window.
        setData(Arrays.asList(data));
        setVisibleItemCount(maxLines);
    }

    @Deprecated
    public void setDisableRang(int disable_before, int disable_after) {
    }

    @Deprecated
    public void setNumberText(String number) {
    }

    /**
     * Builds the inclusive run from start to end, counting down when start is larger, and pads 1
     * to 9 with a leading zero. E.g. (12, 9) gives 12, 11, 10, 09; (0, 2) gives 0, 01, 02, since 0
     * is not padded.
     */
    public void setRange(int start, int end, int maxLines) {
        int c = Math.abs(end - start);
        int size = c + 1;
        String[] array = new String[size];
        int isNegative = start < end ? 1 : -1;
        int len = 0;
        for (int i = 0; i < size; ++i) {
            len = i * isNegative + start;
            if (len < 10 && len > 0) {
                array[i] = "0" + len;
            } else {
                array[i] = String.valueOf(len);
            }
        }
        log("object: " + this + "  setRange  start: " + start + "   end: " + end + "   maxLines:" + maxLines);
        setRange(array, maxLines);
    }

    @Deprecated
    public void setInitialOffset(int OffsetRang) {
    }

    /**
     * Moves to the row at once, with no animation, and stores the argument as both the last
     * reported row and initialIndex, the reference that computeOffsetStep measures from. The
     * stored value is the raw argument, not the clamped one.
     */
    @Deprecated
    public void setScrollItemPositionByIndex(int position) {
        setSelectedItemPosition(position);
        mLastPosition = position;
        initialIndex = mLastPosition;
        log("object:" + this + "   setScrollItemPositionByIndex:" + position);
    }

    /**
     * Ignored while scrolling. With localized digits, the value is formatted and looked up, with
     * the last item as fallback. Otherwise dash rows are skipped and each other entry is parsed
     * with Integer.valueOf. An unmatched value leaves pos at the size, which is clamped to the
     * last item.
     */
    public void setScrollItemPositionByRange(int range) {
        log("object: " + this + "  setScrollItemPositionByRange:" + range);
        if (!mScroller.isFinished()) {
            return;
        }
        String fStr;
        int pos = 0;
        if (isLocalNumChanged()) {
            getCurrentNumberFormat();
            fStr = mNumberFormat.format(range);
            if (!mData.contains(fStr)) {
                fStr = mData.get(mData.size() - 1);
            }
            while (pos < mData.size()) {
                if (fStr.equals(mData.get(pos))) {
                    break;
                }
                ++pos;
            }
        } else {
            while (pos < mData.size()) {
                // The dash test comes first so that placeholder rows are never parsed as integers.
                if (!mData.get(pos).matches(VPickerHelper.EMPTYSTATUS) && range == Integer.valueOf((mData.get(pos)))) {
                    break;
                }
                ++pos;
            }
        }
        setScrollItemPositionByIndex(pos);
    }

    /**
     * Exact string match. No match leaves pos at the list size, which setSelectedItemPosition
     * clamps to the last row. Ignored while a scroll runs.
     */
    public void setScrollItemPositionByRange(String name) {
        if (!mScroller.isFinished()) {
            return;
        }
        int pos = 0;
        while (pos < mData.size()) {
            if (mData.get(pos).equals(name)) {
                break;
            }
            ++pos;
        }
        log("object:" + this + "   name:" + name + "  position:" + pos);
        setScrollItemPositionByIndex(pos);
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * Clamps to [0, size - 1], e.g. 12 in a list of 10 gives 9, and makes the row both the anchor
     * and the current row with zero offset. The fling limits are relative to the anchor, so they
     * are recomputed. vibrateData takes the row's text so the next draw does not count it as a
     * change. No listener is called.
     */
    public void setSelectedItemPosition(int position) {
        position = Math.max(Math.min(position, mData.size() - 1), 0);
        mSelectedItemPosition = position;
        mCurrentItemPosition = mSelectedItemPosition;
        vibrateData = mData.get(mCurrentItemPosition);
        // At an empty start or end the drawn text is the dash placeholder, so the placeholder
        // becomes the vibration reference instead.
        if ((mIsStartEmptyStatus || mIsEndEmptyStatus) && !isCyclic && (mCurrentItemPosition == 0 || mCurrentItemPosition == mData.size() - 1)) {
            vibrateData = tempTextMaxWidth > oneNumberWidth * 2 ? "----" : "--";
        }
        mScrollOffsetY = 0;
        computeFlingLimitY();
        invalidate();
    }

    /**
     * Toggles a two-row list: from row 0 it steps down to row 1, from row 1 it steps up to row 0.
     * Lists of any other size, or a running scroll, are ignored.
     */
    public void stepScroll() {
        if (mData.size() == 2) {
            boolean b = mCurrentItemPosition == 0;
            if (isFinishScroll()) {
                stepScroll(b, 1);
            }
        }
    }

    /**
     * Animates step rows; isDown moves to higher indices, which means a negative change of offset.
     * A non-cyclic list that fits in the window is limited to the rows left in that direction:
     * e.g. size 5, row 3, down by 4 gives 1 step. At either end, in the blocked direction, it
     * returns at once.
     */
    public void stepScroll(boolean isDown, int step) {
        int clickStep = step;
        int size = mData.size();
        if (isCyclic || size > mVisibleItemCount) {
            // Always scroll
        } else {
            if (mCurrentItemPosition == 0 && !isDown || mCurrentItemPosition == mData.size() - 1 && isDown) {
                return;
            }
            int canScroll = isDown ? size - 1 - mCurrentItemPosition
                    : mCurrentItemPosition;
            clickStep = Math.min(clickStep, Math.max(canScroll, 0));
        }
        // Nothing to do with no rows to move, or before onSizeChanged has set the item height.
        if (clickStep <= 0 || 0 == mItemHeight) {
            return;
        }
        mIsOverScrolled = true;
        isFling = false;
        // Despite the name, this is a distance in pixels: e.g. 2 rows down with 100 px rows gives
        // -200.
        int velocity = clickStep * (isDown ? -mItemHeight : mItemHeight);
        if (mRomVersion >= 14) {
            snapScrollDuration = 300;
        }
        // Row that the anchor arithmetic lands on after the move; e.g. anchor 2, offset 0 and -300
        // px with 100 px rows give 2 + 3 = 5. A non-cyclic move outside the list is dropped
        // without scrolling.
        int nowPosition = mSelectedItemPosition - (mScrollOffsetY + velocity) / mItemHeight;
        if (isCyclic || !(nowPosition < 0 || nowPosition >= mData.size())) {
            mScroller.startScroll(0, mScrollOffsetY, 0, velocity, snapScrollDuration);
            // Pins the end exactly on the row boundary so no snap is needed afterwards.
            mScroller.setFinalY(mScrollOffsetY + velocity);
            if (mUseReboundOverScroller) {
                // If the offset is already past a limit, the rebound scroller springs back into
                // range.
                if (mScrollOffsetY > mMaxFlingY || mScrollOffsetY < mMinFlingY) {
                    mScroller.springBackY(mScrollOffsetY, mMinFlingY, mMaxFlingY);
                }
            }
            // Starts the frame loop in run(), which reports the row when the scroller finishes.
            mHandler.post(this);
        }
    }

    /**
     * Scroll to the item at the given index
     *
     * @param index Index of the target item
     */
    public void stepScrollByIndex(int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        if (mItemHeight == 0) {
            return;
        }
        // Current row, with the same arithmetic as notifyDataChanged, wrapped into range; e.g.
        // anchor 3, offset -250, 100 px rows and 10 rows: 250 / 100 = 2, so row 5.
        int currentPosition = (-mScrollOffsetY / mItemHeight + mSelectedItemPosition) % mData.size();
        if (currentPosition < 0) {
            currentPosition += mData.size();
        }
        int step;
        boolean isDown = false;
        // Takes the shorter way round the cycle. E.g. with 10 rows, from 1 to 8 the 7 steps down
        // are longer than 3, so it goes 3 steps up; from 8 to 1 it goes 3 steps down. On a tie the
        // first branch goes down and the second goes up.
        if (isCyclic) {
            // take the shorter way round
            if (currentPosition <= index) {
                step = index - currentPosition;
                if (step > mData.size() - step) {
                    step = mData.size() - step;
                } else {
                    isDown = true;
                }
            } else {
                step = currentPosition - index;
                if (step > mData.size() - step) {
                    step = mData.size() - step;
                    isDown = true;
                }
            }
        } else if (currentPosition > index) {
            step = currentPosition - index;
        } else {
            step = index - currentPosition;
            isDown = true;
        }
        // Negative for isDown, as in stepScroll.
        int distance = (isDown ? -mItemHeight : mItemHeight) * step;
        if (mUseReboundOverScroller) {
            mIsOverScrolled = true;
            mScroller.setScrollingPositioningConfig(40f, 12f);
            // Current offset truncated to whole rows, plus the distance; e.g. -250 with 100 px
            // rows becomes -200 before the distance is added, so any partial row is dropped.
            int targetPosition = mScrollOffsetY / mItemHeight * mItemHeight + distance;
            mTargetPosition = targetPosition;
            if (isDown) {
                mScroller.scrollingPositioningY(mScrollOffsetY, targetPosition, 0, mMinFlingY, mMaxFlingY, mItemHeight);
            } else {
                mScroller.scrollingPositioningY(mScrollOffsetY, targetPosition, 0, mMinFlingY, mMaxFlingY, mItemHeight);
            }
        } else {
            // Plain scroller: a fling at step times the minimum speed, capped at the maximum,
            // whose end point is then replaced by the row target.
            mScroller.fling(0, mScrollOffsetY, 0, Math.min(mMaximumVelocity, Math.abs(step * mMinimumVelocity)), 0, 0, mMinFlingY, mMaxFlingY);
            mScroller.setFinalY(mScrollOffsetY / mItemHeight * mItemHeight + distance);
        }
        mHandler.post(this);
    }

    /**
     * Row last set by notifyDataChanged or a setter. mSelectedItemPosition stays the anchor that
     * offsets are measured from, so the two differ after a scroll.
     */
    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    @Deprecated
    public void setSelectedItemTextSize(float size) {
        setItemTextSize((int) size);
    }

    @Deprecated
    public int getSelectPosition() {
        log("object: " + this + "   getSelectPosition:" + getCurrentItemPosition());
        return getCurrentItemPosition();
    }

    @Deprecated
    public String getSelectItemText() {
        log("object:" + this + "   getSelectItemText:" + mData.get(getCurrentItemPosition()).toString());
        return mData.get(getCurrentItemPosition()).toString();
    }

    @Deprecated
    public void setPickerTextColor(int color) {
        setSelectedItemTextColor(color);
        mUnitPaint.setColor(color);
        invalidate();
    }

    /**
     * Stores a custom row color and resolves colors again. A value of 0 means no custom color, so
     * 0 restores the default. With a global theme and the default-global flag, the theme color
     * wins over any custom one.
     */
    public void setItemTextColor(int color) {
        mCusItemTextColor = color;
        refreshItemColor();
        invalidate();
        log("-->setItemTextColor(): mCusItemTextColor=" + Integer.toHexString(mCusItemTextColor));
    }

    /**
     * Writes the colors directly, past refreshItemColor, so the next refreshItemColor call, e.g.
     * on a uiMode change, replaces them.
     */
    @Deprecated
    public void setScrollPickerParams(int drawnItemCount, float scrollItemTextSize, float selectTextSize, int itemTextColor, int selectTextColor) {
        mItemTextColor = itemTextColor;
        mSelectedItemTextColor = selectTextColor;
        invalidate();
    }

    /**
     * Get selected item text color
     *
     * @return Returns the selected item text color
     */
    public int getSelectedItemTextColor() {
        return mSelectedItemTextColor;
    }

    /**
     * Sets the custom color for both the selected row and the unit text. The centre band rect is
     * recomputed because computeCurrentItemRect skips it while the selected color is -1.
     */
    public void setSelectedItemTextColor(int color) {
        mCusSelectedItemTextColor = color;
        mCusUnitTextColor = color;
        refreshItemColor();
        computeCurrentItemRect();
        invalidate();
        log("-->setSelectedItemTextColor(): mCusSelectedItemTextColor=" + Integer.toHexString(mCusSelectedItemTextColor));
    }

    /**
     * Get unit item's text color
     */
    public int getUnitTextColor() {
        return mUnitTextColor;
    }

    /**
     * Custom unit color only; 0 restores the default, as with the other color setters.
     */
    public void setUnitTextColor(int color) {
        mCusUnitTextColor = color;
        refreshItemColor();
        invalidate();
        log("-->setUnitTextColor(): mCusUnitTextColor=" + Integer.toHexString(mCusUnitTextColor));
    }

    /**
     * @return The unit text size in pixels
     */
    public int getUnitTextSize() {
        return mUnitTextSize;
    }

    /**
     * @param size The unit text size in pixels
     */
    public void setUnitTextSize(int size) {
        mUnitTextSize = size;
        mUnitPaint.setTextSize(mUnitTextSize);
        invalidate();
    }

    public int getUnitTextGap() {
        return mUnitTextGap;
    }

    public void setUnitTextGap(int gap) {
        mUnitTextGap = gap;
        invalidate();
    }

    public String getmUnitText() {
        return mUnitText;
    }

    /**
     * Measures the unit and turns unit drawing on for non-empty text; empty text does not turn it
     * off. computeTextSize adds the unit width to the measured width, so layout is requested.
     */
    public void setPickText(String unitText) {
        mUnitText = unitText;
        mUnitTextWidth = (int) mUnitPaint.measureText(mUnitText);
        if (mUnitText != null && !mUnitText.equals("")) {
            needDrawUnitText = true;
        }
        computeTextSize();
        requestLayout();
        invalidate();
    }

    /**
     * True appends the unit to each non-empty, non-dash row and stops the single unit drawn beside
     * the centre; false turns that single unit back on.
     */
    public void setWholeUnitText(boolean isWholeUnitText) {
        mIsWholeUnitText = isWholeUnitText;
        needDrawUnitText = !isWholeUnitText;
        invalidate();
    }

    /**
     * Get item text color
     *
     * @return Return the Paint's text color
     */
    public int getItemTextColor() {
        return mItemTextColor;
    }

    /**
     * Get item text size
     *
     * @return Return the Paint's text size
     */
    public int getItemTextSize() {
        return mItemTextSize;
    }

    /**
     * Set item text size
     *
     * @param size The text size in pixels
     */
    public void setItemTextSize(int size) {
        // Also derives the shrink minimum, e.g. 40 px gives 26 px, and remeasures so the width and
        // row height follow the new size.
        mItemTextSize = size;
        mItemTextSizeMin = (int) (mItemTextSize * textSizeScaling);
        mPaint.setTextSize(mItemTextSize);
        computeTextSize();
        requestLayout();
        invalidate();
    }

    /**
     * Stored for later text-mode setRange calls and applied at once.
     */
    public void setStringTextSize(int size) {
        stringTextSize = size;
        setItemTextSize(size);
    }

    /**
     * 设置列表项的字体大小，单位px
     *
     * @param sizeSp 列表项的字体大小
     */
    @Deprecated
    public void setScrollItemTextSize(float sizeSp) {
        setItemTextSize((int) sizeSp);
    }

    @Deprecated
    public void setChangeTextSize(boolean isChangeTextSize) {
        this.isChangeTextSize = isChangeTextSize;
        invalidate();
    }

    /**
     * Get item drawnItemCount
     *
     * @return Return the drawnItemCount
     */
    public int getVisibleItemCount() {
        return mVisibleItemCount;
    }

    /**
     * Set item drawnItemCount
     *
     * @param count Item count in one screen, an even count is increased by one
     */
    public void setVisibleItemCount(int count) {
        // updateVisibleItemCount makes the count odd; mItemHeight is derived from it in
        // onSizeChanged.
        mVisibleItemCount = count;
        updateVisibleItemCount();
        requestLayout();
    }

    /**
     * Render Text Align
     *
     * @return Return the align type
     */
    public int getItemAlign() {
        return mItemAlign;
    }

    /**
     * Render Text Align
     *
     * @param align Align type
     */
    public void setItemAlign(int align) {
        // Both the paint alignment and mDrawnCenterX depend on the alignment, so both are updated
        // before redrawing.
        mItemAlign = align;
        updateItemTextAlign();
        computeDrawnCenter();
        invalidate();
    }

    /**
     * Get item space
     *
     * @return Return the item space
     */
    public int getItemSpace() {
        return mItemSpace;
    }

    /**
     * Set item space
     *
     * @param space Pixels of item space
     */
    public void setItemSpace(int space) {
        // Only onMeasure reads the space, adding it between rows when it computes the wanted
        // height.
        mItemSpace = space;
        requestLayout();
        invalidate();
    }

    /**
     * The value lasts until the next onSizeChanged, which derives the height from the view size
     * again.
     */
    @Deprecated
    public void setItemHeight(int itemHeight) {
        log("object: " + this + "  setItemHeight: " + itemHeight);
        mItemHeight = itemHeight;
        invalidate();
    }

    /**
     * Whether the indicator line is shown
     *
     * @return Return Whether indicate the line
     */
    public boolean hasIndicator() {
        return hasIndicator;
    }

    /**
     * Show the indicator line
     *
     * @param hasIndicator Whether show the line
     */
    public void setIndicator(boolean hasIndicator) {
        // The indicator rects are only computed while enabled, so they are computed again here.
        this.hasIndicator = hasIndicator;
        computeIndicatorRect();
        invalidate();
    }

    /**
     * Get the indicator line color
     *
     * @return Return indicator line color
     */
    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    /**
     * Set the indicator line color
     *
     * @param indicatorColor The indicator line color
     */
    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Get the height of the indicator line
     *
     * @return Return the height of indicator line
     */
    public int getIndicatorSize() {
        return mIndicatorSize;
    }

    /**
     * Set the indicator line height,Dimensions in pixels.
     *
     * @param indicatorSize The height of indicator line
     */
    public void setIndicatorSize(int indicatorSize) {
        mIndicatorSize = indicatorSize;
        computeIndicatorRect();
        invalidate();
    }

    /**
     * Whether the items appearance is curved
     *
     * @return {@code true} if so
     */
    public boolean isCurved() {
        return isCurved;
    }

    /**
     * Set the items appearance whether curved
     *
     * @param isCurved {@code true} if so
     */
    public void setCurved(boolean isCurved) {
        // Affects the measured height, which is divided by 1.3 when curved, so layout is
        // requested.
        this.isCurved = isCurved;
        requestLayout();
        invalidate();
    }

    /**
     * Whether the curtain is shown
     *
     * @return {@code true} if so
     */
    public boolean hasCurtain() {
        return hasCurtain;
    }

    /**
     * Show curtain or not
     *
     * @param hasCurtain {@code true} to show curtain
     */
    public void setCurtain(boolean hasCurtain) {
        // The centre band rect is only computed when a curtain or a separate selected color needs
        // it.
        this.hasCurtain = hasCurtain;
        computeCurrentItemRect();
        invalidate();
    }

    /**
     * Get curtain color
     *
     * @return Return curtain color
     */
    public int getCurtainColor() {
        return mCurtainColor;
    }

    /**
     * Set curtain color
     *
     * @param curtainColor Curtain color
     */
    public void setCurtainColor(int curtainColor) {
        mCurtainColor = curtainColor;
        invalidate();
    }

    public float getCurtainRate() {
        return curtainRate;
    }

    /**
     * Read by computeTextSize, so the new rate takes effect at the next remeasure.
     */
    public void setCurtainRate(float curtainRate) {
        this.curtainRate = curtainRate;
    }

    @Deprecated
    public void setScrollItemBackground(int resId) {
    }

    /**
     * Whether show the atmospheric which fade out the data
     *
     * @return {@code true} show atmospheric
     */
    public boolean hasAtmospheric() {
        return hasAtmospheric;
    }

    /**
     * Show atmospheric or not
     *
     * @param hasAtmospheric {@code true} show atmospheric
     */
    public void setAtmospheric(boolean hasAtmospheric) {
        this.hasAtmospheric = hasAtmospheric;
        invalidate();
    }

    /**
     * Get the position of the item used as maximum width text
     *
     * @return Return the position
     */
    public int getMaximumWidthTextPosition() {
        return mTextMaxWidthPosition;
    }

    /**
     * Throws for a position outside the list. In computeTextSize a valid position wins over
     * mMaxWidthText but loses to the same-width flag.
     */
    public void setMaximumWidthTextPosition(int position) {
        if (!isPosInRang(position)) {
            throw new ArrayIndexOutOfBoundsException("Maximum width text Position must in [0, " + mData.size() + "), but current is " + position);
        }
        mTextMaxWidthPosition = position;
        computeTextSize();
        requestLayout();
        invalidate();
    }

    /**
     * Get the maximum width text
     *
     * @return Return the text
     */
    public String getMaximumWidthText() {
        return mMaxWidthText;
    }

    /**
     * Used by computeTextSize only when neither the same-width flag nor a valid position is set.
     */
    public void setMaximumWidthText(String text) {
        if (text == null) {
            throw new NullPointerException("Maximum width text can not be null!");
        }
        mMaxWidthText = text;
        computeTextSize();
        requestLayout();
        invalidate();
    }

    /**
     * Current value whether same width
     *
     * @return {@code true} if same width
     */
    public boolean hasSameWidth() {
        return hasSameWidth;
    }

    /**
     * Show same width or not
     *
     * @param hasSameWidth {@code true} show same width
     */
    public void setSameWidth(boolean hasSameWidth) {
        // When set, computeTextSize measures only the first row and takes it as the width of every
        // row.
        this.hasSameWidth = hasSameWidth;
        computeTextSize();
        requestLayout();
        invalidate();
    }

    /**
     * Return whether cyclic
     *
     * @return {@code true} if so
     */
    public boolean isCyclic() {
        return isCyclic;
    }

    /**
     * Set VScrollNumberPicker scroll cyclic
     *
     * @param isCyclic {@code true} if scroll cyclic
     */
    public void setCyclic(boolean isCyclic) {
        // Cyclic limits are unbounded, so the limits are recomputed for the new mode.
        this.isCyclic = isCyclic;
        computeFlingLimitY();
        invalidate();
    }

    public int getBoundaryIndex() {
        return boundaryIndex;
    }

    /**
     * E.g. index 0 in a list of 24 makes row 0 the increment boundary and row 23 the decrement
     * boundary. An index outside the list leaves the previous boundary data unchanged.
     */
    public void setBoundaryIndex(int boundaryIndex) {
        this.boundaryIndex = boundaryIndex;
        updateBoundaryData();
    }

    public boolean getStartEmptyStatus() {
        return mIsStartEmptyStatus;
    }

    /**
     * Only stored; onDraw, notifyDataChanged and the next setData, setSelectedItemPosition or
     * touch down read it, as they read the end flag below.
     */
    public void setStartEmptyStatus(boolean isStartEmptyStatus) {
        mIsStartEmptyStatus = isStartEmptyStatus;
    }

    public boolean getEndEmptyStatus() {
        return mIsEndEmptyStatus;
    }

    public void setEndEmptyStatus(boolean isEndEmptyStatus) {
        mIsEndEmptyStatus = isEndEmptyStatus;
    }

    /**
     * Returns the data of ScrollNumberPicker's items
     *
     * @return ScrollNumberPicker's data, a List of Object
     */
    public List getData() {
        return mData;
    }

    /**
     * Set list data, after which {@see #computeTextSize()}, {@see
     * requestLayout()} and {@see invalidate()} run again
     *
     * @param data List
     * @throws NullPointerException if data is null
     */
    public void setData(List data) {
        if (data == null) {
            throw new NullPointerException("ScrollNumberPicker's data can not be null!");
        }
        mData = data;
        // If either position is past the new end, both move to the last row, e.g. row 7 in a new
        // list of 5 becomes 4; otherwise the anchor moves to the current row, so the shown index
        // is kept.
        if (mSelectedItemPosition > mData.size() - 1
                || mCurrentItemPosition > mData.size() - 1) {
            mSelectedItemPosition = mCurrentItemPosition = mData.size() - 1;
        } else {
            mSelectedItemPosition = mCurrentItemPosition;
        }
        // Same vibration reference rule as in setSelectedItemPosition.
        vibrateData = mData.get(mCurrentItemPosition);
        if ((mIsStartEmptyStatus || mIsEndEmptyStatus) && !isCyclic && (mCurrentItemPosition == 0 || mCurrentItemPosition == mData.size() - 1)) {
            vibrateData = tempTextMaxWidth > oneNumberWidth * 2 ? "----" : "--";
        }
        // The offset is reset before the limits are recomputed from the new anchor.
        mScrollOffsetY = 0;
        computeTextSize();
        computeFlingLimitY();
        requestLayout();
        updateBoundaryData();
        invalidate();
    }

    /**
     * The flag is static, so it switches logging for every instance.
     */
    public void setDebug(boolean isDebug) {
        VScrollNumberPicker.isDebug = isDebug;
    }

    /**
     * Lasts until the next computeTextSize, which overwrites mTextMaxWidth.
     */
    @Deprecated
    public void setItemWidth(int itemWidth) {
        mTextMaxWidth = itemWidth;
        invalidate();
    }

    @Deprecated
    public void setTextPadding(int padding, int topLinePadding, int bottomLinePadding) {
    }

    public Typeface getTypeface() {
        if (mPaint != null) {
            return mPaint.getTypeface();
        }
        return null;
    }

    /**
     * A new typeface changes measured widths and heights, so the view is remeasured and laid out
     * again.
     */
    public void setTypeface(Typeface tf) {
        if (mPaint != null) {
            mPaint.setTypeface(tf);
            computeTextSize();
            requestLayout();
            invalidate();
        }
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setPaintFontVariationSettings(String fontVariationSettings) {
        if (mPaint != null) {
            mPaint.setFontVariationSettings(fontVariationSettings);
            computeTextSize();
            requestLayout();
        }
    }

    public Paint getUnitPaint() {
        return mUnitPaint;
    }

    public void setUnitPaintFontVariationSettings(String fontVariationSettings) {
        if (mUnitPaint != null) {
            mUnitPaint.setFontVariationSettings(fontVariationSettings);
            invalidate();
        }
    }

    @Deprecated
    public void setListItemTextRightPadding(int rightPadding) {
    }

    @Deprecated
    public void setLeftPadding(int leftPadding) {
    }

    @Deprecated
    public void setPickerTextSize(int size) {
        setItemTextSize(size);
        log("object:" + this + "   setPickerTextSize:" + size);
    }

    @Deprecated
    public void setPickerTextLeftPadding(int space) {
        setItemSpace(space);
    }

    /**
     * Set item's can be wrapped for cyclic scroll
     *
     * @param wrap Whether wrapped
     */
    @Deprecated
    public void setWrapWheel(boolean wrap) {
    }

    @Deprecated
    public void setScrollItemTextColor(int itemTextColor) {
        setItemTextColor(itemTextColor);
    }

    public void setScrollCallBack(boolean callBackActively) {
        mScrollCallBack = callBackActively;
    }

    /**
     * Only suppresses the end-of-scroll report in run(); the scroller itself is not stopped. Touch
     * up and cancel clear the flag.
     */
    @Deprecated
    public void stopFling() {
        isForceFinishScroll = true;
        invalidate();
    }

    public boolean isFinishScroll() {
        return mScroller.isFinished();
    }

    /**
     * Any non-zero value enables feedback when the centred row changes; 0 disables it.
     */
    public void setVibrateNumber(int vibrateNum) {
        this.vibrateNum = vibrateNum;
    }

    /**
     * Tap-to-scroll stays off below ROM version 15 whatever the argument.
     */
    public void setSlidePosition(boolean enable) {
        mIsSlidePosition = enable && mRomVersion >= 15.0f;
    }

    /**
     * Sets the wheel change listener of this VScrollNumberPicker
     *
     * @param listener The callback that will run or {@code null} to clear it
     */
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mOnWheelChangeListener = listener;
    }

    /**
     * Sets the wheel item select listener of this VScrollNumberPicker
     *
     * @param listener The callback that will run or {@code null} to clear it
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Boundary data is derived again from the current list here, since the listener depends on it.
     */
    public void setOnIndexBoundaryListener(OnIndexBoundaryListener onIndexBoundaryListener) {
        this.mOnIndexBoundaryListener = onIndexBoundaryListener;
        updateBoundaryData();
    }

    public void setOnSelectChangedListener(OnChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Reports the SeekBar class name to accessibility services.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return SeekBar.class.getName();
    }

    /**
     * While enabled, appends the current row and unit to any existing text, with the ideographic
     * zero replaced by the digit 0, sets a localized role description and offers scroll forward
     * and backward.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (isEnabled()) {
            String temp = (mData.get(mCurrentItemPosition) + mUnitText).toString().replace("〇", "0");
            CharSequence mCurrentItemText = info.getText();
            if (TextUtils.isEmpty(mCurrentItemText)) {
                info.setText(temp);
            } else {
                info.setText(mCurrentItemText + " " + temp);
            }
            info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription",
                    mContext.getText(R.string.torviria_timepicker_classname));
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        }
    }

    /**
     * Forward steps one row to a higher index and backward one row to a lower one. Both actions
     * are consumed while a scroll runs, but a step starts only once the scroller has finished.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (super.performAccessibilityAction(action, arguments)) {
            return true;
        }
        if (!isEnabled()) {
            return false;
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                if (isFinishScroll()) {
                    stepScroll(true, 1);
                }
                return true;
            }
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                if (isFinishScroll()) {
                    stepScroll(false, 1);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the feedback thread and sound pool and registers both settings observers;
     * onDetachedFromWindow undoes each of these.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initVibrateHandler();
        mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED), false, mHapticObserver);
        mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor("mode_ringer"), false, mSilentObserver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHapticObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mHapticObserver);
        }
        if (mSilentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mSilentObserver);
        }
        // The feedback thread is quit before the sound pool is released. The release holds mLock,
        // the same lock the feedback thread plays under, so no play runs on a released pool.
        releaseVibrateHandler();
        synchronized (mLock) {
            if (mSoundPool != null) {
                mSoundPool.stop(streamId);
                mSoundPool.release();
                mSoundPool = null;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configurations with an unchanged uiMode are ignored. A uiMode change re-resolves colors,
        // and a different Locale object (compared by reference) rebuilds the number format.
        if (mCurrentUiMode == newConfig.uiMode) {
            return;
        }
        mCurrentUiMode = newConfig.uiMode;
        refreshItemColor();
        invalidate();
        //字符格式更改
        if (mCurrentLocale != newConfig.locale) {
            mCurrentLocale = newConfig.locale;
            mNumberFormat = NumberFormat.getInstance(mCurrentLocale);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Set content region
        mRectDrawn.set(getPaddingLeft(), getPaddingTop(), getWidth()
                - getPaddingRight(), getHeight() - getPaddingBottom());
        log("Wheel's drawn rect size is (" + mRectDrawn.width() + ":" + mRectDrawn.height() + ") and location is (" + mRectDrawn.left + ":" + mRectDrawn.top + ")");

        // Locate the position of the center of item
        mWheelCenterX = mRectDrawn.centerX();
        mWheelCenterY = mRectDrawn.centerY();
        // computeDrawnCenter reads mWheelCenterX, so it runs after the centre is set.
        computeDrawnCenter();
        mHalfWheelHeight = mRectDrawn.height() / 2;
        // Item height is the content height over the visible count, e.g. 500 px and 5 rows give
        // 100 px, with a floor of one density unit. Most of the scroll math divides by it, so it
        // must be set before scrolling.
        mItemHeight = mRectDrawn.height() / mVisibleItemCount;
        // the item height is at least one density unit
        if (mItemHeight <= (int) mDensity) {
            mItemHeight = (int) mDensity;
        }
        mHalfItemHeight = mItemHeight / 2;

        computeFlingLimitY();
        computeIndicatorRect();
        computeCurrentItemRect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Wheel's content size
        int widthContent = mTextMaxWidth;
        // E.g. 50 px text, 5 rows and 10 px space give 250 + 40 = 290; when curved, 290 / 1.3
        // truncates to 223. Padding is added afterwards.
        int heightContent = mTextMaxHeight * mVisibleItemCount + mItemSpace
                * (mVisibleItemCount - 1);
        if (isCurved) {
            // Compute the height which the specified curving degree
            heightContent = (int) (heightContent / 1.3f);
        }
        log("Wheel's content size is (" + widthContent + ":" + heightContent + ")");

        // Correct view sizes if padding is specified
        widthContent += getPaddingLeft() + getPaddingRight();
        heightContent += getPaddingTop() + getPaddingBottom();
        log("Wheel's size is (" + widthContent + ":" + heightContent + ")");
        // Save the correct size
        setMeasuredDimension(measureSize(widthMode, widthSize, widthContent), measureSize(heightMode, heightSize, heightContent));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Tap areas are cleared and rebuilt only on idle frames, so they match the resting layout.
        if (mScroller.isFinished()) {
            positionLevelMap.clear();
        }
        if (mOnWheelChangeListener != null) {
            // Called on every draw with the raw offset.
            mOnWheelChangeListener.onWheelScrolled(mScrollOffsetY);
        }
        // First row relative to the anchor: the whole rows scrolled minus half the drawn count.
        // E.g. offset -250, 100 px rows, half 3: 2 - 3 = -1, so with anchor 5 the loop draws rows
        // 4 to 10 at offsets -3 to 3, with row 7 centred.
        int drawnDataStartPos = -mScrollOffsetY / mItemHeight - mHalfDrawnItemCount;
        int unitTextGap = needDrawUnitText ? mUnitTextGap : 0;
        for (int drawnDataPos = mSelectedItemPosition + drawnDataStartPos, drawnOffsetPos = -mHalfDrawnItemCount;
             drawnDataPos < mSelectedItemPosition + drawnDataStartPos + mDrawnItemCount;
             drawnDataPos++, drawnOffsetPos++) {
            String data;
            if (isCyclic) {
                // Java remainder keeps the sign, so negatives are shifted up; e.g. -1 with 10 rows
                // gives row 9.
                int actualPos = drawnDataPos % mData.size();
                if (actualPos < 0) {
                    actualPos += mData.size();
                }
                data = String.valueOf(mData.get(actualPos));
            } else {
                // Rows outside a non-cyclic list draw as empty text. An empty start or end row
                // draws the dash placeholder, which is also saved for notifyDataChanged.
                data = isPosInRang(drawnDataPos) ? String.valueOf(mData.get(drawnDataPos)) : "";
                if (mIsStartEmptyStatus && drawnDataPos == 0 || mIsEndEmptyStatus && drawnDataPos == mData.size() - 1) {
                    data = tempTextMaxWidth > oneNumberWidth * 2 ? "----" : "--";
                    mEmptyStatusString = data;
                }
            }
            // Colors are reset for each row because setColor also replaces the alpha left by the
            // atmospheric fade of the previous row and the selected color of the second pass.
            mPaint.setColor(mItemTextColor);
            mPaint.setStyle(Paint.Style.FILL);
            mUnitPaint.setColor(mUnitTextColor);
            log("data:" + data + "  drawnDataStartPos:" + drawnDataStartPos + "  mScrollOffsetY:" + mScrollOffsetY + "   mItemHeight:"
                    + mItemHeight + "  mHalfDrawnItemCount:" + mHalfDrawnItemCount + "  drawnDataPos+" + drawnDataPos
                    + "   mSelectedItemPosition:" + mSelectedItemPosition + "   drawnOffsetPos:" + drawnOffsetPos
                    + "   mDrawnItemCount:" + mDrawnItemCount);
            // Slot centre plus the partial-row remainder; e.g. offset -250 leaves -50, so the
            // centred row sits 50 px above mDrawnCenterY.
            int mDrawnItemCenterY = drawnOffsetPos * mItemHeight + mDrawnCenterY + mScrollOffsetY % mItemHeight;

            float distanceToCenter = 0;
            if (isCurved) {
                // rotate the item around the wheel axis
                int distanceToTop = mDrawnCenterY - Math.abs(mDrawnCenterY - mDrawnItemCenterY);
                int top = mRectDrawn.top;
                float ratio = (distanceToTop - top) * 1.0f / (mDrawnCenterY - top);
                int unit = mDrawnItemCenterY > mDrawnCenterY ? 1 : mDrawnItemCenterY < mDrawnCenterY ? -1 : 0;
                float degree = -(1.0f - ratio) * 90.0f * unit;
                if (degree < -90.0f) {
                    degree = -90.0f;
                } else if (degree > 90.0f) {
                    degree = 90.0f;
                }
                // Rows are then placed by the sine of the angle on a wheel of radius
                // mHalfWheelHeight; -36 degrees with radius 250 moves the row about 147 px below
                // the centre.
                distanceToCenter = computeSpace(degree);

                // Horizontal pivot of the rotation, near the middle of the right-aligned text for
                // the named alignments; other alignments pivot on the wheel centre.
                int transX = mWheelCenterX;
                switch (mItemAlign) {
                    case ALIGN_CENTER:
                        transX = mDrawnCenterX - (tempTextMaxWidth + curtainCenterOffSize) / 2 - unitTextGap;
                        break;
                    case ALIGN_LEFT:
                        transX = mDrawnCenterX - (tempTextMaxWidth + curtainOffSize) / 2 - unitTextGap;
                        break;
                    case ALIGN_RIGHT:
                        transX = mDrawnCenterX - (tempTextMaxWidth - curtainOffSize) / 2 - unitTextGap;
                        break;
                    default:
                        break;
                }
                float transY = mWheelCenterY - distanceToCenter;

                // The rotation is built around (transX, transY) by translating to the origin
                // before and back after. The depth matrix then pushes the row back by radius times
                // (1 - cos), e.g. about 48 px at 36 degrees with radius 250.
                mCamera.save();
                mCamera.rotateX(degree);
                mCamera.getMatrix(mMatrixRotate);
                mCamera.restore();
                mMatrixRotate.preTranslate(-transX, -transY);
                mMatrixRotate.postTranslate(transX, transY);

                mCamera.save();
                mCamera.translate(0, 0, computeDepth(degree));
                mCamera.getMatrix(mMatrixDepth);
                mCamera.restore();
                mMatrixDepth.preTranslate(-transX, -transY);
                mMatrixDepth.postTranslate(transX, transY);

                mMatrixRotate.postConcat(mMatrixDepth);
            }
            if (hasAtmospheric) {
                // Fades from 255 at the centre to 0 at a distance of mDrawnCenterY; e.g. centre
                // 250 and a row 100 px away give 150 / 250 * 255 = 153.
                int alpha = (int) ((mDrawnCenterY - Math.abs(mDrawnCenterY - mDrawnItemCenterY)) * 1.0f / mDrawnCenterY * 255);
                if (alpha < 0) {
                    alpha = 0;
                }
                mPaint.setAlpha(alpha);
            }
            // Curved rows use the sine placement, flat rows the slot centre.
            int drawnCenterY = (int) (isCurved ? mDrawnCenterY - distanceToCenter : mDrawnItemCenterY);
            log("data: " + data + "   =====drawnCenterY: " + drawnCenterY + "   mDrawnCenterY: " + mDrawnCenterY
                    + "  distanceToCenter: " + distanceToCenter + "   mDrawnItemCenterY: " + mDrawnItemCenterY);

            // the item in the center decides boundary callbacks and vibration
            if (Math.abs(drawnCenterY - mDrawnCenterY) < mItemHeight / 2) {
                // Boundary callbacks fire only while scrolling or touching, and only on the frame
                // where the centred text first becomes the boundary text for the slide direction;
                // tempCallbackData keeps later frames on the same row from repeating it.
                if (mOnIndexBoundaryListener != null && (!mScroller.isFinished() || mTracker != null)) {
                    if (slideIncrement && data.equals(slideIncData)) {
                        if (!tempCallbackData.equals(slideIncData)) {
                            mOnIndexBoundaryListener.onIndexBoundary(slideIncrement);
                        }
                    } else if (!slideIncrement && data.equals(slideDecData) && !tempCallbackData.equals(slideDecData)) {
                        mOnIndexBoundaryListener.onIndexBoundary(slideIncrement);
                    }
                }
                tempCallbackData = data;
                // Feedback is queued on the background thread when the centred text differs from
                // the last one and is not empty, provided vibrateNum is non-zero. The thread is
                // created here if onDraw runs before attach or after detach.
                if (!data.equals(vibrateData) && !TextUtils.isEmpty(data) && vibrateNum != 0) {
                    vibrateData = data;
                    if (vibrateHandler == null || mVibrateThread == null) {
                        initVibrateHandler();
                    }
                    vibrateHandler.sendEmptyMessage(VIBRATE_MSG);
                }
            }
            if (needDrawUnitText) {
                // If the unit would not fit to the right of the text, everything shifts left by
                // the shortfall. E.g. width 300, start 260, gap 10, unit 60: 40 px are left but 70
                // are needed, so the offset is 30.
                int unitStartX = mDrawnCenterX - unitTextGap + (mItemAlign == ALIGN_CENTER_ABS ? tempTextMaxWidth / 2 : 0);
                if (getWidth() - unitStartX < mUnitTextGap + mUnitTextWidth) {
                    mCompleteOffset = mUnitTextGap + mUnitTextWidth - (getWidth() - unitStartX);
                } else {
                    mCompleteOffset = 0;
                }
            }
            // With the unit on every row, empty and dash rows stay bare.
            String text = data + (mIsWholeUnitText && !TextUtils.isEmpty(data) && !data.matches("[-]+") ? mUnitText : "");
            // Two passes: the row color clipped outside the centre band, then the selected color
            // clipped to it, so a row crossing the band edge shows both colors. A selected color
            // of -1 skips this and draws one pass in the row color.
            if (mSelectedItemTextColor != -1) {
                canvas.save();
                if (isCurved) {
                    canvas.concat(mMatrixRotate);
                }
                canvas.clipRect(mRectCurrentItem, Region.Op.DIFFERENCE);
                // Size shrinks away from the centre: above it, linearly from the minimum at y 0 to
                // full size at the centre; below it, by the same slope. E.g. centre 250 with sizes
                // 36 and 23: rows at 125 and 375 both get 29. The second pass reuses this size.
                if (isChangeTextSize) {
                    float textSize;
                    if (drawnCenterY <= mDrawnCenterY) {
                        textSize = mItemTextSizeMin + (mItemTextSize - mItemTextSizeMin)
                                * ((float) Math.abs(Math.max(drawnCenterY, 0)) / mDrawnCenterY);
                    } else {
                        textSize = mItemTextSize - (mItemTextSize - mItemTextSizeMin)
                                * ((float) (drawnCenterY - mDrawnCenterY) / mDrawnCenterY);
                    }
                    mPaint.setTextSize((int) textSize);
                    log("dataA:" + data + "  mDrawnCenterX:" + mDrawnCenterX + "  drawnCenterY: " + drawnCenterY
                            + "   textSize:" + textSize + "  mHalfItemHeight:" + mHalfItemHeight + "  mItemTextSizeMin: "
                            + mItemTextSizeMin + "  mItemTextSize:" + mItemTextSize);
                }
                float textX = mDrawnCenterX - unitTextGap - mCompleteOffset;
                float textY = drawnCenterY;
                canvas.drawText(text, textX, textY, mPaint);
                // record the tap area of each fully drawn item
                if (mScroller.isFinished() && Math.abs(drawnOffsetPos) != Math.abs(mHalfDrawnItemCount)) {
                    Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                    float textTop = fontMetrics.top + textY;
                    float textBottom = fontMetrics.bottom + textY;
                    int halfTouchWidth = mTextMaxWidth / 2 + (getWidth() - mTextMaxWidth) / 4;
                    int left = mWheelCenterX - halfTouchWidth;
                    int right = mWheelCenterX + halfTouchWidth;
                    if (isCurved) {
                        float[] topLeft = {left, textTop};
                        mMatrixRotate.mapPoints(topLeft);
                        float[] bottomRight = {right, textBottom};
                        mMatrixRotate.mapPoints(bottomRight);
                        // On a curved wheel the corners go through the rotation, and the rows next
                        // to the outermost ones reach to the top and bottom edges of the view.
                        if (drawnOffsetPos == -(mHalfDrawnItemCount - 1)) {
                            positionLevelMap.put(new RectF(left, 0, right, bottomRight[1]), drawnOffsetPos);
                        } else if (drawnOffsetPos == mHalfDrawnItemCount - 1) {
                            positionLevelMap.put(new RectF(left, topLeft[1], right, getHeight()), drawnOffsetPos);
                        } else {
                            positionLevelMap.put(new RectF(left, topLeft[1], right, bottomRight[1]), drawnOffsetPos);
                        }
                    } else {
                        positionLevelMap.put(new RectF(left, textTop, right, textBottom), drawnOffsetPos);
                    }
                }
                canvas.restore();

                mPaint.setColor(mSelectedItemTextColor);
                canvas.save();
                if (isCurved) {
                    canvas.concat(mMatrixRotate);
                }
                canvas.clipRect(mRectCurrentItem);
                log("dataB:" + data + "  mDrawnCenterX: " + mDrawnCenterX + "  drawnCenterY: " + drawnCenterY);
                canvas.drawText(text, textX, textY, mPaint);
                canvas.restore();
            } else {
                canvas.save();
                canvas.clipRect(mRectDrawn);
                if (isCurved) {
                    canvas.concat(mMatrixRotate);
                }
                canvas.drawText(text, mDrawnCenterX - unitTextGap - mCompleteOffset, drawnCenterY, mPaint);
                canvas.restore();
            }
        }
        if (needDrawUnitText) {
            // One unit for the whole wheel, right of the centred text on the centre baseline, not
            // rotated.
            canvas.drawText(mUnitText, mWheelCenterX + tempTextMaxWidth / 2 - mCompleteOffset, mDrawnCenterY, mUnitPaint);
        }
        if (hasCurtain) {
            mPaint.setColor(mCurtainColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mRectCurrentItem, mPaint);
        }
        if (hasIndicator) {
            mPaint.setColor(mIndicatorColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mRectIndicatorHead, mPaint);
            canvas.drawRect(mRectIndicatorFoot, mPaint);
        }
        // Restores the full size that the shrinking above may have changed, for measuring and for
        // the next frame.
        mPaint.setTextSize(mItemTextSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh or cleared tracker starts each gesture.
                if (mTracker == null) {
                    mTracker = VelocityTracker.obtain();
                } else {
                    mTracker.clear();
                }
                mTracker.addMovement(event);

                // only touches in the text area are handled
                int halfTouchWidth = mTextMaxWidth / 2 + (getWidth() - mTextMaxWidth) / 4;
                // Touches outside the text band return false, so the rest of that gesture is not
                // delivered here. E.g. width 400 and text 200 accept x from 50 to 350.
                if (event.getX() < mWheelCenterX - halfTouchWidth || event.getX() > mWheelCenterX + halfTouchWidth) {
                    return false;
                }
                isFling = false;
                slideIncrement = false;
                // The row and text at the start of the gesture become the references for the next
                // report and the next vibration.
                mLastPosition = mCurrentItemPosition;
                vibrateData = mData.get(mLastPosition);
                if ((mIsStartEmptyStatus || mIsEndEmptyStatus) && !isCyclic && (mCurrentItemPosition == 0 || mCurrentItemPosition == mData.size() - 1)) {
                    vibrateData = tempTextMaxWidth > oneNumberWidth * 2 ? "----" : "--";
                }
                if (getParent() != null) {
                    // once the user touches the wheel, we take to handle
                    // all motion events
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mPerformPositionOnTap = true;
                // A touch during a running scroll stops it. isForceFinishScroll keeps run() from
                // reporting the stopped row until release, and this tap is not used to move to a
                // row.
                if (!mScroller.isFinished() && !isStepScroll) {
                    // stop the fling by a tap
                    mScroller.abortAnimation();
                    isForceFinishScroll = true;
                    mPerformPositionOnTap = false;
                }
                mDownPointY = mLastPointY = (int) event.getY();
                mDownPointX = (int) event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                mTracker.addMovement(event);
                if (mOnWheelChangeListener != null) {
                    mOnWheelChangeListener.onWheelScrollStateChanged(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }

                // The offset follows the finger, and moving up counts as increment. Moves under
                // one pixel are skipped without updating mLastPointY, so they add up until they
                // pass a pixel.
                float move = event.getY() - mLastPointY;
                slideIncrement = !(event.getY() > mLastPointY);
                if (Math.abs(move) < 1) {
                    break;
                }
                // += on an int truncates the float move.
                mScrollOffsetY += move;
                mLastPointY = (int) event.getY();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                isStepScroll = false;
                slideIncrement = !(event.getY() > mDownPointY);

                mTracker.addMovement(event);
                // Speed in pixels per second, capped at mMaximumVelocity. The frame interval
                // follows the display refresh rate, e.g. 120 Hz gives 8 ms.
                mTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                isForceFinishScroll = false;
                int velocity = (int) mTracker.getYVelocity();
                mTimeInterval = 1000 / RefreshRateUtils.getRefreshRate(mContext);
                if (Math.abs(velocity) > mMinimumVelocity) {
                    isFling = true;
                    if (mUseReboundOverScroller) {
                        mScroller.setScrollingPositioningConfig(90f, 38f);
                        // The predicted end is the offset plus the scroller's fling distance,
                        // snapped to a row boundary; e.g. an end of 430 with 100 px rows snaps
                        // back to 400 unless the 60-row rule in computeDistanceToEndPoint applies.
                        // slideIncrement is then set from the direction of travel.
                        int flingOffsetY = mScrollOffsetY + mScroller.getSplineFlingDistanceY(velocity);
                        int finalPosition = flingOffsetY + computeDistanceToEndPoint(flingOffsetY % mItemHeight, flingOffsetY / mItemHeight, velocity);
                        mTargetPosition = finalPosition;
                        mTempScrollOffsetY = 0;
                        mIsOverScrolled = false;
                        slideIncrement = mScrollOffsetY > finalPosition;
                        LogUtil2.verbose("mScrollOffsetY=" + mScrollOffsetY + ",finalPosition=" + finalPosition + ",mMinFlingY=" + mMinFlingY + ",mMaxFlingY=" + mMaxFlingY + ",mItemHeight=" + mItemHeight);
                        mScroller.scrollingPositioningY(mScrollOffsetY, finalPosition, velocity, mMinFlingY, mMaxFlingY, mItemHeight);
                    } else {
                        // Plain scroller: fling first, then move its end point to a row boundary.
                        mScroller.fling(0, mScrollOffsetY, 0, velocity, 0, 0, mMinFlingY, mMaxFlingY);
                        mScroller.setFinalY(mScroller.getFinalY() + computeDistanceToEndPoint(mScroller.getFinalY() % mItemHeight,
                                mScroller.getFinalY() / mItemHeight, velocity));
                    }
                } else {
                    /**
                     * 区域点击移动数据到可视区域中
                     */
                    if ((int) Math.abs(event.getY() - mDownPointY) <= mTouchSlop && mPerformPositionOnTap && mIsSlidePosition) {
                        // A near-still release with tap-to-scroll enabled steps to the tapped row
                        // by its stored signed offset, where positive means below the centre and
                        // so a step down. The release is consumed even when no area contains the
                        // point.
                        for (Map.Entry<RectF, Integer> entry : positionLevelMap.entrySet()) {
                            if (entry.getKey().contains(event.getX(), event.getY())) {
                                int dataPosition = entry.getValue();
                                stepScroll(dataPosition >= 0, Math.abs(dataPosition));
                                return true;
                            }
                        }
                        return true;
                    }
                    // A slow release snaps to the nearest row unless the rebound scroller is
                    // already overscrolled, and a non-cyclic wheel outside its limits springs
                    // back.
                    if (mUseReboundOverScroller) {
                        if (!mScroller.isOverScrolled()) {
                            mIsOverScrolled = true;
                            if (computeDistanceToEndPoint(mScrollOffsetY % mItemHeight, 0, 0) != 0) {
                                mScroller.startScroll(0, mScrollOffsetY, 0,
                                        computeDistanceToEndPoint(mScrollOffsetY % mItemHeight, 0, 0));
                            }
                        }
                        if (!isCyclic) {
                            if (mScrollOffsetY > mMaxFlingY || mScrollOffsetY < mMinFlingY) {
                                mScroller.springBackY(mScrollOffsetY, mMinFlingY, mMaxFlingY);
                            }
                        }
                    } else {
                        mScroller.startScroll(0, mScrollOffsetY, 0,
                                computeDistanceToEndPoint(mScrollOffsetY % mItemHeight, 0, 0));
                    }
                }
                // The plain scroller is kept inside the limits by clamping its end point.
                if (!mUseReboundOverScroller && !isCyclic) {
                    if (mScroller.getFinalY() > mMaxFlingY) {
                        mScroller.setFinalY(mMaxFlingY);
                    } else if (mScroller.getFinalY() < mMinFlingY) {
                        mScroller.setFinalY(mMinFlingY);
                    }
                }
                // Starts the frame loop; the tracker is released after its last use.
                mHandler.post(this);

                if (mTracker != null) {
                    mTracker.recycle();
                    mTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                isStepScroll = false;
                slideIncrement = !(event.getY() > mDownPointY);
                isForceFinishScroll = false;
                mTimeInterval = 1000 / RefreshRateUtils.getRefreshRate(mContext);
                // Cancel snaps like a slow release, with no fling and no tap handling.
                if (mUseReboundOverScroller) {
                    if (!mScroller.isOverScrolled()) {
                        mIsOverScrolled = true;
                        mScroller.startScroll(0, mScrollOffsetY, 0,
                                computeDistanceToEndPoint(mScrollOffsetY % mItemHeight, 0, 0));
                    }
                    if (!isCyclic) {
                        if (mScrollOffsetY > mMaxFlingY || mScrollOffsetY < mMinFlingY) {
                            mScroller.springBackY(mScrollOffsetY, mMinFlingY, mMaxFlingY);
                        }
                    }
                } else {
                    mScroller.startScroll(0, mScrollOffsetY, 0,
                            computeDistanceToEndPoint(mScrollOffsetY % mItemHeight, 0, 0));
                }
                if (!mUseReboundOverScroller && !isCyclic) {
                    if (mScroller.getFinalY() > mMaxFlingY) {
                        mScroller.setFinalY(mMaxFlingY);
                    } else if (mScroller.getFinalY() < mMinFlingY) {
                        mScroller.setFinalY(mMinFlingY);
                    }
                }
                mHandler.post(this);

                if (mTracker != null) {
                    mTracker.recycle();
                    mTracker = null;
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Skips when the two strings match, and does nothing without a listener, including the
     * announcement. For localized numeric rows both strings are mapped back to raw digits through
     * their index in mData; a string not found there, such as the dash placeholder, throws inside
     * the try and the localized strings are kept. The listener receives the previous row first and
     * the current one second, after the current row and unit are announced for accessibility.
     */
    public void onSelectChanged(int pos, String curStr, String selectItem) {
        if (curStr != null && selectItem != null && curStr.equals(selectItem)) return;
        if (mListener != null) {
            try {
                if (isNumFlag && isLocalNumChanged()) {
                    int indexOfCur = mData.indexOf(curStr);
                    String currentNum = mStorageNumberList.get(indexOfCur);
                    curStr = currentNum;
                    int index = mData.indexOf(selectItem);
                    String selectNum = mStorageNumberList.get(index);
                    selectItem = selectNum;
                }
            } catch (Exception e) {
                if (curStr != null) {
                    log("onSelectChanged, curStr:" + curStr + " mStorageNumberListSize:" + mStorageNumberList.size() + " mSelectListSize:" + mData.size());
                }
            }
            if (curStr == null || selectItem == null) return;  // 容错处理
            log("onSelectChanged, isNumFlag:" + isNumFlag + " isLocalNumChanged:" + isLocalNumChanged() + " curStr:" + curStr + "  selectItem:" + selectItem + "   mItemTextSize:" + mItemTextSize + "  mItemSpace:"
                    + mItemSpace + "  mItemHeight:" + mItemHeight + "  stringTextSize:" + stringTextSize + "  mItemTextSizeMin:" + mItemTextSizeMin + "  mTextMaxHeight:" + mTextMaxHeight + "  stringTextGap:"
                    + stringTextGap);
            announceForAccessibility(mData.get(mCurrentItemPosition) + mUnitText);
            mListener.onChanged(selectItem, curStr);
        }
    }

    @Override
    public void run() {
        // No frames run without rows.
        if (mData == null || mData.size() == 0) {
            return;
        }
        // A frame that finds the scroller finished reports the resting row, unless a touch stopped
        // the scroll. Since the loop reposts only while computeScrollOffset returns true, that
        // report comes from the frame after the last movement.
        if (mScroller.isFinished() && !isForceFinishScroll) {
            notifyDataChanged();
        }
        if (mScroller.computeScrollOffset()) { // Scroll computed
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelScrollStateChanged(OnScrollListener.SCROLL_STATE_FLING);
            }
            // we use a member var mTempScrollOffsetY to record the genuine offset Y
            if (mTempScrollOffsetY == 0 || mIsOverScrolled || mScroller.isOverScrolled()) {
                mScrollOffsetY = mTempScrollOffsetY = mScroller.getCurrY();
                mIsSlowFilging = false;
            } else {
                // A repeated non-zero scroller Y on a rebound scroll switches to the slow path.
                if (Math.abs(mTempScrollOffsetY - mScroller.getCurrY()) == 0 && (mScroller.getCurrY() != 0) && mUseReboundOverScroller) {
                    mIsSlowFilging = true;
                }
                if (mIsSlowFilging) {
                    if (slideIncrement) {
                        --mScrollOffsetY;
                    } else {
                        ++mScrollOffsetY;
                    }
                    if (Math.abs(mTempScrollOffsetY - mScroller.getCurrY()) > 2) { // need to set offset equal to mScrollerY to reduce offset because pixel influence
                        mScrollOffsetY = mScroller.getCurrY();
                    }
                } else { // highest Speed
                    mScrollOffsetY = mScroller.getCurrY();
                }
                mTempScrollOffsetY = mScroller.getCurrY(); //  compute new temp position
            }
            LogUtil2.verbose("mScrollOffsetY = " + mScrollOffsetY + ",mScroller.getCurrY()=" + mScroller.getCurrY() + ",mTargetPosition=" + mTargetPosition + ",mScroller.isOverScrolled()=" + mScroller.isOverScrolled());
            // A rebound fling is stopped the moment the offset hits its target.
            if (mUseReboundOverScroller && mScrollOffsetY == mTargetPosition && isFling) {
                mScroller.abortAnimation(); // stop once the target position is reached
            }
            // Reports every frame when requested through setScrollCallBack.
            if (mScrollCallBack) {
                notifyDataChanged();
            }
            postInvalidate();
            // Next frame after mTimeInterval ms; the loop stops when computeScrollOffset returns
            // false.
            mHandler.postDelayed(this, mTimeInterval);
        }
    }

    /**
     * Left empty: scrolling is driven by run() on mHandler.
     */
    @Override
    public void computeScroll() {
    }

    /**
     * Measure size
     *
     * @param mode       Measure specs mode
     * @param sizeExpect Specified size
     * @param sizeActual Content size
     * @return Return actual size
     */
    private int measureSize(int mode, int sizeExpect, int sizeActual) {
        // E.g. AT_MOST 300 with content 223 gives 223; EXACTLY 300 gives 300.
        int realSize;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                realSize = sizeExpect;
                break;
            case MeasureSpec.AT_MOST:
                realSize = Math.min(sizeActual, sizeExpect);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                realSize = sizeActual;
                break;
        }
        return realSize;
    }


    /**
     * log
     *
     * @param msg
     */
    private void log(String msg) {
        if (isDebug) {
            LogUtil2.debug(TAG, msg);
        }
    }


    /*********************************************************
     * * Following methods are own methods, not inherit from super class
     ********************************************************/
    private void computeCurrentItemRect() {
        // The band is one item high around the centre and spans the content width.
        if (!hasCurtain && mSelectedItemTextColor == -1) {
            return;
        }
        mRectCurrentItem.set(mRectDrawn.left, mWheelCenterY - mHalfItemHeight, mRectDrawn.right, mWheelCenterY + mHalfItemHeight);
    }

    private void computeDrawnCenter() {
        // For the three named alignments the right edge of the text sits half the widest text
        // right of the wheel centre, e.g. centre 200 and width 80 give 240, which centres
        // right-aligned text. The baseline is shifted so the glyphs centre vertically: ascent -30
        // and descent 8 move it 11 px below the centre.
        switch (mItemAlign) {
            case ALIGN_CENTER:
                mDrawnCenterX = mWheelCenterX + tempTextMaxWidth / 2;
                break;
            case ALIGN_LEFT:
                mDrawnCenterX = mWheelCenterX + tempTextMaxWidth / 2;
                break;
            case ALIGN_RIGHT:
                mDrawnCenterX = mWheelCenterX + tempTextMaxWidth / 2;
                break;
            default:
                mDrawnCenterX = mWheelCenterX;
                break;
        }
        mDrawnCenterY = (int) (mWheelCenterY - ((mPaint.ascent() + mPaint.descent()) / 2));
    }

    private void computeFlingLimitY() {
        int currentItemOffset = mSelectedItemPosition * mItemHeight;
        // Limits are measured from the anchor: e.g. 10 rows, anchor 3 and 100 px rows give -600
        // (row 9) to 300 (row 0). Cyclic wheels are unbounded.
        mMinFlingY = isCyclic ? Integer.MIN_VALUE : -mItemHeight * (mData.size() - 1) + currentItemOffset;
        mMaxFlingY = isCyclic ? Integer.MAX_VALUE : currentItemOffset;
    }

    /**
     * Compute the rect area of indicator line
     */
    private void computeIndicatorRect() {
        if (!hasIndicator) {
            return;
        }
        // Two bars of mIndicatorSize height on the edges of the centre band: the head below the
        // centre, the foot above it.
        int offset = mIndicatorSize / 2;
        int indicatorHeadCenterY = mWheelCenterY + mHalfItemHeight;
        int indicatorFootCenterY = mWheelCenterY - mHalfItemHeight;
        mRectIndicatorHead.set(mRectDrawn.left, indicatorHeadCenterY - offset,
                mRectDrawn.right, indicatorHeadCenterY + offset);
        mRectIndicatorFoot.set(mRectDrawn.left, indicatorFootCenterY - offset,
                mRectDrawn.right, indicatorFootCenterY + offset);
    }

    /**
     * Compute the width and height of show content
     */
    private void computeTextSize() {
        mTextMaxHeight = mTextMaxWidth = 0;
        // Width source, in order: the first row when all rows share a width, the row at a valid
        // position, the explicit text, else the widest of all rows.
        if (hasSameWidth) {
            mTextMaxWidth = (int) mPaint.measureText(String.valueOf(mData.get(0)));
        } else if (isPosInRang(mTextMaxWidthPosition)) {
            mTextMaxWidth = (int) mPaint.measureText(String.valueOf(mData.get(mTextMaxWidthPosition)));
        } else if (!TextUtils.isEmpty(mMaxWidthText)) {
            mTextMaxWidth = (int) mPaint.measureText(mMaxWidthText);
        } else {
            // If there's no specified text or position, then take which is the longest
            for (Object obj : mData) {
                String text = String.valueOf(obj);
                int textWidth = (int) mPaint.measureText(text);
                mTextMaxWidth = Math.max(mTextMaxWidth, textWidth);
            }
            tempTextMaxWidth = mTextMaxWidth;
            log(this + "   tempTextMaxWidth: " + tempTextMaxWidth);
        }
        // Curtain offsets scale with four digit widths, e.g. a 20 px digit gives 80 px, which is
        // 32 px at the 0.40 rate and 8 px at 0.10.
        oneNumberWidth = (int) mPaint.measureText(String.valueOf(0));
        float fourNumberWidth = oneNumberWidth * 4;
        curtainOffSize = (int) (curtainRate * fourNumberWidth);
        curtainCenterOffSize = (int) (fourNumberWidth * curtainCenterRate);

        mUnitTextWidth = (int) mUnitPaint.measureText(mUnitText);
        // The final width is at least two digits, plus the unit gap on both sides and the unit;
        // e.g. widest 60, digit 20, gap 10 and unit 30 give 110. Row height comes from the font
        // metrics.
        mTextMaxWidth = Math.max(mTextMaxWidth, oneNumberWidth * 2) + mUnitTextGap * 2 + mUnitTextWidth;

        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        mTextMaxHeight = (int) (metrics.bottom - metrics.top);
    }

    /**
     * Vertical displacement for a row tilted by degree on a wheel of radius mHalfWheelHeight; e.g.
     * 30 degrees with radius 250 gives 125.
     */
    private float computeSpace(float degree) {
        return (float) (Math.sin(Math.toRadians(degree)) * mHalfWheelHeight);
    }

    /**
     * Depth push: 0 at 0 degrees, the full radius at 90.
     */
    private float computeDepth(float degree) {
        return (float) (mHalfWheelHeight - Math.cos(Math.toRadians(degree)) * mHalfWheelHeight);
    }

    /**
     * Created lazily; the first locale comes from the system resources, and onConfigurationChanged
     * replaces both later.
     */
    private void getCurrentNumberFormat() {
        if (mCurrentLocale == null) {
            mCurrentLocale = Resources.getSystem().getConfiguration().locale;
        }
        if (mNumberFormat == null) {
            mNumberFormat = NumberFormat.getInstance(mCurrentLocale);
        }
    }

    /**
     * The pool is created once, with notification usage and up to 10 streams; each call loads the
     * sound again, and voiceId keeps the newest id.
     */
    private void initSoundPool() {
        if (mSoundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            mSoundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(audioAttributes).build();
        }
        voiceId = mSoundPool.load("/system/media/audio/ui/scroll.ogg", 1);
    }

    /**
     * 计算滚动多少个item 0表示向后离开，1表示向后，-1表示向前
     */
    private int computeOffsetStep(int step, int scrollType) {
        // Folds the row count into a signed step from -2 to 2 relative to initialIndex. E.g.
        // initialIndex 0, step 23, type 1: 24 % 10 = 4, (4 - 10) % 10 = -6, so 6, which the middle
        // band maps to 1. With step 18, type 0: 8 gives -2, so 2, kept as is; with 19, 9 gives 1.
        int offsetStep = (step + scrollType) % 10;
        int checkstep = (offsetStep - (initialIndex + 10)) % 10;
        checkstep = Math.abs(checkstep);
        checkStep = checkstep;
        if (checkstep < 8 && checkstep > 2) {// 中间
            if (checkstep >= 3 && checkstep <= 7) {// 中间
                checkstep = checkstep - 5;
            } else {
                checkstep = 0;
            }
        } else {// 两头
            if (checkstep >= 8) {
                checkstep = checkstep - 10;
            }
        }
        return checkstep;
    }

    /**
     * Compute the distance between current position to final
     *
     * @return Return the distance
     */
    private int computeDistanceToEndPoint(int remainder, int flingCount, int velocity) {
        // Distance to the nearest row boundary: a remainder above half an item moves on to the
        // next boundary on the side the offset's sign points to, otherwise it moves back. E.g.
        // with 100 px rows, remainder 70 with a positive offset gives 30, remainder -70 with a
        // negative offset gives -30, and remainder 30 gives -30. For a list of exactly 60 rows
        // during a fling faster than 2000 px/s, computeOffsetStep adds whole rows.
        int moveTo = 0;
        if (Math.abs(remainder) > mHalfItemHeight) {
            if (mScrollOffsetY < 0) {
                if ((mData.size() == 60) && (isFling) && (Math.abs(velocity) > 2000)) {
                    int flingStep = computeOffsetStep(flingCount, -1);
                    log("@@@ flingStep:" + flingCount + "   checkStep:" + checkStep + "  offsetStep:" + flingStep);
                    moveTo = -mItemHeight - remainder + flingStep * mItemHeight;
                } else {
                    moveTo = -mItemHeight - remainder;
                }
            } else {
                if ((mData.size() == 60) && (isFling) && (Math
                        .abs(velocity) > 2000)) {
                    int flingStep = computeOffsetStep(flingCount, 1);
                    log("*** flingStep:" + flingCount + "   checkStep:" + checkStep + "  offsetStep:" + flingStep);
                    int offsetToArr = flingStep * mItemHeight;
                    moveTo = mItemHeight - remainder + offsetToArr;
                } else {
                    moveTo = mItemHeight - remainder;
                }
            }
        } else {
            if ((mData.size() == 60) && (isFling) && (Math
                    .abs(velocity) > 2000)) {
                int flingStep = computeOffsetStep(flingCount, 0);
                log("### flingStep:" + flingCount + "   checkStep:" + checkStep + "  offsetStep:" + flingStep);
                int offsetToArr = flingStep * mItemHeight;
                moveTo = -remainder + offsetToArr;
            } else {
                moveTo = -remainder;
            }
        }
        return moveTo;
    }

    /**
     * Make the visible item count odd and update the drawn item count
     */
    private void updateVisibleItemCount() {
        // Even counts gain a row, which gives a middle row; two more are drawn, one past each
        // edge, for rows scrolling in.
        if (mVisibleItemCount % 2 == 0) {
            mVisibleItemCount += 1;
        }
        mDrawnItemCount = mVisibleItemCount + 2;
        mHalfDrawnItemCount = mDrawnItemCount / 2;
    }

    private void updateItemTextAlign() {
        // All named alignments right-align at mDrawnCenterX; other values centre at the wheel
        // centre.
        switch (mItemAlign) {
            case ALIGN_CENTER:
                mPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case ALIGN_LEFT:
                mPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case ALIGN_RIGHT:
                mPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                mPaint.setTextAlign(Paint.Align.CENTER);
                break;
        }
    }

    /**
     * True for five language codes; for them, numeric rows are reformatted with NumberFormat and
     * reported back as raw digits.
     */
    private boolean isLocalNumChanged() {
        return "ar".equals(Locale.getDefault().getLanguage()) || "bn".equals(Locale.getDefault().getLanguage()) || "ne".equals(Locale.getDefault().getLanguage())
                || "as".equals(Locale.getDefault().getLanguage()) || "mr".equals(Locale.getDefault().getLanguage());
    }

    /**
     * All digits or all dashes; e.g. "-5" and "" are text, while "--" is numeric.
     */
    private boolean isNum(String name) {
        if (name == null) {
            return false;
        } else {
            return name.matches("[0-9]+") || name.matches("[-]+") ? true : false;
        }
    }

    /**
     * isPosInRang
     *
     * @param position
     * @return boolean
     */
    private boolean isPosInRang(int position) {
        return position >= 0 && position < mData.size();
    }

    /**
     * Creates the thread and handler only when missing, so repeat calls reuse them; the sound pool
     * is set up on each call.
     */
    private void initVibrateHandler() {
        if (mVibrateThread == null) {
            mVibrateThread = new HandlerThread("vibrate");
            mVibrateThread.start();
        }
        initSoundPool();
        if (vibrateHandler == null) {
            vibrateHandler = new Handler(mVibrateThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == VIBRATE_MSG) {
                        vibrateAndPlaySounds();
                    }
                }
            };
        }
    }

    private void vibrateAndPlaySounds() {
        // Milliseconds since the last feedback that reached the sound step.
        long duration = System.currentTimeMillis() - vibratorStartTime;
        if (mVibrator == null) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Vibrates through a reflected method only when a vibrator exists, haptics are on and the
        // device property is set. The level is chosen by the gap: under 60 ms, under 100 ms, or
        // longer. Failures are only logged.
        if (mVibrator != null && hapticEnabled && isSupportAmplitudeMotor) {
            try {
                if (vibrateMethod == null) {
                    vibrateMethod = mVibrator.getClass().getDeclaredMethod("vibratorPro", int.class, long.class, int.class);
                }
                if (duration < 60) {
                    vibrateMethod.invoke(mVibrator, 108, -1, -1);
                } else if (duration < 100) {
                    vibrateMethod.invoke(mVibrator, 109, -1, -1);
                } else {
                    vibrateMethod.invoke(mVibrator, 110, -1, -1);
                }
            } catch (Exception e) {
                LogUtil2.error(e.getMessage());
            }
        }
        // No sound when silent or within 15 ms of the last one, with no minimum for step scrolls.
        // The timestamp is only updated past this check, so skipped sounds leave the gap growing.
        if (isSilent || duration < (isStepScroll ? 0 : 15)) return;
        synchronized (mLock) {
            if (mSoundPool != null) {
                // Full volume up to 60 ms since the last sound, 0.8 beyond that.
                if (duration <= 60) {
                    streamId = mSoundPool.play(voiceId, 1f, 1f, 1, 0, 1f);
                } else {
                    streamId = mSoundPool.play(voiceId, 0.8f, 0.8f, 1, 0,
                            1f);
                }
            }
        }
        vibratorStartTime = System.currentTimeMillis();
    }

    private void releaseVibrateHandler() {
        // Quitting the looper ends the thread; pending feedback messages are removed and both are
        // dropped so initVibrateHandler builds new ones.
        if (mVibrateThread != null) {
            mVibrateThread.quit();
            mVibrateThread = null;
        }
        if (vibrateHandler != null) {
            vibrateHandler.removeCallbacksAndMessages(null);
            vibrateHandler = null;
        }
    }

    /**
     * 初始化边界值
     */
    private void updateBoundaryData() {
        // The increment boundary is the row at boundaryIndex; the decrement boundary is the row
        // before it, wrapping from 0 to the last row.
        if (mData != null && boundaryIndex >= 0 && boundaryIndex < mData.size()) {
            slideIncData = mData.get(boundaryIndex);
            slideDecData = mData.get((boundaryIndex - 1 < 0) ? (mData.size()) - 1 : boundaryIndex - 1);
        }
    }

    private void notifyDataChanged() {
        if (mItemHeight == 0)
            return;
        // Same anchor arithmetic as onDraw: e.g. offset -230, 100 px rows and anchor 4 give 2 + 4
        // = 6; offset 500 with anchor 2 gives -3, wrapped to 7 with 10 rows.
        int nextPosition = (-mScrollOffsetY / mItemHeight + mSelectedItemPosition)
                % mData.size();
        nextPosition = nextPosition < 0 ? nextPosition + mData.size()
                : nextPosition;
        log(nextPosition + " :" + mData.get(nextPosition) + " : " + mScrollOffsetY);
        mCurrentItemPosition = nextPosition;
        // Item and wheel listeners are told on every call, even when the row has not changed;
        // onSelectChanged filters unchanged strings.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this,
                    mData.get(nextPosition), nextPosition);
        }
        if (mOnWheelChangeListener != null) {
            // CurrentItemPosition 动态改变
            mOnWheelChangeListener.onWheelSelected(nextPosition);
            mOnWheelChangeListener.onWheelScrollStateChanged(OnScrollListener.SCROLL_STATE_IDLE);
        }

        // 如果是结束状态或者开始状态的空字符串，需要用"--"代表，以下是将两个情况包括进去
        if (mLastPosition >= mData.size()) {
            mLastPosition = mData.size() - 1;
        }
        // Empty start or end rows are reported as the placeholder instead of their data, for both
        // the new row and the previous one.
        String strCurrent = mData.get(nextPosition);
        String strLast = mData.get(mLastPosition);
        if ((mIsStartEmptyStatus && nextPosition == 0) || (mIsEndEmptyStatus && nextPosition == mData.size() - 1)) {
            strCurrent = mEmptyStatusString;
        }
        if ((mIsStartEmptyStatus && mLastPosition == 0) || (mIsEndEmptyStatus && mLastPosition == mData.size() - 1)) {
            strLast = mEmptyStatusString;
        }
        onSelectChanged(nextPosition, strCurrent, strLast);
        mLastPosition = nextPosition;
    }

    private void refreshItemColor() {
        // A custom color of 0 falls back to the resource default, and the unit default reuses the
        // selected-row resource. With a global theme and the default-global flag, theme colors
        // replace both defaults and custom colors.
        mDefSelectedItemTextColor = mCusSelectedItemTextColor == 0 ? mContext.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom13_5) : mCusSelectedItemTextColor;
        mDefItemTextColor = mCusItemTextColor == 0 ? mContext.getResources().getColor(R.color.torviria_vtimepicker_item_text_color_rom13_5) : mCusItemTextColor;
        mDefUnitTextColor = mCusUnitTextColor == 0 ? mContext.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_rom13_5) : mCusUnitTextColor;
        // 非默认字色
        mSelectedItemTextColor = !(mIsDefaultGlobalColor && mIsGlobalTheme) ? mDefSelectedItemTextColor
                : DrawableUtils.getColor(mContext, GlobalThemeUtils.getGlobalIdentifier(mContext,
                "selected_item_color_light", "color", "vivo"));
        mItemTextColor = !(mIsDefaultGlobalColor && mIsGlobalTheme) ? mDefItemTextColor
                : DrawableUtils.getColor(mContext, GlobalThemeUtils.getGlobalIdentifier(mContext,
                "scroll_item_color_light", "color", "vivo"));
        mUnitTextColor = !(mIsDefaultGlobalColor && mIsGlobalTheme) ? mDefUnitTextColor
                : DrawableUtils.getColor(mContext, GlobalThemeUtils.getGlobalIdentifier(mContext,
                "picker_text_color_light", "color", "vivo"));
        log("-->refreshItemColor(): mIsDefaultGlobalColor=" + mIsDefaultGlobalColor + " mIsGlobalTheme=" + mIsGlobalTheme + " mSelectedItemTextColor=" + Integer.toHexString(mSelectedItemTextColor)
                + " mItemTextColor=" + Integer.toHexString(mItemTextColor) + " mUnitTextColor=" + Integer.toHexString(mUnitTextColor));
    }

    /*********************************************************
     * * Following methods are interfaces which used only in VScrollNumberPicker
     ********************************************************/

    public interface OnScrollListener {
        /**
         * The view is not scrolling.
         */
        int SCROLL_STATE_IDLE = 0;
        /**
         * The user is scrolling using touch, and their finger is still on the
         * screen
         */
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        /**
         * The view is already touch on the scrolling using fling
         */
        int SCROLL_STATE_TOUCH_ON_SCROLL = 3;
        /**
         * The view is flinging
         */
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(VScrollNumberPicker view, int scrollState);
    }

    /**
     * onWheelScrolled gets the raw offset on every draw; onWheelSelected and the idle state come
     * with each report; touch moves send the touch-scroll state and scroll frames the fling state,
     * using the OnScrollListener values.
     */
    public interface OnWheelChangeListener {
        void onWheelSelected(int index);

        void onWheelScrolled(int offset);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * Called with the row text and index on each report, before the wheel listener.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(VScrollNumberPicker picker, Object data, int position);
    }

    /**
     * Receives the previous row first and the current row second, both as passed on by
     * onSelectChanged.
     */
    @Deprecated
    public interface OnChangedListener {
        void onChanged(String selectItem, String curStr);
    }

    /**
     * True when the increment boundary row reaches the centre while moving to higher indices;
     * false when the decrement row does so while moving to lower ones.
     */
    public interface OnIndexBoundaryListener {
        void onIndexBoundary(boolean slideIncrement);
    }
}
