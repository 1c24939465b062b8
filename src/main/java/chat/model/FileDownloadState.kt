/*
 * Lists the stages a file's download can be in.
 */
package chat.model

enum class FileDownloadState {
    NONE,
    TO_DOWNLOAD,
    DOWNLOADING,
    DOWNLOAD_COMPLETED,
    IDLE
}
