package app.video.ui

import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat2.BubbleStyler
import app.colors.ColorsProvider
import binding.MessageActionsBinding
import chat.model.ActionItem
import chat.theme.SdkFacade

class ActionMessageViewHolder(
    val binding: MessageActionsBinding,
    val onActionButtonClick: (ChatItem.Message.ActionButtonsMessage, ActionItem) -> Unit,
    private val messageBubbleClicked: (ChatItem.Message.ActionButtonsMessage) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * These lazy properties read the theme on their first access, not when the holder is built.
     */
    internal val styler by lazy(BackgroundColorProvider)
    val colors by lazy(TextColorProvider)

    /**
     * Each bind sets a new listener over the old one, so a recycled holder reports the item it
     * currently shows.
     */
    fun bind(item: ChatItem.Message.ActionButtonsMessage) {

        binding.container.setOnClickListener {
            messageBubbleClicked.invoke(item)
        }
    }

    private object BackgroundColorProvider : () -> BubbleStyler {
        override fun invoke(): BubbleStyler {
            return SdkFacade.dependencies.bubbleStyler
        }
    }

    private object TextColorProvider : () -> ColorsProvider {
        override fun invoke(): ColorsProvider {
            return SdkFacade.dependencies.colorsProvider
        }
    }
}
