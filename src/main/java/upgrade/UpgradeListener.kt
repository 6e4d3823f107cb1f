/*
 * One callback carries the check's verdict: true means an upgrade exists.
 */
package upgrade

/**
 * Told whether the upgrade check found a version to install.
 */
interface UpgradeListener {
    fun onNeedUpgrade(needUpgrade: Boolean)
}
