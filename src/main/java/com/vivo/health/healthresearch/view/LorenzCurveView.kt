/*
 * Draws a three-axis scatter plot in an oblique projection, with axes titled RR[n], RR[n-1] and
 * RR[n+1] and one coloured circle per data point. onMeasure sets the axis lengths, either from XML
 * attributes or, with autoSize, from the measured width. It then calls computeAxisEndpoints and
 * computeScales, which fill the origin, axis end points, per-axis projection ratios and tick
 * steps. onDraw reads that state to draw the axes, then the grid and labels for each tick, then
 * the points, all mapped through toScreenPoint. setCoordinateValue requests a layout so the scales
 * are recomputed; setXYZ only redraws.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.utils.LogUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class LorenzCurveView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Maps model coordinates to screen pixels as a sum of per-axis vectors. The ratios are stored
     * as magnitudes, so the signs here fix the directions: x goes right and down, y right and up,
     * z left and up. These match the default angles of 20, -35 and 260 degrees. Before the first
     * measure all ratios are zero, so every point maps to the origin.
     */
    private fun toScreenPoint(x: Float, y: Float, z: Float):Pair<Float,Float> {
        return Pair(originX + xRatioX * x + yRatioX * y - zRatioX * z,
                originY+xRatioY * x - yRatioY * y - zRatioY * z)
    }
    private val defaultLineLength = 10f
    /**
     * Angles are in degrees on the screen, where y grows downward, so a negative angle points
     * upward. The z and y values are only defaults for the label rotations; computeAxisEndpoints
     * uses those rotations as the z and y axis directions, while the x axis uses xAxisAngle.
     */
    private val zAxisAngle = 260f
    private val yAxisAngle = -35f
    private val xAxisAngle = 20f
    private val defaultStrokeWidth = 2f
    private val defaultTextSize = 15f
    private val defaultCircleRadius = 5F
    private val defaultMargin = 20f

    //坐标轴长度支持直接设置，或者根据尺寸计算
    private var autoSize = false

    /**
     * Moves a coordinate along a direction; for example polarX(0, 100, 20) is about 93.97.
     */
    private fun polarX(origin: Float, length: Float, angle: Float): Float {
        return (origin + length * cos(Math.toRadians(angle.toDouble()))).toFloat()
    }

    private fun polarY(origin: Float, length: Float, angle: Float): Float {
        return (origin + length * sin(Math.toRadians(angle.toDouble()))).toFloat()
    }

    /**
     * Spacing in pixels between grid lines along each axis: axis length divided by
     * coordinateCount.
     */
    private var xStep = 0f
    private var yStep = 0f
    private var zStep = 0f

    /**
     * Screen-pixel components of one unit along each axis. For the x axis at 20 degrees, xRatioX
     * is about 0.94 and xRatioY about 0.34.
     */
    private var xRatioX = 0f
    private var xRatioY = 0f
    private var yRatioX = 0f
    private var yRatioY = 0f
    private var zRatioX = 0f
    private var zRatioY = 0f

    private var xLineLength = 0f
    private var yLineLength = 0f
    private var zLineLength = 0f

    private val gridPaint = Paint()
    private val highlightPaint = Paint()
    private val textPaint = Paint()
    private val circlePaint = Paint()

    private var gridStrokeWidth = 0f
    private var textSize = 0f
    private var circleRadius = 0f
    private var xTextOffset = 20f
    private var yTextOffset = 15f
    private var zTextOffset = 20f
    /**
     * Shift in data-value units, not pixels, for points that would otherwise sit on an axis.
     */
    private var circleOffset = 30f

    /**
     * Besides turning the titles, the z and y rotations set the z and y axis directions.
     */
    private var xLabelRotation = 0f
    private var yLabelRotation = 0f
    private var zLabelRotation = 0f
    private var viewRotation = 0f

    private val logTag = "LorenzCurveView"

    private var originX = 0f
    private var originY = 0f
    private var zAxisEndX = 0f
    private var zAxisEndY = 0f
    private var yAxisEndX = 0f
    private var yAxisEndY = 0f
    private var xAxisEndX = 0f
    private var xAxisEndY = 0f
    private val xLabel = "RR[n](ms)"
    private val yLabel = "RR[n-1](ms)"
    private val zLabel = "RR[n+1](ms)"

    /**原点在 Y 方向额外预留的空间*/
    var yOriginPadding = 0f

    /**
     * x, y and z are in the same units as coordinateValues; color is the fill colour for this
     * point's circle.
     */
    data class XYZ(val x: Int,val y: Int,val z: Int,val color: Int)

    var xyzPoints = arrayListOf<XYZ>()
    var coordinateValues = arrayListOf(500, 750, 1000, 1250, 1500, 1750, 2000)
    /**
     * Number of grid divisions per axis; setCoordinateValue keeps it equal to the list size.
     */
    var coordinateCount = coordinateValues.size


    /**
     * With a null context nothing is read: the lengths stay 0, which makes the ratios in
     * computeScales 0/0 (NaN), and the paints keep their defaults. recycle returns the typed array
     * once all values are read.
     */
    init {
        //加载设置属性
        val attributes = context?.obtainStyledAttributes(attrs, R.styleable.LorenzCurveView)
        if (attributes != null) {
            xLineLength = attributes.getDimension(R.styleable.LorenzCurveView_xLineLength,
                    defaultLineLength)
            yLineLength = attributes.getDimension(R.styleable.LorenzCurveView_yLineLength,
                    defaultLineLength)
            zLineLength = attributes.getDimension(R.styleable.LorenzCurveView_zLineLength,
                    defaultLineLength)
            autoSize = attributes.getBoolean(R.styleable.LorenzCurveView_autoSize, false)
            xLabelRotation = attributes.getFloat(R.styleable.LorenzCurveView_xLabelRotation, xAxisAngle)
            yLabelRotation = attributes.getFloat(R.styleable.LorenzCurveView_yLabelRotation, yAxisAngle)
            zLabelRotation = attributes.getFloat(R.styleable.LorenzCurveView_zLabelRotation, zAxisAngle)
            xTextOffset = attributes.getDimension(R.styleable.LorenzCurveView_xTextOffset, xTextOffset)
            // Unlike the x and z offsets, the fallback is defaultMargin rather than the field's
            // initial value.
            yTextOffset = attributes.getDimension(R.styleable.LorenzCurveView_yTextOffset, defaultMargin)
            zTextOffset = attributes.getDimension(R.styleable.LorenzCurveView_zTextOffset, zTextOffset)

            viewRotation = attributes.getFloat(R.styleable.LorenzCurveView_viewRotation, viewRotation)

            highlightPaint.color = attributes.getColor(R.styleable.LorenzCurveView_highlightColor,
                    Color.WHITE)
            highlightPaint.strokeWidth = attributes.getDimension(R.styleable.LorenzCurveView_highlightWidth, defaultStrokeWidth)

            gridPaint.color = attributes.getColor(R.styleable.LorenzCurveView_gridColor, Color.WHITE)
            gridStrokeWidth = attributes.getDimension(R.styleable.LorenzCurveView_gridWidth, defaultStrokeWidth)
            gridPaint.strokeWidth = gridStrokeWidth

            textPaint.color = attributes.getColor(R.styleable.LorenzCurveView_textColor, Color.WHITE)
            textSize = attributes.getDimension(R.styleable.LorenzCurveView_textSize, defaultTextSize)
            textPaint.textSize = textSize

            circlePaint.color = attributes.getColor(R.styleable.LorenzCurveView_circleColor, Color.BLUE)
            circleRadius = attributes.getDimension(R.styleable.LorenzCurveView_circleRadius, defaultCircleRadius)
            attributes.recycle()
        }
    }

    private fun drawXyzPoints(canvas: Canvas?) {
        // At least two values are needed, because the step between the first two sets the span.
        if (isIndexOutOfRange(1)) {
            Log.e(logTag, "drawCircle CoordinateValue size < 2")
            return
        }
        val minValue = coordinateValues[0].toFloat()
        // The span assumes evenly spaced values and reaches one step past the last value. With the
        // defaults: 750 - 500 + 2000 - 500 = 1750, covering 500..2250, which is 7 steps of 250,
        // one per grid division.
        val maxValue = coordinateValues[1] - coordinateValues[0] + coordinateValues[coordinateValues.size - 1] - minValue
        Log.d(logTag, "mCircleRadius $circleRadius")
        for (xyz in xyzPoints) {
            // Each coordinate is offset from the first value and clamped to [0, maxValue], so
            // out-of-range points are drawn on the grid's faces.
            var x = xyz.x.toFloat() - minValue
            if (x < 0) {
                x = 0f
            } else if (x > maxValue) {
                x = maxValue
            }
            var y = xyz.y.toFloat() - minValue
            if (y < 0) {
                y = 0f
            } else if (y > maxValue) {
                y = maxValue
            }
            var z = xyz.z.toFloat() - minValue
            if (z < 0) {
                z = 0f
            } else if (z > maxValue) {
                z = maxValue
            }
            // A point with two coordinates at zero lies on an axis line. All three coordinates
            // move by circleOffset, so (500, 500, 900) becomes (0, 0, 400) and then (30, 30, 430).
            if ((x == 0f && y == 0f) || (x == 0f && z == 0f) || (y == 0f && z == 0f)) {
                x += circleOffset
                y += circleOffset
                z += circleOffset
            }
            // step * coordinateCount equals the axis length, so each value becomes its fraction of
            // the span times the length. With the defaults, x = 875 lands at half the x axis.
            val position = toScreenPoint(xStep * coordinateCount / maxValue * x,
                    yStep * coordinateCount / maxValue * y,
                    zStep * coordinateCount / maxValue * z)
            circlePaint.color = xyz.color
            canvas?.drawCircle(position.first, position.second, circleRadius, circlePaint)
        }
        Log.d(logTag, "min $circleOffset")
    }



    /**
     * Draws in the z = 0 plane at tick index: a line parallel to y at x = index * xStep, and a
     * line parallel to x at y = index * yStep. The outermost x-position line uses the highlight
     * paint.
     */
    private fun drawXGrid(index: Int, canvas: Canvas?) {
        var start = toScreenPoint(xStep * index, 0F, 0F)
        var end = toScreenPoint(xStep * index,
                yStep * coordinateCount, 0F)
        val paint = if (index == coordinateCount) {
            highlightPaint
        } else {
            gridPaint
        }
        canvas?.drawLine(start.first, start.second, end.first, end.second, paint)

        //x 加2个平行线，一组纵线、一组横线
        start = toScreenPoint(0F, yStep * index, 0F)
        end = toScreenPoint(xStep * coordinateCount, yStep * index, 0F)
        canvas?.drawLine(start.first, start.second, end.first, end.second, gridPaint)
    }

    /**栅格化 */
    private fun drawYGrid(index: Int, canvas: Canvas?) {
        //底部的线不画
        if (index != coordinateCount) {
            // Draws in the x = 0 plane: a line parallel to y at height z = index * zStep.
            var start = toScreenPoint(0f, 0f, zStep * index)
            var end = toScreenPoint(0f, yStep * coordinateCount, zStep * index)
            canvas?.drawLine(start.first, start.second, end.first, end.second, gridPaint)
        }
        // Also in the x = 0 plane, a line parallel to z at y = index * yStep, drawn for every
        // index.
        var start = toScreenPoint(0F, yStep * index, 0F)
        var end = toScreenPoint(0F, yStep * index,
                zStep * coordinateCount)
        canvas?.drawLine(start.first, start.second, end.first, end.second, gridPaint)
    }

    /**Z绘制与x Y 轴平行的2条线段，栅格化 */
    private fun drawZGrid(index: Int, canvas: Canvas?) {
        //底部的线不画
        if (index != coordinateCount) {
            // Draws in the back plane y = full length: a line parallel to x at height z = index *
            // zStep.
            var start = toScreenPoint(0f, yStep * coordinateCount,
                    zStep * index)
            var end = toScreenPoint(xStep * coordinateCount,
                    yStep * coordinateCount, zStep * index)
            canvas?.drawLine(start.first, start.second, end.first, end.second, gridPaint)
        }
        // A vertical line at x = index * xStep on the back plane; at the last index it marks the
        // far corner and uses the highlight paint.
        var start = toScreenPoint(xStep * index, yStep * coordinateCount, 0f)
        var end = toScreenPoint(xStep * index, yStep * coordinateCount,
                zStep * coordinateCount)
        val paint = if (index == coordinateCount) {
            highlightPaint
        } else {
            gridPaint
        }
        canvas?.drawLine(start.first, start.second, end.first, end.second, paint)
    }

    /**
     * Each call adds one tick's lines to all three planes; onDraw calls it for indices
     * 1..coordinateCount, so no grid line is drawn at index 0.
     */
    private fun drawGrid(index: Int, canvas: Canvas?) {
        drawYGrid(index, canvas)
        drawZGrid(index, canvas)
        drawXGrid(index, canvas)

    }

    private fun drawAxisLabels(index: Int, canvas: Canvas?) {
        drawXLabel(index, canvas)
        drawYLabel(index, canvas)
        drawZLabel(index, canvas)
    }

    /**
     * True when index is not a valid position in coordinateValues.
     */
    private fun isIndexOutOfRange(index: Int): Boolean {
        return index > coordinateValues.size - 1 || index < 0

    }


    /**
     * Index is 1-based from onDraw. Value textIndex is drawn at tick textIndex * xStep, so the
     * first value sits at the origin and the last one step before the axis end. The axis title is
     * drawn once, on the first call.
     */
    private fun drawXLabel(index: Int, canvas: Canvas?) {
        val textIndex = index - 1
        if (isIndexOutOfRange(textIndex)) {
            Log.e(logTag, "drawXText index $index")
            return
        }
        // The width of the first value's text serves as the offset that pushes labels away from
        // the grid, toward negative y.
        val textHeight = textPaint.measureText(coordinateValues[0].toString())
        val startX = xStep * textIndex
        val startY = -textHeight - xTextOffset
        var position = toScreenPoint(startX, startY, 0F)
        canvas?.drawText(coordinateValues[textIndex].toString(), position.first, position.second, textPaint)
        if (index == 1) {
            position = toScreenPoint(xLineLength / 2, startY - xTextOffset - textSize, 0F)
            canvas?.save()
            canvas?.rotate(xLabelRotation, position.first, position.second)
            canvas?.drawText(xLabel, position.first, position.second, textPaint)
            canvas?.restore()
        }
    }

    private fun drawYLabel(index: Int, canvas: Canvas?) {
        val textIndex = index - 1
        if (isIndexOutOfRange(textIndex)) {
            Log.e(logTag, "drawYText index $index")
            return
        }
        // Y values sit beyond the far x edge of the grid. They are shifted by half a label width
        // plus yTextOffset and lowered by textSize along y.
        val startX = xStep * coordinateCount + textPaint.measureText(coordinateValues[0].toString()) / 2f + yTextOffset
        val startY = yStep * textIndex - textSize
        var position = toScreenPoint(startX, startY,0f)
        canvas?.drawText(coordinateValues[textIndex].toString(), position.first, position.second, textPaint)
        if (index == 1) {
            val textHeight = textPaint.measureText(coordinateValues[coordinateValues.size - 1].toString())
            val textLength = textPaint.measureText(yLabel)
            // The title is placed past the widest value label and moved along y by its own text
            // width.
            position = toScreenPoint(startX + yTextOffset + textHeight, yLineLength / 2f - textLength,0F)
            canvas?.save()
            canvas?.rotate(yLabelRotation, position.first, position.second)
            canvas?.drawText(yLabel, position.first, position.second, textPaint)
            canvas?.restore()
        }
    }

    private fun drawZLabel(index: Int, canvas: Canvas?) {
        val textIndex = index - 1
        if (isIndexOutOfRange(textIndex)) {
            Log.e(logTag, "drawZText index $index")
            return
        }
        // Z values run up the far vertical edge at x = full length plus zTextOffset and y = full
        // length.
        val startX = xStep * coordinateCount + zTextOffset
        val startY = yStep * coordinateCount
        val startZ = zStep * textIndex
        var position = toScreenPoint(startX, startY, startZ)
        canvas?.drawText(coordinateValues[textIndex].toString(), position.first, position.second, textPaint)
        if (index == 1) {
            val textStartX = startX
            val textHeight = textPaint.measureText(coordinateValues[coordinateValues.size - 1].toString())
            val textLength = textPaint.measureText(zLabel)
            // The title is centred on the z axis by subtracting half its text width from half the
            // axis length.
            position = toScreenPoint(textStartX + textHeight + textSize + zTextOffset, yLineLength, zLineLength / 2f - textLength / 2f)
            canvas?.save()
            canvas?.rotate(zLabelRotation, position.first, position.second)
            canvas?.drawText(zLabel, position.first, position.second, textPaint)
            canvas?.restore()
        }
    }


    /**
     * 计算原点及 x, y, z 三个轴的端点坐标
     */
    private fun computeAxisEndpoints() {
        //顶部左对齐，原点在左下角 (0,0) 健康定义屏幕 原点(0,0)在左上角和数学意义 原点(0,0)在左下角

        originY = abs(polarY(0f, zLineLength, zLabelRotation))
        originY += abs(polarY(0f, yLineLength, yLabelRotation)) + circleRadius + yOriginPadding
        originX = abs(polarX(0f, zLineLength, zLabelRotation)) + gridStrokeWidth / 2 + circleRadius

        zAxisEndX = polarX(originX, zLineLength, zLabelRotation)
        zAxisEndY = polarY(originY, zLineLength, zLabelRotation)

        yAxisEndX = polarX(originX, yLineLength, yLabelRotation)
        yAxisEndY = polarY(originY, yLineLength, yLabelRotation)

        xAxisEndX = polarX(originX, xLineLength, xAxisAngle)
        xAxisEndY = polarY(originY, xLineLength, xAxisAngle)
    }

    /**
     * Must run after computeAxisEndpoints, since it reads the origin and end points. Taking abs
     * drops the direction signs, leaving toScreenPoint to supply them. A zero axis length gives
     * NaN ratios.
     */
    private fun computeScales() {
        val scaleY = (abs(zAxisEndY - originY))
        val scaleX = (abs(zAxisEndX - originX))
        zRatioX = scaleX / zLineLength
        zRatioY = scaleY / zLineLength
        zStep = zLineLength / coordinateCount

        val scaleX2 = abs(yAxisEndX - originX)
        val scaleY2 = abs(yAxisEndY - originY)
        yRatioX = scaleX2 / yLineLength
        yRatioY = scaleY2 / yLineLength
        yStep = yLineLength / coordinateCount

        val scaleX3 = abs(xAxisEndX - originX)
        val scaleY3 = abs(xAxisEndY - originY)
        xRatioX = scaleX3 / xLineLength
        xRatioY = scaleY3 / xLineLength
        xStep = xLineLength / coordinateCount
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Only positive rotations are applied, around the view centre; save/restore keeps the
        // rotation off later drawing.
        if (viewRotation > 0f) {
            canvas.rotate(viewRotation, width / 2f, height / 2f)
        }
        // The z and y axes use the grid paint; the x axis uses the highlight paint.
        canvas.drawLine(originX, originY, zAxisEndX, zAxisEndY, gridPaint)
        canvas.drawLine(originX, originY, yAxisEndX, yAxisEndY, gridPaint)
        canvas.drawLine(originX, originY, xAxisEndX, xAxisEndY, highlightPaint)
        for (i in 1..coordinateCount) {
            drawGrid(i, canvas)
            drawAxisLabels(i, canvas)
        }
        // Points are drawn last so they sit on top of the grid and labels.
        drawXyzPoints(canvas)
        canvas.restore()
    }

    /**
     * The layout is recomputed on every measure pass, so changes to the axis lengths or
     * coordinateCount only take effect after a layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        LogUtils.info(logTag,"onMeasure width:${width}, measureWidth:${measuredWidth}")
        //摒弃xml尺寸,使用动态测量view的尺寸，然后计算坐标系长度
        if (measuredWidth > 0 && autoSize) {
            // With autoSize, a width of 360 gives an x axis of 180 and y and z axes of 140 each.
            xLineLength = measuredWidth / 2f
            yLineLength = measuredWidth * 7 / 18f
            zLineLength = measuredWidth * 7 / 18f
            LogUtils.info(logTag,"mXLineLength:${xLineLength}, mYLineLength:${yLineLength}, mZLineLength:${zLineLength}")
        }

        computeAxisEndpoints()
        computeScales()
    }

    /**
     * An empty list is ignored and keeps the previous values. The list is copied into the existing
     * instance, so the public coordinateValues reference stays the same.
     */
    fun setCoordinateValue(list: List<Int>) {
        Log.d(logTag, "setCoordinateValue list size = ${list.size}")
        if (list.isNotEmpty()) {
            coordinateValues.clear()
            coordinateValues.addAll(list)
            coordinateCount = coordinateValues.size
            //坐标轴变化，刷新坐标视图
            requestLayout()
        }
    }

    /**
     * Replaces all points and only redraws, since the scales do not depend on the points.
     */
    fun setXYZ(xyzList: List<XYZ>) {
        Log.d(logTag, "setXYZ list size = ${xyzList.size}")
        xyzPoints.clear()
        xyzPoints.addAll(xyzList)
        invalidate()
    }
}
