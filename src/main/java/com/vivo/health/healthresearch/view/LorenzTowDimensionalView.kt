/*
 * Draws a Lorenz scatter plot of RR intervals: a square-cell grid with tick labels along the left
 * and top edges, plus one coloured circle per data point. Callers supply tick values through
 * setCoordinateValue, which triggers a relayout, and points through setXYList, which triggers a
 * redraw. onMeasure turns the tick count and the padding fields into the origin, axis size and
 * cell size. Every draw helper reads those values, so nothing lines up before the first measure.
 * onDraw paints the names, grid, tick values and then the points, optionally turned 90 degrees
 * counter-clockwise.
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

class LorenzTowDimensionalView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    // 逆时针旋转90度
    var rotate = false

    private val logTag = "LorenzTowDimensionalView"

    // 坐标轴的名字写死
    private val xAxisLabel = "RR[n](ms)"
    private val yAxisLabel = "RR[n-1](ms)"

    // 坐标值的数据
    private var xyPoints = ArrayList<XYPoint>()

    // 坐标刻度值
    private var mCoordinateValue = arrayListOf(0, 500, 1000, 1500, 2000)

    // 横线的条数
    private var mLineCount = mCoordinateValue.size + 1

    // 坐标轴划分的格数
    private var mStepCount = mCoordinateValue.size

    private val mLinePaint = Paint()

    private val mLabelPaint = Paint()

    /**
     * The green set in init is only a default; drawCircle overwrites the colour with each point's
     * own colour.
     */
    private val mCirclePaint = Paint()

    // 线宽
    private var lineWidth = 2f

    // 线条颜色
    private var lineColor = Color.WHITE

    // 字的大小
    private var labelSize = 20f

    // 字的颜色
    private var labelColor = Color.WHITE

    // 数据点圆的半径
    private var circleRadius = 6f

    // 刻度值左右两侧空出来的宽度
    private var mLabelPadding = 20f

    // 横轴刻度值上下两侧预留的空白空间
    private var mVerticalPadding = 15f

    // 原点
    private var mOriginPointX: Float = 0f
    /**
     * Top-left corner of the plotting area in view pixels, with Y growing downward; stays 0 until
     * onMeasure runs.
     */
    private var mOriginPointY: Float = 0f

    // 坐标轴的宽度和高度
    private var mAxisWidth: Float = 0f
    private var mAxisHeight: Float = 0f

    // XY坐标一格的大小
    private var mXStepGrid: Float = 0f
    /**
     * mXStepGrid is the vertical cell height and mYStepGrid the horizontal cell width, because X
     * values are plotted down the vertical axis.
     */
    private var mYStepGrid: Float = 0f

    data class XYPoint(
        val x: Int,
        val y: Int,
        val color: Int
    ) {
        override fun toString(): String {
            return "XY(x=$x, y=$y, color=$color)"
        }
    }

    /**
     * Reads the styleable values by index; any attribute not set keeps the default above. The
     * paints are set up after this, so XML values take effect.
     */
    init {
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.LorenzTowDimensionalView)
        if (ta != null) {
            lineColor = ta.getColor(1, lineColor)
            lineWidth = ta.getDimension(2, lineWidth)
            labelSize = ta.getDimension(4, labelSize)
            labelColor = ta.getColor(3, labelColor)
            mLabelPadding = ta.getDimension(5, mLabelPadding)
            mVerticalPadding = ta.getDimension(6, mVerticalPadding)
            circleRadius = ta.getDimension(0, circleRadius)
            ta.recycle()
        }
        mLinePaint.color = lineColor
        mLinePaint.strokeWidth = lineWidth

        mLabelPaint.color = labelColor
        mLabelPaint.textSize = labelSize
        mCirclePaint.color = Color.GREEN
    }

    // 纵轴刻度值显示的地方起始位置X
    private val leftCoordinateStartX: Float
        get() = leftScaleStartX + labelSize + mLabelPadding

    // 纵轴名字显示的地方起始位置X
    private val leftScaleStartX: Float
        get() = mLabelPadding

    // 横轴刻度值显示的地方位置Y
    private val topCoordinateY: Float
        get() = topScaleY + mVerticalPadding + labelSize

    // 横轴名字显示的地方位置Y
    private val topScaleY: Float
        get() = labelSize

    private fun drawCircle(canvas: Canvas?) {
        if (mCoordinateValue.size < 2) {
            Log.d(logTag, "drawCircle coordinate size < 2")
            return
        }
        // 坐标最大值 = 最后一个刻度值 + 一格的间隔
        val maxValue = (mCoordinateValue[1] - mCoordinateValue[0]).toFloat() +
                mCoordinateValue[mCoordinateValue.size - 1]
        // maxValue is the value at the far end of each axis. With the default ticks 0..2000 it is
        // 500 + 2000 = 2500, matching five cells of 500.
        for (point in xyPoints) {
            // Clamping keeps every circle inside the axis area; a negative value lands on the
            // origin line.
            val xValue = if (point.x < 0) 0f else if (point.x > maxValue) maxValue else point.x.toFloat()
            var yValue = 0f
            if (point.y >= 0) {
                yValue = if (point.y > maxValue) maxValue else point.y.toFloat()
            }
            // point.y sets the horizontal position and point.x the vertical one. For example, x =
            // 1000 with maxValue 2500 gives centerY = origin + 0.4 × axisHeight.
            val centerX = mOriginPointX + mAxisWidth / maxValue * yValue
            val centerY = mOriginPointY + mAxisHeight / maxValue * xValue
            mCirclePaint.color = point.color
            canvas?.drawCircle(centerX, centerY, circleRadius, mCirclePaint)
        }
    }

    private fun drawCoordinateValue(canvas: Canvas?) {
        if (mCoordinateValue.isEmpty()) {
            Log.d(logTag, "drawCoordinateValue coordinate value is null")
            return
        }
        // size - index runs 0..size-1, so tick value k is drawn at grid line k.
        for (index in mCoordinateValue.size downTo 1) {
            val label = mCoordinateValue[mCoordinateValue.size - index].toString()
            val labelWidth = mLabelPaint.measureText(label)
            val halfWidth = labelWidth / 2
            // Text rotated 90 degrees runs downward from its start, so starting half its width
            // earlier centres it on the grid line.
            val labelY = mOriginPointY + mXStepGrid * (mCoordinateValue.size - index) - halfWidth
            canvas?.save()
            canvas?.rotate(90f, leftCoordinateStartX, labelY)
            canvas?.drawText(label, leftCoordinateStartX, labelY, mLabelPaint)
            canvas?.restore()
            canvas?.drawText(
                label,
                mOriginPointX + mYStepGrid * (mCoordinateValue.size - index) - halfWidth,
                topCoordinateY,
                mLabelPaint
            )
        }
    }

    private fun drawGrid(canvas: Canvas?) {
        // There is one more line than cells; the default 5 cells give 6 lines.
        for (i in 0 until mLineCount) {
            // The half-stroke offset keeps the first line's stroke inside the area reserved in
            // onMeasure.
            val lineY = mOriginPointY + mXStepGrid * i + lineWidth / 2
            if (i > 0 && i < mLineCount - 1) {
                // 中间的横线画成虚线，每段10像素
                val dashEnd = (mAxisWidth / 10).toInt()
                for (j in 1..dashEnd step 2) {
                    canvas?.drawLine(
                        mOriginPointX + (j - 1) * 10,
                        lineY,
                        mOriginPointX + j * 10,
                        lineY,
                        mLinePaint
                    )
                }
            } else {
                // The solid border lines end at measuredWidth - circleRadius, which is the right
                // edge of the axis area.
                canvas?.drawLine(
                    mOriginPointX,
                    lineY,
                    measuredWidth - circleRadius,
                    lineY,
                    mLinePaint
                )
            }
            // Vertical lines use the same index, so mLineCount of them are drawn, spaced by
            // mYStepGrid.
            canvas?.drawLine(
                mOriginPointX + mYStepGrid * i,
                mOriginPointY,
                mOriginPointX + mYStepGrid * i,
                mAxisHeight + lineWidth + mOriginPointY,
                mLinePaint
            )
        }
    }

    private fun drawLabel(canvas: Canvas?) {
        // The rotated axis name is centred (mStepCount - 1) / 2 cells below the origin, which is 2
        // cells for the default 5, less half its text width.
        val labelY = mOriginPointY + mXStepGrid * (mStepCount - 1) / 2 - mLabelPaint.measureText(xAxisLabel) / 2
        canvas?.save()
        canvas?.rotate(90f, leftScaleStartX, labelY)
        canvas?.drawText(xAxisLabel, leftScaleStartX, labelY, mLabelPaint)
        canvas?.restore()
        canvas?.drawText(
            yAxisLabel,
            mOriginPointX + mYStepGrid * 2 - mLabelPaint.measureText(yAxisLabel) / 2,
            topScaleY,
            mLabelPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        if (rotate) {
            // The pivot is the view centre and width/height are not swapped, so the content turns
            // within the same bounds.
            canvas.rotate(-90f, width / 2f, height / 2f)
        }
        // Drawing order sets the stacking: the grid covers the names, and the circles are painted
        // last, on top of everything.
        drawLabel(canvas)

        drawGrid(canvas)

        drawCoordinateValue(canvas)

        drawCircle(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 加一个判空处理
        if (mCoordinateValue.isEmpty()) {
            Log.d(logTag, "onMeasure coordinate value is null")
            return
        }

        val halfLineWidth = lineWidth / 2
        // The left margin is padding, rotated axis name (labelSize), padding, tick labels
        // (labelSize), padding and half a stroke. The defaults give 20+20+20+20+20+1 = 101.
        mOriginPointX = leftCoordinateStartX + halfLineWidth + labelSize + mLabelPadding
        // circleRadius is held back on the right so a circle at maxValue stays inside the view;
        // the same is done at the bottom.
        mAxisWidth = measuredWidth - mOriginPointX - halfLineWidth - circleRadius
        mYStepGrid = mAxisWidth / mStepCount
        // The axis name's baseline is at labelSize, and the tick baseline is padding + labelSize
        // lower, followed by another padding and half a stroke. The defaults give 20+15+20+15+1 =
        // 71.
        mOriginPointY = topCoordinateY + mVerticalPadding + halfLineWidth
        mAxisHeight = measuredHeight - mOriginPointY - halfLineWidth - circleRadius
        mXStepGrid = mAxisHeight / mStepCount
    }

    // 设置坐标刻度值
    fun setCoordinateValue(list: List<Int>) {
        Log.d(logTag, "setCoordinateValue list size = ${list.size}")
        // An empty list is ignored and the previous ticks stay.
        if (list.isNotEmpty()) {
            mCoordinateValue.clear()
            mCoordinateValue.addAll(list)
            mStepCount = mCoordinateValue.size
            mLineCount = mCoordinateValue.size + 1
            // The cell sizes depend on the step count and are only recomputed in onMeasure, so a
            // layout pass is needed.
            requestLayout()
        }
    }

    // 设置数据的坐标点，可以调用多次
    fun setXYList(list: List<XYPoint>) {
        Log.d(logTag, "setXY list size = ${list.size}")
        // Each call replaces the previous points instead of appending to them.
        xyPoints.clear()
        xyPoints.addAll(list)

        // Points do not change the layout, so a redraw is enough.
        invalidate()
    }
}
