/*
 * Drives the kit's button, toolbar, list row and check box on a Robolectric activity. show
 * attaches and lays out a view. tap sends a down and an up at point 5,5 and then drains the main
 * looper so that posted clicks run. The tests check that listeners are reached, that a disabled
 * button is ignored, that the title font scale is capped, and that the switch and the check box
 * report their changes.
 */
package com.torviria.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.torviria.widget.button.VButton
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.torviria.widget.listitem.VListContent
import com.torviria.widget.selection.VCheckBox
import com.torviria.widget.toolbar.VToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The kit's button, title bar, list row and check box, each doing what a screen uses it for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KitControlsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(view: View) {
        activity.setContentView(view)
        // Idling runs the pending layout pass, so sizes such as the summary's width are set before
        // they are asserted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger down and up on the view, as a user's tap. */
    private fun tap(view: View) {
        // Both events share the same downTime, so the up closes the gesture the down opened. Point
        // 5,5 lies inside any laid-out view larger than 5 pixels.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // A View performs its click by posting it when the up arrives, so the listener only runs
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buttonTapReachesItsListenerOnlyWhileEnabled() {
        // As a layout declares it.
        val button = VButton(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Start measuring").build())
        show(button)
        var clicks = 0
        button.setOnClickListener { clicks++ }

        tap(button)
        assertEquals(1, clicks)
        // A disabled view still receives the touch but performs no click, so the count stays at 1.
        button.isEnabled = false
        tap(button)
        assertEquals(1, clicks)
        assertEquals("Start measuring", button.buttonTextView.text.toString())
    }

    @Test
    fun toolbarShowsTitleAndReportsBackAndMore() {
        val toolbar = VToolbar(activity)
        toolbar.setTitle("Blood pressure")
        toolbar.setNavigationIcon(3859)
        // Makes the popup view visible so it can be tapped below.
        toolbar.setPopupViewVisibility(true)
        show(toolbar)
        var backs = 0
        var menuItemId = -1
        toolbar.setNavigationOnClickListener { backs++ }
        toolbar.setMenuItemClickListener { item -> menuItemId = item.itemId; true }

        assertEquals(View.VISIBLE, findText(toolbar, "Blood pressure")!!.visibility)

        val back = toolbar.findViewById<ImageButton>(com.torviria.widget.toolbar.R.id.torviria_vtoolbar_navigation_view_btn_rom14_0)
        assertNotNull(back.drawable)
        tap(back)
        assertEquals(1, backs)

        tap(toolbar.popupView)
        // Tapping the popup view reports this item id, and getMenuItemView maps the same id back
        // to that view.
        assertEquals(65521, menuItemId)
        assertEquals(toolbar.popupView, toolbar.getMenuItemView(65521))
    }

    @Test
    fun toolbarTitleFontScaleIsCappedOnceAtItsLevel() {
        RuntimeEnvironment.setFontScale(2.0f)
        // A local activity is built after the font scale change so that its resources see 2.0; the
        // field's activity was created before the change.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val toolbar = VToolbar(activity)
        toolbar.setTitle("Heart rhythm")
        toolbar.setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        toolbar.setFontScaleLevel(0, 5)
        // The second call must not compound the cap. With density 1, 24sp at scale 2.0 is 48 px,
        // and capping to 1.5 gives 48 / 2.0 × 1.5 = 36 px; a second cap would give 27 px, which
        // fails the 0.5 tolerance.
        toolbar.setFontScaleLevel(0, 5)

        val title = findText(toolbar, "Heart rhythm")!!
        // Level 5 is the font scale 1.5: the size at the system's 2.0 is brought down to 1.5, once.
        val asSet = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, activity.resources.displayMetrics)
        assertEquals(asSet / 2.0f * 1.5f, title.textSize, 0.5f)
    }

    /**
     * Depth-first search that returns the first TextView whose whole text matches, or null.
     */
    private fun findText(v: View, text: String): TextView? {
        if (v is TextView && v.text.toString() == text) return v
        // forEach is inline, so this return exits findText with the first match.
        if (v is android.view.ViewGroup) (0 until v.childCount).forEach { i -> findText(v.getChildAt(i), text)?.let { return it } }
        return null
    }

    @Test
    fun listRowShowsTitleAndSummaryAndItsSwitchReportsChanges() {
        // As a layout declares it.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(com.torviria.widget.listitem.R.attr.title, "Data sharing")
            .addAttribute(com.torviria.widget.listitem.R.attr.widgetType, "switchButton")
            .build()
        val row = VListContent(activity, attrs)
        row.setSummary("On")
        show(row)

        assertEquals("Data sharing", row.titleView.text.toString())
        assertEquals(View.VISIBLE, row.titleView.visibility)
        assertEquals("On", row.summaryView.text.toString())
        assertTrue(row.summaryView.width > 0)
        // The switchButton widget type is what makes the row create this switch; any other widget
        // here fails the cast.
        val switch = row.switchView as VLoadingMoveBoolButton
        var reported: Boolean? = null
        switch.setCompatCheckedChangedListener { _, checked -> reported = checked }
        // The listener fires both for a click and for a change set in code.
        switch.performClick()
        assertEquals(true, reported)
        switch.isChecked = false
        assertEquals(false, reported)
    }

    @Test
    fun checkBoxReportsItsState() {
        val box = VCheckBox(activity)
        show(box)
        var reported: Boolean? = null
        box.setOnCheckedChangeListener { _, checked -> reported = checked }

        // Each click toggles the box and reports the new state.
        box.performClick()
        assertTrue(box.isChecked)
        assertEquals(true, reported)
        box.performClick()
        assertEquals(false, reported)
    }
}
