/*
 * Marks messages in the current session as read up to a given timestamp.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import errors.MissingConfigException

class ConversationSessionHolder(
    internal val conversationRepository: ConversationRepository,
    internal val sessionDataRepository: SessionDataRepository
) {
    suspend operator fun invoke(timestamp: Long) {
        // Without a stored session id this throws MissingConfigException, so no read state is
        // sent.
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        conversationRepository.read(sessionId, timestamp)
    }
}
