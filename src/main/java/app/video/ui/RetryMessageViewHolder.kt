/*
 * Holds one row for a button message with a status view. Binding makes a bubble tap report that
 * item to the bubble-click callback. The theme helpers load lazily once per holder and are cast to
 * their types on each read. onRetryButtonClick is public and is not called here.
 */
package app.video.ui

import app.chat.colorsProvider
import app.chat.bubbleStyler
import app.chat.theme
import app.chat.instance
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

    private val backgroundColor by lazy(BackgroundColorProvider)
    private val textColor by lazy(TextColorProvider)
    internal val styler get() = backgroundColor as BubbleStyler
    val colors get() = textColor as ColorsProvider

    fun bind(item: ChatItem.Message.ButtonMessage) {

        // Set on every bind so that a recycled holder reports the item it now shows, not an
        // earlier one.
        binding.bubble.setOnClickListener {
            messageBubbleClicked.invoke(item)
        }
    }

    private object BackgroundColorProvider : () -> Any {
        override fun invoke(): Any {
            return SdkFacade.instance.theme().bubbleStyler()
        }
    }

    private object TextColorProvider : () -> Any {
        override fun invoke(): Any {
            return SdkFacade.instance.theme().colorsProvider()
        }
    }
}
