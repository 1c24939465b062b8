package app.video.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat2.BubbleStyler
import binding.VideoCardBinding
import chat.theme.SdkFacade

data class VideoFileItemViewHolder(val context: Context,
                                   val binding: VideoCardBinding,
                                   val onPlayVideoButtonClick: (ChatItem.Message.VideoFileMessage, String?) -> Unit,
                                   val onRetryButtonClick: (ChatItem.Message.VideoFileMessage) -> Unit
) : RecyclerView.ViewHolder(binding.root) {


  companion object {
    const val DEFAULT_VALUE = 0
  }

  private val localSecondaryProvider by lazy { SdkFacade.instance().secondaryProvider() }

  /**
   * Resolved from SdkFacade on first access only, then reused for the rest of this holder's
   * lifetime.
   */
  private val localPrimaryProvider by lazy { SdkFacade.instance().primaryProvider() }

  fun getPrimaryProvider(): BubbleStyler {
    // Unchecked cast: throws ClassCastException when the primary provider is not a BubbleStyler.
    return localPrimaryProvider as BubbleStyler
  }
}
