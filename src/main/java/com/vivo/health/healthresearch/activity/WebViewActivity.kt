/*
 * Shows a web page whose address arrives as an intent extra, and swaps it for a blank view with
 * retry and settings buttons when there is no network connection. initView finds the views and
 * wires their listeners, then initData calls loadPage; the retry button calls loadPage again. For
 * questionnaire pages the web view also gets JavaScript, a bridge named "system" whose messages
 * are only logged, and console logging. When a page on the questionnaire's scheme and authority
 * finishes loading, the current user's id is passed back into that page.
 */
package com.vivo.health.healthresearch.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torviria.widget.blank.VBlankView
import com.vivo.health.healthresearch.BaseActivity
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.utils.LogUtils
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.ic.webview.CommonWebView

class WebViewActivity : BaseActivity() {

    private var toolbar: CustomVToolBar? = null
    private var webView: CommonWebView? = null

    private var blankView: VBlankView? = null

    /**
     * Retry re-runs the connectivity check, so a device that is still offline keeps the blank
     * view.
     */
    private fun onBlankRetryClick(view: View) {
        loadPage()
    }

    private fun onOpenSettingsClick(view: View) {
        startActivity(Intent("android.settings.SETTINGS"))
    }

    private fun onToolbarBackClick(view: View) {
        finish()
    }

    /**
     * Visibility is toggled on every call, so each retry hides or shows the web view again. A
     * missing extra leaves the web view without a load.
     */
    private fun loadPage() {
        if (AppUtil.hasInternetConnection(this)) {
            webView?.visibility = View.VISIBLE
            blankView?.dismiss()
            // The extra carries the URL of the page to show
            val h5Type = intent.getStringExtra("H5Type")
            if (h5Type != null) {
                webView?.loadUrl(h5Type)
            }
        } else {
            webView?.visibility = View.GONE
            blankView?.show()
        }
    }

    override fun initView() {
        toolbar = findViewById(R.id.toolbar)
        blankView = findViewById(R.id.more_blank_view)
        blankView?.setCenterButtonClickListener(
            { view -> onBlankRetryClick(view) },
            { view -> onOpenSettingsClick(view) }
        )
        toolbar?.setNavigationOnClickListener { view -> onToolbarBackClick(view) }

        webView = findViewById(R.id.web_view)
        webView?.let { view ->
            view.settings.domStorageEnabled = true
            view.setBackgroundColor(0)

            // The flag defaults to false, so only callers that set it get JavaScript, the bridge
            // and both clients.
            val isQuestionnaireType = intent.getBooleanExtra("is_questionnaire_type", false)
            LogUtils.info("WebViewActivity", "isQuestionnaireType:$isQuestionnaireType")
            if (isQuestionnaireType) {
                view.apply {
                    settings.javaScriptEnabled = true
                    addJavascriptInterface(JsBridge(), "system")
                    // The reference Uri is parsed once here, from the same extra that loadPage
                    // later loads.
                    webViewClient = PageFinishedClient(this, Uri.parse(intent.getStringExtra("H5Type") ?: ""))
                    webChromeClient = ConsoleLogChromeClient()
                }
            }
        }
    }

    override fun initData() {
        loadPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.web_view_layout
    }

    /**
     * Page script calls window.system.postMessage; the text is only logged and nothing is returned
     * to the page.
     */
    class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            LogUtils.info("WebViewActivity", "message: $message")
        }
    }

    class PageFinishedClient(private val webView: CommonWebView, private val questionnaire: Uri) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Only a page of the questionnaire's own site (scheme and host) gets the user's id.
            val page = Uri.parse(url ?: "")
            // Authority includes any port and user info, so the same host on another port, or over
            // another scheme, is skipped.
            if (page.scheme != questionnaire.scheme || page.authority != questionnaire.authority) return

            // The script calls the page's window.system.onmessage with a JSON string holding
            // openid, so the page must define that function.
            val jsonObject = String.format("window.system.onmessage(JSON.stringify({openid:'%s'}));", ResearchDataSync.getCurrentUserId())
            LogUtils.info("WebViewActivity", "onPageFinished jsCode: $jsonObject")
            // A null callback means the script's result is ignored.
            webView.evaluateJavascript(jsonObject, null)
        }
    }

    class ConsoleLogChromeClient : WebChromeClient() {
        /**
         * Returning true marks the message as handled. A null message returns false, which leaves
         * it to the default handling.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                val level = it.messageLevel().name
                val message = it.message()
                val lineNumber = it.lineNumber()
                val sourceId = it.sourceId()
                LogUtils.info("WebViewActivity", "[$level] $message (Line: $lineNumber, Source: $sourceId)")
                return true
            }
            return false
        }
    }

    companion object
}
