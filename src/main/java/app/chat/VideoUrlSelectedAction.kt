/*
 * Turns a selected video url into a video app navigation event, offered to the view model's action
 * events without suspending.
 */
package app.chat

import app.chat.message.ChatItem

internal class VideoUrlSelectedAction(private val fragment: ChatFragment) :
    (ChatItem.Message, String) -> Unit {
    override fun invoke(item: ChatItem.Message, videoUrl: String) {
        val viewModel = fragment.chatViewModel
        viewModel.actionEvents.trySend(ChatViewModel.NavigationEvent.VideoApp(videoUrl))
    }
}
