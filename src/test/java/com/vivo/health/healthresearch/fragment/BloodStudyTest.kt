/*
 * Robolectric tests of the blood-pressure study screens: the charts built from stored readings, a
 * single measurement, the three-step calibration and the all-day switch. StudyTest joins the study
 * and signs in a new user before each test. Tests that host BloodResearchFragment first call the
 * activity-scoped BloodResearchViewModel, the way the study card list does. They then find each
 * period's chart as a child BaseResearchFragment and wait for its text, because the data is loaded
 * off the main thread. Risk levels follow the bands in StatsGrouperTest: systolic below 130 is low
 * and 140 or more is high; diastolic below 85 is low and 90 or more is high.
 */
package com.vivo.health.healthresearch.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torviria.widget.listitem.VListContent
import app.health.model.BloodPressureDataEntity
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ViewPeriod
import com.vivo.health.healthresearch.activity.BloodPressureAssessmentActivity
import com.vivo.health.healthresearch.activity.BloodPressureCalibrationActivity
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.view.CustomVToolBar
import com.vivo.health.healthresearch.viewmodel.BloodResearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class BloodStudyTest : StudyTest(MeasureType.BLOOD) {
    /**
     * Converts a local wall-clock time to epoch seconds in the system zone, so the test and the
     * charts agree on which day and hour a reading belongs to.
     */
    private fun reading(time: LocalDateTime, systolic: Int, diastolic: Int) = BloodPressureDataEntity(
        "watch", time.atZone(ZoneId.systemDefault()).toEpochSecond(), systolic, diastolic, 0
    )

    /**
     * Reads a TextView's text as a plain String so it can be compared with expected strings.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun storedReadingsShowInDayWeekAndMonthChartsWithTheirRiskLevels() {
        // The readings are saved on the worker before any screen opens, so the first load already
        // includes them.
        onWorker {
            ResearchDatabaseManager.saveBloodPressureListData(listOf(
                reading(LocalDateTime.of(2024, 3, 4, 10, 0), 118, 76),
                reading(LocalDateTime.of(2024, 3, 11, 7, 0), 135, 86),
                reading(LocalDateTime.of(2024, 3, 13, 8, 0), 145, 80),
                reading(LocalDateTime.of(2024, 3, 13, 9, 30), 120, 95)
            ))
        }
        val activity = start(Robolectric.buildActivity(AppCompatActivity::class.java))
        // The study card list has the latest reading loaded when it opens the page.
        ViewModelProvider(activity)[BloodResearchViewModel::class.java].loadLastBloodPressure()
        val page = BloodResearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        // Returns null until the child fragment for that period exists and has a view, which is
        // why the waits below use safe calls.
        fun chartPage(type: ViewPeriod) =
            page.childFragmentManager.fragments.filterIsInstance<BaseResearchFragment<*>>().firstOrNull { it.type == type }?.view

        // Day page: the latest reading, 120/95 at 09:30, low systolic and high diastolic risk.
        awaitUntil { chartPage(ViewPeriod.DAILY_VIEW)?.text(R.id.tv_check_time_day) == "09:30" }
        val day = chartPage(ViewPeriod.DAILY_VIEW)!!
        // 120 is low systolic and 95 is high diastolic; the chart's tip texts are risk3 and risk1,
        // and the page's own labels below read low and high.
        assertEquals(app.getString(R.string.hrh_blood_pressure_risk3), day.text(R.id.tv_tips_lvl_systolic))
        assertEquals(app.getString(R.string.hrh_blood_pressure_risk1), day.text(R.id.tv_tips_lvl_diastole))
        assertEquals(app.getString(R.string.risk_level_low), view.text(R.id.systolic_risk))
        assertEquals(app.getString(R.string.risk_level_high), view.text(R.id.diastolic_risk))

        // Week of Monday 11 March: one low, one medium and one high reading each.
        view.findViewById<View>(R.id.rb_view_week).performClick()
        // In the week, 120 is low, 135 is mid and 145 is high systolic, so each level is one
        // third; the shares shown are 33, 33 and 34 percent, adding up to 100.
        awaitUntil { chartPage(ViewPeriod.WEEKLY_VIEW)?.text(R.id.week_systolic_high_risk) == "34%" }
        val week = chartPage(ViewPeriod.WEEKLY_VIEW)!!
        // Diastolic in the week: 80 is low, 86 is mid and 95 is high, giving the same 33, 33 and
        // 34 percent split.
        assertEquals(listOf("33%", "33%", "34%"), listOf(R.id.week_diastolic_low_risk, R.id.week_diastolic_mid_risk, R.id.week_diastolic_high_risk).map { week.text(it) })

        // March adds the low 118/76 of the 4th.
        view.findViewById<View>(R.id.rb_view_month).performClick()
        // Systolic in the month: two low readings (118 and 120) out of four give 50 percent, and
        // the mid 135 and the high 145 give 25 percent each.
        awaitUntil { chartPage(ViewPeriod.MONTHLY_VIEW)?.text(R.id.week_systolic_low_risk) == "50%" }
        val month = chartPage(ViewPeriod.MONTHLY_VIEW)!!
        assertEquals(listOf("25%", "25%"), listOf(R.id.week_systolic_mid_risk, R.id.week_systolic_high_risk).map { month.text(it) })
    }

    @Test
    fun singleMeasurementOnTheWatchShowsItsResult() {
        // With 145/76 the result shows high systolic (140 or more) and low diastolic (below 85).
        System.setProperty("stub.watch.systolic", "145")
        System.setProperty("stub.watch.diastolic", "76")
        try {
            val activity = start(Robolectric.buildActivity(BloodPressureAssessmentActivity::class.java))
            activity.findViewById<View>(R.id.btn_start).performClick()
            // rl_ok becomes visible only when the measurement result arrives, so the checks below
            // read the finished result.
            awaitUntil { activity.findViewById<View>(R.id.rl_ok).visibility == View.VISIBLE }
            assertEquals(app.getString(R.string.level_high), activity.findViewById<TextView>(R.id.tv_systolic_level).text.toString())
            assertEquals(app.getString(R.string.level_low), activity.findViewById<TextView>(R.id.tv_diastolic_level).text.toString())
            assertTrue(activity.findViewById<View>(R.id.tv_systolic_level).isShown)
        } finally {
            // The properties are cleared even if an assertion fails, so later tests measure with
            // the watch's defaults.
            System.clearProperty("stub.watch.systolic")
            System.clearProperty("stub.watch.diastolic")
        }
    }

    @Test
    fun calibrationOfThreeStepsStoresTheListAndTime() {
        val activity = start(Robolectric.buildActivity(BloodPressureCalibrationActivity::class.java))
        val step = activity.findViewById<TextView>(R.id.measureCountText)
        // bt_next and then btn_start_now lead from the introduction to the first measurement.
        activity.findViewById<View>(R.id.bt_next).performClick()
        activity.findViewById<View>(R.id.btn_start_now).performClick()
        // count runs 0, 1 and 2, and each pair is the cuff reading typed in after that step's
        // watch measurement.
        for ((count, cuff) in listOf(128 to 84, 126 to 80, 124 to 78).withIndex()) {
            // The step label and the visible result together mean the watch has finished measuring
            // step count + 1.
            awaitUntil { step.text.toString() == app.getString(R.string.watch_measurement_times, count + 1) &&
                activity.findViewById<View>(R.id.resultLayout).visibility == View.VISIBLE }
            activity.findViewById<TextView>(R.id.systolicEdit).text = cuff.first.toString()
            activity.findViewById<TextView>(R.id.diastolicEdit).text = cuff.second.toString()
            // Cleared before each click, so a later wait cannot mistake an earlier answer for the
            // reply to this click.
            DevicesManager.instance.commandResultLiveData.value = null
            // The first two steps ask for another measurement; the third submits the calibration.
            activity.findViewById<View>(if (count < 2) R.id.action_measure else R.id.action_submit).performClick()
        }
        // The watch answers the submit as well; that answer must not reach the next test.
        awaitUntil { DevicesManager.instance.commandResultLiveData.value?.responseType == 3 }
        // Submitting closes the screen; the stored list must keep the three cuff readings in the
        // order they were entered.
        assertTrue(activity.isFinishing)
        assertEquals(listOf(128 to 84, 126 to 80, 124 to 78),
            PreferencesStore.getInstance().getCalibrationDataList()!!.map { it.upperBound to it.lowerBound })
        // The weekly calibration time is stored as a moment after the current time.
        assertTrue(PreferencesStore.getInstance().getWeeklyCalibrationTime() > System.currentTimeMillis())
        awaitUntil { onWorker { ResearchDatabaseManager.getResearchBasicData(MeasureType.BLOOD.ordinal)!!.calibrationTime } > 0 }
    }

    @Test
    fun allDaySwitchSendsTheBloodStudysCommand() {
        // The page's more menu: item 1 opens the all-day dialog, whose switch turns monitoring on.
        val activity = start(Robolectric.buildActivity(AppCompatActivity::class.java))
        val page = BloodResearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.requireView().findViewById<CustomVToolBar>(R.id.toolbar).popupView.performClick()
        // Item 1 of the more menu opens the all-day dialog; the heart page uses item 0 for the
        // same dialog.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1)
        (ShadowDialog.getLatestDialog().findViewById<VListContent>(R.id.all_day_research).switchView).performClick()
        val pageModel = ViewModelProvider(activity)[BloodResearchViewModel::class.java]
        // The activity-scoped model the page uses reports the switch being turned on as
        // successful.
        awaitUntil { pageModel.switchResultData.value == ("all_day_switch_on" to true) }

        // A separate BloodResearchViewModel, not the page's, sends the switch-off, so its own
        // switchResultData carries the reply.
        val viewModel = BloodResearchViewModel()
        viewModel.setAllDaySwitch(false)
        // Only the watch's answer to the blood command turns monitoring off; the study stays joined.
        awaitUntil { onWorker { ResearchDatabaseManager.getResearchBasicData(MeasureType.BLOOD.ordinal)!!.monitorStatus } == 0 }
        awaitUntil { viewModel.switchResultData.value == ("all_day_switch_off" to true) }
        assertEquals(1, onWorker { ResearchDatabaseManager.getResearchJoinState(MeasureType.BLOOD.ordinal) })
    }
}
