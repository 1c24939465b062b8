/*
 * Handles a failed send-button request by logging the throwable, marking that button's message as
 * an error, then logging a tagged line.
 */
package app.chat3

import chat.theme.ChatLogger

internal class ButtonErrorHandler(
    private val service: ChatController,
    private val buttonId: String,
) {
    
    internal suspend fun handle(cause: Throwable) {
        ChatLogger.instance.debugThrowable(cause)
        service.chatProcessorMessagesHolder.markMessageAsError(buttonId)
        ChatLogger.instance.debugWithThrowable("ChatKit: send button error", cause)
    }
}
