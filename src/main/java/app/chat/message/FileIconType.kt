/*
 * Six kinds with ordinals 0 to 5; UNKNOWN is 5.
 */
package app.chat.message

/**
 * The icon of a file row. The list picks icons by ordinal, so the order stays.
 */
enum class FileIconType {
    IMAGE,
    VIDEO,
    AUDIO,
    PDF,
    GIF,
    UNKNOWN,
}
