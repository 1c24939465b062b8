package app.chat

internal class DismissClickedAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        // Dismissal is reported to observers as the Idle external action.
        fragment.chatViewModel.actionEvents.post(ChatViewModel.ExternalAction.Idle)
    }
}
