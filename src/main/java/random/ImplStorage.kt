/*
 * Each thread gets its own plain java.util.Random, created lazily and kept for the thread's life.
 */
package random

import java.util.Random

/**
 * One java.util.Random per thread, made on the thread's first get().
 */
internal class ImplStorage<T : Random> : ThreadLocal<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun initialValue(): T = Random() as T
}
