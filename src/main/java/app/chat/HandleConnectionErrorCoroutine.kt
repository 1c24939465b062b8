/*
 * Reacts to a failed connection attempt by sending the connection error notification and
 * scheduling a delayed retry. ReconnectDelayCoroutine retries with this class as the error
 * handler, so failures repeat this cycle.
 */
package app.chat

import app.base.launchWithProgress
import chat.model.GlobalNotification
import chat.model.SdkError

internal class HandleConnectionErrorCoroutine(
    private val viewModel: ChatViewModel
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
        // The out-of-order initialization error is reported only while the device reports a
        // connection; offline failures send only the notification.
        if (viewModel.checkInternetConnectionStatusUseCase.invoke()) {
            viewModel.notifyInitializationErrorOccurredUseCase.invoke(
                SdkError.OUT_OF_ORDER
            )
        }
        viewModel.globalNotificationNotifier.send(GlobalNotification.CHAT_CONNECTION_ERROR)
        viewModel.launchWithProgress(action = ReconnectDelayCoroutine(viewModel))
    }
}
