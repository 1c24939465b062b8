/*
 * Uploads a local file as a message in the current conversation, combining the stored
 * configuration, the session id and the file type that the file helper detects.
 */
package app.session

import app.file.ContentFileAccess
import app.repository.ConversationRepository
import app.repository.SessionDataRepository
import chat.model.Message
import errors.MissingConfigException
import java.io.File

class ConversationFileUseCase(
    internal val conversationRepository: ConversationRepository,
    internal val sessionDataRepository: SessionDataRepository,
    internal val fileHelper: ContentFileAccess
) {
    /**
     * Uploads file into the signed-in conversation under fileName and sends it as a message.
     */
    suspend operator fun invoke(file: File, fileName: String): Message {
        // The configuration is checked before the session id, and either one missing throws
        // MissingConfigException before the file is inspected.
        val configuration = sessionDataRepository.getSessionData() ?: throw MissingConfigException()
        val sessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
        // Only the instance id is taken from the configuration.
        return conversationRepository.uploadFile(fileHelper.getFileType(file), file, sessionId, configuration.instanceId, fileName)
    }
}
