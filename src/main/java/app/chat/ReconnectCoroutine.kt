/*
 * Fetches the widget config and acts on its status. ACTIVE clears loading, optionally announces
 * the restored connection and starts the chat processor. OUT_OF_ORDER reports the error, sends a
 * connection error notification and schedules a delayed retry through ReconnectDelayCoroutine.
 */
package app.chat

import app.base.launchWithProgress
import chat.model.GlobalNotification
import chat.model.SdkError
import chat.model.WidgetStatus
import kotlinx.coroutines.CoroutineScope

internal class ReconnectCoroutine(
    private val viewModel: ChatViewModel,
    private val showRestored: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Set before the config call, so loading shows while the config is fetched.
            isLoading.value = true
            val config = getWidgetConfigUseCase.getConfig()
            when (config.status) {
                WidgetStatus.ACTIVE -> {
                    isLoading.value = false
                    // Only retries from ReconnectDelayCoroutine pass true, so a restored notice
                    // follows a recovered failure.
                    if (showRestored) {
                        globalNotificationNotifier.send(GlobalNotification.CHAT_CONNECTION_RESTORED)
                    }
                    chatProcessor.start()
                }

                // In this branch isLoading stays true while the retry waits.
                WidgetStatus.OUT_OF_ORDER -> {
                    notifyInitializationErrorOccurredUseCase.invoke(SdkError.OUT_OF_ORDER)
                    globalNotificationNotifier.send(GlobalNotification.CHAT_CONNECTION_ERROR)
                    launchWithProgress(action = ReconnectDelayCoroutine(viewModel))
                }
            }
            // Runs for both statuses, after the branch; whitelabel configs hide the logo.
            isLogoVisible.value = !config.whitelabel
        }
    }
}
