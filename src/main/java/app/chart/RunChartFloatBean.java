/*
 * Immutable serializable pair of a float reading and an int timestamp. Equality and hashing use
 * both fields, so equal points collapse to one entry in sets and maps.
 */
package app.chart;

import java.io.Serializable;

public final class RunChartFloatBean implements Serializable {

    private final int timestamp;
    private final float value;

    @Override
    public String toString() {
        return "RunChartFloatBean(value=" + value + ", timestamp=" + timestamp + ")";
    }

    public RunChartFloatBean(float value, int timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    public final float getValue() {
        return this.value;
    }

    /**
     * Values are compared with Float.compare rather than ==. Two NaN readings therefore count as
     * equal and 0.0f differs from -0.0f, which matches Float.hashCode in hashCode.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RunChartFloatBean) {
                RunChartFloatBean other = (RunChartFloatBean) o;
                if (Float.compare(this.value, other.value) != 0) {
                    return false;
                }

                if (timestamp != other.timestamp) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the two field hashes as value hash times 31 plus timestamp, the same scheme the
     * other chart beans use.
     */
    public int hashCode() {
        int result = Float.hashCode(this.value);
        int hash = result * 31 + Integer.hashCode(this.timestamp);
        return hash;
    }

}
