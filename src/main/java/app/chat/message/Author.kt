/*
 * Sealed, so a when over Author needs only Agent and User; User equality compares all four fields.
 */
package app.chat.message

/**
 * Who wrote a row. Agent is the person using this app; User is anyone on the other side.
 */
sealed class Author {
    object Agent : Author()

    data class User(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val profileImageUrl: String?,
    ) : Author()
}
