package app.chat

import app.flow.sendUnit
import chat.model.FileDownloadData
import chat.model.GlobalNotification
import kotlinx.coroutines.CoroutineScope
import upload.FileUploader

private class LoadAndHandleResultCoroutine(
    private val viewModel: ChatViewModel,
    private val sessionId: String,
    private val request: FileDownloadData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Prepared under sessionId, but a failure restores under result.fileId.
        viewModel.chatProcessor.prepare(sessionId)
        // Results other than Success and Failure are ignored, with no restore.
        when (val result = viewModel.downloadFileUseCase.invoke(request)) {
            is FileUploader.Result.Success -> {
                viewModel.chatProcessor.processSuccess(result.fileId, result.contentUri)
            }

            is FileUploader.Result.Failure -> {
                // Each failure cause maps to one outcome; Finished requests navigation instead of
                // posting a notification.
                when (result.cause) {
                    FileUploader.UploadState.Idle ->
                        viewModel.globalNotificationNotifier.post(GlobalNotification.CHAT_CONNECTION_ERROR)

                    FileUploader.UploadState.Started ->
                        viewModel.globalNotificationNotifier.post(GlobalNotification.FILE_DOWNLOAD_ERROR)

                    FileUploader.UploadState.Finished -> {
                        viewModel.pendingFileEvent = ChatViewModel.FileEvent.DownloadOrOpenFile(sessionId = result.fileId)
                        viewModel.navigationEvents.sendUnit()
                    }

                    is FileUploader.UploadState.Paused ->
                        viewModel.globalNotificationNotifier.post(GlobalNotification.UNEXPECTED_ERROR)
                }
                // Runs after every failure cause, keyed by the result's file id.
                viewModel.chatProcessor.restore(sessionId = result.fileId)
            }

            else -> {}
        }
    }
}
