/*
 * Passes each call on to the DataRepository singleton and keeps no state of its own. It exposes
 * the repository's sync-state LiveData and forwards requests to reset device status, sync research
 * cloud data and update user info.
 */
package com.vivo.health.healthresearch.viewmodel

import androidx.lifecycle.ViewModel
import com.vivo.health.healthresearch.DataRepository
import health.research.ManualBloodPressureUpload

class ResearchDataViewModel : ViewModel() {

    fun getStatusData() = DataRepository.getInstance().syncStateLiveData

    fun clearResearchData() {
        DataRepository.getInstance().resetDeviceStatus()
    }

    fun disableResearch() {
        DataRepository.getInstance().syncResearchCloudData()
    }

    fun saveUserData(userId: String, data: ManualBloodPressureUpload.ManualBloodPressureRecord) =
        DataRepository.getInstance().updateUserInfo(userId, data)
}
