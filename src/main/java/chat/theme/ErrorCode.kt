/*
 * The codes passed to ErrorListener: UNKNOWN or OUT_OF_ORDER.
 */
package chat.theme

enum class ErrorCode {
    UNKNOWN,
    OUT_OF_ORDER,
}
