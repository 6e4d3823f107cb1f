/*
 * Backs the research settings screen. It mirrors the current user's record into upgradeInfo,
 * tracks default-network availability in networkAvailable, and otherwise forwards calls to the
 * DataRepository singleton. The user source is looked up again each time userIdFlow emits, and the
 * observeForever observer moves from the old LiveData to the new one. The network callback is
 * registered on demand, and its unregister action is stored so that a second registration or
 * onCleared removes it.
 */
package com.vivo.health.healthresearch.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.UserAccountManager
import bean.HealthDeviceInfo
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.ResearchDataSync
import kotlinx.coroutines.launch
import app.health.model.UserEntity
import upgrade.UpgradeListener

/**
 * ViewModel handling upgrade info, network state and repository actions.
 */
class ResearchSettingsViewModel : ViewModel() {

    private val repository = DataRepository.getInstance()

    // --- LiveData exposed to UI ---
    val upgradeInfo = MutableLiveData<HealthDeviceInfo>()
    val networkAvailable = MutableLiveData(false)

    /**
     * Closure that unregisters the current network callback; it is null when none is registered,
     * so a second release does nothing.
     */
    private var releaseNetwork: (() -> Unit)? = null

    private fun releaseNetworkCallback() {
        releaseNetwork?.invoke()
        releaseNetwork = null
    }

    private var upgradeSource: LiveData<UserEntity>? = null

    private val upgradeObserver: Observer<UserEntity?> = Observer { user ->
        onUpgradeChanged(user)
    }

    private fun onUpgradeChanged(user: UserEntity?) {
        // Null users are ignored, so upgradeInfo keeps the last user's info.
        if (user != null) {
            upgradeInfo.postValue(HealthDeviceInfo(user))
        }
    }

    init {
        // Reload upgrade when the user id flow emits.
        viewModelScope.launch {
            UserAccountManager.getInstance().userIdFlow.collect {
                reloadUpgrade()
            }
        }
    }

    fun getUpgradeStatus(): LiveData<*> = DataRepository.getInstance().getHeartDataLive()

    /** Reload current user for upgrade UI. */
    fun reloadUpgrade() {
        upgradeSource?.removeObserver(upgradeObserver)
        // The user id is read from ResearchDataSync at call time, not taken from the flow's value.
        upgradeSource = repository.getUserLiveData(ResearchDataSync.getCurrentUserId())
        upgradeSource?.observeForever(upgradeObserver)
    }

    fun resetUpgradeState() {
        repository.clearDeviceData()
        repository.releaseSession()
    }

    fun isNetworkReady(): Boolean = repository.isRecording()

    fun cancelUpgrade() {
        DataRepository.getInstance().cancelSync()
    }

    fun setUpgradeListener(upgradeLister: UpgradeListener) {
        DataRepository.getInstance().setUpgradeListener(upgradeLister)
    }

    fun registerNetworkCallback(context: Application) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Drops any earlier callback first, so repeated calls leave only one registered.
        releaseNetworkCallback()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // postValue is used because ConnectivityManager delivers these callbacks off the
                // main thread.
                networkAvailable.postValue(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                networkAvailable.postValue(false)
            }
        }
        // If the service is unavailable, nothing is registered and networkAvailable keeps its
        // current value, which starts at false.
        connectivityManager?.let { cm ->
            cm.registerDefaultNetworkCallback(callback)
            releaseNetwork = { cm.unregisterNetworkCallback(callback) }
        }
    }

    fun clearCache() {
        repository.checkUpgrade()
    }

    fun startDownload() {
        repository.unregisterListener()
    }

    fun refreshCache() {
        repository.resetSyncState()
    }

    fun resetPending() {
        repository.clearDeviceData()
    }

    fun bindActivity(activity: Activity) {
        repository.registerActivityListener(activity)
    }

    fun unbindActivity(activity: Activity) {
        repository.unregisterActivityListener(activity)
    }

    override fun onCleared() {
        super.onCleared()
        upgradeSource?.removeObserver(upgradeObserver)
        // Unregisters the network callback; the userIdFlow collection ends along with
        // viewModelScope.
        releaseNetworkCallback()
    }
}
