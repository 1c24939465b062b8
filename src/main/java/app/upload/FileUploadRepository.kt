/*
 * Uploads a file as a multipart POST to the session's chat host and suspends until UploadCallback
 * resumes the coroutine with a file id or an error. upload enqueues the request with a callback
 * that holds the continuation, then registers a CallCancelHandler so that cancelling the coroutine
 * cancels the call. UploadCallback calls parseFileId on a successful response.
 */
package app.upload

import app.flow.resumeWithException
import chat.model.MediaKind
import errors.MissingConfigException
import result.FileIdResult
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import storage.SessionDataLocalDataSource
import network.NetworkUtils
import java.io.File

/** Uploads media files. */
internal class FileUploadRepository(
    private val okHttpClient: OkHttpClient,
    private val sessionDataLocalDataSource: SessionDataLocalDataSource,
    private val networkUtils: NetworkUtils
) : FileUploadSource {
    override suspend fun upload(
        mediaKind: MediaKind,
        file: File,
        conversationId: String,
        instanceId: String,
        fileName: String
            ) = suspendCancellableCoroutine<FileIdResult> { continuation ->
        var call: Call? = null
        // Failures while building or enqueuing the request, such as MissingConfigException, resume
        // the coroutine with that exception instead of throwing out of upload's block.
        try {
            val request = buildUploadRequest(conversationId, instanceId, mediaKind, file, fileName)
            val newCall = okHttpClient.newCall(request)
            newCall.enqueue(UploadCallback(continuation, this@FileUploadRepository))
            // Set only after enqueue returns, so on the failure path the cancellation handler gets
            // null and cancels nothing.
            call = newCall
        } catch (t: Throwable) {
            continuation.resumeWithException(t)
        }

        continuation.invokeOnCancellation(CallCancelHandler(this@FileUploadRepository, call))
    }

    @Throws(MissingConfigException::class)
    private fun buildUploadUrl(conversationId: String, instanceId: String): String {
        val chatHost = sessionDataLocalDataSource.getSessionData()?.chatHost ?: throw MissingConfigException()
        // For instanceId i1 and conversationId c7, the path /instances/i1/conversations/c7/files
        // is appended to the base url.
        return networkUtils.toBaseUrl(chatHost) + "/instances/$instanceId/conversations/$conversationId/files"
    }

    @Throws(MissingConfigException::class)
    private fun buildUploadRequest(
        conversationId: String,
        instanceId: String,
        mediaKind: MediaKind,
        file: File,
        fileName: String
    ): Request {
        val uploadUrl = buildUploadUrl(conversationId, instanceId)
        val mediaType = mediaKind.mimeType.toMediaType()
        val requestBody = RequestBody.create(mediaType, file)
        val requestMultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName, requestBody)
            .build()

        return Request.Builder().url(uploadUrl).post(requestMultipartBody).build()
    }

    internal fun parseFileId(response: Response): FileIdResult {
        // use closes the body; a null body throws, and a body that is not JSON or has no fileId
        // throws from JSONObject.
        val fileId = response.body?.use { JSONObject(it.string()).getString("fileId") }
            ?: throw Throwable("Null response body")
        return FileIdResult(fileId = fileId)
    }
}
