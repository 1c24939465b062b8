/*
 * Shows an image message in a chat list and picks the source in a fixed order: a local content URI
 * first, then a remote file URL, and otherwise it clears and hides the image. Both loaded branches
 * crop the image to centre and choose the loading tint and background by author, agent or user.
 * Theme colours come lazily from SdkFacade. A tap reports the item together with its file URL.
 */
package app.video.ui

import app.chat.theme
import app.chat.colors
import app.chat.get
import ai.priledex.ui.view.scaleType
import app.chat.view.palette
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.Author
import app.chat.message.ChatItem
import app.ui.setVisibleOrInvisible
import binding.ImageMessageBinding
import chat.theme.SdkFacade

data class ImageFileItemViewHolder(
    val context: Context,
    val binding: ImageMessageBinding,
    private val onImageClick: (ChatItem.Message.ImageFileMessage, String) -> Unit,
    val onRetryButtonClick: (ChatItem.Message.ImageFileMessage) -> Unit
): RecyclerView.ViewHolder(binding.root) {
    /**
     * These are resolved once per holder on first use and reused across all later binds of the
     * recycled view.
     */
    private val themeColors by lazy {
        SdkFacade.get().colors
    }
    private val themeTint by lazy {
        SdkFacade.get().theme
    }
    val colors get() = themeColors
    internal val styler get() = themeTint

    fun bind(item: ChatItem.Message.ImageFileMessage) {
        // Load Image
        val uri = item.contentUri
        if (uri != null) {
            binding.image.apply {
                loadImage(uri)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setLoadingViewColorTint(
                    if (item.author == Author.Agent) themeColors.palette().agentLoadingTint else themeColors.palette().userLoadingTint
                )
                setBackgroundColor(
                    if (item.author == Author.Agent) themeColors.palette().agentBackground else themeColors.palette().userBackground
                )
                // With a local URI, a tap fires only when a file URL also exists, because the
                // callback needs a URL string. An image that has only a URI ignores taps.
                setOnClickListener { item.fileUrl?.let { onImageClick(item, it) } }
                setVisibleOrInvisible(true)
            }
        } else if (item.fileUrl != null) {
            binding.image.apply {
                loadImageUrl(item.fileUrl)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setLoadingViewColorTint(
                    if (item.author == Author.Agent) themeColors.palette().agentLoadingTint else themeColors.palette().userLoadingTint
                )
                setBackgroundColor(
                    if (item.author == Author.Agent) themeColors.palette().agentBackground else themeColors.palette().userBackground
                )
                // fileUrl is non-null in this branch, so it is passed straight to the callback.
                setOnClickListener { onImageClick(item, item.fileUrl) }
                setVisibleOrInvisible(true)
            }
        } else {
            // The drawable and listener are cleared because view holders are recycled. Without
            // this, an earlier row's image and click handler would stay on a message that has no
            // image.
            binding.image.apply {
                this.binding.image.setImageResource(android.R.color.transparent)
                setOnClickListener(null)
                setVisibleOrInvisible(false)
            }
        }
    }
}
