/*
 * Supplies the chat item list as a flow. The processor's messages pass through CollectMappedFlow
 * for mapping, and flowOn moves that upstream work onto the background dispatcher.
 */
package app.chat

import app.chat.message.ChatItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

internal class ChatStateFlowProvider(private val viewModel: ChatViewModel) : () -> Flow<List<ChatItem>?> {
    override fun invoke(): Flow<List<ChatItem>?> {
        val upstream = viewModel.chatProcessor.messages
        return CollectMappedFlow(
            upstream = upstream,
            viewModel = viewModel
        ).flowOn(viewModel.dispatchersProvider.background())
    }
}
