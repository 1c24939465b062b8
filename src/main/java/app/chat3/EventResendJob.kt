package app.chat3

import chat.model.Message

internal class EventResendJob(private val service: ChatController) {

    internal suspend fun resend() {

        // With no last message or no id there is nothing to stop at, so no history is fetched.
        val lastMessage = service.messagesHolder.getLastMessage() ?: return
        val lastMessageId = lastMessage.messageId ?: return

        val messages = arrayListOf<Message>()
        val timestamp = System.currentTimeMillis()
        // Paging starts from the current time and moves back through nextOffset.
        var result = service.getConversationHistoryUseCase.get(timestamp)

        // Pages back through the history until the last known message is reached
        while (true) {
            val resultMessages = result.messages

            val newMessages: List<Message> =
                if (resultMessages.isNotEmpty()) {
                    // Only messages after the last known one are new; without a match, the whole
                    // page is.
                    val index = resultMessages.indexOfLast { it.messageId == lastMessageId }
                    if (index >= 0) {
                        resultMessages.subList(index + 1, resultMessages.size)
                    } else {
                        resultMessages
                    }.toList()
                } else {
                    emptyList()
                }

            // Each page is older than the one before, so prepending keeps the list in order.
            messages.addAll(0, newMessages)

            val nextOffset = result.nextOffset

            // Stop on an empty page or once the known message was found within it.
            val hasMore = resultMessages.isNotEmpty() && newMessages.size == resultMessages.size

            if (!hasMore || nextOffset == null) {
                break
            }

            result = service.getConversationHistoryUseCase.get(nextOffset)
        }

        if (messages.isNotEmpty()) {
            service.messagesHolder.insertMessages(messages)
        }
    }
}
