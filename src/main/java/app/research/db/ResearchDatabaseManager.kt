/*
 * Keeps one Room database per signed-in user and wraps its DAOs so callers can read and store
 * blood pressure, heart, Lorenz, running, user and per-study basic data. initDatabase must run
 * first. It reopens the database only when ResearchDataSync reports a different user id, and until
 * it succeeds every call below returns null (0 for the running count) or does nothing. Writers in
 * the *Async methods pass their work to ThreadUtils.execute, and the other methods run on the
 * caller's thread. Join, monitor and calibration changes go through the research basic data table
 * and are then forwarded to DataRepository or CloudManager.
 */
package app.research.db

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.cloud.CloudManager
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.health.model.ResearchBasicDataEntity
import app.health.model.UserEntity
import app.running.RunningDataEntity
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.SwitchState
import com.vivo.health.healthresearch.SyncStatus
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.room.ResearchDatabase
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ResearchDataUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import com.vivo.health.healthresearch.utils.toSeconds
import java.io.File

object ResearchDatabaseManager {

    /**
     * Stays null until initDatabase has run with a non-empty user id. Every member reaches the
     * DAOs through safe calls, so a missing database never throws here.
     */
    private var database: ResearchDatabase? = null
    /**
     * Holds the user id the open database belongs to. Its starting value of "" never matches a
     * real id, because initDatabase rejects empty ids before comparing.
     */
    private var currentUserId: String = ""

    /**
     * Readers like this one return the DAO result directly. A null result can mean either that the
     * database is not open or that the DAO returned null.
     */
    fun getNotSyncBloodPressureData(): List<BloodPressureDataEntity>? {
        LogUtils.info("DatabaseManager", "getNotSyncBloodPressureData...")
        return database?.accountDao?.getUnsynced()
    }

    fun getNotSyncHeartData(): List<HeartDataEntity>? {
        LogUtils.info("DatabaseManager", "getNotSyncHeartData...")
        return database?.deviceDao?.getAll()
    }

    fun getNotSyncLorenzDiagramData(): List<LorenzDiagramDataEntity>? {
        LogUtils.info("DatabaseManager", "getNotSyncLorenzDiagramData...")
        return database?.responseCodeDao?.getUnsyncedRecords()
    }

    fun getNotSyncRunningData(): List<RunningDataEntity>? {
        LogUtils.info("DatabaseManager", "getNotSyncRunningData...")
        return database?.fileDao?.getAll()
    }

    /**
     * Returns LiveData from Room, so the query runs when the data is observed. It stays bound to
     * the database instance that existed when this method was called, even after a later reinit.
     */
    fun getResearchBasicDataLive(researchType: Int): LiveData<ResearchBasicDataEntity>? {
        return database?.commonDao?.getLiveById(researchType)
    }

    fun getResearchBasicData(researchType: Int): ResearchBasicDataEntity? {
        LogUtils.info("DatabaseManager", "getResearchBasicDataNormal")
        return database?.commonDao?.getById(researchType)
    }

    fun getResearchJoinState(researchType: Int): Int? {
        LogUtils.info("DatabaseManager", "getResearchJoinState")
        return database?.commonDao?.getCountFor(researchType)
    }

    fun getRunningData(oldTime: Int, newTime: Int): LiveData<List<RunningDataEntity>>? {
        LogUtils.info("DatabaseManager", "getRunningData")
        return database?.fileDao?.observeRange(oldTime, newTime)
    }

    fun getRunningDataByDeviceIdAndMeasureTime(oldTime: Long): RunningDataEntity? {
        LogUtils.info("DatabaseManager", "getRunningDataByDeviceIdAndMeasureTime")
        // The key given to getById is oldTime.toSeconds(), not oldTime itself.
        return database?.fileDao?.getById(oldTime.toSeconds())
    }

    /**
     * Unlike the other readers, this falls back to 0 instead of null, so callers cannot tell a
     * closed database from an empty table.
     */
    fun getRunningDataCount(): Int {
        LogUtils.info("DatabaseManager", "getRunningData")
        return database?.fileDao?.size() ?: 0
    }

    fun getRunningNewestMeasureTime(): Long? {
        LogUtils.info("DatabaseManager", "getRunningNewestMeasureTime...")
        return database?.fileDao?.count2()
    }

    fun getUserData(openId: String): LiveData<UserEntity>? {
        LogUtils.info("DatabaseManager", "getUserData")
        return database?.syncDao?.observeUser(openId)
    }

    /**
     * Stored height and weight win over the incoming ones. For example, if incoming height is 180
     * and stored height is 175, then 175 is written. The log line above shows the incoming values,
     * not the saved ones.
     */
    fun insertUserDataAsync(userEntity: UserEntity) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "insertUserData....height:${userEntity.height}, weight:${userEntity.weight}")
            val userData = database?.syncDao?.getUser(userEntity.openId)
            // When no row exists for this openId, the entity is inserted exactly as given.
            userData?.let {
                //保留数据库中已有的身高、体重
                userEntity.height = userData.height
                userEntity.weight = userData.weight
            }
            database?.syncDao?.insert(userEntity)
        }
    }


    /**
     * The steps run in order: validate the id, skip if the user is unchanged, close the old
     * instance, create the folder, then build. Room's build() does not open the file, so the first
     * DAO call does.
     */
    fun initDatabase(context: Context) {
        // An empty id leaves both the old database and currentUserId untouched.
        if (TextUtils.isEmpty(ResearchDataSync.getCurrentUserId())) {
            LogUtils.error("DatabaseManager", "userId is empty!!")
            return
        }

        if (currentUserId == ResearchDataSync.getCurrentUserId()) {
            //currentUserId相同，说明不需要重新init；反之，说明userId切换，需要重新加载对应userId的元数据
            LogUtils.info("DatabaseManager", "userId is same, do not reinit!")
            return
        }

        // Recorded before the build, so a second call with the same id returns early from here on.
        currentUserId = ResearchDataSync.getCurrentUserId()

        // The previous instance is closed before a new one is built on the same path, so only one
        // handle is open at a time. A sync started by the new user id may still be opening the
        // previous one, and Room deadlocks when it closes a database during its open: asking for
        // it here first waits for that open to end.
        database?.openHelper?.writableDatabase
        database?.close()
        // getDataBasePath does not create the folder, and SQLite cannot create the file in a
        // missing one (a user signing in for the first time).
        File(ResearchDataUtils.getDataBasePath(context)).mkdirs()
        // The path from getDataBasePath is joined to the file name with no separator added, so
        // that path must already end with one.
        val databaseFileDir: String =
            ResearchDataUtils.getDataBasePath(context) + "health_research.db"
        LogUtils.info("DatabaseManager", "openDataBase databaseFileDir=$databaseFileDir")
        database = Room.databaseBuilder(
            context,
            ResearchDatabase::class.java,
            databaseFileDir
        ).build()
    }

    /**
     * Saves a single entity, with no measureTime check, unlike the list variant below.
     */
    fun saveBloodPressureDataAsync(entity: BloodPressureDataEntity) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "saveBloodPressureData")
            database?.accountDao?.insertArray(entity)
        }
    }

    /**
     * The empty check runs before filtering. A list whose times are all 0 or negative therefore
     * reaches insertList as an empty list.
     */
    fun saveBloodPressureListData(entityList: List<BloodPressureDataEntity>) {
        LogUtils.info("DatabaseManager", "saveBloodPressureListData")
        if (entityList.isEmpty()) {
            return
        }

        // Only entries with a positive measureTime are stored. For example, times [0, 5, -1] store
        // just the entry with time 5.
        database?.accountDao?.insertList(entityList.filter { it.measureTime > 0 })
    }

    fun saveHeartData(entity: HeartDataEntity) {
        LogUtils.info("DatabaseManager", "saveHeartData...")
        database?.deviceDao?.updateArray(entity)
    }

    /**
     * Follows the same empty-then-filter order as saveBloodPressureListData.
     */
    fun saveHeartListData(entityList: List<HeartDataEntity>) {
        LogUtils.info("DatabaseManager", "saveHeartListData...")
        if (entityList.isEmpty()) {
            return
        }
        database?.deviceDao?.insertList(entityList.filter { it.measureTime > 0 })
    }

    /**
     * Orders entries by ascending measureTime. sortedWith is stable, so entries with equal times
     * keep their input order.
     */
    class LorenzTimeComparator : Comparator<LorenzDiagramDataEntity> {
        override fun compare(o1: LorenzDiagramDataEntity, o2: LorenzDiagramDataEntity): Int {
            return compareValues(o1.measureTime, o2.measureTime)
        }
    }

    // Lorenz rows are keyed by an autoincrement id, so only the newest-time filter below keeps a
    // record from being stored twice; saves from two threads at once (two fetches' answers, as a
    // sign-in's user id and token each start one) must take turns for it to see the other's rows.
    @Synchronized
    fun saveLorenzDataList(dataList: List<LorenzDiagramDataEntity>) {
        // Caps the Lorenz table at 2000 rows and may ask DevicesManager to sync once the table
        // holds 1000 or more. The lock is this object itself, and no other method here takes it.
        LogUtils.info("DatabaseManager", "saveLorenzDataList， dataList size:${dataList.size}")
        if (dataList.isEmpty()) {
            LogUtils.info("DatabaseManager", "dataList.isEmpty...")
            return
        }
        //先获取之前已测量的最大时间
        //后插入时，取出该时间的后面的数据，插入至数据库
        if (dataList.size >= 2000) {
            // A batch of 2000 or more replaces the whole table and skips the newest-time filter.
            // Triggering the sync does not depend on how many rows end up stored.
            database?.responseCodeDao?.deleteAll()
            // Keeps the 2000 entries with the largest measureTime. For example, an input of 2500
            // drops its 500 oldest entries.
            val sortList = dataList.sortedWith(LorenzTimeComparator()).takeLast(2000)
            database?.responseCodeDao?.insertAll(sortList)
            //若Lorenz图数据达到了1000条，则上传至云端
            DevicesManager.getInstance().syncPendingBusinessData()
        } else {
            // An empty table gives 0, so every entry with a positive time passes the filter below.
            val lastTime = getLorenzDiagramNewestMeasureTime() ?: 0L
            LogUtils.info("DatabaseManager", "lorenz lasted data time:${lastTime}")
            // Entries at or before the newest stored time are dropped, including any with exactly
            // that time.
            val filterData = dataList.filter { it.measureTime > lastTime }
            if (filterData.isEmpty()) {
                LogUtils.info("DatabaseManager", "lorenz filterData is empty")
                return
            }

            // This is null only when the database is null, and in that case nothing is stored.
            val allLorenzData = getLorenzDiagramData()
            LogUtils.info("DatabaseManager", "allLorenzData:${allLorenzData?.size}")
            if (allLorenzData != null) {
                //最新数据的长度
                val dataSize = allLorenzData.size + filterData.size
                LogUtils.info("DatabaseManager", "dataSize:${dataSize}")
                // Example: 800 stored rows plus 150 new ones gives 950, so the rows are inserted
                // with no sync. 900 plus 150 gives 1050, so they are inserted and a sync follows.
                // 1500 plus 600 gives 2100, so the table is cleared and the list of stored rows
                // followed by the new ones loses its first 100 entries.
                if (dataSize < 2000) {
                    database?.responseCodeDao?.insertAll(filterData)
                    //若Lorenz图数据达到了1000条，则上传至云端
                    if (dataSize >= 1000) {
                        DevicesManager.getInstance().syncPendingBusinessData()
                    }
                } else {
                    //算上这次的数据，数据总和达到最大插入长度，则
                    //1、先清空数据库，
                    database?.responseCodeDao?.deleteAll()
                    //2、再将最新的数据插入数据库
                    val takeLastList = (allLorenzData + filterData).takeLast(2000)
                    LogUtils.info("DatabaseManager", "takeLast size:${takeLastList.size}")
                    database?.responseCodeDao?.insertAll(takeLastList)
                    DevicesManager.getInstance().syncPendingBusinessData()
                }
            }
        }
    }

    /**
     * isSync defaults to true, so this async path also forwards the entity to DataRepository
     * unless the caller passes false.
     */
    fun saveResearchBasicDataAsync(entity: ResearchBasicDataEntity, isSync: Boolean = true) {
        ThreadUtils.execute {
            saveResearchBasicData(entity, isSync)
        }
    }

    /**
     * The entity is modified in place before it is stored. The caller's object therefore ends up
     * carrying the calibration time from preferences.
     */
    fun saveResearchBasicData(entity: ResearchBasicDataEntity, isSync: Boolean) {
        LogUtils.info("DatabaseManager", "saveResearchBasicData entity:$entity")
        //最新的血压校准时间
        val newestCalibrationTime = PreferencesStore.getInstance().getBloodCalibrationTime()
        // A stored preference time of 0 or less keeps whatever calibrationTime the entity already
        // has.
        if (newestCalibrationTime > 0) {
            entity.calibrationTime = newestCalibrationTime
        }
        // The insert happens before the DataRepository call, so the forwarded entity is the one
        // just stored.
        database?.commonDao?.insertRecords(entity)

        if (isSync) {
            DataRepository.getInstance().updateResearchBasicData(entity)
        }
    }

    fun saveRunningData(entity: RunningDataEntity) {
        LogUtils.info("DatabaseManager", "saveRunningData...")
        database?.fileDao?.insert(entity)
    }

    fun saveRunningDataList(runEntityList: List<RunningDataEntity>) {
        LogUtils.info("DatabaseManager", "saveRunningDataList...")
        database?.fileDao?.insertAll(runEntityList)
    }

    /**
     * The whole read-modify-write runs in the executed block. Both branches mark monitor status
     * with an IsSync value of 0 and upload it through CloudManager.
     */
    fun updateAllDayMeasureState(researchType: Int, isOpen: Boolean, updateDate: Long) {
        LogUtils.info("DatabaseManager", "updateAllDayMeasureState")
        ThreadUtils.execute {
            val researchBasicData = database?.commonDao?.getById(researchType)
            // With no row for this type, a new one is built. Its third argument is always 1, and
            // its sixth argument is 1 or 0 from isOpen.
            if (researchBasicData == null) {
                //没有基础数据
                val basicData = ResearchBasicDataEntity(
                    "00:00:00:00:00:00",
                    researchType,
                    1,
                    0,
                    updateDate,
                    if (isOpen) 1 else 0,
                    0,
                    updateDate
                )
                database?.commonDao?.insertRecords(basicData)
                CloudManager.getInstance().uploadMonitorStatus(basicData)
            } else {
                // Only the three monitor fields change here. Join state and deviceId are kept.
                researchBasicData.monitorStatus = if (isOpen) 1 else 0
                researchBasicData.monitorStatusIsSync = 0
                researchBasicData.monitorStatusModifyTime = updateDate
                database?.commonDao?.updateRecords(researchBasicData)
                CloudManager.getInstance().uploadMonitorStatus(researchBasicData)
            }
        }
    }

    fun updateBloodPressureCloudSyncAsync(datas: List<BloodPressureDataEntity>) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "updateBloodPressureCloudSync")
            database?.accountDao?.updateList(datas)
        }
    }

    /**
     * Only an existing row for MeasureType.BLOOD is touched. With no such row, the time is not
     * stored here at all.
     */
    fun updateCalibrationDataAsync(time: Long) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "updateCalibrationData $time")
            //更新血压校准时间
            val researchBasicData = database?.commonDao?.getById(MeasureType.BLOOD.ordinal)
            LogUtils.info("DatabaseManager", "updateCalibrationData researchBasicData$researchBasicData")
            // An unchanged time skips the write, so repeating the same time does nothing.
            if (researchBasicData != null && researchBasicData.calibrationTime != time) {
                LogUtils.info("DatabaseManager", "update calibration time!")
                researchBasicData.calibrationTime = time
                database?.commonDao?.updateRecords(researchBasicData)
            }
        }
    }

    fun updateHealthDataCloudSyncAsync(healthDatas: List<HeartDataEntity>) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "updateHealthDataCloudSync")
            database?.deviceDao?.updateList(healthDatas)
        }
    }

    /**
     * Same update as updateResearchBasicDataSync, but deferred to ThreadUtils.execute. Neither
     * variant forwards to DataRepository.
     */
    fun updateResearchBasicDataAsync(entity: ResearchBasicDataEntity) {
        LogUtils.info("DatabaseManager", "updateResearchBasicData entity:$entity")
        ThreadUtils.execute {
            database?.commonDao?.updateRecords(entity)
        }
    }

    fun updateResearchBasicDataSync(entity: ResearchBasicDataEntity) {
        LogUtils.info("DatabaseManager", "updateResearchBasicDataSync entity:$entity")
        database?.commonDao?.updateRecords(entity)
    }

    /**
     * Runs on the caller's thread and needs an open database. Empties the blood, heart, Lorenz and
     * running tables, then leaves each study; each type is left at most once, because an unchanged
     * state returns early.
     */
    fun clearResearchLocalData() {
        LogUtils.info("DatabaseManager", "clearResearchLocalData")
        database?.accountDao?.deleteAll()
        database?.deviceDao?.deleteAll()
        database?.responseCodeDao?.deleteAll()
        database?.fileDao?.deleteAll()
        updateResearchJoinState(MeasureType.BLOOD.ordinal, false, System.currentTimeMillis())
        updateResearchJoinState(MeasureType.HEART.ordinal, false, System.currentTimeMillis())
        updateResearchJoinState(MeasureType.RUNNING.ordinal, false, System.currentTimeMillis())
    }

    /**
     * Runs on the caller's thread. A real change sets join and monitor state to the same flag,
     * marks both unsynced (0), and stamps both with updateDate.
     */
    fun updateResearchJoinState(researchType: Int, isJoin: Boolean, updateDate: Long) {
        LogUtils.info("DatabaseManager", "updateResearchJoinState, researchType:$researchType, isJoin:$isJoin")
        val basicData = database?.commonDao?.getById(researchType)
        // A missing row is created with the third and sixth arguments set from isJoin. Creating it
        // counts as a change even when isJoin is false.
        if (basicData == null) {
            //没有基础数据
            val entity = ResearchBasicDataEntity(
                "00:00:00:00:00:00",
                researchType,
                if (isJoin) 1 else 0,
                0,
                updateDate,
                if (isJoin) 1 else 0,
                0,
                updateDate
            )
            database?.commonDao?.insertRecords(entity)
            DataRepository.getInstance().updateResearchBasicData(entity)
        } else {
            // Only a stored value of 1 counts as joined, so any other stored value is treated as
            // not joined.
            val isJoinState = basicData.isJoin == 1
            if (isJoinState == isJoin) {
                LogUtils.error("DatabaseManager", "already join research!")
                return
            }
            // Example: stored isJoin 1 with isJoin false gives isJoin 0 and monitorStatus 0, both
            // with sync flags 0.
            basicData.isJoin = if (isJoin) 1 else 0
            basicData.isJoinSync = 0
            basicData.isJoinModifyTime = updateDate
            basicData.monitorStatus = if (isJoin) 1 else 0
            basicData.monitorStatusIsSync = 0
            basicData.monitorStatusModifyTime = updateDate
            database?.commonDao?.updateRecords(basicData)
            DataRepository.getInstance().updateResearchBasicData(basicData)
        }
    }

    fun getResearchBasicDataList(): List<ResearchBasicDataEntity>? {
        return database?.commonDao?.getAll()
    }

    /**
     * Toggles the stored join state of this type through resetResearchEntity. If there is no row
     * for the type, nothing happens.
     */
    fun updateResearchStateAsync(researchType: Int) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "updateResearchState by researchType:$researchType")
            val basicData = database?.commonDao?.getById(researchType)
            basicData?.let {
                resetResearchEntity(basicData)
            }
        }
    }

    // 血压数值数据
    fun getBloodPressureData(startTime: Long, endTime: Long): LiveData<List<BloodPressureDataEntity>>? {
        LogUtils.info("DatabaseManager", "getBloodPressureData")
        return database?.accountDao?.getBetweenLive(startTime, endTime)
    }

    /**
     * The entity is changed in place, then saved asynchronously with isSync left at its default of
     * true. The save also applies the stored calibration time and forwards the entity to
     * DataRepository.
     */
    fun resetResearchEntity(entity: ResearchBasicDataEntity) {
        // 切换加入状态：1 -> 0，其余 -> 1
        val isJoin = if (entity.isJoin == 1) 0 else 1

        // Only leaving BLOOD or HEART closes monitoring. Joining never reopens it, and leaving any
        // other type leaves the monitor fields unchanged.
        if ((entity.researchType == MeasureType.BLOOD.ordinal || entity.researchType == MeasureType.HEART.ordinal)
            && isJoin == 0
        ) {
            entity.monitorStatus = SwitchState.CLOSED.ordinal
            entity.monitorStatusIsSync = SyncStatus.NOT.ordinal
            entity.monitorStatusModifyTime = System.currentTimeMillis()
        }

        // The device id is overwritten on every toggle, in both directions.
        entity.deviceId = "00:00:00:00:00:00"
        entity.isJoin = isJoin
        entity.isJoinSync = SyncStatus.NOT.ordinal
        // This timestamp comes from a separate currentTimeMillis call, so it can differ slightly
        // from monitorStatusModifyTime set above.
        entity.isJoinModifyTime = System.currentTimeMillis()

        saveResearchBasicDataAsync(entity)
    }

    fun getBloodPressureNewestMeasureTime(): Long? {
        LogUtils.info("DatabaseManager", "getBloodPressureNewestMeasureTime...")
        return database?.accountDao?.getLatestTime()
    }

    fun getHeartNewestMeasureTime(): Long? {
        LogUtils.info("DatabaseManager", "getHeartNewestMeasureTime...")
        return database?.deviceDao?.getLatestTime()
    }

    fun updateRunningDataCloudSyncAsync(runningDatas: List<RunningDataEntity>) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "updateRunningDataCloudSync")
            database?.fileDao?.updateAll(runningDatas)
        }
    }

    // 心率数值数据
    fun getHeartPressureData(startTime: Long, endTime: Long): LiveData<List<HeartDataEntity>>? {
        LogUtils.info("DatabaseManager", "getHeartPressureData")
        return database?.deviceDao?.getBetweenLive(startTime, endTime)
    }



    fun getLastBloodPressureData(): LiveData<BloodPressureDataEntity>? {
        LogUtils.info("DatabaseManager", "getLastBloodPressureData")
        return database?.accountDao?.getLatestLive()
    }

    /**
     * Changes only the login state for this openId. Every other user field is left as stored.
     */
    fun updateUserDataAsync(isLogin: Boolean, openId: String) {
        ThreadUtils.execute {
            LogUtils.info("DatabaseManager", "updateUserData ")
            database?.syncDao?.updateLoginState(isLogin, openId)
        }
    }

    /**
     * The returned row depends on getLatestBefore in accountDao. A null result also covers a
     * database that is not open.
     */
    fun getLastBloodPressureByTime(measureTime: Long): BloodPressureDataEntity? {
        LogUtils.info("DatabaseManager", "getLastBloodPressureData normal")
        return database?.accountDao?.getLatestBefore(measureTime)
    }

    //获取最后一条心率数据
    fun getLastHeartPressureData(): LiveData<HeartDataEntity>? {
        LogUtils.info("DatabaseManager", "getLastHeartPressureData")
        return database?.deviceDao?.getLatestLive()
    }

    /**
     * An empty openId is only logged. Otherwise a missing user is inserted, and an existing user
     * is updated only when height, weight, sex, birthday, nickname or picture differ.
     */
    fun updateUserInfoAsync(userEntity: UserEntity) {
        ThreadUtils.execute {
            if (!TextUtils.isEmpty(userEntity.openId)) {
                LogUtils.info("DatabaseManager", "updateUserInfo...userEntity = $userEntity")
                val userData = database?.syncDao?.getUser(userEntity.openId)
                // A change in userNumber alone does not trigger an update. When an update does
                // happen and the incoming userNumber is empty, the stored one is copied in first.
                if (userData == null) {
                    database?.syncDao?.insert(userEntity)
                } else if (userEntity.openId == userData.openId
                    && (userEntity.height != userData.height
                            || userEntity.weight != userData.weight
                            || userEntity.sex != userData.sex
                            || userEntity.birthday != userData.birthday
                            || userEntity.userNickName != userData.userNickName
                            || userEntity.userPic != userData.userPic)
                ) {
                    //更新
                    if (userEntity.userNumber.isEmpty()) {
                        //如果用户号传入为空，则保持之间用户号不变
                        userEntity.userNumber = userData.userNumber
                    }
                    // Update writes the whole entity, so the other incoming fields replace the
                    // stored ones.
                    database?.syncDao?.update(userEntity)
                } else {
                    //无变化
                    LogUtils.debug(
                        "DatabaseManager",
                        "updateUserInfo...:userData openId = ${userData.openId} userEntity openId = ${userEntity.openId}"
                    )
                }
            } else {
                // Reached only when openId is empty. The log therefore shows an empty value.
                LogUtils.info("DatabaseManager", "userId:${userEntity.openId}")
            }
        }
    }

    fun getLastHeartPressureByTime(measureTime: Long): HeartDataEntity? {
        LogUtils.info("DatabaseManager", "getLastHeartPressureData normal")
        return database?.deviceDao?.getLatestBefore(measureTime)
    }

    //获取最后一条跑步数据
    fun getLastRunningData(): LiveData<RunningDataEntity>? {
        LogUtils.info("DatabaseManager", "getLastRunningData")
        return database?.fileDao?.observeAll()
    }

    /**
     * The measureTime argument is used as the key given to getByRowId.
     */
    fun getLastRunningDataByTime(measureTime: Long): RunningDataEntity? {
        LogUtils.info("DatabaseManager", "getLastRunningData normal")
        return database?.fileDao?.getByRowId(measureTime)
    }

    fun getLorenzDiagramData(): List<LorenzDiagramDataEntity>? {
        LogUtils.info("DatabaseManager", "getLorenzDiagramData...")
        return database?.responseCodeDao?.getAll()
    }

    /**
     * saveLorenzDataList uses this as its lower bound. A null result there is treated as 0.
     */
    fun getLorenzDiagramNewestMeasureTime(): Long? {
        LogUtils.info("DatabaseManager", "getLorenzDiagramNewestMeasureTime...")
        return database?.responseCodeDao?.getLatestMeasureTime()
    }
}
