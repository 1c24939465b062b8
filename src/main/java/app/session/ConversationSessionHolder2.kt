/*
 * Groups the conversation and session data repositories, with no behaviour of its own.
 */
package app.session

import app.repository.ConversationRepository
import app.repository.SessionDataRepository

class ConversationSessionHolder2(
    val repository: ConversationRepository,
    val sessionDataRepository: SessionDataRepository,
)
