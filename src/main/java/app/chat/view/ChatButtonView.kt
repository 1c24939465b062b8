/*
 * Rounded button view with a text label whose stroke, fill and text colors come from the SDK
 * palette. The init block inflates the layout, then builds a GradientDrawable background, then
 * applies the text color. That order is required because applyTextColor reads binding, which
 * inflateBinding sets. A pressed-state listener swaps the same drawable between the normal and
 * pressed palette colors. The colors provider is fetched lazily from SdkFacade.dependencies on
 * first use, and QuickButtonView is an alias for this class.
 */
package app.chat.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.colors.ColorsProvider
import app.sdk.R
import chat.theme.SdkFacade
import app.ui.dp
import app.ui.setOnPressedStateChangeListener
import binding.TitleBinding

class ChatButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Serves as the lazy initializer, so SdkFacade.dependencies is not read until the first color
     * lookup during init.
     */
    private object ButtonColorsProvider : () -> ColorsProvider {
        override fun invoke(): ColorsProvider {
            return SdkFacade.dependencies.colorsProvider
        }
    }

    private lateinit var binding: TitleBinding
    private val colorsProvider: ColorsProvider
        get() = colorsProviderLazy.value

    private val colorsProviderLazy: Lazy<ColorsProvider> = lazy(
        initializer = ButtonColorsProvider
    )

    init {
        inflateBinding()
        setupBackground()
        applyTextColor()
    }

    fun setupBackground() {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = dp(12).toFloat()
        background = gradientDrawable
        outlineProvider = ViewOutlineProvider.BACKGROUND
        // Paints the unpressed colors now, before any pressed-state change has happened.
        changeColorsOnPressedStateChanged(isPressed = false)
        setOnPressedStateChangeListener(::changeColorsOnPressedStateChanged)
    }

    fun changeColorsOnPressedStateChanged(isPressed: Boolean) {
        val colorStateStrokeList = if (isPressed) {
            colorsProvider.palette().buttonPressedStrokeColor
        } else {
            colorsProvider.palette().buttonStrokeColor
        }
        val colorStateSolidList = if (isPressed) {
            colorsProvider.palette().buttonPressedBackgroundColor
        } else {
            colorsProvider.palette().buttonBackgroundColor
        }

        (background as? GradientDrawable)?.apply {
            // This runs only while background is still a GradientDrawable; if background has been
            // replaced, the view is only invalidated.
            setStroke(dp(1), colorStateStrokeList)
            setColor(ColorStateList.valueOf(colorStateSolidList))
        }
        invalidate()
    }

    fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.title, this)
        val id = R.id.label
        val label = ViewBindings.findChildViewById<TextView>(this, id)
        // Fails at construction with the resource name when the inflated layout lacks the label,
        // rather than leaving binding unset.
        if (label == null) {
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = TitleBinding(this, label)
    }

    fun applyTextColor() {
        binding.label.setTextColor(colorsProvider.palette().buttonTextColor)
    }

    var buttonText: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }
}

typealias QuickButtonView = ChatButtonView
