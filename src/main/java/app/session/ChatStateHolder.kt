package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository

class ChatStateHolder(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository
)
