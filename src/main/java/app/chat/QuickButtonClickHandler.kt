/*
 * On a quick button click, passes the button's id and caption to updateMessagePreview inside
 * launchWithProgress. The call goes to the fragment's current view model.
 */
package app.chat

import app.base.launchWithProgress
import app.chat.message.ChatItem
import app.chat.message.TextEntity

internal class QuickButtonClickHandler(
    private val fragment: ChatFragment,
) : (ChatItem.Message, TextEntity) -> Unit {
    private val viewModel get() = fragment.chatViewModel

    override fun invoke(message: ChatItem.Message, button: TextEntity) {
        viewModel.launchWithProgress {
            viewModel.updateMessagePreview(button.buttonId, button.caption)
        }
    }
}
