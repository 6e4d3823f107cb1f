/*
 * Robolectric tests of NumberRangeInputFilter(30, 250), calling filter directly as if one
 * character were typed at the end of the current text. Under the InputFilter contract, null
 * accepts the change unchanged and "" drops the typed text. A second test attaches the filter to
 * an Editable and deletes one character.
 */
package com.vivo.health.healthresearch.util

import android.app.Application
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberRangeInputFilterTest {

    private val filter = NumberRangeInputFilter(30, 250)

    /**
     * Passes the typed text as the source and an insertion point at the end of current, so the
     * text checked is current + typed.
     */
    private fun type(current: String, typed: String): String? =
        filter.filter(typed, 0, typed.length, SpannableStringBuilder(current), current.length, current.length)

    @Test
    fun keepsValuesInRangeAndDropsOthers() {
        // "120" is inside the 30 to 250 range and is accepted; "251" is above 250, "1x" is not a
        // number, and "05" is dropped.
        assertNull(type("12", "0"))
        assertEquals("", type("25", "1"))
        assertEquals("", type("1", "x"))
        assertEquals("", type("0", "5"))
    }

    @Test
    fun deletionAlwaysGoesThrough() {
        val text = SpannableStringBuilder("120")
        text.filters = arrayOf(filter)
        // Deleting the last digit leaves "12", below the minimum of 30, yet the filter still lets
        // the deletion through.
        text.delete(2, 3)
        assertEquals("12", text.toString())
    }
}
