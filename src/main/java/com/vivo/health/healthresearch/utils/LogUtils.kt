/*
 * Wraps VLog so every message is tagged with a shared prefix; for example, tag "ThreadUtils" is
 * logged as "health_research_ThreadUtils".
 */
package com.vivo.health.healthresearch.utils

import vivo.util.VLog

/**
 * 日志打印封装
 */
object LogUtils {
    private const val LOG_TAG_STYLE = "health_research_"

    fun error(tag: String, message: String) {
        VLog.e(LOG_TAG_STYLE + tag, message)
    }

    fun info(tag: String, message: String) {
        VLog.i(LOG_TAG_STYLE + tag, message)
    }

    fun debug(tag: String, message: String) {
        VLog.d(LOG_TAG_STYLE + tag, message)
    }
}
