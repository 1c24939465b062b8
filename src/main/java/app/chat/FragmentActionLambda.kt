/*
 * Reports UNEXPECTED_ERROR to the view model's error handler each time it is invoked.
 */
package app.chat

import chat.model.ChatError

private class FragmentActionLambda(
    private val fragment: ChatFragment,
) : () -> Unit {
    private val viewModel get() = fragment.chatViewModel

    override fun invoke() {
        viewModel.errorHandler.handle(ChatError.UNEXPECTED_ERROR)
    }
}
