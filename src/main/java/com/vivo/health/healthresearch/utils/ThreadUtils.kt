/*
 * Holds three process-wide dispatch targets, all created once on first use of the object. A
 * single-thread executor runs tasks one at a time in submission order. A scheduled pool is used
 * here only for immediate execution, and a Handler posts to the main looper.
 */
package com.vivo.health.healthresearch.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * 线程工具类
 */
object ThreadUtils {
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    /**
     * The pool gets at least 4 core threads: 2 processors give 4, and 8 give 8.
     */
    private val CORE_POOL_SIZE = CPU_COUNT.coerceAtLeast(4)

    /**
     * 调度线程池的线程编号
     */
    private val scheduledThreadCount = AtomicInteger(1)

    private fun createSingleThread(r: Runnable): Thread {
        return Thread(r, "health-research-single-thread")
    }

    private fun createScheduledThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "health-research-scheduled-thread-" + scheduledThreadCount.getAndIncrement()
        )
    }

    private val SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor { r ->
        createSingleThread(
            r
        )
    }

    /**
     * 调度线程池
     */
    private val SCHEDULED_EXECUTOR = Executors.newScheduledThreadPool(
        CORE_POOL_SIZE
    ) { runnable -> createScheduledThread(runnable) }

    /**
     * 主线程Handler
     */
    private val MAIN_HANDLER = Handler(Looper.getMainLooper())

    /**
     * 提交任务，交由该Executor的线程去执行
     *
     * @param runnable 要执行的任务
     */
    fun execute(runnable: Runnable) {
        LogUtils.info("ThreadUtils", "execute runnable$runnable}")
        // Tasks sent here may run in parallel on up to CORE_POOL_SIZE threads, with no ordering
        // between them.
        SCHEDULED_EXECUTOR.execute(runnable)
    }

    /**
     * 提交任务，交由单线程去执行
     *
     * @param runnable 要执行的任务
     */
    fun executeOnSingleThread(runnable: Runnable) {
        LogUtils.info("ThreadUtils", "executeOnSingle runnable$runnable}")
        SINGLE_THREAD_EXECUTOR.execute(runnable)
    }

    /**
     * 提交任务，交由主线程去执行
     *
     * @param runnable 要执行的任务
     */
    fun postToMainThread(runnable: Runnable) {
        MAIN_HANDLER.post(runnable)
    }
}
