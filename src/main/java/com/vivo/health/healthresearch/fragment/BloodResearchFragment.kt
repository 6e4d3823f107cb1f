/*
 * Shows a blood-pressure research screen with the latest reading's systolic and diastolic risk
 * levels, a three-page chart pager for day, week and month views, the calibration status with
 * reminder dialogs, and an overflow menu for data upload, the all-day switch and quitting. Data
 * comes from activity-scoped view models through LiveData observers: a new latest reading moves
 * the chart to its time, navigateToChartTime either reuses the cached grouped data or asks
 * queryChartRange to load a new range, and the loaded result comes back through pressureListData
 * into updateChartData. The selected time, the loaded range bounds, the current period and the
 * cached data are fields that these methods share, so they must stay consistent. Views are looked
 * up in initViews and are nullable, so every observer and handler reaches them through safe calls.
 */
package com.vivo.health.healthresearch.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import chart.data.BloodChartData
import adapter.ChartPagerAdapter
import adapter.ResearchBannerAdapter
import bean.BloodPressureData
import app.bp.weektrend.BloodPressureDailyFragment
import app.bp.weektrend.WeekRiskFragment
import app.health.model.HealthRange
import com.torviria.widget.button.VButton
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.torviria.widget.dialog.VDialog
import com.torviria.widget.dialog.VDialogBuilder
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.popup.VDropDownListItem
import com.torviria.widget.popup.VListPopupWindow
import com.torviria.widget.smartrefresh.VSmartRefreshLayout
import com.torviria.widget.smartrefresh.api.RefreshLayout
import com.torviria.widget.timepicker.VDatePicker2
import com.torviria.widget.timepicker.VDatePickerDialog
import com.torviria.widget.blank.VBlankView
import com.torviria.widget.vicontextview.VIconTextView
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.JoinStatus
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PerformanceLevel
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.SwitchState
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.activity.BloodPressureAssessmentActivity
import com.vivo.health.healthresearch.activity.BloodPressureCalibrationActivity
import com.vivo.health.healthresearch.activity.DataReportingActivity
import com.vivo.health.healthresearch.activity.WebViewActivity
import com.vivo.health.healthresearch.viewmodel.BloodResearchViewModel
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.util.FastUtil
import com.vivo.health.healthresearch.util.IntCallback
import com.vivo.health.healthresearch.util.StatsGrouper
import com.vivo.health.healthresearch.util.ViewPeriodUtils
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.toMillis
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.RiskLevelSelector
import com.vivo.health.healthresearch.view.SubtitleItemView
import com.youth.banner.Banner
import kotlinx.coroutines.launch
import profile.ProfileRepository
import health.research.SettingsModel
import java.time.LocalDate
import java.util.Calendar

/**
 * The three chart pages are built with this fragment as their IntCallback, and onResult turns the
 * direction it receives into a move to another period. One onClick serves every clickable view and
 * tells them apart by identity.
 */
class BloodResearchFragment : BaseFragment(), View.OnClickListener, IntCallback {
    private var viewPager: ViewPager2? = null

    /**
     * Start, in milliseconds, of the range last requested from the view model. Together with
     * queryEndTime it bounds the data cached in lastChartData.
     */
    private var queryStartTime: Long = 0

    /**
     * Local-midnight time the visible chart is positioned on. While it is zero,
     * navigateToChartTime always treats the data as not loaded and reloads.
     */
    private var selectedTimeMillis: Long = 0

    private var queryEndTime: Long = 0

    /**
     * Grouped result of the last load. It is re-rendered without a new query when navigation stays
     * inside the loaded range for the same period.
     */
    private var lastChartData: StatsGrouper? = null

    /**
     * Set from basicFieldData, where any nonzero status counts as on. It seeds the switch in the
     * all-day dialog.
     */
    private var isAllDayMeasure: Boolean = false

    /**
     * Calibration time in milliseconds. A value of zero or less means no calibration is known,
     * which sends updateCalibrationStatus into its daily-reminder branch.
     */
    private var lastCalibrationTime: Long = 0

    /**
     * Page order must match ViewPeriod ordinals (daily 0, weekly 1, monthly 2). The pager
     * position, the viewType.ordinal lookups and the casts in updateChartData all depend on it.
     */
    private val chartFragments: List<BaseResearchFragment<*>> = mutableListOf(
        BloodPressureDailyFragment(this),
        WeekRiskFragment(ViewPeriod.WEEKLY_VIEW, this),
        WeekRiskFragment(ViewPeriod.MONTHLY_VIEW, this),
    )

    /**
     * Period whose range is currently loaded. Only a reload in navigateToChartTime changes it.
     */
    private var viewType: ViewPeriod = ViewPeriod.DAILY_VIEW

    private var toolbar: CustomVToolBar? = null

    private var morePopup: VListPopupWindow? = null

    private var refreshLayout: VSmartRefreshLayout? = null

    /**
     * Time of the latest measurement, or the current time when there is none. Each page switch
     * jumps to this time in the new period.
     */
    private var createTime: Long = System.currentTimeMillis()

    private var measureTimeText: TextView? = null
    private var diastolicRiskText: TextView? = null
    private var systolicRiskText: TextView? = null
    private var diastolicRiskSelector: RiskLevelSelector? = null
    private var systolicRiskSelector: RiskLevelSelector? = null
    private var measureButton: VButton? = null
    private var statisticsLink: VIconTextView? = null
    private var calibrationButton: VButton? = null
    private var detailLink: TextView? = null
    private var statusText: TextView? = null
    private var riskAssessIcon: ImageView? = null
    private var calibrationIcon: ImageView? = null
    private var aboutLayout: RelativeLayout? = null
    private var blankView: VBlankView? = null
    private var chartContainer: ViewGroup? = null
    private var dateSelectText: VIconTextView? = null
    private var researchLink: VIconTextView? = null
    private var viewModeGroup: RadioGroup? = null

    /**
     * Both reminder dialogs are kept so that a second copy is not built while one is still
     * showing.
     */
    private var riskAlertDialog: VDialog? = null
    private var calibrationAlertDialog: VDialog? = null

    private var banner: Banner<SettingsModel.SettingItem, ResearchBannerAdapter>? = null

    private val bloodViewModel: BloodResearchViewModel by activityViewModels()

    private val userViewModel: ResearchSettingsViewModel by activityViewModels()

    private val researchCodeObserver: Observer<Int?> =
        Observer { code ->
            onResearchCodeChanged(code)
        }

    /**
     * Forwards the date picker's result to onDatePicked.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private val dateSetListener: VDatePickerDialog.OnDateSetListener =
        VDatePickerDialog.OnDateSetListener { picker, year, month, day ->
            onDatePicked(picker, year, month, day)
        }

    /**
     * When a page is selected, moves the chart to createTime in that page's period and brings the
     * radio group into line with the page. The research link is hidden only on the day page.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {

        @RequiresApi(Build.VERSION_CODES.O)
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            LogUtils.debug("BloodResearchFragment", "viewPager onPageSelected position: $position")
            navigateToChartTime(
                timeStamp = createTime,
                currentChartType = ViewPeriod.values()[position]
            )
            // The checked-change listener is detached while check() runs, so the programmatic
            // check does not call onViewModeChecked and set the pager again. It is reattached
            // afterwards.
            viewModeGroup?.let { group ->
                group.setOnCheckedChangeListener(null)
                when (position) {
                    0 -> {
                        group.check(R.id.rb_view_day)
                        researchLink?.visibility = View.GONE
                    }
                    1 -> {
                        group.check(R.id.rb_view_week)
                        researchLink?.visibility = View.VISIBLE
                    }
                    2 -> {
                        group.check(R.id.rb_view_month)
                        researchLink?.visibility = View.VISIBLE
                    }
                }
                group.setOnCheckedChangeListener(checkedChangeListener)
            }
        }
    }

    private val checkedChangeListener: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            onViewModeChecked(group, checkedId)
        }

    /**
     * Only the menu item with this id opens the popup, anchored to that item's view. Every item is
     * reported as handled.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        val view: View? = toolbar?.getMenuItemView(item.getItemId())
        if (item.getItemId() == 65521) {
            morePopup?.setAnchorView(view)
            morePopup?.show()
        }
        return true
    }

    private fun onNavigationClick(view: View?) {
        refreshData()
    }

    /**
     * If refreshing too fast, or if there is no helper, or if the blood state check fails, the
     * spinner stops at once. Otherwise the repository is cleared in the background and the spinner
     * ends after 1500 ms.
     */
    private fun onRefreshAction(layout: RefreshLayout) {
        val isFastRefresh: Boolean = FastUtil.isFastRefresh()
        if (isFastRefresh || helper == null || !helper!!.checkStateOk(MeasureType.BLOOD.ordinal)) {
            refreshLayout?.finishRefresh()
        } else {
            bloodViewModel.clearRepositoryInBackground()
            refreshLayout?.finishRefresh(1500)
        }
    }

    /**
     * Resizes the pager to fit the view of the page for the current period. It runs from a global
     * layout listener, so it runs on every layout pass.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun scrollToCurrentChart() {
        viewPager?.let { pager ->
            val view = chartFragments[this.viewType.ordinal].view
            AppUtil.updatePagerHeight(pager, view)
        }
    }

    /**
     * Maps the radio id to a page index, where any id other than week or month gives 0. Changing
     * currentItem fires pageChangeCallback, which does the navigation, so an unchanged position is
     * skipped.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun onViewModeChecked(group: RadioGroup, checkedId: Int) {
        var position = 0
        when (checkedId) {
            R.id.rb_view_month -> position = 2
            R.id.rb_view_week -> position = 1
        }
        if (position != viewType.ordinal) {
            viewPager?.currentItem = position
        }
    }

    /**
     * Times in the future are ignored entirely. When the period is unchanged, a time is already
     * selected and the new time lies within the loaded bounds, the reload decision is whatever
     * ViewPeriodUtils.isWithinWindow returns. In every other case it reloads, for example after
     * switching from the week page to the month page.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun navigateToChartTime(
        timeStamp: Long,
        currentChartType: ViewPeriod
    ) {
        val currentTimeMillis: Long = System.currentTimeMillis()
        if (timeStamp > currentTimeMillis) {
            return
        }
        // reload unless the time stays inside the range already loaded for the same view
        val asynNeedLoad: Boolean =
            if (currentChartType == viewType && selectedTimeMillis != 0L
                && timeStamp >= queryStartTime && timeStamp <= queryEndTime
            ) {
                ViewPeriodUtils.isWithinWindow(viewType, timeStamp, queryStartTime, queryEndTime)
            } else {
                true
            }
        // viewType must be updated before queryChartRange, because that method computes the range
        // from it. The other branch only moves the selection and re-renders the cached data.
        if (asynNeedLoad) {
            viewType = currentChartType
            queryChartRange(timeStamp)
        } else {
            selectedTimeMillis = timeStamp
            updateChartData(lastChartData)
            LogUtils.debug(
                "BloodResearchFragment",
                ("assetIFNeedLoad is false selectTimeStamp: "
                        + DateUtils2.formatDate(
                    selectedTimeMillis,
                    "yyyy年MM月dd日"
                ))
            )
        }
        // The title is refreshed on both paths, because the selected time may have changed either
        // way.
        updateDateTitle()
    }

    /**
     * Floors the time to local midnight, so that 14:35 becomes 00:00:00.000 of the same day. It
     * then stores the period range for viewType, resets the grouper for that period and requests
     * the data. The result arrives later through pressureListData.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun queryChartRange(timeStamp: Long) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeStamp)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        selectedTimeMillis = calendar.getTimeInMillis()
        val timeRange: Pair<Long, Long> =
            ViewPeriodUtils.getPeriodRange(viewType, selectedTimeMillis)
        StatsGrouper.reset(viewType)
        queryStartTime = timeRange.first
        queryEndTime = timeRange.second
        LogUtils.debug(
            "BloodResearchFragment", ("loadNewDate queryStartTimeStamp: "
                    + DateUtils2.formatDate(
                queryStartTime,
                "yyyy年MM月dd日"
            ) + ", queryEndTimeStamp: "
                    + DateUtils2.formatDate(
                queryEndTime,
                "yyyy年MM月dd日"
            ) + ", viewPagerPosition: " + this.viewType.name)
        )
        // The view model takes seconds, so 1700000000000 ms is sent as 1700000000.
        bloodViewModel.loadPressureData(this.queryStartTime / 1000, queryEndTime / 1000)
    }

    /**
     * Systolic and diastolic values are classified separately. LOW, MID and HIGH set the matching
     * text, colour, background and selector pointer 1, 2 or 3. Any other level leaves that side's
     * previous display unchanged.
     */
    private fun showMeasurementResult(item: BloodPressureData) {
        val systolic = item.systolic
        val diastolic = item.diastolic
        measureTimeText?.setText(DateUtils2.formatDate(item.measureTime, "yyyy/MM/dd HH:mm"))
        systolicRiskText?.let { riskText ->
            val level = StatsGrouper.classifySystolic(systolic)
            when (level) {
                PerformanceLevel.LOW -> {
                    riskText.setText(getString(R.string.risk_level_low))
                    riskText.setTextColor(
                        requireContext().getColor(R.color.risk_level_low)
                    )
                    riskText.setBackgroundResource(R.drawable.bg_low)
                    systolicRiskSelector?.setSelectPointer(1)
                }
                PerformanceLevel.MID -> {
                    riskText.setText(getString(R.string.risk_level_mid))
                    riskText.setTextColor(
                        requireContext().getColor(R.color.risk_level_mid)
                    )
                    riskText.setBackgroundResource(R.drawable.bg_mid)
                    systolicRiskSelector?.setSelectPointer(2)
                }
                PerformanceLevel.HIGH -> {
                    riskText.setText(getString(R.string.risk_level_high))
                    riskText.setTextColor(
                        requireContext().getColor(R.color.risk_level_high)
                    )
                    riskText.setBackgroundResource(R.drawable.bg_high)
                    systolicRiskSelector?.setSelectPointer(3)
                }
                else -> {}
            }
        }
        diastolicRiskText?.let { riskText ->
            val level = StatsGrouper.classifyDiastolic(diastolic)
            when (level) {
                PerformanceLevel.LOW -> {
                    riskText.setText(getString(R.string.risk_level_low))
                    riskText.setTextColor(
                        requireContext().getColor(R.color.risk_level_low)
                    )
                    riskText.setBackgroundResource(R.drawable.bg_low)
                    diastolicRiskSelector?.setSelectPointer(1)
                }
                PerformanceLevel.MID -> {
                    riskText.setText(getString(R.string.risk_level_mid))
                    riskText.setTextColor(
                        requireContext().getColor(R.color.risk_level_mid)
                    )
                    riskText.setBackgroundResource(R.drawable.bg_mid)
                    diastolicRiskSelector?.setSelectPointer(2)
                }
                PerformanceLevel.HIGH -> {
                    riskText.setText(getString(R.string.risk_level_high))
                    riskText.setTextColor(
                        requireContext().getColor(R.color.risk_level_high)
                    )
                    riskText.setBackgroundResource(R.drawable.bg_high)
                    diastolicRiskSelector?.setSelectPointer(3)
                }
                else -> {}
            }
        }
    }

    /**
     * The day view shows month and day. The month view shows year and month. The week view shows
     * the Monday-to-Sunday span containing the selected day.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateDateTitle() {
        when (viewType) {
            ViewPeriod.DAILY_VIEW -> {
                dateSelectText?.setText(
                    DateUtils2.formatDate(
                        selectedTimeMillis,
                        "M月d日"
                    )
                )
            }
            ViewPeriod.WEEKLY_VIEW -> {
                val calendar: Calendar = Calendar.getInstance()
                //一周的第一天是周一
                calendar.setFirstDayOfWeek(Calendar.MONDAY)
                calendar.setTimeInMillis(selectedTimeMillis)
                // With Monday as the first day of the week, setting DAY_OF_WEEK moves within the
                // same week, so a Wednesday gives the Monday two days before it and the Sunday
                // four days after it.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val startTime: Long = calendar.getTimeInMillis()
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                val endTime: Long = calendar.getTimeInMillis()
                dateSelectText?.setText(
                    (DateUtils2.formatDate(startTime, "M月d日")
                            + "~" + DateUtils2.formatDate(
                        endTime,
                        "M月d日"
                    ))
                )
            }
            ViewPeriod.MONTHLY_VIEW -> {
                dateSelectText?.setText(
                    DateUtils2.formatDate(
                        selectedTimeMillis,
                        "yyyy年M月"
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Picks the page for the current period and builds the LocalDate key under which the grouper
     * stores that period: the selected day, the Monday of its week, or the first of its month.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateChartData(data: StatsGrouper?) {
        val item: BaseResearchFragment<*> = chartFragments[viewType.ordinal]
        val calendar: Calendar = Calendar.getInstance()
        calendar.setFirstDayOfWeek(Calendar.MONDAY)
        calendar.setTimeInMillis(selectedTimeMillis)
        when (viewType) {
            ViewPeriod.DAILY_VIEW -> {
                val dailyFragment: BloodPressureDailyFragment =
                    item as BloodPressureDailyFragment
                // Calendar months start at 0, so January, stored as 0, becomes LocalDate month 1.
                val day: LocalDate = LocalDate.of(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                // A day with no entry, or a null result, passes null to the page.
                val dayData: List<Pair<Number, BloodPressureData>>? = data?.dayData?.get(day)
                dailyFragment.setData(dayData)
            }
            ViewPeriod.WEEKLY_VIEW -> {
                val weeklyFragment: WeekRiskFragment = item as WeekRiskFragment
                // Moves to the week's Monday, so a Thursday maps to the Monday three days earlier.
                // That Monday's millis also go to the page.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val week: LocalDate = LocalDate.of(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                val weeklyData: List<Pair<BloodChartData, BloodChartData>>? = data?.weekData?.get(week)
                weeklyFragment.setData(weeklyData, calendar.getTimeInMillis())
            }
            ViewPeriod.MONTHLY_VIEW -> {
                val monthlyFragment: WeekRiskFragment = item as WeekRiskFragment
                // The first day of the month is both the lookup key and the start time passed to
                // the page.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val month: LocalDate = LocalDate.of(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                val monthData: List<Pair<BloodChartData, BloodChartData>>? = data?.monthData?.get(month)
                monthlyFragment.setData(monthData, calendar.getTimeInMillis())
            }
            else -> {}
        }
        // The result is cached even when it is null, so a later in-range navigation re-renders
        // this same result.
        lastChartData = data
    }

    /**
     * getPeriodStartMillis derives the neighbouring period's start from the current selection and
     * the swipe direction. The period stays the same. A target in the future is dropped by
     * navigateToChartTime.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onResult(direction: Int) {
        LogUtils.debug(
            "BloodResearchFragment", ("blood chart slide direction: " + direction + " , viewPagerPosition: "
                    + this.viewType.name)
        )
        navigateToChartTime(
            timeStamp = ViewPeriodUtils.getPeriodStartMillis(
                viewType,
                selectedTimeMillis,
                direction
            ), currentChartType = this.viewType
        )
    }

    /**
     * The month is set on Calendar unchanged, so this expects a zero-based month. The time of day
     * is left as the current time. A reload floors it to midnight, but an in-range move stores it
     * as it is.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun onDatePicked(view: VDatePicker2?, year: Int, month: Int, dayOfMonth: Int) {
        LogUtils.debug(
            "BloodResearchFragment", "当前选择的日期: year=" + year + " month=" + (month) + " day=" + dayOfMonth
        )
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        navigateToChartTime(calendar.getTimeInMillis(), this.viewType)
    }

    /**
     * Without a calibration, once the stored daily alert time has passed, a reminder is shown
     * unless one is already showing. The next alert time is then stored and the status reads
     * overdue. With a calibration, the alert time is the stored weekly time, or a boundary derived
     * from the calibration time when the stored value reads as zero. Past the alert time, a dialog
     * is shown and the next weekly time is stored. Past only the calibration boundary, the status
     * reads normal. Otherwise it reads in progress.
     */
    private fun updateCalibrationStatus() {
        val now: Long = System.currentTimeMillis()
        if (lastCalibrationTime <= 0L) {
            if (now > PreferencesStore.getInstance().getDailyCalibrationTime()) {
                if (riskAlertDialog == null || !riskAlertDialog!!.isShowing()) {
                    // The positive button clicks the calibration button, so the same restriction
                    // and state checks as a direct tap apply.
                    riskAlertDialog = VDialogBuilder(context, -2)
                        .setTitle(R.string.risk_alert_dialog_title)
                        .setVigourMessageFirst(R.string.risk_alert_dialog_message)
                        .setPositiveButton(R.string.go, DialogInterface.OnClickListener { dialog, which ->
                            calibrationButton?.performClick()
                        })
                        .setNegativeButton(R.string.app_exit_blind, DialogInterface.OnClickListener { dialog, which -> })
                        .create()
                    riskAlertDialog?.show()
                    val nextAlertTime: Long = DateUtils2.getBoundaryMillis(now, 6)
                    PreferencesStore.getInstance().setDailyCalibrationTime(nextAlertTime)
                }
                statusText?.setText(getString(R.string.blood_research_overdue))
            }
        } else {
            val nextWeeklyMeasureTime: Long =
                PreferencesStore.getInstance().getWeeklyCalibrationTime()
            val calibrationTime: Long = DateUtils2.getBoundaryMillis(
                lastCalibrationTime,
                6
            )
            val alertTime: Long =
                (if ((nextWeeklyMeasureTime.toInt() == 0)) calibrationTime else nextWeeklyMeasureTime)
            if (now > alertTime) {
                if (calibrationAlertDialog == null || !calibrationAlertDialog!!.isShowing()) {
                    calibrationAlertDialog = VDialogBuilder(context, -2)
                        .setTitle(R.string.calibration_alert_dialog_title)
                        .setVigourMessageFirst(R.string.calibration_alert_dialog_message)
                        .setPositiveButton(R.string.go, DialogInterface.OnClickListener { dialog, which ->
                            calibrationButton?.performClick()
                        })
                        .setNegativeButton(R.string.app_exit_blind, DialogInterface.OnClickListener { dialog, which -> })
                        .create()
                    calibrationAlertDialog?.show()
                    val nextAlertTime: Long = DateUtils2.getBoundaryMillis(now, 5)
                    PreferencesStore.getInstance().setWeeklyCalibrationTime(nextAlertTime)
                    statusText?.setText(getString(R.string.blood_research_normal))
                }
            } else if (now > calibrationTime) {
                statusText?.setText(getString(R.string.blood_research_normal))
            } else {
                statusText?.setText(getString(R.string.blood_research_in_progress))
            }
        }
    }

    /**
     * Code 0 opens the assessment screen, 10 does nothing, and any other code asks the helper for
     * its dialog. The LiveData is then reset to null, so a new observer does not replay a handled
     * code. The resulting null callback returns early.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun onResearchCodeChanged(code: Int?) {
        LogUtils.info("BloodResearchFragment", "code:" + code)
        if (code == null) {
            return
        }
        when (code) {
            0 -> {
                navigateTo(context, BloodPressureAssessmentActivity::class.java)
            }
            10 -> {
                // code 10 shows no dialog
            }
            else -> {
                helper?.showDialogForType(code)
            }
        }
        bloodViewModel.singleMeasureCodeData.setValue(null)
    }

    /**
     * A change back to not-joined refreshes the data. Switch results arrive as a key with a
     * success value that is cast to Boolean, and state is saved only on success. Each notice
     * emitted by the profile repository shows a dialog while the fragment's lifecycle scope is
     * active.
     */
    override fun initData(context: Context) {
        bloodViewModel.joinStatusMapped.observe(
            viewLifecycleOwner
        ) { joinStatus ->
            if (joinStatus == JoinStatus.NOT.ordinal) {
                refreshData()
            }
        }
        bloodViewModel.switchResultData.observe(
            viewLifecycleOwner
        ) { result ->
            if (result != null) {
                if (result.first == "research_switch_off") {
                    if (result.second as Boolean) {
                        LogUtils.info("BloodResearchFragment", "close blood research success!")
                        bloodViewModel.saveJoinStatus(JoinStatus.NOT.ordinal)
                        refreshData()
                    } else {
                        LogUtils.error("BloodResearchFragment", "close blood research failed!")
                    }
                } else if (result.first == "all_day_switch_on") {
                    if (result.second as Boolean) {
                        LogUtils.info("BloodResearchFragment", "open blood allDay success!")
                        bloodViewModel.saveAllTestBasicData(SwitchState.OPENED.ordinal)
                    } else {
                        LogUtils.error("BloodResearchFragment", "open blood allDay research failed!")
                    }
                } else if (result.first == "all_day_switch_off") {
                    if (result.second as Boolean) {
                        LogUtils.info("BloodResearchFragment", "close blood allDay success!")
                        bloodViewModel.saveAllTestBasicData(SwitchState.CLOSED.ordinal)
                    } else {
                        LogUtils.error("BloodResearchFragment", "close blood allDay research failed!")
                    }
                }
            }
        }
        lifecycleScope.launch {
            ProfileRepository.noticeFlow.collect {
                VDialogBuilder(context, -1)
                    .setTitle(R.string.invalid_health_watch_title)
                    .setNegativeButton(R.string.invalid_health_watch_no, DialogInterface.OnClickListener { dialog, which -> })
                    .create().show()
            }
        }
    }

    /**
     * Looks up the views, installs the listeners and builds the chart pager over chartFragments.
     * The blank view starts visible until lastBloodData reports a reading.
     */
    override fun initViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        toolbar?.setMenuItemClickListener { item ->
            onMenuItemClick(item)
        }
        toolbar?.setNavigationOnClickListener { v ->
            onNavigationClick(v)
        }
        refreshLayout = view.findViewById(R.id.blood_research_refreshLayout)
        refreshLayout?.setOnRefreshListener { layout ->
            onRefreshAction(layout)
        }

        measureTimeText = view.findViewById(R.id.measure_time)
        systolicRiskText = view.findViewById(R.id.systolic_risk)
        diastolicRiskText = view.findViewById(R.id.diastolic_risk)
        systolicRiskSelector = view.findViewById(R.id.systolic_risk_selector)
        diastolicRiskSelector = view.findViewById(R.id.diastolic_risk_selector)
        measureButton = view.findViewById(R.id.blood_research_measure)

        blankView = view.findViewById(R.id.blood_blank_view)
        viewPager = view.findViewById(R.id.vp_chart)
        viewPager?.setAdapter(
            ChartPagerAdapter(
                fm = childFragmentManager,
                lifecycle = getLifecycle(),
                fragments = chartFragments
            )
        )
        // Page selection drives all navigation between periods, including the selections caused by
        // the radio group.
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        viewPager?.getViewTreeObserver()?.addOnGlobalLayoutListener {
            scrollToCurrentChart()
        }
        VBlankView.Builder(blankView)
            .setBlankTextSize(
                requireContext().getResources().getDimensionPixelSize(R.dimen.sp_16)
            )
            .build()
        chartContainer = view.findViewById(R.id.chart_container)
        blankView?.show()

        detailLink = view.findViewById(R.id.calibration_detail)
        detailLink?.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        detailLink?.getPaint()?.setAntiAlias(true)
        statusText = view.findViewById(R.id.research_status)
        calibrationButton = view.findViewById(R.id.calibration_button)
        researchLink = view.findViewById(R.id.subtitle_research_link)

        dateSelectText = view.findViewById(R.id.date_select_text)
        val riskAssessItem: SubtitleItemView = view.findViewById(R.id.risk_assess_item)
        riskAssessIcon = riskAssessItem.findViewById(R.id.icon_subtitle)
        val calibrationItem: SubtitleItemView = view.findViewById(R.id.calibration_item)
        calibrationIcon = calibrationItem.findViewById(R.id.icon_subtitle)
        aboutLayout = view.findViewById(R.id.layout_about)
        statisticsLink = view.findViewById(R.id.blood_statistics_link)

        setupMorePopup()
        measureButton?.setOnClickListener(this)
        calibrationButton?.setOnClickListener(this)
        dateSelectText?.setOnClickListener(this)
        riskAssessIcon?.setOnClickListener(this)
        calibrationIcon?.setOnClickListener(this)
        researchLink?.setOnClickListener(this)
        aboutLayout?.setOnClickListener(this)
        statisticsLink?.setOnClickListener(this)
        detailLink?.setOnClickListener(this)


        viewModeGroup = view.findViewById(R.id.group_view_mode)
        // The day button is checked before the listener is attached, so this initial check does
        // not move the pager.
        viewModeGroup?.check(R.id.rb_view_day)
        viewModeGroup?.setOnCheckedChangeListener(checkedChangeListener)

        banner = view.findViewById(R.id.banner_indicator)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blood_research
    }

    /**
     * Every observer is tied to the view lifecycle, so observers are registered again when the
     * view is recreated.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun observeLiveData() {
        bloodViewModel.basicFieldData.observe(
            viewLifecycleOwner
        ) { status ->
            if (status != null) {
                isAllDayMeasure = status != 0
                LogUtils.info("BloodResearchFragment", "bloodAllDayResearchStatus isAllDayMeasure:$isAllDayMeasure")
            }
        }
        bloodViewModel.lastBloodData.observe(
            viewLifecycleOwner
        ) { item ->
            if (item != null) {
                chartContainer?.setVisibility(View.VISIBLE)
                blankView?.dismiss()
                // Storing the measurement time makes later page switches jump to the period of
                // this reading.
                createTime = item.measureTime
                navigateToChartTime(createTime, this.viewType)
                showMeasurementResult(item)
            } else {
                // Without a reading, the chart is hidden and navigation uses the current time.
                chartContainer?.setVisibility(View.GONE)
                blankView?.show()
                createTime = System.currentTimeMillis()
                navigateToChartTime(createTime, this.viewType)
            }
        }
        bloodViewModel.pressureListData.observe(
            viewLifecycleOwner
        ) { data ->
            updateChartData(data)
        }
        bloodViewModel.singleMeasureCodeData.observe(viewLifecycleOwner, researchCodeObserver)
        // Only a positive value updates the calibration time and its label. The status is
        // re-evaluated on every emission, including null ones.
        bloodViewModel.basicValueData.observe(
            viewLifecycleOwner
        ) { data ->
            if (data != null && data > 0) {
                lastCalibrationTime = toMillis(data)
                Log.i("BloodResearchFragment", "lastCalibrationTime:$lastCalibrationTime")
                detailLink?.setText(DateUtils2.formatDate(lastCalibrationTime, "yyyy/MM/dd"))
            }
            updateCalibrationStatus()
        }
    }

    /**
     * Measuring and calibrating both first let the helper show a restriction dialog based on the
     * upgrade info, then require the blood state check to pass. Measuring is also skipped on a
     * fast repeat click. Outcome codes posted to singleMeasureCodeData are handled by
     * onResearchCodeChanged.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onClick(view: View?) {
        if (view == measureButton) {
            Analytics.trackEvent("A855|10005", "1", "2")
            if (helper != null && helper!!.showRestrictedDialog(userViewModel.upgradeInfo.value)) {
                return
            } else if (helper == null || !helper!!.checkStateOk(MeasureType.BLOOD.ordinal)) {
                return
            } else if (FastUtil.isFastClick()) {
            } else {
                bloodViewModel.startSingleMeasureAsync(1)
            }
        } else if (view == calibrationButton) {
            Analytics.trackEvent("A855|10005", "1", "1")
            if (helper != null && helper!!.showRestrictedDialog(userViewModel.upgradeInfo.value)) {
                return
            } else if (helper == null || !helper!!.checkStateOk(MeasureType.BLOOD.ordinal)) {
                return
            } else {
                navigateTo(context, BloodPressureCalibrationActivity::class.java)
            }
        } else if (view == dateSelectText) {
            AppUtil.showDatePicker(context, dateSetListener, selectedTimeMillis)
        } else if (view == riskAssessIcon) {
            navigateToWithUrl(
                context,
                WebViewActivity::class.java,
                "https://health-h5.example/doc/research/risk-assess.html"
            )
        } else if (view == calibrationIcon) {
            navigateToWithUrl(
                context,
                WebViewActivity::class.java,
                "https://health-h5.example/doc/research/calibration.html"
            )
        } else if (view == statisticsLink) {
            navigateToWithUrl(
                context,
                WebViewActivity::class.java,
                "https://health-h5.example/doc/research/statistics.html"
            )
        } else if (view == researchLink) {
            navigateToWithUrl(
                context,
                WebViewActivity::class.java,
                "https://health-h5.example/doc/research/blood-pressure-research.html"
            )
        } else if (view == aboutLayout) {
            navigateToWithUrl(
                context,
                WebViewActivity::class.java,
                "https://health-h5.example/doc/research/about-blood-pressure.html"
            )
        } else if (view == detailLink) {
            // Builds the calibration summary dialog. List entries 0, 1 and 2 fill the systolic,
            // diastolic and pulse rows, and a missing entry or bound shows 0. An empty or null
            // list leaves the rows as the layout defines them.
            val calibrationData: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_calibration_data, null)
            val calibrationTimeText: TextView =
                calibrationData.findViewById(R.id.calibration_data_time)
            calibrationTimeText.setText(
                getString(
                    R.string.blood_calibration_data_time,
                    DateUtils2.formatDate(lastCalibrationTime, "yyyy/MM/dd")
                )
            )
            val finalDataList: List<HealthRange?>? =
                PreferencesStore.getInstance().getCalibrationDataList()
            if (!finalDataList.isNullOrEmpty()) {
                val systolicLow: TextView = calibrationData.findViewById(R.id.systolic_low_data)
                systolicLow.setText(
                    getString(
                        R.string.blood_calibration_data_low,
                        finalDataList.getOrNull(0)?.lowerBound ?: 0
                    )
                )
                val systolicHigh: TextView = calibrationData.findViewById(R.id.systolic_high_data)
                systolicHigh.setText(
                    getString(
                        R.string.blood_calibration_data_high,
                        finalDataList.getOrNull(0)?.upperBound ?: 0
                    )
                )
                val diastolicLow: TextView = calibrationData.findViewById(R.id.diastolic_low_data)
                diastolicLow.setText(
                    getString(
                        R.string.blood_calibration_data_low,
                        finalDataList.getOrNull(1)?.lowerBound ?: 0
                    )
                )
                val diastolicHigh: TextView = calibrationData.findViewById(R.id.diastolic_high_data)
                diastolicHigh.setText(
                    getString(
                        R.string.blood_calibration_data_high,
                        finalDataList.getOrNull(1)?.upperBound ?: 0
                    )
                )
                val pulseLow: TextView = calibrationData.findViewById(R.id.pulse_low_data)
                pulseLow.setText(
                    getString(
                        R.string.blood_calibration_data_low,
                        finalDataList.getOrNull(2)?.lowerBound ?: 0
                    )
                )
                val pulseHigh: TextView = calibrationData.findViewById(R.id.pulse_high_data)
                pulseHigh.setText(
                    getString(
                        R.string.blood_calibration_data_high,
                        finalDataList.getOrNull(2)?.upperBound ?: 0
                    )
                )
            }
            VDialogBuilder(context, -1)
                .setTitle(R.string.blood_calibration_data)
                .setView(calibrationData)
                .setPositiveButton(R.string.blood_dialog_ok, DialogInterface.OnClickListener { dialog, which -> })
                .create()
                .show()
        }
    }

    /**
     * Each resume is tracked. When the helper reports that blood measurement is ready, the
     * repository is cleared in the background.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.info("BloodResearchFragment", "onResume")
        Analytics.trackEvent("A855|10004", "1")
        if (helper != null && helper!!.checkReady(MeasureType.BLOOD.ordinal)) {
            bloodViewModel.clearRepositoryInBackground()
        }
    }

    /**
     * The observers are set up here, after the view exists, because they are bound to
     * viewLifecycleOwner. Each emission from the basic data source replaces the banner's adapter
     * and restarts it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData()
        bloodViewModel.getBasicDataSource().observe(viewLifecycleOwner) { permissionResult ->
            banner?.let {
                it.setAdapter(ResearchBannerAdapter(requireContext(),permissionResult))
                it.start()
            }
        }
    }

    /**
     * Builds the overflow menu with items at positions 0, 1 and 2, with dividers on items 1 and 2,
     * anchored under the toolbar. The popup is dismissed before any item's action runs.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupMorePopup() {
        morePopup = VListPopupWindow(context)
        morePopup!!.setUseDefaultHeight(false)
        morePopup!!.addItemMenuDynamic(VDropDownListItem(getString(R.string.data_upload)), 0)
        morePopup!!.addItemMenuDynamic(VDropDownListItem(getString(R.string.all_day_research)), 1)
        morePopup!!.addItemMenuDynamic(
            VDropDownListItem(getString(R.string.stop_research)),
            2
        )
        morePopup!!.setAnimation(0)
        morePopup!!.setAnchorView(toolbar?.getPopupView())
        morePopup!!.setDefaultDropDownOffsetVToolBarMenu()
        morePopup!!.updateItemShowDivider(1, true)
        morePopup!!.updateItemShowDivider(2, true)
        morePopup!!.setOnItemClickListener({ parent, _, position, _ ->
            morePopup!!.dismiss()
            when (position) {
                0 -> {
                    navigateTo(morePopup!!.getContext(), DataReportingActivity::class.java)
                }
                1 -> {
                    // Unlike the buttons, these two items also proceed when there is no helper.
                    // They are blocked only when an existing helper fails the state check.
                    if (helper == null || helper!!.checkStateOk(MeasureType.BLOOD.ordinal)) {
                        val contentView: View =
                            LayoutInflater.from(morePopup!!.getContext())
                                .inflate(R.layout.blood_all_day_research_dialog, null)
                        val dialog: VDialog =
                            VDialogBuilder(morePopup!!.getContext(), -2)
                                .setView(contentView)
                                .create()
                        // When ResearchDataSync reports support, the dialog uses the newer
                        // description text.
                        if (ResearchDataSync.isVersionSupported()) {
                            val descriptionText: TextView =
                                contentView.findViewById(R.id.all_day_description)
                            descriptionText.setText(resources.getString(R.string.blood_all_day_description_new))
                        }
                        val titleText: TextView = contentView.findViewById(R.id.all_day_title)
                        titleText.setText(getString(R.string.blood_all_day_research))
                        val switch: VListContent = contentView.findViewById(R.id.all_day_research)
                        switch.setMarginStartAndEnd(0)
                        val switchView: VLoadingMoveBoolButton =
                            switch.getSwitchView() as VLoadingMoveBoolButton
                        switchView.setChecked(isAllDayMeasure)
                        LogUtils.info("BloodResearchFragment", "isAllDayMeasure:$isAllDayMeasure")
                        // Each toggle asks the view model to change the switch. The saved state
                        // changes only when the switchResultData observer in initData receives a
                        // successful result.
                        switchView.setCompatCheckedChangedListener { button, state ->
                            Log.i(
                                "BloodResearchFragment",
                                "血压全天持续检测 state:$state"
                            )
                            bloodViewModel.setAllDaySwitch(state)
                        }
                        dialog.show()
                    }
                }
                2 -> {
                    if (helper == null || helper!!.checkStateOk(MeasureType.BLOOD.ordinal)) {
                        VDialogBuilder(morePopup!!.getContext(), -2)
                            .setTitle(R.string.quit_research)
                            .setVigourMessageFirst(R.string.quit_research_dialog_message)
                            .setPositiveButton(R.string.quit_research_text, DialogInterface.OnClickListener { dialog, which ->
                                bloodViewModel.setResearchSwitch(false)
                            })
                            .setNegativeButton(R.string.take_a_break, DialogInterface.OnClickListener { dialog, which -> })
                            .create()
                            .show()
                    }
                }
            }
        })
    }

    companion object {
    }
}
