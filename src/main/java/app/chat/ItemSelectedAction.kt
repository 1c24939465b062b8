/*
 * Selecting a message asks the chat processor to select it by message id, inside the view model's
 * launchWithProgress block.
 */
package app.chat

import app.base.launchWithProgress
import app.chat.message.ChatItem

internal class ItemSelectedAction(private val fragment: ChatFragment) :
    (ChatItem.Message) -> Unit {
    override fun invoke(t: ChatItem.Message) {
        val message = t
        val viewModel = fragment.chatViewModel
        viewModel.launchWithProgress {
            viewModel.chatProcessor.selectMessage(message.messageId)
        }
    }
}
