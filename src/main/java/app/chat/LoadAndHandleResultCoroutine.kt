/*
 * Downloads a file for a session and reacts to the result. The file is marked as downloading
 * first; a success records the file id and content URI. A failure is handled according to its
 * UploadState cause, and any other result type is ignored.
 */
package app.chat

import app.flow.sendUnit
import chat.model.FileDownloadData
import chat.model.GlobalNotification
import kotlinx.coroutines.CoroutineScope
import upload.FileUploader

internal class LoadAndHandleResultCoroutine(
    private val viewModel: ChatViewModel,
    private val sessionId: String,
    private val request: FileDownloadData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs before the use case, so the file shows as downloading for the whole download.
        viewModel.chatProcessor.markFileDownloading(sessionId)
        when (val result = viewModel.downloadFileUseCase.invoke(request)) {
            is FileUploader.UploadResult.Success -> {
                viewModel.chatProcessor.markFileDownloaded(result.fileId, result.contentUri)
            }

            is FileUploader.UploadResult.Failure -> {
                // Idle, Started and Paused each map to a different global notification. Finished
                // instead defers to the navigation flow.
                when (result.cause) {
                    FileUploader.UploadState.Idle ->
                        viewModel.globalNotificationNotifier.send(GlobalNotification.CHAT_CONNECTION_ERROR)

                    FileUploader.UploadState.Started ->
                        viewModel.globalNotificationNotifier.send(GlobalNotification.FILE_DOWNLOAD_ERROR)

                    FileUploader.UploadState.Finished -> {
                        // The pending event is set before sendUnit, so whoever collects
                        // navigationEvents finds it already in place.
                        viewModel.pendingFileEvent = ChatViewModel.FileEvent.DownloadOrOpenFile(fileId = result.fileId)
                        viewModel.navigationEvents.sendUnit()
                    }

                    is FileUploader.UploadState.Paused ->
                        viewModel.globalNotificationNotifier.send(GlobalNotification.UNEXPECTED_ERROR)
                }
                // Runs after every failure cause, using the file id from the result rather than
                // the session id.
                viewModel.chatProcessor.downloadFile(result.fileId)
            }

            else -> {}
        }
    }
}
