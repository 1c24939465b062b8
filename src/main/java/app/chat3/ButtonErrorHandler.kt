package app.chat3

import chat.theme.PriledexLogger

internal class ButtonErrorHandler(
    private val service: ChatController,
    private val buttonId: String,
) {
    
    /**
     * The cause is logged twice, once bare and once with a tag.
     */
    internal suspend fun handle(cause: Throwable) {
        PriledexLogger.debugThrowable(cause)
        service.chatProcessorMessagesHolder.markMessageAsError(buttonId)
        PriledexLogger.debugWithThrowable("ChatKit: send button error", cause)
    }
}
