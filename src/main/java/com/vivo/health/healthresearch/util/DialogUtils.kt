/*
 * Builds and shows the research module's prompt dialogs, and gates entry into a study behind a
 * chain of checks: health app installed, research permission, device connection, busy state and
 * per-type feature support. Each dialog is a lazy property, so it is built once per instance on
 * first use, against the context held at that moment. Every show path checks isShowing first, so
 * repeated calls never stack copies. Check methods show the dialog that explains a failure and
 * then return false, so callers only need the Boolean. With registerListener set, the class also
 * drives the error and login dialogs from DevicesManager.heartFlow.
 */
package com.vivo.health.healthresearch.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import account.UserAccountManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.torviria.widget.dialog.VDialog
import com.torviria.widget.dialog.VDialogBuilder
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.activity.MainActivity
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.utils.DataParser
import com.vivo.health.healthresearch.utils.LogUtils
import bean.HealthDeviceInfo
import health.research.HealthAppInstallationResponse
import kotlinx.coroutines.launch

/**
 * lifecycleScope runs both the heartFlow collection and syncDialog's event emit, so both stop when
 * that lifecycle ends.
 */
class DialogUtils(ctx: Context, lifecycleScope: LifecycleCoroutineScope, registerListener: Boolean = false) {
    /**
     * Set only from the constructor. Every lazy dialog and every startActivity call uses this
     * value.
     */
    var context: Context = ctx
        private set

    init {
        LogUtils.info(TAG, "dialogUtils init! registerLister:$registerListener")
        if (registerListener) {
            // The collection stays active for the lifetime of lifecycleScope. Any code other than
            // 0, 1 or 2 is ignored.
            lifecycleScope.launch {
                DevicesManager.heartFlow.collect {
                    LogUtils.info(TAG, "errorStateFlow collect code:$it")
                    // 0: 关闭异常提示, 1: 显示异常提示, 2: 提示登录
                    when (it) {
                        // The isShowing guards make repeated emissions of the same code harmless.
                        // The first emission that reaches a dialog is what builds it.
                        0 -> if (exitDialog.isShowing) exitDialog.dismiss()
                        1 -> if (!exitDialog.isShowing) exitDialog.show()
                        2 -> if (!loginDialog.isShowing) loginDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Title and button arguments are string resource ids. The negative button is always the cancel
     * text and dismisses the dialog. The cancel listener is empty, so cancelling runs no extra
     * action.
     */
    fun createDialog(
        title: Int,
        vigourMessage: Int,
        positiveText: Int,
        positiveClick: DialogInterface.OnClickListener
    ): VDialog {
        val dialog = VDialogBuilder(context, -2)
            .setTitle(title).apply {
                // -1为不显示辅助文本
                if (vigourMessage != -1) setVigourMessageFirst(vigourMessage)
            }
            .setPositiveButton(positiveText, positiveClick)
            .setNegativeButton(R.string.health_research_cancel) { dialog, _: Int -> dialog?.dismiss() }
            .setOnCancelListener { }
            .create()
        return dialog
    }

    /**
     * Same as createDialog, but with no secondary text.
     */
    fun createConfirmDialog(
        title: Int,
        positiveText: Int,
        positiveClick: DialogInterface.OnClickListener
    ): VDialog {
        return createDialog(title, -1, positiveText, positiveClick)
    }

    private val installDialog by lazy {
        createConfirmDialog(R.string.health_research_toast_info_health_not_installed,
            R.string.health_research_app_install) { dialog, which ->
            val howToInstall = PreferencesStore.getInstance().getHowToInstallApp()
            val app = DataParser.fromJson(howToInstall, HealthAppInstallationResponse.HealthAppInstallation::class.java)
            LogUtils.info(TAG, "rui:$app ")
            val intent = Intent(Intent.ACTION_VIEW)

            // Uses the store link when that store package is on the phone, and the direct download
            // link otherwise.
            val installPath = if (AppUtil.isAppInstalled("com.evmerel.appstore")){
                app?.let { it.storeUrl }
            } else {
                app?.let { it.downloadUrl }
            }

            // TextUtils.isEmpty is true for both null and "". For example, unparsable JSON gives a
            // null installPath, so this fixed link is opened instead.
            val url = if(TextUtils.isEmpty(installPath)) "https://health-h5.example/download/applink.html#5:YOUR_APP_ID" else installPath
            LogUtils.info(TAG, "to install path:$url")
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }
    }

    /**
     * Opens the health app's login page through a deep link. heartFlow code 2 shows this dialog.
     */
    private val loginDialog by lazy {
        createConfirmDialog(R.string.health_research_toast_error_blue_disconnected,
            R.string.health_research_app_login) { dialog, which ->
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("vivohealth://health-h5.example/openApp?to=research_login&param_from_research=true")
            )
            context.startActivity(intent)
        }
    }

    /**
     * heartFlow codes 1 and 0 show and dismiss this dialog.
     */
    private val exitDialog by lazy {
        createDialog(
            R.string.health_research_toast_error_illegal_message,
            R.string.health_research_toast_error_illegal_message_tips,
            R.string.health_research_account_login
        ) { dialog, which ->
            val act = context as? Activity
            act?.also { it ->
                UserAccountManager.getInstance().login(it)
            }
        }
    }

    /**
     * Has a single button with an empty listener: a message with no action behind it.
     */
    fun createNegativeDialog(title: Int, message: Int, negativeText: Int): VDialog {
        val dialog = VDialogBuilder(context, -1).setTitle(title).setMessage(message)
            .setNegativeButton(negativeText) { dialog, which -> }
            .create()
        return dialog
    }

    private val noticeDialog by lazy {
        createNegativeDialog(
            R.string.health_research_alert_unavaliable,
            R.string.health_research_toast_info_health_no_permission,
            R.string.health_research_phone_setting
        )
    }

    private val tipDialog by lazy {
        createNegativeDialog(
            R.string.health_research_toast_info_measuring_hide,
            R.string.health_research_toast_info_measuring_hide_tip,
            R.string.health_research_phone_setting
        )
    }

    fun createPositiveDialog(positiveClick: DialogInterface.OnClickListener): VDialog {
        val dialog = VDialogBuilder(context, -2).setTitle(R.string.health_research_exit_tips)
            .setVigourMessageFirst(R.string.health_research_exit_tips_application).setPositiveButton(R.string.health_research_confirm, positiveClick)
            .setNegativeButton(R.string.health_research_cancel) { dialog, which: Int -> dialog?.dismiss() }
            .setOnCancelListener {
            }
            .create()
        return dialog
    }

    /**
     * Confirming resets DevicesManager's state. checkDeviceBusy is the only caller that shows this
     * dialog.
     */
    private val deviceDialog by lazy {
        createDialog(
            R.string.health_research_device_busy,
            R.string.health_research_device_busy_tips,
            R.string.health_research_confirm
        ) { dialog, which -> DevicesManager.instance.resetState() }
    }

    private val linkDialog by lazy {
        createDialog(
            R.string.health_research_tips_info,
            R.string.health_research_tips_info_not_connected,
            R.string.health_research_tips_link_devices
        ) { dialog, which ->
            LogUtils.info("DialogUtils", "to health to connect device")
            // Busy state is checked again at click time. If a workout began after the dialog
            // opened, deviceDialog is shown instead of navigating.
            if(!checkDeviceBusy()){
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("vivohealth://health-h5.example/openApp?to=research_link_device&param_from_research=true&param_key_page_index=2&param_from_dl=false")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // NEW_TASK is needed because context may not be an Activity. CLEAR_TOP reuses an
                // existing target page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    private val syncDialog by lazy {
        createDialog(
            R.string.health_research_tips_info,
            R.string.health_research_tips_info_device_update,
            R.string.health_research_tips_info_device_update_enter
        ) { dialog, which ->
            lifecycleScope.launch {
                // emit is a suspend call, so it runs in lifecycleScope rather than in the click
                // callback.
                MainActivity.tabSelectEvents.emit(true)
            }
        }
    }

    /**
     * The four alert dialogs differ only in title. showDialogForType selects among them.
     */
    private val alertDialog1 by lazy {
        VDialogBuilder(context, -1).setTitle(R.string.alert_research1).setPositiveButton(R.string.confirm2) { dialog, which -> }.create()
    }

    private val alertDialog2 by lazy {
        VDialogBuilder(context, -1).setTitle(R.string.alert_research2).setPositiveButton(R.string.confirm2) { dialog, which -> }.create()
    }

    private val alertDialog3 by lazy {
        VDialogBuilder(context, -1).setTitle(R.string.alert_research3).setPositiveButton(R.string.confirm2) { dialog, which -> }.create()
    }

    private val alertDialog4 by lazy {
        VDialogBuilder(context, -1).setTitle(R.string.alert_research4).setPositiveButton(R.string.confirm2) { dialog, which -> }.create()
    }

    private val bloodDialog by lazy {
        // Chosen once, when the dialog is first built. A later change in version support does not
        // update this message, because the property is lazy.
        val lolDesc =
            if (ResearchDataSync.isVersionSupported()) R.string.whole_day_ordinary_version else R.string.whole_day_bp_ordinary_version
        VDialogBuilder(context, -1).setTitle(R.string.health_research_device_busy).setMessage(lolDesc)
            .setVigourDescriptionMessage(R.string.health_research_known)
            .setNegativeButton(R.string.health_research_notice_i_know) { dialog, which -> }
            .create()
    }

    /**
     * Shown at most once ever, through showOnboardingPrompt and its stored flag.
     */
    private val confirmDialog by lazy {
        VDialogBuilder(context, -1).setTitle(R.string.health_research_device_busy)
            .setMessage(R.string.family_care)
            .setVigourDescriptionMessage(R.string.health_research_known)
            .setNegativeButton(R.string.health_research_notice_i_know) { dialog, which -> }
            .create()
    }
    private val loginMineDialog by lazy {
        // Same login deep link as loginDialog, plus param_to_mine.
        VDialogBuilder(context, -2).setTitle(R.string.health_research_device_busy)
            .setVigourMessageFirst(R.string.research_login_tips)
            .setPositiveButton(
                R.string.research_navigate_to
            ) { dialog: DialogInterface?, which: Int ->
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("vivohealth://health-h5.example/openApp?to=research_login&param_from_research=true&param_to_mine=true")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            .create()
    }

    private val profileDialog by lazy {
        createNegativeDialog(
            R.string.device_profile_check,
            R.string.device_profile_check_tips,
            R.string.health_research_phone_setting
        )
    }

    fun showInstallDialog() {
        LogUtils.info("DialogUtils", "showInstallTipDialog info")
        if (!installDialog.isShowing) installDialog.show()
    }

    fun showLoginPrompt() {
        // Shows bloodDialog only once across app runs. The first call shows it and stores true.
        // Every later call does nothing, even after the user closes it.
        if (!PreferencesStore.getInstance().getBloodAllDayTip() && !bloodDialog.isShowing) {
            bloodDialog.show()
            PreferencesStore.getInstance().setBloodAllDayTip(true)
        }
    }

    fun showAlertDialog1() {
        if (!alertDialog1.isShowing) alertDialog1.show()
    }

    fun showAlertDialog2() {
        if (!alertDialog2.isShowing) alertDialog2.show()
    }

    fun showAlertDialog3() {
        if (!alertDialog3.isShowing) alertDialog3.show()
    }

    fun showAlertDialog4() {
        if (!alertDialog4.isShowing) alertDialog4.show()
    }

    fun showOnboardingPrompt() {
        // Same once-only pattern as showLoginPrompt, using the heart flag.
        if (!PreferencesStore.getInstance().getHeartAllDayTip() && !confirmDialog.isShowing) {
            confirmDialog.show()
            PreferencesStore.getInstance().setHeartAllDayTip(true)
        }
    }

    fun showDialogForType(researchType: Int) {
        // For example, 2 maps to dialog 1 and 7 to dialog 4. Any unlisted type, such as 5, falls
        // to dialog 2.
        when (researchType) {
            2 -> showAlertDialog1()
            3 -> showAlertDialog2()
            4 -> showAlertDialog3()
            7 -> showAlertDialog4()
            else -> showAlertDialog2()
        }
    }

    fun showLinkDialog() {
        LogUtils.info("DialogUtils", "showToConnectDialog...")
        if (!linkDialog.isShowing) linkDialog.show()
    }

    fun checkDeviceState(researchType: Int): Boolean {
        // -1 is checkStateOk's default, meaning the caller needs no type-specific check.
        if (researchType == -1) return true
        val checkResult = when (researchType) {
            // Matches on enum ordinals, so reordering MeasureType changes which branch a
            // researchType hits.
            MeasureType.BLOOD.ordinal -> {
                val supported = DevicesManager.isBpSupport == 1
                // 血压已支持但被隐藏时提示检查设置
                if (supported && DevicesManager.isBpHidden && !profileDialog.isShowing) {
                    profileDialog.show()
                    // Returns early, so syncDialog is not shown on top of profileDialog.
                    return false
                }
                supported
            }
            MeasureType.HEART.ordinal -> DevicesManager.isArrhythmiaSupport == 1
            MeasureType.RUNNING.ordinal -> DevicesManager.isRunEconomySupport == 1
            else -> false
        }
        // A feature the device lacks, or an unknown type, leads to the device-update prompt.
        if (!checkResult && !syncDialog.isShowing) syncDialog.show()
        return checkResult
    }

    fun checkDeviceConnected(): Boolean {
        LogUtils.info("DialogUtils", "checkDeviceConn..")
        // Busy is checked first, so a device in a workout shows deviceDialog, not the link dialog.
        if (checkDeviceBusy()) {
            // 优先级最高
            return false
        }
        // Any state other than 1 counts as not connected.
        if (DevicesManager.connectState != 1) {
            showLinkDialog()
            return false
        }
        return true
    }

    fun checkDeviceBusy(): Boolean {
        if (DevicesManager.isHasBeginSport) {
            if (!deviceDialog.isShowing) deviceDialog.show()
            return true
        }
        return false
    }

    fun checkHealthInstalled(): Boolean {
        //健康App未安装
        if (!AppUtil.isAppInstalled("com.vivo.health")) {
            LogUtils.info("DialogUtils", "health app not installed!")
            showInstallDialog()
            return false
        }
        return true
    }

    fun checkPermissionGranted(): Boolean {
        val allow = AppUtil.isResearchSupported
        // Returns the flag whether or not the notice is already showing.
        if (!allow && !noticeDialog.isShowing) noticeDialog.show()
        return allow
    }

    //连接成功才进调研 -> 必须安装app +获取对应设备状态
    fun checkReady(researchType: Int): Boolean {
        // Short-circuit order means at most one dialog appears. Unlike checkStateOk, a
        // disconnected device returns false here with no link dialog and no busy check.
        if (!checkHealthInstalled() || !checkPermissionGranted()
            || DevicesManager.connectState != 1
        ) {
            return false
        }
        return checkDeviceState(researchType)
    }

    fun checkStateOk(researchType: Int = -1): Boolean {
        LogUtils.info(TAG, "checkStateOk researchType:$researchType ")
        // Runs in order: install, permission, connection (busy, then link), device state. && stops
        // at the first failure, so only that check's dialog shows. With the default of -1, the
        // final step always passes.
        return checkHealthInstalled() && checkPermissionGranted() && checkDeviceConnected() && checkDeviceState(
            researchType
        )
    }

    fun showRestrictedDialog(deviceInfo: HealthDeviceInfo?): Boolean {
        // A null deviceInfo or a null isRestricted gives false. It returns true even when the
        // dialog is already showing.
        return if (deviceInfo?.isRestricted == true) {
            if (!loginMineDialog.isShowing) {
                loginMineDialog.show()
            }
            true
        } else {
            false
        }
    }

    companion object {
        private const val TAG = "DialogUtils"
    }
}
