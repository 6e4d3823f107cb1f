/*
 * Turns DataRepository blood-pressure research data into LiveData and a shared flow that the UI
 * can watch. Each load method removes its observer from the previous source, asks the repository
 * for a new LiveData and attaches the observer with observeForever. The observers then post into
 * the public MutableLiveData fields, and onCleared removes all three observers. Blocking
 * repository calls for slot counts, device counts and switch changes run on ThreadUtils' single
 * thread and post their results. Last-reading refreshes and list grouping run in viewModelScope on
 * Dispatchers.Default, and lastMeasureTime is used to drop a refresh once a newer one has started.
 */
package com.vivo.health.healthresearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import health.research.SettingsModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.model.BloodPressureDataEntity
import app.health.model.ResearchBasicDataEntity
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.JoinStatus
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.SwitchState
import com.vivo.health.healthresearch.SyncStatus
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.util.StatsGrouper
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import bean.BloodPressureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BloodResearchViewModel : ViewModel() {
    companion object {
        const val TAG = "BloodResearchViewModel"
    }

    private val repository = DataRepository.getInstance()
    /**
     * These three fields keep the current source so the next load or onCleared can remove the
     * observer; observeForever has no lifecycle owner, so an observer that is never removed stays
     * attached.
     */
    private var measureSource: LiveData<List<BloodPressureDataEntity>>? = null
    private var basicDataSource: LiveData<ResearchBasicDataEntity>? = null
    private var lastBloodSource: LiveData<BloodPressureDataEntity>? = null
    val lastBloodData = MutableLiveData<BloodPressureData?>()
    val basicValueData = MutableLiveData<Long>()
    val joinStatusData = MutableLiveData<Int>()
    /**
     * isJoined reads this derived LiveData, not joinStatusData.
     */
    val joinStatusMapped = AppUtil.distinctLiveData(joinStatusData)
    val basicFieldData = MutableLiveData<Int>()
    val singleMeasureCodeData = MutableLiveData<Int>()
    val measureResultData = MutableLiveData<Int>()
    val pressureListData = MutableLiveData<StatsGrouper?>()
    val switchResultData = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Built with default arguments, so it has no replay: a value from checkJoinedAndEmit reaches
     * only collectors that are active when it is emitted.
     */
    val allDayFlow = MutableSharedFlow<Boolean>()

    override fun onCleared() {
        super.onCleared()
        LogUtils.info(TAG, "onCleared..bloodResearchBataEntity hash:${basicDataSource?.hashCode()}")
        // Each removal needs the same observer instance that was registered, which is why the
        // observers are stored as properties.
        measureSource?.removeObserver(pressureListObserver)
        basicDataSource?.removeObserver(basicDataObserver)
        lastBloodSource?.removeObserver(lastBloodObserver)

    }

    fun fetchBloodPressureData() {
        LogUtils.info(
            TAG, "getBloodPressureData"
        )
        loadBasicData()
    }

    private var pressureJob: Job? = null
    /**
     * Cancelling pressureJob stops a grouping for the old range from posting if that grouping has
     * not started yet; only the most recent job is kept.
     */
    public fun loadPressureData(startTime: Long, endTime: Long) {
        measureSource?.removeObserver(pressureListObserver)
        pressureJob?.cancel()
        measureSource =
            DataRepository.getInstance().getBloodDataLive(startTime, endTime)
        measureSource?.observeForever(pressureListObserver)
    }

    /**
     * An observer that emits null posts null to pressureListData at once; a non-null list is
     * grouped off the main thread.
     */
    private val pressureListObserver =
        Observer<List<BloodPressureDataEntity>?> { onPressureListReceived(it) }

    /**
     * stopDeviceService runs on the same single thread as the measurement and switch tasks, so it
     * is queued behind them.
     */
    fun clearRepositoryInBackground() {
        ThreadUtils.executeOnSingleThread { this.clearRepository() }
    }

    fun clearRepository() {
        DataRepository.getInstance().stopDeviceService()
    }

    fun loadBasicData() {
        basicDataSource?.removeObserver(basicDataObserver)
        // The source is looked up by the BLOOD ordinal; saveJoinStatus later reads its cached
        // value.
        basicDataSource = repository.getLiveDataByType(MeasureType.BLOOD.ordinal)
        basicDataSource?.observeForever(basicDataObserver)
        LogUtils.info(
            TAG, "getBloodResearchBasicData"
        )
    }

    fun loadLastBloodPressure() {
        LogUtils.info(
            TAG, "getLastBloodPressureDataFromRepository"
        )
        lastBloodSource?.removeObserver(lastBloodObserver)
        lastBloodSource = repository.getResearchDataLive()
        lastBloodSource?.observeForever(lastBloodObserver)

    }

    fun getBasicDataSource(): LiveData<List<SettingsModel.SettingItem>> {
        return DataRepository.getInstance().getSettingLiveData(MeasureType.BLOOD.ordinal)
    }

    private val lastBloodObserver = Observer<BloodPressureDataEntity?> { onLastBloodData(it) }

    /**
     * The comparison treats measureTime as seconds. For example, with now at 1_700_000_000_000 ms
     * (1_700_000_000 s), a stored record at 1_700_000_100 s lies in the future, so a fresh lookup
     * replaces it and it is not shown.
     */
    private fun onLastBloodData(it: BloodPressureDataEntity?) {
        if (it == null) {
            LogUtils.info(
                TAG, "lastBloodData postValue null:"
            )
            lastBloodData.postValue(null)
            return
        }
        val thisTime = System.currentTimeMillis()
        LogUtils.info(TAG, "thisTime:$thisTime last measureTime: ${it.measureTime}")
        if (it.measureTime > thisTime / 1000) {
            refreshLastBloodData(thisTime)
        } else {
            lastBloodData.postValue(BloodPressureData(it))
        }
    }

    /**
     * The field is volatile because the caller's thread writes it and Default-dispatcher
     * coroutines read it.
     */
    @Volatile
    private var lastMeasureTime: Long = 0L
    /**
     * Each call stamps lastMeasureTime with its time, and the coroutine checks that stamp before
     * and after the blocking getBloodRecord call. For example, if a call with 1000 is followed by
     * one with 1500, the first result is thrown away. A null record posts null.
     */
    public fun refreshLastBloodData(time: Long) {
        lastMeasureTime = time
        viewModelScope.launch(Dispatchers.Default) {
            // A newer refresh supersedes this one
            if (time != lastMeasureTime) return@launch
            val temData = repository.getBloodRecord(time / 1000)
            if (time != lastMeasureTime) return@launch
            lastBloodData.postValue(temData?.let { BloodPressureData(it) })
        }
    }

    /**
     * Skips a refresh within 1000 ms of the last one. For example, with the last refresh at 5000,
     * a call at 5800 is skipped and a call at 6200 refreshes. Because lastMeasureTime starts at 0,
     * the first call always refreshes.
     */
    fun refreshIfStale() {
        val currentTime = System.currentTimeMillis()
        if (kotlin.math.abs(currentTime - lastMeasureTime) > 1000) {
            refreshLastBloodData(currentTime)
        }
    }

    fun saveAllTestBasicData(state: Int) {
        LogUtils.info(
            TAG, "saveAllTestBasicData state:$state"
        )
        // The state is stored as the switch state for the BLOOD type.
        repository.saveSwitchState(MeasureType.BLOOD.ordinal, state)
    }

    fun saveCalibrationTime() {
        val time = System.currentTimeMillis()
        LogUtils.info(
            TAG, "saveCalibration time:$time"
        )
        // The sync time is stored in milliseconds, as returned by currentTimeMillis.
        repository.saveLastSyncTime(time)
    }

    fun saveJoinStatus(isJoinStatus: Int) {
        // This is the source's cached value. It is null until loadBasicData has run and delivered,
        // and in that case a new entity is built.
        val entity = basicDataSource?.value
        LogUtils.info(
            TAG, "saveBloodJoinStatusBasicData isJoinStatus:$isJoinStatus"
        )
        if (entity != null) {
            // The monitor is closed only when the argument equals SyncStatus.NOT.ordinal. The
            // entity held by the LiveData is changed in place before it is saved.
            if (isJoinStatus == SyncStatus.NOT.ordinal) {
                entity.monitorStatus = SwitchState.CLOSED.ordinal
                entity.monitorStatusIsSync = SyncStatus.NOT.ordinal
                entity.monitorStatusModifyTime = System.currentTimeMillis()
            } else {
                entity.monitorStatus = SwitchState.OPENED.ordinal
                entity.monitorStatusIsSync = SyncStatus.NOT.ordinal
                entity.monitorStatusModifyTime = System.currentTimeMillis()
            }
            entity.deviceId = "00:00:00:00:00:00"
            entity.isJoin = isJoinStatus
            entity.isJoinSync = SyncStatus.NOT.ordinal
            entity.isJoinModifyTime = System.currentTimeMillis()
            DataRepository.getInstance().saveResearchBasicData(entity)
        } else {
            // Both sync flags are set to NOT and both modify times to now. The monitor field is 1
            // only when isJoinStatus is exactly 1, and the last two Long fields start at 0.
            val newEntity = ResearchBasicDataEntity(
                "00:00:00:00:00:00",
                MeasureType.BLOOD.ordinal,
                isJoinStatus,
                SyncStatus.NOT.ordinal, System.currentTimeMillis(),
                if (isJoinStatus != 1) 0 else 1,
                SyncStatus.NOT.ordinal, System.currentTimeMillis(), 0L, 0L
            )
            DataRepository.getInstance().saveResearchBasicData(newEntity)
        }
    }

    fun measureBloodPressure(
        startTime: Int,
        endTime: Int,
        timeSlotDurationSeconds: Int
    ) {
        // getTimeSlotCount blocks, so it runs on the single thread; its result is posted to
        // measureResultData.
        ThreadUtils.executeOnSingleThread {
            measureAsyncResult(
                startTime,
                endTime,
                timeSlotDurationSeconds
            )
        }
    }

    private fun measureAsyncResult(
        startTime: Int,
        endTime: Int,
        timeSlotDurationSeconds: Int
    ) {
        val code = repository.getTimeSlotCount(startTime, endTime, timeSlotDurationSeconds)
        measureResultData.postValue(code)
    }

    fun startSingleMeasureAsync(
        type: Int
    ) {
        ThreadUtils.executeOnSingleThread { startSingleMeasure(type) }
    }

    private fun startSingleMeasure(measureType: Int) {
        // The device count for the given type is posted as the single-measure code.
        val code = DataRepository.getInstance().getDeviceCountByType(measureType)
        LogUtils.info(TAG, "startBloodPressureSingleMeasure code:$code")
        singleMeasureCodeData.postValue(code)

    }

    fun setAllDaySwitch(z: Boolean) {
        ThreadUtils.executeOnSingleThread { onAllDaySwitchChanged(z) }
    }

    private fun onAllDaySwitchChanged(z: Boolean) {
        val repository = DataRepository.getInstance()
        // The posted pair holds a key naming the switch state and whether the count was zero. The
        // research switch posts to the same LiveData, and the key tells the two apart.
        val countRecords = repository.countBloodRecords(z)
        switchResultData.postValue(
            Pair(
                if (z) "all_day_switch_on" else "all_day_switch_off",
                countRecords == 0
            )
        )
    }

    private fun onPressureListReceived(data: List<BloodPressureDataEntity>?) {
        if (data == null) {
            pressureListData.postValue(null)
        } else {
            val size = data.size
            LogUtils.debug(
                TAG, "bloodPressureDataObserve received data size=$size"
            )
            pressureJob = viewModelScope.launch(Dispatchers.Default) {
                // StatsGrouper.Companion(data) is invoked on its companion object, so the grouping
                // runs on Dispatchers.Default.
                pressureListData.postValue(StatsGrouper.Companion(data))
            }
        }
    }

    private val basicDataObserver =
        Observer<ResearchBasicDataEntity?> { onBasicDataReceived(it) }

    private fun onBasicDataReceived(e: ResearchBasicDataEntity?) {
        LogUtils.debug(TAG, "bloodResearchBasicDataObserve viewmodel:${hashCode()}, entityHash:${basicDataSource?.hashCode()} received join status=$e")
        // A null entity posts only join status 0; the calibration time and monitor status keep
        // their previous values.
        if (e != null) {
            basicValueData.postValue(e.calibrationTime)
            joinStatusData.postValue(e.isJoin)
            basicFieldData.postValue(e.monitorStatus)
        } else {
            joinStatusData.postValue(0)
        }

    }

    fun setResearchSwitch(z: Boolean) {
        ThreadUtils.executeOnSingleThread { onResearchSwitchChanged(z) }
    }

    private fun onResearchSwitchChanged(z: Boolean) {
        val repository = DataRepository.getInstance()
        // Uses the same pattern as the all-day switch, but counts flagged device records.
        val countRecordsFlagged = repository.countDeviceRecordsFlagged(z)
        switchResultData.postValue(
            Pair(
                if (z) "research_switch_on" else "research_switch_off",
                countRecordsFlagged == 0
            )
        )
    }

    fun isJoined(): Boolean {
        // Returns false before any value arrives, because the value is null then.
        return joinStatusMapped.value == JoinStatus.JOINED.ordinal
    }

    fun checkJoinedAndEmit() {
        viewModelScope.launch(Dispatchers.Default) {
            val value = repository.getRecordValue(MeasureType.BLOOD.ordinal)
            // A null record value emits false; only the value 1 emits true.
            allDayFlow.emit(value != null && value == 1)
        }
    }
}
