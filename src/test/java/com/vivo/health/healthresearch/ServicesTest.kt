package com.vivo.health.healthresearch

import account.UserAccountManager
import android.app.Activity
import app.cloud.CloudManager
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.tracker.TrackerHolder
import com.evmerel.account.base.AccountSdkInitHelper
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
import upgrade.UpgradeListener
import upgrade.UpgradeManager
import upload.CloudUploadManager
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        listOf("stub.account.openid", "stub.upgrade.versionCode", "stub.objectstore.dir").forEach(System::clearProperty)
    }

    @Test
    fun applicationStartsAndInitialisesTheServices() {
        assertSame(app, HealthResearchApplication.instance)
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler())
        assertTrue(TrackerHolder.getTracker() != null)
        assertTrue(AccountSdkInitHelper.isInited)
        assertTrue(CloudManager.getInstance().api != null)
        awaitUntil { IxreTroManager.getInstance().isPermissionPassed }
    }

    @Test
    fun signInSetsTheSessionAndOpensThatUsersDatabase() {
        System.setProperty("stub.account.openid", "signed-in-user")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserAccountManager.getInstance().login(activity)
        assertTrue(UserAccountManager.getInstance().refreshLoginState())
        assertEquals("signed-in-user", ResearchDataSync.getCurrentUserId())
        assertEquals("research-token", ResearchDataSync.getAuthToken())
        DataRepository.getInstance().releaseSession()
        val user = ResearchDatabaseManager.getUserData("signed-in-user")!!
        user.observeForever { }
        awaitUntil { user.value != null }
        assertEquals("Researcher", user.value!!.userNickName)
        assertTrue(File(app.filesDir, "signed-in-user/data_base/health_research.db").exists())
    }

    @Test
    fun upgradeAnswerReachesTheListenerAndTheBadge() {
        val prefs = PreferencesStore.getInstance()
        prefs.setHasNewVersionBadge(true)
        UpgradeManager.queryUpgradeInBackground()
        awaitUntil { !prefs.getHasNewVersionBadge() }
        assertFalse(prefs.getHasNewVersion())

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
        System.setProperty("stub.objectstore.dir", Files.createTempDirectory("objects").toString())
        PreferencesStore.getInstance().setAgreementConfirmed(true)
        ResearchDataSync.setCurrentUserId("uploader")
        val dir = File(ResearchDataUtils.getFilesDirPath(app))
        val raw = File(dir, "bloodCalibrationRaw").apply { mkdirs() }
        File(raw, "blood_calibration_table_file").writeText("120/80")
        CloudUploadManager.uploadLocalRawFiles()
        awaitUntil { raw.listFiles()!!.isEmpty() }
        CloudUploadManager.downloadFileAsync()
        awaitUntil { File(dir, "blood_calibration_table_file").exists() }
        assertEquals("120/80", File(dir, "blood_calibration_table_file").readText())
    }
}
