/*
 * Base for the app's activities. It pins font scale to 1 and caps screen density before any
 * resources load, then runs a fixed onCreate sequence that subclasses fill in through getLayoutId,
 * initView and initData. attachBaseContext and onConfigurationChanged both use computeDpi, so one
 * density rule holds at startup and after configuration changes. The lifecycle callbacks only log
 * under tag, and the navigate helpers build explicit intents that this activity starts.
 */
package com.vivo.health.healthresearch

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.vivo.health.healthresearch.util.DialogUtils
import com.vivo.health.healthresearch.utils.LogUtils
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 项目的基类Activity，封装所有Activity的通用方法
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var helper: DialogUtils
    /**
     * Holds the runtime subclass name, so each screen logs under its own name; an anonymous
     * subclass has no simple name and falls back to the literal.
     */
    protected val tag = this::class.simpleName ?: "BaseActivity"

    protected lateinit var activityContext: Context

    /**
     * 固定字体缩放比例，并按屏幕xdpi调整densityDpi
     */
    override fun attachBaseContext(newBase: Context) {
        // The copy keeps the base context's own configuration object unmodified.
        val newConfig = Configuration(newBase.resources.configuration)
        val desDpi = computeDpi(newBase)
        // A new context is built only when font scale or density would change; otherwise the
        // original context is attached unchanged.
        if (newConfig.fontScale != 1f || newConfig.densityDpi != desDpi) {
            newConfig.fontScale = 1f
            newConfig.densityDpi = desDpi
            val newContext = newBase.createConfigurationContext(newConfig)
            super.attachBaseContext(newContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Changing the incoming config before super stops later system font or density changes
        // from reaching this activity.
        newConfig.fontScale = 1f
        newConfig.densityDpi = computeDpi(this)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 取xdpi的1.2倍与系统densityDpi中的较小值
     */
    private fun computeDpi(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        LogUtils.debug(
            "BaseActivity",
            "displayDpi = " + displayMetrics.densityDpi + ", widthPixels = " + displayMetrics.widthPixels +
                    ", xdpi = " + displayMetrics.xdpi
        )
        // Example: xdpi 400 gives 480, so a device reporting densityDpi 440 keeps 440; xdpi 350
        // gives 420, which beats 440 and makes the layout smaller. The result is never above the
        // reported densityDpi.
        val minDpi = 1.2f * displayMetrics.xdpi
        return min(minDpi.roundToInt(), displayMetrics.densityDpi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.info(tag, "onCreate")
        
        // 初始化context
        activityContext = this
        
        // Built before setContentView, so subclasses can already use it in initView and initData.
        helper = DialogUtils(this, lifecycleScope, true)
        // The layout must be set before initView looks up views, and initData runs last, after the
        // views are set up.
        setContentView(getLayoutId())

        // 设置状态栏样式
        setImmersiveMode()

        // 初始化视图
        initView()

        // 初始化数据
        initData()
    }

    override fun onStart() {
        LogUtils.info(tag, "onStart")
        super.onStart()
    }

    override fun onResume() {
        LogUtils.info(tag, "onResume")
        super.onResume()
    }

    override fun onPause() {
        LogUtils.info(tag, "onPause")
        super.onPause()
    }

    override fun onStop() {
        LogUtils.info(tag, "onStop")
        super.onStop()
    }

    override fun onDestroy() {
        LogUtils.info(tag, "onDestroy")
        super.onDestroy()
    }

    /**
     * 获取当前Activity的布局文件ID
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化视图
     */
    protected abstract fun initView()

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 设置状态栏样式：浅色状态栏（深色图标），布局保持稳定
     */
    fun setImmersiveMode() {
        // The assignment replaces any system UI flags set earlier instead of adding to them; the
        // light flag gives dark status bar icons.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 页面跳转方法
     */
    protected open fun navigateTo(context: Context?, clazz: Class<*>) {
        // startActivity runs on this activity; the passed context only supplies the package for
        // the explicit component.
        val intent = Intent(context, clazz)
        startActivity(intent)
    }

    /**
     * 带类型参数的页面传参跳转
     */
    protected open fun navigateToWithType(context: Context?, clazz: Class<*>, type: Int) {
        val intent = Intent(context, clazz)
        val bundle = Bundle()
        // The target screen reads this value from its extras under the key "type".
        bundle.putInt("type", type)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 带Url参数的页面传参跳转
     */
    protected open fun navigateToWithUrl(context: Context?, clazz: Class<*>, url: String) {
        val intent = Intent(context, clazz)
        val bundle = Bundle()
        // The url goes under the key "H5Type", the same key that BaseFragment.navigateToWithUrl
        // uses.
        bundle.putString("H5Type", url)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
