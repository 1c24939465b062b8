/*
 * Non-suspending no-op lambda that collectFlowWithHandlers passes as onProgressChanged.
 */
package app.base

internal val IgnoreProgressHandler: (Boolean) -> Unit = {}
