package app.chat3

import app.flow.launchCollect
import chat.model.GlobalNotification
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class ChatSessionStarter(private val chat: ChatController) {

    suspend operator fun invoke() {
        // Wait until the web socket reports a connected status.
        withContext(chat.dispatchersProvider.io()) {
            // Runs on the IO context; first returns on the first true status and stops collecting.
            chat.subscribeToWebSocketConnectionStatusChangesUseCase().first { it }
        }

        // collectionStart feeds the loading flag, and a collection error shows a history download
        // notification.
        chat.scope.launchCollect(
            onProgressChanged = {
                chat.loadingState.value = it
            },
            onError = {
                chat.globalNotificationNotifier.send(GlobalNotification.CHAT_HISTORY_DOWNLOAD_ERROR)
            },
            action = { SyncLauncher(chat).run() }
        )
    }
}
