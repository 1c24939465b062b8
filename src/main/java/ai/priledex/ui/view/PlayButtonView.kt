/*
 * Builds a raised play button: it inflates a layout holding a vector icon, then sets elevation, a
 * shaped background whose tint follows the pressed state, and the icon's fill color. All colors
 * come from the shared colors provider and are read again on every pressed-state change. The
 * constructor fixes the order: the binding must exist before the fill color is applied, and the
 * property initializers above init must already have run.
 */
package ai.priledex.ui.view

import app.chat.colorsProvider
import app.chat.component
import app.chat.view.playButtonBackground
import app.chat.view.playButtonPressedBackground
import app.chat.view.playButtonIcon
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.IconBinding
import app.chat.view.ColorType
import sdk.DrawableResources
import chat.theme.LayoutResources
import chat.theme.SdkFacade
import chat.theme.ViewIdResources
import app.ui.DimensUtils
import app.ui.getDrawableCompat
import app.ui.setOnPressedStateChangeListener

internal class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider by lazy {
        SdkFacade.component().colorsProvider()
    }

    /**
     * Declared above init so it is already computed when applyElevation runs from the constructor.
     * Moved below init, it would still read 0 there.
     */
    private val elevationPx = DimensUtils.px(8)

    private lateinit var binding: IconBinding

    /**
     * Has the same ordering need as elevationPx, because setupBackground reads it from init. The
     * shape is tinted rather than swapped, so one drawable serves both pressed states.
     */
    private val pressedBackground: Drawable? =
        context.getDrawableCompat(DrawableResources.playButtonShape)

    init {

        initViews()

        applyElevation()
        setupBackground()
        applyFillColor()
    }

    fun applyFillColor() {
        binding.icon.setFillColorType(
            ColorType.SingleColor(
                colorsProvider.colors().playButtonIcon
            )
        )
    }

    fun applyElevation() {
        elevation = elevationPx
    }

    fun setupBackground() {
        background = pressedBackground
        // Applies the unpressed tint at once instead of waiting for the first pressed-state
        // callback.
        changePressedStateColors(false)
        setOnPressedStateChangeListener(::changePressedStateColors)

    }

    fun changePressedStateColors(isPressed: Boolean) {
        backgroundTintList = ColorStateList.valueOf(
            if (isPressed) {
                colorsProvider.colors().playButtonPressedBackground
            } else {
                colorsProvider.colors().playButtonBackground
            }
        )
    }

    fun initViews() {
        LayoutInflater.from(context)
            .inflate(
                LayoutResources.playButton,
                this,
            )

        // Looks up every bound view and fails on the first one that is missing
        var missingId = ViewIdResources.playButtonSpace
        // Only the PriledexVectorView goes into the binding; the Space is checked for presence
        // only. missingId names the first view not found.
        if (ViewBindings.findChildViewById<Space>(this, missingId) != null) {
            missingId = ViewIdResources.playIcon
            val playIcon = ViewBindings.findChildViewById<PriledexVectorView>(this, missingId)
            if (playIcon != null) {
                binding = IconBinding(this, playIcon)
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
