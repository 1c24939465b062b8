/*
 * Logs an error raised while marking the user inactive, together with its throwable.
 */
package app.download

import chat.theme.ChatLogger

private class SetUserInactiveErrorHandler() {

    suspend operator fun invoke(error: Throwable) {
        ChatLogger.instance.errorWithThrowable("set inactive userStatus error", error)
    }
}
