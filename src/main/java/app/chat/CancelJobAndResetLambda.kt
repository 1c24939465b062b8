/*
 * Stops the view model's current job, if there is one, and hides its notification.
 */
package app.chat

internal class CancelJobAndResetLambda(
    private val fragment: ChatFragment,
) : () -> Unit {
    private val viewModel get() = fragment.chatViewModel

    override fun invoke() {
        viewModel.job?.cancel()
        viewModel.notificationState.value = ChatViewModel.NotificationState.Hidden
    }
}
