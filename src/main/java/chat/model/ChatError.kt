/*
 * Lists the failures the screen reports: opening a file, opening a browser, or anything else.
 */
package chat.model

/**
 * An error the chat screen shows to the user.
 */
enum class ChatError {
    COULD_NOT_OPEN_FILE_ERROR,
    COULD_NOT_OPEN_WEB_BROWSER_ERROR,
    UNEXPECTED_ERROR,
}
