/*
 * Immutable serializable pair of an int reading and an int timestamp, with equality and hashing
 * over both fields. The constructor takes the value before the timestamp.
 */
package app.chart;

import java.io.Serializable;

public final class RunChartIntBean implements Serializable {
    private final int timestamp;
    private final int value;

    @Override
    public String toString() {
        return "RunChartIntBean(value=" + value + ", timestamp=" + timestamp + ")";
    }

    public RunChartIntBean(int value, int timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Equal only to another RunChartIntBean with the same value and timestamp. Null or any other
     * type gives false through the instanceof check.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RunChartIntBean) {
                RunChartIntBean other = (RunChartIntBean) o;
                if (this.value != other.value) {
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
     * Since Integer.hashCode returns the int itself, value 2 and timestamp 5 hash to 2*31+5 = 67.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.value);
        int hash = result * 31 + Integer.hashCode(this.timestamp);
        return hash;
    }

}
