/*
 * Holds the module's in-memory user id and auth token, plus a replayed new-version signal, and
 * starts cloud synchronisation whenever either session value is set. Both setters ask
 * DevicesManager to sync join state and research data. Setting the user id also persists a changed
 * non-empty id and triggers the initial download check.
 */
package com.vivo.health.healthresearch

import android.text.TextUtils
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import upload.CloudUploadManager

internal object ResearchDataSync {

    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * A replay of one lets a collector that subscribes late still receive the latest flag.
     */
    private val newVersionFlow = MutableSharedFlow<Boolean>(replay = 1)

    private var currentUserId = ""
    private var authToken = ""

    fun emitNewVersionFlag(hasNewVersion: Boolean) {
        // The emit runs in this object's Default-dispatcher scope, so the call returns before
        // collectors see the value.
        scope.launch {
            newVersionFlow.emit(hasNewVersion)
        }
    }

    fun isVersionSupported(): Boolean {
        return DevicesManager.bidVersion.let {
            // 0 is rejected; otherwise 66 returns false and 67 or above returns true.
            if (it == 0) {
                return false
            }
            it >= 67
        }
    }

    fun getAuthToken(): String {
        return authToken
    }

    fun getCurrentUserId(): String {
        if (!TextUtils.isEmpty(currentUserId)) {
            return currentUserId;
        }
        return PreferencesStore.getInstance().getOpenId();
    }

    fun getNewVersionFlow(): MutableSharedFlow<Boolean> {
        return newVersionFlow
    }

    fun setAuthToken(value: String) {
        authToken = value
        LogUtils.info("DevicesManager", "authToken syncResearchDataWithCloud")
        DevicesManager.getInstance().syncResearchJoinStateFromCloud()
        DevicesManager.getInstance().syncResearchDataWithCloud()
    }

    fun setCurrentUserId(value: String) {
        // An empty id clears only the in-memory value. The stored open id stays, so
        // getCurrentUserId keeps returning it.
        if (!TextUtils.isEmpty(value)) {
            val store = PreferencesStore.getInstance()
            val preOpenId = store.getOpenId()
            if (preOpenId != value) {
                store.setOpenId(value)
            }
        }
        currentUserId = value

        LogUtils.info("DevicesManager", "currentUserId syncResearchDataWithCloud")
        DevicesManager.getInstance().syncResearchJoinStateFromCloud()
        DevicesManager.getInstance().syncResearchDataWithCloud()
        CloudUploadManager.checkInitialDownload()
    }

    /**
     * Command ids of the watch data that DevicesManager.onCommandReceived dispatches on. A running
     * packet is a block stream whose first block (the sport chart, type 0) reads as the header.
     */
    const val EXTRA_COMMAND_DEVICE_RUN_DATA_RESOLVER = "0"
    const val EXTRA_COMMAND_DEVICE_BLOOD_PRESSURE_DATA_RESOLVER = "1"
    const val EXTRA_COMMAND_DEVICE_HEART_RATE_DATA_RESOLVER = "2"
}
