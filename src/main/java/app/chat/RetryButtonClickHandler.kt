/*
 * A listener object for a message row's retry button.
 */
package app.chat

import app.base.launchWithProgress
import app.chat.message.ChatItem

internal class RetryButtonClickHandler(
    private val fragment: ChatFragment
) : (ChatItem.Message) -> Unit {
    /**
     * Read through the fragment on every click rather than stored, so the current view model is
     * used.
     */
    private val viewModel get() = fragment.chatViewModel

    override fun invoke(message: ChatItem.Message) {
        // Deletion of the clicked message runs inside launchWithProgress, not on the click itself.
        viewModel.launchWithProgress {
            viewModel.deleteItem(message)
        }
    }
}
