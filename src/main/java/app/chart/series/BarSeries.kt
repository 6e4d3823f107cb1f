/*
 * Draws one bar per data point, stretching each from the point's position down to the axis bottom.
 * When rounded is set, bars become pills, or ovals when they are too short.
 */
package app.chart.series

import android.graphics.Canvas
import android.graphics.RectF
import chart.data.ChartData
import chart.render.ChartRender
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

class BarSeries(name: String): ChartRender(name) {

    var widthRatio = 0.4f
    var rounded = false

    override fun drawShape(baseView: BaseChartView, canvas: Canvas, position: RectF, dataInfo: ChartData,barWidth: Float, barMaxWidth: Float) {

        position.bottom = baseView.axisRectF.bottom

        val w = widthRatio * barWidth
        // A negative inset widens the rect by w/2 on each side: barWidth 20 at ratio 0.4 gives w
        // of 8, so it grows 4 each way.
        position.inset(-w / 2, 0f)

        listener?.let {
            shapes.add(ShapeInfo(dataInfo, position))
        }

        if (!rounded) {
            canvas.drawRect(position, paint)
        } else {
            if (position.height() > w) {
                canvas.drawRoundRect(position, w / 2, w / 2, paint)
            } else {
                canvas.drawOval(position, paint)
            }
        }
    }
}
