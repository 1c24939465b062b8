package app.chat

internal class DismissClickedAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        // Dismissal leads to the app's settings.
        fragment.chatViewModel.actionEvents.trySend(ChatViewModel.NavigationEvent.AppSettings)
    }
}
