/*
 * Shows a read-only summary of the user's health profile and offers two actions: agreeing to join,
 * or opening a login deep link. initView looks up and styles the widgets, and initData subscribes
 * UserInfoObserver to the view model's upgradeInfo, so each HealthDeviceInfo it receives rewrites
 * the four summary rows. onResume calls resetPending on the same view model each time the screen
 * returns to the foreground. The agree path stores a preference flag and hands result code 15 back
 * to the caller before closing.
 */
package com.vivo.health.healthresearch.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import com.torviria.widget.button.VButton
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.toolbar.VToolbar
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel
import bean.HealthDeviceInfo

class UserInformationActivity : BaseActivity(), View.OnClickListener {

    private var stateItem: VListContent? = null
    private var heightItem: VListContent? = null
    private var weightItem: VListContent? = null
    private var birthdayItem: VListContent? = null
    private var agreeButton: VButton? = null
    private var loginButton: VButton? = null
    private var toolbar: VToolbar? = null

    private val viewModel: ResearchSettingsViewModel by viewModels()

    /**
     * Alias of viewModel. Both names reach the same activity-scoped instance that viewModels()
     * creates lazily.
     */
    private val userViewModel: ResearchSettingsViewModel
        get() = viewModel

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun applyBlackSummaryColor(content: VListContent) {
        content.getSummaryView().setTextColor(Color.BLACK)
    }

    override fun initView() {
        toolbar = findViewById(R.id.toolbar)
        toolbar?.setNavigationOnClickListener { view ->
            this@UserInformationActivity.onNavigationClick(view)
        }

        stateItem = findViewById(R.id.state_item)
        heightItem = findViewById(R.id.height_item)
        weightItem = findViewById(R.id.weight_item)
        birthdayItem = findViewById(R.id.birthday_item)
        agreeButton = findViewById(R.id.agree_button)
        loginButton = findViewById(R.id.login_button)

        agreeButton?.setOnClickListener(this)
        loginButton?.setOnClickListener(this)

        // One fixed start/end margin is applied to all four rows so they line up with each other.
        val margin = resources.getDimensionPixelSize(R.dimen.torviria_list_item_fixed_margin_rom13_0)
        stateItem?.setMarginStartAndEnd(margin)
        heightItem?.setMarginStartAndEnd(margin)
        weightItem?.setMarginStartAndEnd(margin)
        birthdayItem?.setMarginStartAndEnd(margin)

        // These !! calls require the layout to contain all four rows. A missing id throws
        // NullPointerException here, whereas the margin calls above would just skip it.
        applyBlackSummaryColor(stateItem!!)
        applyBlackSummaryColor(heightItem!!)
        applyBlackSummaryColor(weightItem!!)
        applyBlackSummaryColor(birthdayItem!!)
    }

    override fun onClick(view: View?) {
        if (view === agreeButton) {
            // Marks the first join in preferences, returns result code 15 to the starting activity
            // and closes. The flag is therefore written before this screen goes away.
            PreferencesStore.getInstance().setBloodPressureFirstJoin(true)
            setResult(15)
            finish()
        } else if (view === loginButton) {
            // Opens the login destination through a VIEW intent on a custom-scheme URI. Unlike the
            // agree path, this activity stays open and sets no result.
            val intent = Intent(Intent.ACTION_VIEW).setData(
                Uri.parse("healthapp://health-h5.example/openApp?to=research_login&param_from_research=true&param_to_mine=true")
            )
            // NEW_TASK lets the target start in its own task. CLEAR_TOP drops any activities above
            // an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Runs on every return to the foreground, including coming back from the login flow started in
     * onClick.
     */
    override fun onResume() {
        super.onResume()
        userViewModel.resetPending()
    }

    /**
     * Receives each value from upgradeInfo. invoke only forwards to onUserBeanChanged, which maps
     * the fields onto the activity's row summaries.
     */
    private inner class UserInfoObserver : (HealthDeviceInfo) -> Unit {

        override fun invoke(value: HealthDeviceInfo) {
            onUserBeanChanged(value)
        }

        fun onUserBeanChanged(healthDeviceInfo: HealthDeviceInfo) {
            LogUtils.debug("UserInformationActivity", "UserInformationActivity userBean state: $healthDeviceInfo currentId: ${ResearchDataSync.getCurrentUserId()}")

            // State codes are strings. "1" shows the not-diagnosed text, "2" the
            // hypertension-with-medication text, and any other value, including empty, shows the
            // unknown text.
            when (healthDeviceInfo.getState()) {
                "1" -> stateItem?.setSummary(getString(R.string.un_diagnosed))
                "2" -> stateItem?.setSummary(getString(R.string.hypertension_and_medication))
                else -> stateItem?.setSummary(getString(R.string.unknown))
            }

            // Only positive heights get a unit: 170 becomes "170cm", while 0 or a negative value
            // shows the unknown text. Weight below follows the same rule with "kg".
            val heightText = if (healthDeviceInfo.getHeight() > 0) {
                healthDeviceInfo.getHeight().toString() + "cm"
            } else {
                getString(R.string.unknown)
            }
            heightItem?.setSummary(heightText)

            val weightText = if (healthDeviceInfo.getWeight() > 0) {
                healthDeviceInfo.getWeight().toString() + "kg"
            } else {
                getString(R.string.unknown)
            }
            weightItem?.setSummary(weightText)

            // An empty birthday is replaced by a fixed default date string, not by the unknown
            // text used for the other rows.
            birthdayItem?.setSummary(healthDeviceInfo.getBirthday().ifEmpty { "2001-01-01" })
        }
    }

    override fun initData() {
        // The observer writes into the rows found in initView, so those must already be looked up
        // before any value arrives.
        userViewModel.upgradeInfo.observe(this, UserInfoObserver())
    }

    override fun getLayoutId(): Int {
        return R.layout.user_information_activity
    }

    companion object
}
