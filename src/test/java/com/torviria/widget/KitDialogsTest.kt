/*
 * Exercises the kit's dialog builder, pull-to-refresh layout and date and time pickers on a
 * Robolectric activity. Button clicks, cancel and Activity destruction are checked for their
 * effect on listeners and on showing state. A pull gesture is driven with raw touch events and the
 * looper is advanced by time, so that header animations and the refresh callback run. The pickers
 * are checked for reporting the values set in code.
 */
package com.torviria.widget

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.torviria.widget.dialog.VDialogBuilder
import com.torviria.widget.smartrefresh.VSmartRefreshLayout
import com.torviria.widget.timepicker.VDatePickerDialog
import com.torviria.widget.timepicker.VGeliDatePicker
import com.torviria.widget.timepicker.VTimePicker
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The kit's dialog, pull to refresh and pickers, as the screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KitDialogsTest {

    /**
     * JUnit builds a new instance per test, so each test starts with a fresh activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dialogShowsTitleAndMessageAndItsButtonsCallTheirListeners() {
        val clicked = mutableListOf<Int>()
        var cancelled = false
        // Each call builds a new dialog. The listeners write into the shared clicked list and
        // cancelled flag, so the results add up across dialogs.
        val build = {
            VDialogBuilder(activity, -2).setTitle("Stop the study?")
                .setVigourMessageFirst(android.R.string.copy)
                .setPositiveButton(android.R.string.ok) { _, which -> clicked.add(which) }
                .setNegativeButton(android.R.string.cancel) { _, which -> clicked.add(which) }
                .setOnCancelListener { cancelled = true }
                .create()
        }
        val dialog = build()
        dialog.show()
        idle()
        assertTrue(dialog.isShowing)
        assertEquals("Stop the study?", dialog.findViewById<TextView>(android.R.id.title).text.toString())
        assertEquals(activity.getString(android.R.string.copy), dialog.findViewById<TextView>(android.R.id.message).text.toString())

        // A button click both calls its listener and dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicked)
        assertFalse(dialog.isShowing)

        val second = build()
        second.show()
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // The second dialog's negative click is appended after the first dialog's positive one.
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicked)

        val third = build()
        third.show()
        // cancel() reaches the cancel listener without any button listener being called.
        third.cancel()
        idle()
        assertTrue(cancelled)

        // A dialog still open when its Activity is destroyed is closed with it.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // The controller is kept so its Activity can be destroyed while the dialog is still
        // showing.
        val left = VDialogBuilder(controller.get(), -1).setTitle("Left open").create()
        left.show()
        controller.destroy()
        assertFalse(left.isShowing)
    }

    @Test
    fun pullingDownShowsTheHeaderAndCallsTheRefreshListenerUntilFinishRefresh() {
        val layout = VSmartRefreshLayout(activity)
        val content = View(activity)
        layout.addView(content)
        activity.setContentView(layout)
        idle()
        var refreshes = 0
        // The listener checks that the layout already counts as refreshing by the time it is
        // called.
        layout.setOnRefreshListener { refreshLayout -> refreshes++; assertTrue(refreshLayout.isRefreshing) }
        val title = layout.findViewById<TextView>(com.torviria.widget.smartrefresh.R.id.srl_classics_title)

        val now = SystemClock.uptimeMillis()
        // Let go before the header's height: the header closes and nothing refreshes.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 10f, 0))
        // A 70 px pull, from y 10 to y 80. The second of looper time lets the header close, so the
        // content is back at 0.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50f, 60f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 50f, 80f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 50f, 80f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, refreshes)
        assertEquals(0f, content.translationY, 0f)

        // The second gesture pulls to y 900, far past the header's height, and the title switches
        // to its release text while the finger is still down.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 10f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50f, 60f, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 50f, 900f, 0))
        assertTrue(content.translationY > 0)
        assertEquals("释放立即刷新", title.text.toString())
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 50f, 900f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After the release the listener has run exactly once, and the title shows its refreshing
        // text.
        assertEquals(1, refreshes)
        assertTrue(layout.isRefreshing)
        assertEquals("正在刷新", title.text.toString())

        layout.finishRefresh()
        // finishRefresh starts the header's closing; two seconds of looper time let it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(layout.isRefreshing)
        assertEquals(0f, content.translationY, 0f)
    }

    @Test
    fun pickersReportTheDateAndTimeThatWasSet() {
        var picked: List<Int>? = null
        val dialog = VDatePickerDialog(activity, { _, year, month, day -> picked = listOf(year, month, day) }, 2024, 2, 15)
        dialog.show()
        // The listener reports only on the positive button, with the updated date rather than the
        // initial one.
        dialog.datePicker.updateDate(2024, 4, 20)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(2024, 4, 20), picked)

        var date: List<Int>? = null
        val datePicker = VGeliDatePicker(activity)
        // init registers the listener, and updateDate reports the change at once, with no button
        // involved.
        datePicker.init(2025, 0, 31) { _, year, month, day -> date = listOf(year, month, day) }
        datePicker.updateDate(2025, 6, 1)
        assertEquals(listOf(2025, 6, 1), date)

        var time: List<Int>? = null
        val timePicker = VTimePicker(activity)
        timePicker.setIs24HourView(false)
        // Hour and minute are set before the listener is registered, so these changes are not
        // reported.
        timePicker.setCurrentHour(0)
        timePicker.setCurrentMinute(0)
        timePicker.setOnTimeChangedListener { view, hour, minute -> time = listOf(hour, minute, view.amPmPicker.currentItemPosition) }
        timePicker.setCurrentHour(15)
        timePicker.setCurrentMinute(5)
        // The hour is given as 15 even in 12-hour view, and the am/pm wheel is at position 1 after
        // the last change, which is the minute.
        assertEquals(listOf(15, 5, 1), time)
    }
}
