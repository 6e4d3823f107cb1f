/*
 * Immutable serializable pair whose timestamp is a float and whose value is an int, the reverse of
 * the run chart beans' typing. The constructor also takes the timestamp first, so arguments are
 * easy to swap by mistake.
 */
package app.chart;

import java.io.Serializable;

public final class SpeedVo2Bean implements Serializable {
    private final float timestamp;
    private final int value;

    @Override
    public String toString() {
        return "SpeedVo2Bean(timestamp=" + timestamp + ", value=" + value + ")";
    }

    public SpeedVo2Bean(float timestamp, int value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public final float getTimestamp() {
        return timestamp;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * The float timestamp goes through Float.compare, so NaN timestamps match each other while
     * 0.0f and -0.0f do not. This keeps equals in step with the Float.hashCode used below.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpeedVo2Bean) {
                SpeedVo2Bean other = (SpeedVo2Bean) o;
                if (Float.compare(this.timestamp, other.timestamp) != 0) {
                    return false;
                }

                if (this.value != other.value) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.timestamp);
        int hash = result * 31 + Integer.hashCode(this.value);
        return hash;
    }

}
