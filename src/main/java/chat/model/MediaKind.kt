/*
 * Pairs each media kind with the MIME type string it is sent and downloaded as.
 */
package chat.model

/**
 * The media types of files sent and downloaded. The three image kinds come first.
 */
enum class MediaKind(val mimeType: String) {
    IMAGE_JPEG("image/jpeg"),
    IMAGE_PNG("image/png"),
    IMAGE_GIF("image/gif"),
    VIDEO_MP4("video/mp4"),
    APPLICATION_PDF("application/pdf"),
    AUDIO_MPEG("audio/mpeg"),
    AUDIO_AAC("audio/aac"),
    /**
     * MimeTypes.mediaKindForFileName returns this generic binary type for any extension it does
     * not list.
     */
    APPLICATION_UNKNOWN("application/octet-stream")
}
