/*
 * Shows a period's blood-pressure risk on two linked charts, systolic and diastolic, with low, mid
 * and high percentages beside them. setData takes pairs of systolic and diastolic records and sums
 * their risk counts into whole-period percentages. It also keys each record by its x position and
 * feeds both chart data sets, then resets and re-animates the charts if the views already exist.
 * Tapping a shape marks that x on both charts and shows that day's percentages and date, while
 * tapping a chart view returns to the period totals. initViews must run before initData,
 * resetChart or a setData redraw, since they use the lateinit views.
 */
package app.bp.weektrend

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chart.research.BloodDataSet
import app.chart.series.LinePathSeries
import chart.data.BloodChartData
import chart.data.ChartData
import chart.render.ChartRender
import chart.render.ChartRenderGroup
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.fragment.BaseResearchFragment
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.ChartAnimator
import com.vivo.health.healthresearch.util.IntCallback
import com.vivo.health.healthresearch.view.HorizontalInterceptionViewGroup
import com.vivo.health.healthresearch.view.chart.GeneralChartView
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import java.util.Calendar

class WeekRiskFragment(type: ViewPeriod, listener: IntCallback) :
    BaseResearchFragment<List<Pair<BloodChartData, BloodChartData>>>(type, listener),
    View.OnClickListener {

    /**
     * Indexes into every three-slot percentage array built by calcRiskPercents and read by
     * updateRiskView.
     */
    companion object {
        private const val LOW_RISK = 0
        private const val MID_RISK = 1
        private const val HIGH_RISK = 2
    }

    /**
     * Shared scratch calendar; updateRiskView resets it to selectedTime before each use, so
     * leftover state never carries over.
     */
    private val calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.MONDAY
    }

    private lateinit var lineChartWeekEmptyRiskLayout: TextView
    private lateinit var lineChartWeekRiskLayout: LinearLayout

    private lateinit var weekSystolicLowRisk: TextView
    private lateinit var weekSystolicMidRisk: TextView
    private lateinit var weekSystolicHighRisk: TextView

    private lateinit var weekDiastolicLowRisk: TextView
    private lateinit var weekDiastolicMidRisk: TextView
    private lateinit var weekDiastolicHighRisk: TextView

    private lateinit var interceptionViewGroup: HorizontalInterceptionViewGroup

    private lateinit var clickTime: TextView

    private lateinit var barChartSystolicWeekView: GeneralChartView
    private lateinit var barChartDiastoleWeekView: GeneralChartView

    /**
     * Data sets handed to the two charts in initViews; setData later replaces their entries in
     * place rather than swapping the objects.
     */
    private var systolicSeries: BloodDataSet = BloodDataSet()
    private var diastoleSeries: BloodDataSet = BloodDataSet()
    /**
     * Records keyed by x.toInt(); the tap listener looks records up by the tapped shape's x, so
     * keys must match the chart's x values.
     */
    private val systolicRecords = mutableMapOf<Int, BloodChartData>()
    private val diastoleRecords = mutableMapOf<Int, BloodChartData>()
    /**
     * Anchor for the axis animation and for the tapped-day date shown in clickTime.
     */
    private var selectedTime: Long = System.currentTimeMillis()
    /**
     * Whole-period percentages, zero until setData runs; resetChart always shows these rather than
     * a single day's split.
     */
    private var systolicPercents = intArrayOf(0, 0, 0)
    private var diastolePercents = intArrayOf(0, 0, 0)

    /**
     * Weekly periods animate a week axis from selectedTime, and any other period animates a month
     * axis.
     */
    private fun playChartAnimation(view: BaseChartView) {
        if (type == ViewPeriod.WEEKLY_VIEW) {
            with(ChartAnimator) { view.applyWeekAxis(selectedTime) }
        } else {
            with(ChartAnimator) { view.applyMonthAxis(selectedTime) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_blood_pressure_week_risk_layout
    }

    /**
     * 外部数据设置
     */
    override fun setData(
        pairs: List<Pair<BloodChartData, BloodChartData>>?,
        selectedTime: Long
    ) {
        // Both maps are cleared first, so a new call fully replaces the previous period's records.
        this.selectedTime = selectedTime
        systolicRecords.clear()
        diastoleRecords.clear()
        var systolicLow = 0
        var systolicMid = 0
        var systolicHigh = 0
        var diastolicLow = 0
        var diastolicMid = 0
        var diastolicHigh = 0
        // Counts are summed over every pair, but a later pair with the same x replaces the earlier
        // record in the map, so the totals can include records the chart no longer holds.
        pairs?.forEach {
            systolicLow += it.first.lowNum
            systolicMid += it.first.midNum
            systolicHigh += it.first.highNum
            systolicRecords[it.first.x.toInt()] = it.first

            diastolicLow += it.second.lowNum
            diastolicMid += it.second.midNum
            diastolicHigh += it.second.highNum
            diastoleRecords[it.second.x.toInt()] = it.second
        }
        this.systolicPercents = calcRiskPercents(systolicLow, systolicMid, systolicHigh)
        this.diastolePercents = calcRiskPercents(diastolicLow, diastolicMid, diastolicHigh)

        // Both maps are insertion-ordered, so entries keep the order in which each x first
        // appeared in pairs.
        systolicSeries.setEntries(systolicRecords.values.toList())
        diastoleSeries.setEntries(diastoleRecords.values.toList())
        // Before the views exist only state is stored, and initData draws it once the views are
        // ready.
        if (isViewCreated) {
            resetChart()
            playChartAnimation(barChartSystolicWeekView)
            playChartAnimation(barChartDiastoleWeekView)
        }
    }

    /**
     * Mid is capped so that low plus mid never exceeds 100, and high takes the remainder, so the
     * three add up to 100 whenever any count is nonzero. For counts 1, 1, 1, if percentage gives
     * 33 and 33, high becomes 34. All-zero counts return 0, 0, 0.
     */
    private fun calcRiskPercents(lowRisk: Int, midRisk: Int, highRisk: Int): IntArray {
        val riskPercents = intArrayOf(0, 0, 0)
        val totalCount = lowRisk + midRisk + highRisk
        if (totalCount > 0) {
            riskPercents[LOW_RISK] = AppUtil.percentage(lowRisk, totalCount)
            riskPercents[MID_RISK] = AppUtil.percentage(midRisk, totalCount)
            if (riskPercents[LOW_RISK] + riskPercents[MID_RISK] > 100) {
                riskPercents[MID_RISK] = 100 - riskPercents[LOW_RISK]
            }
            riskPercents[HIGH_RISK] =
                100 - riskPercents[LOW_RISK] - riskPercents[MID_RISK]
        }
        return riskPercents
    }

    /**
     * 视图创建时的数据填充
     */
    override fun initData(context: Context) {
        // A tap on the view itself, as opposed to a selected shape, clears the selection through
        // onClick.
        barChartSystolicWeekView.setOnClickListener(this)

        barChartDiastoleWeekView.setOnClickListener(this)

        resetChart()
        playChartAnimation(barChartSystolicWeekView)
        playChartAnimation(barChartDiastoleWeekView)
    }

    /**
     * 视图创建初始化
     */
    override fun initViews(view: View) {

        weekSystolicLowRisk = view.findViewById(R.id.week_systolic_low_risk)
        weekSystolicMidRisk = view.findViewById(R.id.week_systolic_mid_risk)
        weekSystolicHighRisk = view.findViewById(R.id.week_systolic_high_risk)

        weekDiastolicLowRisk = view.findViewById(R.id.week_diastolic_low_risk)
        weekDiastolicMidRisk = view.findViewById(R.id.week_diastolic_mid_risk)
        weekDiastolicHighRisk = view.findViewById(R.id.week_diastolic_high_risk)

        clickTime = view.findViewById(R.id.tv_check_time_week)

        lineChartWeekEmptyRiskLayout = view.findViewById(R.id.tv_empty_week_risk)
        lineChartWeekRiskLayout = view.findViewById(R.id.ll_week_risk_level)

        interceptionViewGroup = view.findViewById(R.id.interception_view)
        // The fragment is passed as the sliding listener, which ties the horizontal interception
        // group to this fragment's callbacks.
        interceptionViewGroup.setSlidingListener(this)

        barChartSystolicWeekView = view.findViewById(R.id.bar_chart_systolic_week_view)
        barChartSystolicWeekView.initChart(systolicSeries)

        barChartDiastoleWeekView = view.findViewById(R.id.bar_chart_diastole_week_view)
        barChartDiastoleWeekView.initChart(diastoleSeries)
    }

    /**
     * Clears the tap state: an empty "line" set removes the marker line, clickIndex -1 means no
     * day is selected, and the panel goes back to the period totals with the date hidden.
     */
    private fun resetChart() {
        barChartSystolicWeekView.updateDataSet("line", listOf())
        barChartDiastoleWeekView.updateDataSet("line", listOf())

        barChartSystolicWeekView.clickIndex = -1
        barChartDiastoleWeekView.clickIndex = -1

        updateRiskView(systolicPercents, diastolePercents)

        barChartSystolicWeekView.invalidate()
        barChartDiastoleWeekView.invalidate()
    }

    private fun updateRiskView(
        systolicRisk: IntArray,
        diastolicRisk: IntArray,
        clickIndex: Int? = null
    ) {
        // Either map being empty shows the empty-state text and hides both the percentages and the
        // date.
        if (systolicRecords.isEmpty() || diastoleRecords.isEmpty()) {
            lineChartWeekEmptyRiskLayout.visibility = View.VISIBLE
            lineChartWeekRiskLayout.visibility = View.GONE
            clickTime.visibility = View.GONE
        } else {
            lineChartWeekEmptyRiskLayout.visibility = View.GONE
            lineChartWeekRiskLayout.visibility = View.VISIBLE

            weekSystolicLowRisk.text = "${systolicRisk[LOW_RISK]}%"
            weekSystolicMidRisk.text = "${systolicRisk[MID_RISK]}%"
            weekSystolicHighRisk.text = "${systolicRisk[HIGH_RISK]}%"

            weekDiastolicLowRisk.text = "${diastolicRisk[LOW_RISK]}%"
            weekDiastolicMidRisk.text = "${diastolicRisk[MID_RISK]}%"
            weekDiastolicHighRisk.text = "${diastolicRisk[HIGH_RISK]}%"

            // clickIndex is a day offset from selectedTime; 0 shows selectedTime's own date, and 2
            // shows the date two days later. MONTH is zero-based, hence the +1.
            if (clickIndex != null) {
                calendar.timeInMillis = selectedTime
                calendar.add(Calendar.DATE, clickIndex)
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DATE)
                clickTime.text = getString(R.string.research_set_time_format_without_year_v3,
                    month, day)
                clickTime.visibility = View.VISIBLE
            } else {
                clickTime.visibility = View.GONE
            }
        }
    }

    private val barSelectListener = object : ChartRender.OnShapeSelectedListener {
        override fun onShapeSelected(shapeInfo: ChartRender.ShapeInfo) {
            // The tapped shape's x is both the map key and the marker position, and it is turned
            // into a day offset from selectedTime by subtracting 1, so x 1 maps to selectedTime's
            // date.
            val index = shapeInfo.dataInfo.x.toInt()
            val clickIndex = index - 1
            // A vertical segment from y 0 to 3 spans the Y axis set up in initChart, which also
            // runs from 0 to 3.
            val line = listOf(
                ChartData(index.toFloat() to 0f),
                ChartData(index.toFloat() to 3f)
            )
            // Both charts get the same marker and clickIndex, so a tap on either chart selects the
            // same day on both.
            barChartSystolicWeekView.updateDataSet("line", line)
            barChartSystolicWeekView.clickIndex = clickIndex
            barChartSystolicWeekView.invalidate()

            barChartDiastoleWeekView.updateDataSet("line", line)
            barChartDiastoleWeekView.clickIndex = clickIndex
            barChartDiastoleWeekView.invalidate()

            // The entry for the tapped x is read from each map, and its own counts replace the
            // period totals in the panel.
            val systolicRecord = systolicRecords[index]
            val diastoleRecord = diastoleRecords[index]

            val systolicRisk = calcRiskPercents(
                systolicRecord!!.lowNum, systolicRecord.midNum, systolicRecord.highNum
            )
            val diastolicRisk = calcRiskPercents(
                diastoleRecord!!.lowNum, diastoleRecord.midNum, diastoleRecord.highNum
            )

            updateRiskView(systolicRisk, diastolicRisk, clickIndex)
        }
    }

    /**
     * Returns alpha 0 for every index; both charts use it for their Y axis.
     */
    private class SystolicAxisFormatter(

    ) : BaseChartView.AxisFormatter {
        override fun alphaAt(baseChartView: BaseChartView, index: Int): Float {
            return 0f
        }
    }

    override fun onClick(v: View?) {
        if (v == barChartSystolicWeekView || v == barChartDiastoleWeekView) {
            resetChart()
        }
    }

    /**
     * Called from initViews for each chart: it adds an empty "line" group first, which the tap
     * listener and resetChart fill and clear by that name, then adds the data set with
     * barSelectListener attached.
     */
    private fun GeneralChartView.initChart(set: BloodDataSet) {
        gravityAxisTextX = BaseChartView.Gravity2.CENTER
        setTextSizeX(AppUtil.dpToPx(context, 12f))
        axisTextDimensionX = AppUtil.dpToPx(requireContext(), 3f)
        drawAxisFormatY = SystolicAxisFormatter()

        val lineRendGroup = ChartRenderGroup("line")
        val linePathSeries = LinePathSeries("line")
        linePathSeries.setPaintColor(requireContext().getColor(R.color.blood_record_low_color))
        linePathSeries.setLineWidth(5f)
        lineRendGroup.addRender(linePathSeries)
        addDataSet(lineRendGroup)

        set.setListener(barSelectListener)
        addDataSet(set)

        // Y axis from 0 with step 1 over 3 steps, labels hidden
        setAxisFromSteppingY(0f, 1f, 3) {
            ""
        }
    }
}
