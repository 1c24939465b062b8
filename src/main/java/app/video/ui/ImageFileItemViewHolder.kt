package app.video.ui

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.Author
import app.chat.message.ChatItem
import app.ui.setVisibleOrInvisible
import binding.ImageMessageBinding
import chat.theme.SdkFacade

/**
 * Binds an image message. A local content URI wins over the remote file URL. With neither set, the
 * image is cleared and hidden.
 */
internal data class ImageFileItemViewHolder(
    val context: Context,
    val binding: ImageMessageBinding,
    private val onImageClick: (ChatItem.Message.ImageFileMessage, String) -> Unit,
    val onRetryButtonClick: (ChatItem.Message.ImageFileMessage) -> Unit
): RecyclerView.ViewHolder(binding.root) {
    val colors by lazy {
        SdkFacade.dependencies.colorsProvider
    }
    val styler by lazy {
        SdkFacade.dependencies.bubbleStyler
    }

    fun bind(item: ChatItem.Message.ImageFileMessage) {
        // Load Image
        val uri = item.contentUri
        if (uri != null) {
            binding.image.apply {
                loadImage(uri)
                setScaleType(ImageView.ScaleType.CENTER_CROP)
                // Authors other than Agent get the user loading tint and background.
                setLoadingViewColorTint(
                    if (item.author == Author.Agent) colors.colors().sentMessageImagePlaceholderLoadingColor else colors.colors().incomingMessageImagePlaceholderLoadingColor
                )
                setBackgroundColor(
                    if (item.author == Author.Agent) colors.colors().sentMessageImagePlaceholderBackgroundColor else colors.colors().incomingMessageImagePlaceholderBackgroundColor
                )
                // Tapping passes the remote file URL, so a locally loaded image without a fileUrl
                // ignores taps.
                setOnClickListener { item.fileUrl?.let { onImageClick(item, it) } }
                setVisibleOrInvisible(true)
            }
        } else if (item.fileUrl != null) {
            binding.image.apply {
                loadImageUrl(item.fileUrl)
                setScaleType(ImageView.ScaleType.CENTER_CROP)
                setLoadingViewColorTint(
                    if (item.author == Author.Agent) colors.colors().sentMessageImagePlaceholderLoadingColor else colors.colors().incomingMessageImagePlaceholderLoadingColor
                )
                setBackgroundColor(
                    if (item.author == Author.Agent) colors.colors().sentMessageImagePlaceholderBackgroundColor else colors.colors().incomingMessageImagePlaceholderBackgroundColor
                )
                setOnClickListener { onImageClick(item, item.fileUrl) }
                setVisibleOrInvisible(true)
            }
        } else {
            binding.image.apply {
                // Rows are recycled, so the previous image and click listener are cleared when no
                // source is available.
                this.binding.imageView.setImageResource(android.R.color.transparent)
                setOnClickListener(null)
                setVisibleOrInvisible(false)
            }
        }
    }
}
