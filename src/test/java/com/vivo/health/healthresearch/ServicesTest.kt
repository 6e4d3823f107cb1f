/*
 * Robolectric tests check that the application wires up its services at startup, and that the main
 * service paths work end to end: sign-in and the per-user database, the upgrade query, the round
 * trip of a raw calibration file, and event reporting gated by an opt-in. Services read their
 * behaviour from system properties that each test sets. The @After method clears those properties
 * so a setting does not leak into later tests in the same JVM. Asynchronous results are polled
 * with awaitUntil, or the main looper is idled when the result only needs queued main-thread work
 * to run.
 */
package com.vivo.health.healthresearch

import account.UserAccountManager
import android.app.Activity
import android.os.Looper
import app.cloud.CloudManager
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.tracker.TrackerHolder
import com.evmerel.account.base.AccountSdkInitHelper
import com.sun.net.httpserver.HttpServer
import com.vivo.health.healthresearch.util.Analytics
import com.vivo.health.ixreTroSdk.IxreTroManager
import com.vivo.health.healthresearch.utils.ResearchDataUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import upgrade.UpgradeListener
import upgrade.UpgradeManager
import upload.CloudUploadManager
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * The Robolectric application; the first test checks that the application class registers this
     * same object as its instance.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        // These are all the properties the tests set. A property added by a new test must join
        // this list, or it stays set for every later test.
        listOf("stub.account.openid", "stub.upgrade.versionCode", "stub.objectstore.dir", "stub.vcode.url").forEach(System::clearProperty)
    }

    @Test
    fun applicationStartsAndInitialisesTheServices() {
        assertSame(app, HealthResearchApplication.instance)
        // The application object itself is the default uncaught-exception handler, so a crash on
        // any thread reaches it.
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler())
        assertTrue(TrackerHolder.getTracker() != null)
        assertTrue(AccountSdkInitHelper.isInited)
        assertTrue(CloudManager.getInstance().api != null)
        // The permission check completes asynchronously, so it is polled rather than asserted at
        // once.
        awaitUntil { IxreTroManager.getInstance().isPermissionPassed }
    }

    @Test
    fun signInSetsTheSessionAndOpensThatUsersDatabase() {
        // The sign-in takes its openid from this property, and that openid becomes the current
        // user id checked below.
        System.setProperty("stub.account.openid", "signed-in-user")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserAccountManager.getInstance().login(activity)
        assertTrue(UserAccountManager.getInstance().refreshLoginState())
        assertEquals("signed-in-user", ResearchDataSync.getCurrentUserId())
        assertEquals("research-token", ResearchDataSync.getAuthToken())
        DataRepository.getInstance().releaseSession()
        val user = ResearchDatabaseManager.getUserData("signed-in-user")!!
        // The user data is only loaded while observed, so this empty observer starts the load that
        // the next line waits for.
        user.observeForever { }
        awaitUntil { user.value != null }
        assertEquals("Researcher", user.value!!.userNickName)
        // Each user's database sits under filesDir in a folder named after the user id, so users
        // never share a file.
        assertTrue(File(app.filesDir, "signed-in-user/data_base/health_research.db").exists())
    }

    @Test
    fun upgradeAnswerReachesTheListenerAndTheBadge() {
        val prefs = PreferencesStore.getInstance()
        // The badge is set first so that seeing it cleared proves the background query ran. With
        // no version code property set, the answer is that no new version exists.
        prefs.setHasNewVersionBadge(true)
        UpgradeManager.queryUpgradeInBackground()
        awaitUntil { !prefs.getHasNewVersionBadge() }
        assertFalse(prefs.getHasNewVersion())

        // With a version code set, the upgrade check answers that an upgrade is needed. No query
        // is started explicitly: the answer is awaited right after the listener is registered.
        System.setProperty("stub.upgrade.versionCode", "36")
        var answer: Boolean? = null
        DataRepository.getInstance().setUpgradeListener(object : UpgradeListener {
            override fun onNeedUpgrade(needUpgrade: Boolean) { answer = needUpgrade }
        })
        awaitUntil { answer != null }
        assertTrue(answer!!)
    }

    @Test
    fun calibrationFileGoesUpAndComesBack() {
        // The upload runs with the agreement confirmed and a current user id set.
        PreferencesStore.getInstance().setAgreementConfirmed(true)
        ResearchDataSync.setCurrentUserId("uploader")
        val dir = File(ResearchDataUtils.getFilesDirPath(app))
        val raw = File(dir, "bloodCalibrationRaw").apply { mkdirs() }
        // The file holds "120/80"; the round trip must bring back exactly this text.
        File(raw, "blood_calibration_table_file").writeText("120/80")
        // A store that can't take the file (its folder is a plain file) fails the upload; the raw file stays.
        System.setProperty("stub.objectstore.dir", Files.createTempFile("objects", "").toString())
        CloudUploadManager.uploadLocalRawFiles()
        // Idling the main looper lets the failed attempt finish before the file is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(raw, "blood_calibration_table_file").exists())
        System.setProperty("stub.objectstore.dir", Files.createTempDirectory("objects").toString())
        CloudUploadManager.uploadLocalRawFiles()
        // A successful upload removes the file from bloodCalibrationRaw, so an empty folder marks
        // completion.
        awaitUntil { raw.listFiles()!!.isEmpty() }
        CloudUploadManager.downloadFileAsync()
        // The download writes into the files directory itself, not into the raw folder.
        awaitUntil { File(dir, "blood_calibration_table_file").exists() }
        assertEquals("120/80", File(dir, "blood_calibration_table_file").readText())
    }

    @Test
    fun eventsGoOutOnlyWithTheDataSharingOptIn() {
        val bodies = CopyOnWriteArrayList<String>()
        // Port 0 lets the operating system choose a free port; the URL below is built from the
        // port it picked.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            bodies += String(ex.requestBody.readBytes())
            // A length of -1 sends the 200 status with no response body.
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        System.setProperty("stub.vcode.url", "http://127.0.0.1:${server.address.port}/")
        // The first event is tracked with the opt-in off and must never reach the server. The
        // second is tracked with it on.
        PreferencesStore.getInstance().setExperiencePlanJoin(false)
        Analytics.trackEvent("A855|10001")
        PreferencesStore.getInstance().setExperiencePlanJoin(true)
        Analytics.trackEvent("A855|10002", "1")
        awaitUntil { bodies.isNotEmpty() }
        server.stop(0)
        // The wait ends as soon as any body arrives. A single body containing the second event
        // therefore shows that the first event did not arrive ahead of it.
        assertEquals(1, bodies.size)
        assertTrue(bodies[0].contains("A855|10002"))
    }
}
