/*
 * Holds the conversation and session data repositories, without logic.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository

class MessageHolder(
    val repository: ConversationRepository,
    val sessionDataRepository: SessionDataRepository,
)
