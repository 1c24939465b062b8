/*
 * Turns the web socket status flow into a flow of consecutive (previous, current) pairs.
 */
package app.chat3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConnectionStateObserver(private val chat: ChatController) {

    // Emits (previous, current) connection status pairs, starting from the second status.
    suspend operator fun invoke(): Flow<Pair<Boolean, Boolean>> {
        val statusFlow = chat.subscribeToWebSocketConnectionStatusChangesUseCase()
        return flow {
            // Null means no status has been seen yet; statuses true, false, true emit (true,
            // false) and then (false, true).
            var previous: Boolean? = null
            statusFlow.collect { current ->
                val prev = previous
                if (prev != null) emit(prev to current)
                previous = current
            }
        }
    }
}
