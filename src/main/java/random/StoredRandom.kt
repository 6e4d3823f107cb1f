/*
 * Serves a Random read from ImplStorage on every impl access.
 */
package random

import java.util.Random

internal class StoredRandom : RandomBase() {

    private val storage = ImplStorage<Random>()

    override val impl: Random
        get() = storage.get()
}
