/*
 * Sends a button press with the token under the current session id, then updates the button's
 * message with the result and logs success.
 */
package app.chat3

import app.config.MissingConfigException
import chat.model.Message
import chat.theme.ChatLogger

internal class SendButtonHandler(
    private val service: ChatController,
    private val token: String,
    private val buttonId: String,
) {
    internal suspend fun send() {
        val sendButtonUseCase = service.sendButtonUseCase
        // A missing session id throws MissingConfigException before any request is made.
        val sessionId = sendButtonUseCase.sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        val button = sendButtonUseCase.conversationRepository.sendButton(sessionId, token)
        service.chatProcessorMessagesHolder.updateButtonAfterUpload(buttonId, button)
        ChatLogger.instance.debug("ChatKit: send button success")
    }
}
