/*
 * Handles a tap on a generic file message by handing its file id to ResolveAndOpenCoroutine, run
 * through the view model's launchWithProgress.
 */
package app.chat

import app.base.launchWithProgress
import app.chat.message.ChatItem

internal class FileItemClickedAction(private val fragment: ChatFragment) :
    (ChatItem.Message.GenericFileMessage) -> Unit {
    override fun invoke(t: ChatItem.Message.GenericFileMessage) {
        val message = t
        val viewModel = fragment.chatViewModel
        val fileId = message.fileId
        viewModel.launchWithProgress(action = ResolveAndOpenCoroutine(viewModel, fileId))
    }
}
