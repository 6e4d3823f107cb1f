/*
 * Fetch reply for running: like the other replies, data holds the study type and rows, but each
 * row is a whole run with per-point chart series, read with Gson's @SerializedName keys.
 */
package health.research

import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.chart.SpeedVo2Bean
import com.google.gson.annotations.SerializedName

/**
 * Running rows the research server holds for the user in the asked time range, under the keys
 * RunningUpload.RunningRecord sends them with.
 */
class RunningResearchResponse(val data: ResearchDataResult<RunningResearchResponse.RunningResearchRecord>?) {
    class RunningResearchRecord(
        val deviceId: String?,
        val sportType: Int,
        @SerializedName("timestamps") val measureTime: Long,
        val distance: Int,
        val timeConsume: Int,
        val score: Int,
        val percentage: Int,
        val overallRrValue: Float,
        val maxRrValue: Float,
        val minRrValue: Float,
        @SerializedName("riskRatios") val riskRatioList: List<RunChartFloatBean>?,
        val aveEnergyConsume: Float,
        val maxEnergyConsume: Float,
        val minEnergyConsume: Float,
        @SerializedName("kcalKmValues") val kcalKmValueList: List<RunChartFloatBean>?,
        val aveHeartRate: Int,
        val maxHeartRate: Int,
        val minHeartRate: Int,
        @SerializedName("heartRates") val heartRateList: List<RunChartIntBean>?,
        val avePace: Int,
        val maxPace: Int,
        val minPace: Int,
        @SerializedName("matchPaces") val matchPaceList: List<RunChartIntBean>?,
        val aveStepFrequency: Int,
        val maxStepFrequency: Int,
        val minStepFrequency: Int,
        @SerializedName("frequencys") val frequencyList: List<RunChartIntBean>?,
        val intervalSpeedStart: Int,
        val intervalSpeedEnd: Int,
        @SerializedName("intervalSpeeds") val intervalSpeedList: List<SpeedVo2Bean>?,
        @SerializedName("aveGroundContactTime") val aveGroundContact: Int,
        @SerializedName("minGroundContactTime") val minGroundContact: Int,
        @SerializedName("groundContactTimes") val groundContactList: List<RunChartIntBean>?,
        val aveFlyingTime: Int,
        val maxFlyingTime: Int,
        @SerializedName("flyingTimes") val flyingTimeList: List<RunChartIntBean>?,
        val aveVerticalAmplitude: Int,
        val maxVerticalAmplitude: Int,
        @SerializedName("verticalAmplitudes") val verticalAmplitudeList: List<RunChartIntBean>?
    )
}
