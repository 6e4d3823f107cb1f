/*
 * Chart point holding low, mid and high counts at x; y is always zero, so equality compares x
 * alone.
 */
package chart.data

class BloodChartData(
        x: Float,
        var lowNum: Int = 0,
        var midNum: Int = 0,
        var highNum: Int = 0
) : ChartData(x, 0f) {

    override fun toString(): String {
        return "BloodResearchChartData(lowNum=$lowNum, midNum=$midNum, highNum=$highNum)"
    }
}
