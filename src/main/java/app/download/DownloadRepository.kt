/*
 * Downloads the file described by a FileDownloadData through the system DownloadManager, behind
 * the FileUploader interface, so callers get an UploadResult. upload enqueues the request.
 * enqueueDownload then starts a LockedScope that calls queryStatus on each PeriodicTicker emission
 * and routes every status to one of four callbacks, each of which resumes the suspended upload
 * call. activeDownloads, keyed by fileId, holds each polling scope. removeDownload resets and
 * drops that scope once an outcome is reached, when the caller is cancelled, and again after
 * upload returns.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.flow.LockedScope
import app.flow.collectFlow
import app.flow.PeriodicTicker
import app.flow.resumeIfActive
import dispatchers.DispatchersProvider
import chat.model.DownloadedFile
import chat.model.FileDownloadData
import chat.theme.ChatLogger
import files.UriConverter
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import media.types.toFileExtension
import media.types.toMediaType
import strings.StringsProvider
import upload.FileUploader
import upload.FileUploader.UploadEvent
import upload.FileUploader.UploadResult
import upload.FileUploader.UploadState
import checkers.InternetConnectionStatusChecker
import checkers.PermissionsChecker

internal class DownloadRepository(
    private val context: Context,
    private val permissionsChecker: PermissionsChecker,
    private val stringsProvider: StringsProvider,
    private val internetConnectionStatusChecker: InternetConnectionStatusChecker,
    private val dispatchersProvider: DispatchersProvider,
) : FileUploader {
    /**
     * Resolved on first use; if the service lookup yields null, the cast throws.
     */
    private val downloadManager: DownloadManager by lazy {
        ContextCompat.getSystemService(context, DownloadManager::class.java) as DownloadManager
    }
    /**
     * Maps each fileId to the scope polling that file's status, one entry per fileId, so enqueuing
     * the same fileId again replaces the stored scope.
     */
    private val activeDownloads = ConcurrentHashMap<String, LockedScope>()

    // Suspends until the download ends with a result; the polling scope is released afterwards.
    override suspend fun upload(request: FileDownloadData): UploadResult =
        withContext(dispatchersProvider.io()) {
            // Turns DownloadManager polling into a suspending result: the continuation is resumed
            // either directly below or later from a polling callback.
            val result = suspendCancellableCoroutine<UploadResult> {
                try {
                    val fileId = request.fileId
                    val hasPermission = permissionsChecker.hasPermission()
                    // Without permission nothing is enqueued, and the call ends at once with a
                    // Failure carrying UploadState.Finished.
                    if (hasPermission) {
                        val extension = request.fileMimeType
                            .toMediaType()
                            .toFileExtension()

                        // When fileName is null, the name is built from the app name and the media
                        // type's extension; for example, app name Chat and extension pdf give
                        // Chat.pdf.
                        val destinationFilename = request.fileName ?: "${stringsProvider.appName()}.${extension}"
                        val downloadRequest =
                            createRequest(
                                url = request.fileUrl,
                                fileName = destinationFilename,
                                title = destinationFilename,
                                mimeType = request.fileMimeType.mimeType,
                            )
                        val downloadId = downloadManager.enqueue(downloadRequest)
                        ChatLogger.instance.debug("File download enqueued. downloadId: $downloadId")

                        // The callbacks map outcomes to results: success carries the
                        // DownloadedFile, failed gives UploadState.Started, cancelled gives Paused
                        // and paused gives Idle, each through resumeIfActive.
                        enqueueDownload(
                            downloadId = downloadId,
                            fileId = fileId,
                            onSuccess = { uri -> it.resumeIfActive(UploadResult.Success(fileId, uri)) },
                            onFailed = { it.resumeIfActive(UploadResult.Failure(fileId, UploadState.Started)) },
                            onCancelled = { it.resumeIfActive(UploadResult.Failure(fileId, UploadState.Paused)) },
                            onPaused = { it.resumeIfActive(UploadResult.Failure(fileId, UploadState.Idle)) },
                        )
                    } else {
                        it.resumeIfActive(UploadResult.Failure(request.fileId, UploadState.Finished))
                    }
                } catch (exception: Throwable) {
                    // Any throw while preparing or enqueuing, including the lazy DownloadManager
                    // cast or the MIME conversion, also ends the call with a Failure.
                    it.resumeIfActive(UploadResult.Failure(request.fileId, UploadState.Paused))
                }
                // Registered after the try block, so cancelling the caller while polling resets
                // and drops this file's scope, which stops the polling.
                it.invokeOnCancellation {
                    removeDownload(request.fileId)
                }
            }
            // Runs after the continuation has resumed, so the scope is released on every path;
            // when none is stored, as after a denied permission, removeDownload does nothing.
            onDownloadFinished(request)
            result
        }

    private fun createRequest(
        url: String,
        fileName: String,
        title: String,
        mimeType: String,
    ): DownloadManager.Request =
        with(DownloadManager.Request(Uri.parse(url))) {
            // Allows both mobile and Wi-Fi transfers, saves under the public Downloads directory
            // with the given name, and keeps the notification shown after completion.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setTitle(title)
            setMimeType(mimeType)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }

    private fun queryStatus(downloadId: Long): UploadEvent {
        val query = DownloadManager.Query().apply {
            setFilterById(downloadId)
        }
        val cursor = downloadManager.query(query)
        // If there is no row, DownloadManager does not know the id, for example after removal.
        // That is reported as Errored.
        // The cursor is closed on both paths.
        val status = cursor.use { if (cursor.moveToFirst()) {
            val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
            cursor.getInt(statusIndex)
        } else {
            return UploadEvent.Errored
        } }

        // Used by enqueueDownload; for example, STATUS_FAILED becomes Cancelled, which leads to
        // failDownload and a Failure with UploadState.Started. Unlisted values become Errored.
        return when (status) {
            DownloadManager.STATUS_PAUSED -> UploadEvent.Queued
            DownloadManager.STATUS_PENDING -> UploadEvent.Progress
            DownloadManager.STATUS_RUNNING -> UploadEvent.Running
            DownloadManager.STATUS_SUCCESSFUL -> UploadEvent.Completed
            DownloadManager.STATUS_FAILED -> UploadEvent.Cancelled
            else -> UploadEvent.Errored
        }
    }

    private fun enqueueDownload(
        downloadId: Long,
        fileId: String,
        onSuccess: (DownloadedFile) -> Unit,
        onFailed: () -> Unit,
        onCancelled: () -> Unit,
        onPaused: () -> Unit,
    ) {
        // A new scope for each download, stored before collection starts so that removeDownload
        // can reach it from any callback.
        val downloadScope = LockedScope(dispatchersProvider.io())
        activeDownloads[fileId] = downloadScope
        // Each ticker emission triggers one queryStatus call on the IO dispatcher; polling goes on
        // until a handler calls removeDownload, which resets this scope.
        collectFlow(
            scope = downloadScope,
            flowProvider = {
                flow(PeriodicTicker(0L, 1_000L)::collect)
                    .map { queryStatus(downloadId) }.flowOn(dispatchersProvider.io())
            },
            onError = {
                ChatLogger.instance.debug("Unexpected error downloadId: $downloadId")
                handleUnknownStatus(onCancelled, fileId)
            },
            onEach = { event ->
                when (event) {
                    is UploadEvent.Completed -> {
                        ChatLogger.instance.debug("DownloadStatus SUCCESSFUL downloadId: $downloadId")
                        onDownloadComplete(downloadId, fileId, onSuccess, onFailed)
                    }
                    // Running only logs; polling continues with the next tick.
                    UploadEvent.Running -> {
                        ChatLogger.instance.debug("DownloadStatus RUNNING downloadId: $downloadId")
                    }
                    // Paused and pending statuses keep polling while connected; without a
                    // connection, handleNoInternet removes the DownloadManager entry and ends with
                    // onPaused.
                    UploadEvent.Queued -> {
                        ChatLogger.instance.debug("DownloadStatus PAUSED downloadId: $downloadId")
                        retryIfPaused(onPaused, fileId, downloadId)
                    }
                    UploadEvent.Progress -> {
                        ChatLogger.instance.debug("DownloadStatus PENDING downloadId: $downloadId")
                        retryIfPaused(onPaused, fileId, downloadId)
                    }
                    UploadEvent.Cancelled -> {
                        ChatLogger.instance.debug("DownloadStatus FAILED downloadId: $downloadId")
                        failDownload(onFailed, fileId)
                    }
                    UploadEvent.Errored -> {
                        ChatLogger.instance.debug("DownloadStatus UNKNOWN status downloadId: $downloadId")
                        // The same path is taken from onError when the flow throws, so a missing
                        // row and a query failure both resolve through onCancelled.
                        handleUnknownStatus(onCancelled, fileId)
                    }
                }
            },
        )
    }

    private fun onDownloadComplete(downloadId: Long, fileId: String, onSuccess: (DownloadedFile) -> Unit, onFailed: () -> Unit) {
        val downloadManagerUri = downloadManager.getUriForDownloadedFile(downloadId)
        // Without a content URI the download counts as failed. The scope is reset either way.
        UriConverter.toContentUri(context, downloadManagerUri.toString())?.let(onSuccess) ?: onFailed()
        removeDownload(fileId)
    }

    private fun onDownloadFinished(request: FileDownloadData) {
        removeDownload(request.fileId)
    }

    private fun retryIfPaused(onPaused: () -> Unit, fileId: String, downloadId: Long) {
        handleNoInternet(onPaused, fileId, downloadId)
    }

    private fun failDownload(onFailed: () -> Unit, fileId: String) {
        onFailed()
        removeDownload(fileId)
    }

    private fun handleNoInternet(onPaused: () -> Unit, fileId: String, downloadId: Long) {
        if (!internetConnectionStatusChecker.isConnected()) {
            ChatLogger.instance.debug("DownloadStatus INTERNET CONNECTION ERROR downloadId: $downloadId")
            // The system download is removed together with the local polling, so DownloadManager
            // stops the transfer once the caller has its result.
            downloadManager.remove(downloadId)
            onPaused()
            removeDownload(fileId)
        }
    }

    private fun handleUnknownStatus(onUnknown: () -> Unit, fileId: String) {
        onUnknown()
        removeDownload(fileId)
    }

    /**
     * Reset and removal happen only when a scope is stored, so repeated calls for the same fileId,
     * as after a handled outcome and again in upload, have no further effect.
     */
    private fun removeDownload(fileId: String) {
        activeDownloads[fileId]?.let {
            it.reset()
            activeDownloads.remove(fileId)
        }
    }
}
