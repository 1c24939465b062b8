/*
 * Builds a card-style button from an inflated layout holding a label and a spacer, colouring its
 * background by press state and its text from the shared colour provider. Construction runs view
 * lookup, then appearance, then text colour, and the last step needs the binding set by the first.
 * Colours come from a provider fetched lazily through SdkFacade on first use, which happens during
 * construction, so those dependencies must already be available when the view is created.
 */
package ai.priledex.ui.view

import app.chat.view.actionButtonText
import app.chat.view.actionButtonBackground
import app.chat.view.actionButtonPressedBackground
import providers.ColorsProvider
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.DimensUtils
import app.ui.setOnPressedStateChangeListener
import binding.LabelBinding
import chat.theme.ViewIdResources
import views.ChildViewFinder
import chat.theme.LayoutResources
import chat.theme.SdkFacade

class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {

    private val cornerRadius = DimensUtils.px(12)
    private val elevation = DimensUtils.px(3)

    private val colorsProvider: ColorsProvider by lazy { SdkFacade.dependencies.colorsProvider }
    private lateinit var binding: LabelBinding

    init {
        bindViews()
        setupAppearance()
        updateTextColor()
    }

    private fun bindViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutResources.actionButton, this)
        // id always holds the last ID looked up, so the exception below names the first missing
        // view; for example, a found label and a missing spacer reports the spacer's resource
        // name.
        var id = ViewIdResources.label
        val label = ChildViewFinder.find(this, id) as TextView?
        if (label != null) {
            id = ViewIdResources.spacer
            // The spacer is only checked for presence; the binding keeps just the root and the
            // label.
            if ((ChildViewFinder.find(this, id) as Space?) != null) {
                this.binding = LabelBinding(this, label)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var buttonText: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    /**
     * Called with false once during setup and then by the press listener on every press-state
     * change, so the background follows touch: true picks the pressed colour, false the normal
     * one.
     */
    private fun setPressedStateDependentBackgroundColor(isPressed: Boolean) =
        setCardBackgroundColor(colorsProvider.run {
            if (isPressed) colors().actionButtonPressedBackground else colors().actionButtonBackground
        })

    private fun updateTextColor() {
        val textColor = colorsProvider.colors().actionButtonText
        binding.label.setTextColor(textColor)
    }

    private fun setupAppearance() {
        setPressedStateDependentBackgroundColor(false)
        radius = cornerRadius
        cardElevation = elevation
        setOnPressedStateChangeListener(::setPressedStateDependentBackgroundColor)
    }
}
