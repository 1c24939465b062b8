/*
 * Chooses between two scroll paths using a shared boolean flag. When the flag is set, it jumps the
 * recycler view straight to the last item. Otherwise it signals the view model through
 * scrollEvents. The flag is cleared at the end in both cases, so one set gives exactly one direct
 * jump.
 */
package app.chat

import app.chat.message.Author
import app.chat.message.ChatItem
import app.flow.sendUnit
import chat.theme.PriledexLogger
import kotlin.jvm.internal.Ref

internal class ScrollToLatestAction(
    private val scrollFlag: Ref.BooleanRef,
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        if (scrollFlag.element) {
            try {
                val adapterItems = fragment.chatAdapter.currentList
                val lastItemIndex = adapterItems.lastIndex
                // An empty list gives lastIndex -1, so nothing is scrolled.
                if (lastItemIndex > -1) {
                    fragment.requireBinding.recyclerView.scrollToPosition(lastItemIndex)
                }
            } catch (e: Throwable) {
                // Failures from the binding or the scroll are logged and not rethrown, so the flag
                // still resets below.
                PriledexLogger.debugThrowable(e)
            }
        } else {
            val adapterItems = fragment.chatAdapter.currentList
            val latestItem = adapterItems.lastOrNull()
            if (latestItem != null) {
                val viewModel = fragment.chatViewModel
                // Scroll requests start once an agent message has been seen
                if (latestItem is ChatItem.Message && latestItem.author is Author.Agent) {
                    viewModel.isReady = true
                }
                // isReady stays on the view model, so once it is set, later non-agent messages
                // keep sending scroll events.
                if (viewModel.isReady) {
                    viewModel.scrollEvents.sendUnit()
                }
            }
        }
        scrollFlag.element = false
    }
}
