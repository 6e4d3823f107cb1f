/*
 * Acts as a launch entry point with no layout: it chooses a target activity, starts it and
 * finishes at once. When the agreement has been confirmed, the network-ready check chooses
 * MainActivity or LoginActivity, and the incoming extras are passed along. Otherwise it opens
 * StartPageActivity without copying any extras.
 */
package com.vivo.health.healthresearch.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel

/**
 * 外部启动入口界面，根据状态跳转到对应页面
 */
class ExternalStartActivity : AppCompatActivity() {
    //页面ViewModel
    private val viewModel: ResearchSettingsViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh explicit intent is built here, and each branch below sets its component before
        // it is started.
        val intent = Intent()
        //若协议已确认
        if (PreferencesStore.getInstance().isAgreementConfirmed()) {
            // isNetworkReady is read once here, and that single value decides between MainActivity
            // and LoginActivity.
            LogUtils.info(
                "ExternalStartActivity",
                "startMainActivity isConfirmUserAgreementPrivacyPolicy " + viewModel.isNetworkReady()
            )
            //进入Main界面
            if (viewModel.isNetworkReady()) {
                intent.component = ComponentName(this, MainActivity::class.java)
                // Copies the extras of the intent that launched this activity, so launch
                // parameters reach the chosen target.
                intent.putExtras(getIntent())
            } else {
                intent.putExtras(getIntent())
                //进入登录界面
                intent.component = ComponentName(this, LoginActivity::class.java)
            }
        } else {
            //协议未确认，进入StartPageActivity界面
            LogUtils.info("ExternalStartActivity", "goto startPageActivity!")
            // Only the component is set in this branch, so no incoming extras are passed on to
            // StartPageActivity.
            intent.component = ComponentName(this, StartPageActivity::class.java)
        }
        //启动指定界面
        startActivity(intent)
        //Finish当前界面
        finish()
    }

    companion object
}
