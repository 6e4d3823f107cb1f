/*
 * Turns binary and Base64 MessagePack payloads into chart beans, health entities and JSON strings,
 * with Gson handling JSON in both directions. The ByteBuffer parsers read fixed-size little-endian
 * records in a loop until the buffer is empty, so a trailing partial record raises
 * BufferUnderflowException. The MessagePack resolvers skip a short header and read an array count.
 * Each array element is a binary blob that is unpacked again with its own unpacker. Entities are
 * stamped with DevicesManager.mac and isSync = 0, and the heart-rhythm resolvers also write the
 * last record's timestamp to PreferencesStore.
 */
package com.vivo.health.healthresearch.utils

import android.text.TextUtils
import android.util.Base64
import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.chart.SpeedVo2Bean
import app.health.model.BloodPressureDataEntity
import app.health.model.HealthRange
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.running.RunningDataEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.devices.DevicesManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.msgpack.core.MessageInsufficientBufferException
import org.msgpack.core.MessagePack

object DataParser {
    private const val TAG = "DataParser"
    /**
     * One Gson instance is shared by every JSON helper below; fromJson and the list readers rely
     * on it having the same default settings as the writers.
     */
    private val gson = Gson()

    /**
     * Builds a 32-bit int from the first four bytes, least significant first; e.g. [0x01, 0x02,
     * 0x00, 0x00] gives 0x0201 = 513. Bytes after index 3 are ignored, and an array shorter than
     * four throws ArrayIndexOutOfBoundsException.
     */
    fun bytesToIntLE(byteArray: ByteArray): Int {
        // Masking with 0xFF before shifting stops a negative byte from sign-extending into the
        // higher bits; without it, 0x80 would become 0xFFFFFF80.
        return (byteArray[0].toInt() and 0xFF) or
                (byteArray[1].toInt() and 0xFF shl 8) or
                (byteArray[2].toInt() and 0xFF shl 16) or
                (byteArray[3].toInt() and 0xFF shl 24)
    }

    /**
     * Serializes the list with the shared Gson; toJsonList and toJsonData do the same, so their
     * output is interchangeable.
     */
    fun <T> toJson(data: List<T>): String {
        return gson.toJson(data)
    }

    fun <T> toJsonList(data: List<T>): String {
        return gson.toJson(data)
    }

    /**
     * Each record is 25 bytes (1 + 2 + 2 + 4×4 + float), so a 50-byte input yields two points per
     * list. Any length that is not a multiple of 25 makes the last read throw
     * BufferUnderflowException.
     */
    fun parseRunGaitData(dataByte: ByteArray): Map<String, List<RunChartIntBean>> {
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        val groundContactTimeList = mutableListOf<RunChartIntBean>()
        val flightTimeList = mutableListOf<RunChartIntBean>()
        val verticalOscillationList = mutableListOf<RunChartIntBean>()
        // The loop ends only when the buffer is exhausted exactly; a record with its first byte
        // present but the rest missing still enters the loop and fails mid-read.
        while (buffer.remaining() > 0) {
            // The count, reserved and checksum fields are read only to advance the position; the
            // fixed record layout depends on consuming them in this order.
            val entryCount = buffer.get().toUnsigned()
            val reserved = buffer.short
            val checksum = buffer.short
            val timestamp = buffer.int
            val groundContactTimeAvg = buffer.int
            val verticalAmplitudeAvg = buffer.float
            val flightTimeAvg = buffer.int
            val verticalImpactAccAvg = buffer.int
            groundContactTimeList.add(RunChartIntBean(groundContactTimeAvg, timestamp))
            flightTimeList.add(RunChartIntBean(flightTimeAvg, timestamp))
            // The float is truncated toward zero by toInt(), so 8.9 becomes 8 and -0.5 becomes 0.
            verticalOscillationList.add(RunChartIntBean(verticalAmplitudeAvg.toInt(), timestamp))
        }
        // A correctly sized input always logs remaining 0 here, because the loop only stops at the
        // end of the buffer.
        LogUtils.info(TAG, "parseRunGaitData remaining:${buffer.remaining()}")

        return mapOf(
            "groundContactTimeList" to groundContactTimeList,
            "flightTimeList" to flightTimeList,
            "verticalOscillationList" to verticalOscillationList,
        )
    }

    /**
     * Records are 14 bytes: a 2-byte reserved field, two floats and an int timestamp. Both lists
     * grow in step, so index i in each refers to the same timestamp.
     */
    fun parseRunRRData(dataByte: ByteArray): Map<String, List<RunChartFloatBean>> {
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        LogUtils.info(TAG, "parseRunRRData start length: ${buffer.remaining()}")

        val rrValueList = mutableListOf<RunChartFloatBean>()
        val kcalKmValueList = mutableListOf<RunChartFloatBean>()
        while (buffer.remaining() > 0) {
            val reserved = buffer.short
            val rrValue = buffer.float
            val kcalKmValue = buffer.float
            val timestamp = buffer.int
            rrValueList.add(RunChartFloatBean(rrValue, timestamp))
            kcalKmValueList.add(RunChartFloatBean(kcalKmValue, timestamp))
        }
        LogUtils.info(TAG, "parseRunRRData remain: ${buffer.remaining()}")

        return mapOf(
            "rrValueList" to rrValueList,
            "kcalKmValueList" to kcalKmValueList
        )
    }

    fun <T> toJsonData(data: List<T>): String {
        return gson.toJson(data)
    }

    /**
     * Records are 15 bytes (1 + 2 + 2 + 4 + 2 + 2 + 2), and a 45-byte payload gives three entries
     * in each list. instantSpeed is consumed to keep alignment but is not stored.
     */
    fun parseSportChartData(dataByte: ByteArray): Map<String, List<RunChartIntBean>> {
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        LogUtils.info(TAG, "parseSportChartData start length: ${buffer.remaining()}")

        val heartList = mutableListOf<RunChartIntBean>()
        val paceList = mutableListOf<RunChartIntBean>()
        val stepFreqList = mutableListOf<RunChartIntBean>()
        while (buffer.remaining() > 0) {
            val entryCount = buffer.get().toUnsigned()
            val reserved = buffer.short
            val heartRateAvg = buffer.short
            val timestamp = buffer.int
            val paceAvg = buffer.short
            val stepFreqAvg = buffer.short
            val instantSpeed = buffer.short

            // The shorts are signed, so toInt() keeps the sign; a raw 0xFFFF heart rate becomes -1
            // rather than 65535.
            heartList.add(RunChartIntBean(heartRateAvg.toInt(), timestamp))
            paceList.add(RunChartIntBean(paceAvg.toInt(), timestamp))
            stepFreqList.add(RunChartIntBean(stepFreqAvg.toInt(), timestamp))
        }
        LogUtils.info(TAG, "parseSportChartData remaining:${buffer.remaining()}")
        return mapOf(
            "heartList" to heartList,
            "paceList" to paceList,
            "stepFreqList" to stepFreqList
        )
    }

    /**
     * Reads one fixed-layout report from the start of the buffer, in which field order alone sets
     * each offset. For example, averagePace begins at byte 56 after the 8-byte id and the fields
     * before it. Many fields are read only to advance the position. Removing or reordering any
     * read shifts every field after it. A payload shorter than the layout throws
     * BufferUnderflowException, and extra trailing bytes are left unread and show up in the final
     * remaining log.
     */
    fun parseSportReportData(dataByte: ByteArray): RunningDataEntity {
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        LogUtils.info(TAG, "parseSportReportData start length:${buffer.remaining()}")

        // The 8-byte id is copied out to advance past it; it does not reach the returned entity.
        val runUuid = ByteArray(8)
        buffer.get(runUuid)
        val runType = buffer.get().toUnsigned()
        val subType = buffer.short
        // Stored as a signed short, so durations with the high bit set turn negative after toInt()
        // at construction.
        val totalDuration = buffer.short
        val startTime = buffer.int
        val endTime = buffer.int
        val totalCalories = buffer.int
        val totalDistance = buffer.int
        val totalSteps = buffer.int
        val totalTrainingEffect = buffer.int
        val aerobicEffect = buffer.get().toUnsigned()
        val anaerobicEffect = buffer.get().toUnsigned()
        val recoveryEffect = buffer.get().toUnsigned()
        val maxOxygenConsumption = buffer.int
        val epocEffect = buffer.int
        val totalClimb = buffer.short
        val totalDescend = buffer.short
        val protectedHeartRate = buffer.short
        val sportEfficiency = buffer.short
        val averagePace = buffer.int
        val maxPace = buffer.int
        val minPace = buffer.int
        val paceFluctuation = buffer.int
        // These two ints sit between paceFluctuation and averageStepFrequency and are discarded;
        // they must still be read to keep later offsets right.
        buffer.int
        buffer.int
        LogUtils.info(TAG, "averagePace:${averagePace}, maxPace:${maxPace}, minPace:${minPace}")
        val averageStepFrequency = buffer.int
        val averageStep = buffer.short
        val maxStepFrequency = buffer.short
        val minStepFrequency = buffer.short
        val stepStrideRatio = buffer.short
        LogUtils.info(
            TAG,
            "averageStep:$averageStep, maxStepFrequency:$maxStepFrequency, minStepFrequency:$minStepFrequency"
        )
        val averageStride = buffer.short
        val maxStride = buffer.short
        val minStride = buffer.short
        // minHrValue is a single byte while maxHrValue and averageHrValue are shorts; the mixed
        // widths are part of the layout, not a typo to normalise.
        val minHrValue = buffer.get().toUnsigned()
        val maxHrValue = buffer.short
        val averageHrValue = buffer.short
        val belowAerobicHrValue = buffer.short
        val aerobicRangeHrValue = buffer.int
        val fatBurnRangeHrValue = buffer.int
        val anaerobicRangeHrValue = buffer.int
        buffer.short
        buffer.short
        buffer.short
        val hrFluctuation = buffer.int
        buffer.int
        buffer.int

        // From here to averageVerticalOscillation the fields are consumed only for their width:
        // ints and floats are 4 bytes, and each get() is 1 byte. The exact sequence of widths must
        // match the payload.
        val averageArrhythmiaHrValue = buffer.float
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.float
        buffer.int
        buffer.int
        buffer.int
        buffer.get().toUnsigned()
        buffer.get().toUnsigned()
        buffer.get().toUnsigned()
        buffer.get().toUnsigned()
        buffer.get().toUnsigned()
        buffer.get().toUnsigned()
        buffer.float
        buffer.float
        buffer.float
        buffer.get().toUnsigned()
        buffer.int
        buffer.get().toUnsigned()
        buffer.int
        buffer.get().toUnsigned()
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        buffer.int
        // averageVerticalOscillation, averageGroundContactTime and averageFlightTime are kept for
        // the entity; the two ints after them are skipped.
        val averageVerticalOscillation = buffer.float
        val averageGroundContactTime = buffer.int
        val averageFlightTime = buffer.int
        buffer.int
        buffer.int
        val maxVerticalOscillation = buffer.float
        buffer.float
        buffer.int
        val minGroundContactTime = buffer.int
        val maxFlightTime = buffer.int
        buffer.int
        LogUtils.info(
            TAG,
            "parseSportReportData avgVertical: $averageVerticalOscillation, avgGround: $averageGroundContactTime, " +
                    "avgFlight: $averageFlightTime, maxVertical:$maxVerticalOscillation, maxFlight:$maxFlightTime, " +
                    "minGround:$minGroundContactTime"
        )
        buffer.int
        buffer.int
        // Two single-byte values follow two skipped ints; both go into the entity constructor
        // alongside the three RR floats.
        val runningEconomyScore = buffer.get().toUnsigned()
        val runningEconomyPercentage = buffer.get().toUnsigned()
        val overallRrValue = buffer.float
        val maxRrValue = buffer.float
        val minRrValue = buffer.float
        LogUtils.info(
            TAG,
            "runningEconomyScore:$runningEconomyScore, runningEconomyPercentage:$runningEconomyPercentage, " +
                    "overallRrValue:$overallRrValue, maxRrValue:$maxRrValue, minRrValue:$minRrValue"
        )

        // The report ends with 8 floats followed by 8 shorts; the initializer lambdas run in index
        // order, so element i matches the i-th value in the stream.
        val speedEfficientOfVo2Max = FloatArray(8) { buffer.float }
        val averageVo2MaxOfDistance = ShortArray(8) { buffer.short }

        LogUtils.info(TAG, "parseSportReportData remaining: ${buffer.remaining()}")

        // Positional arguments must follow the RunningDataEntity constructor's parameter order;
        // swapping two same-typed Ints here would compile and silently mislabel data.
        val model = RunningDataEntity(
            DevicesManager.mac,
            totalDuration.toInt(),
            startTime.toLong(),
            totalTrainingEffect,
            totalCalories,
            runningEconomyScore,
            runningEconomyPercentage,
            overallRrValue,
            maxRrValue,
            minRrValue,
            aerobicEffect,
            anaerobicEffect,
            recoveryEffect,
            averagePace,
            maxPace,
            minPace,
            averageStep.toInt(),
            maxStepFrequency.toInt(),
            minStepFrequency.toInt(),
            averageGroundContactTime,
            averageFlightTime,
            averageVerticalOscillation.toInt(),
            isSync = 0
        )
        // These three properties are set after construction from minGroundContactTime,
        // maxFlightTime and the truncated maxVerticalOscillation, not from count fields in the
        // payload.
        model.paceCount = minGroundContactTime
        model.strideCount = maxFlightTime
        model.verticalCount = maxVerticalOscillation.toInt()
        // zip pairs the two 8-element arrays index by index, so this always yields 8 SpeedVo2Bean
        // items. For example, speeds [1.5, …] and shorts [40, …] give SpeedVo2Bean(1.5, 40) first.
        val speedVo2List = speedEfficientOfVo2Max.toList().zip(averageVo2MaxOfDistance.toList())
            .map { speed ->
                SpeedVo2Bean(speed.first, speed.second.toInt())
            }
        LogUtils.info(TAG, "speedVo2List:${speedEfficientOfVo2Max.toList()}")
        LogUtils.info(TAG, "vo2KmValue:${averageVo2MaxOfDistance.toList()}")
        model.intervalSpeeds = speedVo2List
        return model
    }

    /**
     * Handles only non-generic classes; list targets need the TypeToken-based readers below,
     * because a Class cannot carry the element type.
     */
    fun <T> fromJson(data: String, type: Class<T>): T {
        return gson.fromJson(data, type)
    }

    /**
     * Reads back JSON written by the list serializers above; the TypeToken subclass keeps
     * List<RunChartFloatBean> available at runtime so Gson builds RunChartFloatBean elements.
     */
    fun fromJsonRrList(data: String): List<RunChartFloatBean> {
        return gson.fromJson(data, RrDataListToken().type)
    }

    fun fromJsonIntList(data: String): List<RunChartIntBean> {
        return gson.fromJson(data, IntDataListToken().type)
    }

    fun fromJsonSpeedVo2List(data: String): List<SpeedVo2Bean> {
        return gson.fromJson(data, SpeedVo2ListToken().type)
    }

    /**
     * Each record is 6 bytes: two single bytes and an int timestamp. For example, 12 bytes yield
     * two HealthRange entries. The timestamp is widened with toLong(), which keeps the sign.
     */
    fun resolveBloodCalibrationData(dataByte: ByteArray): List<HealthRange> {
        LogUtils.info(TAG, "resolveBloodCalibrationData")
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        val list = mutableListOf<HealthRange>()
        while (buffer.remaining() > 0) {
            val systolic = buffer.get().toUnsigned()
            val diastolic = buffer.get().toUnsigned()
            val timestamp = buffer.int
            LogUtils.info(TAG, "systolic: $systolic, diastolic: $diastolic, timestamp: $timestamp")
            list.add(HealthRange(systolic, diastolic, timestamp.toLong()))
        }
        return list
    }

    /**
     * Returns an empty list for null or empty input before decoding. Base64.decode throws
     * IllegalArgumentException on malformed text, and a truncated stream makes the unpacker throw
     * instead of returning a partial result.
     */
    fun resolveBloodCalibrationDataMsgPack(base64Data: String): List<HealthRange> {
        LogUtils.info(TAG, "resolveBloodCalibrationDataMsgPack")
        val list = mutableListOf<HealthRange>()
        if (TextUtils.isEmpty(base64Data)) {
            LogUtils.error(TAG, "resolveBloodPressureDataMsgPack base64Data isEmpty")
            return list
        }
        val data = Base64.decode(base64Data, Base64.DEFAULT)
        val unpacker = MessagePack.newDefaultUnpacker(data)
        unpacker.useAndCloseUnpacker {
            // Three leading ints are read and discarded; the array header after them tells how
            // many calibration blobs follow.
            unpacker.unpackInt()
            unpacker.unpackInt()
            unpacker.unpackInt()
            val bloodCaliDataSize = unpacker.unpackArrayHeader()
            LogUtils.info(TAG, "bloodCaliDataSize:$bloodCaliDataSize")
            var index = 0
            var binLen: Int
            while (index < bloodCaliDataSize) {
                binLen = unpacker.unpackBinaryHeader()
                // A blob cannot be longer than the whole decoded input, so a negative or oversized
                // length is rejected before the allocation of bTemp.
                if (binLen < 0 || binLen > data.size) throw MessageInsufficientBufferException()
                val bTemp = ByteArray(binLen)
                // readPayload fills bTemp completely, which leaves the outer unpacker at the next
                // blob's header; each blob is then decoded on its own as three ints.
                unpacker.readPayload(bTemp)
                val unpackerTemp = MessagePack.newDefaultUnpacker(bTemp)
                val systolic = unpackerTemp.unpackInt()
                val diastolic = unpackerTemp.unpackInt()
                val timestamp = unpackerTemp.unpackInt()
                LogUtils.info(TAG, "systolic:$systolic, diastolic:$diastolic, timestamp:$timestamp")
                list.add(HealthRange(systolic, diastolic, timestamp.toLong()))
                index++
            }
        }
        return list
    }

    /**
     * Same 6-byte layout as resolveBloodCalibrationData, but it builds BloodPressureDataEntity
     * values tagged with the current DevicesManager.mac.
     */
    fun resolveBloodPressureData(dataByte: ByteArray): List<BloodPressureDataEntity> {
        LogUtils.info(TAG, "resolveBloodPressureData")
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        val list = mutableListOf<BloodPressureDataEntity>()
        while (buffer.remaining() > 0) {
            val systolic = buffer.get().toUnsigned()
            val diastolic = buffer.get().toUnsigned()
            val timestamp = buffer.int
            LogUtils.info(TAG, "systolic: $systolic, diastolic: $diastolic, timestamp: $timestamp, toLong: ${timestamp.toLong()}")
            list.add(
                BloodPressureDataEntity(
                    deviceId = DevicesManager.mac,
                    measureTime = timestamp.toLong(),
                    systolicPressure = systolic,
                    diastolicPressure = diastolic,
                    isSync = 0
                )
            )
        }
        return list
    }

    /**
     * Unlike the other MessagePack resolvers, this one also returns an empty list when
     * DevicesManager.mac is empty, so no entity is created without a device id. The error log
     * names only the Base64 case.
     */
    fun resolveBloodPressureDataMsgPack(base64Data: String): List<BloodPressureDataEntity> {
        LogUtils.info(TAG, "resolveBloodPressureDataMsgPack")
        val list = mutableListOf<BloodPressureDataEntity>()
        if (TextUtils.isEmpty(base64Data) || DevicesManager.mac.isEmpty()) {
            LogUtils.error(TAG, "resolveBloodPressureDataMsgPack base64Data isEmpty")
            return list
        }
        val data = Base64.decode(base64Data, Base64.DEFAULT)
        val unpacker = MessagePack.newDefaultUnpacker(data)
        unpacker.useAndCloseUnpacker {
            // Same three-int header and blob-per-element scheme as the calibration resolver; each
            // blob carries systolic, diastolic and timestamp in that order.
            unpacker.unpackInt()
            unpacker.unpackInt()
            unpacker.unpackInt()
            val bloodDataSize = unpacker.unpackArrayHeader()
            LogUtils.info(TAG, "bloodDataSize:$bloodDataSize")
            var index = 0
            var binLen: Int
            while (index < bloodDataSize) {
                binLen = unpacker.unpackBinaryHeader()
                if (binLen < 0 || binLen > data.size) throw MessageInsufficientBufferException()
                val bTemp = ByteArray(binLen)
                unpacker.readPayload(bTemp)
                val unpackerTemp = MessagePack.newDefaultUnpacker(bTemp)
                val systolic = unpackerTemp.unpackInt()
                val diastolic = unpackerTemp.unpackInt()
                val timestamp = unpackerTemp.unpackInt()
                list.add(
                    BloodPressureDataEntity(
                        deviceId = DevicesManager.mac,
                        measureTime = timestamp.toLong(),
                        systolicPressure = systolic,
                        diastolicPressure = diastolic,
                        isSync = 0
                    )
                )
                index++
            }
        }
        return list
    }

    /**
     * Records are 8 bytes: four single bytes then an int timestamp, so 16 bytes give two entities.
     * The inner preferences write runs once per record. As a result, the stored value after the
     * loop comes from the last record, and an empty input leaves it unchanged.
     */
    fun resolveHeartRhythmData(dataByte: ByteArray): List<HeartDataEntity> {
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        LogUtils.info(TAG, "resolveHeartRhythmData start length: ${buffer.remaining()}")

        val list = mutableListOf<HeartDataEntity>()
        while (buffer.remaining() > 0) {
            val arrhythmiaDisease = buffer.get().toUnsigned()
            val arrhythmiaPvcpacNum = buffer.get().toUnsigned()
            val afBurden = buffer.get().toUnsigned()
            val arrhythmiaAvgHr = buffer.get().toUnsigned()
            val timestamp = buffer.int
            list.add(
                HeartDataEntity(
                    deviceId = DevicesManager.mac,
                    measureTime = timestamp.toLong(),
                    averageHeartRate = arrhythmiaAvgHr,
                    measureResult = arrhythmiaDisease,
                    estimateAtrialFibrillation = afBurden,
                    estimatedPrematureBeats = arrhythmiaPvcpacNum,
                    isSync = 0
                )
            )
            LogUtils.info(
                TAG, "resolveHeartRhythmData remaining: ${buffer.remaining()}, " +
                        "arrhythmiaDisease:$arrhythmiaDisease, timestamp:$timestamp, arrhythmiaAvgHr:$arrhythmiaAvgHr"
            )
            // Stores the record's timestamp when ResearchDataSync.isVersionSupported() is true and
            // -1 otherwise, overwriting the previous iteration's value.
            PreferencesStore.getInstance().setHeartPowerConsumeOptTime(
                if (ResearchDataSync.isVersionSupported()) timestamp.toLong() else -1)
        }
        return list
    }

    /**
     * Decodes the same heart-rhythm fields from MessagePack. Each blob holds five ints in the
     * order disease, premature count, AF burden, average HR and timestamp.
     */
    fun resolveHeartRhythmDataMsgPack(base64Data: String): List<HeartDataEntity> {
        LogUtils.info(TAG, "resolveHeartRhythmDataMsgPack")
        val list = mutableListOf<HeartDataEntity>()
        if (TextUtils.isEmpty(base64Data)) {
            LogUtils.error(TAG, "resolveHeartRhythmDataMsgPack base64Data isEmpty")
            return list
        }
        val data = Base64.decode(base64Data, Base64.DEFAULT)
        val unpacker = MessagePack.newDefaultUnpacker(data)
        unpacker.useAndCloseUnpacker {
            // This header is a short, an int and a byte, unlike the three ints of the
            // blood-pressure format; all three must be read to reach the array header.
            unpacker.unpackShort()
            unpacker.unpackInt()
            unpacker.unpackByte().toUnsigned()
            val heartDataSize = unpacker.unpackArrayHeader()
            LogUtils.info(TAG, "heartDataSize:$heartDataSize")
            var index = 0
            var binLen: Int
            while (index < heartDataSize) {
                binLen = unpacker.unpackBinaryHeader()
                if (binLen < 0 || binLen > data.size) throw MessageInsufficientBufferException()
                val bTemp = ByteArray(binLen)
                unpacker.readPayload(bTemp)
                val unpackerTemp = MessagePack.newDefaultUnpacker(bTemp)
                val arrhythmiaDisease = unpackerTemp.unpackInt()
                val arrhythmiaPvcpacNum = unpackerTemp.unpackInt()
                val afBurden = unpackerTemp.unpackInt()
                val arrhythmiaAvgHr = unpackerTemp.unpackInt()
                val timestamp = unpackerTemp.unpackInt()
                LogUtils.info(
                    TAG,
                    "arrhythmiaDisease:$arrhythmiaDisease, arrhythmiaPvcpacNum:$arrhythmiaPvcpacNum, " +
                            "afBurden:$afBurden, arrhythmiaAvgHr:$arrhythmiaAvgHr, timestamp:$timestamp"
                )
                list.add(
                    HeartDataEntity(
                        deviceId = DevicesManager.mac,
                        measureTime = timestamp.toLong(),
                        averageHeartRate = arrhythmiaAvgHr,
                        measureResult = arrhythmiaDisease,
                        estimateAtrialFibrillation = afBurden,
                        estimatedPrematureBeats = arrhythmiaPvcpacNum,
                        isSync = 0
                    )
                )
                // As in the binary parser, the preference is rewritten for every blob, so the
                // final value reflects the last decoded record.
                index++
                PreferencesStore.getInstance().setHeartPowerConsumeOptTime(
                    if (ResearchDataSync.isVersionSupported()) timestamp.toLong() else -1)
            }
        }
        return list
    }

    /**
     * Records are 7 bytes: a single byte, a signed short and an int timestamp. For example, 14
     * bytes give two entities, and any leftover bytes under 7 throw BufferUnderflowException.
     */
    fun resolveLorenzData(dataByte: ByteArray): List<LorenzDiagramDataEntity> {
        val buffer = ByteBuffer.wrap(dataByte).order(ByteOrder.LITTLE_ENDIAN)
        LogUtils.info(TAG, "resolveLorenzData start length: ${buffer.remaining()}")
        val list = mutableListOf<LorenzDiagramDataEntity>()
        while (buffer.remaining() > 0) {
            val lorenzIndex = buffer.get().toUnsigned()
            val rrIntervalValue = buffer.short
            val timestamp = buffer.int
            LogUtils.info(TAG, "resolveLorenzData remaining: ${buffer.remaining()}")
            list.add(
                LorenzDiagramDataEntity(
                    deviceId = DevicesManager.mac,
                    measureTime = timestamp.toLong(),
                    heartBeats = lorenzIndex,
                    heartRates = rrIntervalValue.toInt(),
                    isSync = 0
                )
            )
        }
        return list
    }

    /**
     * Shares the heart-rhythm header (short, int, byte) and blob scheme; each blob holds three
     * ints mapped to heartBeats, heartRates and measureTime.
     */
    fun resolveLorenzDataMsgPack(base64Data: String): List<LorenzDiagramDataEntity> {
        LogUtils.info(TAG, "resolveLorenzDataMsgPack")
        val list = mutableListOf<LorenzDiagramDataEntity>()
        if (TextUtils.isEmpty(base64Data)) {
            LogUtils.error(TAG, "resolveLorenzDataMsgPack base64Data isEmpty")
            return list
        }
        val data = Base64.decode(base64Data, Base64.DEFAULT)
        val unpacker = MessagePack.newDefaultUnpacker(data)
        unpacker.useAndCloseUnpacker {
            unpacker.unpackShort()
            unpacker.unpackInt()
            unpacker.unpackByte().toUnsigned()
            val lorenzDataSize = unpacker.unpackArrayHeader()
            LogUtils.info(TAG, "lorenzDataSize:$lorenzDataSize")
            var index = 0
            var binLen: Int
            while (index < lorenzDataSize) {
                binLen = unpacker.unpackBinaryHeader()
                // Same length guard as the other resolvers: a blob is never allowed to claim more
                // bytes than the decoded input holds.
                if (binLen < 0 || binLen > data.size) throw MessageInsufficientBufferException()
                val bTemp = ByteArray(binLen)
                unpacker.readPayload(bTemp)
                val unpackerTemp = MessagePack.newDefaultUnpacker(bTemp)
                val lorenzIndex = unpackerTemp.unpackInt()
                val rrIntervalValue = unpackerTemp.unpackInt()
                val timestamp = unpackerTemp.unpackInt()
                list.add(
                    LorenzDiagramDataEntity(
                        deviceId = DevicesManager.mac,
                        measureTime = timestamp.toLong(),
                        heartBeats = lorenzIndex,
                        heartRates = rrIntervalValue.toInt(),
                        isSync = 0
                    )
                )
                index++
            }
        }
        return list
    }

    /**
     * Anonymous TypeToken subclasses keep the generic list types available at runtime for the
     * fromJson list readers above.
     */
    private class RrDataListToken : TypeToken<List<RunChartFloatBean>>()
    private class IntDataListToken : TypeToken<List<RunChartIntBean>>()
    private class SpeedVo2ListToken : TypeToken<List<SpeedVo2Bean>>()
}
