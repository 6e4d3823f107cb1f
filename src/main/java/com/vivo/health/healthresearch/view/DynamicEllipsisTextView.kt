/*
 * Shows its text with animated trailing dots. setText stores the caller's text as a base and
 * displays it with three dots. A runnable posted every 600 ms redraws the text with 1, 2, 3, then
 * 0 dots, and visibility changes start or stop it. onMeasure reuses the three-dot size so the view
 * does not resize as the dots change.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 内容末尾带刷新动画效果的TextView
 */
class DynamicEllipsisTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private val ELLIPSIS = ".".repeat(3)
    }

    /**
     * Each view keeps its own base text. TextView's constructor sets it through setText; the null
     * initializer stores nothing after that.
     */
    private var currentText: String? = null

    private var dotCount = 0
    private var bufferType: TextView.BufferType = TextView.BufferType.NORMAL
    private var measuredWidthCache = -1
    private var measuredHeightCache = -1

    private val animationRunnable = object : Runnable {
        override fun run() {
            dotCount++
            dotCount %= 4
            // After setText, dotCount is 0 and three dots show, so the frames go "Base.",
            // "Base..", "Base...", "Base" and repeat.
            setTextParent(currentText + ".".repeat(dotCount))
            // 每隔 600ms 刷新一次
            postDelayed(this, 600)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(animationRunnable)
        // The base is cleared, so if the view shows again without a new setText, the animation
        // draws dots only.
        currentText = ""
    }

    /**
     * 刷新点点点动画时，将之前的测绘宽高进行使用
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the three-dot text is measured fresh, and shorter frames reuse that size. setText
        // resets both caches to -1, so the first layout after new text measures normally.
        if (text == currentText + ELLIPSIS) {
            measuredWidthCache = measuredWidth
            measuredHeightCache = measuredHeight
        } else if (measuredWidthCache != -1 && measuredHeightCache != -1) {
            setMeasuredDimension(
                measuredWidthCache,
                measuredHeightCache
            )
        }
    }

    /**
     * 可见性变化时启动或停止动画
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            // 重新启动动画
            postDelayed(animationRunnable, 600)
        } else {
            // 当视图不可见时移除回调
            removeCallbacks(animationRunnable)
        }
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        //仅设置不带".".repeat(3)的文本
        if (text != currentText + ELLIPSIS) {
            currentText = text.toString()
        }
        removeCallbacks(animationRunnable)
        bufferType = type
        dotCount = 0
        measuredWidthCache = -1
        measuredHeightCache = -1
        if (isShown) {
            postDelayed(animationRunnable, 600)
        }
        super.setText(currentText + ELLIPSIS, type)
    }

    /**
     * 动画内容中的setText，不改变外部传入的currentText
     */
    private fun setTextParent(text: String) {
        super.setText(text, bufferType)
    }
}
