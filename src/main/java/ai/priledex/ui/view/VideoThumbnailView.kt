/*
 * Shows a thumbnail image with a play button on a theme-colored frame, and runs one shared
 * callback when either the thumbnail or the play button is tapped. The init block inflates the
 * layout first, because the background and click wiring read the lateinit binding. Both children
 * are required, and a missing one fails construction with the name of its id.
 */
package ai.priledex.ui.view

import app.chat.colorsProvider
import app.chat.component
import app.chat.view.videoThumbnailBackground
import colors.ColorsProvider
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import binding.VideoThumbnailBinding
import androidx.viewbinding.ViewBindings
import chat.theme.ViewIdResources
import chat.theme.LayoutResources
import chat.theme.SdkFacade

internal class VideoThumbnailView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private lateinit var binding: VideoThumbnailBinding

    private val colorsProvider: ColorsProvider by lazy { SdkFacade.component().colorsProvider() }

    // Defaults to a no-op and is read at click time, so a host can assign or replace it at any
    // point after construction.
    var onPlayVideoAction: () -> Unit = {}

    init {
        inflateBinding()
        applyBackgroundColor()
        bindClickListeners()
    }

    private fun inflateBinding() {
        LayoutInflater.from(context)
            .inflate(LayoutResources.videoThumbnailView, this)
        // missingId tracks the child being looked up, so the error names the thumbnail or the play
        // button, whichever is missing first.
        var missingId = ViewIdResources.thumbnail
        val thumbnail = ViewBindings.findChildViewById<ImageWithLoadingView>(this, missingId)
        if (thumbnail != null) {
            missingId = ViewIdResources.playButton
            val playButton = ViewBindings.findChildViewById<PlayButtonView>(this, missingId)
            if (playButton != null) {
                binding = VideoThumbnailBinding(this, thumbnail, playButton)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    private fun bindClickListeners() {
        // Both children lead to the same action, so a tap anywhere on the thumbnail starts
        // playback just as a tap on the button does.
        binding.thumbnail.setOnClickListener(::onThumbnailClick)
        binding.playButton.setOnClickListener(::onPlayClick)
    }

    private fun applyBackgroundColor() {
        // Colors this frame itself, which shows around or behind the thumbnail wherever the image
        // does not cover it.
        setBackgroundColor(colorsProvider.colors().videoThumbnailBackground)
    }

    private fun onPlayClick(view: View) {
        onPlayVideoAction.invoke()
    }

    private fun onThumbnailClick(view: View) {
        onPlayVideoAction.invoke()
    }
}
