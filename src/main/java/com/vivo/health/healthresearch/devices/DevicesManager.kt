/*
 * Bridges this app and a watch through the health app's RPC channel. init registers with
 * IxreTroManager and makes this object the DataReceiver; once registration passes, initCallback
 * asks for the business version and device info, and applyDeviceInfo copies them into the
 * companion's volatile fields, LiveData and flows. Outgoing commands go through sendCommand, which
 * packs a msgpack message with a version and command id header, Base64-encodes it and sends it
 * synchronously. Incoming business data goes to onCommandReceived, which checks that header and
 * hands off to the running, blood pressure, heart rate or common-result parsers. Files passed by
 * URI are either copied and uploaded, or read as typed packets into ResearchDatabaseManager, and
 * results reach screens through commandResultLiveData, refreshFlow and the shared flows.
 */
package com.vivo.health.healthresearch.devices

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.cloud.CloudManager
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.research.db.ResearchDatabaseManager
import app.running.RunningDataEntity
import com.google.gson.reflect.TypeToken
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.SyncFileType
import com.vivo.health.healthresearch.devices.data.CommonBean
import com.vivo.health.healthresearch.devices.data.DeviceInfoBean
import com.vivo.health.healthresearch.devices.data.ResponseCodeBean
import com.vivo.health.healthresearch.utils.DataParser
import com.vivo.health.healthresearch.utils.toUnsigned
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ResearchDataUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import com.vivo.health.healthresearch.utils.useAndCloseStream
import com.vivo.health.ixreTroSdk.Constant
import com.vivo.health.ixreTroSdk.IxreTroManager
import com.vivo.xuanyuan.exception.XuanYuanError
import com.vivo.xuanyuan.services.handler.PutObjectResponseHandler
import cz.msebera.android.httpclient.Header
import device.rpc.client.RpcClient
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.msgpack.core.MessagePack
import org.msgpack.core.MessageUnpacker
import receiver.DataReceiver
import rpcmodel.RpcReply
import rpcmodel.RpcRequest
import rpcmodel.RpcResponse
import upload.CloudUploadManager
import upload.FILE_DIR_CALI_RAW

/**
 * Receives watch traffic and sends commands back. The state the watch reports lives in the
 * companion, so every reference to a DevicesManager reads the same values.
 */
class DevicesManager : DataReceiver {

    private val TAG = "DevicesManager";

    companion object {
        /**
         * Set by getInstance on its first call; the instance field at the end of the companion
         * forces that call while the companion initialises.
         */
        var devicesManager: DevicesManager? = null
        var act: Activity? = null
        var callbacks: XyServiceCallbacks? = null

        /**
         * Returns the shared object and builds it on the first call. Each build also runs the init
         * block, which emits 0 on connectStateFlow.
         */
        fun getInstance(): DevicesManager {
            if (null == devicesManager) {
                devicesManager = DevicesManager()
            }
            return devicesManager!!
        }

        var hasCload = false;
        /**
         * These three flows have no replay and no extra buffer. emit suspends until every active
         * collector has taken the value; with no collector the value is dropped.
         */
        var heartFlow: MutableSharedFlow<Int> = MutableSharedFlow();
        var bloodFlow: MutableSharedFlow<Boolean> = MutableSharedFlow();

        var calibrationFlow: MutableSharedFlow<String> = MutableSharedFlow();

        /** Header of every watch message: msgpack ints version and command id. */
        private const val HEADER_VERSION = 1
        /**
         * Compared with the whole message's byte count in dealDataHeader. Two msgpack ints from 0
         * to 127 take one byte each, so a header of version 1 and any command id below 128 fits in
         * exactly 2 bytes.
         */
        private const val HEADER_SIZE = 2

        // Command ids of what the app sends to the watch
        private const val COMMAND_BLOOD_SETTING = 16
        private const val COMMAND_HEART_SETTING = 17
        private const val COMMAND_RUN_SETTING = 18
        private const val COMMAND_BLOOD_CALIBRATION = 19
        private const val COMMAND_BLOOD_SINGLE_MEASURE = 20
        private const val COMMAND_HEART_SINGLE_MEASURE = 21
        private const val COMMAND_ACCOUNT_INFO = 22
        private const val COMMAND_BLOOD_DATA = 23
        private const val COMMAND_HEART_DATA = 24
        private const val COMMAND_LORENZ_DATA = 25
        private const val COMMAND_RESET_STATUS = 26
        private const val COMMAND_UPLOAD_RESULT = 27

        /** The connected watch as the health app last described it, or null. */
        @Volatile
        private var currentDevice: DeviceInfoBean.DeviceInfo? = null

        fun getCurrentDevice(): DeviceInfoBean.DeviceInfo? = currentDevice

        /**
         * Same value as getDeviceId, so it is an empty string while no device info has been
         * applied.
         */
        val mac: String
            get() = getDeviceId()

        /** Business version of the watch; 0 until the health app has answered. */
        @Volatile
        var bidVersion = 0

        /** 1 while the watch is connected. */
        @Volatile
        var connectState = 0
        /**
         * replay = 1 hands each new collector the latest connect state, so a screen that starts
         * collecting after a change still sees it.
         */
        val connectStateFlow = MutableSharedFlow<Int>(replay = 1)
        /**
         * Posted by applyDeviceInfo with the accepted info. A rejected bean posts nothing.
         */
        val deviceInfoLiveData = MutableLiveData<DeviceInfoBean.DeviceInfo?>()

        // Capabilities of the connected watch (1 = supported)
        @Volatile
        var isBpSupport = 0
        @Volatile
        var isArrhythmiaSupport = 0
        @Volatile
        var isRunEconomySupport = 0
        @Volatile
        var isBpHidden = false
        @Volatile
        var isHasBeginSport = false

        /**
         * extraBufferCapacity = 1 lets tryEmit from a worker thread succeed without suspending
         * while one value is still pending. The caller ignores tryEmit's result.
         */
        private val refreshEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

        /** Emits true when new Lorenz data has been stored. */
        fun refreshFlow(): SharedFlow<Boolean> = refreshEvents


        /**
         * Upper bound on a block length in dealRunSportData, checked before a buffer of that size
         * is allocated; PacketReaderTask checks the same number as a literal.
         */
        private const val MAX_LENGTH = 4000000;

        val connectStateLiveData = MutableLiveData<Int>()
        /**
         * Holds the owners registered through registerConnectState, so that unRegisterConnectState
         * can remove their observers. An owner registered twice appears twice.
         */
        val lifecycleOweners = arrayListOf<LifecycleOwner>();

        /**
         * The observer is tied to the owner's lifecycle by LiveData, and the owner is also
         * recorded so that all its observers can be removed together later.
         */
        fun registerConnectState(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
            lifecycleOweners.add(lifecycleOwner);
            connectStateLiveData.observe(lifecycleOwner, observer);
        }

        /**
         * LiveData.removeObservers must run on the main thread. Every observer of each recorded
         * owner is removed, including observers added to connectStateLiveData without this method,
         * and then the list is emptied.
         */
        fun unRegisterConnectState() {
            for (owner in lifecycleOweners) {
                connectStateLiveData.removeObservers(owner);
            }
            lifecycleOweners.clear()
        }

        /**
         * Falls back to an empty string when no device is known, so commands still carry a
         * deviceId field.
         */
        fun getDeviceId(): String {
            return getCurrentDevice()?.deviceId ?: ""
        }

        /**
         * Replaces each series on the entity with ResearchDataUtils' filtered version, based on
         * the run's timeConsume and that series' bounds, then stores the entity. dealRunSportData
         * uploads the entity with the raw series first and then calls this on a worker, so the
         * database copy holds the filtered series.
         */
        private fun saveRunData(
            runningDataEntity: RunningDataEntity,
            runRrMap: HashMap<String, Any>,
            sportKeyValueMap: HashMap<String, Any>
        ) {

            // riskRatios and kcalKmValues come from runRrMap. The other five series come from
            // sportKeyValueMap, under the same keys dealRunSportData reads.
            runningDataEntity.riskRatios = (
                ResearchDataUtils.filterFloatSamples(
                    runRrMap.get("rrValueList") as List<RunChartFloatBean>?,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxRrValue,
                    runningDataEntity.minRrValue
                )
            )
            runningDataEntity.kcalKmValues = (
                ResearchDataUtils.filterFloatSamples(
                    runRrMap.get("kcalKmValueList") as List<RunChartFloatBean>?,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxKcalKm,
                    runningDataEntity.minKcalKm
                )
            )

            val heartList: List<RunChartIntBean>? = sportKeyValueMap.get("heartList") as List<RunChartIntBean>?
            runningDataEntity.heartRates = (
                ResearchDataUtils.filterIntSamples(
                    heartList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxHeartRate,
                    runningDataEntity.minHeartRate
                )
            )

            val paceList: List<RunChartIntBean>? = sportKeyValueMap.get("paceList") as List<RunChartIntBean>?
            runningDataEntity.matchPaces = (
                ResearchDataUtils.filterIntSamples(
                    paceList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxPace,
                    runningDataEntity.minPace
                )
            )

            val stepFreqList: List<RunChartIntBean>? =
                sportKeyValueMap.get("stepFreqList") as List<RunChartIntBean>?
            runningDataEntity.frequencys = (
                ResearchDataUtils.filterIntSamples(
                    stepFreqList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.maxStepFrequency,
                    runningDataEntity.minStepFrequency
                )
            )

            // For ground contact, flight time and vertical oscillation, only one bound argument is
            // given (paceCount, strideCount or verticalCount) and the other is null. The position
            // of that argument differs: ground contact has it second, the other two have it first.
            val groundContactTimeList: List<RunChartIntBean>? =
                sportKeyValueMap.get("groundContactTimeList") as List<RunChartIntBean>?
            runningDataEntity.groundContactTimes = (
                ResearchDataUtils.filterIntSamples(
                    groundContactTimeList,
                    runningDataEntity.timeConsume,
                    null,
                    runningDataEntity.paceCount
                )
            )

            val flightTimeList: List<RunChartIntBean>? =
                sportKeyValueMap.get("flightTimeList") as List<RunChartIntBean>?
            runningDataEntity.flyingTimes = (
                ResearchDataUtils.filterIntSamples(
                    flightTimeList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.strideCount,
                    null
                )
            )

            val verticalOscillationList: List<RunChartIntBean>? =
                sportKeyValueMap.get("verticalOscillationList") as List<RunChartIntBean>?
            runningDataEntity.verticalAmplitudes = (
                ResearchDataUtils.filterIntSamples(
                    verticalOscillationList,
                    runningDataEntity.timeConsume,
                    runningDataEntity.verticalCount,
                    null
                )
            )
            LogUtils.info("DevicesManager", "dealRunSportData  saveRunningData");
            // Runs on the calling thread; dealRunSportData calls this through ThreadUtils.execute.
            ResearchDatabaseManager
                .saveRunningData(runningDataEntity)
        }

        /** The shared instance, made last so the state above is ready for it. */
        @JvmField
        val instance: DevicesManager = getInstance()

    }


    /** Results of the watch's measurement commands (responseType, errorCode). */
    val commandResultLiveData = MutableLiveData<ResponseCodeBean?>()

    /**
     * Starts the channel to the health app: registers this app there and receives what the watch
     * sends. Once registration passes, the watch's version and state are asked for.
     */
    fun init(context: Context) {
        // Registration answers through the callback below, which may come later; the receiver is
        // set straight after without waiting for it.
        LogUtils.info(TAG, "init")
        val manager = IxreTroManager.getInstance()
        // The callback gets the registration outcome. Only a passing one triggers initCallback, so
        // the version and device info are never requested after a failed registration.
        manager.init(context.applicationContext, "") { passed, message ->
            LogUtils.info(TAG, "register passed:$passed, message:$message")
            if (passed) {
                initCallback()
            }
        }
        // Set right away, so onRequest and onNotification can be called before the registration
        // callback runs.
        manager.startReceiver(this)
    }

    /**
     * Stops receiving watch data.
     */
    fun onContextAttached(context: Context) {
        // Undoes init's receiver and drops every observer added through registerConnectState,
        // despite the method's name.
        LogUtils.info(TAG, "release $context")
        IxreTroManager.getInstance().startReceiver(null)
        unRegisterConnectState()
    }

    /**
     * Asks the health app for the watch's business version and device state, off the caller's
     * thread.
     */
    fun initCallback() {
        // Both RPC calls block, so they run in order on a worker. The version is requested first,
        // so applyDeviceInfo can replace it with a positive info.bidVersion.
        ThreadUtils.execute {
            val version = RpcClient.getInstance().callSync(buildRequest(Constant.Action.ACTION_DEVICE_BUSINESS_VERSION, null, null))
            if (version.code == 0) {
                // The payload is trimmed and parsed as an integer: " 3\n" gives 3, and a null or
                // non-numeric payload gives 0. A nonzero response code leaves the previous
                // bidVersion.
                bidVersion = version.payload?.trim()?.toIntOrNull() ?: 0
            }
            val info = RpcClient.getInstance().callSync(buildRequest(Constant.Action.ACTION_DEVICE_INFO, null, null))
            LogUtils.info(TAG, "device version:$bidVersion, info code:${info.code}")
            if (info.code == 0) {
                applyDeviceInfo(info.payload)
            }
        }
    }

    /**
     * Parses a DeviceInfoBean and publishes it only when errorCode is 0 and info is present. A
     * null json, a null parse result or a rejected bean returns before any field changes.
     */
    private fun applyDeviceInfo(json: String?) {
        val bean = DataParser.fromJson(json ?: return, DeviceInfoBean::class.java) ?: return
        val info = bean.info
        if (bean.errorCode != 0 || info == null) {
            LogUtils.error(TAG, "device info:$bean")
            return
        }
        currentDevice = info
        // A non-positive bidVersion in the info keeps the value from the business-version call:
        // info 0 after an earlier 3 leaves 3.
        if (info.bidVersion > 0) {
            bidVersion = info.bidVersion
        }
        connectState = info.connectState
        isBpSupport = info.bpSupport
        isArrhythmiaSupport = info.arrhythmiaSupport
        isRunEconomySupport = info.runEconomySupport
        isHasBeginSport = info.isBeginSport
        // postValue because this runs on the worker thread or the channel's thread. The LiveData
        // and the flow receive the same value, so observers of either agree.
        connectStateLiveData.postValue(connectState)
        connectStateFlow.tryEmit(connectState)
        deviceInfoLiveData.postValue(info)
    }

    /**
     * Requests from the health app take the same path as business notifications; any other action
     * is only logged.
     */
    override fun onRequest(request: RpcRequest) {
        LogUtils.info(TAG, "onRequest:$request")
        onBusinessData(request.action, request.data, request.payload)
    }

    /**
     * Watch data, device changes and the channel's connection state.
     */
    override fun onNotification(reply: RpcReply) {
        LogUtils.info(TAG, "onNotification:$reply")
        // Device info and dynamic changes update state, file URIs go to onFileUri, and everything
        // else is tried as business data.
        when (reply.action) {
            Constant.Action.ACTION_DEVICE_INFO -> applyDeviceInfo(reply.payload)
            Constant.Action.ACTION_DEVICE_DYNAMIC -> {
                // "pkg:false" when the health app's service is gone
                if (reply.payload?.endsWith(":false") == true) {
                    // Only the disconnect is handled: any other dynamic payload changes nothing,
                    // and the device info and capabilities keep their last values.
                    connectState = 0
                    connectStateLiveData.postValue(connectState)
                    connectStateFlow.tryEmit(connectState)
                }
            }
            Constant.Action.ACTION_FILE_URI -> onFileUri(reply.data, reply.payload)
            else -> onBusinessData(reply.action, reply.data, reply.payload)
        }
    }

    /**
     * A file of the watch that the health app hands over: {deviceId, fileType} as data and the
     * file's URI as payload. A sync file (SyncFileType) is copied into the user's files folder (the
     * calibration raw data into its raw folder) and uploaded, and the watch hears the result; any
     * other file holds data packets.
     */
    private fun onFileUri(data: String?, payload: String?) = safeRun {
        // optInt gives 0 when fileType is missing or not a number. Such a file matches a
        // SyncFileType whose type is 0 if one exists; otherwise it is read as packets.
        val fileType = JSONObject(data).optInt("fileType")
        val context = IxreTroManager.getInstance().context
        // A provider that returns no stream ends the handling quietly.
        val stream = context.contentResolver.openInputStream(Uri.parse(payload)) ?: return@safeRun
        val syncFile = SyncFileType.values().firstOrNull { it.type == fileType }
        if (syncFile == null) {
            // Packets are read back to back until available() reports nothing left, with one
            // packet per PacketReaderTask call. An exception from any packet ends the loop through
            // safeRun.
            stream.useAndCloseStream { while (stream.available() > 0) PacketReaderTask(stream).invoke() }
            return@safeRun
        }
        val files = ResearchDataUtils.getFilesDirPath(context)
        // Only the calibration raw data goes into the FILE_DIR_CALI_RAW subfolder; every other
        // sync file goes straight into the files folder.
        val dir = if (syncFile == SyncFileType.HEALTH_BP_CALI_ORIGIN_FILE_SYNC) File(files, FILE_DIR_CALI_RAW) else File(files)
        // Creates missing parent folders as well; its result is not checked, so a failure shows up
        // when the file is opened.
        dir.mkdirs()
        val file = File(dir, syncFile.fileName)
        // outputStream truncates an existing file of the same name, so a new copy replaces the
        // previous one. Both streams are closed even if the copy throws.
        stream.useAndCloseStream { file.outputStream().use { stream.copyTo(it) } }
        // The upload's handler answers on the looper of the thread that makes it.
        ThreadUtils.postToMainThread { CloudUploadManager.uploadFile(file, DevicesUploadHandler(this, fileType, file)) }
    }

    /**
     * Business data carries {deviceId, commandId} as data and the Base64 message as payload.
     */
    private fun onBusinessData(action: String?, data: String?, payload: String?) {
        // Needs the business-data action and both data and payload; anything missing is logged and
        // dropped.
        if (action != Constant.Action.ACTION_DEVICE_BUSINESS_DATA || data == null || payload == null) {
            LogUtils.info(TAG, "other action:$action")
            return
        }
        // optString yields an empty string for a missing key, which then fails the header
        // comparison in onCommandReceived.
        val head = JSONObject(data)
        // NO_WRAP matches the flag sendCommand encodes with.
        onCommandReceived(
            head.optString("deviceId"), head.optString("commandId"),
            Base64.decode(payload, Base64.NO_WRAP)
        )
    }

    /**
     * Every request targets the health app's package; data and payload may be null.
     */
    private fun buildRequest(action: String, data: String?, payload: String?): RpcRequest {
        return RpcRequest.RpcRequestBuilder().action(action).targetPackage(IxreTroManager.getHealthPackage())
            .data(data).payload(payload).build()
    }

    /**
     * Sends one command to the watch: the header dealDataHeader reads, then the fields. Blocks
     * until the health app answers; returns its result code (0 = taken).
     */
    private fun sendCommand(commandId: Int, vararg fields: Any): Int {
        // Ints, Longs and Booleans keep their msgpack types, and any other value, such as a user
        // id, is packed as its toString. For example, sendRunResearchSetting(1, 0, 5000L, true)
        // packs 1, 18, 1, 0, 5000 and true.
        val packer = MessagePack.newDefaultBufferPacker()
        packer.packInt(HEADER_VERSION).packInt(commandId)
        for (field in fields) {
            when (field) {
                is Int -> packer.packInt(field)
                is Long -> packer.packLong(field)
                is Boolean -> packer.packBoolean(field)
                else -> packer.packString(field.toString())
            }
        }
        // Closing the buffer packer flushes it, so toByteArray returns the complete message.
        packer.close()
        // The command id goes in the head as a string, the form onCommandReceived compares against
        // the unpacked header of incoming messages.
        val head = JSONObject().put("deviceId", getDeviceId()).put("commandId", commandId.toString())
        // callSync blocks the calling thread until the health app answers, so callers reach this
        // through ThreadUtils or from threads that may block.
        val response: RpcResponse = RpcClient.getInstance().callSync(
            buildRequest(
                Constant.Action.ACTION_DEVICE_BUSINESS_DATA, head.toString(),
                Base64.encodeToString(packer.toByteArray(), Base64.NO_WRAP)
            )
        )
        LogUtils.info(TAG, "sendCommand $commandId code:${response.code}")
        // The health app's code is returned without interpretation; callers decide what a nonzero
        // value means.
        return response.code
    }

    /**
     * Fields are packed in parameter order: hasResearchSwitch, researchSwitch, hasAllDayMeasure,
     * allDayMeasure, timestamp as a long, then switchChange.
     */
    fun sendBloodResearchSetting(
        hasResearchSwitch: Int, researchSwitch: Int, hasAllDayMeasure: Int, allDayMeasure: Int,
        timestamp: Long, switchChange: Boolean = true
    ): Int = sendCommand(
        COMMAND_BLOOD_SETTING, hasResearchSwitch, researchSwitch, hasAllDayMeasure, allDayMeasure,
        timestamp, switchChange
    )

    /**
     * Same layout as the blood setting, sent under the heart setting command id.
     */
    fun sendHeartRhythmSetting(
        hasResearchSwitch: Int, researchSwitch: Int, hasAllDayMeasure: Int, allDayMeasure: Int,
        timestamp: Long, switchChange: Boolean = true
    ): Int = sendCommand(
        COMMAND_HEART_SETTING, hasResearchSwitch, researchSwitch, hasAllDayMeasure, allDayMeasure,
        timestamp, switchChange
    )

    /**
     * Unlike the two settings above, switchChange has no default and there is no all-day pair.
     */
    fun sendRunResearchSetting(hasResearchSwitch: Int, researchSwitch: Int, timestamp: Long, switchChange: Boolean): Int =
        sendCommand(COMMAND_RUN_SETTING, hasResearchSwitch, researchSwitch, timestamp, switchChange)

    /**
     * Sends three ints after the header, in the order startTime, endTime, timeSlotDurationSeconds.
     */
    fun startBloodPressureCalibration(startTime: Int, endTime: Int, timeSlotDurationSeconds: Int): Int =
        sendCommand(COMMAND_BLOOD_CALIBRATION, startTime, endTime, timeSlotDurationSeconds)

    /**
     * One int after the header. The outcome arrives later as a blood pressure data message or a
     * command result.
     */
    fun startBloodPressureSingleMeasure(measureType: Int): Int =
        sendCommand(COMMAND_BLOOD_SINGLE_MEASURE, measureType)

    /**
     * One int after the header. The outcome arrives later as a heart rate data message or a
     * command result.
     */
    fun startHeartRhythmSingleMeasure(subType: Int): Int =
        sendCommand(COMMAND_HEART_SINGLE_MEASURE, subType)

    /** Tells the watch which account the research data belongs to. */
    fun syncAccountInfo(): Int = sendCommand(COMMAND_ACCOUNT_INFO, ResearchDataSync.getCurrentUserId())

    /**
     * Passes the newest stored blood pressure measure time, or 0L when the database returns null.
     */
    fun getBloodPressureDataFromWatch(): Int =
        sendCommand(COMMAND_BLOOD_DATA, ResearchDatabaseManager.getBloodPressureNewestMeasureTime() ?: 0L)

    /**
     * Passes the newest stored heart measure time, or 0L when there is none.
     */
    fun getHeartDataFromWatch(): Int =
        sendCommand(COMMAND_HEART_DATA, ResearchDatabaseManager.getHeartNewestMeasureTime() ?: 0L)

    /**
     * Passes the newest stored Lorenz measure time, or 0L when there is none.
     */
    fun syncLorenzData(): Int =
        sendCommand(COMMAND_LORENZ_DATA, ResearchDatabaseManager.getLorenzDiagramNewestMeasureTime() ?: 0L)

    /** Puts the watch back to idle (a measurement under way stops); the studies' switches stay as they are. */
    fun resetDeviceStatus(): Int = sendCommand(COMMAND_RESET_STATUS)

    /**
     * The upload handler passes the default 0 on success and 1 on failure or cancel.
     */
    fun reportUploadResult(fileType: Int, code: Int = 0): Int = sendCommand(COMMAND_UPLOAD_RESULT, fileType, code)

    /** The device-busy notice was confirmed. */
    fun resetState() {
        // Only clears the local flag; the next device info applied sets it again from
        // isBeginSport.
        isHasBeginSport = false
    }

    /**
     * sendCommand blocks, so the command is sent on a worker. Login sends the account id; logout
     * resets the watch's status.
     */
    fun onLoginStatusChanged(isLogin: Boolean) {
        LogUtils.info(TAG, "onLoginStatusChanged:$isLogin")
        ThreadUtils.execute {
            if (isLogin) syncAccountInfo() else resetDeviceStatus()
        }
    }

    /** Uploads the rows not yet synced. */
    fun syncPendingBusinessData() {
        // Each data type is uploaded only when its query returns a non-null list, in the order
        // blood pressure, heart, Lorenz, running. All four uploads share the user id read once at
        // the start.
        ThreadUtils.execute {
            val userId = ResearchDataSync.getCurrentUserId()
            val cloud = CloudManager.getInstance()
            ResearchDatabaseManager.getNotSyncBloodPressureData()?.let { cloud.uploadBloodPressureData(userId, it) }
            ResearchDatabaseManager.getNotSyncHeartData()?.let { cloud.uploadHeartData(userId, it) }
            ResearchDatabaseManager.getNotSyncLorenzDiagramData()?.let { cloud.uploadLorenzDiagramData(userId, it) }
            ResearchDatabaseManager.getNotSyncRunningData()?.let { cloud.uploadRunningData(userId, it) }
        }
    }

    fun syncResearchJoinStateFromCloud() {
        val cloud = CloudManager.getInstance()
        // MeasureType ordinals serve as ids, so reordering that enum changes what is fetched.
        // Monitor status is fetched only for BLOOD and HEART.
        for (type in MeasureType.values()) {
            cloud.fetchResearchJoinStatus(type.ordinal)
        }
        cloud.fetchMonitorStatus(MeasureType.BLOOD.ordinal)
        cloud.fetchMonitorStatus(MeasureType.HEART.ordinal)
    }

    fun syncResearchDataWithCloud() {
        // Delegates the scheduling to DataRepository.
        DataRepository.getInstance().scheduleAllSyncs()
    }

    /**
     * Reads the header (version, command id) and returns the command id, or null when the message
     * is too short or has no such header.
     */
    private fun dealDataHeader(unPacker: MessageUnpacker, size: Int): String? {
        // size is the byte count of the whole message, checked before any value is read.
        if (size < HEADER_SIZE) {
            return null
        }
        return try {
            // Both reads advance the unpacker, which leaves it at the body for the parser chosen
            // later. The version is logged but not checked.
            val version = unPacker.unpackInt()
            val commandId = unPacker.unpackInt()
            LogUtils.info(TAG, "header version:$version, commandId:$commandId")
            commandId.toString()
        } catch (e: Exception) {
            LogUtils.error(TAG, "header: $e")
            null
        }
    }

    /**
     * Reads the common part: a CommonBean as JSON. A bean without an action is the result of a
     * command, whose response type follows.
     */
    private fun dealDataCommon(unPacker: MessageUnpacker): CommonBean {
        // The first body value is a JSON string parsed into a CommonBean.
        val bean = DataParser.fromJson(unPacker.unpackString(), CommonBean::class.java)
        LogUtils.info(TAG, "dealDataCommon:$bean")
        // A bean without an action is followed by its response type. For example, JSON with
        // errorCode 3 and no action, followed by the int 2, posts ResponseCodeBean(2, 3);
        // resolveCommonActionData then sees the null action and stops.
        if (bean.action == null) {
            commandResultLiveData.postValue(ResponseCodeBean(unPacker.unpackInt(), bean.errorCode))
        }
        return bean
    }

    private fun dealSportMapData(sportKeyValueMap: HashMap<String, Any>, data: ByteArray) {
        // The cast to a typed map is unchecked. This map also receives the gait series from
        // SportMapBytesFillTask, and putAll lets the later block's keys win.
        SportMapFillTask(sportKeyValueMap as HashMap<String, List<RunChartIntBean>>, data).invoke()
    }

    private fun dealSportData(data: ByteArray): RunningDataEntity? {
        // The task writes the parsed entity into this holder; an element left unset or null makes
        // the result null.
        val runningData = Ref.ObjectRef<Any>()
        RunningDataFillTask(runningData, data).invoke()
        return runningData.element as RunningDataEntity?
    }

    private fun dealRunRrData(runRrMap: HashMap<String, Any>, data: ByteArray) {
        RunRrMapFillTask(runRrMap as HashMap<String, List<RunChartFloatBean>>, data).invoke()
    }

    private fun dealRunSportSpeedData(sportKeyValueMap: HashMap<String, Any>, data: ByteArray) {
        SportMapBytesFillTask(sportKeyValueMap as HashMap<String, List<RunChartIntBean>>, data).invoke()
    }

    /**
     * getOrPut always returns a map, creating an empty one the first time an index is seen, so the
     * nullable result type never yields null here.
     */
    private fun getOrCreateSubMap(
        sportMap: HashMap<Int, HashMap<Int, ByteArray>>, index: Int
    ): HashMap<Int, ByteArray>? = sportMap.getOrPut(index) { HashMap() }

    /** Runs block, logging what it throws. */
    private fun safeRun(block: () -> Unit) {
        // Only Exception is caught, so Errors still propagate. A return@safeRun inside the block
        // ends only the block.
        try {
            block()
        } catch (e: Exception) {
            LogUtils.error(TAG, "safeRun: $e")
        }
    }


    suspend fun sendDevicesId() {
        // Suspends until every calibrationFlow collector has taken the id.
        LogUtils.info(TAG, "sendDevicesId");
        // Emits an empty string while no device is known.
        calibrationFlow.emit(getDeviceId());
    }


    suspend fun sendTwoCount() {
        // These emitters suspend until heartFlow's collectors take the value. The retry variants
        // send the same 0 and 1 as the plain ones, so a collector cannot tell them apart.
        heartFlow.emit(2);
    }

    suspend fun sendOneCount() {
        heartFlow.emit(1);
    }

    suspend fun sendZeroCount() {
        heartFlow.emit(0);
    }

    suspend fun sendZeroCountRetry() {
        heartFlow.emit(0);
    }

    suspend fun sendOneCountRetry() {
        heartFlow.emit(1);
    }

    suspend fun sendEnabledFlag() {
        // bloodFlow only ever receives true from this class.
        bloodFlow.emit(true);
    }

    /**
     * The subclass keeps the generic type Map<String, String> at runtime so Gson can build a typed
     * map.
     */
    class DevicesMapTypeToken : TypeToken<Map<String, String>>()

    /**
     * Reports an uploaded file's outcome back to the watch through reportUploadResult, with 0 for
     * success and 1 for failure or cancel. Each report runs on a worker because sendCommand
     * blocks.
     */
    class DevicesUploadHandler(
        private val manager: DevicesManager,
        private val fileType: Int,
        private val file: File
    ) :
        PutObjectResponseHandler() {

        override fun onTaskSuccess(statesCode: Int, headers: Array<out Header>?) {
            LogUtils.info("DevicesManager", "onTaskSuccess statesCode:" + statesCode)
            // The default code 0 is sent.
            ThreadUtils.execute { manager.reportUploadResult(fileType) }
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
            // Failure and cancel both report 1.
            ThreadUtils.execute { manager.reportUploadResult(fileType, 1) }
        }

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
            ThreadUtils.execute { manager.reportUploadResult(fileType, 1) }
        }

        override fun onTaskStart() {
            LogUtils.info("DevicesManager", "onTaskStart")
        }
    }

    /**
     * Reads one packet from the stream shared with onFileUri on each invoke and stores its content
     * according to the packet type.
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
            // toUnsigned maps the byte to 0..255, so type values above 127 compare correctly.
            val type = data[0].toUnsigned()
            LogUtils.info("DevicesManager", "type: $type")
            data = ByteArray(4)
            stream.read(data);
            // The stored length includes the version byte, so one is subtracted: a stored length
            // of 11 leaves 10 content bytes after the version byte.
            var length = DataParser.bytesToIntLE(data) - 1
            LogUtils.info("DevicesManager", "data length: $length")
            // A stored length of 1 or less, or a result above the cap, ends this read before
            // anything more is consumed or allocated.
            if (length <= 0) {
                LogUtils.error("DevicesManager", "length 0")
                return
            }
            if (length > 4000000) {
                LogUtils.error("DevicesManager", "length MAX_LENGTH")
                return
            }
            data = ByteArray(1)
            stream.read(data);
            val versionType = data[0].toUnsigned()
            LogUtils.info("DevicesManager", "versionType: $versionType")
            data = ByteArray(length)
            // readFully waits for all length bytes, or throws EOFException when the stream ends
            // first; that exception reaches onFileUri's safeRun and stops the loop.
            DataInputStream(stream).readFully(data)
            // Types 15, 16, 17 and 19 go to the heart rhythm, Lorenz, blood pressure and
            // calibration resolvers. Any other type is skipped after its content has been read, so
            // the next packet still starts at the right byte.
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
                        .saveBloodPressureListData(bloodPressure)
                }
                19 -> {
                    val bloodCalibration = DataParser.resolveBloodCalibrationData(data)
                    // Calibration results go to DataRepository instead of the research database.
                    DataRepository.getInstance().updateBloodCalibration(bloodCalibration)
                }
                else -> {
                    LogUtils.debug("DevicesManager", "nothing to do!")
                    return
                }
            }
        }
    }

    /**
     * Parses a block of chart series and merges it into the caller's map; putAll replaces keys
     * that are already present.
     */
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
            sportMap.putAll(sportRunDataBean)
        }
    }

    /**
     * Stores the parsed report entity in the caller's holder, which dealSportData then reads.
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

    /**
     * Merges the parsed per-sample series, such as rrValueList and kcalKmValueList, into runRrMap.
     */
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

    /**
     * Merges the parsed gait series into the same map SportMapFillTask fills.
     */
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



    /**
     * Entry point for decoded business messages. commandIDStr from the JSON head must equal the id
     * packed in the header: head "24" with header (1, 24) passes, while head "24" with header (1,
     * 25) is logged and dropped.
     */
    fun onCommandReceived(deviceId: String, commandIDStr: String, msgPackArray: ByteArray) {
        LogUtils.info(
            TAG,
            "commandIDStr:" + commandIDStr + ", contentBytes.length:" + msgPackArray.size
        );
        try {
            // 将数据封装为 MessageUnpacker
            val unPacker = MessagePack.newDefaultUnpacker(msgPackArray)
            // Reading the header also advances the unpacker past it.
            val commandId = dealDataHeader(unPacker, msgPackArray.size);
            if(commandId == null) {
                LogUtils.error(TAG, "commandIDStr check fail:" + commandIDStr)
                return
            }else if(!TextUtils.equals(commandIDStr, commandId)) {
                LogUtils.error(TAG, "commandIDStr is not same:commandId: " + commandId + ", commandIDStr:" +commandIDStr)
                return
            }
            // The parsers get the unpacker placed after the header, and the running path also gets
            // the whole array.
            dealCommandIdData(commandIDStr, unPacker, msgPackArray)
        } catch (e: IOException) {
            LogUtils.error(TAG, e.toString())
        }
    }


    @Throws(IOException::class)
    private fun dealCommandIdData(
        commandIDStr: String,
        unPacker: MessageUnpacker,
        msgPackArray: ByteArray
    ) {
        // The id is compared with ResearchDataSync's constants; any other id is read as a common
        // setting or command result.
        when (commandIDStr) {
            ResearchDataSync.EXTRA_COMMAND_DEVICE_RUN_DATA_RESOLVER -> {
                // Gets the whole array, header bytes included, and reads it with its own block
                // layout instead of msgpack.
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

        // Each block is a version byte, a type byte, a 4-byte length and then the content. The
        // whole parse runs inside safeRun, so an exception drops the rest of the message.
        val stream: InputStream = ByteArrayInputStream(msgPackArray)
        safeRun {
            val sportMap = HashMap<Int, HashMap<Int, ByteArray>>()
            // Counts runs. A block type that repeats inside the current run starts the next one:
            // types 0, 3, 14, 0, 3 put the first three blocks in run 0 and the last two in run 1.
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

                if (validTypes.contains(currentType.toInt())) {

                    LogUtils.info("DevicesManager", "contain same type, another ");
                    sportListIndex++

                    // 清空已使用的类型集合
                    validTypes.clear()

                }
                validTypes.add(currentType.toInt())
                LogUtils.info("DevicesManager", "type::: " + currentType);

                val lengthBuffer = ByteArray(4)
                stream.read(lengthBuffer)
                val length = DataParser.bytesToIntLE(lengthBuffer)
                LogUtils.info("DevicesManager", "length::: " + length);
                // A bad length returns from the whole safeRun, so nothing from this message is
                // uploaded or saved, not even runs that were already complete.
                if (length <= 0) {
                    LogUtils.error("DevicesManager", "length 0");
                    return@safeRun
                }else if(length > MAX_LENGTH) {
                    LogUtils.error("DevicesManager", "length MAX_LENGTH");
                    return@safeRun
                }
                val contentBuffer = ByteArray(length)
                // The content is read with a single read call.
                stream.read(contentBuffer)

                val innerMap = getOrCreateSubMap(sportMap, sportListIndex)


                innerMap?.put(currentType.toInt(), contentBuffer)
            }

            // Each run is processed with its own fresh maps and entity.
            for (entry in sportMap.entries) {

                val dataMap: HashMap<Int, ByteArray> = entry.value

                val sportKeyValueMap = HashMap<String, Any>()
                val runRrMap = HashMap<String, Any>()
                var runningDataEntity: RunningDataEntity? = null

                for (innerEntry in dataMap.entries) {

                    val innerType = innerEntry.key
                    val innerData = innerEntry.value
                    LogUtils.info("DevicesManager", "dealRunSportData start type: " + innerType.toInt());
                    // block types of the running data stream
                    when (innerType) {
                        // Each block type is parsed inside its own safeRun, so one failed block
                        // leaves the run's other blocks in place. Type 0 fills chart series, 3 the
                        // report entity, 14 the rr and kcal-per-km series, and 18 the gait series.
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
                // A run without a parsed type 3 block is skipped entirely.
                if (runningDataEntity != null) {
                    // A run whose score is 0 or less is neither uploaded nor saved, and the next
                    // run is processed.
                    if (runningDataEntity!!.score <= 0) {
                        LogUtils.error(
                            "DevicesManager",
                            "score is not large than zero. sportype:" + runningDataEntity!!.sportType + ", score:" + runningDataEntity!!.score
                        );
                        continue
                    }

                    // The raw series are set for the upload; saveRunData later replaces them on
                    // this same entity with filtered ones before storing.
                    runningDataEntity!!.riskRatios = runRrMap.get("rrValueList") as List<RunChartFloatBean>?
                    runningDataEntity!!.kcalKmValues = runRrMap.get("kcalKmValueList") as List<RunChartFloatBean>?
                    val kcalKmList =
                        runningDataEntity!!.kcalKmValues
                    // A null or empty list leaves maxKcalKm, minKcalKm and kcalKmSum as parsed
                    // from the report.
                    if (!kcalKmList.isNullOrEmpty()) {
                        // Values 2.0, 0.0 and 4.0 give a maximum of 4.0, a minimum of 2.0 and a
                        // kcalKmSum of 2.0.
                        runningDataEntity!!.maxKcalKm = kcalKmList.maxBy { it.value }.value
                        // Zero and negative samples are left out of the minimum but still count in
                        // the maximum and the average (kept as kcalKmSum, column aveEnergyConsume).
                        kcalKmList.filter { it.value > 0 }.minByOrNull { it.value }?.let {
                            runningDataEntity!!.minKcalKm = it.value
                        }
                        runningDataEntity!!.kcalKmSum = kcalKmList.map { it.value }.average().toFloat()
                    }

                    val heartList: List<RunChartIntBean>? = sportKeyValueMap.get("heartList") as List<RunChartIntBean>?
                    runningDataEntity!!.heartRates = heartList

                    val paceList: List<RunChartIntBean>? = sportKeyValueMap.get("paceList") as List<RunChartIntBean>?
                    runningDataEntity!!.matchPaces = paceList

                    val stepFreqList: List<RunChartIntBean>? = sportKeyValueMap.get("stepFreqList") as List<RunChartIntBean>?
                    runningDataEntity!!.frequencys = stepFreqList


                    val groundContactTimeList: List<RunChartIntBean>? = sportKeyValueMap.get("groundContactTimeList") as List<RunChartIntBean>?
                    runningDataEntity!!.groundContactTimes = groundContactTimeList

                    val flightTimeList: List<RunChartIntBean>? = sportKeyValueMap.get("flightTimeList") as List<RunChartIntBean>?
                    runningDataEntity!!.flyingTimes = flightTimeList


                    val verticalOscillationList: List<RunChartIntBean>? = sportKeyValueMap.get("verticalOscillationList") as List<RunChartIntBean>?
                    runningDataEntity!!.verticalAmplitudes = verticalOscillationList

                    LogUtils.info("DevicesManager", "dealRunSportData  uploadRunningData");
                    // The upload runs on this thread first; storing follows on a worker with the
                    // same entity.
                    CloudManager.getInstance().uploadRunningData(
                        ResearchDataSync.getCurrentUserId(),
                        listOf(runningDataEntity!!)
                    );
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
        // dealDataCommon has already read the common JSON and, for a command result, the response
        // type, so the unpacker stands at the action's fields.
        val bean = dealDataCommon(unPacker);
        safeRun {
            val action = bean.action
            // A null action means the command result was already posted by dealDataCommon.
            if (action == null) {
                LogUtils.info(
                    "DevicesManager",
                    "other setting action:" + bean.action
                );
                return@safeRun
            }
            when (action) {
                "action_blood_setting_result", "action_heart_setting_result" -> {
                    // Blood and heart setting reports share this layout: the all-day pair, the
                    // research pair, then the timestamp as an int.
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
                    // Any action in this branch other than the blood result counts as HEART.
                    val measureType =
                        (if ("action_blood_setting_result" == bean.action) MeasureType.BLOOD else MeasureType.HEART)
                    val index = measureType.ordinal
                    // Each pair applies only when its has value is 1. For example,
                    // hasAllDayMeasure 0, hasResearchSwitch 1 and researchSwitch 0 updates only
                    // the join state, to false.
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
                    // The run report carries just the research pair and a timestamp, applied to
                    // RUNNING.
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
            // errorCode comes first; the readings follow only when it is 0.
            val errorCode = unPacker.unpackInt()

            LogUtils.info(
                "DevicesManager",
                "resolveSingleBloodPressureData errorCode:" + errorCode
            );
            //测量成功
            if (errorCode == 0) {

                // Systolic, then diastolic, then a long timestamp, in that order.
                val systolicBloodPressure = unPacker.unpackInt()
                val diastolicBloodPressure = unPacker.unpackInt()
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
                // Saved asynchronously, so the result below can be posted before the row is
                // stored.
                ResearchDatabaseManager
                    .saveBloodPressureDataAsync(bloodPressureDataEntity)
            }
            // Posted for success and failure alike, so observers get every errorCode. Watch data
            // arrives on a channel thread, hence postValue.
            commandResultLiveData.postValue(ResponseCodeBean(1, errorCode))

        }

    }


    /*
     * 心率数据
     */
    private fun resolveHeartRateData(unPacker: MessageUnpacker) {

        // Declared outside safeRun so that only a fully parsed measurement is stored; any failure
        // leaves heartDataEntity null.
        val rriDataList: ArrayList<LorenzDiagramDataEntity> = arrayListOf();
        var heartDataEntity: HeartDataEntity? = null;

        safeRun {
            // The fields are read in the order timestamp (long), measureResult,
            // estimatedPrematureBeats, restingHeartRate, averageHeartRate.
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
            val rriSortSize = unPacker.unpackArrayHeader()
            LogUtils.info(
                "DevicesManager",
                "rriSortSize:" + rriSortSize
            );
            // Each value of the first array becomes its own Lorenz entity with the measurement's
            // timestamp.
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

            val rriDataSize = unPacker.unpackArrayHeader()
            LogUtils.info(
                "DevicesManager",
                "rriDataSize:" + rriDataSize
            );
            // Values are paired by position with the entities from the first array. A second array
            // longer than the first throws IndexOutOfBoundsException inside safeRun, and nothing
            // is stored.
            for (k in 0 until rriDataSize) {
                val rriData = unPacker.unpackInt()
                LogUtils.debug(
                    "DevicesManager",
                    "rriData" + k + ": " + rriData
                );
                rriDataList[k].heartBeats = rriData
            }
            // Built only after both arrays have been read.
            heartDataEntity = HeartDataEntity(
                getDeviceId(), timestamp, averageHeartRate, measureResult,
                restingHeartRate, estimatedPrematureBeats, 0
            )
            heartDataEntity?.recordCount = 1
        }
        // Stored and published like a blood-pressure reading: the Lorenz view refreshes and the
        // measuring screen gets response type 5.
        val heart = heartDataEntity ?: return
        // Both saves and the refresh run on a worker, while the response type 5 below is posted
        // right away.
        ThreadUtils.execute {
            ResearchDatabaseManager.saveHeartListData(listOf(heart))
            ResearchDatabaseManager.saveLorenzDataList(rriDataList)
            // Emitted after both save calls return.
            refreshEvents.tryEmit(true)
        }
        commandResultLiveData.postValue(ResponseCodeBean(5, 0))
    }



    init {
        // Every construction launches a coroutine that emits 0, so with replay = 1 collectors
        // start from "not connected" until applyDeviceInfo or a disconnect emits.
        GlobalScope.launch {
            connectStateFlow.emit(0)
        }
    }
}
