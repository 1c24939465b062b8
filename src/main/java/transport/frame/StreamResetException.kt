/*
 * Thrown when a stream is reset; it carries the ErrorCode and names it in the message.
 */
package transport.frame

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

internal class StreamResetException(val errorCode: ErrorCode) : IOException(
    "stream was reset: $errorCode"
)
