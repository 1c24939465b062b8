package chat.model

/**
 * Width and height in pixels.
 */
data class Dimensions(val width: Int, val height: Int)
