/*
 * A single-date calendar widget that shows one month per page in a horizontally snapping
 * RecyclerView, with a year grid that a drop-down button can swap in. Construction builds a
 * SingleDateSelector and default CalendarConstraints, inflates the layout and wires the month
 * adapter. A tap on a day is checked against the date validator, stored in the selector and
 * reported to one listener. The previous/next buttons and a scroll listener keep the shared
 * `current` month and the button title in step with what is on screen, and an `isScrolling` flag
 * stops button taps from stacking while a page move is still settling. setSelector and
 * setSelectorWithAnimator switch between the day frame and the year frame, and the toggle methods
 * choose between them from `calendarSelector`.
 */
package com.torviria.widget.datepicker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.torviria.core.utils.TintUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;

import java.util.Calendar;
import java.util.HashMap;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import vivo.util.VLog;

/**
 * The layout is inflated with this view as its parent and attached to it, so this FrameLayout
 * directly holds the navigation bar, the weekday header, the month pager and the year grid.
 */
public class VDatePicker extends FrameLayout {

    public static final String TORVIRIA_VDATEPICKER_VANIMATORTEXT_FILL_COLOR =
            "torviria.vdatepicker.vanimatortext_fillColor";
    /**
     * Largest page distance that setCurrentMonthWithAnimator animates in full; a farther target is
     * first reached by an instant jump to within this many pages, and only the rest is animated.
     */
    private static final int SMOOTH_SCROLL_MAX = 3;
    private static final String THEME_RES_ID_KEY = "THEME_RES_ID_KEY";
    private static final String GRID_SELECTOR_KEY = "GRID_SELECTOR_KEY";
    private static final String CALENDAR_CONSTRAINTS_KEY = "CALENDAR_CONSTRAINTS_KEY";
    private static final String DAY_VIEW_DECORATOR_KEY = "DAY_VIEW_DECORATOR_KEY";
    private static final String CURRENT_MONTH_KEY = "CURRENT_MONTH_KEY";
    /**
     * Tag objects set on the month list, the two arrow buttons and the drop toggle while this
     * class wires them up.
     */
    static final Object MONTHS_VIEW_GROUP_TAG = "MONTHS_VIEW_GROUP_TAG";
    static final Object NAVIGATION_PREV_TAG = "NAVIGATION_PREV_TAG";
    static final Object NAVIGATION_NEXT_TAG = "NAVIGATION_NEXT_TAG";
    static final Object SELECTOR_TOGGLE_TAG = "SELECTOR_TOGGLE_TAG";
    private RecyclerView recyclerView;
    private RecyclerView yearSelector;
    private VDropButton monthDropSelect;
    private ImageButton monthPrev;
    private ImageButton monthNext;
    private View dayFrame;
    private View yearFrame;
    /**
     * Month treated as on screen; the scroll listener updates it on every scroll frame, and init,
     * setCurrentMonth and setCurrentMonthWithAnimator update it too.
     */
    private Month current;
    private OnSelectionChangedListener<Long> onSelectionChangedListener;
    private CalendarStyle calendarStyle;
    private DateSelector<Long> dateSelector;
    /**
     * Which of the day or year view is active; it stays null until setSelector runs, and both
     * toggle methods do nothing while it is null.
     */
    private CalendarSelector calendarSelector;
    private CalendarConstraints calendarConstraints;
    private DayViewDecorator dayViewDecorator;
    private int themeResId;
    private Context mContext;
    /**
     * These animators are kept in fields so setSelectorWithAnimator can ignore a new toggle while
     * a previous transition is still running.
     */
    ObjectAnimator dayFrameAlphaAnimator;
    ObjectAnimator yearFrameAlphaAnimator;
    ObjectAnimator monthPrevAlphaAnimator;
    ObjectAnimator monthNextAlphaAnimator;
    ObjectAnimator yearFramePosAnimator;
    ObjectAnimator dropSelectRotationAnimator;
    /**
     * Set when an arrow tap starts a page move and cleared only when the month list reaches
     * SCROLL_STATE_IDLE; while it is set, further arrow taps are ignored.
     */
    private boolean isScrolling;
    /**
     * Millisecond value of the last date passed to init.
     */
    Long selection = null;
    private String TAG = "VDatePicker";

    public VDatePicker(@NonNull Context context) {
        this(context, null);
    }

    public VDatePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VDatePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so every construction path inflates and wires
        // the whole widget.
        initLayoutView(context);
    }

    /**
     * 月份滚动选择独立显示部分
     *
     * @param root                 root view
     * @param monthsPagerAdapter   adapter of the month pages
     */
    private void addActionsToMonthNavigation(final View root, final VMonthsPagerAdapter monthsPagerAdapter) {
        // Finds the navigation views. These fields stay null if the layout has no toggle, because
        // initLayoutView calls this method only when the toggle exists.
        monthDropSelect = root.findViewById(R.id.month_navigation_fragment_toggle);
        monthDropSelect.setTag(SELECTOR_TOGGLE_TAG);
        // The spoken description is computed each time node info is built, so it names the view
        // the toggle would switch to: year selection while the day frame is visible, day selection
        // otherwise.
        ViewCompat.setAccessibilityDelegate(monthDropSelect, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                String contentDescription =
                        dayFrame.getVisibility() == View.VISIBLE ? root.getContext()
                                .getResources()
                                .getString(R.string.mtrl_picker_toggle_to_year_selection)
                                : root.getContext()
                                        .getResources()
                                        .getString(R.string.mtrl_picker_toggle_to_day_selection);
                info.setContentDescription(contentDescription);
            }
        });
        monthPrev = root.findViewById(R.id.month_navigation_previous);
        monthPrev.setTag(NAVIGATION_PREV_TAG);
        monthNext = root.findViewById(R.id.month_navigation_next);
        monthNext.setTag(NAVIGATION_NEXT_TAG);

        // The arrow buttons get the shared button setup from ViewUtils before their click
        // listeners are attached below.
        ViewUtils.configureButton(monthPrev);
        ViewUtils.configureButton(monthNext);

        yearFrame = root.findViewById(R.id.mtrl_calendar_year_selector_frame);
        dayFrame = root.findViewById(R.id.mtrl_calendar_day_selector_frame);

        // Must run after the frames and arrows are found and after the month adapter is set,
        // because the DAY branch changes their visibility and ends in setCurrentMonth, which reads
        // the adapter.
        setSelector(CalendarSelector.DAY);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // During a backward drag (dx < 0) the page entering view is the first visible one;
                // otherwise it is the last visible one, so the title follows the incoming month.
                int firstVisibleItem =
                        dx < 0 ? getLayoutManager().findFirstVisibleItemPosition()
                                : getLayoutManager().findLastVisibleItemPosition();
                // Writing `current` on every scroll callback keeps getCurrentMonth in line with a
                // drag in progress, not only with snapped pages.
                current = monthsPagerAdapter.getPageMonth(firstVisibleItem);
                monthDropSelect.setText(monthsPagerAdapter.getPageTitle(firstVisibleItem));
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
                // Announcing only at idle gives one spoken month per move instead of one per
                // frame, and it is also the only place the arrow-tap lock is released.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.announceForAccessibility(monthDropSelect.getText());
                    isScrolling = false;
                }
            }
        });

        monthDropSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibleSelectorWithAnimator(monthDropSelect);
            }
        });
        monthNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a page move started by an earlier tap has not settled.
                if (isScrolling) {
                    return;
                }
                isScrolling = true;
                // Targets the page after the first visible one; the item-count check stops it at
                // the last month.
                int position = getLayoutManager().findFirstVisibleItemPosition() + 1;
                if (position < recyclerView.getAdapter().getItemCount()) {
                    // The previous selection highlight is cleared and the target page is rebound
                    // before the move begins.
                    monthsPagerAdapter.clearPreviouslySelectedDates(true);
                    monthsPagerAdapter.notifyItemChanged(position);
                    setCurrentMonthWithAnimator(monthsPagerAdapter.getPageMonth(position));
                }
            }
        });
        monthPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScrolling) {
                    return;
                }
                isScrolling = true;
                // Targets the page before the last visible one; with a snapped pager, first and
                // last visible are normally the same page, so this is the previous month. It stops
                // at position 0.
                int position = getLayoutManager().findLastVisibleItemPosition() - 1;
                if (position >= 0) {
                    monthsPagerAdapter.clearPreviouslySelectedDates(true);
                    monthsPagerAdapter.notifyItemChanged(position);
                    setCurrentMonthWithAnimator(monthsPagerAdapter.getPageMonth(position));
                }
            }
        });
    }

    /**
     * 默认选中日期
     */
    private Month createDefaultOpenAt() {
        // Picks the month to open at, in this order: the month of the first selected day if it
        // lies inside the constraints, then today's month if it does, and otherwise the
        // constraints' start month.
        if (!dateSelector.getSelectedDays().isEmpty()) {
            Month selectedMonth =
                    Month.create(dateSelector.getSelectedDays().iterator().next());
            if (monthInValidRange(selectedMonth, calendarConstraints)) {
                return selectedMonth;
            }
        }
        // This local shadows the `current` field; the field is not read or changed here.
        Month current = Month.current();
        return monthInValidRange(current, calendarConstraints) ? current
                : calendarConstraints.getStart();
    }

    /**
     * Builds a decoration for the year grid that paints calendarStyle.rangeFill behind the years
     * covered by each complete selected range.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            // Allocated once per decoration and reused on every draw, so onDraw creates no new
            // Calendar objects per frame.
            private final Calendar startItem = UtcDates.getUtcCalendar();
            private final Calendar endItem = UtcDates.getUtcCalendar();

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Draws only when the list uses the year adapter with a grid layout; any other
                // setup is left undecorated.
                if (!(parent.getAdapter() instanceof VYearGridAdapter)
                        || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                    return;
                }

                VYearGridAdapter adapter = (VYearGridAdapter) parent.getAdapter();
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

                for (androidx.core.util.Pair<Long, Long> item : dateSelector.getSelectedRanges()) {
                    // Ranges missing either end are skipped.
                    if (item.first == null || item.second == null) {
                        continue;
                    }

                    startItem.setTimeInMillis(item.first);
                    endItem.setTimeInMillis(item.second);

                    // Each end's year is turned into an adapter position, and a position's row is
                    // position / spanCount. For example, with 3 columns, positions 4 and 7 lie in
                    // rows 1 and 2.
                    int firstPosition = adapter.getPositionForYear(startItem.get(Calendar.YEAR));
                    int lastPosition = adapter.getPositionForYear(endItem.get(Calendar.YEAR));

                    // These are null when the end cells are scrolled off screen; the bounds below
                    // then fall back to the row edges.
                    View firstView = layoutManager.findViewByPosition(firstPosition);
                    View lastView = layoutManager.findViewByPosition(lastPosition);

                    int firstRow = firstPosition / layoutManager.getSpanCount();
                    int lastRow = lastPosition / layoutManager.getSpanCount();

                    for (int row = firstRow; row <= lastRow; ++row) {
                        // The leftmost cell of each row gives its vertical bounds, shrunk by the
                        // year style's top and bottom insets. A row whose leftmost cell isn't laid
                        // out is skipped.
                        View first = layoutManager.findViewByPosition(
                                layoutManager.getSpanCount() * row);

                        if (first != null) {
                            int top = first.getTop() + calendarStyle.year.getTopInset();
                            int bottom = first.getBottom() - calendarStyle.year.getBottomInset();

                            // On the first row the fill starts at the centre of the start cell,
                            // and on later rows it starts at x = 0. In the example above, row 1
                            // runs from the centre of position 4 to the full width, and row 2 runs
                            // from 0 to the centre of position 7.
                            int left = row == firstRow && firstView != null
                                    ? firstView.getLeft() + firstView.getWidth() / 2
                                    : 0;

                            float right = row == lastRow && lastView != null
                                    ? lastView.getLeft() + lastView.getWidth() / 2
                                    : parent.getWidth();
                            c.drawRect(left, top, right, bottom, calendarStyle.rangeFill);
                        }
                    }
                }
            }
        };
    }

    /**
     * 设置跟随系统颜色
     */
    private void followSystemColors() {
        // Applies system-driven colors to the drop button and arrows through VThemeIconUtils
        // callbacks. It relies on monthDropSelect, monthPrev and monthNext having been found,
        // because every callback that paints goes through setColors.
        VThemeIconUtils.applySystemColors(mContext, true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                // Day-mode dynamic colors: one system color for the button text and arrow, one for
                // the prev/next arrows.
                int textColor =
                        VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_SCHEME,
                                VThemeIconUtils.DAY_TEXT_COLOR);
                int arrowColor =
                        VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_SCHEME,
                                VThemeIconUtils.DAY_ARROW_COLOR);
                setColors(textColor, arrowColor);
            }

            @Override
            public void setMyDynamicColorNightMode() {
                // Night-mode counterpart, using the night color entries.
                int textColor =
                        VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_SCHEME,
                                VThemeIconUtils.NIGHT_TEXT_COLOR);
                int arrowColor =
                        VThemeIconUtils.getSystemColor(mContext, VThemeIconUtils.SYSTEM_COLOR_SCHEME,
                                VThemeIconUtils.NIGHT_ARROW_COLOR);
                setColors(textColor, arrowColor);
            }

            @Override
            public void setSystemColorRom13AndLess(float f13) {

            }

            @Override
            public void setSystemColorByDayModeRom14(int[] systemColorByDayMode) {

            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColorByNightMode) {

            }

            @Override
            public void setViewDefaultColor() {
                setColors(mContext.getResources().getColor(
                        R.color.torviria_vdatepicker_monthDropSelect_text_color_vos6_0),
                        mContext.getResources().getColor(
                                R.color.torviria_vdatepicker_arrow_color_vos6_0));
            }
        });
    }

    /**
     * Height of one day cell in pixels, read from resources with the theme of the given context.
     */
    public static int getDayHeight(@NonNull Context context) {
        return context.getResources()
                .getDimensionPixelSize(
                        R.dimen.torviria_vdatepicker_mtrl_calendar_day_height_vos6_0);
    }

    /**
     * Computes the tallest content the picker can need, used as its minimum height. It adds the
     * navigation bar and its paddings, the weekday header, MAXIMUM_WEEKS day rows with a vertical
     * gap between each pair of rows, and the bottom padding. For example, 6 rows of 40px with 2px
     * gaps give 6*40 + 5*2 = 250px for the month area.
     */
    private static int getDialogPickerHeight(@NonNull Context context) {
        Resources resources = context.getResources();
        // Calculates the content height of the dialog.
        int navigationHeight =
                resources.getDimensionPixelSize(
                        R.dimen.torviria_vdatepicker_mtrl_calendar_navigation_height_vos6_0)
                        + resources.getDimensionPixelOffset(
                                R.dimen.torviria_vdatepicker_mtrl_calendar_navigation_top_padding_vos6_0)
                        + resources.getDimensionPixelOffset(
                                R.dimen.torviria_vdatepicker_mtrl_calendar_navigation_bottom_padding_vos6_0);
        int daysOfWeekHeight =
                resources.getDimensionPixelSize(
                        R.dimen.torviria_vdatepicker_mtrl_calendar_days_of_week_height_vos6_0);
        int monthHeight =
                MonthAdapter.MAXIMUM_WEEKS
                        * resources.getDimensionPixelSize(
                                R.dimen.torviria_vdatepicker_mtrl_calendar_day_height_vos6_0)
                        + (MonthAdapter.MAXIMUM_WEEKS - 1)
                                * resources.getDimensionPixelOffset(
                                        R.dimen.mtrl_calendar_month_vertical_padding);
        int bottomPadding =
                resources.getDimensionPixelOffset(
                        R.dimen.torviria_vdatepicker_mtrl_calendar_bottom_padding_vos6_0);

        return navigationHeight + daysOfWeekHeight + monthHeight + bottomPadding;
    }

    private void initLayoutView(final Context context) {
        // The selector and constraints must exist before createDefaultOpenAt runs, since it reads
        // both; a fresh selector is empty, so the open month comes from today's date or the start
        // of the constraints.
        dateSelector = new SingleDateSelector();
        calendarConstraints = (new CalendarConstraints.Builder()).build();
        if (calendarConstraints.getOpenAt() == null) {
            calendarConstraints.setOpenAt(createDefaultOpenAt());
        }
        current = calendarConstraints.getOpenAt();
        mContext = context;
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The themed context drives both CalendarStyle and the cloned inflater, so styles and
        // inflated views resolve against the same theme.
        ContextThemeWrapper themedContext =
                new ContextThemeWrapper(getContext(), themeResId);
        calendarStyle = new CalendarStyle(themedContext);
        LayoutInflater themedLayoutInflater = layoutInflater.cloneInContext(themedContext);
        // Only the start month's daysInWeek is used here, to set the number of weekday columns.
        Month month = calendarConstraints.getStart();
        View rootView =
                themedLayoutInflater.inflate(
                        R.layout.torviria_vdatepicker_mtrl_calendar_horizontal_vos6_0, this, true);
        // Reserving the tallest month's height keeps the widget from changing size when pages with
        // fewer weeks are shown.
        rootView.setMinimumHeight(getDialogPickerHeight(context));

        GridView weekdaysGrid = rootView.findViewById(R.id.mtrl_calendar_days_of_week);
        // Removes collection semantics from the weekday header's accessibility node.
        ViewCompat.setAccessibilityDelegate(weekdaysGrid, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(
                    View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
            }
        });
        // A positive first day of week is passed to the adapter; zero or less leaves the adapter's
        // default.
        int firstDayOfWeek = calendarConstraints.getFirstDayOfWeek();
        weekdaysGrid.setAdapter(
                firstDayOfWeek > 0 ? new DaysOfWeekAdapter(firstDayOfWeek)
                        : new DaysOfWeekAdapter());
        weekdaysGrid.setNumColumns(month.daysInWeek);
        // The weekday header is a label row only, so it is disabled.
        weekdaysGrid.setEnabled(false);
        recyclerView = rootView.findViewById(R.id.mtrl_calendar_months);
        // getLayoutManager casts this to LinearLayoutManager, and the arrow handlers and
        // setCurrentMonthWithAnimator rely on that cast.
        RecyclerView.LayoutManager layoutManager =
                new SmoothCalendarLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {};
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setTag(MONTHS_VIEW_GROUP_TAG);
        VMonthsPagerAdapter monthsPagerAdapter =
                new VMonthsPagerAdapter(themedContext, dateSelector,
                        calendarConstraints, dayViewDecorator,
                        new OnDayClickListener() {
                            // Days that fail the constraints' validator are ignored: no selection
                            // change and no listener call. Valid days are selected first, so the
                            // listener receives the new selection.
                            @Override
                            public void onDayClick(long day) {
                                if (calendarConstraints.getDateValidator()
                                        .isValid(day)) {
                                    dateSelector.select(day);
                                    if (onSelectionChangedListener != null) {
                                        onSelectionChangedListener.onSelectionChanged(
                                                dateSelector.getSelection());
                                    }
                                    // The day of month is computed from the current month and the
                                    // selection only for the debug log.
                                    int currentDay =
                                            getCurrentMonth().getDayOfMonth(getDateSelector().getSelection());
                                    VLog.d(TAG,
                                            "VMonthsPagerAdapter: onSelectionChanged-> currentYear="
                                                    + getCurrentMonth().year
                                                    + " currentMonth="
                                                    + getCurrentMonth().month
                                                    + " currentDay=" + currentDay);
                                }
                            }
                        });
        recyclerView.setAdapter(monthsPagerAdapter);

        int yearSpan =
                themedContext.getResources()
                        .getInteger(R.integer.mtrl_calendar_year_selector_span);
        // This id is also the one looked up as yearFrame in addActionsToMonthNavigation, so the
        // alpha and translation animations on yearFrame act on this grid.
        yearSelector = rootView.findViewById(R.id.mtrl_calendar_year_selector_frame);
        // Year setup is skipped if the layout lacks this view.
        if (yearSelector != null) {
            yearSelector.setHasFixedSize(true);
            yearSelector.setLayoutManager(
                    new GridLayoutManager(themedContext, yearSpan, RecyclerView.VERTICAL,
                            false));
            yearSelector.setAdapter(new VYearGridAdapter(this, yearSelector));
            yearSelector.addItemDecoration(createItemDecoration());
            // Asks the parent not to intercept each touch gesture that reaches the grid, so an
            // enclosing scroll container leaves grid scrolling alone. Returning false lets the
            // grid handle the touch normally.
            yearSelector.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(
                        @NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
        // Navigation, the scroll listener and the initial DAY selector are wired only when the
        // toggle is in the layout.
        if (rootView.findViewById(R.id.month_navigation_fragment_toggle) != null) {
            addActionsToMonthNavigation(rootView, monthsPagerAdapter);
        }
        (new PagerSnapHelper()).attachToRecyclerView(recyclerView);
        // Jumps without animation to the opening month.
        recyclerView.scrollToPosition(monthsPagerAdapter.getPosition(current));
        setUpForAccessibility();
        VLog.d(TAG, "vdatepicker_ex_4.2.0.4");
    }

    /**
     * Inclusive at both ends: the start and end months themselves count as in range.
     */
    private static boolean monthInValidRange(@NonNull Month month,
            @NonNull CalendarConstraints calendarConstraints) {
        return month.compareTo(calendarConstraints.getStart()) >= 0
                && month.compareTo(calendarConstraints.getEnd()) <= 0;
    }

    /**
     * Posting delays the smooth scroll to a later main-thread turn, after any scrollToPosition
     * issued just before it.
     */
    private void postSmoothRecyclerViewScroll(final int position) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Sets the drop button's text and arrow color, then loads fresh prev/next arrow drawables and
     * tints them with TintUtils using the arrow color under the keys shown. The button images are
     * replaced on every call.
     */
    private void setColors(int textColor, int arrowColor) {
        monthDropSelect.setTextAndArrowColor(textColor);

        Drawable arrowPrevious =
                mContext.getResources()
                        .getDrawable(R.drawable.torviria_vdatepicker_arrow_previous_vos6_0);
        HashMap arrowPreviousMaps = new HashMap<>();
        arrowPreviousMaps.put("ARROWPREVIOUS_VOS6_0", arrowColor);
        arrowPrevious = TintUtils.tint(arrowPrevious, arrowPreviousMaps);
        monthPrev.setImageDrawable(arrowPrevious);

        Drawable arrowNext =
                mContext.getResources()
                        .getDrawable(R.drawable.torviria_vdatepicker_arrow_next_vos6_0);
        HashMap arrowNextMaps = new HashMap<>();
        arrowNextMaps.put("ARROWNEXT_VOS6_0", arrowColor);
        arrowNext = TintUtils.tint(arrowNext, arrowNextMaps);
        monthNext.setImageDrawable(arrowNext);
    }

    private void setUpForAccessibility() {
        ViewCompat.setAccessibilityDelegate(recyclerView, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(
                    View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The month list's node is reported as not scrollable, so page changes happen
                // through the arrow buttons.
                info.setScrollable(false);
            }
        });
    }

    /**
     * Add an OnSelectionChangedListener
     *
     * @param onSelectionChangedListener listener to notify on selection changes
     */
    public void addOnSelectionChangedListener(
            OnSelectionChangedListener<Long> onSelectionChangedListener) {
        // Keeps a single listener: each call replaces the previous one, and null stops
        // notifications.
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    /**
     * Get CalendarConstraints
     *
     * @return CalendarConstraints
     */
    @NonNull
    public CalendarConstraints getCalendarConstraints() {
        return calendarConstraints;
    }

    @NonNull
    public CalendarStyle getCalendarStyle() {
        return calendarStyle;
    }

    /**
     * Get current month
     * 
     * @return Month
     */
    @NonNull
    public Month getCurrentMonth() {
        // Can change during a drag, because the scroll listener rewrites it on every frame.
        return current;
    }

    /**
     * Get DateSelector
     * 
     * @return DateSelector
     */
    @NonNull
    public DateSelector<Long> getDateSelector() {
        return dateSelector;
    }

    public LinearLayoutManager getLayoutManager() {
        // The cast holds for the layout manager installed in initLayoutView.
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }


    /**
     * Get the month drop select button
     * 
     * @return VDropButton
     */
    public VDropButton getMonthDropSelect() {
        return monthDropSelect;
    }

    /**
     * Init VDatePicker's current date
     * 
     * @param year year
     * @param month month
     * @param day day
     */
    public void init(int year, int month, int day) {
        // Calendar.set(year, month, day) uses a zero-based month (0 is January) and keeps the
        // hour, minute and second of the moment the instance was created, in the default time
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        selection = calendar.getTime().getTime();
        // The selection is stored before the open month is recomputed, because createDefaultOpenAt
        // prefers the selected day's month when it lies inside the constraints.
        dateSelector.setSelection(selection);
        calendarConstraints.setOpenAt(createDefaultOpenAt());
        current = calendarConstraints.getOpenAt();
        // setCurrentMonth already scrolls to this month; the adapter lookup below repeats the
        // scroll to the same position.
        setCurrentMonth(current);
        VMonthsPagerAdapter monthsPagerAdapter =
                (VMonthsPagerAdapter) recyclerView.getAdapter();
        int monthPosition = monthsPagerAdapter.getPosition(current);
        recyclerView.scrollToPosition(monthPosition);
        ((VYearGridAdapter) yearSelector.getAdapter()).updateSelectedYear(year);
    }

    /**
     * Modify the selected date
     *
     * @param day selected day in milliseconds
     */
    public void modifyDay(Long day) {
        // Follows the same path as a tap on a day: invalid days are ignored, and valid ones are
        // selected and then reported to the listener.
        if (calendarConstraints.getDateValidator().isValid(day)) {
            dateSelector.select(day);
            if (onSelectionChangedListener != null) {
                onSelectionChangedListener.onSelectionChanged(
                        dateSelector.getSelection());
            }
            int currentDay = getCurrentMonth().getDayOfMonth(getDateSelector().getSelection());
            VLog.d(TAG,
                    "VYearGridAdapter: onSelectionChanged-> currentYear="
                            + getCurrentMonth().year
                            + " currentMonth="
                            + getCurrentMonth().month
                            + " currentDay=" + currentDay);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colors are re-applied after a configuration change, such as a switch into or out of
        // night mode.
        followSystemColors();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Colors are also refreshed whenever this view's visibility or an ancestor's changes.
        followSystemColors();
    }

    /**
     * Set current month
     * 
     * @param current Month
     */
    public void setCurrentMonth(Month current) {
        // Jumps to the month without animation; `current` is replaced before the scroll, and the
        // old value is read first only to get its position.
        VMonthsPagerAdapter adapter =
                (VMonthsPagerAdapter) recyclerView.getAdapter();
        int monthPosition = adapter.getPosition(current);
        int prevMonthPosition = adapter.getPosition(this.current);
        int monthScroll = (int) Math.abs(monthPosition - prevMonthPosition);
        this.current = current;
        recyclerView.scrollToPosition(monthPosition);
    }

    /**
     * Set current month with animator
     *
     * @param current Month
     */
    public void setCurrentMonthWithAnimator(Month current) {
        // Moves to a month with animation. If the target is more than SMOOTH_SCROLL_MAX pages
        // away, it jumps to 3 pages short of it in the direction of travel and smooth-scrolls the
        // rest. For example, going from position 10 to 20 jumps to 17 and animates 17 to 20, and
        // going from 20 to 10 jumps to 13 and animates to 10.
        VMonthsPagerAdapter adapter = (VMonthsPagerAdapter) recyclerView.getAdapter();
        final int monthPosition = adapter.getPosition(current);
        final int prevMonthPosition = adapter.getPosition(this.current);
        boolean scrollMoreThanThree = Math.abs(monthPosition - prevMonthPosition) > SMOOTH_SCROLL_MAX;
        boolean scrollForward = monthPosition > prevMonthPosition;
        this.current = current;
        if (scrollMoreThanThree && scrollForward) {
            recyclerView.scrollToPosition(monthPosition - SMOOTH_SCROLL_MAX);
            postSmoothRecyclerViewScroll(monthPosition);
            return;
        }
        if (scrollMoreThanThree) {
            recyclerView.scrollToPosition(monthPosition + SMOOTH_SCROLL_MAX);
            postSmoothRecyclerViewScroll(monthPosition);
            return;
        }

        // Within 3 pages, it scrolls by one measured page width toward the target, with a custom
        // curve over 350 ms.
        LinearLayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && recyclerView.getAdapter() != null) {
            final View firstView =
                    layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            if (firstView != null) {
                int viewWidth = firstView.getWidth();
                recyclerView.smoothScrollBy(
                        scrollForward ? viewWidth : -viewWidth, 0,
                        androidx.core.view.animation.PathInterpolatorCompat.create(0.28f, 0.4f, 0.2f, 1f), 350);
            } else {
                // When no page view can be measured, it falls back to a posted smooth scroll to
                // the target position.
                postSmoothRecyclerViewScroll(monthPosition);
            }
        } else {
            postSmoothRecyclerViewScroll(monthPosition);
        }
    }

    /**
     * Set selector
     *
     * @param selector CalendarSelector
     */
    public void setSelector(CalendarSelector selector) {
        // YEAR scrolls the grid to the current year, shows the year frame and hides the day frame
        // and both arrows. DAY reverses this and re-scrolls the month list to `current`. The YEAR
        // branch needs the year grid to exist.
        calendarSelector = selector;
        if (selector == CalendarSelector.YEAR) {
            yearSelector.getLayoutManager().scrollToPosition(
                    ((VYearGridAdapter) yearSelector.getAdapter())
                            .getPositionForYear(current.year));
            yearFrame.setVisibility(View.VISIBLE);
            dayFrame.setVisibility(View.GONE);
            monthPrev.setVisibility(View.GONE);
            monthNext.setVisibility(View.GONE);
        } else if (selector == CalendarSelector.DAY) {
            yearFrame.setVisibility(View.GONE);
            dayFrame.setVisibility(View.VISIBLE);
            monthPrev.setVisibility(View.VISIBLE);
            monthNext.setVisibility(View.VISIBLE);
            setCurrentMonth(current);
        }
    }

    /**
     * Set selector with animator
     *
     * @param selector CalendarSelector
     */
    public void setSelectorWithAnimator(CalendarSelector selector, VDropButton monthDropSelect) {
        // Any of these five animators still running makes the call a no-op; the arrow rotation
        // animator is not checked.
        if (yearFrameAlphaAnimator != null && yearFrameAlphaAnimator.isRunning()) {
            return;
        }
        if (dayFrameAlphaAnimator != null && dayFrameAlphaAnimator.isRunning()) {
            return;
        }
        if (monthPrevAlphaAnimator != null && monthPrevAlphaAnimator.isRunning()) {
            return;
        }
        if (monthNextAlphaAnimator != null && monthNextAlphaAnimator.isRunning()) {
            return;
        }
        if (yearFramePosAnimator != null && yearFramePosAnimator.isRunning()) {
            return;
        }
        calendarSelector = selector;
        if (selector == CalendarSelector.YEAR) {
            yearSelector.getLayoutManager().scrollToPosition(
                    ((VYearGridAdapter) yearSelector.getAdapter())
                            .getPositionForYear(current.year));
            // To open the years, the year frame and the day frame/arrows cross-fade over 200 ms,
            // while the year frame slides down from -distance to 0 over 350 ms and the drop arrow
            // rotates, all together.
            yearFrameAlphaAnimator = ObjectAnimator.ofFloat(yearFrame, "alpha", 0f, 1f);
            yearFrameAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            yearFrameAlphaAnimator.setDuration(200);
            dayFrameAlphaAnimator = ObjectAnimator.ofFloat(dayFrame, "alpha", 1f, 0f);
            dayFrameAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            dayFrameAlphaAnimator.setDuration(200);
            monthPrevAlphaAnimator = ObjectAnimator.ofFloat(monthPrev, "alpha", 1f, 0f);
            monthPrevAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            monthPrevAlphaAnimator.setDuration(200);
            monthNextAlphaAnimator = ObjectAnimator.ofFloat(monthNext, "alpha", 1f, 0f);
            monthNextAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            monthNextAlphaAnimator.setDuration(200);
            final float posYearFrame = getContext().getResources().getDimensionPixelOffset(R.dimen.torviria_vtimepicker_yearFrame_distance_vos6_0);
            yearFramePosAnimator = ObjectAnimator.ofFloat(yearFrame, "translationY", -posYearFrame, 0f);
            yearFramePosAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.25f, 0.45f, 0.3f, 1f));
            yearFramePosAnimator.setDuration(350);
            dropSelectRotationAnimator = monthDropSelect.animateArrow(true);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    yearFrameAlphaAnimator,
                    dayFrameAlphaAnimator,
                    monthPrevAlphaAnimator,
                    monthNextAlphaAnimator,
                    yearFramePosAnimator,
                    dropSelectRotationAnimator
            );
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Making the year frame visible at alpha 0 when the set starts lets it fade in
                    // instead of appearing for a frame at full opacity.
                    yearFrame.setVisibility(View.VISIBLE);
                    yearFrame.setAlpha(0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden views are set to GONE only after the fade, so they fade out first and
                    // then give up layout space and touches.
                    dayFrame.setVisibility(View.GONE);
                    monthPrev.setVisibility(View.GONE);
                    monthNext.setVisibility(View.GONE);
                    yearFrame.setVisibility(View.VISIBLE);
                    yearFrame.setAlpha(1f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } else if (selector == CalendarSelector.DAY) {
            // The reverse transition: the year frame fades out and slides up to -distance while
            // the day frame and arrows fade in.
            AnimatorSet animatorSet = new AnimatorSet();
            yearFrameAlphaAnimator = ObjectAnimator.ofFloat(yearFrame, "alpha", 1f, 0f);
            yearFrameAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            yearFrameAlphaAnimator.setDuration(200);
            dayFrameAlphaAnimator = ObjectAnimator.ofFloat(dayFrame, "alpha", 0f, 1f);
            dayFrameAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            dayFrameAlphaAnimator.setDuration(200);
            monthPrevAlphaAnimator = ObjectAnimator.ofFloat(monthPrev, "alpha", 0f, 1f);
            monthPrevAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            monthPrevAlphaAnimator.setDuration(200);
            monthNextAlphaAnimator = ObjectAnimator.ofFloat(monthNext, "alpha", 0f, 1f);
            monthNextAlphaAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.22f, 0.25f, 1f));
            monthNextAlphaAnimator.setDuration(200);
            final float posYearFrame = getContext().getResources().getDimensionPixelOffset(R.dimen.torviria_vtimepicker_yearFrame_distance_vos6_0);
            yearFramePosAnimator = ObjectAnimator.ofFloat(yearFrame, "translationY", 0f, -posYearFrame);
            yearFramePosAnimator.setInterpolator(androidx.core.view.animation.PathInterpolatorCompat.create(0.25f, 0.45f, 0.3f, 1f));
            yearFramePosAnimator.setDuration(350);
            dropSelectRotationAnimator = monthDropSelect.animateArrow(false);
            animatorSet.playTogether(
                    yearFrameAlphaAnimator,
                    dayFrameAlphaAnimator,
                    monthPrevAlphaAnimator,
                    monthNextAlphaAnimator,
                    yearFramePosAnimator,
                    dropSelectRotationAnimator
            );
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The day frame and arrows are made visible at alpha 0 before fading in, since
                    // they were GONE while the year view was shown.
                    dayFrame.setVisibility(View.VISIBLE);
                    dayFrame.setAlpha(0f);
                    monthPrev.setVisibility(View.VISIBLE);
                    monthNext.setVisibility(View.VISIBLE);
                    monthPrev.setAlpha(0f);
                    monthNext.setAlpha(0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the year frame is removed from layout and everything on the day
                    // side is restored to full opacity.
                    yearFrame.setVisibility(View.GONE);
                    dayFrame.setVisibility(View.VISIBLE);
                    dayFrame.setAlpha(1f);
                    monthPrev.setVisibility(View.VISIBLE);
                    monthNext.setVisibility(View.VISIBLE);
                    monthPrev.setAlpha(1f);
                    monthNext.setAlpha(1f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }
    }

    /**
     * Toggle visible selector
     */
    public void toggleVisibleSelector() {
        // Flips between the two views without animation; nothing happens while no selector has
        // been set.
        if (calendarSelector == CalendarSelector.YEAR) {
            setSelector(CalendarSelector.DAY);
        } else if (calendarSelector == CalendarSelector.DAY) {
            setSelector(CalendarSelector.YEAR);
        }
    }

    /**
     * Toggle visible selector with animator
     */
    public void toggleVisibleSelectorWithAnimator(VDropButton monthDropSelect) {
        // Animated counterpart; calls arriving while a transition is running are dropped by
        // setSelectorWithAnimator.
        if (calendarSelector == CalendarSelector.YEAR) {
            setSelectorWithAnimator(CalendarSelector.DAY, monthDropSelect);
        } else if (calendarSelector == CalendarSelector.DAY) {
            setSelectorWithAnimator(CalendarSelector.YEAR, monthDropSelect);
        }
    }

    /**
     * Listener for clicks on a day
     */
    public interface OnDayClickListener {
        /**
         * Receives the tapped day as a millisecond value.
         */
        void onDayClick(long selection);
    }

    /**
     * The two views the picker can show: the month pages or the year grid.
     */
    public enum CalendarSelector {
        DAY, YEAR
    }
}
