package app.chat

import ai.priledex.ui.view.NotificationBar
import app.base.launchWithProgress
import chat.model.NotificationStatus
import kotlinx.coroutines.delay

/**
 * Shows the notification for a status. Only success notifications hide themselves; every other
 * tone stays until something else replaces it.
 */
class NotificationStatusCollector(private val viewModel: ChatViewModel) {
    suspend fun collect(input: NotificationStatus) {
        val notification = when (input) {
            NotificationStatus.GeneralError -> NotificationBar.Notification.GeneralErrorNotification
            NotificationStatus.Success -> NotificationBar.Notification.SuccessNotification
            NotificationStatus.NetworkError -> NotificationBar.Notification.NetworkErrorNotification
            NotificationStatus.AuthError -> NotificationBar.Notification.AuthErrorNotification
            NotificationStatus.TimeoutError -> NotificationBar.Notification.TimeoutErrorNotification
            NotificationStatus.Warning -> NotificationBar.Notification.WarningNotification
            NotificationStatus.UnknownError -> NotificationBar.Notification.UnknownErrorNotification
        }
        // Cancels the pending hide so an older success timer cannot hide this newer notification.
        viewModel.job?.cancel()
        viewModel.notificationState.value = ChatViewModel.NotificationState.Visible(notification)
        if (notification.tone == NotificationBar.Tone.SUCCESS) {
            viewModel.job = viewModel.launchWithProgress {
                // Success notifications hide themselves after 3000 ms unless a newer notification
                // cancels this job first.
                delay(3000)
                viewModel.notificationState.value = ChatViewModel.NotificationState.Hidden
            }
        }
    }
}
