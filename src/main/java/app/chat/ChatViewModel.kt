/*
 * Backs the chat screen. It turns the processor's stored messages into list items and mirrors
 * loading and global notifications into state flows. URL taps, file, error, toast and scroll
 * signals go to the screen through channels. startObservers registers every collector and then
 * launches the first connect; each later return online launches a reconnect. Downloads go through
 * the companion's downloadFile, which fetches file info first and keeps the file id in
 * pendingFileEvent when the load's error handler runs. startPolling and stopPolling toggle the
 * active user status interval, and clearing the view model cancels uploads.
 */
package app.chat

import ai.priledex.ui.view.NotificationBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseViewModel
import app.base.collectFlowWithHandlers
import app.base.launchWithProgress
import app.chat.message.ChatItem
import app.chat.messagelist.MessageListFormatterContract
import app.dispatchers.DispatchersProvider
import app.flow.createChannel
import app.flow.createDropOldestFlow
import app.flow.sendUnit
import app.links.UrlClickNotifier
import app.notify.NotificationSink
import app.processor.ChatProcessor
import app.session.ContentSizeValidator
import app.session.FileAccessUseCase
import app.session.InternetConnectionHolder
import app.session.InternetConnectionUseCase
import app.session.ConversationLinkHolderA as MessagePreviewUseCase
import app.session.NotifyInitializationErrorOccurredUseCase
import app.session.PermissionsUseCase
import app.session.SystemDownloadUseCase
import app.session.UserStatusIntervalTracker
import app.session.UserStatusIntervalUseCase
import app.session.WidgetConfigUseCase
import chat.model.ContentUri
import chat.model.SdkError
import chat.theme.PriledexLogger as SdkLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import strings.StringsProvider

internal class ChatViewModel(
    internal val chatProcessor: ChatProcessor,
    internal val chatItemsMapper: MessageListFormatterContract,
    internal val downloadFileUseCase: SystemDownloadUseCase,
    internal val checkDownloadDirectoryPermissionsUseCase: PermissionsUseCase,
    internal val checkIfFileExistsUseCase: FileAccessUseCase,
    internal val isAttachmentFileSizeCorrectUseCase: ContentSizeValidator,
    internal val updateMessagePreviewUseCase: MessagePreviewUseCase,
    internal val globalNotificationNotifier: NotificationSink,
    internal val getWidgetConfigUseCase: WidgetConfigUseCase,
    internal val notifyInitializationErrorOccurredUseCase: NotifyInitializationErrorOccurredUseCase,
    internal val checkInternetConnectionStatusUseCase: InternetConnectionHolder,
    private val startActiveUserStatusIntervalUseCase: UserStatusIntervalUseCase,
    private val stopActiveUserStatusIntervalUseCase: UserStatusIntervalTracker,
    internal val dispatchersProvider: DispatchersProvider,
    internal val urlClickNotifier: UrlClickNotifier,
    private val subscribeToInternetConnectionStatusChangesUseCase: InternetConnectionUseCase,
    stringsProvider: StringsProvider,
) : BaseViewModel() {

    companion object {
        /**
         * Each instance is built by ChatViewModelInitializer, which takes every dependency from
         * the SDK component.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer(ChatViewModelInitializer)
        }
        /**
         * Returns the same FACTORY object on every read.
         */
        val factory get() = FACTORY

        suspend fun downloadFile(
            viewModel: ChatViewModel,
            fileId: String,
        ) {
            // File info is looked up before any progress is launched, so a null result skips the
            // launch entirely.
            val fileDownloadData = viewModel.chatProcessor.fetchFileInfo(fileId)

            // The debug log runs in two cases: there is no file info, or launchWithProgress
            // returns null. The error path stores the id as a DownloadOrOpenFile event in
            // pendingFileEvent.
            if (fileDownloadData == null || viewModel.launchWithProgress(
                    onError = { viewModel.pendingFileEvent = FileEvent.DownloadOrOpenFile(fileId) },
                    action = LoadAndHandleResultCoroutine(viewModel, fileId, fileDownloadData)
                ) == null
            ) {
                SdkLogger.debug("Cannot get file download data - aborting file download")
            }
        }
    }

    /**
     * In the code shown, only the companion downloadFile's error handler sets this, using the id
     * of the file whose load failed.
     */
    internal var pendingFileEvent: FileEvent? = null
    /**
     * Volatile makes a write from one thread visible to reads on any other thread.
     */
    @Volatile
    internal var job: Job? = null

    /**
     * Starts empty and is replaced as a whole list each time the first collector in startObservers
     * emits.
     */
    internal val messages = MutableStateFlow(emptyList<ChatItem>())
    internal val isLoading = MutableStateFlow(false)
    internal val isLogoVisible = MutableStateFlow(false)
    /**
     * Starts Hidden. Each notification from globalNotificationNotifier is handed to
     * NotificationStatusCollector.
     */
    internal val notificationState =
        MutableStateFlow<NotificationState>(NotificationState.Hidden)

    internal val navigationEvents = createChannel<Unit>()
    internal val actionEvents = createChannel<NavigationEvent>()
    internal val fileEvents = createChannel<Unit>()
    internal val errorEvents = createChannel<AttachmentError>()
    internal val toastEvents = createChannel<String>()
    internal val scrollEvents = createChannel<Unit>()
    /**
     * The handler is given toastEvents, so its messages reach the screen on the same channel as
     * other toasts.
     */
    internal val errorHandler = ChatErrorHandler(toastEvents, stringsProvider)

    internal val uiState = createDropOldestFlow<String>()
    internal var isReady = true

    /**
     * Order matters here: every collector is registered first, and the initial connect is launched
     * last.
     */
    override fun startObservers() {
        // Every stored change reformats the whole item list.
        collectFlowWithHandlers(
            flowProvider = {
                chatProcessor.messages.map { chatItems ->
                    chatItemsMapper.buildListItems(chatItems)
                }
            },
            onEach = { messages.value = it }
        )

        // A new NotificationStatusCollector is built for each notification, so no collector object
        // is kept between notifications.
        collectFlowWithHandlers(
            flowProvider = { globalNotificationNotifier.notifications },
            onEach = { notification -> NotificationStatusCollector(this).collect(notification) }
        )

        // Link and URL button taps open the browser.
        collectFlowWithHandlers(flowProvider = UrlClickFlowProvider(this), onEach = EmitEventCoroutine(this))

        // The processor's loading state drives the initial loading view.
        collectFlowWithHandlers(
            flowProvider = { chatProcessor.loadingStateFlow },
            onEach = LoadingStateCollector(this)
        )

        // Reconnect on internet connection restored
        collectFlowWithHandlers(
            // The flow replays the state at hand, which the initial connect below already covers.
            flowProvider = { subscribeToInternetConnectionStatusChangesUseCase().distinctUntilChanged().drop(1) },
            onEach = { hasInternet ->
                if (hasInternet) {
                    // Every return online starts a reconnect. Errors are handled by the processor
                    // here, unlike the initial connect below.
                    launchWithProgress(onError = HandleConnectionErrorCoroutine(this), action = ReconnectCoroutine(this, showRestored = true))
                }
            }
        )

        // The first connect does not announce a restored connection. Its failure is reported as
        // the SdkError.OUT_OF_ORDER initialization error, not through
        // HandleConnectionErrorCoroutine.
        launchWithProgress(
            onError = { notifyInitializationErrorOccurredUseCase(SdkError.OUT_OF_ORDER) },
            action = ReconnectCoroutine(this, showRestored = false)
        )
    }

    /**
     * Stopping reaches the interval manager through the tracker, while starting goes through the
     * use case.
     */
    override fun stopPolling() {
        stopActiveUserStatusIntervalUseCase.userStatusIntervalManager.stop()
    }

    override fun startPolling() {
        startActiveUserStatusIntervalUseCase.userStatusIntervalManager.start()
    }

    /**
     * Only emits a scroll signal; the screen carries out the scroll.
     */
    fun inputTouched() = scrollEvents.sendUnit()

    /**
     * The button message is sent first, then the preview is updated with the caption, so a failed
     * send leaves the preview unchanged.
     */
    suspend fun updateMessagePreview(buttonId: String, caption: String) = MessagePreviewUpdater(this, buttonId, caption).invoke()

    /**
     * DeleteItemSuspend is given viewModelScope, which ties anything it launches there to this
     * view model's lifetime.
     */
    suspend fun deleteItem(item: ChatItem.Message) = DeleteItemSuspend(this, item).invoke(viewModelScope)

    /**
     * Passes this instance to the companion's downloadFile.
     */
    suspend fun downloadFile(fileId: String) = downloadFile(this, fileId)

    /**
     * Uploads are cancelled before the base class clears.
     */
    override fun onCleared() {
        chatProcessor.cancelUploads()
        super.onCleared()
    }

    /**
     * Targets sent to the screen over actionEvents. CloseChat and AppSettings are singletons
     * carrying no data.
     */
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
     * Values sent over errorEvents.
     */
    enum class AttachmentError {
        TOO_LARGE_ATTACHMENT_FILE
    }

    /**
     * Holds the file id kept by a failed download so it can be acted on later.
     */
    sealed class FileEvent {
        data class DownloadOrOpenFile(val fileId: String) : FileEvent()
    }

    /**
     * Hidden is a single shared object, and Visible wraps the bar's notification.
     */
    sealed class NotificationState {
        data class Visible(val notification: NotificationBar.Notification) : NotificationState()

        object Hidden : NotificationState()
    }
}
