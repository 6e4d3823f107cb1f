/*
 * Abstract base type combining a main coroutine dispatcher with delay support.
 */
package app.android.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

abstract class MainDispatcher : MainCoroutineDispatcher() , Delay
