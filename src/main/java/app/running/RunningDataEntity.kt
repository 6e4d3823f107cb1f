/*
 * Holds one running session's summary figures and, in body properties, its per-sample curves, each
 * kept both as a parsed list and as JSON text. Each list getter parses its text through DataParser
 * only while the cached list is null. Each setter writes the JSON text before caching the list, so
 * storing the text fields is enough to rebuild the lists later. Only constructor parameters take
 * part in the data class equals, hashCode, copy and toString, so copy() drops the lists, texts,
 * counts and kcal statistics.
 */
package app.running

import android.text.TextUtils
import app.chart.RunChartFloatBean
import com.vivo.health.healthresearch.utils.DataParser
import com.vivo.health.healthresearch.utils.LogUtils

/**
 * modifyTime defaults to the clock reading taken when the object is constructed, and it and isSync
 * are the only mutable constructor fields.
 */
data class RunningDataEntity (

    //设备id
    val deviceId: String,

    val sportType: Int,

    val measureTime: Long,

    val distance: Int,

    val timeConsume: Int,

    val score: Int,

    val percentage: Int,

    val overallRrValue: Float,
    val maxRrValue: Float,
    val minRrValue: Float,

    // 心率
    val aveHeartRate: Int,
    val maxHeartRate: Int,
    val minHeartRate: Int,

    //配速
    val avePace: Int,
    val maxPace: Int,
    val minPace: Int,

    //步频
    val aveStepFrequency: Int,
    val maxStepFrequency: Int,
    val minStepFrequency: Int,

    //触地时长
    val aveGroundContact: Int,

    //腾空时间
    val aveFlyingTime: Int,

    // 上下振幅
    val aveVerticalAmplitude: Int,

    var isSync: Int,
    var modifyTime: Long = System.currentTimeMillis()
) {

    //卡路里消耗曲线
    var kcalKmValues: List<RunChartFloatBean>? =null
        get() {
            // Parses only once: after a read fills the field, later changes to kcalKmValuesText go
            // unseen until the field is set back to null.
            if (null == field && !TextUtils.isEmpty(kcalKmValuesText)) {
                field = DataParser.fromJsonRrList(kcalKmValuesText)
            }
            LogUtils.info("RunningDataEntity","get kcalKmValues size:"+(field?.size))
            return field
        }

        set(value) {
            // A null assignment leaves kcalKmValuesText and the statistics as they are, so the
            // next read parses the old text again.
            if (null != value) {
                kcalKmValuesText = DataParser.toJson(value)
                // Each statistic is filled only while it is still 0, so the first non-null list
                // fixes it and later lists only replace the curve. maxBy throws
                // NoSuchElementException on an empty list, and minBy does the same when no value
                // is positive.
                if (maxKcalKm == 0.0f) {
                    maxKcalKm =  value.maxBy { bean -> bean.value }.value
                }
                if (minKcalKm == 0.0f) {
                    // The minimum skips zero and negative points, while the maximum and the mean
                    // include them; for values 0, 2, 4 this gives max 4 and min 2.
                    minKcalKm = value .filter { it.value > 0 }.minBy { bean -> bean.value }.value
                }

                // average of all values
                if (kcalKmSum == 0.0f) {
                    // kcalKmSum receives the mean of every value, zeros included: 0, 2, 4 gives
                    // 2.0.
                    kcalKmSum = value.map { it.value }.average().toFloat()
                }
            }
            LogUtils.info("RunningDataEntity","set kcalKmValues size:"+(value?.size))
            field = value
        }

    /**
     * Zero also means "not yet computed" for these three, so a maximum, minimum or mean of exactly
     * 0 is computed again on the next non-null set.
     */
    var maxKcalKm : Float = 0f
    var minKcalKm : Float = 0f
    var kcalKmSum : Float = 0f

    var riskRatios: List<*>? = null
        get() {
            if (null == field && !TextUtils.isEmpty(riskRatioText)) {
                field =DataParser.fromJsonRrList(riskRatioText)
            }

            return field
        }
        set(value) {
            if (null != value) {
                riskRatioText = DataParser.toJson(value)
            }
            LogUtils.info("RunningDataEntity","set riskRatioList size:"+(value?.size))
            field = value
        }

    /**
     * Persisted form of riskRatios; the empty string means nothing is stored, and the getter then
     * does not parse.
     */
    var riskRatioText: String = ""

    var kcalKmValuesText: String = ""

    var heartRates: List<*>? =null
        get() {
            if (null == field && !TextUtils.isEmpty(heartRatesText)) {
                field = DataParser.fromJsonIntList(heartRatesText)
            }
            LogUtils.info("RunningDataEntity","get heartRates size:"+(field?.size))
            return field
        }
        set(value) {
            if (null != value) {
                // Integer curves use toJsonList and fromJsonIntList, kcalKmValues and riskRatios
                // use toJson, and intervalSpeeds uses toJsonData with fromJsonSpeedVo2List;
                // whoever writes a text field directly must use the matching format.
                heartRatesText = DataParser.toJsonList(value)
            }
            LogUtils.info("RunningDataEntity","set heartRates size:"+(value?.size))
            field = value
        }

    var matchPaces: List<*>? = null
        get() {
            if (null == field && !TextUtils.isEmpty(matchPacesText)) {
                field = DataParser.fromJsonIntList(matchPacesText)
            }
            LogUtils.info("RunningDataEntity","get matchPaces size:"+(field?.size))
            return field
        }
        set(value) {
            if (null != value) {
                matchPacesText = DataParser.toJsonList(value)
            }
            LogUtils.info("RunningDataEntity","set matchPaces size:"+(value?.size))
            field = value
        }

    var frequencys: List<*>? = null
        get() {
            if (null == field && !TextUtils.isEmpty(frequencysText)) {
                field = DataParser.fromJsonIntList(frequencysText)
            }
            LogUtils.info("RunningDataEntity","get frequencys size:"+(field?.size))
            return field
        }
        set(value) {
            if (null != value) {
                frequencysText = DataParser.toJsonList(value)
            }
            LogUtils.info("RunningDataEntity","set frequencys size:"+(value?.size))
            field = value
        }

    var paceSampleCount: Int = 0
    var sampleCount: Int = 0

    var intervalSpeeds: List<*>? = null
        get() {
            if (null == field && !TextUtils.isEmpty(intervalSpeedsText)) {
                // A separate parser from the integer curves, so intervalSpeedsText holds a
                // different JSON shape.
                field = DataParser.fromJsonSpeedVo2List(intervalSpeedsText)
            }
            LogUtils.info("RunningDataEntity","get intervalSpeeds size:"+(field?.size))
            return field
        }
        set(value) {
            if (null != value) {
                intervalSpeedsText = DataParser.toJsonData(value)
            }
            LogUtils.info("RunningDataEntity","set intervalSpeeds size:"+(value?.size))
            field = value
        }

    var paceCount: Int = 0

    var groundContactTimes: List<*>? = null
        get() {
            if (null == field && !TextUtils.isEmpty(groundContactTimesText)) {
                field = DataParser.fromJsonIntList(groundContactTimesText)
            }
            LogUtils.info("RunningDataEntity","get groundContactTimes size:"+(field?.size))
            return field
        }
        set(value) {
            if (null != value) {
                groundContactTimesText = DataParser.toJsonList(value)
            }
            LogUtils.info("RunningDataEntity","set groundContactTimes size:"+(value?.size))
            field = value
        }

    var strideCount: Int = 0

    var flyingTimes: List<*>? = null
        get() {
            if (null == field && !TextUtils.isEmpty(flyingTimesText)) {
                field = DataParser.fromJsonIntList(flyingTimesText)
            }
            LogUtils.info("RunningDataEntity","get flyingTimes size:"+(field?.size))
            return field
        }
        set(value) {
            if (null != value) {
                flyingTimesText = DataParser.toJsonList(value)
            }
            LogUtils.info("RunningDataEntity","set flyingTimes size:"+(value?.size))
            field = value
        }

    var verticalCount: Int = 0

    var verticalAmplitudes: List<*>? = null
        get() {
            if (null == field && !TextUtils.isEmpty(verticalAmplitudesText)) {
                field = DataParser.fromJsonIntList(verticalAmplitudesText)
            }
            LogUtils.info("RunningDataEntity","get verticalAmplitudes size:"+(field?.size))
            return field
        }
        set(value) {
            if (null != value) {
                verticalAmplitudesText = DataParser.toJsonList(value)
            }
            LogUtils.info("RunningDataEntity","set verticalAmplitudes size:"+(value?.size))
            field = value
        }

    /**
     * These text fields are public and can be set directly, as when loading stored rows; the
     * matching list is rebuilt from them only while its cached value is null.
     */
    var heartRatesText: String = ""

    var matchPacesText: String = ""

    var frequencysText: String = ""

    var intervalSpeedsText: String = ""

    var groundContactTimesText: String = ""

    var flyingTimesText: String = ""

    var verticalAmplitudesText: String = ""

    companion object {
    }
}
