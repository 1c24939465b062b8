package app.chat.view

/**
 * A fill: one color, or a gradient from startColor to endColor.
 */
sealed class ColorType {
    data class SingleColor(val color: Int) : ColorType()

    data class GradientColorType(val startColor: Int, val endColor: Int) : ColorType()
}
