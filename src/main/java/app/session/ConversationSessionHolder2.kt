package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository

class ConversationSessionHolder2(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository
)
