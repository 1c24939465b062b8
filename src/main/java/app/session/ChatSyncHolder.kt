/*
 * Sends a text message in the current session and returns the text message the repository gives
 * back.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import chat.model.Message
import errors.MissingConfigException

class ChatSyncHolder(
    internal val conversationRepository: ConversationRepository,
    internal val sessionDataRepository: SessionDataRepository
) {
    suspend operator fun invoke(text: String): Message.Text {
        // A missing session id throws MissingConfigException before any send is attempted.
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        return conversationRepository.sendText(sessionId, text)
    }
}
