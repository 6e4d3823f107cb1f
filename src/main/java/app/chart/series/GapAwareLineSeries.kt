/*
 * Draws a line through points but breaks it, using moveTo, where the x gap from the previous point
 * reaches 120. connected records whether any segment was joined, and onBeforeDraw strokes the path
 * only then before resetting all state.
 */
package app.chart.series

import android.graphics.Canvas
import android.graphics.RectF
import chart.data.ChartData
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

class GapAwareLineSeries (name: String) : LinePathSeries(name) {

    protected var lastValue = -1

    override fun drawShape(baseView: BaseChartView, canvas: Canvas, position: RectF, dataInfo: ChartData, barWidth: Float, barMaxWidth: Float) {
        if (isNear(dataInfo)) {
            path.lineTo(position.centerX(), position.centerY())
            connected = true
        }
        else {
            path.moveTo(position.centerX(), position.centerY())
        }

        lastValue = dataInfo.x.toInt()
    }

    // Points closer than 120 on the x axis to the previous one are joined; larger gaps start a new segment.
    fun isNear(dataInfo: ChartData): Boolean {
        // -1 marks that there is no previous point, and an x smaller than the last one also counts
        // as near. For example, 100 then 210 joins, while 100 then 230 breaks.
        return lastValue != -1 && dataInfo.x.toInt() - lastValue < 2 * 60
    }

    override fun onBeforeDraw(baseView: BaseChartView, canvas: Canvas, barWidth: Float, barMaxWidth: Float) {
        if (connected) {
            canvas.drawPath(path, paint)
        }
        path.reset()
        connected = false
        lastValue = -1
    }
}
