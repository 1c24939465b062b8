/*
 * Maps a file name to its media kind by extension.
 */
package chat.model

/**
 * For "Photo.JPG" the text after the last dot is "JPG", lowercased to "jpg", which gives
 * IMAGE_JPEG. A name with no dot yields an empty extension, and so APPLICATION_UNKNOWN.
 */
object MimeTypes {
    /**
     * Picks the kind by the file name's extension, ignoring case; any other extension gives
     * APPLICATION_UNKNOWN.
     */
    fun mediaKindForFileName(fileName: String): MediaKind =
        when (fileName.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> MediaKind.IMAGE_JPEG
            "png" -> MediaKind.IMAGE_PNG
            "gif" -> MediaKind.IMAGE_GIF
            "mp4" -> MediaKind.VIDEO_MP4
            "pdf" -> MediaKind.APPLICATION_PDF
            "mp3" -> MediaKind.AUDIO_MPEG
            "aac", "m4a" -> MediaKind.AUDIO_AAC
            else -> MediaKind.APPLICATION_UNKNOWN
        }
}
