/*
 * A function object that lets the url-click stream go wherever a () -> Flow is expected.
 */
package app.chat

import events.UrlClickEvent as UrlEvent
import kotlinx.coroutines.flow.Flow

internal class UrlClickFlowProvider(
    private val viewModel: ChatViewModel
) : () -> Flow<UrlEvent> {

    /**
     * Fetches the flow from urlClickNotifier anew on every invocation.
     */
    override fun invoke(): Flow<UrlEvent> = viewModel.urlClickNotifier.get()
}
