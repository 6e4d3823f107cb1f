/*
 * Turns a run held as a RunningDataEntity into an upload built on ResearchBase. A RunningRecord
 * copies the entity's summary numbers and chart lists in its constructor, a RunningData list
 * gathers those records, and setResearchData attaches the wrapper. Several fields go out under
 * other JSON keys through Gson's @SerializedName, and a few are filled from entity properties with
 * different names, so the field mapping lives only in that constructor. Records have getters but
 * no setters.
 */
package health.research

import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.chart.SpeedVo2Bean
import app.running.RunningDataEntity
import com.google.gson.annotations.SerializedName

class RunningUpload : ResearchBase() {

    /**
     * Null until setResearchData is called; this class declares no getter for it.
     */
    private var researchData: RunningData? = null

    class RunningData {
        private var runningData: MutableList<RunningRecord>? = null

        /**
         * Leaves runningData null, so getRunningData returns null rather than an empty list.
         */
        constructor() : super()

        /**
         * Stores the caller's list object, so records added to it later are part of this wrapper.
         */
        constructor(runningDataList: MutableList<RunningRecord>) {
            this.runningData = runningDataList
        }

        fun getRunningData(): MutableList<RunningRecord>? {
            return runningData
        }
    }

    class RunningRecord {

        private var deviceId: String? = null

        private var sportType: Int = 0

        /**
         * Gson reads and writes this field under the key timestamps; every annotated field below
         * likewise has a wire name that differs from its Kotlin name, so JSON keys cannot be found
         * by searching for field names.
         */
        @SerializedName("timestamps")
        private var measureTime: Long = 0

        private var distance: Int = 0

        private var timeConsume: Int = 0

        private var score: Int = 0

        private var percentage: Int = 0

        private var overallRrValue: Float = 0f

        private var maxRrValue: Float = 0f

        private var minRrValue: Float = 0f

        @SerializedName("riskRatios")
        private var riskRatioList: MutableList<RunChartFloatBean>? = null

        private var aveEnergyConsume: Float = 0f

        private var maxEnergyConsume: Float = 0f

        private var minEnergyConsume: Float = 0f

        @SerializedName("kcalKmValues")
        private var kcalKmValueList: MutableList<RunChartFloatBean>? = null

        private var aveHeartRate: Int = 0

        private var maxHeartRate: Int = 0

        private var minHeartRate: Int = 0

        @SerializedName("heartRates")
        private var heartRateList: MutableList<RunChartIntBean>? = null

        private var avePace: Int = 0

        private var maxPace: Int = 0

        private var minPace: Int = 0

        @SerializedName("matchPaces")
        private var matchPaceList: MutableList<RunChartIntBean>? = null

        private var aveStepFrequency: Int = 0

        private var maxStepFrequency: Int = 0

        private var minStepFrequency: Int = 0

        @SerializedName("frequencys")
        private var frequencyList: MutableList<RunChartIntBean>? = null

        private var intervalSpeedStart: Int = 0

        private var intervalSpeedEnd: Int = 0

        @SerializedName("intervalSpeeds")
        private var intervalSpeedList: MutableList<SpeedVo2Bean>? = null

        @SerializedName("aveGroundContactTime")
        private var aveGroundContact: Int = 0

        @SerializedName("minGroundContactTime")
        private var minGroundContact: Int = 0

        @SerializedName("groundContactTimes")
        private var groundContactList: MutableList<RunChartIntBean>? = null

        private var aveFlyingTime: Int = 0

        private var maxFlyingTime: Int = 0

        @SerializedName("flyingTimes")
        private var flyingTimeList: MutableList<RunChartIntBean>? = null

        private var aveVerticalAmplitude: Int = 0

        private var maxVerticalAmplitude: Int = 0

        @SerializedName("verticalAmplitudes")
        private var verticalAmplitudeList: MutableList<RunChartIntBean>? = null

        /**
         * Every number starts at 0 and every list at null; this is the constructor Gson can use
         * when building a record from JSON.
         */
        constructor() : super()

        /**
         * Copies each value from the entity once, so later changes to the entity's numbers do not
         * reach this record.
         */
        constructor(runData: RunningDataEntity) {
            deviceId = runData.deviceId
            sportType = runData.sportType
            measureTime = runData.measureTime
            distance = runData.distance
            timeConsume = runData.timeConsume
            score = runData.score
            percentage = runData.percentage
            overallRrValue = runData.overallRrValue
            maxRrValue = runData.maxRrValue
            minRrValue = runData.minRrValue
            // Casting to the nullable list type lets a null list through and keeps the very list
            // object the entity returns rather than copying it; each list field below is taken the
            // same way.
            riskRatioList = runData.riskRatios as MutableList<RunChartFloatBean>?
            aveEnergyConsume = runData.kcalKmSum
            // Together with the line above, the energy fields read the entity's kilocalorie-per-km
            // values: kcalKmSum fills aveEnergyConsume, and maxKcalKm and minKcalKm fill the max
            // and min.
            maxEnergyConsume = runData.maxKcalKm
            minEnergyConsume = runData.minKcalKm
            kcalKmValueList = runData.kcalKmValues as MutableList<RunChartFloatBean>?
            aveHeartRate = runData.aveHeartRate
            maxHeartRate = runData.maxHeartRate
            minHeartRate = runData.minHeartRate
            heartRateList = runData.heartRates as MutableList<RunChartIntBean>?
            avePace = runData.avePace
            maxPace = runData.maxPace
            minPace = runData.minPace
            matchPaceList = runData.matchPaces as MutableList<RunChartIntBean>?
            aveStepFrequency = runData.aveStepFrequency
            maxStepFrequency = runData.maxStepFrequency
            minStepFrequency = runData.minStepFrequency
            frequencyList = runData.frequencys as MutableList<RunChartIntBean>?
            intervalSpeedStart = runData.paceSampleCount
            intervalSpeedEnd = runData.sampleCount
            intervalSpeedList = runData.intervalSpeeds as MutableList<SpeedVo2Bean>?
            aveGroundContact = runData.aveGroundContact
            // minGroundContact is filled from paceCount and is sent under the key
            // minGroundContactTime.
            minGroundContact = runData.paceCount
            groundContactList = runData.groundContactTimes as MutableList<RunChartIntBean>?
            aveFlyingTime = runData.aveFlyingTime
            // maxFlyingTime is filled from strideCount.
            maxFlyingTime = runData.strideCount
            flyingTimeList = runData.flyingTimes as MutableList<RunChartIntBean>?
            aveVerticalAmplitude = runData.aveVerticalAmplitude
            // maxVerticalAmplitude is filled from verticalCount; like the other count-based
            // fields, the entity's number is copied without conversion.
            maxVerticalAmplitude = runData.verticalCount
            verticalAmplitudeList = runData.verticalAmplitudes as MutableList<RunChartIntBean>?
        }

        /**
         * Each getter returns the stored value as set by the constructor or by Gson; no value is
         * computed on read.
         */
        fun getMinEnergyConsume(): Float {
            return minEnergyConsume
        }

        fun getMinGroundContact(): Int {
            return minGroundContact
        }

        fun getMinHeartRate(): Int {
            return minHeartRate
        }

        fun getMinPace(): Int {
            return minPace
        }

        fun getMinRrValue(): Float {
            return minRrValue
        }

        fun getMinStepFrequency(): Int {
            return minStepFrequency
        }

        fun getOverallRrValue(): Float {
            return overallRrValue
        }

        fun getPercentage(): Int {
            return percentage
        }

        /**
         * List getters hand out the stored list object itself, so a caller that changes it changes
         * this record and, through the shared reference, whatever the entity returned.
         */
        fun getRiskRatioList(): MutableList<RunChartFloatBean>? {
            return riskRatioList
        }

        fun getScore(): Int {
            return score
        }

        fun getSportType(): Int {
            return sportType
        }

        fun getTimeConsume(): Int {
            return timeConsume
        }

        fun getVerticalAmplitudeList(): MutableList<RunChartIntBean>? {
            return verticalAmplitudeList
        }

        fun getAveEnergyConsume(): Float {
            return aveEnergyConsume
        }

        fun getAveFlyingTime(): Int {
            return aveFlyingTime
        }

        fun getAveGroundContact(): Int {
            return aveGroundContact
        }

        fun getAveHeartRate(): Int {
            return aveHeartRate
        }

        fun getAvePace(): Int {
            return avePace
        }

        fun getAveStepFrequency(): Int {
            return aveStepFrequency
        }

        fun getAveVerticalAmplitude(): Int {
            return aveVerticalAmplitude
        }

        fun getDeviceId(): String? {
            return deviceId
        }

        fun getDistance(): Int {
            return distance
        }

        fun getFlyingTimeList(): MutableList<RunChartIntBean>? {
            return flyingTimeList
        }

        fun getFrequencyList(): MutableList<RunChartIntBean>? {
            return frequencyList
        }

        fun getGroundContactList(): MutableList<RunChartIntBean>? {
            return groundContactList
        }

        fun getHeartRateList(): MutableList<RunChartIntBean>? {
            return heartRateList
        }

        fun getIntervalSpeedEnd(): Int {
            return intervalSpeedEnd
        }

        fun getIntervalSpeedList(): MutableList<SpeedVo2Bean>? {
            return intervalSpeedList
        }

        fun getIntervalSpeedStart(): Int {
            return intervalSpeedStart
        }

        fun getKcalKmValueList(): MutableList<RunChartFloatBean>? {
            return kcalKmValueList
        }

        fun getMatchPaceList(): MutableList<RunChartIntBean>? {
            return matchPaceList
        }

        fun getMaxEnergyConsume(): Float {
            return maxEnergyConsume
        }

        fun getMaxFlyingTime(): Int {
            return maxFlyingTime
        }

        fun getMaxHeartRate(): Int {
            return maxHeartRate
        }

        fun getMaxPace(): Int {
            return maxPace
        }

        fun getMaxRrValue(): Float {
            return maxRrValue
        }

        fun getMaxStepFrequency(): Int {
            return maxStepFrequency
        }

        fun getMaxVerticalAmplitude(): Int {
            return maxVerticalAmplitude
        }

        fun getMeasureTime(): Long {
            return measureTime
        }
    }

    /**
     * Replaces any data set earlier; passing null clears it.
     */
    fun setResearchData(researchData: RunningData?) {
        this.researchData = researchData
    }
}
