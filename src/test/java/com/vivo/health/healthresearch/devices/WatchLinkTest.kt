/*
 * Robolectric tests that drive DevicesManager against the watch returned by installHealthApp, then
 * check what ends up in ResearchDatabaseManager, object storage and the command results. Each test
 * starts in connect, which signs in a new user, opens that user's database and waits until
 * registration has passed and the watch is connected. The tests steer the watch through System
 * properties such as stub.watch.systolic and stub.watch.measureMillis. Every non-null value posted
 * to the shared commandResultLiveData is appended to results, and the tests wait on that list to
 * learn when the watch has answered a command.
 */
package com.vivo.health.healthresearch.devices

import android.os.Looper
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import com.vivo.health.HealthAppStandIn
import com.vivo.health.healthresearch.DataRepository
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.ResearchDataSync
import com.vivo.health.healthresearch.devices.data.ResponseCodeBean
import com.vivo.health.healthresearch.installHealthApp
import com.vivo.health.healthresearch.utils.ResearchDataUtils
import com.vivo.health.ixreTroSdk.IxreTroManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rpcbase.ResultCode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WatchLinkTest {
    /**
     * The Robolectric application that the watch, the preferences and the database are all set up
     * against.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set again for every test by connect; the running and calibration tests call into it
     * directly.
     */
    private lateinit var watch: HealthAppStandIn
    /**
     * A process-wide singleton, so its LiveData and connection state carry over from one test to
     * the next.
     */
    private val manager = DevicesManager.getInstance()
    /**
     * Every command answer the watch sends during one test, in the order it arrived; connect fills
     * it from commandResultLiveData.
     */
    private val results = mutableListOf<ResponseCodeBean>()

    /**
     * The setup order matters: the preferences and the user id come before initDatabase, and
     * commands are sent only after the wait confirms that registration passed and connectState is
     * 1.
     */
    @Before
    fun connect() {
        watch = installHealthApp(app)
        PreferencesStore.getInstance().init(app)
        // The nanoTime suffix gives every test a user with an empty database, so checks such as a
        // device count of 0 start from nothing.
        ResearchDataSync.setCurrentUserId("watch-user-" + System.nanoTime())
        ResearchDatabaseManager.initDatabase(app)
        awaitUntil { IxreTroManager.getInstance().isPermissionPassed && DevicesManager.connectState == 1 }
        manager.commandResultLiveData.value = null // not the result an earlier test left
        // observeForever delivers the LiveData's current value at once, so it must be cleared on
        // the line above first; the null it then delivers is skipped by let.
        manager.commandResultLiveData.observeForever { it?.let(results::add) }
    }

    /**
     * A blood-pressure measurement started from the repository ends up both as a stored row and as
     * a command answer.
     */
    @Test
    fun bloodPressureMeasurementIsStoredAndReported() {
        System.setProperty("stub.watch.systolic", "131")
        // getDeviceCountByType(0) returns 0 and also sets off a measurement, which the answer of
        // type 1 awaited below confirms.
        assertEquals(0, onWorker { DataRepository.getInstance().getDeviceCountByType(0) })
        awaitUntil { results.any { it.responseType == 1 } }
        // The answer must be exactly type 1 with error code 0, and it must be the last one
        // received.
        assertEquals(ResponseCodeBean(1, 0), results.last())
        awaitUntil { onWorker { ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE) } != null }
        val row = onWorker { ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE) }!!
        // The systolic value comes from the stub.watch.systolic property set above, the device id
        // is the connected watch's mac, and status must be 1.
        assertEquals(131, row.systolicPressure)
        assertEquals(DevicesManager.mac, row.deviceId)
        assertEquals(1, row.status)
    }

    @Test
    fun heartRhythmResultIsStoredWithItsLorenzRows() {
        // A return of 0 means the command was accepted; the result then arrives asynchronously.
        assertEquals(0, onWorker { manager.startHeartRhythmSingleMeasure(0) })
        // The test waits until exactly 30 Lorenz rows have been stored before it reads the heart
        // record.
        awaitUntil { onWorker { ResearchDatabaseManager.getLorenzDiagramData()?.size } == 30 }
        val heart = onWorker { ResearchDatabaseManager.getLastHeartPressureByTime(Long.MAX_VALUE) }!!
        assertEquals(1, heart.recordCount)
        awaitUntil { results.any { it.responseType == 5 && it.errorCode == 0 } }
        // Each row: the beat's level (what the Lorenz plot colours) and its RR interval in ms.
        val rows = onWorker { ResearchDatabaseManager.getLorenzDiagramData() }!!
        // Every level must be one of 0, 4 or 5, and every interval must fall between 300 and 2000
        // ms.
        assertTrue(rows.all { it.heartRates in setOf(0, 4, 5) && it.heartBeats in 300..2000 })
    }

    /**
     * A request that comes while a measurement is still running must not start a second one, and
     * an exit command must cancel a heart-rhythm measurement before it can answer.
     */
    @Test
    fun theWatchTakesOneMeasurementAtATimeAndAnExitStopsIt() {
        // Each measurement lasts one second here, so the second request, 500 ms later, arrives
        // while the first is still running.
        System.setProperty("stub.watch.measureMillis", "1000")
        try {
            // The study page's Measure, then the measurement screen's Start: one reading.
            onWorker { DataRepository.getInstance().getDeviceCountByType(1) }
            Thread.sleep(500)
            onWorker { DataRepository.getInstance().getDeviceCountByType(1) }
            awaitUntil { results.any { it.responseType == 1 } }
            // A heart-rhythm measurement left mid-way (the exit command): no reading.
            onWorker { DataRepository.getInstance().getDeviceCountByIndex(1) }
            Thread.sleep(300)
            onWorker { DataRepository.getInstance().getDeviceCountByIndex(2) }
            Thread.sleep(1500)
            // The idle delivers any LiveData posts still queued on the main looper, so the counts
            // below include every answer sent during the 1500 ms wait.
            shadowOf(Looper.getMainLooper()).idle()
            // One answer of type 1 for the two blood requests, and no answer of type 5 from the
            // heart-rhythm measurement that was exited.
            assertEquals(1, results.count { it.responseType == 1 })
            assertTrue(results.none { it.responseType == 5 })
        } finally {
            System.clearProperty("stub.watch.measureMillis")
        }
    }

    /**
     * A finished run sent by the watch is stored with its score and its heart-rate series.
     */
    @Test
    fun runningPacketIsStoredAsRunningData() {
        // The arguments are a start time in epoch seconds, a duration of 30, a value of 150 and a
        // score of 82, which the stored row must repeat.
        watch.finishRun(1_700_000_000, 30, 150, 82)
        awaitUntil { onWorker { ResearchDatabaseManager.getLastRunningDataByTime(Long.MAX_VALUE) } != null }
        val run = onWorker { ResearchDatabaseManager.getLastRunningDataByTime(Long.MAX_VALUE) }!!
        assertEquals(82, run.score)
        assertTrue(run.heartRates!!.isNotEmpty())
    }

    @Test
    fun calibrationFilesReachObjectStorageAndItsPacketFileIsStored() {
        val user = ResearchDataSync.getCurrentUserId()
        // The upload results are cleared first, so the map checked below holds only the uploads
        // made by this calibration.
        watch.uploadResults.clear()
        // The submit (mode 1) of a calibration whose one measurement had the cuff reading 124/78.
        assertEquals(0, onWorker { manager.startBloodPressureCalibration(1, 124, 78) })
        // Both uploads must be recorded with result 0, and no other uploads may appear.
        awaitUntil { watch.uploadResults == mapOf(21 to 0, 22 to 0) }
        val stored = File(app.getDir("stub_objectstore", android.content.Context.MODE_PRIVATE), "healthresearch/$user")
        // Object storage must hold exactly these two files for this user, each name prefixed with
        // the user id.
        assertEquals(setOf("${user}_blood_calibration_table_file", "${user}_HealthBpCaliOriginFile"), stored.list()!!.toSet())
        // The calibration table stays on the phone; the raw data is deleted once uploaded.
        val files = File(ResearchDataUtils.getFilesDirPath(app))
        // The calibration table left on the phone must be exactly 6 bytes long.
        assertEquals(6L, File(files, "blood_calibration_table_file").length())
        awaitUntil { File(files, "bloodCalibrationRaw").list()!!.isEmpty() }
        // The packet file's blood-pressure readings are stored.
        awaitUntil { onWorker { ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE) }?.deviceId == DevicesManager.mac }
        // The watch answers the submit as well; that answer must not reach the next test.
        awaitUntil { results.any { it.responseType == 3 } }
    }

    /**
     * countDeviceRecords(true) returns 0 and also sends the study switch; when the watch's reply
     * is applied, the blood study's join state becomes 1.
     */
    @Test
    fun studySwitchIsSentAndItsResultApplied() {
        assertEquals(0, onWorker { DataRepository.getInstance().countDeviceRecords(true) })
        awaitUntil { onWorker { ResearchDatabaseManager.getResearchJoinState(MeasureType.BLOOD.ordinal) } == 1 }
    }

    /**
     * An app id of 9 makes registration fail, and every command then returns NO_PERMISSTION
     * without reaching the watch.
     */
    @Test
    fun refusedRegistrationKeepsCommandsFromTheWatch() {
        System.setProperty("stub.health.appid", "9")
        try {
            // Calling init again makes the manager register anew with the changed app id.
            manager.init(app)
            awaitUntil { !IxreTroManager.getInstance().isPermissionPassed }
            assertEquals(ResultCode.NO_PERMISSTION.code, onWorker { manager.startBloodPressureSingleMeasure(0) })
        } finally {
            // The app id property is set back to 1001 for the tests that run afterwards.
            System.setProperty("stub.health.appid", "1001")
        }
    }
}
