/*
 * Carries the conversation and session data repositories as public fields, without any behaviour.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository

class ChatSessionHolder(
    val repository: ConversationRepository,
    val sessionDataRepository: SessionDataRepository,
)
