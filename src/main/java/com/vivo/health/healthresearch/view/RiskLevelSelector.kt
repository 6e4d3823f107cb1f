/*
 * A three-segment risk scale with a pointer for each segment, where setSelectPointer shows at most
 * one pointer at a time. The layout is inflated in init. An XML attribute can switch the bars to
 * fixed widths with start margins. Callers then choose the shown pointer by passing one of the
 * companion constants.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.vivo.health.healthresearch.R

class RiskLevelSelector constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        /**
         * Pointer codes accepted by setSelectPointer; POINTER_INIT hides all three pointers.
         */
        const val POINTER_LOW = 1
        const val POINTER_MID = 2
        const val POINTER_HIGH = 3
        const val POINTER_INIT = 4
    }

    /**
     * Views from the inflated layout, assigned in init.
     */
    var pointerLow: View? = null
    var pointerMid: View? = null
    var pointerHigh: View? = null

    var firstBar: View? = null
    var secondBar: View? = null
    var thirdBar: View? = null
    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.RiskLevelSelector)
       LayoutInflater.from(context).inflate(R.layout.card_blood_risk_selector_view, this)

        pointerLow = findViewById(R.id.pointer_low)
        pointerMid = findViewById(R.id.pointer_mid)
        pointerHigh = findViewById(R.id.pointer_high)
        firstBar = findViewById(R.id.first_bar)
        secondBar = findViewById(R.id.second_bar)
        thirdBar = findViewById(R.id.third_bar)
        // Index 0 is the first RiskLevelSelector attribute and defaults to 2; only the value 1
        // changes the bars.
        if (array.getInt(0, 2) == 1) {
            // Attribute value 1: resize the bars and add a start margin to the second and third
            val firstParam = firstBar?.layoutParams as MarginLayoutParams
            // Each bar's params are cast to MarginLayoutParams, changed, and assigned back so the
            // new width and margin take effect.
            firstParam.width = context.resources.getDimension(R.dimen.px25).toInt()
            firstBar?.layoutParams = firstParam

            val secondParam = secondBar?.layoutParams as MarginLayoutParams
            secondParam.width = context.resources.getDimension(R.dimen.px25).toInt()
            secondParam.marginStart = context.resources.getDimension(R.dimen.px8).toInt()
            secondBar?.layoutParams = secondParam

            val thirdParam = thirdBar?.layoutParams as MarginLayoutParams
            thirdParam.width = context.resources.getDimension(R.dimen.px25).toInt()
            thirdParam.marginStart = context.resources.getDimension(R.dimen.px8).toInt()
            thirdBar?.layoutParams = thirdParam
        }
        array.recycle()
    }

    /**
     * The chosen pointer is VISIBLE and the others INVISIBLE, which keeps their space so the
     * layout does not shift. A code outside 1 to 4 leaves the pointers unchanged.
     */
    fun setSelectPointer(pointer: Int) {
        when (pointer) {
            POINTER_LOW -> {
                pointerLow?.visibility = View.VISIBLE
                pointerMid?.visibility = View.INVISIBLE
                pointerHigh?.visibility = View.INVISIBLE
            }
            POINTER_MID -> {
                pointerLow?.visibility = View.INVISIBLE
                pointerMid?.visibility = View.VISIBLE
                pointerHigh?.visibility = View.INVISIBLE
            }
            POINTER_HIGH -> {
                pointerLow?.visibility = View.INVISIBLE
                pointerMid?.visibility = View.INVISIBLE
                pointerHigh?.visibility = View.VISIBLE
            }

            POINTER_INIT -> {
                pointerLow?.visibility = View.INVISIBLE
                pointerMid?.visibility = View.INVISIBLE
                pointerHigh?.visibility = View.INVISIBLE
            }
        }
    }
}
