package chat.model

/**
 * User details sent for a conversation; null fields are not sent.
 */
data class ConversationMetadata(
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val locale: String?,
    val timeZone: String?,
    val phoneNumber: String?,
    val email: String?,
    val extraParams: Map<String, String>?,
)
