/*
 * Waits delayMillis, then has the chat fragment scroll to its last message over that same time.
 */
package app.chat

import kotlinx.coroutines.delay

internal class DelayedCallback(
    private val delayMillis: Long,
    private val callback: ChatFragment,
) {

    suspend fun invoke() {
        delay(delayMillis)
        callback.scrollToLastMessage(scrollTimeMillis = delayMillis.toInt())
    }
}
