/*
 * roundToInt rounds halves up, so 2.5 gives 3, and it throws on NaN.
 */
package utils

import kotlin.math.roundToInt

object DensityUtils {
    /**
     * An axis step rounded to a whole value, so the tick labels stay whole numbers: 153.3 gives
     * 153.
     */
    fun roundStep(step: Float): Float = step.roundToInt().toFloat()
}
