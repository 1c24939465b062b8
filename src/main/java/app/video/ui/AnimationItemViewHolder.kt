/*
 * Applies the SDK theme to a Lottie animation row. On each bind it hides every layer under one key
 * path by forcing its opacity to zero, and it paints a named fill, found at any depth, in the
 * palette's accent colour.
 */
package app.video.ui

import app.chat.theme
import app.chat.colors
import app.chat.get
import app.chat.view.palette
import androidx.recyclerview.widget.RecyclerView
import binding.AnimationBinding
import chat.theme.SdkFacade
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath

class AnimationItemViewHolder(
    val binding: AnimationBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val themeColors by lazy {
        SdkFacade.get().colors
    }
    private val themeTint by lazy {
        SdkFacade.get().theme
    }
    val colors get() = themeColors
    internal val styler get() = themeTint

    fun bind() {
        // Animation Theme tint
        val accentColor = themeColors.palette().accentColor

        val animatedString = "Base"
        val animatedKeyPath = KeyPath(animatedString, "**")
        val loaderString = "Ellipse 1"
        val fillString = "Fill 1"
        // The leading "**" matches the named ellipse fill at any nesting depth, so the tint still
        // applies if that layer moves within the composition.
        val loaderKeyPath = KeyPath("**", loaderString, fillString)
        binding.animation.apply {
            // Returning 0 for opacity hides the whole subtree under the first path, not just its
            // top layer.
            addValueCallback(animatedKeyPath, LottieProperty.OPACITY) { 0 }
            addValueCallback(loaderKeyPath, LottieProperty.COLOR) { accentColor }
        }
    }
}
