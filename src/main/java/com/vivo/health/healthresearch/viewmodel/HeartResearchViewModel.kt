/*
 * Drives the heart research screen by turning repository LiveData and background queries into
 * LiveData and a shared flow the UI reads. Three repository sources are each watched with
 * observeForever through a fixed observer field: chart records for a time range, the newest
 * record, and the heart research basic entity. Each getter removes the old observer before it
 * swaps the source, and onCleared removes all three. Switch queries, measurement start and stop,
 * and device release run on ThreadUtils' single thread and report back through postValue. Saving
 * join status updates the entity delivered by getHeartResearchBasicData when there is one, and
 * otherwise builds a new entity.
 */
package com.vivo.health.healthresearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import health.research.SettingsModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bean.HeartPressureData
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.JoinStatus
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.SwitchState
import com.vivo.health.healthresearch.SyncStatus
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.ChartDataBuilder
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.health.model.HeartDataEntity
import app.health.model.ResearchBasicDataEntity
import kotlin.math.abs

/**
 * ViewModel for heart-rate research main page (real-time heart rate + join switch).
 */
class HeartResearchViewModel : ViewModel() {

    private val repository = DataRepository.getInstance()

    // --- LiveData exposed to UI ---
    val measureResult = MutableLiveData<HeartPressureData?>()
    val joinStatus = MutableLiveData<Int>()
    /**
     * Derived from joinStatus through AppUtil.distinctLiveData; isJoined reads this rather than
     * joinStatus.
     */
    val heartStatus: LiveData<Int> = AppUtil.distinctLiveData(joinStatus)
    val basicData = MutableLiveData<Int>()
    val startMeasureResult = MutableLiveData<Int>()
    val dataList = MutableLiveData<ChartDataBuilder?>()
    val switchResult = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Created with no replay or buffer, so a value that syncJoinStatus emits while nothing is
     * collecting is dropped.
     */
    val measureFlow = MutableSharedFlow<Boolean>()

    /**
     * The three sources are kept so the same observer can be detached from the old source when a
     * getter replaces it; observeForever has no lifecycle owner to do this.
     */
    private var measureSource: LiveData<List<HeartDataEntity>>? = null
    private var heartDataSource: LiveData<HeartDataEntity>? = null
    private var joinStatusSource: LiveData<ResearchBasicDataEntity>? = null
    /**
     * Holds only the latest chart-building job; getHeartData(start, end) cancels it so a slow
     * build for an old range does not post after the new range is requested.
     */
    private var observeJob: Job? = null

    /**
     * Time in ms of the newest loadLatestMeasure request; IO coroutines read it to drop older
     * results, hence volatile.
     */
    @Volatile
    private var lastMeasureTime: Long = 0

    private val dataObserver: Observer<List<HeartDataEntity>?> = Observer { data ->
        onHeartDataChanged(data)
    }

    private val measureObserver: Observer<HeartDataEntity?> = Observer { measure ->
        onMeasureChanged(measure)
    }

    private val basicObserver: Observer<ResearchBasicDataEntity?> = Observer { entity ->
        onJoinStatusChanged(entity)
    }

    private fun onHeartDataChanged(data: List<HeartDataEntity>?) {
        if (data != null) {
            LogUtils.debug("HeartResearchViewModel", "heartDataObserve received data size=${data.size}")
            // ChartDataBuilder is built off the main thread, so postValue is needed here.
            observeJob = viewModelScope.launch(Dispatchers.IO) {
                dataList.postValue(ChartDataBuilder(data))
            }
        } else {
            // A null list clears the chart by posting null rather than an empty builder.
            dataList.postValue(null)
        }
    }

    private fun onMeasureChanged(measure: HeartDataEntity?) {
        if (measure != null) {
            val now = System.currentTimeMillis()
            LogUtils.info(
                "HeartResearchViewModel",
                "thisTime:$now last measureTime: ${measure.measureTime}"
            )
            // measureTime is in seconds, so now is divided by 1000; a record stamped 105 against
            // now = 100500 ms (100 s) lies in the future and triggers a fresh query instead of
            // being shown.
            if (measure.measureTime > now / 1000) {
                loadLatestMeasure(now)
            } else {
                measureResult.postValue(HeartPressureData(measure))
            }
        } else {
            measureResult.postValue(null)
        }
    }

    private fun onJoinStatusChanged(entity: ResearchBasicDataEntity?) {
        if (entity != null) {
            joinStatus.postValue(entity.isJoin)
            basicData.postValue(entity.monitorStatus)
        } else {
            // Without an entity the join status falls back to 0 and basicData keeps its previous
            // value.
            joinStatus.postValue(0)
        }
        LogUtils.debug(
            "HeartResearchViewModel",
            "heartResearchBasicDataObserve viewmodel:${this.hashCode()}, entityHash:${joinStatusSource?.hashCode()} received join status=$entity"
        )
    }

    /** Heart setting LiveData from the repository. */
    fun loadHeartState(): LiveData<List<SettingsModel.SettingItem>> = repository.getSettingLiveData(MeasureType.HEART.ordinal)

    fun getHeartData() {
        LogUtils.info("HeartResearchViewModel", "getHeartData")
        getHeartResearchBasicData()
    }

    /** Observe heart data in the given time range. */
    fun getHeartData(start: Long, end: Long) {
        measureSource?.removeObserver(dataObserver)
        observeJob?.cancel()
        measureSource = repository.getRunningDataLive(start, end)
        measureSource?.observeForever(dataObserver)
    }

    fun getLatestData() {
        heartDataSource?.removeObserver(measureObserver)
        heartDataSource = repository.getAllResearchData()
        heartDataSource?.observeForever(measureObserver)
    }

    /** Toggle all-day monitoring on a background thread and post the result. */
    fun requestAllDaySwitch(enabled: Boolean) {
        // Posts a key naming the requested direction, paired with true when the repository count
        // comes back 0; both switch methods share switchResult, so the UI tells results apart by
        // the key.
        ThreadUtils.executeOnSingleThread {
            if (enabled) {
                val result = repository.countHeartRecords(true)
                switchResult.postValue(Pair("all_day_switch_on", result == 0))
            } else {
                val result = repository.countHeartRecords(false)
                switchResult.postValue(Pair("all_day_switch_off", result == 0))
            }
        }
    }

    /** Toggle the research switch on a background thread and post the result. */
    fun requestResearchSwitch(enabled: Boolean) {
        ThreadUtils.executeOnSingleThread {
            if (enabled) {
                // Same pattern as requestAllDaySwitch, using countRecordsFlagged and the
                // research_switch keys.
                val result = repository.countRecordsFlagged(true)
                switchResult.postValue(Pair("research_switch_on", result == 0))
            } else {
                val result = repository.countRecordsFlagged(false)
                switchResult.postValue(Pair("research_switch_off", result == 0))
            }
        }
    }

    fun syncJoinStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val value = repository.getRecordValue(MeasureType.HEART.ordinal)
            // True only when the stored value is exactly 1; null or any other number emits false.
            measureFlow.emit(value != null && value == 1)
        }
    }

    fun isJoined(): Boolean {
        val value = heartStatus.value
        // False while heartStatus holds no value yet, as well as for any status other than JOINED.
        return value != null && value == JoinStatus.JOINED.ordinal
    }

    /**
     * Persist the join status for heart research.
     */
    fun saveJoinStatusBasicData(status1: Int) {
        // Non-null only once getHeartResearchBasicData has attached its source and that source
        // holds a value; otherwise the code after this block creates a fresh entity.
        val dataEntity = joinStatusSource?.value
        LogUtils.info(
            "HeartResearchViewModel",
            "saveJoinStatusBasicData isJoinStatus:$status1, dataEntity:$dataEntity"
        )
        if (dataEntity != null) {
            // A status equal to SyncStatus.NOT's ordinal closes monitoring and any other value
            // opens it; both paths mark the monitor change unsynced and stamp it with the current
            // time.
            if (status1 == SyncStatus.NOT.ordinal) {
                dataEntity.monitorStatus = SwitchState.CLOSED.ordinal
                dataEntity.monitorStatusIsSync = SyncStatus.NOT.ordinal
                dataEntity.monitorStatusModifyTime = System.currentTimeMillis()
            } else {
                dataEntity.monitorStatus = SwitchState.OPENED.ordinal
                dataEntity.monitorStatusIsSync = SyncStatus.NOT.ordinal
                dataEntity.monitorStatusModifyTime = System.currentTimeMillis()
            }
            dataEntity.deviceId = "00:00:00:00:00:00"
            dataEntity.isJoin = status1
            dataEntity.isJoinSync = SyncStatus.NOT.ordinal
            dataEntity.isJoinModifyTime = System.currentTimeMillis()
            // The existing entity is changed in place and saved; the return keeps the new-entity
            // path from running as well.
            repository.saveResearchBasicData(dataEntity)
            return
        }

        // The sixth argument is 1 only when status1 is 1, so status1 = 2 gives 0; both sync flags
        // start at NOT.
        val entity = ResearchBasicDataEntity(
            "00:00:00:00:00:00",
            MeasureType.HEART.ordinal,
            status1,
            SyncStatus.NOT.ordinal,
            System.currentTimeMillis(),
            if (status1 != 1) 0 else 1,
            SyncStatus.NOT.ordinal,
            System.currentTimeMillis(),
            0L,
            0L
        )
        repository.saveResearchBasicData(entity)
    }

    fun saveAllTestBasicData(state: Int) {
        LogUtils.info("HeartResearchViewModel", "saveAllTestBasicData state:$state")
        repository.saveSwitchState(MeasureType.HEART.ordinal, state)
    }

    fun startRhythmSingleMeasure(subType: Int) {
        ThreadUtils.executeOnSingleThread {
            LogUtils.info("DevicesManager", "View module startHeartRhythmSingleMeasure....")
            // Whatever the repository returns is posted unchanged to startMeasureResult.
            val deviceId = DataRepository.getInstance().getDeviceCountByIndex(subType)
            startMeasureResult.postValue(deviceId)
        }
    }

    fun stopAllRhythmMeasure() {
        ThreadUtils.executeOnSingleThread {
            DataRepository.getInstance().flushDeviceCache()
        }
    }

    /** Proxy to repository release. */
    fun releaseDeviceData() {
        ThreadUtils.executeOnSingleThread {
            DataRepository.getInstance().disconnectDevice()
        }
    }

    fun getHeartResearchBasicData() {
        joinStatusSource?.removeObserver(basicObserver)
        joinStatusSource = repository.getLiveDataByType(MeasureType.HEART.ordinal)
        joinStatusSource?.observeForever(basicObserver)
        LogUtils.info("HeartResearchViewModel", "getHeartResearchBasicData")
    }

    fun getLatestMeasure() {
        val now = System.currentTimeMillis()
        // Allows one query per second: with lastMeasureTime 5000, a call at 5800 is ignored and
        // one at 6001 runs.
        if (abs(now - lastMeasureTime) > 1000) {
            loadLatestMeasure(now)
        }
    }

    private fun loadLatestMeasure(currentTime: Long) {
        // Set before launching so a later call overwrites it, and each coroutine checks it before
        // and after the query. Example: calls at 10000 and 12000 both launch; the first finds
        // 12000 != 10000 and posts nothing, so only the newest query reaches measureResult.
        lastMeasureTime = currentTime
        viewModelScope.launch(Dispatchers.IO) {
            // Skip requests superseded by a newer one.
            if (currentTime == lastMeasureTime) {
                // The repository takes seconds, so the ms time is divided by 1000.
                val data = repository.getHeartRecord(currentTime / 1000)
                if (currentTime == lastMeasureTime) {
                    measureResult.postValue(if (data != null) HeartPressureData(data) else null)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogUtils.info(
            "HeartResearchViewModel",
            "onCleared.... heartResearchBataEntity:${hashCode()} hash:${joinStatusSource?.hashCode()}"
        )
        // Observers added with observeForever are not removed automatically, so each must be
        // detached here or the repository LiveData keeps a reference to this ViewModel.
        measureSource?.removeObserver(dataObserver)
        joinStatusSource?.removeObserver(basicObserver)
        heartDataSource?.removeObserver(measureObserver)
    }
}
