/*
 * Lazily skips the first count elements of the wrapped sequence. Each iterator discards them on
 * its first hasNext or next call. Chained drops merge into a single wrapper.
 */
package sequence

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, CountedSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Adding the counts keeps one layer, so drop 3 then drop 2 gives DropSequence(sequence, 5). If
     * the sum overflows to a negative value, it wraps this sequence instead.
     */
    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0) DropSequence(this, n) else DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // Kept per iterator, so every new iteration skips the elements again.
        var left = count

        // Skips the elements still to be dropped
        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }
    }
}
