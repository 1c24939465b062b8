package app.chat

import events.UrlClickEvent as UrlEvent
import chat.theme.SdkFacade

internal class EmitEventCoroutine(
    private val viewModel: ChatViewModel
) : suspend (UrlEvent) -> Unit {
    override suspend operator fun invoke(event: UrlEvent) {
        with(viewModel) {
            // Any failure, including an SDK not yet initialized, is swallowed and the event is dropped.
            runCatching {
                SdkFacade.dependencies
                actionEvents.trySend(ChatViewModel.NavigationEvent.WebBrowser(url = event.url))
            }
        }
    }
}
