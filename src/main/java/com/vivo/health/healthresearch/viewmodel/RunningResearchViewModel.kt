/*
 * Keeps the running research screen's state by copying repository LiveData into its own LiveData
 * fields through observers attached with observeForever, and runs one-off loads in coroutines or
 * on the single-thread executor. loadRunningBasicData, observeMeasure and loadRecords each detach
 * their observer from the previous source before attaching to the new one, and onCleared detaches
 * all three. The latest-measure observer and loadDataAt share lastRefreshTime, so only the newest
 * time-stamped load publishes to measureResult. saveJoinStatus updates the record cached by
 * runningEntityData, so loadRunningBasicData must have delivered a value first, or a new record is
 * created.
 */
package com.vivo.health.healthresearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bean.RunningEnergyData
import app.health.model.ResearchBasicDataEntity
import app.running.RunningDataEntity
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.JoinStatus
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.SwitchState
import com.vivo.health.healthresearch.SyncStatus
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RunningResearchViewModel : ViewModel() {

    private val researchRepository = DataRepository.getInstance()

    val measureResult = MutableLiveData<RunningEnergyData?>()
    val joinStatus = MutableLiveData<Int>()
    val joinStateData: LiveData<Int> = AppUtil.distinctLiveData(joinStatus)
    val listData = MutableLiveData<List<RunningEnergyData>>()
    val switchState = MutableLiveData<Pair<String, Boolean>>()
    /**
     * A MutableSharedFlow built with no arguments has no replay, so a pair emitted by
     * collectRunningTime while nothing is collecting is dropped.
     */
    val runningFlow = MutableSharedFlow<Pair<Boolean, RunningDataEntity?>>()

    private var historyData: LiveData<List<RunningDataEntity>>? = null
    private var latestMeasureData: LiveData<RunningDataEntity>? = null
    private var runningEntityData: LiveData<ResearchBasicDataEntity>? = null
    private val listObserver = Observer<List<RunningDataEntity>> { onListChanged(it) }
    private val measureObserver = Observer<RunningDataEntity?> { onMeasureChanged(it) }
    private val joinObserver = Observer<ResearchBasicDataEntity?> { onJoinStatusChanged(it) }
    /**
     * Holds the millisecond timestamp of the newest loadDataAt request; it is written on the
     * caller thread and read inside Dispatchers.Default coroutines, hence volatile.
     */
    @Volatile
    private var lastRefreshTime = 0L

    fun applySwitchAsync(isOpen: Boolean) {
        ThreadUtils.executeOnSingleThread {
            postSwitchState(isOpen)
        }
    }

    /**
     * Blocks on the repository call, so it should run off the main thread, as applySwitchAsync
     * does; a result of 0 counts as success, and postValue works from any thread.
     */
    fun postSwitchState(isOpen: Boolean) {
        val result = DataRepository.getInstance().sendRunResearchSetting(isOpen)
        switchState.postValue(Pair(if (isOpen) "research_switch_on" else "research_switch_off", result == 0))
    }

    /**
     * Maps the entities one to one in the same order; an empty list posts an empty list.
     */
    private fun onListChanged(entities: List<RunningDataEntity>) {
        val items = ArrayList<RunningEnergyData>()
        entities.forEach { items.add(RunningEnergyData(it)) }
        listData.postValue(items)
    }

    /**
     * A null entity means no stored basic record, which is reported as join status 0.
     */
    private fun onJoinStatusChanged(entity: ResearchBasicDataEntity?) {
        if (entity != null) {
            joinStatus.postValue(entity.isJoin)
        } else {
            joinStatus.postValue(0)
        }
        LogUtils.debug("RunningResearchViewModel", "runningResearchBasicDataObserve received join status=${entity?.isJoin}")
    }

    private fun onMeasureChanged(entity: RunningDataEntity?) {
        if (entity != null) {
            // The comparison divides now by 1000, so measureTime is in seconds: with now
            // 1,700,000,000,500 ms and measureTime 1,700,000,001, the record is ahead and a reload
            // is started instead of posting it.
            val now = System.currentTimeMillis()
            LogUtils.info("RunningResearchViewModel", "thisTime:" + now + " last measureTime: " + entity.measureTime.toString())
            // A measure time in the future means the record is stale; reload it for the current time
            if (entity.measureTime > now / 1000) {
                loadDataAt(now)
            } else {
                measureResult.postValue(RunningEnergyData(entity))
            }
        } else {
            measureResult.postValue(null)
        }
    }

    /**
     * Takes milliseconds and queries the repository in seconds; lastRefreshTime is checked before
     * and after the blocking query, so if calls arrive at 5000 and then 7000, the first coroutine
     * sees 7000 and publishes nothing.
     */
    fun loadDataAt(timeStamp: Long) {
        lastRefreshTime = timeStamp
        viewModelScope.launch(Dispatchers.Default) {
            // Only the most recent request may publish its result
            if (timeStamp == lastRefreshTime) {
                val raw = researchRepository.getRunningRecord(timeStamp / 1000)
                if (timeStamp == lastRefreshTime) {
                    measureResult.postValue(if (raw != null) RunningEnergyData(raw) else null)
                }
            }
        }
    }

    /**
     * 保存重走研究的入组状态
     */
    fun saveJoinStatus(isJoinStatus: Int) {
        // Reads the value currently cached by the observed LiveData, which is null until the
        // repository has delivered one.
        val dataEntity = runningEntityData?.value
        LogUtils.info("RunningResearchViewModel", "saveJoinStatusBasicData isJoinStatus:$isJoinStatus, dataEntity:$dataEntity")
        if (dataEntity != null) {
            // When the new status has the same ordinal as SyncStatus.NOT, monitoring is also
            // switched off, marked unsynced with a fresh modify time, and the calibration time is
            // cleared.
            if (isJoinStatus == SyncStatus.NOT.ordinal) {
                dataEntity.monitorStatus = SwitchState.CLOSED.ordinal
                dataEntity.monitorStatusIsSync = SyncStatus.NOT.ordinal
                dataEntity.monitorStatusModifyTime = System.currentTimeMillis()
                dataEntity.calibrationTime = 0L
            }
            dataEntity.isJoin = isJoinStatus
            // The join change is marked unsynced with its modify time.
            dataEntity.isJoinSync = SyncStatus.NOT.ordinal
            dataEntity.isJoinModifyTime = System.currentTimeMillis()
            researchRepository.saveResearchBasicData(dataEntity)
        } else {
            // No cached record, so a new RUNNING record is built with the requested join status
            // and monitoring closed.
            val researchBasicDataEntity = ResearchBasicDataEntity("00:00:00:00:00:00", MeasureType.RUNNING.ordinal,
                    isJoinStatus, 0,
                    System.currentTimeMillis(), SwitchState.CLOSED.ordinal,
                    SyncStatus.NOT.ordinal, 0L,0L,0L)
            researchRepository.saveResearchBasicData(researchBasicDataEntity)
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so without these removals the repository LiveData
     * would keep the observers and this view model alive.
     */
    override fun onCleared() {
        super.onCleared()
        LogUtils.info("RunningResearchViewModel", "onCleared runningResearchBataEntity hash:" + runningEntityData?.hashCode())
        historyData?.removeObserver(listObserver)
        runningEntityData?.removeObserver(joinObserver)
        latestMeasureData?.removeObserver(measureObserver)
    }

    fun collectRunningTime(timeStamp: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            // The flag is true only when the stored record value is exactly 1.
            val juadgeisJoinCalibration = researchRepository.getRecordValue(MeasureType.RUNNING.ordinal) == 1
            val runningData  = DataRepository.getInstance().getDailyDataByTime(timeStamp)
            runningFlow.emit(juadgeisJoinCalibration to runningData)
        }
    }

    /**
     * 观察重走最近一次数据
     */
    fun observeMeasure() {
        // The old observer is detached first, so repeated calls leave one active observer.
        latestMeasureData?.removeObserver(measureObserver)
        latestMeasureData = researchRepository.getRunningLive()
        latestMeasureData?.observeForever(measureObserver)
    }

    fun refreshRunningData() {
        LogUtils.info("RunningResearchViewModel", "getRunningData")
        loadRunningBasicData()
    }

    /**
     * 获取重走数据，异步操作
     */
    fun loadRecords(sortOrder: Int, size: Int) {
        historyData?.removeObserver(listObserver)
        historyData = DataRepository.getInstance().getStatsLiveData(sortOrder, size)
        historyData?.observeForever(listObserver)
    }

    fun getRunningCount(): Int {
        return DataRepository.getInstance().getSyncCount()
    }

    /**
     * 获取重走研究的基础信息
     */
    fun loadRunningBasicData() {
        runningEntityData?.removeObserver(joinObserver)
        runningEntityData = DataRepository.getInstance().getLiveDataByType(MeasureType.RUNNING.ordinal)
        runningEntityData?.observeForever(joinObserver)
        LogUtils.info("RunningResearchViewModel", "getRunningResearchBasicData")
    }

    /**
     * 当前是否加入重走研究
     */
    fun isJoined(): Boolean {
        // A status that has not been received yet is null, which counts as not joined.
        return joinStateData.value != null && joinStateData.value == JoinStatus.JOINED.ordinal
    }

    fun refreshIfStale() {
        val now = System.currentTimeMillis()
        // A reload happens only when more than one second has passed since the last requested
        // timestamp; abs also covers a stored time ahead of now. With a last value of 10,000 and
        // now 10,800, nothing is loaded.
        if (Math.abs(now - lastRefreshTime) > 1000) {
            loadDataAt(now)
        }
    }
}
