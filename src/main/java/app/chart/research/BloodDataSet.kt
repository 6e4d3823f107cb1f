/*
 * Draws one vertical capsule per blood entry during the render group's pre-draw pass and splits it
 * into colored bands by reading-count proportions. The inner renderer reads entries, colors and
 * ratios from the outer set at draw time, so a list passed to setEntries shows on the next draw.
 */
package app.chart.research

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import chart.data.BloodChartData
import chart.data.ChartData
import chart.render.ChartRender
import chart.render.ChartRenderGroup
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.view.chart.base.BaseChartView
import kotlin.math.min

class BloodDataSet() : ChartRenderGroup("BloodResearchDataSet") {
    private val renderer = BloodRenderer()
    private var entries: List<BloodChartData> = emptyList()

    fun setListener(l: ChartRender.OnShapeSelectedListener) {
        renderer.listener = l
    }

    fun setEntries(newData: List<BloodChartData>) {
        this.entries = newData
    }

    /*
    渲染器类
     */
    private inner class BloodRenderer : ChartRender("BloodResearchDataSet") {
        private val path = Path()

        override fun drawShape(
            baseView: BaseChartView,
            canvas: Canvas,
            position: RectF,
            dataInfo: ChartData,
            barWidth: Float,
            barHeight: Float
        ) {
            TODO("Not yet implemented")
        }

        override fun onBeforeDraw(
            baseView: BaseChartView,
            canvas: Canvas,
            barWidth: Float,
            barHeight: Float
        ) {
            for (info in entries) {
                val cx = baseView.mapValueX(info.x)
                // The negated comparison skips NaN positions as well as those at or below -1.
                if (!(cx > -1)) {
                    continue
                }
                //chartRegion本质就是坐标轴kRect
                val chartRegion = baseView.axisRectF
                // Padding is taken from both ends, so with 0.08 the bar spans 84% of the axis
                // height.
                val availHeight = chartRegion.height() * (1 - 2 * paddingRatio)
                // Starts as a zero-width line at the mapped x; the inset below widens it evenly to
                // the scaled bar width.
                var drawRegion = RectF(
                    chartRegion.left + cx,
                    chartRegion.top + chartRegion.height() * paddingRatio,
                    chartRegion.left + cx,
                    chartRegion.bottom - chartRegion.height() * paddingRatio,
                )
                val width = barWidth * barWidthRatio
                drawRegion.inset(-width / 2f, 0f)
                // Copied because drawRegion is mutated further down.
                shapes.add(ChartRender.ShapeInfo(info, RectF(drawRegion)))
                path.reset()
                path.addRoundRect(drawRegion, width / 2f, width / 2f, Path.Direction.CW)
                paint.color = backgroundColor
                canvas.drawPath(path, paint)

                //剪切向量处理
                canvas.save()
                canvas.clipPath(path)
                // Example: availHeight 100 with low 1, mid 2 and high 1 gives avgHeight 50 and
                // highHeight 25. The top drops 25, lowColor fills the remaining 75, then highColor
                // covers the bottom 25, so the top 25 stays background. A zero sum shows only
                // background.
                val sum = info.lowNum + info.midNum + info.highNum
                val higherRatio = if (sum > 0) info.midNum / sum.toFloat() else 0f
                val lowerRatio = if (sum > 0) info.lowNum / sum.toFloat() else 0f
                val avgHeight = min(higherRatio, 1f) * availHeight
                val highHeight = min(lowerRatio, 1f) * availHeight

                drawRegion.top += availHeight - (highHeight + avgHeight)
                paint.color = lowColor
                canvas.drawRect(drawRegion, paint)

                drawRegion.top += (avgHeight)
                paint.color = highColor
                canvas.drawRect(drawRegion, paint)
                // Restoring drops the clip so later bars are not confined to this capsule.
                canvas.restore()

            }
        }
    }

    /**
     * Colors are read from the application instance at construction, so it must be initialized
     * before a set is created.
     */
    val backgroundColor = HealthResearchApplication.instance.getColor(R.color.white)
    val lowColor = HealthResearchApplication.instance.getColor(R.color.common_IDS_j_color_41be93)
    val highColor = HealthResearchApplication.instance.getColor(R.color.common_IDS_j_color_82c19f)

    // 条的宽高
    var barWidthRatio = 0.4f
    private val paddingRatio = 0.08f //高度边距

    init {
        addRender(renderer)
    }

    companion object
}
