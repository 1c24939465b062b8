package app.chat

internal class MessagePreviewUpdater(
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val previewText: String,
) {

    /**
     * The id is sent back as the button id, and the text as its caption.
     */
    suspend fun invoke() {
        viewModel.chatProcessor.sendButtonMessage(
            buttonId = messageId,
            caption = previewText
        )
        viewModel.updateMessagePreviewUseCase(previewText)
    }
}
