/*
 * A single-method callback with no arguments, which can be written as a lambda.
 */
package chat.theme

fun interface SuccessListener {
    fun onSuccess()
}
