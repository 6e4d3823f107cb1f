/*
 * Handles leaving or resetting the research from settings: the async entry points run the work on
 * the single-thread executor and post true to resultState when it ends. Both paths start with
 * stopAllTasks, which makes three repository calls, clears local entities and turns off three
 * preference flags; the reset path then also calls syncUserProfile.
 */
package com.vivo.health.healthresearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ThreadUtils

class SettingViewModel : ViewModel() {

    private val researchRepository = DataRepository.getInstance()
    val resultState = MutableLiveData<Boolean>()

    fun stopAsync() {
        ThreadUtils.executeOnSingleThread {
            stopResearchTask()
        }
    }

    fun stopResearchTask() {
        stopAllTasks()
        LogUtils.info("SettingActivity", "stopResearch")
        resultState.postValue(true)
    }

    /**
     * 停止入组研究并清除本地数据
     */
    fun stopAllTasks() {
        // Each call gets false flags and the current time in seconds; the results are only logged,
        // so resultState is still posted true whatever they return.
        val bloodResult = researchRepository.countRecordsFlagged(false, System.currentTimeMillis() / 1000, false)
        val heartResult = researchRepository.countDeviceRecordsFlagged(false, System.currentTimeMillis() / 1000, false)
        val runResult = researchRepository.sendRunResearchSetting(false, System.currentTimeMillis() / 1000, false)

        //删除所有的本地Entity数据
        researchRepository.clearLocalData()
        PreferencesStore.getInstance().setAgreementConfirmed(false)
        PreferencesStore.getInstance().setExperiencePlanJoin(false)
        PreferencesStore.getInstance().setSynchronizeDataToCloud(false)
        LogUtils.info("SettingViewModel", "bloodResult:$bloodResult, heartResult:$heartResult, runResult:$runResult")
    }

    fun resetAsync() {
        ThreadUtils.executeOnSingleThread {
            resetResearchTask()
        }
    }

    fun resetResearchTask() {
        stopAllTasks()
        researchRepository.syncUserProfile()
        resultState.postValue(true)
    }
}
