package app.chat3

import chat.theme.PriledexLogger

internal class ThrowableHandlerRef(private val logger: PriledexLogger) {
    /**
     * Only logs at debug level. The throwable is never rethrown here.
     */
    suspend operator fun invoke(throwable: Throwable) {
        logger.debugThrowable(throwable = throwable)
    }
}
