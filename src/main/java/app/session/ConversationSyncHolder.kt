package app.session

import app.coroutine.DispatchersProvider
import app.error.MissingConfigException
import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import kotlinx.coroutines.withContext

class ConversationSyncHolder(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository,
    private val dispatchersProvider: DispatchersProvider
) {

    /**
     * The whole call runs on the IO dispatcher and returns the repository's Boolean unchanged.
     */
    suspend fun fetchConversation(firstIndex: Long): Boolean =
        withContext(dispatchersProvider.io()) {
            // A missing session id fails with MissingConfigException before any fetch is
            // attempted.
            val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
            conversationRepository.fetchConversation(sessionId, firstIndex)
        }
}
