/*
 * Subclasses choose the Random through impl, and nextInt reads impl afresh on every call.
 */
package random

import java.util.Random

/**
 * An AbstractRandom whose numbers come from the java.util.Random that [impl] gives.
 */
abstract class RandomBase : AbstractRandom() {
    abstract val impl: Random

    override fun nextInt(): Int = impl.nextInt()
}
