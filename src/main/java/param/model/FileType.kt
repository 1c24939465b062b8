/*
 * Each rawValue matches its constant's name; the list spans image, video, PDF and audio types.
 */
package param.model

/**
 * The type of a file payload. Values this client does not know read as UNKNOWN__.
 */
enum class FileType(val rawValue: String) {
    JPEG("JPEG"),
    PNG("PNG"),
    GIF("GIF"),
    MP4("MP4"),
    PDF("PDF"),
    MP3("MP3"),
    AAC("AAC"),
    UNKNOWN__("UNKNOWN__")
}
