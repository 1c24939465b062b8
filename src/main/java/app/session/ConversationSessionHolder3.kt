package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository

/**
 * Holds the two repositories only and declares no members of its own.
 */
class ConversationSessionHolder3(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository
)
