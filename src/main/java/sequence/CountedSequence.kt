/*
 * Implementers fold an extra drop into their own count rather than nesting wrappers.
 */
package sequence

/**
 * A sequence that skips its first elements and can skip [n] more by counting them in, instead of wrapping itself again.
 */
internal interface CountedSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
