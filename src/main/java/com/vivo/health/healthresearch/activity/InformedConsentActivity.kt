/*
 * Shows a research consent document in a web view, chosen by the RESEARCH_ID extra, and enables
 * agreement only while the check box is ticked. On agreement the blood type first opens
 * UserInformationActivity and waits for its result, while other types return at once. In both
 * paths the activity returns the type ordinal both as the result code and as the RESEARCH_ID
 * extra.
 */
package com.vivo.health.healthresearch.activity

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.torviria.widget.button.VButton
import com.torviria.widget.selection.VCheckBox
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.ic.webview.CommonWebView

class InformedConsentActivity : BaseActivity() {
    private var mToolbar: CustomVToolBar? = null
    private var mButtonBt: VButton? = null//同意按钮
    private var mCheckBox: VCheckBox? = null //复选按钮
    private var mWebView: CommonWebView? = null
    /**
     * MeasureType ordinal that defaults to BLOOD when the extra is absent; it selects the
     * document, the analytics value and what is returned.
     */
    var mItemType = MeasureType.BLOOD.ordinal

    override fun getLayoutId(): Int {
        return R.layout.activity_informed_consent
    }

    override fun initView() {
        mItemType = intent.getIntExtra("RESEARCH_ID", MeasureType.BLOOD.ordinal)
        mButtonBt = findViewById(R.id.confirm_button)
        mCheckBox = findViewById(R.id.check_box)
        mToolbar = findViewById(R.id.consent_toolbar)
        mWebView = findViewById(R.id.web_view)
        // The button starts disabled and then follows the check box through onAgreeCheckChanged.
        mCheckBox?.isChecked = false
        mButtonBt?.isEnabled = false

        mButtonBt?.setOnClickListener {
            onAgreeClick(it)
        }
        mCheckBox?.setOnCheckedChangeListener { button, isChecked ->
            onAgreeCheckChanged(
                button,
                isChecked
            )
        }
        mWebView?.isHorizontalScrollBarEnabled = false
        // Fully transparent background, so the layout shows through behind the page.
        mWebView?.setBackgroundColor(0x00000000)
        mWebView?.loadUrl(getConsentUrl(mItemType))

        mToolbar?.let { toolbar ->
            toolbar.setNavigationOnClickListener {
                onBackClick(it)
            }
        }
    }

    override fun initData() {
    }

    /**
     * Blood, heart and running each get their own document; any other ordinal falls back to the
     * same document as BLOOD.
     */
    private fun getConsentUrl(itemType: Int): String {
        if (itemType == MeasureType.BLOOD.ordinal) {
            return "https://health.example/doc/research/informed-consent-form-pressure.html"
        }
        if (itemType == MeasureType.HEART.ordinal) {
            return "https://health.example/doc/research/informed-consent-form-heart.html"
        }
        return if (itemType == MeasureType.RUNNING.ordinal) {
            "https://health.example/doc/research/informed-consent-form-run.html"
        } else "https://health.example/doc/research/informed-consent-form-pressure.html"
    }

    private fun onAgreeClick(view: View?) {
        // A missing or unticked check box makes the click do nothing.
        if (mCheckBox != null && mCheckBox!!.isChecked) {
            // The BLOOD path returns early; its result is set only when UserInformationActivity
            // reports back through resultLauncher.
            if(mItemType == MeasureType.BLOOD.ordinal) {
                Analytics.trackEvent("A855|10003", "1")
                val targetIntent = Intent(activityContext, UserInformationActivity::class.java)
                resultLauncher.launch(targetIntent)
                return
            }else if(mItemType == MeasureType.HEART.ordinal){
                Analytics.trackEvent("A855|10003", "2")
            }else if(mItemType == MeasureType.RUNNING.ordinal){
                Analytics.trackEvent("A855|10003", "3")
            }
            // Ordinals other than the three known types record no analytics event but still return
            // the same way.
            setResult(mItemType, Intent().putExtra("RESEARCH_ID", mItemType))
            finish()
        }
    }

    private fun onAgreeCheckChanged(button: CompoundButton?, isChecked: Boolean) {
        mButtonBt?.isEnabled = isChecked
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the activity is started. Only result code 15 completes the consent; any other code
     * leaves this screen open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            //用户填写其他信息完成后返回页面时的逻辑
            if (result.resultCode == 15) {
                setResult(mItemType, Intent().putExtra("RESEARCH_ID", mItemType))
                finish()
            }
        }
}
