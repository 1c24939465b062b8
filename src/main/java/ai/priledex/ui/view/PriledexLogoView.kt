/*
 * Shows a strip holding a spacer and the logo button on a theme-colored background, and forwards
 * taps on the button to a callback that the host can assign. Inflation runs first because the
 * background and click setup both read the lateinit binding. The colors provider is resolved
 * lazily on first use.
 */
package ai.priledex.ui.view

import app.chat.colorsProvider
import app.chat.component
import app.chat.view.logoViewBackground
import colors.ColorsProvider
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import binding.LogoButtonBinding
import androidx.viewbinding.ViewBindings
import chat.theme.ViewIdResources
import chat.theme.LayoutResources
import chat.theme.SdkFacade

internal class PriledexLogoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: LogoButtonBinding

    private val colorsProvider: ColorsProvider by lazy { SdkFacade.component().colorsProvider() }

    // Defaults to a no-op, so taps before a host assigns it do nothing; it is read at click time,
    // so a later reassignment takes effect.
    var onPriledexLogoButtonClick: () -> Unit = {}

    init {
        inflateBinding()
        applyBackgroundColor()
        bindClickListener()
    }

    private fun inflateBinding() {
        LayoutInflater.from(context).apply {
            inflate(LayoutResources.logoView, this@PriledexLogoView)
        }
        // The spacer is only checked for presence and is not kept in the binding; if either child
        // is missing, the exception names the id of the missing child.
        var missingId = ViewIdResources.logoSpace
        if (ViewBindings.findChildViewById<Space>(this, missingId) != null) {
            missingId = ViewIdResources.logoButton
            val logoButton = ViewBindings.findChildViewById<PriledexLogoButtonView>(this, missingId)
            if (logoButton != null) {
                binding = LogoButtonBinding(this, logoButton)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    private fun applyBackgroundColor() {
        binding.root.setBackgroundColor(colorsProvider.colors().logoViewBackground)
    }

    private fun bindClickListener() {
        // The method reference ignores the clicked view and just invokes the current callback.
        binding.logoButton.setOnClickListener(::onButtonClick)
    }

    private fun onButtonClick(view: View) {
        onPriledexLogoButtonClick.invoke()
    }
}
