/*
 * Covers the chat screen's reads and writes in one interface. messages and loadingStateFlow are
 * observed, the plain functions fire and return, and the suspend functions wait for their work.
 * Files are named by fileKey, uploads by uploadId and messages by messageId.
 */
package app.chat

import chat.model.ContentUri
import chat.model.FileData
import chat.model.FileDownloadData
import chat.model.MessagesWithPaginationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the chat screen asks of the chat processor.
 */
internal interface ChatActions {
    /**
     * Emits MessagesWithPaginationInfo, the input MessageListFormatterContract turns into rows.
     */
    val messages: Flow<MessagesWithPaginationInfo>
    val loadingStateFlow: StateFlow<Boolean>

    fun start()
    fun retryPendingMessages()
    fun sendReadReceipt(lastMessageTimestamp: Long)
    fun cancelUploads()

    suspend fun requestReferral(referralId: String)
    suspend fun sendTextMessage(text: String)
    suspend fun sendFileMessage(contentUri: ContentUri)
    suspend fun sendButtonMessage(buttonId: String, caption: String)
    suspend fun retryMessage(uploadId: String)
    suspend fun selectMessage(messageId: String)
    suspend fun markFileDownloading(fileKey: String)
    suspend fun markFileDownloaded(fileKey: String, localFileUrl: ContentUri)
    /**
     * Both lookups return nullable results, so callers must handle a file that is not found.
     */
    suspend fun fetchFileInfo(fileKey: String): FileDownloadData?
    suspend fun getFileDetails(fileKey: String): FileData?
    suspend fun downloadFile(fileKey: String)
}
