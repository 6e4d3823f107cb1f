/*
 * Draws a normal-distribution bell curve, filled with a fading gradient, with a dashed vertical
 * centre line and a marker dot whose horizontal place is set by position. The curve is built once,
 * in density units, as a polyline path. onLayout scales, flips and moves that same path in place
 * to fit the view. drawDot maps position onto the fitted curve using the scale factor onLayout
 * keeps. The fill paint is shared between the fill and the dot halo, so each draw sets its shader
 * again.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.AppUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sqrt

class NormalDistributionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val primaryColor: Int = context.getColor(R.color.components_color_brand_primary)
    private val gradientColor: Int = context.getColor(R.color.cool_grey_40)

    private val curvePath: Path = Path()
    private val curveBounds: RectF = RectF()

    private val dotRadius = AppUtil.dpToPx(context, 10f)
    private val matrix = Matrix()
    /**
     * The path is transformed in place on every layout change, so this flag keeps it from being
     * flipped twice.
     */
    private var mirrored = false

    var position: Float = 0.5f
        set(value) {
            field = value
            invalidate()
        }

    private val strokeWidth = AppUtil.dpToPx(context, 3f)

    private val curvePaint = Paint().apply {
        color = primaryColor
        style = Paint.Style.STROKE
        strokeWidth = this@NormalDistributionView.strokeWidth
        textAlign = Paint.Align.LEFT
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        pathEffect = CornerPathEffect(10f)
    }

    private val axisPaint = Paint(curvePaint).apply {
        strokeCap = Paint.Cap.BUTT
        strokeJoin = Paint.Join.MITER
    }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        isDither = true
    }

    private val dotPaint = Paint(fillPaint)

    /**
     * The samples cover [0, 2 × mean] = [0, 2.36]. The peak density at mean is 1/(0.38·√(2π)) ≈
     * 1.050.
     */
    private val sigma = 0.38
    private val mean = 1.18

    private val segments = 16

    /**
     * Converts raw density units to pixels; it is set in onLayout.
     */
    private var scale = 1f

    init {
        val zero = BigDecimal(0)
        val end = BigDecimal(2 * mean)
        // 2.36/16 = 0.1475 rounds HALF_UP to 0.148. Sixteen steps reach 2.368, which is at least
        // end, so the last point is snapped to 2.36, giving 17 points.
        val step = end.divide(BigDecimal(segments), 3, RoundingMode.HALF_UP)
        var next = zero
        while (true) {
            if (next == zero) {
                curvePath.moveTo(zero.toFloat(), normalDensity(zero.toDouble()))
            } else {
                if (next >= end) {
                    curvePath.lineTo(end.toFloat(), normalDensity(end.toDouble()))
                    break
                }
                curvePath.lineTo(next.toFloat(), normalDensity(next.toDouble()))
            }
            next = next.add(step)
        }
        // At this stage the bounds are in raw x/density units.
        curvePath.computeBounds(curveBounds, true)
    }

    /**
     * Declared after init, so this copy holds the unscaled bounds that onLayout measures scale
     * against.
     */
    private val baseBounds = RectF(curveBounds)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawFill(canvas)
        canvas.drawPath(curvePath, curvePaint)
        drawAxis(canvas)
        drawDot(canvas)
    }

    private fun drawFill(canvas: Canvas) {
        // close() joins the last point back to the first, turning the open curve into a fillable
        // shape.
        val fillPath = Path(curvePath).apply {
            close()
        }
        // The gradient runs from the view top to the curve bottom. It is set on every draw because
        // drawDot leaves a radial shader on fillPaint.
        val shader = LinearGradient(
            width / 2f, 0f, width / 2f, curveBounds.bottom, gradientColor, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        fillPaint.shader = shader
        canvas.drawPath(fillPath, fillPaint)
    }

    // 中间的竖线画成虚线
    private fun drawAxis(canvas: Canvas) {
        val bottomY = height - dotRadius
        // With a height of 200 and a dotRadius of 30, bottomY is 170 and step is 10.625. The odd
        // segments 1..15 give 8 dashes rising from bottomY.
        val step = bottomY / segments

        for (step2 in 1..segments step 2) {
            canvas.drawLine(width / 2f, bottomY - (step2 - 1) * step, width / 2f, bottomY - step2 * step, axisPaint)
        }
    }

    private fun drawDot(canvas: Canvas) {
        // position is a fraction of the x range. The density at that fraction times scale gives
        // the dot's pixel height above the curve's bottom edge.
        val y = normalDensity(2 * mean * position) * scale

        val x = curveBounds.left + curveBounds.width() * position
        val top = curveBounds.bottom - y

        // A soft halo fading to transparent, then a white ring and a primary-colour core drawn on
        // top of it.
        val shader = RadialGradient(
            x, top, dotRadius, gradientColor, Color.TRANSPARENT, Shader.TileMode.CLAMP
        )
        fillPaint.shader = shader
        canvas.drawCircle(x, top, dotRadius, fillPaint)

        dotPaint.color = Color.WHITE
        canvas.drawCircle(x, top, dotRadius * 0.6f, dotPaint)
        dotPaint.color = primaryColor
        canvas.drawCircle(x, top, dotRadius * 0.4f, dotPaint)
    }

    private fun normalDensity(x: Double): Float {
        val exponent = -0.5 * (((x - mean) / sigma).pow(2))
        val coefficient = 1 / (sigma * sqrt(2 * PI))
        // The result is rounded to 3 decimals, like the sampling step.
        return BigDecimal(coefficient * exp(exponent)).setScale(3, RoundingMode.HALF_UP).toFloat()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val barrier = right - left
            // Both factors leave a dotRadius margin on each side, and the smaller one keeps the
            // aspect ratio. scale divides by baseBounds, so it stays a raw-to-pixel ratio. scaled
            // divides by the current, already transformed bounds, so it is relative to the last
            // layout.
            val scaledX = ((barrier - dotRadius * 2) / baseBounds.width())
                .coerceAtMost((bottom - top - dotRadius * 2) / baseBounds.height())
            scale = scaledX
            val scaled = ((barrier - dotRadius * 2) / curveBounds.width())
                .coerceAtMost((bottom - top - dotRadius * 2) / curveBounds.height())
            matrix.reset()
            matrix.setScale(scaled, scaled, curveBounds.centerX(), curveBounds.centerY())
            if (!mirrored) {
                // Screen Y grows downward, so flipping once makes the peak point up.
                matrix.postScale(1f, -1f, curveBounds.centerX(), curveBounds.centerY())
                mirrored = true
            }
            curvePath.transform(matrix)
            curvePath.computeBounds(curveBounds, true)

            matrix.reset()
            // Centres the curve horizontally and puts its bottom dotRadius above the view bottom,
            // where the dashed axis starts.
            matrix.setTranslate(barrier / 2 - curveBounds.centerX(), bottom - top - curveBounds.bottom - dotRadius)
            curvePath.transform(matrix)
            curvePath.computeBounds(curveBounds, true)
        }
    }

}
