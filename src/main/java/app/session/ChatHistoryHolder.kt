/*
 * Pairs a conversation repository with the session data repository and holds no logic itself.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository

class ChatHistoryHolder(
    val repository: ConversationRepository,
    val sessionDataRepository: SessionDataRepository,
)
