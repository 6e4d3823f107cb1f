/*
 * A start page that asks the user to accept the privacy terms before the login screen. Agreeing
 * stores the agreement, opens LoginActivity with type 1, refreshes and clears the cache through
 * the view model, and finishes this page. Declining stores false and opens LoginActivity with type
 * 2, but leaves this page open. The two checkboxes write the same PreferencesStore flags as
 * SettingActivity's switches. onResume skips the page once the agreement has been confirmed.
 */
package com.vivo.health.healthresearch.activity

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import com.torviria.widget.privacycompliance.VPrivacyComplianceView
import com.torviria.widget.privacycompliance.VPrivacyComplianceViewClickListener
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.viewmodel.ResearchSettingsViewModel

class StartPageActivity : BaseActivity() {

    companion object {

        private const val TAG = "StartPageActivity"
    }

    private var privacyView: VPrivacyComplianceView? = null

    private val viewModel: ResearchSettingsViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_start_page
    }

    override fun initData() {
    }

    override fun initView() {
        privacyView = findViewById(R.id.privacy_view)
        // The network callback is registered with the application context each time initView runs.
        viewModel.registerNetworkCallback(application)
        
        privacyView?.let {
            // 设置app图标和名称
            it.setAppIcon(R.drawable.logo)
            it.setAppName(getString(R.string.app_name))
            it.setPrivacyState(buildPrivacyText())
            it.setNegativeButtonText(getString(R.string.startPage_notAgree))
            it.setPositiveButtonText(getString(R.string.agree))

            // checkbox文案

            it.setCheckbox(*arrayOf(getString(R.string.data_sharing), getString(R.string.personalized_recommend)))

            // 设置监听回调
            it.registerPrivacyViewClickListener(object : VPrivacyComplianceViewClickListener {
                override fun onPositiveButtonClick() {
                    PreferencesStore.getInstance().setAgreementConfirmed(true)
                    navigateToWithType(it.context, LoginActivity::class.java, 1)
                    viewModel.refreshCache()
                    viewModel.clearCache()
                    finish()
                }

                override fun onNegativeButtonClick() {
                    PreferencesStore.getInstance().setAgreementConfirmed(false)
                    navigateToWithType(it.context, LoginActivity::class.java, 2)
                }

                override fun onCheckBoxSelect(key: String, isSelected: Boolean) {
                    LogUtils.debug(TAG, "key:" + key + " isSelected:" + isSelected)
                    // The key is matched against the same string resources passed to setCheckbox,
                    // so a key with no matching label is ignored.
                    when (key) {
                        getString(R.string.data_sharing) -> {
                            PreferencesStore.getInstance().setExperiencePlanJoin(isSelected)
                        }
                        getString(R.string.personalized_recommend) -> {
                            PreferencesStore.getInstance().setSynchronizeDataToCloud(isSelected)
                        }
                    }
                }
            })
            // The initial checkbox states come from the stored flags, in the index order set by
            // setCheckbox.
            it.setCheckboxChecked(0, PreferencesStore.getInstance().getExperiencePlanJoin())
            it.setCheckboxChecked(1, PreferencesStore.getInstance().getSynchronizeDataToCloud())

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This also applies when the user comes back to the page after agreeing: it goes straight
        // to LoginActivity and removes itself.
        if (PreferencesStore.getInstance().isAgreementConfirmed()) {
            navigateTo(activityContext, LoginActivity::class.java)
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 界面创建完毕后才开始动画
        privacyView?.startAnimation()
    }

    /**
     * 构造隐私说明
     */
    private fun buildPrivacyText(): CharSequence {
        // 用户协议标语
        val str1 = getString(R.string.vivo_privacy_policy)
        val str2 = getString(R.string.vivo_user_agreement)
        val privacyStatement = getString(R.string.privacy_message)
        // str1 and str2 fill the placeholders of privacy_message in that order. The spans are then
        // placed wherever each title appears in the formatted text.
        val privacyText = String.format(privacyStatement, str1, str2)

        val spannableString = SpannableStringBuilder(privacyText)
        val indexStr1 = indexOfIgnoreCase(privacyText, str1)
        val indexStr2 = indexOfIgnoreCase(privacyText, str2)

        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigateToWithUrl(activityContext, WebViewActivity::class.java, "https://health.example/doc/research/privacy-policy.html")
            }

            // An empty updateDrawState leaves the paint unchanged, so the link text is drawn
            // without the default underline and link colour.
            override fun updateDrawState(ds: TextPaint) {}
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        spannableString.setSpan(clickableSpan1, indexStr1, indexStr1 + str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigateToWithUrl(activityContext, WebViewActivity::class.java, "https://health.example/doc/research/user-agreement.html")
            }

            override fun updateDrawState(ds: TextPaint) {}
        }
        spannableString.setSpan(clickableSpan2, indexStr2, indexStr2 + str2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Returns the first position where subStr matches, ignoring case, or -1 if there is no match.
     * For example, with str "Read Privacy Policy" and subStr "privacy policy", the loop reaches
     * i=5 and returns 5.
     */
    private fun indexOfIgnoreCase(str: String, subStr: String): Int {
        val strLen = str.length
        for (i in 0 until strLen) {
            // The bound check stops regionMatches from comparing past the end of str. Every i
            // greater than length minus subStr length fails it, so a subStr longer than str yields
            // -1.
            if (i <= str.length - subStr.length && str.regionMatches(i, subStr, 0, subStr.length, true)) {
                return i
            }
        }
        return -1
    }
}
