/*
 * Preset and Square are singletons; Custom carries its own width and height and compares by value.
 */
package app.chat.message

/**
 * The width to height ratio an image or video is shown in.
 */
sealed class MediaRatio {
    object MediaRatioPreset : MediaRatio()

    object Square : MediaRatio()

    data class Custom(val width: Int, val height: Int) : MediaRatio()
}
