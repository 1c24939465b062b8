/*
 * Holds one loaded page of messages together with the pagination flag.
 */
package chat.model

/**
 * The messages shown, oldest first, and whether older ones can still be loaded.
 */
data class MessagesWithPaginationInfo(
    val messages: List<Message>,
    val hasMoreMessages: Boolean,
) {
    companion object {
        /**
         * Gives no messages and no older ones to load.
         */
        fun empty() = MessagesWithPaginationInfo(emptyList(), hasMoreMessages = false)
    }
}
