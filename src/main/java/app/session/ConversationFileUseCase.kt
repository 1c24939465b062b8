package app.session

import app.file.ContentFileAccess
import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import errors.MissingConfigException
import java.io.File

class ConversationFileUseCase(
    private val conversationRepository: ConversationRepository,
    private val sessionDataRepository: SessionDataRepository,
    private val fileHelper: ContentFileAccess
) {
    /**
     * Uploads file into the signed-in conversation under fileName and sends it as a message.
     */
    suspend operator fun invoke(file: File, fileName: String) {
        val configuration = sessionDataRepository.getSessionData() ?: throw MissingConfigException()
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        conversationRepository.uploadFile(fileHelper.getFileType(file), file, sessionId, configuration.instanceId, fileName)
    }
}
