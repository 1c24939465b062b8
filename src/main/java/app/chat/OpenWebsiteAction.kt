/*
 * Requests web browser navigation to a fixed url through the view model's action events.
 */
package app.chat

internal class OpenWebsiteAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.chatViewModel.actionEvents.trySend(
            ChatViewModel.NavigationEvent.WebBrowser("https://www.vendor.example")
        )
    }
}
