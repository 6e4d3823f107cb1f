/*
 * Process-wide shared flows for screen-to-screen events. They are made with no replay and no
 * buffer, so emit waits for each collector, and a value sent while nothing collects is lost.
 */
package profile

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Events the screens pass one another: the bottom navigation's visibility, a refresh after a
 * calibration, the card list's pending load, the login state and watch notices.
 */
object ProfileRepository {
    val visibilityFlow = MutableSharedFlow<Boolean>()
    val refreshFlow = MutableSharedFlow<Boolean>()
    val pendingLoadFlow = MutableSharedFlow<Boolean>()
    val noticeFlow = MutableSharedFlow<Boolean>()
    private val loginStatusFlow = MutableSharedFlow<Boolean>()

    /**
     * Hands out the private flow itself, which is still writable.
     */
    fun loginStatusFlow(): MutableSharedFlow<Boolean> = loginStatusFlow
}
