/*
 * Read-only chart point with an optional tag. Equality and hashing use only x and y, so points
 * that differ only in tag are equal.
 */
package chart.data

open class ChartData(
        val x: Float,
        val y: Float,
        val tag: Any? = null
) {

    /**
     * Both pair elements must be Numbers, or the cast throws ClassCastException; the tag stays
     * null.
     */
    constructor(axis: Pair<*, *>) : this((axis.first as Number).toFloat(), (axis.second as Number).toFloat())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartData) return false

        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChartData(x=$x, y=$y, what=$tag)"
    }
}
