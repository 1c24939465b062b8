/*
 * Four positions with ordinals 0 to 3, ONLY_ONE first.
 */
package app.chat.message

/**
 * Where a message sits in its run of messages from one author on one day.
 */
enum class GroupPosition {
    ONLY_ONE,
    FIRST,
    MIDDLE,
    LAST,
}
