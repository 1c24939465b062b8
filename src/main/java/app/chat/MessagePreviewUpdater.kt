package app.chat

internal class MessagePreviewUpdater(
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val previewText: String,
) {

    /**
     * The message id is passed as chatItemPublicId, so it must be the chat item's public id.
     */
    suspend fun invoke() {
        viewModel.chatProcessor.updatePreview(
            chatItemPublicId = messageId,
            text = previewText
        )
    }
}
