/*
 * Loads the newest history page on the IO dispatcher. If the page has messages, it appends them to
 * the owner's message holder. If the page is empty, it sends the session's initial referral
 * instead.
 */
package app.chat3

import chat.error.MissingDataException
import kotlinx.coroutines.withContext

internal class SyncLauncher(private val sync: ChatController) {
    suspend fun run() = withContext(sync.dispatchersProvider.io()) { PendingSyncTask(sync).run() }

    private class PendingSyncTask(private val controller: ChatController) {
        suspend fun run() {
            // The current wall-clock time in milliseconds is the page anchor.
            val messages = controller.fetchHistoryPage(System.currentTimeMillis())

            if (messages.isEmpty()) {
                val referralUseCase = controller.sendInitialReferralUseCase
                // Both session values must be present. If either is null, MissingDataException is
                // thrown and no referral is sent.
                val sessionData = referralUseCase.sessionDataRepository.getSessionData() ?: throw MissingDataException()
                val sessionId = referralUseCase.sessionDataRepository.getSessionId() ?: throw MissingDataException()
                referralUseCase.conversationRepository.sendReferral(sessionId, sessionData.conversationInitReferral)
                return
            }
            // hasMore is true only when lastSeenTimestamp is non-null after the fetch.
            controller.chatProcessorMessagesHolder.addMessagesToBack(
                messages = messages, hasMore = controller.lastSeenTimestamp != null
            )
        }
    }
}
