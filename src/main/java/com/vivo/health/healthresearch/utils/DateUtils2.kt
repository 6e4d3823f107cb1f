/*
 * Reads calendar fields from millisecond timestamps and derives related timestamps such as month
 * or day boundaries. Each call builds a fresh Calendar from Calendar.getInstance(), so results
 * follow the device's default time zone and locale. The today* helpers feed nowMillis() into the
 * per-field readers, and no state is kept between calls.
 */
package com.vivo.health.healthresearch.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间操作相关工具类
 */
object DateUtils2 {
    /**
     * 获取当前毫秒级时间戳
     */
    fun nowMillis(): Long {
        return System.currentTimeMillis()
    }

    fun todayDayOfMonth(): Int {
        return dayOfMonth(nowMillis())
    }

    fun todayMonth(): Int {
        return month(nowMillis())
    }

    fun todayYear(): Int {
        return year(nowMillis())
    }

    /**
     * 获取指定时间戳的天
     *
     * @param timestamp 时间戳
     */
    fun dayOfMonth(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * 获取指定时间戳的月份
     *
     * @param timestamp 时间戳
     * @return 月份（1-12）
     */
    fun month(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        // Calendar.MONTH counts from 0, so a January timestamp yields 0 + 1 = 1 and a December one
        // yields 12.
        return calendar[Calendar.MONTH] + 1
    }

    /**
     * 获取指定时间戳的年份
     *
     * @param timestamp 时间戳
     */
    fun year(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return calendar[Calendar.YEAR]
    }

    /**
     * 获取与指定时间相关的时间戳，毫秒数保持不变
     *
     * @param timeStamp 毫秒级时间戳
     * @param boundary  1-表示获取当月1日0时0分0秒
     * 2-下月1日0时0分0秒时间戳
     * 3-表示获取当天的0时0分0秒
     * 4-当天的23时59分59秒
     * 5-1天后时间戳
     * 6-1周后时间戳
     * 其他值返回原时间戳
     */
    fun getBoundaryMillis(timeStamp: Long, boundary: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        // The millisecond field is never touched, so for case 3 a time of 14:35:12.250 becomes
        // 00:00:00.250 on the same day. A boundary value not listed matches no branch, and the
        // input is returned unchanged.
        when (boundary) {
            1 -> {
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
            }

            3 -> {
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
            }

            4 -> {
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
            }

            2 -> {
                // The month is advanced before the day is set to 1. From 31 January, add clamps to
                // the last day of February, and the set then moves the date to 1 February at
                // 00:00:00.
                calendar.add(Calendar.MONTH, 1)
                calendar.set(Calendar.DATE, 1)
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
            }

            // Days are added in calendar terms, which keeps the local time of day, so across a
            // daylight-saving change the result is 23 or 25 hours after the input rather than 24.
            5 -> calendar.add(Calendar.DATE, 1)
            6 -> {
                calendar.add(Calendar.DATE, 7)
            }
        }
        return calendar.timeInMillis
    }

    /**
     * 获取[一周前]时间戳，单位为 [秒]
     *
     * @return 时间戳，单位为 [秒]
     */
    val weekAgoSeconds: Long
        get() {
            //获取当前毫秒级时间戳
            val todayTimestampMillis = nowMillis()
            //一周前时间戳
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = todayTimestampMillis
            // The seven days are subtracted in local calendar terms, and the division by 1000
            // below then drops the leftover milliseconds.
            calendar.add(Calendar.DATE, -7)
            //一周前时间戳秒值
            return calendar.timeInMillis / 1000
        }

    /**
     * 时间戳格式化为Date类型
     *
     * @param timestamp 时间戳，只能为毫秒级时间戳
     * @param pattern   格式化样式，见[SimpleDateFormat]
     * @return Date格式字符串
     */
    fun formatDate(timestamp: Long, pattern: String): String {
        //时间转为Date
        val date = Date(timestamp)
        // A new SimpleDateFormat per call keeps this non-thread-safe class from being shared
        // between threads; an invalid pattern throws IllegalArgumentException here.
        val simpleDateFormat = SimpleDateFormat(pattern)
        return simpleDateFormat.format(date)
    }
}
