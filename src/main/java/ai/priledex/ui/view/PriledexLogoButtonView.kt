/*
 * Builds a capsule-shaped button from a row layout with a container and two vector icons, giving
 * the container its own GradientDrawable whose fill and stroke switch when the view is pressed.
 * The init block inflates first because the background setup, the press listener and the icon
 * colors all read the lateinit binding. onSizeChanged keeps the corner radius at half the height,
 * so the ends stay round at any size. Colors are fetched from the SDK's colors provider each time
 * they are applied, and the provider itself is resolved lazily.
 */
package ai.priledex.ui.view

import app.chat.colorsProvider
import app.chat.component
import app.chat.view.logoButtonBackground
import app.chat.view.logoButtonPressedBackground
import app.chat.view.logoButtonPressedStroke
import colors.ColorsProvider
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.DimensUtils
import app.ui.setOnPressedStateChangeListener
import app.chat.view.ColorType
import binding.VectorRowBinding
import androidx.viewbinding.ViewBindings
import chat.theme.ViewIdResources
import chat.theme.LayoutResources
import chat.theme.SdkFacade

internal class PriledexLogoButtonView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    private lateinit var binding: VectorRowBinding

    private val colorsProvider: ColorsProvider by lazy { SdkFacade.component().colorsProvider() }

    // The container's background is cast on every read, so this only works after
    // initButtonBackground has installed a GradientDrawable; any other background type makes it
    // throw ClassCastException.
    private val buttonBackground: GradientDrawable
        get() = binding.container.background as GradientDrawable

    init {
        inflateBinding()
        initButtonBackground()
        setupPressListener()
        applyFillColors()
    }

    private fun inflateBinding() {
        LayoutInflater.from(context).run {
            inflate(LayoutResources.logoButtonView, this@PriledexLogoButtonView)
        }
        // missingId always holds the id currently being looked up, so the exception names the
        // first child not found; for example, if the container exists but startIcon does not, the
        // message names startIcon.
        var missingId = ViewIdResources.container
        val container = ViewBindings.findChildViewById<LinearLayout>(this, missingId)
        if (container != null) {
            missingId = ViewIdResources.startIcon
            val startIcon = ViewBindings.findChildViewById<PriledexVectorView>(this, missingId)
            if (startIcon != null) {
                missingId = ViewIdResources.endIcon
                val endIcon = ViewBindings.findChildViewById<PriledexVectorView>(this, missingId)
                if (endIcon != null) {
                    binding = VectorRowBinding(this, container, startIcon, endIcon)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    private fun initButtonBackground() {
        binding.container.apply {
            background = GradientDrawable()
            // The outline follows the background drawable, so elevation shadows and outline
            // clipping take the same rounded shape as the fill.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            // Starts in the unpressed look, with no border and the normal background color.
            changeButtonBackgroundPressedState(false)
        }
    }

    private fun applyFillColors() {
        // The two icons take different single fill colors from the theme, so they can be tinted
        // independently.
        binding.endIcon.setFillColorType(ColorType.SingleColor(colorsProvider.colors().priledexLogoButtonPriledexColor))
        binding.startIcon.setFillColorType(ColorType.SingleColor(colorsProvider.colors().priledexLogoButtonWeRunOnColor))
    }

    private fun changeButtonBackgroundPressedState(pressState: Boolean) {
        // mutate() comes before the stroke and color edits so they stay on this drawable and do
        // not spread to any shared constant state.
        buttonBackground.mutate()
        if (pressState) {
            buttonBackground.setStroke(
                DimensUtils.dpToPx(1),
                colorsProvider.colors().logoButtonPressedStroke
            )
        } else {
            // A width of 0 with a null color removes the 1dp border that the pressed state adds.
            buttonBackground.setStroke(0, null)
        }
        buttonBackground.setColor(
            ColorStateList.valueOf(
                if (pressState) colorsProvider.colors().logoButtonPressedBackground else colorsProvider.colors().logoButtonBackground
            )
        )
        // Redraws so the new stroke and fill show at once.
        invalidate()
    }

    private fun setupPressListener() {
        setOnPressedStateChangeListener { pressState ->
            changeButtonBackgroundPressedState(pressState)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buttonBackground.apply {
            mutate()
            // Half the height gives fully round ends; for example, h = 48 gives a radius of 24.
            cornerRadius = h.toFloat() / 2
        }
        invalidate()
    }
}
