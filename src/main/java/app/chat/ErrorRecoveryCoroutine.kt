/*
 * Ignores the error it receives and calls downloadFile on the chat processor for the stored
 * session id.
 */
package app.chat

private class ErrorRecoveryCoroutine(
    private val viewModel: ChatViewModel,
    private val sessionId: String
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
        viewModel.chatProcessor.downloadFile(sessionId)
    }
}
