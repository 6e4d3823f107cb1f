/*
 * Checks for app updates through the upgrade library and starts downloading the package when a
 * newer version is reported. init registers the application and a device identifier with the
 * library's helper, and runs a first background query only when the user agreement is already
 * confirmed. Each query runs through ThreadUtils.execute and hands the reported stat to a handler.
 * The plain query stores and broadcasts a new-version flag, while the listener variant reports a
 * yes-or-no answer to an UpgradeListener.
 */
package upgrade

import android.app.Application
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import com.vivo.identifier.IdentifierManager
import com.vivo.upgradelibrary.UpgradeConfigure
import com.vivo.upgradelibrary.UpgrageModleHelper
import com.vivo.upgradelibrary.common.bean.Identifier
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo

private const val TAG = "UpgradeManager"

/**
 * @description:upgrade
 */
object UpgradeManager {
    private fun queryUpgrade() {
        LogUtils.info(TAG, "queryUpgrade")
        UpgrageModleHelper.getInstance().doQueryProgress(null, { result -> handleUpgradeInfo(result) }, null)
    }

    private fun handleUpgradeInfo(upgradeInfo: AppUpdateInfo) {
        val what = upgradeInfo.stat
        // 302: no network available
        if (what == 302) {
            LogUtils.error(TAG, "has no net work!")
        } else {
            // 210: a new version is available
            val hasNewVersion = what == 210
            LogUtils.info(TAG, "queryUpgrade hasNewVersion:" + hasNewVersion + ", stat:" + what)
            // For any stat other than 302 the stored flag is overwritten, so a stat that is
            // neither 210 nor 302 clears an earlier true; the badge is only ever cleared here,
            // never set.
            PreferencesStore.getInstance().setHasNewVersion(hasNewVersion)
            if (!hasNewVersion) {
                PreferencesStore.getInstance().setHasNewVersionBadge(false)
            }
            ResearchDataSync.emitNewVersionFlag(hasNewVersion)

            // 检测到新版本自动下载版本包
            if (hasNewVersion) {
                UpgrageModleHelper.getInstance().doDownloadProgress(upgradeInfo)
            }
        }
    }

    private fun queryUpgradeAndDownload(upgradeListener: UpgradeListener) {
        LogUtils.info(TAG, "queryUpgradeAndDownload")
        UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(67108864), { result ->
            handleUpgradeInfoAndDownload(upgradeListener, result)
        }, null)
    }

    private fun handleUpgradeInfoAndDownload(upgradeListener: UpgradeListener, upgradeInfo: AppUpdateInfo) {
        val what = upgradeInfo.stat
        val isNeedUpgrade = what == 210
        LogUtils.info(TAG, "state isNeedUpgrade: " + isNeedUpgrade + ", upgradeInfo:" + upgradeInfo)
        // The listener hears true for stat 210 or 400, but only 210 starts a download below.
        upgradeListener.onNeedUpgrade(if (isNeedUpgrade || what == 400) true else false)
        // 检测到新版本自动下载版本包
        if (isNeedUpgrade) {
            UpgrageModleHelper.getInstance().doDownloadProgress(upgradeInfo)
        }
    }

    fun init(context: Application) {
        // 初始化组件
        val helper = UpgrageModleHelper.getInstance()
        helper.initialize(context, VaidIdentifier(context))
        // 判断用户是否同意授权
        if (PreferencesStore.getInstance().isAgreementConfirmed()) {
            queryUpgradeInBackground()
        }
    }

    fun queryUpgradeInBackground() {
        ThreadUtils.execute { queryUpgrade() }
    }

    fun queryUpgradeAndDownloadInBackground(upgradeLister: UpgradeListener) {
        ThreadUtils.execute { queryUpgradeAndDownload(upgradeLister) }
    }

    private class VaidIdentifier(private val application: Application) : Identifier() {
        /**
         * Falls back to an empty string when the identifier lookup returns null.
         */
        override fun getVaid(): String = IdentifierManager.getVAID(application) ?: ""
    }
}
