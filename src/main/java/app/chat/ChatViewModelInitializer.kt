/*
 * Builds a ChatViewModel from the dependency component returned by SdkFacade.component(), ignoring
 * the CreationExtras. Arguments are passed by position, so their order must follow the
 * constructor's parameter order. For example, the status use case fills the start parameter, the
 * tracker fills the stop parameter, and dispatchersProvider2 fills dispatchersProvider.
 */
package app.chat

import androidx.lifecycle.viewmodel.CreationExtras
import chat.theme.SdkFacade

internal object ChatViewModelInitializer : (CreationExtras) -> ChatViewModel {
    override fun invoke(extras: CreationExtras): ChatViewModel {
        val arguments = SdkFacade.component()
        return ChatViewModel(
            arguments.chatProcessor,
            arguments.chatItemsMapper,
            arguments.systemDownloadUseCase,
            arguments.permissionsUseCase,
            arguments.fileAccessUseCase,
            arguments.contentSizeValidator,
            arguments.conversationLinkHolder,
            arguments.globalNotificationNotifier,
            arguments.widgetConfigUseCase,
            arguments.notifyInitializationErrorOccurredUseCase,
            arguments.internetConnectionHolder,
            arguments.userStatusIntervalUseCase,
            arguments.userStatusIntervalTracker,
            arguments.dispatchersProvider2,
            arguments.urlClickNotifier,
            arguments.subscribeToInternetConnectionStatusChangesUseCase,
            arguments.stringsProvider,
        )
    }
}
