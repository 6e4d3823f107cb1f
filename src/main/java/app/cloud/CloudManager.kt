/*
 * Moves health-research records between the local research database and a research server, using a
 * Retrofit API that createApi builds. Upload methods turn local entities into request bodies and
 * enqueue them. Their callbacks then mark those same entity objects as synchronized and write them
 * back. Fetch callbacks save the server records and then upload any local rows still
 * unsynchronized, so each fetch drives a two-way sync. Join status, monitor status and calibration
 * time are reconciled by comparing modification times, the later side winning. Most entry points
 * return early unless the cloud-sync preference is on.
 */
package app.cloud

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.health.model.ResearchBasicDataEntity
import app.research.db.ResearchDatabaseManager
import app.running.RunningDataEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.SyncStatus
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ResearchDataUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import health.research.BaseResponse
import health.research.BloodPressureUpload
import health.research.BloodResearchResponse
import health.research.CloudSyncRequest
import health.research.HealthAppInstallationResponse
import health.research.HeartRateUpload
import health.research.HeartResearchResponse
import health.research.LorenzDiagramResponse
import health.research.LorentzUpload
import health.research.ManualBloodPressureUpload
import health.research.MonitorStatusRequest
import health.research.ResearchStateRequest
import health.research.ResearchStatusResponse
import health.research.ResearchTypeRequest
import health.research.RunningResearchResponse
import health.research.RunningUpload
import health.research.SettingsModel
import health.research.SupportDevicesResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * One shared instance is reached through getInstance. createApi has to run before any method does
 * network work, because every request goes through the nullable api field and is skipped while
 * that field is null.
 */
class CloudManager {

    /**
     * Shared Gson, used to cache server responses as JSON strings in PreferencesStore and to read
     * them back. SupportDevicesCallback reaches it through the manager instance it is given.
     */
    private val gson = Gson()
    /**
     * Stays null until createApi assigns it. Each call site uses the ?. operator, so without an
     * api no request is built and no callback ever fires. Returned LiveData objects then get only
     * their cached value, or none at all.
     */
    var api: ResearchApi? = null

    /**
     * 上传劳伦兹图数据。
     *
     * @param userId 用户id。
     * @param entities 劳伦兹图数据列表。
     */
    fun uploadLorenzDiagramData(userId: String, entities: List<LorenzDiagramDataEntity>) {
        LogUtils.info(TAG, "uploadLorenzDiagramData ")
        // Returns quietly when cloud sync is turned off, so nothing is sent and the entities are
        // not touched.
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtils.error(TAG, "uploadLorenzDiagramData userId is empty!")
            return
        }
        val lorentzUpload = LorentzUpload()
        // Research type 3 is written as a literal here. It is the same value
        // fetchLorenzDiagramData requests and checks in the reply, so the two must stay in step.
        lorentzUpload.researchType = 3
        lorentzUpload.userId = userId
        // Every entity is copied field by field into a record, with no filtering. The heart and
        // running uploads, by contrast, drop entries that have an empty device id.
        val lorentzRecordList = listOf<LorentzUpload.LorentzRecord>().toMutableList()
        for (data in entities) {
            val record = LorentzUpload.LorentzRecord()
            record.setDeviceId(data.deviceId)
            record.setHeartBeats(data.heartBeats)
            record.setMeasureTime(data.measureTime)
            record.setHeartRates(data.heartRates)
            lorentzRecordList.add(record)
        }
        lorentzUpload.setResearchData(LorentzUpload.LorentzData(lorentzRecordList))
        // The callback keeps the original entity list, not the records. On success it is those
        // entity objects that are marked synchronized and saved again.
        api?.uploadLorenzResearchData(lorentzUpload)?.enqueue(LorenzUploadCallback(entities))
    }

    /**
     * 上传血压数据。
     *
     * @param userId 用户id。
     * @param data 血压数据。
     */
    fun uploadManualBloodPressureData(
        userId: String,
        data: ManualBloodPressureUpload.ManualBloodPressureRecord
    ): LiveData<Boolean> {
        // Returned at once and filled only when the call finishes: true on HTTP 200, false
        // otherwise. An empty user id or a missing api leaves it with no value at all.
        val uploadResult = MutableLiveData<Boolean>()
        if (TextUtils.isEmpty(userId)) {
            LogUtils.error(TAG, "uploadManualBloodPressureData userId is empty!")
            return uploadResult
        }
        val upload = ManualBloodPressureUpload()
        // Research type 4 is a literal here. This method also has no cloud-sync preference check,
        // unlike the other uploads.
        upload.researchType = 4
        upload.userId = userId
        // The single record is wrapped in a one-element mutable list because the request body
        // carries a list.
        upload.setResearchData(ManualBloodPressureUpload.ManualBloodPressureData(mutableListOf(data)))
        api?.uploadManuBloodData(upload)
            ?.enqueue(ManualBloodUploadCallback(uploadResult))
        return uploadResult
    }

    /**
     * 上传监测状态数据。
     *
     * @param entity 基础状态数据。
     */
    fun uploadMonitorStatus(entity: ResearchBasicDataEntity) {
        // Like the other uploads, this does nothing while the cloud-sync preference is off.
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // Running has no monitor status. For that research type nothing is sent, and
        // MonitorStatusUploadCallback never marks the entity synchronized.
        if (MeasureType.RUNNING.ordinal == entity.researchType) {
            // 运动没有监测状态。
            LogUtils.info(TAG, "uploadMonitorStatus running has no monitor.")
            return
        }
        // Only the research type, the status and its modification time are sent. The callback
        // holds the entity so that it can set monitorStatusIsSync after an HTTP 200.
        api?.uploadMonitorStatus(MonitorStatusRequest(entity.researchType, entity.monitorStatus, entity.monitorStatusModifyTime))
            ?.enqueue(MonitorStatusUploadCallback(entity))
    }

    /**
     * 上传加入状态数据。
     *
     * @param entity 基础数据。
     */
    fun uploadResearchJoinStatus(entity: ResearchBasicDataEntity) {
        LogUtils.info(TAG, "uploadResearchJoinStatus...$entity")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // Goes through the shared join-status request with no calibration time, so the body
        // carries calibrationTime 0. JoinStatusUploadCallback is given this manager so it can
        // follow a successful join with a monitor-status upload.
        uploadResearchJoinStatusAndCalibrationTime(entity.researchType, entity.isJoin, entity.isJoinModifyTime, callback = JoinStatusUploadCallback(entity,this))
    }

    /**
     * 上报研究状态和校准时间。
     *
     * @param researchType 研究类型。
     * @param isJoin 研究是否加入。
     * @param isJoinModifyTime 加入或退出时间。
     * @param calibrationTime 校准时间。
     */
    fun uploadResearchJoinStatusAndCalibrationTime(
        researchType: Int,
        isJoin: Int? = null,
        isJoinModifyTime: Long? = null,
        calibrationTime: Long? = null,
        callback: Callback<BaseResponse>
    ) {
        LogUtils.info(
            TAG,
            "uploadResearchJoinStatusAndCalibrationTime..researchType:$researchType, isJoin:$isJoin, isJoinModifyTime:$isJoinModifyTime, calibrationTime:$calibrationTime"
        )
        // Null arguments become 0. So a call that passes only calibrationTime, as
        // uploadBloodPressureCalibrationTime does, sends isJoin 0 and isJoinModifyTime 0, and a
        // join upload sends calibrationTime 0. The fixed fourth argument is sent unchanged in
        // every request, and the caller's callback decides what happens on the reply.
        api?.uploadResearchJoinStatusAndCalibrationTime(
            ResearchStateRequest(
                researchType, isJoin
                    ?: 0, isJoinModifyTime ?: 0L, "00:00:00:00:00:00", calibrationTime ?: 0L
            )
        )
            ?.enqueue(callback)
    }

    /**
     * 上传运动数据。
     *
     * @param userId 用户id。
     * @param entities 数据列表。
     */
    fun uploadRunningData(userId: String, entities: List<RunningDataEntity>) {
        LogUtils.info(TAG, "uploadRunningData...")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtils.error(TAG, "uploadRunningData userId is empty!")
            return
        }
        val upload = RunningUpload()
        // The type here comes from the MeasureType ordinal. It is the same value that
        // fetchRunningResearchData requests and RunningDataCallback checks.
        upload.researchType = MeasureType.RUNNING.ordinal
        upload.userId = userId
        val recordList = listOf<RunningUpload.RunningRecord>().toMutableList()
        for (data in entities) {
            // Entities with no device id are left out of the request. The callback still holds the
            // full entities list.
            if (TextUtils.isEmpty(data.deviceId)) {
                continue
            }
            val dataRecord = RunningUpload.RunningRecord(data)
            recordList.add(dataRecord)
        }
        // A list left empty, for instance because every entity lacks a device id, is still sent as
        // a request.
        upload.setResearchData(RunningUpload.RunningData(recordList))
        api?.uploadRunResearchData(upload)?.enqueue(RunningUploadCallback(entities))
    }

    /**
     * 清楚研究数据。服务器删除所有研究数据。
     *
     */
    fun clearResearchData(userId: String) {
        // There is no user id check and no cloud-sync preference check here. The id is passed to
        // the server as given, and ClearDataCallback only logs the result.
        api?.clearResearchData(userId)
            ?.enqueue(ClearDataCallback())
    }

    companion object {
        private const val TAG = "CloudManager"

        /**
         * System property naming the research server's base URL (default the production host).
         */
        const val BASE_URL_SETTING = "research.server.url"

        /**
         * Synchronized only guards the read. The instance itself is created eagerly when the
         * companion is initialized, so every caller gets the same object.
         */
        @Synchronized
        fun getInstance(): CloudManager {
            return instance
        }

        /**
         * Created once with api still null. Callers must invoke createApi on this instance before
         * the other methods send anything.
         */
        private var instance: CloudManager = CloudManager()
    }

    /**
     * 创建基础数据类。
     *
     * @param basicData
     */
    fun createBasicEntity(basicData: ResearchStatusResponse.ResearchStatusResult): ResearchBasicDataEntity {
        // Builds a new local entity from server status, for a research type that has no local row
        // yet. Both sync flags are set to SYNCHRONIZED because the values came from the server. A
        // null deviceId becomes an empty string.
        val entity = ResearchBasicDataEntity(
            basicData.deviceId
                ?: "", basicData.researchType,
            basicData.isJoin, SyncStatus.SYNCHRONIZED.ordinal, basicData.isJoinModifyTime,
            basicData.monitorStatus, SyncStatus.SYNCHRONIZED.ordinal,
            basicData.monitorStatusModifyTime,
            basicData.calibrationTime
        )
        return entity
    }

    /**
     * 创建OKHttp
     *
     * @return OkHttpClient
     */
    fun createHttpClient(): OkHttpClient {
        // Every request from this client passes through HeaderInterceptor, which adds the content
        // type and the current user id and token headers.
        return OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    /**
     * 获取研究问卷信息。
     */
    fun fetchResearchQuestionnaireInfo() {
        // Downloads the questionnaire settings for all research types in one call and caches each
        // one. There is no cloud-sync preference check and no return value, so readers take the
        // cached JSON from PreferencesStore.
        api?.researchQuestionnaireInfo
            ?.enqueue(object : Callback<SettingsModel> {
                override fun onFailure(call: Call<SettingsModel>, t: Throwable) {
                    LogUtils.error(TAG, "getAllResearchQuestionnaireInfo onFailure=$t")
                }

                override fun onResponse(
                    call: Call<SettingsModel>,
                    response: Response<SettingsModel>
                ) {
                    // Only HTTP 200 counts as success. Any other status, including other 2xx
                    // codes, is just logged, and the cache keeps its earlier contents.
                    if (response.code() == 200) {
                        LogUtils.info(
                            TAG,
                            "getAllResearchQuestionnaireInfo size=${response.body()?.data?.size}"
                        )
                        response.body()?.data?.forEach {
                            // Items whose research type is null are skipped. Each other item's
                            // questionnaire is stored as JSON keyed by its type, so a later
                            // response for the same type overwrites the earlier entry.
                            val type = it.researchType?.toInt()
                            if (type != null) {
                                val data = gson.toJson(it.questionnaireInfo)
                                PreferencesStore.getInstance().setQuestionnaireInfo(type, data)
                            }
                        }
                    } else {
                        LogUtils.info(
                            TAG,
                            "getAllResearchQuestionnaireInfo fail reason=" + response.code() + " + " + response.message()
                        )
                    }
                }
            })
    }

    /**
     * 云端获取血压数据。
     *
     * @param startTimestamps 开始时间戳。
     * @param endTimestamps 结束时间戳。
     */
    fun fetchBloodPressureResearchData(startTimestamps: Long, endTimestamps: Long) {
        LogUtils.info(TAG, "getBloodPressureResearchData startTimestamps:$startTimestamps")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // Asks for blood research records between the two timestamps. BloodPressureDataCallback is
        // given the start so that a start of 0 can clear the blood first-sync flag.
        api?.getBloodResearchData(
            CloudSyncRequest(
                MeasureType.BLOOD.ordinal,
                startTimestamps,
                endTimestamps
            )
        )
            ?.enqueue(BloodPressureDataCallback(startTimestamps, this))
    }

    /**
     * 获取手机上安装健康appuid。
     *
     * @return 安装信息。
     */
    fun fetchHealthAppInstallation(): LiveData<HealthAppInstallationResponse.HealthAppInstallation> {
        // This LiveData can receive two values: the cached copy, set below before returning, and
        // later the server copy, if the call succeeds with a non-null body.
        val installationResult = MutableLiveData<HealthAppInstallationResponse.HealthAppInstallation>()
        api?.healthAppInstallation
            ?.enqueue(object : Callback<HealthAppInstallationResponse> {
                override fun onFailure(call: Call<HealthAppInstallationResponse>, t: Throwable) {
                    LogUtils.error(TAG, "getHealthAppInstallation onFailure=$t")
                }

                override fun onResponse(
                    call: Call<HealthAppInstallationResponse>,
                    response: Response<HealthAppInstallationResponse>
                ) {
                    // A non-200 status or a null body leaves the LiveData with the cached value
                    // set below.
                    if (response.code() == 200) {
                        val data = response.body()?.data
                        if (data != null) {
                            LogUtils.info(TAG, "getAllResearchQuestionnaireInfo size=$data")
                            // The server copy is cached as JSON before it is published, so the
                            // cached value on the next call matches what observers last saw.
                            val result = gson.toJson(data)
                            PreferencesStore.getInstance().setHowToInstallApp(result)
                            installationResult.value = data
                        }
                    } else {
                        LogUtils.info(
                            TAG,
                            "getHealthAppInstallation fail reason=" + response.code() + " + " + response.message()
                        )
                    }
                }
            })
        // Reads the cache that the callback above writes. With no cached JSON the parse gives
        // null, and observers first see null.
        val local = gson.fromJson(
            PreferencesStore.getInstance().getHowToInstallApp(),
            HealthAppInstallationResponse.HealthAppInstallation::class.java
        )
        installationResult.value = local
        return installationResult
    }

    /**
     * 云端获取心脏数据。
     *
     * @param startTimestamps 开始时间戳。
     * @param endTimestamps 结束时间戳。
     */
    fun fetchHeartResearchData(startTimestamps: Long, endTimestamps: Long) {
        LogUtils.info(TAG, "getHeartResearchData startTimestamps:$startTimestamps")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // Same shape as the blood fetch. The heart type ordinal and the time window go to the
        // server, and HeartDataCallback reacts to a start of 0.
        api?.getHeartResearchData(
            CloudSyncRequest(MeasureType.HEART.ordinal, startTimestamps, endTimestamps)
        )
            ?.enqueue(HeartDataCallback(startTimestamps, this))
    }

    /**
     * 云端获取劳伦兹图数据。
     *
     * @param startTimestamps 开始时间戳。
     * @param endTimestamps 结束时间戳。
     */
    fun fetchLorenzDiagramData(startTimestamps: Long, endTimestamps: Long) {
        LogUtils.info(TAG, "getLorenzDiagramData startTimestamps:$startTimestamps")
        // Requests research type 3 with no cloud-sync preference check. The upload at the end of
        // the handling still checks that preference inside uploadLorenzDiagramData. The response
        // is handled inline rather than by a named callback class.
        api?.getLorenzData(CloudSyncRequest(3, startTimestamps, endTimestamps))
            ?.enqueue(object : Callback<LorenzDiagramResponse> {
                override fun onFailure(call: Call<LorenzDiagramResponse>, t: Throwable) {
                    LogUtils.error(TAG, "getLorenzDiagramData onFailure=$t")
                }

                override fun onResponse(
                    call: Call<LorenzDiagramResponse>,
                    response: Response<LorenzDiagramResponse>
                ) {
                    if (response.code() == 200) {
                        // The database reads and writes below run as a ThreadUtils.execute task
                        // instead of directly inside the callback.
                        ThreadUtils.execute {
                            val data = response.body()?.data
                            // The newest measure time already stored locally, or 0 when there is
                            // none. It decides below whether the download is saved at all.
                            val lastedSyncTime =
                                ResearchDatabaseManager.getLorenzDiagramNewestMeasureTime()
                                    ?.toLong() ?: 0L
                            LogUtils.info(TAG, "getLorenzDiagramData response success")
                            if (data != null) {
                                // A body of another research type is ignored. Unlike the blood and
                                // heart handlers, this does not return, so the unsynchronized
                                // upload below still runs.
                                if (data.researchType == null || 3 != data.researchType) {
                                    LogUtils.info(
                                        TAG,
                                        "getLorenzDiagramData data is not LorenzDiagram."
                                    )
                                } else {
                                    val lorenzDataList = data.researchData?.dataList
                                    if (lorenzDataList != null) {
                                        LogUtils.info(
                                            TAG,
                                            "getLorenzDiagramData data size=${lorenzDataList.size}"
                                        )
                                        if (lorenzDataList.isNotEmpty()) {
                                            // maxOf throws on an empty list, which is why this
                                            // sits inside the isNotEmpty check.
                                            val lorenzDataMaxTime: Long =
                                                lorenzDataList.maxOf { it.measureTime }
                                            LogUtils.info(
                                                TAG,
                                                "lastedSyncTime:$lastedSyncTime, lorenzDataMaxTime:$lorenzDataMaxTime"
                                            )
                                            // The whole download is saved only when its newest
                                            // record is later than the newest local one. For
                                            // example, with a local newest of 5000 and a server
                                            // maximum of 4800 nothing is saved. A server maximum
                                            // of 5200 saves every record, the older ones included.
                                            if (lastedSyncTime < lorenzDataMaxTime) {
                                                val lorenzDataEntityList =
                                                    listOf<LorenzDiagramDataEntity>().toMutableList()
                                                data.researchData?.dataList?.forEach {
                                                    // Records with an empty device id are dropped. The
                                                    // kept records are stored as SYNCHRONIZED, with the
                                                    // current time as their modification time.
                                                    if (!TextUtils.isEmpty(it.deviceId)) {
                                                        val entity = LorenzDiagramDataEntity(
                                                            it.deviceId ?: "",
                                                            it.measureTime,
                                                            it.heartRates,
                                                            it.heartBeats,
                                                            SyncStatus.SYNCHRONIZED.ordinal,
                                                            System.currentTimeMillis()
                                                        )
                                                        lorenzDataEntityList.add(entity)
                                                    }
                                                }

                                                ResearchDatabaseManager.saveLorenzDataList(
                                                    lorenzDataEntityList
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // Runs whether or not anything was saved, so each successful fetch
                            // also pushes any local records still marked unsynchronized.
                            val notSyncLorenzDiagramData =
                                ResearchDatabaseManager.getNotSyncLorenzDiagramData()
                            LogUtils.info(
                                TAG,
                                "getLorenzDiagramData notSyncLorenzDiagramData size:${notSyncLorenzDiagramData?.size}"
                            )
                            // The upload needs both a non-empty list and a current user id. A null
                            // list logs nothing, while an empty list or a missing id logs the
                            // size.
                            if (notSyncLorenzDiagramData?.isNotEmpty() == true && !TextUtils.isEmpty(
                                    ResearchDataSync.getCurrentUserId()
                                )
                            ) {
                                uploadLorenzDiagramData(
                                    ResearchDataSync.getCurrentUserId(),
                                    notSyncLorenzDiagramData
                                )
                            } else if (notSyncLorenzDiagramData != null) {
                                LogUtils.error(
                                    TAG,
                                    "getNotSyncLorenzDiagramData not sync heart data, data or userId is empty! dataSize:${notSyncLorenzDiagramData.size}"
                                )
                            }
                        }
                    } else {
                        LogUtils.info(
                            TAG,
                            "getLorenzDiagramData fail reason=" + response.code() + " + " + response.message()
                        )
                    }
                }
            })
    }

    /**
     * 获取监测状态。
     *
     * @param researchType 研究类型。
     */
    fun fetchMonitorStatus(researchType: Int) {
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // MonitorStatusCallback compares the server's monitor status with the local row of this
        // research type. JoinStatusCallback also starts this fetch for blood and heart once join
        // status has been handled.
        api?.getMonitorStatus(ResearchTypeRequest(researchType))
            ?.enqueue(MonitorStatusCallback(researchType, this))
    }

    /**
     * 获取（用户）研究加入状态和校准时间。
     *
     * @param researchType 研究类型。
     */
    fun fetchResearchJoinStatus(researchType: Int) {
        LogUtils.info(TAG, "getResearchJoinStatusAndCalibrationTime researchType:$researchType")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // Starts the join-status reconciliation. On success JoinStatusCallback may save, upload or
        // push the join state and calibration time, then asks for the monitor status for blood and
        // heart.
        api?.getResearchJoinStatusAndCalibrationTime(ResearchTypeRequest(researchType))
            ?.enqueue(JoinStatusCallback(researchType, this))
    }

    /**
     * 云端获取运动数据。
     *
     * @param startTimestamps 开始时间戳。
     * @param endTimestamps 结束时间戳。
     */
    fun fetchRunningResearchData(startTimestamps: Long, endTimestamps: Long) {
        LogUtils.info(TAG, "getRunningResearchData startTimestamps:$startTimestamps")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // Running download over the given window. RunningDataCallback clears the running
        // first-sync flag when the start is 0.
        api?.getRunResearchData(
            CloudSyncRequest(
                MeasureType.RUNNING.ordinal,
                startTimestamps,
                endTimestamps
            )
        )
            ?.enqueue(RunningDataCallback(startTimestamps, this))
    }

    /**
     * 获取研究支持设备。
     *
     * @return 设备配置集合。
     */
    fun fetchSupportResearchDevices(): LiveData<List<SupportDevicesResponse.SupportDevice>> {
        // As in fetchHealthAppInstallation, the result first holds the cached list parsed below,
        // and later the server list if one arrives.
        val supportDevices = MutableLiveData<List<SupportDevicesResponse.SupportDevice>>()
        api?.supportResearchDevices
            ?.enqueue(
                // 添加回调
                SupportDevicesCallback(supportDevices, this)
            )
        // The TypeToken subclass gives Gson the element type of the list, which a plain class
        // literal cannot carry.
        val local = gson.fromJson<List<SupportDevicesResponse.SupportDevice>>(
            PreferencesStore.getInstance().getSupportResearchDevices(),
            SupportDevicesType().type
        )
        supportDevices.value = local
        return supportDevices
    }

    /**
     * 创建APIService。
     *
     */
    fun createApi() {
        // Replaces any earlier api. The Gson converter maps JSON bodies to the response models,
        // and every callback then runs on the executor given here.
        api = Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_SETTING, "https://health-research.example")!!)
            .client(createHttpClient())
            // The callbacks set LiveData values, which needs the main thread. Retrofit picks it by
            // itself only on a Dalvik VM, so it is named here.
            .callbackExecutor { ThreadUtils.postToMainThread(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ResearchApi::class.java)
    }

    /**
     * 在设备上同步研究的加入状态。
     *
     * @param researchType
     * @param isJoin
     * @param timestamp
     */
    fun syncJoinStateToDevice(researchType: Int, isJoin: Boolean, timestamp: Long) {
        LogUtils.info(
            TAG,
            "syncJoinStateToDevice researchType:$researchType, isJoin:$isJoin, timestamp:$timestamp"
        )
        // A time of 0 or less stops here, before any device work. Callers pass milliseconds
        // divided by 1000, so a server time of 999 becomes 0 and is dropped.
        if (timestamp <= 0) {
            LogUtils.error(TAG, "syncJoinStateToDevice return")
            return
        }
        // The device call is handed to ThreadUtils.executeOnSingleThread. The log and the time
        // check above run on the caller's thread.
        ThreadUtils.executeOnSingleThread {
            // Each research type maps to one DataRepository call. A type that is none of blood,
            // heart or running is ignored without a log.
            if (researchType == MeasureType.BLOOD.ordinal) {
                DataRepository.getInstance().countDeviceRecords(
                    isJoin,
                    timestamp
                )
            } else if (researchType == MeasureType.HEART.ordinal) {
                DataRepository.getInstance().countRecords(
                    isJoin,
                    timestamp
                )
            } else if (researchType == MeasureType.RUNNING.ordinal) {
                DataRepository.getInstance().sendRunResearchSetting(
                    isJoin,
                    timestamp
                )
            }
        }

    }

    /**
     * 同步监测状态到应用内。
     *
     * @param researchType 研究类型。
     * @param isOn 是否开始监测。
     * @param timestamp 时间。
     */
    fun syncMonitorStateToDevice(researchType: Int, isOn: Boolean, timestamp: Long) {
        // Unlike syncJoinStateToDevice, there is no check on the timestamp. Only blood and heart
        // have a device call, so running and any other type do nothing.
        ThreadUtils.executeOnSingleThread {
            LogUtils.info(TAG, "syncMonitorStateToDevice researchType:$researchType, isOn:$isOn")
            if (researchType == MeasureType.BLOOD.ordinal) {
                DataRepository.getInstance().countBloodRecords(
                    isOn,
                    timestamp
                )
            } else if (researchType == MeasureType.HEART.ordinal) {
                DataRepository.getInstance().countHeartRecords(
                    isOn,
                    timestamp
                )
            }
        }

    }

    /**
     * 上传血压校准时间。
     *
     * @param entity 研究基础数据实体。
     */
    fun uploadBloodPressureCalibrationTime(entity: ResearchBasicDataEntity) {
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        // Only blood pressure has a calibration time, so every other research type returns without
        // a request.
        if (MeasureType.BLOOD.ordinal != entity.researchType) {
            LogUtils.info(TAG, "uploadBloodPressureCalibrationTime this research is not Blood Pressure.")
            return
        }
        // Sent through the join-status request with isJoin and isJoinModifyTime left null, which
        // uploadResearchJoinStatusAndCalibrationTime sends as 0.
        uploadResearchJoinStatusAndCalibrationTime(
            MeasureType.BLOOD.ordinal,
            calibrationTime = entity.calibrationTime,
            callback = CalibrationUploadCallback(entity)
        )
    }

    /**
     * 上传血压数据。
     *
     * @param userId 用户id。
     * @param entities 数据列表。
     */
    fun uploadBloodPressureData(userId: String, entities: List<BloodPressureDataEntity>) {
        LogUtils.info(TAG, "uploadBloodPressureData...")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtils.error(TAG, "uploadBloodPressureData userId is empty!")
            return
        }
        val bloodPressureUpload = BloodPressureUpload()
        bloodPressureUpload.researchType = MeasureType.BLOOD.ordinal
        bloodPressureUpload.userId = userId
        // Every entity becomes one record, with no device-id filter. The callback receives the
        // same entity list to mark as synchronized.
        val bloodResearchRecordList = listOf<BloodPressureUpload.BloodPressureRecord>().toMutableList()
        for (data in entities) {
            val dataRecord = BloodPressureUpload.BloodPressureRecord()
            dataRecord.setDeviceId(data.deviceId)
            dataRecord.setDiastolicPressure(data.diastolicPressure)
            dataRecord.setMeasureTime(data.measureTime)
            dataRecord.setSystolicPressure(data.systolicPressure)
            bloodResearchRecordList.add(dataRecord)
        }
        bloodPressureUpload.setResearchData(BloodPressureUpload.BloodResearchData(bloodResearchRecordList))
        LogUtils.info(TAG, "upload uploadBloodPressureData")
        // Sent even when the entity list is empty, in which case the body holds an empty record
        // list.
        api?.uploadBloodResearchData(bloodPressureUpload)?.enqueue(
            BloodPressureUploadCallback(entities)
        )
    }

    /**
     * 上传心脏数据。
     *
     * @param userId 用户id。
     * @param entities 数据列表。
     */
    fun uploadHeartData(userId: String, entities: List<HeartDataEntity>) {
        LogUtils.info(TAG, "uploadHeartData...")
        if (!PreferencesStore.getInstance().getSynchronizeDataToCloud()) {
            return
        }
        if (TextUtils.isEmpty(userId)) {
            LogUtils.error(TAG, "uploadHeartData userId is empty!")
            return
        }
        val upload = HeartRateUpload()
        upload.researchType = MeasureType.HEART.ordinal
        upload.userId = userId
        val recordList = listOf<HeartRateUpload.HeartBeatRecord>().toMutableList()
        for (data in entities) {
            // Heart entities with an empty device id are left out of the request.
            if (TextUtils.isEmpty(data.deviceId)) {
                continue
            }
            val beatRecord = HeartRateUpload.HeartBeatRecord()
            beatRecord.setDeviceId(data.deviceId)
            beatRecord.setMeasureTime(data.measureTime)
            beatRecord.setAverageHeartRate(data.averageHeartRate)
            beatRecord.setMeasureResult(data.measureResult)
            beatRecord.setEstimateAtrialFibrillation(data.estimateAtrialFibrillation)
            beatRecord.setEstimatedPrematureBeats(data.estimatedPrematureBeats)
            recordList.add(beatRecord)
        }
        upload.setResearchData(HeartRateUpload.HeartBeatData(recordList))
        // HeartUploadCallback receives the entities list, which it marks synchronized on success.
        api?.uploadHeartResearchData(upload)?.enqueue(HeartUploadCallback(entities))
    }

    /**
     * Reads the user id and token on every request, so a new login takes effect without rebuilding
     * the client or the api.
     */
    class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val originalRequest: Request = chain.request()
            val requestBuilder: Request.Builder = originalRequest.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
            // Both header values come from ResearchDataSync at the moment each request is made.
            requestBuilder.addHeader("openId", ResearchDataSync.getCurrentUserId())
            requestBuilder.addHeader("token", ResearchDataSync.getAuthToken())
            val request: Request = requestBuilder.build()
            return chain.proceed(request)
        }
    }

    /**
     * Only logs the outcome. Success is logged at error level, and a non-200 status logs nothing.
     */
    class ClearDataCallback : Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "clearResearchData onFailure=$t")
        }

        override fun onResponse(
            call: Call<BaseResponse>,
            response: Response<BaseResponse>
        ) {
            if (response.code() == 200) {
                LogUtils.error(TAG, "clearResearchData success!")
            }
        }
    }

    /**
     * Holds the window start, so the handler can tell a full download starting at 0 from an
     * incremental one.
     */
    class BloodPressureDataCallback(private val startTimestamp: Long, private val cloudManager: CloudManager) :
        Callback<BloodResearchResponse> {

        companion object {
            fun handleBloodPressureResponse(
                response: Response<BloodResearchResponse>,
                startTimestamp: Long,
                cloudManager: CloudManager
            ) {
                val data = response.body()?.data
                LogUtils.info(TAG, "getBloodPressureResearchData response success")
                if (data != null) {
                    // A body for another research type ends the handling here, so the
                    // unsynchronized upload at the end is skipped as well.
                    if (data.researchType == null || MeasureType.BLOOD.ordinal != data.researchType) {
                        LogUtils.info(TAG, "getBloodPressureResearchData data is not Blood.")
                        return
                    }
                    // With a start of 0, the first full sync counts as done, so the blood
                    // first-sync flag is cleared before the records are saved.
                    if (startTimestamp == 0L) {
                        // 本方法为0时同步。
                        PreferencesStore.getInstance().setSyncCloudBloodFirst(false)
                    }
                    LogUtils.info(
                        TAG,
                        "getBloodPressureResearchData data size=${data.researchData?.dataList?.size}"
                    )
                    val bloodPressureDataEntityList =
                        listOf<BloodPressureDataEntity>().toMutableList()
                    // A missing measure time or pressure becomes 0, and records with an empty
                    // device id are dropped. Saved records are marked SYNCHRONIZED, so they are
                    // not picked up for upload.
                    data.researchData?.dataList?.forEach {
                        if (!TextUtils.isEmpty(it.deviceId)) {
                            val entity = BloodPressureDataEntity(
                                it.deviceId ?: "",
                                it.measureTime ?: 0L,
                                it.systolicPressure
                                    ?: 0,
                                it.diastolicPressure
                                    ?: 0,
                                SyncStatus.SYNCHRONIZED.ordinal,
                                System.currentTimeMillis()
                            )
                            bloodPressureDataEntityList.add(entity)
                        }
                    }

                    ResearchDatabaseManager.saveBloodPressureListData(
                        bloodPressureDataEntityList
                    )
                }

                // Also reached when the body has no data, so a 200 with an empty body still
                // uploads the local records that are unsynchronized.
                val notSyncBloodPressureData =
                    ResearchDatabaseManager.getNotSyncBloodPressureData()
                if (notSyncBloodPressureData?.isNotEmpty() == true && !TextUtils.isEmpty(
                        ResearchDataSync.getCurrentUserId()
                    )
                ) {
                    cloudManager.uploadBloodPressureData(
                        ResearchDataSync.getCurrentUserId(),
                        notSyncBloodPressureData
                    )
                } else if (notSyncBloodPressureData != null) {
                    LogUtils.error(
                        TAG,
                        "getNotSyncBloodPressureData not sync heart data, data or userId is empty! dataSize:${notSyncBloodPressureData.size}"
                    )
                }
            }
        }

        override fun onFailure(
            call: Call<BloodResearchResponse>,
            t: Throwable
        ) {
            LogUtils.error(TAG, "getBloodPressureResearchData onFailure=$t")
        }

        override fun onResponse(
            call: Call<BloodResearchResponse>,
            response: Response<BloodResearchResponse>
        ) {
            // Anything but 200 is logged, and nothing is saved or uploaded.
            if (response.code() == 200) {
                ThreadUtils.execute {
                    handleBloodPressureResponse(
                        response,
                        startTimestamp,
                        cloudManager
                    )
                }

            } else {
                LogUtils.info(
                    TAG,
                    "getBloodPressureResearchData fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * Keeps the entities that were sent. On a 200 each one gets isSync SYNCHRONIZED and a new
     * modifyTime before the asynchronous database update.
     */
    class BloodPressureUploadCallback(private val dataList: List<BloodPressureDataEntity>) :
        Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadBloodPressureData onFailure=$t")
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (response.code() == 200) {
                for (data in dataList) {
                    data.isSync = SyncStatus.SYNCHRONIZED.ordinal
                    data.modifyTime = System.currentTimeMillis()
                }
                LogUtils.info(
                    TAG,
                    "uploadBloodPressureData success start updateBloodPressureCloudSync..."
                )
                ResearchDatabaseManager.updateBloodPressureCloudSyncAsync(
                    dataList
                )

            } else {
                LogUtils.info(
                    TAG,
                    "uploadBloodPressureData fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * On a 200, sets isJoinSync to SYNCHRONIZED and saves the row asynchronously. Failures only
     * log.
     */
    class CalibrationUploadCallback(private val basicData: ResearchBasicDataEntity) :
        Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadBloodPressureCalibrationTime onFailure=$t")
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (response.code() == 200) {
                basicData.isJoinSync = SyncStatus.SYNCHRONIZED.ordinal
                basicData.modifyTime = System.currentTimeMillis()
                ResearchDatabaseManager.updateResearchBasicDataAsync(basicData)
            } else {
                LogUtils.info(
                    TAG,
                    "uploadBloodPressureCalibrationTime fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * Mirrors BloodPressureDataCallback for heart records, using the heart first-sync flag.
     */
    class HeartDataCallback(private val startTimestamp: Long, private val cloudManager: CloudManager) :
        Callback<HeartResearchResponse> {

        companion object {
            private fun handleHeartResponse(
                response: Response<HeartResearchResponse>,
                startTimestamp: Long,
                cloudManager: CloudManager
            ) {
                val data = response.body()?.data
                LogUtils.info(TAG, "getHeartResearchData response success")
                if (data != null) {
                    // A body for another research type ends the handling, which also skips the
                    // upload at the end.
                    if (data.researchType == null || MeasureType.HEART.ordinal != data.researchType) {
                        LogUtils.info(TAG, "getHeartResearchData data is not Heart.")
                        return
                    }
                    // A start of 0 clears the heart first-sync flag before the records are built
                    // and saved.
                    if (startTimestamp == 0L) {
                        // 本方法为0时同步。
                        PreferencesStore.getInstance().setSyncCloudHeartFirst(false)
                    }
                    LogUtils.info(TAG, "getHeartResearchData data size=${data.researchData?.dataList?.size}")
                    val heartDataEntityList = listOf<HeartDataEntity>().toMutableList()

                    data.researchData?.dataList?.forEach {
                        if (!TextUtils.isEmpty(it.deviceId)) {
                            val entity = HeartDataEntity(
                                it.deviceId ?: "",
                                it.measureTime,
                                it.averageHeartRate,
                                it.measureResult,
                                it.estimateAtrialFibrillation,
                                it.estimatedPrematureBeats,
                                SyncStatus.SYNCHRONIZED.ordinal,
                                System.currentTimeMillis()
                            )
                            heartDataEntityList.add(entity)
                        }
                    }

                    ResearchDatabaseManager.saveHeartListData(heartDataEntityList)
                }

                // Also runs when the body carries no data, so local unsynchronized heart rows are
                // still pushed.
                val notSyncHeartData = ResearchDatabaseManager.getNotSyncHeartData()
                if (notSyncHeartData?.isNotEmpty() == true && !TextUtils.isEmpty(
                        ResearchDataSync.getCurrentUserId()
                    )
                ) {
                    cloudManager.uploadHeartData(ResearchDataSync.getCurrentUserId(), notSyncHeartData)
                } else if (notSyncHeartData != null) {
                    LogUtils.error(
                        TAG,
                        "getNotSyncHeartData not sync heart data, data or userId is empty! dataSize:${notSyncHeartData.size}"
                    )
                }
            }
        }

        override fun onFailure(call: Call<HeartResearchResponse>, t: Throwable) {
            LogUtils.error(TAG, "getHeartResearchData onFailure=$t")
        }

        override fun onResponse(
            call: Call<HeartResearchResponse>,
            response: Response<HeartResearchResponse>
        ) {
            // Only a 200 leads to saving and uploading. The handler runs as a ThreadUtils.execute
            // task.
            if (response.code() == 200) {
                ThreadUtils.execute {
                    handleHeartResponse(
                        response,
                        startTimestamp,
                        cloudManager
                    )
                }
            } else {
                LogUtils.info(
                    TAG,
                    "getHeartResearchData fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * Same pattern as the blood upload callback, but writes through
     * updateHealthDataCloudSyncAsync.
     */
    class HeartUploadCallback(private val dataList: List<HeartDataEntity>) :
        Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadHeartData onFailure=$t")
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (response.code() == 200) {
                for (data in dataList) {
                    data.isSync = SyncStatus.SYNCHRONIZED.ordinal
                    data.modifyTime = System.currentTimeMillis()
                }
                LogUtils.info(TAG, "uploadHeartData success start updateHealthDataCloudSync...")
                ResearchDatabaseManager.updateHealthDataCloudSyncAsync(dataList)
            } else {
                LogUtils.info(
                    TAG,
                    "uploadHeartData fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * Handles the reply to uploadLorenzDiagramData. On a 200 it marks and saves the sent entities,
     * and on failure it only logs.
     */
    class LorenzUploadCallback(private val dataList: List<LorenzDiagramDataEntity>) :
        Callback<BaseResponse> {

        companion object {
            /**
             * Sets each entity's sync flag and modification time, then saves through
             * saveLorenzDataList, the same call used for downloaded Lorenz records.
             */
            fun markLorenzSynced(dataList: List<LorenzDiagramDataEntity>) {
                for (data in dataList) {
                    data.isSync = SyncStatus.SYNCHRONIZED.ordinal
                    data.modifyTime = System.currentTimeMillis()
                }
                LogUtils.info(TAG, "uploadLorenzDiagramData start saveLorenzDataList")
                ResearchDatabaseManager.saveLorenzDataList(dataList)
            }
        }

        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadLorenzDiagramData onFailure=$t")
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (response.code() == 200) {
                // Marking and saving run as a ThreadUtils.execute task rather than in the callback
                // itself.
                ThreadUtils.execute { markLorenzSynced(dataList) }
            } else {
                LogUtils.info(
                    TAG,
                    "uploadLorenzDiagramData fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * The only upload callback that reports back to a caller. It writes no database state.
     */
    class ManualBloodUploadCallback(private val uploadResult: MutableLiveData<Boolean>) :
        Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadManualBloodPressureData onFailure=$t")
            // A network failure sets false, exactly as a non-200 status does, so observers cannot
            // tell the two apart.
            uploadResult.value = false
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (response.code() == 200) {
                LogUtils.info(TAG, "uploadManualBloodPressureData success.")
                uploadResult.value = true
            } else {
                LogUtils.info(
                    TAG,
                    "uploadManualBloodPressureData fail reason=" + response.code() + " + " + response.message()
                )
                uploadResult.value = false
            }
        }
    }

    /**
     * Reconciles one research type's monitor status between the server and the local row. The
     * handling runs as a ThreadUtils.execute task after a 200.
     */
    class MonitorStatusCallback(
        private val researchType: Int,
        private val cloudManager: CloudManager
    ) : Callback<ResearchStatusResponse> {
        companion object {
            fun handleMonitorStatusResponse(
                response: Response<ResearchStatusResponse>,
                researchType: Int,
                cloudManager: CloudManager
            ) {
                val data = response.body()?.data
                LogUtils.info(TAG, "getMonitorStatus response success")
                // With no server data, the local row is uploaded if one exists. With neither,
                // nothing happens.
                if (data == null) {
                    val localBasicEntity =
                        ResearchDatabaseManager.getResearchBasicData(researchType)
                    if (localBasicEntity != null) {
                        cloudManager.uploadMonitorStatus(localBasicEntity)
                    }
                } else {
                    val localBasicEntity =
                        ResearchDatabaseManager.getResearchBasicData(researchType)
                    if (localBasicEntity != null) {
                        // The side with the later monitorStatusModifyTime wins. Server 2000
                        // against local 1500 takes the server status, server 1500 against local
                        // 2000 uploads the local row, and equal times do nothing. With no local
                        // row, nothing happens at all.
                        if (data.monitorStatusModifyTime > localBasicEntity.monitorStatusModifyTime) {
                            // 云端修改时间在后。
                            localBasicEntity.monitorStatus =
                                if (localBasicEntity.isJoin == 1) data.monitorStatus else 0
                            // A server status is taken only while the local row is joined (isJoin
                            // 1). Otherwise the status is forced to 0 and stamped with the current
                            // time, which gives the local row the later time.
                            localBasicEntity.monitorStatusModifyTime =
                                if (localBasicEntity.isJoin == 1) data.monitorStatusModifyTime else System.currentTimeMillis()
                            // The device gets the resolved status, with the time in seconds: for
                            // example, 5000 ms becomes 5.
                            cloudManager.syncMonitorStateToDevice(
                                researchType,
                                localBasicEntity.monitorStatus == 1,
                                localBasicEntity.monitorStatusModifyTime / 1000
                            )
                            localBasicEntity.modifyTime = System.currentTimeMillis()
                            // The row is written with the synchronous update, inside the task that
                            // onResponse started.
                            ResearchDatabaseManager.updateResearchBasicDataSync(
                                localBasicEntity
                            )
                        } else if (data.monitorStatusModifyTime < localBasicEntity.monitorStatusModifyTime) {
                            // The local change is newer, so the local row is sent to the server
                            // and not saved here.
                            LogUtils.info(TAG, "monitorStatus not deal for time is same!")
                            // 上报服务器。
                            cloudManager.uploadMonitorStatus(localBasicEntity)
                        } else {
                            // 时间相同，不做处理。
                            LogUtils.info(TAG, "monitorStatus not deal for time is same!")
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<ResearchStatusResponse>, t: Throwable) {
            LogUtils.error(TAG, "getMonitorStatus onFailure=$t")
        }

        override fun onResponse(
            call: Call<ResearchStatusResponse>,
            response: Response<ResearchStatusResponse>
        ) {
            if (response.code() == 200) {
                ThreadUtils.execute {
                    handleMonitorStatusResponse(
                        response,
                        researchType,
                        cloudManager
                    )
                }
            } else {
                LogUtils.info(
                    TAG,
                    "getMonitorStatus fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * On a 200, sets monitorStatusIsSync and saves the row asynchronously. A failure leaves the
     * row as it was.
     */
    class MonitorStatusUploadCallback(private val basicData: ResearchBasicDataEntity) :
        Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadMonitorStatus onFailure=$t")
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (response.code() == 200) {
                basicData.monitorStatusIsSync = SyncStatus.SYNCHRONIZED.ordinal
                basicData.modifyTime = System.currentTimeMillis()
                ResearchDatabaseManager.updateResearchBasicDataAsync(basicData)
            } else {
                LogUtils.info(
                    TAG,
                    "uploadMonitorStatus fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * Reconciles the join state and, for blood, the calibration time. When the server sent data,
     * it ends with a monitor-status fetch for blood and heart.
     */
    class JoinStatusCallback(
        private val researchType: Int,
        private val cloudManager: CloudManager
    ) : Callback<ResearchStatusResponse> {

        companion object {
            private fun handleJoinStatusResponse(
                response: Response<ResearchStatusResponse>,
                researchType: Int,
                cloudManager: CloudManager
            ) {
                val data = response.body()?.data
                LogUtils.info(TAG, "getResearchJoinStatusAndCalibrationTime data:$data")

                // Read before the branch, so that both the server-empty path and the
                // server-has-data path work on the same row.
                val localBasicEntity =
                    ResearchDatabaseManager.getResearchBasicData(researchType)
                // The server has no record: the local row is uploaded if one exists, and no
                // monitor fetch follows.
                if (data == null) {
                    // 服务器无数据。
                    if (localBasicEntity != null) {
                        LogUtils.info(TAG, "upload researchJoinstate")
                        cloudManager.uploadResearchJoinStatus(localBasicEntity)
                    }
                } else {
                    var isUpdate = false
                    // No local row yet: the server state is saved as a new SYNCHRONIZED row and
                    // pushed to the device. The comparison below is skipped.
                    if (localBasicEntity == null) {
                        LogUtils.info(TAG, "researchBasicDataNormal start update")
                        ResearchDatabaseManager.saveResearchBasicData(
                            cloudManager.createBasicEntity(data),
                            false
                        )
                        // Converts milliseconds to seconds. A join time under 1000 ends up as 0,
                        // which syncJoinStateToDevice ignores.
                        cloudManager.syncJoinStateToDevice(
                            researchType,
                            data.isJoin == 1,
                            data.isJoinModifyTime / 1000
                        )
                    } else {
                        // The same object as localBasicEntity. Changes made through either name
                        // land in the row saved below.
                        val localData = localBasicEntity
                        // 检查联网状态和本地状态。
                        if (data.isJoinModifyTime > localBasicEntity.isJoinModifyTime) {
                            // 云端修改时间在后。
                            localData.isJoin = data.isJoin
                            // Server 2000 against local 1500 takes the server's join flag and
                            // time, and pushes the join state to the device in seconds.
                            localData.isJoinModifyTime = data.isJoinModifyTime
                            cloudManager.syncJoinStateToDevice(
                                researchType,
                                data.isJoin == 1,
                                data.isJoinModifyTime / 1000
                            )
                            // Marks that the row needs saving. It is written once at the end,
                            // together with any calibration change.
                            isUpdate = true
                        } else if (data.isJoinModifyTime < localBasicEntity.isJoinModifyTime) {
                            // 上报服务器。
                            LogUtils.info(
                                TAG,
                                "localResearchBasicData.isJoinModifyTime:${localBasicEntity.isJoinModifyTime}"
                            )
                            // The local join change is newer, so it is uploaded. The row itself is
                            // not saved on this path.
                            cloudManager.uploadResearchJoinStatus(localBasicEntity)
                        } else {
                            // 时间相同。
                            LogUtils.info(TAG, "join state, not deal for time is same!")
                        }

                        // 血压校准时间。
                        if (MeasureType.BLOOD.ordinal == researchType) {
                            // 目前只有血压有校准。
                            if (data.calibrationTime > localData.calibrationTime) {
                                // 云端的时间在后直接替换。
                                localData.calibrationTime = data.calibrationTime
                                // Calibration follows the same later-time-wins rule. Server 3000
                                // against local 2000 replaces the local value and sets isUpdate.
                                // Local 3000 against server 2000 uploads the local value. Equal
                                // times do nothing.
                                isUpdate = true
                            } else if (data.calibrationTime < localData.calibrationTime) {
                                // 上报服务器。
                                cloudManager.uploadBloodPressureCalibrationTime(localData)
                            } else {
                                // 时间相同。
                                LogUtils.info(TAG, "calibrationTime not deal for time is same!")
                            }
                        }

                        // One synchronous write covers both the join and the calibration changes,
                        // stamped with the current modifyTime.
                        if (isUpdate) {
                            localData.modifyTime = System.currentTimeMillis()
                            ResearchDatabaseManager.updateResearchBasicDataSync(localData)
                        }
                    }

                    // Requested only after the join state has been handled above.
                    // MonitorStatusCallback reads isJoin from the local row to decide whether a
                    // server status applies.
                    if (researchType == MeasureType.BLOOD.ordinal || researchType == MeasureType.HEART.ordinal) {
                        // 获取检测的开启或关闭状态。
                        cloudManager.fetchMonitorStatus(researchType)
                    }
                }
            }
        }

        override fun onFailure(call: Call<ResearchStatusResponse>, t: Throwable) {
            LogUtils.error(TAG, "getResearchJoinStatusAndCalibrationTime onFailure=$t")
        }

        override fun onResponse(
            call: Call<ResearchStatusResponse>,
            response: Response<ResearchStatusResponse>
        ) {
            // Logs every reply's status before the 200 check, so that non-200 answers show up
            // twice.
            LogUtils.info(TAG, "onResponse :${response.code()}, msg:${response.message()}")
            if (response.code() == 200) {
                ThreadUtils.execute {
                    handleJoinStatusResponse(
                        response,
                        researchType,
                        cloudManager
                    )
                }
            } else {
                LogUtils.info(
                    TAG,
                    "getResearchJoinStatusAndCalibrationTime fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * On success, marks the join flag synchronized. When the row is joined, it also turns
     * monitoring on and uploads that status.
     */
    class JoinStatusUploadCallback(private val basicData: ResearchBasicDataEntity,private val cloudManager: CloudManager) :
        Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadResearchJoinStatus onFailure=$t")
        }

        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
            if (response.code() == 200) {
                basicData.isJoinSync = SyncStatus.SYNCHRONIZED.ordinal
                basicData.modifyTime = System.currentTimeMillis()
                ResearchDatabaseManager.updateResearchBasicDataAsync(basicData)
                // A join switches the monitor status on, with the current time, as unsynchronized
                // and then uploads it. MonitorStatusUploadCallback marks it synchronized after a
                // 200.
                if (basicData.isJoin == 1) {
                    basicData.monitorStatus = 1
                    basicData.monitorStatusModifyTime = System.currentTimeMillis()
                    basicData.monitorStatusIsSync = SyncStatus.NOT.ordinal
                    cloudManager.uploadMonitorStatus(basicData)
                }
            } else {
                LogUtils.info(
                    TAG,
                    "uploadResearchJoinStatus fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * Downloads running records, builds entities with filtered sample lists, saves them, and then
     * uploads any unsynchronized running rows.
     */
    class RunningDataCallback(private val startTimestamp: Long, private val cloudManager: CloudManager) :
        Callback<RunningResearchResponse> {

        companion object {
            private fun handleRunningResponse(
                response: Response<RunningResearchResponse>,
                startTimestamp: Long,
                cloudManager: CloudManager
            ) {
                val data = response.body()?.data
                LogUtils.info(TAG, "getRunningResearchData response success")
                if (data != null) {
                    // Another research type is logged but not returned from, so the upload of
                    // unsynchronized running rows below still runs.
                    if (data.researchType == null || MeasureType.RUNNING.ordinal != data.researchType) {
                        LogUtils.info(TAG, "getRunningResearchData data is not Running.")
                    } else {
                        LogUtils.info(TAG, "getRunningResearchData data size=${data.researchData?.dataList?.size}")
                        val runningDataEntityList = listOf<RunningDataEntity>().toMutableList()
                        data.researchData?.dataList?.forEach {
                            if (!TextUtils.isEmpty(it.deviceId)) {
                                // The scalar fields are passed by position. Many neighbouring
                                // arguments share a type, so this order must match
                                // RunningDataEntity's constructor exactly.
                                val entity = RunningDataEntity(
                                    it.deviceId ?: "",
                                    it.sportType,
                                    it.measureTime,
                                    it.distance,
                                    it.timeConsume,
                                    it.score,
                                    it.percentage,
                                    it.overallRrValue,
                                    it.maxRrValue,
                                    it.minRrValue,
                                    it.aveHeartRate,
                                    it.maxHeartRate,
                                    it.minHeartRate,
                                    it.avePace,
                                    it.maxPace,
                                    it.minPace,
                                    it.aveStepFrequency,
                                    it.maxStepFrequency,
                                    it.minStepFrequency,
                                    it.aveGroundContact,
                                    it.aveFlyingTime,
                                    it.aveVerticalAmplitude,
                                    SyncStatus.SYNCHRONIZED.ordinal,
                                    System.currentTimeMillis()
                                )
                                // Each sample list goes through a ResearchDataUtils filter,
                                // together with the duration and the record's max and min values.
                                // The result is stored on the entity in place of the raw list.
                                entity.riskRatios = ResearchDataUtils.filterFloatSamples(
                                    it.riskRatioList,
                                    it.timeConsume,
                                    it.maxRrValue,
                                    it.minRrValue
                                )

                                entity.kcalKmSum = it.aveEnergyConsume
                                entity.maxKcalKm = it.maxEnergyConsume
                                entity.minKcalKm = it.minEnergyConsume
                                entity.kcalKmValues = ResearchDataUtils.filterFloatSamples(
                                    it.kcalKmValueList,
                                    it.timeConsume,
                                    it.maxEnergyConsume,
                                    it.minEnergyConsume
                                )

                                entity.heartRates = ResearchDataUtils.filterIntSamples(
                                    it.heartRateList,
                                    it.timeConsume,
                                    it.maxHeartRate,
                                    it.minHeartRate
                                )
                                entity.matchPaces = ResearchDataUtils.filterIntSamples(
                                    it.matchPaceList,
                                    it.timeConsume,
                                    it.maxPace,
                                    it.minPace
                                )
                                entity.frequencys = ResearchDataUtils.filterIntSamples(
                                    it.frequencyList,
                                    it.timeConsume,
                                    it.maxStepFrequency,
                                    it.minStepFrequency
                                )

                                // These entity fields take server fields with different names.
                                // Keep each pairing as written when either model changes.
                                entity.paceSampleCount = it.intervalSpeedStart
                                entity.sampleCount = it.intervalSpeedEnd
                                entity.intervalSpeeds = it.intervalSpeedList
                                entity.paceCount = it.minGroundContact
                                // Here only the lower bound is passed and the upper bound is null.
                                // The flying-time and vertical-amplitude filters below pass an
                                // upper bound and leave the lower one null.
                                entity.groundContactTimes = ResearchDataUtils.filterIntSamples(
                                    it.groundContactList,
                                    it.timeConsume,
                                    null,
                                    it.minGroundContact
                                )

                                entity.strideCount = it.maxFlyingTime
                                entity.flyingTimes = ResearchDataUtils.filterIntSamples(
                                    it.flyingTimeList,
                                    it.timeConsume,
                                    it.maxFlyingTime,
                                    null
                                )

                                entity.verticalCount = it.maxVerticalAmplitude
                                entity.verticalAmplitudes = ResearchDataUtils.filterIntSamples(
                                    it.verticalAmplitudeList,
                                    it.timeConsume,
                                    it.maxVerticalAmplitude,
                                    null
                                )

                                runningDataEntityList.add(entity)
                            }
                        }

                        //首次为本地有数据时补数据到服务器。
                        if (startTimestamp == 0L) {
                            // Unlike the blood and heart handlers, the running first-sync flag is
                            // cleared after the records are built, just before they are saved.
                            PreferencesStore.getInstance().setSyncCloudRunFirst(false)
                        }

                        ResearchDatabaseManager.saveRunningDataList(runningDataEntityList)
                    }
                }

                // Runs for any 200, with or without data, so pending local running rows are
                // uploaded whenever a user id is set.
                val notSyncRunningData = ResearchDatabaseManager.getNotSyncRunningData()
                if (notSyncRunningData?.isNotEmpty() == true && !TextUtils.isEmpty(
                        ResearchDataSync.getCurrentUserId()
                    )
                ) {
                    cloudManager.uploadRunningData(ResearchDataSync.getCurrentUserId(), notSyncRunningData)
                } else if (notSyncRunningData != null) {
                    LogUtils.error(
                        TAG,
                        "getNotSyncRunningData not sync heart data, data or userId is empty! dataSize:${notSyncRunningData.size}"
                    )
                }
            }
        }

        override fun onFailure(call: Call<RunningResearchResponse>, t: Throwable) {
            LogUtils.error(TAG, "getRunningResearchData onFailure=$t")
        }

        override fun onResponse(
            call: Call<RunningResearchResponse>,
            response: Response<RunningResearchResponse>
        ) {
            if (response.code() == 200) {
                ThreadUtils.execute {
                    handleRunningResponse(
                        response,
                        startTimestamp,
                        cloudManager
                    )
                }
            } else {
                LogUtils.info(
                    TAG,
                    "getRunningResearchData fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * On a 200, marks every entity in the sent list synchronized and saves them asynchronously.
     * Other statuses and failures only log.
     */
    class RunningUploadCallback(private val dataList: List<RunningDataEntity>) :
        Callback<BaseResponse> {
        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
            LogUtils.error(TAG, "uploadRunningData onFailure=$t")
        }

        override fun onResponse(
            call: Call<BaseResponse>,
            response: Response<BaseResponse>
        ) {
            if (response.code() == 200) {
                for (data in dataList) {
                    data.isSync = SyncStatus.SYNCHRONIZED.ordinal
                    data.modifyTime = System.currentTimeMillis()
                }
                LogUtils.info(
                    TAG,
                    "uploadBloodPressureData success start updateRunningDataCloudSync..."
                )
                ResearchDatabaseManager.updateRunningDataCloudSyncAsync(
                    dataList
                )

            } else {
                LogUtils.info(
                    TAG,
                    "uploadRunningData fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * Publishes the server list to the LiveData from fetchSupportResearchDevices, and caches it as
     * JSON for the first value of the next call.
     */
    class SupportDevicesCallback(
        private val supportDevices: MutableLiveData<List<SupportDevicesResponse.SupportDevice>>,
        private val cloudManager: CloudManager
    ) :
        Callback<SupportDevicesResponse> {
        override fun onFailure(call: Call<SupportDevicesResponse>, t: Throwable) {
            LogUtils.error(TAG, "getSupportResearchDevices onFailure=$t")
        }

        override fun onResponse(
            call: Call<SupportDevicesResponse>,
            response: Response<SupportDevicesResponse>
        ) {
            if (response.code() == 200) {
                val devices = response.body()?.data
                if (devices != null) {
                    LogUtils.info(TAG, "getSupportResearchDevices size=${devices.size}")
                    // Published before caching. On failure, a non-200 status or a null body, the
                    // LiveData keeps the cached list.
                    supportDevices.value = devices
                    val data = cloudManager.gson.toJson(devices)
                    PreferencesStore.getInstance().setSupportResearchDevices(data)
                }
            } else {
                LogUtils.info(
                    TAG,
                    "getSupportResearchDevices fail reason=" + response.code() + " + " + response.message()
                )
            }
        }
    }

    /**
     * The subclass keeps the List element type available at runtime for Gson.fromJson in
     * fetchSupportResearchDevices.
     */
    class SupportDevicesType : TypeToken<List<SupportDevicesResponse.SupportDevice>>() {}
}
