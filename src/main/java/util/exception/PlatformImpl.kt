/*
 * Each platformRandom call builds a new ThreadLocalRandomSource; nothing here caches it.
 */
package util.exception

import random.AbstractRandom
import threadlocal.ThreadLocalRandomSource

/**
 * The platform's random generator for AbstractRandom.Default: the current thread's ThreadLocalRandom.
 */
object PlatformImpl {
    fun platformRandom(): AbstractRandom = ThreadLocalRandomSource()
}
