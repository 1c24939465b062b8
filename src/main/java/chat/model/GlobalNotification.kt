/*
 * Lists the notices for a lost or restored connection, failed history or file downloads, and any
 * other error.
 */
package chat.model

/**
 * The notices the chat screen shows in its notification bar.
 */
enum class GlobalNotification {
    CHAT_CONNECTION_ERROR,
    CHAT_CONNECTION_RESTORED,
    CHAT_HISTORY_DOWNLOAD_ERROR,
    FILE_DOWNLOAD_ERROR,
    UNEXPECTED_ERROR,
}

// The name the chat controller's handlers use.
typealias ChatStatusEvent = GlobalNotification
