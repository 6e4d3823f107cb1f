/*
 * Drives the heart research screen: a summary of the latest single measurement with its risk
 * level, a pager of day, week and month charts, a Lorenz scatter plot, help links, and a popup
 * menu for all-day measurement and leaving the research. Activity-scoped view models publish
 * LiveData, and the observers here write to nullable view fields. The chart path runs as follows:
 * measurement results, page swipes, chart swipes and the date picker all call selectTime.
 * selectTime either re-renders lastData or calls loadNewDate, which asks heartViewModel for a
 * range given in seconds. The reply arrives through dataList and goes to renderChart.
 * viewPagerPosition, selectedTime, queryStartTime, queryEndTime and lastData form the shared chart
 * state, and each path reads and writes it.
 */
package com.vivo.health.healthresearch.fragment

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.torviria.widget.blank.VBlankView
import com.torviria.widget.button.VButton
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.torviria.widget.dialog.VDialogBuilder
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.popup.VDropDownListItem
import com.torviria.widget.popup.VListPopupWindow
import com.torviria.widget.smartrefresh.VSmartRefreshLayout
import com.torviria.widget.timepicker.VDatePickerDialog
import com.torviria.widget.vicontextview.VIconTextView
import com.youth.banner.Banner
import com.vivo.health.healthresearch.BaseFragment
import com.vivo.health.healthresearch.JoinStatus
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.SwitchState
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.activity.HeartMeasurementActivity
import com.vivo.health.healthresearch.activity.LorenzCurveActivity
import com.vivo.health.healthresearch.activity.WebViewActivity
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.util.ChartDataBuilder
import com.vivo.health.healthresearch.util.FastUtil
import com.vivo.health.healthresearch.util.IntCallback
import com.vivo.health.healthresearch.util.ChartAnimator
import com.vivo.health.healthresearch.util.ViewPeriodUtils
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.LorenzTowDimensionalView
import com.vivo.health.healthresearch.view.RiskLevelSelector
import com.vivo.health.healthresearch.view.SubtitleItemView
import com.vivo.health.healthresearch.viewmodel.HeartResearchViewModel
import com.vivo.health.healthresearch.viewmodel.LorenzViewModel
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel
import app.heart.week.HeartDayFragment
import app.heart.week.HeartWeekFragment
import bean.HeartPressureData
import adapter.ResearchBannerAdapter
import adapter.ChartPagerAdapter
import health.research.SettingsModel
import java.time.LocalDate
import java.util.Calendar

/**
 * Click handling compares the clicked view with stored view fields by identity. As IntCallback, it
 * receives swipe directions from the chart fragments, which are built with this fragment as their
 * callback.
 */
class HeartResearchFragment : BaseFragment(), View.OnClickListener, IntCallback {
    // region View初始化
    private var toolbar: CustomVToolBar? = null

    /**
     * Built in initPopupMenu. On each overflow tap it is re-anchored to the tapped menu item view.
     */
    private var popupMenu: VListPopupWindow? = null

    /**
     * The pull-to-refresh gesture does not reload chart data. It only releases device data and
     * stops rhythm measurement when the helper state check passes.
     */
    private var refreshLayout: VSmartRefreshLayout? = null

    private var measureTimeView: TextView? = null

    private var measureStateView: TextView? = null

    private var riskSelector: RiskLevelSelector? = null

    private var measureCountView: TextView? = null

    private var abnormalCountView: TextView? = null

    private var normalCountView: TextView? = null

    private var joinButton: VButton? = null

    private var helpView: VIconTextView? = null

    private var dateView: VIconTextView? = null

    private var chartTypeGroup: RadioGroup? = null

    private var lorenzView: LorenzTowDimensionalView? = null

    private var tipView: TextView? = null

    private var valueView: TextView? = null

    private var lorenzImage: ImageView? = null

    private var subtitleImage1: ImageView? = null

    private var subtitleImage2: ImageView? = null

    private var infoView: VIconTextView? = null

    private var infoLayout: RelativeLayout? = null

    /**
     * Its adapter is replaced, and the banner restarted, on each emission of loadHeartState.
     */
    private var banner: Banner<SettingsModel.SettingItem, ResearchBannerAdapter>? = null

    private var contentLayout: LinearLayout? = null

    private var rootLayout: ConstraintLayout? = null

    private var blankView: VBlankView? = null

    private var emptyLayout: RelativeLayout? = null

    /**
     * Hosts chartFragments. Its page index is the ordinal of the ViewPeriod being shown.
     */
    private var chartPager: ViewPager2? = null

    /**
     * List index must equal the ViewPeriod ordinal: 0 daily, 1 weekly, 2 monthly. renderChart
     * casts chartFragments[viewPagerPosition.ordinal] to the matching type, and pageChangeCallback
     * maps positions through ViewPeriod.values(), so reordering this list breaks both.
     */
    private val chartFragments: List<BaseResearchFragment<*>> = listOf<BaseResearchFragment<*>>(
        HeartDayFragment(this),
        HeartWeekFragment(ViewPeriod.WEEKLY_VIEW, this),
        HeartWeekFragment(ViewPeriod.MONTHLY_VIEW, this)
    )

    // endregion

    // viewpager上一次保存位置
    private var viewPagerPosition: ViewPeriod = ViewPeriod.DAILY_VIEW

    //当前发起一次数据查询的开始时间戳，标准的毫秒数时间戳，属于viewPagerPosition对应的时间视图
    private var queryStartTime: Long = 0

    //当前的选择时间戳，在viewPagerPosition对应的时间视图的范围中，精确到毫秒
    private var selectedTime: Long = 0

    /**
     * Inclusive end of the range last requested by loadNewDate. Together with queryStartTime it
     * bounds the window in which selectTime reuses lastData instead of querying again.
     */
    private var queryEndTime: Long = 0

    /**
     * Last ChartDataBuilder delivered by dataList, kept even when null. The reuse path in
     * selectTime renders it again at the new selectedTime.
     */
    private var lastData: ChartDataBuilder? = null

    // 是否开启全天测量
    private var allDayMeasure = false

    // 最近一次测量时间，无测量数据时为当前时间
    private var openTime = System.currentTimeMillis()

    //视图模型
    private val heartViewModel by activityViewModels<HeartResearchViewModel>()
    /**
     * Provides the Lorenz two-dimensional points and their time range, observed in loadChartRange.
     */
    private val detailViewModel by activityViewModels<LorenzViewModel>()
    /**
     * Only its upgradeInfo value is read here, to decide whether the restricted dialog blocks
     * starting a measurement.
     */
    private val allDayViewModel by activityViewModels<ResearchSettingsViewModel>()

    //观察者
    private val joinStatusObserver = Observer<Int> {
        // Forwards each start-measurement result code to onResultCode. It is held as a field so
        // onDestroy can remove this exact instance from startMeasureResult.
        onResultCode(it)
    }

    /**
     * The picked month goes straight into Calendar.MONTH, so the dialog's month must be
     * zero-based.
     */
    private val datePickerListener = VDatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        LogUtils.debug("HeartResearchFragment", "当前选择的日期: year=$year month=$monthOfYear day=$dayOfMonth")
        // The calendar starts at the current instant, so hour, minute and second stay at "now".
        // loadNewDate later truncates them to midnight, but the reuse path in selectTime keeps
        // them.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, monthOfYear)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Stays on the current period. A picked day later than now is dropped by selectTime's
        // future check.
        selectTime(cal.timeInMillis, viewPagerPosition)
    }

    /**
     * Each page change goes through selectTime with openTime, not the previous selection. Because
     * the new period differs from viewPagerPosition, this always reloads the range around the
     * latest measurement time.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            LogUtils.debug("HeartResearchFragment", "viewPager onPageSelected position: $position")
            //滑动就选中，选中并不一定会重新加载数据
            selectTime(openTime, ViewPeriod.values()[position])
            // RadioGroup不需要触发UI切换，此时，select的来源是手指滑动
            chartTypeGroup?.run {
                // The listener is detached while checking the button programmatically. Otherwise
                // checkedChangeListener would fire and call setCurrentItem for a page that is
                // already shown. It is re-attached at the end of the block.
                setOnCheckedChangeListener(null)
                when (position) {
                    0 -> {
                        check(R.id.daily_btn)
                    }
                    1 -> {
                        check(R.id.weekly_btn)
                    }
                    2 -> {
                        check(R.id.monthly_btn)
                    }
                }
                setOnCheckedChangeListener(checkedChangeListener)
            }
        }
    }
    /**
     * Maps the checked radio id to a page index, where an unrecognised id maps to 0. The pager
     * switch then flows through pageChangeCallback, which updates viewPagerPosition via
     * selectTime.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        var type = 0
        when (checkedId) {
            R.id.daily_btn -> type = 0
            R.id.weekly_btn -> type = 1
            R.id.monthly_btn -> type = 2
        }
        val current = viewPagerPosition.ordinal
        // Skips setCurrentItem when the tab already matches the shown period, for example when
        // pageChangeCallback itself has just checked the button.
        if (type != current) {
            chartPager?.setCurrentItem(type)
        }
    }


    //更新顶部全局视图时间范围：日->月日，周->开始月日~结束月日，月->年月
    private fun updateDateLabel() {
        // Formats from selectedTime, so it must run after selectTime or loadNewDate has stored the
        // new value.
        when (viewPagerPosition) {
            ViewPeriod.DAILY_VIEW -> {
                this.dateView?.setText(DateUtils2.formatDate(this.selectedTime, "M月d日"))
            }
            ViewPeriod.WEEKLY_VIEW -> {
                val instance = Calendar.getInstance()
                // With Monday as the first day of the week, setting DAY_OF_WEEK resolves inside
                // the Monday-to-Sunday week. If selectedTime is a Wednesday, the label runs from
                // the Monday two days earlier to the Sunday four days later.
                instance.firstDayOfWeek = Calendar.MONDAY
                instance.timeInMillis = selectedTime
                instance.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val startTimeStamp = instance.timeInMillis
                // The calendar was already moved to Monday, and setting Sunday stays in that same
                // week, giving the closing day of the range.
                instance.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                val endTimeStamp = instance.timeInMillis
                this.dateView?.setText(DateUtils2.formatDate(startTimeStamp, "M月d日") + "~" + DateUtils2.formatDate(endTimeStamp, "M月d日"))
            }
            ViewPeriod.MONTHLY_VIEW -> {
                this.dateView?.setText(DateUtils2.formatDate(this.selectedTime, "yyyy年M月"))
            }
            else -> {}
        }
    }

    /**
     * 选择全局/局部时间：
     * 触发1：用户点击按钮
     * 触发2：viewpager滑动
     * period：选择的时间基于哪个viewpager下
     * 存在两种情况
     * 1. 可能是当前已经是选中的period tab，只是时间移动了，这种情况下，判断当前的数据，如果不够或者没有，才需要从数据库取数据
     * 2. 可能是其他tab选中的值带着“过来”，这种情况下，就是新的数据，需要查询是否有数据
     */
    private fun selectTime(time: Long, period: ViewPeriod) { //不能选择未来的时间
        // A time later than now returns before any state or label change, so forward swipes past
        // the present do nothing.
        if (time > System.currentTimeMillis()) {
            return
        }
        //检查如果需要加载数据
        var assetIFNeedLoad = true
        // Cached data is reused only when the period is unchanged, a first load has already set
        // selectedTime, the time lies within the inclusive query range, and
        // ViewPeriodUtils.isWithinWindow agrees. Any other case switches the period and queries again.
        if (period == this.viewPagerPosition && selectedTime != 0L) {
            // Both bounds are inclusive. The selectedTime check makes the very first call always
            // load, because selectedTime is still 0 until loadNewDate runs.
            if (time >= this.queryStartTime && time <= this.queryEndTime) {
                assetIFNeedLoad = ViewPeriodUtils.isWithinWindow(this.viewPagerPosition, time, queryStartTime, queryEndTime)
            }
        }
        if (assetIFNeedLoad) {
            // The period must be stored before loadNewDate, because the query range and
            // ChartDataBuilder.viewMode are both computed from viewPagerPosition.
            this.viewPagerPosition = period
            loadNewDate(time)
        } else {
            // In this path the time is stored as given, without truncation to midnight, and no
            // query is issued.
            this.selectedTime = time
            renderChart(this.lastData)
            LogUtils.debug("HeartResearchFragment", "assetIFNeedLoad is false selectTimeStamp: ${DateUtils2.formatDate(this.selectedTime, "yyyy年MM月dd日")}")
        }
        // Runs on both paths. In the load path, loadNewDate has already set selectedTime
        // synchronously, even though the data itself arrives later.
        updateDateLabel()
    }

    /**
     * The direction comes from a chart fragment swipe. ViewPeriodUtils turns it into the start of
     * the neighbouring period, and selectTime then decides between reuse and reload, rejecting
     * starts later than now.
     */
    override fun onResult(direction: Int) {
        LogUtils.debug("HeartResearchFragment", "heart chart slide direction: $direction , viewPagerPosition: ${this.viewPagerPosition.name}")
        val timeRange = ViewPeriodUtils.getPeriodStartMillis(this.viewPagerPosition, selectedTime, direction)
        selectTime(timeRange, viewPagerPosition)
    }

    /**
     * Truncates the time to local midnight, stores it as selectedTime, derives the query range
     * from viewPagerPosition, and requests data. The result comes back asynchronously through
     * dataList and renderChart.
     */
    private fun loadNewDate(time: Long) {
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0
        this.selectedTime = instance.timeInMillis
        // Depends on viewPagerPosition having been updated by selectTime before this call.
        val range = ViewPeriodUtils.getPeriodRange(this.viewPagerPosition, this.selectedTime)
        // A static mode shared through ChartDataBuilder. It is set before the request so that data
        // built for this query matches the period being shown.
        ChartDataBuilder.viewMode = viewPagerPosition
        this.queryStartTime = range.first
        this.queryEndTime = range.second
        LogUtils.debug("HeartResearchFragment", "loadNewDate queryStartTimeStamp: ${DateUtils2.formatDate(this.queryStartTime, "yyyy年MM月dd日")}" +
                ", queryEndTimeStamp: ${DateUtils2.formatDate(this.queryEndTime, "yyyy年MM月dd日")}, viewPagerPosition: ${viewPagerPosition.name}")
        // The view model takes seconds. Integer division drops the millisecond part, so an end of
        // 86_399_999 ms becomes 86_399 s.
        this.heartViewModel.getHeartData(this.queryStartTime / 1000, this.queryEndTime / 1000);
    }

    /**
     * observeViewModels runs first, so the chart, measurement and join-status observers exist
     * before the banner and switch-result observers are added.
     */
    override fun initData(context: Context) {
        observeViewModels()
        heartViewModel.loadHeartState().observe(viewLifecycleOwner, Observer { data ->
            banner?.let { banner ->
                banner.setAdapter(ResearchBannerAdapter(requireContext(), data))
                banner.start()
            }
        })

        // Each emission is a pair of an action key and a success flag. Only the three keys below
        // are handled, and a failure only logs.
        heartViewModel.switchResult.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                if ("research_switch_off" == data.first) { //关闭普通测量
                    if (data.second) {
                        LogUtils.info("HeartResearchFragment", "close heart research success!")
                        // On a successful switch-off, the join status is saved as not joined
                        // before the screen is refreshed.
                        this.heartViewModel.saveJoinStatusBasicData(JoinStatus.NOT.ordinal)
                        refreshData()
                    } else {
                        LogUtils.error("HeartResearchFragment", "close blood research failed!")
                    }
                } else if ("all_day_switch_on" == data.first) { //打开全天测量
                    if (data.second) {
                        LogUtils.info("HeartResearchFragment", "open heart allDay success!")
                        // Saves the all-day switch state by its SwitchState ordinal. allDayMeasure
                        // itself changes only when basicData emits again.
                        this.heartViewModel.saveAllTestBasicData(SwitchState.OPENED.ordinal)
                    } else {
                        LogUtils.error("HeartResearchFragment", "open heart allDay research failed!")
                    }
                } else if ("all_day_switch_off" == data.first) { //关闭全天测量
                    if (data.second) {
                        LogUtils.info("HeartResearchFragment", "close heart allDay success!")
                        this.heartViewModel.saveAllTestBasicData(SwitchState.CLOSED.ordinal)
                    } else {
                        LogUtils.error("HeartResearchFragment", "close heart allDay research failed!")
                    }
                }
            }
        })
    }

    /**
     * Finds and wires all views, registers the pager callbacks, and builds the popup menu last
     * because it anchors to the toolbar found here.
     */
    override fun initViews(view: View) {
        LogUtils.debug("HeartResearchFragment", "initView-----")
        this.toolbar = view.findViewById(R.id.toolbar)
        this.toolbar?.run {
            // Only the overflow item id opens the popup, anchored to that item's view. The
            // listener returns true for every item.
            setMenuItemClickListener { item ->
                val view = this@HeartResearchFragment.toolbar?.getMenuItemView(item.itemId)
                // 更多菜单按钮
                if (item.itemId == 65521) {
                    popupMenu?.setAnchorView(view)
                    popupMenu?.show()
                }
                true
            }

            // Tapping the navigation icon refreshes the screen instead of leaving it.
            setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    this@HeartResearchFragment.refreshData()
                }
            })
        }
        refreshLayout = view.findViewById<VSmartRefreshLayout>(R.id.refresh_layout)
        // A refresh within FastUtil's fast-refresh window ends at once. Otherwise the device is
        // released only when the helper exists and its heart state check passes, and the spinner
        // is then held for 1500 ms.
        refreshLayout?.setOnRefreshListener { _ ->
            if (FastUtil.isFastRefresh()) {
                refreshLayout?.finishRefresh()
                return@setOnRefreshListener
            }
            if (helper != null && helper!!.checkStateOk(MeasureType.HEART.ordinal)) {
                heartViewModel.releaseDeviceData()
                heartViewModel.stopAllRhythmMeasure()
                refreshLayout?.finishRefresh(1500)
            } else {
                refreshLayout?.finishRefresh()
            }
        }
        this.joinButton = view.findViewById<VButton>(R.id.btn_join)
        this.joinButton?.setOnClickListener(this)
        this.lorenzView = view.findViewById<LorenzTowDimensionalView>(R.id.lorenz_two_dimensional_view)
        // The Lorenz plot is drawn rotated.
        this.lorenzView?.rotate = true
        this.tipView = view.findViewById<TextView>(R.id.tv_lorenz_tip)
        this.valueView = view.findViewById<TextView>(R.id.lorenz_result)
        this.lorenzImage = view.findViewById<ImageView>(R.id.lorenz_two_dimensional_view_directions)
        this.lorenzImage?.setOnClickListener(this)
        this.measureTimeView = view.findViewById<TextView>(R.id.last_measure_time)
        this.measureStateView = view.findViewById<TextView>(R.id.measure_state)
        this.riskSelector = view.findViewById<RiskLevelSelector>(R.id.risk_selector)
        this.measureCountView = view.findViewById<TextView>(R.id.measure_count)
        this.abnormalCountView = view.findViewById<TextView>(R.id.abnormal_count)
        this.normalCountView = view.findViewById<TextView>(R.id.normal_count)

        this.blankView = view.findViewById<VBlankView>(R.id.blankView)
        // Applies the text size to the blank view found just above.
        VBlankView.Builder(this.blankView)
            .setBlankTextSize(requireContext().getResources().getDimensionPixelSize(R.dimen.vigour_text_size_level_20sp))
            .build()
        emptyLayout = view.findViewById<RelativeLayout>(R.id.empty_layout)
        // The blank state is visible from the start and is dismissed only when measureResult
        // delivers a non-null measurement.
        this.blankView?.show()

        this.contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        this.rootLayout = view.findViewById<ConstraintLayout>(R.id.root_layout)
        val subtitle1 =
            view.findViewById<SubtitleItemView>(R.id.subtitle_join_research_for_heart)
            .findViewById<ImageView>(R.id.imgView)
        this.subtitleImage1 = subtitle1
        val subtitle2 =
            view.findViewById<SubtitleItemView>(R.id.subtitle_lorenz_curve_for_heart)
            .findViewById<ImageView>(R.id.imgView)
        this.subtitleImage2 = subtitle2
        this.infoView = view.findViewById<VIconTextView>(R.id.research_statistics_msg)
        this.helpView = view.findViewById<VIconTextView>(R.id.research_statistics_tip)
        this.infoLayout = view.findViewById<RelativeLayout>(R.id.research_statistics)
        this.dateView = view.findViewById<VIconTextView>(R.id.date_btn)
        this.dateView?.setOnClickListener(this)
        this.chartTypeGroup = view.findViewById<RadioGroup>(R.id.chart_type_group)
        // The daily button is checked before the listener is attached, so this initial check does
        // not move the pager.
        this.chartTypeGroup?.check(R.id.daily_btn)
        this.chartTypeGroup?.setOnCheckedChangeListener(checkedChangeListener)
        this.banner = view.findViewById<Banner<SettingsModel.SettingItem, ResearchBannerAdapter>>(R.id.banner)
        this.chartPager = view.findViewById<ViewPager2>(R.id.chart_pager)
        this.chartPager?.run {
            // The adapter hosts the pre-built chartFragments under this fragment's child fragment
            // manager and lifecycle.
            adapter = ChartPagerAdapter(
                this@HeartResearchFragment.childFragmentManager,
                this@HeartResearchFragment.lifecycle,
                this@HeartResearchFragment.chartFragments
            )
        }
        this.chartPager?.registerOnPageChangeCallback(pageChangeCallback)
        // Runs on every layout pass of the pager and resizes it to the view of the fragment for
        // the current period. If that fragment has no view yet, a null view is passed.
        this.chartPager?.viewTreeObserver?.addOnGlobalLayoutListener {
            this.chartPager?.run {
                AppUtil.updatePagerHeight(this, this@HeartResearchFragment.chartFragments[viewPagerPosition.ordinal].view)
            }
        }
        this.subtitleImage1?.setOnClickListener(this)
        this.subtitleImage2?.setOnClickListener(this)
        this.infoView?.setOnClickListener(this)
        this.helpView?.setOnClickListener(this)
        this.infoLayout?.setOnClickListener(this)

        // Requires toolbar to be set already, because the popup's default anchor comes from
        // toolbar.getPopupView().
        initPopupMenu()
    }

    /**
     * Registers the observers on the view lifecycle, except the Lorenz observers in
     * loadChartRange, which use the fragment itself as owner.
     */
    fun observeViewModels() {
        heartViewModel.joinStatus.observe(viewLifecycleOwner,  Observer { joinStatus ->
            LogUtils.info("HeartResearchFragment", "joinStatusDistinctUntilChanged joinStatus:$joinStatus")
            // 如果退出研究需要重新加载数据
            if (joinStatus == JoinStatus.NOT.ordinal) {
                // Leaving the research, reported by any source of joinStatus, reloads the screen.
                refreshData()
            }
        })
        // A null frequency is ignored, so allDayMeasure keeps its previous value. Any non-zero
        // frequency counts as all-day.
        this.heartViewModel.basicData.observe(viewLifecycleOwner,  Observer { frequency ->  //频率【0:单次,1:全天】
            if (frequency != null) {
                allDayMeasure = frequency != 0
                LogUtils.info("HeartResearchFragment",  "heartAllDayResearchStatus isAllDayMeasure:$allDayMeasure")
            }
        })
        // A non-null result shows emptyLayout, hides the blank view and moves openTime to the
        // measurement time. A null result reverses the visibility and uses now. In both cases
        // selectTime re-runs for the current period.
        heartViewModel.measureResult.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                this.emptyLayout?.visibility = View.VISIBLE
                this.blankView?.dismiss()
                this.openTime = it.measureTime
                this.selectTime(openTime, viewPagerPosition)
                // Runs after selectTime, so the summary fields are filled after the chart query
                // has been issued.
                renderHeartValues(it)
            } else {
                this.emptyLayout?.visibility = View.GONE
                this.blankView?.show()
                this.openTime = System.currentTimeMillis()
                this.selectTime(openTime, viewPagerPosition)
            }
        })
        // Placed before the dataList observer, so the Lorenz load request is issued first.
        loadChartRange()
        // Each delivered data set is rendered for the current period and stored as lastData.
        this.heartViewModel.dataList.observe(viewLifecycleOwner,  Observer {
            this.renderChart(it)
        })
        this.heartViewModel.startMeasureResult.observe(viewLifecycleOwner, joinStatusObserver)
    }

    /**
     * Both counters are reset to "0". setMeasurementState then sets the abnormal count to "1" for
     * risk levels 4 and 5, and the normal count stays "0".
     */
    fun renderHeartValues(heartData: HeartPressureData) {
        this.normalCountView?.text = "0"
        this.abnormalCountView?.text = "0"
        setMeasurementState(heartData.riskLevel, measureStateView)
        measureTimeView?.text  = DateUtils2.formatDate(heartData.measureTime, "yyyy/MM/dd HH:mm")
        // The heart rate is placed into a format string resource.
        measureCountView?.text = this.getString(R.string.health_common_heart, heartData.heartRate)
    }

    /**
     * Maps the risk level to a label, colour and selector pointer: 0 to 3 is normal with pointer
     * 1, 4 is bradyrhythmia with pointer 2, 5 is tachycardia with pointer 3, and 7 and all other
     * values use pointer 4 with their own labels. A null view skips everything, including the
     * selector and the counter.
     */
    fun setMeasurementState(type: Int, view: TextView?) {
        if (view != null) {
            LogUtils.info("HeartResearchFragment", "setMeasurementState type:${type} ")
            when (type) {
                0, 1, 2, 3 -> {
                    view?.text = getString(R.string.health_common_normal)
                    view.setTextColor(requireContext().getColor(R.color.measure_normalColor))
                    riskSelector?.setSelectPointer(1)
                }
                4 -> {
                    view?.text = getString(R.string.health_common_bradyrhythmia)
                    view.setTextColor(requireContext().getColor(R.color.measure_abnormalColor))
                    riskSelector?.setSelectPointer(2)
                    abnormalCountView?.text = "1"
                }
                5 -> {
                    view?.text = getString(R.string.health_common_tachycardia)
                    view.setTextColor(requireContext().getColor(R.color.measure_warningColor))
                    riskSelector?.setSelectPointer(3)
                    abnormalCountView?.text = "1"
                }
                7 -> {
                    view?.text = getString(R.string.health_common_not_point)
                    view.setTextColor(requireContext().getColor(R.color.measure_normalColor))
                    riskSelector?.setSelectPointer(4)
                }
                else -> {
                    view?.text = getString(R.string.health_common_unknown)
                    view.setTextColor(requireContext().getColor(R.color.measure_normalColor))
                    riskSelector?.setSelectPointer(4)
                }
            }
        }
    }

    /**
     * Picks the fragment for viewPagerPosition and looks up its entry with a LocalDate key taken
     * from selectedTime. A missing key or null data passes null to setData.
     */
    fun renderChart(data: ChartDataBuilder?) {
        val fragment = this.chartFragments[this.viewPagerPosition.ordinal]
        val instance = Calendar.getInstance()
        instance.firstDayOfWeek = Calendar.MONDAY
        instance.timeInMillis = this.selectedTime
        when (this.viewPagerPosition) {
            ViewPeriod.DAILY_VIEW -> {
                val day = fragment as HeartDayFragment
                // Calendar months are zero-based and LocalDate months are one-based, hence the +1.
                val localDate = LocalDate.of(instance[Calendar.YEAR], instance[Calendar.MONTH] + 1,
                        instance[Calendar.DAY_OF_MONTH])
                day.setData(data?.dayData?.get(localDate))
            }
            ViewPeriod.WEEKLY_VIEW -> {
                val week = fragment as HeartWeekFragment
                // The weekly key is the Monday of the selected week. The millis passed with it
                // keep selectedTime's time of day, which is midnight after a reload.
                instance.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val start = LocalDate.of(instance[Calendar.YEAR], instance[Calendar.MONTH] + 1,
                        instance[Calendar.DAY_OF_MONTH])
                week.setData(data?.weekData?.get(start),  instance.timeInMillis)
            }
            ViewPeriod.MONTHLY_VIEW -> {
                val month = fragment as HeartWeekFragment
                // The monthly key is the first day of the selected month. In the reuse path, for
                // example, a day-15 selection maps to day 1.
                instance.set(Calendar.DAY_OF_MONTH, 1)
                val start = LocalDate.of(instance[Calendar.YEAR], instance[Calendar.MONTH] + 1,
                        instance[Calendar.DAY_OF_MONTH])
                month.setData(data?.monthData?.get(start), instance.timeInMillis)
            }
            else -> {}
        }
        // Stored even when null, so a later reuse in selectTime renders the same result again.
        lastData = data
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart_research
    }

    /**
     * Sets fixed axis values on the Lorenz view, observes the points and their time range, and
     * then requests the load. The results arrive only through these observers.
     */
    fun loadChartRange() {
        this.lorenzView?.setCoordinateValue(ChartAnimator.fiveStepValues)
        this.detailViewModel.twoDimensionalData.observe(this,  Observer {
            // No points hides both the Lorenz direction image and the content layout. Any points
            // show both and are passed to the plot.
            if (it == null || it.isEmpty()) {
                this.lorenzImage?.visibility = View.GONE
                this.contentLayout?.visibility = View.GONE
            } else {
                this.lorenzImage?.visibility = View.VISIBLE
                this.contentLayout?.visibility = View.VISIBLE
                this.lorenzView?.setXYList(it)
            }
        })
        this.detailViewModel.timeRange.observe(this,  Observer {
            // With no time range, the tip shows the no-data text and valueView becomes visible.
            // With a range, the tip shows start and end, and valueView is hidden.
            if (it == null) {
                this.tipView?.text = getString(R.string.health_common_no_measure_data)
                this.valueView?.visibility = View.VISIBLE
            } else {
                val start = DateUtils2.formatDate(it.first, "MM月dd日 HH:mm")
                val end = DateUtils2.formatDate(it.second, "MM月dd日 HH:mm")
                this.tipView?.text = getString(R.string.lorenz_measure_time, start, end)
                this.valueView?.visibility = View.GONE
            }
        })
        this.detailViewModel.loadTwoDimensionalData()
    }

    override fun onClick(view: View) {
        if (view == this.joinButton) { //加入心脏研究页面
            //加入了研究之后，点击开始测量
            Analytics.trackEvent("A855|10005", "2")
            // When the restricted dialog is shown for the current upgrade info, the click ends
            // there and no measurement starts.
            if (helper != null && helper!!.showRestrictedDialog(this.allDayViewModel.upgradeInfo.value)) {
                return
            }
            // Because of short-circuit order, isFastClick is evaluated only after the helper
            // checks pass. The measurement result comes back through startMeasureResult to
            // onResultCode.
            if (helper == null || !helper!!.checkStateOk(MeasureType.HEART.ordinal) || FastUtil.isFastClick()) {return}
            //开始测量
            this.heartViewModel.startRhythmSingleMeasure(1)
        } else if (view == this.dateView) {
            // The picker opens on the currently selected time.
            AppUtil.showDatePicker(this.context, this.datePickerListener, selectedTime)
        } else if (view == this.lorenzImage) {
            navigateTo(this.context, LorenzCurveActivity::class.java)
        } else if (view == this.subtitleImage1) {
            navigateToWithUrl(this.context, WebViewActivity::class.java, "https://research-docs.example/doc/research/single-measurement.html")
        } else if (view == this.subtitleImage2) {
            navigateToWithUrl(this.context, WebViewActivity::class.java, "https://research-docs.example/doc/research/Lorenz-img.html")
        } else if (view == this.infoView) {
            navigateToWithUrl(this.context, WebViewActivity::class.java, "https://research-docs.example/doc/research/heart-health-research-statistics.html")
        } else if (view == this.helpView) {
            navigateToWithUrl(this.context, WebViewActivity::class.java, "https://research-docs.example/doc/research/Lorenz-img-result.html")
        } else if (view == this.infoLayout) {
            navigateToWithUrl(this.context, WebViewActivity::class.java, "https://research-docs.example/doc/research/about-heart-health-research.html")
        }
    }

    //更多弹窗
    private fun initPopupMenu() {
        // The popup is built from the fragment's context. The item order set below is the position
        // order checked in the click listener.
        val popupMenu = VListPopupWindow(context)
        this.popupMenu = popupMenu

        // Position 0 opens the all-day dialog and position 1 opens the leave-research dialog.
        popupMenu.addItemMenuDynamic(VDropDownListItem(getString(R.string.health_common_all_day_check)), 0)
        popupMenu.addItemMenuDynamic(VDropDownListItem(getString(R.string.health_common_research_log_off_str)), 1)
        popupMenu.setAnimation(0)
        //关键: 锚点View，默认设置
        popupMenu.setAnchorView(this.toolbar?.getPopupView())
        popupMenu.setDefaultDropDownOffsetVToolBarMenu()

        //可设置每个item是否显示divider，从0开始
        popupMenu.updateItemShowDivider(1, true)
        // The popup is dismissed before acting. Both actions run when helper is null or its heart
        // state check passes.
        popupMenu.setOnItemClickListener(
            AdapterView.OnItemClickListener { parent, view, position, id ->
                popupMenu?.dismiss()
                if (position == 0) {
                    // 全天持续检测
                    if ((helper == null) || helper!!.checkStateOk(MeasureType.HEART.ordinal)) {
                        // The custom content is inflated without a parent and then handed to the
                        // dialog builder.
                        val contentView =
                            LayoutInflater.from(popupMenu.getContext()).inflate(R.layout.dialog_content_layout, null)
                        val twoButtonAlertDialog =
                                VDialogBuilder(popupMenu.getContext(), -2)
                                .setView(contentView)
                                .create()
                        (contentView.findViewById<View>(R.id.tv_custom_message) as TextView).text = getString(R.string.health_common_heart_allday_check)
                        val listContent = contentView.findViewById<VListContent>(R.id.vlc_item_main_primary)
                        listContent.setMarginStartAndEnd(0)
                        val allDaySwitch = listContent.getSwitchView() as VLoadingMoveBoolButton
                        // Starts from allDayMeasure, the value cached from basicData. It is
                        // checked before the listener is attached, so this initial state sends no
                        // request.
                        allDaySwitch.setChecked(allDayMeasure)
                        LogUtils.info("HeartResearchFragment", "isAllDayMeasure:$allDayMeasure")
                        // Every toggle sends a request, and the persisted state changes only when
                        // switchResult reports success.
                        allDaySwitch.setCompatCheckedChangedListener { buttonView, isChecked ->
                            Log.i("HeartResearchFragment","心脏全天持续检测 state:${isChecked}")
                            // The outcome returns through switchResult as an all_day key.
                            this.heartViewModel.requestAllDaySwitch(isChecked)
                        }
                        twoButtonAlertDialog.show()
                    }
                } else if (position == 1) {
                    // 退出研究
                    if ((helper == null) || helper!!.checkStateOk(MeasureType.HEART.ordinal)) {
                        // Confirming sends the research switch-off request. Its outcome returns
                        // through switchResult under the research_switch_off key, where success
                        // saves the status and refreshes.
                        VDialogBuilder(popupMenu.getContext(), -2)
                            .setTitle(R.string.health_common_research_log_off_title)
                            .setVigourMessageFirst(R.string.health_common_research_log_off_dialog)
                            .setPositiveButton(R.string.health_common_research_log_off_confirm_str) { _, _ ->
                                this.heartViewModel.requestResearchSwitch(false)
                            }
                            .setNegativeButton(R.string.health_common_research_log_off_cancel_str) { _, _ -> }
                            .create()
                            .show()
                    }
                }
            })
    }

    /**
     * Detaches the start-measurement observer from startMeasureResult.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.heartViewModel.startMeasureResult.removeObserver(joinStatusObserver)
    }

    /**
     * Returning to this screen releases device data and stops rhythm measurement when the helper
     * reports the heart type as ready, the same pair the pull-to-refresh uses.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.info("HeartResearchFragment", "onResume")
        //从其他页面返回这里，非测量状态，断开监控
        Analytics.trackEvent("A855|10004", "2")
        if (helper != null && helper!!.checkReady(MeasureType.HEART.ordinal)) {
            this.heartViewModel.releaseDeviceData()
            this.heartViewModel.stopAllRhythmMeasure()
        }
    }

    /**
     * Code 0 opens the measurement screen, code 10 does nothing, and any other code goes to the
     * helper's dialog for that type. The value is then reset to null.
     */
    private fun onResultCode(code: Int?) {
        LogUtils.info("HeartResearchFragment", "code:${code}")
        // The null written by the reset at the end of this method is delivered here again. It
        // returns early and does not reset again, so the observer does not loop.
        if (code == null) return
        when (code) {
            0 -> {
                // 开始测量
                navigateTo(context, HeartMeasurementActivity::class.java)
            }
            10 -> {

            }
            else -> {
                helper?.showDialogForType(code)
            }
        }
        //数据发出去，二次都会接收，这里重置，保证每次有效
        heartViewModel.startMeasureResult.value = null
    }

}
