/*
 * Returns a suspend lambda with a CoroutineScope receiver that does nothing.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun EmptySuspendAction(): suspend CoroutineScope.() -> Unit = { }
