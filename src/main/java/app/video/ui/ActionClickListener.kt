/*
 * Passes a click on one action item to the holder's callback, together with the message that owns
 * it.
 */
package app.video.ui

import app.chat.message.ChatItem
import chat.model.ActionItem

internal class ActionClickListener(
    private val holder: ActionMessageViewHolder,
    private val item: ChatItem.Message.ActionButtonsMessage
) : (ActionItem) -> Unit {
    override operator fun invoke(actionItem: ActionItem) {
        holder.onActionButtonClick.invoke(item, actionItem)
    }
}
