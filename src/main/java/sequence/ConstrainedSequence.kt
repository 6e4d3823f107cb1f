/*
 * Wraps a sequence so that only the first iterator() call succeeds; getAndSet makes this hold even
 * when threads race.
 */
package sequence

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Gives out [sequence]'s iterator only once; asking again throws IllegalStateException.
 */
internal class ConstrainedSequence<T>(private val sequence: Sequence<T>) : Sequence<T> {
    private val used = AtomicBoolean()

    override fun iterator(): Iterator<T> {
        check(!used.getAndSet(true)) { "This sequence can be consumed only once." }
        return sequence.iterator()
    }
}
