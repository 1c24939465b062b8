/*
 * Uploads a file using the session data, session id and detected file type, then updates the
 * message for eventId with the uploaded file and removes the local file.
 */
package app.chat3

import chat.model.Message
import app.config.MissingConfigException
import java.io.File

internal class FileUploader(
    private val service: ChatController,
    private val file: File,
    private val token: String,
    private val eventId: String,
) {
    
    internal suspend fun upload() {
        val sendFileUseCase = service.sendFileUseCase
        // Missing session data or session id throws MissingConfigException before any upload
        // starts.
        val config = sendFileUseCase.sessionDataRepository.getSessionData() ?: throw MissingConfigException()
        val sessionId = sendFileUseCase.sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        val fileType = sendFileUseCase.fileHelper.getFileType(file)
        val fileUploaded = sendFileUseCase.conversationRepository.uploadFile(fileType, file, sessionId, config.instanceId, token)
        // The cast fails with ClassCastException if the repository returns anything other than
        // Message.File.
        service.chatProcessorMessagesHolder.updateFileAfterUpload(eventId, fileUploaded as Message.File)
        service.removeFileUseCase(file)
    }
}
