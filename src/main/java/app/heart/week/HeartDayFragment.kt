/*
 * Shows one day of heart-rate samples as a bar chart with a statistics panel underneath. setData
 * resets the day totals, folds every sample into max/min and per-result counters, groups samples
 * by their truncated left bound and hands the list to the chart data set. The panel then shows the
 * day totals. Selecting a bar draws a vertical marker, summarises that bar's group with
 * computeStats and switches the panel to selection mode. A click on the chart or new data clears
 * the marker and shows the day totals again. The lateinit views are bound in initViews, which must
 * run before initData or any redraw.
 */
package app.heart.week

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torviria.widget.vicontextview.VIconTextView
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.fragment.BaseResearchFragment
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.IntCallback
import com.vivo.health.healthresearch.view.HorizontalInterceptionViewGroup
import com.vivo.health.healthresearch.view.chart.GeneralChartView
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import chart.data.ChartData
import chart.data.HeartRateChartData
import app.chart.research.HeartDataSet
import app.chart.series.LinePathSeries
import chart.render.ChartRender
import chart.render.ChartRenderGroup
import kotlin.math.roundToInt

/**
 * The daily view: a chart of one day's heart rates plus a small
 * statistics panel (min / max, abnormality counters).
 */
class HeartDayFragment(
    listener: IntCallback,
) : BaseResearchFragment<List<HeartRateChartData>>(ViewPeriod.DAILY_VIEW, listener) {

    private lateinit var heartStatisticsDayDataLayout: ViewGroup
    private lateinit var heartStatisticsDayEmptyDataLayout: TextView

    private lateinit var dayMaxVText: VIconTextView
    private lateinit var dayMinVText: VIconTextView
    private lateinit var dayAtrialFibrillationCount: TextView
    private lateinit var dayPrematureBeatCount: TextView
    private lateinit var dayNormalCount: TextView
    private lateinit var checkTimeDay: TextView
    private lateinit var averageHeartRateDay: TextView

    private lateinit var heartDayView: GeneralChartView

    private lateinit var interceptionViewGroup: HorizontalInterceptionViewGroup

    /**
     * Day-wide aggregates that setData rebuilds from scratch and updateStatistics displays. For
     * max and min, 0 also means "not set yet".
     */
    private var maxHeartRate = 0
    private var minHeartRate = 0
    private var afibCount = 0
    private var prematureCount = 0
    private var normalCount = 0

    /**
     * Built when the fragment is constructed and resolved through the application instance, so it
     * does not depend on the fragment's own context. It has a minimum bar height from a dimension
     * resource and a minimum width of 0.4dp converted to pixels.
     */
    private val chartDataSet = HeartDataSet().apply {
        minHeight = HealthResearchApplication.instance.resources.getDimension(R.dimen.dimen_52)
        minWidth = AppUtil.dpToPx(HealthResearchApplication.instance, 0.4f)
    }

    private var dataList: List<HeartRateChartData> = emptyList()

    /** left bound -> samples starting there, summarised when a bar is selected. */
    private val dataDayMap = mutableMapOf<Int, MutableList<HeartRateChartData>>()

    override fun getLayoutId() = R.layout.vh_fragment_heart_day

    override fun initData(context: Context) {
        // Tapping the chart drops any bar selection and returns the panel to the day totals.
        heartDayView.setOnClickListener {
            refreshDayChart()
        }
        refreshDayChart()
    }

    override fun initViews(view: View) {
        heartStatisticsDayDataLayout = view.findViewById(R.id.rl_heart_day)
        heartStatisticsDayEmptyDataLayout = view.findViewById(R.id.tv_heart_empty_day)
        dayMaxVText = view.findViewById(R.id.vit_day_max_times)
        dayMinVText = view.findViewById(R.id.vit_day_min_times)
        dayAtrialFibrillationCount = view.findViewById(R.id.tv_day_atrial_fibrillation_count)
        dayPrematureBeatCount = view.findViewById(R.id.tv_day_premature_beat_count)
        dayNormalCount = view.findViewById(R.id.tv_day_normal_count)
        checkTimeDay = view.findViewById(R.id.tv_check_time_day)
        averageHeartRateDay = view.findViewById(R.id.tv_average_heart_rate_day)
        heartDayView = view.findViewById(R.id.chart_heart_day_view)
        interceptionViewGroup = view.findViewById(R.id.interception_view)
        // The fragment itself is registered as the sliding listener of the interception group.
        interceptionViewGroup.setSlidingListener(this)
        setupChart(heartDayView)
    }

    /**
     * A null list is treated as an empty day, which makes updateStatistics show the empty-data
     * text.
     */
    override fun setData(data: List<HeartRateChartData>?, date: Long) {
        dataList = data ?: emptyList()
        // Everything derived from the previous day is reset, so repeated calls do not add up.
        dataDayMap.clear()
        maxHeartRate = 0
        minHeartRate = 0
        afibCount = 0
        prematureCount = 0
        normalCount = 0

        dataList.forEach { info ->
            val maxHr = info.maxHeartRate ?: 0
            val minHr = info.minHeartRate ?: 0
            val measureResult = info.measureResult ?: 0
            val count = info.measureResultCount ?: 0

            // Because 0 means unset, the first sample always sets both bounds. For example, max
            // values 80 then 95 give 95, and min values 60 then 55 give 55.
            if (maxHeartRate == 0 || maxHr > maxHeartRate) maxHeartRate = maxHr
            if (minHeartRate == 0 || minHr < minHeartRate) minHeartRate = minHr

            // Results 0 to 3 all count as normal, 4 as premature and 5 as atrial fibrillation. Any
            // other value adds to no counter, but the sample is still used for max/min and
            // grouping. A null count adds 0.
            when (measureResult) {
                0 -> normalCount += count
                1 -> normalCount += count
                2 -> normalCount += count
                3 -> normalCount += count
                4 -> prematureCount += count
                5 -> afibCount += count
            }

            // The key is leftBound truncated to Int. Samples sharing a left bound end up in one
            // list, and the selection listener looks them up with the same key.
            val hour = info.leftBound.toInt()
            dataDayMap.computeIfAbsent(hour) {
                mutableListOf()
            }.add(info)
        }

        // Give the set its data points.
        chartDataSet.setEntries(dataList)
        // setData may arrive before the views exist. In that case initData draws the chart later
        // from the stored fields.
        if (isViewCreated) {
            refreshDayChart()
        }
    }

    /** Clears the selection line and redraws the summary. */
    private fun refreshDayChart() {
        // Sending an empty list to the "line" group registered in setupChart erases the selection
        // marker. The name must match that group.
        heartDayView.updateDataSet("line", emptyList())
        updateStatistics()
        heartDayView.invalidate()
    }

    fun setSelectionVisible(visible: Boolean) {
        // true: show the selected range's check time and average heart rate; false: show the day's max and min instead
        val visibility = if (visible) View.VISIBLE else View.GONE
        checkTimeDay.visibility = visibility
        averageHeartRateDay.visibility = visibility
        val otherVisibility = if (!visible) View.VISIBLE else View.GONE
        dayMaxVText.visibility = otherVisibility
        dayMinVText.visibility = otherVisibility
    }

    fun showSelectedRange(startTime: Int, endTime: Int, counts: IntArray) {
        // Times are minutes of the day. For example, 90 splits into hour 1, minute 30.
        val startHour = startTime / 60
        val startMinute = startTime % 60

        val endHour = endTime / 60
        val endMinute = endTime % 60
        checkTimeDay.text = getString(R.string.check_time_value, startHour, startMinute, endHour, endMinute)
        // The counts array follows computeStats' order: premature, atrial fibrillation, normal,
        // then the average at index 3.
        setCountTexts(counts[0], counts[1], counts[2])
        averageHeartRateDay.text = getString(R.string.average_bpm, counts[3])

        setSelectionVisible(true)
    }

    fun setCountTexts(prematureCount: Int, afibCount: Int, normalCount: Int) {
        dayPrematureBeatCount.text = prematureCount.toString()
        dayAtrialFibrillationCount.text = afibCount.toString()
        dayNormalCount.text = normalCount.toString()
    }

    fun updateStatistics() {
        // With no samples, only the empty-data text is shown. Otherwise the data panel shows the
        // day's max, min and counters.
        if (dataList.isEmpty()) {
            heartStatisticsDayEmptyDataLayout.visibility = View.VISIBLE
            heartStatisticsDayDataLayout.visibility = View.GONE
        } else {
            heartStatisticsDayEmptyDataLayout.visibility = View.GONE
            heartStatisticsDayDataLayout.visibility = View.VISIBLE
            dayMaxVText.setText(getString(R.string.max_v, maxHeartRate))
            dayMinVText.setText(getString(R.string.min_v, minHeartRate))
            setCountTexts(prematureCount, afibCount, normalCount)

            // 设置完值后，需要将选中时间的那一部分数据隐藏
            setSelectionVisible(false)
        }
    }

    private fun setupChart(chartView: GeneralChartView) {
        chartView.setUseOldDrawLineX(true)
        chartView.gravityAxisTextX = BaseChartView.Gravity2.CENTER
        chartView.setTextSizeX(AppUtil.dpToPx(chartView.context, 12f))
        chartView.dashedLineLengthX = 10f
        chartView.axisTextDimensionX = AppUtil.dpToPx(requireContext(), 5f)

        chartView.drawAxisFormatY = object : BaseChartView.AxisFormatter {
            // The Y-axis formatter returns alpha 0 for every index. The X-axis formatter below
            // returns 2f.
            override fun alphaAt(view: BaseChartView, index: Int) = 0f
        }
        chartView.drawAxisFormatX = object : BaseChartView.AxisFormatter {
            override fun alphaAt(view: BaseChartView, index: Int) = 2f
        }

        // The "line" group holds the white vertical selection marker, 5f wide. It is empty until a
        // bar is selected.
        val lineGroup = ChartRenderGroup("line")
        val lineSeries = LinePathSeries("line")

        lineSeries.setPaintColor(requireContext().getColor(R.color.white))
        lineSeries.setLineWidth(5f)
        lineGroup.addRender(lineSeries)
        chartView.addDataSet(lineGroup)

        chartDataSet.setListener(object : ChartRender.OnShapeSelectedListener {
            override fun onShapeSelected(shapeInfo: ChartRender.ShapeInfo) {
                val data = shapeInfo.dataInfo as HeartRateChartData
                // The selection line sits midway between leftBound and rightBound. For example,
                // 60 and 120 put it at 90, and it spans the chart's full Y range.
                val currentHour = ((data.leftBound + data.rightBound) / 2)
                heartDayView.updateDataSet("line", listOf(
                    ChartData(currentHour to heartDayView.minimumY),
                    ChartData(currentHour to heartDayView.maximumY))
                )
                heartDayView.invalidate()
                // If no group exists for this key, computeStats receives null and returns zeros.
                val counts = computeStats(dataDayMap[data.leftBound.toInt()])
                showSelectedRange(data.leftBound.toInt(), data.rightBound.toInt(), counts)
            }
        })
        chartView.addDataSet(chartDataSet)

        // X runs from 0 to 360 in minutes. Each label is the value divided by 60 and rounded to an
        // hour, so 180 is labelled with hour 3.
        chartView.setAxisFromSteppingX(0f, 360f, 4) { "${AppUtil.twoDigits((it / 60).roundToInt())}:00" }

        // Y is a fixed 0 to 1 range with blank labels, so the bar heights carry no visible scale.
        chartView.setAxisFromSteppingY(0f, 1f, 3) { "" }
    }

    /**
     * These counters are locals that shadow the day-wide fields, so a selection summary never
     * changes the day totals. Counts follow the same result mapping as setData.
     */
    fun computeStats(data: List<HeartRateChartData>?): IntArray {
        var prematureCount = 0
        var afibCount = 0
        var normalCount = 0
        var averageHeartRate: Int
        var totalHeartRate = 0

        data?.forEach { info ->
            val measureResult = info.measureResult ?: 0
            totalHeartRate += info.averageHeartRate ?: 0
            when (measureResult) {
                0 -> normalCount += info.measureResultCount ?: 0
                1 -> normalCount += info.measureResultCount ?: 0
                2 -> normalCount += info.measureResultCount ?: 0
                3 -> normalCount += info.measureResultCount ?: 0
                4 -> prematureCount += info.measureResultCount ?: 0
                5 -> afibCount += info.measureResultCount ?: 0
            }
        }

        // The average is an integer mean of the per-sample averages. For example, 70, 75 and 81
        // give 226 / 3 = 75. A null or empty list gives 0, which avoids dividing by zero.
        averageHeartRate = if (data.isNullOrEmpty()) 0 else totalHeartRate / data.size

        return intArrayOf(prematureCount, afibCount, normalCount, averageHeartRate)
    }
}
