/*
 * Fills the area between a run of points and the axis bottom with a vertical gradient. drawShape
 * adds each point to areaPath and starts the path at the axis bottom under the first point.
 * onBeforeDraw closes and fills the shape, then resets it, so all of a pass's points must come
 * before it.
 */
package app.chart.series

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import chart.data.ChartData
import chart.render.ChartRender
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

class AreaSeries(name: String): ChartRender(name) {

    protected val areaPath = Path()

    protected val bounds = RectF()

    var started = false

    var gradientStartColor = Color.BLACK
    /**
     * Colour 0 is fully transparent, so by default the fill fades out towards the bottom.
     */
    var gradientEndColor = 0

    init {
        paint.style = Paint.Style.FILL
    }

    override fun drawShape(baseView: BaseChartView, canvas: Canvas, position: RectF, dataInfo: ChartData, barWidth: Float, barMaxWidth: Float) {
        if (!started) {
            areaPath.moveTo(position.centerX(), baseView.axisRectF.bottom )
            areaPath.lineTo(position.centerX(), position.centerY())
            started = true
        }
        else {
            areaPath.lineTo(position.centerX(), position.centerY())
        }
    }

    override fun onBeforeDraw(baseView: BaseChartView, canvas: Canvas,barWidth: Float, barMaxWidth: Float) {
        areaPath.computeBounds(bounds, true)
        // A single point gives zero width, so nothing is filled. For example, points (10,50) and
        // (20,30) over bottom 100 trace (10,100), (10,50), (20,30), (20,100), and close() returns
        // to (10,100).
        if (bounds.width() > 0f && bounds.height() > 0f) {
            areaPath.lineTo(bounds.right, baseView.axisRectF.bottom)

            areaPath.close()
            areaPath.computeBounds(bounds, true)

            val gradient = LinearGradient(
                bounds.centerX(), bounds.top,
                bounds.centerX(), bounds.bottom,
                gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP
            )

            paint.shader = gradient

            canvas.drawPath(areaPath, paint)
        }
        areaPath.reset()
        started = false
    }
}
