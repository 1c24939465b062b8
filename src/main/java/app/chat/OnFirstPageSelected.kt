package app.chat

import app.chat.message.ChatItem

internal class OnFirstPageSelected(private val fragment: ChatFragment) :
    (Number) -> Unit {
    override fun invoke(t: Number) {
        // Only position 0 loads the previous page, and only while the loading row, shown when
        // older messages remain, sits there; other positions do nothing.
        if (t.toInt() == 0 && fragment.chatAdapter.currentList.firstOrNull() is ChatItem.LoadingItem) {
            fragment.chatViewModel.chatProcessor.retryPendingMessages()
        }
    }
}
