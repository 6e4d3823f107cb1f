/*
 * Builds the kit's edit text, list popup, bottom navigation and privacy view in code, each on a
 * new Robolectric activity. It checks what each one reports back to its listeners. checkBoxes
 * walks a view tree so the privacy view's check boxes can be found and clicked like a user would.
 */
package com.torviria.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.graphics.drawable.ColorDrawable
import com.torviria.widget.edittext.VEditText
import com.torviria.widget.navigation.VBottomNavigationView
import com.torviria.widget.privacycompliance.VPrivacyComplianceView
import com.torviria.widget.privacycompliance.VPrivacyComplianceViewClickListener
import android.view.ViewGroup
import android.widget.CheckBox
import com.torviria.widget.popup.VDropDownListItem
import com.torviria.widget.popup.VListPopupWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The check boxes in a view tree, in layout order. */
fun checkBoxes(view: View): List<CheckBox> = when (view) {
    is CheckBox -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
    else -> emptyList()
}

/** The kit's widgets as the screens use them, built in code on an activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KitWidgetsTest {

    /**
     * Builds a new resumed activity on every call, so no test shares window state.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun editTextTakesText() {
        val edit = VEditText(activity())
        edit.setText("120")
        edit.append("/80")
        // append adds to the end of the text that setText put in place.
        assertEquals("120/80", edit.text.toString())
    }

    @Test
    fun popupShowsItsItemsAndReportsTheClickedOne() {
        val activity = activity()
        val anchor = View(activity)
        // The anchor is attached at 100 by 100 px, so the popup has a window to show against.
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 100) })
        val popup = VListPopupWindow(activity)
        popup.addItemMenuDynamic(VDropDownListItem("All-day check"), 0)
        popup.addItemMenuDynamic(VDropDownListItem("Leave the study"), 1)
        popup.setAnchorView(anchor)
        var clicked = -1
        popup.setOnItemClickListener { _, _, position, _ -> clicked = position }
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(popup.isShowing)
        val list = popup.listView!!
        // The titles are read from the adapter's items, not from drawn rows.
        val titles = (0 until list.adapter.count).map { (list.adapter.getItem(it) as VDropDownListItem).title }
        assertEquals(listOf("All-day check", "Leave the study"), titles)
        // The clicked row's view comes from the adapter for position 1, and the listener receives
        // that same position.
        list.performItemClick(list.adapter.getView(1, null, list), 1, list.adapter.getItemId(1))
        assertEquals(1, clicked)
    }

    @Test
    fun bottomNavigationReportsTheSelectedTab() {
        val activity = activity()
        val nav = VBottomNavigationView(activity)
        activity.setContentView(nav)
        // Tabs take ids 0, 1 and 2 in the order they are added, as the assertion below expects.
        listOf("Research", "Device", "Mine").forEach { nav.addMenuItem(it, ColorDrawable(0), ColorDrawable(0), null) }
        val selected = mutableListOf<Pair<Int, String>>()
        nav.setItemSelectedListener { selected += it.itemId to it.title.toString() }
        // Selecting in code is reported too, which is why the list starts with tab 0.
        nav.setItemSelected(0)
        nav.getVMenuItemView(2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0 to "Research", 2 to "Mine"), selected)
    }

    @Test
    fun privacyViewReportsAgreeDeclineAndTheCheckBoxes() {
        val activity = activity()
        val privacy = VPrivacyComplianceView(activity)
        activity.setContentView(privacy)
        privacy.setCheckbox("Share data", "Recommendations")
        val events = mutableListOf<String>()
        privacy.registerPrivacyViewClickListener(object : VPrivacyComplianceViewClickListener {
            override fun onPositiveButtonClick() { events += "agree" }
            override fun onNegativeButtonClick() { events += "decline" }
            override fun onCheckBoxSelect(text: String, isSelected: Boolean) { events += "$text=$isSelected" }
        })
        val boxes = checkBoxes(privacy)
        assertEquals(listOf("Share data", "Recommendations"), boxes.map { it.text.toString() })
        // Checking in code sends no event; the final event list has no entry for this box.
        privacy.setCheckboxChecked(1, true)
        assertTrue(boxes[1].isChecked)

        // The first box starts unchecked, so this click reports true.
        boxes[0].performClick()
        privacy.positiveButton.performClick()
        privacy.negativeButton.performClick()
        assertEquals(listOf("Share data=true", "agree", "decline"), events)
    }
}
