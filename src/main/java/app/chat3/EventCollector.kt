/*
 * Handles one incoming chat message. It first restarts or cancels the typing timeout in the
 * owner's typingScope, then switches to the IO dispatcher and stores the message in the owner's
 * message holder.
 */
package app.chat3

import app.flow.launchCollect
import chat.model.Message
import kotlinx.coroutines.withContext

internal class EventCollector(private val owner: ChatController) {
    suspend fun collect(event: Message) {
        // TypingOn restarts the typing timeout, and any other message cancels it.
        when (event) {
            is Message.TypingOn -> {
                owner.typingScope.reset()
                // Launched after reset(), so the delayed flush started here is the only timer tied
                // to this TypingOn.
                owner.typingScope.launchCollect { DelayedFlush(owner).flush() }
            }

            else -> owner.typingScope.reset()
        }
        withContext(owner.dispatchersProvider.io()) { EventDispatchTask(owner, event).run() }
    }

    private class EventDispatchTask(
        private val owner: ChatController,
        private val event: Message
    ) {
        suspend fun run() {
            // The holder receives a one-element list, and only after typingScope has already been
            // updated for this event.
            owner.chatProcessorMessagesHolder.storeMessages(listOf(event))
        }
    }
}
