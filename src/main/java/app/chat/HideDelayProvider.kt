/*
 * Returns the view model's UI state debounced, so a value passes only after 200 ms with no newer
 * one.
 */
package app.chat

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

internal class HideDelayProvider(private val viewModel: ChatViewModel) : () -> Flow<*> {
    @OptIn(FlowPreview::class)
    override fun invoke() = viewModel.uiState.debounce(200)
}
