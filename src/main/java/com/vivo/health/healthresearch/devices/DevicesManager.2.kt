package com.vivo.health.healthresearch.devices

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chart.RunChartFloatBean
import app.cloud.CloudManager
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.devices.data.ResponseCodeBean
import com.vivo.health.healthresearch.utils.DataParser
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ResearchDataUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import app.research.db.ResearchDatabaseManager
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import org.msgpack.core.MessagePack
import org.msgpack.core.MessageUnpacker
import app.running.RunningDataEntity

class DevicesManager {


    /**
     * Entry point for one device message. The msgpack header must decode to a command id equal to
     * commandIDStr, or the message is dropped; read errors are logged and swallowed.
     */
    fun onCommandReceived(deviceId: String, commandIDStr: String, msgPackArray: ByteArray) {
        LogUtils.info(
            TAG,
            "commandIDStr:" + commandIDStr + ", contentBytes.length:" + msgPackArray.size
        );
        try {
            // 将数据封装为 MessageUnpacker
            val unPacker = MessagePack.newDefaultUnpacker(msgPackArray)
            // dealDataHeader consumes the header from unPacker, so the handlers below read the
            // payload from where it stops. A null result means the header check failed.
            val commandId = dealDataHeader(unPacker, msgPackArray.size);
            if(commandId == null) {
                LogUtils.error(TAG, "commandIDStr check fail:" + commandIDStr)
                return
            }else if(!TextUtils.equals(commandIDStr, commandId)) {
                LogUtils.error(TAG, "commandIDStr is not same:commandId: " + commandId + ", commandIDStr:" +commandIDStr)
                return
            }
            // Runs only after both header checks pass.
            dealCommandIdData(commandIDStr, unPacker, msgPackArray)
        } catch (e: IOException) {
            LogUtils.error(TAG, e)
        }
    }


    /**
     * Running data bypasses unPacker and reads msgPackArray from its first byte with its own block
     * framing. Every other command reads on from the unpacker's current position.
     */
    @Throws(IOException::class)
    private fun dealCommandIdData(
        commandIDStr: String,
        unPacker: MessageUnpacker,
        msgPackArray: ByteArray
    ) {
        when (commandIDStr) {
            ResearchDataSync.EXTRA_COMMAND_DEVICE_RUN_DATA_RESOLVER -> {
                dealRunSportData(msgPackArray)
            }

            ResearchDataSync.EXTRA_COMMAND_DEVICE_BLOOD_PRESSURE_DATA_RESOLVER -> {
                resolveSingleBloodPressureData(unPacker)
            }

            ResearchDataSync.EXTRA_COMMAND_DEVICE_HEART_RATE_DATA_RESOLVER -> {
                resolveHeartRateData(unPacker)
            }

            else -> resolveCommonActionData(unPacker)
        }
    }


    /*
     * 跑步数据
     */
    @Throws(IOException::class)
    private fun dealRunSportData(msgPackArray: ByteArray) {

        // Block layout is 1 byte version, 1 byte type, 4 byte little-endian length, then that many
        // content bytes, repeated until the array is used up.
        val stream: InputStream = ByteArrayInputStream(msgPackArray)
        safeRun {
            // Maps record index to (block type to content). Example: types 0,3,14,18,0,3 give
            // record 0 = {0,3,14,18} and record 1 = {0,3}.
            val sportMap = HashMap<Int, HashMap<Int, ByteArray>>()
            var sportListIndex = 0

            val validTypes = HashSet<Int>()

            while (stream.available() > 0) {

                // version is only logged
                val versionBuffer = ByteArray(1)
                stream.read(versionBuffer)

                LogUtils.info("DevicesManager", "version::: " + versionBuffer[0])

                val typeBuffer = ByteArray(1)
                stream.read(typeBuffer)
                val currentType = typeBuffer[0];

                // A type already seen in the current record starts the next record. So put below
                // never overwrites a block.
                if (validTypes.contains(currentType.toInt())) {

                    LogUtils.info("DevicesManager", "contain same type, another ");
                    sportListIndex++

                    // 清空已使用的类型集合
                    validTypes.clear()

                }
                // Adding after the clear makes the repeated type the first member of the new
                // record.
                validTypes.add(currentType.toInt())
                LogUtils.info("DevicesManager", "type::: " + currentType);

                val lengthBuffer = ByteArray(4)
                stream.read(lengthBuffer)
                // Example: bytes 10 00 00 00 give 16.
                val length = DataParser.instance.bytesToIntLE(lengthBuffer)
                LogUtils.info("DevicesManager", "length::: " + length);
                // A zero, negative or oversized length ends the whole outer safeRun. Records
                // already collected are then not processed or saved either.
                if (length <= 0) {
                    LogUtils.error("DevicesManager", "length 0");
                    return@safeRun
                }else if(length > MAX_LENGTH) {
                    LogUtils.error("DevicesManager", "length MAX_LENGTH");
                    return@safeRun
                }
                // Allocated only after the MAX_LENGTH check, so one block never takes more than
                // 4,000,000 bytes.
                val contentBuffer = ByteArray(length)
                stream.read(contentBuffer)

                val innerMap = getOrCreateSubMap(sportMap, sportListIndex)


                // If getOrCreateSubMap returns null, this block is skipped.
                innerMap?.put(currentType.toInt(), contentBuffer)
            }

            for (entry in sportMap.entries) {

                val dataMap: HashMap<Int, ByteArray> = entry.value

                val sportKeyValueMap = HashMap<String, Any>()
                val runRrMap = HashMap<String, Any>()
                var runningDataEntity: RunningDataEntity? = null

                // Only type 3 builds the entity; the other types fill the side maps. Everything is
                // read after this loop, so block order within a record does not matter.
                for (innerEntry in dataMap.entries) {

                    val innerType = innerEntry.key
                    val innerData = innerEntry.value
                    LogUtils.info("DevicesManager", "dealRunSportData start type: " + innerType.toInt());
                    // block types of the running data stream
                    when (innerType) {
                        // Each block type has its own safeRun, so one bad block does not stop the
                        // others in the record.
                        0 -> {
                            safeRun {
                                dealSportMapData(sportKeyValueMap, innerData)

                            }

                        }

                        3 -> {
                            safeRun {
                                runningDataEntity = dealSportData(innerData)

                            }

                        }

                        14 -> {
                            safeRun {
                                dealRunRrData(runRrMap, innerData);

                            }

                        }

                        18 -> {
                            safeRun {
                                dealRunSportSpeedData(sportKeyValueMap, innerData)

                            }

                        }

                        else -> LogUtils.info("DevicesManager", "dealRunSportData else");
                    }
                }
                // A record without a type 3 block is neither uploaded nor saved.
                if (runningDataEntity != null) {
                    // Records with a score of zero or less are skipped and the next record goes
                    // on.
                    if (runningDataEntity!!.score <= 0) {
                        LogUtils.error(
                            "DevicesManager",
                            "score is not large than zero. sportype:" + runningDataEntity!!.sportType + ", score:" + runningDataEntity!!.score
                        );
                        continue
                    }

                    runningDataEntity!!.setRiskRatios(runRrMap.get("rrValueList") as List<RunChartFloatBean>?)
                    runningDataEntity!!.setKcalKmValues(runRrMap.get("kcalKmValueList") as List<RunChartFloatBean>?)
                    val kcalKmList =
                        runningDataEntity!!.getKcalKmValues()
                    if (kcalKmList != null) {
                        runningDataEntity!!.maxKcalKm = kcalKmList.maxBy { it.value }.value
                        // Zero and negative samples are left out of the minimum but still count in
                        // the maximum and the sum.
                        runningDataEntity!!.minKcalKm =
                            kcalKmList.filter { it.value > 0 }.minBy { it.value }.value
                        runningDataEntity!!.kcalKmSum = kcalKmList.map { it.value }.sum()
                    }

                    val heartList: List<Int>? = sportKeyValueMap.get("heartList") as List<Int>?
                    runningDataEntity!!.setHeartRates(heartList)

                    val paceList: List<Int>? = sportKeyValueMap.get("paceList") as List<Int>?
                    runningDataEntity!!.setMatchPaces(paceList)

                    val stepFreqList: List<Int>? = sportKeyValueMap.get("stepFreqList") as List<Int>?
                    runningDataEntity!!.setFrequencys(stepFreqList)


                    val groundContactTimeList: List<Int>? = sportKeyValueMap.get("groundContactTimeList") as List<Int>?
                    runningDataEntity!!.setGroundContactTimes(groundContactTimeList)

                    val flightTimeList: List<Int>? = sportKeyValueMap.get("flightTimeList") as List<Int>?
                    runningDataEntity!!.setFlyingTimes(flightTimeList)


                    val verticalOscillationList: List<Int>? = sportKeyValueMap.get("verticalOscillationList") as List<Int>?
                    runningDataEntity!!.setVerticalAmplitudes(verticalOscillationList)

                    LogUtils.info("DevicesManager", "dealRunSportData  uploadRunningData");
                    // The cloud gets the lists exactly as set above. Filtering happens only in
                    // saveRunData, for the local copy.
                    CloudManager.getInstance().uploadRunningData(
                        ResearchDataSync.getCurrentUserId(),
                        listOf(runningDataEntity!!)
                    );
                    // Saving runs on a worker thread after the upload call. saveRunData replaces
                    // the entity's lists with filtered ones.
                    ThreadUtils.execute {
                        saveRunData(
                            runningDataEntity!!,
                            runRrMap,
                            sportKeyValueMap
                        )
                    }
                }

            }
        }

    }



    /*
     * 设置结果
     */
    private fun resolveCommonActionData(unPacker: MessageUnpacker) {
        // dealDataCommon reads the common fields first. The action-specific ints below follow it
        // in the stream, in this order.
        val bean = dealDataCommon(unPacker);
        safeRun {
            val action = bean.action
            if (action == null) {
                LogUtils.info(
                    "DevicesManager",
                    "other setting action:" + bean.action
                );
                return@safeRun
            }
            when (action) {
                "action_blood_setting_result", "action_heart_setting_result" -> {
                    // Each has* flag says whether the value after it applies. Both are always read
                    // so the unpacker stays aligned.
                    val hasAllDayMeasure: Int = unPacker.unpackInt()
                    val allDayMeasure = unPacker.unpackInt()
                    val hasResearchSwitch = unPacker.unpackInt()
                    val researchSwitch = unPacker.unpackInt()
                    val timestamp = unPacker.unpackInt()
                    LogUtils.info(
                        "DevicesManager",
                        "hasAllDayMeasure:" + hasAllDayMeasure +
                                ", allDayMeasure:" + allDayMeasure +
                                ", hasResearchSwitch:" + hasResearchSwitch +
                                ", researchSwitch:" + researchSwitch +
                                ", timeStamp:" + timestamp
                    );
                    val measureType =
                        (if ("action_blood_setting_result" == bean.action) MeasureType.BLOOD else MeasureType.HEART)
                    // The enum ordinal is the key stored in the database, so reordering
                    // MeasureType changes which row is updated.
                    val index = measureType.ordinal
                    if (hasAllDayMeasure == 1) {
                        ResearchDatabaseManager.updateAllDayMeasureState(
                            index,
                            allDayMeasure == 1,
                            timestamp.toLong()
                        )
                    }

                    if (hasResearchSwitch == 1) {
                        ResearchDatabaseManager.updateResearchJoinState(
                            index,
                            researchSwitch == 1,
                            timestamp.toLong()
                        )
                    }
                }

                "action_device_run_setting_report" -> {
                    // The running report carries only the research switch, with no all-day measure
                    // pair.
                    val hasResearchSwitch = unPacker.unpackInt()
                    val researchSwitch = unPacker.unpackInt()
                    val timestamp = unPacker.unpackInt()
                    if (hasResearchSwitch == 1) {
                        ResearchDatabaseManager.updateResearchJoinState(
                            MeasureType.RUNNING.ordinal,
                            researchSwitch == 1,
                            timestamp.toLong()
                        )
                    }
                }

                else -> LogUtils.info(
                    "DevicesManager",
                    "other setting action:" + bean.action
                )
            }
        }
    }

    /*
     * 血压数据
     */
    private fun resolveSingleBloodPressureData(unPacker: MessageUnpacker) {

        safeRun {
            // On a nonzero errorCode no reading follows, and only the code is reported.
            val errorCode = unPacker.unpackInt()

            LogUtils.info(
                "DevicesManager",
                "resolveSingleBloodPressureData errorCode:" + errorCode
            );
            //测量成功
            if (errorCode == 0) {

                val systolicBloodPressure = unPacker.unpackInt()
                val diastolicBloodPressure = unPacker.unpackInt()
                // This timestamp is read as a long; the setting reports read an int and widen it.
                val timestamp = unPacker.unpackLong()
                LogUtils.info(
                    "DevicesManager",
                    "systolicBloodPressure:" + systolicBloodPressure + ", diastolicBloodPressure:" + diastolicBloodPressure + ", timeStamp:" + timestamp
                )

                val bloodPressureDataEntity =
                    BloodPressureDataEntity(
                        getDeviceId(), timestamp, systolicBloodPressure,
                        diastolicBloodPressure, 0
                    )
                bloodPressureDataEntity.status = 1
                ResearchDatabaseManager
                    .saveBloodPressureDataAsync(bloodPressureDataEntity)
            }
            // Posted for success and failure alike, so observers get every errorCode.
            // LiveData.setValue must be called on the main thread.
            commandResultLiveData.value = ResponseCodeBean(1, errorCode)

        }

    }

    companion object {

        /**
         * Upper bound in bytes for one running data block.
         */
        private const val MAX_LENGTH = 4000000;

        val connectStateLiveData = MutableLiveData<Int>()
        val lifecycleOweners = arrayListOf<LifecycleOwner>();

        fun registerConnectState(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
            lifecycleOweners.add(lifecycleOwner);
            connectStateLiveData.observe(lifecycleOwner, observer);
        }

        /**
         * removeObservers(owner) drops every observer bound to that owner, not only those added
         * through registerConnectState.
         */
        fun unRegisterConnectState() {
            for (owner in lifecycleOweners) {
                connectStateLiveData.removeObservers(owner);
            }
        }

        /**
         * Returns an empty id rather than null when there is no current device.
         */
        fun getDeviceId(): String {
            return getCurrentDevice()?.deviceMac ?: ""
        }

        /**
         * Filters each sample list with timeConsume and the entity's bounds, then saves it to the
         * local database. Runs off the caller's thread.
         */
        private fun saveRunData(
            runningDataEntity: RunningDataEntity,
            runRrMap: HashMap<String, Any>,
            sportKeyValueMap: HashMap<String, Any>
        ) {

            runningDataEntity.setRiskRatios(
                ResearchDataUtils.filterFloatSamples(
                    runRrMap.get("rrValueList") as List<RunChartFloatBean>?,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxRrValue,
                    runningDataEntity.minRrValue
                )
            )
            runningDataEntity.setKcalKmValues(
                ResearchDataUtils.filterFloatSamples(
                    runRrMap.get("kcalKmValueList") as List<RunChartFloatBean>?,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxKcalKm,
                    runningDataEntity.minKcalKm
                )
            )

            val heartList: List<Int>? = sportKeyValueMap.get("heartList") as List<Int>?
            runningDataEntity.setHeartRates(
                ResearchDataUtils.filterIntSamples(
                    heartList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxHeartRate,
                    runningDataEntity.minHeartRate
                )
            )

            val paceList: List<Int>? = sportKeyValueMap.get("paceList") as List<Int>?
            runningDataEntity.setMatchPaces(
                ResearchDataUtils.filterIntSamples(
                    paceList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxPace,
                    runningDataEntity.minPace
                )
            )

            val stepFreqList: List<Int>? =
                sportKeyValueMap.get("stepFreqList") as List<Int>?
            runningDataEntity.setFrequencys(
                ResearchDataUtils.filterIntSamples(
                    stepFreqList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxStepFrequency,
                    runningDataEntity.minStepFrequency
                )
            )

            // Only the fourth argument is given here; the third is null.
            val groundContactTimeList: List<Int>? =
                sportKeyValueMap.get("groundContactTimeList") as List<Int>?
            runningDataEntity.setGroundContactTimes(
                ResearchDataUtils.filterIntSamples(
                    groundContactTimeList,
                    runningDataEntity.timeConsume,
                    null,
                    runningDataEntity.paceCount
                )
            )

            // Only the third argument is given here; the fourth is null.
            val flightTimeList: List<Int>? =
                sportKeyValueMap.get("flightTimeList") as List<Int>?
            runningDataEntity.setFlyingTimes(
                ResearchDataUtils.filterIntSamples(
                    flightTimeList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.strideCount,
                    null
                )
            )

            val verticalOscillationList: List<Int>? =
                sportKeyValueMap.get("verticalOscillationList") as List<Int>?
            runningDataEntity.setVerticalAmplitudes(
                ResearchDataUtils.filterIntSamples(
                    verticalOscillationList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.verticalCount,
                    null
                )
            )
            LogUtils.info("DevicesManager", "dealRunSportData  saveRunningData");
            ResearchDatabaseManager
                .saveRunningData(runningDataEntity)
        }


    }

    /*
     * 心率数据
     */
    private fun resolveHeartRateData(unPacker: MessageUnpacker) {

        // One entry per value in the first array. The second array fills heartBeats at the same
        // index.
        val rriDataList: ArrayList<LorenzDiagramDataEntity> = arrayListOf();
        var heartDataEntity: HeartDataEntity? = null;

        safeRun {
            val timestamp = unPacker.unpackLong()
            val measureResult: Int = unPacker.unpackInt()
            val estimatedPrematureBeats = unPacker.unpackInt()
            val restingHeartRate = unPacker.unpackInt()
            val averageHeartRate = unPacker.unpackInt()
            LogUtils.debug(
                "DevicesManager", "timeStamp:" + timestamp +
                        ", measureResult:" + measureResult + ", estimatedPrematureBeats:" +
                        estimatedPrematureBeats + ", averageHeartRate:" + averageHeartRate
            );
            // Each value here gets a new entity with the same timestamp and device id.
            val rriSortSize = unPacker.unpackArrayHeader()
            LogUtils.info(
                "DevicesManager",
                "rriSortSize:" + rriSortSize
            );
            for (j in 0 until rriSortSize) {
                val rriSortData = unPacker.unpackInt()

                LogUtils.debug(
                    "DevicesManager",
                    "rriSortData" + j + ": " + rriSortData
                );
                val lorenzDiagramDataEntity =
                    LorenzDiagramDataEntity(getDeviceId(), timestamp, rriSortData, 0, 0)
                rriDataList.add(lorenzDiagramDataEntity)
            }

            // rriDataSize must not exceed rriSortSize. A longer second array throws at
            // rriDataList[k], and safeRun ends the parse there.
            val rriDataSize = unPacker.unpackArrayHeader()
            LogUtils.info(
                "DevicesManager",
                "rriDataSize:" + rriDataSize
            );
            for (k in 0 until rriDataSize) {
                val rriData = unPacker.unpackInt()
                LogUtils.debug(
                    "DevicesManager",
                    "rriData" + k + ": " + rriData
                );
                // Element k of the second array is paired with element k of the first.
                rriDataList[k].heartBeats = rriData
            }
            heartDataEntity = HeartDataEntity(
                getDeviceId(), timestamp, averageHeartRate, measureResult,
                restingHeartRate, estimatedPrematureBeats, 0
            )
            heartDataEntity?.recordCount = 1
        }
    }



    /**
     * Every new instance emits 0 on connectStateFlow. The launch is not tied to any lifecycle.
     */
    init {
        GlobalScope.launch {
            connectStateFlow.emit(0)
        }
    }
}
