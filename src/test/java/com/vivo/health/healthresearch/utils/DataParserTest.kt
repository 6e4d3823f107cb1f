/*
 * Builds little-endian byte packets in the watch's record layouts and checks what DataParser turns
 * them into. The packets cover blood-pressure and calibration rows read from the same bytes, one
 * heart-rhythm row, one Lorenz row, the per-minute running chart, the RR/kcal and gait series
 * keyed by list name, and a fixed-size sport report. Each packet is written field by field in the
 * order its inline comment gives, so a wrong offset or width in the parser shows up here as a
 * wrong value. It runs under Robolectric so PreferencesStore can be given an Android application
 * before DevicesManager.mac is read.
 */
package com.vivo.health.healthresearch.utils

import org.robolectric.RuntimeEnvironment
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.devices.DevicesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class DataParserTest {
    /**
     * Allocates exactly size bytes, runs fill on the buffer and returns the whole backing array.
     * Bytes that fill never writes stay zero, and writing past size throws
     * BufferOverflowException. Absolute puts, as in the report, leave the position alone but still
     * land in the array.
     */
    private fun packet(size: Int, fill: ByteBuffer.() -> Unit): ByteArray =
        ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).apply(fill).array()

    @Test
    fun watchBlocksBecomeEntities() {
        PreferencesStore.getInstance().init(RuntimeEnvironment.getApplication())
        // Read once, then expected as the deviceId of the parsed blood-pressure rows.
        val mac = DevicesManager.mac
        // Blood pressure and calibration: u8 systolic, u8 diastolic, i32 time.
        val bp = packet(12) { put(200.toByte()); put(90); putInt(1_700_000_000); put(118); put(76); putInt(1_700_000_600) }
        val rows = DataParser.resolveBloodPressureData(bp)
        assertEquals(listOf(200, 118), rows.map { it.systolicPressure })
        // In the second row the i32 time is expected widened to Long, and isSync is expected to
        // start at 0.
        assertEquals(listOf<Any>(mac, 1_700_000_600L, 76, 0), rows[1].let { listOf(it.deviceId, it.measureTime, it.diastolicPressure, it.isSync) })
        // The same 12 bytes read as calibration: the first byte (200) is expected as lowerBound
        // and the second (90) as upperBound.
        assertEquals(listOf<Any>(200, 90, 1_700_000_000L), DataParser.resolveBloodCalibrationData(bp)[0].let { listOf(it.lowerBound, it.upperBound, it.timestamp) })
        // Heart rhythm: u8 disease, u8 premature beats, u8 AF burden, u8 average rate, i32 time.
        val heart = DataParser.resolveHeartRhythmData(packet(8) { put(2); put(5); put(30); put(180.toByte()); putInt(1_700_001_000) }).single()
        assertEquals(listOf<Any>(180, 2, 30, 5, 1_700_001_000L), listOf(heart.averageHeartRate, heart.measureResult,
            heart.estimateAtrialFibrillation, heart.estimatedPrematureBeats, heart.measureTime))
        // Lorenz: u8 index, i16 RR interval, i32 time.
        val lorenz = DataParser.resolveLorenzData(packet(7) { put(3); putShort(812); putInt(1_700_002_000) }).single()
        // The i16 after the index byte (812) is expected as heartRates, and the index (3) as
        // heartBeats.
        assertEquals(listOf<Any>(812, 3, 1_700_002_000L), listOf(lorenz.heartRates, lorenz.heartBeats, lorenz.measureTime))
        // Running blocks: chart (15 bytes), RR/kcal (14), gait (25).
        val chart = DataParser.parseSportChartData(packet(15) { put(1); putShort(0); putShort(151); putInt(60); putShort(320); putShort(172); putShort(9) })
        assertEquals(listOf(151, 320, 172), listOf("heartList", "paceList", "stepFreqList").map { chart[it]!!.single().value })
        // 2 + 4 + 4 + 4 = 14 bytes. Floats come back bit for bit, so exact list equality on 1.25f
        // and 66.5f holds.
        val rr = DataParser.parseRunRRData(packet(14) { putShort(0); putFloat(1.25f); putFloat(66.5f); putInt(60) })
        assertEquals(listOf(1.25f, 66.5f), listOf("rrValueList", "kcalKmValueList").map { rr[it]!!.single().value })
        // 1 + 2 + 2 + 4 + 4 + 4 + 4 + 4 = 25 bytes: ground contact 250, the float 8.7f, flight
        // time 110, and a last int 3 that is not checked.
        val gait = DataParser.parseRunGaitData(packet(25) { put(1); putShort(0); putShort(0); putInt(60); putInt(250); putFloat(8.7f); putInt(110); putInt(3) })
        // verticalOscillationList is expected to hold 8, which is 8.7f cut to an integer.
        assertEquals(listOf(250, 110, 8), listOf("groundContactTimeList", "flightTimeList", "verticalOscillationList").map { gait[it]!!.single().value })
        // Sport report: a fixed 390-byte record; start time at 13, minimum ground contact at 308,
        // score and percentage at 328, overall RR at 330, then 8 floats and 8 shorts of speeds.
        val report = DataParser.parseSportReportData(packet(390) {
            // Only these absolute puts are written. The eight interval speeds are still expected
            // to be present, although every one of them is 0.0.
            putInt(13, 1_700_003_000); putInt(308, 205); put(328, 91); put(329, 64); putFloat(330, 1.2f)
        })
        // The i32 at offset 308 (205) is expected as paceCount.
        assertEquals(listOf<Any>(1_700_003_000L, 91, 64, 1.2f, 205, 8), listOf(report.measureTime, report.score,
            report.percentage, report.overallRrValue, report.paceCount, report.intervalSpeeds!!.size))
    }
}
