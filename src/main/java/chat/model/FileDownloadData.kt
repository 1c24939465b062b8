/*
 * Carries what a download needs; unlike FileData, the URL is required.
 */
package chat.model

internal data class FileDownloadData(
    val fileId: String,
    val fileUrl: String,
    val fileMimeType: MediaKind,
    val fileName: String?,
)
