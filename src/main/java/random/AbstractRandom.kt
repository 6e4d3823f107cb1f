/*
 * Defines a random-number source whose companion Default forwards nextInt to a generator obtained
 * once from PlatformImpl, and stays a single instance across Java serialization by writing out a
 * marker object that resolves back to Default.
 */
package random

import java.io.Serializable
import util.exception.PlatformImpl

abstract class AbstractRandom internal constructor() {

    abstract fun nextInt(): Int

    /** Default instance; delegates to the platform random generator. */
    companion object Default : AbstractRandom(), Serializable {

        private val defaultRandom: AbstractRandom = PlatformImpl.platformRandom()

        private object SerializedDefault : Serializable {
            private fun readResolve(): Any = AbstractRandom.Default

            private const val serialVersionUID: Long = 0
        }

        /**
         * Restored after serialization as [AbstractRandom.Default].
         */
        private fun writeReplace(): Any = SerializedDefault

        override fun nextInt(): Int = defaultRandom.nextInt()
    }
}
