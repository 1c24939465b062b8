package app.chat

import ai.priledex.ui.view.NotificationBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseViewModel
import app.base.collectFlowWithHandlers
import app.base.launchWithProgress
import app.chat.messagelist.MessageListFormatterContract
import app.dispatchers.DispatchersProvider
import app.flow.createChannel
import app.flow.createDropOldestFlow
import app.links.UrlClickNotifier
import app.notify.NotificationSink
import app.processor.ChatProcessor
import app.session.ContentSizeValidator
import app.session.FileAccessUseCase
import app.session.InternetConnectionHolder
import app.session.MessagePreviewUseCase
import app.session.NotifyInitializationErrorOccurredUseCase
import app.session.PermissionsUseCase
import app.session.SystemDownloadUseCase
import app.session.UserStatusIntervalTracker
import app.session.UserStatusIntervalUseCase
import app.session.WidgetConfigUseCase
import chat.model.ContentUri
import chat.theme.SdkLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Screen state for the chat. Long-lived values are kept in state flows and one-off signals in
 * channels. Dependencies come in through FACTORY.
 */
internal class ChatViewModel(
    internal val chatProcessor: ChatProcessor,
    private val chatItemsMapper: MessageListFormatterContract,
    private val downloadFileUseCase: SystemDownloadUseCase,
    private val checkDownloadDirectoryPermissionsUseCase: PermissionsUseCase,
    private val checkIfFileExistsUseCase: FileAccessUseCase,
    internal val isAttachmentFileSizeCorrectUseCase: ContentSizeValidator,
    private val updateMessagePreviewUseCase: MessagePreviewUseCase,
    private val globalNotificationNotifier: NotificationSink,
    private val getWidgetConfigUseCase: WidgetConfigUseCase,
    private val notifyInitializationErrorOccurredUseCase: NotifyInitializationErrorOccurredUseCase,
    private val checkInternetConnectionStatusUseCase: InternetConnectionHolder,
    private val startActiveUserStatusIntervalUseCase: UserStatusIntervalUseCase,
    private val stopActiveUserStatusIntervalUseCase: UserStatusIntervalTracker,
    private val dispatchersProvider: DispatchersProvider,
    private val urlClickNotifier: UrlClickNotifier,
) : BaseViewModel() {

    companion object {
        /**
         * ViewModelProvider cannot pass constructor arguments, so this factory builds the instance
         * through ChatViewModelInitializer.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer(ChatViewModelInitializer)
        }

        suspend fun downloadFile(
            viewModel: ChatViewModel,
            fileId: String,
        ) {
            val fileDownloadData = viewModel.chatProcessor.fetchFileDownloadData(fileId)

            // The null check must come first: it lets the download lambda use fileDownloadData as
            // non-null. With no data, no download is launched and the abort is logged.
            if (fileDownloadData == null || viewModel.launchWithProgress(
                    onError = { viewModel.pendingFileEvent = FileEvent.DownloadOrOpenFile(fileId) },
                    launchCoroutine = { viewModel.downloadFileUseCase.download(fileId, fileDownloadData) }
                ) == null
            ) {
                SdkLogger.debug("Cannot get file download data - aborting file download")
            }
        }
    }

    private var pendingFileEvent: FileEvent? = null
    @Volatile
    private var job: Job? = null

    /**
     * Initial values before anything is collected: an empty list, false flags and a hidden
     * notification.
     */
    private val messages = MutableStateFlow(emptyList<ChatItem>())
    private val isLoading = MutableStateFlow(false)
    private val isRefreshing = MutableStateFlow(false)
    private val isTyping = MutableStateFlow(false)
    private val notificationState =
        MutableStateFlow<NotificationState>(NotificationState.Hidden)

    private val navigationEvents = createChannel<NavigationEvent>()
    private val actionEvents = createChannel<ExternalAction>()
    private val fileEvents = createChannel<FileEvent>()
    internal val errorEvents = createChannel<AttachmentError>()
    private val toastEvents = createChannel<String>()
    internal val scrollEvents = createChannel<Unit>()

    private val uiState = createDropOldestFlow<ChatUiState>()
    internal var isReady = true

    internal fun startObservers() {
        // combine emits only after all three flows have emitted once. After that, any single
        // change reformats the whole item list.
        collectFlowWithHandlers(
            flowProvider = {
                combine(
                    chatProcessor.chatItemsFlow,
                    chatProcessor.isLoadingFlow,
                    chatProcessor.isRefreshingFlow,
                ) { chatItems, isLoading, isRefreshing ->
                    chatItemsMapper.formatRawMessageUI(
                        items = chatItems,
                        isLoading = isLoading,
                        isRefreshing = isRefreshing
                    )
                }
            },
            onEach = { messages.value = it }
        )

        collectFlowWithHandlers(
            flowProvider = { globalNotificationNotifier.notifications() },
            onEach = { notification ->
                notificationState.value = if (notification != null) {
                    // A non-null notification shows the bar and null hides it.
                    NotificationState.Visible(notification = notification)
                } else {
                    NotificationState.Hidden
                }
            }
        )

        // Handle typing indicator
        collectFlowWithHandlers(
            flowProvider = { chatProcessor.isChatHumanAgentTypingFlow },
            onEach = { visible -> isTyping.value = visible }
        )

        // Handle sent message scroll trigger
        collectFlowWithHandlers(
            flowProvider = { chatProcessor.sentMessageFlow },
            onEach = { scrollEvents.send(Unit) }
        )

        // Reconnect on internet connection restored
        collectFlowWithHandlers(
            flowProvider = { checkInternetConnectionStatusUseCase.INTERNET_CONNECTION },
            onEach = { hasInternet ->
                if (hasInternet) {
                    // Every true emission starts a reconnect. Errors are handled by the processor
                    // here, unlike the initial connect below.
                    chatProcessor.reconnect(handleError = true)
                }
            }
        )

        // The initial connect runs after the collectors above are set up. Its failure is reported
        // as an initialization error instead of being handled inside the processor.
        launchWithProgress(
            onError = { notifyInitializationErrorOccurredUseCase.notifyError() },
            launchCoroutine = { chatProcessor.reconnect(handleError = false) }
        )
    }

    /**
     * Start and stop use two separate injected objects, but each acts on its own
     * userStatusIntervalManager.
     */
    fun stopPolling() {
        stopActiveUserStatusIntervalUseCase.userStatusIntervalManager.stop()
    }

    fun startPolling() {
        startActiveUserStatusIntervalUseCase.userStatusIntervalManager.start()
    }

    override fun onCleared() {
        // The processor is released before the base class clears its own state.
        chatProcessor.release()
        super.onCleared()
    }

    sealed class NavigationEvent {
        object CloseChat : NavigationEvent()

        data class WebBrowser(val url: String) : NavigationEvent()

        data class VideoApp(val url: String) : NavigationEvent()

        data class Gallery(val imageUrl: String) : NavigationEvent()

        data class PhoneApp(val phoneNumber: String) : NavigationEvent()

        object AppSettings : NavigationEvent()

        data class FilePreviewApp(val contentUri: ContentUri, val mimeType: String) : NavigationEvent()

        data class AttachmentPicker(val rawMimeTypes: List<String>) : NavigationEvent()
    }

    /**
     * The only error kind. It is sent when an attachment fails the size check.
     */
    enum class AttachmentError {
        TOO_LARGE_ATTACHMENT_FILE
    }

    sealed class FileEvent {
        /**
         * This is the event kept in pendingFileEvent when a download fails.
         */
        data class DownloadOrOpenFile(val fileId: String) : FileEvent()
    }

    sealed class NotificationState {
        data class Visible(val notification: NotificationBar.Notification) : NotificationState()

        object Hidden : NotificationState()
    }
}
