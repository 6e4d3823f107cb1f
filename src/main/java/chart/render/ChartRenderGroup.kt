/*
 * Groups named renderers over a shared data list. Each point is drawn through every renderer, and
 * touch events go to the renderer that claimed the down event. Renderers are keyed by name, so
 * adding one with an existing name replaces it.
 */
package chart.render

import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import chart.data.ChartData
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

open class ChartRenderGroup(val name: String) {

    private val renders = mutableMapOf<String, ChartRender>()

    private var selectedRender: ChartRender? = null

    var data: List<ChartData> = emptyList()

    fun addRender(render: ChartRender) {
        renders[render.name] = render
    }

    open fun onTouchEvent(event: MotionEvent): Boolean {
        // On a down event, the first renderer in insertion order that reports a selection receives
        // the rest of the gesture; the other renderers never see those later events.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            selectedRender = null
            for (render in renders.values) {
                if (render.onTouchEvent(event)) {
                    selectedRender = render
                    return true
                }
            }

            return false
        } else {
            return selectedRender?.onTouchEvent(event) ?: false
        }
    }

    open fun draw(baseView: BaseChartView, it: Canvas, rowValue: Float, itemWidth: Float) {
        renders.forEach { (_, render) ->
            render.onDrawEnd(baseView, it, rowValue, itemWidth)
        }

        data.forEach { dataInfo ->
            val x = baseView.mapValueX(dataInfo.x)
            val y = baseView.mapValueY(dataInfo.y)
            // A mapped value of -1 or below skips the point. The rect has zero size at the mapped
            // position, with y measured upward from the axis bottom. Each renderer gets its own
            // copy, so changes made by one renderer do not reach the next.
            if (x > -1f && y > -1f) {
                val ref = baseView.axisRectF
                val rectF = RectF(
                        ref.left + x, ref.bottom - y,
                        ref.left + x, ref.bottom - y
                )

                renders.forEach { (_, render) ->
                    render.drawShape(baseView, it, RectF(rectF), dataInfo, rowValue, itemWidth)
                }
            }
        }

        // Runs after every point of this pass has been drawn.
        renders.forEach { (_, render) ->
            render.onBeforeDraw(baseView, it, rowValue, itemWidth)
        }

    }
}
