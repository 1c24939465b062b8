/*
 * Appends a batch of messages to the holder's back on the IO dispatcher, passing whether a
 * last-seen timestamp is set.
 */
package app.chat3

import chat.model.Message
import kotlinx.coroutines.withContext

internal class EventBatchSender(private val service: ChatController) {
    
    internal suspend fun send(items: List<Message>) = withContext(service.dispatchersProvider.io()) {
        service.chatProcessorMessagesHolder.addMessagesToBack(items, service.lastSeenTimestamp != null)
    }
}
