/*
 * Robolectric tests cover the running study's screens: the study page's latest-run card, the
 * record list with its paging, and a run's detail. RunningStudyTest extends
 * StudyTest(MeasureType.RUNNING), from which app and start come. Each test first calls
 * runsFromTheWatch. That helper has the installed health app report finished runs and waits until
 * the database count equals the requested number. The test then opens a screen and checks what it
 * shows from those stored runs.
 */
package com.vivo.health.healthresearch.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import bean.RunningEnergyData
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.activity.RunningEfficiencyHistoryActivity
import com.vivo.health.healthresearch.activity.RunningEfficiencyRecordActivity
import com.vivo.health.healthresearch.installHealthApp
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.utils.DateUtils2
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import com.vivo.health.healthresearch.viewmodel.RunningResearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RunningStudyTest : StudyTest(MeasureType.RUNNING) {
    /** The watch sends [count] finished runs, an hour apart, scored 70, 71, …; they are stored. */
    private fun runsFromTheWatch(count: Int) {
        // installHealthApp returns the object whose finishRun reports a run as finished on the
        // watch.
        val watch = installHealthApp(app)
        // Run i starts at 1_700_000_000 + 3600·i seconds, lasts 20 + i minutes and scores 70 + i.
        // Of 13 runs, the last (i = 12) starts 43_200 s after the first and scores 82.
        repeat(count) { watch.finishRun(1_700_000_000 + 3600 * it, 20 + it, 150, 70 + it) }
        // The count must equal the requested number, so a missing or extra run keeps the wait
        // going.
        awaitUntil { onWorker { ResearchDatabaseManager.getRunningDataCount() } == count }
    }

    @Test
    fun storedRunShowsOnTheStudyPageWithItsSummary() {
        runsFromTheWatch(1)
        // Long.MAX_VALUE as the time bound returns the latest stored run.
        val run = onWorker { ResearchDatabaseManager.getLastRunningDataByTime(Long.MAX_VALUE) }!!
        val activity = start(Robolectric.buildActivity(AppCompatActivity::class.java))
        // The study card list observes the latest run when it opens the page.
        ViewModelProvider(activity)[RunningResearchViewModel::class.java].observeMeasure()
        val page = RunningResearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val record = page.requireView().findViewById<View>(R.id.view_record)
        fun text(id: Int) = record.findViewById<TextView>(id).text.toString()
        // The single run scored 70; the card shows it once the observed data has loaded.
        awaitUntil { text(R.id.tv_measure_value) == "70" }
        assertEquals(DateUtils2.formatDate(1_700_000_000_000L, "MM/dd HH:mm"), text(R.id.tv_measure_time_value))
        // The 20-minute run: its distance and time; each average lies between its minimum and maximum.
        assertEquals(app.getString(R.string.running_summary, AppUtil.formatRatio(run.distance, 1000), "00:20:00"),
            text(R.id.tv_summary))
        assertTrue(run.distance > 1000)
        assertTrue(run.aveHeartRate in run.minHeartRate..run.maxHeartRate && run.avePace in run.minPace..run.maxPace)
        assertTrue(run.kcalKmSum in run.minKcalKm..run.maxKcalKm)
    }

    @Test
    fun recordListPagesThroughMoreThanEightRunsAndARecordOpensItsDetail() {
        runsFromTheWatch(13)
        val activity = start(Robolectric.buildActivity(RunningEfficiencyRecordActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The first page holds 8 of the 13 runs.
        awaitUntil { list.adapter!!.itemCount == 8 }
        // Scrolling to the end loads the last five; scrolling there again asks for no page past the end.
        awaitUntil { list.scrollBy(0, 100_000); list.adapter!!.itemCount == 13 }
        list.scrollBy(0, -200)
        list.scrollBy(0, 100_000)
        // Scrolling back and to the end again, then waiting and idling, gives any extra page
        // request time to land; the count must still be 13.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(13, list.adapter!!.itemCount)
        // With runs loaded, the blank view is not shown.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.blank_view).visibility)

        // The newest run heads the list; a tap opens its detail.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 is the newest run (i = 12), whose score is 70 + 12 = 82.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val run = intent.getSerializableExtra("key") as RunningEnergyData
        assertEquals(82, run.efficiencyScore)
        // The detail screen is started with the same intent the list fired, so it receives the
        // tapped run under "key".
        val detail = start(Robolectric.buildActivity(RunningEfficiencyHistoryActivity::class.java, intent))
        // The detail shows the distance formatted by AppUtil.formatFloat.
        assertEquals(AppUtil.formatFloat(run.distance), detail.findViewById<TextView>(R.id.distance_text).text.toString())
        // An expand chart's x axis is time: it ends at the run's time.
        assertEquals(run.energy, detail.findViewById<View>(R.id.energy_expand_view).findViewById<BaseChartView>(R.id.scatter).maximumX)
    }
}
