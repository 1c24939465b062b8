/*
 * Reacts to (previous, current) connection pairs: a drop shows an error and sets the shared
 * wasDisconnected flag, and a connected pair while that flag is set shows a restore notice and
 * restarts event resending.
 */
package app.chat3

import app.flow.launchCollect
import chat.model.ChatStatusEvent
import kotlin.jvm.internal.Ref

internal class ConnectionRestoreHandler(
    private val wasDisconnected: Ref.BooleanRef,
    private val chat: ChatController,
) {
    suspend fun handle(connection: Pair<Boolean, Boolean>) {
        val (prevConnected, currConnected) = connection
        when {
            prevConnected && !currConnected -> {
                chat.globalNotificationNotifier.show(ChatStatusEvent.CHAT_CONNECTION_ERROR)
                wasDisconnected.element = true
                chat.loadingState.value = false
            }

            // The flag stops repeated connected pairs from resending again; only the first
            // connected pair after a drop matches here.
            currConnected && wasDisconnected.element -> {
                chat.globalNotificationNotifier.show(ChatStatusEvent.CHAT_CONNECTION_RESTORED)
                wasDisconnected.element = false
                chat.activeJob?.cancel()
                chat.activeJob = launchCollect(scope = chat.scope) {
                    EventResendJob(chat).resend()
                }
            }
        }
    }
}
