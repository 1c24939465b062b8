/*
 * Sets isReady to true on the fragment's current view model.
 */
package app.chat

internal class EnableAutoScrollLambda(
    private val fragment: ChatFragment,
) : () -> Unit {
    private val viewModel get() = fragment.chatViewModel

    override fun invoke() {
        viewModel.isReady = true
    }
}
