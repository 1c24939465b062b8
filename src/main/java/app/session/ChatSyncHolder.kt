package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import errors.MissingConfigException

class ChatSyncHolder(
    internal val conversationRepository: ConversationRepository,
    internal val sessionDataRepository: SessionDataRepository
) {
    suspend operator fun invoke(text: String) {
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        conversationRepository.sendText(sessionId, text)
    }
}
