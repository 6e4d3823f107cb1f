/*
 * Checks that the research database stores and returns each kind of record for the signed-in user,
 * and that users' records stay apart. Every save and query runs through onWorker. The profile
 * update is asynchronous, so it is read back through its LiveData while the main looper is idled.
 * signIn must run before any database call. Signing in as another user and then back shows only
 * that user's rows, and the first user's rows are still there on return.
 */
package app.research.db

import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import app.chart.RunChartFloatBean
import app.chart.RunChartIntBean
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.health.model.LorenzDiagramDataEntity
import app.health.model.ResearchBasicDataEntity
import app.health.model.UserEntity
import app.running.RunningDataEntity
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResearchDatabaseManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Initialises the preferences store and sets the current user id before opening the database,
     * so the database is always opened after the id it serves is in place.
     */
    private fun signIn(userId: String) {
        PreferencesStore.getInstance().init(context)
        ResearchDataSync.setCurrentUserId(userId)
        ResearchDatabaseManager.initDatabase(context)
    }

    @Test
    fun eachTableIsSavedAndReadBackPerUser() {
        signIn("user-a")
        val bp = BloodPressureDataEntity("AA:01", 1_700_000_000L, 121, 79, 0)
        // recordCount is set outside the constructor and is asserted separately after the round
        // trip, because it may not take part in the entity's equality.
        val heart = HeartDataEntity("AA:01", 1_700_000_100L, 72, 1, 2, 3, 0).apply { recordCount = 1 }
        val lorenz = LorenzDiagramDataEntity("AA:01", 1_700_000_200L, 800, 4, 0).apply { level = 1 }
        val run = RunningDataEntity("AA:01", 1, 1_700_000_300L, 5000, 1800, 88, 70, 1.1f, 1.5f, 0.9f,
            150, 170, 120, 330, 300, 360, 170, 180, 160, 240, 100, 8, 0).apply {
            kcalKmValues = listOf(RunChartFloatBean(60f, 1), RunChartFloatBean(70f, 2))
            heartRates = listOf(RunChartIntBean(150, 1))
            paceCount = 210
        }
        // All five saves share one worker thread, because Room refuses queries on the test's main
        // thread.
        onWorker {
            ResearchDatabaseManager.saveBloodPressureListData(listOf(bp))
            ResearchDatabaseManager.saveHeartListData(listOf(heart))
            ResearchDatabaseManager.saveLorenzDataList(listOf(lorenz))
            ResearchDatabaseManager.saveRunningData(run)
            ResearchDatabaseManager.saveResearchBasicData(
                ResearchBasicDataEntity("AA:01", MeasureType.HEART.ordinal, 1, 0, 5L, 1, 0, 6L), false)
        }
        // Not wrapped in onWorker: the update completes on its own, and its result is only seen
        // later through getUserData.
        ResearchDatabaseManager.updateUserInfoAsync(UserEntity("user-a", "Ann", "7", "pic", "f", "1990-01-01", 165, 55, true))

        onWorker {
            assertEquals(bp, ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE))
            val storedHeart = ResearchDatabaseManager.getLastHeartPressureByTime(Long.MAX_VALUE)!!
            assertEquals(heart, storedHeart)
            assertEquals(1, storedHeart.recordCount)
            // Only measurements with singleMeasureTag 0 count for the newest time.
            assertEquals(0L, ResearchDatabaseManager.getHeartNewestMeasureTime())
            val storedLorenz = ResearchDatabaseManager.getNotSyncLorenzDiagramData()!!.single()
            assertEquals(800, storedLorenz.heartRates)
            // Only a positive stage is required after storage, not a specific value.
            assertTrue(storedLorenz.stage > 0)
            val storedRun = ResearchDatabaseManager.getRunningDataByDeviceIdAndMeasureTime(1_700_000_300L)!!
            assertEquals(run, storedRun)
            assertEquals(listOf(60f, 70f), storedRun.kcalKmValues!!.map { it.value })
            // Expected 65, the mean of 60 and 70 rather than their total of 130, so the stored
            // kcalKmSum is derived from kcalKmValues.
            assertEquals(65f, storedRun.kcalKmSum)
            assertEquals(210, storedRun.paceCount)
            assertEquals(1, ResearchDatabaseManager.getResearchJoinState(MeasureType.HEART.ordinal))
        }
        var user: UserEntity? = null
        val live = ResearchDatabaseManager.getUserData("user-a")!!
        val observer = Observer<UserEntity> { user = it }
        // observeForever needs no lifecycle owner. awaitUntil idles the main looper, where
        // LiveData delivers, and the observer is removed before the user switch.
        live.observeForever(observer)
        awaitUntil { user != null }
        live.removeObserver(observer)
        assertEquals("Ann", user!!.userNickName)

        signIn("user-b")
        // After the switch the same query finds nothing. Switching back finds the original reading
        // again.
        onWorker { assertNull(ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE)) }
        signIn("user-a")
        onWorker { assertEquals(bp, ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE)) }
    }
}
