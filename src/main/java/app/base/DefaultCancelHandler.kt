/*
 * No-op suspending cancel callback, used as launchWithProgress's default onCancel.
 */
package app.base

internal suspend fun DefaultCancelHandler() = Unit
