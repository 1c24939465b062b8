/*
 * Declares one suspending upload call that returns a sealed result: success carries the file id
 * and content URI, and failure carries the file id and an UploadState. The state and event types
 * are closed sets of singletons, so when-expressions over them can be exhaustive.
 */
package upload

import chat.model.ContentUri
import chat.model.FileDownloadData

internal interface FileUploader {
    suspend fun upload(fileDownloadData: FileDownloadData): UploadResult

    sealed class UploadState {
        object Started : UploadState()
        object Paused : UploadState()
        object Idle : UploadState()
        object Finished : UploadState()
    }

    sealed class UploadEvent {
        object Queued : UploadEvent()
        object Running : UploadEvent()
        object Completed : UploadEvent()
        object Progress : UploadEvent()
        object Cancelled : UploadEvent()
        object Errored : UploadEvent()
    }

    sealed class UploadResult {
        data class Success(val fileId: String, val contentUri: ContentUri) : UploadResult()
        data class Failure(val fileId: String, val cause: UploadState) : UploadResult()
    }
}
