/*
 * Describes one file's identity, type, download state and optional URL, name and content URI.
 */
package chat.model

internal data class FileData(
    val fileId: String,
    val fileType: FileType,
    val fileUrl: String?,
    val fileName: String?,
    val fileMimeType: MediaKind,
    val contentUri: ContentUri?,
    val fileDownloadStatus: FileDownloadState,
)
