/*
 * Logs any throwable through the logger's debugThrowable and does not rethrow it.
 */
package app.chat3

import chat.theme.ChatLogger

internal class ThrowableHandlerRef(private val logger: ChatLogger) {
    suspend operator fun invoke(throwable: Throwable) {
        logger.debugThrowable(throwable = throwable)
    }
}
