/*
 * Returns a suspend lambda without parameters that does nothing when invoked.
 */
package app.flow

@Suppress("FunctionName")
fun EmptySuspendBlock(): suspend () -> Unit = { }
