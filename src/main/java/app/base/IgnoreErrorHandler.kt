/*
 * No-op suspending error callback that collectFlowWithHandlers passes as onError.
 */
package app.base

internal suspend fun IgnoreErrorHandler(throwable: Throwable) = Unit
