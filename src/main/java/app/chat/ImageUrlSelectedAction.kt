/*
 * Turns a selected image url into a gallery navigation event, offered to the view model's action
 * events without suspending.
 */
package app.chat

import app.chat.message.ChatItem

internal class ImageUrlSelectedAction(private val fragment: ChatFragment) :
    (ChatItem.Message, String) -> Unit {
    override fun invoke(item: ChatItem.Message, imageUrl: String) {
        val viewModel = fragment.chatViewModel
        viewModel.actionEvents.trySend(ChatViewModel.NavigationEvent.Gallery(imageUrl))
    }
}
