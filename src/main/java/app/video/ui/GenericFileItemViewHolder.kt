/*
 * Sets the click behaviour of a generic file message bubble from its download status. Three theme
 * helpers are fetched lazily from the SDK facade, each on its first access per holder, and exposed
 * through getters that cast them. styler and colors are aliases for downloadIcon and fileState.
 * Because this is a data class, equals and hashCode compare the context, the binding and both
 * callbacks.
 */
package app.video.ui

import app.chat.fileIconProvider
import app.chat.colorsProvider
import app.chat.bubbleStyler
import app.chat.theme
import app.chat.instance
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat2.BubbleStyler
import app.colors.ColorsProvider
import strings.StringsProvider
import binding.MessageBinding
import chat.theme.SdkFacade

data class GenericFileItemViewHolder(
    val context: Context,
    val binding: MessageBinding,
    val onRetryButtonClick: (ChatItem.Message.GenericFileMessage) -> Unit,
    private val onOpenOrDownloadGenericFileButtonClick: (ChatItem.Message.GenericFileMessage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Each lazy initialiser is a stateless object that asks the facade for the current theme.
     */
    private val fileStateProvider by lazy(FileStateProvider)
    private val fileIconProvider by lazy(FileIconProvider)
    private val downloadIconProvider by lazy(DownloadIconProvider)

    internal val downloadIcon get() = downloadIconProvider as BubbleStyler
    val fileState get() = fileStateProvider as ColorsProvider
    internal val styler get() = downloadIcon
    val colors get() = fileState
    /**
     * Backed by the cached result of the theme's fileIconProvider.
     */
    val stringsProvider get() = fileIconProvider as StringsProvider

    fun bindFileState(item: ChatItem.Message.GenericFileMessage) {
        // Statuses 0 and 2 make the bubble open the file, 1 and 3 clear the listener.
        when (item.fileDownloadStatus.ordinal) {
            0, 2 -> {
                binding.bubble.setOnClickListener {
                    onOpenOrDownloadGenericFileButtonClick.invoke(item)
                }
            }
            1, 3 -> {
                binding.bubble.setOnClickListener(null)
            }
        }
    }

    private object DownloadIconProvider : () -> Any {
        override fun invoke(): Any {
            return SdkFacade.instance.theme().bubbleStyler()
        }
    }

    private object FileStateProvider : () -> Any {
        override fun invoke(): Any {
            return SdkFacade.instance.theme().colorsProvider()
        }
    }

    private object FileIconProvider : () -> Any {
        override fun invoke(): Any {
            return SdkFacade.instance.theme().fileIconProvider()
        }
    }
}
