/*
 * Wraps the holder's play callback as a no-argument function that does nothing when the message
 * has no file URL.
 */
package app.video.ui

import app.chat.message.ChatItem

internal class PlayVideoAction(private val videoFileItemViewHolder: VideoFileItemViewHolder, private val message: ChatItem.Message.VideoFileMessage) :
  () -> Unit {
  override fun invoke() {
    videoFileItemViewHolder.onPlayVideoButtonClick(message, message.fileUrl ?: return)
  }
}
