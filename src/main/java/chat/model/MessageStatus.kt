/*
 * Lists the delivery states an own or received message can show.
 */
package chat.model

/**
 * UPLOADING and ERROR are set on the device for own messages being sent; DELIVERED and READ come
 * from the server.
 */
enum class MessageStatus {
    UPLOADING,
    DELIVERED,
    READ,
    ERROR
}
