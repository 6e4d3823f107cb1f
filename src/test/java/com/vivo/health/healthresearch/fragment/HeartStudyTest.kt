/*
 * Robolectric tests of the heart study screens: the day and week charts built from stored rows, a
 * measurement on the watch, the all-day switch and the two Lorenz views. StudyTest signs in a new
 * user and joins the heart study before each test. Tests that host HeartResearchFragment first
 * call the activity-scoped HeartResearchViewModel, then wait on the child chart fragments, because
 * the data is loaded off the main thread. Each row's result value picks its category: 0 and 1
 * count as normal in the expected totals, while 4 and 5 each add one to a separate abnormal count.
 */
package com.vivo.health.healthresearch.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.vicontextview.VIconTextView
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.activity.HeartMeasurementActivity
import com.vivo.health.healthresearch.activity.LorenzCurveActivity
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.view.LorenzCurveView
import com.vivo.health.healthresearch.view.LorenzTowDimensionalView
import com.vivo.health.healthresearch.viewmodel.HeartResearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class HeartStudyTest : StudyTest(MeasureType.HEART) {
    /**
     * Stores a row at a local time, as epoch seconds in the system zone, with an average rate and
     * a result code; the remaining fields are 0.
     */
    private fun row(time: LocalDateTime, rate: Int, result: Int) =
        HeartDataEntity("watch", time.atZone(ZoneId.systemDefault()).toEpochSecond(), rate, result, 0, 0, 0)

    /**
     * Some statistic fields are VIconTextView, whose text sits in an inner textView; every other
     * id is read as a TextView.
     */
    private fun View.text(id: Int) = when (val v = findViewById<View>(id)) {
        is VIconTextView -> v.textView.text.toString()
        else -> (v as TextView).text.toString()
    }

    @Test
    fun storedRowsShowInTheDayAndWeekCharts() {
        // Rows are saved before the activity starts, so the page's first query already sees them.
        onWorker {
            ResearchDatabaseManager.saveHeartListData(listOf(
                row(LocalDateTime.of(2024, 3, 11, 10, 0), 80, 0),
                row(LocalDateTime.of(2024, 3, 13, 8, 0), 70, 0),
                row(LocalDateTime.of(2024, 3, 13, 8, 20), 72, 1),
                row(LocalDateTime.of(2024, 3, 13, 9, 30), 110, 5),
                row(LocalDateTime.of(2024, 3, 13, 12, 0), 50, 4)
            ))
        }
        val activity = start(Robolectric.buildActivity(AppCompatActivity::class.java))
        // The study card list has the latest measurement loaded when it opens the page.
        ViewModelProvider(activity)[HeartResearchViewModel::class.java].getLatestData()
        val page = HeartResearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        fun chartPage(type: ViewPeriod) =
            page.childFragmentManager.fragments.filterIsInstance<BaseResearchFragment<*>>().firstOrNull { it.type == type }?.view

        // 13 March, the day of the latest row: 50 to 110 bpm, two normal, one slow, one fast.
        awaitUntil { chartPage(ViewPeriod.DAILY_VIEW)?.text(R.id.tv_day_normal_count) == "2" }
        // On the latest day the rates are 70, 72, 110 and 50, so the maximum is 110 and the
        // minimum is 50.
        val day = chartPage(ViewPeriod.DAILY_VIEW)!!
        assertEquals(app.getString(R.string.max_v, 110), day.text(R.id.vit_day_max_times))
        assertEquals(app.getString(R.string.min_v, 50), day.text(R.id.vit_day_min_times))
        // The rows with result 4 and 5 each add one to these two counts; the two rows with results
        // 0 and 1 make up the normal count of 2.
        assertEquals(listOf("1", "1"), listOf(R.id.tv_day_premature_beat_count, R.id.tv_day_atrial_fibrillation_count).map { day.text(it) })
        // The page's latest measurement, the slow one, counts as abnormal.
        awaitUntil { page.requireView().text(R.id.abnormal_count) == "1" }
        // The page counts only its latest measurement, the 50 bpm row with result 4, so abnormal
        // is 1 and normal is 0.
        assertEquals("0", page.requireView().text(R.id.normal_count))

        // The week of Monday 11 March adds the 80 bpm of the 11th.
        page.requireView().findViewById<View>(R.id.weekly_btn).performClick()
        // The 80 bpm of the earlier day falls between 50 and 110, so the week's maximum, minimum
        // and abnormal counts match the day's.
        awaitUntil { chartPage(ViewPeriod.WEEKLY_VIEW)?.text(R.id.vit_week_max_times) == app.getString(R.string.format_statistic_times, 110) }
        val week = chartPage(ViewPeriod.WEEKLY_VIEW)!!
        assertEquals(app.getString(R.string.format_statistic_min, 50), week.text(R.id.vit_week_min_times))
        assertEquals(listOf("1", "1"), listOf(R.id.tv_week_premature_beat_count, R.id.tv_week_atrial_fibrillation_count).map { week.text(it) })
    }

    @Test
    fun measurementOnTheWatchShowsItsResult() {
        val activity = start(Robolectric.buildActivity(HeartMeasurementActivity::class.java))
        activity.findViewById<View>(R.id.start_measurement).performClick()
        // error_layout is the view that becomes visible when the result comes back, so the result
        // fields below are filled in by then.
        awaitUntil { activity.findViewById<View>(R.id.error_layout).visibility == View.VISIBLE }
        val stored = onWorker { ResearchDatabaseManager.getLastHeartPressureByTime(Long.MAX_VALUE) }!!
        // The displayed rate must be the average of the record that was just stored, so the screen
        // and the database agree.
        assertEquals(app.getString(R.string.heart_result, stored.averageHeartRate), activity.window.decorView.text(R.id.result_pressure))
        assertEquals(app.getString(R.string.heart_low_risk), activity.window.decorView.text(R.id.result_risk))
    }

    @Test
    fun allDaySwitchOfThePageSendsTheHeartStudysAllDayCommand() {
        val activity = start(Robolectric.buildActivity(AppCompatActivity::class.java))
        // The study card list has the join and monitoring state loaded when it opens the page: all-day is on.
        val viewModel = ViewModelProvider(activity)[HeartResearchViewModel::class.java]
        // getHeartData loads the join and monitoring state; basicData of 1 means all-day
        // monitoring is on, so the switch click below turns it off.
        viewModel.getHeartData()
        awaitUntil { viewModel.basicData.value == 1 }
        val page = HeartResearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The more menu's item 0 opens the all-day dialog; its switch turns monitoring off.
        page.requireView().findViewById<CustomVToolBar>(R.id.toolbar).popupView.performClick()
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0)
        // The heart dialog's switch is vlc_item_main_primary, unlike the blood dialog's
        // all_day_research.
        ShadowDialog.getLatestDialog().findViewById<VListContent>(R.id.vlc_item_main_primary).switchView.performClick()
        // Only the watch's answer to the heart all-day command turns monitoring off; the study stays joined.
        awaitUntil { viewModel.switchResult.value == ("all_day_switch_off" to true) &&
            onWorker { ResearchDatabaseManager.getResearchBasicData(MeasureType.HEART.ordinal)!!.monitorStatus } == 0 }
        // Turning all-day monitoring off must leave the join state at 1.
        assertEquals(1, onWorker { ResearchDatabaseManager.getResearchJoinState(MeasureType.HEART.ordinal) })
    }

    @Test
    fun lorenzViewsGetThePointsOfTheStoredRrIntervals() {
        // 1000 RR intervals of 600 + i ms; the 6th is marked unusable (level 6).
        onWorker {
            ResearchDatabaseManager.saveLorenzDataList((0 until 1000).map {
                // The arguments are the device, a timestamp one second after the previous row, a
                // level (6 only for index 5), the interval 600 + i and 0.
                LorenzDiagramDataEntity("watch", 1_700_000_000L + it, if (it == 5) 6 else 0, 600 + it, 0)
            })
        }
        val activity = start(Robolectric.buildActivity(LorenzCurveActivity::class.java))
        val curve = activity.findViewById<LorenzCurveView>(R.id.lorenz_curve_view)
        val plane = activity.findViewById<LorenzTowDimensionalView>(R.id.lorenz_two_dimensional_view)
        // xyPoints is private, so the test reads it by reflection; the curve view exposes
        // xyzPoints directly.
        val planePoints = LorenzTowDimensionalView::class.java.getDeclaredField("xyPoints").apply { isAccessible = true }
        // Both views fill their points asynchronously; the test waits until both lists are
        // non-empty.
        awaitUntil { curve.xyzPoints.isNotEmpty() && (planePoints.get(plane) as List<*>).isNotEmpty() }
        // Level 0 intervals are expected to be drawn in the green colour.
        val green = app.getColor(R.color.green)
        // Each interval against the next (and the one after), the unusable one left out.
        assertEquals((0 until 999).filter { it != 5 }.map { LorenzTowDimensionalView.XYPoint(600 + it, 601 + it, green) }, planePoints.get(plane))
        // Each point pairs an interval with the next two; from 1000 intervals that makes 998
        // triples, and dropping the one that starts at index 5 leaves 997.
        assertEquals((0 until 998).filter { it != 5 }.map { LorenzCurveView.XYZ(600 + it, 601 + it, 602 + it, green) }, curve.xyzPoints)
    }
}
