/*
 * Both variants are data classes compared by value; the @ColorInt ints are packed ARGB colors, as
 * Android uses them.
 */
package app.chat.view

import androidx.annotation.ColorInt

/**
 * How a surface is filled: one color, or a gradient between two colors.
 */
sealed class ColorType {
    data class SingleColor(@ColorInt val color: Int) : ColorType()

    data class GradientColorType(@ColorInt val startColor: Int, @ColorInt val endColor: Int) : ColorType()
}
