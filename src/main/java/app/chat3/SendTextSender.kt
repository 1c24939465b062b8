/*
 * Sends the text under the current session id, then stores the returned message on the held one
 * and logs success.
 */
package app.chat3

import chat.theme.SdkLogger
import errors.MissingConfigException

internal class SendTextSender(
    private val chat: ChatController,
    private val messageText: String,
    private val conversationId: String,
) {

    suspend fun send() {
        val sessionId = chat.sendTextUseCase.sessionDataRepository.getSessionId()
            ?: throw MissingConfigException()

        val message = chat.sendTextUseCase.conversationRepository.sendText(
            conversationId = sessionId,
            text = messageText
        )

        // The conversationId property is passed as the message id to find the held message.
        chat.chatProcessorMessagesHolder.updateTextAfterUpload(
            messageId = conversationId,
            message = message
        )

        SdkLogger.debug("ChatKit: send text success")
    }
}
