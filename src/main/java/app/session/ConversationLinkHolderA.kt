/*
 * Replaces the message preview text for the current session.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import errors.MissingConfigException

class ConversationLinkHolderA(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository
) {
    suspend operator fun invoke(previewText: String) {
        // Without a stored session id this throws MissingConfigException, so the preview stays
        // unchanged.
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        conversationRepository.updateMessagePreview(sessionId, previewText)
    }
}
