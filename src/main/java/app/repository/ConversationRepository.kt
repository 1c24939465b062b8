/*
 * Declares per-conversation operations keyed by conversationId: suspending calls that send, mark
 * or configure, two flows that stream incoming messages, and a paged history fetch. The send calls
 * return the created Message so callers can show it, and uploadFile takes the media kind, file,
 * ids and MIME type.
 */
package app.repository

import chat.model.ConversationMetadata
import chat.model.MediaKind
import chat.model.Message
import chat.model.PaginatedMessages
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The chat's GraphQL operations on one conversation, and the file upload.
 */
interface ConversationRepository {
    suspend fun uploadFile(
        uploadParams: MediaKind,
        file: File,
        conversationId: String,
        contentId: String,
        mimeType: String,
    ): Message

    suspend fun sendReferral(conversationId: String, referralId: String)

    fun observeConversation(conversationId: String): Flow<Message>

    /**
     * This default only delegates, so both names give the same flow unless an implementation
     * overrides one.
     */
    fun observeMessages(conversationId: String): Flow<Message> = observeConversation(conversationId)

    suspend fun disableNotifications(conversationId: String)

    suspend fun updateMessagePreview(conversationId: String, previewText: String)

    suspend fun enableNotifications(conversationId: String, fcmToken: String)

    suspend fun sendText(conversationId: String, text: String): Message.Text

    suspend fun sendButton(conversationId: String, contentId: String): Message.Button

    suspend fun delivered(conversationId: String, messageId: Long)

    /**
     * The flag comes first here, while every other call takes conversationId first.
     */
    suspend fun setConversationFlag(flag: Boolean, conversationId: String)

    suspend fun read(conversationId: String, contentId: Long)

    suspend fun sendMetadata(conversationId: String, metadata: ConversationMetadata)

    suspend fun fetchThread(conversationId: String, page: Long): PaginatedMessages

    suspend fun setContext(conversationId: String, contentId: String)
}
