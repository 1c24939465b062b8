/*
 * Translates a MediaKind into a FileType, and a FileType into a lowercase file extension. Both are
 * exhaustive when expressions over enum values with no else branch, so a new constant stops
 * compilation until it is mapped here.
 */
package media.types

import chat.model.FileType
import chat.model.MediaKind

internal fun MediaKind.toMediaType(): FileType {
    return when (this) {
        MediaKind.IMAGE_JPEG -> FileType.JPEG
        MediaKind.IMAGE_PNG -> FileType.PNG
        MediaKind.IMAGE_GIF -> FileType.GIF
        MediaKind.VIDEO_MP4 -> FileType.MP4
        MediaKind.APPLICATION_PDF -> FileType.PDF
        MediaKind.AUDIO_MPEG -> FileType.MP3
        MediaKind.AUDIO_AAC -> FileType.AAC
        MediaKind.APPLICATION_UNKNOWN -> FileType.UNKNOWN
    }
}

internal fun FileType.toFileExtension(): String? {
    return when (this) {
        FileType.JPEG -> "jpeg"
        FileType.PNG -> "png"
        FileType.GIF -> "gif"
        FileType.MP4 -> "mp4"
        FileType.PDF -> "pdf"
        FileType.MP3 -> "mp3"
        FileType.AAC -> "aac"
        // Unknown types yield no extension, so callers must handle null.
        FileType.UNKNOWN -> null
    }
}
