package app.chat

internal class OnFirstPageSelected(private val fragment: ChatFragment) :
    (Number) -> Unit {
    override fun invoke(t: Number) {
        // Only position 0 loads the previous page; other positions do nothing.
        if (t.toInt() == 0) {
            fragment.chatViewModel.chatProcessor.retryPendingMessages()
        }
    }
}
