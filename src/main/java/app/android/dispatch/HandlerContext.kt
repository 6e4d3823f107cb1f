/*
 * The immediate instance is built once, at construction, and shares the same handler. Delays are
 * postDelayed callbacks, which are removed again if the coroutine is cancelled first.
 */
package app.android.dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Main dispatcher that runs coroutines on [handler]'s looper; its [immediate] form runs them at once when on it.
 */
class HandlerContext(private val handler: Handler, private val invokeImmediately: Boolean = false) : MainDispatcher() {

    /**
     * An instance built with true returns itself, so building the immediate form stops after one
     * level.
     */
    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else HandlerContext(handler, true)

    /**
     * The non-immediate form always dispatches; the immediate form dispatches only when called off
     * the handler's looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { continuation.resume(Unit) }
        handler.postDelayed(resume, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }
}
