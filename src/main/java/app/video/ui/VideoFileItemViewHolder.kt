/*
 * Holds a video card's binding and its play and retry callbacks for a RecyclerView row. Colors and
 * bubble styling come from SdkFacade dependencies, each looked up on first access and then kept.
 */
package app.video.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat2.BubbleStyler
import binding.VideoCardBinding
import chat.theme.SdkFacade

internal data class VideoFileItemViewHolder(val context: Context,
                                   val binding: VideoCardBinding,
                                   val onPlayVideoButtonClick: (ChatItem.Message.VideoFileMessage, String) -> Unit,
                                   val onRetryButtonClick: (ChatItem.Message.VideoFileMessage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {


  companion object {
    const val DEFAULT_VALUE = 0
  }

  val colors by lazy { SdkFacade.dependencies.colorsProvider }

  val styler by lazy { SdkFacade.dependencies.bubbleStyler }

  /**
   * Returns the same lazily resolved styler as the styler property.
   */
  fun getPrimaryProvider(): BubbleStyler {
    return styler
  }
}
