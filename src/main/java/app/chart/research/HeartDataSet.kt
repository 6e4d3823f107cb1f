/*
 * Draws one rectangle or rounded rectangle per heart-rate entry in the pre-draw pass, sized from
 * its mapped bounds with minimum half-sizes, and can draw a full-height backdrop column behind
 * each entry. renderedRects removes duplicate backdrops within a single pass and is cleared at the
 * end of that pass. Each drawn box is appended to the renderer's shapes together with its entry.
 */
package app.chart.research

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import chart.data.ChartData
import chart.data.HeartRateChartData
import chart.render.ChartRender
import chart.render.ChartRenderGroup
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import kotlin.math.min

class HeartDataSet() : ChartRenderGroup("HeartResearchDataSet") {
    private val renderer = HeartRenderer()
    private var entries: List<HeartRateChartData> = emptyList()

    /**
     * Both act as minimum half-sizes, because the measured span is halved before it is compared
     * with them.
     */
    var minWidth = HealthResearchApplication.instance.getResources().getDimension(R.dimen.android_j_dp_7)
    var minHeight = HealthResearchApplication.instance.getResources().getDimension(R.dimen.android_j_dp_7)
    var rounded: Boolean = false

    // 是否需要绘制底层
    var showBackdrop = false
    var defaultColor = HealthResearchApplication.instance.getColor(R.color.white_8_transparent)
    /**
     * contains compares by value, since RectF equality checks the four coordinates.
     */
    val renderedRects = mutableListOf<RectF>()

    init {
        addRender(renderer)
    }

    // 传入，监听处理
    fun setListener(l: ChartRender.OnShapeSelectedListener) {
        renderer.listener = l
    }

    fun setEntries(newData: List<HeartRateChartData>) {
        this.entries = newData
    }

    private inner class HeartRenderer : ChartRender("HeartResearchDataSet") {
        /**
         * Left empty; all drawing happens in onBeforeDraw.
         */
        override fun drawShape(
            baseView: BaseChartView,
            canvas: Canvas,
            position: RectF,
            dataInfo: ChartData,
            awidth: Float,
            aheight: Float
        ) {
        }

        override fun onBeforeDraw(
            baseView: BaseChartView,
            canvas: Canvas,
            barWidth: Float,
            barHeight: Float
        ) {
            for (info in entries) {
                var left = baseView.mapValueX(info.leftBound)
                var right = baseView.mapValueX(info.rightBound)
                var top = baseView.mapValueY(info.topBound)
                var bottom = baseView.mapValueY(info.bottomBound)

                val chartRegion = baseView.axisRectF
                // Saved so a per-entry color or the backdrop color can be undone before the next
                // entry.
                val defaultPaint = paint.color

                // Example: mapped left 100 and right 104 give a half-width of 2; with minWidth 7
                // it becomes 7, so the box is 14 wide around x 102.
                var width = Math.abs(right - left) / 2f
                if (width < minWidth) {
                    width = minWidth
                }
                var height = Math.abs(bottom - top) / 2f
                if (height < minHeight) {
                    height = minHeight
                }

                val cx = (left + right) / 2f
                val cy = (top + bottom) / 2f
                // Using the smaller half-size as the corner radius turns the rounded shape into a
                // pill or a circle.
                val radius = min(width, height)

                if (showBackdrop) {
                    var bound = RectF(
                        chartRegion.left + cx,
                        chartRegion.top,
                        chartRegion.left + cx,
                        chartRegion.bottom,
                    )
                    // The backdrop spans the whole axis height and has the same width as the entry
                    // box.
                    bound.inset(-width, 0f)
                    if (!renderedRects.contains(bound)) {
                        paint.color = defaultColor
                        drawBar(canvas, bound, radius)
                        renderedRects.add(bound)
                        paint.color = defaultPaint
                    }
                }

                var overloadColor = info.paintColor
                // Only an explicit transparent color skips the entry, which leaves it out of both
                // drawing and shapes.
                if (overloadColor == null || overloadColor != Color.TRANSPARENT) {
                    // The vertical position is measured up from the axis bottom by subtracting cy.
                    var bound = RectF(
                        chartRegion.left + cx,
                        chartRegion.bottom - cy,
                        chartRegion.left + cx,
                        chartRegion.bottom - cy,
                    )
                    bound.inset(-width, -height)
                    shapes.add(ChartRender.ShapeInfo(info, bound))

                    if (overloadColor != null) {
                        paint.color = overloadColor
                    }
                    drawBar(canvas, bound, radius)
                    if (overloadColor != null) {
                        paint.color = defaultPaint
                    }
                }
            }
            // Clearing here lets the next pass draw its backdrops again.
            renderedRects.clear()
        }

        private fun drawBar(canvas: Canvas, bound: RectF, radius: Float) {
            if (!rounded) {
                canvas.drawRect(bound, paint)
            } else {
                canvas.drawRoundRect(bound, radius, radius, paint)
            }
        }
    }

    companion object
}
