/*
 * Suspends on the IO context until the web socket status flow first emits true, then launches
 * SyncLauncher in the controller's scope, reporting loading state and history download errors.
 */
package app.chat3

import app.flow.launchCollect
import chat.model.ChatStatusEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class ChatSessionStarter(private val chat: ChatController) {

    suspend operator fun invoke() {
        // Wait until the web socket reports a connected status.
        withContext(chat.dispatchersProvider.ioContext()) {
            chat.subscribeToWebSocketConnectionStatusChangesUseCase().first { it }
        }

        // Runs only after the connected wait above, so the sync never starts before the socket is
        // connected.
        launchCollect(
            scope = chat.scope,
            collectionStart = {
                chat.loadingState.value = it
            },
            collectionError = {
                chat.globalNotificationNotifier.show(ChatStatusEvent.CHAT_HISTORY_DOWNLOAD_ERROR)
            },
            collection = { SyncLauncher(chat).run() }
        )
    }
}
