/*
 * Fetches messages newer than the latest non-draft message by paging through history from now,
 * then adds each collected message to the holder's start.
 */
package app.chat3

import chat.model.Message

internal class EventResendJob(private val service: ChatController) {

    internal suspend fun resend() {

        // Without a latest non-draft message carrying an id, there is nothing to compare pages
        // against.
        val lastMessage = service.chatProcessorMessagesHolder.findLatestNonDraft() ?: return
        val lastMessageId = lastMessage.messageId ?: return

        val messages = arrayListOf<Message>()
        val timestamp = System.currentTimeMillis()
        var result = service.getConversationHistoryUseCase(timestamp)

        // Pages back through the history until the last known message is reached
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val resultMessages = result.messages as List<Message>

            val newMessages: List<Message> =
                if (resultMessages.isNotEmpty()) {
                    // Only messages after the last match are new, and a page without the id is new
                    // in full.
                    val index = resultMessages.indexOfLast { it.messageId == lastMessageId }
                    if (index >= 0) {
                        resultMessages.subList(index + 1, resultMessages.size)
                    } else {
                        resultMessages
                    }.toList()
                } else {
                    emptyList()
                }

            // Each further page goes in front of what is already collected.
            messages.addAll(0, newMessages)

            val nextOffset = result.nextOffset

            // Paging continues only while a non-empty page was wholly new; e.g. a 20-message page
            // with the id at index 5 yields 14 new messages and stops.
            val hasMore = resultMessages.isNotEmpty() && newMessages.size == resultMessages.size

            if (!hasMore || nextOffset == null) {
                break
            }

            result = service.getConversationHistoryUseCase(nextOffset)
        }

        if (messages.isNotEmpty()) {
            messages.forEach { service.chatProcessorMessagesHolder.addMessageOnStart(it) }
        }
    }
}
