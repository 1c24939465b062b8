/*
 * Passes each entered text to the view model's uiState with tryEmit, which does not suspend.
 */
package app.chat

internal class InputTextHandler(
    private val fragment: ChatFragment,
) : (String) -> Unit {
    private val viewModel get() = fragment.chatViewModel

    override fun invoke(text: String) {
        viewModel.uiState.tryEmit(text)
    }
}
