/*
 * No-op suspending progress callback, the default onProgressChanged of launchWithProgress.
 */
package app.base

internal suspend fun DefaultProgressHandler(shouldFinish: Boolean) = Unit
