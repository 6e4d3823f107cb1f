/*
 * Debounces clicks and refreshes with two static timestamps shared across the process. Each check
 * returns false and records the current time when its window has passed, and otherwise returns
 * true. updateClickTime restarts the click window without any check.
 */
package com.vivo.health.healthresearch.util;

import com.vivo.health.healthresearch.utils.LogUtils;

/**
 * 检测是否快速刷新或点击
 */
public final class FastUtil {
    /**
     * 上次点击的时间戳
     */
    public static long lastClickTime;

    /**
     * 上次刷新的时间戳
     */
    public static long lastRefreshTime;

    public static final FastUtil INSTANCE = new FastUtil();

    private FastUtil() {
    }

    /**
     * 添加点击时间判断，避免短时间内多次响应同一点击事件
     */
    public static boolean isFastClick() {
        long curTime = System.currentTimeMillis();
        // The window is 500 ms: a click at t=1000 after one at t=600 is 400 ms later, so it counts
        // as fast and lastClickTime stays 600.
        if (curTime - lastClickTime > 500) {
            lastClickTime = curTime;
            return false;
        }
        LogUtils.INSTANCE.info("FastUtil", "click too fast");
        return true;
    }


    /**
     * 界面刷新时需要按一定的时长刷新，避免用户过快刷新
     */
    public static boolean isFastRefresh() {
        // When the AppUtil phone check returns true, refreshes are never throttled and
        // lastRefreshTime is not updated.
        if (AppUtil.INSTANCE.isVivoPhone()) {
            return false;
        }

        long curTime = System.currentTimeMillis();
        // The window is 60,000 ms (one minute); the first call compares against the default 0 and
        // so always passes.
        if (curTime - lastRefreshTime > 60 * 1000) {
            lastRefreshTime = curTime;
            return false;
        }
        LogUtils.INSTANCE.info("FastUtil", "refresh too fast");
        return true;
    }


    /**
     * Starts a new 500 ms window, so the next isFastClick inside it returns true.
     */
    public static void updateClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

}
