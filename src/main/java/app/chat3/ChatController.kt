/*
 * Acts as the chat's action layer: it keeps the conversation's local messages in
 * chatProcessorMessagesHolder and turns user actions into holder updates and network calls. Each
 * outgoing text, file or button message is first added with UPLOADING status, then sent from a job
 * in scope; on success the sent copy replaces it, and on failure it is set to ERROR, the only
 * state retryMessage accepts. start wires collectors for connection status, pushed messages, retry
 * requests, empty-list history fetches and read receipts. These collectors share
 * lastSeenTimestamp, activeJob and the scope with the send jobs.
 */
package app.chat3

import kotlin.jvm.internal.Ref
import app.chat.ChatActions
import app.dispatchers.DispatchersProvider
import app.flow.LockedScope
import app.flow.createDropOldestFlow
import app.flow.debounce
import app.flow.launchCollect
import app.ids.IdGenerator
import app.messages.ChatProcessorMessagesHolder
import app.notify.NotificationSink
import app.session.AttachmentHolder
import app.session.ChatStateHolder
import app.session.ConversationFileUseCase
import app.session.ConversationLinkHolder
import app.session.ConversationSessionHolder
import app.session.ConversationSyncHolder
import app.session.ChatSyncHolder
import app.session.FileCacheUseCase
import app.session.FileHelperUseCase
import app.session.ImageUploadHolder
import app.session.InternetConnectionHolder
import app.session.SessionConversationHolder
import app.session.SubscriptionUseCase
import app.session.UploadUseCase
import app.session.WebSocketStatusCheck
import chat.model.ContentUri
import chat.model.FileData
import chat.model.FileDownloadData
import chat.model.FileDownloadState
import chat.model.FileType
import chat.model.MediaKind
import chat.model.Message
import chat.model.MessageStatus
import chat.model.MessagesWithPaginationInfo
import chat.model.GlobalNotification
import chat.model.Sender
import chat.theme.ChatLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Several dependencies are internal so that helpers given this controller, such as EventCollector
 * or ConnectionRestoreHandler, can reach them.
 */
internal class ChatController(
    internal val chatProcessorMessagesHolder: ChatProcessorMessagesHolder,
    internal val sendTextUseCase: ChatSyncHolder,
    internal val subscribeToNewMessagesUseCase: SubscriptionUseCase,
    internal val sendInitialReferralUseCase: ConversationLinkHolder,
    internal val getConversationHistoryUseCase: ConversationSyncHolder,
    internal val sendFileUseCase: ConversationFileUseCase,
    internal val sendButtonUseCase: SessionConversationHolder,
    private val createTempFileUseCase: ImageUploadHolder,
    private val idGenerator: IdGenerator,
    private val getFileNameUseCase: UploadUseCase,
    private val getFileTypeUseCase: FileCacheUseCase,
    private val getFileDimensionsUseCase: AttachmentHolder,
    internal val removeFileUseCase: FileHelperUseCase,
    internal val notifyMessageReadUseCase: ConversationSessionHolder,
    internal val notifyMessageDeliveredUseCase: ChatStateHolder,
    internal val globalNotificationNotifier: NotificationSink,
    internal val subscribeToWebSocketConnectionStatusChangesUseCase: WebSocketStatusCheck,
    private val checkInternetConnectionStatusUseCase: InternetConnectionHolder,
    internal val dispatchersProvider: DispatchersProvider,
) : ChatActions {
    /**
     * Cursor for the next history page, written by fetchHistoryPage and read by the retry
     * collector, which treats null as 0. Volatile because coroutines on other threads read and
     * write it.
     */
    @Volatile
    internal var lastSeenTimestamp: Long? = null

    /**
     * The latest retry fetch; each new retry cancels it before launching another, so at most one
     * retry fetch started here is running.
     */
    @Volatile
    internal var activeJob: Job? = null

    /**
     * Keeps a second start call from registering a second set of collectors.
     */
    @Volatile
    private var started = false
    /**
     * The debounced holder flow; start also maps it to decide when to fetch the first history
     * page.
     */
    override val messages: Flow<MessagesWithPaginationInfo> = chatProcessorMessagesHolder.messagesFlow.debounce()
    /**
     * Set to true by start and cleared at once when start finds no internet connection.
     */
    internal val loadingState = MutableStateFlow(false)
    override val loadingStateFlow: StateFlow<Boolean> = loadingState

    internal val typingScope = LockedScope()
    /**
     * Filled by retryPendingMessages and read only by the retry collector that start registers.
     */
    internal val retryChannel = createDropOldestFlow<Unit>()
    /**
     * Carries read timestamps from sendReadReceipt to notifyMessageReadUseCase through a collector
     * in start.
     */
    internal val readReceiptChannel = createDropOldestFlow<Long>()
    /**
     * Shared by start's collectors and by every send job launched in this class.
     */
    internal val scope = LockedScope()

    /**
     * Non-suspending entry point; the fetch itself runs in start's retry collector.
     */
    override fun retryPendingMessages() {
        retryChannel.tryEmit(Unit)
    }

    /**
     * Only queues the timestamp; the read notice is sent by the collector in start.
     */
    override fun sendReadReceipt(lastMessageTimestamp: Long) {
        readReceiptChannel.tryEmit(lastMessageTimestamp)
    }

    override suspend fun requestReferral(referralId: String) {
        sendInitialReferralUseCase(referralId)
    }

    /**
     * Resets the scope shared by uploads and start's collectors; started stays true, so start will
     * not register the collectors again.
     */
    override fun cancelUploads() {
        scope.reset()
    }

    /**
     * Fetches the page at timestamp and moves the cursor. If nextOffset differs from the stored
     * cursor it becomes the new cursor; if it is the same, the cursor goes back to null. Example:
     * cursor null, nextOffset 500 gives 500; a second fetch that again returns 500 gives null, so
     * the next retry fetches from 0.
     */
    internal suspend fun fetchHistoryPage(timestamp: Long): List<Message> {
        val conversation = getConversationHistoryUseCase(timestamp)
        lastSeenTimestamp = if (conversation.nextOffset != lastSeenTimestamp) conversation.nextOffset else null
        // The list is cast without checking its elements, so a wrong element type fails only where
        // a Message is used.
        @Suppress("UNCHECKED_CAST")
        return conversation.messages as List<Message>
    }

    /**
     * Registers every long-running collector in scope; the order of the collectFlow calls does not
     * make one wait for another.
     */
    override fun start() {
        // A reconnect calls start again; the collectors of the first start go on serving it.
        if (started) return
        started = true
        // Loading stays true while online; only the offline branch below clears it.
        loadingState.value = true
        // Set when the start is offline, so the next connected status shows the reconnect notice
        // exactly once; a later drop and its return are ConnectionRestoreHandler's.
        var shouldProcess = false

        // Checked once, before any collector runs, so only a start without a connection arms the
        // restore notice.
        if (!checkInternetConnectionStatusUseCase()) {
            globalNotificationNotifier.send(GlobalNotification.CHAT_CONNECTION_ERROR)
            shouldProcess = true
            // No history fetch can succeed offline, so loading is cleared at once.
            loadingState.value = false
        }

        // Remembers shouldProcess across emissions and sends the restored notice on the first
        // connected status after an offline start.
        scope.collectFlow(
            flow = { subscribeToWebSocketConnectionStatusChangesUseCase() },
            onCollect = { isConnected ->
                // Tell the user once the connection is back after a failed start
                if (isConnected && shouldProcess) {
                    globalNotificationNotifier.send(GlobalNotification.CHAT_CONNECTION_RESTORED)
                    shouldProcess = false
                }
            },
        )
        // A dropped connection shows the error; its return shows "restored" and fetches what was
        // missed meanwhile.
        val connectionRestoreHandler = ConnectionRestoreHandler(Ref.BooleanRef(), this)
        // The observer is wrapped in a lambda so the flow is built inside the collector; the
        // handler gets a fresh BooleanRef as its own mutable flag.
        scope.collectFlow(flow = { ConnectionStateObserver(this)() }, onCollect = connectionRestoreHandler::handle)
        // Each message pushed to the conversation, new or updated, goes into the holder.
        scope.collectFlow(
            flow = { subscribeToNewMessagesUseCase() },
            onCollect = { EventCollector(this).collect(it as Message) },
        )
        // Each retry request cancels the previous retry fetch and fetches from the stored cursor,
        // or from 0 when there is none. The page is passed to EventBatchSender.
        scope.collectFlow(
            flow = { retryChannel },
            onCollect = {
                activeJob?.cancel()
                activeJob = scope.launchCollect(
                    block = { EventBatchSender(this@ChatController).send(fetchHistoryPage(lastSeenTimestamp ?: 0L)) },
                )
            },
        )
        // Every emission of an empty (debounced) list, including the first, fetches the newest
        // history page once the WebSocket is up. This fetch is not stored in activeJob, so a retry
        // does not cancel it.
        scope.collectFlow(
            flow = { messages.map { it.isEmpty() } },
            onError = ChatLogger::e,
            onCollect = { awaitFirstFetch ->
                if (awaitFirstFetch) {
                    // Runs for each true value, so an emptied list triggers this fetch again.
                    ChatSessionStarter(this)()
                }
            },
        )

        // Forwards each queued read timestamp to the server-side read notice.
        scope.collectFlow(
            flow = { readReceiptChannel },
            onCollect = { timestamp -> notifyMessageReadUseCase(timestamp) },
        )
    }

    /**
     * Sends optimistically: the message is shown at once with UPLOADING status, and the server
     * copy later replaces it by id.
     */
    override suspend fun sendTextMessage(text: String) {
        // The same id serves as messageId and draftId until the sent message replaces it.
        val id = idGenerator.generateId()
        val message = Message.Text(
            messageId = id,
            draftId = id,
            showDetails = false,
            text = text,
            author = Sender.CurrentUser,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
        )
        // Added before the send starts, so the id exists in the holder when the update or error
        // status arrives.
        chatProcessorMessagesHolder.addMessage(message)
        // On failure the status becomes ERROR, which lets retryMessage resend the same id.
        scope.launchCollect(
            onError = { cause ->
                ChatLogger.e(cause)
                chatProcessorMessagesHolder.setMessageStatus(id, MessageStatus.ERROR)
            },
            block = {
                val sent = sendTextUseCase(text)
                chatProcessorMessagesHolder.updateTextAfterUpload(id, sent)
                notifyMessageDeliveredUseCase(sent.timestampMillis)
            },
        )
    }

    /**
     * fileKey is used as the message id in the holder.
     */
    override suspend fun markFileDownloading(fileKey: String) {
        chatProcessorMessagesHolder.updateFileDownloadState(
            messageId = fileKey,
            fileDownloadState = FileDownloadState.DOWNLOADING,
            localFileUrl = null,
        )
    }

    override suspend fun markFileDownloaded(
        fileKey: String,
        localFileUrl: ContentUri,
    ) {
        chatProcessorMessagesHolder.updateFileDownloadState(
            messageId = fileKey,
            fileDownloadState = FileDownloadState.DOWNLOAD_COMPLETED,
            localFileUrl = localFileUrl,
        )
    }

    /**
     * Returns null when no file item matches fileKey or when it has no fileUrl yet. An own upload
     * gets its URL only from the sent copy.
     */
    override suspend fun fetchFileInfo(fileKey: String): FileDownloadData? {
        val file = chatProcessorMessagesHolder.getFileItem(fileKey) ?: return null
        val fileUrl = file.fileUrl ?: return null

        // Exhaustive mapping, for example PNG to IMAGE_PNG; getFileDetails repeats it, so both
        // must change together when a FileType is added.
        val fileFormat = when (file.fileType) {
            FileType.JPEG -> MediaKind.IMAGE_JPEG
            FileType.PNG -> MediaKind.IMAGE_PNG
            FileType.GIF -> MediaKind.IMAGE_GIF
            FileType.MP4 -> MediaKind.VIDEO_MP4
            FileType.PDF -> MediaKind.APPLICATION_PDF
            FileType.MP3 -> MediaKind.AUDIO_MPEG
            FileType.AAC -> MediaKind.AUDIO_AAC
            FileType.UNKNOWN -> MediaKind.APPLICATION_UNKNOWN
        }
        return FileDownloadData(
            fileItemKey = file.fileId,
            fileUrl = fileUrl,
            fileExtension = fileFormat,
            fileName = file.fileName,
        )
    }

    /**
     * Uses two ids: one for the message and draftId, and a separate fileId for the file item.
     */
    override suspend fun sendFileMessage(contentUri: ContentUri) {
        val id = idGenerator.generateId()
        val fileId = idGenerator.generateId()
        // A name that cannot be read becomes an empty string rather than failing the send.
        val fileName = getFileNameUseCase(contentUri) ?: ""
        val size = getFileDimensionsUseCase(contentUri)
        val fileType = getFileTypeUseCase(contentUri)

        val message = Message.File(
            messageId = id,
            draftId = id,
            showDetails = false,
            fileName = fileName,
            dimensions = size,
            fileType = fileType,
            contentUri = contentUri,
            fileId = fileId,
            fileUrl = null,
            fileDownloadStatus = FileDownloadState.NONE,
            author = Sender.CurrentUser,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
        )
        chatProcessorMessagesHolder.addMessage(message)
        // The upload reads from this temp file, not from contentUri. Both the success and the
        // error path remove it.
        val tempFile = createTempFileUseCase(contentUri)
        // The name is read again from contentUri for the upload; it is the same lookup as fileName
        // above.
        val tempFileName = getFileNameUseCase(contentUri) ?: ""
        scope.launchCollect(
            onError = { cause ->
                ChatLogger.e(cause)
                chatProcessorMessagesHolder.setMessageStatus(id, MessageStatus.ERROR)
                removeFileUseCase(tempFile)
            },
            block = {
                val sent = sendFileUseCase(tempFile, tempFileName)
                chatProcessorMessagesHolder.updateFileAfterUpload(id, sent as Message.File)
                notifyMessageDeliveredUseCase(sent.timestampMillis)
                removeFileUseCase(tempFile)
            },
        )
    }

    /**
     * Only sets the state to TO_DOWNLOAD with no local URL; no download runs in this method.
     */
    override suspend fun downloadFile(fileKey: String) {
        val messageId = fileKey

        chatProcessorMessagesHolder.updateFileDownloadState(
            messageId = messageId,
            fileDownloadState = FileDownloadState.TO_DOWNLOAD,
            localFileUrl = null,
        )
    }

    /**
     * Unlike fetchFileInfo, this returns the item even when fileUrl is null, and it exposes
     * contentUri as the local URL.
     */
    override suspend fun getFileDetails(fileKey: String): FileData? {
        val file = chatProcessorMessagesHolder.getFileItem(fileKey)

        if (file != null) {
            val fileFormat = when (file.fileType) {
                FileType.JPEG -> MediaKind.IMAGE_JPEG
                FileType.PNG -> MediaKind.IMAGE_PNG
                FileType.GIF -> MediaKind.IMAGE_GIF
                FileType.MP4 -> MediaKind.VIDEO_MP4
                FileType.PDF -> MediaKind.APPLICATION_PDF
                FileType.MP3 -> MediaKind.AUDIO_MPEG
                FileType.AAC -> MediaKind.AUDIO_AAC
                FileType.UNKNOWN -> MediaKind.APPLICATION_UNKNOWN
            }

            return FileData(
                fileItemKey = file.fileId,
                fileType = file.fileType,
                fileUrl = file.fileUrl,
                fileName = file.fileName,
                fileExtension = fileFormat,
                localFileUrl = file.contentUri,
                fileDownloadStatus = file.fileDownloadStatus,
            )
        } else {
            return null
        }
    }

    /**
     * Only buttonId goes to the server; caption is used just for the local copy shown before the
     * reply.
     */
    override suspend fun sendButtonMessage(buttonId: String, caption: String) {
        val messageId = idGenerator.generateId()
        val message = Message.Button(
            messageId = messageId,
            draftId = messageId,
            showDetails = false,
            caption = caption,
            buttonId = buttonId,
            author = Sender.CurrentUser,
            timestampMillis = System.currentTimeMillis(),
            messageStatus = MessageStatus.UPLOADING,
        )
        chatProcessorMessagesHolder.addMessage(message)
        scope.launchCollect(
            onError = { cause ->
                ChatLogger.e(cause)
                chatProcessorMessagesHolder.setMessageStatus(messageId, MessageStatus.ERROR)
            },
            block = {
                val sent = sendButtonUseCase(buttonId)
                chatProcessorMessagesHolder.updateButtonAfterUpload(messageId, sent)
                notifyMessageDeliveredUseCase(sent.timestampMillis)
            },
        )
    }

    /**
     * Changes only the showDetails state held for this message.
     */
    override suspend fun selectMessage(messageId: String) {
        chatProcessorMessagesHolder.changeDetailsVisibility(messageId)
    }

    /**
     * An unknown id returns quietly. A known message that is not the user's own, or not in ERROR,
     * makes check throw IllegalStateException.
     */
    override suspend fun retryMessage(uploadId: String) {
        val message = chatProcessorMessagesHolder.getMessage(uploadId) ?: return
        check(message.author == Sender.CurrentUser && message.messageStatus == MessageStatus.ERROR) {
            "Retry can be performed only on not sent, user items"
        }
        val messageId = message.messageId
        // The holder is updated before any resend, even for a file without a contentUri or a
        // message kind that is not resent.
        chatProcessorMessagesHolder.retryMessage(messageId)

        when (message) {
            is Message.Text -> {
                val text = message.text
                scope.launchCollect(
                    onError = { cause ->
                        ChatLogger.e(cause)
                        chatProcessorMessagesHolder.setMessageStatus(messageId, MessageStatus.ERROR)
                    },
                    block = {
                        val sent = sendTextUseCase(text)
                        chatProcessorMessagesHolder.updateTextAfterUpload(messageId, sent)
                        notifyMessageDeliveredUseCase(sent.timestampMillis)
                    },
                )
            }

            is Message.Button -> {
                val buttonId = message.buttonId
                scope.launchCollect(
                    onError = { cause ->
                        ChatLogger.e(cause)
                        chatProcessorMessagesHolder.setMessageStatus(messageId, MessageStatus.ERROR)
                    },
                    block = {
                        val sent = sendButtonUseCase(buttonId)
                        chatProcessorMessagesHolder.updateButtonAfterUpload(messageId, sent)
                        notifyMessageDeliveredUseCase(sent.timestampMillis)
                    },
                )
            }

            is Message.File -> {
                // A file message without a local contentUri cannot be re-uploaded, so the method
                // returns after the holder update.
                val contentUri = message.contentUri ?: return
                val tempFile = createTempFileUseCase(contentUri)
                // The resend keeps messageId, so updateFileAfterUpload replaces the same entry
                // that failed.
                val fileName = getFileNameUseCase(contentUri) ?: ""
                scope.launchCollect(
                    onError = { cause ->
                        ChatLogger.e(cause)
                        chatProcessorMessagesHolder.setMessageStatus(messageId, MessageStatus.ERROR)
                        removeFileUseCase(tempFile)
                    },
                    block = {
                        val sent = sendFileUseCase(tempFile, fileName)
                        chatProcessorMessagesHolder.updateFileAfterUpload(messageId, sent as Message.File)
                        notifyMessageDeliveredUseCase(sent.timestampMillis)
                        removeFileUseCase(tempFile)
                    },
                )
            }

            else -> {}
        }
    }
}
