package chat.theme

import android.util.Log

internal object PriledexLogger {
    private const val TAG = "PriledexSdk"

    // The logger itself, for the callers that reach it as ChatLogger.instance.
    val instance: PriledexLogger get() = this

    /**
     * Every method returns the Int from android.util.Log and logs under the single tag PriledexSdk.
     */
    fun debug(message: String): Int = Log.d(TAG, message)
    fun debugWithThrowable(message: String, throwable: Throwable): Int =
        Log.d(TAG, message, throwable)

    /**
     * throwable.message may be null and is passed on as is.
     */
    fun debugThrowable(throwable: Throwable): Int = Log.d(TAG, throwable.message, throwable)

    fun error(message: String): Int = Log.e(TAG, message)
    fun errorWithThrowable(message: String, throwable: Throwable): Int =
        Log.e(TAG, message, throwable)

    fun errorThrowable(throwable: Throwable): Int = Log.e(TAG, throwable.message, throwable)

    fun info(message: String): Int = Log.i(TAG, message)

    fun warn(message: String): Int = Log.w(TAG, message)

    fun warningThrowable(throwable: Throwable): Int = Log.w(TAG, throwable.message, throwable)
}
