/*
 * Supplies the calling thread's ThreadLocalRandom each time impl is read.
 */
package threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomBase

class ThreadLocalRandomSource : RandomBase() {
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
