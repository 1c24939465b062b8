/*
 * Holds the shown messages with their pagination info as a read-only StateFlow. Callers of this
 * interface change the list only through its suspending methods, which add, update, mark, hide or
 * remove messages by id.
 */
package app.messages

import chat.model.ContentUri
import chat.model.FileDownloadState
import chat.model.Message
import chat.model.MessagesWithPaginationInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * The messages the chat screen shows, kept in memory while it is open.
 */
interface ChatProcessorMessagesHolder {
    /**
     * A StateFlow always holds a current value and replays it to each new collector.
     */
    val messagesFlow: StateFlow<MessagesWithPaginationInfo>

    suspend fun storeMessages(messages: List<Message>)

    suspend fun markMessageAsError(messageId: String)

    suspend fun removeMessage(messageId: String)

    /**
     * Each of the three update methods takes the existing id plus a replacement message, one
     * method per message kind.
     */
    suspend fun updateButtonAfterUpload(messageId: String, message: Message.Button)

    suspend fun updateTextAfterUpload(messageId: String, message: Message.Text)

    suspend fun updateFileAfterUpload(messageId: String, message: Message.File)

    suspend fun removeTypingOnIfNeeded()

    suspend fun addMessagesToBack(messages: List<Message>, hasMore: Boolean)

    suspend fun addMessageOnStart(message: Message)

    suspend fun changeDetailsVisibility(messageId: String)

    suspend fun updateFileDownloadStatus(fileId: String, fileDownloadState: FileDownloadState, contentUri: ContentUri?)

    suspend fun dismissMessage(messageId: String)

    suspend fun loadMessage(messageId: String): Message?

    suspend fun findLatestNonDraft(): Message?
}
