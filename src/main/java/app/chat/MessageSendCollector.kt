/*
 * Passes each collected message to launchWithProgress, whose action sends it as a text message
 * through the chat processor.
 */
package app.chat

import app.base.launchWithProgress

private class MessageSendCollector(
    private val viewModel: ChatViewModel
) : suspend (String) -> Unit {

    override suspend operator fun invoke(message: String) {
        viewModel.launchWithProgress {
            viewModel.chatProcessor.sendTextMessage(message)
        }
    }
}
