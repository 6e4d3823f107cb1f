/*
 * Robolectric tests cover the entry flow: the start page's consent view, the sign-in screen in its
 * two modes, and the web page that hosts questionnaires. Activities are launched through launch,
 * and started reads the next intent a screen fired, which shows where each screen hands off. The
 * "type" extra carries the sign-in mode. It is 1 after agreeing; it is 2 after declining, where
 * the sign-in screen shows its secondary container and hides the primary one. Preferences come
 * from the shared PreferencesStore, so a test that stores a value sees it in the screens it
 * launches.
 */
package com.vivo.health.healthresearch.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.torviria.widget.checkBoxes
import com.torviria.widget.privacycompliance.VPrivacyComplianceView
import com.vivo.health.healthresearch.PreferencesStore
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.goOnline
import com.vivo.health.ixreTroSdk.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesStore.getInstance()

    private val controllers = mutableListOf<ActivityController<*>>()

    /** Started and set up; destroyed after the test, as DevicesManager and its observers outlive it. */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup()

    @After
    fun destroyActivities() = controllers.forEach { it.destroy() }

    /**
     * Returns the next intent the activity started, or null when it started none, as asserted in
     * the sign-in test.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity

    @Test
    fun consentStoresTheAnswerAndTheOptInsAndOpensSignInInItsMode() {
        val start = launch(StartPageActivity::class.java).get()
        val privacy = start.findViewById<VPrivacyComplianceView>(R.id.privacy_view)
        // Both opt-ins start as stored (on); the user turns them off.
        val boxes = checkBoxes(privacy)
        // Both opt-in boxes start ticked.
        assertEquals(listOf(true, true), boxes.map { it.isChecked })
        // One click on each box turns it off; accepting later stores both opt-ins as false.
        boxes.forEach { it.performClick() }

        privacy.negativeButton.performClick()
        // Declining confirms nothing and leaves the start page open, so the user can still accept
        // afterwards.
        assertFalse(prefs.isAgreementConfirmed())
        val declined = started(start)
        assertEquals(2, declined.getIntExtra("type", 0))
        val manage = launch(LoginActivity::class.java, declined).get()
        assertEquals(View.VISIBLE, manage.findViewById<View>(R.id.secondary_container).visibility)
        assertEquals(View.GONE, manage.findViewById<View>(R.id.primary_container).visibility)
        assertFalse(start.isFinishing)

        privacy.positiveButton.performClick()
        // Accepting stores the agreement and both opt-ins exactly as the boxes show them.
        assertTrue(prefs.isAgreementConfirmed())
        assertFalse(prefs.getExperiencePlanJoin())
        assertFalse(prefs.getSynchronizeDataToCloud())
        val agreed = started(start)
        assertEquals(LoginActivity::class.java.name, agreed.component!!.className)
        assertEquals(1, agreed.getIntExtra("type", 0))
        // The start page finishes only after the agreement is accepted.
        assertTrue(start.isFinishing)
    }

    @Test
    fun storedAgreementSkipsTheConsentScreen() {
        prefs.setAgreementConfirmed(true)
        val start = launch(StartPageActivity::class.java).get()
        // With the agreement already stored, the start page goes straight to sign-in and finishes
        // without showing the consent view.
        assertEquals(LoginActivity::class.java.name, started(start).component!!.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun signInThroughTheAccountOpensTheMainScreen() {
        // The notification permission is granted before the sign-in screen is launched.
        shadowOf(app).grantPermissions(Constant.PERMISSION_NOTIFICATION)
        val login = launch(LoginActivity::class.java, Intent().putExtra("type", 1))
        // Opening the screen starts nothing until the button is pressed.
        assertNull(started(login.get()))
        login.get().findViewById<View>(R.id.login_button).performClick()
        // Back from the account screen.
        login.pause().resume()
        // MainActivity is started only once the screen resumes after the account screen.
        assertEquals(MainActivity::class.java.name, started(login.get()).component!!.className)
        assertTrue(prefs.isAgreementConfirmed())
        assertTrue(login.get().isFinishing)
    }

    @Test
    fun webPageLoadsTheUrlItIsGivenAndTheQuestionnaireGetsItsBridge() {
        // The network is marked as available before the page is launched.
        goOnline(app)
        val url = "http://localhost/questionnaire/heart"
        val intent = Intent(app, WebViewActivity::class.java).putExtra("H5Type", url).putExtra("is_questionnaire_type", true)
        val page = launch(WebViewActivity::class.java, intent).get()
        val view = page.findViewById<WebView>(R.id.web_view)
        val web = shadowOf(view)
        assertEquals(url, web.lastLoadedUrl)
        // The questionnaire page gets a JavaScript bridge registered under the name "system".
        assertNotNull(web.getJavascriptInterface("system"))
        // The user's id goes only to the questionnaire's own site, not to a page a link leads to.
        web.webViewClient.onPageFinished(view, "https://elsewhere.example/")
        assertNull(web.lastEvaluatedJavascript)
        // The same page's own address finishing loading triggers JavaScript that carries the
        // openid.
        web.webViewClient.onPageFinished(view, url)
        assertTrue(web.lastEvaluatedJavascript.contains("openid"))
    }
}
