/*
 * Waits 5000 ms, then retries the reconnect. The retry passes showRestored as true, so a
 * successful attempt announces the restored connection.
 */
package app.chat

import app.base.launchWithProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ReconnectDelayCoroutine(
    private val viewModel: ChatViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(5000L)
        // Errors in the retry go to HandleConnectionErrorCoroutine, which schedules this coroutine
        // again; the 5-second retry cycle repeats until a reconnect succeeds.
        viewModel.launchWithProgress(
            onError = HandleConnectionErrorCoroutine(viewModel),
            action = ReconnectCoroutine(viewModel, showRestored = true)
        )
    }
}
