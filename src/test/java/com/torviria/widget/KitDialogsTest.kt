package com.torviria.widget

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.torviria.widget.dialog.VDialogBuilder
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

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dialogShowsTitleAndMessageAndItsButtonsCallTheirListeners() {
        val clicked = mutableListOf<Int>()
        var cancelled = false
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

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicked)
        assertFalse(dialog.isShowing)

        val second = build()
        second.show()
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicked)

        val third = build()
        third.show()
        third.cancel()
        idle()
        assertTrue(cancelled)
    }
}
