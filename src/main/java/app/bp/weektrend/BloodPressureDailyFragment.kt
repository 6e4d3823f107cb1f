/*
 * Shows a day of blood pressure readings as two charts, one systolic and one diastolic, each with
 * a trace, tappable markers and a vertical cursor, plus a risk panel for one reading. setData
 * stores the list and redraws only once the views exist. initViews builds the views and the chart
 * data sets, then initData wires the info link and draws. refreshCharts rebuilds both charts from
 * dataList, fits each Y axis around a reference band, puts the cursor on the last reading and
 * shows that reading's risk. Tapping a marker moves both cursors to its x and shows that reading's
 * risk instead.
 */
package app.bp.weektrend

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chart.series.GapAwareLineSeries
import app.chart.series.LinePathSeries
import app.chart.series.MarkerSeries
import chart.data.ChartData
import chart.render.ChartRender
import chart.render.ChartRenderGroup
import com.torviria.widget.vicontextview.VIconTextView
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.PerformanceLevel
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.activity.WebViewActivity
import com.vivo.health.healthresearch.fragment.BaseResearchFragment
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.IntCallback
import com.vivo.health.healthresearch.util.StatsGrouper
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.view.HorizontalInterceptionViewGroup
import com.vivo.health.healthresearch.view.chart.GeneralChartView
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import bean.BloodPressureData
import kotlin.math.roundToInt

/**
 * 血压 - 日视图
 */
class BloodPressureDailyFragment(listener: IntCallback) :
    BaseResearchFragment<List<*>>(ViewPeriod.DAILY_VIEW, listener) {

    private lateinit var chartTimeText: TextView
    private lateinit var systolicLevelText: TextView
    private lateinit var diastolicLevelText: TextView
    private lateinit var measureResultView: VIconTextView
    private lateinit var systolicDayChart: GeneralChartView
    private lateinit var diastoleDayChart: GeneralChartView

    private lateinit var interceptionViewGroup: HorizontalInterceptionViewGroup
    private lateinit var riskLevelLayout: LinearLayout
    private lateinit var emptyRiskText: TextView

    /**
     * Readings in list order. The first of each pair is the x position and the second is the
     * reading. The last element is treated as the latest, both for the cursor and for the risk
     * panel.
     */
    private var dataList: List<Pair<Number, BloodPressureData>> = emptyList()

    override fun getLayoutId(): Int {
        return R.layout.health_research_fragment_blood_pressure_daily
    }

    override fun setData(data: List<*>?, updateTime: Long) {
        // Null becomes an empty list. The element type is not checked here, so an element that is
        // not a Pair with a BloodPressureData second fails only when refreshCharts reads it.
        // Before the views exist only the list is kept, and initData draws it later.
        dataList = (data ?: emptyList<Any>()) as List<Pair<Number, BloodPressureData>>
        if (isViewCreated) {
            refreshCharts()
        }
    }

    override fun initViews(view: View) {
        chartTimeText = view.findViewById(R.id.tv_check_time_day)
        systolicLevelText = view.findViewById(R.id.tv_tips_lvl_systolic)
        diastolicLevelText = view.findViewById(R.id.tv_tips_lvl_diastole)
        riskLevelLayout = view.findViewById(R.id.ll_day_risk_level)
        emptyRiskText = view.findViewById(R.id.tv_empty_day_risk)
        interceptionViewGroup =
            view.findViewById<HorizontalInterceptionViewGroup>(R.id.interception_view).also {
                // The fragment itself receives the sliding events of this view group.
                it.setSlidingListener(this)
            }
        measureResultView = view.findViewById(R.id.tv_check_time_des_day)

        systolicDayChart = view.findViewById(R.id.chart_blood_systolic_day_view)
        diastoleDayChart = view.findViewById(R.id.chart_blood_diastole_day_view)
        // Registers the line, path and point data sets that refreshCharts and the tap listener
        // later update by name, so it must run before any redraw.
        setupChart(systolicDayChart)
        setupChart(diastoleDayChart)
    }

    override fun initData(context: Context) {
        measureResultView.setOnClickListener {
            navigateToWithUrl(
                context,
                WebViewActivity::class.java,
                "https://health-h5.example/doc/research/blood-pressure-research.html"
            )
        }
        // First draw. Any setData call made before the views existed only stored dataList.
        refreshCharts()
    }

    private fun refreshCharts() {
        // Both charts are emptied first, so an empty dataList leaves no stale trace or markers
        // behind.
        clearChart(systolicDayChart)
        clearChart(diastoleDayChart)
        val systolicChartData = ArrayList<ChartData>()
        val diastolicChartData = ArrayList<ChartData>()
        // The starting extremes equal the reference bands (systolic 130–140, diastolic 85–90), so
        // readings inside the band never narrow the axes and only readings outside it widen them.
        var minSystolic = 130
        var maxSystolic = 140
        var minDiastolic = 85
        var maxDiastolic = 90
        // -1 marks that no reading was seen. After the loop it holds the x of the last reading.
        var currentX = -1f

        if (!dataList.isEmpty()) {
            for (data in dataList) {
                // The x value is truncated to a whole number, so 75.9 is plotted at 75.
                currentX = data.first.toInt().toFloat()
                val (_, tag) = data
                val systolic = tag.systolic
                val diastolic = tag.diastolic

                // The minimum starts at or below the maximum and only falls while the maximum only
                // rises, so a value below the minimum can never also exceed the maximum, which is
                // why else-if is enough.
                if (systolic < minSystolic) {
                    minSystolic = systolic
                } else if (systolic > maxSystolic) {
                    maxSystolic = systolic
                }

                if (diastolic < minDiastolic) {
                    minDiastolic = diastolic
                } else if (diastolic > maxDiastolic) {
                    maxDiastolic = diastolic
                }

                // Each point carries the whole reading as its tag, which the tap listener later
                // casts back to BloodPressureData.
                systolicChartData.add(ChartData(currentX, systolic.toFloat(), tag))
                diastolicChartData.add(ChartData(currentX, diastolic.toFloat(), tag))
            }
            drawPathAndPoints(systolicDayChart, systolicChartData)
            drawPathAndPoints(diastoleDayChart, diastolicChartData)
        }
        setYAxisRange(systolicDayChart, minSystolic, maxSystolic, 130, 140)
        // With no readings the cursor data set is cleared. Otherwise a vertical segment at the
        // last reading's x spans the chart's full Y range, which is read only after setYAxisRange
        // has run for this chart.
        if (currentX < 0) {
            drawLine(systolicDayChart, emptyList())
        } else {
            val currentIndexList = listOf(
                ChartData(currentX to systolicDayChart.minimumY),
                ChartData(currentX to systolicDayChart.maximumY)
            )
            drawLine(systolicDayChart, currentIndexList)
        }
        systolicDayChart.invalidate()

        setYAxisRange(diastoleDayChart, minDiastolic, maxDiastolic, 85, 90)
        if (currentX < 0) {
            drawLine(diastoleDayChart, emptyList())
        } else {
            val currentIndexList = listOf(
                ChartData(currentX to diastoleDayChart.minimumY),
                ChartData(currentX to diastoleDayChart.maximumY)
            )
            drawLine(diastoleDayChart, currentIndexList)
        }
        diastoleDayChart.invalidate()

        // The risk panel shows the last reading, or the empty state when there are none.
        val latestData = dataList.lastOrNull()?.second
        updateLatestRisk(latestData)
    }

    /**
     * Fills the risk panel from one reading: its time as HH:mm, and a label, text colour and
     * background for each of the diastolic and systolic levels. Null shows the placeholder time
     * and hides the levels.
     */
    private fun updateLatestRisk(data: BloodPressureData?) {
        if (data != null) {
            emptyRiskText.visibility = View.GONE
            riskLevelLayout.visibility = View.VISIBLE
            val systolic: Int = data.systolic
            val diastolic: Int = data.diastolic
            chartTimeText.text = DateUtils2.formatDate(data.measureTime, "HH:mm")

            // Both levels use the same mapping: LOW gives risk3 with the normal background, MID
            // gives risk2 with the warning one, and HIGH gives risk1 with the overtop one.
            val diastolicLevel = StatsGrouper.classifyDiastolic(diastolic)
            when (diastolicLevel) {
                PerformanceLevel.LOW -> {
                    diastolicLevelText.text = getString(R.string.hrh_blood_pressure_risk3)
                    diastolicLevelText.setTextColor(requireContext().getColor(R.color.color_2ABE2A))
                    diastolicLevelText.setBackgroundResource(R.drawable.hrh_bg_tab_text_normal)
                }

                PerformanceLevel.MID -> {
                    diastolicLevelText.text = getString(R.string.hrh_blood_pressure_risk2)
                    diastolicLevelText.setTextColor(requireContext().getColor(R.color.color_FFB022))
                    diastolicLevelText.setBackgroundResource(R.drawable.hrh_bg_tab_text_warning)
                }

                PerformanceLevel.HIGH -> {
                    diastolicLevelText.text = getString(R.string.hrh_blood_pressure_risk1)
                    diastolicLevelText.setTextColor(requireContext().getColor(R.color.color_E8575A))
                    diastolicLevelText.setBackgroundResource(R.drawable.hrh_bg_tab_text_overtop)
                }
            }

            val systolicLevel = StatsGrouper.classifySystolic(systolic)
            when (systolicLevel) {
                PerformanceLevel.LOW -> {
                    systolicLevelText.text = getString(R.string.hrh_blood_pressure_risk3)
                    systolicLevelText.setTextColor(requireContext().getColor(R.color.color_2ABE2A))
                    systolicLevelText.setBackgroundResource(R.drawable.hrh_bg_tab_text_normal)
                }

                PerformanceLevel.MID -> {
                    systolicLevelText.text = getString(R.string.hrh_blood_pressure_risk2)
                    systolicLevelText.setTextColor(requireContext().getColor(R.color.color_FFB022))
                    systolicLevelText.setBackgroundResource(R.drawable.hrh_bg_tab_text_warning)
                }

                PerformanceLevel.HIGH -> {
                    systolicLevelText.text = getString(R.string.hrh_blood_pressure_risk1)
                    systolicLevelText.setTextColor(requireContext().getColor(R.color.color_E8575A))
                    systolicLevelText.setBackgroundResource(R.drawable.hrh_bg_tab_text_overtop)
                }
            }
        } else {
            chartTimeText.text = "--:--"
            riskLevelLayout.visibility = View.GONE
            emptyRiskText.visibility = View.VISIBLE
        }
    }

    /**
     * Empties the path, point and cursor data sets of one chart without redrawing it.
     */
    private fun clearChart(chart: BaseChartView) {
        drawPathAndPoints(chart, emptyList())
        drawLine(chart, emptyList())
    }

    /**
     * The trace and the markers always receive the same list, so the line and the tappable points
     * stay aligned.
     */
    private fun drawPathAndPoints(chart: BaseChartView, chartData: List<ChartData>) {
        chart.updateDataSet("path", chartData)
        chart.updateDataSet("point", chartData)
    }

    private fun drawLine(chart: BaseChartView, chartData: List<ChartData>) {
        chart.updateDataSet("line", chartData)
    }

    private fun setupChart(chart: GeneralChartView) {
        chart.gravityAxisTextX = BaseChartView.Gravity2.CENTER
        chart.setTextSizeX(AppUtil.dpToPx(chart.context, 12F))
        chart.axisTextDimensionX = AppUtil.dpToPx(requireContext(), 5F)

        // alphaAt returns 0 for every index, so the Y axis text is drawn fully transparent.
        chart.drawAxisFormatY = (
            object : BaseChartView.AxisFormatter {
                override fun alphaAt(
                    chartView: BaseChartView,
                    index: Int
                ): Float {
                    return 0F
                }
            }
        )

        // The data set names must match the keys passed to updateDataSet: line for the cursor,
        // path for the trace and point for the markers.
        chart.addDataSet(
            ChartRenderGroup("line").also {
                val render = LinePathSeries("line").also { renderer ->
                    renderer.setPaintColor(chart.context.getColor(R.color.colorLineBright))
                    renderer.setLineWidth(5F)
                }
                it.addRender(render)
            }
        )

        chart.addDataSet(
            ChartRenderGroup("path").also {
                val render = GapAwareLineSeries("path").also { renderer ->
                    renderer.setPaintColor(requireContext().getColor(R.color.colorPathLineColor))
                    renderer.setLineWidth(5F)
                }
                it.addRender(render)
            }
        )

        chart.addDataSet(
            ChartRenderGroup("point").also {
                val render = MarkerSeries("point").also { renderer ->
                    renderer.setPaintColor(HealthResearchApplication.instance.getColor(R.color.color_2ABE2A))
                    // Markers report taps to shapeInfoListener. That property is declared further
                    // down but is initialised in the constructor, before initViews calls
                    // setupChart, so it is already set here.
                    renderer.listener = shapeInfoListener
                }
                it.addRender(render)
            }
        )

        // Each X label is x divided by 60, rounded and shown as two-digit hours. For example, x 90
        // gives 1.5, which rounds to 2 and is labelled 02:00.
        chart.setAxisFromSteppingX(0F, 360F, 4) { x ->
            "${AppUtil.twoDigits((x / 60).roundToInt())}:00"
        }
        // Initial axis for an empty chart. refreshCharts replaces it with the proper band for each
        // chart.
        setYAxisRange(chart, 130, 140, 130, 140)
    }

    // Y axis: the reference band with one band width of margin on each side,
    // widened when the measured values fall outside it.
    private fun setYAxisRange(
        chart: BaseChartView,
        actualMin: Int,
        actualMax: Int,
        refMin: Int,
        refMax: Int
    ) {
        // Example for systolic (band 130–140, interval 10): a lowest reading of 115 is at or below
        // 120, so the bottom is 105, while a lowest reading of 125 keeps the bottom at 120. A
        // highest reading of 160 is at or above 150, so the top is 170; otherwise the top is 150.
        // Diastolic works the same way with interval 5, giving a bottom of 80 and a top of 95
        // unless readings go past them.
        val interval = refMax - refMin
        val minValue = if (actualMin <= refMin - interval) actualMin - interval else refMin - interval

        // Four ticks with empty labels: the bottom, the two band edges and the top.
        val axisValues = Array(4) { i ->
            when (i) {
                0 -> "" to minValue.toFloat()
                1 -> "" to refMin.toFloat()
                2 -> "" to refMax.toFloat()
                else -> {
                    val maxValue =
                        if (actualMax >= refMax + interval) actualMax.toFloat() + interval else (refMax + interval).toFloat()
                    "" to maxValue
                }
            }
        }
        chart.setAxisY(*axisValues)
    }

    /**
     * Tapping a marker moves the cursor of both charts to the tapped x, across each chart's
     * current Y range, and shows the tapped reading in the risk panel in place of the latest one.
     */
    private val shapeInfoListener = object : ChartRender.OnShapeSelectedListener {
        override fun onShapeSelected(shapeInfo: ChartRender.ShapeInfo) {
            val x = shapeInfo.dataInfo.x
            diastoleDayChart.apply {
                val list2 = listOf(
                    ChartData(x to minimumY),
                    ChartData(x to maximumY)
                )
                drawLine(diastoleDayChart, list2)
                invalidate()
            }
            systolicDayChart.apply {
                val list1 = listOf(
                    ChartData(x to minimumY),
                    ChartData(x to maximumY)
                )
                drawLine(systolicDayChart, list1)
                invalidate()
            }
            // Every point added in refreshCharts carries a BloodPressureData tag, so this cast
            // holds for the markers this fragment draws.
            val tag = shapeInfo.dataInfo.tag as BloodPressureData
            updateLatestRisk(tag)
        }
    }
}
