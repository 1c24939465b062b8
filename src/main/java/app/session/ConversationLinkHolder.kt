/*
 * Sends a referral id into the current session's conversation.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import errors.MissingConfigException

class ConversationLinkHolder(
    internal val conversationRepository: ConversationRepository,
    internal val sessionDataRepository: SessionDataRepository
) {
    suspend operator fun invoke(referralId: String) {
        // Without a stored session id this throws MissingConfigException, so no referral goes out.
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        conversationRepository.sendReferral(sessionId, referralId)
    }
}
