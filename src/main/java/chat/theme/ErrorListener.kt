/*
 * A single-method callback that takes an ErrorCode and can be written as a lambda.
 */
package chat.theme

fun interface ErrorListener {
    fun onError(errorCode: ErrorCode)
}
