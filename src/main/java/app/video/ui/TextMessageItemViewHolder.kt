/*
 * Binds a text message row. It aligns the bubble inside the root ConstraintLayout according to the
 * author, using the lazily fetched theme object, and routes bubble taps to the supplied callback.
 */
package app.video.ui

import app.chat.theme
import app.chat.colors
import app.chat.get
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import binding.TextMessageBinding
import chat.theme.SdkFacade

class TextMessageItemViewHolder(
    val binding: TextMessageBinding,
    val onRetryButtonClick: (ChatItem.Message.TextMessage) -> Unit,
    private val messageBubbleClicked: (ChatItem.Message.TextMessage) -> Unit,
): RecyclerView.ViewHolder(binding.root) {
    private val themeColors by lazy {
        SdkFacade.get().colors
    }
    private val themeTint by lazy {
        SdkFacade.get().theme
    }
    val colors get() = themeColors
    internal val styler get() = themeTint

    fun bind(item: ChatItem.Message.TextMessage) {
        // Apply Author Theme
        styler.alignBubble(
            author = item.author,
            rootConstraintLayout = binding.root,
            rootConstraintLayoutChild = binding.bubble
        )

        // Handle click on Message Bubble
        binding.bubble.setOnClickListener {
            // The listener captures the item from this bind. Each rebind replaces it, so a tap
            // always reports the message currently shown.
            messageBubbleClicked.invoke(item)
        }
    }
}
