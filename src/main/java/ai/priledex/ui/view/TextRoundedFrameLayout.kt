/*
 * Wraps a single TextViewWithClickableLinks in a rounded frame and exposes its text, text color
 * and link color through getters and setters, all of which need the binding that init creates.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import binding.TextLinksBinding
import androidx.viewbinding.ViewBindings
import chat.theme.ViewIdResources
import chat.theme.LayoutResources

/**
 * Frame with round corners containing text messages
 */
internal class TextRoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TextLinksBinding
    /**
     * Returns the text as a plain String, so any link spans on it are dropped.
     */
    val message: String get() = binding.textLinks.text.toString()
    /**
     * Reports the color resolved for the text view's current state.
     */
    val messageTextColor get() = binding.textLinks.currentTextColor

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        LayoutInflater.from(context)
            .inflate(LayoutResources.textRoundedFrameLayout, this)
        val textLinksId = ViewIdResources.textLinks
        val textLinks = ViewBindings.findChildViewById<TextViewWithClickableLinks>(this, textLinksId)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(textLinksId))
        binding = TextLinksBinding(this, textLinks)
    }

    fun setMessage(value: String) {
        binding.textLinks.apply {
            text = value
            // Requests a layout pass so the frame is measured again for text of a different
            // length.
            requestLayout()
        }
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        binding.textLinks.setTextColor(color)
    }

    fun setLinksTextColor(@ColorInt color: Int) {
        binding.textLinks.setLinkTextColor(color)
        // Redraws so the new link color appears right away.
        invalidate()
    }
}
