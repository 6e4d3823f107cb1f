package com.vivo.health.healthresearch.activity

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.torviria.widget.about.VAboutView
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.fragment.AgreementFragment
import com.vivo.health.healthresearch.utils.LogUtils

class AboutActivity : BaseActivity(), View.OnClickListener {

    private var aboutView: VAboutView? = null
    /**
     * Only onVersionClick touches this counter, which cycles from 0 up to 10 and back to 0.
     */
    private var clickCount = 0

    override fun initView() {
        aboutView = findViewById(R.id.aboutView)
        aboutView?.apply {
            setTitleBarText(getString(R.string.device_info))
            //设置返回按钮点击事件
            setNavigationOnClickListener {
                onBackClick(it)
            }
            //设置图标
            setAppIcon(applicationInfo.loadIcon(packageManager))
            //设置显示的应用名称
            setAppName(getString(R.string.sdk_name))
            //设置显示的应用版本名
            setAppVersion(getString(R.string.version_format, "1.0.7.14"))
            //为应用版本名称添加点击事件
            appVersionView.setOnClickListener {
                onVersionClick(it)
            }
            //设置显示的版权信息
            setCopyRight("Copyright ©2025-present Example Corp\n All Right Reserved")
            // Any failure while adding the ICP row, such as a failed layout-params cast, is logged
            // and skipped, so the rest of the about screen still shows.
            try {
                val view = TextView(this@AboutActivity)
                // The id must be set before the RelativeLayout branch, because the agreement
                // view's ABOVE rule refers to this id.
                view.id = R.id.vigour_about_ICP_text_view
                view.apply {
                    setTextColor(resources.getColor(R.color.torviria_about_bottom_text_color_rom14_0))
                    val textSize =
                        resources.getDimensionPixelOffset(com.torviria.widget.about.R.dimen.torviria_about_copy_right_text_size_rom13_5)
                    // getDimensionPixelOffset already returns pixels, so the size is applied in PX
                    // units to avoid scaling it a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    includeFontPadding = false
                    gravity = Gravity.CENTER
                    text = resources.getString(R.string.icp)
                    setOnClickListener {
                        onIcpClick(it)
                    }
                }
                when {
                    // Only RelativeLayout and LinearLayout parents are handled; with any other
                    // parent the ICP view is created but never added.
                    this.agreementPolicyView.parent is RelativeLayout -> {
                        val layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        val margin =
                            this.resources.getDimensionPixelOffset(com.torviria.widget.about.R.dimen.torviria_about_app_info_margin_start_end_rom13_5)
                        layoutParams.setMargins(
                            margin,
                            0,
                            margin,
                            this.resources.getDimensionPixelOffset(R.dimen.torviria_about_app_info_margin_bottom_rom13_0),
                        )
                        layoutParams.addRule(RelativeLayout.ABOVE, com.torviria.widget.about.R.id.vigour_copy_right)
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)

                        // 将其添加到布局
                        this.addView(view, layoutParams)
                        // 将协议控件放到ICP备案文本的上方
                        val layoutParams2 = this.agreementPolicyView.layoutParams
                        (layoutParams2 as RelativeLayout.LayoutParams).addRule(
                            RelativeLayout.ABOVE,
                            R.id.vigour_about_ICP_text_view,
                        )
                    }

                    // The view is inserted at index 1, just after the parent's first child, with
                    // the bottom margin in whole pixels.
                    this.agreementPolicyView.parent is LinearLayout -> {
                        val layoutParams2 = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL
                        layoutParams2.bottomMargin =
                            this.resources.getDimensionPixelSize(R.dimen.torviria_about_app_info_margin_bottom_rom13_0)

                        (this.agreementPolicyView.parent as LinearLayout).addView(
                            view,
                            1,
                            layoutParams2,
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.debug("AboutActivity", e.message.toString())
            }
        }
        // Placing the fragment with replace means at most one agreement fragment sits in
        // flAgreement each time initView runs.
        val agreementFragment = AgreementFragment()
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.flAgreement,
                agreementFragment,
            ).commit()
        // 将协议控件处于打开状态
        aboutView?.showPreferenceList(true)
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    /**
     * All clicks are wired with lambdas in initView, so this interface method has no work to do.
     */
    override fun onClick(v: View?) {}

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onVersionClick(view: View?) {
        // Trace: the first ten clicks raise the count from 0 to 10, and the eleventh click sets it
        // back to 0.
        if (clickCount < 10) {
            clickCount++
        } else {
            clickCount = 0
        }
    }

    private fun onIcpClick(view: View?) {
        openIcpWebsite()
    }

    private fun openIcpWebsite() {
        // A device with no app for the view intent throws here; the catch logs it instead of
        // crashing the about screen.
        try {
            val uri = Uri.parse("https://beian.miit.gov.cn")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK starts the browser in its own task instead of on top of this activity's
            // back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.debug("onICPClick", e.message.toString())
        }

    }

}
