/*
 * Chart view that draws its horizontal grid lines across the full view width, or with the
 * inherited bounded drawing once setUseOldDrawLineX(true) is called. It also draws the X label
 * whose index equals clickIndex in the highlight color.
 */
package com.vivo.health.healthresearch.view.chart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

class GeneralChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseChartView(context, attrs, defStyleAttr) {

    /**
     * False by default, so the full-width override is in effect until the flag is set.
     */
    private var useOldDrawLine = false

    fun setUseOldDrawLineX(use: Boolean) {
        useOldDrawLine = use
    }

    override fun drawHorizontalLine(canvas: Canvas, y: Float, ratio: Float) {
        if (useOldDrawLine) {
            super.drawHorizontalLine(canvas, y, ratio)
        } else {
            // The line runs from x=0 to the view width, ignoring padding, ratio and
            // drawGravityAxisX.
            canvas.drawLine(0f, y, this.width.toFloat(), y, basePaint)
        }
    }

    private val highlightColor = HealthResearchApplication.instance.getColor(R.color.zam_highlight)

    /**
     * -1 matches no label index, so no label is highlighted until this is set.
     */
    var clickIndex = -1

    override fun drawXLabel(canvas: Canvas, index: Int) {
        val value = mValueStringX[index]
        if (value.isEmpty()) return

        // paintTextX is shared by every label, so its color is saved here and restored afterwards
        // to keep the highlight on a single label.
        val colorBackUp = paintTextX.color
        if (index == clickIndex) {
            paintTextX.color = highlightColor
        }

        val rect = bounds
        rect.setEmpty()
        paintTextX.getTextBounds(value, 0, value.length, rect)
        val alignOffset = gravityAxisTextX.alignOffset(rect.width().toFloat())
        canvas.drawText(
            value,
            startX + (dx * index) - alignOffset,
            endY + rect.height() + axisTextDimensionX,
            paintTextX
        )

        paintTextX.color = colorBackUp
    }
}
