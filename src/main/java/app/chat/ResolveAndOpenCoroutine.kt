package app.chat

import app.flow.sendUnit
import chat.model.FileDownloadState
import kotlinx.coroutines.CoroutineScope

private class ResolveAndOpenCoroutine(
    private val viewModel: ChatViewModel,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Without permission, the file event is stored and navigation requested; nothing is
        // downloaded or opened.
        if (!viewModel.checkDownloadDirectoryPermissionsUseCase.fileHelper.hasPermissions()) {
            viewModel.pendingFileEvent = ChatViewModel.FileEvent.DownloadOrOpenFile(sessionId = sessionId)
            viewModel.navigationEvents.sendUnit()
            return
        }
        val file = viewModel.chatProcessor.getFileData(sessionId)
        val uri = file?.contentUri
        // IDLE downloads at once; a null file falls through to the uri check, which also
        // downloads.
        when (file?.fileDownloadStatus) {
            FileDownloadState.IDLE -> {
                viewModel.downloadFile(sessionId)
                return
            }
            else -> {}
        }
        if (uri == null || !viewModel.checkIfFileExistsUseCase.fileHelper.exists(uri)) {
            viewModel.downloadFile(sessionId)
        } else {
            // file is non-null here, since a null file leaves uri null and takes the download
            // branch.
            val mimeType = file!!.fileMimeType.stringValue
            viewModel.actionEvents.trySend(
                ChatViewModel.ExternalAction.FilePreviewApp(uri, mimeType)
            )
        }
    }
}
