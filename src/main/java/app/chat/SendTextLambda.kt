/*
 * Sends text typed in the chat fragment to the processor, launched through the fragment's view
 * model with launchWithProgress.
 */
package app.chat

import app.base.launchWithProgress

/**
 * Callback for text messages
 */
internal class SendTextLambda(
    private val fragment: ChatFragment,
) : (String) -> Unit {

    override fun invoke(text: String) {
        val viewModel = fragment.chatViewModel
        viewModel.launchWithProgress {
            viewModel.chatProcessor.sendTextMessage(text)
        }
    }
}
