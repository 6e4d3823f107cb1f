/*
 * Tests MainActivity and the screens it leads to for a user signed in with a connected device. It
 * covers the result cards built from stored readings, the blood-study join flow through consent
 * and personal info, an external start, and the device and mine tabs. Before each test, @Before
 * starts a ResearchServer, grants notification permission and logs in through the account SDK. It
 * then waits until the channel has passed permission and DevicesManager reports a connectState of
 * 1. @After destroys the started activities newest first, then stops the server and clears the
 * stub properties.
 */
package com.vivo.health.healthresearch.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import account.UserAccountManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.CloudManager
import app.cloud.serverData
import app.health.model.BloodPressureDataEntity
import app.health.model.HeartDataEntity
import app.health.model.ResearchBasicDataEntity
import app.research.db.ResearchDatabaseManager
import app.research.db.awaitUntil
import app.research.db.onWorker
import com.evmerel.account.base.BBKAccountManager
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.navigation.VBottomNavigationView
import com.torviria.widget.selection.VCheckBox
import com.vivo.health.healthresearch.MeasureType
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.devices.DevicesManager
import com.vivo.health.healthresearch.fragment.DevicePageFragment
import com.vivo.health.healthresearch.fragment.HeartResearchFragment
import com.vivo.health.healthresearch.fragment.MyPageFragment
import com.vivo.health.healthresearch.fragment.ResearchContainerFragment
import com.vivo.health.ixreTroSdk.Constant
import com.vivo.health.ixreTroSdk.IxreTroManager
import health.research.SupportDevicesResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import researchserver.ResearchServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ResearchServer
    /** A user of its own: the database manager keeps the last user's database open between tests. */
    private val user = "main-" + System.nanoTime()

    /** Agreed, signed in through the account stand-in, the watch connected, the research server up. */
    @Before
    fun signIn() {
        server = ResearchServer.start()
        System.setProperty(CloudManager.BASE_URL_SETTING, server.url)
        // Rebuilt after the property is set, so requests go to this test's server.
        CloudManager.getInstance().createApi()
        PreferencesStore.getInstance().setAgreementConfirmed(true)
        PreferencesStore.getInstance().setSynchronizeDataToCloud(true)
        shadowOf(app).grantPermissions(Constant.PERMISSION_NOTIFICATION)
        // Set before the login and refresh, so the session they establish belongs to this test's
        // user id.
        System.setProperty("stub.account.openid", user)
        BBKAccountManager.getInstance().accountLoginForExternalApp(app.packageName, "", "", null)
        UserAccountManager.getInstance().refreshLoginState()
        // Both states are reached asynchronously after sign-in, and screens started before them
        // would see a disconnected state.
        awaitUntil { IxreTroManager.getInstance().isPermissionPassed && DevicesManager.connectState == 1 }
    }

    @After
    fun stopServer() {
        // Destroyed, so nothing of theirs keeps observing the watch link, which outlives the test.
        started.reversed().forEach { it.destroy() }
        server.stop()
        System.clearProperty("stub.account.openid")
        System.clearProperty("stub.upgrade.versionCode")
    }

    /**
     * Saves a basic-data row for the watch under the study's ordinal on the worker, before any
     * screen starts, so screens find the study already in the database.
     */
    private fun join(type: MeasureType) = onWorker {
        ResearchDatabaseManager.saveResearchBasicData(ResearchBasicDataEntity("watch", type.ordinal, 1, 1, 1, 1, 1, 1), false)
    }

    private val started = ArrayList<ActivityController<out Activity>>()

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    private fun main(intent: Intent = Intent(app, MainActivity::class.java)) = start(MainActivity::class.java, intent)

    /**
     * Scopes the lookup to one card. It returns null when the inner view or its text is missing,
     * which the waits below treat as not loaded yet.
     */
    private fun Activity.text(card: Int, id: Int) =
        findViewById<View>(card).findViewById<TextView>(id)?.text?.toString()

    @Test
    fun cardsShowTheLatestStoredResults() {
        join(MeasureType.BLOOD)
        join(MeasureType.HEART)
        onWorker {
            // Epoch seconds, from the division by 1000. Rows placed 7200 and 3600 seconds back
            // make the second row of each pair the newest.
            val now = System.currentTimeMillis() / 1000
            ResearchDatabaseManager.saveBloodPressureListData(listOf(
                BloodPressureDataEntity("watch", now - 7200, 118, 76, 0),
                BloodPressureDataEntity("watch", now - 3600, 145, 95, 0)
            ))
            ResearchDatabaseManager.saveHeartListData(listOf(
                HeartDataEntity("watch", now - 7200, 70, 1, 0, 0, 0),
                HeartDataEntity("watch", now - 3600, 88, 4, 0, 0, 0)
            ))
        }
        val activity = main()
        awaitUntil { activity.text(R.id.view_card_blood, R.id.blood_height_data) != null &&
            activity.text(R.id.view_card_heart_rate, R.id.level_view) != null }
        // Both blood lines take their label from the newest reading, 145 over 95, rather than from
        // the 118 over 76 an hour earlier.
        assertEquals(app.getString(R.string.blood_level_high), activity.text(R.id.view_card_blood, R.id.blood_height_data))
        assertEquals(app.getString(R.string.blood_level_high), activity.text(R.id.view_card_blood, R.id.blood_low_data))
        // The heart card formats the newest rate, 88, into its content string; the earlier 70
        // would not match.
        assertEquals(app.getString(R.string.research_card_heart_content, 88), activity.text(R.id.view_card_heart_rate, R.id.heart_content))
        assertEquals(app.getString(R.string.heart_mid), activity.text(R.id.view_card_heart_rate, R.id.level_view))
    }

    @Test
    fun joiningTheBloodStudyRunsConsentAndPersonalInfoAndLeavesItJoined() {
        val activity = main()
        activity.findViewById<View>(R.id.view_card_blood).findViewById<View>(R.id.submit_do).performClick()
        // Each step is driven by hand: the started-for-result intent is read off the shadow, the
        // next activity is built from it, and its result is fed back with receiveResult.
        val consentIntent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(InformedConsentActivity::class.java.name, consentIntent.intent.component!!.className)
        val consent = start(InformedConsentActivity::class.java, consentIntent.intent)
        consent.findViewById<VCheckBox>(R.id.check_box).isChecked = true
        consent.findViewById<View>(R.id.confirm_button).performClick()
        val infoIntent = shadowOf(consent).nextStartedActivityForResult
        assertEquals(UserInformationActivity::class.java.name, infoIntent.intent.component!!.className)
        val info = start(UserInformationActivity::class.java, infoIntent.intent)
        info.findViewById<View>(R.id.agree_button).performClick()
        // Results are delivered innermost first, from personal info to consent and then from
        // consent to main, the reverse of the order the screens were opened in.
        shadowOf(consent).receiveResult(infoIntent.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        shadowOf(activity).receiveResult(consentIntent.intent, shadowOf(consent).resultCode, shadowOf(consent).resultIntent)

        // Both the local join state and the server's join-status for the user are polled, as the
        // join is stored and uploaded after the result arrives.
        awaitUntil { onWorker { ResearchDatabaseManager.getResearchJoinState(MeasureType.BLOOD.ordinal) } == 1 }
        awaitUntil { serverData(server, "join-status", MeasureType.BLOOD.ordinal, user)?.get("isJoin")?.asInt == 1 }
    }

    @Test
    fun externalStartWithPageTypeOneOpensTheHeartStudyPage() {
        join(MeasureType.HEART)
        val external = start(ExternalStartActivity::class.java,
            Intent(app, ExternalStartActivity::class.java).putExtra("researchPageType", MeasureType.HEART.ordinal))
        // ExternalStartActivity does not show the page itself. It forwards to MainActivity, and
        // that captured intent is replayed into a new MainActivity to see which page it opens.
        val started = shadowOf(external).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val activity = main(started)
        val container = activity.supportFragmentManager.fragments.filterIsInstance<ResearchContainerFragment>().single()
        // The heart fragment is a child of the research container and appears asynchronously,
        // hence the wait.
        awaitUntil { container.childFragmentManager.fragments.any { it is HeartResearchFragment } }
    }

    @Test
    fun deviceTabListsTheServersProducts() {
        val activity = main()
        // Index 1 selects the device tab. Idling the main looper runs the tab's fragment
        // transaction before the page is looked up.
        activity.findViewById<VBottomNavigationView>(R.id.bottomNavigation).setItemSelected(1)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DevicePageFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.connect_device_recyclerview)
        // Waits until the server's product list reaches the adapter; this server returns two
        // products.
        awaitUntil { list.adapter?.itemCount == 2 }
        // A RecyclerView creates no view holders until it is measured and laid out. measure(0, 0)
        // passes unspecified specs, and layout gives a 1000 by 2000 area, enough for both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Research Watch", "Research Watch Pro"), rows.map { it.findViewById<TextView>(R.id.item_support_device_name).text.toString() })
        // A row opens the product's details.
        rows[1].performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceDetailsActivity::class.java.name, details.component!!.className)
        // productId 2 belongs to the second row, which ties the click to that row's own entry.
        assertEquals("2", (details.getSerializableExtra("deviceInfo") as SupportDevicesResponse.SupportDevice).productId)
    }

    @Test
    fun mineTabShowsTheProfileAndTheVersionCheck() {
        // Set before the screen starts, so the version check finds a newer version and raises the
        // badge.
        System.setProperty("stub.upgrade.versionCode", "99")
        val activity = main()
        // Index 2 selects the mine tab, and idling runs its transaction.
        activity.findViewById<VBottomNavigationView>(R.id.bottomNavigation).setItemSelected(2)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MyPageFragment>().single().requireView()
        // The account stand-in's profile, from the user's row.
        awaitUntil { page.findViewById<TextView>(R.id.tv_name).text.toString() == "Researcher" }
        assertEquals(app.getString(R.string.male), page.findViewById<TextView>(R.id.tv_gender).text.toString())
        val version = page.findViewById<VListContent>(R.id.item_version)
        version.performClick()
        // The click starts the check. The summary changes asynchronously to the new-version text,
        // by which time the badge flag is set.
        awaitUntil { version.summaryView?.text?.toString() == app.getString(R.string.new_version) }
        assertTrue(PreferencesStore.getInstance().getHasNewVersionBadge())
    }
}
