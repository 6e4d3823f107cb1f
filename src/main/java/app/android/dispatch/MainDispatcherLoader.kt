/*
 * Builds a main-looper dispatcher once, when the object initializes, and offers a helper that
 * prefers asynchronous Handlers and falls back to a plain one.
 */
package app.android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatcherLoader {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val mainDispatcher: MainDispatcher? = try {
        // Any Throwable while building the handler or its wrapper leaves mainDispatcher null
        // instead of failing object initialization.
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    } catch (e: Throwable) {
        null
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            // From API 28 the static Handler.createAsync is used; reflection errors on this path
            // are not caught here and propagate to the caller.
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                val result = method.invoke(null, looper) as Handler
                return result
            } else {
                try {
                    // Older releases reach the constructor taking a Looper, a Callback and an
                    // async flag by reflection; only a missing constructor is tolerated.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                    return constructor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // No async constructor available: fall back to a plain handler
                }
            }
        }
        return Handler(looper)
    }
}
