/*
 * Converts blood-pressure entities, sorts them by measure time and groups them by local date in
 * the device's zone, all in one call. The result is shaped for the view chosen by the last reset.
 * That choice is companion-level state, so reset has to run before StatsGrouper(data) is invoked.
 * The day view keeps the readings themselves, while week and month reduce each date to risk counts
 * through classifySystolic and classifyDiastolic.
 */
package com.vivo.health.healthresearch.util

import app.health.model.BloodPressureDataEntity
import bean.BloodPressureData
import chart.data.BloodChartData
import com.vivo.health.healthresearch.PerformanceLevel
import com.vivo.health.healthresearch.ViewPeriod
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Blood-pressure readings grouped for the chart pages of the blood study.
 *
 * - dayData: per date, (minute of the day, reading) pairs in time order, for the day page.
 * - weekData: per Monday, one (systolic, diastolic) pair of risk counts for each day that has
 *   readings; x is the day of the week, Monday being 1.
 * - monthData: per first day of the month, the same pairs; x is the day of the month.
 *
 * Only the view type last given to [reset] is grouped; the other two maps stay empty.
 */
class StatsGrouper private constructor(
    val dayData: Map<LocalDate, List<Pair<Number, BloodPressureData>>>,
    val weekData: Map<LocalDate, List<Pair<BloodChartData, BloodChartData>>>,
    val monthData: Map<LocalDate, List<Pair<BloodChartData, BloodChartData>>>
) {

    companion object {
        /**
         * Reference bands the day charts draw: systolic 130–140 and diastolic 85–90 mmHg. Below a
         * band is low risk, inside it medium, from its top up high.
         */
        private const val SYSTOLIC_MID = 130
        private const val SYSTOLIC_HIGH = 140
        private const val DIASTOLIC_MID = 85
        private const val DIASTOLIC_HIGH = 90

        /**
         * Volatile so that a reset on one thread is seen by the next invoke on another. It orders
         * only the single write and read, not a reset-then-invoke pair.
         */
        @Volatile
        private var viewType: ViewPeriod = ViewPeriod.DAILY_VIEW

        /**
         * Sets the view whose grouping the next readings are built for.
         */
        fun reset(viewType: ViewPeriod) {
            this.viewType = viewType
        }

        /**
         * Lower bounds are inclusive, so 129 is LOW, 130 and 139 are MID, and 140 is HIGH.
         */
        fun classifySystolic(systolic: Int): PerformanceLevel = when {
            systolic >= SYSTOLIC_HIGH -> PerformanceLevel.HIGH
            systolic >= SYSTOLIC_MID -> PerformanceLevel.MID
            else -> PerformanceLevel.LOW
        }

        /**
         * Likewise, 84 is LOW, 85 and 89 are MID, and 90 is HIGH.
         */
        fun classifyDiastolic(diastolic: Int): PerformanceLevel = when {
            diastolic >= DIASTOLIC_HIGH -> PerformanceLevel.HIGH
            diastolic >= DIASTOLIC_MID -> PerformanceLevel.MID
            else -> PerformanceLevel.LOW
        }

        operator fun invoke(data: List<BloodPressureDataEntity>): StatsGrouper {
            // The zone is read once per call, so every reading's date and minute use the same one.
            val zone = ZoneId.systemDefault()
            // Sorting first keeps each date's list in time order, because groupBy keeps encounter
            // order. It also puts the dates themselves in ascending order.
            val readings = data.map { BloodPressureData(it) }.sortedBy { it.measureTime }
            val byDate = readings.groupBy { Instant.ofEpochMilli(it.measureTime).atZone(zone).toLocalDate() }
            return when (viewType) {
                ViewPeriod.DAILY_VIEW -> StatsGrouper(
                    byDate.mapValues { (date, dayReadings) ->
                        val midnight = date.atStartOfDay(zone).toInstant().toEpochMilli()
                        // Minutes since local midnight, by integer division, so a reading at
                        // 08:30:59 gives 510.
                        dayReadings.map { Pair<Number, BloodPressureData>((it.measureTime - midnight) / 60_000, it) }
                    },
                    emptyMap(), emptyMap()
                )
                ViewPeriod.WEEKLY_VIEW -> StatsGrouper(
                    emptyMap(),
                    countRisks(byDate, { it.with(DayOfWeek.MONDAY) }, { it.dayOfWeek.value }),
                    emptyMap()
                )
                ViewPeriod.MONTHLY_VIEW -> StatsGrouper(
                    emptyMap(), emptyMap(),
                    countRisks(byDate, { it.withDayOfMonth(1) }, { it.dayOfMonth })
                )
            }
        }

        private fun countRisks(
            byDate: Map<LocalDate, List<BloodPressureData>>,
            periodStart: (LocalDate) -> LocalDate,
            xOf: (LocalDate) -> Int
        ): Map<LocalDate, List<Pair<BloodChartData, BloodChartData>>> =
            byDate.entries.groupBy({ periodStart(it.key) }) { (date, dayReadings) ->
                val x = xOf(date).toFloat()
                // Separate objects keep the systolic and diastolic counts apart. Each reading adds
                // one to exactly one bucket of each, so low + mid + high equals the date's reading
                // count.
                val systolic = BloodChartData(x)
                val diastolic = BloodChartData(x)
                dayReadings.forEach {
                    count(systolic, classifySystolic(it.systolic))
                    count(diastolic, classifyDiastolic(it.diastolic))
                }
                Pair(systolic, diastolic)
            }.mapValues { (_, days) -> days.sortedBy { it.first.x } }

        /**
         * Increments the matching counter in place, so the BloodChartData objects built in
         * countRisks carry the totals.
         */
        private fun count(data: BloodChartData, level: PerformanceLevel) {
            when (level) {
                PerformanceLevel.LOW -> data.lowNum++
                PerformanceLevel.MID -> data.midNum++
                PerformanceLevel.HIGH -> data.highNum++
            }
        }
    }
}
