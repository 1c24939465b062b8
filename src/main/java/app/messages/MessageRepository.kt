package app.messages

import app.chat3.withFlag
import app.chat3.withStatus
import chat.model.ContentUri
import chat.model.FileDownloadState
import chat.model.Message
import chat.model.Message.TypingOn
import chat.model.MessageStatus
import chat.model.MessagesWithPaginationInfo
import chat.theme.PriledexLogger as ChatLogger
import dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.messages.ChatProcessorMessagesHolder as MessageRepositoryContract

class MessageRepository(
    private val dispatchersProvider: DispatchersProvider
) : MessageRepositoryContract {

    private val _messagesFlow = MutableStateFlow(
        value = MessagesWithPaginationInfo.empty()
    )

    override val messagesFlow: StateFlow<MessagesWithPaginationInfo> = _messagesFlow

    /**
     * Reads the current snapshot. It is only consistent with the next emit while the mutex is
     * held.
     */
    private val activeChatState: MessagesWithPaginationInfo
        get() = _messagesFlow.value

    private val mutex = Mutex()

    override suspend fun storeMessages(messages: List<Message>) {
        runWithDispatcher {
            // A single message goes into the stored list; more replace it.
            val mutableMessages = if (messages.size == 1) activeChatState.messages.toMutableList() else messages.toMutableList()

            if (messages.size == 1) {
                insertMessage(mutableMessages, messages[0])
            }

            // Emits the list and keeps the previous hasMore flag.
            emitNewMessages(mutableMessages, null)
        }
    }

    override suspend fun markMessageAsError(messageId: String) {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()
                // first() throws when no message has this id. The failure is logged and the state
                // is left as it was.
                val (positionOfMessageThatHasError, messageThatHasError) = mutableMessages.withIndex()
                    .first { it.value.messageId == messageId }

                mutableMessages[positionOfMessageThatHasError] =
                    messageThatHasError.withStatus(
                        status = MessageStatus.ERROR
                    )

                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("Could not update message status. messageId: $messageId")
            }
        }
    }

    override suspend fun removeMessage(messageId: String) {
        runWithDispatcher {
            val activeChat = activeChatState
            val mutableMessages = activeChat.messages.toMutableList()
            mutableMessages.removeAll { it.messageId == messageId }

            emitNewMessages(mutableMessages, null)
        }
    }


    override suspend fun updateButtonAfterUpload(messageId: String, message: Message.Button) {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()
                // The sent message may have come over the subscription first; the local copy takes
                // its place.
                mutableMessages.removeAll { it.messageId == message.messageId && it.messageId != messageId }
                val (positionOfCompletedMessage, completedMessage) = mutableMessages.withIndex()
                    .first { it.value.messageId == messageId }

                // Throws if the stored message is not a Button, which is caught and logged below.
                // draftId and showDetails come from the local copy, not from the incoming message.
                completedMessage as Message.Button
                mutableMessages[positionOfCompletedMessage] =
                    message.copy(
                        draftId = completedMessage.draftId,
                        showDetails = completedMessage.showDetails
                    )

                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("Could not update button after successful upload. messageId: $messageId")
            }
        }
    }

    override suspend fun updateTextAfterUpload(messageId: String, message: Message.Text) {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()
                // The sent message may have come over the subscription first; the local copy takes
                // its place.
                mutableMessages.removeAll { it.messageId == message.messageId && it.messageId != messageId }
                val (positionOfCompletedMessage, completedMessage) = mutableMessages.withIndex()
                    .first { it.value.messageId == messageId }

                completedMessage as Message.Text
                mutableMessages[positionOfCompletedMessage] =
                    message.copy(
                        draftId = completedMessage.draftId,
                        showDetails = completedMessage.showDetails
                    )

                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("Could not update text after successful upload. messageId: $messageId")
            }
        }
    }

    override suspend fun updateFileAfterUpload(messageId: String, message: Message.File){
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()

                // The sent message may have come over the subscription first; the local copy takes
                // its place.
                mutableMessages.removeAll { it.messageId == message.messageId && it.messageId != messageId }
                val (positionOfCompletedMessage, completedMessage) = mutableMessages.withIndex()
                    .first { it.value.messageId == messageId }

                // fileName and contentUri are kept from the local copy, and the status is always
                // set to DOWNLOAD_COMPLETED.
                completedMessage as Message.File
                mutableMessages[positionOfCompletedMessage] =
                    message.copy(
                        draftId = completedMessage.draftId,
                        showDetails = completedMessage.showDetails,
                        fileName = completedMessage.fileName,
                        contentUri = completedMessage.contentUri,
                        fileDownloadStatus = FileDownloadState.DOWNLOAD_COMPLETED
                    )

                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("Could not update file after successful upload. messageId: $messageId")
            }
        }
    }

    override suspend fun removeTypingOnIfNeeded() {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()
                // Only the last position is checked. On an empty list lastIndex is -1, getOrNull
                // returns null, and the unchanged list is emitted.
                val lastIndex = mutableMessages.lastIndex
                val lastMessage = mutableMessages.getOrNull(lastIndex)

                if (lastMessage is Message.TypingOn) {
                    mutableMessages.removeAt(lastIndex)
                }

                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("removeTypingOnIfNeeded failed")
            }
        }
    }

    override suspend fun addMessagesToBack(messages: List<Message>, hasMore: Boolean) {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()
                // Older messages go in at index 0 in the given order, and hasMore replaces the
                // stored flag.
                mutableMessages.addAll(0, messages)

                emitNewMessages(mutableMessages, hasMore)
            }.onFailure {
                ChatLogger.instance.debug("addMessagesToTheBack failed")
            }
        }
    }

    override suspend fun addMessageOnStart(message: Message) {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()
                // Appends at the end, following the TypingOn rules in insertMessage.
                insertMessage(mutableMessages, message)
                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("addMessageOnStart failed")
            }
        }
    }

    override suspend fun changeDetailsVisibility(messageId: String) {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val messages = activeChat.messages

                // At most one message shows details at a time. The target is toggled and every
                // other message is collapsed. For example, if A is expanded, toggling B collapses
                // A and expands B, and toggling A again collapses everything.
                val mutableMessages = messages.map {
                    if (it.messageId == messageId) {
                        it.withFlag(flag = it.showDetails.not())
                    } else if (it.showDetails) {
                        it.withFlag(flag = false)
                    } else {
                        it
                    }
                }

                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("changeDetailsVisibility failed")
            }
        }
    }

    override suspend fun updateFileDownloadStatus(
        fileId: String,
        fileDownloadState: FileDownloadState,
        contentUri: ContentUri?
    ) {
        runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages.toMutableList()
                // Matches on fileId rather than messageId, and only the first File with that id is
                // updated.
                val (positionOfMessageThatHasFile, messageThatHasFile) = mutableMessages.withIndex()
                    .first { (_, message) -> message is Message.File && message.fileId == fileId }

                mutableMessages[positionOfMessageThatHasFile] =
                    (messageThatHasFile as Message.File).copy(contentUri = contentUri, fileDownloadStatus = fileDownloadState)

                emitNewMessages(mutableMessages, null)
            }.onFailure {
                ChatLogger.instance.debug("Could not change file download status. fileId: $fileId")
            }
        }
    }

    override suspend fun dismissMessage(messageId: String) {
        runWithDispatcher {
            val activeChat = activeChatState
            val messages = activeChat.messages

            // Dismissing takes the quick buttons away. There is no runCatching here, so a message
            // of another type throws to the caller. The lock is still released.
            val mutableMessages = messages.map {
                if (it.messageId == messageId) {
                    (it as Message.QuickButtonsTemplate).copy(buttons = emptyList())
                } else {
                    it
                }
            }

            val list = mutableMessages.toMutableList()

            emitNewMessages(list, null)
        }
    }

    override suspend fun loadMessage(messageId: String) : Message? {
        return runWithDispatcher {
            val activeChat = activeChatState
            val messages = activeChat.messages
            // Returns null when the id is absent. It returns the first match if ids repeat.
            return@runWithDispatcher messages.firstOrNull { it.messageId == messageId }
        }
    }

    override suspend fun findLatestNonDraft(): Message? {
        return runWithDispatcher {
            kotlin.runCatching {
                val activeChat = activeChatState
                val mutableMessages = activeChat.messages

                // Skips typing indicators and drafts (messages whose draftId equals their messageId)
                mutableMessages.lastOrNull {
                    it !is TypingOn && !(it.draftId != null && it.draftId == it.messageId)
                }
            }.getOrElse {
                ChatLogger.instance.debug("Could not find newest not draft message")
                null
            }
        }
    }

    /**
     * Keeps at most one TypingOn, and only at the end of the list. For example, [A, TypingOn] plus
     * B becomes [A, B], while [A, TypingOn] plus TypingOn stays unchanged.
     */
    private fun insertMessage(list: MutableList<Message>, message: Message) {
        // A message already held (an update of it, such as its new status) takes its place.
        val heldIndex = list.indexOfFirst { it.messageId == message.messageId }
        if (heldIndex >= 0) {
            list[heldIndex] = message
            return
        }

        val insertedMessageIsTyping = message is TypingOn;
        val lastIndex = list.lastIndex;
        val lastMessageIsTyping = list.getOrNull(lastIndex) is TypingOn;

        val preventMultipleTypingAnimations = insertedMessageIsTyping && lastMessageIsTyping;
        if (preventMultipleTypingAnimations) {
            return;
        }

        // The inserted message is not TypingOn here, so it replaces the trailing indicator instead
        // of following it.
        if (list.getOrNull(lastIndex) is TypingOn) {
            list.removeAt(lastIndex);
        }

        list.add(message)

    }

    /**
     * Every public operation runs inside this lock, so each read of the current state, its edit
     * and the emit happen as one step. Without it, two concurrent updates could read the same list
     * and one edit would be lost. The lock is taken before switching to the IO dispatcher and
     * released in finally, so exceptions and cancellation still free it. The Mutex is not
     * reentrant, so calling another public method from inside a block would hang.
     */
    private suspend fun <T> runWithDispatcher(block: suspend () -> T): T {
        mutex.lock()
        try {
            return withContext(dispatchersProvider.io()) {
                block.invoke()
            }
        } finally {
            mutex.unlock()
        }
    }

    private fun emitNewMessages(messages: List<Message>, hasMore: Boolean?) {

        try {
            val activeChat = activeChatState;

            // A null hasMore keeps the previous pagination flag, so only page loads change it.
            _messagesFlow.value = MessagesWithPaginationInfo(
                messages = messages,
                hasMoreMessages = hasMore ?: activeChat.hasMoreMessages
            );
        } catch (e: Throwable) {
            ChatLogger.instance.debug("emitNewMessages failed")
        }

    }
}
