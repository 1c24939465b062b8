/*
 * Waits 30 seconds, then asks the messages holder to drop the typing indicator if needed.
 */
package app.chat3

import kotlinx.coroutines.delay

internal class DelayedFlush(private val service: ChatController) {
    
    internal suspend fun flush() {
        delay(30000L)
        service.chatProcessorMessagesHolder.removeTypingOnIfNeeded()
    }
}
