/*
 * Strokes one unbroken line through all points of a pass and serves as the base for
 * GapAwareLineSeries. drawShape moves to the first point and draws to each later one, with
 * connected marking that the path has started. onBeforeDraw strokes the path and clears both for
 * the next pass.
 */
package app.chart.series

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import chart.data.ChartData
import chart.render.ChartRender
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

open class LinePathSeries(name: String): ChartRender(name) {

    protected val path = Path()

    var connected = false

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = AppUtil.dpToPx(HealthResearchApplication.instance, 2f)
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.BUTT

        // Rounds each corner of the line with a radius of 10.
        paint.pathEffect = CornerPathEffect(10f)
    }

    override fun drawShape(baseView: BaseChartView, canvas: Canvas, position: RectF, dataInfo: ChartData,barWidth: Float, barMaxWidth: Float) {
        if (!connected) {
            path.moveTo(position.centerX(), position.centerY())
            connected = true
        }
        else {
            path.lineTo(position.centerX(), position.centerY())
        }
    }

    override fun onBeforeDraw(baseView: BaseChartView, canvas: Canvas,barWidth: Float, barMaxWidth: Float) {
        canvas.drawPath(path, paint)
        path.reset()
        connected = false
    }

    /**
     * Replaces the width set in init.
     */
    fun setLineWidth(width: Float) {
        paint.strokeWidth = width
    }

}
