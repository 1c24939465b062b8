/*
 * A hand-written Flow that maps each pagination batch from upstream into a list of chat items with
 * the view model's mapper, emitting one list downstream per upstream value.
 */
package app.chat

import app.chat.message.ChatItem
import chat.model.MessagesWithPaginationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectMappedFlow(
    private val upstream: Flow<MessagesWithPaginationInfo>,
    private val viewModel: ChatViewModel
) : Flow<List<ChatItem>?> {
    override suspend fun collect(collector: FlowCollector<List<ChatItem>?>) {
        upstream.collect(
            object : FlowCollector<MessagesWithPaginationInfo?> {
                override suspend fun emit(value: MessagesWithPaginationInfo?) {
                    // The value is asserted non-null, so a null from upstream throws
                    // NullPointerException inside collect and ends the collection.
                    collector.emit(
                        viewModel.chatItemsMapper.buildListItems(value!!)
                    )
                }
            }
        )
    }
}
