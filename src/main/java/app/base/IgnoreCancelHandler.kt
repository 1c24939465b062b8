/*
 * No-op suspending cancel callback that collectFlowWithHandlers passes to collectFlow.
 */
package app.base

internal suspend fun IgnoreCancelHandler() = Unit
