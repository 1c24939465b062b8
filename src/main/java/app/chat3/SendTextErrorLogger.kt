/*
 * Handles a failed text send by logging the throwable and marking the held message with the given
 * id as an error.
 */
package app.chat3

import chat.theme.SdkLogger

internal class SendTextErrorLogger(
    private val chat: ChatController,
    private val messageId: String
) {

    suspend operator fun invoke(throwable: Throwable) {
        SdkLogger.debugThrowable(throwable)

        chat.chatProcessorMessagesHolder.markMessageAsError(messageId = messageId)

        SdkLogger.debugWithThrowable("ChatKit: send text error", throwable)
    }
}
