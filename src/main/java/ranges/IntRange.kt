/*
 * Models a closed Int range with step 1 on top of IntProgression.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    companion object {

        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }

    val start: Int? get() = first

    val endInclusive: Int? get() = last

    fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * All empty ranges count as equal whatever their bounds, so IntRange(5, 1) equals EMPTY
     * (1..0); hashCode returns -1 for every empty range to match.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)
    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"
}
