/*
 * Serves as a coroutine cancellation handler that cancels the given OkHttp call, if there is one,
 * and logs anything cancel throws instead of rethrowing it.
 */
package app.upload

import logging.ChatLogger
import okhttp3.Call

/** Cancels an ongoing file upload. */
internal class CallCancelHandler(
    repository: FileUploadRepository,
    private val call: Call?
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            call?.cancel()
        } catch (t: Throwable) {
            ChatLogger.instance.errorThrowable(t)
        }
    }
}
