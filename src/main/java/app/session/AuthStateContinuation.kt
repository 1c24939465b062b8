package app.session

import app.error.MissingConfigException
import chat.model.AuthInput
import kotlinx.coroutines.CoroutineScope

/**
 * Block that obtains a token for [authState]: a stored or newly fetched one when no token
 * is given, otherwise one refreshed with the given token.
 */
internal fun AuthSessionManager.authStateBlock(
    authState: AuthInput,
    sessionId: String?
): suspend CoroutineScope.() -> String? = {
    when (authState) {
        AuthInput.AuthInputEmpty -> {
            // The caller's sessionId is passed through unchanged and may be null.
            getOrFetchToken(sessionId)
        }

        is AuthInput.AuthInputWithToken -> {
            // The stored access token and stored session id are both required; the access token is
            // checked first, and either missing throws before refreshing.
            val accessToken = sessionDataRepository.getAccessToken() ?: throw MissingConfigException()
            val refreshedSessionId = sessionDataRepository.getSessionId() ?: throw MissingConfigException()
            // Both the caller's possibly null sessionId and the stored session id are passed; they
            // are not compared here.
            authenticationRepository.refreshToken(
                sessionId,
                accessToken,
                refreshedSessionId,
                authState.token
            )
        }
    }
}
