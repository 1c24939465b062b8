/*
 * Models the input a session starts from: either nothing, or a user, a conversation and a token
 * supplied together.
 */
package chat.model

/**
 * How the user signs in: anonymously, with stored or newly created credentials, or with a token the
 * host app got for the user.
 */
sealed class AuthInput {
    /**
     * Carries no data, so one shared instance serves every empty input.
     */
    object AuthInputEmpty : AuthInput()

    data class AuthInputWithToken(
        val userId: String,
        val conversationId: String,
        val token: String,
    ) : AuthInput() {
        // The token is both the session's auth token and the one it is refreshed with.
        val authToken get() = token
        val refreshToken get() = token
    }
}
