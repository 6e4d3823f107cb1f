/*
 * Turns epoch-millisecond timestamps into day, week or month boundaries for a chart view period,
 * using the device's default time zone and calendars whose weeks start on Monday. isWithinWindow
 * tests whether a timestamp lies close to the edges of a loaded window. getPeriodStartMillis moves
 * to the start of a period by an offset. getPeriodRange builds the new loading window after a
 * period switch, capped at the start of tomorrow.
 */
package com.vivo.health.healthresearch.util

import com.vivo.health.healthresearch.ViewPeriod
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.min

object ViewPeriodUtils {

    /**
     * 判断时间与窗口起点相差不足三个周期，或与已过去的窗口终点相差不足三个周期
     */
    fun isWithinWindow(period: ViewPeriod, time:Long, windowStartTime: Long, windowEndTime: Long):Boolean{
        val windowStartDate = Instant.ofEpochMilli(windowStartTime)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        val windowEndDate = Instant.ofEpochMilli(windowEndTime)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val dataDate = Instant.ofEpochMilli(time)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        // All three dates are local calendar dates, so differences count date boundaries rather
        // than elapsed milliseconds.
        val daysBetween = ChronoUnit.DAYS.between(windowStartDate, dataDate)
        val daysDiffFromEnd = ChronoUnit.DAYS.between(dataDate, windowEndDate)
        when(period){
            ViewPeriod.WEEKLY_VIEW ->{
                // The end edge only counts once the window end time has passed.
                if(abs(ChronoUnit.WEEKS.between(windowStartDate, dataDate)) < 3
                    || (abs(ChronoUnit.WEEKS.between(dataDate, windowEndDate)) < 3 && windowEndTime < System.currentTimeMillis())){
                    return true
                }
            }
            ViewPeriod.MONTHLY_VIEW ->{
                if(abs(ChronoUnit.MONTHS.between(windowStartDate, dataDate)) < 3
                    || (abs(ChronoUnit.MONTHS.between(dataDate, windowEndDate)) < 3 && windowEndTime < System.currentTimeMillis())){
                    return true
                }
            }
            else ->{
                if(abs(daysBetween) < 3 || (abs(daysDiffFromEnd) < 3 && windowEndTime < System.currentTimeMillis())){
                    return true
                }
            }
        }
        return false
    }

    /**
     * 根据周期、时间戳、偏移计算出新的时间戳
     */
    fun getPeriodStartMillis(period: ViewPeriod, currentMillis: Long, offset: Int): Long {
        // Clearing the time fields first means every result is local midnight.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.timeInMillis = currentMillis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        when (period) {
            ViewPeriod.DAILY_VIEW -> {
                calendar.add(Calendar.DAY_OF_MONTH, offset)
            }

            ViewPeriod.WEEKLY_VIEW -> {
                // Because firstDayOfWeek is Monday, a Sunday maps back to the preceding Monday
                // rather than the following one.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                calendar.add(Calendar.DAY_OF_MONTH, offset * 7)
            }

            ViewPeriod.MONTHLY_VIEW -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // Setting the day to 1 before adding months avoids clamping to a shorter month.
                // For example, Mar 31 with offset -1 gives Feb 1.
                calendar.add(Calendar.MONTH, offset)
            }
        }

        return calendar.timeInMillis
    }

    /**
     * 当前时间切换周期对应日期范围
     * @receiver 新的视图周期（日视图、周视图、月视图）
     * @param currentEndTime 当前加载窗口的最后一天（切换前的）时间戳（毫秒）
     * @return 起止时间戳
     */
    fun getPeriodRange(period: ViewPeriod, currentEndTime: Long): Pair<Long, Long> {
        // getInstance starts from the current time, so the cap is derived from now, not from
        // currentEndTime.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        
        // 明天的开始时间（用于限制endTime不能超过明天）
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // For example, if today is May 10, maxEndTime is May 11 00:00 local time.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val maxEndTime = calendar.timeInMillis
        
        // 使用当前加载窗口的最后一天作为基准计算新的时间范围
        calendar.timeInMillis = currentEndTime
        
        // Apart from the cap, each branch keeps the time of day of currentEndTime, because nothing
        // here resets it after the cap is computed.
        return when (period) {
            ViewPeriod.DAILY_VIEW -> {
                // 日视图：从当前最后一天向后推8天得到endTime，向前推7天得到startTime
                calendar.add(Calendar.DAY_OF_MONTH, 8)
                // 确保endTime不超过明天
                val endTimeMillis = min(calendar.timeInMillis, maxEndTime)

                // 恢复
                calendar.timeInMillis = currentEndTime
                // This gives a window of up to 15 days centred on currentEndTime. If
                // currentEndTime is today, the end is cut to tomorrow's midnight.
                calendar.add(Calendar.DAY_OF_MONTH, -7)
                val startTimeMillis = calendar.timeInMillis
                startTimeMillis to endTimeMillis
            }

            ViewPeriod.WEEKLY_VIEW -> {
                // 计算当前周的周一
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val mondayMillis = calendar.timeInMillis
                // 从当前周一向后推7周得到endTime
                calendar.add(Calendar.DAY_OF_MONTH, 49)
                val endTimeMillis = min(calendar.timeInMillis, maxEndTime)
                // 从当前周一向前推6周得到startTime
                calendar.timeInMillis = mondayMillis
                // The start is 6 weeks before that week's Monday, so the uncapped span is 13
                // weeks.
                calendar.add(Calendar.DAY_OF_MONTH, -42)
                val startTimeMillis = calendar.timeInMillis
                startTimeMillis to endTimeMillis
            }

            ViewPeriod.MONTHLY_VIEW -> {
                // 计算当前月的第一天
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val firstDayMillis = calendar.timeInMillis

                calendar.add(Calendar.MONTH, 6)
                val endTimeMillis = min(calendar.timeInMillis, maxEndTime)
                calendar.timeInMillis = firstDayMillis
                // Starting from the first of the month, the window runs 5 months back and 6 months
                // forward. For example, a June end time gives Jan 1 through Dec 1, or through
                // tomorrow if that comes sooner.
                calendar.add(Calendar.MONTH, -5)
                val startTimeMillis = calendar.timeInMillis
                startTimeMillis to endTimeMillis
            }
        }
    }
}
