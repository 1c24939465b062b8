/*
 * One suspending upload that returns a FileIdResult; unlike ConversationRepository.uploadFile, it
 * takes an instance id and a file name.
 */
package app.upload

import chat.model.MediaKind
import java.io.File
import result.FileIdResult

interface FileUploadSource {
    suspend fun upload(
        mediaKind: MediaKind,
        file: File,
        conversationId: String,
        instanceId: String,
        fileName: String,
    ): FileIdResult
}
