/*
 * Draws a line that breaks at every zero y value into separate segments, and can fill under each
 * segment with a vertical gradient down to the axis bottom. drawShape collects segments in paths
 * and currentPath. onBeforeDraw stores the open segment and strokes each one with paint. When
 * gradientStartColor is set, it then closes each segment against the axis and fills it with
 * fillPaint before clearing everything.
 */
package app.chart.series

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import chart.data.ChartData
import chart.render.ChartRender
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.util.AppUtil
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

class GradientAreaSeries (name: String) : ChartRender(name) {

    protected var currentPath = null as? Path

    protected val bounds = RectF()

    protected val paths = mutableListOf<Path>()

    protected val fillPaint: Paint

    init {
        // Copied before the stroke settings below, so the fill gets none of the stroke width,
        // join, cap or corner effect.
        fillPaint = Paint(paint)
        fillPaint.style = Paint.Style.FILL


        paint.style = Paint.Style.STROKE
        paint.strokeWidth = AppUtil.dpToPx(HealthResearchApplication.instance, 2f)
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.BUTT

        paint.pathEffect = CornerPathEffect(10f)
    }


    override fun drawShape(baseView: BaseChartView, canvas: Canvas, position: RectF, dataInfo: ChartData, barWidth: Float, barMaxWidth: Float) {
        // A zero value ends the current segment
        if (dataInfo.y == 0f) {
            currentPath?.let {
                paths.add(it)
            }
            currentPath = null
        }
        else if (currentPath == null) {
            currentPath = Path()
            currentPath!!.moveTo(position.centerX(), position.centerY())
        }
        else {
            currentPath!!.lineTo(position.centerX(), position.centerY())
        }
    }

    override fun onBeforeDraw(baseView: BaseChartView, canvas: Canvas, barWidth: Float, barMaxWidth: Float) {
        currentPath?.let {
            paths.add(it)
        }

        for (p in paths) {
            // The stroke is drawn before the path is extended, so the added bottom edges are
            // filled but not outlined.
            canvas.drawPath(p, paint)

            p.computeBounds(bounds, true)
            if (gradientStartColor == null || !(bounds.width() > 0f && bounds.height() > 0f)) {
                continue
            }

            // For example, points (10,40) and (30,20) over bottom 100 become (10,40), (30,20),
            // (30,100), (10,100) and close back to the start.
            p.lineTo(bounds.right, baseView.axisRectF.bottom)
            p.lineTo(bounds.left, baseView.axisRectF.bottom)
            p.close()

            p.computeBounds(bounds, true)

            val gradient = LinearGradient(
                bounds.centerX(), bounds.top,
                bounds.centerX(), bounds.bottom,
                gradientStartColor!!, gradientEndColor, Shader.TileMode.CLAMP
            )

            fillPaint.shader = gradient

            canvas.drawPath(p, fillPaint)
        }

        paths.clear()
        currentPath = null
    }

    /**
     * null leaves segments as plain lines with no fill.
     */
    var gradientStartColor = null as? Int
    var gradientEndColor = 0

}
