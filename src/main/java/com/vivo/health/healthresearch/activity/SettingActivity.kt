/*
 * A settings screen that binds two switch rows to consent flags in PreferencesStore, offers a
 * dialog to clear or reset the cache, and shows an exit button on some devices. initView finds the
 * views, styles the three list rows and attaches every listener. initData observes
 * settingViewModel.resultState, which ends the session. Both switches follow the same rule: moving
 * a switch towards more sharing asks for confirmation first, and moving it away is written
 * straight away. Each dialog is kept in a field so that repeated taps do not stack copies of it.
 */
package com.vivo.health.healthresearch.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torviria.core.utils.DensityUtils
import com.torviria.widget.button.VButton
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.torviria.widget.dialog.VDialog
import com.torviria.widget.dialog.VDialogBuilder
import com.torviria.widget.listitem.VListContent
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.utils.ThreadUtils
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel
import com.vivo.health.healthresearch.viewmodel.SettingViewModel
import kotlinx.coroutines.launch
import outline.CornerOutlineProvider

class SettingActivity : BaseActivity() {

    companion object {
        
        private const val TAG = "SettingActivity"
    }

    private var toolbar: CustomVToolBar? = null
    /**
     * Assigned twice in initView, first to the personalized row's switch and then to the
     * data-sharing row's switch. The listeners use their own it2 parameter, so they do not depend
     * on which switch this field holds.
     */
    private var moveSwitch: VLoadingMoveBoolButton? = null
    private var dataSharingList: VListContent? = null
    private var clearCacheList: VListContent? = null
    private var personalizedList: VListContent? = null

    /**
     * These three fields let each click handler check whether its dialog is still showing before
     * it builds another one.
     */
    private var personalizedDialog: VDialog? = null
    private var dataSharingDialog: VDialog? = null
    private var clearCacheDialog: VDialog? = null
    private var exitButton: VButton? = null

    /**
     * Both view models are scoped to this activity by viewModels(). settingViewModel serves the
     * cache dialog and resultState; researchSettingsViewModel serves the exit button.
     */
    private val settingViewModel: SettingViewModel by viewModels()

    private val researchSettingsViewModel: ResearchSettingsViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_layout
    }

    override fun initData() {
        // Every resultState emission is treated as the end of the session: StartPageActivity is
        // brought forward, true is emitted on MainActivity.finishEvents, and this page finishes.
        settingViewModel.resultState.observe(this, Observer {
            LogUtils.info(TAG, "exit app")
            val intent = Intent(this,  StartPageActivity::class.java)
            // With CLEAR_TOP, any activities above an existing StartPageActivity in the task are
            // removed instead of a new page being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // emit is a suspending call, so it runs in a coroutine on this activity's
            // lifecycleScope.
            lifecycleScope.launch {
                MainActivity.finishEvents.emit(true)
            }
            finish()
        })
    }

    override fun initView() {
        toolbar = findViewById(R.id.toolbar)
        // 点击导航返回键关闭页面
        toolbar?.setNavigationOnClickListener {
            finish()
        }
        val contentLayout : ViewGroup = findViewById(R.id.content_layout)
        // Clipping the content group to the CornerOutlineProvider outline rounds the corners of
        // its children as well.
        contentLayout.outlineProvider = CornerOutlineProvider()
        contentLayout.clipToOutline = true
        exitButton = findViewById(R.id.button_exit)
        // Visibility is only ever raised to VISIBLE here. When the AppUtil check returns true, the
        // button keeps whatever visibility the layout gives it.
        if (!AppUtil.isVivoPhone()) {
            exitButton?.visibility = View.VISIBLE
        }

        // The 4dp is converted to pixels and added above the first row and below the last row.
        // Only the first two rows get divider lines.
        val spaceSize = 4f
        personalizedList = findViewById(R.id.personalized_recommend)
        personalizedList?.increasePaddingTop(DensityUtils.dp2px(spaceSize))
        personalizedList?.setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.margin_start_end))
        personalizedList?.showDividerLine(true, true)
        dataSharingList = findViewById(R.id.data_sharing)
        dataSharingList?.setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.margin_start_end))
        dataSharingList?.showDividerLine(true, true)
        clearCacheList = findViewById(R.id.clear_cache)
        clearCacheList?.setMarginStartAndEnd(resources.getDimensionPixelSize(R.dimen.margin_start_end))
        clearCacheList?.increasePaddingBottom(DensityUtils.dp2px(spaceSize))

        personalizedList?.let {
            // The row's switch is cast to the loading switch type and starts from the stored
            // cloud-sync flag.
            moveSwitch = it.switchView as VLoadingMoveBoolButton?
            moveSwitch?.isChecked = PreferencesStore.getInstance().getSynchronizeDataToCloud()
            // Turning the switch off opens a confirmation dialog. OK stores false, while Cancel or
            // dismissing the dialog puts the switch back on. Turning it on stores true at once,
            // with no dialog.
            moveSwitch?.setCompatCheckedChangedListener { it2, isChecked ->
                if (!isChecked) {
                    // The dialog is not rebuilt while a previous one is still showing.
                    if (personalizedDialog == null || !personalizedDialog!!.isShowing) {
                        val dialog = VDialogBuilder(activityContext, -2)
                            .setTitle(R.string.personalized_dialog_title)
                            .setVigourMessageFirst(R.string.personalized_dialog_desc)
                            .setPositiveButton(R.string.OK) { _, _ ->
                                PreferencesStore.getInstance().setSynchronizeDataToCloud(false)
                                it2.isChecked = false
                            }
                            .setNegativeButton(R.string.cancel) { _, _ ->
                                it2.isChecked = true
                            }
                            .setOnCancelListener {
                                it2.isChecked = true
                            }
                            .create()
                        personalizedDialog = dialog
                        dialog.show()
                    }
                } else {
                    PreferencesStore.getInstance().setSynchronizeDataToCloud(true)
                }
            }
        }

        dataSharingList?.let {
            // This row mirrors the personalized row with the direction reversed: joining needs
            // confirmation, and leaving is stored immediately.
            moveSwitch = it.switchView as VLoadingMoveBoolButton?
            moveSwitch?.isChecked = PreferencesStore.getInstance().getExperiencePlanJoin()
            moveSwitch?.setCompatCheckedChangedListener { it2, isChecked ->
                if (isChecked) {
                    // Turning the switch on opens a dialog. OK stores true, while Cancel or
                    // dismissing the dialog switches it back off.
                    if (dataSharingDialog == null || !dataSharingDialog!!.isShowing) {
                        val dialog = VDialogBuilder(activityContext, -2)
                            .setTitle(R.string.data_sharing)
                            .setVigourMessageFirst(R.string.data_sharing_dialog_desc)
                            .setPositiveButton(R.string.OK) { _, _ ->
                                PreferencesStore.getInstance().setExperiencePlanJoin(true)
                                it2.isChecked = true
                            }
                            .setNegativeButton(R.string.cancel) { _, _ ->
                                it2.isChecked = false
                            }
                            .setOnCancelListener {
                                it2.isChecked = false
                            }
                            .create()
                        dataSharingDialog = dialog
                        dialog.show()
                    }
                } else {
                    // Opting out of data sharing writes false with no dialog.
                    PreferencesStore.getInstance().setExperiencePlanJoin(false)
                }
            }
        }

        clearCacheList?.let { list ->
            list.setOnClickListener {
                // The positive button calls stopAsync, the neutral button calls resetAsync and the
                // negative button only closes the dialog. The result of these calls reaches this
                // page only through resultState, observed in initData.
                if (clearCacheDialog == null || !clearCacheDialog!!.isShowing) {
                    val dialog = VDialogBuilder(list.context, -1)
                        .setTitle(R.string.clear_cache_dialog_title)
                        .setVigourMessageFirst(R.string.clear_cache_dialog_desc)
                        .setPositiveButton(R.string.clear_cache_dialog_title) { _, _ ->
                            settingViewModel.stopAsync()
                        }
                        .setNeutralButton(R.string.reset_cache_dialog_title) { _, _ ->
                            settingViewModel.resetAsync()
                        }
                        .setNegativeButton(R.string.cancel) { _, _ ->
                        }
                        .create()
                    // The buttons are restyled after show(). The neutral button gets 20px padding
                    // on each side. Positive and neutral use the highlight colour and negative
                    // uses the normal colour, each with setFollowColor(false).
                    dialog.show()
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.setPadding(20, 20, 20, 20)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setFollowColor(false)
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.dialog_highlight_text))
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setFollowColor(false)
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getColor(R.color.dialog_highlight_text))
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setFollowColor(false)
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.dialog_normal_text))
                    clearCacheDialog = dialog
                }
            }
        }

        // 退出
        exitButton?.setOnClickListener {
            // startDownload and the StartPageActivity launch both run inside the ThreadUtils
            // block, in that order. Unlike the resultState path, this neither finishes this page
            // nor emits on finishEvents.
            ThreadUtils.execute {
                // startDownload runs on the ThreadUtils executor, not on the main thread.
                researchSettingsViewModel.startDownload()
                val intent = Intent(this,  StartPageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

}
