/*
 * Sets up the whole process. On creation it forces the light theme, exposes itself through
 * instance, initialises the research SDK through DataRepository and analytics, and installs itself
 * as the default uncaught exception handler. Uncaught exceptions are logged and then passed to the
 * handler installed before.
 */
package com.vivo.health.healthresearch

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.torviria.resmap.ResMapManager
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.healthresearch.utils.LogUtils

open class HealthResearchApplication : Application(), Thread.UncaughtExceptionHandler {

    companion object {
        lateinit var instance: HealthResearchApplication
    }

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        ResMapManager.setFitClassLoad(false)
        // instance is lateinit, so reading it before this line throws.
        instance = this  // 初始化单例
        LogUtils.debug("HealthResearchApplication", "onCreate.")

        // 使用DataRepository进行SDK初始化
        DataRepository.getInstance().initSdk(this)

        Analytics.init(this)
        // 设置未捕获异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The old handler must be read before it is replaced; swapping these lines would make
        // uncaughtException call itself.
        Thread.setDefaultUncaughtExceptionHandler(this)
        LogUtils.info(
            "HealthResearchApplication", "health research appVersion name: 1.0.7.14, versionCode:35"
        )
    }

    override fun onTerminate() {
        super.onTerminate()
        LogUtils.debug("HealthResearchApplication", "onTerminate")

        // 使用DataRepository释放设备资源
        DataRepository.getInstance().releaseDevice(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        LogUtils.error("HealthResearchApplication", "uncaughtException, thread:${t.name}, exceptionMsg: ${e.message}")
        // If no handler was installed before, the exception is only logged.
        defaultHandler?.uncaughtException(t, e)
    }
}
