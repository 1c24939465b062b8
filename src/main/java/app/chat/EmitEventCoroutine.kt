package app.chat

import app.url.UrlEvent
import chat.theme.SdkFacade

private class EmitEventCoroutine(
    private val viewModel: ChatViewModel
) : suspend (UrlEvent) -> Unit {
    override suspend operator fun invoke(event: UrlEvent) {
        with(viewModel) {
            // Any failure, including from requireSdkStart, is swallowed and the event is dropped.
            runCatching {
                SdkFacade.requireSdkStart()
                actionEvents.trySend(ChatViewModel.ExternalAction.WebBrowser(uri = event.url))
            }
        }
    }
}
