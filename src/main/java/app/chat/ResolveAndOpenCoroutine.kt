/*
 * Opens a chat file or starts its download. Without download directory permission, it stores a
 * DownloadOrOpenFile event and signals navigation. With permission, it opens the file in a preview
 * app when a stored URI points to an existing file, and downloads it otherwise.
 */
package app.chat

import app.flow.sendUnit
import chat.model.FileDownloadState
import kotlinx.coroutines.CoroutineScope

internal class ResolveAndOpenCoroutine(
    private val viewModel: ChatViewModel,
    private val sessionId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!viewModel.checkDownloadDirectoryPermissionsUseCase()) {
            viewModel.pendingFileEvent = ChatViewModel.FileEvent.DownloadOrOpenFile(fileId = sessionId)
            viewModel.navigationEvents.sendUnit()
            return
        }
        val file = viewModel.chatProcessor.getFileDetails(sessionId)
        val uri = file?.contentUri
        // A null file falls into the else branch, and its null uri then triggers a download below.
        when (file?.fileDownloadStatus) {
            FileDownloadState.IDLE -> {
                viewModel.downloadFile(sessionId)
                return
            }
            else -> {}
        }
        // A URI whose file no longer exists leads to a fresh download.
        if (uri == null || !viewModel.checkIfFileExistsUseCase(uri)) {
            viewModel.downloadFile(sessionId)
        } else {
            // The !! holds here because a non-null uri comes from a non-null file.
            val mimeType = file!!.fileMimeType.mimeType
            viewModel.actionEvents.trySend(
                ChatViewModel.NavigationEvent.FilePreviewApp(uri, mimeType)
            )
        }
    }
}
