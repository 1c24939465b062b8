/*
 * Turns a global notification into a visible notification-bar state on the view model. Any pending
 * auto-hide job is cancelled first. Success notifications hide themselves after three seconds, and
 * all others stay until the state is changed elsewhere.
 */
package app.chat

import ai.priledex.ui.view.NotificationBar
import app.base.launchWithProgress
import chat.model.GlobalNotification
import kotlinx.coroutines.delay

internal class NotificationStatusCollector(private val viewModel: ChatViewModel) {
    suspend fun collect(input: GlobalNotification) {
        val notification = when (input) {
            GlobalNotification.CHAT_HISTORY_DOWNLOAD_ERROR -> NotificationBar.Notification.GeneralErrorNotification
            GlobalNotification.CHAT_CONNECTION_RESTORED -> NotificationBar.Notification.SuccessNotification
            GlobalNotification.CHAT_CONNECTION_ERROR -> NotificationBar.Notification.NetworkErrorNotification
            GlobalNotification.FILE_DOWNLOAD_ERROR -> NotificationBar.Notification.WarningNotification
            GlobalNotification.UNEXPECTED_ERROR -> NotificationBar.Notification.UnknownErrorNotification
        }
        // Without this cancel, an earlier success timer could hide this newer notification.
        viewModel.job?.cancel()
        viewModel.notificationState.value = ChatViewModel.NotificationState.Visible(notification)
        if (notification.tone == NotificationBar.Tone.SUCCESS) {
            // The job is stored on the view model so the next call can cancel this timer.
            viewModel.job = viewModel.launchWithProgress {
                delay(3000)
                viewModel.notificationState.value = ChatViewModel.NotificationState.Hidden
            }
        }
    }
}
