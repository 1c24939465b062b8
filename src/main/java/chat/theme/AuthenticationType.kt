/*
 * Chooses between anonymous access and a JWT carrying user and conversation ids.
 */
package chat.theme

sealed class AuthenticationType {
    object Anonymous : AuthenticationType()
    data class JwtToken(
        val userId: String,
        val conversationId: String,
        val token: String,
    ) : AuthenticationType()
}
