package app.chat

import app.base.launchWithProgress
import app.error.MissingConfigException

private class MessageSendCollector(
    private val viewModel: ChatViewModel
) : suspend (String) -> Unit {

    override suspend operator fun invoke(message: String) {
        viewModel.launchWithProgress {
            // Throws MissingConfigException inside the launched block when no session id is
            // stored, so no message is sent.
            val sessionId = viewModel.conversationLinkHolder.sessionDataRepository.getSessionId() ?: throw MissingConfigException()
            viewModel.conversationLinkHolder.conversationRepository.sendMessage(
                sessionId = sessionId,
                messageText = message
            )
        }
    }
}
