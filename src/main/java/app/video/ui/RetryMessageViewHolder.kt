package app.video.ui

import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat2.BubbleStyler
import app.colors.ColorsProvider
import binding.MessageStatusBinding
import chat.theme.SdkFacade

class RetryMessageViewHolder(
    val binding: MessageStatusBinding,
    val onRetryButtonClick: (ChatItem.Message.ButtonMessage) -> Unit,
    private val messageBubbleClicked: (ChatItem.Message.ButtonMessage) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * lazy puts off the theme lookup until the property is first read.
     */
    internal val styler by lazy(BackgroundColorProvider)
    val colors by lazy(TextColorProvider)

    /**
     * Each bind sets a new listener over the old one, so a recycled holder reports the item it
     * currently shows.
     */
    fun bind(item: ChatItem.Message.ButtonMessage) {

        binding.bubble.setOnClickListener {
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
