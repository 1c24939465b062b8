/*
 * A background is either one Int color or a two-color gradient.
 */
package chat.theme

sealed class Background {
    data class Solid(val color: Int) : Background()
    data class Gradient(val startColor: Int, val endColor: Int) : Background()
}
