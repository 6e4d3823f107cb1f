/*
 * Runs a suspending lambda directly on the calling thread instead of dispatching it first.
 * startUndispatched invokes the lambda with the completion's thread context installed, then
 * resumes the continuation itself when the lambda returns without suspending or throws.
 * runUndispatched instead completes the given scope coroutine with the immediate result. It
 * reports COROUTINE_SUSPENDED while children are still running and rethrows a failure.
 */
package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@Suppress("UNCHECKED_CAST")
fun <T, R> startUndispatched(p: Function2<T, Continuation<R>, Any?>, receiver: T, completion: Continuation<R>) {
    // The continuation returned here, which debug probes may wrap, is the one that gets invoked
    // and resumed.
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            p.invoke(receiver, cont)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        cont.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        cont.resumeWith(Result.success(result as R))
}

internal fun <T, R> runUndispatched(
    coroutine: ScopeCoroutine<T>,
    receiver: R,
    p: Function2<R, Continuation<T>, Any?>
): Any? {
    val result = try {
        p.invoke(receiver, coroutine)
    } catch (t: Throwable) {
        // Wrapping the throwable lets makeCompletingOnce record a failure the same way as a normal
        // result.
        CompletedExceptionally(t)
    }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = coroutine.makeCompletingOnce(result)
            when {
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> throw state.cause
                else -> state.unboxState()
            }
        }
    }
}
