/*
 * Sends a read receipt carrying the timestamp of the last message at or before the bottom visible
 * position.
 */
package app.chat

import app.chat.message.ChatItem

internal class VisiblePositionChangedAction(private val fragment: ChatFragment) :
    (Number) -> Unit {
    override fun invoke(bottomItemPosition: Number) {
        val bottomItemIndexVar = bottomItemPosition.toInt()
        // Keeps the last message whose index is at most the position. For example, position 5 with
        // a non-message row at 5 picks the message at 4.
        val bottomItem = fragment.chatAdapter.currentList
            .withIndex()
            .lastOrNull { it.index <= bottomItemIndexVar && it.value is ChatItem.Message }
            ?.value

        if (bottomItem != null && bottomItem is ChatItem.Message) {
            val viewModel = fragment.chatViewModel
            viewModel.chatProcessor.sendReadReceipt(bottomItem.timestampMillis)
        }
    }
}
