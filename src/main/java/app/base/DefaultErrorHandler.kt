/*
 * No-op suspending error callback, used as launchWithProgress's default onError.
 */
package app.base

internal suspend fun DefaultErrorHandler(throwable: Throwable) = Unit
