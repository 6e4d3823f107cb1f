/*
 * Limits a text field to whole numbers in minValue..maxValue inclusive by checking the text an
 * edit would produce; null keeps the edit, an empty string drops it.
 */
package com.vivo.health.healthresearch.util

import android.text.InputFilter
import android.text.Spanned

class NumberRangeInputFilter(private val minValue: Int, private val maxValue: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): String? {
        return try {
            val prefix = dest.subSequence(0, dstart).toString()
            // 已输入 0 时不允许继续输入
            if (prefix == "0") return ""

            // Rebuilds the edited text, e.g. dest "12" plus "5" typed at the end gives "125",
            // which a 1..120 range rejects; emptying the field fails to parse and is dropped.
            val input = prefix + source + dest.subSequence(dend, dest.length)
            val inputValue = input.toInt()
            if (isInRange(minValue, maxValue, inputValue)) {
                // 符合范围
                null
            } else {
                // 不符合范围
                ""
            }
        } catch (e: NumberFormatException) {
            // 非数字字符串, 直接返回空字符串
            ""
        }
    }

    private fun isInRange(min: Int, max: Int, value: Int): Boolean {
        return min <= value && value <= max
    }
}
