/*
 * Shared entry point the UI uses for research data. Most methods forward to PreferencesStore,
 * ResearchDatabaseManager, CloudManager, DevicesManager, UserAccountManager or UpgradeManager and
 * return their result as is. initSdk sets those managers up and is called from
 * HealthResearchApplication.onCreate. Cloud syncs choose a start timestamp from a first-sync flag
 * or the newest local record and run the fetch inside a ThreadUtils.execute block. Device setting
 * methods turn a Boolean into flag/value integer pairs. Instances come only from getInstance,
 * which creates one lazily under a lock.
 */
package com.vivo.health.healthresearch

import account.UserAccountManager
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cloud.CloudManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import com.vivo.health.healthresearch.utils.toSeconds
import app.research.db.ResearchDatabaseManager
import app.health.model.BloodPressureDataEntity
import app.health.model.HealthRange
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.health.model.ResearchBasicDataEntity
import app.health.model.UserEntity
import health.research.ManualBloodPressureUpload
import health.research.SettingsModel
import health.research.SupportDevicesResponse
import app.running.RunningDataEntity
import upgrade.UpgradeListener
import upgrade.UpgradeManager
import upload.CloudUploadManager

/**
 * 业务数据中枢，管理本地存储的缓存，向服务端获取和更新数据
 */
class DataRepository private constructor() {
    /**
     * Used only by getSettingLiveData to parse stored JSON.
     */
    private val gson = Gson()

    /**
     * 读取本地保存的设置项列表
     */
    fun getSettingLiveData(type: Int): LiveData<List<SettingsModel.SettingItem>> {
        val result = MutableLiveData<List<SettingsModel.SettingItem>>();
        // The stored JSON for this type is parsed into a list; a null string makes Gson return
        // null, so observers may get null instead of an empty list.
        val listSettings: List<SettingsModel.SettingItem>? =
            gson.fromJson(PreferencesStore.getInstance().getQuestionnaireInfo(type), ResearchListTypeToken().type)
        // postValue delivers later on the main thread, so the returned LiveData has no value right
        // after this call and should be read through an observer.
        result.postValue(listSettings);
        return result;
    }

    /**
     * Subclassing TypeToken keeps the List element type at runtime, so Gson builds SettingItem
     * objects instead of generic maps.
     */
    class ResearchListTypeToken : TypeToken<List<SettingsModel.SettingItem>>() {}

    /**
     * 获取各项研究的加入状态
     */
    fun fetchResearchSettingData() {
        // Join status is requested by enum ordinal for blood, heart and running, so reordering
        // MeasureType changes the ids sent.
        LogUtils.info("DataRepository", "getResearchSettingData...")
        // 获取科研数据开关设置
        CloudManager.getInstance()
            .fetchResearchJoinStatus(MeasureType.BLOOD.ordinal)

        CloudManager.getInstance()
            .fetchResearchJoinStatus(MeasureType.HEART.ordinal)

        CloudManager.getInstance()
            .fetchResearchJoinStatus(MeasureType.RUNNING.ordinal)
    }

    /**
     * 获取跑步数据
     */
    fun getStatsLiveData(state: Int, list: Int): LiveData<List<RunningDataEntity>>? {
        return ResearchDatabaseManager.getRunningData(state, list)
    }

    /**
     * 获取跑步数据
     */
    fun getDailyDataByTime(measureTime: Long): RunningDataEntity? {
        return ResearchDatabaseManager.getRunningDataByDeviceIdAndMeasureTime(measureTime)
    }

    /**
     * 获取跑步数据条数
     */
    fun getSyncCount(): Int {
        return ResearchDatabaseManager.getRunningDataCount()
    }

    /**
     * 获取支持科研的设备信息
     */
    val syncStateLiveData: LiveData<List<SupportDevicesResponse.SupportDevice>>
        get() = CloudManager.getInstance().fetchSupportResearchDevices()

    /**
     * 获取用户数据
     */
    fun getUserLiveData(openId: String): LiveData<UserEntity>? {
        return ResearchDatabaseManager.getUserData(openId)
    }

    fun releaseSession() {
        UserAccountManager.getInstance().requestUserInfo()
    }

    /**
     * 设置血压研究开关
     */
    fun countDeviceRecords(enable: Boolean, timeStamps: Long = System.currentTimeMillis() / 1000): Int {
        // Sends research flag 1 with value 1 or 0 and leaves the second pair at 0,0. The default
        // timestamp is epoch seconds, taken at call time.
        return DevicesManager.getInstance()
            .sendBloodResearchSetting(1, if (enable) 1 else 0, 0, 0, timeStamps)
    }

    /**
     * 设置血压研究开关
     */
    fun countDeviceRecordsFlagged(
        enable: Boolean,
        timeStamps: Long = System.currentTimeMillis() / 1000,
        switchChange: Boolean = true
    ): Int {
        // Also sets the second pair to 1 and the same value, so enable=true sends (1,1,1,1,ts);
        // switchChange is passed through.
        return DevicesManager.getInstance().sendBloodResearchSetting(1, if (enable) 1 else 0, 1,
            if (enable) 1 else 0, timeStamps,switchChange)
    }

    /**
     * 初始化SDK
     */
    fun initSdk(context: Application) {
        //使用本地存储
        PreferencesStore.getInstance().init(context)
        //初始化数据库
        ResearchDatabaseManager.initDatabase(context)
        // 初始化account
        UserAccountManager.getInstance().init(context)
        // 初始化设备管理器
        DevicesManager.getInstance().init(context)
        //接口
        CloudManager.getInstance().createApi()
        //升级
        UpgradeManager.init(context)
        //上传
        CloudUploadManager.init(context)
    }

    /**
     * 刷新并返回登录状态
     */
    fun isRecording(): Boolean {
        return UserAccountManager.getInstance().refreshLoginState()
    }

    /**
     * 查询升级并在后台下载
     */
    fun setUpgradeListener(upgradeLister: UpgradeListener) {
        UpgradeManager.queryUpgradeAndDownloadInBackground(upgradeLister);
    }

    /**
     * 检查升级
     */
    fun checkUpgrade() {
        UpgradeManager.queryUpgradeInBackground()
    }

    /**
     * 应用终止时通知设备管理器
     */
    fun releaseDevice(context: Context) {
        // Called from HealthResearchApplication.onTerminate with the application context.
        DevicesManager.getInstance().onContextAttached(context)
    }

    /**
     * 设置跑步研究开关
     */
    fun sendRunResearchSetting(
        enable: Boolean,
        timeStamps: Long = System.currentTimeMillis() / 1000,
        switchChange: Boolean = true
    ): Int {
        // The running setting has a single flag/value pair, so enable=false sends
        // (1,0,ts,switchChange).
        return DevicesManager.getInstance()
            .sendRunResearchSetting(1, if (enable) 1 else 0, timeStamps,switchChange)
    }

    fun saveResearchBasicData(entity: ResearchBasicDataEntity) {
        LogUtils.info("DataRepository", "saveResearchBasicData")
        ResearchDatabaseManager.saveResearchBasicDataAsync(entity)
    }

    fun getTimeSlotCount(mode: Int, state: Int, list: Int): Int {
        // Passes mode, state and list unchanged to startBloodPressureCalibration and returns its
        // Int result.
        return DevicesManager.getInstance()
            .startBloodPressureCalibration(mode, state, list)
    }

    fun getDeviceCountByType(id: Int): Int {
        return DevicesManager.getInstance().startBloodPressureSingleMeasure(id)
    }

    fun getDeviceCountByIndex(id: Int): Int {
        return DevicesManager.getInstance().startHeartRhythmSingleMeasure(id)
    }

    /**
     * 同步账号信息到设备
     */
    fun clearDeviceData() {
        DevicesManager.getInstance().syncAccountInfo()
    }

    // ========== 血压数据同步 ==========
    fun scheduleBloodPressureSync() {
        // Both the database read and the cloud fetch are inside the ThreadUtils.execute block.
        ThreadUtils.execute {
            // The Elvis applies only to the else branch. A pending first sync starts from 0 and
            // asks for everything; otherwise the start is the newest local measure time, or the
            // current time through toSeconds if that is null. Example: flag false and no newest
            // time gives start equal to end, so only data from now on is requested.
            val startTimestamps = if (PreferencesStore.getInstance().getSyncCloudBloodFirst())
                0L else ResearchDatabaseManager.getBloodPressureNewestMeasureTime()
                ?: System.currentTimeMillis().toSeconds()
            LogUtils.info("DataRepository", "syncBloodPressureDataFromCloud startTimestamps=$startTimestamps")
            CloudManager.getInstance()
                .fetchBloodPressureResearchData(startTimestamps, System.currentTimeMillis().toSeconds())
        }
    }

    fun resetDeviceStatus() {
        DevicesManager.getInstance().resetDeviceStatus()
    }

    /**
     * 从云端同步心律研究数据
     */
    fun scheduleHeartSync() {
        ThreadUtils.execute {
            // Same start rule as blood pressure, using the heart first-sync flag and the newest
            // heart measure time.
            val startTimestamps =
                if (PreferencesStore.getInstance().getSyncCloudHeartFirst()) 0L else ResearchDatabaseManager.getHeartNewestMeasureTime()
                    ?: System.currentTimeMillis().toSeconds()
            LogUtils.info("DataRepository", "syncHeartDataFromCloud startTimestamps=${startTimestamps}")
            CloudManager.getInstance().fetchHeartResearchData(startTimestamps, System.currentTimeMillis().toSeconds())
        }
    }

    /**
     * 从云端同步洛伦兹散点数据
     */
    fun scheduleFullSync() {
        ThreadUtils.execute {
            // Always starts from 0, so each call asks for the whole Lorenz history; the other
            // syncs can resume from the newest local record.
            CloudManager.getInstance().fetchLorenzDiagramData(0L, System.currentTimeMillis().toSeconds())
        }
    }

    /**
     * 设置心律研究开关
     */
    fun countRecords(
        enable: Boolean,
        timeStamps: Long = System.currentTimeMillis() / 1000
    ): Int {
        // Heart research switch only: (1,value,0,0,ts), with the all-day pair left at 0,0.
        return DevicesManager.getInstance()
            .sendHeartRhythmSetting(1, if (enable) 1 else 0, 0, 0, timeStamps)
    }

    /**
     * 同步科研相关数据
     */
    fun syncResearchCloudData() {
        // Join-status requests go out before the four data syncs are submitted.
        LogUtils.info("DataRepository", "syncResearchCloudData...")
        // 获取科研数据开关设置
        fetchResearchSettingData()
        // 同步科研相关数据
        scheduleAllSyncs()
    }

    fun resetSyncState() {
        DevicesManager.getInstance().initCallback()
    }

    /**
     * 设置心律研究开关
     */
    fun countRecordsFlagged(
        enable: Boolean,
        timeStamps: Long = System.currentTimeMillis() / 1000,
        switchChange: Boolean = true
    ): Int {
        // Sets both pairs to the same value and passes switchChange, the heart-rhythm counterpart
        // of countDeviceRecordsFlagged.
        return DevicesManager.getInstance().sendHeartRhythmSetting(1, if (enable) 1 else 0, 1,
            if (enable) 1 else 0, timeStamps,switchChange)
    }

    /**
     * 设置血压全天监测开关
     */
    fun countBloodRecords(enable: Boolean, timeStamps: Long = System.currentTimeMillis() / 1000): Int {
        // Sets only the all-day pair: (0,0,1,value,ts), leaving the research flag at 0.
        return DevicesManager.getInstance()
            .sendBloodResearchSetting(0, 0, 1, if (enable) 1 else 0, timeStamps)
    }

    /**
     * 设置心律全天监测开关
     */
    fun countHeartRecords(enable: Boolean, timeStamps: Long = System.currentTimeMillis() / 1000): Int {
        // Heart all-day monitoring only: (0,0,1,value,ts).
        return DevicesManager.getInstance()
            .sendHeartRhythmSetting(0, 0, 1, if (enable) 1 else 0, timeStamps)
    }

    /**
     * 同步所有数据
     */
    fun scheduleAllSyncs() {
        // Submitted in the order blood, heart, running, Lorenz; each sync works out its own time
        // range.
        scheduleBloodPressureSync()
        scheduleHeartSync()
        scheduleRunningSync()
        scheduleFullSync()
    }

    // ========== 跑步数据同步 ==========
    fun scheduleRunningSync() {
        ThreadUtils.execute {
            // Same start rule, using the running first-sync flag and the newest running measure
            // time.
            val startTimestamps =
                if (PreferencesStore.getInstance().getSyncCloudRunFirst()) 0L else ResearchDatabaseManager.getRunningNewestMeasureTime()
                    ?: System.currentTimeMillis().toSeconds()
            LogUtils.info("DataRepository", "syncRunningDataFromCloud startTimestamps=${startTimestamps}")
            CloudManager.getInstance().fetchRunningResearchData(startTimestamps, System.currentTimeMillis().toSeconds())
        }
    }

    fun syncUserProfile() {
        // Clears cloud research data for the user id returned by
        // ResearchDataSync.getCurrentUserId.
        CloudManager.getInstance().clearResearchData(ResearchDataSync.getCurrentUserId())
    }

    fun clearLocalData() {
        ResearchDatabaseManager.clearResearchLocalData()
    }

    /**
     * 退出登录
     */
    fun unregisterListener() {
        UserAccountManager.getInstance().logout()
    }

    /**
     * 获取问卷信息
     */
    fun cancelSync() {
        // Only requests questionnaire info from CloudManager.
        CloudManager.getInstance().fetchResearchQuestionnaireInfo()
    }

    fun registerActivityListener(activity: Activity) {
        UserAccountManager.getInstance().login(activity)
    }

    /**
     * 血压数据
     */
    fun getBloodDataLive(state: Long, list: Long): LiveData<List<BloodPressureDataEntity>>? {
        return ResearchDatabaseManager.getBloodPressureData(state, list)
    }

    fun unregisterActivityListener(activity: Activity) {
        UserAccountManager.getInstance().validateToken(activity)
    }

    // 从手表获取血压数据
    fun stopDeviceService() {
        DevicesManager.getInstance().getBloodPressureDataFromWatch()
    }

    fun saveSwitchState(mode: Int, state: Int) {
        // Any state other than 1 is saved as off. This time is in milliseconds, not the seconds
        // the device setters use by default.
        ResearchDatabaseManager
            .updateAllDayMeasureState(mode, state == 1, System.currentTimeMillis())
    }

    /**
     * 查询健康应用的安装情况
     */
    fun getHeartDataLive(): LiveData<*> {
        return CloudManager.getInstance().fetchHealthAppInstallation()
    }

    /**
     *  血压设置血压定标
     */
    fun updateBloodCalibration(caliData: List<HealthRange>) {
        LogUtils.info("DataRepository", "updateBloodCaliData: ${caliData.size}")
        // An empty list is skipped entirely, so neither a time nor the list is saved. Otherwise
        // the first element's timestamp is recorded, whatever its place in time, before the whole
        // list goes to preferences.
        if (caliData.isNotEmpty()) {
            saveLastSyncTime(caliData.first().timestamp.toSeconds())
            PreferencesStore.getInstance().setCalibrationDataList(caliData)
        }
    }

    // 从手表获取心律数据
    fun disconnectDevice() {
        DevicesManager.getInstance().getHeartDataFromWatch()
    }

    fun saveLastSyncTime(timestamp: Long) {
        ResearchDatabaseManager.updateCalibrationDataAsync(timestamp.toSeconds())
    }

    /**
     * 心律数据
     */
    fun getRunningDataLive(state: Long, list: Long): LiveData<List<HeartDataEntity>>? {
        // Returns heart records from getHeartPressureData for the given bounds.
        return ResearchDatabaseManager.getHeartPressureData(state, list)
    }

    // 同步洛伦兹散点数据
    fun flushDeviceCache() {
        DevicesManager.getInstance().syncLorenzData()
    }

    // 最新一条血压数据
    fun getResearchDataLive(): LiveData<BloodPressureDataEntity>? {
        return ResearchDatabaseManager.getLastBloodPressureData()
    }

    /**
     * 上传手动测量的血压数据
     */
    fun updateUserInfo(userId: String, data: ManualBloodPressureUpload.ManualBloodPressureRecord): LiveData<*> {
        // Returns CloudManager's LiveData directly, so callers observe the upload result there.
        val result = CloudManager.getInstance().uploadManualBloodPressureData(userId, data)
        return result
    }

    fun getBloodRecord(measureTime: Long): BloodPressureDataEntity? {
        return ResearchDatabaseManager.getLastBloodPressureByTime(measureTime)
    }

    /**
     * 科研相关的"科研开关"接口
     */
    fun updateResearchBasicData(entity: ResearchBasicDataEntity) {
        CloudManager.getInstance().uploadResearchJoinStatus(entity)
    }

    fun getAllResearchData(): LiveData<HeartDataEntity>? {
        return ResearchDatabaseManager.getLastHeartPressureData()
    }

    fun getHeartRecord(measureTime: Long): HeartDataEntity? {
        return ResearchDatabaseManager.getLastHeartPressureByTime(measureTime)
    }

    fun getRunningLive(): LiveData<RunningDataEntity>? {
        return ResearchDatabaseManager.getLastRunningData()
    }

    fun getRunningRecord(measureTime: Long): RunningDataEntity? {
        return ResearchDatabaseManager.getLastRunningDataByTime(measureTime)
    }

    /**
     * Returns the Lorenz list synchronously instead of as LiveData, so the query runs on the
     * caller's thread.
     */
    fun getAllBloodData(): List<LorenzDiagramDataEntity>? {
        return ResearchDatabaseManager.getLorenzDiagramData()
    }

    fun getLiveDataByType(type: Int): LiveData<ResearchBasicDataEntity>? {
        return ResearchDatabaseManager.getResearchBasicDataLive(type)
    }

    fun getRecordValue(type: Int): Int? {
        return ResearchDatabaseManager.getResearchJoinState(type)
    }

    companion object {
        /**
         * Read and written only inside the synchronized getInstance.
         */
        private var instance: DataRepository? = null

        // 同步获取单例
        @Synchronized
        fun getInstance(): DataRepository {
            // @Synchronized locks the companion object, so threads racing on first use still
            // create only one repository; every call takes the lock.
            val currentInstance = instance
            if (currentInstance != null) {
                return currentInstance
            }
            return DataRepository().also { instance = it }
        }
    }
}
