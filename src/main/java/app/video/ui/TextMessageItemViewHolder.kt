package app.video.ui

import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import binding.TextMessageBinding
import chat.theme.SdkFacade

class TextMessageItemViewHolder(
    private val binding: TextMessageBinding,
    private val onRetryButtonClick: (ChatItem.Message.TextMessage) -> Unit,
    private val messageBubbleClicked: (ChatItem.Message.TextMessage) -> Unit,
): RecyclerView.ViewHolder(binding.root) {
    private val themeColors by lazy {
        SdkFacade.get().colors
    }
    private val themeTint by lazy {
        SdkFacade.get().theme
    }

    /**
     * Constraints are reapplied on every bind because a reused holder may last have shown another
     * author.
     */
    fun bind(item: ChatItem.Message.TextMessage) {
        // Apply Author Theme
        themeTint.applyAuthorConstraints(
            authorType = item.author,
            root = binding.root,
            messageContainer = binding.textMessageBubbleView
        )

        // Handle click on Message Bubble
        binding.textMessageBubbleView.setOnClickListener {
            // The listener is replaced on each bind, so a click reports the item currently bound.
            messageBubbleClicked.invoke(item)
        }
    }
}
