/*
 * Adds one throwable to another's suppressed list by calling Throwable.addSuppressed through
 * reflection, and supplies a StoredRandom as the default AbstractRandom. Both methods are open so
 * subclasses can replace them. The Method lookups run once, when SuppressedMethods is first
 * initialized.
 */
package util.exception

import java.lang.reflect.Method
import random.AbstractRandom
import random.StoredRandom

open class ThrowableUtils {

    class SuppressedMethods private constructor() {
        companion object {
            @JvmField
            val instance = SuppressedMethods()

            // Resolved reflectively; null when the platform has no such method
            @JvmField
            val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
                // Matches only the overload whose single parameter is exactly Throwable.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            @JvmField
            val getSuppressedMethod: Method? = Throwable::class.java.methods.find {
                it.name == "getSuppressed"
            }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no method was found, the ?. call skips the invoke and nothing happens; otherwise
        // exception joins cause's suppressed list.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createDelegate(): AbstractRandom {
        return StoredRandom()
    }
}
