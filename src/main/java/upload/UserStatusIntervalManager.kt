/*
 * Two argument-free calls, start() and stop(), that return nothing.
 */
package upload

/**
 * Reports the user as active while the chat is shown.
 */
interface UserStatusIntervalManager {
    fun start()

    fun stop()
}
