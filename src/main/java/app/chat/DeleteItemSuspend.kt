package app.chat

import app.chat.message.ChatItem
import kotlinx.coroutines.CoroutineScope

internal class DeleteItemSuspend(private val viewModel: ChatViewModel, private val item: ChatItem.Message) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The retry is keyed by the message id alone.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.chatProcessor.retryMessage(item.messageId)
    }
}
