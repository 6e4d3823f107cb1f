/*
 * Copies every value out of the running entity once, at construction, into read-only fields under
 * the member names the run screens read. Because the class is Serializable, it travels whole
 * inside an Intent extra, so every field, the chart lists included, has to be serializable when
 * the Intent is sent.
 */
package bean

import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.chart.SpeedVo2Bean
import app.running.RunningDataEntity
import java.io.Serializable

/**
 * One run of the running-economy study as the study page, the run records and a run's detail show
 * it (handed to the detail screen as its "key" extra). Member names are the ones SportsDetailsView
 * reads; what each holds:
 * - startTime: the run's start in milliseconds (the entity keeps seconds);
 * - efficiencyScore: the running-economy score; exceedingOfPeers: the share of peers beaten;
 * - energy: the run's time in seconds (also the charts' time axis); duration: its distance in metres;
 * - distance, averageEnergy, averageSpeed: the energy-efficiency index, its maximum and minimum;
 * - energyCost, maxEnergyConsumption, minEnergyConsumption: energy per kilometre, average, maximum
 *   and minimum;
 * - peakHeartRate, maxHeartRate, minHeartRate; pace, maxSpeed, minSpeed (seconds per kilometre);
 *   stepRate, maxStepRate, minStepRate;
 * - the chart series: distanceList (efficiency index), energyList (energy per kilometre),
 *   cadenceList (heart rate, drawn on the chart set to the heart-rate range), heartRateList (step
 *   rate, on the chart set to the step-rate range), gaitList (pace), speedList (speed against VO2);
 * - the gait expand views: ground contact time (energy*), flight time (cadence*) and vertical
 *   amplitude (pace*), each an average, the recorded extreme and its samples;
 * - state: the upload state the study page describes.
 */
class RunningEnergyData(runningDataEntity: RunningDataEntity) : Serializable {
    /**
     * Seconds to milliseconds: 120 becomes 120,000.
     */
    val startTime: Long = runningDataEntity.measureTime * 1000
    val efficiencyScore: Int = runningDataEntity.score
    val exceedingOfPeers: Int = runningDataEntity.percentage
    val energy: Float = runningDataEntity.timeConsume.toFloat()
    val duration: Int = runningDataEntity.distance
    val distance: Float = runningDataEntity.overallRrValue
    val averageEnergy: Float = runningDataEntity.maxRrValue
    val averageSpeed: Float = runningDataEntity.minRrValue
    val energyCost: Float = runningDataEntity.kcalKmSum
    val maxEnergyConsumption: Float = runningDataEntity.maxKcalKm
    val minEnergyConsumption: Float = runningDataEntity.minKcalKm
    val peakHeartRate: Int = runningDataEntity.aveHeartRate
    val maxHeartRate: Int = runningDataEntity.maxHeartRate
    val minHeartRate: Int = runningDataEntity.minHeartRate
    val pace: Int = runningDataEntity.avePace
    val maxSpeed: Int = runningDataEntity.maxPace
    val minSpeed: Int = runningDataEntity.minPace
    val stepRate: Int = runningDataEntity.aveStepFrequency
    val maxStepRate: Int = runningDataEntity.maxStepFrequency
    val minStepRate: Int = runningDataEntity.minStepFrequency
    /**
     * Kept as the entity's raw code and not mapped here.
     */
    val state: Int = runningDataEntity.isSync

    /**
     * These casts are unchecked: only the list and its nullness are checked, not the element
     * types, so an element of another type fails only when a screen reads it. A null list stays
     * null, so screens must check before drawing.
     */
    @Suppress("UNCHECKED_CAST")
    val distanceList: List<RunChartFloatBean>? = runningDataEntity.riskRatios as List<RunChartFloatBean>?
    val energyList: List<RunChartFloatBean>? = runningDataEntity.kcalKmValues
    @Suppress("UNCHECKED_CAST")
    val cadenceList: List<RunChartIntBean>? = runningDataEntity.heartRates as List<RunChartIntBean>?
    @Suppress("UNCHECKED_CAST")
    val heartRateList: List<RunChartIntBean>? = runningDataEntity.frequencys as List<RunChartIntBean>?
    @Suppress("UNCHECKED_CAST")
    val gaitList: List<RunChartIntBean>? = runningDataEntity.matchPaces as List<RunChartIntBean>?
    @Suppress("UNCHECKED_CAST")
    val speedList: List<SpeedVo2Bean>? = runningDataEntity.intervalSpeeds as List<SpeedVo2Bean>?

    val energyMain: Int = runningDataEntity.aveGroundContact
    val energySub: Int = runningDataEntity.paceCount
    @Suppress("UNCHECKED_CAST")
    val energyPoints: List<RunChartIntBean>? = runningDataEntity.groundContactTimes as List<RunChartIntBean>?
    val cadenceMain: Int = runningDataEntity.aveFlyingTime
    val cadenceSub: Int = runningDataEntity.strideCount
    @Suppress("UNCHECKED_CAST")
    val cadencePoints: List<RunChartIntBean>? = runningDataEntity.flyingTimes as List<RunChartIntBean>?
    val paceMain: Int = runningDataEntity.aveVerticalAmplitude
    val paceSub: Int = runningDataEntity.verticalCount
    @Suppress("UNCHECKED_CAST")
    val pacePoints: List<RunChartIntBean>? = runningDataEntity.verticalAmplitudes as List<RunChartIntBean>?
}
