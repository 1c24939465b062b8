/*
 * Passes on a read receipt value only after 2500 ms with no newer value.
 */
package app.chat3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

internal class DelayedReconnect(private val chat: ChatController) {

    operator fun invoke(): Flow<Long> =
        chat.readReceiptChannel
            .debounce(2500)
}
