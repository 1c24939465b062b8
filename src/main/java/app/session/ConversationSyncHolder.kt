/*
 * Fetches one page of conversation history for the current session, starting from a given index.
 */
package app.session

import app.coroutine.DispatchersProvider
import app.error.MissingConfigException
import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import chat.model.PaginatedMessages
import kotlinx.coroutines.withContext

class ConversationSyncHolder(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository,
    private val dispatchersProvider: DispatchersProvider
) {

    /**
     * The whole call runs on the IO dispatcher and returns the repository's page unchanged.
     */
    suspend operator fun invoke(firstIndex: Long): PaginatedMessages =
        withContext(dispatchersProvider.io()) {
            // A missing session id throws MissingConfigException inside withContext, which
            // rethrows it to the caller before fetchThread is reached.
            val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
            // The index is forwarded unchanged, and the repository's page becomes the block's
            // result.
            conversationRepository.fetchThread(sessionId, firstIndex)
        }
}
