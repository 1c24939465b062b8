/*
 * A function object that forwards a chosen action to its holder's onActionButtonClick, together
 * with the media message it was created for.
 */
package app.video.ui

import app.chat.message.ChatItem
import chat.model.ActionItem

class VideoItemActionCallback(
    private val owner: VideoItemViewHolder,
    private val item: ChatItem.Message.MediaMessage)
    : ((ActionItem) -> Unit) {
        override fun invoke(action: ActionItem) {
            owner.onActionButtonClick(item, action)
        }
    }
