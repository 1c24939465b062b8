/*
 * Lists SDK-level errors; OUT_OF_ORDER is the only one.
 */
package chat.model

/**
 * Errors reported to the SDK's error listener.
 */
enum class SdkError {
    OUT_OF_ORDER
}
