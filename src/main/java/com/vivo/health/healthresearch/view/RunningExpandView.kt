/*
 * A collapsible card showing a sport's title, two summary values and a scatter chart of timed
 * samples. The constructor inflates the layout, caches child views, then reads the runType
 * attribute (default 1) and passes it to setViewType for labels and to setupChart for chart
 * styling and series colour. setupChart registers the series group named "scatter", which setData
 * later targets by that name. setData filters samples, derives the Y range and rescales the axis
 * before replacing the series data. Tapping the header row toggles the chart container.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.chart.RunChartIntBean
import app.chart.series.DeduplicatedMarkerSeries
import app.chart.series.MarkerSeries
import chart.data.ChartData
import chart.render.ChartRenderGroup
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.ChartAnimator
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import utils.DensityUtils

class RunningExpandView : LinearLayout, View.OnClickListener {
    companion object

    /**
     * Starts true; onClick flips it together with the arrow icon and mLayout visibility.
     */
    private var mExpand = true
    private var mTitle: TextView? = null
    private var mRightArrow: ImageView? = null
    private var mAnimUpLayout: RelativeLayout? = null
    private var mTvAverage: TextView? = null
    private var mAverageText: TextView? = null
    private var mTvMax: TextView? = null
    private var mMaxText: TextView? = null
    private var mTvMin: TextView? = null
    private var mLayout: RelativeLayout? = null
    private var mScatterView: BaseChartView? = null

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_running_expand, this)

        mTitle = findViewById(R.id.tv_text)
        mRightArrow = findViewById(R.id.right_arrow)
        mAnimUpLayout = findViewById(R.id.ll_anim_up)
        mTvAverage = findViewById(R.id.tv_average)
        mAverageText = findViewById(R.id.right_text)
        mTvMax = findViewById(R.id.tv_max)
        mMaxText = findViewById(R.id.tv_max_text)
        mTvMin = findViewById(R.id.tv_min)
        mLayout = findViewById(R.id.layout_contain)
        mScatterView = findViewById(R.id.scatter)

        // Only the header row is wired to onClick, so other children don't toggle the card.
        mAnimUpLayout?.setOnClickListener(this)

        val arr = context.obtainStyledAttributes(attrs, R.styleable.RunningExpandView)
        // Types 1, 2 and 3 are handled; any other value leaves the layout's own texts and the
        // series' default colour.
        val type = arr.getInt(R.styleable.RunningExpandView_runType, 1)
        setViewType(type)
        setupChart(type)
        arr.recycle()
    }

    private fun setViewType(type: Int) {
        when (type) {
            2 -> {
                mTitle?.text = context.getString(R.string.basketball)
                mAverageText?.text = context.getString(R.string.average)
                mMaxText?.text = context.getString(R.string.most)
                mTvMin?.text = context.getString(R.string.least)
            }
            3 -> {
                mTitle?.text = context.getString(R.string.volleyball)
                mAverageText?.text = context.getString(2131820690)
                mMaxText?.text = context.getString(2131820921)
                mTvMin?.text = context.getString(R.string.spike_average_speed)
            }
            1 -> {
                mTitle?.text = context.getString(R.string.badminton)
                mAverageText?.text = context.getString(R.string.average)
                mMaxText?.text = context.getString(R.string.goveren)
                mTvMin?.text = context.getString(R.string.continuously_with_time)
            }
        }
    }

    fun setupChart(type: Int) {
        mScatterView?.let {
            it.gravityAxisTextX = BaseChartView.Gravity2.REVERSAL
            it.axisTextDimensionX = AppUtil.dpToPx(context, 8f)
            it.setTextSizeX(AppUtil.dpToPx(context, 12f))
            it.drawAxisFormatY = DefaultAxisFormatY()
        }

        // This name must match the key setData passes to updateDataSet, or new samples never reach
        // this series.
        val group = ChartRenderGroup("scatter")

        val series: MarkerSeries = DeduplicatedMarkerSeries("")
        group.addRender(series)
        mScatterView?.addDataSet(group)
        // Initial axis before any data: with min 0 and max 450, axisY is 460, axisS is 0 and the
        // raw step is about 153.3 before roundStep.
        updateChartAxis(mScatterView, 0, 450, 300f)

        when (type) {
            2 -> {
                series.setPaintColor(context.getColor(R.color.context_text_4))
            }
            3 -> {
                series.setPaintColor(context.getColor(R.color.context_text_1))
            }
            1 -> {
                series.setPaintColor(context.getColor(R.color.yellow))
            }
        }
    }

    fun updateChartAxis(chart: BaseChartView?, min: Int, max: Int, scale: Float) {
        if (chart == null) return

        // Upper bound rounded up to the next multiple of 20, lower bound down to a multiple of 30
        val axisY = max / 20 * 20 + 20
        val axisS = min / 30 * 30
        val step = (axisY - axisS) / 3f

        ChartAnimator.applyYAxisMax(chart, scale)
        chart.setAxisFromSteppingY(
            axisS.toFloat(),
            DensityUtils.roundStep(step),
            3
        )
        chart.invalidate()
    }

    class DefaultAxisFormatY : BaseChartView.AxisFormatter {
        override fun alphaAt(chart: BaseChartView, index: Int): Float {
            // Returns the same alpha of 0 for every Y axis index.
            return 0f
        }
    }

    fun setData(aveValue: String, mostValue: String, data: List<RunChartIntBean>?, scale: Float, startTime: Long) {
        mTvAverage?.text = aveValue
        mTvMax?.text = mostValue

        data?.let { list ->
            var maxValue = -1
            var minValue = -1
            val chartData = mutableListOf<ChartData>()

            list.forEach {

                // Non-positive values are dropped from both the range and the plotted points.
                if (it.value <= 0) {
                    return@forEach
                }

                if (it.value > maxValue) {
                    maxValue = it.value
                }

                if (it.value < minValue || minValue == -1) {
                    minValue = it.value
                }

                // X is the sample's offset from startTime, Y the raw value; timestamp 5000 with
                // startTime 2000 plots at x 3000.
                chartData.add(
                    ChartData(
                    Pair((it.timestamp - startTime).toFloat(), it.value.toFloat())
                ))
            }

            mScatterView?.let {
                // If every value was skipped, min and max stay -1; truncating division then gives
                // axisY 20 and axisS 0, and an empty list replaces the series.
                updateChartAxis(it, minValue, maxValue, scale)

                it.updateDataSet("scatter", chartData)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == mAnimUpLayout) {
            // Collapsing uses GONE, so the container also gives up its space in the layout.
            if (!mExpand) {
                mRightArrow?.setImageResource(R.drawable.icon_arrow_up)
                mLayout?.visibility = LinearLayout.VISIBLE
                mExpand = true
            } else {
                mRightArrow?.setImageResource(R.drawable.icon_arrow_down)
                mLayout?.visibility = LinearLayout.GONE
                mExpand = false
            }
        }
    }
}
