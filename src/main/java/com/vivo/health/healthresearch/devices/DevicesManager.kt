package com.vivo.health.healthresearch.devices

import android.app.Activity
import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.research.db.ResearchDatabaseManager
import com.google.gson.reflect.TypeToken
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.SyncFileType
import com.vivo.health.healthresearch.utils.DataParser
import com.vivo.health.healthresearch.utils.IoUtils
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.xuanyuan.exception.XuanYuanError
import com.vivo.xuanyuan.services.handler.PutObjectResponseHandler
import cz.msebera.android.httpclient.Header
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

class DevicesManager {

    private val TAG = "DevicesManager";

    companion object {
        var devicesManager: DevicesManager? = null
        var act: Activity? = null
        var deviceId: String = ""
        var callbacks: XyServiceCallbacks? = null

        /**
         * Creates the shared instance on the first call and returns that same one afterwards.
         */
        fun getInstance(): DevicesManager {
            if (null == devicesManager) {
                devicesManager = DevicesManager()
            }
            return devicesManager!!
        }

        var hasCload = false;
        /**
         * With no replay or buffer, a value emitted while nothing is collecting is lost, and emit
         * waits for slow collectors.
         */
        var heartFlow: MutableSharedFlow<Int> = MutableSharedFlow();
        var bloodFlow: MutableSharedFlow<Boolean> = MutableSharedFlow();

        var calibrationFlow: MutableSharedFlow<String> = MutableSharedFlow();
    }


    suspend fun sendDevicesId() {
        LogUtils.info(TAG, "sendDevicesId");
        // Emits an empty string if deviceId was never assigned.
        calibrationFlow.emit(deviceId);
    }


    suspend fun sendTwoCount() {
        heartFlow.emit(2);
    }

    suspend fun sendOneCount() {
        heartFlow.emit(1);
    }

    suspend fun sendZeroCount() {
        heartFlow.emit(0);
    }

    /**
     * Emits the same value as sendZeroCount, so collectors cannot tell a retry apart.
     */
    suspend fun sendZeroCountRetry() {
        heartFlow.emit(0);
    }

    /**
     * Emits the same value as sendOneCount, so collectors cannot tell a retry apart.
     */
    suspend fun sendOneCountRetry() {
        heartFlow.emit(1);
    }

    suspend fun sendEnabledFlag() {
        bloodFlow.emit(true);
    }

    /**
     * The subclass keeps the generic Map<String, String> type for Gson, which erasure would
     * otherwise lose.
     */
    class DevicesMapTypeToken : TypeToken<Map<String, String>>()

    class DevicesUploadHandler(
        private val manager: DevicesManager,
        private val fileType: Int,
        private val file: File
    ) :
        PutObjectResponseHandler() {

        override fun onTaskSuccess(statesCode: Int, headers: Array<out Header>?) {
            LogUtils.info("DevicesManager", "onTaskSuccess statesCode:" + statesCode)
            manager.reportUploadResult(fileType);
        }

        override fun onTaskProgress(progress: Double) {
            LogUtils.info("DevicesManager", "onTaskProgress:$progress")
        }

        override fun onTaskFailure(
            statusCode: Int,
            error: XuanYuanError?,
            headers: Array<out Header>?,
            responseBody: String?,
            throwable: Throwable?
        ) {
            LogUtils.info("DevicesManager", "onTaskFailure statusCode:" + statusCode);
            // Failure and cancel both report 1, while success relies on the default second
            // argument.
            manager.reportUploadResult(fileType, 1)
        }

        /**
         * Deletion is tied to finish rather than success, so the file is removed whatever result
         * was reported, except for the calibration table.
         */
        override fun onTaskFinish() {
            LogUtils.info("DevicesManager", "onTaskFinish")
            // The blood pressure calibration table file is kept after upload
            if (file.exists() && fileType != SyncFileType.HEALTH_BP_CALI_TABLE_FILE_SYNC.type) {
                LogUtils.info("DevicesManager", "onSuccess file delete!")
                file.delete();
            }
        }

        override fun onTaskCancel() {
            LogUtils.info("DevicesManager", "onTaskCancel")
            manager.reportUploadResult(fileType, 1)
        }

        override fun onTaskStart() {
            LogUtils.info("DevicesManager", "onTaskStart")
        }
    }

    /**
     * Each invocation consumes exactly one packet from the stream.
     */
    private class PacketReaderTask(private val stream: InputStream) : () -> Unit {

        @Override
        override fun invoke() {
            readPacket();
        }

        // Packet: 1-byte type, 4-byte length (including the version byte), 1-byte version, payload
        private fun readPacket() {
            var data = ByteArray(1)
            stream.read(data);
            val type = IoUtils.toUnsigned(data[0])
            LogUtils.info("DevicesManager", "type: $type")
            data = ByteArray(4)
            stream.read(data);
            // The length field counts the version byte too, so the payload is one byte shorter. A
            // field of 101 gives a 100-byte payload.
            var length = DataParser.bytesToIntLE(data) - 1
            LogUtils.info("DevicesManager", "data length: $length")
            // A field of 1 or less means no payload, so reading stops before the version byte is
            // consumed.
            if (length <= 0) {
                LogUtils.error("DevicesManager", "length 0")
                return
            }
            // Caps the payload allocation below at 4,000,000 bytes before the array is sized from
            // untrusted input.
            if (length > 4000000) {
                LogUtils.error("DevicesManager", "length MAX_LENGTH")
                return
            }
            data = ByteArray(1)
            stream.read(data);
            val versionType = IoUtils.toUnsigned(data[0])
            LogUtils.info("DevicesManager", "versionType: $versionType")
            data = ByteArray(length)
            stream.read(data);
            // Types 15, 16 and 17 are stored in the database and 19 goes to the repository. Any
            // other type is read off the stream and dropped.
            when (type) {
                15 -> {
                    val heartList = DataParser.resolveHeartRhythmData(data)
                    ResearchDatabaseManager
                        .saveHeartListData(heartList)
                }
                16 -> {
                    val lorenzDataList = DataParser.resolveLorenzData(data)
                    ResearchDatabaseManager
                        .saveLorenzDataList(lorenzDataList)
                }
                17 -> {
                    val bloodPressure = DataParser.resolveBloodPressureData(data)
                    ResearchDatabaseManager
                        .saveBloodPressureData(bloodPressure)
                }
                19 -> {
                    val bloodCalibration = DataParser.resolveBloodCalibrationData(data)
                    DataRepository.getInstance().updateBloodCalibration(bloodCalibration)
                }
                else -> {
                    LogUtils.debug("DevicesManager", "nothing to do!")
                    return
                }
            }
        }
    }

    private class SportMapFillTask(
        private val sportMap: HashMap<String, List<RunChartIntBean>>,
        private val byteArray: ByteArray,
    ) : () -> Unit {

        @Override
        override fun invoke() {
            fillSportMap();
        }

        private fun fillSportMap() {
            val sportRunDataBean = DataParser.parseSportChartData(byteArray)
            // putAll merges into the caller's map, and parsed keys replace any existing entries.
            sportMap.putAll(sportRunDataBean)
        }
    }

    /**
     * The parsed report is handed back through element, because the task itself returns Unit.
     */
    private class RunningDataFillTask(
        private val runningData: Ref.ObjectRef<Any>,
        private val byteArray: ByteArray
    ) : () -> Unit {

        @Override
        override fun invoke() {
            setRunningData();
        }

        private fun setRunningData() {
            runningData.element = DataParser.parseSportReportData(byteArray)
        }
    }

    private class RunRrMapFillTask(
        private val runRrMap: HashMap<String, List<RunChartFloatBean>>,
        private val byteArray: ByteArray
    ) : () -> Unit {

        @Override
        override fun invoke() {
            fillRunRrMap();
        }

        private fun fillRunRrMap() {
            runRrMap.putAll(DataParser.parseRunRRData(byteArray))
        }
    }

    private class SportMapBytesFillTask(
        private val sportMap: HashMap<String, List<RunChartIntBean>>,
        private val byteArray: ByteArray
    ) : () -> Unit {

        @Override
        override fun invoke() {
            fillSportMapFromBytes();
        }

        private fun fillSportMapFromBytes() {
            sportMap.putAll(DataParser.parseRunGaitData(byteArray))
        }
    }
}
