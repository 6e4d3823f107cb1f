/*
 * Holds an integer lower and upper bound plus a read-only timestamp.
 */
package app.health.model

class HealthRange(val lowerBound: Int, val upperBound: Int, timestamp: Long = 0) {
    /**
     * 默认为0
     */
    val timestamp: Long

    init {
        // The timestamp is set once here and cannot change afterwards.
        this.timestamp = timestamp
    }
}
