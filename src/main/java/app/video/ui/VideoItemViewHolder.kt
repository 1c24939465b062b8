/*
 * Binds a media message row that holds either an image or a video thumbnail in one bubble. bind
 * first hides both views, then shows only the one that matches the media type, sized to the
 * message's media ratio against the bubble content layout. An image tap and the video play action
 * both report the item and the media URL. Action buttons go through onActionButtonClick, which
 * VideoItemActionCallback also calls.
 */
package app.video.ui

import app.chat.theme
import app.chat.colors
import app.chat.get
import ai.priledex.ui.view.scaleType
import app.chat.view.palette
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.applyMediaRatio
import app.chat.message.Author
import app.chat.message.ChatItem
import app.chat.message.MediaType
import app.ui.setVisible
import binding.VideoMessageBinding
import chat.model.ActionItem
import chat.theme.SdkFacade

class VideoItemViewHolder(
    val binding: VideoMessageBinding,
    private val onPlayVideoButtonClick: (ChatItem.Message.MediaMessage, String) -> Unit,
    private val onImageClick: (ChatItem.Message.MediaMessage, String) -> Unit,
    val onActionButtonClick: (ChatItem.Message.MediaMessage, ActionItem) -> Unit
): RecyclerView.ViewHolder(binding.root) {
    private val themeColors by lazy {
        SdkFacade.get().colors
    }
    private val themeTint by lazy {
        SdkFacade.get().theme
    }
    val colors get() = themeColors
    internal val styler get() = themeTint

    fun bind(item: ChatItem.Message.MediaMessage) {
        // Both views are hidden first because holders are recycled. A row that showed a video must
        // not keep its thumbnail when rebound with an image, and for any other media type both
        // stay hidden.
        binding.imageWithLoadingView.setVisible(false)
        binding.videoThumbnailView.setVisible(false)
        when(item.mediaType){
            is MediaType.Image -> {
                binding.imageWithLoadingView.apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setOnClickListener { onImageClick(item, item.mediaType.url()) }
                    setBackgroundColor(
                        if (item.author == Author.Agent) themeColors.palette().agentBackground else themeColors.palette().userBackground
                    )
                    setLoadingViewColorTint(
                        if (item.author == Author.Agent) themeColors.palette().agentLoadingTint else themeColors.palette().userLoadingTint
                    )
                    // The outer binding is named explicitly because, inside apply, the receiver is
                    // the image view.
                    applyMediaRatio(item.mediaRatio, this@VideoItemViewHolder.binding.bubbleContentConstraintLayout)
                    loadImageUrl(item.mediaType.url())
                    setVisible(true)
                }
            }
            is MediaType.Video -> {
                val video = binding.videoThumbnailView
                // The play action is reassigned on every bind so that it carries the current item
                // and URL.
                video.onPlayVideoAction = { onPlayVideoButtonClick(item, item.mediaType.url()) }
                video.applyMediaRatio(item.mediaRatio, binding.bubbleContentConstraintLayout)
                video.setVisible(true)
            }
            else -> {}
        }
    }
}
