/*
 * Chart point spanning a rectangle that collects heart-rate samples and display attributes in a
 * private map with string keys. Its x and y come from leftBound and topBound at construction, and
 * later changes to the bounds do not move it. Samples are kept in ascending order by binary-search
 * insertion, so the minimum and maximum are the ends of the list. The average is computed on
 * demand, cached in the same map, and dropped whenever a sample is added. Paint color, measure
 * result and a running count are stored under their own keys and read back as nullable values.
 */
package chart.data

import java.util.Collections

class HeartRateChartData(var leftBound: Float, var rightBound: Float, var topBound: Float, var bottomBound: Float) :
    ChartData(leftBound, topBound) {

    companion object

    class SortedValues<T : Comparable<T>> {
        private val values = ArrayList<T>()

        fun insertSorted(element: T) {
            val index = Collections.binarySearch(values, element)
            // binarySearch returns -(insertionPoint) - 1 when the value is absent, so -3 becomes
            // index 2; a duplicate is inserted at the index where a match was found.
            values.add(if (index < 0) -index - 1 else index, element)
        }

        operator fun get(index: Int): T {
            return values[index]
        }

        fun getMax(): T? {
            return values.last()
        }

        fun getMin(): T? {
            return values.first()
        }

        fun size(): Int {
            return values.size
        }
    }

    private val pool = mutableMapOf<String, Any?>()

    fun addHeartRate(heartRateVal: Int) {
        val set = pool["heart_rate_set_key"] as? SortedValues<Int> ?: kotlin.run {
            SortedValues<Int>().also { pool["heart_rate_set_key"] = it }
        }
        set.insertSorted(heartRateVal)
        // Removes the cached average so the next read recomputes it with this sample.
        pool.remove("average_heart_rate_key")
    }

    val maxHeartRate: Int?
        get() {
            val sortedSet = pool["heart_rate_set_key"] as? SortedValues<Int>
            return sortedSet?.getMax()
        }

    val minHeartRate: Int?
        get() {
            val sortedSet = pool["heart_rate_set_key"] as? SortedValues<Int>
            return sortedSet?.getMin()
        }

    val averageHeartRate: Int?
        get() {
            return pool["average_heart_rate_key"] as? Int ?: (pool["heart_rate_set_key"] as? SortedValues<Int>)?.let {
                var total = 0
                for (i in 0 until it.size()) {
                    total += it[i]
                }
                // Integer division truncates: samples 70, 71 and 73 give 214 / 3 = 71, and that
                // value is cached until the next addHeartRate.
                val average = if (total == 0) 0 else total / it.size()
                pool["average_heart_rate_key"] = average
                average
            }
        }

    /**
     * Draw the heart rate data with which colors.
     *
     * */
    val paintColor: Int?
        get() = pool["paint_color_key"] as? Int

    fun setPaintColor(color: Int) {
        pool["paint_color_key"] = color
    }

    /**
     * Measure the result of data.
     *
     * */
    val measureResult: Int?
        get() = pool["measure_result_key"] as? Int

    fun setMeasureResult(result: Int) {
        pool["measure_result_key"] = result
    }

    val measureResultCount: Int?
        get() = pool["measure_result_count_key"] as? Int

    /**
     * Adds count to the stored total, treating a missing total as zero.
     */
    fun incrementMeasureCount(count: Int) {
        val cur = measureResultCount ?: 0
        pool["measure_result_count_key"] = cur + count
    }
}
