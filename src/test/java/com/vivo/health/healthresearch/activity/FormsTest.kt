/*
 * Robolectric tests drive the app's screens through their views against a local ResearchServer.
 * They check what ends up in preferences, in the local database and on the server. Before each
 * test, a fresh server is started and CloudManager's base URL is pointed at it. The API is
 * rebuilt, then the user id is set and that user's database is opened, so records land under
 * "forms-user". Activities go through start, which records each controller so @After can destroy
 * them before the server stops. Dialog buttons are reached through the dialog Robolectric saw
 * last.
 */
package com.vivo.health.healthresearch.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.cloud.CloudManager
import app.cloud.serverRecords
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.torviria.widget.dialog.VDialog
import com.torviria.widget.listitem.VListContent
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.ResearchDataSync
import health.research.SupportDevicesResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import researchserver.ResearchServer

@RunWith(RobolectricTestRunner::class)
class FormsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesStore.getInstance()
    private lateinit var server: ResearchServer

    @Before
    fun signIn() {
        server = ResearchServer.start()
        System.setProperty(CloudManager.BASE_URL_SETTING, server.url)
        // The API is rebuilt after the base URL property changes, so that its requests go to this
        // test's server.
        CloudManager.getInstance().createApi()
        ResearchDataSync.setCurrentUserId("forms-user")
        // The database is opened after the user id is set, so it is that user's database.
        ResearchDatabaseManager.initDatabase(app)
    }

    private val started = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    @After
    fun stop() {
        // Activities are destroyed first, while the server they may still call is running.
        started.forEach { it.destroy() }
        server.stop()
    }

    /**
     * The cast fails with ClassCastException if the latest dialog is not a VDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as VDialog

    @Test
    fun settingsSwitchesStoreTheirPreferenceTurningOffOnlyAfterOk() {
        prefs.setSynchronizeDataToCloud(false)
        val settings = start(SettingActivity::class.java)
        val sync = settings.findViewById<VListContent>(R.id.personalized_recommend).switchView as VLoadingMoveBoolButton
        // Turning sync on stores true at once, with no dialog.
        sync.performClick()
        assertTrue(prefs.getSynchronizeDataToCloud())

        sync.performClick()
        // Turning it off only asks first: the stored value stays true until the positive button is
        // pressed.
        assertTrue(prefs.getSynchronizeDataToCloud())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertFalse(prefs.getSynchronizeDataToCloud())
    }

    @Test
    fun clearingResearchDataEmptiesTheTablesAndTheServersDataForTheUser() {
        onWorker {
            // Rows are written through onWorker, off the main thread; for example, device "AA:05"
            // at 1_700_000_000 with a reading of 125/82.
            ResearchDatabaseManager.saveBloodPressureListData(listOf(BloodPressureDataEntity("AA:05", 1_700_000_000L, 125, 82, 0)))
            ResearchDatabaseManager.saveHeartListData(listOf(HeartDataEntity("AA:05", 1_700_000_100L, 72, 1, 2, 3, 0)))
        }
        // Only rows not yet synced are uploaded. The server is then polled until it holds exactly
        // one blood record for the user.
        CloudManager.getInstance().uploadBloodPressureData("forms-user", onWorker { ResearchDatabaseManager.getNotSyncBloodPressureData()!! })
        awaitUntil { serverRecords(server, "blood", 0, "forms-user").size() == 1 }

        val settings = start(SettingActivity::class.java)
        settings.findViewById<VListContent>(R.id.clear_cache).performClick()
        // Neutral: stop the studies, clear here and on the server.
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Finishing the screen and deleting on the server both complete asynchronously, so the two
        // conditions are polled together.
        awaitUntil { settings.isFinishing && serverRecords(server, "blood", 0, "forms-user").size() == 0 }
        onWorker {
            // Long.MAX_VALUE as the time bound asks for the latest row of any time, so null means
            // the table is empty.
            assertEquals(null, ResearchDatabaseManager.getLastBloodPressureByTime(Long.MAX_VALUE))
            assertEquals(null, ResearchDatabaseManager.getLastHeartPressureByTime(Long.MAX_VALUE))
        }
        assertFalse(prefs.isAgreementConfirmed())
        // Clearing also withdraws the agreement and sends the user back to the start page.
        assertEquals(StartPageActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun aManualReadingOutOfRangeIsRefusedAndOneInRangeIsStoredByTheServer() {
        val report = start(DataReportingActivity::class.java)
        val systolic = report.findViewById<EditText>(R.id.v_data_input_ssy)
        val diastolic = report.findViewById<EditText>(R.id.v_data_input_szy)
        "300".forEach { systolic.text.append(it) }
        assertEquals("30", systolic.text.toString())
        systolic.setText("128")
        diastolic.setText("84")
        report.findViewById<EditText>(R.id.v_data_remarks).setText("after a walk")
        report.findViewById<View>(R.id.v_button_submit).performClick()

        awaitUntil { report.isFinishing }
        // single() fails unless the server stored exactly one record for this query.
        val stored = serverRecords(server, "manual-blood", 4, "forms-user").single().asJsonObject
        assertEquals(listOf(128, 84), listOf(stored["systolicPressure"].asInt, stored["diastolicPressure"].asInt))
        assertEquals("after a walk", stored["comments"].asString)
    }

    @Test
    fun theConsentFormReturnsItsResearchIdOnlyWithTheBoxTicked() {
        // The research id is the ordinal of MeasureType.HEART. The form must hand it back both as
        // the result code and as an extra.
        val intent = Intent(app, InformedConsentActivity::class.java).putExtra("RESEARCH_ID", MeasureType.HEART.ordinal)
        val consent = start(InformedConsentActivity::class.java, intent)
        val agree = consent.findViewById<View>(R.id.confirm_button)
        agree.performClick()
        assertFalse(consent.isFinishing)
        // Until the box is ticked, the button is disabled and a click leaves the form open.
        assertFalse(agree.isEnabled)

        consent.findViewById<View>(R.id.check_box).performClick()
        agree.performClick()
        assertTrue(consent.isFinishing)
        assertEquals(MeasureType.HEART.ordinal, shadowOf(consent).resultCode)
        assertEquals(MeasureType.HEART.ordinal, shadowOf(consent).resultIntent.getIntExtra("RESEARCH_ID", -1))
    }

    @Test
    fun aboutOpensItsAgreementPagesAndDeviceDetailsShowTheProductsStudies() {
        val about = start(AboutActivity::class.java)
        about.findViewById<View>(R.id.item_privacy_rule).performClick()
        // The privacy item starts a web page and passes the policy address in the "H5Type" extra.
        assertEquals("https://health-docs.example/doc/research/privacy-policy.html", shadowOf(about).nextStartedActivity.getStringExtra("H5Type"))

        // The device's last field lists studies "[0,2]". With rows in blood, heart, running order,
        // rows 0 and 2 are shown and row 1 is hidden.
        val watch = SupportDevicesResponse.SupportDevice("1", "Watch 3", "", "", "[0,2]")
        val details = start(DeviceDetailsActivity::class.java, Intent(app, DeviceDetailsActivity::class.java).putExtra("deviceInfo", watch))
        // The rows stand for the blood, heart and running studies in that order.
        val rows = listOf(R.id.relative_layout_all_day, R.id.relative_layout_heart, R.id.relative_layout_running)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { details.findViewById<View>(it).visibility })
    }
}
