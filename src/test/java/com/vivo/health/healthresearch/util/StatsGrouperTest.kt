/*
 * Plain JUnit tests of StatsGrouper: the systolic and diastolic risk bands, and how readings are
 * grouped for the period last passed to reset. Because reset changes a shared setting, each
 * StatsGrouper is built right after the reset for the view it is checked against. The expected
 * values are worked out by hand from three readings over two days of one week.
 */
package com.vivo.health.healthresearch.util

import app.health.model.BloodPressureDataEntity
import com.vivo.health.healthresearch.PerformanceLevel
import com.vivo.health.healthresearch.ViewPeriod
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class StatsGrouperTest {

    /**
     * Converts a local time to epoch seconds in the system zone, so the grouping by day uses the
     * same calendar days.
     */
    private fun reading(time: LocalDateTime, systolic: Int, diastolic: Int) = BloodPressureDataEntity(
        "watch", time.atZone(ZoneId.systemDefault()).toEpochSecond(), systolic, diastolic, 0
    )

    @Test
    fun classifiesByTheReferenceBands() {
        // The values on each side of a boundary: systolic turns mid at 130 and high at 140.
        assertEquals(
            listOf(PerformanceLevel.LOW, PerformanceLevel.MID, PerformanceLevel.MID, PerformanceLevel.HIGH),
            listOf(129, 130, 139, 140).map { StatsGrouper.classifySystolic(it) }
        )
        // Diastolic turns mid at 85 and high at 90.
        assertEquals(
            listOf(PerformanceLevel.LOW, PerformanceLevel.MID, PerformanceLevel.MID, PerformanceLevel.HIGH),
            listOf(84, 85, 89, 90).map { StatsGrouper.classifyDiastolic(it) }
        )
    }

    @Test
    fun groupsReadingsForTheViewThatWasReset() {
        // Wednesday 2026-12-09 has two readings, Friday one; the week starts on Monday the 7th.
        val data = listOf(
            reading(LocalDateTime.of(2026, 12, 11, 8, 0), 145, 80),
            reading(LocalDateTime.of(2026, 12, 9, 9, 30), 120, 95),
            reading(LocalDateTime.of(2026, 12, 9, 7, 15), 135, 86)
        )
        // The week is keyed by its Monday, and each entry pairs the systolic summary (first) with
        // the diastolic summary (second).
        StatsGrouper.reset(ViewPeriod.WEEKLY_VIEW)
        val week = StatsGrouper(data).weekData.getValue(LocalDate.of(2026, 12, 7))
        // x is the weekday number from Monday = 1, so Wednesday gives 3 and Friday gives 5.
        assertEquals(listOf(3f, 5f), week.map { it.first.x })
        // Wednesday's systolic readings are 120 (low) and 135 (mid), so the counts are 1, 1 and 0.
        assertEquals(listOf(1, 1, 0), week[0].first.let { listOf(it.lowNum, it.midNum, it.highNum) })
        // Wednesday's diastolic readings are 95 (high) and 86 (mid), so the counts are 0, 1 and 1.
        assertEquals(listOf(0, 1, 1), week[0].second.let { listOf(it.lowNum, it.midNum, it.highNum) })

        StatsGrouper.reset(ViewPeriod.DAILY_VIEW)
        val day = StatsGrouper(data).dayData.getValue(LocalDate.of(2026, 12, 9))
        // The day view keys readings by minutes after midnight, in order: 07:15 gives 435 and
        // 09:30 gives 570, even though the input lists 09:30 first.
        assertEquals(listOf(435L, 570L), day.map { it.first })
        assertEquals(listOf(135, 120), day.map { it.second.systolic })
    }
}
