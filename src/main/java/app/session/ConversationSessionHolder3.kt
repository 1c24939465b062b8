/*
 * Invoking the holder passes isActive and the stored session id to setConversationFlag. With no
 * stored id it throws MissingConfigException and makes no repository call.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import errors.MissingConfigException

/**
 * Sets the user's status (active or inactive) in the signed-in conversation.
 */
class ConversationSessionHolder3(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository
) {
    suspend operator fun invoke(isActive: Boolean) {
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        conversationRepository.setConversationFlag(isActive, sessionId)
    }
}
