/*
 * Adapts an iterator into a sequence that may be iterated only once.
 */
package sequence

public fun <T> Iterator<T>.asSequence(): Sequence<T> = object : Sequence<T> {
    override fun iterator(): Iterator<T> = this@asSequence
}.constrainOnce()


public fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // Avoids wrapping a sequence that is already constrained.
    return if (this is ConstrainedSequence<*>) this else ConstrainedSequence(this)
}
