/*
 * Four states; NONE is declared last, after the three download steps.
 */
package app.chat.message

/**
 * A file row's download state. The list reads the ordinals, so the order stays.
 */
enum class DownloadState {
    TO_DOWNLOAD,
    DOWNLOADING,
    DOWNLOAD_COMPLETED,
    NONE,
}
