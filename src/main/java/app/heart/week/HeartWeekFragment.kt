/*
 * Shows heart-rate records for a week or month period as a chart with a summary panel of the
 * highest and lowest rate and counts of premature beats and atrial fibrillation. setData groups
 * the incoming records by their integer leftBound, totals the whole period into weekStats and
 * hands the records to the chart data set. Tapping a shape draws a vertical marker through that
 * day and recomputes the panel from only that day's records. Tapping the chart itself clears the
 * marker and restores the period totals. The lateinit views are assigned in initViews, so they
 * must exist before resetChart or bindWeekData runs.
 */
package app.heart.week

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chart.research.HeartDataSet
import app.chart.series.LinePathSeries
import chart.data.ChartData
import chart.data.HeartRateChartData
import chart.render.ChartRender
import chart.render.ChartRenderGroup
import com.torviria.widget.vicontextview.VIconTextView
import com.vivo.health.healthresearch.HealthResearchApplication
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

class HeartWeekFragment(
    type: ViewPeriod,
    listener: IntCallback
) : BaseResearchFragment<List<HeartRateChartData>>(type, listener) {

    private val calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
    /**
     * Keyed by leftBound truncated to Int; the same key is used on tap to find that day's records,
     * so records sharing a key are summed together.
     */
    private val dataByWeekday = mutableMapOf<Int, MutableList<HeartRateChartData>>()

    /**
     * Shape minimum size depends on the period: weekly uses the min-width dimension for both axes,
     * other periods use the pulse-height dimension.
     */
    private val chartData = HeartDataSet().apply {
        rounded = true
        showBackdrop = true
        if (type == ViewPeriod.WEEKLY_VIEW) {
            minHeight = HealthResearchApplication.instance.resources.getDimension(R.dimen.res_header_pulse_min_width)
            minWidth = HealthResearchApplication.instance.resources.getDimension(R.dimen.res_header_pulse_min_width)
        } else {
            minHeight = HealthResearchApplication.instance.resources.getDimension(R.dimen.res_header_pulse_height)
            minWidth = HealthResearchApplication.instance.resources.getDimension(R.dimen.res_header_pulse_height)
        }
    }

    /**
     * Base time for the axis and for the date shown on tap; a tapped day's date is this time plus
     * (leftBound - 1) days.
     */
    private var currentTimeMillis: Long = System.currentTimeMillis()

    // [max, min, premature beat count, atrial fibrillation count]
    private var weekStats = intArrayOf(0, 0, 0, 0)

    private lateinit var weekDataViewEmptyLayout: TextView
    private lateinit var weekDataViewLayout: ViewGroup
    private lateinit var checkTimeWeek: TextView
    private lateinit var weekMaxVText: VIconTextView
    private lateinit var weekMinVText: VIconTextView
    private lateinit var weekPrematureBeatCount: TextView
    private lateinit var weekAtrialFibrillationCount: TextView
    private lateinit var unusualLayout: ViewGroup
    private lateinit var normalLayout: ViewGroup
    private lateinit var heartWeekView: GeneralChartView
    private lateinit var interceptionViewGroup: HorizontalInterceptionViewGroup

    override fun getLayoutId() = R.layout.fragment_heart_week

    override fun initViews(root: View) {
        weekMaxVText = root.findViewById(R.id.vit_week_max_times)
        weekMinVText = root.findViewById(R.id.vit_week_min_times)
        weekAtrialFibrillationCount = root.findViewById(R.id.tv_week_atrial_fibrillation_count)
        weekPrematureBeatCount = root.findViewById(R.id.tv_week_premature_beat_count)
        weekDataViewEmptyLayout = root.findViewById(R.id.tv_heart_empty_week)
        weekDataViewLayout = root.findViewById(R.id.rl_heart_week)
        checkTimeWeek = root.findViewById(R.id.tv_check_time_week)
        unusualLayout = root.findViewById(R.id.unusual_layout)
        normalLayout = root.findViewById(R.id.normal_layout)
        heartWeekView = root.findViewById(R.id.chart_heart_week_view)
        setupChart(heartWeekView)

        interceptionViewGroup = root.findViewById(R.id.interception_view)
        interceptionViewGroup.setSlidingListener(this)
    }

    override fun initData(context: Context) {
        heartWeekView.setOnClickListener {
            resetChart()
        }
        resetChart()
        updateChartTime()
    }

    override fun setData(data: List<HeartRateChartData>?, currentTimeMillis: Long) {
        // The map and totals are rebuilt from scratch on each call, so a null or empty list leaves
        // both empty and bindWeekData then shows the empty-state view.
        this.currentTimeMillis = currentTimeMillis
        dataByWeekday.clear()
        val stats = intArrayOf(0, 0, 0, 0)
        data?.forEach {
            dataByWeekday.computeIfAbsent(it.leftBound.toInt()) { mutableListOf() }.add(it)
            accumulateStats(it, stats)
        }
        // Totals are built in a local array and swapped in at the end, so weekStats never holds a
        // half-built result.
        weekStats = stats
        chartData.setEntries(data ?: emptyList())
        // Before the view exists only the data is stored; initData later calls resetChart and
        // updateChartTime to show it.
        if (isViewCreated) {
            resetChart()
            updateChartTime()
        }
    }

    private fun setupChart(graphView: GeneralChartView) {
        graphView.gravityAxisTextX = BaseChartView.Gravity2.CENTER
        graphView.setTextSizeX(AppUtil.dpToPx(graphView.context, 12f))
        graphView.axisTextDimensionX = AppUtil.dpToPx(requireContext(), 3f)
        // Y-axis labels get alpha 0, so they are not visible.
        graphView.drawAxisFormatY = object : BaseChartView.AxisFormatter {
            override fun alphaAt(baseChartView: BaseChartView, position: Int): Float = 0f
        }

        // The "line" render group starts empty and is the target that the tap handler and
        // resetChart fill or clear by the same name.
        run {
            val chartRenderGroup = ChartRenderGroup("line")
            LinePathSeries("line").apply {
                setPaintColor(requireContext().getColor(R.color.material_color_gray_5))
                setLineWidth(5f)
            }.also { chartRenderGroup.addRender(it) }
            graphView.addDataSet(chartRenderGroup)
        }

        chartData.setListener(object : ChartRender.OnShapeSelectedListener {
            override fun onShapeSelected(clickedShape: ChartRender.ShapeInfo) {
                // leftBound is both the chart x position and the dataByWeekday key; for leftBound
                // 3 the marker sits at x 3, clickIndex becomes 2 and the panel shows the date two
                // days after currentTimeMillis.
                val clickedData = clickedShape.dataInfo as HeartRateChartData
                val index = clickedData.leftBound.toInt()
                // vertical marker line through the selected day
                heartWeekView.updateDataSet(
                    "line", listOf(
                        ChartData(clickedData.leftBound to heartWeekView.minimumY),
                        ChartData(clickedData.leftBound to heartWeekView.maximumY)
                    )
                )
                heartWeekView.clickIndex = index - 1
                heartWeekView.invalidate()
                bindWeekData(computeStats(dataByWeekday[index]), index - 1)
            }
        })
        graphView.addDataSet(chartData)

        // The label lambda returns an empty string, so the stepped Y axis shows no text.
        graphView.setAxisFromSteppingY(-1440f, 480f, 4) { "" }
    }

    private fun updateChartTime() {
        // WEEKLY_VIEW gets the week axis; every other period gets the month axis, both anchored on
        // currentTimeMillis.
        if (type == ViewPeriod.WEEKLY_VIEW) {
            with(ChartAnimator) { heartWeekView.applyWeekAxis(currentTimeMillis) }
        } else {
            with(ChartAnimator) { heartWeekView.applyMonthAxis(currentTimeMillis) }
        }
    }

    private fun resetChart() {
        // Clearing the marker, binding with a null offset and setting clickIndex to -1 together
        // return the chart to its unselected, whole-period state.
        heartWeekView.updateDataSet("line", emptyList())
        bindWeekData(weekStats, null)
        heartWeekView.clickIndex = -1
        heartWeekView.invalidate()
    }

    /**
     * A null dayOffset means the whole-period summary: the date label is hidden and the summary
     * format strings are used; a non-null offset shows that day's date and the per-day format
     * strings.
     */
    fun bindWeekData(stats: IntArray, dayOffset: Int? = null) {
        // Emptiness is judged by the grouped map, not by stats, so a period whose records all have
        // zero values still shows the data layout.
        if (dataByWeekday.isNotEmpty()) {
            weekDataViewEmptyLayout.visibility = View.GONE
            weekDataViewLayout.visibility = View.VISIBLE
            if (dayOffset != null) {
                calendar.timeInMillis = currentTimeMillis
                calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
                // Calendar.MONTH is zero-based, hence the +1 before formatting.
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DAY_OF_MONTH]
                checkTimeWeek.text = getString(R.string.check_date, month, day)
                checkTimeWeek.visibility = View.VISIBLE
            } else {
                checkTimeWeek.visibility = View.GONE
            }
            weekMaxVText.setText(getString(if (dayOffset == null) R.string.format_statistic_times else R.string.format_statistic_count_times, stats[0]))
            weekMinVText.setText(getString(if (dayOffset == null) R.string.format_statistic_min else R.string.format_statistic_count_times, stats[1]))
            // The abnormal section replaces the normal one as soon as either premature-beat or
            // atrial-fibrillation count is non-zero.
            if (stats[2] == 0 && stats[3] == 0) {
                unusualLayout.visibility = View.GONE
                normalLayout.visibility = View.VISIBLE
            } else {
                unusualLayout.visibility = View.VISIBLE
                normalLayout.visibility = View.GONE
            }
            weekPrematureBeatCount.text = stats[2].toString()
            weekAtrialFibrillationCount.text = stats[3].toString()
        } else {
            weekDataViewLayout.visibility = View.GONE
            weekDataViewEmptyLayout.visibility = View.VISIBLE
        }
    }

    @Suppress("KotlinConstantConditions")
    private fun accumulateStats(data: HeartRateChartData, stats: IntArray) {
        val maxRate = data.maxHeartRate ?: 0
        val minRate = data.minHeartRate ?: 0
        val result = data.measureResult ?: 0
        val count = data.measureResultCount ?: 0
        // Zero marks an unset slot, so the first record always seeds max and min; for maxima 80,
        // 95, 90 the result is 95. Null rates count as 0.
        if (stats[0] == 0 || maxRate > stats[0]) stats[0] = maxRate
        if (stats[1] == 0 || minRate < stats[1]) stats[1] = minRate
        // Result 4 adds its count to the premature-beat slot and 5 to the atrial-fibrillation
        // slot; other results add nothing.
        when (result) {
            4 -> {
                stats[2] += count
            }
            5 -> {
                stats[3] += count
            }
        }
    }

    /**
     * Used for a single tapped day; a key with no records (null list) yields all zeros.
     */
    private fun computeStats(records: List<HeartRateChartData>?): IntArray {
        val stats = intArrayOf(0, 0, 0, 0)
        records?.forEach { accumulateStats(it, stats) }
        return stats
    }
}
