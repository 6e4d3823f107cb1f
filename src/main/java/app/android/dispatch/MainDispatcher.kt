package app.android.dispatch

import kotlinx.coroutines.n0_2
import kotlinx.coroutines.s1_2

/**
 * Base type for main-thread dispatchers; MainDispatcherLoader builds one as HandlerContext.
 */
abstract class MainDispatcher : s1_2() , n0_2
