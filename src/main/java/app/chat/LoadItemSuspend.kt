/*
 * A suspend function object that asks the chat processor for the file details of its stored item
 * id.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

internal class LoadItemSuspend(private val viewModel: ChatViewModel, private val itemId: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.chatProcessor.getFileDetails(this@LoadItemSuspend.itemId)
    }
}
