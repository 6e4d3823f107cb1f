/*
 * Draws a dot or square at each point, filled with paint or outlined with strokePaint.
 * setPaintColor keeps the two paints in step, and DeduplicatedMarkerSeries builds on radius and
 * drawShape.
 */
package app.chart.series

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import chart.data.ChartData
import chart.render.ChartRender
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

open class MarkerSeries(name: String): ChartRender(name) {

    var shape = 0

    protected var radius = AppUtil.dpToPx(HealthResearchApplication.instance, 2.5f)

    protected var filled = true

    private val strokePaint: Paint

    init {
        // strokePaint copies paint only once, here, which is why setPaintColor must also update
        // its colour.
        strokePaint = Paint(paint)
        strokePaint.strokeWidth = AppUtil.dpToPx(HealthResearchApplication.instance, 2f)
        strokePaint.style = Paint.Style.STROKE

        paint.style = Paint.Style.FILL
    }

    override fun drawShape(baseView: BaseChartView, canvas: Canvas, position: RectF, dataInfo: ChartData, barWidth: Float, barMaxWidth: Float) {
        // Grows the caller's rect in place by radius on each side, so a point rect becomes a
        // square of side 2r and the recorded shape covers the whole marker.
        position.inset(-radius, -radius)

        val p = if (filled) paint else strokePaint

        listener?.let {
            shapes.add(ShapeInfo(dataInfo, position))
        }

        // shape 0 draws a circle, anything else a square
        if (shape == 0) {
            canvas.drawCircle(position.centerX(), position.centerY(), radius, p)
        }
        else {
            canvas.drawRect(position, p)
        }
    }

    override fun setPaintColor(color: Int) {
        super.setPaintColor(color)
        strokePaint.color = color
    }
}
