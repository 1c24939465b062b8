package app.chat

import androidx.lifecycle.viewmodel.CreationExtras
import chat.theme.SdkFacade

/**
 * The extras are ignored. Every dependency comes from SdkFacade.dependencies.
 */
internal object ChatViewModelInitializer : (CreationExtras) -> ChatViewModel {
    override fun invoke(extras: CreationExtras): ChatViewModel {
        val arguments = SdkFacade.dependencies
        // Arguments are positional, so they must follow the constructor's parameter order. Moving
        // two arguments of the same type would still compile.
        return ChatViewModel(
            arguments.chatProcessor,
            arguments.chatItemsMapper,
            arguments.downloadFileUseCase,
            arguments.checkDownloadDirectoryPermissionsUseCase,
            arguments.checkIfFileExistsUseCase,
            arguments.isAttachmentFileSizeCorrectUseCase,
            arguments.updateMessagePreviewUseCase,
            arguments.notificationHub,
            arguments.getWidgetConfigUseCase,
            arguments.notifyInitializationErrorOccurredUseCase,
            arguments.checkInternetConnectionStatusUseCase,
            arguments.startActiveUserStatusIntervalUseCase,
            arguments.stopActiveUserStatusIntervalUseCase,
            arguments.dispatchersProvider,
            arguments.urlClickNotifier,
            arguments.subscribeToInternetConnectionStatusChangesUseCase,
            arguments.stringsProvider,
        )
    }
}
