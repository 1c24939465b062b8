package app.chat3

import app.config.MissingConfigException
import java.io.File

internal class FileUploader(
    private val service: ChatController,
    private val file: File,
    private val token: String,
    private val eventId: String,
) {
    
    internal suspend fun upload() {
        val uploadFileUseCase = service.uploadFileUseCase
        // A missing config or session id throws before the file type is resolved or anything is
        // uploaded.
        val config = uploadFileUseCase.sessionDataRepository.config ?: throw MissingConfigException()
        val sessionId = uploadFileUseCase.sessionDataRepository.sessionId ?: throw MissingConfigException()
        val fileType = uploadFileUseCase.fileTypeResolver.resolve(file)
        val fileUploaded = uploadFileUseCase.conversationRepository.uploadFile(fileType, file, sessionId, config.id, token)
        service.messagesHolder.updateMessage(eventId, fileUploaded)
        // Runs only after the message update succeeds, so an earlier exception leaves the file in
        // place.
        service.removeFileUseCase.fileRepository.delete(file)
    }
}
