/*
 * Names the server's file formats, with UNKNOWN as the catch-all.
 */
package chat.model

/**
 * The file types the server sends; UNKNOWN stands for any other.
 */
enum class FileType {
    JPEG,
    PNG,
    GIF,
    MP4,
    PDF,
    MP3,
    AAC,
    UNKNOWN
}
