/*
 * Row holder for a quick-buttons chat message. The constructor sets up a horizontal button list
 * once, and bindItem attaches the bubble tap handler for whichever message the row currently
 * shows.
 */
package ui.messages

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat.message.TextEntity
import binding.CarouselBinding
import chat.theme.SdkFacade
import quickbutton.ui.QuickButtonAdapter

class MessageViewHolder(
    val binding: CarouselBinding,
    internal val onQuickButtonClick: (ChatItem.Message.QuickButtonsMessage, TextEntity) -> Unit,
    private val messageBubbleClicked: (ChatItem.Message.QuickButtonsMessage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val ZERO_VALUE = 0
    }

    /**
     * Resolved from SdkFacade.dependencies on first access, not at construction.
     */
    internal val styler by lazy {
        SdkFacade.dependencies.bubbleStyler
    }

    val colors by lazy {
        SdkFacade.dependencies.colorsProvider
    }

    init {
        binding.list.apply {
            // Declares that adapter changes do not alter the list's own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = QuickButtonAdapter()
        }
    }

    private fun onItemClicked(
        item: ChatItem.Message.QuickButtonsMessage,
        view: View
    ) {
        messageBubbleClicked(item)
    }

    fun bindItem(item: ChatItem.Message.QuickButtonsMessage) {
        // Setting a new listener replaces the one from the row's previous item, so a recycled row
        // reports the message it currently shows.
        binding.bubble.setOnClickListener { view ->
            onItemClicked(item, view)
        }
    }

}
