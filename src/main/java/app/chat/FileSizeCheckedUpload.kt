/*
 * Pairs one picked file with the chat view model. invoke asks the size-limit use case first, then
 * forwards the file to the processor or emits TOO_LARGE_ATTACHMENT_FILE on errorEvents.
 */
package app.chat

import chat.model.ContentUri

internal class FileSizeCheckedUpload(
    private val viewModel: ChatViewModel,
    private val contentUri: ContentUri,
) {

    /**
     * Files over the limit never reach the processor. The error is raised with trySend, which does
     * not suspend, so the error is dropped if the channel cannot accept it.
     */
    suspend fun invoke() {
        val isFileEligible = viewModel.isAttachmentFileSizeCorrectUseCase.isWithinSizeLimit(contentUri)
        if (isFileEligible) {
            // Suspends until the processor's send returns.
            viewModel.chatProcessor.sendFileMessage(contentUri)
        } else {
            viewModel.errorEvents.trySend(ChatViewModel.AttachmentError.TOO_LARGE_ATTACHMENT_FILE)
        }
    }
}
