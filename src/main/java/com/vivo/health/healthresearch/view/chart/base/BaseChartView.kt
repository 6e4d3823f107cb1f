/*
 * Draws a grid chart from X and Y tick labels, plot bounds taken from padding in onLayout, and
 * named ChartRenderGroup data sets. An axis is built either by stepping, which marks it averaged
 * so values map linearly over minimum..maximum, or from label/value pairs, which map piecewise
 * between neighbouring ticks. onDraw computes the tick spacing dx/dy, draws a grid line and a
 * label for each tick, then hands dx and dy to every data set. mapValueX/Y read dx/dy for pair
 * axes, so those results only make sense after a draw has set them. On ACTION_DOWN, data sets are
 * offered the touch in insertion order, and the first one to accept receives the rest of the
 * gesture.
 */
package com.vivo.health.healthresearch.view.chart.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import chart.data.ChartData
import chart.render.ChartRenderGroup

import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.AppUtil

open class BaseChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixel spacing between neighbouring ticks, recomputed in each onDraw; it is 0 until the first
     * draw.
     */
    var dy = 0f
    var dx = 0f

    var drawAxisFormatX: AxisFormatter? = null
    var drawAxisFormatY: AxisFormatter? = null

    /**
     * Data set that accepted the last ACTION_DOWN; it keeps receiving that gesture's events until
     * the next ACTION_DOWN.
     */
    var clickDataSet: ChartRenderGroup? = null
    /**
     * True when the axis was built by stepping, so mapValueX/Y scale linearly over the range
     * instead of walking the tick values.
     */
    var averageX = false
    var averageY = false

    /**
     * Plot bounds in view pixels, set from padding in onLayout; Y grows downward, so endY is the
     * baseline where the first Y tick sits.
     */
    var startX = 0f
    var endX = 0f
    var startY = 0f
    var endY = 0f

    /** Y轴标签位于左侧 */
    var leftY = false

    private var dashPathEffectX: DashPathEffect? = null
    private var dashPathEffectY: DashPathEffect? = null

    /**
     * A nonzero length gives equal dash and gap, e.g. 4 gives 4px on, 4px off; 0 restores solid
     * lines. onDraw applies the X effect to the horizontal lines drawn at Y ticks.
     */
    var dashedLineLengthX = 0f
        set(value) {
            dashPathEffectX = if (value == 0f) null else DashPathEffect(floatArrayOf(value, value), 0f)
            field = value
        }

    var dashedLineLengthY = 0f
        set(value) {
            dashPathEffectY = if (value == 0f) null else DashPathEffect(floatArrayOf(value, value), 0f)
            field = value
        }

    /**
     * Resets labels, values, range and the averaged flag; onDraw then draws nothing until an X
     * axis is set again.
     */
    fun clearX() {
        mValueStringX.clear()
        mValueFloatX.clear()
        maximumX = Float.MAX_VALUE
        minimumX = Float.MIN_VALUE
        averageX = false
    }

    fun clearY() {
        mValueStringY.clear()
        mValueFloatY.clear()
        maximumY = Float.MAX_VALUE
        minimumY = Float.MIN_VALUE
        averageY = false
    }

    val mValueStringX: MutableList<String> = ArrayList()
    val mValueFloatX: MutableList<Float> = ArrayList()
    var maximumX = Float.MAX_VALUE
    var minimumX = Float.MIN_VALUE
    /**
     * The tick count comes from the label list, so a stepped axis has ticks even though it stores
     * no float values.
     */
    val axisSizeX get() = mValueStringX.size

    val mValueStringY: MutableList<String> = ArrayList()
    val mValueFloatY: MutableList<Float> = ArrayList()
    var maximumY = Float.MAX_VALUE
    var minimumY = Float.MIN_VALUE
    val axisSizeY get() = mValueStringY.size

    /**
     * Keyed by data set name, so adding a set under an existing name replaces it; LinkedHashMap
     * keeps insertion order for drawing and touch dispatch.
     */
    private val dataSets: MutableMap<String, ChartRenderGroup> = LinkedHashMap()

    /**
     * Gap in pixels between the plot bottom and the X label text, and between the plot edge and
     * the Y labels.
     */
    var axisTextDimensionX: Float = AppUtil.dpToPx(context, 12f)
    var axisTextDimensionY: Float = AppUtil.dpToPx(context, 2f)

    /**
     * 文本对齐方式。[Gravity2.DEFAULT]：不偏移。[Gravity2.CENTER]：居中对齐。[Gravity2.REVERSAL]：按文本整体长度偏移。
     */
    var gravityAxisTextX = Gravity2.DEFAULT

    /**
     * 文本对齐方式。[Gravity2.DEFAULT]：不偏移。[Gravity2.CENTER]：居中对齐。[Gravity2.REVERSAL]：按文本整体长度偏移。
     */
    var gravityAxisTextY = Gravity2.CENTER

    /**
     * Auxiliary line direction: [Gravity2.DEFAULT] draws from the start of the axis, others from its end
     */
    var drawGravityAxisX = Gravity2.DEFAULT

    /**
     * Auxiliary line direction: [Gravity2.DEFAULT] draws from the start of the axis, others from its end
     */
    var drawGravityAxisY = Gravity2.DEFAULT

    val basePaint = Paint().apply {
        color = context.getColor(R.color.zam_normal)
        textAlign = Paint.Align.LEFT
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
    }

    val paintTextY = Paint(basePaint).apply {
        textSize = AppUtil.spToPx(context, 12f)
    }

    val paintTextX = Paint(basePaint).apply {
        textSize = AppUtil.spToPx(context, 10f)
    }

    val bounds = Rect()

    /**
     * ratio is the fraction of the plot width to draw, e.g. startX 0, endX 200, ratio 0.5 draws
     * 100px rightward from startX, or leftward from endX when drawGravityAxisX is not DEFAULT.
     */
    open fun drawHorizontalLine(canvas: Canvas, y: Float, ratio: Float) {
        val w = (endX - startX) * ratio
        if (drawGravityAxisX == Gravity2.DEFAULT) {
            canvas.drawLine(startX, y, startX + w, y, basePaint)
        } else {
            canvas.drawLine(endX, y, endX - w, y, basePaint)
        }
    }

    /**
     * Same rule vertically: a fraction of the plot height, drawn downward from startY, or upward
     * from endY when drawGravityAxisY is not DEFAULT.
     */
    open fun drawVerticalLine(canvas: Canvas, x: Float, ratio: Float) {
        val h = (endY - startY) * ratio
        if (drawGravityAxisY == Gravity2.DEFAULT) {
            canvas.drawLine(x, startY, x, startY + h, basePaint)
        } else {
            canvas.drawLine(x, endY, x, endY - h, basePaint)
        }
    }

    /**
     * An empty label is skipped, but its tick and grid line are still drawn. The text is shifted
     * left from the tick by the alignment offset, and its baseline sits below endY by the text
     * height plus axisTextDimensionX.
     */
    open fun drawXLabel(canvas: Canvas, index: Int) {
        val value = mValueStringX[index]
        if (value.isEmpty()) return

        val rect = bounds
        rect.setEmpty()
        paintTextX.getTextBounds(value, 0, value.length, rect)

        val alignOffset = gravityAxisTextX.alignOffset(rect.width().toFloat())

        canvas.drawText(
            value, startX + (dx * index) - alignOffset, endY + rect.height() + axisTextDimensionX, paintTextX
        )
    }

    /**
     * Tick i sits dy*i above endY; the CENTER default adds half the text height so the baseline
     * drops to center the text on the line. With leftY the label ends axisTextDimensionY left of
     * startX, otherwise it starts that far right of endX.
     */
    open fun drawYLabel(canvas: Canvas, index: Int) {
        val value = mValueStringY[index]
        if (value.isEmpty()) return

        val rect = bounds
        rect.setEmpty()
        paintTextY.getTextBounds(value, 0, value.length, rect)

        val alignOffset = gravityAxisTextY.alignOffset(rect.height().toFloat())
        if (leftY) {
            canvas.drawText(value, startX - rect.width() - axisTextDimensionY, endY - (dy * index) + alignOffset, paintTextY)
        } else {
            canvas.drawText(value, endX + axisTextDimensionY, endY - (dy * index) + alignOffset, paintTextY)
        }
    }

    /**
     * Offset of [value] from the start of the X axis; -2 when above the maximum, -1 when below the range.
     */
    fun mapValueX(value: Float): Float {
        // Averaged axis: offset = width*(value-min)/(max-min), e.g. start 0, step 10, count 5
        // gives the range 0..50, so 25 on a 200px axis maps to 100.
        if (value > maximumX) return -2f
        if (averageX) {
            val dValue = value - minimumX
            if (dValue < 0) return -1f
            return ((endX - startX) * (dValue / (maximumX - minimumX)))
        }
        // Pair axis with ascending values: dRet follows the last tick not above value, then adds
        // the fraction toward the next tick. E.g. values [0,10,30], dx 100, value 20: i=1 sets
        // 100, i=2 adds 100*(10/20)=50, giving 150. A value below the first tick stays -1.
        val size = mValueFloatX.size
        var dRet = -1f
        for (i in 0 until size) {
            val f = mValueFloatX[i]
            if (f <= value) {
                dRet = dx * i.toFloat()
                continue
            }
            if (i > 0) {
                val prv = mValueFloatX[i - 1]
                dRet += dx * ((value - prv) / (f - prv))
            }
            break
        }
        return dRet
    }

    /**
     * Offset of [value] from the start of the Y axis; -2 when above the maximum, -1 when below the range.
     */
    fun mapValueY(value: Float): Float {
        // Same mapping as mapValueX, using dy and the Y range; the result is a distance upward
        // from endY, matching how onDraw places Y ticks.
        if (value > maximumY) return -2f
        if (averageY) {
            val dValue = value - minimumY
            if (dValue < 0) return -1f
            return ((endY - startY) * (dValue / (maximumY - minimumY)))
        }
        val size = mValueFloatY.size
        var dRet = -1f
        for (i in 0 until size) {
            val f = mValueFloatY[i]
            if (f <= value) {
                dRet = dy * i.toFloat()
                continue
            }
            if (i > 0) {
                val prv = mValueFloatY[i - 1]
                dRet += dy * ((value - prv) / (f - prv))
            }
            break
        }
        return dRet
    }

    fun setTextSizeX(value: Float) {
        paintTextX.textSize = value
    }

    fun setTextSizeY(value: Float) {
        paintTextY.textSize = value
    }

    /** Formats a value without trailing zeros or a trailing decimal point. */
    private object DefaultFormatter : (Float) -> String {
        override fun invoke(value: Float): String {
            // E.g. 2.50f becomes "2.5" and 10.0f becomes "10"; the zeros go first, then a dot left
            // at the end.
            return value.toString().trimEnd('0').trimEnd('.')
        }
    }

    fun setAxisFromSteppingX(
        start: Float, step: Float, count: Int, format: (Float) -> String = DefaultFormatter
    ) {
        // Nonpositive count or step leaves the axis unchanged; the negated comparison also rejects
        // a NaN step.
        if (count <= 0 || !(step > 0f)) return
        clearX()
        // Going through the decimal string keeps multiples of a step such as 0.1 as exact decimals
        // until the conversion back to Float.
        val bigStep = step.toString().toBigDecimal()
        averageX = true
        minimumX = start
        maximumX = step * count + start
        // The range is inclusive, giving count+1 labels, e.g. start 0, step 0.5, count 4 gives
        // "0", "0.5", "1", "1.5", "2".
        for (index in 0..count) {
            val value = bigStep.multiply(index.toBigDecimal()).toFloat() + start
            mValueStringX.add(format(value))
        }
    }

    /**
     * Y counterpart of setAxisFromSteppingX, with the same guards and count+1 labels.
     */
    fun setAxisFromSteppingY(
        start: Float, step: Float, count: Int, format: (Float) -> String = DefaultFormatter
    ) {
        if (count <= 0 || !(step > 0f)) return
        clearY()
        val bigStep = step.toString().toBigDecimal()
        averageY = true
        minimumY = start
        maximumY = step * count + start
        for (index in 0..count) {
            val value = bigStep.multiply(index.toBigDecimal()).toFloat() + start
            mValueStringY.add(format(value))
        }
    }

    /**
     * At least two pairs are needed because onDraw divides by size-1; fewer leave the axis
     * unchanged. The range is taken from the first and last values, so pairs are expected in
     * ascending value order.
     */
    fun setAxisX(vararg pairs: Pair<String, Float>) {
        if (pairs.size > 1) {
            clearX()
            for (pair in pairs) {
                mValueStringX.add(pair.first)
                mValueFloatX.add(pair.second)
            }
            minimumX = mValueFloatX[0]
            maximumX = mValueFloatX[pairs.size - 1]
        }
    }

    /**
     * Y counterpart of setAxisX with the same two-pair minimum.
     */
    fun setAxisY(vararg pairs: Pair<String, Float>) {
        if (pairs.size > 1) {
            clearY()
            for (pair in pairs) {
                mValueStringY.add(pair.first)
                mValueFloatY.add(pair.second)
            }
            minimumY = mValueFloatY[0]
            maximumY = mValueFloatY[pairs.size - 1]
        }
    }

    fun addDataSet(dataSet: ChartRenderGroup) {
        dataSets[dataSet.name] = dataSet
    }

    /**
     * An unknown name is ignored; no redraw is requested here.
     */
    fun updateDataSet(dataSetName: String, newData: List<ChartData>) {
        dataSets[dataSetName]?.data = newData
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both axes must have labels before anything, data sets included, is drawn.
        if (mValueStringY.isEmpty() || mValueStringX.isEmpty()) return

        // E.g. startY 0, endY 300 and 4 labels give dy 100.
        dy = (endY - startY) / (mValueStringY.size - 1)

        basePaint.pathEffect = dashPathEffectX
        mValueStringY.forEachIndexed { index, _ ->
            val ratio = drawAxisFormatX?.alphaAt(this, index) ?: 1f
            // Without a formatter each line is drawn in full; a ratio of 0 or less skips only the
            // line, not the label.
            if (ratio > 0) drawHorizontalLine(canvas, endY - (dy * index), ratio)
            drawYLabel(canvas, index)
        }

        dx = (endX - startX) / (mValueStringX.size - 1)
        // Vertical lines at X ticks use the Y dash effect and drawAxisFormatY.
        basePaint.pathEffect = dashPathEffectY
        mValueStringX.forEachIndexed { index, _ ->
            val ratio = drawAxisFormatY?.alphaAt(this, index) ?: 1f
            if (ratio > 0) drawVerticalLine(canvas, startX + (dx * index), ratio)
            drawXLabel(canvas, index)
        }

        // Data sets are drawn last, over the grid and labels, in insertion order.
        dataSets.values.forEach { it.draw(this, canvas, dx, dy) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are updated only when the layout reports a change.
        if (changed) {
            startX = paddingStart.toFloat()
            endX = (measuredWidth - paddingEnd).toFloat()
            startY = paddingTop.toFloat()
            endY = (measuredHeight - paddingBottom).toFloat()
            axisRectF.set(startX, startY, endX, endY)
        }
    }

    /**
     * Plot rectangle that onLayout keeps matching startX, startY, endX and endY.
     */
    val axisRectF = RectF()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            clickDataSet = null
            for (dataSet in dataSets.values) {
                if (dataSet.onTouchEvent(event)) {
                    clickDataSet = dataSet
                    // Stops the parent from taking over the gesture that this data set now owns.
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        } else if (clickDataSet != null) {
            // Later events of an owned gesture go only to that data set.
            return clickDataSet!!.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    interface AxisFormatter {
        /**
         * Fraction of the grid line drawn at the given index; lines with a value of 0 or less are skipped.
         */
        fun alphaAt(view: BaseChartView, index: Int): Float
    }

    /**
     * Offset applied to a label's position: subtracted from X and added to the Y baseline. For a
     * 40px label, CENTER gives 20 and REVERSAL 40.
     */
    enum class Gravity2 {
        DEFAULT, CENTER, REVERSAL;

        fun alignOffset(textLength: Float): Float {
            return when (this) {
                DEFAULT -> 0f
                CENTER -> textLength / 2f
                REVERSAL -> textLength
            }
        }
    }
}
