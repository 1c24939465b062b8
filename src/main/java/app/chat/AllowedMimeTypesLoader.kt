package app.chat

import chat.model.MediaKind

internal class AllowedMimeTypesLoader(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        // trySend does not suspend. It offers the picker the MIME strings of five media kinds.
        fragment.chatViewModel.actionEvents.trySend(ChatViewModel.NavigationEvent.AttachmentPicker(listOf(MediaKind.IMAGE_JPEG, MediaKind.IMAGE_PNG, MediaKind.IMAGE_GIF, MediaKind.VIDEO_MP4, MediaKind.APPLICATION_PDF).map { it.mimeType }))
    }
}
