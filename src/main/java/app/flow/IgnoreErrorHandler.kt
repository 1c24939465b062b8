/*
 * Returns a suspend error handler that discards whatever Throwable it receives.
 */
package app.flow

@Suppress("FunctionName")
fun IgnoreErrorHandler(): suspend (Throwable) -> Unit = { }
