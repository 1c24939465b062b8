package app.download

import chat.theme.PriledexLogger

private class SetUserInactiveErrorHandler() {

    /**
     * Only logs the error. It is not rethrown, so callers continue.
     */
    suspend operator fun invoke(error: Throwable) {
        PriledexLogger.errorWithThrowable("set inactive userStatus error", error)
    }
}
