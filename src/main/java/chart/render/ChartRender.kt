/*
 * Base renderer that draws shapes for chart points and lets the user select one by touch, then
 * drag the selection across neighbouring shapes. Subclasses draw in drawShape. The selection
 * search assumes that shapes holds the drawn shapes ordered left to right, and onDrawEnd clears
 * that list at the start of each pass. A down event picks the shape that was hit and notifies the
 * listener. Move events then scan from the pointer's side toward the selected index and notify
 * again whenever the selection changes.
 */
package chart.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewConfiguration
import chart.data.ChartData
import com.vivo.health.healthresearch.HealthResearchApplication
import com.vivo.health.healthresearch.view.chart.base.BaseChartView

/**
 * 通用图表渲染类
 *
 * */
abstract class ChartRender(val name: String) {


    val paint = Paint()

    private var selectedShape: ShapeInfo? = null

    /**
     * Distance in pixels by which hitTest enlarges each shape's bounds on every side.
     */
    private val touchSlop = ViewConfiguration.get(HealthResearchApplication.instance).scaledTouchSlop

    /**
     * Only the Area which we was shapes container.
     * */
    val shapes: MutableList<ShapeInfo> = mutableListOf()

    /**
     * A single reused integer rect, so hit tests allocate nothing.
     */
    private val hitRect: Rect = Rect()

    private var lastTouchX: Float = 0f

    var listener: OnShapeSelectedListener? = null

    init {
        paint.textAlign = Paint.Align.LEFT
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * 在进行每次显示的时候回调
     * */

    open fun onBeforeDraw(baseView: BaseChartView, it: Canvas, rowValue: Float, itemWidth: Float) {}

    /**
     * 每次绘制图形之前回调，清空上次记录的图形
     * */
    open fun onDrawEnd(baseView: BaseChartView, it: Canvas, rowValue: Float, itemWidth: Float) {
        // ChartRenderGroup.draw calls this before any drawShape of a pass, so the list is rebuilt
        // every frame; selectedIndex is not reset here.
        shapes.clear()
    }

    abstract fun drawShape(
            baseView: BaseChartView,
            it: Canvas,
            rectF: RectF,
            dataInfo: ChartData,
            rowValue: Float,
            itemWidth: Float
    )

    open fun hitTest(shapeInfo: ShapeInfo, event: MotionEvent): Boolean {
        // roundOut rounds outward so fractional edges stay covered. The negative inset then grows
        // each side: a rect spanning 10..20 with a slop of 8 accepts x from 2 to 28.
        shapeInfo.rect.roundOut(hitRect)
        hitRect.inset(-touchSlop, -touchSlop)
        return hitRect.contains(event.x.toInt(), event.y.toInt())
    }

    // 从shapes最左侧查找
    fun findShapeFromLeft(x: Float): Pair<ShapeInfo, Int>? {
        // Scans only indices up to the selected one and returns the first shape whose right edge
        // lies past x. If the scan reaches the selected shape without a match, it returns null.
        // With the selection at index 3 and x inside shape 1, shape 1 is returned.
        if (selectedIndex >= 0) {
            for (i in 0..selectedIndex) {
                val shape = shapes[i]
                if (x < shape.rect.right) {
                    return shape to i
                } else if (selectedIndex == i) { // 如果找到已经选中的则不再继续
                    return null
                }
            }
        }

        return null
    }

    // 从shapes右侧查找
    fun findShapeFromRight(x: Float): Pair<ShapeInfo, Int>? {
        // Mirror of findShapeFromLeft: scans from the last shape down to the selected one and
        // returns the first shape whose left edge lies before x, or null once the selected shape
        // fails.
        for (i in shapes.size - 1 downTo selectedIndex) {
            val shape = shapes[i]
            if (x > shape.rect.left) {
                return shape to i
            } else if (selectedIndex == i) { // 如果找到已经选中的则不再继续
                return null
            }
        }

        return null
    }

    private var selectedIndex: Int = -1

    fun notifyListener() {
        listener?.let {
            selectedShape?.apply {
                it.onShapeSelected(this)
            }
        }
    }


    open fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                selectedShape = null
                var shape: ShapeInfo
                // The loop runs from last to first without breaking, so when enlarged hit areas
                // overlap, the lowest matching index ends up selected.
                for (index in shapes.size - 1 downTo 0) {
                    shape = shapes[index]
                    if (hitTest(shape, event)) {
                        selectedShape = shape
                        selectedIndex = index
                        lastTouchX = event.x
                    }
                }
                // Runs even when nothing was hit, but then does nothing because selectedShape is
                // null.
                notifyListener()
            }

            MotionEvent.ACTION_MOVE -> {
                selectedShape?.let {
                    // 小于0，说明向左滑动，否则向右
                    val dataPair = if (event.x > lastTouchX) {
                        findShapeFromRight(event.x)
                    } else {
                        findShapeFromLeft(event.x)
                    }

                    dataPair?.apply {
                        // ShapeInfo equality compares data and rect, so finding the already
                        // selected shape again sends no notification.
                        if (first != selectedShape) {
                            selectedShape = first
                            selectedIndex = second
                            lastTouchX = event.x
                            notifyListener()
                        }
                    }
                }
            }
        }

        // Returning true while a shape is selected makes ChartRenderGroup route the rest of the
        // gesture to this renderer.
        return selectedShape != null
    }

    open fun setPaintColor(color: Int) {
        paint.color = color
    }


    /**
     * Equality combines ChartData equality, which uses x and y only, with RectF equality.
     */
    class ShapeInfo(val dataInfo: ChartData, val rect: RectF) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShapeInfo) return false

            if (dataInfo != other.dataInfo) return false
            if (rect != other.rect) return false

            return true
        }

        override fun hashCode(): Int {
            var result = dataInfo.hashCode()
            result = 31 * result + rect.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShapeInfo(dataInfo=$dataInfo, rectF=$rect)"
        }

    }

    interface OnShapeSelectedListener {
        fun onShapeSelected(shapeInfo: ShapeInfo)
    }
}
