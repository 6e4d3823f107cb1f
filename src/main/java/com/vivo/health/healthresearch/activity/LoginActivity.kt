/*
 * Shows a login screen in one of two modes picked by an intent extra, and opens MainActivity once
 * the login conditions hold. initData reads the mode and shows one of two containers. The login
 * button runs the helper's install and permission checks, then hands the activity to the view
 * model. Each onResume in login mode repeats those checks; if the view model reports the network
 * ready, it records the agreement as confirmed, opens MainActivity and finishes.
 */
package com.vivo.health.healthresearch.activity

import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.torviria.widget.button.VButton
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel

class LoginActivity : BaseActivity() {
    private val viewModel: ResearchSettingsViewModel by viewModels()
    private var toolbar: CustomVToolBar? = null
    private var loginButton: VButton? = null
    private var primaryContainer: RelativeLayout? = null
    private var secondaryContainer: RelativeLayout? = null
    /**
     * Stays -1, which matches neither mode, until initData reads the intent, so onResume does
     * nothing before then.
     */
    private var loginType: Int = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        loginButton = findViewById(R.id.login_button)
        primaryContainer = findViewById(R.id.primary_container)
        secondaryContainer = findViewById(R.id.secondary_container)
        toolbar = findViewById(R.id.toolbar)
        toolbar?.setNavigationOnClickListener { onBackClick(it) }
    }

    override fun onResume() {
        super.onResume()
        when(loginType){
            LOGIN_TYPE_LOGIN -> {
                // A null helper makes each elvis give true, so the checks pass; only a helper that
                // returns false for either check stops navigation here.
                if(!(helper?.checkHealthInstalled()?:true)||!(helper?.checkPermissionGranted()?:true)){
                    LogUtils.error(TAG,"health is not installed!")
                    return
                }
                // When the network is not ready the screen stays open, and the check runs again on
                // the next resume.
                if(viewModel.isNetworkReady()){
                    PreferencesStore.getInstance().setAgreementConfirmed(true)
                    navigateTo(activityContext,MainActivity::class.java)
                    finish()
                }
            }
        }
    }

    override fun initData() {
        viewModel.getUpgradeStatus()
        // A missing extra means login mode; a value other than 1 or 2 leaves both containers as
        // the layout defines them.
        loginType = intent.getIntExtra(KEY_TYPE, LOGIN_TYPE_LOGIN)
        when (loginType) {
            LOGIN_TYPE_LOGIN -> {
                showPrimaryContainer()
            }
            LOGIN_TYPE_MANAGE -> {
                showSecondaryContainer()
            }
        }
        loginButton?.setOnClickListener { onLoginClick(it) }
    }

    private fun showPrimaryContainer() {
        primaryContainer?.visibility = View.VISIBLE
        secondaryContainer?.visibility = View.GONE
    }
    private fun showSecondaryContainer() {
        primaryContainer?.visibility = View.GONE
        secondaryContainer?.visibility = View.VISIBLE
    }

    private fun onLoginClick(it:View?){
        if(!(helper?.checkHealthInstalled()?:true)||!(helper?.checkPermissionGranted()?:true)){
            return
        }
        viewModel.bindActivity(this)
    }

    private fun onBackClick(it:View?){
        finish()
    }

    companion object {
        private const val TAG = "LoginActivity"
        private const val KEY_TYPE = "type"
        private const val LOGIN_TYPE_LOGIN = 1
        private const val LOGIN_TYPE_MANAGE = 2
    }

}
