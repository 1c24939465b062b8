/*
 * On a failed file upload, removes the file through the remove use case, logs the throwable and
 * marks the message under key as an error.
 */
package app.chat3

import chat.theme.ChatLogger
import java.io.File

internal class FileErrorHandler(
    private val service: ChatController,
    private val key: String,
    private val file: File,
) {
    
    internal suspend fun handle(cause: Throwable) {
        service.removeFileUseCase(file)
        ChatLogger.instance.debugThrowable(cause)
        service.chatProcessorMessagesHolder.markMessageAsError(key)
    }
}
