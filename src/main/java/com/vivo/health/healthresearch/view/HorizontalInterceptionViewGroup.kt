/*
 * Locks each touch gesture to one direction and reports horizontal swipes. On down, it asks its
 * parent not to intercept, and the first move past the touch slop decides the direction. A
 * horizontal move makes this view take the events from its children; a vertical one lets the
 * parent intercept again. On release, a horizontal move longer than swipeThreshold is reported as
 * 1 for a leftward swipe or -1 for a rightward one.
 */
package com.vivo.health.healthresearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.vivo.health.healthresearch.R
import com.vivo.health.healthresearch.util.IntCallback
import kotlin.math.abs

class HorizontalInterceptionViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int
    private var gestureState = -1 //-1:未判断 0:竖向 1：水平

    private val swipeThreshold: Float

    // 1：向左 -1：向右
    private var slidingListener: IntCallback? = null

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        swipeThreshold = context.resources.getDimension(R.dimen.dp_50)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时请求父布局不拦截，并重置手势判断
                parent.requestDisallowInterceptTouchEvent(true)
                gestureState = -1
                downX = e.x
                downY = e.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (gestureState < 0) {
                    // 开始拦截判断,手指水平滑动，拦截，否则不拦截，并不再判断
                    val absMoveX = abs((downX - e.x).toDouble()).toFloat()
                    val absMoveY = abs((downY - e.y).toDouble()).toFloat()
                    // X is checked first, so a diagonal move past the slop on both axes counts as
                    // horizontal, and the state stays fixed until the next down.
                    if (absMoveX > touchSlop) {
                        gestureState = 1
                    } else if (absMoveY > touchSlop) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        gestureState = 0
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
            }

            else -> {
            }
        }
        // Intercepting sends the children ACTION_CANCEL and routes the rest of the gesture to
        // onTouchEvent.
        return gestureState > 0 || super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
            }

            // This runs when no child consumed the down; downX and downY still come from
            // onInterceptTouchEvent, which ViewGroup always calls on a down.
            MotionEvent.ACTION_MOVE -> {
                if (gestureState < 0) {
                    // 开始拦截判断,手指水平滑动，拦截，否则不拦截，并不再判断
                    val absMoveX = abs((downX - e.x).toDouble()).toFloat()
                    val absMoveY = abs((downY - e.y).toDouble()).toFloat()
                    if (absMoveX > touchSlop) {
                        gestureState = 1
                    } else if (absMoveY > touchSlop) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        gestureState = 0
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (gestureState == 1) {
                    val moveX = e.x - downX
                    // If swipeThreshold is 150 px, lifting 180 px left of the down point gives
                    // moveX = -180 and reports 1, while a 100 px move reports nothing.
                    if (moveX > swipeThreshold) {
                        slidingListener?.onResult(-1)
                    } else if (moveX < -swipeThreshold) {
                        slidingListener?.onResult(1)
                    }
                }
            }

            else -> {
            }
        }
        // Returning true claims every event, the down included, so this view keeps the gesture
        // even when no child handles it.
        return true
    }

    fun setSlidingListener(l: IntCallback) {
        this.slidingListener = l
    }
}
