/*
 * Shows the details of one recorded running session in a single inflated layout: summary texts, a
 * position value for a distribution view, six charts, three expandable panels and help icons that
 * open web pages. The caller passes a RunningEnergyData to setDataView, which fills the texts,
 * stores energy and startTime, configures each chart's axes through ChartAnimator, and then feeds
 * the six point lists to the chart setters. Those setters shift each timestamp by startTime /
 * 1000, so they depend on startTime being set first. setDataViewVisibility switches between the
 * details and an empty-state text, independently of setDataView.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView


import com.torviria.widget.vicontextview.VIconTextView
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.ChartAnimator
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.chart.SpeedVo2Bean

import bean.RunningEnergyData

import chart.data.ChartData

import kotlin.math.max

/**
 * Acts as its own click listener, so onClick tells the help icons apart by view identity.
 */
class SportsDetailsView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), View.OnClickListener {

    /**
     * View references are looked up once in init. Each is nullable and used through safe calls, so
     * an id missing from the layout only skips that view's updates.
     */
    private var timeText: TextView? = null
    private var countText: TextView? = null
    private var peersText: TextView? = null
    private var efficiencyScoreHelp: View? = null
    private var energyText: TextView? = null
    private var durationText: TextView? = null
    private var distanceText: TextView? = null
    private var averageEnergyText: VIconTextView? = null
    private var averageSpeedText: VIconTextView? = null
    private var efficiencyIndexHelp: View? = null
    private var peakEnergyText: TextView? = null
    private var maxEnergyConsumptionText: TextView? = null
    private var minEnergyConsumptionText: TextView? = null
    private var realTimeEnergyHelp: View? = null
    private var peakHeartRateText: TextView? = null
    private var peakHeartRateHintText: TextView? = null
    private var lowHeartRateHintText: TextView? = null
    private var heartRateHelp: View? = null
    private var maxSpeedText: TextView? = null
    private var maxSpeedHintText: TextView? = null
    private var minSpeedHintText: TextView? = null
    private var paceHelp: View? = null
    private var maxStepRateText: TextView? = null
    private var maxStepRateHintText: TextView? = null
    private var minStepRateHintText: TextView? = null
    private var cadenceHelp: View? = null
    private var detailsContainer: RelativeLayout? = null
    private var emptyText: TextView? = null
    private var paceEfficiencyHelp: View? = null
    private var energyExpandView: RunningExpandView? = null
    private var cadenceExpandView: RunningExpandView? = null
    private var paceExpandView: RunningExpandView? = null
    private var gaitHelp: View? = null
    private var distributionView: NormalDistributionView? = null
    private var dataContainer: ViewGroup? = null

    /**
     * Each chart gets a fixed ChartAnimator style in init, has its axes set in setDataView, and
     * receives its points from one set*Data method.
     */
    private var speedChart: BaseChartView? = null
    private var energyChart: BaseChartView? = null
    private var cadenceChart: BaseChartView? = null
    private var gaitChart: BaseChartView? = null
    private var heartRateChart: BaseChartView? = null
    private var distanceChart: BaseChartView? = null

    /**
     * Copy of the last session's energy, passed to every chart axis setup and to all three expand
     * views.
     */
    private var energyValue: Float = 0f
    /**
     * Session start in milliseconds, set by setDataView. Until then it is 0, so set*Data called
     * earlier plot timestamps unshifted.
     */
    private var startTime: Long = 0

    /**
     * The layout must be inflated into this view before any findViewById call can find its
     * children. Each chart's ChartAnimator setup runs once here, not on every data update.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_sports_details, this)
        energyText = findViewById(R.id.energy_text)
        durationText = findViewById(R.id.duration_text)
        countText = findViewById(R.id.count_text)
        peersText = findViewById(R.id.peers_text)
        efficiencyScoreHelp = findViewById(R.id.efficiency_score_help)
        efficiencyScoreHelp?.setOnClickListener(this)
        distanceText = findViewById(R.id.distance_text)
        averageEnergyText = findViewById(R.id.average_energy_text)
        averageSpeedText = findViewById(R.id.average_speed_text)
        efficiencyIndexHelp = findViewById(R.id.efficiency_index_help)
        efficiencyIndexHelp?.setOnClickListener(this)
        peakEnergyText = findViewById(R.id.peak_energy_text)
        maxEnergyConsumptionText = findViewById(R.id.max_energy_consumption_text)
        minEnergyConsumptionText = findViewById(R.id.min_energy_consumption_text)
        realTimeEnergyHelp = findViewById(R.id.real_time_energy_help)
        realTimeEnergyHelp?.setOnClickListener(this)
        peakHeartRateText = findViewById(R.id.peak_heart_rate_text)
        peakHeartRateHintText = findViewById(R.id.peak_heart_rate_hint_text)
        lowHeartRateHintText = findViewById(R.id.low_heart_rate_hint_text)
        heartRateHelp = findViewById(R.id.heart_rate_help)
        heartRateHelp?.setOnClickListener(this)
        maxSpeedText = findViewById(R.id.max_speed_text)
        maxSpeedHintText = findViewById(R.id.max_speed_hint_text)
        minSpeedHintText = findViewById(R.id.min_speed_hint_text)
        paceHelp = findViewById(R.id.pace_help)
        paceHelp?.setOnClickListener(this)
        maxStepRateText = findViewById(R.id.max_step_rate_text)
        maxStepRateHintText = findViewById(R.id.max_step_rate_hint_text)
        minStepRateHintText = findViewById(R.id.min_step_rate_hint_text)
        cadenceHelp = findViewById(R.id.cadence_help)
        cadenceHelp?.setOnClickListener(this)
        detailsContainer = findViewById(R.id.details_container)
        emptyText = findViewById(R.id.empty_text)
        paceEfficiencyHelp = findViewById(R.id.pace_efficiency_help)
        paceEfficiencyHelp?.setOnClickListener(this)
        energyExpandView = findViewById(R.id.energy_expand_view)
        cadenceExpandView = findViewById(R.id.cadence_expand_view)
        paceExpandView = findViewById(R.id.pace_expand_view)
        gaitHelp = findViewById(R.id.gait_help)
        gaitHelp?.setOnClickListener(this)
        distanceChart = findViewById(R.id.distance_chart)
        distanceChart?.let {
            ChartAnimator.setupSingleLineChart(it)
        }
        energyChart = findViewById(R.id.energy_chart)
        energyChart?.let {
            ChartAnimator.setupTwoLineChart(it)
        }
        cadenceChart = findViewById(R.id.cadence_chart)
        cadenceChart?.let {
            ChartAnimator.setupGradientChartWithHourAxis(it)
        }
        gaitChart = findViewById(R.id.gait_chart)
        gaitChart?.let {
            ChartAnimator.setupGradientChartWithMinuteAxis(it)
        }
        heartRateChart = findViewById(R.id.heart_rate_chart)
        heartRateChart?.let {
            ChartAnimator.setupGradientChartWithHalfHourAxis(it)
        }
        speedChart = findViewById(R.id.speed_chart)
        speedChart?.let {
            ChartAnimator.setupBarChart(it)
        }
        distributionView = findViewById(R.id.distribution_view)
        dataContainer = findViewById(R.id.data_container)
        timeText = findViewById(R.id.time_text)
    }

    /**
     * A null list leaves the chart as it was, while an empty list replaces it with an empty data
     * set. Because startTime / 1000 is evaluated before the subtraction, startTime 5000 and
     * timestamp 65 give x = 60.
     */
    fun setDistanceData(allMetersList: List<RunChartFloatBean>?) {
        allMetersList?.let { list ->
            val dataSetArray = arrayListOf<ChartData>()
            list.forEach {
                dataSetArray.add(ChartData(Pair(it.timestamp - startTime / 1000, it.value)))
            }
            distanceChart?.updateDataSet("", dataSetArray)
        }
    }

    /**
     * Uses the same null handling and x shift as setDistanceData, with float values passed through
     * unchanged.
     */
    fun setEnergyData(energyList: List<RunChartFloatBean>?) {
        energyList?.let { list ->
            val dataSetArray = arrayListOf<ChartData>()
            list.forEach {
                dataSetArray.add(ChartData(Pair(it.timestamp - startTime / 1000, it.value)))
            }
            energyChart?.updateDataSet("", dataSetArray)
        }
    }

    /**
     * Integer values are converted to Float because ChartData is built here only from float pairs.
     */
    fun setCadenceData(cadenceList: List<RunChartIntBean>?) {
        cadenceList?.let { list ->
            val dataSetArray = arrayListOf<ChartData>()
            list.forEach {
                dataSetArray.add(ChartData(Pair(it.timestamp - startTime / 1000, it.value.toFloat())))
            }
            cadenceChart?.updateDataSet("", dataSetArray)
        }
    }

    fun setGaitData(gaitList: List<RunChartIntBean>?) {
        gaitList?.let { list ->
            val dataSetArray = arrayListOf<ChartData>()
            list.forEach {
                // Each value is negated, so a gait value of 12 is plotted as -12.
                dataSetArray.add(ChartData(Pair(it.timestamp - startTime / 1000, it.value.toFloat() * -1)))
            }
            gaitChart?.updateDataSet("", dataSetArray)
        }
    }

    /**
     * Same pattern as setCadenceData, targeting the heart-rate chart.
     */
    fun setHeartRateData(heartRateList: List<RunChartIntBean>?) {
        heartRateList?.let { list ->
            val dataSetArray = arrayListOf<ChartData>()
            list.forEach {
                dataSetArray.add(ChartData(Pair(it.timestamp - startTime / 1000, it.value.toFloat())))
            }
            heartRateChart?.updateDataSet("", dataSetArray)
        }
    }

    /**
     * Unlike the other setters, x is timestamp * 60 with no startTime shift, so a timestamp of 3
     * plots at 180.
     */
    fun setSpeedData(speedList: List<SpeedVo2Bean>?) {
        speedList?.let { list ->
            val dataSetArray = arrayListOf<ChartData>()
            // Starts at 0, so an empty list or one with only non-positive values passes 0 as the
            // maximum to the range setup.
            var maxValue = 0f
            list.forEach {
                if (it.value > maxValue) {
                    maxValue = it.value.toFloat()
                }
                dataSetArray.add(ChartData(Pair((it.timestamp * 60), it.value)))
            }
            // On every call, the range chart is reconfigured with this list's maximum before the
            // new data set is handed over.
            ChartAnimator.setupBarRangeChart(speedChart, maxValue, 120f, 540f)
            speedChart?.updateDataSet("", dataSetArray)
        }
    }

    /**
     * Each branch compares by reference against one help view and opens a fixed page through
     * AppUtil.openWebView. A click on any other view falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            efficiencyScoreHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/energy-efficiency-score.html")
            efficiencyIndexHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/energy-efficiency-index.html")
            realTimeEnergyHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/real-time-energy.html")
            heartRateHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/running-heart-rate.html")
            paceHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/running-pace.html")
            cadenceHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/running-cadence.html")
            paceEfficiencyHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/pace-efficiency-distribution.html")
            gaitHelp -> AppUtil.openWebView(context, "https://docs.example/doc/research/running-gait.html")
        }
    }

    /**
     * Fills every text, chart and expand view from one session. startTime and energyValue are
     * assigned before the chart setup and data feeds below that read them.
     */
    fun setDataView(dataBean: RunningEnergyData) {
        // The data container is shown only for a positive efficiency score, so a score of 0 or
        // less hides it.
        if (dataBean.efficiencyScore > 0) {
            dataContainer?.visibility = View.VISIBLE
        } else {
            dataContainer?.visibility = View.GONE
        }
        timeText?.text = DateUtils2.formatDate(dataBean.startTime, "yyyy/MM/dd HH:mm")
        countText?.text = dataBean.efficiencyScore.toString()
        // Duration is formatted with AppUtil.formatRatio and a divisor of 1000, while energy goes
        // through AppUtil.formatSeconds.
        val durationString = AppUtil.formatRatio(dataBean.duration, 1000)
        val energyString = AppUtil.formatSeconds(dataBean.energy)
        energyValue = dataBean.energy
        startTime = dataBean.startTime
        energyText?.text = energyString
        durationText?.text = durationString
        countText?.text = dataBean.efficiencyScore.toString()
        // Maps the score to the distribution view's position: score 75 gives 0.5. The clamp turns
        // 40 (-0.2) into 0 and 120 (1.4) into 1.
        val position = (dataBean.efficiencyScore - 50) / 50f
        distributionView?.position = max(position, 0f).coerceAtMost(1.0f)
        peersText?.text = String.format(context.getString(R.string.exceeding_of_peers), dataBean.exceedingOfPeers)
        distanceText?.text = AppUtil.formatFloat(dataBean.distance)
        averageEnergyText?.setText(AppUtil.formatFloat(dataBean.averageEnergy))
        averageSpeedText?.setText(AppUtil.formatFloat(dataBean.averageSpeed))
        // Each following group sets a headline text and hint texts, then calls a ChartAnimator
        // axis setup with bounds from the bean plus energyValue.
        ChartAnimator.setupFloatAxes(distanceChart, dataBean.averageEnergy, energyValue)
        peakEnergyText?.text = AppUtil.formatFloat(dataBean.energyCost)
        maxEnergyConsumptionText?.text = String.format(context.getString(R.string.maximum_energy_consumption), AppUtil.formatFloat(dataBean.maxEnergyConsumption))
        minEnergyConsumptionText?.text = String.format(context.getString(R.string.minimum_energy_consumption), AppUtil.formatFloat(dataBean.minEnergyConsumption))
        ChartAnimator.setupFloatAxesB(energyChart, dataBean.maxEnergyConsumption, energyValue)
        peakHeartRateText?.text = dataBean.peakHeartRate.toString()
        peakHeartRateHintText?.text = String.format(context.getString(R.string.maximum_running_heart_rate), dataBean.maxHeartRate)
        lowHeartRateHintText?.text = String.format(context.getString(R.string.minimum_running_heart_rate), dataBean.minHeartRate)
        ChartAnimator.setupMinuteRangeChart(cadenceChart, dataBean.minHeartRate, dataBean.maxHeartRate, energyValue)
        maxSpeedText?.text = AppUtil.formatArcMinutes(dataBean.pace)
        maxSpeedHintText?.text = String.format(
            context.getString(R.string.maximum_speed),
            AppUtil.formatArcMinutes(dataBean.maxSpeed)
        )
        minSpeedHintText?.text = String.format(
            context.getString(R.string.minimum_speed),
            AppUtil.formatArcMinutes(dataBean.minSpeed)
        )
        ChartAnimator.setupMinuteChart(gaitChart, dataBean.maxSpeed, dataBean.minSpeed, energyValue)
        maxStepRateText?.text = dataBean.stepRate.toString()
        maxStepRateHintText?.text = String.format(context.getString(R.string.maximum_step_rate), dataBean.maxStepRate)
        minStepRateHintText?.text = String.format(context.getString(R.string.minimum_step_rate), dataBean.minStepRate)
        ChartAnimator.setupHalfHourChart(heartRateChart, dataBean.minStepRate, dataBean.maxStepRate, energyValue)

        // These run after startTime is assigned above, so every point is shifted by this session's
        // start in seconds.
        setDistanceData(dataBean.distanceList)
        setEnergyData(dataBean.energyList)
        setCadenceData(dataBean.cadenceList)
        setGaitData(dataBean.gaitList)
        setHeartRateData(dataBean.heartRateList)
        setSpeedData(dataBean.speedList)

        // Each expand view receives its main and sub values as strings, its points, energyValue
        // and the start time converted to whole seconds.
        energyExpandView?.setData(dataBean.energyMain.toString(), dataBean.energySub.toString(), dataBean.energyPoints, energyValue, startTime / 1000)
        cadenceExpandView?.setData(dataBean.cadenceMain.toString(), dataBean.cadenceSub.toString(), dataBean.cadencePoints, energyValue, startTime / 1000)
        paceExpandView?.setData(dataBean.paceMain.toString(), dataBean.paceSub.toString(), dataBean.pacePoints, energyValue, startTime / 1000)
    }

    /**
     * Switches only timeText, detailsContainer and emptyText. dataContainer keeps whatever
     * visibility setDataView last gave it.
     */
    fun setDataViewVisibility(visibility: Boolean) {
        if (visibility) {
            timeText?.visibility = View.VISIBLE
            detailsContainer?.visibility = View.VISIBLE
            emptyText?.visibility = View.GONE
        } else {
            timeText?.visibility = View.GONE
            detailsContainer?.visibility = View.GONE
            emptyText?.visibility = View.VISIBLE
        }
    }
}
