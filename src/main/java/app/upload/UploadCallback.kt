package app.upload

import app.flow.resumeIfActive
import app.flow.resumeWithException
import result.FileIdResult
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Handles the media upload response. */
internal class UploadCallback(
    private val continuation: CancellableContinuation<FileIdResult>,
    private val repository: FileUploadRepository
) : Callback {
    /**
     * I/O failures, including OkHttp's failure after the call is cancelled, fail the suspended
     * upload.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // A body without a file id, or not JSON, fails the upload instead of escaping to
            // OkHttp's thread.
            runCatching { repository.parseFileId(response) }
                .fold(continuation::resumeIfActive, continuation::resumeWithException)
        } else {
            // Any status outside 200..299 fails with the HTTP reason phrase; the body is closed
            // unread.
            val message = "Non 200 response code.\nMessage: ${response.message}"
            response.close()
            continuation.resumeWithException(Throwable(message))
        }
    }
}
