/*
 * Builds a message-list flow in which each signal on the controller's retry channel becomes the
 * last-seen timestamp, which is then mapped to a fetched history page.
 */
package app.chat3

import app.flow.MappedFlow
import chat.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal class CachedEventsFlow(private val service: ChatController) {
    
    internal operator fun invoke(): Flow<List<Message>> {
        val source = FlowSource(service.retryChannel, service)
        val mapped = MappedFlow(source, TransformFunction(service))
        // The cast relies on each mapped item being the List<Message> that TransformFunction
        // emits.
        @Suppress("UNCHECKED_CAST")
        return channelFlow { mapped.collect { send(it as List<Message>) } }
    }
}
