/*
 * Turns a list of heart-measurement records into chart entries grouped by day, by week or by
 * month. The grouping comes from the shared viewMode at construction time. The constructor runs
 * loadData once, which passes the records to the daily, weekly or monthly routine. Each routine
 * builds entries through createEntry and fills one of the three public maps. A single Calendar is
 * reset from each record's timestamp, so the routines share its mutable fields.
 */
package com.vivo.health.healthresearch.util

import android.graphics.Color
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ViewPeriod
import app.health.model.HeartDataEntity
import chart.data.HeartRateChartData
import java.time.LocalDate
import java.util.Calendar

class ChartDataBuilder(dataSet: List<HeartDataEntity>) {

    // 日心率
    val dayData: MutableMap<LocalDate, MutableList<HeartRateChartData>> = LinkedHashMap()

    // 周心率
    val weekData: MutableMap<LocalDate, MutableList<HeartRateChartData>> = LinkedHashMap()

    // 月心率
    val monthData: MutableMap<LocalDate, MutableList<HeartRateChartData>> = LinkedHashMap()

    /**
     * Picks 5-minute instead of 10-minute buckets in addDailySample; in daily mode it is
     * overwritten before every record from PreferencesStore.isNewDay, so after loading it holds
     * the value for the last record.
     */
    var isFineGrained = false

    /**
     * With Monday as first day of week, the weekly routine's DAY_OF_WEEK = MONDAY step lands on
     * the Monday of the same week, so a Sunday resolves to the preceding Monday.
     */
    private val calendar: Calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }

    /**
     * viewMode is shared by all instances and read only in init, so it must be set before a
     * builder is constructed for it to take effect.
     */
    companion object {
        // 默认显示视图
        var viewMode = ViewPeriod.DAILY_VIEW
    }

    init {
        loadData(viewMode, dataSet)
    }

    // 合并到指定键的列表中, 新数据在前, 已有数据在后
    private fun <K, V> MutableMap<K, MutableList<V>>.updateState(
        key: K,
        data: MutableList<V>
    ) {
        get(key)?.let { data.addAll(it) }
        // The new list receives the old items after its own and then replaces the stored one, e.g.
        // existing [A, B] plus new [C] becomes [C, A, B]; the passed list is modified in place.
        this[key] = data
    }

    /**
     * Builds one entry coloured by measureResult and already counting this record once with its
     * average rate. In daily mode the third and fourth constructor values are fixed per class
     * (0.4, 1.4, 2.4); otherwise they take gravity and endGravity, which the weekly and monthly
     * routines fill with a negative minute-of-day offset.
     */
    private fun createEntry(
        data: HeartDataEntity,
        leftOffset: Float,
        rightOffset: Float,
        isDaily: Boolean,
        gravity: Float = 0f,
        endGravity: Float = gravity
    ) = data.run {
        // Any result other than 4 or 5, including 0 to 3, uses the normal colour and the 1.4
        // level.
        when (measureResult) {
            4 -> {
                // 心动过缓
                HeartRateChartData(
                    leftOffset,
                    rightOffset,
                    if (isDaily) 0.4f else gravity,
                    if (isDaily) 0.4f else endGravity
                ).apply {
                    setPaintColor(HealthResearchApplication.instance.getColor(R.color.bradycardia))
                }
            }

            5 -> {
                // 心动过速
                HeartRateChartData(
                    leftOffset,
                    rightOffset,
                    if (isDaily) 2.4f else gravity,
                    if (isDaily) 2.4f else endGravity
                ).apply {
                    setPaintColor(HealthResearchApplication.instance.getColor(R.color.tachycardia))
                }
            }

            else -> {
                // 正常
                HeartRateChartData(
                    leftOffset,
                    rightOffset,
                    if (isDaily) 1.4f else gravity,
                    if (isDaily) 1.4f else endGravity
                ).apply {
                    setPaintColor(HealthResearchApplication.instance.getColor(R.color.normal))
                }
            }
        }.apply {
            incrementMeasureCount(1)
            addHeartRate(data.averageHeartRate)
            setMeasureResult(data.measureResult)
        }
    }

    // 加载数据
    private fun loadData(viewMode: ViewPeriod, dataSet: List<HeartDataEntity>) {
        // Weekly and monthly records go in as one list because those routines carry state from
        // record to record; other ViewPeriod values build nothing, and an empty dataSet leaves
        // every map empty.
        when (viewMode) {
            ViewPeriod.DAILY_VIEW -> dataSet.forEach { item ->
                isFineGrained = PreferencesStore.getInstance().isNewDay(item.measureTime)
                addDailySample(item)
            }

            ViewPeriod.WEEKLY_VIEW -> addWeeklySamples(dataSet)
            ViewPeriod.MONTHLY_VIEW -> addMonthlySamples(dataSet)
            else -> {}
        }
    }

    // 按日显示数据
    private fun addDailySample(data: HeartDataEntity) {
        // measureTime is in seconds; times 1000 gives milliseconds, read in the default time zone.
        calendar.timeInMillis = data.measureTime * 1000
        val date =
            LocalDate.of(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            )
        val targetGroup = dayData.computeIfAbsent(date) { mutableListOf() }

        // 按 10 分钟或 5 分钟粒度划分测量时间所在的时间段
        val lastEntry = targetGroup.lastOrNull()
        // Null when the day has no entries yet; a Float compared with null is then false, so
        // lastEntry!! below is reached only when lastEntry exists.
        val preEffectiveMeasurePosition = lastEntry?.leftBound
        // Minutes since midnight, e.g. 08:37 gives 517.
        val currentTimeIndex = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]

        val leftOffset: Float
        val rightOffset: Float

        // Integer division picks the bucket: 517 gives 5-minute index 103 (515 to 520) or
        // 10-minute index 51 (510 to 520); rightOffset holds the start and leftOffset the end.
        if (isFineGrained) {
            val minuteIndex = currentTimeIndex / 5
            rightOffset = 5f * minuteIndex
            leftOffset =
                5f * (minuteIndex + 1)
        } else {
            val minuteIndex = currentTimeIndex / 10
            rightOffset = 10f * minuteIndex
            leftOffset =
                10f * (minuteIndex + 1)
        }

        // 同一时段且颜色相同的数据合并到上一条中
        createEntry(data, rightOffset, leftOffset, true).also { item ->
            if (rightOffset == preEffectiveMeasurePosition && lastEntry!!.paintColor == item.paintColor) {
                // Only the day's last entry is checked, so only consecutive records in the same
                // bucket with the same colour fold into one entry.
                lastEntry.addHeartRate(data.averageHeartRate)
                lastEntry.incrementMeasureCount(1)
            } else {
                targetGroup.add(item)
            }
        }
    }

    // 按月显示数据, 异常数据逐条保存, 其余数据按天合并
    private fun addMonthlySamples(dataSet: List<HeartDataEntity>) {
        // 临时保存按天合并的数据
        val dailySingle = LinkedHashMap<Int, HeartRateChartData>()
        // Month of the previous record, used to flush the pending day totals when the month
        // changes.
        var mPreviousRecordTime: LocalDate? = null
        dataSet.forEach { item ->
            calendar.timeInMillis = item.measureTime * 1000
            // Day and minute offset are read before the calendar is moved to the 1st, since that
            // step changes its fields.
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            // Negative minutes since midnight, e.g. 08:30 gives -510; it becomes the gravity of
            // each separately kept record.
            val leftOffset = -1f * (calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE])
            calendar[Calendar.DAY_OF_MONTH] = 1
            val date =
                LocalDate.of(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH]
                )

            // 月份变化时, 将已合并的数据写入上一个月份的列表
            if (date != mPreviousRecordTime && dailySingle.isNotEmpty()) {
                // dailySingle is non-empty only after an earlier record set mPreviousRecordTime,
                // so !! holds; updateState puts these day totals ahead of that month's separately
                // kept entries.
                monthData.updateState(mPreviousRecordTime!!, dailySingle.values.toMutableList())
                dailySingle.clear()
            }

            // Results 0 to 3 are merged per day; any other result gets its own entry at its day
            // with its time offset.
            if (item.measureResult != 0 && item.measureResult != 1 && item.measureResult != 2 && item.measureResult != 3) {
                val monthlyRecords = monthData.computeIfAbsent(date) { mutableListOf() }
                val targetEntry = createEntry(item, dayOfMonth.toFloat(), dayOfMonth.toFloat(), false, leftOffset)
                monthlyRecords.add(targetEntry)
            } else {
                // 对应天已有数据时, 合并到已有数据中
                val singlePoint = dailySingle[dayOfMonth]
                if (singlePoint == null) {
                    // The first 0 to 3 record of a day makes a transparent entry with gravity 0;
                    // later ones that day add their rate and count to it.
                    dailySingle[dayOfMonth] = createEntry(item, dayOfMonth.toFloat(), dayOfMonth.toFloat(), false).apply {
                        setPaintColor(Color.TRANSPARENT)
                    }
                } else {
                    singlePoint.addHeartRate(item.averageHeartRate)
                    singlePoint.incrementMeasureCount(1)
                }
            }
            mPreviousRecordTime = date
        }

        // The loop leaves the last month's day totals pending, so they are written here.
        if (dailySingle.isNotEmpty()) {
            monthData.updateState(
                mPreviousRecordTime!!,
                dailySingle.values.toMutableList()
            )
        }
    }

    // 按周显示数据, 异常数据逐条保存, 其余数据按天合并
    private fun addWeeklySamples(dataSet: List<HeartDataEntity>) {
        // 临时保存按天合并的数据
        val dailySingle = LinkedHashMap<Int, HeartRateChartData>()
        var mPreviousRecordTime: LocalDate? = null

        dataSet.forEach { item ->
            calendar.timeInMillis = item.measureTime * 1000

            // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, e.g. SUNDAY (1) gives 7
            // and MONDAY (2) gives 1.
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK].let { if (it - 1 == 0) 7 else it - 1 }
            // 用于保存时间偏移
            val leftOffset =
                -1f * (calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE])

            // 设置为当周周一
            calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            // The week key is the Monday date, so records of one Monday-to-Sunday week share a
            // list.
            val date =
                LocalDate.of(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH]
                )

            if (date != mPreviousRecordTime && dailySingle.isNotEmpty()) {
                weekData.updateState(mPreviousRecordTime!!, dailySingle.values.toMutableList())
                dailySingle.clear()
            }

            // Same split as the monthly routine, with the weekday in place of the day of month.
            if (item.measureResult != 0 && item.measureResult != 1 && item.measureResult != 2 && item.measureResult != 3) {
                val weeklyRecords = weekData.computeIfAbsent(date) { mutableListOf() }
                val remoteEntry = createEntry(item, dayOfWeek.toFloat(), dayOfWeek.toFloat(), false, leftOffset)
                weeklyRecords.add(remoteEntry)
            } else {
                val singlePoint = dailySingle[dayOfWeek]
                if (singlePoint == null) {
                    dailySingle[dayOfWeek] = createEntry(item, dayOfWeek.toFloat(), dayOfWeek.toFloat(), false, 0f).apply {
                        setPaintColor(Color.TRANSPARENT)
                    }
                } else {
                    singlePoint.addHeartRate(item.averageHeartRate)
                    singlePoint.incrementMeasureCount(1)
                }
            }
            mPreviousRecordTime = date
        }

        // Writes out the day totals of the final week.
        if (dailySingle.isNotEmpty()) {
            weekData.updateState(mPreviousRecordTime!!, dailySingle.values.toMutableList())
        }
    }
}
