/*
 * Sends a button reply in the current session and returns the button message the repository gives
 * back.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import chat.model.Message
import errors.MissingConfigException

class SessionConversationHolder(
    internal val conversationRepository: ConversationRepository,
    internal val sessionDataRepository: SessionDataRepository
) {
    suspend operator fun invoke(buttonId: String): Message.Button {
        // A missing session id throws MissingConfigException before the repository is called, so
        // no reply is sent.
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        return conversationRepository.sendButton(sessionId, buttonId)
    }
}
