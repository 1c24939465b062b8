/*
 * Lets the controller call the messages holder, coroutine helpers, id generator and logger by its
 * own names. Most entries forward a single call. The holder extensions add small rules on top:
 * where messages are inserted, which status is applied, how a retry reorders the list, and lookup
 * of files by their id. The factory functions at the end rename arguments for the file records.
 */
package app.chat3

import chat.model.MessagesWithPaginationInfo
import chat.model.MediaKind
import chat.model.FileType
import chat.model.FileDownloadData
import chat.model.FileData
import app.flow.launchCollect
import app.messages.ChatProcessorMessagesHolder
import chat.model.ContentUri
import chat.model.FileDownloadState
import chat.model.Message
import chat.model.MessageStatus
import chat.theme.PriledexLogger
import ids.IdGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

// The controller's calls on the holder, the scopes, the id generator and the logger, under the
// names the controller uses.

internal fun <T> CoroutineScope.collectFlow(
    flow: suspend () -> Flow<T>,
    onError: suspend (throwable: Throwable) -> Unit = { },
    onCollect: suspend (T) -> Unit,
) = app.flow.collectFlow(scope = this, flowProvider = flow, onError = onError, onEach = onCollect)

/**
 * The named argument action selects the imported launchCollect, because this function has no
 * parameter of that name. Renaming block to action would make it call itself.
 */
internal fun CoroutineScope.launchCollect(
    onError: suspend (throwable: Throwable) -> Unit = { },
    block: suspend CoroutineScope.() -> Unit,
): Job = launchCollect(onError = onError, action = block)

internal fun PriledexLogger.e(throwable: Throwable) = errorThrowable(throwable)

internal fun IdGenerator.generateId() = nextId()

/**
 * Always inserts at the start of the list.
 */
internal suspend fun ChatProcessorMessagesHolder.addMessage(message: Message) = addMessageOnStart(message)

/**
 * Returns null for an unknown id; retryMessage stops on that null.
 */
internal suspend fun ChatProcessorMessagesHolder.getMessage(messageId: String) = loadMessage(messageId)

// Files are looked up by their file id, the key that file taps and downloads pass.
internal fun ChatProcessorMessagesHolder.getFileItem(fileKey: String) =
    messagesFlow.value.messages.filterIsInstance<Message.File>().firstOrNull { it.fileId == fileKey }

/**
 * The holder sets one status on its own: ERROR, for a send that failed.
 */
internal suspend fun ChatProcessorMessagesHolder.setMessageStatus(messageId: String, status: MessageStatus) {
    // For example, DELIVERED returns without touching the holder.
    if (status == MessageStatus.ERROR) markMessageAsError(messageId)
}

/**
 * Puts a failed message back as UPLOADING, at the start of the list, before it is sent again.
 */
internal suspend fun ChatProcessorMessagesHolder.retryMessage(messageId: String) {
    // An unknown id leaves the list unchanged.
    val message = loadMessage(messageId) ?: return
    removeMessage(messageId)
    // Remove then add moves the message to the start instead of updating it where it stood.
    addMessageOnStart(message.withStatus(MessageStatus.UPLOADING))
}

/**
 * The messageId parameter is passed as fileId, so callers give a file id here.
 */
internal suspend fun ChatProcessorMessagesHolder.updateFileDownloadState(
    messageId: String,
    fileDownloadState: FileDownloadState,
    localFileUrl: ContentUri?,
) = updateFileDownloadStatus(fileId = messageId, fileDownloadState = fileDownloadState, contentUri = localFileUrl)

/**
 * Checks only the messages list; pagination info plays no part.
 */
internal fun MessagesWithPaginationInfo.isEmpty() = messages.isEmpty()

// The file records under the argument names the controller passes.
internal fun FileDownloadData(fileItemKey: String, fileUrl: String, fileExtension: MediaKind, fileName: String?) =
    FileDownloadData(fileId = fileItemKey, fileUrl = fileUrl, fileMimeType = fileExtension, fileName = fileName)

/**
 * Shares the model class's name. The model's own parameter names in the body select the real
 * constructor, so switching them to this function's names would resolve the call back here.
 * fileExtension becomes fileMimeType and localFileUrl becomes contentUri.
 */
internal fun FileData(
    fileItemKey: String,
    fileType: FileType,
    fileUrl: String?,
    fileName: String?,
    fileExtension: MediaKind,
    localFileUrl: ContentUri?,
    fileDownloadStatus: FileDownloadState,
) = FileData(
    fileId = fileItemKey,
    fileType = fileType,
    fileUrl = fileUrl,
    fileName = fileName,
    fileMimeType = fileExtension,
    contentUri = localFileUrl,
    fileDownloadStatus = fileDownloadStatus,
)
