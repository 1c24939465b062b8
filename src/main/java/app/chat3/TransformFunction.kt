/*
 * Maps a timestamp to a single-item flow holding that history page; any failure or null result
 * emits an empty list instead.
 */
package app.chat3

import chat.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TransformFunction(private val service: ChatController) {
    
    internal operator fun invoke(timestamp: Long): Flow<List<Message>> = flow {
        val messages = runCatching { service.fetchHistoryPage(timestamp) }.getOrNull() ?: emptyList()
        emit(messages)
    }
}
