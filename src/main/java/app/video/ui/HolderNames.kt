/*
 * Gives binding views, a color and a listener setter the names the row holders expect. Each getter
 * reads the underlying property on every access and holds no state.
 */
package app.video.ui

import app.chat.view.ChatElementView
import app.colors.ColorsProvider
import binding.ChipBinding
import binding.ImageWithLoadingViewBinding
import binding.ScrollableRowBinding
import binding.VideoMessageBinding
import chat.model.ActionItem

// Views, colors and listeners under the names the row holders use.

internal val ScrollableRowBinding.horizontalScrollViewContent get() = items
internal val ChipBinding.authorLinearLayout get() = container
internal val ImageWithLoadingViewBinding.image get() = imageView
internal val VideoMessageBinding.imageWithLoadingView get() = image
internal val VideoMessageBinding.videoThumbnailView get() = video
internal val VideoMessageBinding.bubbleContentConstraintLayout get() = content

/**
 * Calls colors() each time instead of caching the value.
 */
internal fun ColorsProvider.progressColor() = colors().chatMessagesLoadingColor

/**
 * Replaces any earlier listener.
 */
internal fun ChatElementView.setOnActionButtonClick(action: (ActionItem) -> Unit) {
    onActionButtonClick = action
}
