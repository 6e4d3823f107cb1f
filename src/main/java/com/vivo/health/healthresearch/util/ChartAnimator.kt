/*
 * Builds chart presets for BaseChartView. Each setup method styles the axis text, puts one or two
 * series into a ChartRenderGroup that becomes the chart's data set, then hands off to an axis
 * helper. The helpers round the given bounds to whole minutes, half hours or tenths and derive a
 * step from them. They set the Y axis with setAxisFromSteppingY and the minute-labelled X axis
 * through applyYAxisMax, then call invalidate to redraw. applyMonthAxis and applyWeekAxis are
 * BaseChartView extensions that replace the X labels with month/day strings for the month or week
 * containing startTime.
 */
package com.vivo.health.healthresearch.util

import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt
import chart.render.ChartRenderGroup
import app.chart.series.AreaSeries
import app.chart.series.BarSeries
import app.chart.series.GradientAreaSeries
import app.chart.series.LinePathSeries

/**
 * 图表样式与坐标轴配置
 *
 */
object ChartAnimator {

    val fourStepValues = arrayListOf(500, 1000, 1500, 2000)
    val fiveStepValues = arrayListOf(0, 500, 1000, 1500, 2000)

    /**
     * 设置单线图
     */
    fun setupSingleLineChart(mChartView: BaseChartView) {
        mChartView.apply {
            gravityAxisTextX = BaseChartView.Gravity2.REVERSAL
            setTextSizeX(AppUtil.dpToPx(context, 12f))
            axisTextDimensionX = AppUtil.dpToPx(context, 10f)
            // Gives every Y-axis index alpha 0, while the bar preset returns 1.1f for every index;
            // each line-style preset repeats this block.
            drawAxisFormatY = object : BaseChartView.AxisFormatter {
                override fun alphaAt(baseChartView: BaseChartView, index: Int): Float {
                    return 0f
                }
            }
        }

        val mRenderGroup = ChartRenderGroup("")
        // 数据集
        val gradientAreaSeries = GradientAreaSeries("line")
        gradientAreaSeries.setPaintColor(mChartView.context.getColor(R.color.colorChart))
        gradientAreaSeries.gradientStartColor = mChartView.context.getColor(R.color.colorChartBg)
        mRenderGroup.addRender(gradientAreaSeries)
        mChartView.addDataSet(mRenderGroup)
        // 设置坐标
        setupFloatAxes(mChartView, 1.5f, 3600f)
    }

    /**
     * 设置另一配色的单线图
     */
    fun setupTwoLineChart(mChartView: BaseChartView) {
        mChartView.apply {
            gravityAxisTextX = BaseChartView.Gravity2.REVERSAL
            setTextSizeX(AppUtil.dpToPx(context, 12f))
            axisTextDimensionX = AppUtil.dpToPx(context, 10f)
            drawAxisFormatY = object : BaseChartView.AxisFormatter {
                override fun alphaAt(baseChartView: BaseChartView, index: Int): Float {
                    return 0f
                }
            }
        }

        val mRenderGroup = ChartRenderGroup("")
        // 数据集
        val gradientAreaSeries = GradientAreaSeries("line")
        // Differs from the single-line preset only in its colours and in calling setupFloatAxesB,
        // which computes the same axes as setupFloatAxes.
        gradientAreaSeries.setPaintColor(mChartView.context.getColor(R.color.colorSedentaryChart))
        gradientAreaSeries.gradientStartColor = mChartView.context.getColor(R.color.colorSedentaryChartBg)
        mRenderGroup.addRender(gradientAreaSeries)
        mChartView.addDataSet(mRenderGroup)
        // 设置坐标
        setupFloatAxesB(mChartView, 1.5f, 3600f)
    }

    /**
     * 设置渐变折线图顶部为整点
     */
    fun setupGradientChartWithHourAxis(mChartView: BaseChartView) {
        mChartView.apply {
            gravityAxisTextX = BaseChartView.Gravity2.REVERSAL
            setTextSizeX(AppUtil.dpToPx(context, 12f))
            axisTextDimensionX = AppUtil.dpToPx(context, 10f)
            drawAxisFormatY = object : BaseChartView.AxisFormatter {
                override fun alphaAt(baseChartView: BaseChartView, index: Int): Float {
                    return 0f
                }
            }
        }

        val mRenderGroup = ChartRenderGroup("")
        // 数据集
        val lineSeries = LinePathSeries("line")
        lineSeries.setPaintColor(mChartView.context.getColor(R.color.colorHeartRateChart))
        mRenderGroup.addRender(lineSeries)
        val gradientSeries = AreaSeries("gradient")
        gradientSeries.gradientStartColor = mChartView.context.getColor(R.color.colorHeartRateChartBg)
        mRenderGroup.addRender(gradientSeries)
        mChartView.addDataSet(mRenderGroup)
        // 设置坐标
        setupMinuteRangeChart(mChartView, 0, 180, 3600f)
    }

    /**
     * 设置渐变折线图底部为整点
     */
    fun setupGradientChartWithMinuteAxis(mChartView: BaseChartView) {
        mChartView.apply {
            gravityAxisTextX = BaseChartView.Gravity2.REVERSAL
            setTextSizeX(AppUtil.dpToPx(context, 12f))
            axisTextDimensionX = AppUtil.dpToPx(context, 10f)
            drawAxisFormatY = object : BaseChartView.AxisFormatter {
                override fun alphaAt(baseChartView: BaseChartView, index: Int): Float {
                    return 0f
                }
            }
        }

        val mRenderGroup = ChartRenderGroup("")
        // 数据集
        val lineSeries = LinePathSeries("line")
        lineSeries.setPaintColor(mChartView.context.getColor(R.color.colorStepChart))
        mRenderGroup.addRender(lineSeries)
        val gradientSeries = AreaSeries("gradient")
        gradientSeries.gradientStartColor = mChartView.context.getColor(R.color.colorStepChartBg)
        mRenderGroup.addRender(gradientSeries)
        mChartView.addDataSet(mRenderGroup)
        // 设置坐标
        setupMinuteChart(mChartView, 120, 1140, 3600f)
    }

    /**
     * 设置渐变折线图底部为50整数倍
     */
    fun setupGradientChartWithHalfHourAxis(mChartView: BaseChartView) {
        mChartView.apply {
            gravityAxisTextX = BaseChartView.Gravity2.REVERSAL
            setTextSizeX(AppUtil.dpToPx(context, 12f))
            axisTextDimensionX = AppUtil.dpToPx(context, 10f)
            drawAxisFormatY = object : BaseChartView.AxisFormatter {
                override fun alphaAt(baseChartView: BaseChartView, index: Int): Float {
                    return 0f
                }
            }
        }

        val mRenderGroup = ChartRenderGroup("")
        // 数据集
        val lineSeries = LinePathSeries("line")
        lineSeries.setPaintColor(mChartView.context.getColor(R.color.colorSpo2Chart))
        mRenderGroup.addRender(lineSeries)
        val gradientSeries = AreaSeries("gradient")
        gradientSeries.gradientStartColor = mChartView.context.getColor(R.color.colorSpo2ChartBg)
        mRenderGroup.addRender(gradientSeries)
        mChartView.addDataSet(mRenderGroup)
        // 设置坐标
        setupHalfHourChart(mChartView, 0, 140, 3600f)
    }

    /**
     * 设置表格类图
     */
    fun setupBarChart(mChartView: BaseChartView) {
        mChartView.apply {
            // Centres X labels and dashes Y grid lines, unlike the line presets, which reverse
            // their X label gravity.
            dashedLineLengthY = 15f
            gravityAxisTextX = BaseChartView.Gravity2.CENTER
            drawAxisFormatY = object : BaseChartView.AxisFormatter {
                override fun alphaAt(baseChartView: BaseChartView, index: Int): Float {
                    return 1.1f
                }
            }
        }

        val mRenderGroup = ChartRenderGroup("")
        // 数据集
        val barSeries = BarSeries("")
        barSeries.setPaintColor(mChartView.context.getColor(R.color.colorSleepChart))
        barSeries.rounded = true
        mRenderGroup.addRender(barSeries)
        mChartView.addDataSet(mRenderGroup)
        // 设置坐标
        setupBarRangeChart(mChartView, 250f, 120f, 540f)
    }

    /**
     * 使用startTime 横坐标[x] 月
     */
    fun BaseChartView.applyMonthAxis(startTime: Long) {
        // Labels every stepping-th day of startTime's month, e.g. a 31-day month gives stepping
        // 31/5 = 6 and labels days 01, 07, 13, 19, 25 and 31.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        val month = AppUtil.twoDigits(calendar.get(Calendar.MONTH) + 1)
        val maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val dataXofMonth = arrayOfNulls<String>(maximum)
        // Months shorter than 30 days use quarters, so a 28-day February gets stepping 7 and
        // labels 01, 08, 15 and 22 before the last day.
        val stepping = if (maximum < 30) maximum / 4 else maximum / 5
        for (i in 0 until maximum) {
            if (i % stepping == 0) {
                dataXofMonth[i] = "${month}/${AppUtil.twoDigits(i + 1)}"
            }
        }
        // Forces a label on the last day even when stepping misses it, e.g. a 30-day month with
        // stepping 6 would otherwise stop at 25.
        dataXofMonth[maximum - 1] = "$month/$maximum"
        val max = maximum - 1
        // The formatter reads index x-1, so axis value 1 shows day 01.
        setAxisFromSteppingX(1f, 1f, max) { x ->
            dataXofMonth[x.toInt() - 1] ?: ""
        }
        invalidate()
    }

    /**
     * 使用startTime 横坐标[x] 周
     */
    fun BaseChartView.applyWeekAxis(startTime: Long) {
        val calendar = Calendar.getInstance()
        // Monday must be the first day of the week so that setting DAY_OF_WEEK below picks dates
        // from the Monday-to-Sunday week holding startTime.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.timeInMillis = startTime
        val maximum = 7
        val dataXofWeek = arrayOfNulls<String>(maximum)
        for (i in 0 until maximum) {
            // i = 0..5 maps to Calendar MONDAY (2) through SATURDAY (7); i = 6 gives 8, which
            // wraps to SUNDAY (1), so labels run Monday first.
            var dayOfWeek = 2 + i
            if (dayOfWeek > 7) dayOfWeek = 1
            calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
            val month = AppUtil.twoDigits(calendar.get(Calendar.MONTH) + 1)
            val day = AppUtil.twoDigits(calendar.get(Calendar.DAY_OF_MONTH))
            dataXofWeek[i] = "$month/$day"
        }
        setAxisFromSteppingX(1f, 1f, maximum - 1) { x ->
            dataXofWeek[x.toInt() - 1] ?: ""
        }
        invalidate()
    }

    /**
     * 横坐标[x] 分钟刻度
     */
    fun applyYAxisMax(chart: BaseChartView, maximumY: Float) {
        // Despite its name, this sets the X axis from 0 in one step of maximumY. Values are shown
        // as whole minutes (divided by 60). The value equal to the chart's own maximumX property
        // gets a rounded minute count with a minutes suffix, so 3600 reads as 60 plus the suffix.
        // Any other value is truncated, so 1800 reads as 30.
        chart.apply {
            setAxisFromSteppingX(0f, maximumY, 1) { y ->
                if (y == maximumX) {
                    "${(y / 60).roundToInt()}（分钟）"
                } else {
                    "${(y / 60).toInt()}"
                }
            }
        }
    }

    fun setupFloatAxes(chart: BaseChartView?, maximumX: Float, maximumY: Float) {
        chart?.apply {
            // Step is ((maximumX / 3 * 10).toInt() + 1) / 10, e.g. 1.5 gives (5 + 1) / 10 = 0.6,
            // so Y starts at 0 with three steps of 0.6, labelled with Float.toString.
            setAxisFromSteppingY(0f, (((maximumX / 3) * 10).toInt() + 1) / 10f, 3) { y ->
                y.toString()
            }
            applyYAxisMax(chart, maximumY)
            invalidate()
        }
    }

    fun setupFloatAxesB(chart: BaseChartView?, maximumX: Float, maximumY: Float) {
        chart?.apply {
            setAxisFromSteppingY(0f, (((maximumX / 3) * 10).toInt() + 1) / 10f, 3) { y ->
                y.toString()
            }
            applyYAxisMax(chart, maximumY)
            invalidate()
        }
    }

    fun setupMinuteRangeChart(
        chart: BaseChartView?,
        maximumX: Int,
        maximumY: Int,
        axisYMaximum: Float
    ) {
        chart?.apply {
            // Integer division rounds down to a whole 60 and yMax adds one more 60. With 0 and
            // 180: yMax = 240, xMin = 0, yStep = round(240 / 3) = 80. Here the X axis is set
            // before the Y axis, unlike setupFloatAxes.
            val yMax = (maximumY / 60) * 60 + 60
            val xMin = (maximumX / 60) * 60
            val yStep = ((yMax - xMin) / 3f).roundToInt().toFloat()
            applyYAxisMax(chart, axisYMaximum)
            setAxisFromSteppingY(xMin.toFloat(), yStep, 3)
            invalidate()
        }
    }

    fun setupMinuteChart(
        chart: BaseChartView?,
        maximumX: Int,
        maximumY: Int,
        axisYMaximum: Float
    ) {
        chart?.apply {
            val yMax = (maximumY / 60) * 60 + 60
            // With 120 and 1140: yMax = 19 * 60 + 60 = 1200; the lower bound is 120; yStep =
            // round(1080 / 3) = 360.
            val yStep = ((yMax - maximumX / 60 * 60) / 3f).roundToInt().toFloat()
            applyYAxisMax(chart, axisYMaximum)
            // The Y axis starts at -yMax, so the values are negative, and labels use their
            // absolute value formatted by AppUtil.formatArcMinutes.
            setAxisFromSteppingY(yMax * -1f, yStep, 3) { y ->
                val value = abs(y).toInt()
                AppUtil.formatArcMinutes(value)
            }
            invalidate()
        }
    }

    fun setupHalfHourChart(
        chart: BaseChartView?,
        maximumX: Int,
        maximumY: Int,
        axisYMaximum: Float
    ) {
        chart?.apply {
            // yMax rounds down to a multiple of 30 plus 30, while xMin rounds down to a multiple
            // of 50. With 0 and 140: yMax = 150, xMin = 0, yStep = 50.
            val yMax = (maximumY / 30) * 30 + 30
            val xMin = (maximumX / 50) * 50
            val yStep = ((yMax - xMin) / 3f).roundToInt().toFloat()
            applyYAxisMax(chart, axisYMaximum)
            setAxisFromSteppingY(xMin.toFloat(), yStep, 3)
            invalidate()
        }
    }

    fun setupBarRangeChart(
        chart: BaseChartView?,
        maximumY: Float,
        maximumX: Float,
        axisYMaximum: Float
    ) {
        chart?.apply {
            // These are Float operations, so /60*60 leaves the value unchanged instead of flooring
            // it. With 120 and 540: xMin = 120 and xStep = round((540 + 60 - 120) / 60) = 8. The X
            // axis therefore runs from 120 in 8 steps of 60, formatted by formatArcMinutes.
            val xMin = ((maximumX / 60) * 60)
            val yStep = 60f
            val xStep = (((axisYMaximum / 60) * 60 + 60 - xMin) / 60f).roundToInt()
            setAxisFromSteppingX(xMin, yStep, xStep) { x ->
                AppUtil.formatArcMinutes(x.toInt())
            }

            // With 250: yMax = 250 + 30 = 280, so Y starts at 0 with four steps of round(280 / 4)
            // = 70.
            val yMax = ((maximumY / 30) * 30 + 30)
            val xStep2 = (yMax / 4f).roundToInt().toFloat()
            setAxisFromSteppingY(0f, xStep2, 4)
            invalidate()
        }
    }
}
