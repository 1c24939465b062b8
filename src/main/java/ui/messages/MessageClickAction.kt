/*
 * Wraps a quick-buttons message and its holder as a click handler that forwards each tapped
 * TextEntity, with that message, to onQuickButtonClick.
 */
package ui.messages

import app.chat.message.ChatItem
import app.chat.message.TextEntity

class MessageClickAction(
    private val holder: MessageViewHolder,
    private val item: ChatItem.Message.QuickButtonsMessage
) : (TextEntity) -> Unit {

    override fun invoke(textEntity: TextEntity) {
        holder.onQuickButtonClick(item, textEntity)
    }

}
