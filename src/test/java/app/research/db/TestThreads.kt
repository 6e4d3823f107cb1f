/*
 * onWorker runs a block on a fresh single-thread executor and returns its result; failures come
 * back wrapped by Future.get. awaitUntil polls a condition while draining the main looper.
 */
package app.research.db

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
fun <T> onWorker(block: () -> T): T {
    val worker = Executors.newSingleThreadExecutor()
    try {
        return worker.submit(block).get()
    } finally {
        worker.shutdown()
    }
}

/** Runs the main looper (Retrofit and LiveData deliver there) until the condition holds. */
fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        // Gives up with IllegalStateException after 30 seconds of wall-clock time.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
