/*
 * Draws markers like MarkerSeries but skips any whose centre lies too close to the last marker
 * actually drawn, which thins crowded points. lastBounds carries that marker between calls.
 * onBeforeDraw clears it, so the first marker after it is always drawn.
 */
package app.chart.series

import android.graphics.Canvas
import android.graphics.RectF
import chart.data.ChartData
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import kotlin.math.abs

class DeduplicatedMarkerSeries(name: String): MarkerSeries(name) {

    private val markerPadding = 8f

    private val tmpBounds = RectF()

    var lastBounds = null as? RectF

    override fun drawShape(baseView: BaseChartView, canvas: Canvas, position: RectF, dataInfo: ChartData, barWidth: Float, barMaxWidth: Float) {
        tmpBounds.set(position)
        val inRadius = -radius
        tmpBounds.inset(inRadius, inRadius)

        if (isOverlappingLast(tmpBounds)) return

        super.drawShape(baseView, canvas, position, dataInfo, barWidth, barMaxWidth)
        lastBounds = position
    }

    // True when the marker's centre is too close to the last drawn marker's centre.
    protected fun isOverlappingLast(bounds: RectF): Boolean {
        lastBounds?.let {
            val padding = markerPadding
            val dx = abs(it.centerX() - bounds.centerX())
            val dy = abs(it.centerY() - bounds.centerY())

            // Centres must be at least two radii plus the padding apart. With a radius of 2.5 that
            // is 13, so a point 10 away is skipped.
            if (dx * dx + dy * dy < (radius * 2 + padding) * (radius * 2 + padding)) return true
        }
        return false
    }

    override fun onBeforeDraw(baseView: BaseChartView, canvas: Canvas, barWidth: Float, barMaxWidth: Float) {
        lastBounds = null
    }
}
