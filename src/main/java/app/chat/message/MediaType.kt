/*
 * Both kinds carry only a URL, and url() returns that same property.
 */
package app.chat.message

/**
 * The picture or video of a media template.
 */
sealed class MediaType {
    abstract val url: String

    fun url() = url

    data class Image(override val url: String) : MediaType()

    data class Video(override val url: String) : MediaType()
}
