/*
 * Lists the dialog kinds; storage permission is the only one.
 */
package app.dialog

/**
 * The dialogs the chat screen shows.
 */
internal enum class DialogType {
    STORAGE_PERMISSION,
}
